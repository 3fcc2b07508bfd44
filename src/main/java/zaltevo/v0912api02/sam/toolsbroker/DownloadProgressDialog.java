/*
 * Shows a modal dialog that tracks a parallel drive firmware download, with one table row per
 * drive, a progress bar and seven per-outcome count labels. startToGetProgress starts a
 * GetDriveDownloadProgressThread on the facade and leaves only Stop enabled. updateProgress takes
 * a DriveFirmwareStatus, matches each drive status to a selected drive by its reference token, and
 * rebuilds the table, bar and labels on the Swing event thread. m_StatusCounters and
 * m_DrivesForDisplay are written there and read later by closeWindow, by the Save As listener and
 * by the save worker, so saving relies on at least one update having filled m_DrivesForDisplay.
 * Save As opens a file chooser, and its close listener starts a background worker that writes the
 * summary and the drive list to the chosen file.
 */
package zaltevo.v0912api02.sam.toolsbroker;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.PreferenceStoreProvider;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api02.sam.util.DriveDownloadStatusCounters;
import zaltevo.v0912api02.sam.util.ParallelDriveDownloadUtil;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.shared.ExtensionFileFilter;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.PMJFileChooser;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.SortEnabledJTable;
import zaltevo.v0912api02.shared.SortEnabledTableModel;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.shared.WorkaroundJLabel;
import zaltevo.v0912api02.symbol.DriveDownloadDriveStatus;
import zaltevo.v0912api02.symbol.DriveFirmwareStatus;

import java.awt.BorderLayout;
import java.awt.Container;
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
import java.util.Hashtable;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumn;

/**
 * Dialog showing the progress of a parallel drive firmware download.
 */

public class DownloadProgressDialog
    extends ParentModalDialog
    implements ActionListener
{

    /**
     * Wizard that opened this dialog; it supplies the background colour, the size, the parent
     * window that holds preferences, the stop flag, the package selection panel to refresh and the
     * final close.
     */
    ParallelDriveDownloadWizard m_Parent = null;
    /**
     * Passed to the progress thread and, through the save worker's base class, to background
     * tasks.
     */
    StorageArrayFacade m_Facade = null;
    private HelpBroker m_HelpBroker;

        // the drives selected for download
    private Vector m_SelectedDrives;    
        // the title for m_DriveStatusTable
    private WorkaroundJLabel m_DriveStatusTableTitle = new
                WorkaroundJLabel();
    /**
     * Shows m_DrivesForDisplay, which can be a subset of the selected drives, sorted on the
     * progress column after each refresh.
     */
    private SortEnabledJTable m_DriveStatusTable;
    private JPanel m_ProgressPanel = new JPanel();
    private JProgressBar m_ProgressBar = new JProgressBar();
    private TextAreaNoFocus m_ScheduledText = new TextAreaNoFocus();
    private TextAreaNoFocus m_InProgressText = new TextAreaNoFocus();
    private TextAreaNoFocus m_FailedText = new TextAreaNoFocus();
    private TextAreaNoFocus m_FailedPartialText = new TextAreaNoFocus();
    private TextAreaNoFocus m_FailedInvalidStateText = new TextAreaNoFocus();
    private TextAreaNoFocus m_NotAttemptedText = new TextAreaNoFocus();
    private TextAreaNoFocus m_SuccessfulText = new TextAreaNoFocus();
    /**
     * Derived in updateProgress as the selected count minus not-attempted minus in-progress; it
     * feeds the progress bar percentage.
     */
    private int m_CompletedDriveCount = 0;
    private SortEnabledTableModel m_DriveTableModel;
    private JButton m_DownloadMore;
    private JButton m_Stop;
    private JButton m_SaveAs;
    private JButton m_Close;
    private JButton m_Help;
    /**
     * Reset at the start of every updateProgress and then filled from the status entries;
     * closeWindow and the save worker read whatever it holds at that moment.
     */
    private DriveDownloadStatusCounters m_StatusCounters = new 
					DriveDownloadStatusCounters();
    /**
     * Fixed in the constructor to the number of selected drives, so the scheduled label never
     * changes between updates.
     */
    private int m_Scheduled = 0;
    /**
     * Created and started in startToGetProgress, which is its only assignment here.
     */
    GetDriveDownloadProgressThread m_GetProgressThread;
    StopDriveDownloadTaskAdapter m_StopTask;
        // the drives that will really be displayed
        // are a subset of m_SelectedDrives
    private Vector m_DrivesForDisplay;
    /**
     * The chooser and its filter are kept in fields because PMJWindowListener reads them after the
     * chooser window has closed.
     */
    private PMJFileChooser m_PMChooser;
    private JFileChooser m_Chooser;
    private ExtensionFileFilter m_LogFileFilter;

    /**
     * Construct the dialog.
     */
    public DownloadProgressDialog(ParallelDriveDownloadWizard parent,
				  StorageArrayFacade facade,
				  Vector selectedDrives,
				  HelpBroker helpBroker)
    {
        super(parent);
	Border emptyBorder = null;
	TitledBorder progressBarBorder = null;
	Hashtable driveStatusTableColumns = null;
	TableColumn drivePresentationSequenceNumber = null;
	// One row of seven cells for the count labels, added further down in this order: scheduled, in
	// progress, failed partial, failed invalid state, failed, not attempted and successful.
	Container progressPanel = new JPanel(new GridLayout(1, 7));
	// One-element argument array for MessageFormat, filling the {0} slot of each label pattern;
	// updateProgress uses its own array the same way.
	Object[] singleElementPartitionNameArray = new Object[1];

	m_Parent = parent;
	m_Facade = facade;
	setTitle(Resource.getString("PDFD_PROGRESS_TITLE"));
	m_SelectedDrives = selectedDrives;
	m_HelpBroker = helpBroker;

		// build the visual components 
	getContentPane().setLayout( new BorderLayout());
		// create the display panel for the table and buttons
	JPanel rightPanel = new JPanel();
	rightPanel.setLayout( new BorderLayout());
	emptyBorder = new EmptyBorder(new Insets(12, 12, 12, 12));
	rightPanel.setBorder(emptyBorder);

		// display the table of selected drives
	JPanel driveStatusTablePanel = new JPanel();
	driveStatusTablePanel.setLayout(new BorderLayout());
	m_DriveStatusTableTitle.setText(Resource.getString
	    ("PDFD_PROGRESS_DRIVE_TABLE_TITLE"));
	m_DriveStatusTableTitle.setDisplayedMnemonic(Resource.getChar
	    ("PDFD_PROGRESS_DRIVE_TABLE_TITLE_MNEMONIC"));
	m_DriveStatusTableTitle.setBackground(m_Parent.getBackground());
	driveStatusTablePanel.add(m_DriveStatusTableTitle, BorderLayout.NORTH);

	m_DriveTableModel = new DriveProgressTableModel(this);
	m_DriveStatusTable = new SortEnabledJTable(m_DriveTableModel);
	m_DriveStatusTable.setShowGrid(false);
	m_DriveStatusTable.
	    setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	m_DriveStatusTable.setCellSelectionEnabled(false);
	m_DriveStatusTable.setRowSelectionAllowed(true);
	m_DriveStatusTable.setBackground(m_Parent.getBackground());
	m_DriveStatusTable.setVisible(true);
	// Turned off once the table exists, so a later structure change from the model does not make
	// the table rebuild its columns.
	m_DriveStatusTable.setAutoCreateColumnsFromModel(false);
	m_DriveStatusTableTitle.setLabelFor(m_DriveStatusTable);

	driveStatusTablePanel.add(
		 new JScrollPane(m_DriveStatusTable), BorderLayout.CENTER);
	rightPanel.add(driveStatusTablePanel, BorderLayout.CENTER);

	m_ProgressPanel.setLayout( new BoxLayout(m_ProgressPanel, 
						 BoxLayout.Y_AXIS));
	progressBarBorder = new
	    TitledBorder(Resource.getString("PDFD_PROGRESS_PROGRESS_BAR_BORDER"));
	m_ProgressPanel.setBorder( progressBarBorder );
	m_ProgressPanel.add(Box.createVerticalStrut(10));
	m_ProgressPanel.add(m_ProgressBar);
	m_ProgressPanel.add(Box.createVerticalStrut(10));
	m_ScheduledText.setBackground(getContentPane().getBackground());
	m_InProgressText.setBackground(getContentPane().getBackground());
	m_FailedText.setBackground(getContentPane().getBackground());
	m_FailedPartialText.setBackground(getContentPane().getBackground());
	m_FailedInvalidStateText.
	    setBackground(getContentPane().getBackground());
	m_NotAttemptedText.setBackground(getContentPane().getBackground());
	m_SuccessfulText.setBackground(getContentPane().getBackground());
	// Taken once from the selection; later updates do not change it.
	m_Scheduled = m_SelectedDrives.size();
	// Until the first update, each count label is formatted with an empty string where its number
	// goes.
	singleElementPartitionNameArray[0] = "";
	m_ScheduledText.setText(MessageFormat.format
	    (Resource.getString("PDFD_PROGRESS_SCHEDULED_TEXT"),
	     singleElementPartitionNameArray));
	m_InProgressText.setText(MessageFormat.format
	    (Resource.getString("PDFD_PROGRESS_INPROGRESS_TEXT"),
	     singleElementPartitionNameArray));
	m_FailedText.setText(MessageFormat.format
	    (Resource.getString("PDFD_PROGRESS_FAILED_TEXT"),
	     singleElementPartitionNameArray));
	m_FailedPartialText.setText(MessageFormat.format
	    (Resource.getString("PDFD_PROGRESS_FAILEDPARTIAL_TEXT"),
	     singleElementPartitionNameArray));
	m_FailedInvalidStateText.setText(MessageFormat.format
	    (Resource.getString("PDFD_PROGRESS_FAILEDINVALIDSTATE_TEXT"),
	     singleElementPartitionNameArray));
	m_NotAttemptedText.setText(MessageFormat.format
	    (Resource.getString("PDFD_PROGRESS_NOTATTEMPTED_TEXT"),
	     singleElementPartitionNameArray));
	m_SuccessfulText.setText(MessageFormat.format
	    (Resource.getString("PDFD_PROGRESS_SUCCESSFUL_TEXT"),
	     singleElementPartitionNameArray));
	progressPanel.add(m_ScheduledText);
	progressPanel.add(m_InProgressText);
	progressPanel.add(m_FailedPartialText);
	progressPanel.add(m_FailedInvalidStateText);
	progressPanel.add(m_FailedText);
	progressPanel.add(m_NotAttemptedText);
	progressPanel.add(m_SuccessfulText);

	m_ProgressPanel.add(progressPanel);
	m_ProgressPanel.add(Box.createVerticalStrut(10));

	Container buttonPanel = null;
	buttonPanel  = new JPanel();
	buttonPanel.setLayout( new FlowLayout());
	m_DownloadMore = new JButton
	    (Resource.getString("PDFD_PROGRESS_DOWNLOADMORE_BUTTON_TEXT"));
	buttonPanel.add( m_DownloadMore );
	m_DownloadMore.setMnemonic(Resource.getChar
	    ("PDFD_PROGRESS_DOWNLOADMODE_BUTTON_MNEMONIC") );
	m_Stop = new JButton
	    (Resource.getString("PDFD_PROGRESS_STOP_BUTTON_TEXT"));
	buttonPanel.add( m_Stop );
	m_Stop.setMnemonic(Resource.getChar
        ("PDFD_PROGRESS_STOP_BUTTON_MNEMONIC") );
	m_SaveAs = new JButton
	    (Resource.getString("PDFD_PROGRESS_SAVEAS_BUTTON_TEXT"));
	buttonPanel.add( m_SaveAs );
	m_SaveAs.setMnemonic(Resource.getChar
	    ("PDFD_PROGRESS_SAVEAS_BUTTON_MNEMONIC") );
	m_Close = new JButton
	    (Resource.getString("PDFD_PROGRESS_CLOSE_BUTTON_TEXT"));
	buttonPanel.add( m_Close );
	m_Close.setMnemonic(Resource.getChar
	    ("PDFD_PROGRESS_CLOSE_BUTTON_MNEMONIC") );
	m_Help = new JButton(Resource.getString("PDFD_PROGRESS_HELP_BUTTON_TEXT"));
	buttonPanel.add( m_Help );
	m_Help.setMnemonic(Resource.getChar
			   ("PDFD_PROGRESS_HELP_BUTTON_MNEMONIC"));
	m_Help.setEnabled( true );

		// Box for both the progress bar and buttons
	JPanel southPanel = new JPanel();
	southPanel.setLayout(new BoxLayout(southPanel, BoxLayout.Y_AXIS));
	southPanel.add(Box.createVerticalStrut(20));
	southPanel.add(m_ProgressPanel);
	southPanel.add(Box.createVerticalStrut(20));
	southPanel.add(buttonPanel);
	rightPanel.add( southPanel, BorderLayout.SOUTH );

	getContentPane().add( rightPanel, BorderLayout.CENTER );
	// The dialog is 100 pixels wider than the wizard and the same height.
	setSize(m_Parent.getWidth() + 100, m_Parent.getHeight());
  
		// listen for button pushes
	m_DownloadMore.addActionListener(this);
	m_Stop.addActionListener(this);
	m_SaveAs.addActionListener(this);
	m_Close.addActionListener(this);

		// setup the help system
	if (m_HelpBroker != null)
	    {
			// Context sensitive help
		m_HelpBroker.enableHelpOnButton( m_Help,
				 Resource.getString("PDFD_PROGRESS_HELP"), null );
		m_HelpBroker.enableHelpKey( getRootPane(),
				 Resource.getString("PDFD_PROGRESS_HELP"), null );
	    }
	// Stop gets first focus because it is the button enabled while a download runs.
	setInitialFocusTo(m_Stop);
    }


    /**
     * Process events.
     */
    public void actionPerformed(ActionEvent e)
    {
        // Dispatches on the event source; Help is absent because the help broker handles it, and
        // Close goes through abort so the wizard closes as well.
        Object o = e.getSource();
        if (o == m_DownloadMore)
	    {
		onDownloadMore();
	    } else if (o == m_Stop)
		{
		    onStop();
		} else if (o == m_SaveAs)
		    {
			onSaveAs();
		    } else if (o == m_Close)
			{
			    abort();
			}
    }


	/**
	 * update the drive table with the current status values
	 */
    void updateProgress(final DriveFirmwareStatus progress,
			boolean statusHistory)
    {
	// Builds the new display list and counters from the status array; all widget changes are
	// deferred to the event thread at the end.
	DriveDownloadDriveStatus[] statusArray = progress.getDriveStatus();
	int arrayIndex = 0;
	Vector displayedDrives = new Vector();
	Hashtable driveTokenToDisplayedInfo = new Hashtable();
	DriveTableDisplayedInfo matchingDisplayedInfo = null;
	Object[] singleElementPartitionNameArray = new Object[1];

	// The counters are reset before the empty check, so an empty status leaves them at zero while
	// the labels keep the values from the previous update.
	m_StatusCounters.resetAll();
        
	if ((statusArray == null) ||
	    (statusArray.length == 0))
	    {
		Trace.println(51,
           "The progress returned contained no drive status information.");
		return;
	    }

		// map between tokens and drive info
	for (int i2= 0; i2 < m_SelectedDrives.size(); i2++)
	    {
		driveTokenToDisplayedInfo.put
		    (SamUtilities.getString(((DriveTableDisplayedInfo)
		    m_SelectedDrives.elementAt(i2)).getDriveRef().getRefToken()),
		    m_SelectedDrives.elementAt(i2));
	    }

	// Status entries whose token matches no selected drive are skipped, so they affect neither the
	// table nor the progress value.
	for (int j = 0; j < statusArray.length; j++)
	    {
		matchingDisplayedInfo =
		    (DriveTableDisplayedInfo)
		    driveTokenToDisplayedInfo.get(
			    SamUtilities.getString(statusArray[j].
			    getDriveRef().getRefToken()));
		if (matchingDisplayedInfo != null)
		    {
			// The progress value comes from the raw numeric status code and the drive reference,
			// and the call also receives m_StatusCounters, which was just reset.
			matchingDisplayedInfo.setProgress(
				ParallelDriveDownloadUtil.
				getProgressForDriveStatus
				(statusArray[j].getStatus().getValue(),
				 statusArray[j].getDriveRef(),
				 m_StatusCounters));
			// With statusHistory false, a drive whose status code is 4 gets its progress set but
			// is left out of the table; with statusHistory true every matched drive is shown.
			if (!statusHistory)
			    {
				if (statusArray[j].getStatus().getValue() != 4)
				    {
					displayedDrives.add(matchingDisplayedInfo);
				    }
			    } else
				{
				    displayedDrives.add(matchingDisplayedInfo);
				}
		    } // if
	    }/*for*/

        // The Runnable reads this field rather than the local vector, so if a later update
        // replaces the field before the Runnable runs, that later list is the one shown.
        m_DrivesForDisplay = displayedDrives;
	// Swing components are only touched inside this Runnable on the event dispatch thread, because
	// this method can be called from another thread.
	SwingUtilities.invokeLater(
	    new Runnable()
	    {
		public void run()
		{
		    m_DriveTableModel.setData(m_DrivesForDisplay.toArray());
		    m_DriveStatusTable.
			setSortOnColumn(DriveProgressTableModel.PROGRESS_COLUMN,
				true);

		    // completed drives are the selected ones that are
		    // neither not attempted nor still in progress
		    m_CompletedDriveCount = (m_SelectedDrives.size() -
			    m_StatusCounters.getNotAttempted() 
			    - m_StatusCounters.getInProgress());
		    m_ProgressBar.setValue(( m_CompletedDriveCount *
					     100)/ m_SelectedDrives.size());
		    // The scheduled label always shows the fixed selection size, while the other six
		    // labels show the counters.
		    singleElementPartitionNameArray[0] =
			Integer.toString(m_Scheduled);
		    m_ScheduledText.setText
			(MessageFormat.format
			 (Resource.getString("PDFD_PROGRESS_SCHEDULED_TEXT"),
			  singleElementPartitionNameArray));
		    singleElementPartitionNameArray[0] = Integer.toString
			(m_StatusCounters.getInProgress());
		    m_InProgressText.setText
			(MessageFormat.format
			 (Resource.getString("PDFD_PROGRESS_INPROGRESS_TEXT"),
			  singleElementPartitionNameArray));
		    singleElementPartitionNameArray[0] = Integer.toString
			(m_StatusCounters.getFailed());
		    m_FailedText.setText
			(MessageFormat.format
			 (Resource.getString("PDFD_PROGRESS_FAILED_TEXT"),
			  singleElementPartitionNameArray));
		    singleElementPartitionNameArray[0] = 
			Integer.toString(m_StatusCounters.getFailedPartial());
		    m_FailedPartialText.setText
			(MessageFormat.format
			 (Resource.getString
			  ("PDFD_PROGRESS_FAILEDPARTIAL_TEXT"),
			  singleElementPartitionNameArray));
		    singleElementPartitionNameArray[0] =
			Integer.toString(m_StatusCounters.getFailedInvalidState());
		    m_FailedInvalidStateText.setText
			(MessageFormat.format
			 (Resource.getString
			  ("PDFD_PROGRESS_FAILEDINVALIDSTATE_TEXT"),
			  singleElementPartitionNameArray));
		    singleElementPartitionNameArray[0] = 
			Integer.toString(m_StatusCounters.getNotAttempted());
		    m_NotAttemptedText.setText
			(MessageFormat.format
			 (Resource.getString
			  ("PDFD_PROGRESS_NOTATTEMPTED_TEXT"),
			  singleElementPartitionNameArray));
		    singleElementPartitionNameArray[0] =
			Integer.toString(m_StatusCounters.getSuccessful());
		    m_SuccessfulText.setText
			(MessageFormat.format
			 (Resource.getString("PDFD_PROGRESS_SUCCESSFUL_TEXT"),
			  singleElementPartitionNameArray));
		}
	    });

    }


    /**
     * Start the thread that polls the download progress, enable the Stop
     * button and disable the other buttons.
     */
    void startToGetProgress()
    {
        // A new thread is made on every call; Stop is enabled and Save As, Download More and Close
        // are disabled, and nothing here turns them back on.
        m_GetProgressThread = 
	    new GetDriveDownloadProgressThread(this, m_Facade);
	m_GetProgressThread.start();
	enableStopButton(true);
	enableButtons(false);
    }


    /**
     * Sends this dialog a window-closing event, then closes the wizard too.
     */
    void abort()
    {
	dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	m_Parent.close();
    }
	
    protected void closeWindow()
    {
	// While the last update still counted a drive in progress and the wizard was not stopped,
	// closing asks for a stop confirmation instead of closing; otherwise the dialog closes
	// normally.
	if ((m_StatusCounters.getInProgress() > 0) &&
	    !m_Parent.getWasStopped())
	    {
		Trace.println(45, "Parallel drive download canceled by user action.");
		onStop();
	    } else
		{
		    super.closeWindow();
		}
    }	


    void enableStopButton(boolean enableState)
    {
    	m_Stop.setEnabled(enableState);
    }


    /**
     * Leaves Stop and Help alone; Stop has its own enableStopButton.
     */
    void enableButtons(boolean enableOtherButtons)
    {
	m_SaveAs.setEnabled(enableOtherButtons);
	m_DownloadMore.setEnabled(enableOtherButtons);
	m_Close.setEnabled( enableOtherButtons );
    }


    /**
     * Closes this dialog and refreshes the wizard's package selection panel so another download
     * can be chosen.
     */
    private void onDownloadMore()
    {
	dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	m_Parent.getSelectPackagePanel().refresh();
    }

    /**
     * The warning box takes three numeric options, passed through unchanged; the answer is handled
     * by the listener, which is attached before setVisible so it is in place when the box closes.
     */
    private void onStop()
    {
	final MessageBox stopWarningMessageBox = 
	    new MessageBox(this,
			   Resource.getString("PDFD_STOPDOWNLOAD_WARNING_TITLE"),
			   Resource.getString
		    ("PDFD_STOPDOWNLOAD_WARNING_MESSAGE"),
			   2,
			   8,
			   10 );

	stopWarningMessageBox.addWindowListener(
	    new DownloadProgressDialogClosure2(this, stopWarningMessageBox));
	stopWarningMessageBox.setVisible(true);
    }  

    /**
     * The start path is read from an application preference; PMJWindowListener writes the chosen
     * file back under the same key, so the next Save As starts there.
     */
    private void onSaveAs()
    {
	String ext = 
	    Resource.getString("PDFD_LOG_FILE_EXTENTION");
	String description = 
	    Resource.getString("PDFD_LOG_FILE_DESCRIPTION");
        Cursor cursor = getCursor();
        PreferenceStoreProvider pm =
            (PreferenceStoreProvider) m_Parent.getParentWindow();
        File Selpath = 
	    (File)pm.getPreferenceStore().getApplicationPreference(
		      "zaltevo.v0912api02.sam.toolsbroker.DownloadProgressDialogSave_DIR");

        // The wait cursor covers building the chooser, and the earlier cursor is put back once
        // setVisible returns.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
	// The result of the chooser is not handled here but in PMJWindowListener.windowClosed when the
	// chooser window closes.
	m_PMChooser = new PMJFileChooser(this, new PMJWindowListener(this),
					 Selpath, 28);
	m_Chooser = m_PMChooser.getPMJFileChooser();
	m_PMChooser.setTitle(Resource.getString("PDFD_SAVE_LOG_FILE_CHOOSER_TITLE"));
	m_LogFileFilter = new ExtensionFileFilter(ext,
						       description);
	m_Chooser.addChoosableFileFilter(m_LogFileFilter);
	// Only files can be picked, and the log filter is both added and made the active filter.
	m_Chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
	m_Chooser.setFileFilter(m_LogFileFilter);
	m_PMChooser.setVisible(true);
	setCursor(cursor);
    }	

    /**
     * Reacts to the file chooser closing: a save starts only when a file was chosen and the
     * chooser response is anything other than 16.
     */
    static class PMJWindowListener extends WindowAdapter
    {
	private final DownloadProgressDialog owner;
	PMJWindowListener(DownloadProgressDialog owner)
	{
	    super();
	    this.owner = owner;
	} /*PMJWindowListener constructor*/

	public void windowClosed(WindowEvent event)
	{
	    
	    SaveStatusWorkerThread saveStatusWorkerThread = null;
	    if (owner.m_PMChooser.getFile() != null)
	    {
	        int response = 
	        (((PMJFileChooser)event.getWindow()).getResponse());
		if (response != 16)
		{
	            // Copies the current display list into an array, so the worker writes the drives
	            // as they were when the chooser closed, even if a later update replaces
	            // m_DrivesForDisplay.
	            DriveTableDisplayedInfo[] progressArray = 
	            new DriveTableDisplayedInfo[owner.m_DrivesForDisplay.size()];
	            owner.m_DrivesForDisplay.copyInto(progressArray);
	            saveStatusWorkerThread = new 
		    SaveStatusWorkerThread(owner,
					   owner,
					   owner.m_PMChooser.getFile(),
					   owner.m_Chooser,
					   owner.m_LogFileFilter,
					   progressArray);
		    // The preference is stored right after the worker starts, without waiting for the
		    // write to finish or succeed.
		    saveStatusWorkerThread.start();
                    PreferenceStoreProvider pm =
                        (PreferenceStoreProvider)
		    owner.m_Parent.getParentWindow();
                    // Stores the chosen file itself, not its directory, as the next start path.
                    pm.getPreferenceStore().putApplicationPreference(
		        "zaltevo.v0912api02.sam.toolsbroker.DownloadProgressDialogSave_DIR",
		        owner.m_PMChooser.getFile());
		}
	    }
	} /*windowClosed*/
	
    } /*PMJWindowListener static nested class*/

    /**
     * Writes the status summary and the drive list to the chosen
     * log file in the background.
     */
    static class SaveStatusWorkerThread extends
							BackgroundTaskAdapter
    {

        private File m_TheFile;
        private JFileChooser m_Chooser;
        private ExtensionFileFilter m_LogFilter;
        private DriveTableDisplayedInfo[] m_StatusArray;
        private Window m_Parent;
	final DownloadProgressDialog owner;

        SaveStatusWorkerThread(DownloadProgressDialog v12BackgroundThreadOwner,
			       Window parent,
			       File file, 
			       JFileChooser chooser,
			       ExtensionFileFilter logFilter,
			       DriveTableDisplayedInfo[] statusArray)
	{
	    // The base class receives the window given as parent and the dialog's facade.
	    super(parent, v12BackgroundThreadOwner.m_Facade);
	    this.owner = v12BackgroundThreadOwner;
	    m_TheFile = file;
	    m_Chooser = chooser;
	    m_LogFilter = logFilter;
	    m_StatusArray = statusArray;
	    m_Parent = parent;
	}

            /**
             * Method containing code that does the actual work
             *
             * @exception Exception
             */
        public void performOp() throws Exception
        {

	    FileWriter file = null;
	    PrintWriter fileWriter = null;

            // Buttons stay disabled while the file is written; cleanup turns them back on.
            owner.enableButtons(false);
	    try
		{
		    // FileWriter truncates an existing file. The summary reads the dialog's live counters,
		    // which can be newer than the drive array copied when the chooser closed.
		    file = new FileWriter(m_TheFile);
		    fileWriter = new PrintWriter(file, true);
		    ParallelDriveDownloadUtil.printSummary
			(fileWriter, owner.m_StatusCounters);
		    ParallelDriveDownloadUtil.print(m_StatusArray, 
						    fileWriter);
		
		    // Only the FileWriter is closed; the PrintWriter was created with auto-flush.
		    file.close();
		}
	    catch (IOException ioException)	
		{
		    // On an I/O error the reporting is posted to the event thread rather than done on this
		    // worker thread.
		    SwingUtilities.invokeLater(
			new DownloadProgressDialogClosure3(this));
		}
        }/*performOp*/

        /**
         * Kept empty; this worker takes no action when a password prompt is canceled.
         */
        public void passwordCancel()
	{
	    // left empty
        }/*passwordCancel*/  
    
	public void cleanup()
        {
            // Restores the Save As, Download More and Close buttons disabled in performOp.
            owner.enableButtons(true);
        }
       
    }/*SaveStatusWorkerThread*/
    
    
    /**
     * Each row is a DriveTableDisplayedInfo; the column constants index both the heading array and
     * the getColumnAt switch, so both must change together.
     */
    private static class DriveProgressTableModel extends
	SortEnabledTableModel
    {
        /**
         * Must stay one more than the highest column index, here 8 for progress, since it sizes
         * the heading array.
         */
        public static final int NUM_COLUMNS = 9;
            
        public static final int VENDOR_COLUMN = 0;
	public static final int PRODUCT_ID_COLUMN = 1;
        public static final int TRAY_COLUMN = 2;
        public static final int SLOT_COLUMN = 3;
        public static final int TYPE_COLUMN = 4;
        public static final int PROPOSED_FW_COLUMN = 5;
	public static final int VOLUME_GRP_COLUMN = 6;
        public static final int STATUS_COLUMN = 7;
        public static final int PROGRESS_COLUMN = 8;
            
        public String[] m_ColumnHeadings;
	private final DownloadProgressDialog owner;
        
        public DriveProgressTableModel(DownloadProgressDialog owner)
        {
	    super();
	    this.owner = owner;
            m_ColumnHeadings = null;
            setHeadings();
        }
        
        /**
         * Set the column headings
         */
        public void setHeadings()
        {
            // Builds a new heading array each time it is called, so headings can be reloaded from
            // the resources.
            m_ColumnHeadings = new String[NUM_COLUMNS];
            
            m_ColumnHeadings[VENDOR_COLUMN] = Resource.getString(
                "PDFD_DRIVE_TABLE_COLUMN_VENDOR");
	    m_ColumnHeadings[PRODUCT_ID_COLUMN]= Resource.getString(
		"PDFD_DRIVE_TABLE_COLUMN_PRODUCT_ID");
            m_ColumnHeadings[TRAY_COLUMN] = Resource.getString(
                "PDFD_DRIVE_TABLE_COLUMN_TRAY");
            m_ColumnHeadings[SLOT_COLUMN] = Resource.getString(
                "PDFD_DRIVE_TABLE_COLUMN_SLOT");
            m_ColumnHeadings[TYPE_COLUMN] = Resource.getString(
                "PDFD_DRIVE_TABLE_COLUMN_TYPE");
            m_ColumnHeadings[PROPOSED_FW_COLUMN] = Resource.getString(
                "PDFD_DRIVE_TABLE_COLUMN_PROPOSED_FIRMWARE");
            m_ColumnHeadings[VOLUME_GRP_COLUMN] = Resource.getString(
								"PDFD_DRIVE_TABLE_COLUMN_VOLUME_GROUP");
            m_ColumnHeadings[STATUS_COLUMN] = Resource.getString(
                "PDFD_DRIVE_TABLE_COLUMN_STATUS");
            m_ColumnHeadings[PROGRESS_COLUMN]= Resource.getString(
                "PDFD_DRIVE_TABLE_COLUMN_PROGRESS");

        }
        
        public String getColumnName(int col)
        {
            String  returnValue = "";
            
            // A column outside 0 to 8 gives an empty heading instead of an array index error.
            if (col >= 0 && col < m_ColumnHeadings.length)
            {
                returnValue =  m_ColumnHeadings[col];
            }
            
            return returnValue;
        }
        
        public int getColumnCount()
        {
            return NUM_COLUMNS;
        }
        
        /**
         * Casts the row to DriveTableDisplayedInfo for every known column; an unknown column
         * returns an empty string.
         */
        protected Object getColumnAt(Object o, int col)
        {
            Object  returnValue = new Object();
            
            switch (col)
            {
            case VENDOR_COLUMN:
                returnValue = 
                    ((DriveTableDisplayedInfo)o).getVendor();
                break;
            case PRODUCT_ID_COLUMN:
                returnValue =
                    ((DriveTableDisplayedInfo)o).getProductID();
                break;
            case TRAY_COLUMN:
                returnValue =
                    ((DriveTableDisplayedInfo)o).getTray();
                break;
            case SLOT_COLUMN:
                returnValue =
                    ((DriveTableDisplayedInfo)o).getSlot();
                break;
            case TYPE_COLUMN:
                returnValue = 
                    ((DriveTableDisplayedInfo)o).getType();
                break;
            case PROPOSED_FW_COLUMN:
                returnValue = 
                    ((DriveTableDisplayedInfo)o).getProposedFW();
		break;
	    case VOLUME_GRP_COLUMN:
		returnValue = 
		    ((DriveTableDisplayedInfo)o).getVolumeGroup();
	    	break;
            case STATUS_COLUMN:
                returnValue =
                    ((DriveTableDisplayedInfo)o).getStatus();
                break;
            case PROGRESS_COLUMN:
                returnValue = 
                    ((DriveTableDisplayedInfo)o).getProgress();
                break;
            default:
                returnValue = "";
                break;
            }
            
            return returnValue;
        }
    }
}
