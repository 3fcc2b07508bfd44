/*
 * Builds one wizard card where the user keeps the default automatic configuration, with a RAID
 * level of 5, 3, 1 or 0, or switches to a customized setup, and shows a text summary of the
 * candidates for the chosen level. The card reads its flags, candidate vectors and help broker
 * from the AutoConfigWizard passed to the constructor, and writes back whether the default
 * configuration is chosen. populateChooseCardPanel must run before any other method, because it
 * creates the summary text area and the column array that the rest use. A summary is built in
 * createSummaryView: the totals are reset and summed, the header rows are added, the total rows
 * are appended, and the text goes into the area.
 */
package zaltevo.v0960api00.sam.mixeddrive;

import zaltevo.v0960api00.shared.QuickHelpButton;
import zaltevo.v0960api00.shared.TextAreaNoEdit;
import zaltevo.v0960api00.shared.TextAreaNoFocus;
import zaltevo.v0960api00.shared.TextTablePrinter;
import zaltevo.v0960api00.symbol.AutoConfigCandidate;
import zaltevo.v0960api00.symbol.AutoConfigSummary;
import zaltevo.v0960api00.symbol.RAIDLevel;
import zaltevo.v0960api00.symbol.VolumeGroupSummary;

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
 * The card is its own ActionListener, so actionPerformed tells the buttons apart by comparing the
 * event source with these fields by identity.
 */
class AutoConfigChooseTypeCard extends JPanel implements
        ActionListener {
    /**
     * This button shares a group with the customize button, so selecting one deselects the other.
     */
    JRadioButton m_DefaultRadioButton = new JRadioButton();

    /**
     * The four RAID level buttons sit in a group of their own, apart from the default/customize
     * pair. Each gets this card as its listener in populateChooseCardPanel only when the wizard
     * flags allow its level.
     */
    JRadioButton m_RAID5RadioButton = new JRadioButton();

    JRadioButton m_RAID3RadioButton = new JRadioButton();

    JRadioButton m_RAID1RadioButton = new JRadioButton();

    JRadioButton m_RAID0RadioButton = new JRadioButton();

    private QuickHelpButton m_RAIDLevelQuickHelpButton;

    private QuickHelpButton m_ProtectionQuickHelpButton;

    private ButtonGroup m_ConfigurationTypeRadioButtonGroup = new ButtonGroup();

    private ButtonGroup m_ConfigurationRAIDLevelRadioButtonGroup = new ButtonGroup();

    /**
     * This area is created in populateChooseCardPanel, and both createSummaryView and
     * actionPerformed use it, so neither may run before that call.
     */
    private JTextArea m_CandidateSummaryJTextArea;

    /**
     * Holds the table text last built by populateSummaryTableContents, which createSummaryView
     * then copies into the text area.
     */
    private String m_SummarySection;

    /**
     * A two-cell row buffer, label then value, that is refilled before each addRowData call. It is
     * allocated in populateChooseCardPanel, so the summary methods depend on that call having run.
     */
    private String[] m_ColumnEntries;

    /**
     * The six totals from here to the capacity field are zeroed by resetValues and summed over one
     * candidate vector by initializeDefaultSummaryInformation, so they always hold the figures for
     * the level shown last.
     */
    private int m_TrayLossProtectionGroups;

    private int m_TotalVolumeGroups;

    private int m_TotalVolumes;

    private int m_TotalHotSpares;

    private int m_RemainingUnassignedDrives;

    /**
     * This is a long because it adds up the group capacities of every candidate, not one count.
     */
    private long m_TotalConfiguredCapacity;

    private JRadioButton m_CustomizeRadioButton = new JRadioButton();

    private AutoConfigWizard m_AutoConfigWizard;

    /**
     * A new table is built for each summary in initializeRAIDSummaryHeaderInformation, so rows
     * from a previously shown level never carry over.
     */
    private TextTablePrinter m_SummaryTable;

    /**
     * Creates an UI for Choose RAID level card.
     * 
     * @param w -
     *            auto config wizard instance.
     */
    AutoConfigChooseTypeCard(AutoConfigWizard w) {
        // The constructor only stores the wizard; no component is laid out until
        // populateChooseCardPanel runs.
        m_AutoConfigWizard = w;
    }

    /**
     * Populates the main Wizard view automatic configuration panel.
     * 
     * @exception none.
     * @return void.
     */
    void populateChooseCardPanel() {
        /**
         * Declared local variables. - fullInputPanel holds the message text
         * and the quick help buttons - mainPanel wraps the entire UI -
         * messageTextPanel holds the radio buttons and the summary view -
         * messageTextArea to hold the displayed text
         */
        JPanel fullInputPanel = new JPanel();
        JPanel mainPanel = new JPanel();
        JPanel messageTextPanel = new JPanel();

        // The intro text takes fullInputPanel's background colour so the read-only area blends
        // into the panel.
        TextAreaNoFocus messageTextArea = new TextAreaNoFocus(fullInputPanel
                .getBackground(), Resource
                .getString("CHOOSE_CONFIGURATION_CARD_TEXT"));

        setLayout(new BorderLayout());
        m_ColumnEntries = new String[2];
        mainPanel.setLayout(new BorderLayout());
        fullInputPanel.setLayout(new GridBagLayout());
        messageTextPanel.setLayout(new GridBagLayout());
        m_RAIDLevelQuickHelpButton = new QuickHelpButton(Resource
                .getString("QUICK_HELP_RAIDLEVEL_JBUTTON_LABEL"), "fa_raidlevel",
                m_AutoConfigWizard.m_HelpBroker);
        m_ProtectionQuickHelpButton = new QuickHelpButton(Resource
                        .getString("QUICK_HELP_PROTECTION_JBUTTON_LABEL"),
                        "fa_protectionattributes",
                        m_AutoConfigWizard.m_HelpBroker);

        // Rows 0 to 2 of fullInputPanel hold the intro text, which fills the full width, followed
        // by the two quick-help buttons anchored to the left.
        GridBagConstraints messageGBC = new GridBagConstraints();
        messageGBC.gridwidth = GridBagConstraints.REMAINDER;
        messageGBC.fill = GridBagConstraints.HORIZONTAL;
        messageGBC.gridx = 0;
        messageGBC.gridy = 0;
        messageGBC.weightx = 1.0;
        messageGBC.weighty = 0.0;
        messageGBC.insets = new Insets(0, 15, 0, 12);
        ((GridBagLayout) fullInputPanel.getLayout()).setConstraints(
                messageTextArea, messageGBC);
        fullInputPanel.add(messageTextArea);

        GridBagConstraints RaidLevelQuickHelpGBC = new GridBagConstraints();
        messageGBC = new GridBagConstraints();
        messageGBC.gridwidth = GridBagConstraints.REMAINDER;
        messageGBC.anchor = GridBagConstraints.WEST;
        messageGBC.gridx = 0;
        messageGBC.gridy = 1;
        messageGBC.weightx = 0.0;
        messageGBC.weighty = 0.0;
        messageGBC.insets = new Insets(5, 11, 0, 12);
        ((GridBagLayout) fullInputPanel.getLayout()).setConstraints(
                m_RAIDLevelQuickHelpButton, messageGBC);
        fullInputPanel.add(m_RAIDLevelQuickHelpButton);

        GridBagConstraints protectionQuickHelpGBC = new GridBagConstraints();
        messageGBC = new GridBagConstraints();
        messageGBC.gridwidth = GridBagConstraints.REMAINDER;
        messageGBC.anchor = GridBagConstraints.WEST;
        messageGBC.gridx = 0;
        messageGBC.gridy = 2;
        messageGBC.weightx = 0.0;
        messageGBC.weighty = 0.0;
        messageGBC.insets = new Insets(0, 11, 10, 12);
        ((GridBagLayout) fullInputPanel.getLayout()).setConstraints(
                m_ProtectionQuickHelpButton, messageGBC);
        fullInputPanel.add(m_ProtectionQuickHelpButton);
        // Placing the panel at NORTH keeps the intro and help buttons at their preferred height
        // above the choices.
        mainPanel.add(fullInputPanel, java.awt.BorderLayout.NORTH);

        // Both buttons go in one group so that choosing customize clears default and the reverse.
        m_ConfigurationTypeRadioButtonGroup.add(m_DefaultRadioButton);
        m_ConfigurationTypeRadioButtonGroup.add(m_CustomizeRadioButton);
        m_DefaultRadioButton.addActionListener(this);
        m_CustomizeRadioButton.addActionListener(this);

        m_DefaultRadioButton.setText(Resource
                .getString("DEFAULT_RADIO_BUTTON"));
        m_CustomizeRadioButton.setText(Resource
                .getString("CUSTOMIZE_RADIO_BUTTON"));
        m_DefaultRadioButton.setMnemonic(Resource
                .getChar("DEFAULT_RADIO_BUTTON_MNEMONIC"));
        m_CustomizeRadioButton.setMnemonic(Resource
                .getChar("CUSTOMIZE_RADIO_BUTTON_MNEMONIC"));

        // Set the general information constraints
        messageGBC = new GridBagConstraints();
        // The row numbers continue from 3 although this is a different panel. GridBagLayout gives
        // empty rows no height, so the numbers only fix the order.
        messageGBC.gridwidth = GridBagConstraints.REMAINDER;
        messageGBC.anchor = GridBagConstraints.WEST;
        messageGBC.gridx = 0;
        messageGBC.gridy = 3;
        messageGBC.weightx = 1.0;
        messageGBC.weighty = 0.0;
        messageGBC.insets = new Insets(0, 12, 0, 12);
        ((GridBagLayout) messageTextPanel.getLayout()).setConstraints(
                m_DefaultRadioButton, messageGBC);
        messageTextPanel.add(m_DefaultRadioButton);
        // Default starts selected and the wizard flag is set to match. Both are undone further
        // down when no RAID level ends up selected.
        m_DefaultRadioButton.setSelected(true);
        m_AutoConfigWizard.m_IsThisDefaultConfiguration = true;

        messageGBC = new GridBagConstraints();
        messageGBC.gridwidth = GridBagConstraints.REMAINDER;
        messageGBC.anchor = GridBagConstraints.WEST;
        messageGBC.gridx = 0;
        messageGBC.gridy = 4;
        messageGBC.weightx = 1.0;
        messageGBC.weighty = 0.0;
        // The 25-pixel left inset, against 12 for the default and customize buttons, indents the
        // level choices under the default option.
        messageGBC.insets = new Insets(0, 25, 0, 12);
        ((GridBagLayout) messageTextPanel.getLayout()).setConstraints(
                m_RAID5RadioButton, messageGBC);
        messageTextPanel.add(m_RAID5RadioButton);

        messageGBC = new GridBagConstraints();
        messageGBC.gridwidth = GridBagConstraints.REMAINDER;
        messageGBC.anchor = GridBagConstraints.WEST;
        messageGBC.weightx = 1.0;
        messageGBC.weighty = 0.0;
        messageGBC.gridx = 0;
        messageGBC.gridy = 5;
        messageGBC.insets = new Insets(0, 25, 0, 12);
        ((GridBagLayout) messageTextPanel.getLayout()).setConstraints(
                m_RAID3RadioButton, messageGBC);
        messageTextPanel.add(m_RAID3RadioButton);

        messageGBC = new GridBagConstraints();
        messageGBC.gridwidth = GridBagConstraints.REMAINDER;
        messageGBC.anchor = GridBagConstraints.WEST;
        messageGBC.gridx = 0;
        messageGBC.gridy = 6;
        messageGBC.weightx = 1.0;
        messageGBC.weighty = 0.0;
        messageGBC.insets = new Insets(0, 25, 0, 12);
        ((GridBagLayout) messageTextPanel.getLayout()).setConstraints(
                m_RAID1RadioButton, messageGBC);
        messageTextPanel.add(m_RAID1RadioButton);

        messageGBC = new GridBagConstraints();
        messageGBC.gridwidth = GridBagConstraints.REMAINDER;
        messageGBC.anchor = GridBagConstraints.WEST;
        messageGBC.gridx = 0;
        messageGBC.gridy = 7;
        messageGBC.weightx = 1.0;
        messageGBC.weighty = 0.0;
        messageGBC.insets = new Insets(0, 25, 0, 12);
        ((GridBagLayout) messageTextPanel.getLayout()).setConstraints(
                m_RAID0RadioButton, messageGBC);
        messageTextPanel.add(m_RAID0RadioButton);

        m_RAID5RadioButton.setText(Resource
                .getString("AUTO_CONFIG_RAID_5_RADIO_BUTTON"));
        m_RAID5RadioButton.setMnemonic(Resource
                .getChar("AUTO_CONFIG_RAID_5_RADIO_BUTTON_MNEMONIC"));
        m_ConfigurationRAIDLevelRadioButtonGroup.add(m_RAID5RadioButton);

        m_RAID3RadioButton.setText(Resource
                .getString("AUTO_CONFIG_RAID_3_RADIO_BUTTON"));
        m_RAID3RadioButton.setMnemonic(Resource
                .getChar("AUTO_CONFIG_RAID_3_RADIO_BUTTON_MNEMONIC"));
        m_ConfigurationRAIDLevelRadioButtonGroup.add(m_RAID3RadioButton);

        m_RAID1RadioButton.setText(Resource
                .getString("AUTO_CONFIG_RAID_1_RADIO_BUTTON"));
        m_RAID1RadioButton.setMnemonic(Resource
                .getChar("AUTO_CONFIG_RAID_1_RADIO_BUTTON_MNEMONIC"));
        m_ConfigurationRAIDLevelRadioButtonGroup.add(m_RAID1RadioButton);

        m_RAID0RadioButton.setText(Resource
                .getString("AUTO_CONFIG_RAID_0_RADIO_BUTTON"));
        m_RAID0RadioButton.setMnemonic(Resource
                .getChar("AUTO_CONFIG_RAID_0_RADIO_BUTTON_MNEMONIC"));
        m_ConfigurationRAIDLevelRadioButtonGroup.add(m_RAID0RadioButton);

        // Line wrap is off so long table rows keep their columns intact and scroll sideways
        // instead of breaking.
        m_CandidateSummaryJTextArea = new TextAreaNoEdit();
        m_CandidateSummaryJTextArea.setLineWrap(false);
        m_CandidateSummaryJTextArea.setBackground(UIManager
                .getColor("window"));
        m_CandidateSummaryJTextArea.setBorder(BorderFactory
                .createEmptyBorder(10, 0, 0, 0));
        m_CandidateSummaryJTextArea.setForeground(UIManager
                .getColor("textText"));
        // A monospaced font lets the columns of the text table line up character for character.
        m_CandidateSummaryJTextArea.setFont(new Font("Monospaced", Font.PLAIN, 12));

        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        // The preferred size equals the 550 by 185 minimum, so the summary keeps a fixed height
        // and scrolls, while the horizontal fill lets it widen with the panel.
        JScrollPane jSP = new JScrollPane(m_CandidateSummaryJTextArea);
        jSP.setMinimumSize(new Dimension(550,185));
        jSP.setPreferredSize(jSP.getMinimumSize());
        messageGBC = new GridBagConstraints();
        messageGBC.gridwidth = GridBagConstraints.REMAINDER;
        messageGBC.anchor = GridBagConstraints.WEST;
        messageGBC.fill = GridBagConstraints.HORIZONTAL;
        messageGBC.gridx = 0;
        messageGBC.gridy = 8;
        messageGBC.weightx = 1.0;
        messageGBC.weighty = 0.0;
        messageGBC.insets = new Insets(5, 25, 0, 25);
        ((GridBagLayout) messageTextPanel.getLayout()).setConstraints(jSP,
                messageGBC);
        messageTextPanel.add(jSP);

        messageGBC = new GridBagConstraints();
        messageGBC.gridwidth = GridBagConstraints.REMAINDER;
        messageGBC.anchor = GridBagConstraints.WEST;
        messageGBC.gridx = 0;
        messageGBC.gridy = 9;
        messageGBC.weightx = 1.0;
        messageGBC.weighty = 0.0;
        messageGBC.insets = new Insets(5, 12, 0, 12);
        ((GridBagLayout) messageTextPanel.getLayout()).setConstraints(
                m_CustomizeRadioButton, messageGBC);
        // Customize sits at row 9, below the summary, and returns to the 12-pixel inset of the
        // default button.
        messageTextPanel.add(m_CustomizeRadioButton);

        mainPanel.add(messageTextPanel, java.awt.BorderLayout.CENTER);

        // Initialize the RAID levels based on the parent selection

        if (m_AutoConfigWizard.m_AreAllRAIDLevelsConfigurable) {
            // With every level allowed, RAID 5 is the first choice and its summary is built at
            // once. RAID 3 is enabled but not selected.
            m_RAID5RadioButton.setEnabled(true);
            m_RAID5RadioButton.addActionListener(this);
            m_RAID5RadioButton.setSelected(true);
            m_RAID3RadioButton.addActionListener(this);
            m_RAID3RadioButton.setEnabled(true);
            RAIDLevel tmpRAIDLevel = new RAIDLevel(5);
            createSummaryView(m_AutoConfigWizard.m_DefaultRAID5SummaryVector,
                    tmpRAIDLevel);
        } else {
            // Otherwise RAID 5 and RAID 3 stay disabled and never receive a listener, so they
            // cannot reach actionPerformed.
            m_RAID5RadioButton.setEnabled(false);
            m_RAID3RadioButton.setEnabled(false);
        }

        if (!m_AutoConfigWizard.m_AreAllRAIDLevelsConfigurable
                && !m_AutoConfigWizard.m_IsRAID1Configurable) {
            // RAID 1 is disabled only when neither the all-levels flag nor its own flag is set.
            // The same rule applies to RAID 0 below.
            m_RAID1RadioButton.setEnabled(false);
        } else {
            m_RAID1RadioButton.addActionListener(this);
            m_RAID1RadioButton.setEnabled(true);
        }

        if (!m_AutoConfigWizard.m_AreAllRAIDLevelsConfigurable
                && !m_AutoConfigWizard.m_IsRAID0Configurable) {
            m_RAID0RadioButton.setEnabled(false);
        } else {
            m_RAID0RadioButton.addActionListener(this);
            m_RAID0RadioButton.setEnabled(true);
        }

        // The fallback order is 5, then 1, then 0, and each later check acts only if no earlier
        // level was selected. For example, with only m_IsRAID0Configurable true, RAID 5, 3 and 1
        // are disabled, this check is skipped, and the next one selects RAID 0 and builds its
        // summary from m_DefaultRAID0SummaryVector.
        if (!m_RAID5RadioButton.isSelected() && m_RAID1RadioButton.isEnabled()) {
            m_RAID1RadioButton.setSelected(true);
            RAIDLevel tmpRAIDLevel = new RAIDLevel(1);
            createSummaryView(m_AutoConfigWizard.m_DefaultRAID1SummaryVector,
                    tmpRAIDLevel);
        }

        if (!m_RAID5RadioButton.isSelected()
                && !m_RAID1RadioButton.isSelected()
                && m_RAID0RadioButton.isEnabled()) {
            m_RAID0RadioButton.setSelected(true);
            RAIDLevel tmpRAIDLevel = new RAIDLevel(0);
            createSummaryView(m_AutoConfigWizard.m_DefaultRAID0SummaryVector,
                    tmpRAIDLevel);
        }

        if (!m_RAID5RadioButton.isSelected()
                && !m_RAID1RadioButton.isSelected()
                && !m_RAID0RadioButton.isSelected()) {
            // With no level selected, the default configuration cannot be used. The wizard flag is
            // cleared and the summary area is disabled, and it stays empty because
            // createSummaryView never ran.
            m_DefaultRadioButton.setSelected(false);
            m_AutoConfigWizard.m_IsThisDefaultConfiguration = false;
            m_CandidateSummaryJTextArea.setEnabled(false);
        }
        // NORTH keeps the whole card at its preferred height rather than stretching it over the
        // wizard's space.
        add(mainPanel, java.awt.BorderLayout.NORTH);
    }

    /**
     * Handles the action events fired by the radio buttons of this card.
     * 
     * @param e -
     *            the event information
     */
    public void actionPerformed(ActionEvent e) {
        // Exactly one branch runs for each event, chosen by comparing the source with each button
        // field by identity.
        Object object = e.getSource();
        RAIDLevel tmpRAIDLevel;

        if (object == m_DefaultRadioButton) {
            // Going back to default re-enables the summary, which still shows the last summary
            // built; no level is reselected and nothing is rebuilt. The buttons are re-enabled in
            // a cascade: all four when every level is allowed, RAID 1 and 0 when only RAID 1 is,
            // and RAID 0 alone when only RAID 0 is.
            m_CandidateSummaryJTextArea.setEnabled(true);
            m_AutoConfigWizard.m_IsThisDefaultConfiguration = true;
            if (m_AutoConfigWizard.m_AreAllRAIDLevelsConfigurable) {
                m_RAID5RadioButton.setEnabled(true);
                m_RAID3RadioButton.setEnabled(true);
                m_RAID1RadioButton.setEnabled(true);
                m_RAID0RadioButton.setEnabled(true);
            } else if (m_AutoConfigWizard.m_IsRAID1Configurable) {
                m_RAID1RadioButton.setEnabled(true);
                m_RAID0RadioButton.setEnabled(true);
            } else if (m_AutoConfigWizard.m_IsRAID0Configurable) {
                m_RAID0RadioButton.setEnabled(true);
            }
        } else if (object == m_CustomizeRadioButton) {
            // Customize clears the flag and disables the summary and all four level buttons. The
            // selection inside the level group is kept, so returning to default shows the same
            // level again.
            m_AutoConfigWizard.m_IsThisDefaultConfiguration = false;
            m_CandidateSummaryJTextArea.setEnabled(false);
            m_RAID5RadioButton.setEnabled(false);
            m_RAID3RadioButton.setEnabled(false);
            m_RAID1RadioButton.setEnabled(false);
            m_RAID0RadioButton.setEnabled(false);
        } else if (object == m_RAID5RadioButton) {
            // Each level button rebuilds the summary from the matching wizard vector. The
            // RAIDLevel carries the plain level number that the switch in
            // initializeRAIDSummaryHeaderInformation tests.
            tmpRAIDLevel = new RAIDLevel(5);
            createSummaryView(m_AutoConfigWizard.m_DefaultRAID5SummaryVector,
                    tmpRAIDLevel);
        } else if (object == m_RAID3RadioButton) {
            tmpRAIDLevel = new RAIDLevel(3);
            createSummaryView(m_AutoConfigWizard.m_DefaultRAID3SummaryVector,
                    tmpRAIDLevel);
        } else if (object == m_RAID1RadioButton) {
            tmpRAIDLevel = new RAIDLevel(1);
            createSummaryView(m_AutoConfigWizard.m_DefaultRAID1SummaryVector,
                    tmpRAIDLevel);
        } else if (object == m_RAID0RadioButton) {
            tmpRAIDLevel = new RAIDLevel(0);
            createSummaryView(m_AutoConfigWizard.m_DefaultRAID0SummaryVector,
                    tmpRAIDLevel);
        }
    }

    /**
     * Creates the formatted summary view for the summary information page.
     * 
     * @param CandidateVector -
     *            Candidate array list.
     * @param raidLevel -
     *            RAID level.
     * @exception none.
     * @return void.
     */
    void createSummaryView(Vector CandidateVector, RAIDLevel raidLevel) {

        // The totals must be computed first, because populateSummaryTableContents, called at the
        // end of the header step, reads them.
        initializeDefaultSummaryInformation(CandidateVector);

        initializeRAIDSummaryHeaderInformation(raidLevel);

        m_CandidateSummaryJTextArea.setText(m_SummarySection);
        // Moving the caret to 0 makes the scroll pane show the top of the new text instead of
        // keeping the old scroll position.
        m_CandidateSummaryJTextArea.setCaretPosition(0);
        return;
    }

    /**
     * Set initial values of default array list candidates
     * 
     * @param CandidateVector -
     *            Candidate array list.
     * @exception none.
     * @return void.
     */
    void initializeDefaultSummaryInformation(Vector CandidateVector) {

        int i;
        int j;
        AutoConfigSummary summary;
        AutoConfigCandidate candidate;
        VolumeGroupSummary[] volumeGroupSummary;

        // The totals are zeroed first; without this, the totals of the previously shown level
        // would be added to the new ones.
        resetValues();

        // Every element must be an AutoConfigCandidate or the cast throws ClassCastException. An
        // empty vector leaves all totals at zero, so the table shows zeros, and a null vector
        // throws NullPointerException at size().
        for (i = 0; i < CandidateVector.size(); i++) {
            candidate = (AutoConfigCandidate) CandidateVector.elementAt(i);
            summary = candidate.getAutoConfigSummary();
            // The volume group total comes from each summary's own count, while the volume,
            // capacity and tray-loss figures come from walking the group array.
            m_TotalVolumeGroups += summary.getTotalVolumeGroups();
            m_TotalHotSpares += summary.getHotSpareCount();
            m_RemainingUnassignedDrives += summary.getUnassignedCount();

            /**
             * Set the appropriate summary data for each volume group assigned
             * to this allocation. Move the data to the global placeholders for
             * the overall summary section display.
             */
            volumeGroupSummary = summary.getVolumeGroupSummary();
            // For example, take two candidates. The first has groups of 2 and 3 volumes, with
            // capacities 100 and 200, and one of them has tray-loss protection. The second has one
            // protected group of 1 volume with capacity 50. The result is 6 volumes, capacity 350
            // and 2 tray-loss groups.
            for (j = 0; j < volumeGroupSummary.length; j++) {
                m_TotalVolumes += volumeGroupSummary[j].getVolumeCount();
                m_TotalConfiguredCapacity += volumeGroupSummary[j]
                        .getVolumeGroupCapacity();

                if (volumeGroupSummary[j].getTrayLossProtection())
                    m_TrayLossProtectionGroups += 1;
            }
        }
    }

    /**
     * Create a summary view of default array list candidates
     * 
     * @param raidLevel -
     *            RAID level.
     * @exception none.
     * @return void.
     */
    void initializeRAIDSummaryHeaderInformation(RAIDLevel raidLevel) {
        // Both cells are blanked before the table is constructed from the array. Its maximum
        // column widths come from the wizard constant, and two spaces separate the columns.
        m_ColumnEntries[0] = " "; //$NON-NLS-1$
        m_ColumnEntries[1] = " "; //$NON-NLS-1$
        m_SummaryTable = new TextTablePrinter(m_ColumnEntries);
        m_SummaryTable
                .setMaxColWidths(AutoConfigWizard.VIEW_MAX_COLUMN_WIDTH);
        m_SummaryTable.setInterColSpaces(2);

        // Each level adds three rows: the title with its second cell still blank, a blank spacer
        // row, then the protection label with the level's description. RAID 5 and RAID 3 share the
        // same description. A value other than 5, 3, 1 or 0 adds no header rows, but the total
        // rows are still appended below.
        switch (raidLevel.getValue()) {
        case 5:
            m_ColumnEntries[0] = Resource.getString("RAID5_CONFIG_SUMMARY");
            m_SummaryTable.addRowData(m_ColumnEntries);
            m_ColumnEntries[0] = " "; //$NON-NLS-1$
            m_SummaryTable.addRowData(m_ColumnEntries);
            m_ColumnEntries[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
            m_ColumnEntries[1] = Resource
                    .getString("RAID5_RAID3_PROTECTION_DESCRIPTION"); //$NON-NLS-1$
            m_SummaryTable.addRowData(m_ColumnEntries);
            break;
        case 3:
            m_ColumnEntries[0] = Resource.getString("RAID3_CONFIG_SUMMARY");
            m_SummaryTable.addRowData(m_ColumnEntries);
            m_ColumnEntries[0] = " "; //$NON-NLS-1$
            m_SummaryTable.addRowData(m_ColumnEntries);
            m_ColumnEntries[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
            m_ColumnEntries[1] = Resource
                    .getString("RAID5_RAID3_PROTECTION_DESCRIPTION"); //$NON-NLS-1$
            m_SummaryTable.addRowData(m_ColumnEntries);
            break;
        case 1:
            m_ColumnEntries[0] = Resource.getString("RAID1_CONFIG_SUMMARY");
            m_SummaryTable.addRowData(m_ColumnEntries);
            m_ColumnEntries[0] = " "; //$NON-NLS-1$
            m_SummaryTable.addRowData(m_ColumnEntries);
            m_ColumnEntries[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
            m_ColumnEntries[1] = Resource
                    .getString("RAID1_PROTECTION_DESCRIPTION"); //$NON-NLS-1$
            m_SummaryTable.addRowData(m_ColumnEntries);
            break;
        case 0:
            m_ColumnEntries[0] = Resource.getString("RAID0_CONFIG_SUMMARY");
            m_SummaryTable.addRowData(m_ColumnEntries);
            m_ColumnEntries[0] = " "; //$NON-NLS-1$
            m_SummaryTable.addRowData(m_ColumnEntries);
            m_ColumnEntries[0] = Resource.getString("SUMMARY_DATA_PROTECTION");
            m_ColumnEntries[1] = Resource
                    .getString("RAID0_PROTECTION_DESCRIPTION"); //$NON-NLS-1$
            m_SummaryTable.addRowData(m_ColumnEntries);
            break;
        }

        // This call appends the total rows and stores the finished text, so it must come after the
        // header rows to place the totals beneath them.
        populateSummaryTableContents();

    }

    /**
     * Populates the summary information text area.
     * 
     * @return None.
     */
    void populateSummaryTableContents() {
        // The tray-loss count and the total group count are passed as strings, in that order, as
        // arguments 0 and 1 of the resource's MessageFormat pattern. With the earlier example, the
        // arguments would be "2" and the total from the summaries.
        Object[] ProtectionArguments = new Object[2];
        ProtectionArguments[0] = Integer.toString(m_TrayLossProtectionGroups);
        ProtectionArguments[1] = Integer.toString(m_TotalVolumeGroups);
        m_ColumnEntries[0] = Resource.getString("SUMMARY_TRAY_LOSS_PROTECTION");
        m_ColumnEntries[1] = MessageFormat.format((Resource
                .getString("TRAY_LOSS_PROTECTION_RESULTS")),
                ProtectionArguments);
        m_SummaryTable.addRowData(m_ColumnEntries);
        // Every remaining row sets both cells, so no value from an earlier row leaks into a later
        // one. The rows follow in the order groups, volumes, capacity, hot spares, unassigned
        // drives.
        m_ColumnEntries[0] = Resource.getString("SUMMARY_TOTAL_VOLUME_GROUPS");
        m_ColumnEntries[1] = Integer.toString(m_TotalVolumeGroups);
        m_SummaryTable.addRowData(m_ColumnEntries);
        m_ColumnEntries[0] = Resource.getString("SUMMARY_TOTAL_VOLUMES");
        m_ColumnEntries[1] = Integer.toString(m_TotalVolumes);
        m_SummaryTable.addRowData(m_ColumnEntries);
        m_ColumnEntries[0] = Resource
                .getString("SUMMARY_TOTAL_CONFIGURED_CAPACITY");
        // The summed capacity is turned into text by Resource.createCapacityString, together with
        // the GB unit label.
        m_ColumnEntries[1] = Resource.createCapacityString(
                m_TotalConfiguredCapacity, Resource
                        .getString("CAPACITY_UNITS_GB"));
        m_SummaryTable.addRowData(m_ColumnEntries);
        m_ColumnEntries[0] = Resource.getString("SUMMARY_HOT_SPARE_DRIVES");
        m_ColumnEntries[1] = Integer.toString(m_TotalHotSpares);
        m_SummaryTable.addRowData(m_ColumnEntries);
        m_ColumnEntries[0] = Resource.getString("SUMMARY_UNASSIGNED_DRIVES");
        m_ColumnEntries[1] = Integer.toString(m_RemainingUnassignedDrives);
        m_SummaryTable.addRowData(m_ColumnEntries);
        m_SummaryTable.getColHeader();
        // The text is only stored here; createSummaryView copies it into the text area.
        m_SummarySection = m_SummaryTable.getTableData();
    }

    /**
     * Reset the global recap data values to 0.
     * 
     * @param -None.
     * @return -None.
     * @exception -None.
     */
    void resetValues() {

        // Zeros all six totals; within this class it is called only at the start of
        // initializeDefaultSummaryInformation.
        m_TotalVolumeGroups = 0;
        m_TotalHotSpares = 0;
        m_RemainingUnassignedDrives = 0;
        m_TotalVolumes = 0;
        m_TotalConfiguredCapacity = 0;
        m_TrayLossProtectionGroups = 0;
    }
}
