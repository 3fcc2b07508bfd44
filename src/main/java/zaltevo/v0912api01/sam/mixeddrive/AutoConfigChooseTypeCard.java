/*
 * Builds one wizard card where the user chooses between a default automatic configuration and a
 * custom one and, for the default, a RAID level, then shows a text summary of the matching
 * candidates. The wizard's configurability flags decide which RAID buttons are enabled and
 * preselected. The wizard's prepared candidate vectors supply the totals for the summary.
 * populateChooseCardPanel must run once before any button event. It creates the summary text area
 * and column buffer that actionPerformed and createSummaryView rely on. Each summary refresh
 * resets the running totals, re-sums them from the chosen vector and rebuilds a fresh text table,
 * so earlier selections never leak into the text.
 */
package zaltevo.v0912api01.sam.mixeddrive;

import zaltevo.v0912api01.shared.QuickHelpButton;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.shared.TextTablePrinter;
import zaltevo.v0912api01.symbol.AutoConfigCandidate;
import zaltevo.v0912api01.symbol.AutoConfigSummary;
import zaltevo.v0912api01.symbol.RAIDLevel;
import zaltevo.v0912api01.symbol.VolumeGroupSummary;

import java.awt.BorderLayout;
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
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * The card is its own ActionListener. Default and Customize always get it, but each RAID button
 * gets it only when the wizard reports that level as configurable, so disabled levels never
 * trigger a summary refresh.
 */
class AutoConfigChooseTypeCard extends JPanel implements ActionListener
{
    //---------------------------- Constructors -------------------------------
    AutoConfigChooseTypeCard(AutoConfigWizard autoConfigWizard)
    {
        // Only the parent is stored here; no components are laid out until populateChooseCardPanel
        // runs, and the wizard's flags, RAID level array and summary vectors must be ready by
        // then.
        m_AutoConfigWizard = autoConfigWizard;
    }

    //------------------------------- Methods ---------------------------------
    void populateChooseCardPanel()
    {
        JPanel headingPanel = new JPanel();
        JPanel mainPanel = new JPanel();
        JPanel centerPanel = new JPanel();
        // The note takes the heading panel's background so the read-only text blends into the
        // card.
        TextAreaNoFocus note = new TextAreaNoFocus(headingPanel.getBackground(), Resource.getString("CHOOSE_CONFIGURATION_CARD_TEXT"));
        JRadioButton nullButton = null;

        //The main panel is for the north and center sections
        this.setLayout(new BorderLayout());

        //Initialize column entries here so we can initialize summary table
        m_ColumnEntries = new String[2];

        mainPanel.setLayout(new BorderLayout());

        // The heading panel stacks the note and the two help buttons in grid rows 0 to 2; the
        // center panel continues with rows 3 to 9.
        headingPanel.setLayout(new GridBagLayout());
        centerPanel.setLayout(new GridBagLayout());

        //Create quick help buttons;
        m_RAIDLevelQuickHelpButton = new QuickHelpButton(Resource.getString("QUICK_HELP_RAIDLEVEL_JBUTTON_LABEL"), "fa_raidlevel", m_AutoConfigWizard.m_HelpBroker);
        // Each help button gets a label, a help topic ID and the wizard's shared help broker.
        m_ProtectionQuickHelpButton = new QuickHelpButton(Resource.getString("QUICK_HELP_PROTECTION_JBUTTON_LABEL"), "fa_protectionattributes", m_AutoConfigWizard.m_HelpBroker);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        //Add text area to heading panel
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        // Horizontal fill with weightx 1 lets the note stretch to the full width of the heading
        // panel.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.insets = new Insets(0, 15, 0, 12);
        ((GridBagLayout)headingPanel.getLayout()).setConstraints(note, gridBagConstraints);
        headingPanel.add(note);

        gridBagConstraints = new GridBagConstraints();
        //Add RAID level quick help button
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.insets = new Insets(5, 11, 0, 12);
        ((GridBagLayout)headingPanel.getLayout()).setConstraints(m_RAIDLevelQuickHelpButton, gridBagConstraints);
        headingPanel.add(m_RAIDLevelQuickHelpButton);

        gridBagConstraints = new GridBagConstraints();
        //Add protection quick help button
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.insets = new Insets(0, 11, 10, 12);
        ((GridBagLayout)headingPanel.getLayout()).setConstraints(m_ProtectionQuickHelpButton, gridBagConstraints);
        headingPanel.add(m_ProtectionQuickHelpButton);

        mainPanel.add(headingPanel, BorderLayout.NORTH);

        //Create and add radio buttons to center panel
        m_ConfigurationTypeRadioButtonGroup.add(m_DefaultRadioButton);
        // Default and Customize form one group and the four RAID buttons a second, separate group,
        // so choosing a RAID level never clears the Default selection.
        m_ConfigurationTypeRadioButtonGroup.add(m_CustomizeRadioButton);

        // Both type buttons always report to this card; the RAID buttons are wired conditionally
        // further down.
        m_DefaultRadioButton.addActionListener(this);
        m_CustomizeRadioButton.addActionListener(this);

        m_DefaultRadioButton.setText(Resource.getString("DEFAULT_RADIO_BUTTON"));
        m_CustomizeRadioButton.setText(Resource.getString("CUSTOMIZE_RADIO_BUTTON"));

        // Mnemonic characters come from the resource bundle, like the labels, so they can change
        // with the language.
        m_DefaultRadioButton.setMnemonic(Resource.getChar("DEFAULT_RADIO_BUTTON_MNEMONIC"));
        m_CustomizeRadioButton.setMnemonic(Resource.getChar("CUSTOMIZE_RADIO_BUTTON_MNEMONIC"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.insets = new Insets(0, 12, 0, 12);
        ((GridBagLayout)centerPanel.getLayout()).setConstraints(m_DefaultRadioButton, gridBagConstraints);
        centerPanel.add(m_DefaultRadioButton);
        // The card starts with Default selected and the wizard flag set to match; both are cleared
        // again below if no RAID level ends up selected.
        m_DefaultRadioButton.setSelected(true);
        m_AutoConfigWizard.m_IsThisDefaultConfiguration = true;

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 0;
        // The left inset of 25, against 12 for Default and Customize, indents the RAID choices
        // beneath the Default option.
        gridBagConstraints.insets = new Insets(0, 25, 0, 12);
        ((GridBagLayout)centerPanel.getLayout()).setConstraints(m_RAID5RadioButton, gridBagConstraints);
        centerPanel.add(m_RAID5RadioButton);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(0, 25, 0, 12);
        ((GridBagLayout)centerPanel.getLayout()).setConstraints(m_RAID3RadioButton, gridBagConstraints);
        centerPanel.add(m_RAID3RadioButton);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.insets = new Insets(0, 25, 0, 12);
        ((GridBagLayout)centerPanel.getLayout()).setConstraints(m_RAID1RadioButton, gridBagConstraints);
        centerPanel.add(m_RAID1RadioButton);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.insets = new Insets(0, 25, 0, 12);
        ((GridBagLayout)centerPanel.getLayout()).setConstraints(m_RAID0RadioButton, gridBagConstraints);
        centerPanel.add(m_RAID0RadioButton);

        // Labels and group membership are set after the buttons are placed; this works because
        // layout only uses the components and not their text at add time.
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

        // Create AutoConfigCandidate info
        m_CandidateSummaryJTextArea = new JTextArea ();
        // The area stays enabled but not editable, because the code uses its enabled state to show
        // whether the summary applies to the current Default or Customize choice.
        m_CandidateSummaryJTextArea.setEnabled(true);
        m_CandidateSummaryJTextArea.setEditable(false);
        m_CandidateSummaryJTextArea.setLineWrap(false);
        m_CandidateSummaryJTextArea.setBackground(UIManager.getColor("window"));
        m_CandidateSummaryJTextArea.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
        m_CandidateSummaryJTextArea.setForeground(UIManager.getColor("textText"));
        // A monospaced font is needed because TextTablePrinter aligns its columns by padding with
        // spaces.
        m_CandidateSummaryJTextArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        JScrollPane candidateSummaryScrollPane = new JScrollPane (m_CandidateSummaryJTextArea);
        // The scroll pane's preferred size equals its fixed minimum of 550 by 185 pixels, so long
        // summaries scroll instead of resizing the card.
        candidateSummaryScrollPane.setMinimumSize   ( new Dimension (550, 185));
        candidateSummaryScrollPane.setPreferredSize  (candidateSummaryScrollPane.getMinimumSize ());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // Horizontal fill makes the summary box as wide as the center panel, minus the 25 pixel
        // insets on each side.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.insets = new Insets (5, 25, 0, 25);
        ((GridBagLayout)centerPanel.getLayout()).setConstraints(candidateSummaryScrollPane, gridBagConstraints);
        centerPanel.add(candidateSummaryScrollPane);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.insets = new Insets(5, 12, 0, 12);
        ((GridBagLayout)centerPanel.getLayout()).setConstraints(m_CustomizeRadioButton, gridBagConstraints);
        centerPanel.add(m_CustomizeRadioButton);

        mainPanel.add(centerPanel, BorderLayout.CENTER);

        //Enable applicable default views
        if (m_AutoConfigWizard.m_AreAllRAIDLevelsConfigurable)
        {
            //Default: RAID 5
            m_RAID5RadioButton.setEnabled(true);
            // RAID 5 and RAID 3 get the listener only when every level is configurable; RAID 5 is
            // then preselected and its summary is built from index 0 of the wizard's level array.
            m_RAID5RadioButton.addActionListener(this);
            m_RAID5RadioButton.setSelected(true);

            m_RAID3RadioButton.addActionListener(this);
            m_RAID3RadioButton.setEnabled(true);
            // Index 0 of m_AutoConfigRaidLevels is paired here with the RAID 5 vector;
            // actionPerformed uses the same index for RAID 5, and indices 1, 2 and 3 for RAID 3, 1
            // and 0.
            RAIDLevel raidLevel = m_AutoConfigWizard.m_AutoConfigRaidLevels[0];
            createSummaryView(m_AutoConfigWizard.m_DefaultRAID5SummaryVector, raidLevel);
        }
        else
        {
            // When not every level is configurable, RAID 5 and RAID 3 stay disabled, have no
            // listener and remain unselected.
            m_RAID5RadioButton.setEnabled(false);
            m_RAID3RadioButton.setEnabled(false);
        }
        // RAID 1 is offered either when all levels are configurable or when the wizard's separate
        // RAID 1 flag is set.
        if (m_AutoConfigWizard.m_AreAllRAIDLevelsConfigurable || m_AutoConfigWizard.m_IsRAID1Configurable)
        {
            m_RAID1RadioButton.addActionListener(this);
            m_RAID1RadioButton.setEnabled(true);
        }
        else
            m_RAID1RadioButton.setEnabled(false);

        if (m_AutoConfigWizard.m_AreAllRAIDLevelsConfigurable || m_AutoConfigWizard.m_IsRAID0Configurable)
        {
            m_RAID0RadioButton.addActionListener(this);
            m_RAID0RadioButton.setEnabled(true);
        }
        else
            m_RAID0RadioButton.setEnabled(false);


        // The three checks below apply the default RAID choice in order. Example: if only
        // m_IsRAID1Configurable is true, RAID 5 is unselected and RAID 1 is enabled, so RAID 1 is
        // selected and shown from index 2. The next check then sees RAID 1 selected and skips RAID
        // 0.
        if (!m_RAID5RadioButton.isSelected() && m_RAID1RadioButton.isEnabled())
        {
            //Default: RAID 1
            m_RAID1RadioButton.setSelected(true);
            RAIDLevel raidLevel = m_AutoConfigWizard.m_AutoConfigRaidLevels[2];
            createSummaryView(m_AutoConfigWizard.m_DefaultRAID1SummaryVector, raidLevel);
        }
        // RAID 0 becomes the default only when neither RAID 5 nor RAID 1 was selected above and
        // RAID 0 is enabled.
        if (!m_RAID5RadioButton.isSelected() && !m_RAID1RadioButton.isSelected() && m_RAID0RadioButton.isEnabled())
        {
            //Default: RAID 0
            m_RAID0RadioButton.setSelected(true);
            RAIDLevel raidLevel = m_AutoConfigWizard.m_AutoConfigRaidLevels[3];
            createSummaryView(m_AutoConfigWizard.m_DefaultRAID0SummaryVector, raidLevel);
        }
        // When no RAID level could be selected, no default candidate exists, so the default flag
        // is cleared and the summary area is shown disabled.
        if (!m_RAID5RadioButton.isSelected() && !m_RAID1RadioButton.isSelected() && !m_RAID0RadioButton.isSelected())
        {
            //System is not configurable, selected "Customize." Disable
            //"Default" button and remove summary view
            m_DefaultRadioButton.setSelected(false);
            m_AutoConfigWizard.m_IsThisDefaultConfiguration = false;
            m_CandidateSummaryJTextArea.setEnabled(false);
        }
        // Adding the main panel at NORTH keeps it at its preferred height instead of stretching it
        // over the whole card.
        this.add(mainPanel, BorderLayout.NORTH);
    }

    /**
     * Enable or disable different default summary views, based on user input
     * (change between "Default" and "Customize" radio button, change RAID
     * level selection).
     * @param arg ActionEvent
     */
    public void actionPerformed (ActionEvent arg)
    {
        RAIDLevel raidLevel = null;
        Object actionSrc = arg.getSource ();
        // Sources are matched by reference against this card's own buttons; events from any other
        // source fall through every branch and change nothing.
        if (actionSrc == m_DefaultRadioButton)
        {
            //User pressed "Default" button, enable appropriate RAID levels
            m_CandidateSummaryJTextArea.setEnabled(true);
            // When Default is reselected, the summary text is not rebuilt; it is only re-enabled
            // and still shows the RAID level last chosen.
            m_AutoConfigWizard.m_IsThisDefaultConfiguration = true;

            // RAID levels are re-enabled in a cascade: all four when all are configurable,
            // otherwise RAID 1 and RAID 0 when RAID 1 is configurable, otherwise RAID 0 alone when
            // only its flag is set.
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
                m_RAID0RadioButton.setEnabled(true);
        }
        else if (actionSrc == m_CustomizeRadioButton)
        {
            //User pressed "Customize" button, disable all RAID levels
            m_AutoConfigWizard.m_IsThisDefaultConfiguration = false;
            // Customize greys out the summary and every RAID button, but the RAID selection itself
            // is kept for a later return to Default.
            m_CandidateSummaryJTextArea.setEnabled(false);

            m_RAID5RadioButton.setEnabled(false);
            m_RAID3RadioButton.setEnabled(false);
            m_RAID1RadioButton.setEnabled(false);
            m_RAID0RadioButton.setEnabled(false);
        }
        else if (actionSrc == m_RAID5RadioButton)
        {
            //User selected RAID level 5
            raidLevel = m_AutoConfigWizard.m_AutoConfigRaidLevels[0];
            // The summary is rebuilt from the RAID 5 vector, using the RAID level at index 0 for
            // the header text.
            createSummaryView(m_AutoConfigWizard.m_DefaultRAID5SummaryVector, raidLevel);
        }
        else if (actionSrc == m_RAID3RadioButton)
        {
            //User selected RAID level 3
            raidLevel = m_AutoConfigWizard.m_AutoConfigRaidLevels[1];
            createSummaryView(m_AutoConfigWizard.m_DefaultRAID3SummaryVector, raidLevel);
        }
        else if (actionSrc == m_RAID1RadioButton)
        {
            //User selected RAID level 1
            raidLevel = m_AutoConfigWizard.m_AutoConfigRaidLevels[2];
            createSummaryView(m_AutoConfigWizard.m_DefaultRAID1SummaryVector, raidLevel);
        }
        else if (actionSrc == m_RAID0RadioButton)
        {
            //User selected RAID level 0
            raidLevel = m_AutoConfigWizard.m_AutoConfigRaidLevels[3];
            createSummaryView(m_AutoConfigWizard.m_DefaultRAID0SummaryVector, raidLevel);
        }
    }

    /**
     * Creates a summary section for the default summary configurations accessible
     * through Auto Configuration
     */
    void createSummaryView (Vector summaryVector, RAIDLevel raidLevel)
    {
        // The totals must be summed before the header is built, because the header step ends by
        // appending the total rows that read those fields.
        initializeDefaultSummaryInformation(summaryVector);
        initializeRAIDSummaryHeaderInformation(raidLevel);
        m_CandidateSummaryJTextArea.setText(m_SummarySection);
        // Moving the caret to 0 scrolls the replaced text back to its first row.
        m_CandidateSummaryJTextArea.setCaretPosition(0);
    }

    /**
     * Sums counts over every candidate in the vector, and volumes, capacity and tray loss
     * protection over every volume group of each candidate. An empty vector leaves all totals at
     * zero, and the summary then lists zeros.
     */
    void initializeDefaultSummaryInformation(Vector volumeGroupSummaryVector)
    {
        // The totals are added with +=, so without this reset switching RAID levels would add the
        // new candidates to the old totals.
        resetValues();
        for (int indexVector = 0; indexVector < volumeGroupSummaryVector.size(); indexVector++)
        {
            //Get AutoConfigSummary
            AutoConfigCandidate candidate = (AutoConfigCandidate) volumeGroupSummaryVector.elementAt (indexVector);
            // Each element must be an AutoConfigCandidate; any other element type causes a
            // ClassCastException here.
            AutoConfigSummary summary = candidate.getAutoConfigSummary();

            // Example: two candidates reporting 2 and 1 volume groups and 1 and 0 hot spares give
            // totals of 3 groups and 1 hot spare.
            m_TotalVolumeGroups += summary.getTotalVolumeGroups();
            m_TotalHotSpares += summary.getHotSpareCount();
            m_RemainingUnassignedDrives += summary.getUnassignedCount();

            //Iterate through VolumeGroupSummary data for individual volume data
            VolumeGroupSummary[] volumeGroupSummaryArray = summary.getVolumeGroupSummary();
            for (int indexArray = 0; indexArray < volumeGroupSummaryArray.length; indexArray++)
            {
                m_TotalVolumes += volumeGroupSummaryArray[indexArray].getVolumeCount();
                m_TotalConfiguredCapacity += volumeGroupSummaryArray[indexArray].getVolumeGroupCapacity();

                // Counts volume groups rather than candidates, so it can be set against
                // m_TotalVolumeGroups in the tray loss row.
                if (volumeGroupSummaryArray[indexArray].getTrayLossProtection())
                    m_TrayLossProtectionGroups++;
            }
        }

        m_TotalConfiguredCapacityString = Resource.createCapacityString(m_TotalConfiguredCapacity, Resource.getString("CAPACITY_UNITS_GB"));
    }

    /**
     * Builds a new TextTablePrinter on each call, so rows from an earlier summary never remain. It
     * adds up to three header rows for the RAID level and then the total rows.
     */
    void initializeRAIDSummaryHeaderInformation(RAIDLevel raidLevel)
    {
        // Both column headers are a single space, so the table's heading carries no visible text.
        m_ColumnEntries[0] = " ";
        m_ColumnEntries[1] = " ";
        m_SummaryTable = new TextTablePrinter(m_ColumnEntries);
        // The column widths are capped by the wizard's shared constant and separated by two
        // spaces.
        m_SummaryTable.setMaxColWidths(AutoConfigWizard.VIEW_MAX_COLUMN_WIDTH);
        m_SummaryTable.setInterColSpaces(2);
        // RAID level values: 0, 1, 3, 5
        switch (raidLevel.getValue())
        {
            // Each case follows the same pattern: a title row, a blank spacer row, then a data
            // protection row with its description.
            case 0:
                // Populate default view
                // --RAID 0 Configuration
                m_ColumnEntries[0] = Resource.getString("RAID0_CONFIG_SUMMARY");
                // Column 1 still holds the blank set above, so the title row has an empty second
                // column.
                m_SummaryTable.addRowData(m_ColumnEntries);

                //In order to correctly format the output, blank lines were inserted
                m_ColumnEntries[0] = " ";
                // Both entries are now blank, which gives the spacer row.
                m_SummaryTable.addRowData(m_ColumnEntries);

                // --Data Protection
                m_ColumnEntries[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
                m_ColumnEntries[1] = Resource.getString("RAID0_PROTECTION_DESCRIPTION");
                m_SummaryTable.addRowData(m_ColumnEntries);
                break;
            case 1:
                // Populate default view
                // --RAID 1 Configuration
                m_ColumnEntries[0] = Resource.getString("RAID1_CONFIG_SUMMARY");
                m_SummaryTable.addRowData(m_ColumnEntries);

                //In order to correctly format the output, blank lines were inserted
                m_ColumnEntries[0] = " ";
                m_SummaryTable.addRowData(m_ColumnEntries);

                m_ColumnEntries[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
                m_ColumnEntries[1] = Resource.getString("RAID1_PROTECTION_DESCRIPTION");
                m_SummaryTable.addRowData(m_ColumnEntries);
                break;
            // RAID 3 and RAID 5 use the same protection description resource and differ only in
            // their title row.
            case 3:
                // RAID 3 and 5 have the same protection description
                // Populate default view
                // --RAID 3 Configuration
                m_ColumnEntries[0] = Resource.getString("RAID3_CONFIG_SUMMARY");
                m_SummaryTable.addRowData(m_ColumnEntries);

                //In order to correctly format the output, blank lines were inserted
                m_ColumnEntries[0] = " ";
                m_SummaryTable.addRowData(m_ColumnEntries);

                m_ColumnEntries[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
                m_ColumnEntries[1] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");
                m_SummaryTable.addRowData(m_ColumnEntries);
                break;
            case 5:
                // Populate default view
                // --RAID 5 Configuration
                m_ColumnEntries[0] = Resource.getString("RAID5_CONFIG_SUMMARY");
                m_SummaryTable.addRowData(m_ColumnEntries);

                //In order to correctly format the output, blank lines were inserted
                m_ColumnEntries[0] = " ";
                m_SummaryTable.addRowData(m_ColumnEntries);

                m_ColumnEntries[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
                m_ColumnEntries[1] = Resource.getString("RAID5_RAID3_PROTECTION_DESCRIPTION");
                m_SummaryTable.addRowData(m_ColumnEntries);
                break;
            // Any other level value adds no header rows; the totals section below is still
            // appended.
            default:
                break;
        }
        // The total rows always follow the RAID header rows, in the same table.
        populateSummaryTableContents();
    }

    /**
     * Appends six rows in a fixed order (tray loss protection, volume groups, volumes, configured
     * capacity, hot spares, unassigned drives) and stores the rendered table text in
     * m_SummarySection for createSummaryView.
     */
    void populateSummaryTableContents()
    {
        Object[] protectionResultText = new Object[2];
        String protectionDisplayText;

        // The tray loss pattern gets the protected group count as argument 0 and the total group
        // count as argument 1; example: 2 protected out of 3 groups passes "2" and "3".
        protectionResultText[0] = Integer.toString(m_TrayLossProtectionGroups);
        protectionResultText[1] = Integer.toString(m_TotalVolumeGroups);

        m_ColumnEntries[0] = Resource.getString("SUMMARY_TRAY_LOSS_PROTECTION");
        protectionDisplayText = MessageFormat.format(Resource.getString("TRAY_LOSS_PROTECTION_RESULTS"), protectionResultText);
        m_ColumnEntries[1] = protectionDisplayText;
        m_SummaryTable.addRowData(m_ColumnEntries);

        // Add Data to be combined with heading (text)
        m_ColumnEntries[0] = Resource.getString("SUMMARY_TOTAL_VOLUME_GROUPS");
        m_ColumnEntries[1] = Integer.toString(m_TotalVolumeGroups);
        m_SummaryTable.addRowData(m_ColumnEntries);
        m_ColumnEntries[0] = Resource.getString("SUMMARY_TOTAL_VOLUMES");
        m_ColumnEntries[1] = Integer.toString(m_TotalVolumes);
        m_SummaryTable.addRowData(m_ColumnEntries);

        m_ColumnEntries[0] = Resource.getString("SUMMARY_TOTAL_CONFIGURED_CAPACITY");
        // The capacity cell is formatted from the long total with the GB unit label through the
        // shared resource helper.
        m_ColumnEntries[1] = Resource.createCapacityString(m_TotalConfiguredCapacity, Resource.getString("CAPACITY_UNITS_GB"));
        m_SummaryTable.addRowData(m_ColumnEntries);

        m_ColumnEntries[0] = Resource.getString("SUMMARY_HOT_SPARE_DRIVES");
        m_ColumnEntries[1] = Integer.toString(m_TotalHotSpares);
        m_SummaryTable.addRowData(m_ColumnEntries);

        m_ColumnEntries[0] = Resource.getString("SUMMARY_UNASSIGNED_DRIVES");
        m_ColumnEntries[1] = Integer.toString(m_RemainingUnassignedDrives);
        m_SummaryTable.addRowData(m_ColumnEntries);

        // Add heading data
        m_SummaryTable.getColHeader();

        // The full rendered text replaces m_SummarySection on every call; createSummaryView then
        // places it into the text area.
        m_SummarySection = m_SummaryTable.getTableData();
    }

    /**
     * Zeroes every running total that initializeDefaultSummaryInformation adds to, so each summary
     * starts from an empty count.
     */
    void resetValues()
    {
        m_TotalVolumeGroups = 0;
        m_TotalHotSpares = 0;
        m_RemainingUnassignedDrives = 0;
        m_TotalVolumes = 0;
        m_TotalConfiguredCapacity = 0L;
        m_TrayLossProtectionGroups = 0;
    }

    //-------------------------- Instance Variables --------------------------
    //
    private ButtonGroup m_ConfigurationTypeRadioButtonGroup             = new ButtonGroup();
    /**
     * This group holds only the four RAID buttons, so at most one RAID level is selected at a
     * time.
     */
    private ButtonGroup m_ConfigurationRAIDLevelRadioButtonGroup        = new ButtonGroup();

    private JRadioButton m_CustomizeRadioButton                         = new JRadioButton();
    /**
     * These buttons have package access, unlike the Customize button, so other classes in the
     * package can read or change them.
     */
    JRadioButton        m_DefaultRadioButton                            = new JRadioButton();
    JRadioButton        m_RAID5RadioButton                              = new JRadioButton();
    JRadioButton        m_RAID3RadioButton                              = new JRadioButton();
    JRadioButton        m_RAID1RadioButton                              = new JRadioButton();
    JRadioButton        m_RAID0RadioButton                              = new JRadioButton();

    /**
     * This field is null until populateChooseCardPanel creates it, so createSummaryView and
     * actionPerformed may only run after that call.
     */
    private JTextArea m_CandidateSummaryJTextArea;
    private QuickHelpButton             m_RAIDLevelQuickHelpButton;
    private QuickHelpButton             m_ProtectionQuickHelpButton;

    //Reference to parent
    private AutoConfigWizard            m_AutoConfigWizard;

    //Variables used for final summary
    private String                      m_SummarySection;
    /**
     * A two-cell buffer reused for every table row; each row overwrites both cells before or right
     * after it is added.
     */
    private String[]                    m_ColumnEntries;

    /**
     * Counts volume groups across all candidates that report tray loss protection; it is shown
     * against m_TotalVolumeGroups.
     */
    private int                         m_TrayLossProtectionGroups;

    private int                         m_TotalVolumeGroups;
    private int                         m_TotalVolumes;
    private int                         m_TotalHotSpares;
    private int                         m_RemainingUnassignedDrives;
    /**
     * A long sum of every volume group's capacity, as reported by the summaries, and formatted
     * with the GB unit label for display.
     */
    private long                        m_TotalConfiguredCapacity;
    /**
     * A new table is created each time a summary is built, and this field holds the most recent
     * one.
     */
    private TextTablePrinter            m_SummaryTable;
    private String                      m_TotalConfiguredCapacityString;
}
