package zaltevo.v1153api1.sam.mixeddrive;

import zaltevo.shared.ThemeManager;
import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.sam.volume.common.RAIDLevelChangeListener;
import zaltevo.v1153api1.sam.volume.common.RAIDLevelChangedEvent;
import zaltevo.v1153api1.sam.volume.common.RAIDSelectionPanel;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.TextAreaNoEdit;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.symbol.RAIDLevel;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * This card is the Automatic Configuration Wizard Card where the
 * user can choose whether or not the suggested array configuration
 * will remain unchanged or if the user wants to customize the
 * configuration suggested.
 */
public class AutoConfigChooseTypeCard
    extends JPanel
    implements ActionListener, UserInterfaceConstants, RAIDLevelChangeListener
{
    //* Constants, static variables *//
    /**
     * An offset that is added to the default text area font.
     */
    private static final int TEXT_AREA_FONT_SIZE_OFFSET = 1;
    //* Type constants *//

    //* Instance Variables *//
    /**
     * The auto config default summary generates summary strings.
     */
    private AutoConfigDefaultSummary m_AutoConfigDefaultSummary;

    /**
     * A button group of radio buttons that allows the user to select
     * either the default or customized configuration.
     * */
    private ButtonGroup m_ConfigurationTypeRadioButtonGroup =
        new ButtonGroup();

    /**
     * Raid selection panel provides user with the capability to switch
     * between various RAID levels.
     */
    private RAIDSelectionPanel m_RaidSelectionPanel;

    /**
     * The StorageArrayFacade message handler object.
     */
    private StorageArrayFacade m_Facade;

    /**
     * The number of available drives.
     */
    private int m_numberOfAvailableDrives = 0;

    /**
     * Default configuration.
     */
    private JRadioButton m_DefaultRadioButton = new JRadioButton();

    /**
     * Customize configuration.
     */
    private JRadioButton m_CustomizeRadioButton = new JRadioButton();

    /** Candidate summary text area */
    private JTextArea m_CandidateSummaryJTextArea;

    /**
     * The automatic configuration wizard that uses this card to display
     * and retrieve data for a volume.
     */
    protected AutoConfigWizard m_AutoConfigWizard;

    /**
     * Display the TLP components on this card. The default is yes.
     */
    protected boolean m_DisplayTLPComponents = true;

    /**
     * Quick help button for the RAID level.
     */
    protected QuickHelpButton m_RAIDLevelQuickHelpButton;

    /**
     * Quick help button for tray loss protection.
     */
    protected QuickHelpButton m_ProtectionQuickHelpButton;

    /**
     * Quick help button for drawer loss protection.
     */
    protected QuickHelpButton m_DLProtectionQuickHelpButton;

    //* Constructors *//
    /**
     * Creates a new AutoConfigChooseTypeCard.
     * @param autoConfigWizard The autoConfigWizard.
     * @param facade The StorageArrayFacade message handler object.
     */
    public AutoConfigChooseTypeCard(
        AutoConfigWizard autoConfigWizard,
        StorageArrayFacade facade)
    {
        Trace.println(82,
            Level.INFO, "AutoConfigChooseTypeCard:constructor");
        m_Facade = facade;
        m_AutoConfigWizard = autoConfigWizard;
        m_AutoConfigDefaultSummary = new AutoConfigDefaultSummary(true, m_Facade);
    }

    //* Public methods *//
    /**
     * Gets the selected RAID level.
     * @return the selected RAID level.
     */
    public RAIDLevel getRaidLevel()
    {
        return m_RaidSelectionPanel.getRaidLevel();
    }

    /**
     * Called from the AutoConfigWizard to initially populate
     * the Choose Type Card.
     */
     void populateChooseCardPanel()
     {
        JPanel chooseTypePanel = new JPanel();
        setLayout(new BorderLayout());

        /* use chooseTypePanel to get centered */
        chooseTypePanel.setLayout(new BorderLayout());
        chooseTypePanel.setOpaque(false);

        setOpaque(false);

        /* add the top text panel that explains the card to the user */
        chooseTypePanel.add(buildTopTextPanel(), BorderLayout.NORTH);
        /* add the select panel which allows user to choose between candidates */
        chooseTypePanel.add(buildSelectPanel(), BorderLayout.CENTER);
        /* sets up the radio buttons and summary display */
        setupInitialConfig();

        /* add chooseTypePanel to the card */
        add(chooseTypePanel, BorderLayout.NORTH);
    }

    //*--- Private/Protected Methods ---*//
    // ActionListener Methods.
    /**
     * Doc in interface.
     * @param event Action event object.
     */
    @Override
    public void actionPerformed(ActionEvent event)
    {
        Object selected = event.getSource();
        if (selected == m_DefaultRadioButton)
        {
            // change the data in the autoConfigWizard
            m_RaidSelectionPanel.setEnabled(true);
            m_CandidateSummaryJTextArea.setEnabled(true);
            m_AutoConfigWizard.m_IsThisDefaultConfiguration =
                    true;
        }
        else if (selected == m_CustomizeRadioButton)
        {
            // change the data in the autoConfigWizard
            m_RaidSelectionPanel.setEnabled(false);
            m_AutoConfigWizard.m_IsThisDefaultConfiguration =
                    false;
            m_CandidateSummaryJTextArea.setEnabled(false);
        }
    }

    /**
     * This helper method takes in a vector and prints out a summary of the
     * candidate Vector information.  It is called every time the RAID Level
     * is changed.
     * @param vector Any vector containing candidate information.
     * @param raidLevel The raid level.
     */
    protected void createSummaryView(Vector vector, RAIDLevel raidLevel)
    {
        m_CandidateSummaryJTextArea.setText(
            m_AutoConfigDefaultSummary.getSummaryString(vector, raidLevel));
        m_CandidateSummaryJTextArea.setCaretPosition(0);
    }

    /**
     * Shows a message that no candidate configuration is available.
     */
    private void createNoConfigurationSummary()
    {
        m_CandidateSummaryJTextArea.setLineWrap(true);

        m_CandidateSummaryJTextArea.setText(
                Resource.getString("AUTO_CONFIG_NO_CANDIDATE_TEXT"));
        m_CandidateSummaryJTextArea.setEnabled(false);
    }

    /**
     * This method disables the suggested configuration components.
     */
    private void disableSuggestedConfiguraion()
    {
        /* disable suggested configuration */
        m_DefaultRadioButton.setEnabled(false);
        m_CandidateSummaryJTextArea.setEnabled(false);
        m_RaidSelectionPanel.setEnabled(false);

        /* now set up no suggested RAID Level selected */
        m_RaidSelectionPanel.setRaidLevel(
            new RAIDLevel(1000));

        /* make customize radio button the default button */
        m_CustomizeRadioButton.doClick();
    }

    /**
     * This method builds the top text panel that will display a short
     * summary to the user.
     * @return The intro panel as a JPanel.
     */
    protected JPanel buildTopTextPanel()
    {
        TrayInfo[] trayInfo = m_Facade.getStorageArrayInfo().getTrayInfos();

        JPanel chooseTypeTopPanel = new JPanel();
        chooseTypeTopPanel.setLayout(new GridBagLayout());

        JComponent topTextComponent = getTopTextPanel();
        chooseTypeTopPanel.setOpaque(false);
        topTextComponent.setOpaque(false);

        m_RAIDLevelQuickHelpButton = new QuickHelpButton(
                Resource.getString("QUICK_HELP_RAIDLEVEL_JBUTTON_LABEL"),
                "GUID-B37606F2-0D05-4C40-B61E-B3AABEFCA22E",
                m_AutoConfigWizard.m_HelpBroker);

        m_ProtectionQuickHelpButton = new QuickHelpButton(
                Resource.getString("QUICK_HELP_PROTECTION_JBUTTON_TRAY_LABEL"),
                "GUID-5EA19337-59A6-4FDA-98F6-3612CCF4B2AF",
                m_AutoConfigWizard.m_HelpBroker);

        m_DLProtectionQuickHelpButton = new QuickHelpButton(
                Resource.getString("QUICK_HELP_PROTECTION_JBUTTON_DRAWER_LABEL"),
                "GUID-1AFF3993-D150-43B9-9719-C5F01C8E8E4B",
                m_AutoConfigWizard.m_HelpBroker);

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        chooseTypeTopPanel.add(topTextComponent, constraints);

        // add the quick help button
        m_RAIDLevelQuickHelpButton.setOpaque(false);

        constraints = new GridBagConstraints();
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.insets = new Insets(12, 0, 0, 0);
        chooseTypeTopPanel.add(m_RAIDLevelQuickHelpButton, constraints);

        // display the first TLP quick help button.  This TLP component
        // can be turned on/off depending on the context.
        // look at m_DisplayTLPComponents.
        if (m_DisplayTLPComponents)
        {
            // display TLP explanation
            // add the quick help button
            m_ProtectionQuickHelpButton.setOpaque(false);
            constraints = new GridBagConstraints();
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            constraints.anchor = GridBagConstraints.WEST;
            constraints.gridx = 0;
            constraints.gridy = 2;
            constraints.weightx = 0.0;
            constraints.weighty = 0.0;
            chooseTypeTopPanel.add(m_ProtectionQuickHelpButton, constraints);
        }

        if (VolumeUtils.isWembleyTrayExists(trayInfo))
        {
            // display drawer loss protection explanation
            // add the quick help button
            m_DLProtectionQuickHelpButton.setOpaque(false);
            constraints = new GridBagConstraints();
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            constraints.anchor = GridBagConstraints.WEST;
            constraints.gridx = 0;
            constraints.gridy = 3;
            constraints.weightx = 0.0;
            constraints.weighty = 0.0;
            chooseTypeTopPanel.add(m_DLProtectionQuickHelpButton, constraints);
        }

        return chooseTypeTopPanel;
    }

    /**
     * Builds the select panel from which the user can select
     * default or customize automatic configurations.
     *
     * @return The select panel.
     */
    protected JPanel buildSelectPanel()
    {
        JPanel chooseTypeRaidPanel = new JPanel();
        chooseTypeRaidPanel.setLayout(new GridBagLayout());
        chooseTypeRaidPanel.setOpaque(false);

        // setup the default radio button
        m_ConfigurationTypeRadioButtonGroup.add(m_DefaultRadioButton);
        m_ConfigurationTypeRadioButtonGroup.add(m_CustomizeRadioButton);
        m_DefaultRadioButton.addActionListener(this);
        m_CustomizeRadioButton.addActionListener(this);

        m_DefaultRadioButton.setText(Resource.getString("DEFAULT_RADIO_BUTTON"));
        m_CustomizeRadioButton.setText(Resource.getString("CUSTOMIZE_RADIO_BUTTON"));

        m_DefaultRadioButton.setMnemonic(Resource.getChar("DEFAULT_RADIO_BUTTON_MNEMONIC"));
        m_CustomizeRadioButton.setMnemonic(
                Resource.getChar("CUSTOMIZE_RADIO_BUTTON_MNEMONIC"));

        // setup panel to hold candidate information
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridx = 0;
        constraints.gridy = 4;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.insets = new Insets(12, 0, 0, 0);
        chooseTypeRaidPanel.add(m_DefaultRadioButton, constraints);

        m_RaidSelectionPanel = new RAIDSelectionPanel(
                m_Facade.getStorageArrayInfo().getSupportedRAIDLevels(),
                1);
        m_RaidSelectionPanel.addRAIDLevelChangeListener(this);

        // add the RAID Selection panel
        int chooseTextPosition = 21;
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 5;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(0, chooseTextPosition, 0, 0);
        chooseTypeRaidPanel.add(m_RaidSelectionPanel, constraints);

        // build the candidateBuildSummary text area.
        JScrollPane viewPane = buildCandidateSummaryTextArea();

        constraints = new GridBagConstraints();
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx = 0;
        constraints.gridy = 9;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.insets = new Insets(12, chooseTextPosition, 12, 12);
        chooseTypeRaidPanel.add(viewPane, constraints);

        // add the customize radio button
        constraints = new GridBagConstraints();
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridx = 0;
        constraints.gridy = 10;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.insets = new Insets(12, 0, 0, 0);
        chooseTypeRaidPanel.add(m_CustomizeRadioButton, constraints);

        // build up the first customization string note.
        StringBuffer customizationNote =
            new StringBuffer(Resource.getString("CUSTOMIZATION_NOTE"));

        // if FDE drive exist, add the following note to the customization note.
        if (VolumeUtils.isFeatureEnabled(
                m_Facade.getStorageArrayInfo(), 21) &&
                VolumeUtils.isUnassignedFDEDriveAvailable(
                        m_Facade.getStorageArrayInfo()))
        {
            Trace.println(82,
                Level.INFO, "chooseTypeCard:Adding FDE note");
            customizationNote.append(
                    Resource.getString("CUSTOMIZATION_FDE_NOTE"));
        }

        // finally finish off the customization note.
        customizationNote.append(Resource.getString("DOT_STRING"));
        TextAreaNoFocus noteTextArea =
            new TextAreaNoFocus(customizationNote.toString());
        noteTextArea.setOpaque(false);

        // add the customization note
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 11;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(0, chooseTextPosition, 0, 0);
        chooseTypeRaidPanel.add(noteTextArea, constraints);

        // enable the m_RaidSelectionPanel
        m_RaidSelectionPanel.setEnabled(true);
        // enable the Default radio button
        m_DefaultRadioButton.setSelected(true);
        m_AutoConfigWizard.m_IsThisDefaultConfiguration = true;

        return chooseTypeRaidPanel;
    }

    /**
     * This method is called when the layout is first made in order to setup
     * the initial configuration on start-up of this panel.
     */
    protected void setupInitialConfig()
    {
        RAIDLevel raidLevel = m_RaidSelectionPanel.getDefaultRaidLevel(
            m_numberOfAvailableDrives);

        // this is needed to determine what the default is shown
        m_RaidSelectionPanel.setDisplayedRAIDLevels(
            m_numberOfAvailableDrives, m_Facade, null);

        // now show some candidates to the user
        if (m_AutoConfigWizard.m_IsRAID5_3Configurable)
        {
            Trace.println(82,
                Level.INFO, "chooseTypeCard:RAID5 and RAID3 Configurable");
            createSummaryView(m_AutoConfigWizard.m_DefaultRAID5SummaryVector, raidLevel);
        }
        else if (m_AutoConfigWizard.m_IsRAID1Configurable)
        {
            Trace.println(82,
                Level.INFO, "chooseTypeCard:RAID1 Configurable");
            createSummaryView(m_AutoConfigWizard.m_DefaultRAID1SummaryVector, raidLevel);
        }
        else if (m_AutoConfigWizard.m_IsRAID0Configurable)
        {
            Trace.println(82,
                Level.INFO, "chooseTypeCard:RAID0 Configurable");
            createSummaryView(m_AutoConfigWizard.m_DefaultRAID0SummaryVector, raidLevel);
        }
        else if (m_numberOfAvailableDrives == 0)
        {
            createNoConfigurationSummary();
            disableSuggestedConfiguraion();
        }
    }

    /**
     * This method initially builds the candidate Build summary text area.
     * @return The candidate build summary text area.
     */
    protected JScrollPane buildCandidateSummaryTextArea()
    {
        m_CandidateSummaryJTextArea = new TextAreaNoEdit();
        m_CandidateSummaryJTextArea.setLineWrap(false);
        m_CandidateSummaryJTextArea.setBorder(BorderFactory.createEmptyBorder(12, 0, 0, 0));
        m_CandidateSummaryJTextArea.setForeground(UIManager.getColor("textText"));
        Font defaultAdjustedFont =
            ThemeManager.deriveFontFromSizeOffset(TEXT_AREA_FONT_SIZE_OFFSET);
        m_CandidateSummaryJTextArea.setFont(new Font(
            "Monospaced", Font.PLAIN, defaultAdjustedFont.getSize()));
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        // initialize the view port with the text area
        JScrollPane viewPane = new JScrollPane(m_CandidateSummaryJTextArea);
        viewPane.setMinimumSize(new Dimension(550, 225));
        viewPane.setPreferredSize(viewPane.getMinimumSize());

        return (viewPane);
    }

    /**
     * Just bullet some text on the top of the panel.  This will be used
     * as the top text to help the user understand what this panel is showing.
     * It has been made protected in order to be overwritten by another class
     * if this panel is to be reused for other purposes.
     * @return JComponent that contains the text that will be on the top of the
     * panel.
     */
    protected JComponent getTopTextPanel()
    {
        TextAreaNoFocus chooseTypeTextArea =
            new TextAreaNoFocus(Resource.getString("CHOOSE_CONFIGURATION_CARD_TEXT"));

        return (chooseTypeTextArea);
    }

    /**
     * This is called when a RAID level is changed on the UI.
     * @param e Any raid selection changed event.
    */
    @Override
    public void raidLevelChanged(RAIDLevelChangedEvent e)
    {
        RAIDLevel raidLevel = m_RaidSelectionPanel.getRaidLevel();
        switch(raidLevel.getValue())
        {
            case 0:
                createSummaryView(m_AutoConfigWizard.m_DefaultRAID0SummaryVector, raidLevel);
                break;
            case 1:
                createSummaryView(m_AutoConfigWizard.m_DefaultRAID1SummaryVector, raidLevel);
                break;
            case 3:
                createSummaryView(m_AutoConfigWizard.m_DefaultRAID3SummaryVector, raidLevel);
                break;
            case 5:
                createSummaryView(m_AutoConfigWizard.m_DefaultRAID5SummaryVector, raidLevel);
                break;
            case 6:
                createSummaryView(m_AutoConfigWizard.m_DefaultRAID6SummaryVector, raidLevel);
                break;
            default:
                Trace.println(79,
                    Level.WARNING,
                    "AutoConfigWizard:showingCard - Invalid RAID Level selected on the ChooseTypeCard the method.\nRAIDLevel Value = " + raidLevel.getValue());
                break;
        }
    }

    /**
     * Changes the number of the available drives.
     * @param numberOfAvailableDrives The number of the available drives.
     */
    public void setNumberOfAvailableDrives(int numberOfAvailableDrives)
    {
        m_numberOfAvailableDrives = numberOfAvailableDrives;
    }
}
