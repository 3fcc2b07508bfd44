/*
 * Shows the live per-drive progress of a parallel drive firmware download and lets the user stop
 * it, save a log, start another round or close the wizard. startToGetProgress starts a progress
 * thread that passes DriveFirmwareStatus results to updateProgress. updateProgress matches each
 * returned drive to the selected list by reference token, sets its progress, fills the shared
 * counters and hands the table, bar and count labels to the Swing event thread. Stopping asks for
 * confirmation first, and saving writes the counters and a row snapshot from a background task.
 * Two tray flags read at construction choose titles, messages, the drawer column and the type
 * value.
 */
package zaltevo.v1084api04.sam.advanced;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.BusyWindow;
import zaltevo.v1084api04.shared.ExtensionFileFilter;
import zaltevo.v1084api04.shared.MessageBox;
import zaltevo.v1084api04.shared.PMJFileChooser;
import zaltevo.v1084api04.shared.ParentModalDialog;
import zaltevo.v1084api04.shared.SortEnabledJTable;
import zaltevo.v1084api04.shared.SortEnabledTableModel;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.WorkaroundJLabel;
import zaltevo.v1084api04.symbol.DriveDownloadDriveStatus;
import zaltevo.v1084api04.symbol.DriveFirmwareStatus;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridLayout;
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
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * The last step in the parallel drive firmware download, the progress dialog that is displayed
 * if there are drives to download to.  It is responsible for obtaining the callback of the
 * progress of parallel drive download & display it in a table.  
 */
public class DownloadProgressDialog extends ParentModalDialog implements ActionListener
{
    // Member Variables
    private ParallelDriveDownloadWizard m_Parent;
    /**
     * Used for the tray checks and passed to the progress thread, the stop task and the save task.
     */
    private StorageArrayFacade          m_Facade;
    /**
     * May be null, in which case no help topic is attached to the Help button or the root pane.
     */
    private HelpBroker                  m_HelpBroker;
    /**
     * Elements are DriveTableDisplayedInfo rows; updateProgress keys them by reference token and
     * uses the vector's size as the total for the progress bar.
     */
    private Vector                      m_SelectedDrives;
    /**
     * Replaced by a new window on each showBusyWindow call, so closeBusyWindow only reaches the
     * most recent one.
     */
    private BusyWindow					m_BusyWindow;

    // GUI Variables
    private WorkaroundJLabel    m_DriveStatusTableTitle    = new WorkaroundJLabel();
    /**
     * Built over m_DriveTableModel, whose column indices stay fixed even when the drawer column is
     * removed from the view.
     */
    private SortEnabledJTable   m_DriveStatusTable;
    private JPanel              m_ProgressPanel            = new JPanel();
    private JProgressBar        m_ProgressBar              = new JProgressBar();
    private TextAreaNoFocus     m_ScheduledText            = new TextAreaNoFocus();
    private TextAreaNoFocus     m_InProgressText           = new TextAreaNoFocus();
    private TextAreaNoFocus     m_FailedText               = new TextAreaNoFocus();
    private TextAreaNoFocus     m_FailedPartialText        = new TextAreaNoFocus();
    private TextAreaNoFocus     m_FailedInvalidStateText   = new TextAreaNoFocus();
    private TextAreaNoFocus     m_NotAttemptedText         = new TextAreaNoFocus();
    private TextAreaNoFocus     m_SuccessfulText           = new TextAreaNoFocus();
    private SortEnabledTableModel m_DriveTableModel;
    private JButton             m_DownloadMore             = new JButton(Resource.getString("PDFD_PROGRESS_DOWNLOADMORE_BUTTON_TEXT"));;
    private JButton             m_Stop                     = new JButton(Resource.getString("PDFD_PROGRESS_STOP_BUTTON_TEXT"));;
    private JButton             m_SaveAs                   = new JButton(Resource.getString("PDFD_PROGRESS_SAVEAS_BUTTON_TEXT"));;
    private JButton             m_Close                    = new JButton(Resource.getString("PDFD_PROGRESS_CLOSE_BUTTON_TEXT"));;
    private JButton             m_Help                     = new JButton(Resource.getString("PDFD_PROGRESS_HELP_BUTTON_TEXT"));;
    
    /**
     * Reset and refilled on every progress update. closeWindow reads it to decide whether drives
     * are still running, and the save task reads it for the summary.
     */
    private DriveDownloadStatusCounters m_StatusCounters       = new DriveDownloadStatusCounters();
    /**
     * Fixed at construction to the number of selected drives; later updates do not change it.
     */
    private int                 m_Scheduled                = 0;
    /**
     * Drives that are neither not attempted nor in progress; recomputed on the event thread for
     * each update.
     */
    private int                 m_CompletedDriveCount      = 0;
    private GetDriveDownloadProgressThread m_GetProgressThread;
    private StopDriveDownloadTaskAdapter    m_StopTask;
    /**
     * Only the selected drives that appeared in the most recent non-empty status, in the order the
     * status listed them; the save listener copies it into an array.
     */
    private Vector			    m_DrivesForDisplay;
    /**
     * Recreated on every Save As, together with m_Chooser and m_LogFileFilter, which
     * PMJWindowListener then reads when the chooser closes.
     */
    private PMJFileChooser      m_PMChooser;
    private JFileChooser        m_Chooser;
    private ExtensionFileFilter m_LogFileFilter;
    private static final int	NO_OF_COLUMNS_TO_BE_ADJUSTED = 1;
    
    // flags
    private boolean m_HasWembleyTrayInArray = false;
    /**
     * A Wembley tray without a Wembley SAS tray selects the Wembley titles and stop message. A
     * Wembley tray alone, SAS or not, keeps the drawer column and shows device type.
     */
    private boolean m_HasWembleySasTrayInArray = false;

    /**
     * Constructs the parallel drive download progress dialog
     *
     * @param parent The wizard window that opens this progress dialog
     * @param facade The storage array facade
     * @param selectedDrives The drives selected for download
     * @param helpBroker The help broker, may be null
     */
    public DownloadProgressDialog(ParallelDriveDownloadWizard parent, StorageArrayFacade facade,
            Vector selectedDrives, HelpBroker helpBroker)
    {
        // The wizard is both the modal parent and the source of the background colour and the
        // initial size, which is 100 pixels wider than the wizard.
        super(parent);
        
        String helpTopic = null;
        String mnemonic = null;
        String displayString = null;
        String accelerator = null;
        
        String text = null;
        
        JPanel pnlGridForNumbers = null;
        
        // parent
        m_Parent = parent;
        
        // facade
        m_Facade = facade;
        
        // workflow determination
        m_HasWembleyTrayInArray = ParallelDriveDownloadUtil.arrayHasWembleyTray(facade); // does the array have a wembley tray? 
        // Both flags are read once here; nothing in this class updates them later.
        m_HasWembleySasTrayInArray = ParallelDriveDownloadUtil.arrayHasWembleySasTray(facade); // does the array have a wembley SAS tray? 
        
        // title
        if (m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray) { // WEMBLEY tray present in array without a WEMBLEY SAS tray
            setTitle(Resource.getString("PDFD_WEMBLEY_PROGRESS_TITLE"));
        } else {
            setTitle(Resource.getString("PDFD_PROGRESS_TITLE"));
        }
        
        // selected drives
        m_SelectedDrives = selectedDrives;
        
        // help broker
        m_HelpBroker = helpBroker;
        
        getContentPane().setLayout(new BorderLayout());
        
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout());
        mainPanel.setBorder(new EmptyBorder(new Insets(12, 12, 12, 12)));
        
        JPanel driveTablePanel = new JPanel();
        driveTablePanel.setLayout(new BorderLayout());
        if (m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray) { // WEMBLEY tray present in array without a WEMBLEY SAS tray
            m_DriveStatusTableTitle.setText(Resource.getString("PDFD_WEMBLEY_PROGRESS_DRIVE_TABLE_TITLE"));
        } else {
            m_DriveStatusTableTitle.setText(Resource.getString("PDFD_PROGRESS_DRIVE_TABLE_TITLE"));
        }
        m_DriveStatusTableTitle.setDisplayedMnemonic(Resource.getChar("PDFD_PROGRESS_DRIVE_TABLE_TITLE_MNEMONIC"));
        m_DriveStatusTableTitle.setBackground(m_Parent.getBackground());
        driveTablePanel.add(m_DriveStatusTableTitle, BorderLayout.NORTH);
        


        // The table's columns are created from this model's ten headings, so the drawer column
        // exists until it is removed below.
        m_DriveTableModel = new DriveProgressTableModel();
        m_DriveStatusTable = new SortEnabledJTable(m_DriveTableModel);
        

        
        m_DriveStatusTable.setShowGrid(false);
        m_DriveStatusTable.setSelectionMode(DefaultListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_DriveStatusTable.setCellSelectionEnabled(false);
        m_DriveStatusTable.setRowSelectionAllowed(true);
        m_DriveStatusTable.setBackground(m_Parent.getBackground());
        
        m_DriveStatusTable.setVisible(true);
         
        // Turned off before the drawer column is removed, so a later structure change from the
        // model would not rebuild the columns and bring the removed one back.
        m_DriveStatusTable.setAutoCreateColumnsFromModel( false );
        
        // hide the drawer column if there is no WEMBLEY tray
        if(!m_HasWembleyTrayInArray) {
            // Index 3 is DRAWER_COLUMN; only the view column goes, and the model still answers for
            // it.
            m_DriveStatusTable.removeColumn(m_DriveStatusTable.getColumnModel().getColumn(3));
        }
        
        m_DriveStatusTableTitle.setLabelFor(m_DriveStatusTable);
        driveTablePanel.add(new JScrollPane(m_DriveStatusTable), BorderLayout.CENTER);
        
        mainPanel.add(driveTablePanel, BorderLayout.CENTER);
        
        m_ProgressPanel.setLayout(new BoxLayout(m_ProgressPanel, BoxLayout.Y_AXIS));
        m_ProgressPanel.setBorder(new TitledBorder(Resource.getString("PDFD_PROGRESS_PROGRESS_BAR_BORDER")));
        m_ProgressPanel.add(Box.createVerticalStrut(10));
        m_ProgressPanel.add(m_ProgressBar);
        m_ProgressPanel.add(Box.createVerticalStrut(10));
        
        m_ScheduledText.setBackground(getContentPane().getBackground());
        m_InProgressText.setBackground(getContentPane().getBackground());
        m_FailedText.setBackground(getContentPane().getBackground());
        m_FailedPartialText.setBackground(getContentPane().getBackground());
        m_FailedInvalidStateText.setBackground(getContentPane().getBackground());
        m_NotAttemptedText.setBackground(getContentPane().getBackground());
        m_SuccessfulText.setBackground(getContentPane().getBackground());
        
        // The scheduled count is captured here and shown on each update; the labels first get an
        // empty string in place of their number until the first update arrives.
        m_Scheduled = m_SelectedDrives.size();
        m_ScheduledText.setText(MessageFormat.format(Resource.getString("PDFD_PROGRESS_SCHEDULED_TEXT"), ""));
        m_InProgressText.setText(MessageFormat.format(Resource.getString("PDFD_PROGRESS_INPROGRESS_TEXT"), ""));
        m_FailedText.setText(MessageFormat.format(Resource.getString("PDFD_PROGRESS_FAILED_TEXT"), ""));
        m_FailedPartialText.setText(MessageFormat.format(Resource.getString("PDFD_PROGRESS_FAILEDPARTIAL_TEXT"), ""));
        m_FailedInvalidStateText.setText(MessageFormat.format(Resource.getString("PDFD_PROGRESS_FAILEDINVALIDSTATE_TEXT"), ""));
        m_NotAttemptedText.setText(MessageFormat.format(Resource.getString("PDFD_PROGRESS_NOTATTEMPTED_TEXT"), ""));
        m_SuccessfulText.setText(MessageFormat.format(Resource.getString("PDFD_PROGRESS_SUCCESSFUL_TEXT"), ""));
        
        // One row of seven labels. The failed-partial and failed-invalid-state labels come before
        // the plain failed label, which differs from the order in which the fields are set up.
        pnlGridForNumbers = new JPanel(new GridLayout(1, 7));
        pnlGridForNumbers.add(m_ScheduledText);
        pnlGridForNumbers.add(m_InProgressText);
        pnlGridForNumbers.add(m_FailedPartialText);
        pnlGridForNumbers.add(m_FailedInvalidStateText);
        pnlGridForNumbers.add(m_FailedText);
        pnlGridForNumbers.add(m_NotAttemptedText);
        pnlGridForNumbers.add(m_SuccessfulText);
        
        m_ProgressPanel.add(pnlGridForNumbers);
        m_ProgressPanel.add(Box.createVerticalStrut(10));
        
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout());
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
                
        // Help is not routed through actionPerformed; it acts only through the help broker below.
        m_Help.setEnabled(true);
        
        JPanel southPanel = new JPanel();
        southPanel.setLayout(new BoxLayout(southPanel, BoxLayout.Y_AXIS));
        southPanel.add(Box.createVerticalStrut(20));
        southPanel.add(m_ProgressPanel);
        southPanel.add(Box.createVerticalStrut(20));
        southPanel.add(buttonPanel);
        
        mainPanel.add(southPanel, BorderLayout.SOUTH);
        
        getContentPane().add(mainPanel, BorderLayout.CENTER);
        
        setSize(m_Parent.getWidth() + 100, m_Parent.getHeight());
        
        // Add self as a listener to the buttons
        m_DownloadMore.addActionListener(this);
        // Each button goes through actionPerformed, which picks the handler by comparing the event
        // source with the button fields.
        m_Stop.addActionListener(this);
        m_SaveAs.addActionListener(this);
        m_Close.addActionListener(this);
        
        // Setup the help topics
        if (m_HelpBroker != null)
        {
            m_HelpBroker.enableHelpOnButton(m_Help, "df_download_wiz_progress", null);
            m_HelpBroker.enableHelpKey(getRootPane(),"df_download_wiz_progress", null);
        }
        
        // Focus starts on Stop, since stopping is the main action while the download runs.
        setInitialFocusTo(m_Stop);
    }
    
    /**
     * Closes the busy window if one was shown
     */
    public void closeBusyWindow()
    {   
        if (m_BusyWindow != null)
        {
        	// Sends a closing event rather than hiding the window directly, so the busy window's
        	// own closing handling runs.
        	m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
        }
    }
    
    /**
     * Shows a busy window over this dialog
     */
    public void showBusyWindow()
    {
        // Instantiate application specific BusyWindow
    	m_BusyWindow = new BusyWindow(this);

        if (m_BusyWindow != null && !m_BusyWindow.isVisible())
        {
            m_BusyWindow.setVisible(true);
        }
    }

    /**
     * Listen to button select events
     *
     * @param event ActionEvent
     */
    public void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource();
        if(source == m_DownloadMore) {
        	onDownloadMore();
        } else if(source == m_Stop) {
        	onStop();
        } else if(source == m_SaveAs) {
        	onSaveAs();
        } else if(source == m_Close) {
        	// Close closes this dialog and the wizard; Download More closes only this dialog and
        	// keeps the wizard open.
        	abort();
        }
    }

    /**
     * Thread call to update progress.  Called by callback thread receiver.
     *
     * @param status - the return status.
     */
    void updateProgress(final DriveFirmwareStatus status)	
    {
    	DriveDownloadDriveStatus[] driveStatus = status.getDriveStatus();
    	int statusCount = 0;
    	Vector driveTableInfo = new Vector();
    	Hashtable tableOfSelectedDrives = new Hashtable();
    	DriveTableDisplayedInfo info = null;
    	
    	// Counters are zeroed before counting, so each update reflects only the status passed in
    	// and not earlier calls.
    	m_StatusCounters.resetAll();
    	
    	// A null or empty status array leaves the table, counters display and m_DrivesForDisplay
    	// as they were and only writes a trace line, although the counters themselves have already
    	// been reset.
    	if(driveStatus != null && driveStatus.length != 0) {
    		
    		// convert to hashtable for easy lookups vs NxN iterations
            for(int index = 0; index < m_SelectedDrives.size(); index++) {
            	// Keyed by the token's string form, so each returned drive is found in one lookup.
            	// If two selected drives share a token, the later one replaces the earlier.
            	tableOfSelectedDrives.put(SamUtilities.getString(((DriveTableDisplayedInfo)m_SelectedDrives.elementAt(index)).getDriveRef().getRefToken()),
            								m_SelectedDrives.elementAt(index));
            }
            
    		// fill out the table first
            for(int index = 0; index < driveStatus.length; index++) {
                
            	// search for the info on the selected list
            	info = (DriveTableDisplayedInfo)tableOfSelectedDrives.get(SamUtilities.getString(driveStatus[index].getDriveRef().getRefToken()));
            	
            	// update status on the info
                if(info != null) {
                	// The utility turns the raw status value into a progress value and also
                	// increments the matching category in m_StatusCounters. Returned drives that
                	// are not in the selected list are skipped and not counted.
                	info.setProgress(ParallelDriveDownloadUtil.getProgressForDriveStatus( driveStatus[index].getStatus().getValue(), driveStatus[index].getDriveRef(), m_StatusCounters));
                	driveTableInfo.add(info);
                }
            }
                   
            // Swapped to a new vector rather than changed in place, so the save listener's copy
            // and the event-thread runnable each see a whole list.
            m_DrivesForDisplay = driveTableInfo;

            // Swing components are updated only on the event thread. The runnable reads
            // m_DrivesForDisplay and m_StatusCounters when it runs, not copies taken at callback
            // time.
            SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {   
                    // The model gets a fixed-size list view over an array copy of the vector, so
                    // later changes to the vector do not change the model's rows.
                    m_DriveTableModel.setData(Arrays.asList(m_DrivesForDisplay.toArray())); 
                    
                    // set the sort column
                    m_DriveStatusTable.setSortColumns(new Object[]  {m_DriveTableModel.getColumnName(m_DriveStatusTable.convertColumnIndexToView(9))}
                    								, new boolean [] {true});
                            
                    // For example, 10 selected drives with 2 not attempted and 3 in progress give
                    // 5 completed drives.
                    m_CompletedDriveCount = m_SelectedDrives.size() - m_StatusCounters.getNotAttempted() - m_StatusCounters.getInProgress();
                    
                    // An integer percentage that truncates: 5 of 10 gives 50, and 1 of 3 gives 33.
                    m_ProgressBar.setValue((m_CompletedDriveCount * 100) / m_SelectedDrives.size());
                    m_ScheduledText.setText(MessageFormat.format(Resource.getString("PDFD_PROGRESS_SCHEDULED_TEXT"), new Integer(m_Scheduled)));
                    m_InProgressText.setText(MessageFormat.format(Resource.getString("PDFD_PROGRESS_INPROGRESS_TEXT"), new Integer(m_StatusCounters.getInProgress())));
                    m_FailedText.setText(MessageFormat.format(Resource.getString("PDFD_PROGRESS_FAILED_TEXT"), new Integer(m_StatusCounters.getFailed())));
                    m_FailedPartialText.setText(MessageFormat.format(Resource.getString("PDFD_PROGRESS_FAILEDPARTIAL_TEXT"), new Integer(m_StatusCounters.getFailedPartial())));
                    m_FailedInvalidStateText.setText(MessageFormat.format(Resource.getString("PDFD_PROGRESS_FAILEDINVALIDSTATE_TEXT"), new Integer(m_StatusCounters.getFailedInvalidState())));
                    m_NotAttemptedText.setText(MessageFormat.format(Resource.getString("PDFD_PROGRESS_NOTATTEMPTED_TEXT"), new Integer(m_StatusCounters.getNotAttempted())));
                    m_SuccessfulText.setText(MessageFormat.format(Resource.getString("PDFD_PROGRESS_SUCCESSFUL_TEXT"), new Integer(m_StatusCounters.getSuccessful())));
                }
                
            });
			// Returning here keeps the empty-status trace below for the case where no drive status
			// arrived.
			return;
        }
    	// else
        Trace.println(51, "The progress returned contained no drive status information.");
		return;
    }
    
    /**
     * Start up a thread to get status callbacks from the facade
     */
    void startToGetProgress()
    {
    	// A fresh thread is made on each call, and the field keeps only the latest one.
    	m_GetProgressThread = new GetDriveDownloadProgressThread(this, m_Facade);
    	m_GetProgressThread.start();
    }
    
    /**
     * Close out the parent dialogs under this one
     */
    void abort()
    {
    	// Closes this dialog first and then closes the wizard beneath it.
    	dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		m_Parent.close();		
    }
    
    /**
     * PM override
     */
    protected void closeWindow()
    {
    	// Uses the counters from the last update. While any drive is in progress and no stop has
    	// been confirmed, a close request becomes the stop confirmation and the dialog stays open.
    	if(m_StatusCounters.getInProgress() > 0 && !m_Parent.getWasStopped()) {
    		
    		Trace.println(45, "Parallel drive download canceled by user action.");

    		// try to do it through UI by invoking UI stop action
    		onStop();
    	} else {
    		// Once a stop has been confirmed, or nothing is in progress, the dialog closes
    		// normally.
    		super.closeWindow();
    	}
    }
    
    /**
     * Enable/Disable the stop button
     */
    void enableStopButton(boolean value)
    {
        // Kept apart from enableButtons so the Stop button can be switched on its own.
        m_Stop.setEnabled(value);
    }
    
    /**
     * Enable/Disable the buttons
     */
    void enableButtons(boolean value)
    {
        // Stop and Help are not touched here; the save task switches these three off while it
        // writes and back on afterwards.
        m_SaveAs.setEnabled(value);
        m_DownloadMore.setEnabled(value);
        m_Close.setEnabled(value);
    }

    /**
     * Download More button press handler
     */
    private void onDownloadMore()
    { 
    	// Closes only this dialog. Refreshing the package panel makes the wizard's selection step
    	// reload for another download.
    	dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    	// tell the select package this is downloadmore, need to refresh
    	m_Parent.getSelectPackagePanel().refresh();
    }
    
    /**
    * Stop the download and warn the user.
    */
    private void onStop()
    {
    	String message = "";
    	
    	// Uses the same tray condition as the constructor's title choice.
    	if ( m_HasWembleyTrayInArray && !m_HasWembleySasTrayInArray ) { // the array has a WEMBLEY tray without a WEMBLEY SAS tray
        	message = Resource.getString("PDFD_WEMBLEY_STOPDOWNLOAD_WARNING_MESSAGE");
        } else {
        	message = Resource.getString("PDFD_STOPDOWNLOAD_WARNING_MESSAGE");
        }
    	
        final MessageBox warningMsgBox = new MessageBox(this, Resource.getString("PDFD_STOPDOWNLOAD_WARNING_TITLE"),
        									message,
                                            2, 8,
                                            10);
        // The decision is taken when the box has closed. Only a response of 14 starts the stop
        // task and marks the wizard as stopped; any other response leaves the download running.
        warningMsgBox.addWindowListener(new WindowAdapter()
        {
            public void windowClosed(WindowEvent event)
            {
                if(warningMsgBox.getResponse() == 14)
                {
                	m_StopTask = new StopDriveDownloadTaskAdapter(DownloadProgressDialog.this, m_Facade);
                	m_StopTask.start();
                	// With this flag set, a later closeWindow closes the dialog instead of asking
                	// again.
                	m_Parent.setWasStopped(true);
                }
            }
        });
        
        warningMsgBox.setVisible(true);    	
    }
    
    /**
     * Save as button press handler
     */
    private void onSaveAs()
    {
        Cursor cursor = null;
        String extension             = Resource.getString("PDFD_LOG_FILE_EXTENTION");
        String description           = Resource.getString("PDFD_LOG_FILE_DESCRIPTION");
        PreferenceStore preferences  = PreferenceStore.getInstance();
        // The value stored by PMJWindowListener is the chosen File itself, and it is used here as
        // the chooser's starting location. It is absent before the first save.
        File fileDirectory           = (File)preferences.get("zaltevo.v1084api04.sam.advanced.DownloadProgressDialogSave_DIR");
        
        // Change to WAIT cursor
        cursor = this.getCursor();
        // The wait cursor covers the building of the chooser and is restored after setVisible
        // returns.
        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        
        // The writing happens in PMJWindowListener when the chooser window closes, not after this
        // method.
        m_PMChooser = new PMJFileChooser(this, new PMJWindowListener(), fileDirectory, 28);
        m_Chooser = m_PMChooser.getPMJFileChooser();
        m_PMChooser.setTitle(Resource.getString("PDFD_SAVE_LOG_FILE_CHOOSER_TITLE"));
        m_LogFileFilter = new ExtensionFileFilter(extension, description);
        m_Chooser.addChoosableFileFilter(m_LogFileFilter);
        m_Chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // The log filter is added to the list and also selected, so the chooser opens filtered to
        // the log extension.
        m_Chooser.setFileFilter(m_LogFileFilter);
                
        m_PMChooser.setVisible(true);
                     
        // Set back the original cursor
        this.setCursor(cursor);
    }
    
    /**
     * Table model
     *
     */
    private class DriveProgressTableModel extends SortEnabledTableModel
    {
        /**
         * Model indices, which stay fixed when the drawer column is hidden in the view.
         */
        public static final int VENDOR_COLUMN      = 0;
        public static final int PRODUCT_ID_COLUMN  = 1;
        public static final int TRAY_COLUMN        = 2;
        public static final int DRAWER_COLUMN      = 3;
        public static final int SLOT_COLUMN        = 4;
        public static final int TYPE_COLUMN        = 5;
        public static final int PROPOSED_FW_COLUMN = 6;
        public static final int VOLUME_GRP_COLUMN  = 7;
        public static final int STATUS_COLUMN      = 8;
        public static final int PROGRESS_COLUMN    = 9;

        // Column headings
        private String[] m_ColumnHeadings = {
                Resource.getString("PDFD_DRIVE_TABLE_COLUMN_VENDOR"),
                Resource.getString("PDFD_DRIVE_TABLE_COLUMN_PRODUCT_ID"),
                Resource.getString("PDFD_DRIVE_TABLE_COLUMN_TRAY"),
                Resource.getString("PDFD_DRIVE_TABLE_COLUMN_DRAWER"),
                Resource.getString("PDFD_DRIVE_TABLE_COLUMN_SLOT"),
                Resource.getString("PDFD_DRIVE_TABLE_COLUMN_TYPE"),
                Resource.getString("PDFD_DRIVE_TABLE_COLUMN_PROPOSED_FIRMWARE"),
                Resource.getString("PDFD_DRIVE_TABLE_COLUMN_VOLUME_GROUP"),
                Resource.getString("PDFD_DRIVE_TABLE_COLUMN_STATUS"),
                Resource.getString("PDFD_DRIVE_TABLE_COLUMN_PROGRESS")
        };

        /**
         * @see javax.swing.table.TableModel#getColumnName(int)
         */
        public String getColumnName(int columnIndex)
        {
            String columnName = "";

            // Indices outside 0 to 9 get an empty heading instead of an exception.
            if (columnIndex >= 0 && columnIndex < m_ColumnHeadings.length)
            {
                columnName = m_ColumnHeadings[columnIndex];
            }
            return columnName;
        }

        /**
         * @see javax.swing.table.TableModel#getColumnCount()
         */
        public int getColumnCount()
        {
            return m_ColumnHeadings.length;
        }

        /**
         * Each row is a DriveTableDisplayedInfo, and the cell value is picked by model column
         * index.
         */
        protected Object getColumnAt(Object row, int column)
        {
            // Every column in range is assigned below, so this placeholder is always replaced.
            Object cellValue = new Object();
            
            switch(column)                 
            {
                case VENDOR_COLUMN:
                    cellValue = ((DriveTableDisplayedInfo)row).getVendor();
                    break;
                    
                case PRODUCT_ID_COLUMN:
                	
                	cellValue = ((DriveTableDisplayedInfo)row).getProductID();
                    break;
                    
                case TRAY_COLUMN:
                	
                    cellValue = ((DriveTableDisplayedInfo)row).getTray();
                    break;
                    
                case DRAWER_COLUMN:
                	
                	// Without a Wembley tray, the drawer case falls through and returns the slot
                	// value.
                	if (m_HasWembleyTrayInArray ) {
	                	cellValue = ((DriveTableDisplayedInfo)row).getDrawer();
	                	break;
                	}
                	// without a drawer, falls through to the slot value
                    
                case SLOT_COLUMN:
                	
                    // The slot is returned wrapped in an Integer rather than as the raw value from
                    // getDriveSlotName.
                    cellValue = new Integer(((DriveTableDisplayedInfo)row).getDriveSlotName());
                    break;
                    
                case TYPE_COLUMN:
                	
                	// Wembley arrays show the device type, and all others show the general drive
                	// type.
                	if (m_HasWembleyTrayInArray) { // disk type for WEMBLEY trays
                		cellValue = ((DriveTableDisplayedInfo)row).getDeviceType();
                	} else {
                		cellValue = ((DriveTableDisplayedInfo)row).getType();
                	}                    	
                    break;
                    
                case PROPOSED_FW_COLUMN:
                	
                    cellValue = ((DriveTableDisplayedInfo)row).getProposedFW();
                    break;
                    
                case VOLUME_GRP_COLUMN:
                	
                    cellValue = ((DriveTableDisplayedInfo)row).getVolumeGroup();
                    break;
                    
                case STATUS_COLUMN:
                	
                    cellValue = ((DriveTableDisplayedInfo)row).getStatus();
                    break;

                case PROGRESS_COLUMN:
                	
                    cellValue = ((DriveTableDisplayedInfo)row).getProgress();
                    break;

                default:
                	
                // Reached only for a column index outside 0 to 9.
                cellValue = "";
            }
            
            return cellValue;
        }
    }
    
    class PMJWindowListener extends WindowAdapter
    {
        public void windowClosed(WindowEvent event)
        {
        	SaveStatusWorkerThread workerThread = null;
        	File file = null;
        	DriveTableDisplayedInfo statusArray[] = null;

        	// Saves only when a file was chosen and the chooser's response is not 16.
        	if( (m_PMChooser.getFile() != null)
        		&& (((PMJFileChooser)event.getWindow()).getResponse() != 16))
        	{
            	file = m_PMChooser.getFile();
            	// Copies the current row references into an array, so a later update that replaces
            	// m_DrivesForDisplay does not change the list being written. The row objects
            	// themselves are still shared.
            	statusArray = new DriveTableDisplayedInfo[m_DrivesForDisplay.size()];
            	m_DrivesForDisplay.copyInto( statusArray );
            
                workerThread = new SaveStatusWorkerThread(DownloadProgressDialog.this, file, 
                        m_Chooser, m_LogFileFilter, statusArray);
                workerThread.start();
                PreferenceStore prefs = PreferenceStore.getInstance();
                // The chosen file is kept under the dialog's preference key so the next Save As
                // starts from it.
                prefs.put("zaltevo.v1084api04.sam.advanced.DownloadProgressDialogSave_DIR", m_PMChooser.getFile());
            }
        }
    }

    class SaveStatusWorkerThread extends BackgroundTaskAdapter
    {
        private File m_TheFile;
        private JFileChooser m_Chooser;
        private ExtensionFileFilter m_LogFilter;
        /**
         * The row snapshot from PMJWindowListener; the summary counters are instead read live from
         * m_StatusCounters when the file is written.
         */
        private DriveTableDisplayedInfo[] m_StatusArray;
        private Window m_Parent;

        SaveStatusWorkerThread(Window parent, File theFile, JFileChooser chooser,
                ExtensionFileFilter logFilter, DriveTableDisplayedInfo[] statusArray)
        {
	        // The facade comes from the enclosing dialog, not from a parameter.
	        super(parent, m_Facade);
	        m_TheFile = theFile;
	        m_Chooser = chooser;
	        m_LogFilter = logFilter;
	        m_StatusArray = statusArray;
	        m_Parent = parent;
        }

        public void performOp() throws Exception
        {
            FileWriter fileWriter = null;
            PrintWriter printWriter = null;
            
            // disable buttons
            enableButtons(false);
            
            try 
            {
            	fileWriter = new FileWriter(m_TheFile);
            	// The PrintWriter flushes automatically on println, and the summary is written
            	// before the per-drive lines.
            	printWriter = new PrintWriter(fileWriter, true);
            	ParallelDriveDownloadUtil.printSummary(printWriter, m_StatusCounters);
            	// The drawer column is printed only when the array has a Wembley tray, which
            	// matches the table.
            	ParallelDriveDownloadUtil.print( m_StatusArray, printWriter, m_HasWembleyTrayInArray ); // hide the drawer info if array type doesn't have one
            	fileWriter.close();
            }
            catch(IOException e)
            {
	            // An IOException shows an error box on the event thread instead of reaching the
	            // task runner.
	            SwingUtilities.invokeLater( new Runnable(){
	                public void run()
	                {
	                    new MessageBox( DownloadProgressDialog.this
	                        , Resource.getString("PDFD_SAVE_LOG_ERROR_MSG_TITLE")
	                        , Resource.getGlobalString("ERROR_WRITING_FILE")
	                        , 2, 4
	                        , 10).setVisible( true );
	                }
	            });
            }
        }

        /**
         * Left empty, so a cancelled password prompt does nothing extra here.
         */
        public void passwordCancel()
        {
        }        
        
        /**
         * Re-enables the buttons once the background task is done
         */
        public void cleanup()
        {
        	// enable buttons
        	enableButtons(true);
        }
    }
}
