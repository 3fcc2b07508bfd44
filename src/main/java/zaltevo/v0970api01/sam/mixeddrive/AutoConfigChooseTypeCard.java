/*
 * A Swing wizard card that lets the user choose between a default configuration at a chosen RAID
 * level and a customized one, and shows a text summary of the default candidate for the chosen
 * level. The wizard calls populateChooseCardPanel, which builds the intro text and quick help
 * buttons, then the selection panel, then runs setupInitialConfig to enable the level buttons from
 * the shared AutoConfigWizard flags and pick a starting level. actionPerformed then keeps the
 * wizard's m_IsThisDefaultConfiguration flag, the level buttons and the summary in step with what
 * the user clicks, and getSelectedRaidLevel reads the chosen level back. The summary text area is
 * created inside buildSelectPanel, so any call that writes the summary only works after that
 * method has run.
 */
package zaltevo.v0970api01.sam.mixeddrive;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v0970api01.shared.QuickHelpButton;
import zaltevo.v0970api01.shared.TextAreaNoEdit;
import zaltevo.v0970api01.shared.TextAreaNoFocus;
import zaltevo.v0970api01.symbol.RAIDLevel;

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

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

public class AutoConfigChooseTypeCard extends JPanel
    implements ActionListener, UserInterfaceConstants
{
    // Whether the Transfer Limited Protection quick help button is displayed
    protected boolean m_DisplayTLPComponents = true;


    /**
     * Null until buildCandidateSummaryTextArea runs from buildSelectPanel; createSummaryView and
     * the Default and Customize branches of actionPerformed dereference it.
     */
    protected JTextArea m_CandidateSummaryJTextArea;
    /**
     * Shared wizard state: this card reads its configurability flags, per-level summary vectors
     * and help broker, and writes m_IsThisDefaultConfiguration whenever the Default or Customize
     * choice changes.
     */
    protected AutoConfigWizard m_AutoConfigWizard;
    
    protected QuickHelpButton m_RAIDLevelQuickHelpButton;
    protected QuickHelpButton m_ProtectionQuickHelpButton;
    /**
     * Default and Customize share m_ConfigurationTypeRadioButtonGroup, so selecting one deselects
     * the other; Default starts out selected in buildSelectPanel.
     */
    JRadioButton m_DefaultRadioButton = new JRadioButton();
    JRadioButton m_CustomizeRadioButton = new JRadioButton();

    /**
     * The four level buttons share m_ConfigurationRAIDLevelRadioButtonGroup; their enabled state
     * follows the wizard flags, and their listeners are attached only in setupInitialConfig.
     */
    JRadioButton m_RAID5RadioButton = new JRadioButton();
    JRadioButton m_RAID3RadioButton = new JRadioButton();
    JRadioButton m_RAID1RadioButton = new JRadioButton();
    JRadioButton m_RAID0RadioButton = new JRadioButton();

    // Text formatting fields
    private AutoConfigDefaultSummary m_AutoConfigDefaultSummary;

    // Configuration fields
    private ButtonGroup m_ConfigurationTypeRadioButtonGroup =
    new ButtonGroup();
    private ButtonGroup m_ConfigurationRAIDLevelRadioButtonGroup =
    new ButtonGroup();

    /**
     * Only stores the wizard and creates the summary formatter; no components exist and nothing is
     * laid out until populateChooseCardPanel is called.
     */
    public AutoConfigChooseTypeCard(AutoConfigWizard autoConfigWizard)
    {
        m_AutoConfigWizard = autoConfigWizard;
        m_AutoConfigDefaultSummary = new AutoConfigDefaultSummary(true);
    }

    /**
     * Both the card and its inner panel are made non-opaque so the parent's background shows
     * through. The inner panel goes into NORTH, so it keeps its preferred height at the top of the
     * card rather than stretching.
     */
    void populateChooseCardPanel()
    {
        JPanel chooseCardPanel = new JPanel();
        setLayout(new BorderLayout());
        chooseCardPanel.setLayout(new BorderLayout());
		chooseCardPanel.setOpaque(false);
		this.setOpaque(false);
        chooseCardPanel.add(buildTopTextPanel(), BorderLayout.NORTH);
        chooseCardPanel.add(buildSelectPanel(), BorderLayout.CENTER);

        // Must follow buildSelectPanel, which creates the buttons and the summary text area this
        // step enables, selects and fills; it may also replace the Default selection made there
        // with Customize.
        setupInitialConfig();

        add(chooseCardPanel, BorderLayout.NORTH);
    }

    /**
     * Handles every button this card listens to, matched by identity against the event source.
     * Type buttons change the wizard flag and the enabled state, while level buttons only
     * regenerate the summary.
     */
    public void actionPerformed(ActionEvent actionEvent)
    {
        RAIDLevel raidLevel = null;

        Object source = actionEvent.getSource();

        // The level selection is left untouched, so the last chosen level and its summary
        // reappear. The flags are tested in order of precedence: all levels, then RAID 1 (which
        // also enables RAID 0), then RAID 0 alone.
        if (source == m_DefaultRadioButton)
        {
            m_CandidateSummaryJTextArea.setEnabled(true);
            m_AutoConfigWizard.m_IsThisDefaultConfiguration = true;

            // Configure the RAID level radio buttons
            if (m_AutoConfigWizard.m_AreAllRAIDLevelsConfigurable)
            {
                m_RAID5RadioButton.setEnabled(true);
                m_RAID3RadioButton.setEnabled(true);
                m_RAID1RadioButton.setEnabled(true);
                m_RAID0RadioButton.setEnabled(true);
            }
            else if (m_AutoConfigWizard.m_IsRAID1Configurable)
            {
                m_RAID1RadioButton.setEnabled(true);
                m_RAID0RadioButton.setEnabled(true);
            }
            else if (m_AutoConfigWizard.m_IsRAID0Configurable)
            {
                m_RAID0RadioButton.setEnabled(true);
            }
        }

        else if (source == m_CustomizeRadioButton)
        {
            // The level buttons are disabled but keep their selection, so getSelectedRaidLevel
            // still reports the last level while Customize is chosen.
            m_AutoConfigWizard.m_IsThisDefaultConfiguration = false;

            m_CandidateSummaryJTextArea.setEnabled(false);

            m_RAID5RadioButton.setEnabled(false);
            m_RAID3RadioButton.setEnabled(false);
            m_RAID1RadioButton.setEnabled(false);
            m_RAID0RadioButton.setEnabled(false);
        }

        else if (source == m_RAID5RadioButton)
        {
            // Each level branch builds the matching RAIDLevel and rewrites the summary from the
            // wizard's vector for that level.
            raidLevel = new RAIDLevel(5);
            createSummaryView(m_AutoConfigWizard.m_DefaultRAID5SummaryVector,
                raidLevel);
        }

        else if (source == m_RAID3RadioButton)
        {
            raidLevel = new RAIDLevel(3);
            createSummaryView(m_AutoConfigWizard.m_DefaultRAID3SummaryVector,
                raidLevel);
        }

        else if (source == m_RAID1RadioButton)
        {
            raidLevel = new RAIDLevel(1);
            createSummaryView(m_AutoConfigWizard.m_DefaultRAID1SummaryVector,
                raidLevel);
        }

        else if (source == m_RAID0RadioButton)
        {
            raidLevel = new RAIDLevel(0);
            createSummaryView(m_AutoConfigWizard.m_DefaultRAID0SummaryVector,
                raidLevel);
        }
    }
    
    /**
     * Checks the buttons in the order 5, 3, 1, 0 and returns a new RAIDLevel for the first one
     * selected. It returns null when no level is selected, for example when setupInitialConfig
     * found no configurable level, and it does not look at the Default or Customize choice.
     */
    public RAIDLevel getSelectedRaidLevel()
    {
        RAIDLevel raidLevel = null;
        if(m_RAID5RadioButton.isSelected())
            raidLevel = new RAIDLevel(5);
        else if(m_RAID3RadioButton.isSelected())
            raidLevel = new RAIDLevel(3);
        else if(m_RAID1RadioButton.isSelected())
            raidLevel = new RAIDLevel(1);
        else if(m_RAID0RadioButton.isSelected())
            raidLevel = new RAIDLevel(0);
        
        return raidLevel;
    }

    /**
     * The formatter turns the wizard's candidate vector and level into the text shown; moving the
     * caret to 0 after setText brings the first line into view.
     */
    protected void createSummaryView(Vector summaryVector, RAIDLevel raidLevel)
    {
        m_CandidateSummaryJTextArea.setText(
        m_AutoConfigDefaultSummary.getSummaryString(
        summaryVector, raidLevel));

        // Ensure that we see the top of the summary view
        m_CandidateSummaryJTextArea.setCaretPosition(0);
    }

    /**
     * Stacks three rows in a GridBagLayout: the intro text stretched across the width at row 0,
     * the RAID level help button at row 1 with a 12 pixel gap above, and the protection help
     * button at row 2. Both help buttons are always created and bound to the wizard's help broker,
     * but the protection one is added only when m_DisplayTLPComponents is true.
     */
    protected JPanel buildTopTextPanel()
    {
        JPanel topPanel2 = new JPanel();
        topPanel2.setLayout(new GridBagLayout());
        
		JComponent topTextPanel = getTopTextPanel();
		topPanel2.setOpaque(false);
		topTextPanel.setOpaque(false);
		
        // Define the buttons
        m_RAIDLevelQuickHelpButton = new QuickHelpButton(
            Resource.getString(
            "QUICK_HELP_RAIDLEVEL_JBUTTON_LABEL"),
            "fa_raidlevel",
            m_AutoConfigWizard.m_HelpBroker);

        m_ProtectionQuickHelpButton = new QuickHelpButton(
            Resource.getString(
            "QUICK_HELP_PROTECTION_JBUTTON_LABEL"),
            "fa_protectionattributes",
            m_AutoConfigWizard.m_HelpBroker);

        // Add the buttons to the top panel
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        // REMAINDER together with a horizontal fill and weightx 1.0 lets the intro text take the
        // full row width, while the buttons below keep their natural size and sit at the left.
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        topPanel2.add(topTextPanel, gridBagConstraints);


        m_RAIDLevelQuickHelpButton.setOpaque(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.insets = new Insets(12, 0, 0, 0);
        topPanel2.add(m_RAIDLevelQuickHelpButton, gridBagConstraints);

        // Only display the transfer limited protection quick help
        // button if the initialized value is true
        if(m_DisplayTLPComponents)
        {
            m_ProtectionQuickHelpButton.setOpaque(false);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.weightx = 0.0;
            gridBagConstraints.weighty = 0.0;
            topPanel2.add(m_ProtectionQuickHelpButton, gridBagConstraints);
        }

        return topPanel2;

    } // end buildTopTextPanel()

    /**
     * Lays out rows 3 to 9 in order: Default, the RAID 5, 3, 1 and 0 buttons indented 12 pixels,
     * the summary scroll pane, then Customize. GridBag rows are relative, so starting at 3 leaves
     * no gap. This method also selects Default and sets the wizard flag to true, which
     * setupInitialConfig may undo.
     */
    protected JPanel buildSelectPanel()
    {
        JPanel selectPanel = new JPanel();
        JComponent candidateSummaryPanel;
        selectPanel.setLayout(new GridBagLayout());
    	selectPanel.setOpaque(false);

        // Initialize the Configuration Type radio buttons
        m_ConfigurationTypeRadioButtonGroup.add(
            m_DefaultRadioButton);

        m_ConfigurationTypeRadioButtonGroup.add(
            m_CustomizeRadioButton);

        // Only the two type buttons get their listener here; each level button gets its listener
        // in setupInitialConfig, and only when that level is configurable.
        m_DefaultRadioButton.addActionListener(this);
        m_CustomizeRadioButton.addActionListener(this);
        
        m_DefaultRadioButton.setText(Resource.getString("DEFAULT_RADIO_BUTTON"));
        m_CustomizeRadioButton.setText(Resource.getString("CUSTOMIZE_RADIO_BUTTON"));
        m_DefaultRadioButton.setMnemonic(Resource.getChar("DEFAULT_RADIO_BUTTON_MNEMONIC"));
        m_CustomizeRadioButton.setMnemonic(Resource.getChar("CUSTOMIZE_RADIO_BUTTON_MNEMONIC"));

        // Add the Default radio button to the panel
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.insets = new Insets(12, 0, 0, 0);
        selectPanel.add(m_DefaultRadioButton, gridBagConstraints);
        // The wizard flag is set together with the button so both agree before setupInitialConfig
        // checks which levels are available.
        m_DefaultRadioButton.setSelected(true);
        m_AutoConfigWizard.m_IsThisDefaultConfiguration = true;


        // Add the RAID level radio buttons to the panel
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        // The 12 pixel left inset indents the level buttons under the Default button they belong
        // to.
        gridBagConstraints.insets = new Insets(0, 12, 0, 0);
        selectPanel.add(m_RAID5RadioButton, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(0, 12, 0, 0);
        selectPanel.add(m_RAID3RadioButton, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.insets = new Insets(0, 12, 0, 0);
        selectPanel.add(m_RAID1RadioButton, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.insets = new Insets(0, 12, 0, 0);
        selectPanel.add(m_RAID0RadioButton, gridBagConstraints);


        m_RAID5RadioButton.setText(Resource.getString("AUTO_CONFIG_RAID_5_RADIO_BUTTON"));
        m_RAID5RadioButton.setMnemonic(Resource.getChar("AUTO_CONFIG_RAID_5_RADIO_BUTTON_MNEMONIC"));
        m_ConfigurationRAIDLevelRadioButtonGroup.add(m_RAID5RadioButton);
        
        m_RAID3RadioButton.setText(Resource.getString("AUTO_CONFIG_RAID_3_RADIO_BUTTON"));
        m_RAID3RadioButton.setMnemonic(Resource.getChar("AUTO_CONFIG_RAID_3_RADIO_BUTTON_MNEMONIC"));
        m_ConfigurationRAIDLevelRadioButtonGroup.add(m_RAID3RadioButton);
        
        m_RAID1RadioButton.setText(Resource.getString("AUTO_CONFIG_RAID_1_RADIO_BUTTON"));
        m_RAID1RadioButton.setMnemonic(Resource.getChar("AUTO_CONFIG_RAID_1_RADIO_BUTTON_MNEMONIC"));
        m_ConfigurationRAIDLevelRadioButtonGroup.add(m_RAID1RadioButton);
        
        m_RAID0RadioButton.setText(Resource.getString("AUTO_CONFIG_RAID_0_RADIO_BUTTON"));
        m_RAID0RadioButton.setMnemonic(Resource.getChar("AUTO_CONFIG_RAID_0_RADIO_BUTTON_MNEMONIC"));
        m_ConfigurationRAIDLevelRadioButtonGroup.add(m_RAID0RadioButton);


        // Create the text area which displays the configuration
        // data for the configurations
        candidateSummaryPanel = buildCandidateSummaryTextArea();

        // Put the summary panel into the panel
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // A horizontal fill lets the summary widen with the panel, while its height comes from the
        // scroll pane's minimum and preferred size.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.insets = new Insets(12, 12, 0, 12);
        selectPanel.add(candidateSummaryPanel, gridBagConstraints);

        // Add the Customize Radio button to the panel
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.insets = new Insets(12, 0, 0, 0);
        selectPanel.add(m_CustomizeRadioButton, gridBagConstraints);


        return selectPanel;
    }

    /**
     * Chooses the starting state from the wizard flags, trying RAID 5, then RAID 1, then RAID 0;
     * RAID 3 is never chosen as the start. For example, with only m_IsRAID1Configurable true, RAID
     * 5, 3 and 0 are disabled, RAID 1 is enabled and selected, and its summary is shown. With no
     * flag true, every level button stays disabled and the card falls back to Customize.
     */
    protected void setupInitialConfig()
    {
        RAIDLevel raidLevel = null;

        // Initialize the RAID 5 Configuration Selection
        if (m_AutoConfigWizard.m_AreAllRAIDLevelsConfigurable)
        {
            m_RAID5RadioButton.setEnabled(true);
            m_RAID5RadioButton.addActionListener(this);
            m_RAID5RadioButton.setSelected(true);

            m_RAID3RadioButton.addActionListener(this);
            m_RAID3RadioButton.setEnabled(true);

            // Create the Initial RAID 5 configuration view
            raidLevel = new RAIDLevel(5);
            createSummaryView(m_AutoConfigWizard.m_DefaultRAID5SummaryVector,
                raidLevel);
        }
        else
        {
            // When not every level is configurable, RAID 5 and RAID 3 are disabled here and get no
            // listener.
            m_RAID5RadioButton.setEnabled(false);
            m_RAID3RadioButton.setEnabled(false);
        }

        // Initialize the RAID 1 Configuration Selection
        if (m_AutoConfigWizard.m_AreAllRAIDLevelsConfigurable ||
            m_AutoConfigWizard.m_IsRAID1Configurable)
        {
            m_RAID1RadioButton.addActionListener(this);
            m_RAID1RadioButton.setEnabled(true);
        }
        else // Neither of the RAID levels are enabled
        {
            m_RAID1RadioButton.setEnabled(false);
        }

        // Initialize the RAID 0 Configuration Selection
        if (m_AutoConfigWizard.m_AreAllRAIDLevelsConfigurable ||
            m_AutoConfigWizard.m_IsRAID0Configurable)
        {
            m_RAID0RadioButton.addActionListener(this);
            m_RAID0RadioButton.setEnabled(true);
        }
        else // Neither of the RAID levels are enabled
        {
            m_RAID0RadioButton.setEnabled(false);
        }


        // Handle the case where there are no candidates for RAID 5
        // If the RAID 5 button has not been selected, but RAID 1 is enabled
        // then create the RAID 1 view
        if (!m_RAID5RadioButton.isSelected() && m_RAID1RadioButton.isEnabled())
        {
            m_RAID1RadioButton.setSelected(true);
            raidLevel = new RAIDLevel(1);
            createSummaryView(m_AutoConfigWizard.m_DefaultRAID1SummaryVector,
                raidLevel);

        }

        // Handle the case where there are no candidates for RAID 5 and RAID 1
        // If the RAID 5 and RAID 1 buttons have not been selected, but RAID 0 is enabled
        // then create the RAID 0 view
        if (!m_RAID5RadioButton.isSelected() && !m_RAID1RadioButton.isSelected() &&
            m_RAID0RadioButton.isEnabled())
        {
            m_RAID0RadioButton.setSelected(true);
            raidLevel = new RAIDLevel(0);
            createSummaryView(m_AutoConfigWizard.m_DefaultRAID0SummaryVector,
                raidLevel);
        }

        // Handle the case where there are no candidates for RAID 5, RAID 1, and RAID 0
        // If none of the RAID 5, RAID 1, and RAID 0 buttons have been selected
        // then the default configuration is not available
        if (!m_RAID5RadioButton.isSelected() && !m_RAID1RadioButton.isSelected() &&
            !m_RAID0RadioButton.isSelected())
        {
            m_CustomizeRadioButton.setSelected(true);
            m_AutoConfigWizard.m_IsThisDefaultConfiguration = false;
            m_CandidateSummaryJTextArea.setEnabled(false);
        }
    } // end setupInitialConfig()



    /**
     * Stores the new text area in m_CandidateSummaryJTextArea, so it must run before any summary
     * is written, and returns it wrapped in a scroll pane.
     */
    protected JScrollPane buildCandidateSummaryTextArea()
    {
        // This method builds the text area and the scroll
        // pane which displays the configuration data for
        // the configuration

        m_CandidateSummaryJTextArea = new TextAreaNoEdit();
        // With wrapping off, long summary lines stay whole and the scroll pane scrolls
        // horizontally, which keeps the monospaced columns lined up.
        m_CandidateSummaryJTextArea.setLineWrap(false);
        m_CandidateSummaryJTextArea.setBorder(
        BorderFactory.createEmptyBorder(12, 0, 0, 0));
        m_CandidateSummaryJTextArea.setForeground(UIManager.getColor("textText"));

        // A monospaced font keeps the summary text aligned
        m_CandidateSummaryJTextArea.setFont(new Font("Monospaced", Font.PLAIN, 12));

        // This sets the cursor on the whole card panel, not only on the text area.
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        JScrollPane scrollPane = new JScrollPane(m_CandidateSummaryJTextArea);
        // The preferred size equals the 550 by 187 minimum, so GridBagLayout gives the summary
        // that size even when it falls back to minimum sizes.
        scrollPane.setMinimumSize(new Dimension(550, 187));
        scrollPane.setPreferredSize(scrollPane.getMinimumSize());

        return scrollPane;

    } // end buildCandidateSummaryTextArea()

    /**
     * Protected so another class can supply a different intro component; buildTopTextPanel makes
     * whatever is returned non-opaque and places it in row 0.
     */
    protected JComponent getTopTextPanel()
    {
    	return new TextAreaNoFocus(Resource.getString("CHOOSE_CONFIGURATION_CARD_TEXT"));
    }
}
