package zaltevo.v1153api1.sam.configuration.interfaces;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.InitiatorInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.symbol.AuthenticationMethod;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Displays a list of all the initiators as well as the authentication
 * permissions for each initiator. This dialog allows the user to set the initiator label
 * and the CHAP secret of an initiator.
 */
public class ISCSIMutualAuthenticationDialog extends JPanel
                                             implements ListSelectionListener,
                                                        ActionListener,
                                                        UserInterfaceConstants,
                                                        ISCSISettingsTab {


   // column indexes
   private static final int TABLE_LABEL_COLUMN = 0;
   private static final int TABLE_HOST_COLUMN = 1;
   private static final int TABLE_PERMISSIONS_COLUMN = 2;

   private static final Dimension TABLE_SIZE = new Dimension(300, 120);

   // column  headings
   private static final String[] COLUMN_HEADINGS = {
       Resource.getString("ISCSI_MUTUAL_COLUMN_INITIATOR"),
       Resource.getString("ISCSI_MUTUAL_COLUMN_HOST"),
       Resource.getString("ISCSI_MUTUAL_COLUMN_SET_PERMISSIONS"),
   };

   // instance fields
   private StorageArrayFacade m_Facade;
   private boolean m_CHAPSupported = false;
   private InitiatorRowData m_SelectedInitiatorRow = null; //keeps track of the selected row
   private JButton m_RenameButton;                         //used to popup the the rename dialog
   private JButton m_ChapSecretButton;                     //used to popup the chap secret dialog
   private InitiatorPermisionsTableModel m_InitiatorTableModel;
   private SortEnabledJTable m_InitiatorTable;

   /**
    **************************************************************************************************
    * Constructor
    **************************************************************************************************
    */
   public ISCSIMutualAuthenticationDialog(StorageArrayFacade facade,
                                          HelpBroker helpBroker,
                                          DialogPanel dialogPanel) {
      int yLocation = 0;
      m_Facade = facade;
      m_DialogPanel = dialogPanel;

      //set a transparent background
      setLayout(new GridBagLayout());
      setOpaque(false);
      setBorder(new EmptyBorder(0, 12, 0, 12));

      m_CHAPSupported = isSupportAuthType(m_Facade.getStorageArrayInfo(), AuthenticationMethod.AUTH_METHOD_CHAP);

      m_HelpBroker = helpBroker;

      JLabel introText = new JLabel(Resource.getString("ISCSI_MUTUAL_INTRO_TEXT"));
      GridBagConstraints constraints = new GridBagConstraints();
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.gridx = 0;
      constraints.gridy = yLocation++;
      constraints.weightx = 1.0;
      constraints.weighty = 0.0;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.insets = new Insets(12, 0, 6, 0);
      add(introText, constraints);

      JLabel tableLabel = new JLabel(Resource.getString("ISCSI_MUTUAL_TABLE_LABEL"));
      tableLabel.setDisplayedMnemonic(Resource.getChar("ISCSI_MUTUAL_TABLE_LABEL_MNEMONIC"));
      constraints = new GridBagConstraints();
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.gridx = 0;
      constraints.gridy = yLocation++;
      constraints.weightx = 1.0;
      constraints.weighty = 0.0;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.insets = new Insets(0, 0, 6, 0);
      add(tableLabel, constraints);

      // setup the table to show the initiator, host, and permissions columns.
      m_InitiatorTableModel = new InitiatorPermisionsTableModel();
      m_InitiatorTable = new SortEnabledJTable(m_InitiatorTableModel);

      // put the table in a scroll pane
      JScrollPane scrollPane = new JScrollPane(m_InitiatorTable);
      // make the table, scroll pane and viewport transparent
      m_InitiatorTable.setOpaque(false);
      scrollPane.setOpaque(false);
      scrollPane.getViewport().setOpaque(false);
      // fix the size of the scroll pane
      scrollPane.setMinimumSize(TABLE_SIZE);
      scrollPane.setPreferredSize(TABLE_SIZE);

      tableLabel.setLabelFor(m_InitiatorTable);

      // set the table selection parameters
      m_InitiatorTable.setRowSelectionAllowed(true);
      m_InitiatorTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      m_InitiatorTable.setShowGrid(false);
      m_InitiatorTable.getSelectionModel().addListSelectionListener(this);
      m_InitiatorTable.getAccessibleContext().setAccessibleDescription(Resource.getString("ISCSI_MUTUAL_INTRO_TEXT"));

      //add the table to the dialog
      constraints = new GridBagConstraints();
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.gridx = 0;
      constraints.gridy = yLocation++;
      constraints.weightx = 3.0;
      constraints.weighty = 0.0;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.insets = new Insets(0, 0, 12, 0);
      add(scrollPane, constraints);

     // add the initiator section to the dialog
      JPanel initiatorPanel = createInitiatorPanel();
      constraints = new GridBagConstraints();
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.gridx = 0;
      constraints.gridy = yLocation;
      constraints.weightx = 3.0;
      constraints.weighty = 0.0;
      constraints.anchor = GridBagConstraints.NORTHWEST;
      constraints.insets = new Insets(0, 0, 0, 0);
      add(initiatorPanel, constraints);

      m_InitiatorTable.requestFocus();
     refreshDialogData();
   }

   /**
    *************************************************************************************************
    * Handle the button actions accordingly. If there isn't a selected row (table) nothing should
    * happen.
    *
    * @param event The generated event.
    *************************************************************************************************
    */
   public void actionPerformed(ActionEvent event) {
      if (event.getSource() == m_RenameButton) {
         if (m_SelectedInitiatorRow == null) {
            //warn the user and continue
            Trace.println(79,
                          Level.WARNING,
                          "IscsiPermisionsDialog: Set CHAP password button pressed when no row was selected.");
            return;
         }
         // Rename button pushed, create the rename dialog for the selected row
         final ISCSIRenameInitiatorLabelDialog renameDialog =
             new ISCSIRenameInitiatorLabelDialog(m_DialogPanel.getParentWindow(),
                                                 m_Facade,
                                                 m_SelectedInitiatorRow.getInitiator(),
                                                 m_HelpBroker);
         renameDialog.addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent event) {
               if (renameDialog.didCommit()) {
                  // if the user renamed the initiator we want to repopulate the table with
                  // the updated values
                  refreshDialogData();
               }
            }
         });
         renameDialog.setVisible(true);
      }
      else if (event.getSource() == m_ChapSecretButton) {
         if (m_SelectedInitiatorRow == null) {
            //warn the user and continue
            Trace.println(79,
                          Level.WARNING,
                          "IscsiPermisionsDialog: Set CHAP password button pressed when no row was selected.");
            return;
         }
         // Chap secret button pushed, create the chap secret dialog for the selected row
         ISCSIChapSecretInitiatorDialog chapSecretDialog =
             new ISCSIChapSecretInitiatorDialog(m_Facade,
                                                m_SelectedInitiatorRow.getInitiator(),
                                                m_HelpBroker,
                                                false);
         // repopulate the table when the dialog is closed
         chapSecretDialog.addDialogPanelListener(new DialogPanelListener() {
            public void panelClosed(DialogPanelEvent dialogPanelEvent) {
               refreshDialogData();
            }
         });
         chapSecretDialog.showDialog(m_DialogPanel.getParentWindow(), true);
      }
   }

   /**
    *************************************************************************************************
    * Handle the table selection changes. The rename button will open the ISCSIRenameInitiatorLabelDialog
    * box and the set chap secret button will open the ISCSIChapSecretInitiatorDialog dialog box.
    * These actions require the row selection to populate those dialogs and the initiators are stored
    * by the data object of the InitiatorRowData. As such store the selected InitiatorRowData.
    *
    * @param event The generated event.
    *************************************************************************************************
    */
   public void valueChanged(ListSelectionEvent event) {
      Object[] selectedObjects = m_InitiatorTable.getSelectedObjects();

      if (event.getValueIsAdjusting()) {
         // the selection is still changing, wait for the final event
         return;
      }
      if ((selectedObjects.length == 1) &&
          (selectedObjects[0] instanceof InitiatorRowData)) {
         m_SelectedInitiatorRow = (InitiatorRowData)selectedObjects[0];
      }
      else {
         m_SelectedInitiatorRow = null;
      }
      rowSelectionUpdate();
   }

   /**
    *************************************************************************************************
    * Get the help string associated with this panel
    *
    * @return The help string.
    *************************************************************************************************
    */
   public String getHelpString() {
      return "GUID-01D6564B-7C2A-4575-8BC6-BF35CFAA1A6F";
   }
   
   /**
    ************************************************************************************************
    * Determine if the data in the dialog has changed.
    * {@inheritDoc}
    ************************************************************************************************
    */
   public boolean hasDataChanged() {
      // no user input, always false
      return false;
   }
   
   /**
    ************************************************************************************************
    * Determine if the user value is valid to be committed
    * {@inheritDoc}
    ************************************************************************************************
    */
   public boolean isDataValid(boolean displayErrors) {
      // no user input to verify
      return true;
   }
   
   /**
    ************************************************************************************************
    * Send values to the storage array facade to be committed to the storage array. There are no
    * values in the dialog to be committed. The only way a dialog here is modified is if the user 
    * renames the initiator label or sets the CHAP secret, and those actions update immediately.
    * {@inheritDoc}
    * @throws ManagementOperationFailedException
    ************************************************************************************************
    */
   public void performCommitAction() throws ManagementOperationFailedException {
      // nothing to commit, user input dialog is updated immediately
   }
   
      /**
    ************************************************************************************************
    * Repopulate the dialog to its default settings
    * {@inheritDoc}
    ************************************************************************************************
    */
   public void resetDialog() {
      // do nothing, no user input to remove
   }

   /**
    **************************************************************************************************
    * Creates the panel that holds the initiator, host, iScsi name, and iScsi alias of the
    * currently selected initiator in the table. The buttons are defined with their listeners.
    *
    * @return JPanel The initiator panel to be added to the main dialog.
    **************************************************************************************************
    */
   private JPanel createInitiatorPanel() {

      JPanel panel = new JPanel();
      panel.setBorder(new TitledBorder(Resource.getString("ISCSI_MUTUAL_INITIATOR_PANEL_TITLE")));
      panel.setOpaque(false);

      // create a group layout
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);

      //-------------------------------------------------------------------------------------
      // initiator label label, data label, and rename button
      m_InitiatorLabel = new JLabel(Resource.getString("ISCSI_MUTUAL_INITIATOR_LABEL"));
      m_InitiatorLabel.setFocusable(true);
      m_InitiatorDataLabel = new JLabel();
      m_InitiatorDataLabel.setFocusable(true);
      m_InitiatorLabel.getAccessibleContext().setAccessibleName(Resource.getString("ISCSI_MUTUAL_INITIATOR_LABEL"));
      m_RenameButton = new JButton(Resource.getString("ISCSI_MUTUAL_INITIATOR_RENAME_BUTTON"));
      m_RenameButton.setMnemonic(Resource.getChar("ISCSI_MUTUAL_INITIATOR_RENAME_MNEMONIC"));
      m_RenameButton.addActionListener(this);

      //-------------------------------------------------------------------------------------
      // host label label, data label
      m_HostLabel = new JLabel(Resource.getString("ISCSI_MUTUAL_ASSOCIATED_HOST"));
      m_HostLabel.setFocusable(true);
      m_HostDataLabel = new JLabel();
      m_HostLabel.getAccessibleContext().setAccessibleName(Resource.getString("ISCSI_MUTUAL_ASSOCIATED_HOST"));

      //-------------------------------------------------------------------------------------
      // iscsi name label and text field
      JLabel iScsiNameLabel =
          new JLabel(Resource.getString("ISCSI_MUTUAL_INITIATOR_NAME"));
      iScsiNameLabel.setDisplayedMnemonic(Resource.getChar("ISCSI_MUTUAL_INITIATOR_NAME_MNEMONIC"));
      m_IScsiNameDataTextField = new JTextField();
      m_IScsiNameDataTextField.setEditable(false);
      m_IScsiNameDataTextField.addFocusListener(new FocusAdapter() {
         public void focusGained(FocusEvent e) {
            m_IScsiNameDataTextField.selectAll(); 
            m_IScsiNameDataTextField.getCaret().setVisible(true);
         }
      });
      iScsiNameLabel.setLabelFor(m_IScsiNameDataTextField);

      //-------------------------------------------------------------------------------------
      // iscsi alias label and text field
      JLabel iScsiAliasLabel =
          new JLabel(Resource.getString("ISCSI_MUTUAL_INITIATOR_ALIAS"));
      iScsiAliasLabel.setDisplayedMnemonic(Resource.getChar("ISCSI_MUTUAL_INITIATOR_ALIAS_MNEMONIC"));
      
      m_IScsiAliasDataTextField = new JTextField();
      m_IScsiAliasDataTextField.setEditable(false);
      m_IScsiAliasDataTextField.addFocusListener(new FocusAdapter() {
         public void focusGained(FocusEvent e) {
            m_IScsiAliasDataTextField.selectAll(); 
            m_IScsiAliasDataTextField.getCaret().setVisible(true);
         }
      });
      iScsiAliasLabel.setLabelFor(m_IScsiAliasDataTextField);
      
      // Position the above components using the group layout
      // the vertical group is a sequential group of rows, each row a parallel group,
      // and the horizontal group holds a 'label' and a 'field' column
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup();
      
      // register the groups with the layout
      layout.setVerticalGroup(verticalGroup);
      layout.setHorizontalGroup(horizontalGroup);
      
      // create a 'label' and 'field' column of components
      GroupLayout.ParallelGroup labelGroup = layout.createParallelGroup();
      GroupLayout.ParallelGroup fieldGroup = layout.createParallelGroup();
      
      // add the 'label' and 'field' group to the top level horizontal group
      horizontalGroup.addGroup(layout.createSequentialGroup()
                              .addGroup(labelGroup)
                              .addGap(6)
                              .addGroup(fieldGroup));

      // add components to the label group and field group, the label group will always 
      // be the variable containing the labels and the field group contains the associated 
      // fields
      // add buttons as well, they will be in the same column as the 'field'

      verticalGroup.addGap(6)
                   .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                   .addComponent(m_InitiatorLabel)
                                   .addComponent(m_InitiatorDataLabel)
                                   .addComponent(m_RenameButton))
                   .addGap(6)
                   .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                   .addComponent(m_HostLabel)
                                   .addComponent(m_HostDataLabel))
                   .addGap(6)
                   .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                   .addComponent(iScsiNameLabel)
                                   .addComponent(m_IScsiNameDataTextField))
                   .addGap(6)
                   .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                   .addComponent(iScsiAliasLabel)
                                   .addComponent(m_IScsiAliasDataTextField));

      labelGroup.addComponent(m_InitiatorLabel)
                .addComponent(m_HostLabel)
                .addComponent(iScsiNameLabel)
                .addComponent(iScsiAliasLabel);
      fieldGroup.addGroup(layout.createSequentialGroup()
                .addComponent(m_InitiatorDataLabel)
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(m_RenameButton))
                .addComponent(m_HostDataLabel)
                .addComponent(m_IScsiNameDataTextField)
                .addComponent(m_IScsiAliasDataTextField);

      //-------------------------------------------------------------------------------------
      // chap secret only labels if CHAP is supported
      if (m_CHAPSupported) {
         //chap label, label, and chap button
         m_ChapSecretLabel = new JLabel(Resource.getString("ISCSI_MUTUAL_CHAP_LABEL"));
         m_ChapSecretLabel.setFocusable(true);
         m_ChapSecretDataLabel = new JLabel();
         m_ChapSecretLabel.getAccessibleContext().setAccessibleName(Resource.getString("ISCSI_MUTUAL_CHAP_LABEL"));
         m_ChapSecretButton = new JButton(Resource.getString("ISCSI_MUTUAL_CHAP_BUTTON"));
         m_ChapSecretButton.addActionListener(this);
         m_ChapSecretButton.setMnemonic(Resource.getChar("ISCSI_MUTUAL_CHAP_BUTTON_MNEMONIC"));
         
         // add components to the group layout
         verticalGroup.addGap(6)
                      .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                      .addComponent(m_ChapSecretLabel)
                                      .addComponent(m_ChapSecretDataLabel)
                                      .addComponent(m_ChapSecretButton));

         labelGroup.addComponent(m_ChapSecretLabel);
         fieldGroup.addGroup(layout.createSequentialGroup()
                   .addComponent(m_ChapSecretDataLabel)
                   .addGap(0, 0, Short.MAX_VALUE)
                   .addComponent(m_ChapSecretButton));
      }

      // add a gap to the bottom of the panel
      verticalGroup.addGap(6);

      return panel;
   }

   /**
    **************************************************************************************************
    * This method is called when the selection is changed in the table. The initiator, host,
    * iScsi name, iScsi alias and CHAP components are updated for the selected row.
    **************************************************************************************************
    */
   private void rowSelectionUpdate() {
      if (m_SelectedInitiatorRow == null) {
         // clear the fields
         m_InitiatorDataLabel.setText("");
         m_InitiatorLabel.getAccessibleContext().setAccessibleName(Resource.getString("ISCSI_MUTUAL_INITIATOR_LABEL"));
         m_HostDataLabel.setText("");
         m_HostLabel.getAccessibleContext().setAccessibleName(Resource.getString("ISCSI_MUTUAL_ASSOCIATED_HOST"));

         m_RenameButton.setEnabled(false);
         m_IScsiNameDataTextField.setText("");
         m_IScsiAliasDataTextField.setText("");

         // the chap components only exist if CHAP is supported
         if (m_CHAPSupported) {
            m_ChapSecretDataLabel.setText("");
            m_ChapSecretLabel.getAccessibleContext().setAccessibleName(Resource.getString("ISCSI_MUTUAL_CHAP_LABEL"));
            m_ChapSecretButton.setEnabled(false);
         }
         return;
      }

      //get the initiator info for the selected row
      InitiatorInfo initiator = m_SelectedInitiatorRow.getInitiator();

      // update the initiator/host label fields
      m_RenameButton.setEnabled(true);
      if (m_CHAPSupported) {
         m_ChapSecretButton.setEnabled(true);
      }
      m_InitiatorDataLabel.setText(m_SelectedInitiatorRow.getInitiatorLabel());
      m_InitiatorLabel.getAccessibleContext().setAccessibleName(Resource.getString("ISCSI_MUTUAL_INITIATOR_LABEL")
                                                                + m_InitiatorDataLabel.getText());
      
      m_HostDataLabel.setText(m_SelectedInitiatorRow.getHostLabel());
      m_HostLabel.getAccessibleContext().setAccessibleName(Resource.getString("ISCSI_MUTUAL_ASSOCIATED_HOST")
                                            + m_HostDataLabel.getText());
      
      // update the iScsi and alias fields
      m_IScsiNameDataTextField.setText(initiator.getNodeNameAsString());
      m_IScsiAliasDataTextField.setText(initiator.getAliasAsString());
      
      // move the caret of the text fields to the start
      m_IScsiNameDataTextField.setCaretPosition(0);
      m_IScsiAliasDataTextField.setCaretPosition(0);


      // update the chap secret field
      String chapEnabled = initiator.isAuthenticationEnabled(4) ? 
                              Resource.getString("YES") : Resource.getString("NO");
      if (m_CHAPSupported) {
         m_ChapSecretDataLabel.setText(chapEnabled);
         m_ChapSecretDataLabel.getAccessibleContext().setAccessibleName(Resource.getString("ISCSI_MUTUAL_CHAP_LABEL")
                                               + chapEnabled);
      }
      
      validate();
}

   /**
    **************************************************************************************************
    * Rebuilds the table from the storage array facade's initiator information and restores
    * the selection.
    **************************************************************************************************
    */
   private void refreshDialogData() {

      StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
      InitiatorInfo[] initiators = saInfo.getInitiatorInfos();
      InitiatorInfo selectedInitiator = null;
      int selectRow = -1;

      if (m_SelectedInitiatorRow != null) {
         //remember the currently selected InitiatorInfo that way after the table rebuild we can select the row
         selectedInitiator = m_SelectedInitiatorRow.getInitiator();
      }

      // remove the list listener since there will be multiple actions
      m_InitiatorTable.getSelectionModel().removeListSelectionListener(this);
      m_InitiatorTableModel.clear();

      for (int i = 0; i < initiators.length; i++) {

         String hostName = JALUtil.getHostName(initiators[i]);

         if (hostName == null) {
            hostName = Resource.getString("ISCSI_MUTUAL_AUTH_HOST_NOT_AVAILABLE");
         }

         //add the information to the table
         m_InitiatorTableModel.addRow(new InitiatorRowData(initiators[i], hostName));

         // if the initiator is the selected one set that row to the selected
         if (selectedInitiator != null) {
            if (Arrays.equals(initiators[i].getInitiatorRef().getRefToken(),
                          selectedInitiator.getInitiatorRef().getRefToken())) {
               selectRow = i;
            }
         }
      }

      // add the list selection listener back
      m_InitiatorTable.getSelectionModel().addListSelectionListener(this);

      if (selectRow >= 0) {
         // reselect the previously selected initiator
         m_InitiatorTable.getSelectionModel().setSelectionInterval(selectRow, selectRow);
      }
      else if (m_InitiatorTable.getRowCount() > 0) {
         // select the first row,
         m_InitiatorTable.getSelectionModel().setSelectionInterval(0, 0);
      }
      validate();
   }

   /**
    *************************************************************************************************
    * Determine if the auth type is supported by the storage array information
    *
    * @param saInfo The storage array information.
    * @param authType the authentication type
    *************************************************************************************************
    */
   private static boolean isSupportAuthType(StorageArrayInfo saInfo,
                                            int authType) {

      // check to make sure the array supports the iSCSI Authentication type
      AuthenticationMethod[] authMethods = saInfo.getFeatureParameters().getSupportedAuthMethods();
      for (int i = 0; i < authMethods.length; i++) {
         if (authMethods[i].getValue() == authType) {
            return true;
         }
      }
      return false;
   }


   // The InitiatorRowData class encapsulates all of the data needed for a row
   // in the table of initiators, and defines simple strings for the displayable
   // data for all of the columns in that
   // row.
   private class InitiatorRowData {

      // instance variables
      private InitiatorInfo mi_Initiator;
      private String mi_HostName;

      //************************************************************************************************
      // Constructor
      //
      // @param  initiator The initiator for this row
      // @param  hostName  The name of the host associated with the initiator
      //************************************************************************************************
      private InitiatorRowData(InitiatorInfo initiator, String hostName) {
         mi_Initiator = initiator;
         mi_HostName  = hostName;
      }

      /**
       ***************************************************************************************
       * Get the iSCSI Initiator.
       *
       * @return InitiatorInfo The iSCSI initiator.
       ***************************************************************************************
       */
      private InitiatorInfo getInitiator() {
         return mi_Initiator;
      }

      /**
       ***************************************************************************************
       * Get the iSCSI Initiator rename-able label,
       *
       * @return String  The iSCSI initiator rename-label
       ***************************************************************************************
       */
      private String getInitiatorLabel() {
         return mi_Initiator.getLabelAsString();
      }

      /**
       ***************************************************************************************
       * Get the host name.
       *
       * @return String  The host name for the initiator
       ***************************************************************************************
       */
      private String getHostLabel() {
         return mi_HostName;
      }

      /**
       ***************************************************************************************
       * This method returns a string representing the authentication set for the initiator.
       *
       * @return A string describing whether CHAP is enabled.
       ***************************************************************************************
       */
      private String getSetPermissions() {
         if (mi_Initiator.isAuthenticationEnabled(4)) {
            return Resource.getString("ISCSI_MUTUAL_AUTH_TYPE_CHAP");
         }
         else {
            return Resource.getString("ISCSI_MUTUAL_AUTH_TYPE_NONE");
         }
      }

   } // End InitiatorRowData


   ////////////////////////////////////////////// m_InitiatorTableModel /////////////////////////////////////////////

   private class InitiatorPermisionsTableModel extends AbstractObjectsTableModel<InitiatorRowData> {

      /**
       ******************************************************************************
       * The header names for the columns.
       *
       * @param column The column index to determine the name of.
       * @return java.lang.String The name of the column.
       ******************************************************************************
       */
      public String getColumnName(int column) {
         return COLUMN_HEADINGS[column];
      }

      /**
       *************************************************************************************************
       * The template function for subclasses which must supply the cell contents in each column for a given
       * row.
       *
       * @param tableEntry The row in the table
       * @param columnNumber The column in the table
       *
       * @return Object The data object to display (after its toString() function is called)
       *************************************************************************************************
       */
      protected Object getColumnAt(InitiatorRowData tableEntry, int columnNumber) {
         if (tableEntry == null) {
            return  null;
         }
         switch(columnNumber) {
            case ISCSIMutualAuthenticationDialog.TABLE_LABEL_COLUMN:
               return tableEntry.getInitiatorLabel();
            case ISCSIMutualAuthenticationDialog.TABLE_HOST_COLUMN:
               return tableEntry.getHostLabel();
            case ISCSIMutualAuthenticationDialog.TABLE_PERMISSIONS_COLUMN:
               return tableEntry.getSetPermissions();
            default:
               return null;
         }
      }

      /**
       *********************************************************************************************
       * Return the total number of columns defined.
       *
       * @return int The total number of columns.
       *********************************************************************************************
       */
      public int getColumnCount() {
         return COLUMN_HEADINGS.length;
      }

   }
   
 //the parent dialog panel
   private DialogPanel m_DialogPanel;
   //the related label for the initiator row data
   private JLabel m_InitiatorLabel;
   //the related label for the host row data
   private JLabel m_HostLabel;
   //the related label for the chap secret data 
   private JLabel m_ChapSecretLabel;
   // row data label, only change with selected item change
   private JLabel m_InitiatorDataLabel;
   // row data label, only change with selected item change
   private JLabel m_HostDataLabel;
   /** The iSCSI name text field */
   private JTextField m_IScsiNameDataTextField;
   /** The iScsi Alias text field */
   private JTextField m_IScsiAliasDataTextField;
   // row data label, only change with selected item change
   private JLabel m_ChapSecretDataLabel;
   //this gives the help info
   private HelpBroker m_HelpBroker;
   
}
