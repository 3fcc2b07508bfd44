/*
 * A wizard card where the user either types a new host group name or picks an existing group from
 * a drop-down, with that group's hosts listed in a two-column table. The radio buttons and the
 * drop-down all route through actionPerformed, which switches which input is enabled, rebuilds the
 * table from the storage array info reached through the wizard listener, and then calls
 * fireCardChanged; key releases in the name field also call fireCardChanged. initComponents leaves
 * the drop-down empty, so resetCard must run to fill it, with a prompt entry at index 0 ahead of
 * the sorted group labels. getHostGroupName, isNewHostGroupDefined and isDataValid read whichever
 * option is currently selected.
 */
package zaltevo.v0912api02.sam.hostwizard;

import zaltevo.v0912api02.sam.jal.ClusterInfo;
import zaltevo.v0912api02.sam.jal.HostInfo;
import zaltevo.v0912api02.sam.jal.HostPortInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.util.AbstractContentCard;
import zaltevo.v0912api02.sam.util.CardChangedListener;
import zaltevo.v0912api02.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api02.shared.FixedLengthDocument;
import zaltevo.v0912api02.shared.QuickHelpButton;
import zaltevo.v0912api02.shared.SimpleSortableJTable;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.symbol.HostPort;
import zaltevo.v0912api02.symbol.UserAssignedLabel;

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
   private JRadioButton m_SelectExistingRadioButton;
   private JComboBox m_HostGroupDropDown;
   private SimpleSortableJTable m_HostsTable;
   private JTextField m_HostGroupText;
   private JRadioButton m_NameRadioButton;
   /**
    * Supplies the storage array facade from which host groups and hosts are read; the constructor
    * also registers it as a listener of this card.
    */
   private CardChangedListener m_WizardListener;
   private HelpBroker m_HelpBroker;
   /**
    * Character limit handed to the FixedLengthDocument behind the new-name text field.
    */
   private static int MAX_HOST_LENGTH = 30;

   /**
    * Builds the components before registering the listener; unlike the query card, no change event
    * is fired here, and the drop-down stays empty until resetCard runs.
    */
   public DefineHostGroupCard(CardChangedListener wizardListener, HelpBroker helpBroker) {
      this.m_WizardListener = wizardListener;
      this.m_HelpBroker = helpBroker;
      this.initComponents();
      this.addListener(wizardListener);
   }

   /**
    * In existing-group mode this returns the drop-down's selected item, which can be the prompt
    * entry at index 0, or null if the list is empty, so callers should check isDataValid first.
    */
   public String getHostGroupName() {
      return this.m_NameRadioButton.isSelected() ? this.m_HostGroupText.getText() : (String)this.m_HostGroupDropDown.getSelectedItem();
   }

   public boolean isNewHostGroupDefined() {
      return this.m_NameRadioButton.isSelected();
   }

   /**
    * A new name needs at least one character; an existing group needs an index above 0, because
    * index 0 is the prompt entry and -1 means nothing is selected.
    */
   public boolean isDataValid() {
      return this.m_NameRadioButton.isSelected() ? this.m_HostGroupText.getText().length() > 0 : this.m_HostGroupDropDown.getSelectedIndex() > 0;
   }

   /**
    * Focuses whichever input the current mode has enabled; the text field is enabled only in
    * new-name mode.
    */
   public void setInitialFocus() {
      if (this.m_HostGroupText.isEnabled()) {
         this.m_HostGroupText.requestFocus();
      } else {
         this.m_HostGroupDropDown.requestFocus();
      }

   }

   /**
    * Handles both radio buttons and the drop-down. Selection changes in the drop-down, including
    * those made while resetCard refills it, also arrive here.
    */
   public void actionPerformed(ActionEvent event) {
      Object source = event.getSource();
      if (source == this.m_NameRadioButton) {
         this.m_HostGroupText.setEnabled(true);
         this.m_HostGroupDropDown.setEnabled(false);
         // Clears and disables the table in new-name mode, so hosts of a group picked earlier are
         // not left on screen.
         this.m_HostsTable.setData(null);
         this.m_HostsTable.setEnabled(false);
         this.m_HostGroupText.requestFocus();
      } else if (source == this.m_SelectExistingRadioButton) {
         this.m_HostGroupText.setEnabled(false);
         this.m_HostGroupDropDown.setEnabled(true);
         this.setHostsInTable();
         this.m_HostGroupDropDown.requestFocus();
      } else if (source == this.m_HostGroupDropDown) {
         this.setHostsInTable();
      }

      // Fires for every source, so listeners are told after each mode switch or group pick.
      this.fireCardChanged();
   }

   /**
    * Fills the table for the selected group. An index of 0 or below clears and disables it.
    * Otherwise the method finds the group by its label and adds one row per child host: the host
    * label and the translated type of that host's first port. For example, a group with two hosts
    * gives two rows and an enabled table; an unknown label gives an empty, disabled table.
    */
   private void setHostsInTable() {
      StorageArrayInfo storageArrayInfo = this.m_WizardListener.getStorageArrayFacade().getStorageArrayInfo();
      ArrayList rows = new ArrayList();
      // Fetched before the index check, although only the non-empty branch uses it; the port's
      // type index selects a label from this array.
      UserAssignedLabel[] hostPortTypes = storageArrayInfo.getHostPortType();
      if (this.m_HostGroupDropDown.getSelectedIndex() <= 0) {
         this.m_HostsTable.setData(null);
         this.m_HostsTable.setEnabled(false);
      } else {
         ClusterInfo clusterInfo = storageArrayInfo.getClusterInfoFor((String)this.m_HostGroupDropDown.getSelectedItem());
         int hostCount = 0;
         if (clusterInfo != null) {
            for(int i = 0; i < clusterInfo.getChildCount(storageArrayInfo); ++i) {
               HostInfo host = (HostInfo)clusterInfo.getChild(storageArrayInfo, i);
               ArrayList row = new ArrayList();
               // Only child 0 is read, so the type shown is that of the host's first port, and
               // each host is expected to have at least one port.
               HostPort hostPort = (HostPortInfo)host.getChild(storageArrayInfo, 0);
               row.add(host.getHostLabel());
               row.add(HostTypeLabelTranslator.getTranslatedLabel(hostPortTypes[hostPort.getHostPortTypeIndex()].getValue()));
               ++hostCount;
               rows.add(row);
            }
         }

         // rows is empty when the group is not found or has no hosts; the table then gets the
         // empty list and is disabled.
         this.m_HostsTable.setData(rows);
         if (hostCount > 0) {
            this.m_HostsTable.setEnabled(true);
         } else {
            this.m_HostsTable.setEnabled(false);
         }
      }

   }

   /**
    * Adds the prompt entry, then the group labels in sorted order, so labels take indices 1 to n;
    * three groups give four items.
    */
   private void populateHostGroupList() {
      ClusterInfo[] clusterInfos = this.m_WizardListener.getStorageArrayFacade().getStorageArrayInfo().getClusterInfos();
      String[] labels = new String[clusterInfos.length];

      for(int i = 0; i < clusterInfos.length; ++i) {
         labels[i] = clusterInfos[i].getClusterLabel();
      }

      // String natural order is case-sensitive, so a label such as "Zeta" sorts before "alpha".
      Arrays.sort(labels);
      // index 0 is a prompt entry, not a host group
      this.m_HostGroupDropDown.addItem(Resource.getString("SELECT_HOST_COMBO_INDEX_ZERO"));

      for(int i = 0; i < labels.length; ++i) {
         this.m_HostGroupDropDown.addItem(labels[i]);
      }

   }

   /**
    * Order matters: the text is cleared and the old items removed, and doClick then runs
    * actionPerformed in new-name mode, which enables the text field, disables the drop-down and
    * clears the table. Only after that is the list refilled, so the drop-down stays disabled.
    */
   public void resetCard() {
      this.m_HostGroupText.setText("");
      this.m_HostGroupDropDown.removeAllItems();
      this.m_NameRadioButton.doClick();
      this.populateHostGroupList();
   }

   /**
    * Lays out the help button, the explanation and an inner panel, with the radios, name field and
    * drop-down in column 0 and the hosts label and table in column 1, then adds a filler last.
    * Anchor 17 is GridBagConstraints.WEST, fill 2 is HORIZONTAL and fill 1 is BOTH.
    */
   private void initComponents() {
      ButtonGroup group = new ButtonGroup();
      QuickHelpButton helpButton = new QuickHelpButton(Resource.getString("DEF_HG_CARD_FAQ_TEXT"), Resource.getString("FA_HOSTGROUP"), this.m_HelpBroker);
      TextAreaNoFocus explanation = new TextAreaNoFocus();
      Container container = new JPanel();
      this.m_NameRadioButton = new JRadioButton();
      // Zero columns, so the field's width comes from the preferred size set below, not from a
      // character count.
      this.m_HostGroupText = new JTextField(new FixedLengthDocument(MAX_HOST_LENGTH), "", 0);
      this.m_SelectExistingRadioButton = new JRadioButton();
      this.m_HostGroupDropDown = new JComboBox();
      JLabel hostsLabel = new JLabel();
      JScrollPane hostsPane = new JScrollPane();
      // Column headings for the host label and host type columns that setHostsInTable fills.
      this.m_HostsTable = new SimpleSortableJTable(new String[]{Resource.getString("DEF_HG_CARD_COL_HEAD_A"), Resource.getString("DEF_HG_CARD_COL_HEAD_B")});
      JPanel filler = new JPanel();
      this.setLayout(new GridBagLayout());
      GridBagConstraints helpConstraints = new GridBagConstraints();
      helpConstraints.gridx = 0;
      helpConstraints.insets = new Insets(12, 6, 18, 6);
      helpConstraints.anchor = 17;
      this.add(helpButton, helpConstraints);
      explanation.setFont(this.getFont());
      explanation.setBackground(this.getBackground());
      explanation.setText(Resource.getString("DEF_HG_CARD_EXPLANATION_TEXT"));
      GridBagConstraints explanationConstraints = new GridBagConstraints();
      explanationConstraints.gridx = 0;
      explanationConstraints.fill = 2;
      explanationConstraints.anchor = 17;
      explanationConstraints.weightx = 1.0D;
      explanationConstraints.insets = new Insets(6, 6, 6, 6);
      this.add(explanation, explanationConstraints);
      container.setLayout(new GridBagLayout());
      this.m_NameRadioButton.setMnemonic(Resource.getChar("DEF_HG_CARD_NAME_RADIO_MNEMONIC"));
      this.m_NameRadioButton.setText(Resource.getString("DEF_HG_CARD_NAME_RADIO"));
      this.m_NameRadioButton.addActionListener(this);
      group.add(this.m_NameRadioButton);
      GridBagConstraints nameRadioConstraints = new GridBagConstraints();
      nameRadioConstraints.gridx = 0;
      nameRadioConstraints.fill = 2;
      nameRadioConstraints.anchor = 17;
      nameRadioConstraints.weightx = 0.2D;
      nameRadioConstraints.insets = new Insets(6, 6, 6, 6);
      container.add(this.m_NameRadioButton, nameRadioConstraints);
      this.m_HostGroupText.setPreferredSize(new Dimension(300, 25));
      GridBagConstraints nameTextConstraints = new GridBagConstraints();
      nameTextConstraints.gridx = 0;
      nameTextConstraints.fill = 2;
      nameTextConstraints.anchor = 17;
      nameTextConstraints.insets = new Insets(0, 6, 6, 42);
      // Fires on each key release so the card's validity is re-reported while the name is typed,
      // since typing produces no action event.
      this.m_HostGroupText.addKeyListener(new KeyAdapter() {
         public void keyReleased(KeyEvent event) {
            DefineHostGroupCard.this.fireCardChanged();
         }
      });
      container.add(this.m_HostGroupText, nameTextConstraints);
      this.m_SelectExistingRadioButton.setMnemonic(Resource.getChar("DEF_HG_CARD_EXISTING_HG_RADIO_MNEMONIC"));
      this.m_SelectExistingRadioButton.setText(Resource.getString("DEF_HG_CARD_EXISTING_HG_RADIO"));
      this.m_SelectExistingRadioButton.addActionListener(this);
      group.add(this.m_SelectExistingRadioButton);
      GridBagConstraints existingRadioConstraints = new GridBagConstraints();
      existingRadioConstraints.gridx = 0;
      existingRadioConstraints.anchor = 17;
      existingRadioConstraints.insets = new Insets(24, 6, 3, 6);
      container.add(this.m_SelectExistingRadioButton, existingRadioConstraints);
      this.m_HostGroupDropDown.setPreferredSize(new Dimension(250, 25));
      this.m_HostGroupDropDown.addActionListener(this);
      GridBagConstraints dropDownConstraints = new GridBagConstraints();
      dropDownConstraints.gridx = 0;
      dropDownConstraints.anchor = 17;
      dropDownConstraints.insets = new Insets(0, 6, 0, 6);
      // Shows up to six groups before the list scrolls.
      this.m_HostGroupDropDown.setMaximumRowCount(6);
      container.add(this.m_HostGroupDropDown, dropDownConstraints);
      hostsLabel.setDisplayedMnemonic(Resource.getChar("DEF_HG_CARD_ASSOCIATED_LABEL_MNEMONIC"));
      hostsLabel.setLabelFor(this.m_HostsTable);
      hostsLabel.setText(Resource.getString("DEF_HG_CARD_ASSOCIATED_LABEL"));
      GridBagConstraints hostsLabelConstraints = new GridBagConstraints();
      hostsLabelConstraints.gridx = 1;
      hostsLabelConstraints.gridy = 2;
      hostsLabelConstraints.anchor = 17;
      hostsLabelConstraints.insets = new Insets(18, 12, 0, 0);
      container.add(hostsLabel, hostsLabelConstraints);
      hostsPane.setPreferredSize(new Dimension(200, 150));
      this.m_HostsTable.setBorder(new EtchedBorder());
      // Mouse clicks do not request focus on the table; focus can still come from the label's
      // mnemonic, and HostTableListener then selects a row.
      this.m_HostsTable.setRequestFocusEnabled(false);
      this.m_HostsTable.setShowHorizontalLines(false);
      this.m_HostsTable.setShowVerticalLines(false);
      this.m_HostsTable.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
      // Selects the first row when the table gains focus, so keyboard users land on a host.
      this.m_HostsTable.addFocusListener(new DefineHostGroupCard.HostTableListener(this));
      hostsPane.setViewportView(this.m_HostsTable);
      GridBagConstraints hostsPaneConstraints = new GridBagConstraints();
      hostsPaneConstraints.gridx = 1;
      // The table spans three rows beside the radio controls and takes most of the extra width
      // (weight 0.8).
      hostsPaneConstraints.gridheight = 3;
      hostsPaneConstraints.fill = 1;
      hostsPaneConstraints.anchor = 17;
      hostsPaneConstraints.weightx = 0.8D;
      hostsPaneConstraints.insets = new Insets(0, 6, 0, 6);
      container.add(hostsPane, hostsPaneConstraints);
      GridBagConstraints containerConstraints = new GridBagConstraints();
      containerConstraints.gridx = 0;
      containerConstraints.gridy = 2;
      containerConstraints.fill = 2;
      containerConstraints.anchor = 17;
      this.add(container, containerConstraints);
      // The filler takes all leftover space (weightx and weighty 1), which keeps the content at
      // the top left of the card.
      GridBagConstraints fillerConstraints = new GridBagConstraints();
      fillerConstraints.gridx = 0;
      fillerConstraints.fill = 1;
      fillerConstraints.weightx = 1.0D;
      fillerConstraints.weighty = 1.0D;
      this.add(filler, fillerConstraints);
   }

   // Selects the first host when the table gains focus with nothing selected
   private static class HostTableListener extends FocusAdapter {
      private final DefineHostGroupCard card;

      private HostTableListener(DefineHostGroupCard card) {
         this.card = card;
      }

      public void focusGained(FocusEvent event) {
         // A table with rows but no selection gets row 0 selected; an empty table, as in new-name
         // mode, is left alone, and an existing selection is never changed.
         if (this.card.m_HostsTable.getSelectedRowCount() == 0 && this.card.m_HostsTable.getModel().getRowCount() > 0) {
            this.card.m_HostsTable.setRowSelectionInterval(0, 0);
         }

      }
   }
}
