package zaltevo.v0912api01.sam.toolsbroker;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.PreferenceStoreProvider;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api01.sam.util.DriveDownloadStatusCounters;
import zaltevo.v0912api01.sam.util.ParallelDriveDownloadUtil;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.shared.ExtensionFileFilter;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.PMJFileChooser;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.SortEnabledJTable;
import zaltevo.v0912api01.shared.SortEnabledTableModel;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.shared.WorkaroundJLabel;
import zaltevo.v0912api01.symbol.DriveDownloadDriveStatus;
import zaltevo.v0912api01.symbol.DriveFirmwareStatus;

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
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/*
 * A dialog displaying the progress of a parallel download.
 */
public class DownloadProgressDialog extends ParentModalDialog implements ActionListener {
	// The parent window.
	ParallelDriveDownloadWizard m_Parent;
	// The storage array facade.
	StorageArrayFacade m_Facade;

	// The help broker.
	private HelpBroker m_HelpBroker;
	// The list of drives selected for download.
	private Vector m_SelectedDrives;

	// The label of the table.
	private WorkaroundJLabel m_DriveStatusTableTitle = new WorkaroundJLabel();
	// The table of selected drives.
	private SortEnabledJTable m_DriveStatusTable;

	// The panel to display various status.
	private JPanel m_ProgressPanel = new JPanel();

	// The progress bar.
	private JProgressBar m_ProgressBar = new JProgressBar();

	// The text part of the status panel.
	private TextAreaNoFocus m_ScheduledText = new TextAreaNoFocus();
	// The drive is curretly in progress.
	private TextAreaNoFocus m_InProgressText = new TextAreaNoFocus();
	// The drive failed.
	private TextAreaNoFocus m_FailedText = new TextAreaNoFocus();
	// The drive failed after the data is partially transferred.
	private TextAreaNoFocus m_FailedPartialText = new TextAreaNoFocus();
	// The drive failed due to invalid state for download.
	private TextAreaNoFocus m_FailedInvalidStateText = new TextAreaNoFocus();
	// The drive was not attempted due to cancellation of the download.
	private TextAreaNoFocus m_NotAttemptedText = new TextAreaNoFocus();
	// The drive was completed successfully.
	private TextAreaNoFocus m_SuccessfulText = new TextAreaNoFocus();

	// For the purpose of progress bar.
	private int m_CompletedDriveCount = 0;

	// The table model for the table that displays drives.
	private SortEnabledTableModel m_DriveTableModel;

	// The "Download More" button.
	private JButton m_DownloadMore = new JButton(Resource.getString("PDFD_PROGRESS_DOWNLOADMORE_BUTTON_TEXT"));

	// The "Stop" button.
	private JButton m_Stop = new JButton(Resource.getString("PDFD_PROGRESS_STOP_BUTTON_TEXT"));

	// The "Save As" button.
	private JButton m_SaveAs = new JButton(Resource.getString("PDFD_PROGRESS_SAVEAS_BUTTON_TEXT"));

	// The "Close" button.
	private JButton m_Close = new JButton(Resource.getString("PDFD_PROGRESS_CLOSE_BUTTON_TEXT"));

	// The "Help" button.
	private JButton m_Help = new JButton(Resource.getString("PDFD_PROGRESS_HELP_BUTTON_TEXT"));

	// The counters for the number of drives in different status.
	private DriveDownloadStatusCounters m_StatusCounters = new DriveDownloadStatusCounters();

	// The number of drives that are scheduled to be downloaded.
	private int m_Scheduled = 0;

	// A worker thread to get download progress.
	GetDriveDownloadProgressThread m_GetProgressThread;

	// A thread stopping the drive download.
	StopDriveDownloadTaskAdapter m_StopTask;

	// The refreshed drive list.
	private Vector m_DrivesForDisplay;

	// For choosing the status file.
	private PMJFileChooser m_PMChooser;
	private JFileChooser m_Chooser;
	private ExtensionFileFilter m_LogFileFilter;
	
	/*
	 * Constructs the dialog to displays the drive firmware download progress.
	 */
	public DownloadProgressDialog(ParallelDriveDownloadWizard parent, StorageArrayFacade facade, Vector driveList, HelpBroker helpBroker) {
		super(parent);

		JPanel progressTextPanel = null;

		progressTextPanel = new JPanel(new GridLayout(1, 7));

		Object args[] = new Object[1];

		m_Parent = parent;
		m_Facade = facade;

		//Title
		setTitle(Resource.getString("PDFD_PROGRESS_TITLE"));

		m_SelectedDrives = driveList;
		m_HelpBroker = helpBroker;

		getContentPane().setLayout(new BorderLayout());

		JPanel contentPanel = new JPanel();
		contentPanel.setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(new Insets(12, 12, 12, 12)));

		JPanel tablePanel = new JPanel();
		tablePanel.setLayout(new BorderLayout());

		m_DriveStatusTableTitle.setText(Resource.getString("PDFD_PROGRESS_DRIVE_TABLE_TITLE"));
		m_DriveStatusTableTitle.setDisplayedMnemonic(Resource.getChar("PDFD_PROGRESS_DRIVE_TABLE_TITLE_MNEMONIC"));
		m_DriveStatusTableTitle.setBackground(m_Parent.getBackground());
		tablePanel.add(m_DriveStatusTableTitle, BorderLayout.NORTH);

		// create the table model and the table
		m_DriveTableModel = new DriveProgressTableModel(this);
		m_DriveStatusTable = new SortEnabledJTable(m_DriveTableModel);
		m_DriveStatusTable.setShowGrid(false);
		m_DriveStatusTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		m_DriveStatusTable.setCellSelectionEnabled(false);
		m_DriveStatusTable.setRowSelectionAllowed(true);
		m_DriveStatusTable.setBackground(m_Parent.getBackground());
		m_DriveStatusTable.setVisible(true);
		m_DriveStatusTable.setAutoCreateColumnsFromModel(false);
		m_DriveStatusTableTitle.setLabelFor(m_DriveStatusTable);

		tablePanel.add(new JScrollPane(m_DriveStatusTable), BorderLayout.CENTER);

		contentPanel.add(tablePanel, BorderLayout.CENTER);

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

		m_Scheduled = m_SelectedDrives.size();

		args[0] = "";
		m_ScheduledText.setText( MessageFormat.format(Resource.getString("PDFD_PROGRESS_SCHEDULED_TEXT"), args) );
		m_InProgressText.setText( MessageFormat.format(Resource.getString("PDFD_PROGRESS_INPROGRESS_TEXT"), args) );
		m_FailedText.setText( MessageFormat.format(Resource.getString("PDFD_PROGRESS_FAILED_TEXT"), args) );
		m_FailedPartialText.setText( MessageFormat.format(Resource.getString("PDFD_PROGRESS_FAILEDPARTIAL_TEXT"), args) );
		m_FailedInvalidStateText.setText( MessageFormat.format(Resource.getString("PDFD_PROGRESS_FAILEDINVALIDSTATE_TEXT"), args) );
		m_NotAttemptedText.setText( MessageFormat.format(Resource.getString("PDFD_PROGRESS_NOTATTEMPTED_TEXT"), args) );
		m_SuccessfulText.setText( MessageFormat.format(Resource.getString("PDFD_PROGRESS_SUCCESSFUL_TEXT"), args) );

		progressTextPanel.add(m_ScheduledText);
		progressTextPanel.add(m_InProgressText);
		progressTextPanel.add(m_FailedPartialText);
		progressTextPanel.add(m_FailedInvalidStateText);
		progressTextPanel.add(m_FailedText);
		progressTextPanel.add(m_NotAttemptedText);
		progressTextPanel.add(m_SuccessfulText);
		m_ProgressPanel.add(progressTextPanel);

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
		m_Help.setEnabled(true);

		JPanel southPanel = new JPanel();
		southPanel.setLayout(new BoxLayout(southPanel, BoxLayout.Y_AXIS));

		southPanel.add(Box.createVerticalStrut(20));
		southPanel.add(m_ProgressPanel);
		southPanel.add(Box.createVerticalStrut(20));
		southPanel.add(buttonPanel);

		contentPanel.add(southPanel, BorderLayout.SOUTH);

		getContentPane().add(contentPanel, BorderLayout.CENTER);

		setSize(m_Parent.getWidth() + 100, m_Parent.getHeight());

		// add listeners
		m_DownloadMore.addActionListener(this);
		m_Stop.addActionListener(this);
		m_SaveAs.addActionListener(this);
		m_Close.addActionListener(this);

		// set up help
		if (m_HelpBroker != null) {
			m_HelpBroker.enableHelpOnButton(m_Help, Resource.getString("PDFD_PROGRESS_HELP"), null);
			m_HelpBroker.enableHelpKey(getRootPane(), Resource.getString("PDFD_PROGRESS_HELP"), null);
		}

		setInitialFocusTo(m_Stop);
	}

	/*
	 * Handles actions. The "Download More" button will close this dialog and move up to the select package page of the download wizard.
	 * The "Stop" button asks whether to stop the current downloads.  The "Save As" button will open a file
	 * browsing dialog and gather drive status information into a file.  The "Close" button will close this dialog and the wizard.
	 */
	public void actionPerformed(ActionEvent event) {
		Object o = event.getSource();

		if(o == m_DownloadMore) {
			onDownloadMore();
		}
		else if(o == m_Stop) {
			onStop();
		}
		else if(o == m_SaveAs) {
			onSaveAs();
		}
		else if(o == m_Close){
			abort();
		}
	}

	/*
	 * Updates the download progress. The UI is updated on the event dispatching thread.
	 *
	 * @param status  The firmware status of the drives.
	 * @param displayAll  Whether drives in status 4 are displayed too.
	 */
	void updateProgress(DriveFirmwareStatus status, boolean displayAll) {
		DriveDownloadDriveStatus[] driveStatusArray = status.getDriveStatus();
		Vector criticalVector = new Vector();
		Hashtable ht = new Hashtable();

		Object[] args = new Object[1];

		// reset all counters first
		m_StatusCounters.resetAll();

		if(driveStatusArray == null || driveStatusArray.length == 0) {
			Trace.println(51, "The progress returned contained no drive status information.");
			return;
		}

		// map the drive ref tokens to the selected drives
		for(int i=0; i<m_SelectedDrives.size(); i++) {
			ht.put(SamUtilities.getString(((DriveTableDisplayedInfo)m_SelectedDrives.elementAt(i)).getDriveRef().getRefToken()),
				m_SelectedDrives.elementAt(i));
		}

		for(int i=0; i<driveStatusArray.length; i++) {
			DriveTableDisplayedInfo dtdi =
				(DriveTableDisplayedInfo)ht.get(SamUtilities.getString(
					driveStatusArray[i].getDriveRef().getRefToken()));

			// update the progress
			if(dtdi != null) {
				dtdi.setProgress(
					ParallelDriveDownloadUtil.getProgressForDriveStatus(
						driveStatusArray[i].getStatus().getValue(),
						driveStatusArray[i].getDriveRef(),
						m_StatusCounters));
			
				if(!displayAll) {
					// only add drives not in status 4
					if((driveStatusArray[i].getStatus().getValue() != 4)) {
						criticalVector.add(dtdi);
					}
				}
				else {
					// we are to display EVERYTHING
					criticalVector.add(dtdi);
				}
			}
		}
		m_DrivesForDisplay = criticalVector;

		// update the UI on the event dispatching thread
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// update the table data
				m_DriveTableModel.setData(m_DrivesForDisplay.toArray());
				m_DriveStatusTable.setSortOnColumn(8, true);

				// update the progress bar
				m_CompletedDriveCount =
					m_SelectedDrives.size() -
					m_StatusCounters.getNotAttempted() -
					m_StatusCounters.getInProgress();

				m_ProgressBar.setValue(m_CompletedDriveCount * 100 / m_SelectedDrives.size());

					args[0] = Integer.toString(m_Scheduled);
					m_ScheduledText.setText( MessageFormat.format(Resource.getString("PDFD_PROGRESS_SCHEDULED_TEXT"), args) );
					args[0] = Integer.toString(m_StatusCounters.getInProgress());
					m_InProgressText.setText( MessageFormat.format(Resource.getString("PDFD_PROGRESS_INPROGRESS_TEXT"), args) );
					args[0] = Integer.toString(m_StatusCounters.getFailed());
					m_FailedText.setText( MessageFormat.format(Resource.getString("PDFD_PROGRESS_FAILED_TEXT"), args) );
					args[0] = Integer.toString(m_StatusCounters.getFailedPartial());
					m_FailedPartialText.setText( MessageFormat.format(Resource.getString("PDFD_PROGRESS_FAILEDPARTIAL_TEXT"), args) );
					args[0] = Integer.toString(m_StatusCounters.getFailedInvalidState());
					m_FailedInvalidStateText.setText( MessageFormat.format(Resource.getString("PDFD_PROGRESS_FAILEDINVALIDSTATE_TEXT"), args) );
					args[0] = Integer.toString(m_StatusCounters.getNotAttempted());
					m_NotAttemptedText.setText( MessageFormat.format(Resource.getString("PDFD_PROGRESS_NOTATTEMPTED_TEXT"), args) );
					args[0] = Integer.toString(m_StatusCounters.getSuccessful());
					m_SuccessfulText.setText( MessageFormat.format(Resource.getString("PDFD_PROGRESS_SUCCESSFUL_TEXT"), args) );
			}
		});
	}

	void startToGetProgress() {
		// create the read progress thread and start it
		m_GetProgressThread = new GetDriveDownloadProgressThread(this, m_Facade);
		m_GetProgressThread.start();

		enableStopButton(true);
		enableButtons(false);
	}

	void abort() {
		dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));

		// close the entire wizard
		m_Parent.close();
	}

	protected void closeWindow() {
		if(m_StatusCounters.getInProgress() > 0 && m_Parent.getWasStopped() == false) {
			// let user know that the download is being stopped
			Trace.println(45, "Parallel drive download canceled by user action.");
			onStop();
		}
		else {
			// otherwise close the window
			super.closeWindow();
		}
	}

	void enableStopButton(boolean flag) {
		m_Stop.setEnabled(flag);
	}

	void enableButtons(boolean flag) {
		m_SaveAs.setEnabled(flag);
		m_DownloadMore.setEnabled(flag);
		m_Close.setEnabled(flag);
	}

	private void onDownloadMore() {
		dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));

		// inform the select package panel to refresh its content
		m_Parent.getSelectPackagePanel().refresh();
	}

	private void onStop() {
		MessageBox stopDownloadMsg =
			new MessageBox(
				this,
				Resource.getString("PDFD_STOPDOWNLOAD_WARNING_TITLE"),
				Resource.getString("PDFD_STOPDOWNLOAD_WARNING_MESSAGE"),
				2,
				8,
				10);
		stopDownloadMsg.addWindowListener(new DownloadProgressDialogClosure2(this, stopDownloadMsg));

		stopDownloadMsg.setVisible(true);
	}

	private void onSaveAs() {
		// get strings needed to create file chooser
		String m_ExtString = Resource.getString("PDFD_LOG_FILE_EXTENTION");
		String m_DescString = Resource.getString("PDFD_LOG_FILE_DESCRIPTION");

		// remember the cursor so it can be restored
		Cursor storedCursor = getCursor();

		// get last visited directory preference
		File lastDir = (File)((zaltevo.v0912api01.sam.PreferenceStoreProvider)m_Parent.getParentWindow()).getPreferenceStore().getApplicationPreference("zaltevo.v0912api01.sam.toolsbroker.DownloadProgressDialogSave_DIR");

		// set the cursor so the user knows something is going on
		setCursor(new Cursor(Cursor.WAIT_CURSOR));

		m_PMChooser = new PMJFileChooser(this, new PMJWindowListener(this), lastDir, 28);
		m_Chooser = m_PMChooser.getPMJFileChooser();

		m_PMChooser.setTitle(Resource.getString("PDFD_SAVE_LOG_FILE_CHOOSER_TITLE"));
		
		// filter on the log file extension
		m_LogFileFilter = new ExtensionFileFilter(m_ExtString, m_DescString);
		m_Chooser.addChoosableFileFilter(m_LogFileFilter);
		
		m_Chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		m_Chooser.setFileFilter(m_LogFileFilter);

		m_PMChooser.setVisible(true);

		// restore the cursor
		setCursor(storedCursor);
	}

	static class PMJWindowListener extends WindowAdapter {
		private final DownloadProgressDialog owner;

		PMJWindowListener(DownloadProgressDialog owner){
			this.owner = owner;
		}

		public void windowClosed(WindowEvent e){
			if (owner.m_PMChooser.getFile () != null && ((PMJFileChooser) e.getWindow()).getResponse() != 16){
				// start the worker thread
				DriveTableDisplayedInfo[] dtdi = new DriveTableDisplayedInfo[owner.m_DrivesForDisplay.size()];
				owner.m_DrivesForDisplay.copyInto(dtdi);

				new SaveStatusWorkerThread(owner, owner, owner.m_PMChooser.getFile(), owner.m_Chooser, owner.m_LogFileFilter, dtdi).start();
					
				// store this as the last visited directory preference
				((zaltevo.v0912api01.sam.PreferenceStoreProvider)owner.m_Parent.getParentWindow()).getPreferenceStore().putApplicationPreference("zaltevo.v0912api01.sam.toolsbroker.DownloadProgressDialogSave_DIR", owner.m_PMChooser.getFile());
			} 
		}
	}

	static class SaveStatusWorkerThread extends BackgroundTaskAdapter {
		private File m_TheFile;
		private JFileChooser m_Chooser;
		private ExtensionFileFilter m_LogFilter;
		private DriveTableDisplayedInfo[] m_StatusArray;
		private Window m_Parent;
		final DownloadProgressDialog owner;

		SaveStatusWorkerThread(
			DownloadProgressDialog owner,
			Window parent,
			File theFile,
			JFileChooser chooser,
			ExtensionFileFilter logFilter,
			DriveTableDisplayedInfo[] statusArray)
		{
			super(parent, owner.m_Facade);

			this.owner = owner;

			m_TheFile = theFile;
			m_Chooser = chooser;
			m_LogFilter = logFilter;
			m_StatusArray = statusArray;
			m_Parent = parent;
		}

		public void performOp() throws Exception {
			owner.enableButtons(false);

			try  {
				FileWriter fw = new FileWriter(m_TheFile);
				PrintWriter pw = new PrintWriter(fw, true);
				ParallelDriveDownloadUtil.printSummary(pw, owner.m_StatusCounters);
				ParallelDriveDownloadUtil.print(m_StatusArray, pw);
				fw.close();
			}
			catch (IOException ioe) {
				SwingUtilities.invokeLater(new DownloadProgressDialogClosure3(this));
			}
		}

		public void passwordCancel() {
		}
	
		public void cleanup() {
			owner.enableButtons(true);
		}
	}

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

		public String[] m_ColumnHeadings;
		private final DownloadProgressDialog owner;
	
		/**
		 * Constructor.
		 */
		public DriveProgressTableModel(DownloadProgressDialog owner) {
			this.owner = owner;
			m_ColumnHeadings = null;
	
			setHeadings();
		}
	
		/**
		 * This method sets the table column headings.
		 */
		public void setHeadings() {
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
		 * This method returns the name of the column corresponding to the column passed into the method.
		 * @param col  A column of the table
		 */
		public String getColumnName(int col) {
			String retVal = "";
	
			if (col >= 0 && col < m_ColumnHeadings.length) {
				retVal = m_ColumnHeadings[col];
			}
	
			return retVal;
		}
	
		/**
		 * This method returns the count of the number of columns in the table.
		 */
		public int getColumnCount() {
			return NUM_COLUMNS;
		}
	
		/**
		 * Gets the information for a given row and column.
		 *
		 * @param o      the DriveTableDisplayedInfo object
		 * @param col    the column to which the row belongs
		 *
		 * @return the table data in the appropriate form for display in the table
		 */
		protected Object getColumnAt(Object o, int col) {
			Object retVal = new Object();
	
			switch (col) {
				case VENDOR_COLUMN: {
					retVal = ((DriveTableDisplayedInfo)o).getVendor();
					break;
				}
				case PRODUCT_ID_COLUMN: {
					retVal = ((DriveTableDisplayedInfo)o).getProductID();
					break;
				}
				case TRAY_COLUMN: {
					retVal = ((DriveTableDisplayedInfo)o).getTray();
					break;
				}
				case SLOT_COLUMN: {
					retVal = ((DriveTableDisplayedInfo)o).getSlot();
					break;
				}
				case TYPE_COLUMN: {
					retVal = ((DriveTableDisplayedInfo)o).getType();
					break;
				}
				case PROPOSED_FW_COLUMN: {
					retVal = ((DriveTableDisplayedInfo)o).getProposedFW();
					break;
				}
				case VOLUME_GRP_COLUMN: {
					retVal = ((DriveTableDisplayedInfo)o).getVolumeGroup();
					break;
				}
				case STATUS_COLUMN: {
					retVal = ((DriveTableDisplayedInfo)o).getStatus();
					break;
				}
				case PROGRESS_COLUMN: {
					retVal = ((DriveTableDisplayedInfo)o).getProgress();
					break;
				}
				default: {
					retVal = "";
				}
			}
	
			return retVal;
		}
	}
}
