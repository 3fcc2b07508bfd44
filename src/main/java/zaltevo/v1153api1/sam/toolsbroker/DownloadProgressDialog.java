/*
 * A dialog that shows the per-drive progress of a parallel drive firmware download, with a
 * sortable drive table, a percentage bar and seven status counts. startToGetProgress launches a
 * GetDriveDownloadProgressThread and leaves only Stop enabled. updateProgress matches each
 * returned drive status to a selected drive, tallies m_StatusCounters, and queues the table and
 * label refresh on the event dispatch thread. Save As opens a PMJFileChooser; its close listener
 * starts SaveStatusWorkerThread, which writes the counters and a snapshot of m_DrivesForDisplay.
 * Save As therefore relies on updateProgress having set m_DrivesForDisplay at least once.
 */
package zaltevo.v1153api1.sam.toolsbroker;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.PreferenceStoreProvider;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.advanced.DriveDownloadStatusCounters;
import zaltevo.v1153api1.sam.advanced.ParallelDriveDownloadUtil;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.SortEnabledTableModel;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.symbol.DriveDownloadDriveStatus;
import zaltevo.v1153api1.symbol.DriveDownloadStatus;
import zaltevo.v1153api1.symbol.DriveFirmwareStatus;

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
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/** 
* DownloadProgressDialog is a class that displays the progress of a Parallel
* Drive Firmware Download.  It provides the functionality that allows the user
* to Stop downloading, save the status to a file, or close the dialog.
**/
public class DownloadProgressDialog extends ParentModalDialog implements ActionListener {
	// Data
	ParallelDriveDownloadWizard m_Parent = null;
	/**
	 * May be null; the constructor then skips wiring help to the Help button and the root pane.
	 */
	private HelpBroker m_HelpBroker = null;
	

    /**
     * Vector of DriveTableDisplayedInfo, as updateProgress casts each element. Its size becomes
     * m_Scheduled and is the divisor for the progress bar percentage.
     */
    private Vector m_SelectedDrives = null;

	// GUI Components
    private WorkaroundJLabel m_DriveStatusTableTitle = new WorkaroundJLabel();
    /**
     * Sorted on the progress column after every refresh from updateProgress.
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
     * Recomputed on the event dispatch thread at each update as selected drives minus
     * not-attempted minus in-progress drives.
     */
    private int m_CompletedDriveCount = 0;
    
	/**
	 * Receives m_DrivesForDisplay through setData, so it shows only the drives kept by the last
	 * update.
	 */
	private SortEnabledTableModel m_DriveTableModel;

	StorageArrayFacade m_Facade;

	/**
	 * Download More, Save As and Close are switched together by enableButtons, while Stop is
	 * switched alone by enableStopButton. This keeps Stop usable while the others are off during a
	 * download or a save.
	 */
	private JButton m_DownloadMore = new JButton(Resource.getString("PDFD_PROGRESS_DOWNLOADMORE_BUTTON_TEXT"));
	private JButton m_Stop = new JButton(Resource.getString("PDFD_PROGRESS_STOP_BUTTON_TEXT"));

	private JButton m_SaveAs = new JButton(Resource.getString("PDFD_PROGRESS_SAVEAS_BUTTON_TEXT"));
	private JButton m_Close = new JButton(Resource.getString("PDFD_PROGRESS_CLOSE_BUTTON_TEXT"));
	private JButton m_Help = new JButton(Resource.getString("PDFD_PROGRESS_HELP_BUTTON_TEXT"));

	/**
	 * Reset at the start of every updateProgress call and handed to ParallelDriveDownloadUtil for
	 * each matched drive. It is then read by the label refresh, closeWindow and the save worker.
	 */
	private DriveDownloadStatusCounters m_StatusCounters = new DriveDownloadStatusCounters();
	/**
	 * Fixed at construction to the number of selected drives; later updates never change it.
	 */
	private int m_Scheduled = 0;

	/**
	 * Created and started by startToGetProgress with this dialog and the facade.
	 */
	GetDriveDownloadProgressThread m_GetProgressThread;
	StopDriveDownloadTaskAdapter m_StopTask;

	// class members for doing SaveAs of progress information
	private Vector m_DrivesForDisplay;
	/**
	 * Kept as fields because PMJWindowListener reads them back after the chooser window closes,
	 * not within onSaveAs.
	 */
	private PMJFileChooser m_PMChooser;
	private JFileChooser m_Chooser;
	private ExtensionFileFilter m_LogFileFilter;

	/**
	 * Nine-column model that maps each column index to one getter of DriveTableDisplayedInfo.
	 */
	private static class DriveProgressTableModel extends SortEnabledTableModel {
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

		public String m_ColumnHeadings[] = null;

		private final DownloadProgressDialog dialog;

		/** 
		* Table model used to display the drive table properly. */ 
		public DriveProgressTableModel(DownloadProgressDialog dialog) {
			super();
			this.dialog = dialog;
			m_ColumnHeadings = null;

			setHeadings();
		}
	
		/** 
		* setHeadings sets the table column names. */ 
		public void setHeadings() {
			// The array index order must match the column constants, for example PROGRESS_COLUMN 8
			// maps to the progress heading.
			m_ColumnHeadings = new String[9];
			m_ColumnHeadings[0] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_VENDOR");
			m_ColumnHeadings[1] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_PRODUCT_ID");
			m_ColumnHeadings[2] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_TRAY");
			m_ColumnHeadings[3] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_SLOT");
			m_ColumnHeadings[4] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_TYPE");
			m_ColumnHeadings[5] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_PROPOSED_FIRMWARE");
			m_ColumnHeadings[6] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_VOLUME_GROUP");
			m_ColumnHeadings[7] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_STATUS");
			m_ColumnHeadings[8] = Resource.getString("PDFD_DRIVE_TABLE_COLUMN_PROGRESS");
		}
	
		/** 
		* getColumnName gets the column name. */ 
		public String getColumnName(int col) {
			String columnName = "";
	
			// An out-of-range column returns an empty name instead of throwing.
			if(col >= 0 && col < m_ColumnHeadings.length) {
				columnName = m_ColumnHeadings[col];
			}
			return columnName;
		}
	
		/** 
		* getColumnCount gets the number of DriveTableDisplayedInfo fields. */ 
		public int getColumnCount() {
			return NUM_COLUMNS;
		}

		/** 
		* getColumnAt returns the value at the specified row for the desired column. */ 
		protected Object getColumnAt(Object rowData, int col) {
			// Each row object must be a DriveTableDisplayedInfo, or the cast fails. An unknown
			// column index yields an empty string.
			Object obj = new Object();
			switch(col) {
			case VENDOR_COLUMN: {
				obj = ((DriveTableDisplayedInfo)rowData).getVendor();
				break;
			}
			case PRODUCT_ID_COLUMN: {
				obj = ((DriveTableDisplayedInfo)rowData).getProductID();
				break;
			}
			case TRAY_COLUMN: {
				obj = ((DriveTableDisplayedInfo)rowData).getTray();
				break;
			}
			case SLOT_COLUMN: {
				obj = ((DriveTableDisplayedInfo)rowData).getSlot();
				break;
			}
			case TYPE_COLUMN: {
				obj = ((DriveTableDisplayedInfo)rowData).getType();
				break;
			}
			case PROPOSED_FW_COLUMN: {
				obj = ((DriveTableDisplayedInfo)rowData).getProposedFW();
				break;
			}
			case VOLUME_GRP_COLUMN: {
				obj = ((DriveTableDisplayedInfo)rowData).getVolumeGroup();
				break;
			}
			case STATUS_COLUMN: {
				obj = ((DriveTableDisplayedInfo)rowData).getStatus();
				break;
			}
			case PROGRESS_COLUMN: {
				obj = ((DriveTableDisplayedInfo)rowData).getProgress();
				break;
			}
			default: {
				obj = "";
			}
			} // end switch
	
			return obj;
		}	
	}

    /**
    * Constructor.
    * 
    * @param parent Window owning this window.
    **/	
	public DownloadProgressDialog(ParallelDriveDownloadWizard parent, StorageArrayFacade facade, Vector drives, HelpBroker helpBroker){
		// The wizard becomes the owner of this dialog.
		super(parent);

		// Single-element argument array reused for every MessageFormat call below.
		Object[] arg = new Object[1];
		m_Parent = parent;
		m_Facade = facade;
		
		setTitle(Resource.getString("PDFD_PROGRESS_TITLE"));

		m_SelectedDrives = drives;

		m_HelpBroker = helpBroker;
		
		getContentPane().setLayout(new BorderLayout());

		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());
		// Leaves a 12-pixel margin on all four sides of the content.
		mainPanel.setBorder(new EmptyBorder(new Insets(12, 12, 12, 12)));

		// Drive table info area
		JPanel driveTablePanel = new JPanel();
		driveTablePanel.setLayout(new BorderLayout());
		
		m_DriveStatusTableTitle.setText(Resource.getString("PDFD_PROGRESS_DRIVE_TABLE_TITLE"));
		m_DriveStatusTableTitle.setDisplayedMnemonic(Resource.getChar("PDFD_PROGRESS_DRIVE_TABLE_TITLE_MNEMONIC"));
		m_DriveStatusTableTitle.setBackground(parent.getBackground());
		
        driveTablePanel.add(m_DriveStatusTableTitle, BorderLayout.NORTH);
        
        // drive table
		m_DriveTableModel = new DriveProgressTableModel(this);
        m_DriveStatusTable = new SortEnabledJTable(m_DriveTableModel);
         	
        m_DriveStatusTable.setShowGrid(false);
        m_DriveStatusTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        m_DriveStatusTable.setCellSelectionEnabled(false);
        m_DriveStatusTable.setRowSelectionAllowed(true);		
        m_DriveStatusTable.setBackground(parent.getBackground());
        m_DriveStatusTable.setVisible(true);
        // Turned off after the table has already built its columns from the model. Later model
        // changes then keep the existing columns instead of rebuilding them.
        m_DriveStatusTable.setAutoCreateColumnsFromModel(false);

		// Lets the title's mnemonic move focus to the table.
		m_DriveStatusTableTitle.setLabelFor(m_DriveStatusTable);

        // scroll pane for drive table
        driveTablePanel.add(new JScrollPane(m_DriveStatusTable), BorderLayout.CENTER);

		mainPanel.add(driveTablePanel, BorderLayout.CENTER);
		
		// Progress bar and associated info area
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

		// Taken once here; the scheduled label always shows this number.
		m_Scheduled = m_SelectedDrives.size();
		
		// An empty argument makes each label show its text without a count until the first update
		// arrives.
		arg[0] = "";
		m_ScheduledText.setText(MessageFormat.format(Resource.getString("PDFD_PROGRESS_SCHEDULED_TEXT"), arg));
		m_InProgressText.setText(MessageFormat.format(Resource.getString("PDFD_PROGRESS_INPROGRESS_TEXT"), arg));
		m_FailedText.setText(MessageFormat.format(Resource.getString("PDFD_PROGRESS_FAILED_TEXT"), arg));
		m_FailedPartialText.setText(MessageFormat.format(Resource.getString("PDFD_PROGRESS_FAILEDPARTIAL_TEXT"), arg));
		m_FailedInvalidStateText.setText(MessageFormat.format(Resource.getString("PDFD_PROGRESS_FAILEDINVALIDSTATE_TEXT"), arg));
		m_NotAttemptedText.setText(MessageFormat.format(Resource.getString("PDFD_PROGRESS_NOTATTEMPTED_TEXT"), arg));
		m_SuccessfulText.setText(MessageFormat.format(Resource.getString("PDFD_PROGRESS_SUCCESSFUL_TEXT"), arg));

		// One row of seven cells. The add order below sets the on-screen order: scheduled, in
		// progress, failed partial, failed invalid state, failed, not attempted, successful.
		JPanel textPanel = new JPanel(new GridLayout(1, 7));
		textPanel.add(m_ScheduledText);
		textPanel.add(m_InProgressText);
		textPanel.add(m_FailedPartialText);
		textPanel.add(m_FailedInvalidStateText);
		textPanel.add(m_FailedText);
		textPanel.add(m_NotAttemptedText);
		textPanel.add(m_SuccessfulText);

		m_ProgressPanel.add(textPanel);
		
		m_ProgressPanel.add(Box.createVerticalStrut(10));
		
		// Add buttons 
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
		
		// The Help button is given no action listener in this class; it works only through the
		// help broker when one is supplied.
		m_Help.setEnabled(true);

		// bottom info, q & buttons
		JPanel bottomPanel = new JPanel();
		
		bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.Y_AXIS));

		bottomPanel.add(Box.createVerticalStrut(20));
		bottomPanel.add(m_ProgressPanel);
		bottomPanel.add(Box.createVerticalStrut(20));
		bottomPanel.add(buttonPanel);

		mainPanel.add(bottomPanel, BorderLayout.SOUTH);
		
		getContentPane().add(mainPanel, BorderLayout.CENTER);
		
		// Sized to the wizard's height and 100 pixels wider than the wizard.
		setSize(m_Parent.getWidth()+100, m_Parent.getHeight());		

		m_DownloadMore.addActionListener(this);
		m_Stop.addActionListener(this);
		m_SaveAs.addActionListener(this);
		m_Close.addActionListener(this);
		
		// set up the help
		if (m_HelpBroker != null) {
			// The same help key is used for the Help button and for the help key on the root pane.
			m_HelpBroker.enableHelpOnButton(m_Help, Resource.getString("PDFD_PROGRESS_HELP"), null);
			m_HelpBroker.enableHelpKey(getRootPane(), Resource.getString("PDFD_PROGRESS_HELP"), null);
		}

		// Set the initial focus to the Stop button.
		setInitialFocusTo(m_Stop);
	}

    /**
    * When a button is clicked.
    * 
    * @param event button click event.
    **/	
	public void actionPerformed (ActionEvent event) {
		// Dispatches by comparing the event source with each button field.
		Object source = event.getSource();
		
		if (source == m_DownloadMore) {
			onDownloadMore();
		} else if (source == m_Stop) {
			onStop();
		} else if (source == m_SaveAs) {
			onSaveAs();
		} else if (source == m_Close) {
			// Close routes to abort, which closes the wizard as well as this dialog.
			abort();
		}
	}

	/** 
	* This method updates the progress of the selected drives from the given status
	* and refreshes the drive table and the counters on the event dispatch thread.
	* */
	void updateProgress(DriveFirmwareStatus statusObj, boolean showDone){
			// An empty or null status array leaves the counters at zero and makes no change to the
			// table or the labels.
			DriveDownloadDriveStatus[] driveStatus = statusObj.getDriveStatus();
			int i = 0;
			Vector done = new Vector();
			// Keyed by the string form of each selected drive's reference token, so each returned
			// status is found with one lookup. A duplicate token keeps the later drive, and
			// statuses with no matching drive are skipped.
			Hashtable metaIndex = new Hashtable();
			DriveTableDisplayedInfo driveInfo = null;
			Object[] arg = new Object[1];
		
			// Reset first so that the counts describe only this status snapshot and do not add up
			// across calls.
			m_StatusCounters.resetAll();

			if ((driveStatus == null) || (driveStatus.length == 0)) {
				Trace.println(51, "The progress returned contained no drive status information.");
			} // end if
			else {
				for (i = 0; i < m_SelectedDrives.size(); i++) {
					metaIndex.put(SamUtilities.getString(((DriveTableDisplayedInfo)m_SelectedDrives.elementAt(i)).getDriveRef().getRefToken()), m_SelectedDrives.elementAt(i));
				} // end for

				for (i = 0; i < driveStatus.length; i++) {
					driveInfo = (DriveTableDisplayedInfo) metaIndex.get(SamUtilities.getString(driveStatus[i].getDriveRef().getRefToken()));
					if (driveInfo != null) {
						// The progress value for the row comes from ParallelDriveDownloadUtil,
						// which is also handed the shared counters that the labels read afterward.
						driveInfo.setProgress(ParallelDriveDownloadUtil.getProgressForDriveStatus(driveStatus[i].getStatus().getValue(), driveStatus[i].getDriveRef(), m_StatusCounters));
						// When showDone is false, drives whose status is not-attempted are left
						// out of the table. When it is true, every matched drive is shown.
						if (!showDone) {
							if (driveStatus[i].getStatus().getValue() != DriveDownloadStatus.DRIVE_DL_STAT_NOT_ATTEMPTED) {
								done.add(driveInfo);
							}
						} else {
							done.add(driveInfo);
						}
					}	
				}

				// The field is replaced with a new Vector on each update rather than changed in
				// place. A save snapshot already taken is therefore not affected.
				m_DrivesForDisplay = done;

				// Table and label changes are queued here so that Swing components are touched
				// only on the event dispatch thread.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						m_DriveTableModel.setData(m_DrivesForDisplay);
						m_DriveStatusTable.setSortOnColumn(DriveProgressTableModel.PROGRESS_COLUMN, true);

						// For example, with 10 selected drives, 2 not attempted and 3 in progress,
						// 5 count as completed.
						m_CompletedDriveCount = m_SelectedDrives.size() - m_StatusCounters.getNotAttempted() - m_StatusCounters.getInProgress();
						// Integer arithmetic truncates the percentage. With 5 of 10 completed the
						// bar shows 50, and with 1 of 3 it shows 33.
						m_ProgressBar.setValue((m_CompletedDriveCount * 100) / m_SelectedDrives.size());
		
						arg[0] = Integer.toString(m_Scheduled);
						m_ScheduledText.setText(MessageFormat.format(Resource.getString("PDFD_PROGRESS_SCHEDULED_TEXT"), arg));

						arg[0] = Integer.toString(m_StatusCounters.getInProgress());
						m_InProgressText.setText(MessageFormat.format(Resource.getString("PDFD_PROGRESS_INPROGRESS_TEXT"), arg));

						arg[0] = Integer.toString(m_StatusCounters.getFailed());
						m_FailedText.setText(MessageFormat.format(Resource.getString("PDFD_PROGRESS_FAILED_TEXT"), arg));

						arg[0] = Integer.toString(m_StatusCounters.getFailedPartial());
						m_FailedPartialText.setText(MessageFormat.format(Resource.getString("PDFD_PROGRESS_FAILEDPARTIAL_TEXT"), arg));

						arg[0] = Integer.toString(m_StatusCounters.getFailedInvalidState());
						m_FailedInvalidStateText.setText(MessageFormat.format(Resource.getString("PDFD_PROGRESS_FAILEDINVALIDSTATE_TEXT"), arg));

						arg[0] = Integer.toString(m_StatusCounters.getNotAttempted());
						m_NotAttemptedText.setText(MessageFormat.format(Resource.getString("PDFD_PROGRESS_NOTATTEMPTED_TEXT"), arg));

						arg[0] = Integer.toString(m_StatusCounters.getSuccessful());
						m_SuccessfulText.setText(MessageFormat.format(Resource.getString("PDFD_PROGRESS_SUCCESSFUL_TEXT"), arg));
					}
				});

			} //end else
	}
	
	/**
	 * The order matters: the polling thread starts first, then Stop is enabled and the other
	 * buttons are disabled, so the dialog cannot be closed normally while a download is polled.
	 */
	void startToGetProgress(){
		m_GetProgressThread = new GetDriveDownloadProgressThread(this, m_Facade);

		m_GetProgressThread.start();
		enableStopButton(true);

		// Disable the Save, Download More and Close buttons at 
		// the same time we enable the Stop button
		enableButtons(false);
	}
		
	/**
	 * Force the dialog to close.
	 */
	void abort() {

		// Close this dialog.
		dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		
		// Close the parent wizard.
		m_Parent.close();
	}
	
	// There are 3 ways to close this dialog: 
	// - Stop, with the pop-up that tells you what it will do and asks you if you want to 
	//   do it 
	// - Download more, which does a close
	// - Close, which does a close

	protected void closeWindow(){
		// While any drive is in progress and the wizard has not recorded a stop, a close request
		// becomes the stop confirmation. Otherwise the dialog closes normally. The in-progress
		// count comes from the last update.
		if ((m_StatusCounters.getInProgress() > 0) && (!m_Parent.getWasStopped())) {
			Trace.println(45, "Parallel drive download canceled by user action.");
			onStop();
		} // end if
		else{
			super.closeWindow();				
		} //end else
	}

	/**
	 * Called by startToGetProgress and available to other classes in the package.
	 */
	void enableStopButton(boolean enableFlag) {
		m_Stop.setEnabled(enableFlag);
	}

	/**
	 * Enables/disables the buttons in the Progress Dialog
	 * 
	 * @param enableFlag
	 */
	void enableButtons(boolean enableFlag) {
        // Called with false when polling starts or a save begins, and with true from the save
        // worker's cleanup.
        m_SaveAs.setEnabled(enableFlag);
        m_DownloadMore.setEnabled(enableFlag);
        m_Close.setEnabled(enableFlag);
	}

	/**
	 * Looks like the download may be restarted.
	 */
    private void onDownloadMore() {

		// Close the progress dialog (i.e. the owner).
		dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		
    	// Refreshes the wizard's package selection panel so that another download can be chosen.
    	m_Parent.getSelectPackagePanel().refresh();
    }

	/**
	 * Looks like the download is to be stopped.
     */
    private void onStop() {
		
		// Query the user on whether or not the download is to be stopped.
		MessageBox msgBox = new MessageBox(this, Resource.getString("PDFD_STOPDOWNLOAD_WARNING_TITLE"),
				Resource.getString("PDFD_STOPDOWNLOAD_WARNING_MESSAGE"), 2, 8, 10);
				
		// DownloadProgressDialogClosure2 receives both this dialog and the message box, and
		// listens to the box's window events.
		msgBox.addWindowListener(new DownloadProgressDialogClosure2(this, msgBox));
		msgBox.setVisible(true);
	}
	
	/** 
	* When the Save button is clicked we will display a JFileChooser for the 
	* user to choose where to save the drive status log.
	* */
	private void onSaveAs(){
		// The extension and description both come from resources and feed the chooser's only added
		// file filter.
		String DEFAULT_EXTENASION = Resource.getString("PDFD_LOG_FILE_EXTENTION");
		String DEFAULT_DESCRIPTION = Resource.getString("PDFD_LOG_FILE_DESCRIPTION");
		Cursor oldCursor = getCursor();
		
		// Reads the file saved last time from the application preferences of the wizard's parent
		// window, which must implement PreferenceStoreProvider.
		File lastFile = (File)((PreferenceStoreProvider)m_Parent.getParentWindow()).getPreferenceStore().getApplicationPreference("zaltevo.v1153api1.sam.toolsbroker.DownloadProgressDialogSave_DIR");		

		// hourglass cursor
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		
		// The window listener receives this dialog, so it can reach the chooser fields once the
		// chooser window closes.
		m_PMChooser = new PMJFileChooser(this, new PMJWindowListener(this), lastFile, 28); 
		
		// the parts we use
		m_Chooser = m_PMChooser.getPMJFileChooser();

		m_PMChooser.setTitle(Resource.getString("PDFD_SAVE_LOG_FILE_CHOOSER_TITLE"));

		// Filter out all the file extensions except the log file extension and directories.
		m_LogFileFilter = new ExtensionFileFilter(DEFAULT_EXTENASION, DEFAULT_DESCRIPTION);
		m_Chooser.addChoosableFileFilter(m_LogFileFilter);

		// ONLY files may be selected.
		m_Chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		m_Chooser.setFileFilter(m_LogFileFilter);

		m_PMChooser.setVisible(true);

		// back to normal cursor
		setCursor(oldCursor);
	}

	static class PMJWindowListener extends WindowAdapter {

		private final DownloadProgressDialog dialog;

		PMJWindowListener(DownloadProgressDialog dialog) {
			this.dialog = dialog;
		}
		
		public void windowClosed(WindowEvent e){
			// A save starts only when a file was chosen and the chooser's response is not cancel;
			// any other close does nothing.
			if ((dialog.m_PMChooser.getFile() != null) && (((PMJFileChooser)e.getWindow()).getResponse() != PMJFileChooser.ID_CANCEL)) {
				// The current display list is copied into an array, so the worker writes a fixed
				// list even if a later update replaces m_DrivesForDisplay.
				DriveTableDisplayedInfo[] infoArray = new DriveTableDisplayedInfo[dialog.m_DrivesForDisplay.size()];

				dialog.m_DrivesForDisplay.copyInto(infoArray);

				SaveStatusWorkerThread t = new SaveStatusWorkerThread(dialog, dialog, 
																	  dialog.m_PMChooser.getFile(), 
																	  dialog.m_Chooser,
																	  dialog.m_LogFileFilter, 
																	  infoArray);
				t.start();

				// Remember the chosen file for the next save
				((PreferenceStoreProvider)dialog.m_Parent.getParentWindow()).getPreferenceStore().putApplicationPreference("zaltevo.v1153api1.sam.toolsbroker.DownloadProgressDialogSave_DIR", dialog.m_PMChooser.getFile());
			}
		}
	}

    /**
     * Background task that writes the saved status log. It disables the dialog's buttons while
     * writing and re-enables them in cleanup.
     */
    static class SaveStatusWorkerThread extends BackgroundTaskAdapter {
		private File m_TheFile;
		private JFileChooser m_Chooser;
		private ExtensionFileFilter m_LogFilter;
		private DriveTableDisplayedInfo[] m_StatusArray;
		private Window m_Parent;
		final DownloadProgressDialog dialog;

	    SaveStatusWorkerThread(DownloadProgressDialog dialog, Window owner, 
	                           File file, JFileChooser chooser, 
	                           ExtensionFileFilter filter,
	                           DriveTableDisplayedInfo[] statusArray) {
	        // The owner window and the dialog's facade go to BackgroundTaskAdapter.
	        super(owner, dialog.m_Facade);
	        this.dialog = dialog;
	        m_TheFile = file;
	        m_Chooser = chooser;
	        m_LogFilter = filter;
	        m_StatusArray = statusArray;
	        m_Parent = owner;
	    }
		
	    /** 
	    * Writes the status summary and the drive list to the chosen file.
	    * This runs on a separate thread, so interface updates are queued
	    * on the event dispatch thread.
	    */
	    public void performOp() throws Exception {
			FileWriter fileWriter = null;
	    	PrintWriter logWriter = null;
	        
	        // Buttons are turned off before writing so that another save or a close cannot start
	        // during the write.
	        dialog.enableButtons(false);
	        
	        try{
	        	fileWriter = new FileWriter(m_TheFile);
		        // With autoflush on, each println is flushed through to the file writer.
		        logWriter = new PrintWriter(fileWriter, true);
	        	// The summary uses the dialog's live counters, while the drive list uses the array
	        	// snapshot taken when the chooser closed.
	        	ParallelDriveDownloadUtil.printSummary(logWriter, dialog.m_StatusCounters);
	        	// The third argument is the flag that arrayHasWembleyTray computes from the
	        	// facade.
	        	ParallelDriveDownloadUtil.print(m_StatusArray, logWriter, ParallelDriveDownloadUtil.arrayHasWembleyTray(dialog.m_Facade));
	        	fileWriter.close();
	        } catch(IOException e){
	        	// A write failure queues DownloadProgressDialogClosure3 on the event dispatch
	        	// thread instead of propagating from performOp.
	        	SwingUtilities.invokeLater(new DownloadProgressDialogClosure3(this));
	        }
	    }
	
	    /** 
	    * Nothing to do when the password dialog is cancelled.
	    */
	    public void passwordCancel() {
	    }
	
	    /** 
	    * Re-enables the buttons once the save has finished.
	    */
	    public void cleanup() {
	    	// Turns Save As, Download More and Close back on after the save.
	    	dialog.enableButtons(true);
	    }
	}
}
