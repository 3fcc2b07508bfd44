package zaltevo.v1153api1.sam.advanced;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.SortEnabledTableModel;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.shared.table.ProgressAndStatus;
import zaltevo.v1153api1.shared.table.ProgressBarTableCellRenderer;
import zaltevo.v1153api1.symbol.DriveDownloadDriveStatus;
import zaltevo.v1153api1.symbol.DriveDownloadStatus;
import zaltevo.v1153api1.symbol.DriveFirmwareStatus;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

///////////////////////////////////////////////////////////////////////
// Class:     DownloadProgressDialog
//
// Description: A dialog that displays overall progress and status of a parallel 
//              drive download.
//
///////////////////////////////////////////////////////////////////////
public class DownloadProgressDialog extends ParentModalDialog implements ActionListener
{

    /**
     * This is a constant that is used as a flag to indicate that a drive in in full
     * reconstruction mode.
     */
    public static final int FULL_RECONSTRUCTION = -1;

    /**
     * The parent window of this dialog.
     */
    private ParallelDriveDownloadWizard m_Parent;

    /**
     * The facade for this drive download wizard.
     */
    private StorageArrayFacade m_Facade;

    /**
     * The helpset broker for this dialog. This may be null.
     */
    private HelpBroker		m_HelpBroker;

    /**
     * A vector to hold the drive references thatbe downloaded to. This vector is either
     * copies of the selected drives or cosntructed from the drive status.
     */
    private Vector m_SelectedDrives;

    /* Pretty colors and fonts */

    /**
     * A text string that will become the title for the table of drives.
     */
    private WorkaroundJLabel m_DriveStatusTableTitle = new WorkaroundJLabel();

    /**
     * A JTable that lists the drives being downloaded and the status of their download.
     */
    private SortEnabledJTable m_DriveStatusTable;

    /**
     * The data model for the drive table.
     */
    private SortEnabledTableModel m_DriveTableModel;

    /* pretty buttons */

    /**
     * A button to allow thi user to download more drives.
     */
    private JButton m_DownloadMore = new JButton(Resource.getString("PDFD_PROGRESS_DOWNLOADMORE_BUTTON_TEXT"));

    /**
     * A button to allow the user to stop the download process.
     */
    private JButton m_Stop = new JButton(Resource.getString("PDFD_PROGRESS_STOP_BUTTON_TEXT"));

    /**
     * A button to allow the user to save the status of the current download.
     */
    private JButton m_SaveAs = new JButton(Resource.getString("PDFD_PROGRESS_SAVEAS_BUTTON_TEXT"));

    /**
     * A button to allow the user to close the dialog and abort the downloads.
     */
    private JButton m_Close = new JButton(Resource.getString("PDFD_PROGRESS_CLOSE_BUTTON_TEXT"));

    /**
     * A button to allow the user to open up help for the progress dialog.
     */
    private JButton m_Help = new JButton(Resource.getString("PDFD_PROGRESS_HELP_BUTTON_TEXT"));

    /**
     * The busy window shown while work is in progress.
     */
    private BusyWindow m_BusyWindow;

    /**
     * Use this class to keep track of the various status values, so that the summary can be saved.
     */
    private DriveDownloadStatusCounters m_StatusCounters = new DriveDownloadStatusCounters();

    /**
     * This thread will request the progress of the package download.
     */
    private GetDriveDownloadProgressThread m_GetProgressThread;

    /**
     * This runs a background task that stops the drive download.
     */
    private StopDriveDownloadTaskAdapter m_StopTask;

    /**
     * This vector will hold the drive info items that should be displayed in the
     * drive table.
     */
    private Vector m_DrivesForDisplay = new Vector();

    /**
     * This is used to save the file name.
     */
    private PMJFileChooser m_PMChooser;
    private JFileChooser m_Chooser;
    
    /**
     * This is used to set up the types of files the user can choose.
     */
    private  ExtensionFileFilter m_LogFileFilter;
    
    private boolean m_HasWembleyTrayInArray = false;


    ///////////////////////////////////////////////////////////////////////
    //  DownloadProgressDialog Constructor
    ///////////////////////////////////////////////////////////////////////
    /**
     * Creates the download progress dialog.
     *
     * @param parent the parent window. 
     * @param facade the facade of the storage array.
     * @param selectedDrives a vector that contains DriveInfo items that are drives that 
     * should be downloaded to.
     * @param helpBroker the applications help broker.
     */
    public DownloadProgressDialog(ParallelDriveDownloadWizard parent, StorageArrayFacade facade, Vector selectedDrives, HelpBroker helpBroker)
    {
        super(parent);

        JPanel     wholePanel    = null;
        JScrollPane  scrollPane  = null;
        JPanel     buttonPanel   = null;
        JPanel     centerPanel   = null;
        JPanel     southPanel    = null;
        
        // Initialize our member variables.
        m_Parent = parent;
        m_Facade = facade;
        m_HasWembleyTrayInArray = ParallelDriveDownloadUtil.arrayHasWembleyTray(m_Facade);
        setTitle(Resource.getString("PDFD_PROGRESS_TITLE"));
        m_SelectedDrives = selectedDrives;
        m_HelpBroker = helpBroker;

        getContentPane().setLayout(new BorderLayout());

        wholePanel = new JPanel();
        wholePanel.setLayout(new BorderLayout());

        // Set the border for this panel.
        wholePanel.setBorder(new EmptyBorder(new Insets(12, 12, 12, 12)));

        centerPanel = new JPanel();
        centerPanel.setLayout(new BorderLayout());

        // A title string.
        m_DriveStatusTableTitle.setText(Resource.getString("PDFD_PROGRESS_DRIVE_TABLE_TITLE"));
        m_DriveStatusTableTitle.setDisplayedMnemonic(Resource.getChar("PDFD_PROGRESS_DRIVE_TABLE_TITLE_MNEMONIC"));
        m_DriveStatusTableTitle.setBackground(parent.getBackground());
        centerPanel.add(m_DriveStatusTableTitle,BorderLayout.NORTH);

        // Create the table model.
        m_DriveTableModel = new DriveProgressTableModel();
        m_DriveStatusTable = new SortEnabledJTable(m_DriveTableModel);
        m_DriveStatusTable.setShowGrid(false);
        m_DriveStatusTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_DriveStatusTable.setCellSelectionEnabled(false);
        m_DriveStatusTable.setRowSelectionAllowed(true);
        m_DriveStatusTable.setBackground(parent.getBackground());
        m_DriveStatusTable.setVisible(true);
        m_DriveStatusTable.setAutoCreateColumnsFromModel(false);
        m_DriveStatusTable.setDefaultRenderer(ProgressAndStatus.class, new ProgressBarTableCellRenderer());

        // Association of title with table.
        if(! m_HasWembleyTrayInArray)
        {
            //The Drawer Column has to be removed.
            m_DriveStatusTable.removeColumn(m_DriveStatusTable.getColumnModel().getColumn(DriveProgressTableModel.DRAWER_COLUMN));
        }
        m_DriveStatusTableTitle.setLabelFor(m_DriveStatusTable);
        scrollPane = new JScrollPane(m_DriveStatusTable);
        centerPanel.add(scrollPane,BorderLayout.CENTER);

        // Add the centerPanel to the wholePanel, so all of the labels, icons, etc. are all at the top.
        wholePanel.add(centerPanel,BorderLayout.CENTER);

        buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout());

        // Add, and Set the size, alignments, and defaults for, the buttons.
        buttonPanel.add(m_DownloadMore);
        m_DownloadMore.setMnemonic(Resource.getChar("PDFD_PROGRESS_DOWNLOADMODE_BUTTON_MNEMONIC"));

        buttonPanel.add(m_Stop);
        m_Stop.setMnemonic(Resource.getChar("PDFD_PROGRESS_STOP_BUTTON_MNEMONIC"));

        buttonPanel.add(m_SaveAs);
        m_SaveAs.setMnemonic(Resource.getChar("PDFD_PROGRESS_SAVEAS_BUTTON_MNEMONIC"));

        buttonPanel.add(m_Close);
        m_Close.setMnemonic(Resource.getChar("PDFD_PROGRESS_CLOSE_BUTTON_MNEMONIC"));

        buttonPanel.add(m_Help);
        m_Help.setMnemonic(Resource.getChar("PDFD_PROGRESS_HELP_BUTTON_MNEMONIC"));
        m_Help.setEnabled(true);

        southPanel = new JPanel();
        southPanel.setLayout(new BoxLayout(southPanel, BoxLayout.Y_AXIS));
        southPanel.add(Box.createVerticalStrut(20));
        southPanel.add(buttonPanel);

        wholePanel.add(southPanel, BorderLayout.SOUTH);

        getContentPane().add(wholePanel, BorderLayout.CENTER);

        // Size the dialog relative to the wizard.
        setSize(m_Parent.getWidth()+100,m_Parent.getHeight());

        // Add our actionListeners.
        m_DownloadMore.addActionListener(this);
        m_Stop.addActionListener(this);
        m_SaveAs.addActionListener(this);
        m_Close.addActionListener(this);

        // If we have a help broker, enable help
        if(m_HelpBroker != null)
        {
            m_HelpBroker.enableHelpOnButton(m_Help, "GUID-2092CAEA-D0D8-4A39-8098-4C7876AA4887",null);
            m_HelpBroker.enableHelpKey(getRootPane(), "GUID-2092CAEA-D0D8-4A39-8098-4C7876AA4887",null);
        }

  	  	JPanel faqPanel = new JPanel();
  	  	faqPanel.setLayout(new BorderLayout());
		    QuickHelpButton faqLinkSlow = new QuickHelpButton(Resource.getString("PDFD_PROGRESS_FAQ_LINK_TEXT"),
		                                                      "GUID-38D7F46C-C514-4961-A5D8-06E405DDEDB4",m_HelpBroker);
		    faqPanel.add(faqLinkSlow, BorderLayout.NORTH);
		
		    QuickHelpButton faqLinkRecon = new QuickHelpButton(Resource.getString("PDFD_PROGRESS_FAQ_LINK_RECON"),
		                                                       "GUID-58F2C7A3-C4C3-4A22-B385-16F06BA4EB89",m_HelpBroker);
		    faqPanel.add(faqLinkRecon, BorderLayout.SOUTH);
		    centerPanel.add(faqPanel, BorderLayout.SOUTH);

        setInitialFocusTo(m_Stop);
    }

///////////////////////////////////////////////////////////////////////
//  closeBusyWindow()
///////////////////////////////////////////////////////////////////////
    /**
     * Close the busy window.
     */
    public void closeBusyWindow()
    {
        if(m_BusyWindow != null)
        {
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,WindowEvent.WINDOW_CLOSING));
        }
    }

///////////////////////////////////////////////////////////////////////
//  showBusyWindow()
///////////////////////////////////////////////////////////////////////
    /**
     * Show the busy window.
     */
    public void showBusyWindow()
    {
        // always create a busy window so I can set text
        m_BusyWindow = new BusyWindow(this);

        if (m_BusyWindow.isVisible() == false)
        {
            m_BusyWindow.setVisible(true);
        }
    }

///////////////////////////////////////////////////////////////////////
//  actionPerformed()
///////////////////////////////////////////////////////////////////////
    /**
     * Action listener for the button clicks.
     */
    public void actionPerformed(ActionEvent event)
    {
        Object object = event.getSource();

        if(object == m_DownloadMore)
        {
            onDownloadMore();
        }
        else if (object == m_Stop)
        {
            onStop();
        }
        else if (object == m_SaveAs)
        {
            onSaveAs();
        }
        else if (object == m_Close)
        {
            closeWindow();
        }
    }

///////////////////////////////////////////////////////////////////////
//  updateProgress
///////////////////////////////////////////////////////////////////////
    /**
     * This method will take the drive status array that is returned 
     * by the getDriveFirmwareStatus facade call and parse it into vectors
     * of presentable information.
     *
     * @param downloadStatus a DriveFirmwareStatus object returned from a SAM
     *           facade call.
     */
    void updateProgress(DriveFirmwareStatus downloadStatus) 
    {
        DriveDownloadDriveStatus[] driveDownloadDriveStatus = downloadStatus.getDriveStatus();
        int i=0;
        DriveTableDisplayedInfo currentDriveTableDisplayedInfo;
        Vector drivesForDisplay = new Vector();
        Hashtable selectedDrivesHashtable = new Hashtable();
        // Drive types and raid level are not checked here.
        // If the vector of selected drive info comes in empty, it is built
        // internally from the drive status.

        // In case we don't return after a good update.
        currentDriveTableDisplayedInfo = null;

        // Reset the status counters.
        m_StatusCounters.resetAll();

        if((driveDownloadDriveStatus == null) || (driveDownloadDriveStatus.length == 0))
        {
            Trace.println(51,"The progress returned contained no drive status information.");
        }
        else
        {

            // First pass gets completed and Counts for Summary.
            if(m_SelectedDrives.size() == 0)
            {
                try
                {
                    // We have no drive info objects for the selected drives, so I must create them.

                    for(i = 0; i< driveDownloadDriveStatus.length; i++)
                    {
                        // pull out the drive ref.
                        DriveDownloadDriveStatus drive = driveDownloadDriveStatus[i];
                        // Look up from the facade the drive info object for this drive status.
                        DriveInfo info = m_Facade.getStorageArrayInfo().getDriveInfoFor(drive.getDriveRef());
                        // Turn the drive info into a DriveTableDisplayedInfo object
                        DriveTableDisplayedInfo displayedInfo = new DriveTableDisplayedInfo(info,
                                                                                            null,
                                                                                            m_Facade,
                                                                                            DriveTableDisplayedInfo.DRIVE);

                        // now stick it in the vector.
                        m_SelectedDrives.add(displayedInfo);
                    }
                }
                catch(Exception e)
                {
                    Trace.println(51,"Exception caught creating DriveTableDisplayedInfo.");
                }
            }
            // end if we needed to build a vector of Selected Drive Info's.
            // A nice Hash table to make finding elements of the drivestatus easy
            for (i=0; i<m_SelectedDrives.size(); i++)
            {
                selectedDrivesHashtable.put(SamUtilities.getString(((DriveTableDisplayedInfo) m_SelectedDrives.elementAt(i)).getDriveRef().getRefToken()), m_SelectedDrives.elementAt(i));
            }

            //Now I continue with my update of the progress information.
            for(i=0; i<driveDownloadDriveStatus.length; i++)
            {
                currentDriveTableDisplayedInfo = (DriveTableDisplayedInfo) selectedDrivesHashtable.get(SamUtilities.getString(driveDownloadDriveStatus[i].getDriveRef().getRefToken()));
                if(currentDriveTableDisplayedInfo != null)
                {
                    currentDriveTableDisplayedInfo.
                            setProgress(ParallelDriveDownloadUtil.getProgressForDriveStatus(driveDownloadDriveStatus[i].getStatus().getValue(), driveDownloadDriveStatus[i].getDriveRef(), m_StatusCounters));
                    String statusString = currentDriveTableDisplayedInfo.getProgress();
                    int percentComplete = 0;
                    
                    if(driveDownloadDriveStatus[i].getStatus().getValue() == DriveDownloadStatus.DRIVE_DL_STAT_IN_PROGRESS_RECON)
                    {
                        percentComplete = driveDownloadDriveStatus[i].getPercentComplete();
                        if(percentComplete == -1)
                        {
                            //Since the percentComplete value is ever changing between -1 and some integer (0-100) 
                            //we will leave the status as is instead of cycling between 'Full Reconstruction in Progress'
                            //and whatever value is in the percentComplete variable.
                            statusString = Resource.getString("PDFD_DRIVE_STATUS_FULL_RECON");
                        }
                    }
                    ProgressAndStatus progress = new ProgressAndStatus(Math.rint(percentComplete), statusString);
                    currentDriveTableDisplayedInfo.setProgressAndStatus(progress);
                    drivesForDisplay.add(currentDriveTableDisplayedInfo);
                }
            }
            m_DrivesForDisplay = drivesForDisplay;

            //Update the model.
            SwingUtilities.invokeLater(new Runnable()
                                       {
                                           public void run()
                                           {
                                               m_DriveTableModel.setData(Arrays.asList(m_DrivesForDisplay.toArray()));
                                               String col = m_DriveTableModel.getColumnName(DriveProgressTableModel.PROGRESS_COLUMN);
                                               m_DriveStatusTable.setSortColumns(new Object[] {col}, new boolean[] {true});
                                               m_DriveStatusTable.setTableRowAndColumnSizes();
                                           }
                                       });
        }
        // end else.
    }

///////////////////////////////////////////////////////////////////////
//  startToGetProgress
///////////////////////////////////////////////////////////////////////
    /**
     * Starts a thread to make the calls necessary to collect the progress 
     * of a parallel drive download.
     */
    void startToGetProgress()
    {
        m_GetProgressThread = new GetDriveDownloadProgressThread(this, m_Facade);
        m_GetProgressThread.start();
    }

///////////////////////////////////////////////////////////////////////
//  abort
///////////////////////////////////////////////////////////////////////
    /**
     * Exit the parallel firmware wizard.
     */
    void abort()
    {
        // Close actually releases resources from the progress screen
        // to the wizard screen, have ParallelFirmwareDownloadWizard do it.
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        m_Parent.close();
    }

///////////////////////////////////////////////////////////////////////
//  closeWindow
///////////////////////////////////////////////////////////////////////
    /**
     * Close the wizard and then this dialog.
     */
    protected void closeWindow()
    {
        // Close actually releases resources from the progress screen
        // to the wizard screen, have ParallelFirmwareDownloadWizard do it.
        super.closeWindow();
        m_Parent.close();
    }

///////////////////////////////////////////////////////////////////////
//     enableStopButton()
///////////////////////////////////////////////////////////////////////
    /**
     * Use this method to enable/disable the stop button of the dialog.
     */
    void enableStopButton(boolean toBeEnabled)
    {
        m_Stop.setEnabled(toBeEnabled);
    }

///////////////////////////////////////////////////////////////////////
//     enableButtons()
///////////////////////////////////////////////////////////////////////
    /**
     * Use this method to enable/disable the Save As and Download More
     * buttons of the dialog.
     *
     * @param enable a boolean set to true if you wish to enable the button.
     */
    void enableButtons(boolean enable)
    {
        m_SaveAs.setEnabled(enable);
        m_DownloadMore.setEnabled(enable);
    }

///////////////////////////////////////////////////////////////////////
//  onDownloadMore()
///////////////////////////////////////////////////////////////////////
    /**
     * Perform the downloadmore command.
     */
    private void onDownloadMore()
    {
        // Closing the dialog for the download progress
        super.closeWindow();
        // Show the widow and call the refresh method in SelectPackageAndTypePanel,
        // that shouold reset the status to a valid state.
        m_Parent.setVisible(true);
        m_Parent.getSelectPackagePanel().refresh();
    }

///////////////////////////////////////////////////////////////////////
//  onStop()
///////////////////////////////////////////////////////////////////////
    /**
     * Perform the stop command.
     */
    private void onStop()
    {

        String stopConformationMsg = Resource.getString("PDFD_STOPDOWNLOAD_WARNING_MESSAGE");
        
        /**
         * This is the box we will use to warn the user that they really want to stop
         * the download.
         */
        final MessageBox warningMsgBox = new MessageBox(this, Resource.getString("PDFD_STOPDOWNLOAD_WARNING_TITLE"), stopConformationMsg, 2, 8,
                                            10);

        
        warningMsgBox.addWindowListener( new WindowAdapter()
                                            {
                                                public void windowClosed(WindowEvent event)
                                                {
                                                    int response = warningMsgBox.getResponse();

                                                    if(response == MessageBox.ID_YES)
                                                    {
                                                        // The user confirmed stopping the
                                                        // firmware download.
                                                        m_StopTask = new StopDriveDownloadTaskAdapter(DownloadProgressDialog.this, m_Facade);
                                                        m_StopTask.start();
                                                        // Acknowledge that we pressed the stop button in the parent window.
                                                        m_Parent.setWasStopped(true);
                                                    }
                                                }
                                            });
        
        warningMsgBox.setVisible(true);
        return;
    }

///////////////////////////////////////////////////////////////////////
//  onSaveAs()
///////////////////////////////////////////////////////////////////////
    /**
     * Perform the save as command.
     */
    private void onSaveAs()
    {
        // Get the log file types.
        String defaultExtension = Resource.getString("PDFD_LOG_FILE_EXTENTION");
        String description = Resource.getString("PDFD_LOG_FILE_DESCRIPTION");

        Cursor originalCursor = this.getCursor();
        File preferredDir =
            (File)(PreferenceStore.getInstance().get("zaltevo.v1153api1.sam.advanced.DownloadProgressDialogSave_DIR"));

        // Display the wait cursor while the display is starting up.
        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));


        /**
         * The windows listner for the PMJFileChooser, processes all modal operations
         * performed by the chooser.
         */
        m_PMChooser = new PMJFileChooser(this,
                                         new PMJWindowListener(),
                                         preferredDir,
                                         28);

        // Get a handle to the JFileChooser to set up the chooser.
        m_Chooser = m_PMChooser.getPMJFileChooser();

        m_PMChooser.setTitle(Resource.getString("PDFD_SAVE_LOG_FILE_CHOOSER_TITLE"));

        m_LogFileFilter = new ExtensionFileFilter(defaultExtension, description);
        m_Chooser.addChoosableFileFilter(m_LogFileFilter);
        m_Chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        m_Chooser.setFileFilter(m_LogFileFilter);

        m_PMChooser.setVisible(true);
        this.setCursor(originalCursor);
    }

///////////////////////////////////////////////////////////////////////
//  Class:      DriveProgressTableModel
//
//  Description:
//
//  This class is the model for the JTable that will display all of the 
//  information for the list of drives involved in a parallel drive 
//  firmware download.
//
//  This model is fixed in size for all displays, the number of rows of 
//  drives may change, but it always uses the same number of columns.
// 
///////////////////////////////////////////////////////////////////////
    private class DriveProgressTableModel extends zaltevo.v1153api1.shared.SortEnabledTableModel
    {

        /**
         * This column will display the drive eendors name.
         */
        public static final int VENDOR_COLUMN = 0;

        /**
         * This column displays the product ID of the drive.
         */
        public static final int PRODUCT_ID_COLUMN = 1;

        /**
         * This column displays the tray of the drive.
         */
        public static final int TRAY_COLUMN = 2;

        /**
         * This column displays the drawer of the drive. 
         * This column is used only in an array with wembley drive trays.
         */
        public static final int DRAWER_COLUMN = 3;

        /**
         * This column displays the slot of the drive.
         */
        public static final int SLOT_COLUMN = 4;

        /**
         * This column displays the type of drive. In an array with wembley drive trays
         * the device type is shown, otherwise the generic drive type.
         */
        public static final int TYPE_COLUMN = 5;

        /**
         * This column dispays the proposed firmware version.
         */
        public static final int PROPOSED_FW_COLUMN = 6;

        /**
         * This column displays the status of the drives download.
         */
        public static final int STATUS_COLUMN = 7;

        /**
         * This column displays the volume group for this drive.
         */
        public static final int VOLUME_GRP_COLUMN = 8;

        /**
         * This column displays the progress of the download.
         */
        public static final int PROGRESS_COLUMN = 9;

        /**
         * The title strings for the columns of the table. If the array does not have wembley drive trays, 
         * then the DRAWER_COLUMN is removed from the table.
         */
        private String[] m_ColumnHeadings = {Resource.getString("PDFD_DRIVE_TABLE_COLUMN_VENDOR"),
                                             Resource.getString("PDFD_DRIVE_TABLE_COLUMN_PRODUCT_ID"),
                                             Resource.getString("PDFD_DRIVE_TABLE_COLUMN_TRAY"),
                                             Resource.getString("PDFD_DRIVE_TABLE_COLUMN_DRAWER"),
                                             Resource.getString("PDFD_DRIVE_TABLE_COLUMN_SLOT"),
                                             Resource.getString("PDFD_DRIVE_TABLE_COLUMN_TYPE"),
                                             Resource.getString("PDFD_DRIVE_TABLE_COLUMN_PROPOSED_FIRMWARE"),
                                             Resource.getString("PDFD_DRIVE_TABLE_COLUMN_STATUS"),
                                             Resource.getString("PDFD_DRIVE_TABLE_COLUMN_VOLUME_GROUP"),
                                             Resource.getString("PDFD_DRIVE_TABLE_COLUMN_PROGRESS")};

        ///////////////////////////////////////////////////////////////////////
        //  DriveProgressTableModel Constructor
        ///////////////////////////////////////////////////////////////////////
        /**
         * Use this constructor to create a DriveProgressTableModel.
         *
         */
        public DriveProgressTableModel()
        {
            // In this model, we will not have any to start with, so no values to set yet.
        }

        ///////////////////////////////////////////////////////////////////////
        //  getColumnName()
        ///////////////////////////////////////////////////////////////////////
        /**
         * This method will return the column title that should be used for
         * each column.  (This is required for the JTable to do anything but
         * display the column number as the column title)
         *
         * @param column      The column about which there are questions.
         */
        public String getColumnName(int column)
        {
            String columnName = "";

            // If we are asking about a valid column.
            if( (column >= VENDOR_COLUMN) && (column < m_ColumnHeadings.length))
            {
                columnName = m_ColumnHeadings[column];
            }

            return columnName;
        }

        ///////////////////////////////////////////////////////////////////////
        //  getColumnCount()
        ///////////////////////////////////////////////////////////////////////
        /**
         * This is the method used by the table model to determine how many
         * columns need to be drawn to display all of the information.
         *
         */
        public int getColumnCount()
        {
            return m_ColumnHeadings.length;
        }

        ///////////////////////////////////////////////////////////////////////
        //  getColumnAt()
        ///////////////////////////////////////////////////////////////////////
        /**
         * This method will return the data from the requested column about the
         * specified drive to the JTable that is leveraging this model.
         *
         * @param tableEntry      A row of the JTable leveraging this model.
         * @param columnNumber      The index of the column about which there are questions.
         */
        protected Object getColumnAt(Object tableEntry, int columnNumber)
        {
            Object value = new Object();
            String defaultValue = "";

            switch(columnNumber)
            {
                case VENDOR_COLUMN:
                {
                    value = ((DriveTableDisplayedInfo) tableEntry).getVendor();
                    break;
                }
                case  PRODUCT_ID_COLUMN:
                {
                    value = ((DriveTableDisplayedInfo) tableEntry).getProductID();
                    break;
                }
                case TRAY_COLUMN:
                {
                    value=((DriveTableDisplayedInfo) tableEntry).getTray();
                    break;
                }
                case DRAWER_COLUMN: 
                {
                    // Only Arrays with a wembley tray will be ablet to specify this column, if not then this value stays
                    // assigned to its default.
                    if(m_HasWembleyTrayInArray)
                    {
                        value=((DriveTableDisplayedInfo) tableEntry).getDrawer();
                    }
                    break;
                }
                case SLOT_COLUMN:
                {
                    // The slot is shown exactly the way it comes in from the Info objects.
                    // Make it an Integer, so it sorts.
                    value = new Integer(((DriveTableDisplayedInfo) tableEntry).getDriveSlotName());
                    break;
                }
                case TYPE_COLUMN:
                {
                    // Arrays with a wembley tray show the device type.
                    if(m_HasWembleyTrayInArray)
                    {
                        DriveTableDisplayedInfo driveTableDisplayedInfo = ((DriveTableDisplayedInfo) tableEntry);
                        value = driveTableDisplayedInfo.getDeviceType();
                    }
                    else
                    {
                        // Try to get the generic type (FIBRE_CHANNEL, SATA, SAS, Unknown); 
                        value = ((DriveTableDisplayedInfo) tableEntry).getType();
                    }
                    break;
                }
                case PROPOSED_FW_COLUMN:
                {
                    value=((DriveTableDisplayedInfo) tableEntry).getProposedFW();
                    if("".equals(value))
                    {
                	value = Resource.getString("NOT_AVAILABLE");
                    }
                    break;
                }
                case  STATUS_COLUMN:
                {
                    value = ((DriveTableDisplayedInfo) tableEntry).getStatus();
                    break;
                }
                case VOLUME_GRP_COLUMN: 
                {
                    value = ((DriveTableDisplayedInfo) tableEntry).getVolumeGroup();
                    break;
                }
                case PROGRESS_COLUMN:
                {
                    value = ((DriveTableDisplayedInfo) tableEntry).getProgressAndStatus();
                    break;
                }
                default:
                {
                    value="";
                    break;
                }
            }

            return value;
        }

        /**
         * The name of this method is misleading.  It doesn't return the class on the basis of the
         * 'columnIndex'.  Rather, it returns the class of the col at 'columnIndex'
         * which must be an element of the object array returned from getRowAt().
         */
        public Class getColumnClass(int columnIndex)
        {
            Class c = null;

            if(columnIndex == PROGRESS_COLUMN)
            {
                // We will accept ProgressInfo objects and we need to render them.
                c = ProgressAndStatus.class;
            }
            else if ((columnIndex==SLOT_COLUMN) || (columnIndex==TRAY_COLUMN))
            {
                c = Integer.class;
            }
            else
            {
                // Everything else can be treated as a string.
                c = String.class;
            }

            return c;
        }
    }
    // End private class DriveProgressTableModel.

///////////////////////////////////////////////////////////////////////
//     Class:    PMJWindowListener
//
//     Description:
//
//     This is a window listener for the PMJFileChooser Process Modal
//     process that is used to gather the name of the file to which
//     the user wishes to save the download results.
//
//
///////////////////////////////////////////////////////////////////////
    class PMJWindowListener extends WindowAdapter
    {
        ///////////////////////////////////////////////////////////////////////
        //     windowClosed()
        ///////////////////////////////////////////////////////////////////////
        /**
         * Starts saving the download status once the user has chosen a file.
         *
         * @param e    The event of the closed file chooser.
         */
        public void windowClosed(WindowEvent e)
        {
            // Array to hold the drives
            DriveTableDisplayedInfo[] driveInfoToSave = null;

            if((m_PMChooser.getFile() != null) && (((PMJFileChooser) e.getWindow()).getResponse() != PMJFileChooser.ID_CANCEL))
            {
                // Convert the vector to a DriveTableDisplayedInfo[].
                driveInfoToSave = new DriveTableDisplayedInfo[m_DrivesForDisplay.size()];
                m_DrivesForDisplay.copyInto(driveInfoToSave);

                /**
                 * This class will do the actual writing of data to the file.
                 */
                SaveStatusWorkerThread workerThread = new SaveStatusWorkerThread(DownloadProgressDialog.this,
                                                                                 m_PMChooser.getFile(),
                                                                                 m_Chooser,
                                                                                 m_LogFileFilter,
                                                                                 driveInfoToSave);
                workerThread.start();

                // Record the last place we saved the file
                // the property name must match the constant we use to get the property from the
                // PreferenceStore.
                PreferenceStore.getInstance().put("zaltevo.v1153api1.sam.advanced.DownloadProgressDialogSave_DIR",
                                                  m_PMChooser.getFile());
            }
        }

    }
// End class PMJWindowListener

///////////////////////////////////////////////////////////////////////
//     Class:    SaveStatusWorkerThread
//
//     Description:
//
//     This is a thread that does the actual saving of the results of a
//     drive download to a file.
//
//
///////////////////////////////////////////////////////////////////////
    class SaveStatusWorkerThread extends BackgroundTaskAdapter
    {
        final DownloadProgressDialog dialog = DownloadProgressDialog.this;

        /**
         * This is the file to which we will be saving the driver download results.
         */
        private File m_TheFile;

        /**
         * this is the file chooser that was used to retrieve the file to save to.
         */
        private JFileChooser m_Chooser;

        /**
         * This is the file filter that was used by the file chooser.
         */
        private ExtensionFileFilter m_LogFilter;

        /**
         * This is the array of  of drive status results.
         */
        private DriveTableDisplayedInfo[] m_StatusArray;

        /**
         * This is a reference to the parent window.
         */
        private Window m_Parent;

        ///////////////////////////////////////////////////////////////////////
        //  SaveStatusWorkerThread Constructor
        ///////////////////////////////////////////////////////////////////////
        /**
         * Creates a new SaveStatusWorkerThread with the specified data.
         *
         * @param parent the parent window. A reference
         *        to the parent window is maintained.
         * @param theFile the file to be saved.
         * @param chooser - the Chooser used to give his final filename.
         * @param filter - the filter for this file type.
         * @param status - an array of DTDI for info to be written to the file.
         */
        SaveStatusWorkerThread(Window parent,
                               File theFile,
                               JFileChooser chooser,
                               ExtensionFileFilter filter,
                               DriveTableDisplayedInfo[] status)
        {
            super(parent, m_Facade);
            m_TheFile = theFile;
            m_Chooser = chooser;
            m_LogFilter = filter;
            m_StatusArray = status;
            m_Parent = parent;
        }

        // This method does the operation that the thread was created for.
        public void performOp() throws Exception
        {
            FileWriter fileWriter = null;
            PrintWriter printWriter = null;

            // Grey out the save as and download more buttons.
            enableButtons(false);

            try
            {
                // Create new FileWriter
                fileWriter = new FileWriter(m_TheFile);
                printWriter = new PrintWriter(fileWriter, true);

                // Print the summary header.
                ParallelDriveDownloadUtil.printSummary(printWriter,m_StatusCounters);

                // Print the drive status entries.
                ParallelDriveDownloadUtil.print(m_StatusArray,printWriter,m_HasWembleyTrayInArray);

                // Close the file writer
                fileWriter.close();
            }
            catch (IOException e)
            {
                // Display a message saying that there was a problem writing to the file.
                SwingUtilities.invokeLater(new DownloadProgressDialogClosure3(this));
            }
        }

        // Called when the user cancels the password dialog.
        public void passwordCancel()
        {
            // If the user cancels from the password dialog, just release the user inputs back to the
            // parent window.
        }

        // Do any necessary cleanup after the operation.
        public void cleanup()
        {
            enableButtons(true);
        }
    }
    // end private class SaveStatusWorkerThread

}
// end public class DownloadProgressDialog
