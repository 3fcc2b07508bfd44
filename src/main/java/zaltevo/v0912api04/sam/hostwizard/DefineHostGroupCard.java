/*
 * Wizard card that picks the host group a new host will join, either by typing a new name or by
 * choosing one of the storage array's existing clusters from a drop-down. Two radio buttons in one
 * ButtonGroup switch between these modes. actionPerformed enables only the input for the chosen
 * mode and fills or empties the read-only hosts table. The wizard listener passed in supplies the
 * storage array data and gets fireCardChanged after every radio, drop-down or key event, so it can
 * re-check isDataValid. The drop-down stays empty until resetCard runs, because that is the only
 * place it is filled.
 */
package zaltevo.v0912api04.sam.hostwizard;

import zaltevo.v0912api04.sam.jal.ClusterInfo;
import zaltevo.v0912api04.sam.jal.HostInfo;
import zaltevo.v0912api04.sam.jal.HostPortInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.util.AbstractContentCard;
import zaltevo.v0912api04.sam.util.CardChangedListener;
import zaltevo.v0912api04.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api04.shared.FixedLengthDocument;
import zaltevo.v0912api04.shared.QuickHelpButton;
import zaltevo.v0912api04.shared.SimpleSortableJTable;
import zaltevo.v0912api04.shared.TextAreaNoFocus;
import zaltevo.v0912api04.symbol.HostPort;
import zaltevo.v0912api04.symbol.UserAssignedLabel;

import java.awt.Container;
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

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

public class DefineHostGroupCard extends AbstractContentCard implements ActionListener {
    /**
     * Upper limit on the characters the new-name field accepts, passed to its FixedLengthDocument.
     */
    private static int MAX_HOST_LENGTH = 30;
    /**
     * Supplies the storage array data for the table and the drop-down, and is also registered as
     * this card's change listener.
     */
    private CardChangedListener m_WizardListener;
    private HelpBroker m_HelpBroker;
    private JRadioButton m_NameRadioButton;
    private JTextField m_HostGroupText;
    private JRadioButton m_SelectExistingRadioButton;
    /**
     * Holds a placeholder prompt at index 0, followed by the sorted group labels, so real groups
     * start at index 1.
     */
    private JComboBox m_HostGroupDropDown;
    private SimpleSortableJTable m_HostsTable;

    public DefineHostGroupCard(CardChangedListener wizardListener, HelpBroker helpBroker) {
        this.m_WizardListener = wizardListener;
        this.m_HelpBroker = helpBroker;
        initComponents();

        addListener(wizardListener);
    }


    /**
     * Returns the typed text in new-name mode, otherwise the drop-down's selected item, which may
     * be the placeholder prompt or null. Neither case is filtered here, so callers should check
     * isDataValid first.
     */
    public String getHostGroupName() {
        if (this.m_NameRadioButton.isSelected()) {
            return this.m_HostGroupText.getText();
        }
        return (String) this.m_HostGroupDropDown.getSelectedItem();
    }


    public boolean isNewHostGroupDefined() {
        return this.m_NameRadioButton.isSelected();
    }


    /**
     * In new-name mode any non-empty text passes, including text of spaces only, since nothing is
     * trimmed. In existing mode the index must be above 0, which rejects both the placeholder (0)
     * and an empty drop-down with no selection (-1).
     */
    public boolean isDataValid() {
        if (this.m_NameRadioButton.isSelected()) {
            return this.m_HostGroupText.getText().length() > 0;
        }

        return this.m_HostGroupDropDown.getSelectedIndex() > 0;
    }


    /**
     * The text field is enabled only in new-name mode, so focus goes to whichever input the
     * selected radio button has enabled.
     */
    public void setInitialFocus() {
        if (this.m_HostGroupText.isEnabled()) {
            this.m_HostGroupText.requestFocus();
        } else {
            this.m_HostGroupDropDown.requestFocus();
        }
    }


    public void resetCard() {
        // Clearing the items first keeps populateHostGroupList from appending a second copy of
        // every group. doClick on the name radio runs actionPerformed, which enables the text
        // field, disables the drop-down, empties the table and fires a change, so each reset
        // starts in new-name mode.
        this.m_HostGroupText.setText("");
        this.m_HostGroupDropDown.removeAllItems();
        this.m_NameRadioButton.doClick();
        populateHostGroupList();
    }


    public void actionPerformed(ActionEvent evt) {
        Object source = evt.getSource();
        // New-name mode: the hosts table only describes an existing group, so it is emptied and
        // disabled.
        if (source == this.m_NameRadioButton) {
            this.m_HostGroupText.setEnabled(true);
            this.m_HostGroupDropDown.setEnabled(false);
            this.m_HostsTable.setData(null);
            this.m_HostsTable.setEnabled(false);
            this.m_HostGroupText.requestFocus();
        } else if (source == this.m_SelectExistingRadioButton) {
            this.m_HostGroupText.setEnabled(false);
            this.m_HostGroupDropDown.setEnabled(true);
            setHostsInTable();
            this.m_HostGroupDropDown.requestFocus();
        } else if (source == this.m_HostGroupDropDown) {
            setHostsInTable();
        }

        // Runs for every source, so the wizard re-checks isDataValid after each mode switch or
        // selection.
        fireCardChanged();
    }


    /**
     * Fills the table with one row per host in the selected group: the host label, and the
     * translated name of its first port's type. For a group of 2 hosts whose first ports have type
     * indices 0 and 3, the rows use hostPortType[0] and hostPortType[3], each passed through
     * HostTypeLabelTranslator, and the table is enabled. Each host must have at least one port
     * child, and that port's type index must lie within hostPortType.
     */
    private void setHostsInTable() {
        StorageArrayInfo storageArrayInfo = this.m_WizardListener.getStorageArrayFacade().getStorageArrayInfo();
        ArrayList<ArrayList<String>> hostTable = new ArrayList();
        UserAssignedLabel[] hostPortType = storageArrayInfo.getHostPortType();
        int hostCount = 0;
        // Index 0 is the "select" placeholder entry, so no group is chosen
        if (this.m_HostGroupDropDown.getSelectedIndex() <= 0) {
            this.m_HostsTable.setData(null);
            this.m_HostsTable.setEnabled(false);
            return;
        }
        ClusterInfo cluster = storageArrayInfo.getClusterInfoFor((String) this.m_HostGroupDropDown.getSelectedItem());
        // If no cluster has that label, hostCount stays 0, so an empty, disabled table is shown.
        if (cluster != null) {
            hostCount = cluster.getChildCount(storageArrayInfo);
            for (int i = 0; i < hostCount; i++) {
                HostInfo host = (HostInfo) cluster.getChild(storageArrayInfo, i);

                ArrayList<String> hostData = new ArrayList();

                // Only the port at child index 0 decides the type shown for the host.
                HostPort hostPort = (HostPortInfo) host.getChild(storageArrayInfo, 0);

                hostData.add(host.getHostLabel());
                hostData.add(HostTypeLabelTranslator.getTranslatedLabel(hostPortType[hostPort.getHostPortTypeIndex()].getValue()));

                hostTable.add(hostData);
            }
        }

        this.m_HostsTable.setData(hostTable);
        if (hostCount > 0) {
            this.m_HostsTable.setEnabled(true);
        } else
            this.m_HostsTable.setEnabled(false);
    }


    /**
     * Lists the cluster labels in String natural order, which is case-sensitive, so "Zeta" sorts
     * before "alpha". Duplicate labels are listed twice. The placeholder goes in first and shifts
     * every label up by one: the sorted label at position i sits at drop-down index i+1. This
     * matches the index > 0 tests in isDataValid and setHostsInTable.
     */
    private void populateHostGroupList() {
        StorageArrayInfo storageArrayInfo = this.m_WizardListener.getStorageArrayFacade().getStorageArrayInfo();
        ClusterInfo[] clusterInfos = storageArrayInfo.getClusterInfos();

        String[] clusterLabels = new String[clusterInfos.length];

        for (int i = 0; i < clusterInfos.length; i++) {
            clusterLabels[i] = clusterInfos[i].getClusterLabel();
        }

        Arrays.sort(clusterLabels);

        this.m_HostGroupDropDown.addItem(Resource.getString("SELECT_HOST_COMBO_INDEX_ZERO"));

        for (int i = 0; i < clusterLabels.length; i++) {
            this.m_HostGroupDropDown.addItem(clusterLabels[i]);
        }
    }


    /**
     * Lays out the card as one GridBagLayout column: help button, description, then the inner
     * panel. An empty filler panel comes last, and its weighty of 1.0 takes the spare height so
     * the content stays at the top. Anchor 17 is GridBagConstraints.WEST, fill 2 is HORIZONTAL and
     * fill 1 is BOTH.
     */
    private void initComponents() {
        ButtonGroup buttonGroup1 = new ButtonGroup();
        QuickHelpButton helpButton = new QuickHelpButton(Resource.getString("DEF_HG_CARD_FAQ_TEXT"), Resource.getString("FA_HOSTGROUP"), this.m_HelpBroker);

        TextAreaNoFocus descriptionTextArea = new TextAreaNoFocus();
        Container panel2 = new JPanel();
        this.m_NameRadioButton = new JRadioButton();

        // The document caps input at MAX_HOST_LENGTH. The column count of 0 leaves the width to
        // the preferred size set below.
        this.m_HostGroupText = new JTextField(new FixedLengthDocument(MAX_HOST_LENGTH), "", 0);
        this.m_SelectExistingRadioButton = new JRadioButton();
        this.m_HostGroupDropDown = new JComboBox();

        JLabel associatedLabel = new JLabel();
        JScrollPane hostTableScroll = new JScrollPane();

        String[] colNames = {Resource.getString("DEF_HG_CARD_COL_HEAD_A"), Resource.getString("DEF_HG_CARD_COL_HEAD_B")};

        this.m_HostsTable = new SimpleSortableJTable(colNames);
        JPanel panel3 = new JPanel();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;

        gridBagConstraints1.insets = new Insets(12, 6, 18, 6);
        gridBagConstraints1.anchor = 17;
        add(helpButton, gridBagConstraints1);

        descriptionTextArea.setFont(getFont());
        descriptionTextArea.setBackground(getBackground());
        descriptionTextArea.setText(Resource.getString("DEF_HG_CARD_EXPLANATION_TEXT"));
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;

        gridBagConstraints2.fill = 2;
        gridBagConstraints2.anchor = 17;
        gridBagConstraints2.weightx = 1.0D;
        gridBagConstraints2.insets = new Insets(6, 6, 6, 6);
        add(descriptionTextArea, gridBagConstraints2);

        // Inner panel: the radio buttons, text field and drop-down stack in column 0, while the
        // table label and table sit in column 1. Weights of 0.2 and 0.8 share the extra width
        // between the two columns.
        panel2.setLayout(new GridBagLayout());

        this.m_NameRadioButton.setMnemonic(Resource.getChar("DEF_HG_CARD_NAME_RADIO_MNEMONIC"));
        this.m_NameRadioButton.setText(Resource.getString("DEF_HG_CARD_NAME_RADIO"));
        this.m_NameRadioButton.addActionListener(this);
        buttonGroup1.add(this.m_NameRadioButton);

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;

        gridBagConstraints3.fill = 2;
        gridBagConstraints3.anchor = 17;
        gridBagConstraints3.weightx = 0.2D;
        gridBagConstraints3.insets = new Insets(6, 6, 6, 6);
        panel2.add(this.m_NameRadioButton, gridBagConstraints3);

        this.m_HostGroupText.setPreferredSize(new Dimension(300, 25));
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;

        gridBagConstraints4.fill = 2;
        gridBagConstraints4.anchor = 17;

        gridBagConstraints4.insets = new Insets(0, 6, 6, 42);

        // Fires a change on each key release, so the wizard's validity check follows the text as
        // it is typed and not only radio or drop-down events.
        this.m_HostGroupText.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                DefineHostGroupCard.this.fireCardChanged();
            }
        });
        panel2.add(this.m_HostGroupText, gridBagConstraints4);

        this.m_SelectExistingRadioButton.setMnemonic(Resource.getChar("DEF_HG_CARD_EXISTING_HG_RADIO_MNEMONIC"));
        this.m_SelectExistingRadioButton.setText(Resource.getString("DEF_HG_CARD_EXISTING_HG_RADIO"));
        this.m_SelectExistingRadioButton.addActionListener(this);
        buttonGroup1.add(this.m_SelectExistingRadioButton);
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;

        gridBagConstraints5.anchor = 17;
        gridBagConstraints5.insets = new Insets(24, 6, 3, 6);
        panel2.add(this.m_SelectExistingRadioButton, gridBagConstraints5);

        this.m_HostGroupDropDown.setPreferredSize(new Dimension(250, 25));
        this.m_HostGroupDropDown.addActionListener(this);
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;

        gridBagConstraints6.anchor = 17;
        gridBagConstraints6.insets = new Insets(0, 6, 0, 6);
        this.m_HostGroupDropDown.setMaximumRowCount(6);

        panel2.add(this.m_HostGroupDropDown, gridBagConstraints6);

        associatedLabel.setDisplayedMnemonic(Resource.getChar("DEF_HG_CARD_ASSOCIATED_LABEL_MNEMONIC"));
        // Links the label's mnemonic to the table, so pressing it moves focus to the table.
        associatedLabel.setLabelFor(this.m_HostsTable);
        associatedLabel.setText(Resource.getString("DEF_HG_CARD_ASSOCIATED_LABEL"));
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 1;
        gridBagConstraints7.gridy = 2;

        gridBagConstraints7.anchor = 17;
        gridBagConstraints7.insets = new Insets(18, 12, 0, 0);
        panel2.add(associatedLabel, gridBagConstraints7);

        hostTableScroll.setPreferredSize(new Dimension(200, 150));

        this.m_HostsTable.setBorder(new EtchedBorder());

        this.m_HostsTable.setRequestFocusEnabled(false);
        this.m_HostsTable.setShowHorizontalLines(false);
        this.m_HostsTable.setShowVerticalLines(false);
        this.m_HostsTable.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        this.m_HostsTable.addFocusListener(new HostTableListener(this));

        hostTableScroll.setViewportView(this.m_HostsTable);

        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridheight = 3;
        gridBagConstraints8.fill = 1;
        gridBagConstraints8.anchor = 17;
        gridBagConstraints8.weightx = 0.8D;
        gridBagConstraints8.insets = new Insets(0, 6, 0, 6);
        panel2.add(hostTableScroll, gridBagConstraints8);

        GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 2;

        gridBagConstraints9.fill = 2;
        gridBagConstraints9.anchor = 17;
        add(panel2, gridBagConstraints9);

        GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
        gridBagConstraints10.gridx = 0;

        gridBagConstraints10.fill = 1;
        gridBagConstraints10.weightx = 1.0D;
        gridBagConstraints10.weighty = 1.0D;
        add(panel3, gridBagConstraints10);
    }

    /**
     * When the table gains focus with rows but no selection, selects row 0 so keyboard users see a
     * highlighted row. An existing selection or an empty table is left as it is.
     */
    private static class HostTableListener

            extends FocusAdapter {
        private final DefineHostGroupCard card;

        private HostTableListener(DefineHostGroupCard card) {
            this.card = card;
        }

        public void focusGained(FocusEvent e) {
            if ((this.card.m_HostsTable.getSelectedRowCount() == 0) && (this.card.m_HostsTable.getModel().getRowCount() > 0))
                this.card.m_HostsTable.setRowSelectionInterval(0, 0);
        }
    }
}
