/*
 * Shows the wizard step where the user decides whether the new host shares access with a host
 * group, either No, or Yes with a new group name or an existing group chosen from a combo box. The
 * groups, the hosts in each group and the host type names all come from the StorageArrayInfo
 * stored in the wizard map under "Storage Array Info". This panel is the single ActionListener for
 * all four radio buttons and the combo box. For each event it enables or disables the dependent
 * controls, refills the hosts table for the chosen group, and recomputes validity through
 * isCardDataValid and setDataValid. Typing in the name field triggers the same check. updateModel
 * writes the "Host Group" and "New Host Group" entries back into the shared map. The constructor
 * has to build the components before it attaches listeners and calls doClick, because those clicks
 * set the starting state by running through actionPerformed.
 */
package zaltevo.v0917api17.sam.hostwizard;

import zaltevo.v0917api17.sam.jal.ClusterInfo;
import zaltevo.v0917api17.sam.jal.HostInfo;
import zaltevo.v0917api17.sam.jal.HostPortInfo;
import zaltevo.v0917api17.sam.jal.StorageArrayInfo;
import zaltevo.v0917api17.shared.FixedLengthDocument;
import zaltevo.v0917api17.shared.SimpleSortableJTable;
import zaltevo.v0917api17.shared.wizard.ModelContentPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * * The Host Definition Wizard card used to display host group information. * *
 *
 */
public class HostGroupContentPanel extends ModelContentPanel implements ActionListener {

    /**
     * Minimum width in pixels for the name field; the height stays the field's preferred height.
     */
    private static final int HOST_GROUP_NAME_FIELD_WIDTH = 200;
    /**
     * The combo box gets a fixed preferred size of 250 by 25 pixels, and its drop-down shows at
     * most 6 rows before it scrolls.
     */
    private static final int COMBO_BOX_WIDTH = 250;
    private static final int COMBO_BOX_HEIGHT = 25;
    private static final int MAX_COMBO_ROWS = 6;

    /**
     * Read once from the wizard map in the constructor. It must be set before createComponents,
     * because populateHostGroupComboBox reads the group list from it.
     */
    private StorageArrayInfo m_StorageArrayInfo;

    /**
     * The group to preselect; when null, the card starts on the No option.
     */
    private ClusterInfo m_DefaultClusterInfo;

    /**
     * The top-level choice; one ButtonGroup makes these two exclusive.
     */
    private JRadioButton m_NoRadioButton;
    private JRadioButton m_YesRadioButton;

    /**
     * The nested choice under Yes, kept in a separate ButtonGroup so that picking No or Yes does
     * not clear it.
     */
    private JRadioButton m_NewRadioButton;
    private JRadioButton m_ExistingRadioButton;

    private JTextField m_HostGroupNameTextField;

    private JComboBox m_HostGroupComboBox;

    /**
     * Lists the hosts of the selected existing group. It is emptied and disabled whenever no real
     * group is selected.
     */
    SimpleSortableJTable m_HostsTable;

    /**
     * * Create a host group panel. * * @param wifHashtable the map * used to store data for the wizard steps * * @param defaultClusterInfo the host group to preselect, or null for none * * @param theme Look and Feel theme specified through the * Swing's UIManager
     */
    public HostGroupContentPanel(Map wifHashtable, ClusterInfo defaultClusterInfo, boolean theme) {
        super(wifHashtable, theme);

        // Fetched before createComponents, which fills the combo box from it.
        m_StorageArrayInfo = (StorageArrayInfo) wifHashtable.get("Storage Array Info");
        m_DefaultClusterInfo = defaultClusterInfo;

        // Create the components
        setLayout(new GridBagLayout());
        setOpaque(false);
        createComponents();

        // Listeners are added only after createComponents, so the default selection that
        // populateHostGroupComboBox set earlier raises no event here.
        m_NoRadioButton.addActionListener(this);
        m_YesRadioButton.addActionListener(this);
        m_NewRadioButton.addActionListener(this);
        m_ExistingRadioButton.addActionListener(this);
        m_HostGroupComboBox.addActionListener(this);

        // Revalidate the card whenever the user types in the
        // "New Host Group Name" field.
        m_HostGroupNameTextField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent event) {
                // keyReleased is used because the document already contains the typed character by
                // then; typing fires no action event, so this is the only revalidation path for
                // the name field.
                setDataValid(isCardDataValid());
            }
        });

        // Select the first row when the table gains focus.
        m_HostsTable.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent event) {
                // Row 0 is selected only when nothing is selected yet and the table has rows. On
                // an empty table, setRowSelectionInterval(0, 0) would throw an
                // IllegalArgumentException.
                if (m_HostsTable.getSelectedRowCount() == 0 && m_HostsTable.getModel().getRowCount() > 0) {
                    m_HostsTable.setRowSelectionInterval(0, 0);
                }
            }
        });

        // doClick fires actionPerformed synchronously. With a default group, the Yes click enables
        // the nested options and the name field, because New is preselected. The Existing click
        // then switches to the combo box, which already shows the default group, and fills the
        // table. Without a default group, the No click disables everything below it.
        if (m_DefaultClusterInfo != null) {
            setFocusedComponent(m_YesRadioButton);
            m_YesRadioButton.doClick();
            m_ExistingRadioButton.doClick();
        } else {
            setFocusedComponent(m_NoRadioButton);
            m_NoRadioButton.doClick();
        }
    }

    /**
     * * Check if the data that the user entered in the panel is valid, and * appropriate values have been selected or entered. * * @return true if the data is valid
     */
    public boolean isCardDataValid() {

        // No is always valid. New needs a name that is not blank after trimming, so "  " trims to
        // length 0 and is invalid. Otherwise Existing must be selected, because New and Existing
        // always hold one selection, and index 0 is the placeholder entry.
        if (m_NoRadioButton.isSelected()) {
            return true;
        } else if (m_NewRadioButton.isSelected()) {
            return m_HostGroupNameTextField.getText().trim().length() > 0;
        } else {
            return m_HostGroupComboBox.getSelectedIndex() != 0;
        }
    }

    /**
     * * Copy the new data that the user entered in the the panel's fields * into the wizard model object. * * @param validate true indicates that the wizard's model object * should be validated to ensure that all required data is present * * @return true if the data is valid
     */
    public boolean updateModel(boolean validate) {

        // When validate is false, the check is skipped and the fields are copied as they stand, so
        // the method returns true.
        boolean valid = !validate || isCardDataValid();

        if (valid) {
            // With Yes selected, New stores the trimmed name with the flag true, and Existing
            // stores the selected combo label with the flag false.
            if (m_YesRadioButton.isSelected()) {
                if (m_NewRadioButton.isSelected()) {
                    getModel().put("Host Group", m_HostGroupNameTextField.getText().trim());
                    getModel().put("New Host Group", new Boolean(true));
                } else {
                    getModel().put("Host Group", m_HostGroupComboBox.getSelectedObjects()[0]);
                    getModel().put("New Host Group", new Boolean(false));
                }
            } else {
                // With No selected, any group stored by an earlier pass is removed so it cannot
                // remain in the map; the flag is always reset to false.
                if (getModel().containsKey("Host Group")) {
                    getModel().remove("Host Group");
                }
                getModel().put("New Host Group", new Boolean(false));
            }
        }

        return valid;
    }

    /**
     * * Invoked when an action occurs. * * @param event the action event
     */
    public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();

        // The nested selection is only disabled, not changed, so clicking Yes again restores
        // whichever of New or Existing was chosen before.
        if (source == m_NoRadioButton) {
            m_NewRadioButton.setEnabled(false);
            m_ExistingRadioButton.setEnabled(false);
            m_HostGroupNameTextField.setEnabled(false);
            m_HostGroupComboBox.setEnabled(false);
            m_HostsTable.setData(null);
            m_HostsTable.setEnabled(false);
        } else if (source == m_YesRadioButton) {
            m_NewRadioButton.setEnabled(true);
            m_ExistingRadioButton.setEnabled(true);

            // Follows the nested choice that is still selected from before: New puts focus in the
            // name field, and Existing re-enables the combo box and reloads the table.
            if (m_NewRadioButton.isSelected()) {
                m_HostGroupNameTextField.setEnabled(true);
                m_HostGroupNameTextField.requestFocus();
            } else {
                m_HostGroupComboBox.setEnabled(true);
                m_HostGroupComboBox.requestFocus();
                setHostsInTable();
            }
        } else if (source == m_NewRadioButton) {
            m_HostGroupNameTextField.setEnabled(true);
            m_HostGroupComboBox.setEnabled(false);
            m_HostsTable.setData(null);
            m_HostsTable.setEnabled(false);
            m_HostGroupNameTextField.requestFocus();
        } else if (source == m_ExistingRadioButton) {
            m_HostGroupNameTextField.setEnabled(false);
            m_HostGroupComboBox.setEnabled(true);
            m_HostGroupComboBox.requestFocus();
            setHostsInTable();
        } else if (source == m_HostGroupComboBox) {
            setHostsInTable();
        }

        // Every branch ends here, so the wizard's valid state always matches the current controls.
        setDataValid(isCardDataValid());
    }

    /**
     * * Creates the host group panel's components.
     */
    private void createComponents() {

        // Panel label
        JLabel topInstructionsLabel = new JLabel();
        topInstructionsLabel.setEnabled(false);
        topInstructionsLabel.setOpaque(false);
        topInstructionsLabel.setText(Resource.getString("SPECIFY_HOST_GROUP_TEXT"));
        GridBagConstraints topInstructionsLabelConstraints = new GridBagConstraints();
        topInstructionsLabelConstraints.gridx = 0;
        topInstructionsLabelConstraints.gridy = 0;
        topInstructionsLabelConstraints.weightx = 1.0;
        topInstructionsLabelConstraints.weighty = 0;
        topInstructionsLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
        topInstructionsLabelConstraints.fill = GridBagConstraints.BOTH;
        topInstructionsLabelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        add(topInstructionsLabel, topInstructionsLabelConstraints);

        JLabel shareAccessLabel = new JLabel(Resource.getString("SHARE_ACCESS_LABEL_TEXT"));
        GridBagConstraints shareAccessLabelConstraints = new GridBagConstraints();
        shareAccessLabelConstraints.gridx = 0;
        shareAccessLabelConstraints.gridy = 1;
        shareAccessLabelConstraints.weightx = 1.0;
        shareAccessLabelConstraints.weighty = 0;
        shareAccessLabelConstraints.anchor = GridBagConstraints.WEST;
        shareAccessLabelConstraints.fill = GridBagConstraints.NONE;
        shareAccessLabelConstraints.insets = new Insets(12, 0, 0, 0);
        add(shareAccessLabel, shareAccessLabelConstraints);

        // Panel radio buttons
        m_NoRadioButton = new JRadioButton(Resource.getString("NO_SHARE_ACCESS_LABEL_TEXT"));
        m_NoRadioButton.setMnemonic(Resource.getChar("NO_SHARE_ACCESS_LABEL_MNEMONIC"));
        m_NoRadioButton.setOpaque(false);
        GridBagConstraints noRadioButtonConstraints = new GridBagConstraints();
        noRadioButtonConstraints.gridx = 0;
        noRadioButtonConstraints.gridy = 2;
        noRadioButtonConstraints.weightx = 1.0;
        noRadioButtonConstraints.weighty = 0;
        noRadioButtonConstraints.anchor = GridBagConstraints.WEST;
        noRadioButtonConstraints.fill = GridBagConstraints.NONE;
        noRadioButtonConstraints.insets = new Insets(12, 0, 0, 0);
        add(m_NoRadioButton, noRadioButtonConstraints);

        m_YesRadioButton = new JRadioButton(Resource.getString("YES_SHARE_ACCESS_LABEL_TEXT"));
        m_YesRadioButton.setMnemonic(Resource.getChar("YES_SHARE_ACCESS_LABEL_MNEMONIC"));
        m_YesRadioButton.setOpaque(false);
        GridBagConstraints yesRadioButtonConstraints = new GridBagConstraints();
        yesRadioButtonConstraints.gridx = 0;
        yesRadioButtonConstraints.gridy = 3;
        yesRadioButtonConstraints.weightx = 1.0;
        yesRadioButtonConstraints.weighty = 0;
        yesRadioButtonConstraints.anchor = GridBagConstraints.WEST;
        yesRadioButtonConstraints.fill = GridBagConstraints.NONE;
        yesRadioButtonConstraints.insets = new Insets(0, 0, 0, 0);
        add(m_YesRadioButton, yesRadioButtonConstraints);

        // Only the No and Yes buttons share this group; the nested pair gets its own group in
        // createYesPanel.
        ButtonGroup radioButtonGroup = new ButtonGroup();
        radioButtonGroup.add(m_NoRadioButton);
        radioButtonGroup.add(m_YesRadioButton);

        JPanel yesPanel = createYesPanel();
        GridBagConstraints yesPanelConstraints = new GridBagConstraints();
        yesPanelConstraints.gridx = 0;
        yesPanelConstraints.gridy = 4;
        yesPanelConstraints.weightx = 1.0;
        yesPanelConstraints.weighty = 1.0;
        yesPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
        yesPanelConstraints.fill = GridBagConstraints.BOTH;
        yesPanelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        // The 18-pixel left inset indents the nested options under the Yes button, and this row
        // takes all leftover space through weighty 1 and BOTH fill.
        yesPanelConstraints.insets = new Insets(0, 18, 0, 0);
        add(yesPanel, yesPanelConstraints);
    }

    /**
     * * Creates the "Yes" option panel.
     */
    private JPanel createYesPanel() {
        JPanel yesPanel = new JPanel();
        yesPanel.setLayout(new GridBagLayout());
        yesPanel.setOpaque(false);

        m_NewRadioButton = new JRadioButton(Resource.getString("NEW_HOST_GROUP_TEXT"));
        m_NewRadioButton.setMnemonic(Resource.getChar("NEW_HOST_GROUP_MNEMONIC"));
        m_NewRadioButton.setOpaque(false);
        GridBagConstraints newRadioButtonConstraints = new GridBagConstraints();
        newRadioButtonConstraints.gridx = 0;
        newRadioButtonConstraints.gridy = 0;
        newRadioButtonConstraints.weightx = 0;
        newRadioButtonConstraints.weighty = 0;
        newRadioButtonConstraints.anchor = GridBagConstraints.WEST;
        newRadioButtonConstraints.fill = GridBagConstraints.NONE;
        newRadioButtonConstraints.insets = new Insets(6, 0, 0, 0);
        yesPanel.add(m_NewRadioButton, newRadioButtonConstraints);

        // Created with 0 columns and an empty string; the next line fixes a minimum width of 200
        // pixels while keeping the preferred height.
        m_HostGroupNameTextField = new JTextField(new FixedLengthDocument(30), "", 0);
        m_HostGroupNameTextField.setMinimumSize(new Dimension(HOST_GROUP_NAME_FIELD_WIDTH, m_HostGroupNameTextField.getPreferredSize().height));
        GridBagConstraints hostGroupNameTextFieldConstraints = new GridBagConstraints();
        hostGroupNameTextFieldConstraints.gridx = 0;
        hostGroupNameTextFieldConstraints.gridy = 1;
        hostGroupNameTextFieldConstraints.weightx = 0;
        hostGroupNameTextFieldConstraints.weighty = 0;
        hostGroupNameTextFieldConstraints.anchor = GridBagConstraints.WEST;
        hostGroupNameTextFieldConstraints.fill = GridBagConstraints.NONE;
        hostGroupNameTextFieldConstraints.insets = new Insets(0, 18, 0, 0);
        yesPanel.add(m_HostGroupNameTextField, hostGroupNameTextFieldConstraints);

        m_ExistingRadioButton = new JRadioButton(Resource.getString("EXISTING_HOST_GROUP_TEXT"));
        m_ExistingRadioButton.setMnemonic(Resource.getChar("EXISTING_HOST_GROUP_MNEMONIC"));
        m_ExistingRadioButton.setOpaque(false);
        GridBagConstraints existingRadioButtonConstraints = new GridBagConstraints();
        existingRadioButtonConstraints.gridx = 0;
        existingRadioButtonConstraints.gridy = 2;
        existingRadioButtonConstraints.weightx = 0;
        existingRadioButtonConstraints.weighty = 0;
        existingRadioButtonConstraints.anchor = GridBagConstraints.WEST;
        existingRadioButtonConstraints.fill = GridBagConstraints.NONE;
        existingRadioButtonConstraints.insets = new Insets(6, 0, 0, 0);
        yesPanel.add(m_ExistingRadioButton, existingRadioButtonConstraints);

        JPanel existingHostGroupPanel = createExistingHostGroupPanel();
        GridBagConstraints existingHostGroupPanelConstraints = new GridBagConstraints();
        existingHostGroupPanelConstraints.gridx = 0;
        existingHostGroupPanelConstraints.gridy = 3;
        existingHostGroupPanelConstraints.weightx = 1.0;
        existingHostGroupPanelConstraints.weighty = 1.0;
        existingHostGroupPanelConstraints.anchor = GridBagConstraints.WEST;
        existingHostGroupPanelConstraints.fill = GridBagConstraints.BOTH;
        // Same 18-pixel indent places the combo box and table under the Existing button.
        existingHostGroupPanelConstraints.insets = new Insets(0, 18, 0, 0);
        yesPanel.add(existingHostGroupPanel, existingHostGroupPanelConstraints);

        ButtonGroup childRadioButtonGroup = new ButtonGroup();
        childRadioButtonGroup.add(m_NewRadioButton);
        childRadioButtonGroup.add(m_ExistingRadioButton);

        // Preselecting New means one of the nested pair is always selected, which isCardDataValid
        // and updateModel rely on when they treat "not New" as Existing.
        m_NewRadioButton.setSelected(true);

        return yesPanel;
    }

    /**
     * * Create the existing host group panel.
     */
    private JPanel createExistingHostGroupPanel() {
        JPanel existingHostGroupPanel = new JPanel();
        existingHostGroupPanel.setLayout(new GridBagLayout());
        existingHostGroupPanel.setOpaque(false);

        m_HostGroupComboBox = new JComboBox();
        m_HostGroupComboBox.setPreferredSize(new Dimension(COMBO_BOX_WIDTH, COMBO_BOX_HEIGHT));
        m_HostGroupComboBox.setMaximumRowCount(MAX_COMBO_ROWS);

        // Filled before the combo box gets its action listener, so adding items and setting the
        // default selection cause no table refresh or validity update.
        populateHostGroupComboBox();

        GridBagConstraints hostGroupComboBoxConstraints = new GridBagConstraints();
        hostGroupComboBoxConstraints.gridx = 0;
        hostGroupComboBoxConstraints.gridy = 0;
        hostGroupComboBoxConstraints.weightx = 0;
        hostGroupComboBoxConstraints.weighty = 0;
        hostGroupComboBoxConstraints.anchor = GridBagConstraints.WEST;
        hostGroupComboBoxConstraints.fill = GridBagConstraints.NONE;
        existingHostGroupPanel.add(m_HostGroupComboBox, hostGroupComboBoxConstraints);

        JLabel hostsTableLabel = new JLabel(Resource.getString("HOST_GROUP_TABLE_LABEL_TEXT"));
        hostsTableLabel.setDisplayedMnemonic(Resource.getChar("HOST_GROUP_TABLE_LABEL_MNEMONIC"));
        GridBagConstraints hostsTableLabelConstraints = new GridBagConstraints();
        hostsTableLabelConstraints.gridx = 0;
        hostsTableLabelConstraints.gridy = 1;
        hostsTableLabelConstraints.weightx = 0;
        hostsTableLabelConstraints.weighty = 0;
        hostsTableLabelConstraints.anchor = GridBagConstraints.WEST;
        hostsTableLabelConstraints.fill = GridBagConstraints.NONE;
        hostsTableLabelConstraints.insets = new Insets(12, 0, 0, 0);
        existingHostGroupPanel.add(hostsTableLabel, hostsTableLabelConstraints);

        // Two columns, host label and host type name, matching the two-element rows built by
        // setHostsInTable.
        String[] columnNames = new String[] {Resource.getString("HOST_GROUP_TABLE_COLUMN_NAME_TEXT"), Resource.getString("HOST_GROUP_TABLE_COLUMN_TYPE_TEXT")};

        m_HostsTable = new SimpleSortableJTable(columnNames);
        m_HostsTable.setRequestFocusEnabled(false);
        m_HostsTable.setShowHorizontalLines(false);
        m_HostsTable.setShowVerticalLines(false);
        m_HostsTable.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        m_HostsTable.setRowSelectionAllowed(false);
        m_HostsTable.setOpaque(false);
        // Pressing the label's mnemonic moves focus to the table, where the focus listener selects
        // the first row.
        hostsTableLabel.setLabelFor(m_HostsTable);

        JScrollPane hostsTableScrollPane = new JScrollPane(m_HostsTable);
        hostsTableScrollPane.setOpaque(false);
        hostsTableScrollPane.getViewport().setOpaque(false);

        GridBagConstraints hostsTableScrollPaneConstraints = new GridBagConstraints();
        hostsTableScrollPaneConstraints.gridx = 0;
        hostsTableScrollPaneConstraints.gridy = 2;
        hostsTableScrollPaneConstraints.weightx = 1.0;
        hostsTableScrollPaneConstraints.weighty = 1.0;
        // The scroll pane spans grid rows 2 to 4 and, with weight 1 in both directions, takes the
        // remaining space of this sub-panel.
        hostsTableScrollPaneConstraints.gridheight = 3;
        hostsTableScrollPaneConstraints.fill = GridBagConstraints.BOTH;
        hostsTableScrollPaneConstraints.anchor = GridBagConstraints.WEST;
        hostsTableScrollPaneConstraints.insets = new Insets(6, 0, 0, 0);
        existingHostGroupPanel.add(hostsTableScrollPane, hostsTableScrollPaneConstraints);

        return existingHostGroupPanel;
    }

    /**
     * * Set the list of hosts in the table.
     */
    private void setHostsInTable() {
        ArrayList data = new ArrayList();
        int hostCount = 0;
        String clusterLabel;
        ClusterInfo clusterInfo;
        HostInfo hostInfo;
        HostPortInfo portInfo;
        ArrayList hostRow;

        // Index 0 is the "select a group" placeholder, and -1 means nothing is selected; both
        // leave an empty, disabled table.
        if (m_HostGroupComboBox.getSelectedIndex() <= 0) {
            m_HostsTable.setData(null);
            m_HostsTable.setEnabled(false);
            return;
        }

        clusterLabel = (String) m_HostGroupComboBox.getSelectedItem();
        // Looks up the group by its label. If no group matches, hostCount stays 0, so the table
        // gets an empty list and is disabled.
        clusterInfo = m_StorageArrayInfo.getClusterInfoFor(clusterLabel);

        if (clusterInfo != null) {
            hostCount = clusterInfo.getChildCount(m_StorageArrayInfo);

            for (int hostCounter = 0; hostCounter < hostCount; hostCounter++) {
                // Each host's type comes from its first port, child 0. That port's type index
                // selects the host values, whose type name fills the second column. For example, a
                // group with two hosts produces two rows of [label, type name].
                hostInfo = (HostInfo) clusterInfo.getChild(m_StorageArrayInfo, hostCounter);
                portInfo = (HostPortInfo) hostInfo.getChild(m_StorageArrayInfo, 0);
                hostRow = new ArrayList();
                hostRow.add(hostInfo.getHostLabel());
                hostRow.add(m_StorageArrayInfo.getHostValuesByIndex(portInfo.getHostPortTypeIndex()).getHostTypeName());
                data.add(hostRow);
            }
        }

        m_HostsTable.setData(data);
        // The table is enabled only when the selected group has at least one host.
        m_HostsTable.setEnabled(hostCount > 0);
    }

    /**
     * * Populate the host group combo box with a list of host groups.
     */
    private void populateHostGroupComboBox() {
        ClusterInfo[] clusterInfos = m_StorageArrayInfo.getClusterInfos();
        String[] clusterLabels = new String[clusterInfos.length];

        for (int counter = 0; counter < clusterInfos.length; counter++) {
            clusterLabels[counter] = clusterInfos[counter].getClusterLabel();
        }

        // Labels are sorted by String natural order, which is case-sensitive, and come after the
        // placeholder, so sorted label i sits at combo index i + 1.
        Arrays.sort(clusterLabels);

        m_HostGroupComboBox.addItem(Resource.getString("SELECT_GROUP_COMBO_INDEX_ZERO"));

        for (int counter = 0; counter < clusterLabels.length; counter++) {
            m_HostGroupComboBox.addItem(clusterLabels[counter]);
        }

        // For example, with sorted labels ["A", "B"] and default "B", the match is at counter 1
        // and combo index 2 is selected. If the default's label is not in the list, the selection
        // stays on the placeholder that was added first.
        if (m_DefaultClusterInfo != null) {
            for (int counter = 0; counter < clusterLabels.length; counter++) {
                if (clusterLabels[counter].equals(m_DefaultClusterInfo.getClusterLabel())) {
                    // Index 0 of the combo box holds the "select a group" entry
                    m_HostGroupComboBox.setSelectedIndex(counter + 1);
                    break;
                }
            }
        }
    }
}
