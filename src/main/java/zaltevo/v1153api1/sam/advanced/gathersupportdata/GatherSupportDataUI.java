package zaltevo.v1153api1.sam.advanced.gathersupportdata;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;

public class GatherSupportDataUI extends DialogPanel implements ActionListener
{
   final static int COLUMNS = 45;
   final static Dimension MSG_AREA_SIZE = new Dimension(275,50);
   final static int SUMMARY_BOX_HEIGHT = 120;
   final static boolean m_ThisDialogIsModal = true;
   
   StorageArrayFacade m_StorageArrayFacade;
   
   File m_OutputFile; //Output File file
   private boolean m_IsEmbedded; //Indicates if the new SMcli launch is embedded within SM or as a standalone
   private ShowExecutionSummaryDialog m_ExecutionSummaryDialog;
   GatherSupportDataNonEmbeddedUI gatherSupportDataNonEmbeddedUI; //For non-embedded
   
   protected JButton m_StartOkButton;
   protected JButton m_CloseButton;
   protected JButton m_CancelButton;
   protected JButton m_BrowseButton;                                          //File browse button
   protected JTextField m_FileTextField;
   protected KeyAdapter  m_KeyAdapter;
   
   //The File Chooser used to select the output file
   protected PMJFileChooser m_PMChooser;
   protected BrowserListener m_BrowserListener;
   protected Window m_Parent;
   protected JDialog m_Dialog;
   protected PMJFileChooser m_FileChooser;

   //Used to determine what label should be displayed on the start button
   protected boolean m_IsStartText = true;
   
   //Used to so that we only warn user if he types in an existing file
   //and that file was not selected using the "Browser"
   protected boolean m_IsBrowserUsed = false; 
   
   //Used to determine whether an existing output file may be overwritten
   protected boolean m_IsFileReusable = false;
   
   //Used to determine the last location of the File chooser, if any
   protected String m_FileChooserPath = null;
   
 /**
  * Creates a new dialog for gathering support data.
  * @param parent The parent window.
  * @param arrayFacade the storage array facade for collecting diagnostic data.
  * @param helpBroker the help broker.
  * @param isEmbeddedFlag whether the dialog is embedded or standalone.
  */
   public GatherSupportDataUI(Window parent, StorageArrayFacade arrayFacade, HelpBroker helpBroker, boolean isEmbeddedFlag)
   {
   //Creates a blank dialog panel without buttons -- we won't
   //use the buttons that normally come with DialogPanel
     super(DialogPanel.ButtonOption.NO_BUTTONS);
     Trace.println(66, "Creating GatherSupportDataUI.");
	  //Store reference to parent and storage array facade
     m_Parent = parent;
     m_StorageArrayFacade = arrayFacade;
     
     m_IsEmbedded = isEmbeddedFlag;
     
     //Set up help
     this.setHelpBroker(helpBroker);
	  
     if (m_IsEmbedded)
         buildEmbeddedGatherSupportDataDialog();
     else         
         buildNonEmbeddedGatherSupportDataDialog();
   }

   public GatherSupportDataUI(boolean crap)
   {
      super(6, crap);
   }
   
 /**
  * Catches all action listener events
  * @param event the generating event.
  */
   public void actionPerformed(ActionEvent event)
   { 
      Object object = event.getSource(); 
      //Check file text area value on enter
      if (object == m_FileTextField) {
         //If user hits Enter key on the JTextField component, simulate
         //the user clicking "Start" so that startButtonPress() is only
         //invoked from the Start button's handler.
         if (m_IsStartText)
         {
            //Simulate user clicking Start button
            m_StartOkButton.doClick();
         }
      } 
      //Open file browser
      else if(object == m_BrowseButton) {
         selectFileFromBrowser();
      }     
	  //Start button -- begin gathering support data
      else if (object == m_StartOkButton){
         startButtonPress();
      }
      else
          super.actionPerformed(event);
      
   } //END actionPerformed()  
      
 /** Resets the file reuse and browser flags.
   */
   void disableGatherSupportDataUI() {
   //Set fields as such 
      m_IsFileReusable = false;
      m_IsBrowserUsed = false;
   
   }
      
   /** Creates and initializes the file chooser
   */
   protected void createAndInitializeFileChooser() {
   
   //Get the file chooser
      m_FileChooser = createFileChooser();
   
   //Store the last directory chosen
      if ( m_FileChooser.getDirectory() != null)
      {
         
         m_FileChooserPath = m_FileChooser.getDirectory().getAbsolutePath();
         
      }
   
      if (m_FileChooserPath != null && m_FileChooserPath.length() > 0) {
         if (m_FileChooserPath.charAt(m_FileChooserPath.length() - 1) == File.separatorChar)
         {
            m_FileTextField.setText(m_FileChooser.getDirectory().getAbsolutePath());
         }
      }
      else if (m_FileChooser.getDirectory() != null) {
         m_FileTextField.setText(m_FileChooser.getDirectory().getAbsolutePath() + File.separatorChar);
      }
      
      //Call change handler to enable/disable OK button
      fileTextAreaChangeHandler();
   }
      
 /**
  * checks if the inputted file is actually a reusable file
  * @return isInputtedFileGood - boolean is actually a file
  */
   protected boolean fileIsGood(String fileName)
   {
      String extension = Resource.getString("GSD_BUNDLE_FILE_FILTER_EXT");
      File testFile = new File(fileName);
      
      //Check if the user inputted a filename.  If they didn't, then trying
      //to create a file with the name of the directory will cause an exception
      //since a directory already exists with that name.  Instead display an 
      //error message to the user.
      if (fileName.endsWith(File.separator) || testFile.isDirectory())
      {
         MessageBox messageBox = new MessageBox( getParentWindow(), //use getParentWindow
                                                 Resource.getString( "NO_FILENAME_WARNING_TITLE" ),
                                                 Resource.getString( "NO_FILENAME_WARNING" ),
                                                 2,
                                                 4,
                                                 10 );
         messageBox.setVisible( true );
         return false;
      }
      
      // without below check we will end up appending extension again & again if same file name is 
      // sent in from the commandline again
      if (!fileName.endsWith("." + extension))
      {
         fileName = fileName + "." + extension;
         m_FileTextField.setText(fileName);
      }      
      m_OutputFile = new File(fileName);
   
      if (m_OutputFile.exists())
         m_FileTextField.setText(m_OutputFile.getAbsolutePath());
      
      //If we are not reusing the file through the browser or
      //if the file doesn't exist or we aren't reusing
      //the file, then this file is fine.
      if (!m_IsBrowserUsed && m_OutputFile.exists() && !m_IsFileReusable)
         return canReuseFile();
      else {
         if (null != m_OutputFile.getParentFile())
            PreferenceStore.getInstance().put("zaltevo.v1153api1.sam.advanced.gathersupportdata.GatherSupportData_DIR", m_OutputFile.getParentFile());
         return true;
      }
         
   }//fileIsGood()
   
   
 /**
  * Could be a file, or it could be a directory.
  * If it is a file and it exists, see if it can be overwritten
  * @return m_IsFileReuseable If the file can be reused or not
  */   
   private boolean canReuseFile()
   {
      m_FileTextField.requestFocus();
      
      // Check if we can write to this file
      if (!m_OutputFile.canWrite())
      {
         PMJFileChooser.displayNoPermissionsMessagePanel(   getParentWindow(), 
                                                            m_OutputFile);
         m_IsFileReusable = false;
      }
      
      
      return (m_IsFileReusable);
   }//canReuseFile()
   
   
 /**
  * Helps determine the state of the OK button
  */
  protected void fileTextAreaChangeHandler() {
      m_IsBrowserUsed = false;
      //If there is text in the "File to send" field, then 
      //enable the OK button, otherwise, grey it out.
         
      if (m_FileTextField.getText().trim().length() == 0)
      {
              m_StartOkButton.setEnabled(false);
              
      } 
      else 
      {
              m_StartOkButton.setEnabled(true);
              setDefaultButton(m_StartOkButton);
      }
      
      
   } //fileTextAreaChangeHandler
      
  /**
   * Create a new File chooser and set it to the last path that the user has chosen,
   * if any
   */
   protected PMJFileChooser createFileChooser() {
   
      m_IsBrowserUsed = false;
      
      File savedDirectory = (File) PreferenceStore.getInstance().get("zaltevo.v1153api1.sam.advanced.gathersupportdata.GatherSupportData_DIR");
      
      if ( m_BrowserListener == null )
         m_BrowserListener = new BrowserListener();
      
      // First param is the window to which the File chooser is parented
      m_PMChooser = new PMJFileChooser( m_Dialog,        //Parent
                                        m_BrowserListener,        //Window listener
                                        savedDirectory,      //Last directory chosen, if any
                                        28);//Type of dialog
         
      m_PMChooser.setTitle(Resource.getString("FILE_CHOOSER_TITLE"));
   
   
      return m_PMChooser;
   
   } //createFileChooser
   
  /**
  * Opens a file browser and gets the output file from the user.
  */
  private void selectFileFromBrowser()
  {
      JFileChooser fileChooser = null; 
      PMJFileChooser pmFileChooser = null;
      
      //Create file chooser
      pmFileChooser = createFileChooser();
      
      //Get this file choosers contained JFileChooser
      fileChooser = pmFileChooser.getPMJFileChooser();
      fileChooser.addChoosableFileFilter(new ExtensionFileFilter(Resource.getString("GSD_BUNDLE_FILE_FILTER_EXT"),
                                                                 Resource.getString("GSD_BUNDLE_FILE_FILTER_DESCRIPTION")));
      fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
      //Show the file chooser
      pmFileChooser.setVisible(true);
    
  }
  
 /**
  * Builds the GatherSupportDataUI dialog
  */
  private void buildEmbeddedGatherSupportDataDialog()
  {
   
     //********************************************************************************    
     // Top level pane
     final ContentPanel contentPanel = new ContentPanel(m_IsEmbedded);
     setTitle(Resource.getString("TITLE_BAR"));
     //********************************************************************************    
     
 
         
     //********************************************************************************    
     //* Set the layout of the top level pane
     //Use a GridBagLayout to control the sizing
     contentPanel.setLayout( new GridBagLayout() );
     //********************************************************************************    
     
          
     //********************************************************************************    
     // Bring up help when user hits the '?' button
     contentPanel.setHelpString("GUID-2224B524-5BFE-46BA-9544-03768F745265");
     //********************************************************************************    
   
   
     //********************************************************************************
     // Upper description area on grid bag layout. This panel takes up the entire length of the dialog.
     //Note: the top component is set to be not Editable
     //so it can not receive focus
     JTextArea verbiage = new TextAreaNoFocus( Resource.getString("CONFIRM_GATHER_SUPPORT_DATA_EMBEDED_MESSAGE" ));
     verbiage.setOpaque( false );
     verbiage.setSize( MSG_AREA_SIZE );
     
     GridBagConstraints constraints = new GridBagConstraints();
     
     constraints.gridx = 0;
     constraints.gridy = 1;
     constraints.weightx = 1.0;
     constraints.weighty = 0.0;
     constraints.fill = GridBagConstraints.HORIZONTAL;
     constraints.gridwidth = 2;
     constraints.insets = new Insets(12, 12, 0, 12);
     
     contentPanel.add( verbiage, constraints );
     
     //******************************************************************************** 
     
      
     //********************************************************************************    
     // File label area
     final JLabel       fileLabel = new JLabel( Resource.getString("FILE_PANEL_FILE") );
     fileLabel.setDisplayedMnemonic( Resource.getChar("FILE_PANEL_MNEMONIC") );
   
     constraints         = new GridBagConstraints();
     constraints.gridx   = 0;
     constraints.gridy   = 2;
     constraints.weightx = 0.0;
     constraints.weighty = 0.0;
     constraints.fill    = GridBagConstraints.HORIZONTAL;
     constraints.gridwidth = 2;
     constraints.insets = new Insets(12, 12, 0, 12);
     contentPanel.add(fileLabel, constraints);
     //******************************************************************************** 
      
   
     //******************************************************************************** 
     // file text area
     
     m_FileTextField = new JTextField();
     fileLabel.setLabelFor(m_FileTextField);
     m_FileTextField.setColumns( COLUMNS );
     m_FileTextField.setMinimumSize(m_FileTextField.getPreferredSize());
   
   
     constraints         = new GridBagConstraints();
     constraints.gridx   = 0;
     constraints.gridy   = 3;
     constraints.weightx = 0.0;
     constraints.weighty = 0.0;
     constraints.fill    = GridBagConstraints.NONE;
   
     constraints.gridwidth = 1;
     constraints.anchor  = GridBagConstraints.WEST;
     constraints.insets = new Insets(6, 12, 0, 0);
     contentPanel.add(m_FileTextField, constraints);     
     //******************************************************************************** 
    
     //******************************************************************************** 
     // browse button
     m_BrowseButton = createButton( Resource.getString("BROWSE_BUTTON_TEXT"), new Character( Resource.getChar("BROWSE_BUTTON_MNEMONIC") ) );
     setEnabled(true);   
   
     constraints = new GridBagConstraints();
     constraints.gridx = 1;
     constraints.gridy = 3;
     constraints.weightx = 0.0;
     constraints.weighty = 0.0;
     
     constraints.fill    = GridBagConstraints.NONE;
     constraints.anchor  = GridBagConstraints.WEST;
     constraints.gridwidth = 1;
     constraints.insets = new Insets(6, 12, 0, 12);
     contentPanel.add( m_BrowseButton, constraints );      
     //********************************************************************************
     
   
     //********************************************************************************
     // create our start/download button.  Make it start out disabled.
     m_StartOkButton = createButton( Resource.getString( "START_BUTTON_TEXT_START" ), new Character( Resource.getChar( "START_BUTTON_MNEMONIC" ) ) );
     m_StartOkButton.setEnabled( false );
     
     
         
     //********************************************************************************
     // Create our Close button
     m_CloseButton = addCloseButton();
    
     //********************************************************************************
     constraints.anchor = GridBagConstraints.NORTHWEST;
       
    
    //Add action listsners
     m_FileTextField.addActionListener(this);
     m_BrowseButton.addActionListener(this);
   
     m_StartOkButton.addActionListener( this );  
     m_CloseButton.addActionListener( this ); 
     
     //Key Adapter to check directory text area when a key
     //is pressed
     m_KeyAdapter = new KeyAdapter() {
         public void keyReleased(KeyEvent e) {
            fileTextAreaChangeHandler();
         }
     };
   
     //Add listener
     m_FileTextField.addKeyListener(m_KeyAdapter);
    
     //Intialize file choosers
     createAndInitializeFileChooser();
    
     contentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
    
    //Store the created panel
     setContentPanel(contentPanel);
  }


 /**
 * Builds the standalone (non-embedded) dialog.
 */
    private void buildNonEmbeddedGatherSupportDataDialog()
    {
        gatherSupportDataNonEmbeddedUI = new GatherSupportDataNonEmbeddedUI(m_Parent, m_StorageArrayFacade, getHelpBroker());               
        gatherSupportDataNonEmbeddedUI.m_FileTextField.requestFocus();
    } /* buildNonEmbeddedGatherSupportDataDialog*/


 /**
 * called from the actionPerformed handler when the OK button is pressed
 * to try to start an operation on a Storage array.
 */
    private void startButtonPress()
    {
        //First check if the close button has been pressed.
        if (!m_IsStartText){
            close();
        } else if (fileIsGood(m_FileTextField.getText().trim())) {
            m_ExecutionSummaryDialog = new ShowExecutionSummaryDialog(false, this);
            m_Dialog = m_ExecutionSummaryDialog.showDialog(getParentWindow(), true);
            m_ExecutionSummaryDialog.initiateGatheringSupportData();
        }  else if (!m_FileTextField.getText().trim().endsWith(File.separator) && !(new File(m_FileTextField.getText().trim()).isDirectory()) && m_OutputFile.canWrite()) {
        PMJFileChooser.displayOverwriteMessagePanel( getParentWindow() , m_OutputFile, new DialogPanelListener()
            {
                public void panelClosed( DialogPanelEvent dialogPanelEvent )
                {
                  MessagePanel messagePanel = (MessagePanel)dialogPanelEvent.getSource();
                  if ( messagePanel.getResponse().equals( MessagePanel.NO_LABEL ) )
                  {
                    m_IsFileReusable = false;
                    m_StartOkButton.setEnabled(true);
                  }//end if
                  else if ( messagePanel.getResponse().equals( MessagePanel.YES_LABEL ))
                  {
                    m_IsFileReusable = true;
                    startButtonPress(); 
                  }//end if
                }//panelClosed
            });//end of displayOverWrite
          }
    }

  class BrowserListener extends WindowAdapter
{

  /**
   * Takes the file chosen in the file chooser, if it was approved,
   * into the file text field and stores its directory.
   *
   * @param e the generating event.
   */

   public void windowClosing( WindowEvent e )
   {
      // Window closing signifies that a response has been set and the
      // dialog is ready to be hidden.
      int pmsValue = ((PMJFileChooser)e.getWindow()).getResponse();
      
      if( pmsValue == 14 )
      {
         
         // get last file used and store the directory it was in
         PreferenceStore.getInstance().put("zaltevo.v1153api1.sam.advanced.gathersupportdata.GatherSupportData_DIR",  m_PMChooser.getDirectory());
             
         if ( m_PMChooser.getFile() != null )
         {

            m_IsBrowserUsed = true;
            
            m_FileTextField.setText(m_PMChooser.getFilePath());
            
            
            //Enable the "start" button and set it to be
            //the default button
            m_StartOkButton.setEnabled(true);
            m_StartOkButton.requestFocus();
            getRootPane().setDefaultButton(m_StartOkButton);
         
         } // end if
         
      } // end if
      
   }// windowClosing
}//BrowserListener
  
}
