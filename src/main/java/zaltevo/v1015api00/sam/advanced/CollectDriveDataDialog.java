/*
 * A dialog that lets the user choose an output file and then collects drive diagnostic data from
 * the array into it, showing progress while the work runs. The constructor wraps the facade in a
 * DriveDiagnosticData and registers this dialog as a listener on its sequencer; buildDialog then
 * adds the progress panel as a second listener. actionPerformed checks the path, may ask before
 * writing over an existing file, and then calls gatherData. finalUpdate reports the result later.
 * The shared flags m_OperationFinished and m_IsBrowserUsed decide what a press of Start does.
 */
package zaltevo.v1015api00.sam.advanced;

import zaltevo.shared.PreferenceStore;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.shared.ExtensionFileFilter;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.PMJFileChooser;
import zaltevo.v1015api00.shared.ParentModalDialog;
import zaltevo.v1015api00.shared.SequencerProgressBarPanel;
import zaltevo.v1015api00.shared.SequencerUpdateListener;
import zaltevo.v1015api00.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class CollectDriveDataDialog extends ParentModalDialog
   implements ActionListener, SequencerUpdateListener
{
   /**
    * Serves as Start before the collection ends and as OK after it; actionPerformed tells the two
    * roles apart through m_OperationFinished.
    */
   JButton m_StartOkButton;       // Purposefully package scope
   private JButton m_CancelButton;
   private JButton m_HelpButton;
   JButton m_BrowseButton;            // purposefully package scope
   private JTextField m_FileTextField;
   TitledBorder m_ProgressBoxTitledBorder;
   /**
    * Set to true only by a successful finalUpdate, so that the next press of the Start/OK button
    * closes the dialog.
    */
   boolean m_OperationFinished = false;
   private StorageArrayFacade m_Facade;
   private HelpBroker m_HelpBroker;
   private PMJFileChooser m_PMFileChooser;
   /**
    * The output file resolved from the text field on the latest press of Start, with the extension
    * added.
    */
   private File m_File;
   private BrowserListener m_BrowserListener;   
   SequencerProgressBarPanel m_ProgressPanel; // purposefully package scoped
   DriveDiagnosticData m_DriveDiagnosticData; // purposefully package scoped
   /**
    * True only when the current text field value came from the file chooser; in that case the
    * overwrite prompt is skipped for an existing file.
    */
   private boolean m_IsBrowserUsed = false;
   
   /** Constructor
   * @param ownerIn Parent dialog
   * @param facadeIn The facade object for communicating with the box
   * @param helpBrokerIn The help broker to show the context sensitive help
   */
   public CollectDriveDataDialog( Window ownerIn, StorageArrayFacade facadeIn,
                                  HelpBroker helpBrokerIn )
   {
      super( ownerIn );
      m_Facade = facadeIn;
      m_HelpBroker = helpBrokerIn;
      // The diagnostic data object must exist before buildDialog runs, because buildDialog builds
      // the progress panel around its sequencer.
      m_DriveDiagnosticData = new DriveDiagnosticData( m_Facade );
      // Registering here is what later makes the sequencer call finalUpdate on this dialog when
      // the collection ends.
      m_DriveDiagnosticData.getSequencer().addUpdateListener( this );
      buildDialog();   
   }
      
   /** actionPerformed
   * Method implemented from the ActionListener interface.
   * The function defines the behavior of the dialog box.  
   * @param eventIn ActionEvent that happens
   */
   public void actionPerformed( ActionEvent eventIn )
   {
      // The dialog is the listener for Start, Browse and Cancel, so the event source is compared
      // against each button in turn.
      Object obj = eventIn.getSource();
      
      if( obj == m_StartOkButton )
      {
         // Once the operation is done this button closes the dialog
         if ( m_OperationFinished )
         {
            // Dispatching WINDOW_CLOSING makes the OK press go through the same close handling as
            // closing the window with the window controls.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
         }  
         else
         {
            // Both buttons are disabled before the checks run. Each error path below turns Browse
            // back on, but Start stays off until textFieldUpdated sees the text change.
            m_StartOkButton.setEnabled( false );
            m_BrowseButton.setEnabled( false );
            String path = m_FileTextField.getText().trim();
            boolean overwrite = false;
         
            // The path gets the ZIP output extension from the resources, so a typed name such as
            // data without an extension and one such as data plus that extension lead to the same
            // file.
            path = SamUtilities.addExtensionIfNotPresent(path,
               Resource.getString("ZIP_OUTPUT_FILE_FILTER_EXT"));
            
            m_File = new File( path );            
            // The local overwrite is true only when the file does not exist yet. An existing file
            // takes the !overwrite branch below.
            if ( m_File.exists() ) overwrite = false;
            else overwrite = true;

            // check the directory; a bare file name lives in the current directory
            int sepIndex = path.lastIndexOf(System.getProperty("file.separator"));
            // For example, with a separator of / the path /tmp/out/data.zip gives the directory
            // /tmp/out.
            File dir = ( sepIndex < 0 ) ? new File( "." ) : new File( path.substring(0, sepIndex) );
            
            // A missing parent directory stops the operation before any data object is asked to
            // check or write the file.
            if( !dir.exists() )
            {
               MessageBox mb = new MessageBox( this,  
                                               Resource.getString( "COLLECT_DRIVE_DATA_TITLE" ), 
                                               Resource.getString( "COLLECT_DRIVE_DATA_FILE_ERROR" ),
                                               2,
                                               4,
                                               10);               
               mb.setVisible( true );
               m_BrowseButton.setEnabled( true );
               // The browser flag is cleared on each error path, so a later attempt with the same
               // existing file asks again before writing over it.
               m_IsBrowserUsed = false;
               return; 
            }
            // Check if we can write to the file
            else if ( !m_DriveDiagnosticData.checkFile( m_File ) )
            {
               MessageBox mb = new MessageBox( this,  
                                               Resource.getString( "COLLECT_DRIVE_DATA_TITLE" ), 
                                               Resource.getString( "COLLECT_DRIVE_DATA_FILE_ERROR" ),
                                               2,
                                               4,
                                               10);               
               mb.setVisible( true );
               m_BrowseButton.setEnabled( true );
               m_IsBrowserUsed = false;
               return;        
            }
            else if( !overwrite )
            {
               // A path taken from the chooser goes straight to gatherData. A typed path first
               // gets the overwrite confirmation, and the reply is handled in windowClosed.
               if (!m_IsBrowserUsed)
               {
                  // Ask if we can write the file
                  PMJFileChooser.displayOverwriteMessageBox( this, m_File, new WindowAdapter()
                  {
                     public void windowClosed(WindowEvent eventIn)
                     {
                        // 16 = cancelled, 14 = confirmed
                        if(((MessageBox)eventIn.getSource()).getResponse() == 16)
                        {
                           m_StartOkButton.setEnabled( true );
                           m_BrowseButton.setEnabled( true );
                           // On a cancelled overwrite both buttons come back on, and the
                           // diagnostic data object runs its cleanup before the user picks another
                           // file.
                           m_DriveDiagnosticData.cleanup();                       
                        }
                        else if ( ((MessageBox)eventIn.getSource()).getResponse() == 14 )
                        {
                           gatherData();
                        }
                     }
                  });
               }
               else
               {
                  gatherData();
               }
            }
            else 
            {
               // This branch is taken when the file did not exist at the time of the check above.
               if ( !m_File.canWrite() )
               {
                  PMJFileChooser.displayNoPermissionsMessageBox( this, m_File );
                  m_BrowseButton.setEnabled( true );
                  m_IsBrowserUsed = false;
                  return;
               }
               else gatherData();
            }
         }   
      }
      else if( obj == m_BrowseButton )
      {
         selectFileFromBrowser();
      }
      else if( obj == m_CancelButton )
      {
         dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
      }
   }
   
   /** Gather the drive diagnostic data.
   */
   public void gatherData()
   {
      // A false result from the data object shows the same file-error box used for path problems
      // and turns Browse back on.
      if ( !m_DriveDiagnosticData.gatherDriveDiagnosticDataWithoutWait() )
      {
         MessageBox mb = new MessageBox( this,  
                                         Resource.getString( "COLLECT_DRIVE_DATA_TITLE" ), 
                                         Resource.getString( "COLLECT_DRIVE_DATA_FILE_ERROR" ),
                                         2,
                                         4,
                                         10);               
         mb.setVisible( true );
         m_BrowseButton.setEnabled( true );
         m_IsBrowserUsed = false;                  
      }
   }
   
   /** setup
   * Method implemented from the SequencerUpdateListener interface 
   */
   public void setup()
   {
   }
    
   /** finalUpdate
   * Method implemented from the SequencerUpdateListener interface
   * at the end of the backgroundTask operation to determine success or failure of the operation 
   * and to change window elements.
   * @param successActionNumberIn Action number that was successful.
   * @param failedActionNumberIn Action number that failed.
   * @param aborted Whether or not the user cancelled the operation.
   */
   public void finalUpdate( int successActionNumberIn, int failedActionNumberIn, boolean aborted )
   {
      // The sequencer may call this from a thread other than the event dispatch thread, so every
      // change to a Swing component is posted through invokeLater.
      SwingUtilities.invokeLater(new Runnable()
      {
         public void run()
         {
            // Status 0 = success, 1 = file error, otherwise the array did not respond
            if (0 == m_DriveDiagnosticData.getOperationStatus())
            {
               // After this point actionPerformed treats the next press of Start, now labelled OK,
               // as a request to close the dialog.
               m_OperationFinished = true;
               m_StartOkButton.setText(Resource.getGlobalString("OK"));
               m_StartOkButton.setEnabled(true);
               m_ProgressBoxTitledBorder.setTitle( Resource.getString( "COLLECT_DRIVE_DATA_COMPLETE" ) );
               // A repaint is needed so that the changed title of the progress box border appears
               // on screen.
               repaint();
            }
            else
            {
               // On any failure Start and Browse are both turned back on, so the user can retry
               // with the same file or pick a new one.
               m_StartOkButton.setEnabled( true );
               m_BrowseButton.setEnabled( true );
               String errorMsg;
               if (1 == m_DriveDiagnosticData.getOperationStatus())
               {
                  errorMsg = Resource.getString("COLLECT_DRIVE_DATA_FILE_ERROR");
               }
               else
               {
                  errorMsg = Resource.getString("COLLECT_DRIVE_DATA_ARRAY_UNRESPONSIVE");
               }
               MessageBox msgBox = new MessageBox(CollectDriveDataDialog.this,
                  Resource.getGlobalString( "ERROR" ), errorMsg,
                  18, 4, 10);
               msgBox.addWindowListener(new WindowAdapter()
               {
                  public void windowClosed(WindowEvent eventIn)
                  {
                     // Only status 2 closes the whole dialog once the error box is dismissed.
                     // Status 1, a file error, instead calls setup on the progress panel and
                     // leaves the dialog open.
                     if (2 == m_DriveDiagnosticData.getOperationStatus())
                     {
                        dispatchEvent( new WindowEvent( CollectDriveDataDialog.this, WindowEvent.WINDOW_CLOSING ) );
                     }
                     else m_ProgressPanel.setup();
                  }
               });
               msgBox.setVisible(true);
            }
         }
      });
   }

   /** update
   * Method implemented from the SequencerUpdateListener interface
   * @param actionNumberIn Action number that is being performed.
   * @param actionCountIn Number of actions.
   */
   public void update( int actionNumberIn, int actionCountIn )
   {
   }    

   private void buildDialog()
   {
      final int pad15 = 15;
      final int pad10 = 10;  
        
      setTitle( Resource.getString( "COLLECT_DRIVE_DATA_TITLE" ) );
      // BorderLayout places the main content in CENTER and the button row in SOUTH, as added
      // further down.
      getContentPane().setLayout( new BorderLayout() );
   
      JPanel mainPanel = new JPanel();
      mainPanel.setLayout(new javax.swing.BoxLayout(mainPanel, javax.swing.BoxLayout.Y_AXIS));
      mainPanel.setBorder(new EmptyBorder(pad10, pad15, pad10, pad15));
      
      // The text area takes the content pane background, so the explanation text blends into the
      // dialog.
      TextAreaNoFocus areaText = new TextAreaNoFocus( getContentPane().getBackground() );
      areaText.setText ( Resource.getString( "COLLECT_DRIVE_DATA_TEXT" ) );
      mainPanel.add( areaText );
      mainPanel.add( Box.createVerticalStrut(pad10 ) );
   
      // Create the label and the text field for the output file
      JPanel panel = new JPanel();
      panel.setLayout( new BoxLayout ( panel, BoxLayout.Y_AXIS ) );
      JPanel panel1 = new JPanel();
      panel1.setLayout( new BoxLayout ( panel1, BoxLayout.X_AXIS ) );   
      JLabel label = new JLabel( Resource.getString( "COLLECT_DRIVE_DATA_FILE" ) );      
      label.setDisplayedMnemonic( Resource.getChar( "COLLECT_DRIVE_DATA_FILE_MNEMONIC" ) );
   
      Box leftBox = Box.createHorizontalBox();
      leftBox.add( label );
      leftBox.add( Box.createHorizontalGlue() );
      
      panel.add( leftBox );
                
      m_FileTextField = new JTextField();
      // The preferred width of 350 sets the width of the whole dialog, because
      // setSize(getPreferredSize()) is called at the end of buildDialog.
      m_FileTextField.setPreferredSize( new Dimension( 350, 20 ) );
      
      // All three document events call textFieldUpdated, so typing, deleting and setText from the
      // file chooser each update the Start button and the default button.
      m_FileTextField.getDocument().addDocumentListener(new DocumentListener()
      {
         public void insertUpdate(DocumentEvent eventIn)
         {
            textFieldUpdated();
         }

         public void removeUpdate(DocumentEvent eventIn)
         {
            textFieldUpdated();
         }

         public void changedUpdate(DocumentEvent eventIn)
         {
            textFieldUpdated();
         }
      });
       
      // Linking the label to the field lets the label's mnemonic move focus into the file name
      // field.
      label.setLabelFor( m_FileTextField );
   
      // Now add the text field and the browse button to the row
      panel1.add( m_FileTextField );
      panel1.add( Box.createHorizontalStrut( 25 ) );
      m_BrowseButton = new JButton( Resource.getString( "COLLECT_DRIVE_DATA_BROWSE_DOT" ) );
      m_BrowseButton.setMnemonic( Resource.getChar("COLLECT_DRIVE_DATA_BROWSE_MNEMONIC") );
      m_BrowseButton.addActionListener( this );
      panel1.add( m_BrowseButton );
   
      // Add the panels and create a vertical strut after that
      panel.add( panel1 );      
      
      panel.setBorder
      (
         BorderFactory.createCompoundBorder
         (
            BorderFactory.createTitledBorder( Resource.getString( "COLLECT_DRIVE_DATA_SPECIFY_FILE" ) ),
            BorderFactory.createEmptyBorder(pad10, 20, pad10, 20)
         )
      );
      mainPanel.add( panel );
   
      mainPanel.add( Box.createVerticalStrut ( pad10 ) );
   
      // Create the progress bar panel
      m_ProgressPanel = new SequencerProgressBarPanel(m_DriveDiagnosticData.getSequencer());
      // The progress panel is registered on the same sequencer as the dialog, so both receive the
      // sequencer's callbacks.
      m_DriveDiagnosticData.getSequencer().addUpdateListener( m_ProgressPanel ) ;
      // The titled border is kept in a field so that finalUpdate can change its title to the
      // completion text.
      m_ProgressBoxTitledBorder = BorderFactory.createTitledBorder( Resource.getString( "COLLECT_DRIVE_DATA_PROGRESS" ) );
      
      m_ProgressPanel.setBorder
      (
         BorderFactory.createCompoundBorder
         (
            m_ProgressBoxTitledBorder,
            BorderFactory.createEmptyBorder(pad10, 20, pad10, 20)
         )
      );
      mainPanel.add( m_ProgressPanel );
      mainPanel.add( Box.createVerticalStrut ( pad10 ) );

      //Add the mainPanel to the contentPane
      getContentPane().add( mainPanel, BorderLayout.CENTER );   
   
      JPanel buttonPanel = new JPanel();
      
      m_StartOkButton = new JButton();
      m_CancelButton = new JButton();
      m_StartOkButton.setText( Resource.getString( "COLLECT_DRIVE_DATA_START" ) );
      m_StartOkButton.setMnemonic( Resource.getChar( "COLLECT_DRIVE_DATA_START_MNEMONIC" ) );
      m_CancelButton.setText( Resource.getGlobalString("CANCEL") );
   
      m_StartOkButton.addActionListener(this);
      // Start begins disabled because the field is empty; textFieldUpdated turns it on once the
      // field holds non-blank text.
      m_StartOkButton.setEnabled(false);
      m_CancelButton.addActionListener(this);
      
      buttonPanel.add(m_StartOkButton); 
      buttonPanel.add(Box.createHorizontalStrut(pad15));
      buttonPanel.add(m_CancelButton);
      buttonPanel.add(Box.createHorizontalStrut(pad15));      
      m_HelpButton = new JButton( Resource.getGlobalString("HELP") );
      m_HelpButton.setMnemonic( Resource.getGlobalChar("HELP_MNEMONIC") );
      
      // Without a help broker, the Help button is still added to the row but gets no help action.
      if ( m_HelpBroker != null )
      {
         m_HelpBroker.enableHelpOnButton( m_HelpButton, "collect_drive_data", null );
         m_HelpBroker.enableHelpKey(getRootPane(), "collect_drive_data", null);
      }
      buttonPanel.add( m_HelpButton );
      buttonPanel.setBorder(BorderFactory.createEmptyBorder(pad10, 20, pad10, 20));
      getContentPane().add( buttonPanel, BorderLayout.SOUTH );
      // Cancel is the default button at first, so pressing Enter in an empty dialog closes it
      // instead of starting a collection.
      getRootPane().setDefaultButton( m_CancelButton );
      
      setSize( getPreferredSize() );
      
      addWindowListener
      (
         new WindowAdapter()
         {
            public void windowClosed(WindowEvent eventIn)
            {
               // Closing the dialog while a collection is still running aborts the sequencer, so
               // the work does not go on after the window is gone.
               if ( m_DriveDiagnosticData.getSequencer().isRunning() )
               {
                  m_DriveDiagnosticData.getSequencer().abortOperation();
               }
            }
         }
      );              
   }
   
   /** dispose
   * Dispose of the dialog box
   */    
   public void dispose()
   {
      // Dropping the listener on dispose removes this dialog's hold on it; getBrowserListener
      // creates a new one if it is needed again.
      m_BrowserListener = null;
      super.dispose();
   }
   
   /** textFieldUpdated
   * Enable the start button and make it the default button when a file
   * name has been entered, otherwise fall back to the cancel button.
   */   
   private void textFieldUpdated()
   {
      // Whitespace alone counts as empty. For example, the text made of a single space trims to
      // length 0, so Start stays disabled.
      if( m_FileTextField.getText().trim().length() == 0 )
      {
         m_StartOkButton.setEnabled( false );
         getRootPane().setDefaultButton( m_CancelButton );
      }
      else
      {
         m_StartOkButton.setEnabled( true );   
         getRootPane().setDefaultButton( m_StartOkButton );
         // Any edit clears the browser flag, so a typed path always gets the overwrite prompt.
         // This is also why BrowserListener sets the flag after setText and not before it.
         m_IsBrowserUsed = false;
      }
   }
   
   /** selectFileFromBrowser
   * Browse for a file.
   */
   private void selectFileFromBrowser()
   {
      // The directory is read from the preference store, where BrowserListener saves the directory
      // of the last file the user approved.
      File appCurrentDir = (File)(PreferenceStore.getInstance().get("zaltevo.v1015api00.sam.advanced.CollectDriveData_DIR"));
      m_PMFileChooser = new PMJFileChooser( this, getBrowserListener(), appCurrentDir,
                                            28 );      
      m_PMFileChooser.setTitle( Resource.getString( "COLLECT_DRIVE_DATA_TITLE" ) );
      JFileChooser fc = m_PMFileChooser.getPMJFileChooser();
      fc.addChoosableFileFilter(
		   new ExtensionFileFilter( Resource.getString("ZIP_OUTPUT_FILE_FILTER_EXT"),
           Resource.getString("ZIP_OUTPUT_FILE_FILTER_DESCRIPTION")) );
      // FILES_ONLY keeps the chooser from returning a directory as the output path.
      fc.setFileSelectionMode( javax.swing.JFileChooser.FILES_ONLY );
      m_PMFileChooser.setVisible( true );      
   }
    
   /** getBrowserListener
   * For getting the listener for the file browser.
   * @return  BrowserListener
   */
   private BrowserListener getBrowserListener()
   {
      // The listener is created once and reused for every later chooser opened by this dialog.
      if(m_BrowserListener == null)
      {
         m_BrowserListener = new BrowserListener( this );
      }
      return m_BrowserListener;
   }

   // Listener for the file browser
   static class BrowserListener extends WindowAdapter
   {
      /**
       * The listener holds the dialog in order to reach its chooser, text field and browser flag.
       */
      private final CollectDriveDataDialog dialog;
      
      /** BrowserListener
      * Constructor
      * @param dialogIn The dialog that opened the file browser
      */
      BrowserListener(CollectDriveDataDialog dialogIn)
      {
         dialog = dialogIn;
      }

      /** windowClosing
      * The window is closing
      * @param eventIn The event that took place
      */
      public void windowClosing(WindowEvent eventIn)
      {
         // 14 = the user approved a selection
         if( ( (PMJFileChooser) eventIn.getWindow() ).getResponse() == 14)
         {
            // The chosen directory is saved even when no file was picked, so the next chooser
            // opens there.
            PreferenceStore.getInstance().put("zaltevo.v1015api00.sam.advanced.CollectDriveData_DIR", dialog.m_PMFileChooser.getDirectory() );
            if ( ( dialog.m_PMFileChooser.getFile() ) != null )
            {
               dialog.m_FileTextField.setText( dialog.m_PMFileChooser.getFilePath() );
               // setText above fires the document listener, which clears m_IsBrowserUsed, so this
               // flag can only be set after the text has been changed.
               dialog.m_IsBrowserUsed = true;
            }                   
            else dialog.m_IsBrowserUsed = false;
         }             
      }
   }
}
