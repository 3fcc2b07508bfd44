/*
 * Builds and runs one wizard card where the user picks either a default automatic configuration,
 * narrowed to one RAID level, or a customized one. populateChooseCardPanel lays out the help text,
 * quick-help buttons, radio buttons and a read-only summary area. It enables RAID levels from the
 * wizard's configurability flags and preselects the first usable level of RAID 5, 1 and 0. Radio
 * clicks reach actionPerformed, which either toggles the wizard's m_IsThisDefaultConfiguration
 * flag and the button states, or rebuilds the summary for the chosen level. A summary is built in
 * three steps that share the total fields and the m_ColumnEntries row: sum the candidate vector,
 * add the level-specific rows, then add the total rows and render the text.
 */
package zaltevo.v0912api02.sam.mixeddrive;

import zaltevo.v0912api02.shared.QuickHelpButton;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.shared.TextTablePrinter;
import zaltevo.v0912api02.symbol.AutoConfigCandidate;
import zaltevo.v0912api02.symbol.AutoConfigSummary;
import zaltevo.v0912api02.symbol.RAIDLevel;
import zaltevo.v0912api02.symbol.VolumeGroupSummary;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * The card stays empty until populateChooseCardPanel runs. createSummaryView and actionPerformed
 * use the text area and row array created there, so calling either one first fails with a
 * NullPointerException.
 */
class AutoConfigChooseTypeCard extends JPanel implements ActionListener
{
    /**
     * RAID level choices sit in their own button group, apart from the default/customize pair, so
     * a chosen level stays selected while the user switches between those two.
     */
    JRadioButton m_DefaultRadioButton = new JRadioButton();
    JRadioButton m_RAID5RadioButton = new JRadioButton();
    JRadioButton m_RAID3RadioButton = new JRadioButton();
    JRadioButton m_RAID1RadioButton = new JRadioButton();
    JRadioButton m_RAID0RadioButton = new JRadioButton();
    private QuickHelpButton m_RAIDLevelQuickHelpButton;
    private QuickHelpButton m_ProtectionQuickHelpButton;

    /**
     * Holds the default and customize buttons, so at most one of the two is on at a time.
     */
    private ButtonGroup m_ConfigurationTypeRadioButtonGroup = new ButtonGroup();
    private ButtonGroup m_ConfigurationRAIDLevelRadioButtonGroup = new ButtonGroup();

    private JTextArea m_CandidateSummaryJTextArea;
    /**
     * Rendered table text that createSummaryView copies into the text area.
     */
    private String m_SummarySection;
    /**
     * Two-cell scratch row: column 0 is the label and column 1 the value. It is overwritten and
     * handed to the table for each row, and it is also the header row given to the table
     * constructor.
     */
    private String[] m_ColumnEntries;

    /**
     * Totals summed over every candidate of the level being shown. resetValues zeroes them before
     * each new sum, so counts from a previously shown level never carry over.
     */
    private int m_TrayLossProtectionGroups;
    private int m_TotalVolumeGroups;
    private int m_TotalVolumes;
    private int m_TotalHotSpares;
    private int m_RemainingUnassignedDrives;

    /**
     * Kept as long because it sums the capacities of all volume groups across all candidates.
     */
    private long m_TotalConfiguredCapacity;

    private JRadioButton m_CustomizeRadioButton = new JRadioButton();
    /**
     * Shared wizard state: this card reads the configurability flags, help broker, RAID level
     * array and per-level candidate vectors, and it writes m_IsThisDefaultConfiguration.
     */
    private AutoConfigWizard m_AutoConfigWizard;

    /**
     * Rebuilt from scratch for each summary, so rows from an earlier level are dropped.
     */
    private TextTablePrinter m_SummaryTable;
    private String m_TotalConfiguredCapacityString;

    // **************************************************************************
    AutoConfigChooseTypeCard(AutoConfigWizard autocg)
    {
        // Only stores the wizard; no components exist until populateChooseCardPanel is called.
        m_AutoConfigWizard = autocg;
    }

    // **************************************************************************
    void populateChooseCardPanel()
    {
        // contentQuickHelpPanel holds the text and help buttons at the top, and pnlChoice holds
        // the radio buttons and summary. Both go into contentPanel, which is added to this card at
        // the end.
        JPanel contentQuickHelpPanel = new JPanel();
        JPanel contentPanel = new JPanel();
        JPanel pnlChoice = new JPanel();
        TextAreaNoFocus taNoFocsChooseConfig = new TextAreaNoFocus(contentQuickHelpPanel.getBackground(),Resource.getString(
            "CHOOSE_CONFIGURATION_CARD_TEXT"));
         GridBagConstraints gbconstr = null;
        // Shared row counter: the first three rows (0 to 2) go to contentQuickHelpPanel and the
        // rest to pnlChoice, starting at 3. GridBagLayout gives empty rows no height, so starting
        // pnlChoice at row 3 leaves no gap.
        int sum = 0;

       setLayout(new BorderLayout());
       // The row array must exist before the first createSummaryView call further down.
       m_ColumnEntries = new String[2];

        contentPanel.setLayout(new BorderLayout());
        contentQuickHelpPanel.setLayout(new GridBagLayout());
        pnlChoice.setLayout(new GridBagLayout());

        m_RAIDLevelQuickHelpButton = new QuickHelpButton(Resource.getString(
                        "QUICK_HELP_RAIDLEVEL_JBUTTON_LABEL"),"fa_raidlevel", m_AutoConfigWizard.m_HelpBroker);
        m_ProtectionQuickHelpButton = new QuickHelpButton(Resource.getString(
                        "QUICK_HELP_PROTECTION_JBUTTON_LABEL"),"fa_protectionattributes", m_AutoConfigWizard.m_HelpBroker);
    //array positions
        gbconstr = new GridBagConstraints();
        gbconstr.gridwidth = GridBagConstraints.REMAINDER;
        gbconstr.fill = GridBagConstraints.HORIZONTAL;
        gbconstr.gridx = 0;
        gbconstr.gridy = sum++;
        gbconstr.weightx = 1.0;
        gbconstr.weighty = 0.0;
        // Only this row fills horizontally; the help buttons below keep their preferred width and
        // sit against the left edge.
        gbconstr.insets = new Insets(0,15,0,12);
        ((GridBagLayout)contentQuickHelpPanel.getLayout()).setConstraints(taNoFocsChooseConfig,gbconstr);
        contentQuickHelpPanel.add(taNoFocsChooseConfig);

        gbconstr = new GridBagConstraints();
        gbconstr = new GridBagConstraints();
        gbconstr.gridwidth = GridBagConstraints.REMAINDER;
        gbconstr.anchor = GridBagConstraints.WEST;
        gbconstr.gridx = 0;
        gbconstr.gridy = sum++;
        gbconstr.weightx = 0.0;
        gbconstr.weighty = 0.0;
        gbconstr.insets = new Insets(5,11,0,12);
        ((GridBagLayout)contentQuickHelpPanel.getLayout()).setConstraints(m_RAIDLevelQuickHelpButton,gbconstr);
        contentQuickHelpPanel.add(m_RAIDLevelQuickHelpButton);

        gbconstr = new GridBagConstraints();
        gbconstr = new GridBagConstraints();
        gbconstr.gridwidth = GridBagConstraints.REMAINDER;
        gbconstr.anchor = GridBagConstraints.WEST;
        gbconstr.gridx = 0;
        gbconstr.gridy = sum++;
        gbconstr.weightx = 0.0;
        gbconstr.weighty = 0.0;
        gbconstr.insets = new Insets(0,11,10,12);
        ((GridBagLayout)contentQuickHelpPanel.getLayout()).setConstraints(m_ProtectionQuickHelpButton,gbconstr);
        contentQuickHelpPanel.add(m_ProtectionQuickHelpButton);

        contentPanel.add(contentQuickHelpPanel, BorderLayout.NORTH);

        // Both type buttons notify this card. The RAID buttons get listeners further down, and
        // only when they are enabled at build time.
        m_ConfigurationTypeRadioButtonGroup.add(m_DefaultRadioButton);
        m_ConfigurationTypeRadioButtonGroup.add(m_CustomizeRadioButton);

        m_DefaultRadioButton.addActionListener(this);
        m_CustomizeRadioButton.addActionListener(this);

        m_DefaultRadioButton.setText(Resource.getString("DEFAULT_RADIO_BUTTON"));
        m_CustomizeRadioButton.setText(Resource.getString("CUSTOMIZE_RADIO_BUTTON"));

        m_DefaultRadioButton.setMnemonic(Resource.getChar("DEFAULT_RADIO_BUTTON_MNEMONIC"));
        m_CustomizeRadioButton.setMnemonic(Resource.getChar("CUSTOMIZE_RADIO_BUTTON_MNEMONIC"));

        //array positions
        gbconstr = new GridBagConstraints();
        gbconstr.gridwidth = GridBagConstraints.REMAINDER;
        gbconstr.anchor = GridBagConstraints.WEST;
        gbconstr.gridx = 0;
        gbconstr.gridy = sum++;
        gbconstr.weightx = 1.0;
        gbconstr.weighty = 0.0;
        gbconstr.insets = new Insets(0,12,0,12);
        ((GridBagLayout)pnlChoice.getLayout()).setConstraints(m_DefaultRadioButton,gbconstr);
        pnlChoice.add(m_DefaultRadioButton);
        // Default starts selected, and the wizard flag is set to match. The block at the end
        // clears the flag when no RAID level can be preselected.
        m_DefaultRadioButton.setSelected(true);
        m_AutoConfigWizard.m_IsThisDefaultConfiguration = true;

        //array positions
        gbconstr = new GridBagConstraints();
        gbconstr.gridwidth = GridBagConstraints.REMAINDER;
        gbconstr.anchor = GridBagConstraints.WEST;
        gbconstr.gridx = 0;
        gbconstr.gridy = sum++;
        gbconstr.weightx = 1.0;
        gbconstr.weighty = 0.0;
        // RAID level buttons use a left inset of 25 against 12 for the type buttons, which indents
        // them beneath the default option.
        gbconstr.insets = new Insets(0,25,0,12);
        ((GridBagLayout)pnlChoice.getLayout()).setConstraints(m_RAID5RadioButton,gbconstr);
        pnlChoice.add(m_RAID5RadioButton);

        //array positions
        gbconstr = new GridBagConstraints();
        gbconstr.gridwidth = GridBagConstraints.REMAINDER;
        gbconstr.anchor = GridBagConstraints.WEST;
        gbconstr.weightx = 1.0;
        gbconstr.weighty = 0.0;
        gbconstr.gridx = 0;
        gbconstr.gridy = sum++;
        gbconstr.insets = new Insets(0,25,0,12);
        ((GridBagLayout)pnlChoice.getLayout()).setConstraints(m_RAID3RadioButton,gbconstr);
        pnlChoice.add(m_RAID3RadioButton);

        //array positions
        gbconstr = new GridBagConstraints();
        gbconstr.gridwidth = GridBagConstraints.REMAINDER;
        gbconstr.anchor = GridBagConstraints.WEST;
        gbconstr.gridx = 0;
        gbconstr.gridy = sum++;
        gbconstr.weightx = 1.0;
        gbconstr.weighty = 0.0;
        gbconstr.insets = new Insets(0,25,0,12);
        ((GridBagLayout)pnlChoice.getLayout()).setConstraints(m_RAID1RadioButton,gbconstr);
        pnlChoice.add(m_RAID1RadioButton);

        //array positions
        gbconstr = new GridBagConstraints();
        gbconstr.gridwidth = GridBagConstraints.REMAINDER;
        gbconstr.anchor = GridBagConstraints.WEST;
        gbconstr.gridx = 0;
        gbconstr.gridy = sum++;
        gbconstr.weightx = 1.0;
        gbconstr.weighty = 0.0;
        gbconstr.insets = new Insets(0,25,0,12);
        ((GridBagLayout)pnlChoice.getLayout()).setConstraints(m_RAID0RadioButton,gbconstr);
        pnlChoice.add(m_RAID0RadioButton);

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

        m_CandidateSummaryJTextArea = new JTextArea();
        m_CandidateSummaryJTextArea.setEnabled(true);
        m_CandidateSummaryJTextArea.setEditable(false);
        // No wrapping, so a long table row stays on one line and the scroll pane scrolls sideways
        // instead.
        m_CandidateSummaryJTextArea.setLineWrap(false);
        m_CandidateSummaryJTextArea.setBackground(UIManager.getColor("window"));
        m_CandidateSummaryJTextArea.setBorder(BorderFactory.createEmptyBorder(10,0,0,0));
        m_CandidateSummaryJTextArea.setForeground(UIManager.getColor("textText"));

        // A fixed-width font keeps the text table's character-padded columns aligned.
        Font newFont = new Font("Monospaced",Font.PLAIN,12);
        m_CandidateSummaryJTextArea.setFont(newFont);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        
        JComponent scrollPane;
        scrollPane = new JScrollPane(m_CandidateSummaryJTextArea);
        // Preferred size is pinned to the minimum of 550 by 185 pixels, so the layout does not
        // grow the area to fit a long summary; the scroll pane scrolls instead.
        scrollPane.setMinimumSize(new Dimension(550,185));
        scrollPane.setPreferredSize(scrollPane.getMinimumSize());

        //array positions
        gbconstr = new GridBagConstraints();
        gbconstr.gridwidth = GridBagConstraints.REMAINDER;
        gbconstr.anchor = GridBagConstraints.WEST;
        // Unlike the radio rows, the summary stretches across the full width, with equal left and
        // right insets of 25.
        gbconstr.fill = GridBagConstraints.HORIZONTAL;
        gbconstr.gridx = 0;
        gbconstr.gridy = sum++;
        gbconstr.weightx = 1.0;
        gbconstr.weighty = 0.0;
        gbconstr.insets = new Insets(5,25,0,25);
        ((GridBagLayout)pnlChoice.getLayout()).setConstraints(scrollPane,gbconstr);
        pnlChoice.add(scrollPane);

        //array positions
        gbconstr = new GridBagConstraints();
        gbconstr.gridwidth = GridBagConstraints.REMAINDER;
        gbconstr.anchor = GridBagConstraints.WEST;
        gbconstr.gridx = 0;
        gbconstr.gridy = sum++;
        gbconstr.weightx = 1.0;
        gbconstr.weighty = 0.0;
        gbconstr.insets = new Insets(5,12,0,12);
        ((GridBagLayout)pnlChoice.getLayout()).setConstraints(m_CustomizeRadioButton,gbconstr);
        pnlChoice.add(m_CustomizeRadioButton);

        contentPanel.add(pnlChoice, BorderLayout.CENTER);

        //check for raid levels
        if(m_AutoConfigWizard.m_AreAllRAIDLevelsConfigurable)
        {
            // Preselection order is RAID 5, then RAID 1, then RAID 0; each later block acts only
            // if no earlier one selected a button. RAID 3 is enabled together with RAID 5 but is
            // never preselected.
            m_RAID5RadioButton.setEnabled(true);
            m_RAID5RadioButton.addActionListener(this);
            m_RAID5RadioButton.setSelected(true);
            m_RAID3RadioButton.addActionListener(this);
            m_RAID3RadioButton.setEnabled(true);
            // Index 0 of the wizard's level array is paired with the RAID 5 vector, 1 with RAID 3,
            // 2 with RAID 1 and 3 with RAID 0, here and in actionPerformed.
            RAIDLevel raidLevel = m_AutoConfigWizard.m_AutoConfigRaidLevels[0];
            createSummaryView(m_AutoConfigWizard.m_DefaultRAID5SummaryVector,raidLevel);
        }
        else
        {
            m_RAID5RadioButton.setEnabled(false);
            m_RAID3RadioButton.setEnabled(false);
        }

        // RAID 1 is enabled when all levels are configurable or when its own wizard flag is set.
        // RAID 0 follows the same rule with its own flag.
        if(m_AutoConfigWizard.m_AreAllRAIDLevelsConfigurable || m_AutoConfigWizard.m_IsRAID1Configurable)
        {
            m_RAID1RadioButton.addActionListener(this);
            m_RAID1RadioButton.setEnabled(true);
        }
        else
        {
            m_RAID1RadioButton.setEnabled(false);
        }

        if(m_AutoConfigWizard.m_AreAllRAIDLevelsConfigurable || m_AutoConfigWizard.m_IsRAID0Configurable)
        {
            m_RAID0RadioButton.addActionListener(this);
            m_RAID0RadioButton.setEnabled(true);
        }
        else
        {
            m_RAID0RadioButton.setEnabled(false);
        }

        // Example: with only m_IsRAID1Configurable true, RAID 5 is disabled and unselected, so
        // RAID 1 is selected here and its summary is shown. The RAID 0 block then skips because
        // RAID 1 is already selected.
        if(m_RAID5RadioButton.isSelected() == false && m_RAID1RadioButton.isEnabled() == true)
        {
            m_RAID1RadioButton.setSelected(true);
            RAIDLevel raidLevel = m_AutoConfigWizard.m_AutoConfigRaidLevels[2];
            createSummaryView(m_AutoConfigWizard.m_DefaultRAID1SummaryVector,raidLevel);
        }

        if( (m_RAID5RadioButton.isSelected() == false) &&
            (m_RAID1RadioButton.isSelected() == false) && m_RAID0RadioButton.isEnabled() == true)
        {
            m_RAID0RadioButton.setSelected(true);
            RAIDLevel raidLevel = m_AutoConfigWizard.m_AutoConfigRaidLevels[3];
            createSummaryView(m_AutoConfigWizard.m_DefaultRAID0SummaryVector,raidLevel);
        }

        // Reached exactly when no level is configurable. The wizard is told this is not a default
        // configuration, and the summary area, which never received text, is greyed out.
        if( (m_RAID5RadioButton.isSelected() == false) &&
            (m_RAID1RadioButton.isSelected() == false) &&
                (m_RAID0RadioButton.isSelected() == false))
        {
            m_DefaultRadioButton.setSelected(false);
            m_AutoConfigWizard.m_IsThisDefaultConfiguration = false;
            m_CandidateSummaryJTextArea.setEnabled(false);
        }

        this.add(contentPanel, BorderLayout.NORTH);
    }

    // **************************************************************************
    public void actionPerformed(ActionEvent event)
    {
        // Only buttons that registered this card as listener arrive here; the checks compare
        // object identity.
        Object source = event.getSource();
        // Returning to default re-enables RAID buttons from the wizard flags but keeps the current
        // level selection and does not rebuild the summary, so the last summary text is shown
        // enabled again.
        if(source == m_DefaultRadioButton)
        {
            m_CandidateSummaryJTextArea.setEnabled(true);
            m_AutoConfigWizard.m_IsThisDefaultConfiguration = true;
            //check for raid levels
            if(m_AutoConfigWizard.m_AreAllRAIDLevelsConfigurable)
            {
                m_RAID5RadioButton.setEnabled(true);
                m_RAID3RadioButton.setEnabled(true);
                m_RAID1RadioButton.setEnabled(true);
                m_RAID0RadioButton.setEnabled(true);
            }
            else if(m_AutoConfigWizard.m_IsRAID1Configurable)
            {
                // When only the RAID 1 flag is set, both RAID 1 and RAID 0 are enabled. When only
                // the RAID 0 flag is set, RAID 0 alone is enabled.
                m_RAID1RadioButton.setEnabled(true);
                m_RAID0RadioButton.setEnabled(true);
            }
            else if(m_AutoConfigWizard.m_IsRAID0Configurable)
            {
                m_RAID0RadioButton.setEnabled(true);
            }
        }
        else if(source == m_CustomizeRadioButton)
        {
            // Customize clears the wizard flag and disables every RAID button and the summary. The
            // RAID group keeps its selection for a later return to default.
            m_AutoConfigWizard.m_IsThisDefaultConfiguration = false;
            m_CandidateSummaryJTextArea.setEnabled(false);
            m_RAID5RadioButton.setEnabled(false);
            m_RAID3RadioButton.setEnabled(false);
            m_RAID1RadioButton.setEnabled(false);
            m_RAID0RadioButton.setEnabled(false);
        }
        else if(source == m_RAID5RadioButton)
        {
            // Each level click rebuilds the whole summary from that level's candidate vector,
            // using the same index pairing as populateChooseCardPanel.
            RAIDLevel raidLevel = m_AutoConfigWizard.m_AutoConfigRaidLevels[0];
            createSummaryView(m_AutoConfigWizard.m_DefaultRAID5SummaryVector,raidLevel);
        }
        else if(source == m_RAID3RadioButton)
        {
            RAIDLevel raidLevel = m_AutoConfigWizard.m_AutoConfigRaidLevels[1];
            createSummaryView(m_AutoConfigWizard.m_DefaultRAID3SummaryVector,raidLevel);
        }
        else if(source == m_RAID1RadioButton)
        {
            RAIDLevel raidLevel = m_AutoConfigWizard.m_AutoConfigRaidLevels[2];
            createSummaryView(m_AutoConfigWizard.m_DefaultRAID1SummaryVector,raidLevel);
        }
        else if(source == m_RAID0RadioButton)
        {
            RAIDLevel raidLevel = m_AutoConfigWizard.m_AutoConfigRaidLevels[3];
            createSummaryView(m_AutoConfigWizard.m_DefaultRAID0SummaryVector,raidLevel);
        }
    }


    // **************************************************************************
    void createSummaryView(Vector defaultSummaryVector,RAIDLevel raidLevel)
    {
        // Order matters: the totals must be summed before the header method runs, because that
        // method ends by writing those totals into the table.
        initializeDefaultSummaryInformation(defaultSummaryVector);
        initializeRAIDSummaryHeaderInformation(raidLevel);
        m_CandidateSummaryJTextArea.setText(m_SummarySection);
        // Moving the caret to the start scrolls the area back to the top of the new text.
        m_CandidateSummaryJTextArea.setCaretPosition(0);
    }

    // **************************************************************************
    void initializeDefaultSummaryInformation(Vector defaultRAIDSummaryVector)
    {
        VolumeGroupSummary[] volumeGroupSummary = null;
        AutoConfigSummary autoConfigSummary = null;
        AutoConfigCandidate AutoConfigCandidate = null;

        // Clears the totals from the previous level; without this, switching levels would add the
        // new sums on top of the old ones.
        resetValues();

        // An empty vector leaves every total at zero, giving a summary of zeros. Each element must
        // be an AutoConfigCandidate, or the cast throws ClassCastException.
        for (int i = 0; i < defaultRAIDSummaryVector.size(); i++)
        {
            AutoConfigCandidate = (AutoConfigCandidate)defaultRAIDSummaryVector.elementAt(i);
            autoConfigSummary = AutoConfigCandidate.getAutoConfigSummary();

            // Group, hot spare and unassigned counts are taken once per candidate from its
            // summary.
            m_TotalVolumeGroups = m_TotalVolumeGroups+autoConfigSummary.getTotalVolumeGroups();
            m_TotalHotSpares    = m_TotalHotSpares+autoConfigSummary.getHotSpareCount();
            m_RemainingUnassignedDrives = m_RemainingUnassignedDrives + autoConfigSummary.getUnassignedCount();


            volumeGroupSummary = autoConfigSummary.getVolumeGroupSummary();

            // Volumes, capacity and tray-loss protection are summed per volume group. Example: two
            // groups with 3 and 1 volumes, capacities 100 and 50, and protection true and false
            // add 4 volumes, 150 capacity and 1 protected group.
            for(int j = 0; j < volumeGroupSummary.length; j++)
            {
                m_TotalVolumes = m_TotalVolumes+volumeGroupSummary[j].getVolumeCount();
                m_TotalConfiguredCapacity = m_TotalConfiguredCapacity+volumeGroupSummary[j].getVolumeGroupCapacity();
                // Counts the listed groups that have tray-loss protection; the table later shows
                // this count against the per-candidate group total.
                if(volumeGroupSummary[j].getTrayLossProtection() == true)
                    m_TrayLossProtectionGroups++;
            }
        }
        // Formats the summed capacity with the GB unit label; the table builds its own capacity
        // text from the same total.
        m_TotalConfiguredCapacityString = Resource.createCapacityString(m_TotalConfiguredCapacity,Resource.getString("CAPACITY_UNITS_GB"));
    }

    // **************************************************************************
    void initializeRAIDSummaryHeaderInformation(RAIDLevel raidLevel)
    {
        // Both cells are blanked first, so the header row and each level's title row carry a
        // single space in the value column.
        m_ColumnEntries[0] = " ";
        m_ColumnEntries[1] = " ";

        m_SummaryTable = new TextTablePrinter(m_ColumnEntries);
        // Column widths are capped by the wizard's constant, and columns are separated by two
        // spaces.
        m_SummaryTable.setMaxColWidths(AutoConfigWizard.VIEW_MAX_COLUMN_WIDTH);
        m_SummaryTable.setInterColSpaces(2);

        // case labels are the RAID level numbers
        switch(raidLevel.getValue())
        {
        // Every case adds the same three rows: a title, a blank spacer, and the data protection
        // label with a level-specific description. RAID 3 and RAID 5 share one description. A
        // value other than 0, 1, 3 or 5 adds none of these rows and goes straight to the totals.
        case 0:

            m_ColumnEntries[0] = Resource.getString("RAID0_CONFIG_SUMMARY");
            m_SummaryTable.addRowData(m_ColumnEntries);

            // Only column 0 is blanked here; column 1 still holds the space set above, which makes
            // an empty spacer row.
            m_ColumnEntries[0] = " ";
            m_SummaryTable.addRowData(m_ColumnEntries);

            m_ColumnEntries[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
            m_ColumnEntries[1] = Resource.getString("RAID0_PROTECTION_DESCRIPTION");
            m_SummaryTable.addRowData(m_ColumnEntries);

            break;

        case 1:

            m_ColumnEntries[0] = Resource.getString("RAID1_CONFIG_SUMMARY");
            m_SummaryTable.addRowData(m_ColumnEntries);

            m_ColumnEntries[0] = " ";
            m_SummaryTable.addRowData(m_ColumnEntries);

            m_ColumnEntries[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
            m_ColumnEntries[1] = Resource.getString("RAID1_PROTECTION_DESCRIPTION");
            m_SummaryTable.addRowData(m_ColumnEntries);

            break;

        case 3:

            m_ColumnEntries[0] = Resource.getString("RAID3_CONFIG_SUMMARY");
            m_SummaryTable.addRowData(m_ColumnEntries);

            m_ColumnEntries[0] = " ";
            m_SummaryTable.addRowData(m_ColumnEntries);

            m_ColumnEntries[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
            m_ColumnEntries[1] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");
            m_SummaryTable.addRowData(m_ColumnEntries);

            break;

        case 5:
            m_ColumnEntries[0] = Resource.getString("RAID5_CONFIG_SUMMARY");
            m_SummaryTable.addRowData(m_ColumnEntries);

            m_ColumnEntries[0] = " ";
            m_SummaryTable.addRowData(m_ColumnEntries);

            m_ColumnEntries[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
            m_ColumnEntries[1] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");
            m_SummaryTable.addRowData(m_ColumnEntries);
            break;
        } //end switch

        // Appends the total rows and renders m_SummarySection, using the fields filled by
        // initializeDefaultSummaryInformation.
        populateSummaryTableContents();

    }

    // **************************************************************************
    void populateSummaryTableContents()
    {
        // Counts are passed as strings, so MessageFormat inserts them as they are instead of
        // formatting them as numbers with locale grouping such as 1,000.
        Object[] argumentsList = new Object[2];

        // Create the text table row data
        argumentsList[0] = Integer.toString(m_TrayLossProtectionGroups);
        // Argument order: placeholder 0 in the resource pattern gets the protected groups and
        // placeholder 1 the total groups, for example 2 and 3 when two of three groups are
        // protected.
        argumentsList[1] = Integer.toString(m_TotalVolumeGroups);

        // Six value rows follow in a fixed order: tray loss, volume groups, volumes, capacity, hot
        // spares and unassigned drives. Each one sets both cells before it is added.
        m_ColumnEntries[0] = Resource.getString("SUMMARY_TRAY_LOSS_PROTECTION");
        m_ColumnEntries[1] = MessageFormat.format(Resource.getString("TRAY_LOSS_PROTECTION_RESULTS"),argumentsList);
        m_SummaryTable.addRowData(m_ColumnEntries);

        m_ColumnEntries[0] = Resource.getString("SUMMARY_TOTAL_VOLUME_GROUPS");
        m_ColumnEntries[1] = Integer.toString(m_TotalVolumeGroups);
        m_SummaryTable.addRowData(m_ColumnEntries);

        m_ColumnEntries[0] = Resource.getString("SUMMARY_TOTAL_VOLUMES");
        m_ColumnEntries[1] = Integer.toString(m_TotalVolumes);
        m_SummaryTable.addRowData(m_ColumnEntries);

        m_ColumnEntries[0] = Resource.getString("SUMMARY_TOTAL_CONFIGURED_CAPACITY");
        m_ColumnEntries[1] = Resource.createCapacityString(m_TotalConfiguredCapacity,Resource.getString("CAPACITY_UNITS_GB"));
        m_SummaryTable.addRowData(m_ColumnEntries);

        m_ColumnEntries[0] = Resource.getString("SUMMARY_HOT_SPARE_DRIVES");
        m_ColumnEntries[1] = Integer.toString(m_TotalHotSpares);
        m_SummaryTable.addRowData(m_ColumnEntries);

        m_ColumnEntries[0] = Resource.getString("SUMMARY_UNASSIGNED_DRIVES");
        m_ColumnEntries[1] = Integer.toString(m_RemainingUnassignedDrives);
        m_SummaryTable.addRowData(m_ColumnEntries);

        m_SummaryTable.getColHeader();

        // The rendered text becomes m_SummarySection, which createSummaryView then puts into the
        // text area.
        m_SummarySection = m_SummaryTable.getTableData();
    }
    // **************************************************************************
    void resetValues()
    {
        // Resets the six accumulators only; the table and text are replaced by the next summary
        // build.
        m_TotalVolumeGroups = 0;
        m_TotalHotSpares    = 0;
        m_RemainingUnassignedDrives = 0;
        m_TotalVolumes = 0;
        m_TotalConfiguredCapacity = 0;
        m_TrayLossProtectionGroups = 0;
    }
}
