/*
 * Lets the user maintain a list of SNMP trap destinations, each a community name plus a trap
 * destination, through two text fields and four buttons over a sortable single-selection table.
 * The table model is seeded once from the domain node's alert settings of type 1. Add, replace and
 * delete change only that model and set a dirty flag, and saveData later copies every model row
 * back to the node. Selecting a row copies its values into the fields and records them, so
 * updateButtons can enable actions by comparing the current text with those recorded values.
 * Validate gathers community, node name, time and a test message into a shared table and starts a
 * background test send once its progress box opens.
 */
package zaltevo.dmv;

import zaltevo.dmv.internal.AlertSetting;
import zaltevo.dmv.internal.DomainNode;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.DataStoreException;
import zaltevo.v1153api1.shared.DocumentChangeListener;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.LayoutUtilities;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**        
* Configures the SNMP trap destinations used for alerts.
*/ 
public class AlertUISNMPPanel extends ContentPanel implements ActionListener {
   //Constants

   protected static final String PUBLIC_COMM = "public";

   /**
    * Lengths passed to the FixedLengthDocument of the destination field and, below, of the
    * community field.
    */
   protected static final int SNMP_DESTINATION_TEXT_LENGTH = 50;
   protected static final int SNMP_COMMUNITY_TEXT_LENGTH = 20;
   protected static final int SNMP_SCROLL_PANE_WIDTH = 400;
   /**
    * Used as both the preferred and the maximum height of the scroll pane in the vertical layout,
    * so the table never grows past it.
    */
   protected static final int SNMP_SCROLL_PANE_HEIGHT = 120;
   /**
    * Fixed pixel height of each table row.
    */
   private static final int ROW_HEIGHT = 20;

   protected JButton m_SNMPAddButton;
   protected JButton m_SNMPReplaceButton;
   protected JButton m_SNMPDeleteButton;
   protected JButton m_SNMPValidateButton;
   protected JTextField m_SNMPCommunityTextField;
   protected JTextField m_SNMPDestinationTextField;
   protected JTable m_SNMPTable;

   /**
    *  m_AlertsUpdated
    *  Flag to determine if any alerts have been modified
    */
   private boolean m_AlertsUpdated = false;

   private DomainNode m_DomainNode;
   private Window     m_Parent;
   private AlertManager m_AlertManager;

   /**
    * Built over m_SNMPDestV. Every row index passed to it is a model index, not a view index,
    * because the table sorts.
    */
   private SNMPTableModel m_SNMPTableModel;
   private ListSelectionModel  m_SNMPListSelectionModel;
   /**
    * Trimmed community and destination of the selected row, or empty when no row is selected.
    * updateButtons compares the fields against these to tell whether the text was edited.
    */
   private String m_OriginalCommunityText = "";
   private String m_TrapDest = "";

   /**
    * Filled by callGetAlertSettings, which must run before the table model is built over it.
    */
   private Vector m_SNMPDestV = new Vector();

   /**
    * Keyed values (community, node name, time, message) handed to the test thread. It is reused
    * and overwritten on each validation.
    */
   private Hashtable m_SNMPContents = new Hashtable();
   private MessageBox m_SNMPMessageBox = null;
   /**
    * Model index of the selected row, or -1 when nothing is selected. Replace, delete and validate
    * all read it.
    */
   private int m_SelectedSNMPRow = -1;
   /**
    * Read and reset by the message box listener when the validation box closes. It stays true
    * unless setCancelledByUser(false) is called before that close.
    */
   private boolean m_CancelledByUser = true;

   // flag so that refresh selects the first row only once.
   private boolean m_PanelModified = false;

   public AlertUISNMPPanel(Window parent, DomainNode domainNode, AlertManager alertManager) {

      super();

      m_Parent = parent;
      m_DomainNode = domainNode;
      m_AlertManager = alertManager;

      // initComponents must run first because it creates the buttons, text fields, table and
      // selection model that setupListeners attaches to.
      initComponents();

      setupListeners();
   }

   public void setCancelledByUser(boolean cancelFlag) {
      m_CancelledByUser = cancelFlag;
   }

   public void saveData(boolean flushData) throws DataStoreException {

      // Writes nothing unless an add, replace or delete set the flag. Otherwise the whole SNMP
      // list is rebuilt from the model rows in model order, so the sort shown in the table does
      // not affect what is stored.
      if(m_AlertsUpdated) {
         if(Trace.isTracing(43)){
            Trace.println(43, "Setting SNMP alert values in the datastore.");
         }

         // One setting per row wraps that row's destination. An empty table still stores an empty
         // array rather than skipping the write.
         SNMPAlertSetting[] updatedAlerts = new SNMPAlertSetting[m_SNMPTableModel.getRowCount()];
       
         for (int i=0; i < m_SNMPTableModel.getRowCount(); i++) {
            updatedAlerts[i] = new SNMPAlertSetting(m_SNMPTableModel.getAlert(i));
         }
       
         m_DomainNode.setSNMPAlertSettings(updatedAlerts);
         // With flushData false the settings are only set on the node, and the node provider is
         // not flushed.
         if(flushData) AlertManager.m_NodeProvider.flush();
       	
      }
      
   }

   public boolean isDataChanged() {
      return m_AlertsUpdated;
   }

   /**
    * Responds to events that indicate a modification to the panel.
    */
   public void actionPerformed(ActionEvent event) {

      // Buttons are told apart by identity, since this panel is the one listener registered on all
      // four.
      Object object = event.getSource();
      //
      if( object == m_SNMPAddButton ) {
         addSNMPAlert();
      }
      else if( object == m_SNMPReplaceButton ) {
         replaceSNMPAlert();
      }
      else if( object == m_SNMPDeleteButton ) {
         deleteSNMPAlert();
      }
      else if( object == m_SNMPValidateButton ) {
         validateSNMPAlert();
      }
   }


   public void refresh() {

      // The body runs only on the first call. Selecting row 0 fires the selection listener, which
      // loads that row into the fields and sets m_SelectedSNMPRow.
      if( ! m_PanelModified) {

         if (m_SNMPTableModel.getRowCount() > 0) {
            m_SNMPTable.changeSelection(0, 0, false, false);
         }

         m_PanelModified = true;
      }

   }

   @Override
   public Component getFocusedComponent() {
      // Focus goes to the table when a row is already selected, otherwise to the community field,
      // ready for a new entry.
      if( m_SNMPTable.getSelectedRowCount() > 0) {
         return m_SNMPTable;
      }

      return m_SNMPCommunityTextField;
   }

   /**
    * Create the table which shows the SNMP addresses.
    */
   protected JScrollPane buildSNMPTable() {

      // load the configured SNMP destinations.
      callGetAlertSettings();

      // callGetAlertSettings above must run first, because the model takes the destination vector
      // as its rows.
      m_SNMPTableModel = new SNMPTableModel(m_SNMPDestV);

      // Returning false leaves Tab and Shift-Tab to move focus out of the table instead of moving
      // between cells.
      m_SNMPTable = new ObjectJTable(m_SNMPTableModel) {
         @Override
		public boolean isManagingFocus () {
            return false;
         }
      };

      m_SNMPTable.setShowGrid(false);
      m_SNMPTable.setRowSelectionAllowed(true);
      m_SNMPTable.setColumnSelectionAllowed(false);
      m_SNMPTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
      m_SNMPTable.setRowHeight ( ROW_HEIGHT );
      // Get the model to sort the table
      m_SNMPTable.setAutoCreateRowSorter(true);

      // Kept so setupListeners can listen for selection changes and the edit actions can clear the
      // selection.
      m_SNMPListSelectionModel = m_SNMPTable.getSelectionModel();


      JScrollPane snmpScrollPane =  new JScrollPane(m_SNMPTable);

      snmpScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
      snmpScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

      return snmpScrollPane;
   	
   }

   /**
    * Create the UI components for this panel and lay them out.
    */
   private void initComponents() {

      // The table is built first because the label below points its mnemonic at m_SNMPTable.
      JScrollPane snmpScrollPane = buildSNMPTable();

      JLabel snmpTableLabel = new JLabel(Resource.getString("CONFIGURED_SNMP_ADDRESS"));
		snmpTableLabel.setDisplayedMnemonic(Resource.getChar("SNMP_CONFIGURED_ALERTS_MNEMONIC"));
		snmpTableLabel.setLabelFor(m_SNMPTable);
      
      /**
       * The TextField for the community name.
       */
      m_SNMPCommunityTextField = new JTextField();
      m_SNMPCommunityTextField.setDocument(new FixedLengthDocument(SNMP_COMMUNITY_TEXT_LENGTH));

      // Label for Community name.
      JLabel snmpCommunityNameLabel = new JLabel(Resource.getString("COMMUNITY_NAME"));
		snmpCommunityNameLabel.setDisplayedMnemonic(Resource.getChar("COMMUNITY_LABEL_MNEMONIC"));
		snmpCommunityNameLabel.setLabelFor(m_SNMPCommunityTextField);
      QuickHelpLabel snmpCommunityNameQuickHelp = new QuickHelpLabel(Resource.getString("COMMUNITY_NAME_QUICK_HELP"));

      /**
       * The TextField for the SNMP destination.
       */
      m_SNMPDestinationTextField = new JTextField();
      m_SNMPDestinationTextField.setDocument(new FixedLengthDocument(SNMP_DESTINATION_TEXT_LENGTH));

      // Label for SNMP destination.
      JLabel snmpDestinationLabel = new JLabel(Resource.getString("TRAP_DESTINATION"));
		snmpDestinationLabel.setDisplayedMnemonic(Resource.getChar("DESTINATION_LABEL_MNEMONIC"));
		snmpDestinationLabel.setLabelFor(m_SNMPDestinationTextField);
      QuickHelpLabel snmpDestinationQuickHelp = new QuickHelpLabel(Resource.getString("TRAP_DESTINATION_QUICK_HELP"));

      // Creates the four buttons, which must exist before setupListeners runs from the
      // constructor.
      JPanel buttonPanel = buildButtonPanel();

      GroupLayout layout = new GroupLayout(this);
      this.setLayout(layout);

      this.setBorder(new EmptyBorder(12, 12, 12, 12));

      // Horizontally every row sits in one parallel group, so all rows share the panel width and
      // the table stretches to fill it.
      layout.setHorizontalGroup(layout.createParallelGroup()
            .addComponent(snmpTableLabel)
            .addComponent(snmpScrollPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
               .addComponent(snmpCommunityNameLabel)
               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
               .addComponent(snmpCommunityNameQuickHelp))
            .addComponent(m_SNMPCommunityTextField)
            .addGroup(layout.createSequentialGroup()
               .addComponent(snmpDestinationLabel)
               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
               .addComponent(snmpDestinationQuickHelp))
            .addComponent(m_SNMPDestinationTextField)
            .addComponent(buttonPanel)
      );
		
		// Vertically the scroll pane is capped at SNMP_SCROLL_PANE_HEIGHT and the text fields at
		// their preferred height. The final gap takes any extra height, so the controls stay
		// packed at the top.
		layout.setVerticalGroup(layout.createSequentialGroup()
            .addComponent(snmpTableLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(snmpScrollPane, GroupLayout.DEFAULT_SIZE, SNMP_SCROLL_PANE_HEIGHT, SNMP_SCROLL_PANE_HEIGHT)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addGroup(layout.createParallelGroup()
               .addComponent(snmpCommunityNameLabel)
               .addComponent(snmpCommunityNameQuickHelp, GroupLayout.Alignment.CENTER))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(m_SNMPCommunityTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addGroup(layout.createParallelGroup()
               .addComponent(snmpDestinationLabel)
               .addComponent(snmpDestinationQuickHelp, GroupLayout.Alignment.CENTER))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(m_SNMPDestinationTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGap(18)
            .addComponent(buttonPanel)
            .addGap(0, 0, Short.MAX_VALUE)
      );

      LayoutUtilities.adjustAllPreferredSizesForLineWrap(this);
   }

   private JPanel buildButtonPanel() {
      
      // Add Button
      m_SNMPAddButton = new JButton(Resource.getString("BUTTON_ADD"));
      m_SNMPAddButton.setMnemonic(Resource.getChar("ALERT_ADD_BUTTON_MNEMONIC"));
      // All four start disabled; updateButtons enables them once text is typed or a row is
      // selected.
      m_SNMPAddButton.setEnabled(false);
      
      // Replace Button
      m_SNMPReplaceButton = new JButton(Resource.getString("BUTTON_REPLACE"));
      m_SNMPReplaceButton.setMnemonic(Resource.getChar("ALERT_REPLACE_BUTTON_MNEMONIC"));
      m_SNMPReplaceButton.setEnabled(false);
      
      // Delete Button
      m_SNMPDeleteButton = new JButton(Resource.getString("BUTTON_DELETE"));
      m_SNMPDeleteButton.setMnemonic(Resource.getChar("ALERT_DELETE_BUTTON_MNEMONIC"));
      m_SNMPDeleteButton.setEnabled(false);
      
      // Validate Button
      m_SNMPValidateButton = new JButton(Resource.getString("BUTTON_VALIDATE"));
      m_SNMPValidateButton.setMnemonic(Resource.getChar("ALERT_VALIDATE_BUTTON_MNEMONIC"));
      m_SNMPValidateButton.setEnabled(false);

      JPanel panel = new JPanel();
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);

      layout.setHorizontalGroup(layout.createSequentialGroup()
         .addComponent(m_SNMPAddButton)
         .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
         .addComponent(m_SNMPReplaceButton)
         .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
         .addComponent(m_SNMPDeleteButton)
         .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
         .addComponent(m_SNMPValidateButton)
      );

      layout.setVerticalGroup(layout.createParallelGroup()
         .addComponent(m_SNMPAddButton)
         .addComponent(m_SNMPReplaceButton)
         .addComponent(m_SNMPDeleteButton)
         .addComponent(m_SNMPValidateButton)
      );

      // Gives the four buttons one common width, the largest of their preferred widths.
      layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {
            m_SNMPAddButton, m_SNMPReplaceButton, m_SNMPDeleteButton, m_SNMPValidateButton});

      return panel;

   }


   private void callGetAlertSettings() {

      int thisAlertType    = 0;
      int aIndex = 0;
      Object newSNMPObject = null;

      // Keeps only settings whose type is 1 and appends each one's destination object to
      // m_SNMPDestV. A null or empty array leaves the table empty. Nothing is cleared first, so
      // this runs once, from buildSNMPTable.
      AlertSetting[] originalAlertSettings = m_DomainNode.getAlertSettings();

      // store values locally.
      if( originalAlertSettings != null && originalAlertSettings.length != 0) {

         // loop the array
         for (aIndex = 0; aIndex < originalAlertSettings.length; aIndex++) {

            // get data, and create instance
            thisAlertType = originalAlertSettings[aIndex].getType();

            // type 1 is an SNMP alert
            if ( thisAlertType == 1) {

               newSNMPObject = originalAlertSettings[aIndex].getDestination();

               // add to display vector
               m_SNMPDestV.addElement(newSNMPObject);
            }

         } // end of loop

      } // end of IF
   }

   private void setupListeners() {
      // if button is added, get listeners added
      m_SNMPAddButton.addActionListener(this);
      m_SNMPReplaceButton.addActionListener(this);
      m_SNMPDeleteButton.addActionListener(this);
      m_SNMPValidateButton.addActionListener(this);

      // One listener on both documents recomputes button states on every text change, including
      // the setText calls made when a row is selected or the fields are cleared.
      DocumentChangeListener documentListener = new DocumentChangeListener() {
         @Override
		protected void documentUpdate(DocumentEvent event) {
            updateButtons();
         }
      };

      m_SNMPCommunityTextField.getDocument().addDocumentListener(documentListener);
      m_SNMPDestinationTextField.getDocument().addDocumentListener(documentListener);

      m_SNMPListSelectionModel.addListSelectionListener (new ListSelectionListener() {
         @Override
		public void valueChanged(ListSelectionEvent event) {
            // Ignoring adjusting events means a mouse drag across rows reloads the fields only
            // once, when the selection settles.
            if(!event.getValueIsAdjusting()) {
               tableSelectionChanged(false);
            }
         }
      });

      m_SNMPTable.addFocusListener(new FocusAdapter() {
         @Override
		public void focusGained(final FocusEvent e) {
            // Gaining focus forces a reload even if the same row stays selected. Returning to the
            // table therefore replaces any edits in the fields with that row's stored values.
            tableSelectionChanged(true);
         }
      });
   }

   /**
    *  Add SNMP Alert
    */
   private void addSNMPAlert() {

      // The dirty flag is set before any check, so an empty destination or a rejected duplicate
      // still counts as a change for saveData.
      m_AlertsUpdated = true;
      SNMPDestination destination = null;
      String communityName = null;
      String trapDest = null;

      communityName = m_SNMPCommunityTextField.getText();
      communityName = communityName.trim();
    
      trapDest = m_SNMPDestinationTextField.getText();
      trapDest = trapDest.trim();

      // Validate that the Trap Destination is filled in. 
      // Trap Dest is required for SNMP

      if (trapDest.length() > 0 ){

         // Check to see if this snmp already exists.
         destination = new SNMPDestination (communityName, trapDest);
         // Checks the new pair against the model's existing rows. On a match a modal message is
         // shown and the fields are kept so the user can correct them.
         if (m_SNMPTableModel.contains(destination)) {
            m_SNMPCommunityTextField.requestFocus ();

            MessagePanel messagePanel = new MessagePanel(Resource.getString("ALERT_SNMP_ALEADY_EXIST_TITLE"),
               Resource.getString("ALERT_SNMP_ALEADY_EXIST_TEXT"), 3,
               DialogPanel.ButtonOption.OK);
            messagePanel.showDialog(m_Parent, true);

            return;
         }

         // Add to the Vector and add to model.
         m_SNMPTableModel.addSNMPAlert(destination);
      }
    
      // Also reached when the destination is empty; nothing is added then, but the fields are
      // still cleared. Clearing the selection runs tableSelectionChanged, which resets
      // m_SelectedSNMPRow to -1 and empties the recorded values.
      m_SNMPListSelectionModel.clearSelection ();
      m_SNMPCommunityTextField.setText ( "" );
      m_SNMPDestinationTextField.setText ( "" );
      m_SNMPCommunityTextField.requestFocus ();
   }


   /** 
    *  Replace SNMP Alert
    */
   private void replaceSNMPAlert() {

      m_AlertsUpdated = true;
      SNMPDestination destination = null;
      String communityName = null;
      String trapDest = null;

      communityName = m_SNMPCommunityTextField.getText();
      communityName = communityName.trim();
    
      trapDest = m_SNMPDestinationTextField.getText();
      trapDest = trapDest.trim();

      // A replace needs a selected row. m_AlertsUpdated has already been set even when this
      // returns early.
      if (m_SelectedSNMPRow == -1) {
         m_SNMPCommunityTextField.requestFocus ();
         return;
      }
    
      // Validate that the Trap Destination is filled in. 
      // Trap Dest is required for SNMP

      if (trapDest.length() > 0 ){

         // Check to see if this snmp already exists.
         destination = new SNMPDestination (communityName, trapDest);
         // The new pair is checked against every row, the selected one included, before that row
         // is overwritten at its model index.
         if (m_SNMPTableModel.contains(destination)) {
            m_SNMPCommunityTextField.requestFocus ();

            MessagePanel messagePanel = new MessagePanel(Resource.getString("ALERT_SNMP_ALEADY_EXIST_TITLE"),
               Resource.getString("ALERT_SNMP_ALEADY_EXIST_TEXT"), 3,
               DialogPanel.ButtonOption.OK);
            messagePanel.showDialog(m_Parent, true);

            return;
         }

         // Replace with selected and add to model.
         m_SNMPTableModel.replaceSNMPAlert(destination, m_SelectedSNMPRow);
      }
    
      // Same reset as after an add, leaving no row selected and both fields empty.
      m_SNMPListSelectionModel.clearSelection ();
      m_SNMPCommunityTextField.setText ( "" );
      m_SNMPDestinationTextField.setText ( "" );
      m_SNMPCommunityTextField.requestFocus ();
   }


   /**
    *  Delete SNMP Alert
    */
   private void deleteSNMPAlert() {

      // Without a selected row nothing is deleted and the dirty flag is left unchanged.
      if (m_SelectedSNMPRow == -1) {
         m_SNMPCommunityTextField.requestFocus ();
         return;
      }

      m_AlertsUpdated = true;

      // Remove from SNMP Vector and Table Model
      m_SNMPTableModel.deleteSNMPAlert(m_SelectedSNMPRow);
      // Reset Add / Replace Buttons and Clear Contents
      m_SNMPCommunityTextField.setText ( "" );
      m_SNMPDestinationTextField.setText ( "" );
      m_SNMPCommunityTextField.requestFocus ();
      // Clearing the selection last sends tableSelectionChanged through its no-selection branch.
      // m_SelectedSNMPRow returns to -1 and the recorded values to empty before the buttons are
      // recomputed.
      m_SNMPListSelectionModel.clearSelection ();
   }

   /**
    *  Validate SNMP Alert
    */
   private void validateSNMPAlert() {

      String testStr = null;
      String destinationStr = null;

      // Insure there is a Trap Destination Address.
      destinationStr = m_SNMPDestinationTextField.getText();
      // An empty field falls back to the selected row's destination, so a selected row can be
      // tested without editing its text. With neither, the error box below is shown.
      destinationStr = destinationStr.trim();

      // If Empty and use selected an address.
      if( destinationStr.isEmpty() && m_SelectedSNMPRow >= 0 ){
         // then use selected for destination address.
         destinationStr = m_SNMPTableModel.getAlert(m_SelectedSNMPRow).getTrapDestination();
      }

      // If Empty, then display message indicating required fields.
      if(destinationStr.length() == 0) {
	   
         MessageBox messageBox = new MessageBox(m_Parent, Resource.getString("ALERT_ADDRENTRY_ERROR_TITLE"),
            Resource.getString("SNMP_ADDRENTRY_ERROR"), 
            2, 
            4, 10);
		
         messageBox.setVisible(true);
         // Once the user closes the error box, focus goes back to the destination field.
         messageBox.addWindowListener(new WindowAdapter() {
               @Override
			public void windowClosed(WindowEvent e) { 
                  m_SNMPDestinationTextField.requestFocus ();
               }
            });
         return;
      }

      // Get the Community String
      testStr = m_SNMPCommunityTextField.getText();
      // Community gets the same fallback. Unlike the destination, an empty community is allowed
      // and is stored as the empty string.
      testStr = testStr.trim();

      // If Empty and use selected an address.
      if( testStr.isEmpty() && m_SelectedSNMPRow >= 0 ){
         // then use selected for community name.
         testStr = m_SNMPTableModel.getAlert(m_SelectedSNMPRow).getCommunity();
      }

      m_SNMPContents.put("CommunityKey", testStr);

      // Get the NodeName
      testStr = m_DomainNode.getName();
      m_SNMPContents.put("NodeNameKey", testStr);

      // Get DateTime
      testStr = m_AlertManager.getAlertSentTime(false);
      m_SNMPContents.put("DateTimeKey", testStr);

      // Set Message - Pull Test Message from resource bundle
      testStr = Resource.getString("ALERT_TEST_MESSAGE");
      m_SNMPContents.put("MessageKey", testStr);
      m_SNMPMessageBox = new MessageBox(m_Parent, Resource.getString("ALERT_VALIDATION_STARTED_TITLE"),
         Resource.getString("ALERT_VALIDATION_STARTED"),
         3,
         20, 10);
      // The listener is attached before setVisible, so its windowOpened handler sees the box open
      // and starts the test thread. The destination is captured now, so later edits to the field
      // do not change the one being tested.
      m_SNMPMessageBox.addWindowListener(new SNMPMsgBoxListener(destinationStr));

      m_SNMPMessageBox.setVisible(true);
      m_SNMPCommunityTextField.requestFocus ();
      updateButtons();

   }

   private void updateButtons() {
      // True only when both fields are non-blank after trimming.
      boolean fieldsHaveText = !(m_SNMPCommunityTextField.getText().trim().isEmpty()) &&
        ! ( m_SNMPDestinationTextField.getText().trim().isEmpty() );

      boolean fieldsModified = false;

      fieldsModified |= !m_OriginalCommunityText.equals ( m_SNMPCommunityTextField.getText().trim() );
      fieldsModified |= !m_TrapDest.equals ( m_SNMPDestinationTextField.getText().trim() );

      // An edit that leaves either field blank never counts as a modification.
      fieldsModified &= fieldsHaveText;

      boolean rowSelected = m_SNMPTable.getSelectedRow() >= 0;

      // Example: with no row selected, community "public" and destination "host1" make
      // fieldsHaveText true, so Add and Validate are on and Replace and Delete are off. After a
      // row with those same values is selected, nothing differs from the recorded values, so only
      // Delete and Validate are on. Changing the destination to "host2" then makes fieldsModified
      // true and turns on Replace and Add as well.
      m_SNMPValidateButton.setEnabled(fieldsHaveText || rowSelected);
      m_SNMPDeleteButton.setEnabled(rowSelected);
      m_SNMPReplaceButton.setEnabled(rowSelected && fieldsModified);
      m_SNMPAddButton.setEnabled((rowSelected && fieldsModified) || (!rowSelected && fieldsHaveText));
   }

   /**
    * Respond to the user selecting a different row in the SNMP table.
    */
   private void tableSelectionChanged( boolean forceChange )
   {
      if(m_SNMPTable.getRowCount() != 0 && m_SNMPTable.getSelectedRow() >= 0)
      {
         int newIndex = m_SNMPTable.getSelectedRow();
         // The view row is converted to a model index before use, because sorting can reorder the
         // rows.
         newIndex = m_SNMPTable.convertRowIndexToModel(newIndex);

         // Propagate the text to the various fields,  only if the selection changed.
         if ( newIndex != m_SelectedSNMPRow || forceChange) {
            // Fields are rewritten only when the model row changes or a focus gain forces it, so a
            // repeat selection event does not overwrite text being edited.
            m_SelectedSNMPRow = newIndex;
            m_SNMPCommunityTextField.setText ( m_SNMPTableModel.getAlert (m_SelectedSNMPRow).getCommunity() );
            m_SNMPDestinationTextField.setText( m_SNMPTableModel.getAlert (m_SelectedSNMPRow).getTrapDestination() );

            // The trimmed values become the baseline for the modification check in updateButtons.
            m_OriginalCommunityText = m_SNMPCommunityTextField.getText().trim();
            m_TrapDest = m_SNMPDestinationTextField.getText().trim();

         }

      }
      else {
         // Empty table or no selection: clear the baseline and mark no row as selected, leaving
         // the field text as it is.
         m_OriginalCommunityText = "";
         m_TrapDest = "";
         m_SelectedSNMPRow = -1;
      }

      updateButtons();

   }


   /**
    * Listens to the validation progress box. Opening it starts the test-send thread, and closing
    * it ends the panel's tracking of that thread.
    */
   private class SNMPMsgBoxListener extends WindowAdapter {
      private SNMPTestNotifyThread mi_SNMPTestNotifyThread = null;
      private final String mi_DestinationAddress;

      SNMPMsgBoxListener(String destinationAddress) {
         mi_DestinationAddress = destinationAddress;
      }

      @Override
	   public void windowOpened (WindowEvent e){

         SNMPTestNotifyComplete snmpTestNotifyComplete = null;
         // The completion object receives the parent window, this panel and the current progress
         // box.
         snmpTestNotifyComplete = new SNMPTestNotifyComplete(m_Parent, AlertUISNMPPanel.this, m_SNMPMessageBox);
         // The thread receives the shared m_SNMPContents table filled by validateSNMPAlert, plus
         // the destination captured for this box.
         mi_SNMPTestNotifyThread = new SNMPTestNotifyThread
            (mi_DestinationAddress, m_SNMPContents, snmpTestNotifyComplete, m_AlertManager);
         mi_SNMPTestNotifyThread.start();


      } // windowOpened

      @Override
		public void windowClosed (WindowEvent e){

         // On a user cancel, only the reference to a still-running thread is dropped; the thread
         // itself is not interrupted here.
         if (m_CancelledByUser) {
            if( mi_SNMPTestNotifyThread != null && mi_SNMPTestNotifyThread.isAlive() ) {
               mi_SNMPTestNotifyThread = null;
            }
         }
         // Reset to the default, so the next box close is treated as a cancel unless
         // setCancelledByUser(false) is called again.
         m_CancelledByUser = true;
      }
      // windowClosed
   }
}
