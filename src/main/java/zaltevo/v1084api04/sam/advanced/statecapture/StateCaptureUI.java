package zaltevo.v1084api04.sam.advanced.statecapture;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.ConfirmationDialog;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.ExtensionFileFilter;
import zaltevo.v1084api04.shared.MessageBox;
import zaltevo.v1084api04.shared.PMJFileChooser;
import zaltevo.v1084api04.shared.ParentModalDialog;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.VersionStamp;
import zaltevo.v1084api04.symbol.Convert;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Date;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Dialog that captures the state of a storage array to a file.
 */
public class StateCaptureUI extends ParentModalDialog
    implements ActionListener, StateCaptureRequester
{
    private StorageArrayFacade      m_Facade;
    private JTextField              m_FileTextField;
    private JButton                 m_BrowseButton;
    private TextAreaNoFocus         m_MsgTextArea;
    private JProgressBar            m_ProgressBar;
    private JButton                 m_StartDoneButton;
    private JButton                 m_CancelButton;
    private JButton                 m_HelpButton;

    // Task is the thread doing the capture work.
    private Thread                  m_Task;
    private StateCapture            m_StateCapture;

    // The following members needed for file saving
    private FileWriter              m_Writer = null;
    private boolean                 m_IsStartText = true;

    private PMJFileChooser          m_PMChooser;
    private boolean                 m_IsBrowserUsed = false;

    // The output file pathname
    private File                    m_OutputFile;
    private BrowserListener         m_BrowserListener;

    /**
     * Constructs a <CODE> StateCaptureUI </CODE> object
     *
     * @param parentFrame  The parent frame for this dialog
     * @param facade       The StorageArrayFacade for this Storage Array
     * @param helpBroker   The HelpBroker for the help file for this dialog
     */
    public StateCaptureUI( Window parentFrame,
                           StorageArrayFacade facade,
                           HelpBroker helpBroker )
    {
        super( parentFrame );

        Trace.println( 59,
                       "Creating StateCaptureUI.");

        final int border = 5;

        // Keep the passed in facade object.
        m_Facade = facade;

        // No capture thread until a capture is started.
        m_Task = null;

        // The output file panel
        m_FileTextField = new JTextField();
        m_FileTextField.setPreferredSize( new Dimension( 350, 20 ) );
        m_FileTextField.setMaximumSize( new Dimension( 32767, 20 ) );
        m_FileTextField.addActionListener( this );
        m_FileTextField.setFocusAccelerator(Resource.getChar("FILE_TEXT_FOCUS_ACCELERATOR"));
        m_FileTextField.addKeyListener( new KeyAdapter()
        {
            public void keyReleased( KeyEvent event ) {
                // When the proposed output file name changes there is
                // no writer any more.
                m_Writer = null;

                // Same with the done state
                if( !m_IsStartText )
                {
                    m_StartDoneButton.setText(Resource.getString("START_BUTTON_TEXT_START"));
                    m_IsStartText = true;
                }

                // Based on whether any text is in the field or whether the
                // task is in progress, determine whether the 'Start'
                // button should be enabled or not.
                if( m_FileTextField.getText().trim().length() != 0 &&
                    ( m_Task == null || !m_Task.isAlive() ) )
                {
                    m_StartDoneButton.setEnabled( true );
                }
                else
                {
                    m_StartDoneButton.setEnabled( false );
                }
            }
        });

        m_BrowseButton = new JButton();
        m_BrowseButton.setText(Resource.getString("BROWSE_BUTTON_TEXT"));
        m_BrowseButton.setMnemonic(Resource.getChar("BROWSE_BUTTON_MNEUMONIC"));
        m_BrowseButton.addActionListener( this );

        JPanel filePanel = new JPanel();
        filePanel.setPreferredSize( new Dimension( 480, 75 ) );
        TitledBorder titleBdr =
            new TitledBorder( 
                new EtchedBorder( EtchedBorder.LOWERED ),
                Resource.getString("FILE_PANEL_BORDER_LABEL") );
                
        titleBdr.setTitleColor( UIManager.getColor("textText") );
        filePanel.setBorder(titleBdr);
        filePanel.setLayout( new BoxLayout( filePanel, BoxLayout.Y_AXIS ) );

        // We want the label and the text field below it on the left.
        // Add it to the vertical container.
        JLabel fileLabel = new JLabel(Resource.getString("FILE_LABEL_TEXT"));
        fileLabel.setDisplayedMnemonic(Resource.getChar("FILE_LABEL_TEXT_MNEMONIC"));
        Box h = Box.createHorizontalBox();
        Dimension sep = new Dimension( 20, 0 );
        h.add( Box.createRigidArea( sep ) );
        h.add( fileLabel );
        h.add(Box.createHorizontalGlue());
        filePanel.add(h);
        fileLabel.setLabelFor(m_FileTextField);

        // Add text field and file button to the right of them.
        // Add it to the vertical container below the label.
        JPanel fileSubPanel = new JPanel();
        fileSubPanel.setPreferredSize( new Dimension( 480, 75 ) );
        fileSubPanel.setLayout( new BoxLayout( fileSubPanel,
                                               BoxLayout.X_AXIS ) );
        fileSubPanel.add( Box.createRigidArea( sep ) );
        fileSubPanel.add( m_FileTextField );
        fileSubPanel.add( Box.createRigidArea( sep ) );
        fileSubPanel.add( m_BrowseButton );
        fileSubPanel.add( Box.createRigidArea( sep ) );
        filePanel.add( fileSubPanel );

        // The message panel
        m_MsgTextArea = new TextAreaNoFocus(UIManager.getColor("window"));
        JScrollPane msgPanel = new JScrollPane( m_MsgTextArea );
        msgPanel.setPreferredSize( new Dimension( 480, 235 ) );
        titleBdr = new TitledBorder( new EtchedBorder( EtchedBorder.LOWERED ),
                           Resource.getString("MSG_PANEL_BORDER_LABEL") );

        titleBdr.setTitleColor( UIManager.getColor("textText") );
        msgPanel.setBorder( new CompoundBorder( titleBdr,
                                                new EtchedBorder( EtchedBorder.LOWERED ) ) );

        // Set up the progress bar.
        m_ProgressBar = new JProgressBar();
        m_ProgressBar.setStringPainted( false );
        m_ProgressBar.setMinimum( 0 );
        m_ProgressBar.setMaximum( 100 );
        m_ProgressBar.setValue( 0 );
        m_ProgressBar.setPreferredSize( new Dimension( 480, 20 ) );

        // The 'Start' button
        m_StartDoneButton = new JButton();
        m_StartDoneButton.setText(Resource.getString("START_BUTTON_TEXT_START"));
        m_StartDoneButton.setMnemonic(Resource.getChar("START_BUTTON_MNEUMONIC"));
        m_StartDoneButton.setEnabled( false );
        m_StartDoneButton.addActionListener( this );

        // The 'Cancel' button
        m_CancelButton = new JButton();
        m_CancelButton.setText(Resource.getString("CANCEL_BUTTON_TEXT"));
        m_CancelButton.addActionListener( this );

        // The 'Help' button
        m_HelpButton = new JButton();
        m_HelpButton.setText(Resource.getString("HELP_BUTTON_TEXT"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_BUTTON_MNEUMONIC"));

        if( helpBroker != null )
        {
            helpBroker.enableHelpKey( getRootPane(), "state_capture", null );
            helpBroker.enableHelpOnButton( m_HelpButton, "state_capture", null );
        }

        // These buttons will get added to the south border area of the
        // window.
        JPanel buttonPanel = new JPanel();
        buttonPanel.setBorder( new EmptyBorder( 0, border, 15, border ) );
        buttonPanel.setLayout( new FlowLayout( FlowLayout.CENTER, 20, 5 ) );
        buttonPanel.add( m_StartDoneButton );
        buttonPanel.add( m_CancelButton );
        buttonPanel.add( m_HelpButton );

        // The progress bar panel.
        JPanel progressPanel = new JPanel();
        titleBdr = new TitledBorder( new EtchedBorder( EtchedBorder.LOWERED ),
                           Resource.getString("PROGRESS_LABEL_TEXT") );
        titleBdr.setTitleColor( UIManager.getColor("textText") );
        progressPanel.setBorder( titleBdr );
        progressPanel.setLayout( new BorderLayout() );
        progressPanel.add( m_ProgressBar, BorderLayout.SOUTH );

        // Build the main panel.
        JPanel mainPanel = new JPanel();
        mainPanel.setBorder( new EmptyBorder( border, border, border, border ) );
        mainPanel.setLayout( new BorderLayout() );
        mainPanel.add( filePanel, BorderLayout.NORTH );
        mainPanel.add( msgPanel, BorderLayout.CENTER );
        mainPanel.add( progressPanel, BorderLayout.SOUTH );

        // The contentPane for this class.
        Container contentPane = getContentPane();
        contentPane.setLayout( new BorderLayout() );
        contentPane.add( mainPanel, BorderLayout.CENTER );
        contentPane.add( buttonPanel, BorderLayout.SOUTH );

        setSize( new Dimension( 480, 425 ) );
        setTitle(Resource.getString("TITLE_BAR"));
        getRootPane().setDefaultButton( m_StartDoneButton );

        // When the window has been closed, cancel any capture still
        // in progress.
        addWindowListener( new WindowAdapter()
        {
            public void windowClosed( WindowEvent event )
            {
                if( m_Task != null && m_Task.isAlive() )
                {
                    // We are in process of capturing, the user intends to cancel.
                    m_StateCapture.setCancelled();
                }

                // Remove this listener to keep from filling up the system with many
                // instances of this class when multiple opens occur.
                ( ( Window )event.getWindow() ).removeWindowListener( this );
            }
        });

        // Add an extra traversal from Browse button which the normal traversal
        // process misses.
        m_BrowseButton.setNextFocusableComponent( m_StartDoneButton );
    }

    /**
     * Take the appropriate actions in response to the action
     * event performed in this Window.
     *
     * @param event    The action event that was performed.
     */
    public void actionPerformed( ActionEvent event )
    {
        Object source = event.getSource();

        if( source == m_FileTextField )
        {
            // Treat an <enter> in the text field as a click on
            // the start button.  Do not do any validation here
            // as the start button action handles it.
            m_StartDoneButton.doClick();
        }
        else if( source == m_BrowseButton )
        {
            selectFileFromBrowser();
        }
        else if( source == m_CancelButton )
        {
            // Cancel button.
            dispatchEvent(new WindowEvent( this, WindowEvent.WINDOW_CLOSING));
        }
        else if( source == m_StartDoneButton )
        {
            // Start or Done button depending on current text.
            Trace.println(59,
                           "Click start button.");
            if( !m_IsStartText )
            {
                dispatchEvent(new WindowEvent( this, WindowEvent.WINDOW_CLOSING));
            }
            else
            {
                startCapture(m_FileTextField.getText().trim());
            }
        }
    }

    /**
     * Update the progress bar and progress information text area.
     *
     * @param  percentage  percentage complete.
     * @param  msg         String describing the progress made since
     *                     the last update.
     */
    public void updateProgress( int percentage, String msg ) {

        // Schedule update to run on AWT event thread.
        SwingUtilities.invokeLater( new GUIUpdater( percentage, msg ) );
    }

    /**
     * Cancel the operation.
     */
    public void cancel()  {

        // Simulate user clicking the Cancel or Done button.
        // We don't know which, it doesn't matter - handled by
        // window closing event.
        dispatchEvent(new WindowEvent( this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Select a file from the file browser.
     */
    private void selectFileFromBrowser() {

        File theFile = null;
        m_IsBrowserUsed = false;

        // Figure out what the previous directory was
        File dirPath = ( File )PreferenceStore.getInstance().get( "zaltevo.v1084api04.sam.advanced.statecapture.StateCapture_DIR" );

        // Instantiate a PMJFileChooser object
        m_PMChooser = new PMJFileChooser( this,
                                          getBrowserListener(),
                                          dirPath,
                                          28 );
        m_PMChooser.setTitle(Resource.getString("FILE_CHOOSER_TITLE"));

        // Attach a file filter (extension filter) to the PMJFileChooser object
        ExtensionFileFilter stateCaptureFilter =
                new ExtensionFileFilter( Resource.getString("SC_OUTPUT_FILE_FILTER_EXT"),
                Resource.getString("SC_OUTPUT_FILE_FILTER_DESCRIPTION") );


        // Add the created file filter to the file chooser
        JFileChooser jfc = m_PMChooser.getPMJFileChooser();
        jfc.addChoosableFileFilter( stateCaptureFilter );
        // Set the PMJ file chooser to only choose files
        jfc.setFileSelectionMode( JFileChooser.FILES_ONLY );

        // Display
        m_PMChooser.setVisible( true );
    }

    /**
     * Show error opening file message box.
     *
     * @param parent  The parent window.
     */
    private void showErrorOpeningMsgBox( Window parent )
    {
        ( new MessageBox( parent,
                          Resource.getString("ERROR_OPEN_FILE_TITLE"),
                          Resource.getString("ERROR_OPEN_FILE_MESSAGE"),
                          2,
                          4,
                          10 ) ).setVisible( true );
    }

    /**
     * Create the specified file and write to the file the specified message,
     * then return the opened file writer for further writing.
     *
     * @param  outputFile  The file to be created.
     * @param  msg         The message to write to the file.
     * @return             The opened file writer or <CODE> null </CODE> if failed.
     */
    private FileWriter createAndWriteFile( File outputFile, String msg )
    {
        FileWriter writer = null;
        if( outputFile == null )
        {
            return null;
        }

        // If the file already exists, delete it
        if( outputFile.exists() && !outputFile.delete() )
        {
            // The file exists and deletion failed
            return null;
        }

        try
        {
            writer = new FileWriter( outputFile.getAbsolutePath(), true );
            // Write the header string to the file.
            writer.write( msg );

            return writer;
        }
        catch( IOException e )
        {
            Trace.println( 79,
                           "Create file and write header to it fails.");
            Trace.printStackTrace( 79, e );

            try
            {
                // Close the FileWriter if it's open
                if( writer != null )
                {
                    writer.close();
                }
            }
            catch( IOException ioExc )
            {
                // Really don't care
            }

            return null;
        }
    }

    /**
     * Start the state capture action.
     *
     * @param proposedFileName  The proposed file name to which the state
     *                          capture will be saved.
     */
    private void startCapture( String proposedFileName )
    {
        m_FileTextField.setEditable( false );

        // Add extension if it's not present in the filename or
        // is a different extension
        String newFileName =
                SamUtilities.addExtensionIfNotPresent(
                        proposedFileName, Resource.getString("SC_OUTPUT_FILE_FILTER_EXT"));

        // Instantiate a file for newFileName
        m_OutputFile = new File( newFileName );

        if( m_IsBrowserUsed == false && m_OutputFile.exists() )
        {
            // The file already exists and was not selected from the browser,
            // so check the permissions and ask the user to confirm that the
            // file should be overwritten.
            initiateCaptureToExistingFile();
        }
        else
        {
            // The file does not exist or was chosen through the browse
            // button; ask the user to confirm the capture.
            displayConfirmationDialog();
        }
    }

    /**
     * If the specified file exists then a check is made whether the file
     * can be overwritten and if so then ask the user to confirm if he wants
     * to overwrite the file.  Once this is done then the state capture is
     * initiated.
     */
    private void initiateCaptureToExistingFile()
    {
        if( m_OutputFile.canWrite() )
        {
            m_PMChooser.displayOverwriteMessageBox( this,
                m_OutputFile,
                new WindowAdapter() {
                    public void windowClosed( WindowEvent e )
                    {
                        // Cancel - return to the Text field.
                        if( ( ( MessageBox )e.getSource() ).getResponse()
                                == 16 )
                        {
                            m_FileTextField.requestFocus();
                        }
                        else if( ( ( MessageBox )e.getSource() ).getResponse()
                                == 14 )
                        {
                            // Ask for confirmation before capturing.
                            displayConfirmationDialog();
                        }
                    }
                });
        }
        else
        {
            m_PMChooser.displayNoPermissionsMessageBox( this, m_OutputFile );
        }

        m_FileTextField.requestFocus();
    }

    /**
     * Initiate the state capture of the storage array and write it to the
     * previously specified file.
     */
    private void initiateCapture()
    {
        String absPath = m_OutputFile.getAbsolutePath();

        m_FileTextField.setText( absPath );

        // Enable the Cancel button while capturing.
        m_CancelButton.setEnabled( true );

            Object[] msgVals = new Object[6];
            msgVals[1] = VersionStamp.getVersion();
            msgVals[2] = VersionStamp.getBuildTime();
            msgVals[0] = new Date().toString();
            msgVals[3] =
                  m_Facade.getStorageArrayInfo().getUserAssignedLabel();
            msgVals[4] =
                  Convert.toHexNoSpaces(
                      m_Facade.getStorageArrayInfo()
                              .getSaData().getSaId().getWorldWideName());

            String header = MessageFormat.format( Resource.getString("FILE_HEADER"),
                                                  msgVals );

            // Create file and write the header to the file
            m_Writer = createAndWriteFile( m_OutputFile, header );

            if( m_Writer == null )
            {
                // Cannot create a file, error message box.
                showErrorOpeningMsgBox( this );
                m_FileTextField.requestFocus();

                return;
            }

            Trace.println( 59,
                           "Header is written to file.");

            // Disable start button while capturing.
            m_StartDoneButton.setEnabled( false );

            // Disable browse button while capturing.
            m_BrowseButton.setEnabled( false );

            // Create thread to do the capture work.
            m_StateCapture = new StateCapture( this, m_Facade, m_Writer );
            m_Task = new Thread( m_StateCapture );

            // Start work.
            m_Task.start();
    }

    /**
     * Ask the user to confirm the state capture.  The capture is initiated
     * if confirmed, otherwise the dialog is closed.
     */
    private void displayConfirmationDialog()
    {
            ConfirmationDialog dialog =
                    new ConfirmationDialog( this,
                                            Resource.getString("CONFIRM_STATE_CAPTURE_TITLE"),
                                            Resource.getString("CONFIRM_STATE_CAPTURE_MESSAGE"),
                                            UIManager.getIcon( "OptionPane.warningIcon" ) );

            dialog.addWindowListener(new WindowAdapter() {
                public void windowClosed(WindowEvent e) {
                    if( ( (ConfirmationDialog)e.getSource()).wasConfirmed() ) {
                        // Initiate capture
                        initiateCapture();
                    } else {
                        // Cancel
                        dispatchEvent(new WindowEvent(
                                            StateCaptureUI.this,
                                            WindowEvent.WINDOW_CLOSING));
                    }
                }
            } );
            // Display
            dialog.setVisible( true );
    }

    /**
     * Handles update requests from the work thread.
     */
    private class GUIUpdater implements Runnable {
        private int    m_Percent;
        private String m_Msg;

        /**
         * Construct a GUIUpdater object.
         *
         * @param  percent  New progress percentage to display.
         * @param  msg      New message to append to message text area.
         */
        GUIUpdater( int percent, String msg ) {

            m_Percent = percent;
            m_Msg     = msg;
        }

        /**
         * Updates the progress bar and progress information text area.
         * This is called by the AWT Event Thread when this Runnable
         * instance is placed on the event queue to handle the given update
         * requested by the capture work thread.
         */
        public void run() {

            m_ProgressBar.setValue( m_Percent );

            m_MsgTextArea.append( m_Msg );

            if( m_Percent >= 100 ) {

                // The task is complete, the button now says
                // Done.
                m_IsStartText = false;
                m_StartDoneButton.setText(Resource.getString("START_BUTTON_TEXT_DONE"));

                // But its not enabled unless we have the text "Done".
                m_StartDoneButton.setEnabled( true );
                m_StartDoneButton.requestFocus();

                // No more canceling.
                m_CancelButton.setEnabled( false );
            }
        }
    }

    /**
     * Returns a PMJFileChooser Window Listener
     */
    private BrowserListener getBrowserListener()
    {
        if ( m_BrowserListener == null )
        {
            m_BrowserListener = new BrowserListener();
        }

        return m_BrowserListener;
    }

    /**
     * The window listener for PMJFileChooser
     */
    class BrowserListener extends WindowAdapter
    {
        public void windowClosing( WindowEvent event )
        {
            // Figure out what the PMJFileChooser response was
            int response = ( ( PMJFileChooser )( event.getWindow() ) ).getResponse();

            // Get the PMJFileChooser that produced this event
            PMJFileChooser fileChooser = m_PMChooser;

            // Only respond if the user pressed the save/select button
            if( response == 14 )
            {
                // Save the last directory visited in the FileBrowser
                PreferenceStore.getInstance().put( "zaltevo.v1084api04.sam.advanced.statecapture.StateCapture_DIR",
                                                  m_PMChooser.getDirectory() );

                // Get the selected file object
                if( m_PMChooser.getFile() != null )
                {
                    m_IsBrowserUsed = true;
                    // Set the full file path in the text field
                    m_FileTextField.setText( m_PMChooser.getFilePath() );

                    m_StartDoneButton.setEnabled( true );
                }
            }
        }
    }
}
