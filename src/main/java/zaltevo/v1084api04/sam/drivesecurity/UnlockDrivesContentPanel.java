package zaltevo.v1084api04.sam.drivesecurity;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.profile.ProfileUtil;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.ModelContentPanel;
import zaltevo.v1084api04.symbol.LockKeyIDRef;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class UnlockDrivesContentPanel extends ModelContentPanel implements ActionListener 
{

    
//  The minimum number of characters accepted in the Passphrase field
    private static final int MINCHARS_PASSPHRASEFIELD = 8;
    
    
    // Fixed preferred width of the content panel.
    private static final int DIALOG_CONTENT_PANEL_MINIMUM_WIDTH  = 510;
    // Number of rows the locked drive list shows at its minimum size
    private static final int MINIMUM_DRIVE_LIST_COUNT = 5;
    // Number of rows the security key id list shows at its minimum size
    private static final int MINIMUM_SECURITY_ID_LIST_COUNT = 3;
    
    private static final int DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT = 400;
    private static final String HELP_TOPIC = "fde_import_drives";
    
    // This is a place to store the button.
    private JButton m_SelectFileButton;
    
    // This is a place to store the panel.
    private JPanel m_InformationPanel;
    
    //Label for the Passphrase field
    private JLabel m_PassPhraseLabel;
    
  //Label for the Security Lock Key File field 
    private JLabel m_SecurityKeyFileLabel;
    
  //Text field for the file name 
    private JTextField m_SecurityKeyFileTextField;
    
  //Passphrase Field Text field
    private JPasswordField m_PassPhrasePasswordField;
    
    //This is a Place to store a reference to the file selection dialog
    private UnlockDrivesFileSelectionDialogPanel m_UnlockDrivesFileSelectionDialog;
    
    //Facade
    private StorageArrayFacade m_Facade; 
    
 // This is Security Lock key ID list 
    private JList m_SecurityKeyIdList;
    
  //This is Locked drive list
    private JList m_lockedDriveList;
    
  //Drive Information Array
    private DriveInfo[] m_drives;
 
    private final int ROW_HEIGHT = 18;
    
    //Lock Key ID Ref list
    Vector<LockKeyIDRef> m_LockKeyIdRefList = new Vector();
    
    /**
    * This is the constructor. It remembers the facade, passes the model and the
    * controlling flag to its super and builds the content panel by invoking its
    * <code>buildContentPanel</code> method.
    * @param facade - The <b>StorageArrayFacade</b> of the storage array.
    * @param model - The <b>Map</b> object that acts as the model.
    * @param controllingParent - The parent <b>Wizard</b> controlling the panes. 
    */
    public UnlockDrivesContentPanel(StorageArrayFacade facade, Map model, boolean controllingParent) {
        super(model, controllingParent);
        m_Facade = facade;
        //Getting the DriveInfo from storage array info 
        m_drives = (m_Facade.getStorageArrayInfo()).getDriveInfos();
        if (Trace.isTracing(104)){
            Trace.println(104, "Inside the UnlockDrivesContentPanel constructor");
         }
        
        buildContentPanel();
        
    }
    
    // This method is a major part of the content panel. It creates all the basic
    // parts that will be used by the content panel.  No logic is added here. It is
    // only for building the components.
    private void buildContentPanel() {
        
        if (Trace.isTracing(104)){
                Trace.println(104, "Inside buildContentPanel method ---Building the GUI components for the Dialog Panel");
       }
       
        
     // Instantiate some of the basic objects.
        m_InformationPanel  = new JPanel();
        JPanel lockedDrivePanel = new JPanel();
        JPanel securityKeyPanel = new JPanel();
        m_SelectFileButton = new JButton();
        
        // All panels need a layout.
        GridBagLayout gbLayout = new GridBagLayout();
        setLayout(gbLayout);
        
        // And all your objects need to be handled.
        GridBagConstraints gbcItem;
        
        // Add the text area with description.
        TextAreaNoFocus textAreaWithDescription = new TextAreaNoFocus(getBackground(), Resource.getString("UNLOCK_DRIVES_DIALOG_INTRO_TEXT"));
        gbcItem = new GridBagConstraints();
        gbcItem.gridx = 0;
        gbcItem.gridy = 0;
        gbcItem.fill = GridBagConstraints.BOTH;
        gbcItem.anchor = GridBagConstraints.NORTH;
        gbcItem.insets = new Insets(0, 12, 0, 12);
        add(textAreaWithDescription, gbcItem);
        
        securityKeyPanel.setLayout(new GridBagLayout());
        securityKeyPanel.setOpaque(false);
        
        // Adding Security key ID label to the panel
        JLabel securityKeyIdLabel = new JLabel(Resource.getString("SECURITY_KEY_ID_LABEL"));
        securityKeyIdLabel.setDisplayedMnemonic(Resource.getChar("SECURITY_KEY_ID_LABEL_MNEMONIC"));
        gbcItem = new GridBagConstraints();
        gbcItem.gridx = 0;
        gbcItem.gridy = GridBagConstraints.RELATIVE;
        gbcItem.fill = GridBagConstraints.HORIZONTAL;
        gbcItem.anchor = GridBagConstraints.WEST;
        gbcItem.weightx = 1.0;
        gbcItem.insets = new Insets(6, 6, 0, 12);
        securityKeyPanel.add(securityKeyIdLabel, gbcItem);
        
        
        //Initializing the security key id list 
        m_SecurityKeyIdList = new JList();
        
        m_lockedDriveList = new JList();
       //Initializing and loading the list
               
               loadSecurityLockKeyID();
               
               //Adding Listener to security key id list
                m_SecurityKeyIdList.addListSelectionListener(new ListSelectionListener() {
                    public void valueChanged(ListSelectionEvent e) 
                    {
                     //Loading the locked drive list when user selects corresponding security id            
                    loadUnlockDrivesCandidates();
                    }
                });
                //Select the 1st entry when we populate the list
                m_SecurityKeyIdList.setSelectedIndex(0);
                
               
        // Declaring the scroll pane to hold the security key list
        JScrollPane securityList = new JScrollPane(m_SecurityKeyIdList,
                ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED) {
           
            Dimension size;  // A place to store a minimum size.

            public Dimension getMinimumSize() {
                
                size = new Dimension();
                size.height = MINIMUM_SECURITY_ID_LIST_COUNT * ROW_HEIGHT;
                return size;
                
            }
        };
      gbcItem = new GridBagConstraints();
      gbcItem.gridx = 0;
      gbcItem.gridy = GridBagConstraints.RELATIVE;
      gbcItem.fill = GridBagConstraints.HORIZONTAL;
      gbcItem.anchor = GridBagConstraints.WEST;
      gbcItem.weightx = 1.0;
      gbcItem.insets = new Insets(6, 6, 0, 12);
      securityKeyPanel.add(securityList, gbcItem);
        
      gbcItem = new GridBagConstraints();
      gbcItem.gridx = 0;
      gbcItem.gridy = GridBagConstraints.RELATIVE;
      gbcItem.fill = GridBagConstraints.HORIZONTAL;
      gbcItem.anchor = GridBagConstraints.EAST;
      gbcItem.weightx = 1.0;
      gbcItem.insets = new Insets(6, 6, 0, 12);
      add(securityKeyPanel, gbcItem);
      
      //Adding locked drive panel
      
      lockedDrivePanel.setLayout(new GridBagLayout());
      lockedDrivePanel.setOpaque(false);
      
   // Adding Lucked Drive label to the panel
      JLabel lockedDrivesLabel = new JLabel(Resource.getString("LOCKED_DRIVES_LABEL"));
      lockedDrivesLabel.setDisplayedMnemonic(Resource.getChar("LOCKED_DRIVES_LABEL_MNEMONIC"));
      
      gbcItem = new GridBagConstraints();
      gbcItem.gridx = 0;
      gbcItem.gridy = GridBagConstraints.RELATIVE;
      gbcItem.fill = GridBagConstraints.HORIZONTAL;
      gbcItem.anchor = GridBagConstraints.WEST;
      gbcItem.weightx = 1.0;
      gbcItem.insets = new Insets(6, 6, 0, 12);
      lockedDrivePanel.add(lockedDrivesLabel, gbcItem);
      
      // Declare the scroll pane here.
      JScrollPane lockedList = new JScrollPane(m_lockedDriveList,
              ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
              ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED) {
          // A simple scroll pane.
          Dimension size;  // A place to store a minimum size.

          public Dimension getMinimumSize() {
              
              size = new Dimension();
              size.height = MINIMUM_DRIVE_LIST_COUNT * ROW_HEIGHT;
              return size;
              
          }
      };
      
     
      
      gbcItem = new GridBagConstraints();
      gbcItem.gridx = 0;
      gbcItem.gridy = GridBagConstraints.RELATIVE;
      gbcItem.fill = GridBagConstraints.HORIZONTAL;
      gbcItem.anchor = GridBagConstraints.WEST;
      gbcItem.weightx = 1.0;
      gbcItem.insets = new Insets(6, 6, 0, 12);
      lockedDrivePanel.add(lockedList, gbcItem);
      
      //Add Panel to the GB layout
      gbcItem = new GridBagConstraints();
      gbcItem.gridx = 0;
      gbcItem.gridy = GridBagConstraints.RELATIVE;
      gbcItem.fill = GridBagConstraints.HORIZONTAL;
      gbcItem.anchor = GridBagConstraints.EAST;
      gbcItem.weightx = 1.0;
      gbcItem.insets = new Insets(6, 6, 0, 12);
      add(lockedDrivePanel, gbcItem);
      
      // Running the layout for informationPanel.
      gbLayout = new GridBagLayout();
      m_InformationPanel.setLayout(gbLayout);
      
     // Adding Security Key File label to the panel
      m_SecurityKeyFileLabel = new JLabel(Resource.getString("SECURITY_KEY_FILE_LABEL"));
      m_SecurityKeyFileLabel.setDisplayedMnemonic(Resource.getChar("SECURITY_KEY_FILE_LABEL_MNEMONIC"));
      gbcItem = new GridBagConstraints();
      gbcItem.gridx = 0;
      gbcItem.gridy = GridBagConstraints.RELATIVE;
      gbcItem.fill = GridBagConstraints.HORIZONTAL;
      gbcItem.anchor = GridBagConstraints.WEST;
      gbcItem.weightx = 1.0;
      gbcItem.insets = new Insets(12, 12, 0, 12);
      m_InformationPanel.add(m_SecurityKeyFileLabel, gbcItem);
      
   // Adding Security Lock Key text field to the information panel
      m_SecurityKeyFileTextField = new JTextField();
      m_SecurityKeyFileLabel.setLabelFor(m_SecurityKeyFileTextField);
      gbcItem = new GridBagConstraints();
      gbcItem.gridx = 0;
      gbcItem.gridy = GridBagConstraints.RELATIVE;
      gbcItem.fill = GridBagConstraints.HORIZONTAL;
      gbcItem.anchor = GridBagConstraints.WEST;
      gbcItem.weightx = 0.0;
      gbcItem.insets = new Insets(0, 12, 0, 12);
      m_InformationPanel.add(m_SecurityKeyFileTextField, gbcItem);
      
      m_SecurityKeyFileTextField.addCaretListener(new CaretListener() {
          public void caretUpdate(CaretEvent e) {
              setDataValid(isDataValid());
          }
      });
      
   // Adding Select File button
      m_SelectFileButton.setText(Resource.getString("UNLOCK_DRIVES_DIALOG_SELECT_FILE_BUTTON"));
      m_SelectFileButton.setMnemonic(Resource.getChar("UNLOCK_DRIVES_DIALOG_SELECT_FILE_BUTTON_MNEMONIC"));
      m_SelectFileButton.addActionListener(this);
      
      // Add the Select button
      gbcItem = new GridBagConstraints();
      gbcItem.gridx = GridBagConstraints.RELATIVE;
      gbcItem.gridy = 1;
      gbcItem.gridwidth = GridBagConstraints.REMAINDER;
      gbcItem.fill = GridBagConstraints.HORIZONTAL;
      gbcItem.anchor = GridBagConstraints.EAST;
      gbcItem.weightx = 0.0;
      gbcItem.weighty = 0.0;
      gbcItem.insets = new Insets(0, 0, 6, 0);
      m_InformationPanel.add(m_SelectFileButton, gbcItem);
      
   // Add the PassPhrase label
      m_PassPhraseLabel = new JLabel(Resource.getString("PASSPHRASE_LABEL"));
      m_PassPhraseLabel.setDisplayedMnemonic(Resource.getChar("PASSPHRASE_LABEL_MNEMONIC"));
      gbcItem = new GridBagConstraints();
      gbcItem.gridx = 0;
      gbcItem.gridy = GridBagConstraints.RELATIVE;
      gbcItem.fill = GridBagConstraints.HORIZONTAL;
      gbcItem.anchor = GridBagConstraints.WEST;
      gbcItem.weightx = 1.0;
      gbcItem.insets = new Insets(12, 12, 0, 12);
      m_InformationPanel.add(m_PassPhraseLabel, gbcItem);
      
   // Add the PassPhrase text field
      m_PassPhrasePasswordField = new JPasswordField();
      m_PassPhraseLabel.setLabelFor(m_PassPhrasePasswordField);
      gbcItem = new GridBagConstraints();
      gbcItem.gridx = 0;
      gbcItem.gridy = GridBagConstraints.RELATIVE;
      gbcItem.gridwidth = 1;
      gbcItem.fill = GridBagConstraints.HORIZONTAL;
      gbcItem.anchor = GridBagConstraints.EAST;
      gbcItem.weightx = 1.0;
      gbcItem.insets = new Insets(6, 12, 0, 12);
      m_InformationPanel.add(m_PassPhrasePasswordField, gbcItem);
      
      //Adding Listener to Pass Phrase Field
      m_PassPhrasePasswordField.addCaretListener(new CaretListener() {
          public void caretUpdate(CaretEvent e) {
              setDataValid(isDataValid());
          }
      });
      
   // Finally add informationPanel to the GB layout
      gbcItem = new GridBagConstraints();
      gbcItem.gridx = 0;
      gbcItem.gridy = GridBagConstraints.RELATIVE;
      gbcItem.fill = GridBagConstraints.BOTH;
      gbcItem.anchor = GridBagConstraints.EAST;
      gbcItem.weightx = 1.0;
      gbcItem.weighty = 1.0;
      gbcItem.insets = new Insets(6, 0, 0, 6);
      add(m_InformationPanel, gbcItem);
      
      // Everything is ready.  So, finally, set the preferred size.
      setPreferredSize(new Dimension(DIALOG_CONTENT_PANEL_MINIMUM_WIDTH,
                                       DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT));
      
      setHelpString(HELP_TOPIC);
      setFocusedComponent(m_SecurityKeyFileTextField);
       
   
    }
     
    
    /**
     * This loads the locked drive which are associated with selected security
     * key
     */

      private void loadUnlockDrivesCandidates(){
          
          Vector lockedDriveList = new Vector();
          Object trayObjects[] = new Object[3];
          String probableDriveLocationString = Resource.getString("NO_AFFECTED_DRIVES");
          byte[] selectedLockKeyRefToken = new byte[2000];
          int isMatchingFound = 0;
       
          Trace.println(104, Level.INFO,"Entered the loadUnlockDrivesCandidates");
          
          if(null != m_SecurityKeyIdList.getSelectedValue()){
              //Comparing the drive ref token with the ref token saved for the selected row of m_SecurityKeyIdList
              if(m_SecurityKeyIdList.getSelectedIndex() < m_LockKeyIdRefList.size()){
                  selectedLockKeyRefToken = m_LockKeyIdRefList.elementAt(m_SecurityKeyIdList.getSelectedIndex()).getRefToken();
              }
              Trace.println(104, Level.INFO,"loadUnlockDrivesCandidates: Getting the selectedLockKeyIDRef " +
                      "from the saved m_LockKeyIdRefList from the LockKeyNeededList");
              
              for(int count = 0; count< m_drives.length; count++){
                  Trace.println(104, Level.INFO,"loadUnlockDrivesCandidates: Locked Drive: Drive " + (count));
                  
                  if(Arrays.equals(m_drives[count].getLockKeyID().getRefToken(), selectedLockKeyRefToken)
                          && m_drives[count].getFdeLocked()){
                      isMatchingFound = 1;
                      Trace.println(104, Level.INFO,"loadUnlockDrivesCandidates: Drive has the same LockKeyIdRef as the selected row");
                  
                  trayObjects[0] = Integer.toString(m_drives[count].getLocationInfo().getTrayInfo().getTrayId());
               
                  trayObjects[2] = Integer.toString(
                              m_drives[count].getLocationInfo().getSlot());
                  
                  //If the locked drive resides in a Wembey Drawer then creating the Drive location string
                  //with drawer and slot number
              if (ProfileUtil.isDriveInWembleyTray(m_drives[count]))
              {
                  Trace.println(104, Level.INFO,"loadUnlockDrivesCandidates: The Drive is Wembley");
                  trayObjects[1] = (Integer.toString(
                          m_drives[count].getDrawerLocation()));
                  probableDriveLocationString= 
                      MessageFormat.format(
                              Resource.getString("LOCKED_DRIVES_LIST_TRAY_DRAWER_SLOT"), trayObjects);
                  
              }else{
                  //If the locked drive resides in a regular tray then creating the Drive 
                  //location string with only slot number information
                  
                  trayObjects[1] = ("");
                  probableDriveLocationString= 
                      MessageFormat.format(
                              Resource.getString("LOCKED_DRIVES_LIST_TRAY_SLOT"), trayObjects);
              }
              
              //adding drive location string to the drive list vector
              lockedDriveList.addElement(probableDriveLocationString);
            }
             
          }
           //If there is no locked drive associated with the selected security keyID
          //then adding the "no affected drives" string to the drive list
              if(0 == isMatchingFound){
                  Trace.println(104, Level.INFO,"loadUnlockDrivesCandidates: NO Locked Drives present.");
                  lockedDriveList.addElement(probableDriveLocationString);
              }
          }
          String[] list = sortLockedDrives(lockedDriveList);
          m_lockedDriveList.setListData(list);
          
          Trace.println(104, Level.INFO, "Leaving loadUnlockDrivesCandidates");
          
    }
    
    /**
     * This sorts the locked drive lists in the descending order based on tray,
     * drawer and slot number
     * 
     *
     * @param vector
     *            - <code> List of locked drive </code>
     */

      private String[] sortLockedDrives(Vector<String> vector) 
      {
          String[] vectorArray = (String[])vector.toArray(new String[vector.size()]);
          
          Trace.println(104, Level.INFO, "Entered sortLockedDrives");
         
          Arrays.sort(vectorArray, new Comparator<String>() 
          {

              public int compare(String arg0, String arg1) 
              {
       
                  int arg0Drawer = -1;
                  int arg1Drawer = -1;
                  arg0 =  arg0.replace(",", "");
                  arg1 =  arg1.replace(",", "");
                  
                  arg0 = arg0.replace("<","");
                  arg1 = arg1.replace("<","");
                  arg0 = arg0.replace(">","");
                  arg1 = arg1.replace(">","");
                  String[] arg0array = arg0.split(" ");
                  String[] arg1array = arg1.split(" ");

                  int arg0Tray = Integer.parseInt(arg0array[1]);
                  int arg1Tray = Integer.parseInt(arg1array[1]);
                  int arg0Slot;
                  int arg1Slot;
                  
                  if (arg0.contains(Resource.getString("DRAWER")))
                  {
                      arg0Drawer = Integer.parseInt(arg0array[3]);
                      arg0Slot = Integer.parseInt(arg0array[5]);
                      
                  }
                  else 
                  {
                      arg0Slot = Integer.parseInt(arg0array[3]);
                      
                  }
                  
                  if (arg1.contains(Resource.getString("DRAWER")))
                  {
                      arg1Drawer = Integer.parseInt(arg1array[3]);
                      arg1Slot = Integer.parseInt(arg1array[5]);
                     
                  }
                  else 
                  {
                      arg1Slot = Integer.parseInt(arg1array[3]);
                      
                  }

                  
                  if (arg0Tray != arg1Tray) {
                      return arg1Tray - arg0Tray;
                  }
                  if (arg0Drawer != -1 && arg1Drawer != -1) {
                      if (arg0Drawer != arg1Drawer) {
                          return arg1Drawer - arg0Drawer;
                      }
                      if (arg0Slot != arg1Slot) {
                          return arg1Slot - arg0Slot;
                      }
                  }
                  else {
                      if (arg0Slot != arg1Slot) {
                          return arg1Slot - arg0Slot;
                      }
                  }
                  return 0;
              }
          });
          Trace.println(104, Level.INFO, "Leaving sortLockedDrives");
          return vectorArray;
          
      }
    
    // This is how we handle stuff associated to an event.
    public void actionPerformed(ActionEvent e) {
        
            // We need to make some decisions based on the source of the event.
            if (e.getSource() == m_SelectFileButton) {
                
                if (Trace.isTracing(104)){
                    Trace.println(104, "Inside actionPerformed method ---Entered after the SelectFile button has been clicked for selecting a file");
                }
                    
                m_UnlockDrivesFileSelectionDialog = new UnlockDrivesFileSelectionDialogPanel(false);
                
                m_UnlockDrivesFileSelectionDialog.addDialogPanelListener(new DialogPanelListener() {
                    public void panelClosed(DialogPanelEvent evt) 
                    {  
                        // Only a selected and valid file is taken over into the file name field
                        if (null != (m_UnlockDrivesFileSelectionDialog.getSelectedFile())
                                && true == (m_UnlockDrivesFileSelectionDialog.isSelectedFileValid())){
                            
                            if (Trace.isTracing(104)){
                                Trace.println(104, "Selected valid slk file from the SelectFile dialog is added to the filename text field");
                            }
                            
                        m_SecurityKeyFileTextField.setText(m_UnlockDrivesFileSelectionDialog.getSelectedFile().getAbsolutePath());
                       
                         }
                       
                    }
                });
                
                if (Trace.isTracing(104)){
                    Trace.println(104, "SelectFile dialog is displayedfor selecting a valid security lock key file");
                }
                
                m_UnlockDrivesFileSelectionDialog.showDialog(SwingUtilities.getWindowAncestor(this), true);
               
            }
    }

    public boolean updateModel(boolean onNext) {
     
        if (Trace.isTracing(104)){
            Trace.println(104, "Inside updateModel method ---Updating the datamodel with the user entered values");
        }
           
            getModel().put("PassPhraseField value", new String(String.valueOf(m_PassPhrasePasswordField.getPassword())));
            getModel().put("FileNameField value", new String(m_SecurityKeyFileTextField.getText()));
            
        
        
        return onNext;
    }

   //Resets the fields depending on the state stored in the model
    public void refresh() { 
        //If the unlock operation is not complete and the entered file is valid, only the
        //Passphrase field is cleared. Otherwise the Security Key Identifier list is reloaded
        //and the Passphrase and filename fields are cleared.
        if(false == (Boolean)(getModel().get("Is Unlock Drives Operation Complete"))
                && false == (Boolean)(getModel().get("Is Entered File InValid"))){
            this.m_PassPhrasePasswordField.setText("");
            m_PassPhrasePasswordField.requestFocus();
        }else{
            loadSecurityLockKeyID();
            this.m_PassPhrasePasswordField.setText("");
            this.m_SecurityKeyFileTextField.setText("");
            this.m_SecurityKeyFileTextField.requestFocus();
         }
    }

    //This checks that the fields entered by the user have been set correctly before enabling the "next" button
    public boolean isDataValid() {

        boolean isDataValid = false;
        
        //Checking that the Passphrase Field has the minimum length
        // and the file entered in the filename field must exist and have the security lock key file extension
        
        if( m_PassPhrasePasswordField.getPassword().length >= MINCHARS_PASSPHRASEFIELD
                && true == new File(m_SecurityKeyFileTextField.getText()).isFile()
                && true == m_SecurityKeyFileTextField.
                    getText().endsWith(Resource.getString("SECURITY_LOCK_KEY_FILE_FILTER_EXTENSION"))){
            isDataValid = true;
       }
     
        return isDataValid;
        
       }
   
    
    /**
     *  This function loads the list of Security Lock Keys Id in the SecurityKeyIdList JList.
     *  The Security Lock Keys Id are stored in a vector cmdLockKeyIDList in the fuction and 
     *  then that vector is set as the list data of the JList.
     */
    

    public void loadSecurityLockKeyID() {
        String lockKeyIdStr = null;
        //Holds the list of Locked Key Id information which is used in the populating the list
        Vector cmdLockKeyIDList = new Vector();
        
        Trace.println(104, Level.INFO,"Entered the loadSecurityLockKeyID");
        
        // The saved refs must line up with the rows of the reloaded list
        m_LockKeyIdRefList.removeAllElements();
        
          // looping through the currently needed lock ids
        for(int needLockKeyIndex = 0; needLockKeyIndex < (m_Facade.getStorageArrayInfo().getLockKeyNeededList()).length; needLockKeyIndex++){
            boolean isMatchingFound = false;
          // looping through the lock ids in the uploaded bundle
            for(int count =0; count < (m_Facade.getBundle().getLockKeyIDs()).length; count++){
                if(Arrays.equals((m_Facade.getBundle().getLockKeyIDs()[count].getLockKeyIDRef()).getRefToken(),
                        (m_Facade.getStorageArrayInfo().getLockKeyNeededList()[needLockKeyIndex]).getRefToken()))
                    {
                                       
                        isMatchingFound = true;
                        lockKeyIdStr = SamUtilities.trimByteArray(m_Facade.getBundle().getLockKeyIDs()[count].getLockKeyID());
                       
                        //Found the match, add the corresponding lockKeyID to the list
                        Trace.println(104, Level.INFO, "loadSecurityLockKeyID:Found the keyID, adding it to the Security Key Identifier table");
                        cmdLockKeyIDList.addElement(lockKeyIdStr);
                                       
                        break;
                    }     
                }
            // If no matching key ID is found in the bundle,
            // add the unknown LockKeyId to the list

            if(!isMatchingFound){
                
                    lockKeyIdStr= MessageFormat.format(
                            Resource.getString("UNKNOWN_KEY_ID_REF"),
                            SamUtilities.byteToString((m_Facade.getStorageArrayInfo().getLockKeyNeededList()[needLockKeyIndex]).getRefToken(),false));
                    Trace.println(104, Level.WARNING, "loadSecurityLockKeyID:We didnt get the matching LockKeyIdRef in the bundle, adding Unknown Key Id to the Security Key Identifier table");
                    //adding the LookKeyId to the list
                    cmdLockKeyIDList.addElement(lockKeyIdStr);
            }
            
            // Adding the matched as well as unmatched LockKeyIdRef to the LockKeyIcRef list for future use
            m_LockKeyIdRefList.addElement(m_Facade.getStorageArrayInfo().getLockKeyNeededList()[needLockKeyIndex]);
            
        }
        
        m_SecurityKeyIdList.setListData(cmdLockKeyIDList);
        
        Trace.println(104, Level.INFO,"Leaving the loadSecurityLockKeyID");
        
    }

}
