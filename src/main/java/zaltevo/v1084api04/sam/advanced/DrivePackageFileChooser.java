/*
 * Lets the user pick one drive firmware package file, shows what its header says and whether it
 * fits the array, then hands approved packages to the owning wizard. Selection changes reach
 * propertyChange, which parses the file with DrivePackageWrapper and fills the info text. Approve
 * and cancel reach actionPerformed. When the wizard reports an earlier stop, approval first runs a
 * background query of download progress and only adds once that query clears. performAddPackage
 * parses the file again, checks compatibility, adds the package and closes the dialog. The chosen
 * directory is saved in PreferenceStore and restored the next time the UI is built.
 */
package zaltevo.v1084api04.sam.advanced;

import zaltevo.shared.PreferenceStore;
import zaltevo.v1084api04.sam.controllerdownload.FileNotDownloadableException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.shared.MessageBox;
import zaltevo.v1084api04.shared.ParentModalDialog;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.WorkaroundJFileChooser;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.symbol.DriveFirmwareStatus;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

// A dialog with a JFileChooser for selecting Drive Firmware packages
// - displays package info
// - performs compatibility checks during manual package add by user
public class DrivePackageFileChooser extends ParentModalDialog implements ActionListener, PropertyChangeListener
{

    /**
     * The dialog registers itself as both action and property listener on this chooser, so its
     * events arrive at actionPerformed and propertyChange.
     */
    private JFileChooser          m_FileChooser;

    /**
     * Holds the prompt, the package description or an error text; each update replaces the whole
     * content through setText.
     */
    private JTextArea             m_FileInfoText            = new TextAreaNoFocus();
    /**
     * Owning wizard; it supplies the stopped flag read in buildUI and the select-package panel
     * that receives approved packages.
     */
    private ParallelDriveDownloadWizard m_Parent;

    // array of drive fw attributes in storage array
    private DriveFWAttributes[]  m_DriveFWAttributes;

    /**
     * Compared against translator packages (passed to isCompatible with 2); stays null when the
     * three-argument constructor is used.
     */
    private DriveFWAttributes[]  m_ATATranslatorFWAttributes;

    private String               m_Separator               = System.getProperty( "line.separator" );

    // if external drive download is detected set this to true
    private boolean              m_IsCheckStatusNeeded     = false;
    /**
     * Used for the tray checks, for the file filter and for the download progress query.
     */
    private StorageArrayFacade   m_Facade;

    /**
     * The Wembley-specific wording is chosen only when this is true and the SAS flag below is
     * false; the same test is repeated for the title, labels and messages.
     */
    private boolean              m_HasWembleyTrayInArray   = false;
    private boolean              m_HasWembleySasTrayInArray = false;

    /**
     * Constructor
     *
     * @param parent the parent wizard
     */
    public DrivePackageFileChooser(ParallelDriveDownloadWizard parent, DriveFWAttributes[] driveFWAttributes, StorageArrayFacade facade)
    {
        super( parent );
        m_Parent = parent;
        m_DriveFWAttributes = driveFWAttributes;
        m_Facade = facade;

        // Both tray flags must be set before buildUI, because buildUI picks the window title from
        // them.
        m_HasWembleyTrayInArray   = ParallelDriveDownloadUtil.arrayHasWembleyTray( m_Facade );
        m_HasWembleySasTrayInArray = ParallelDriveDownloadUtil.arrayHasWembleySasTray( m_Facade );

        // buildUI reads m_Parent and m_Facade, so those fields are assigned above before it runs.
        buildUI();
    }

    /**
     * Constructor
     *
     * @param parent the parent wizard
     */
    public DrivePackageFileChooser(ParallelDriveDownloadWizard parent, DriveFWAttributes[] driveFWAttributes,
            DriveFWAttributes[] ataTranslatorFWAttributes, StorageArrayFacade facade)
    {
        // Same as the other constructor, but also stores translator attributes, so translator
        // packages can be compared against a real array.
        super( parent );

        m_Parent = parent;
        m_DriveFWAttributes = driveFWAttributes;
        m_ATATranslatorFWAttributes = ataTranslatorFWAttributes;
        m_Facade = facade;

        m_HasWembleyTrayInArray    = ParallelDriveDownloadUtil.arrayHasWembleyTray( m_Facade );
        m_HasWembleySasTrayInArray  = ParallelDriveDownloadUtil.arrayHasWembleySasTray( m_Facade );

        buildUI();
    }

    /**
     * Helper method to make main UI
     */
    private void buildUI()
    {
        ContentPanel drivePackageChooserPanel = new ContentPanel( true );
        GridBagConstraints gridBagConstraintsMain = null;

        drivePackageChooserPanel.setLayout( new GridBagLayout() );
        drivePackageChooserPanel.setOpaque( false );

        {
            // for the file info text
            m_FileInfoText.setText( Resource
                    .getString( "PDFD_PACKAGE_CHOOSER_SELECT_PACKAGE_PROMPT" ) );

            m_FileInfoText.setOpaque( false );

            // First row holds the info text; gridheight RELATIVE makes it the next-to-last row, so
            // the chooser added with REMAINDER fills the space below it. Weights of 1 let both
            // rows grow.
            gridBagConstraintsMain = new GridBagConstraints();
            gridBagConstraintsMain.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraintsMain.gridheight = GridBagConstraints.RELATIVE;
            gridBagConstraintsMain.fill = GridBagConstraints.BOTH;
            gridBagConstraintsMain.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraintsMain.weightx = 1;
            gridBagConstraintsMain.weighty = 1;
            gridBagConstraintsMain.gridx = GridBagConstraints.RELATIVE;
            gridBagConstraintsMain.gridy = GridBagConstraints.RELATIVE;

            JScrollPane textPane = new JScrollPane( m_FileInfoText );

            textPane.setBorder( BorderFactory.createTitledBorder( Resource
                    .getString( "SAFE_FILE_INFORMATION_GROUP_TITLE" ) ) );
            textPane.setOpaque( false );
            textPane.getViewport().setOpaque( false );

            drivePackageChooserPanel.add( textPane, gridBagConstraintsMain );
        }

        {
            // Directory stored by performAddPackage on an earlier approval. Before any save the
            // store may hold nothing, and JFileChooser.setCurrentDirectory(null) falls back to the
            // user's default directory.
            File defaultDrivePackageLocation = (File) PreferenceStore
                    .getInstance().get(
                            "zaltevo.v1084api04.sam.advanced.DrivePackageFileChooser_DIR" );

             m_FileChooser = new WorkaroundJFileChooser();
            m_FileChooser.setCurrentDirectory( defaultDrivePackageLocation );
            m_FileChooser.setApproveButtonText( Resource.getString( "OK" ) );
            // CUSTOM_DIALOG together with the OK approve text replaces the standard Open/Save
            // wording.
            m_FileChooser.setDialogType( JFileChooser.CUSTOM_DIALOG );
            m_FileChooser.setApproveButtonToolTipText( Resource
                    .getString( "PDFD_PACKAGE_CHOOSER_APPROVE_TOOLTIP" ) );
            m_FileChooser.setBorder( BorderFactory.createTitledBorder( Resource
                    .getString( "PDFD_PACKAGE_CHOOSER_FILE_SELECTION_BORDER" ) ) );
            // Filter built on the facade to narrow which files the chooser lists.
            m_FileChooser
                    .addChoosableFileFilter( new AllDrivePackageFilter(
                            m_Facade ) );
            // Single selection, so getSelectedFile below yields at most one package.
            m_FileChooser.setMultiSelectionEnabled( false );
            m_FileChooser.addActionListener( this );
            m_FileChooser.addPropertyChangeListener( this );

            // The constraints object from the text row is reused; the 12-pixel top inset separates
            // the chooser from the text pane.
            gridBagConstraintsMain.gridwidth = GridBagConstraints.REMAINDER;
            gridBagConstraintsMain.gridheight = GridBagConstraints.REMAINDER;
            gridBagConstraintsMain.fill = GridBagConstraints.BOTH;
            gridBagConstraintsMain.insets = new Insets( 12, 0, 0, 0 );
            gridBagConstraintsMain.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraintsMain.weightx = 1;
            gridBagConstraintsMain.weighty = 1;

            drivePackageChooserPanel.add( m_FileChooser, gridBagConstraintsMain );
        }

        getContentPane().add( drivePackageChooserPanel );

        if ( m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray  )
        {
            setTitle( Resource.getString( "PDFD_WEMBLEY_PACKAGE_CHOOSER_TITLE" ) );
        }
        else
        {
            setTitle( Resource.getString( "PDFD_PACKAGE_CHOOSER_TITLE" ) );
        }
        setSize( getPreferredSize() );

        // if user had clicked force stop and downloads were in progress ...
        // then check download status before adding
        m_IsCheckStatusNeeded = m_Parent.getWasStopped();
    }

    // detect changes in the FileChooser
    public void propertyChange(PropertyChangeEvent e)
    {
        // Only directory and selected-file changes are handled; any other chooser property event
        // leaves the text unchanged.
        String propertyName = e.getPropertyName();
        File fileToRead = null;

        StringBuffer descriptionInfo = new StringBuffer( "" );

        DrivePackageWrapper drivePackage = null;

        // If the directory changed, reset the description area to the prompt.
        if ( propertyName.equals( "directoryChanged" ) )
        {
            m_FileInfoText.setText( Resource
                    .getString( "PDFD_PACKAGE_CHOOSER_SELECT_PACKAGE_PROMPT" ) );
        }

        // If a file became selected, find out which one.
        else if ( propertyName.equals( JFileChooser.SELECTED_FILE_CHANGED_PROPERTY ) )
        {
            // The new value is null when the selection is cleared; null and directories both take
            // the else branch and show the prompt again.
            fileToRead = (File) e.getNewValue();

            if ( fileToRead != null && fileToRead.isFile() )
            {
                // Clear first, then build descriptive string from file header
                m_FileInfoText.setText( null );

                // The description is built in order: a compatibility line, vendor, product,
                // proposed firmware, then the compatible revision list.
                try
                {
                    drivePackage = new DrivePackageWrapper( fileToRead );

                    // Drive packages are compared with the drive attributes and argument 1,
                    // translator packages with the translator attributes and argument 2.
                    if ( drivePackage.isDrivePackage() )
                    {
                        if ( ParallelDriveDownloadUtil.isCompatible( drivePackage, m_DriveFWAttributes,
                                1 ) )
                        {
                            descriptionInfo.append( Resource
                                    .getString( "PDFD_PACKAGE_CHOOSER_FILE_IS_COMPATIBLE" ) );
                            descriptionInfo.append( m_Separator );
                        }
                        else
                        {
                            descriptionInfo
                                    .append( Resource
                                            .getString( "PDFD_PACKAGE_CHOOSER_FILE_IS_NOT_COMPATIBLE" ) );
                            descriptionInfo.append( m_Separator );
                        }
                    }
                    else if ( drivePackage.isATATranslatorPackage() )
                    {
                        if ( ParallelDriveDownloadUtil.isCompatible( drivePackage,
                                m_ATATranslatorFWAttributes , 2 ) )
                        {
                            descriptionInfo.append( Resource
                                    .getString( "PDFD_PACKAGE_CHOOSER_FILE_IS_COMPATIBLE" ) );
                            descriptionInfo.append( m_Separator );
                        }
                        else
                        {
                            descriptionInfo.append( Resource
                                    .getString( "PDFD_PACKAGE_CHOOSER_FILE_IS_NOT_COMPATIBLE" ) );
                            descriptionInfo.append( m_Separator );
                        }
                    }

                    String vendor = null;
                    String activeProduct = null;
                    String activeFW = null;
                    if ( m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray  )
                    {
                        descriptionInfo.append( Resource.getString( "PDFD_PACKAGE_WEMBLEY_DRIVE_VENDOR" ) );
                    }
                    else
                    {
                        descriptionInfo.append( Resource.getString( "PDFD_PACKAGE_DRIVE_VENDOR" ) );
                    }
                    String[] compatibleFW = null;

                    // Translator packages report the interposer vendor and model and the product
                    // revision levels; drive packages report drive vendor, model and compatible
                    // firmware revisions.
                    if ( drivePackage.isATATranslatorPackage() )
                    {
                        vendor = drivePackage.getInterposerVendor().trim();
                        activeProduct = drivePackage.getInterposerModel().trim();
                        activeFW = drivePackage.getFirmwareRevision().trim();
                        compatibleFW = drivePackage.getCompatibleProductRevLevels();

                    }
                    else
                    {
                        vendor = drivePackage.getDriveVendor().trim();
                        activeProduct = drivePackage.getDriveModel().trim();
                        activeFW = drivePackage.getFirmwareRevision().trim();
                        compatibleFW = drivePackage.getCompatibleFWRevisions();
                    }

                    descriptionInfo.append( vendor ).append( m_Separator );

                    if ( m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray  )
                    {
                        descriptionInfo.append( Resource.getString( "PDFD_PACKAGE_WEMBLEY_DRIVE_PRODUCT_ID" ) );
                    }
                    else
                    {
                        descriptionInfo.append( Resource.getString( "PDFD_PACKAGE_DRIVE_PRODUCT_ID" ) );
                    }
                    descriptionInfo.append( activeProduct ).append( m_Separator );

                    descriptionInfo.append( Resource.getString( "PDFD_PACKAGE_PROPOSED_FIRMARE" ) ).append(
                            activeFW ).append( m_Separator );

                    descriptionInfo
                            .append( Resource.getString( "PDFD_PACKAGE_COMPATIBLE_FIRMWARE" ) );
                    
                    // Example: ["A1","ALLCODE","B2"] shows A1, the localized all-levels text and
                    // B2, with the PDFD_COMMA text between entries. The replacement writes into
                    // the wrapper's own array, since the getter returns the field, but this
                    // wrapper is local and is dropped afterwards.
                    for ( int revIndex = 0; revIndex < compatibleFW.length; revIndex++ )
                    {
                        if(compatibleFW[revIndex].equalsIgnoreCase("ALLCODE"))
                        {
                            compatibleFW[revIndex] = Resource.
                                getString("PDFD_COMPATIBLE_WITH_ALL_FW_LEVELS");  
                        }
                        descriptionInfo.append( compatibleFW[revIndex].trim() ) ;

                        // separator between entries, none after the last
                        if ( revIndex < compatibleFW.length - 1 )
                        {
                            descriptionInfo.append( Resource.getString( "PDFD_COMMA" ) );
                        }
                    }

                    m_FileInfoText.setText( descriptionInfo.toString() );

                }
                catch ( FileNotDownloadableException ex )
                {
                    // Thrown by the wrapper for a bad signature or header version; any other
                    // failure, such as an I/O error, falls to the next catch.
                    m_FileInfoText.setText( Resource
                            .getString( "PDFD_PACKAGE_CHOOSER_NOT_A_PACKAGE" ) );
                }
                catch ( Exception ex )
                {
                    m_FileInfoText.setText( Resource
                            .getString( "PDFD_PACKAGE_CHOOSER_CANNOT_READ_FILE" ) );
                }
            }
            else
            {
                m_FileInfoText.setText( Resource
                        .getString( "PDFD_PACKAGE_CHOOSER_SELECT_PACKAGE_PROMPT" ) );
            }
        }
    }

    // Handle approve and cancel events of the file chooser
    public void actionPerformed(ActionEvent e)
    {
        String eventType = e.getActionCommand();
        JFileChooser fileChooser = (JFileChooser) e.getSource();

        // okay ...
        if ( eventType.equals( JFileChooser.APPROVE_SELECTION ) )
        {
            // After a stopped download the progress must be checked first; the background task
            // calls performAddPackage itself when the query clears.
            if ( m_IsCheckStatusNeeded )
            {
                new GetDownloadStatusTaskAdapter( this, m_Facade, fileChooser ).start();
            }
            else
            {
                performAddPackage( fileChooser );
            }
        }
        else if ( eventType.equals( JFileChooser.CANCEL_SELECTION ) )
        {
            // Closing through a WINDOW_CLOSING event runs the same close handling as the window's
            // own close button.
            dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
        }
    }

    /**
     * Parses the selected file again instead of reusing the wrapper built in propertyChange, then
     * adds it to the wizard if compatible.
     */
    private void performAddPackage( JFileChooser fileChooser )
    {
        DrivePackageWrapper fileToWrap = null;
        String errorMessage = null;
        String title = null;

        File currDir = m_FileChooser.getCurrentDirectory();
        File fileToAdd = fileChooser.getSelectedFile();

        // only proceed when a file is selected
        if ( fileToAdd != null )
        {
            // Saved only when a file is selected; buildUI reads this key to open the chooser here
            // next time.
            PreferenceStore.getInstance().put(
                    "zaltevo.v1084api04.sam.advanced.DrivePackageFileChooser_DIR", currDir );

            // create a wrapper for file
            try
            {
                fileToWrap = new DrivePackageWrapper( fileToAdd );

                // A compatible package is added and the dialog closes; an incompatible one only
                // shows a message, so the user can pick another file.
                if ( fileToWrap.isDrivePackage() )
                {
                    if ( ParallelDriveDownloadUtil.isCompatible( fileToWrap, m_DriveFWAttributes,
                            1 ) )
                    {

                        m_Parent.getSelectPackagePanel().addPackage(fileToWrap);
                        dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
                    }
                    else
                    {
                        showIncompatibleDevicesMessage();
                    }
                }
                else if ( fileToWrap.isATATranslatorPackage() )
                {
                    if ( ParallelDriveDownloadUtil.isCompatible( fileToWrap, m_ATATranslatorFWAttributes,
                            2 ) )
                    {
                        m_Parent.getSelectPackagePanel().addPackage(fileToWrap);
                        dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
                    }
                    else
                    {
                        showIncompatibleDevicesMessage();
                    }
                }
            }
            catch ( FileNotDownloadableException ex )
            {
                // An invalid file opens a message box and leaves the dialog open.
                title = Resource.getString( "PDFD_PACKAGE_CHOOSER_INVALID_FILE_TITLE" );

                if ( m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray  )
                {
                    errorMessage = Resource.getString( "PDFD_WEMBLEY_PACKAGE_CHOOSER_NOT_A_PACKAGE_MSG" );
                }
                else
                {
                    errorMessage = Resource.getString( "PDFD_PACKAGE_CHOOSER_NOT_A_PACKAGE_MSG" );
                }
                MessageBox messageBox = new MessageBox( this, title, errorMessage, 18,
                        4, 10 );

                messageBox.setVisible( true );
            }
            catch ( Exception ex )
            {
                // Other failures show no popup; they only replace the info text.
                m_FileInfoText.setText( Resource
                        .getString( "PDFD_PACKAGE_CHOOSER_CANNOT_READ_FILE" ) );
            }
        }
    }

    // incompatible package message
    private void showIncompatibleDevicesMessage()
    {
        // Shows a message box for a package that is not compatible with the array; the dialog
        // stays open.
        String title;
        String errorMessage;
        title = Resource.getString( "PDFD_PACKAGE_CHOOSER_INVALID_FILE_TITLE" );

        if ( m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray  )
        {
            errorMessage = Resource.getString( "PDFD_WEMBLEY_PACKAGE_CHOOSER_NOT_COMPATIBLE_MSG" );
        }
        else
        {
            errorMessage = Resource.getString( "PDFD_PACKAGE_CHOOSER_NOT_COMPATIBLE_MSG" );
        }
        
        MessageBox messageBox = new MessageBox( this, title, errorMessage, 18, 4,
                10 );
        messageBox.setVisible( true );
    }

    /**
     * Checks the drive firmware download status in a background thread.
     */
    private class GetDownloadStatusTaskAdapter extends BackgroundTaskAdapter
    {
        private StorageArrayFacade mi_Facade;

        private DriveFirmwareStatus mi_Status;

        private DrivePackageFileChooser mi_Parent;

        private JFileChooser mi_FileChooser;

        /**
         * Keeps the dialog and its chooser so success() can carry on with the add once the query
         * returns.
         */
        GetDownloadStatusTaskAdapter(DrivePackageFileChooser parent, StorageArrayFacade facade, JFileChooser chooser)
        {
            super( parent, m_Facade );
            mi_Facade = facade;
            mi_Parent = parent;
            mi_FileChooser = chooser;
        }

        /**
         * Stores the progress in mi_Status; success() reads it after this method completes.
         */
        public void performOp() throws Exception
        {
            mi_Status = m_Facade.getDriveFirmwareDownloadProgress();
        }

        /**
         * No action; the dialog stays open and the check flag keeps its value.
         */
        public void passwordCancel()
        {

        }

        /**
         * Any value other than 255 leaves m_IsCheckStatusNeeded true, so each later OK queries
         * again; the message box is parented on the wizard.
         */
        public void success()
        {
            // if its 255 ... previous download is over ... we are ready
            // to add a new package
            if ( mi_Status.getOverallStatus().getValue() != 255 )
            {
                m_IsCheckStatusNeeded = true;

                new MessageBox( m_Parent,
                        Resource.getString( "PDFD_PACKAGE_CHOOSER_DRIVE_DOWNLOAD_IN_PROGRESS_TITLE" ),
                        Resource.getString( "PDFD_PACKAGE_CHOOSER_DRIVE_DOWNLOAD_IN_PROGRESS_MESSAGE" ),
                        2, 4, 10 ).setVisible( true );
            }
            else
            {
                // Clearing the flag first lets later approvals in this dialog skip the query.
                // Resetting the wizard's stopped flag afterwards stops later dialogs from checking
                // too.
                m_IsCheckStatusNeeded = false;

                // no downloads ... add package now
                performAddPackage( m_FileChooser );

                // finally set "stopped" flag to false
                m_Parent.setWasStopped( false );
            }
        }
        
        /**
         * Any failure of the progress query closes this dialog through closeWindow, and the
         * package is not added.
         */
        public void handleException( Exception e )
        {
            mi_Parent.closeWindow();
        }
    }

}
