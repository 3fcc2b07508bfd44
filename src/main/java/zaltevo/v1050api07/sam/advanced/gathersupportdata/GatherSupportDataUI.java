package zaltevo.v1050api07.sam.advanced.gathersupportdata;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1050api07.sam.jal.StorageArrayFacade;
import zaltevo.v1050api07.shared.ExtensionFileFilter;
import zaltevo.v1050api07.shared.MessageBox;
import zaltevo.v1050api07.shared.PMJFileChooser;
import zaltevo.v1050api07.shared.wizard.DialogPanel;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * This class provides the dialogs that manage the creation of a GatherSupportData output file.
 *
 */
public class GatherSupportDataUI extends DialogPanel implements java.awt.event.ActionListener
{
   static final int COLUMNS = 45;
   static final java.awt.Dimension MSG_AREA_SIZE = new java.awt.Dimension(275, 50);
   static final String GATHER_SUPPORT_DATA_HELP = "gather_support_data";

   static final int SUMMARY_BOX_HEIGHT = 120;
   static final boolean m_ThisDialogIsModal = true;

   StorageArrayFacade m_StorageArrayFacade;
   java.io.File m_OutputFile;
   private boolean m_IsEmbedded;
   private ShowExecutionSummaryDialog m_ExecutionSummaryDialog;
   GatherSupportDataNonEmbeddedUI gatherSupportDataNonEmbeddedUI;

   protected javax.swing.JButton m_StartOkButton;
   protected javax.swing.JButton m_CloseButton;
   protected javax.swing.JButton m_CancelButton;
   protected javax.swing.JButton m_BrowseButton;
   protected javax.swing.JTextField  m_FileTextField;
   protected java.awt.event.KeyAdapter m_KeyAdapter;
   protected PMJFileChooser m_PMChooser;
   protected BrowserListener m_BrowserListener;
   protected java.awt.Window m_Parent;
   protected PMJFileChooser m_FileChooser;
   protected boolean m_IsStartText = true;
   protected boolean m_IsBrowserUsed = false;
   protected boolean m_IsFileReusable = false;
   protected String m_FileChooserPath = null;


   /**
    * Creates a GatherSupportData alone (or without the Wizard).
    *
    * @param parent the parent window for this dialog.
    * @param storageArrayFacade the proxy used to control communications with the storage array.
    * @param helpBroker manages the help dialogs.
    * @param isEmbedded set to true for the embedded version.
    */
   public GatherSupportDataUI( java.awt.Window parent, StorageArrayFacade storageArrayFacade, javax.help.HelpBroker helpBroker, boolean isEmbedded )
   {
      super( 6, isEmbedded );
      Trace.println( 66, "Creating GatherSupportDataUI." );
      m_Parent = parent;
      m_StorageArrayFacade = storageArrayFacade;
      m_IsEmbedded = isEmbedded;

      setHelpBroker( helpBroker );

      if ( m_IsEmbedded )
      {
         buildEmbeddedGatherSupportDataDialog();
      }
      else
      {
         buildNonEmbeddedGatherSupportDataDialog();
      }
   }


   // Creates an instance without building any dialog content.
   public GatherSupportDataUI(boolean isEmbedded)
   {
      super( 6, isEmbedded );
   }

   /**
    * Dispatches the action events of the dialog components.
    */
   public void actionPerformed(ActionEvent e)
   {
      Object source = e.getSource();

      if (source == m_FileTextField)
      {
         if (m_IsStartText) // only react while the button acts as the start button
            m_StartOkButton.doClick();
      }
      else if (source == m_BrowseButton)
      {
         selectFileFromBrowser();
      }
      else if ( source == m_StartOkButton )
      {
         startButtonPress();
      }
      else
         super.actionPerformed( e );
   }

   /**
    * Resets the file selection state.
    */
   void disableGatherSupportDataUI()
   {
      m_IsFileReusable = false;
      m_IsBrowserUsed = false;
   }

   /**
    * Creates the file chooser and initializes its default directory.
    */
   protected void createAndInitializeFileChooser()
   {
      m_FileChooser = createFileChooser();

      if ( m_FileChooser.getDirectory() != null )
         m_FileChooserPath = m_FileChooser.getDirectory().getAbsolutePath();

      if ( m_FileChooserPath != null && m_FileChooserPath.length() > 0 )
      {
         if ( m_FileChooserPath.charAt( m_FileChooserPath.length() - 1 ) == java.io.File.separatorChar )
            m_FileTextField.setText( m_FileChooser.getDirectory().getAbsolutePath() );
      }
      else if ( m_FileChooser.getDirectory() != null )
         m_FileTextField.setText( m_FileChooser.getDirectory().getAbsolutePath() + java.io.File.separatorChar );

      fileTextAreaChangeHandler();
   }

   /**
    * Determines if the filename is acceptable.  It performs the following tasks:
    * - ensures the extension is correct
    * - makes sure a user is not overwriting an existing and write protected file.
    *
    * @param filename - the proposed filename, which might not be reusable at this point.
    * @return true if file is a good choice for this application, false otherwise.
    */
   protected boolean fileIsGood( String filename )
   {
      boolean fileIsGood = true;
      String ext = Resource.getString( "GSD_OUTPUT_FILE_FILTER_EXT" );

      // the entered file is invalid.
      if ( filename.endsWith( File.separator ) || new File( filename ).isDirectory() )
      {
         fileIsGood = false;
         new MessageBox( getParentWindow(), Resource.getString( ResourceConstants.NO_FILENAME_WARNING_TITLE )
                         , Resource.getString( ResourceConstants.NO_FILENAME_WARNING )
                         , 2, 4, 10 ).setVisible( true );
      }
      else
      {  // add an extension to the file.
         if ( filename.endsWith( "." + ext ) )
            ; // DO Nothing
         else
         {
            filename += "." + ext;
            m_FileTextField.setText( filename );
         }

         m_OutputFile = new File( filename );

         if ( m_OutputFile.exists() )
            m_FileTextField.setText( m_OutputFile.getAbsolutePath() );

         // don't do this check if a file was pre-selected from the file browser.
         if ( m_IsBrowserUsed || !m_OutputFile.exists() || m_IsFileReusable )
         {
            if ( null != m_OutputFile.getParentFile() )
               PreferenceStore.getInstance().put( "zaltevo.v1050api07.sam.advanced.gathersupportdata.GatherSupportData_DIR", m_OutputFile.getParentFile() );
         }
         else  // file already exists... determine if the file can be reused.
         {
            fileIsGood = canReuseFile();
         }
      }

      return fileIsGood;
   }

   /**
    * Provides tests to determine if we can replace the file.  If the
    * file test fails, then error messages will be displayed.
    *
    * @return true if all file tests passed, false otherwise.
    */
   private boolean canReuseFile()
   {
      m_FileTextField.requestFocus();

      // Only the write permission is checked here; existence was tested earlier.
      if ( !m_OutputFile.canWrite() )
      {
         zaltevo.v1050api07.shared.PMJFileChooser.displayNoPermissionsMessageBox( getParentWindow(), m_OutputFile );
         m_IsFileReusable = false;
      }

      return m_IsFileReusable;
   }

   /**
    * Enables and disables the start button.
    */
   protected void fileTextAreaChangeHandler()
   {
      // empty text area
      if ( m_FileTextField.getText().trim().length() == 0 )
      {
         m_StartOkButton.setEnabled( false );
      }
      // normal output.
      else
      {
         m_StartOkButton.setEnabled( true );
         setDefaultButton( m_StartOkButton );
      }
   }



   /**
    * Creates the file chooser dialog.
    *
    * @return the instantiated file chooser.
    */
   protected PMJFileChooser createFileChooser()
   {
      m_IsBrowserUsed = false;
      File preferenceDir = (File) PreferenceStore.getInstance().get( "zaltevo.v1050api07.sam.advanced.gathersupportdata.GatherSupportData_DIR" );

      if ( m_BrowserListener == null )
         m_BrowserListener = new BrowserListener();

      m_PMChooser = new PMJFileChooser( m_Parent, m_BrowserListener, preferenceDir, 28 );
      m_PMChooser.setTitle( Resource.getString( "FILE_CHOOSER_TITLE" ) );
      return m_PMChooser;
   }

   /**
    * Shows the host computer file browser.
    */
   private void selectFileFromBrowser()
   {
      java.awt.FileDialog browser = null;
      java.io.File selectedFile = null;

      PMJFileChooser chooser = createFileChooser();
      JFileChooser runChooser = chooser.getPMJFileChooser();
      runChooser.addChoosableFileFilter( new ExtensionFileFilter( Resource.getString( "GSD_OUTPUT_FILE_FILTER_EXT" )
                                                                , Resource.getString( "GSD_OUTPUT_FILE_FILTER_DESCRIPTION" ) ) );

      runChooser.setFileSelectionMode( JFileChooser.FILES_ONLY );

      chooser.setVisible( true );
   }

   /**
    * Builds the dialog content for the embedded mode.
    */
   private void buildEmbeddedGatherSupportDataDialog()
   {
      zaltevo.v1050api07.shared.wizard.ContentPanel contentPanel = new zaltevo.v1050api07.shared.wizard.ContentPanel( m_IsEmbedded );
      setTitle( Resource.getString( "TITLE_BAR" ) );
      contentPanel.setLayout( new java.awt.GridBagLayout() );

      contentPanel.setHelpString( "faq_support_gather" );

      // add label for text area.
      zaltevo.v1050api07.shared.TextAreaNoFocus outputArea = new zaltevo.v1050api07.shared.TextAreaNoFocus( Resource.getString( "CONFIRM_GATHER_SUPPORT_DATA_EMBEDED_MESSAGE" ) );
      outputArea.setOpaque(false);
      outputArea.setSize( MSG_AREA_SIZE );
      java.awt.GridBagConstraints gridConstraints = new java.awt.GridBagConstraints();

      gridConstraints.gridx = 0;
      gridConstraints.gridy = 1;
      gridConstraints.weightx = 1.0;
      gridConstraints.weighty = 0.0;
      gridConstraints.fill    = java.awt.GridBagConstraints.HORIZONTAL;
      gridConstraints.gridwidth = 2;
      gridConstraints.insets = new java.awt.Insets(12, 12, 0, 12 ); // top,left,bot,right
      contentPanel.add( outputArea, gridConstraints );

      // add label for text field.
      javax.swing.JLabel fileLabel = new javax.swing.JLabel( Resource.getString( "FILE_PANEL_FILE" ) );
      fileLabel.setLabelFor( m_FileTextField );
      fileLabel.setDisplayedMnemonic( Resource.getChar( "FILE_PANEL_MNEMONIC" ) );
      GridBagConstraints fileLabelConstraints = new java.awt.GridBagConstraints();

      fileLabelConstraints.gridx       = 0;
      fileLabelConstraints.gridy       = 2;
      fileLabelConstraints.weightx     =  0;
      fileLabelConstraints.weighty     =  0;
      fileLabelConstraints.fill        = java.awt.GridBagConstraints.HORIZONTAL;
      fileLabelConstraints.gridwidth   = 2;
      fileLabelConstraints.insets      = new java.awt.Insets( 12, 12, 0, 12 ); // top,left,bot,right
      contentPanel.add( fileLabel, fileLabelConstraints );


      // add the text field for the output file
      m_FileTextField = new javax.swing.JTextField();
      m_FileTextField.setColumns(COLUMNS);

      // prevents Swing from collapsing the m_FileTextField
      m_FileTextField.setMinimumSize( m_FileTextField.getPreferredSize() );
      gridConstraints = new java.awt.GridBagConstraints();

      gridConstraints.gridx      = 0;
      gridConstraints.gridy      = 3;
      gridConstraints.weightx    = 0;
      gridConstraints.weighty    = 0;
      gridConstraints.fill       = GridBagConstraints.NONE;
      gridConstraints.gridwidth  = 1;
      gridConstraints.anchor     = GridBagConstraints.WEST;
      gridConstraints.insets     = new java.awt.Insets( 6, 12, 0, 0 ); // top,left,bot,right
      contentPanel.add( m_FileTextField, gridConstraints );

      // add the button which brings up the file browser
      m_BrowseButton = createButton( Resource.getString( "BROWSE_BUTTON_TEXT" ), new Character( Resource.getChar( "BROWSE_BUTTON_MNEMONIC" ) ) );

      setEnabled( true );
      gridConstraints = new java.awt.GridBagConstraints();

      gridConstraints.gridx       = 1;
      gridConstraints.gridy       = 3;
      gridConstraints.weightx     = 0;
      gridConstraints.weighty     = 0;
      gridConstraints.fill        = GridBagConstraints.NONE;
      gridConstraints.anchor      = GridBagConstraints.WEST;
      gridConstraints.gridwidth   = 1;

      gridConstraints.insets      = new java.awt.Insets( 6, 12, 0, 12 ); // top,left,bot,right
      contentPanel.add( m_BrowseButton, gridConstraints );

      // add buttons to the dialog
      m_StartOkButton = createButton( Resource.getString( "START_BUTTON_TEXT_START" ), new Character( Resource.getChar( "START_BUTTON_MNEMONIC" ) ) );
      m_StartOkButton.setEnabled( false );

      m_CloseButton = addCloseButton();
      gridConstraints.anchor                 = GridBagConstraints.NORTHWEST;

      // add listeners to the dialog components
      m_FileTextField.addActionListener( this );
      m_BrowseButton.addActionListener( this );
      m_StartOkButton.addActionListener( this );
      m_CloseButton.addActionListener( this );
      m_KeyAdapter = new java.awt.event.KeyAdapter()
      {
         public void keyReleased( java.awt.event.KeyEvent keyEvent )
         {
            fileTextAreaChangeHandler();
         }
      };
      m_FileTextField.addKeyListener( m_KeyAdapter);
      createAndInitializeFileChooser();

      contentPanel.setBackground(javax.swing.UIManager.getColor("tabpane.selectedColor"));
      setContentPanel( contentPanel );
   }

   /**
    * This builds the dialogs in non-embedded mode.
    */
   private void buildNonEmbeddedGatherSupportDataDialog()
   {
      gatherSupportDataNonEmbeddedUI = new GatherSupportDataNonEmbeddedUI( m_StorageArrayFacade, getHelpBroker() );
      gatherSupportDataNonEmbeddedUI.showDialog( m_Parent, m_ThisDialogIsModal );
      gatherSupportDataNonEmbeddedUI.m_FileTextField.requestFocus();
   }
   // ************************************************* Button Handling starts here ***************************************************

   /**
    * Button handler for start button.  -after starting, it changes to a close button.  This handler handles that.
    */
   private void startButtonPress()
   {

      // The dialog has finished gathering support data and shows the close button.
      if ( !m_IsStartText )
      {
         close();
      }
      // This is the start button
      else
      {
         if ( fileIsGood( m_FileTextField.getText().trim() ) )
         {
            // Show the summary dialog and start gathering the support data
            m_ExecutionSummaryDialog = new ShowExecutionSummaryDialog( false, this );
            m_ExecutionSummaryDialog.showDialog( getParentWindow(), m_ThisDialogIsModal );
            m_ExecutionSummaryDialog.initiateGatheringSupportData();
         }
         else if (!m_FileTextField.getText().trim().endsWith(File.separator) && !new File(m_FileTextField.getText().trim()).isDirectory() && m_OutputFile.canWrite())
         {
            WindowAdapter closeListener = new WindowAdapter()
            {
               public void windowClosed( java.awt.event.WindowEvent e )
               {
                  if ( ( (zaltevo.v1050api07.shared.MessageBox)e.getSource() ).getResponse() == 16 )
                  {
                     m_IsFileReusable = false;
                     m_StartOkButton.setEnabled( true );
                  }
                  else if ( ( (zaltevo.v1050api07.shared.MessageBox)e.getSource() ).getResponse() == 14 )
                  {
                     m_IsFileReusable = true;
                     startButtonPress();
                  }
               }
            };
            zaltevo.v1050api07.shared.PMJFileChooser.displayOverwriteMessageBox( getParentWindow(), m_OutputFile, closeListener );
         }
      }
   }


   // ********************************************** LISTENER CLASSES START HERE **********************************************************

   /**
    * Handles response from the file browser dialog.
    */
   class BrowserListener extends WindowAdapter
   {
      public void windowClosing( WindowEvent e )
      {
         if ( ( (PMJFileChooser)e.getWindow() ).getResponse() == 14 )
         {
            PreferenceStore.getInstance().put( "zaltevo.v1050api07.sam.advanced.gathersupportdata.GatherSupportData_DIR", m_PMChooser.getDirectory() );
            if ( m_PMChooser.getFile() != null )
            {
               m_IsBrowserUsed = true;

               m_FileTextField.setText( m_PMChooser.getFilePath() );

               m_StartOkButton.setEnabled( true );
               m_StartOkButton.requestFocus();
               getRootPane().setDefaultButton( m_StartOkButton );
            }
         }
      }
   }

   // ******************************************** LISTENER CLASSES END HERE ************************************************************

}
