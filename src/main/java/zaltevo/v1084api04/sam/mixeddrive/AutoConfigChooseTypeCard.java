/*
 * Builds the wizard card where the user picks either a suggested configuration at a chosen RAID
 * level or a customized one, and shows a text summary of the suggested candidate.
 * setNumberOfAvailableDrives() must come before populateChooseCardPanel(). That method builds the
 * top help panel and the selection panel, then picks the initial summary from the wizard's
 * configurability flags and per-level summary vectors. Afterwards, the RAID level selector reports
 * changes to raidLevelChanged() and the two radio buttons report to actionPerformed(). Both
 * handlers update the shared summary text area, and the radio buttons also write the wizard's
 * m_IsThisDefaultConfiguration flag.
 */
package zaltevo.v1084api04.sam.mixeddrive;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.sam.volume.common.RAIDLevelChangeListener;
import zaltevo.v1084api04.sam.volume.common.RAIDLevelChangedEvent;
import zaltevo.v1084api04.sam.volume.common.RAIDSelectionPanel;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.TextAreaNoEdit;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.symbol.RAIDLevel;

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
 * Render the Candidate proposal for the corresponding RAID level
 */

public class AutoConfigChooseTypeCard extends JPanel implements ActionListener, UserInterfaceConstants,
        RAIDLevelChangeListener {
    /**
     * Turns a candidate summary vector and a RAID level into the text shown in the summary area.
     */
    private AutoConfigDefaultSummary m_AutoConfigDefaultSummary;
    /**
     * Groups the default and customize buttons so that selecting one clears the other.
     */
    private ButtonGroup m_ConfigurationTypeRadioButtonGroup = new ButtonGroup();
    private RAIDSelectionPanel m_RaidSelectionPanel;
    private StorageArrayFacade m_Facade;
    /**
     * Drive count used to choose the default RAID level and the levels on offer; it stays 0 unless
     * setNumberOfAvailableDrives() runs before populateChooseCardPanel().
     */
    private int m_numberOfAvailableDrives = 0;
    private JRadioButton m_DefaultRadioButton = new JRadioButton();
    private JRadioButton m_CustomizeRadioButton = new JRadioButton();
    /**
     * Created in buildCandidateSummaryTextArea() and null until buildSelectPanel() has run, so
     * every summary method depends on that order.
     */
    private JTextArea m_CandidateSummaryJTextArea;
    /**
     * Supplies the per-level summary vectors, the configurability flags and the help broker, and
     * receives the default-or-customize flag.
     */
    protected AutoConfigWizard m_AutoConfigWizard;
    // customize parent class
    protected boolean m_DisplayTLPComponents = true;
    /**
     * All three help buttons are created in buildTopTextPanel() whether or not they are added, so
     * these fields are non-null after it runs.
     */
    protected QuickHelpButton m_RAIDLevelQuickHelpButton;
    protected QuickHelpButton m_ProtectionQuickHelpButton;
    protected QuickHelpButton m_DLProtectionQuickHelpButton;

    /**
     * Only stores references and creates the summary builder; no components exist until
     * populateChooseCardPanel() runs.
     */
    public AutoConfigChooseTypeCard(AutoConfigWizard parent, StorageArrayFacade facade) {
        Trace.println(82, Level.INFO, "AutoConfigChooseTypeCard:constructor");
        m_Facade = facade;
        m_AutoConfigWizard = parent;
        m_AutoConfigDefaultSummary = new AutoConfigDefaultSummary(true, m_Facade);
    }

    /**
     * Valid only after populateChooseCardPanel(), because the selection panel is created in
     * buildSelectPanel().
     */
    public RAIDLevel getRaidLevel() {
        return m_RaidSelectionPanel.getRaidLevel();
    }

    /**
     * <!-- method javadoc --> Create the overall panel used on the choose
     * configuration card
     */
    void populateChooseCardPanel() {
        JPanel chooseTypeCardPanel = new JPanel();
        setLayout(new BorderLayout());
        chooseTypeCardPanel.setLayout(new BorderLayout());
        chooseTypeCardPanel.setOpaque(false);
        setOpaque(false);
        chooseTypeCardPanel.add(buildTopTextPanel(), BorderLayout.NORTH);
        chooseTypeCardPanel.add(buildSelectPanel(), BorderLayout.CENTER);
        // Must follow buildSelectPanel(), which creates the RAID selection panel and the summary
        // text area that setupInitialConfig() uses.
        setupInitialConfig();
        // Placing the content at NORTH keeps it at its preferred height instead of stretching it
        // over the whole card.
        add(chooseTypeCardPanel, BorderLayout.NORTH);
    }

    /**
     * <!-- method javadoc --> Handle the changing of the RAID level by the user
     * with raid level change event
     * 
     */
    @Override
    public void raidLevelChanged(RAIDLevelChangedEvent event) {
        // The level is read from the selection panel, not from the event. Values 0, 1, 3, 5 and 6
        // each pick the wizard's matching default summary vector; any other value is only logged
        // as a warning, and the summary text stays as it was.
        RAIDLevel level = m_RaidSelectionPanel.getRaidLevel();
        switch (level.getValue()) {
        case 0:
            createSummaryView(m_AutoConfigWizard.m_DefaultRAID0SummaryVector, level);
            break;

        case 1:
            createSummaryView(m_AutoConfigWizard.m_DefaultRAID1SummaryVector, level);
            break;

        case 3:
            createSummaryView(m_AutoConfigWizard.m_DefaultRAID3SummaryVector, level);
            break;

        case 5:
            createSummaryView(m_AutoConfigWizard.m_DefaultRAID5SummaryVector, level);
            break;

        case 6:
            createSummaryView(m_AutoConfigWizard.m_DefaultRAID6SummaryVector, level);
            break;

        default:
            Trace.println(79, Level.WARNING,
                    "AutoConfigWizard:showingCard - " + "Invalid RAID Level selected on the ChooseTypeCard "
                            + "the method.\n" + "RAIDLevel Value = " + level.getValue());
            break;
        }

    }

    /**
     * <!-- method javadoc --> Event handler for when the default or customize
     * radio button is selected by the user
     * 
     * @param event
     */
    public void actionPerformed(ActionEvent event) {
        // Choosing default enables the level selector and the summary and marks the wizard as
        // using the default configuration; choosing customize disables both and clears that flag.
        // Events from any other source change nothing.
        Object source = event.getSource();
        if (source == m_DefaultRadioButton) {
            m_RaidSelectionPanel.setEnabled(true);
            m_CandidateSummaryJTextArea.setEnabled(true);
            m_AutoConfigWizard.m_IsThisDefaultConfiguration = true;

        } else if (source == m_CustomizeRadioButton) {
            m_RaidSelectionPanel.setEnabled(false);
            m_AutoConfigWizard.m_IsThisDefaultConfiguration = false;
            m_CandidateSummaryJTextArea.setEnabled(false);
        }

    }

    /**
     * <!-- method javadoc --> Create a summary view given a summary vector the
     * user selects.
     * 
     * @param summaryVector
     * @param raidLevel
     */
    protected void createSummaryView(Vector summaryVector, RAIDLevel raidLevel) {
        m_CandidateSummaryJTextArea.setText(m_AutoConfigDefaultSummary.getSummaryString(summaryVector, raidLevel));
        // setText() can leave the caret at the end of the new text, which scrolls the view down;
        // moving the caret to 0 shows the summary from its first line.
        m_CandidateSummaryJTextArea.setCaretPosition(0);

    }

    /**
     * <!-- method javadoc --> Create a summary view when no configuration
     * candidate is available
     */
    private void createNoConfigurationSummary() {
        // Wrapping is switched on here, unlike the normal summary, so the message fits the area's
        // width instead of needing horizontal scrolling.
        m_CandidateSummaryJTextArea.setLineWrap(true);
        m_CandidateSummaryJTextArea.setText(Resource.getString("AUTO_CONFIG_NO_CANDIDATE_TEXT"));
        m_CandidateSummaryJTextArea.setEnabled(false);
    }

    /**
     * <!-- method javadoc --> Disable the components of the default
     * configuration when none of the selected RAID levels supported by the
     * array have enough candidates to configure
     */
    private void disableSuggestedConfiguraion() {
        m_DefaultRadioButton.setEnabled(false);
        m_CandidateSummaryJTextArea.setEnabled(false);
        m_RaidSelectionPanel.setEnabled(false);
        m_RaidSelectionPanel.setRaidLevel(new RAIDLevel(1000));
        // doClick() fires an action event, so actionPerformed() runs the customize branch and sets
        // the wizard flag to false; setSelected() alone would not notify the listener.
        m_CustomizeRadioButton.doClick();
    }

    /**
     * <!-- method javadoc --> The panel containing the quick help buttons for
     * the auto configure process
     * 
     * @return JPanel
     */
    protected JPanel buildTopTextPanel() {
        // Stacks rows in a GridBagLayout: the card text at row 0 and the RAID level help at row 1.
        // The protection help goes at row 2 when m_DisplayTLPComponents is true, and the third
        // help button at row 3 when VolumeUtils.isWembleyTrayExists() accepts the array's trays. A
        // row left empty takes no space.
        TrayInfo[] trays = m_Facade.getStorageArrayInfo().getTrayInfos();
        JPanel topPanel = new JPanel();
        topPanel.setLayout(new GridBagLayout());
        JComponent topText = getTopTextPanel();
        topPanel.setOpaque(false);
        topText.setOpaque(false);
        m_RAIDLevelQuickHelpButton = new QuickHelpButton(Resource.getString("QUICK_HELP_RAIDLEVEL_JBUTTON_LABEL"),
                "fa_raidlevel", m_AutoConfigWizard.m_HelpBroker);
        m_ProtectionQuickHelpButton = new QuickHelpButton(
                Resource.getString("QUICK_HELP_PROTECTION_JBUTTON_TRAY_LABEL"),
                "fa_protectionattributes", m_AutoConfigWizard.m_HelpBroker);
        m_DLProtectionQuickHelpButton = new QuickHelpButton(
                Resource.getString("QUICK_HELP_PROTECTION_JBUTTON_DRAWER_LABEL"),
                "fa_drawerlossprotection", m_AutoConfigWizard.m_HelpBroker);

        GridBagConstraints constraints = new GridBagConstraints();
        // REMAINDER makes the text span the full width, and the HORIZONTAL fill with weight 1 lets
        // it widen with the card.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        topPanel.add(topText, constraints);

        m_RAIDLevelQuickHelpButton.setOpaque(false);
        constraints = new GridBagConstraints();
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;

        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        // add a little gap above
        constraints.insets = new Insets(12, 0, 0, 0);
        topPanel.add(m_RAIDLevelQuickHelpButton, constraints);

        // only display TLP components if allowed
        if (m_DisplayTLPComponents) {
            // m_DisplayTLPComponents is read while the panel is being built, so a subclass must
            // set it to false before populateChooseCardPanel() runs to leave out the protection
            // help.
            m_ProtectionQuickHelpButton.setOpaque(false);
            constraints = new GridBagConstraints();
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            constraints.anchor = GridBagConstraints.WEST;
            constraints.gridx = 0;
            constraints.gridy = 2;
            constraints.weightx = 0.0;
            constraints.weighty = 0.0;
            topPanel.add(m_ProtectionQuickHelpButton, constraints);
        }

        if (VolumeUtils.isWembleyTrayExists(trays)) {
            m_DLProtectionQuickHelpButton.setOpaque(false);
            constraints = new GridBagConstraints();
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            constraints.anchor = GridBagConstraints.WEST;
            constraints.gridx = 0;
            constraints.gridy = 3;
            constraints.weightx = 0.0;
            constraints.weighty = 0.0;
            topPanel.add(m_DLProtectionQuickHelpButton, constraints);
        }

        return topPanel;
    }

    /**
     * <!-- method javadoc --> The panel containing the select RAID levels and
     * the default and customize radio buttons
     * 
     * @return JPanel
     */
    protected JPanel buildSelectPanel() {

        JPanel selectTypePanel = new JPanel();

        // Rows 4, 5, 9, 10 and 11 hold the default button, the RAID selector, the summary, the
        // customize button and the customization note; the unused row numbers between them take no
        // space in GridBagLayout.
        selectTypePanel.setLayout(new GridBagLayout());
        selectTypePanel.setOpaque(false);
        m_ConfigurationTypeRadioButtonGroup.add(m_DefaultRadioButton);
        m_ConfigurationTypeRadioButtonGroup.add(m_CustomizeRadioButton);

        // Both buttons report to actionPerformed(), which tells them apart by the event source.
        m_DefaultRadioButton.addActionListener(this);
        m_CustomizeRadioButton.addActionListener(this);
        // set the button label
        m_DefaultRadioButton.setText(Resource.getString("DEFAULT_RADIO_BUTTON"));
        m_CustomizeRadioButton.setText(Resource.getString("CUSTOMIZE_RADIO_BUTTON"));
        m_DefaultRadioButton.setMnemonic(Resource.getChar("DEFAULT_RADIO_BUTTON_MNEMONIC"));
        m_CustomizeRadioButton.setMnemonic(Resource.getChar("CUSTOMIZE_RADIO_BUTTON_MNEMONIC"));

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridx = 0;
        constraints.gridy = 4;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.insets = new Insets(12, 0, 0, 0);
        selectTypePanel.add(m_DefaultRadioButton, constraints);
        // The selector offers the levels the array reports as supported, and its changes come back
        // through raidLevelChanged().
        m_RaidSelectionPanel = new RAIDSelectionPanel(m_Facade.getStorageArrayInfo().getSupportedRAIDLevels(),
                1);
        m_RaidSelectionPanel.addRAIDLevelChangeListener(this);

        // Left inset of 21 that indents the selector, the summary and the note under the radio
        // buttons.
        int _xMargin = 21;
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 5;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(0, _xMargin, 0, 0);
        selectTypePanel.add(m_RaidSelectionPanel, constraints);
        JScrollPane scrollPaneScrollPane = buildCandidateSummaryTextArea();
        constraints = new GridBagConstraints();
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx = 0;
        constraints.gridy = 9;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        // The summary is the only row with a vertical weight, so it receives any extra height.
        constraints.insets = new Insets(12, _xMargin, 12, 12);
        selectTypePanel.add(scrollPaneScrollPane, constraints);

        constraints = new GridBagConstraints();
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridx = 0;
        constraints.gridy = 10;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.insets = new Insets(12, 0, 0, 0);
        selectTypePanel.add(m_CustomizeRadioButton, constraints);
        // The note is assembled as the base text, then the FDE note if it applies, then a closing
        // dot, so the dot comes last in both cases.
        StringBuffer buffer = new StringBuffer(Resource.getString("CUSTOMIZATION_NOTE"));

        // The FDE note is added only when VolumeUtils.isFeatureEnabled() reports feature 21 and an
        // unassigned FDE drive is available.
        if (VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 21)
                && VolumeUtils.isUnassignedFDEDriveAvailable(m_Facade.getStorageArrayInfo())) {
            // append FDE note.
            Trace.println(82, Level.INFO,
                    "chooseTypeCard:Adding FDE note");
            buffer.append(Resource.getString("CUSTOMIZATION_FDE_NOTE"));
        }

        // append dot at the end.
        buffer.append(Resource.getString("DOT_STRING"));

        TextAreaNoFocus customizeNoteJTextArea = new TextAreaNoFocus(buffer.toString());
        customizeNoteJTextArea.setOpaque(false);

        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 11;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(0, _xMargin, 0, 0);
        selectTypePanel.add(customizeNoteJTextArea, constraints);

        m_RaidSelectionPanel.setEnabled(true);
        m_DefaultRadioButton.setSelected(true);

        // Set directly because setSelected() above fires no action event, so actionPerformed() has
        // not run.
        m_AutoConfigWizard.m_IsThisDefaultConfiguration = true;
        return selectTypePanel;

    }

    /**
     * <!-- method javadoc --> Initialize the RAID level selections with the
     * available drives and set the summary text to the first RAID supported by
     * the array
     */
    protected void setupInitialConfig() {
        // The default level is computed from the drive count before setDisplayedRAIDLevels() is
        // given the same count. Summaries follow a fixed priority (RAID 5/3, then RAID 1, then
        // RAID 0) according to the wizard's flags, and the RAID 5/3 case uses the RAID 5 vector.
        // With nothing configurable and no drives, the default choice is disabled; with nothing
        // configurable but drives present, no branch runs and no summary text is set.
        RAIDLevel level = m_RaidSelectionPanel.getDefaultRaidLevel(m_numberOfAvailableDrives);
        m_RaidSelectionPanel.setDisplayedRAIDLevels(m_numberOfAvailableDrives, m_Facade, null);
        if (m_AutoConfigWizard.m_IsRAID5_3Configurable) { // RAID5_3 has higher
            // priority than RAID1
            // and so on..
            Trace.println(82, Level.INFO,
                    "chooseTypeCard:RAID5 and RAID3 Configurable");
            createSummaryView(m_AutoConfigWizard.m_DefaultRAID5SummaryVector, level);

        } else if (m_AutoConfigWizard.m_IsRAID1Configurable) {
            Trace.println(82, Level.INFO,
                    "chooseTypeCard:RAID1 Configurable");
            createSummaryView(m_AutoConfigWizard.m_DefaultRAID1SummaryVector, level);

        } else if (m_AutoConfigWizard.m_IsRAID0Configurable) {
            Trace.println(82, Level.INFO,
                    "chooseTypeCard:RAID0 Configurable");
            createSummaryView(m_AutoConfigWizard.m_DefaultRAID0SummaryVector, level);
        } else if (m_numberOfAvailableDrives == 0) {
            // if there are no drives we need to disable the default option
            createNoConfigurationSummary();
            disableSuggestedConfiguraion();
        }

    }

    /**
     * <!-- method javadoc --> Sets up the summary text area for the display of
     * the candidate results
     * 
     * @return JScrollPane
     */
    protected JScrollPane buildCandidateSummaryTextArea() {
        m_CandidateSummaryJTextArea = new TextAreaNoEdit();
        // Unwrapped text in a monospaced font keeps each summary line on one row with equal-width
        // characters, and the scroll pane supplies horizontal scrolling.
        m_CandidateSummaryJTextArea.setLineWrap(false); // textScrolls
        m_CandidateSummaryJTextArea.setBorder(BorderFactory.createEmptyBorder(12, 0, 0, 0));
        m_CandidateSummaryJTextArea.setForeground(UIManager.getColor("textText"));
        m_CandidateSummaryJTextArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
        // This sets the cursor on the card itself, not on the text area.
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        JScrollPane scrollPaneScrollPane = new JScrollPane(m_CandidateSummaryJTextArea);
        scrollPaneScrollPane.setMinimumSize(new Dimension(550, 225));
        // The preferred size equals the 550 by 225 minimum, so the summary starts at that size.
        scrollPaneScrollPane.setPreferredSize(scrollPaneScrollPane.getMinimumSize());
        return scrollPaneScrollPane;
    }

    /**
     * <!-- method javadoc --> The top text panel containing the choose
     * configuration card text
     * 
     * @return JComponent
     */
    protected JComponent getTopTextPanel() {
        // Overridable source of the top text; buildTopTextPanel() makes whatever this returns
        // non-opaque and places it at row 0.
        String cardText = Resource.getString("CHOOSE_CONFIGURATION_CARD_TEXT");
        return new TextAreaNoFocus(cardText);
    }

    public void setNumberOfAvailableDrives(int numberOfDrives) {
        // Must be called before populateChooseCardPanel(); the count is read only in
        // setupInitialConfig(), so later calls change nothing already built.
        m_numberOfAvailableDrives = numberOfDrives;
    }

}
