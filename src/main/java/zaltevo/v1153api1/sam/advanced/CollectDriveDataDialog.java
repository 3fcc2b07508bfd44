/*
 * Modal dialog that asks for an output zip path and runs a drive diagnostic collection through
 * DriveDiagnosticData. It is titled for the given drives or, when none are given, for all drives.
 * Start checks the path (parent folder, checkFile, overwrite or write permission) and then
 * launches the collection without waiting. The sequencer reports back through finalUpdate, which
 * runs on the event dispatch thread and either turns Start into an OK button or shows an error.
 * The file name is typed or filled in by a PMJFileChooser through BrowserListener, and the shared
 * m_IsBrowserUsed flag decides whether an existing file needs an overwrite prompt.
 */
package zaltevo.v1153api1.sam.advanced;

import zaltevo.shared.PreferenceStore;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.SequencerProgressBarPanel;
import zaltevo.v1153api1.shared.SequencerUpdateListener;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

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
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class CollectDriveDataDialog extends ParentModalDialog implements ActionListener, SequencerUpdateListener
{
    /**
     * Help topic id used for both the Help button and the root pane's help key.
     */
    private static final String HELP_COLLECT_DRIVE_DATA = "GUID-C610D4B1-148E-4793-9138-E0ADCFF13F3E";

    private JButton m_StartOkButton;
    private JButton m_CancelButton;
    private JButton m_HelpButton;
    private JButton m_BrowseButton;
    private JTextField m_FileTextField;

    /**
     * Kept as a field so finalUpdate can retitle the progress box when the collection completes.
     */
    private TitledBorder m_ProgressBoxTitledBorder;

    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;
    private PMJFileChooser m_PMFileChooser;

    /**
     * Set on each Start from the trimmed text with the extension added, then used by the folder,
     * overwrite and permission checks.
     */
    private File m_File;

    /**
     * Created lazily by getBrowserListener and dropped in dispose.
     */
    private BrowserListener m_BrowserListener;
    private SequencerProgressBarPanel m_ProgressPanel;


    /**
     * Owns the collection, its sequencer, and the operation status that finalUpdate reads.
     */
    private DriveDiagnosticData m_DriveDiagnosticData;

    /**
     * Trigger for a finished operation
     */

    private boolean m_OperationFinished = false;

    /**
     * Trigger for a file selected from file browser
     */
    private boolean m_IsBrowserUsed = false;

    private TitledBorder m_settingsBorder;

    public CollectDriveDataDialog( Window parent, StorageArrayFacade facade, DriveInfo[] driveInfo, HelpBroker helpBroker )
    {
        super( parent );

        boolean isSingleDrive = false;

        // Any non-null array, even an empty one, selects the single-drive title and text.
        if ( driveInfo != null )
        {
            isSingleDrive = true;
        }

        m_Facade = facade;
        m_HelpBroker = helpBroker;

        // Must exist before buildDialog, which reads its sequencer to build the progress panel.
        m_DriveDiagnosticData = new DriveDiagnosticData( m_Facade, driveInfo );

        // Registers this dialog so finalUpdate fires when the collection ends.
        m_DriveDiagnosticData.getSequencer().addUpdateListener( this );

        buildDialog( isSingleDrive );
    }

    /**
     * Button processing method
     * 
     * @param event
     */
    @Override
    public void actionPerformed( ActionEvent event )
    {
        Object source = event.getSource();

        // Start doubles as OK. After a successful run m_OperationFinished is set, and the same
        // button then closes the dialog through a window-closing event.
        if ( source == m_StartOkButton )
        {
            if ( m_OperationFinished )
            {
                dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
            }
            else
            {
                // Locks the inputs while the path is checked. Each failure branch below, and a
                // failed start in gatherData, re-enables Browse and clears the browser flag.
                m_StartOkButton.setEnabled( false );
                m_BrowseButton.setEnabled( false );
                m_FileTextField.setEditable( false );

                String fileName = m_FileTextField.getText().trim();

                // Append the .zip extension if it's not already there
                fileName = SamUtilities.addExtensionIfNotPresent( fileName, Resource.getString( "ZIP_OUTPUT_FILE_FILTER_EXT" ) );

                m_File = new File( fileName );
                // Existence is tested on the final name, so typing "out" checks "out" with the
                // extension appended.
                boolean newFile = !m_File.exists();

                // Only a name containing the platform separator has its parent folder checked,
                // e.g. "/tmp/logs/drives.zip" checks "/tmp/logs". A bare name goes straight to
                // checkFile.
                if ( fileName.indexOf( System.getProperty( "file.separator" ) ) != -1 )
                {
                    File directory = new File( fileName.substring( 0, fileName.lastIndexOf( System.getProperty( "file.separator" ) ) ) );
                    if ( !directory.exists() )
                    {
                        new MessagePanel( Resource.getString( "COLLECT_DRIVE_DATA_TITLE" ), Resource.getString( "COLLECT_DRIVE_DATA_FILE_ERROR" ), 2, DialogPanel.ButtonOption.OK ).showDialog(
                            this, true );
                        m_BrowseButton.setEnabled( true );
                        m_IsBrowserUsed = false;

                        return;// Folder containing the file does not exist.
                    }
                }

                if ( !m_DriveDiagnosticData.checkFile( m_File ) )
                {
                    new MessagePanel( Resource.getString( "COLLECT_DRIVE_DATA_TITLE" ), Resource.getString( "COLLECT_DRIVE_DATA_FILE_ERROR" ), 2, DialogPanel.ButtonOption.OK ).showDialog( this,
                        true );
                    m_BrowseButton.setEnabled( true );
                    m_IsBrowserUsed = false;

                    return; // Path/file name is not valid.
                }

                // An existing file needs an overwrite prompt unless its name came from the browser
                // unedited. No re-enables Start and Browse and calls cleanup; Yes starts the
                // collection.
                if ( !newFile )
                {
                    if ( !m_IsBrowserUsed )
                    {
                        PMJFileChooser.displayOverwriteMessagePanel( this, m_File, new DialogPanelListener()
                        {
                            @Override
                            public void panelClosed( DialogPanelEvent event )
                            {
                                MessagePanel messagePanel = (MessagePanel) event.getSource();

                                if ( messagePanel.getResponse().equals( MessagePanel.NO_LABEL ) )
                                {
                                    m_StartOkButton.setEnabled( true );
                                    m_BrowseButton.setEnabled( true );
                                    m_DriveDiagnosticData.cleanup();
                                }
                                else if ( messagePanel.getResponse().equals( MessagePanel.YES_LABEL ) )
                                {
                                    gatherData();
                                }
                            }
                        } );
                    }
                    else
                    {
                        // The name was chosen in the browser and not edited since, so the
                        // collection starts without another prompt.
                        gatherData();
                    }
                }
                else
                {
                    if ( !m_File.canWrite() ) // File isn't writable.
                    {
                        PMJFileChooser.displayNoPermissionsMessagePanel( this, m_File );
                        m_BrowseButton.setEnabled( true );
                        m_IsBrowserUsed = false;

                        return;
                    }

                    gatherData();
                }
            }
        }

        else if ( source == m_BrowseButton )
        {
            selectFileFromBrowser();
        }
        else if ( source == m_CancelButton )
        {
            // Cancel sends the same closing event that the window's own close control would.
            dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
        }
    }

    /**
     * Starts collecting the drive data without waiting for it to finish
     */
    public void gatherData()
    {
        // A false return shows the file error and re-enables Browse; otherwise the outcome arrives
        // later through finalUpdate.
        if ( !m_DriveDiagnosticData.gatherDriveDiagnosticDataWithoutWait() )
        {
            new MessagePanel( Resource.getString( "COLLECT_DRIVE_DATA_TITLE" ), Resource.getString( "COLLECT_DRIVE_DATA_FILE_ERROR" ), 2, DialogPanel.ButtonOption.OK ).showDialog( this, true );

            m_BrowseButton.setEnabled( true );
            m_IsBrowserUsed = false;
        }
    }

    /**
     * Dialog preset
     */

    public void setup()
    {
    }


    /**
     * Called when the data collection has finished
     * 
     * @param finishCount
     * @param failCount
     * @param isCanceled
     */
    public void finalUpdate( int finishCount, int failCount, boolean isCanceled )
    {
        // Posted to the event dispatch thread so the button, border and message-panel changes
        // happen there, whichever thread the sequencer calls from. The counts and the cancel flag
        // are ignored; only getOperationStatus decides the outcome.
        SwingUtilities.invokeLater( new Runnable()
        {
            @Override
            public void run()
            {
                // Status 0 is success: Start is relabelled OK, so its next press closes the
                // dialog. Any other status re-enables Start and Browse. Status 1 shows the file
                // error text, and every other value shows the array-unresponsive text.
                if ( m_DriveDiagnosticData.getOperationStatus() == 0 )
                {
                    m_OperationFinished = true;

                    m_StartOkButton.setText( Resource.getString( "OK" ) );
                    m_StartOkButton.setEnabled( true );

                    m_ProgressBoxTitledBorder.setTitle( Resource.getString( "COLLECT_DRIVE_DATA_COMPLETE" ) );

                    // A border is not a component, so the dialog is repainted to show the new
                    // title.
                    repaint();
                }
                else
                {
                    m_StartOkButton.setEnabled( true );
                    m_BrowseButton.setEnabled( true );

                    String errorText;

                    if ( m_DriveDiagnosticData.getOperationStatus() == 1 )
                    {
                        errorText = Resource.getString( "COLLECT_DRIVE_DATA_FILE_ERROR" );
                    }
                    else
                    {
                        errorText = Resource.getString( "COLLECT_DRIVE_DATA_ARRAY_UNRESPONSIVE" );
                    }

                    MessagePanel messagePanel = new MessagePanel( Resource.getString( "ERROR" ), errorText, 4, DialogPanel.ButtonOption.OK );
                    messagePanel.addDialogPanelListener( new DialogPanelListener()
                    {
                        public void panelClosed( DialogPanelEvent event )
                        {

                            // When the error panel closes, status 2 closes this dialog; any other
                            // failure resets the progress panel for another attempt.
                            if ( m_DriveDiagnosticData.getOperationStatus() == 2 )
                            {
                                dispatchEvent( new WindowEvent( CollectDriveDataDialog.this, WindowEvent.WINDOW_CLOSING ) );
                            }
                            else
                            {
                                m_ProgressPanel.setup();
                            }
                        }
                    } );

                    messagePanel.showDialog( CollectDriveDataDialog.this, true );
                }
            }
        } );
    }

    /**
     * Update callback processing, not using this callback
     * 
     * @param finishCount
     * @param failCount
     */
    public void update( int finishCount, int failCount )
    {
    }

    /**
     * Building gui
     */

    private void buildDialog( boolean isSingleDrive )
    {
        // Builds, from top to bottom, the explanatory text, the file field with Browse, the
        // progress panel, and the Start, Cancel and Help buttons.
        int sidePadding = 15;
        int verticalPadding = 10;

        if ( isSingleDrive )
        {
            setTitle( Resource.getString( "COLLECT_SINGLE_DRIVE_DATA_TITLE" ) );
        }
        else
        {
            setTitle( Resource.getString( "COLLECT_ALL_DRIVE_DATA_TITLE" ) );
        }

        getContentPane().setLayout( new BorderLayout() );

        JPanel centerPanel = new JPanel();
        centerPanel.setLayout( new BoxLayout( centerPanel, BoxLayout.Y_AXIS ) );
        centerPanel.setBorder( new EmptyBorder( verticalPadding, sidePadding, verticalPadding, sidePadding ) );

        TextAreaNoFocus textArea = new TextAreaNoFocus( getContentPane().getBackground() );

        if ( isSingleDrive )
        {
            textArea.setText( Resource.getString( "COLLECT_SINGLE_DRIVE_DATA_TEXT" ) );
        }
        else
        {
            textArea.setText( Resource.getString( "COLLECT_ALL_DRIVE_DATA_TEXT" ) );
        }
        centerPanel.add( textArea );

        centerPanel.add( Box.createVerticalStrut( verticalPadding ) );

        JPanel fileSelectionPanel = new JPanel();
        fileSelectionPanel.setLayout( new BoxLayout( fileSelectionPanel, BoxLayout.Y_AXIS ) );

        JPanel fileFieldPanel = new JPanel();
        fileFieldPanel.setLayout( new BoxLayout( fileFieldPanel, BoxLayout.X_AXIS ) );

        JLabel fileFieldLabel = new JLabel( Resource.getString( "COLLECT_DRIVE_DATA_FILE" ) );
        fileFieldLabel.setDisplayedMnemonic( Resource.getChar( "COLLECT_DRIVE_DATA_FILE_MNEMONIC" ) );

        Box labelBox = Box.createHorizontalBox();
        labelBox.add( fileFieldLabel );
        labelBox.add( Box.createHorizontalGlue() );

        fileSelectionPanel.add( labelBox );

        m_FileTextField = new JTextField();
        m_FileTextField.setPreferredSize( new Dimension( 350, 20 ) );
        // Every insert, remove or attribute change re-checks whether Start can be used.
        m_FileTextField.getDocument().addDocumentListener( new DocumentListener()
        {
            public void insertUpdate( DocumentEvent e )
            {
                textFieldUpdated();
            }

            public void removeUpdate( DocumentEvent e )
            {
                textFieldUpdated();
            }

            public void changedUpdate( DocumentEvent e )
            {
                textFieldUpdated();
            }
        } );
        fileFieldLabel.setLabelFor( m_FileTextField );
        fileFieldPanel.add( m_FileTextField );

        fileFieldPanel.add( Box.createHorizontalStrut( 25 ) );

        m_BrowseButton = new JButton( Resource.getString( "COLLECT_DRIVE_DATA_BROWSE_DOT" ) );
        m_BrowseButton.setMnemonic( Resource.getChar( "COLLECT_DRIVE_DATA_BROWSE_MNEMONIC" ) );
        m_BrowseButton.addActionListener( this );
        fileFieldPanel.add( m_BrowseButton );

        fileSelectionPanel.add( fileFieldPanel );

        m_settingsBorder = new TitledBorder( new EtchedBorder( EtchedBorder.LOWERED ), Resource.getString( "COLLECT_DRIVE_DATA_SPECIFY_FILE" ) );
        m_settingsBorder.setTitleColor( UIManager.getColor( "textText" ) );

        fileSelectionPanel.setBorder( BorderFactory.createCompoundBorder( BorderFactory.createTitledBorder( m_settingsBorder ), BorderFactory.createEmptyBorder( 10, 20, 10, 20 ) ) );

        centerPanel.add( fileSelectionPanel );

        centerPanel.add( Box.createVerticalStrut( verticalPadding ) );


        // The progress panel listens to the same sequencer as this dialog, so it tracks progress
        // itself and update here can stay empty.
        m_ProgressPanel = new SequencerProgressBarPanel( m_DriveDiagnosticData.getSequencer() );
        m_DriveDiagnosticData.getSequencer().addUpdateListener( m_ProgressPanel );

        m_ProgressBoxTitledBorder = new TitledBorder( new EtchedBorder( EtchedBorder.LOWERED ), Resource.getString( "COLLECT_DRIVE_DATA_PROGRESS" ) );
        m_ProgressBoxTitledBorder.setTitleColor( UIManager.getColor( "textText" ) );
        m_ProgressPanel.setBorder( BorderFactory.createCompoundBorder( BorderFactory.createTitledBorder( m_ProgressBoxTitledBorder ), BorderFactory.createEmptyBorder( 10, 20, 10, 20 ) ) );

        centerPanel.add( m_ProgressPanel );

        centerPanel.add( Box.createVerticalStrut( verticalPadding ) );

        getContentPane().add( centerPanel, BorderLayout.CENTER );

        JPanel buttonPanel = new JPanel();
        m_StartOkButton = new JButton();
        m_CancelButton = new JButton();

        m_StartOkButton.setText( Resource.getString( "COLLECT_DRIVE_DATA_START" ) );
        m_StartOkButton.setMnemonic( Resource.getChar( "COLLECT_DRIVE_DATA_START_MNEMONIC" ) );
        m_CancelButton.setText( Resource.getString( "CANCEL" ) );

        m_StartOkButton.addActionListener( this );
        // Start stays disabled until textFieldUpdated sees a non-blank name.
        m_StartOkButton.setEnabled( false );
        m_CancelButton.addActionListener( this );

        buttonPanel.add( m_StartOkButton );
        buttonPanel.add( Box.createHorizontalStrut( sidePadding ) );
        buttonPanel.add( m_CancelButton );
        buttonPanel.add( Box.createHorizontalStrut( sidePadding ) );

        m_HelpButton = new JButton( Resource.getString( "HELP" ) );
        m_HelpButton.setMnemonic( Resource.getChar( "HELP_MNEMONIC" ) );
        // Without a broker the Help button is still shown but has no action attached.
        if ( m_HelpBroker != null )
        {
            m_HelpBroker.enableHelpOnButton( m_HelpButton, HELP_COLLECT_DRIVE_DATA, null );
            m_HelpBroker.enableHelpKey( getRootPane(), HELP_COLLECT_DRIVE_DATA, null );
        }
        buttonPanel.add( m_HelpButton );

        buttonPanel.setBorder( BorderFactory.createEmptyBorder( 10, 20, 10, 20 ) );

        getContentPane().add( buttonPanel, BorderLayout.SOUTH );
        // Cancel is the Enter-key default while the field is empty; textFieldUpdated swaps it for
        // Start once text is entered.
        getRootPane().setDefaultButton( m_CancelButton );

        setSize( new Dimension( 560, 320 ) );

        addWindowListener( new WindowAdapter()
        {
            public void windowClosed( WindowEvent e )
            {
                // Aborts a collection that is still running when the dialog is closed, so it does
                // not keep going after the window is gone.
                if ( m_DriveDiagnosticData.getSequencer().isRunning() )
                {
                    m_DriveDiagnosticData.getSequencer().abortOperation();
                }
            }
        } );
    }

    /**
     * Clearing out listeners upon dispose
     */
    public void dispose()
    {
        // Any clean up necessary before this component is disposed.
        m_BrowserListener = null;

        super.dispose();
    }

    /**
     * Method monitoring changes in the file text field
     */

    private void textFieldUpdated()
    {
        // Whitespace-only text counts as empty. Any non-blank edit clears m_IsBrowserUsed, so a
        // browsed name that is then changed by hand gets the overwrite prompt.
        if ( m_FileTextField.getText().trim().length() == 0 )
        {
            m_StartOkButton.setEnabled( false );
            getRootPane().setDefaultButton( m_CancelButton );
        }
        else
        {
            m_StartOkButton.setEnabled( true );
            getRootPane().setDefaultButton( m_StartOkButton );

            m_IsBrowserUsed = false;
        }
    }

    /**
     * Some sub-service methods supporting the file browser
     */

    private void selectFileFromBrowser()
    {
        // A new chooser is made on every Browse, opened at the directory saved by the last OK. The
        // chosen name reaches the dialog through BrowserListener, not through a return value.
        JFileChooser fileChooser = null;
        File savedDirectory = null;

        savedDirectory = (File) PreferenceStore.getInstance().get( "zaltevo.v1153api1.sam.advanced.CollectDriveData_DIR" );

        m_PMFileChooser = new PMJFileChooser( this, getBrowserListener(), savedDirectory, 28 );
        m_PMFileChooser.setTitle( Resource.getString( "COLLECT_ALL_DRIVE_DATA_TITLE" ) );

        fileChooser = m_PMFileChooser.getPMJFileChooser();

        // Add file filters
        fileChooser.addChoosableFileFilter( new ExtensionFileFilter( Resource.getString( "ZIP_OUTPUT_FILE_FILTER_EXT" ), Resource.getString( "ZIP_OUTPUT_FILE_FILTER_DESCRIPTION" ) ) );
        fileChooser.setFileSelectionMode( JFileChooser.FILES_ONLY );

        m_PMFileChooser.setVisible( true );
    }

    /**
     * Created once and reused by every chooser until dispose clears it.
     */
    private BrowserListener getBrowserListener()
    {
        if ( null == m_BrowserListener )
        {
            m_BrowserListener = new BrowserListener();
        }

        return m_BrowserListener;
    }

    class BrowserListener extends WindowAdapter
    {
        public void windowClosing( WindowEvent e )
        {
            PMJFileChooser chooser = (PMJFileChooser) e.getWindow();

            // Only an OK response counts, and the directory is saved even when no file was chosen.
            if ( chooser.getResponse() == PMJFileChooser.ID_OK )
            {
                PreferenceStore prefStore = PreferenceStore.getInstance();
                prefStore.put( "zaltevo.v1153api1.sam.advanced.CollectDriveData_DIR", m_PMFileChooser.getDirectory() );

                if ( m_PMFileChooser.getFile() != null )
                {
                    // setText fires the document listener, which clears m_IsBrowserUsed, so the
                    // flag must be set after this call.
                    m_FileTextField.setText( m_PMFileChooser.getFilePath() );

                    m_IsBrowserUsed = true;
                }
                else
                {
                    m_IsBrowserUsed = false;
                }
            }
        }
    }
}
