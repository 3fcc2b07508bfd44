package zaltevo.v1110api36.sam.advanced;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.util.BackgroundTaskAdapter;
import zaltevo.v1110api36.sam.util.SamUtilities;
import zaltevo.v1110api36.shared.BusyWindow;
import zaltevo.v1110api36.shared.ExtensionFileFilter;
import zaltevo.v1110api36.shared.MessageBox;
import zaltevo.v1110api36.shared.PMJFileChooser;
import zaltevo.v1110api36.shared.ParentModalDialog;
import zaltevo.v1110api36.shared.SortEnabledJTable;
import zaltevo.v1110api36.shared.SortEnabledTableModel;
import zaltevo.v1110api36.shared.TextAreaNoFocus;
import zaltevo.v1110api36.shared.WorkaroundJLabel;
import zaltevo.v1110api36.symbol.DriveDownloadDriveStatus;
import zaltevo.v1110api36.symbol.DriveFirmwareStatus;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridLayout;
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
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

public class DownloadProgressDialog extends ParentModalDialog implements ActionListener
{


	/**
	* Constructor which takes the parent, the facade for communication with the SAM JAL, 
	* a vector which contains the selected drives, the help HelpBroker for enabling the 
	* help button
	**/
   public DownloadProgressDialog(ParallelDriveDownloadWizard parent,
								 StorageArrayFacade facade,
								 Vector selectedDrives,
								 HelpBroker helpBroker)
   {

		super(parent);

		JPanel wholePanel = null;
		JScrollPane scrollPane = null;
		JPanel buttonPanel = null;
		JPanel centerPanel = null;
		JPanel southPanel = null;
		JPanel summaryTextPanel = new JPanel(new GridLayout(1,7));
		m_Parent = parent;
		m_Facade = facade;
		m_HasWembleyTrayInArray = ParallelDriveDownloadUtil.arrayHasWembleyTray(m_Facade);
		
		m_HasWembleySasTrayInArray = ParallelDriveDownloadUtil.arrayHasWembleySasTray(m_Facade);
		if ((m_HasWembleyTrayInArray) && (!m_HasWembleySasTrayInArray)){
		setTitle(Resource.getString("PDFD_WEMBLEY_PROGRESS_TITLE"));
		}else{
			setTitle(Resource.getString("PDFD_PROGRESS_TITLE"));
		}
		m_SelectedDrives = selectedDrives;
		m_HelpBroker = helpBroker;
		getContentPane().setLayout(new java.awt.BorderLayout());

		wholePanel = new JPanel();
		wholePanel.setLayout(new java.awt.BorderLayout());
		wholePanel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(12, 12, 12, 12)));


		// First the title for the scroll list
		centerPanel = new JPanel();
		centerPanel.setLayout(new BorderLayout());
		
		if ((m_HasWembleyTrayInArray) && (!m_HasWembleySasTrayInArray)){
		m_DriveStatusTableTitle.setText(Resource.getString("PDFD_WEMBLEY_PROGRESS_DRIVE_TABLE_TITLE"));
		}else{
			m_DriveStatusTableTitle.setText(Resource.getString("PDFD_PROGRESS_DRIVE_TABLE_TITLE"));
		}
		m_DriveStatusTableTitle.setDisplayedMnemonic(Resource.getChar("PDFD_PROGRESS_DRIVE_TABLE_TITLE_MNEMONIC"));
		
		m_DriveStatusTableTitle.setBackground(parent.getBackground());
		centerPanel.add(m_DriveStatusTableTitle, BorderLayout.NORTH);


		//Set up the table/model.
		m_DriveTableModel = new DriveProgressTableModel();
		m_DriveStatusTable = new SortEnabledJTable(m_DriveTableModel);
		m_DriveStatusTable.setShowGrid(false);
		m_DriveStatusTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		m_DriveStatusTable.setCellSelectionEnabled(false);
		m_DriveStatusTable.setRowSelectionAllowed(true);
		m_DriveStatusTable.setBackground(parent.getBackground());
		m_DriveStatusTable.setVisible(true);

		// limit what is easily changed by the user
		m_DriveStatusTable.setAutoCreateColumnsFromModel(false);
		
		if (m_HasWembleyTrayInArray == false) {
			m_DriveStatusTable.removeColumn(m_DriveStatusTable.getColumnModel().getColumn(DrawerColumnCount));		
		}
		
		m_DriveStatusTableTitle.setLabelFor(m_DriveStatusTable);

		// Now the JScrollPane that the table is in.
		scrollPane  = new JScrollPane(m_DriveStatusTable);

		centerPanel.add(scrollPane, BorderLayout.CENTER);
		wholePanel.add(centerPanel, BorderLayout.CENTER);


		// Progress section
		m_ProgressPanel.setLayout(new BoxLayout(m_ProgressPanel, BoxLayout.Y_AXIS));
		m_ProgressPanel.setBorder(new TitledBorder(Resource.getString("PDFD_PROGRESS_PROGRESS_BAR_BORDER")));

		m_ProgressPanel.add(Box.createVerticalStrut(10));

		// progress bar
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
		m_ScheduledText.setText(MessageFormat.format(Resource.getString("PDFD_PROGRESS_SCHEDULED_TEXT"), ""));
		m_InProgressText.setText(MessageFormat.format(Resource.getString("PDFD_PROGRESS_INPROGRESS_TEXT"), ""));
		m_FailedText.setText(MessageFormat.format(Resource.getString("PDFD_PROGRESS_FAILED_TEXT"), ""));
		m_FailedPartialText.setText(MessageFormat.format(Resource.getString("PDFD_PROGRESS_FAILEDPARTIAL_TEXT"), ""));
		m_FailedInvalidStateText.setText(MessageFormat.format(Resource.getString("PDFD_PROGRESS_FAILEDINVALIDSTATE_TEXT"), ""));
		m_NotAttemptedText.setText(MessageFormat.format(Resource.getString("PDFD_PROGRESS_NOTATTEMPTED_TEXT"), ""));
		m_SuccessfulText.setText(MessageFormat.format(Resource.getString("PDFD_PROGRESS_SUCCESSFUL_TEXT"), ""));

		summaryTextPanel.add(m_ScheduledText);
		summaryTextPanel.add(m_InProgressText);
		summaryTextPanel.add(m_FailedPartialText);
		summaryTextPanel.add(m_FailedInvalidStateText);
		summaryTextPanel.add(m_FailedText);
		summaryTextPanel.add(m_NotAttemptedText);
		summaryTextPanel.add(m_SuccessfulText);



		m_ProgressPanel.add(summaryTextPanel);
		m_ProgressPanel.add(Box.createVerticalStrut(10));


		// setup the panel with the buttons along the bottom of the dialog

		buttonPanel = new JPanel();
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
		
		southPanel = new JPanel();
		southPanel.setLayout(new BoxLayout(southPanel, BoxLayout.Y_AXIS));
		southPanel.add(Box.createVerticalStrut(20));
		southPanel.add(m_ProgressPanel);
		southPanel.add(Box.createVerticalStrut(20));
		southPanel.add(buttonPanel);

		wholePanel.add(southPanel, BorderLayout.SOUTH);
		getContentPane().add(wholePanel,BorderLayout.CENTER);


		// Keep the dialog fairly large when it opens up.
		setSize(m_Parent.getWidth() + 100, m_Parent.getHeight());
	// tell the buttons to listen for actions on them

		m_DownloadMore.addActionListener(this);
		m_Stop.addActionListener(this);
		m_SaveAs.addActionListener(this);
		m_Close.addActionListener(this);

        // attach the help broker (if it is valid) to the help button
        if (m_HelpBroker != null) {
            m_HelpBroker.enableHelpOnButton(m_Help, "df_download_wiz_progress", null);
            m_HelpBroker.enableHelpKey(this.getRootPane(), "df_download_wiz_progress", null);
        }
		setInitialFocusTo(m_Stop);
	}


	/**
	* This method closes the busy window
	*/
	  public void closeBusyWindow()
   	  {
		if (m_BusyWindow != null)
		{
			m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,(WindowEvent.WINDOW_CLOSING)));
		}
   	  }

	/**
	* This method creates and shows the busy window
	*/
   public void showBusyWindow()
   {
	   m_BusyWindow = new BusyWindow(this);
	   if ((m_BusyWindow != null) && (!m_BusyWindow.isVisible()))
	   {
		   m_BusyWindow.setVisible(true);
	   }
   }

	/**
	 * Implement the ActionListener Interface
	 * @param event  The event thrown
	 */
	 public void actionPerformed(ActionEvent event)
	 {
		 Object object = event.getSource();
		 if (object == m_DownloadMore)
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
			 abort();
		 }
	 }


	/**
	 * This method updates all the data displayed in the dialog.
	 * 
	 * @param downloadStatus the progress object that contains the message
	 *        about the current status the download is in. 
	 *	     
	 */
	 void updateProgress(DriveFirmwareStatus downloadStatus)
	 {
	 
		DriveDownloadDriveStatus[] driveDownloadDriveStatus = downloadStatus.getDriveStatus();
		int i                                               = 0;
		Vector drivesForDisplay                     = new Vector(); // Vector of type DriveTableDisplayedInfo
		
		/*
		Store the selected drives in a hashtable keyed by drive ref so that
		the data of each drive like vendor ID, product ID etc can be found
		from the drive ref of a status entry.
		*/
		Hashtable selectedDrivesHashtable                   = new Hashtable();
		DriveTableDisplayedInfo currentDriveTableDisplayedInfo     = null;	

		m_StatusCounters.resetAll();
		// if the progress returned is null of there is no number of drives then there is no real information
		// to display.  Therefore, simply break from the routine without modifying what is there
		if ( (driveDownloadDriveStatus == null) || (driveDownloadDriveStatus.length == 0) )
		{
		   Trace.println(51, "The progress returned contained no drive status information.");
		}
		else    // if there is progress data start to massage it
		{
			/*
			The key of the hashtable is the string form of the
			drive ref token, the value the DriveTableDisplayedInfo
			of the selected drive.
			*/
			for (i = 0; i < m_SelectedDrives.size(); i++)
			{
				selectedDrivesHashtable.put (SamUtilities.getString(((DriveTableDisplayedInfo)(m_SelectedDrives.elementAt(i))).getDriveRef().getRefToken()),
											(m_SelectedDrives.elementAt(i)));
			}
				
			for (i = 0; i < driveDownloadDriveStatus.length; i++)
			{
				/*
				The drive ref of "driveDownloadDriveStatus" is used as key to get
				a match in the selectedDrivesHashtable and get DriveTableDisplayedInfo.
				*/
				currentDriveTableDisplayedInfo = ((DriveTableDisplayedInfo)(selectedDrivesHashtable.get(
																	SamUtilities.getString(driveDownloadDriveStatus[i].getDriveRef().getRefToken()))));

				if (currentDriveTableDisplayedInfo != null)
				{
					currentDriveTableDisplayedInfo.setProgress(ParallelDriveDownloadUtil.
																getProgressForDriveStatus(driveDownloadDriveStatus[i].getStatus().getValue(), 
																							  driveDownloadDriveStatus[i].getDriveRef(), 
																							  m_StatusCounters));
					drivesForDisplay.add(currentDriveTableDisplayedInfo);
				}
			}			
			m_DrivesForDisplay = drivesForDisplay;
			
	 	    SwingUtilities.invokeLater(new Runnable() 
   				 {
	   				 public void run() 
	   				 {
		   				 DownloadProgressDialog.this.m_DriveTableModel.setData(Arrays.asList(m_DrivesForDisplay.toArray()));
					
						m_DriveStatusTable.setSortColumns(new Object[] {m_DriveTableModel.getColumnName(m_DriveStatusTable.convertColumnIndexToView(ProgressColumn))}, new boolean[] {true});

						m_CompletedDriveCount = m_SelectedDrives.size() - m_StatusCounters.getNotAttempted() - m_StatusCounters.getInProgress();
						m_ProgressBar.setValue((m_CompletedDriveCount * 100) / m_SelectedDrives.size());

					

						m_ScheduledText.setText(MessageFormat.format(Resource.getString("PDFD_PROGRESS_SCHEDULED_TEXT"), m_Scheduled));
						m_InProgressText.setText(MessageFormat.format(Resource.getString("PDFD_PROGRESS_INPROGRESS_TEXT"), m_StatusCounters.getInProgress()));
						m_FailedText.setText(MessageFormat.format(Resource.getString("PDFD_PROGRESS_FAILED_TEXT"), m_StatusCounters.getFailed()));
						m_FailedPartialText.setText(MessageFormat.format(Resource.getString("PDFD_PROGRESS_FAILEDPARTIAL_TEXT"), m_StatusCounters.getFailedPartial()));
						m_FailedInvalidStateText.setText(MessageFormat.format(Resource.getString("PDFD_PROGRESS_FAILEDINVALIDSTATE_TEXT"), m_StatusCounters.getFailedInvalidState()));
						m_NotAttemptedText.setText(MessageFormat.format(Resource.getString("PDFD_PROGRESS_NOTATTEMPTED_TEXT"), m_StatusCounters.getNotAttempted()));
						m_SuccessfulText.setText(MessageFormat.format(Resource.getString("PDFD_PROGRESS_SUCCESSFUL_TEXT"), m_StatusCounters.getSuccessful()));
					}
				});			
		}
	 }



	/**
	 * This method is used to start the thread which will continually
	 * get the status back from SyMbol.
	 */
	 void startToGetProgress()
	 {
		 // start the thread that will keep asking for the download progress
		 m_GetProgressThread = new GetDriveDownloadProgressThread(this, m_Facade);
		 m_GetProgressThread.start();
	 }



	/**
	 * The users clicked the close button, dispose the dialog
	 */
	void abort()
	{
		dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		m_Parent.close();
	}
	
	protected void closeWindow()
	{
		if ((m_StatusCounters.getInProgress() > 0) && (!m_Parent.getWasStopped()))
		{
			Trace.println(45, "Parallel drive download canceled by user action.");
			onStop();
		}
		else
		{
			super.closeWindow();
		}
	}

	/**
	* Enables or disables the stop button
	*/
	void enableStopButton(boolean toBeEnabled)
	{
		m_Stop.setEnabled(toBeEnabled);
	}

	/**
	* Disables or Enables the buttons in the panel
	* based upon the input parameter
	* 
	**/
	void enableButtons(boolean enable)
	{
		m_SaveAs.setEnabled(enable);
		m_DownloadMore.setEnabled(enable);
		m_Close.setEnabled(enable);
	}



   /**
	* User clicked on the DownloadMore button, close this dialog
	* and reposition to the SelectPackagePanel
	*/
	private void onDownloadMore()
	{
		dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		m_Parent.getSelectPackagePanel().refresh();
	}



   /**
	* The user clicked on the stop button, bring up a warnning to
	* make sure they really want to do this and if so, halt all
	* download activity in the JAL
	*/
	private void onStop()
	{
		String stopConformationMsg;

		// bring up a warning if they really want to stop this download.
		if ((m_HasWembleyTrayInArray) && (!m_HasWembleySasTrayInArray)){
			stopConformationMsg = Resource.getString("PDFD_WEMBLEY_STOPDOWNLOAD_WARNING_MESSAGE");
		}else{
			stopConformationMsg = Resource.getString("PDFD_STOPDOWNLOAD_WARNING_MESSAGE");
		}

		MessageBox warningMsgBox = new MessageBox(this, 
												  Resource.getString("PDFD_STOPDOWNLOAD_WARNING_TITLE"), 
												  stopConformationMsg,
												  2,
												  8,
												  10);

		warningMsgBox.addWindowListener(new WindowAdapter()
										{
											public void windowClosed(WindowEvent event)
											{													
												int response = warningMsgBox.getResponse();

												// 14 is the confirming response of the message box
												if (response == 14){
													m_StopTask = new StopDriveDownloadTaskAdapter(DownloadProgressDialog.this, m_Facade);
													m_StopTask.start();
													m_Parent.setWasStopped(true);
												}
											}
										});

		warningMsgBox.setVisible(true);
	}


	/**
	* The user clicked on the save as button.  The first step is always
	* to bring up the SaveChooser so they can pick a name and path where
	* to save the file.
	*
	*/
	private void onSaveAs()
	{
		String defaultExtension = Resource.getString("PDFD_LOG_FILE_EXTENTION");;
		String description = Resource.getString("PDFD_LOG_FILE_DESCRIPTION");;
		Cursor originalCursor = getCursor();
		File preferredDir = (File)PreferenceStore.getInstance().get("zaltevo.v1110api36.sam.advanced.DownloadProgressDialogSave_DIR");
		setCursor(new Cursor(Cursor.WAIT_CURSOR));

		// Create the FileChooser
		m_PMChooser = new PMJFileChooser(this,new PMJWindowListener(),preferredDir,28);
		m_Chooser = m_PMChooser.getPMJFileChooser();
		m_PMChooser.setTitle(Resource.getString("PDFD_SAVE_LOG_FILE_CHOOSER_TITLE"));
		m_LogFileFilter = new ExtensionFileFilter(defaultExtension, description);
		m_Chooser.addChoosableFileFilter(m_LogFileFilter);
		m_Chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		m_Chooser.setFileFilter(m_LogFileFilter);
		m_PMChooser.setVisible(true);
		setCursor(originalCursor);
	}

	/**
	* Inner class; utilizes a JTable to display the drives that 
	* have been selected to be in this download request.
	* 
	* member variables :
	* m_ColumnHeadings - The headings for the columns
	*
	*/
	private class DriveProgressTableModel extends SortEnabledTableModel  
	{

		// Column enums
		public static final int VENDOR_COLUMN = 0;
		public static final int PRODUCT_ID_COLUMN = 1;
		public static final int TRAY_COLUMN = 2;
		public static final int DRAWER_COLUMN = 3;
		public static final int SLOT_COLUMN = 4;
		public static final int TYPE_COLUMN = 5;
		public static final int PROPOSED_FW_COLUMN = 6;
		public static final int VOLUME_GRP_COLUMN = 7;
		public static final int STATUS_COLUMN = 8;
		public static final int PROGRESS_COLUMN = 9;
		
		
		public DriveProgressTableModel()
		{
			super();
		}

		/**
		* The JTable model must have the names of the columns as well
		* as how may columns there are actually in the table.
		*/
		private String[] m_ColumnHeadings = new String[]{Resource.getString("PDFD_DRIVE_TABLE_COLUMN_VENDOR"),
														 Resource.getString("PDFD_DRIVE_TABLE_COLUMN_PRODUCT_ID"),
														 Resource.getString("PDFD_DRIVE_TABLE_COLUMN_TRAY"),
														 Resource.getString("PDFD_DRIVE_TABLE_COLUMN_DRAWER"),
														 Resource.getString("PDFD_DRIVE_TABLE_COLUMN_SLOT"),
														 Resource.getString("PDFD_DRIVE_TABLE_COLUMN_TYPE"),
														 Resource.getString("PDFD_DRIVE_TABLE_COLUMN_PROPOSED_FIRMWARE"),
														 Resource.getString("PDFD_DRIVE_TABLE_COLUMN_VOLUME_GROUP"),                                    				
														 Resource.getString("PDFD_DRIVE_TABLE_COLUMN_STATUS"),
														 Resource.getString("PDFD_DRIVE_TABLE_COLUMN_PROGRESS")};

		/**
		* gets the name of the column
		*/
		public String getColumnName(int column)
		{
			String columnName = "";

			if ( (column >= 0) && (column < m_ColumnHeadings.length) )
			{
				columnName = m_ColumnHeadings[column];
			}			
			return columnName;
		}

		/**
		* Return the number of columns of this table
		*
		*/
		public int getColumnCount()
		{
			return m_ColumnHeadings.length;
		}

		/**
		* Gets a column at a certain index.
		* @param columnNumber The column number to return the data for
		*/
		protected Object getColumnAt(Object tableEntry, int columnNumber)
		{
			Object value = new Object();
			String defaultValue = "";
			switch (columnNumber)
			{
				case VENDOR_COLUMN : 			value = ((DriveTableDisplayedInfo)tableEntry).getVendor(); break;
				case PRODUCT_ID_COLUMN : 		value = ((DriveTableDisplayedInfo)tableEntry).getProductID(); break;
				case TRAY_COLUMN : 				value = ((DriveTableDisplayedInfo)tableEntry).getTray(); break;
				case DRAWER_COLUMN : 			if (m_HasWembleyTrayInArray)
												{
													value = ((DriveTableDisplayedInfo)tableEntry).getDrawer();
													break;
												}
												// without a Wembley tray the slot is shown instead
				case SLOT_COLUMN : 				value = new Integer(((DriveTableDisplayedInfo)tableEntry).getDriveSlotName()); break;
				case TYPE_COLUMN : 				if (m_HasWembleyTrayInArray)
												{
													value = ((DriveTableDisplayedInfo)tableEntry).getDeviceType();
												}
												else
												{
													value = ((DriveTableDisplayedInfo)tableEntry).getType();
												}
												break;
				case PROPOSED_FW_COLUMN : 		value = ((DriveTableDisplayedInfo)tableEntry).getProposedFW(); break;
				case VOLUME_GRP_COLUMN : 		value = ((DriveTableDisplayedInfo)tableEntry).getVolumeGroup(); break;
				case STATUS_COLUMN :            value = ((DriveTableDisplayedInfo)tableEntry).getStatus(); break;
				case PROGRESS_COLUMN : 			value = ((DriveTableDisplayedInfo)tableEntry).getProgress(); break;
				default : 						value = defaultValue; break;
			}
			return value;
		}
		
	}


	/**
	* Listener for the file chooser which starts saving the
	* displayed drive status to the chosen file
	*/	
	class PMJWindowListener extends WindowAdapter
	{
		public void windowClosed(WindowEvent e)
		{
			DriveTableDisplayedInfo[] driveInfoToSave = null;
			// 16 is the cancel response of the file chooser
			if ((m_PMChooser.getFile() != null)
			&& (((PMJFileChooser)e.getWindow()).getResponse() != 16)         )
			{
				driveInfoToSave = new DriveTableDisplayedInfo[m_DrivesForDisplay.size()];
				m_DrivesForDisplay.copyInto(driveInfoToSave);
				SaveStatusWorkerThread workerThread = new SaveStatusWorkerThread(DownloadProgressDialog.this,
							  										 			 m_PMChooser.getFile(),
							  										 			 m_Chooser,
							  										 			 m_LogFileFilter,
																				 driveInfoToSave);

				workerThread.start();
				PreferenceStore.getInstance().put("zaltevo.v1110api36.sam.advanced.DownloadProgressDialogSave_DIR",m_PMChooser.getFile());
            }
        } // windowClosed(WindowEvent)
    }

	/** 
	* This class starts the simple worker thread that will perform 
	* saving the data to the file. 
	*
	*/
	class SaveStatusWorkerThread extends BackgroundTaskAdapter
	{

		private File m_TheFile;
		private JFileChooser m_Chooser;
		private ExtensionFileFilter m_LogFilter;
		private DriveTableDisplayedInfo[] m_StatusArray;
		private Window m_Parent;
		

		SaveStatusWorkerThread(Window parent, 
							   File theFile,
							   JFileChooser chooser,
							   ExtensionFileFilter filter,
							   DriveTableDisplayedInfo[] status)
		{
			super(parent,
				DownloadProgressDialog.this.m_Facade);

			m_TheFile = theFile;
			m_Chooser = chooser;
			m_LogFilter = filter;
			m_StatusArray = status;
			m_Parent = parent;
		}

		/**
		* Performs all of the work to write the file
		* 
		*/
		public void performOp() throws Exception
		{

			FileWriter fileWriter = null;
			PrintWriter printWriter = null;


			// we are about to start writing.  Disable the buttons
			// until we are done
			enableButtons(false);


			try
			{
				fileWriter = new FileWriter(m_TheFile);
				printWriter = new PrintWriter(fileWriter, true);
				
				ParallelDriveDownloadUtil.printSummary(printWriter, 
													m_StatusCounters);
													
				ParallelDriveDownloadUtil.print(m_StatusArray, 
											printWriter, 
											m_HasWembleyTrayInArray);
				
				fileWriter.close();
			}
			catch (IOException e)
			{	
				SwingUtilities.invokeLater(new Runnable()
										   {
											   public void run()
											   {
												MessageBox msgBox = new MessageBox(DownloadProgressDialog.this, 
																			   	   Resource.getString("PDFD_SAVE_LOG_ERROR_MSG_TITLE"),
																			   	   Resource.getGlobalString("ERROR_WRITING_FILE"), 
																			   	   2, 
																			   	   4, 
																			   	   10);
												msgBox.setVisible(true);
											  }
										   });
			}
		}

		public void passwordCancel()
		{

		}

		public void cleanup()
		{
			enableButtons(true);
		}
	}
	

	
	/////////////////////// Member variables
	
	// JTable object which owns a model
	private SortEnabledJTable m_DriveStatusTable;

	private WorkaroundJLabel m_DriveStatusTableTitle = new WorkaroundJLabel();


	// progress bar
	private JPanel m_ProgressPanel = new JPanel();
	private JProgressBar m_ProgressBar = new JProgressBar();

	// Summary texts below the progress bar
	private TextAreaNoFocus m_ScheduledText = new TextAreaNoFocus();
	private TextAreaNoFocus m_InProgressText = new TextAreaNoFocus();
	private TextAreaNoFocus m_FailedText = new TextAreaNoFocus();
	private TextAreaNoFocus m_FailedPartialText = new TextAreaNoFocus();
	private TextAreaNoFocus m_FailedInvalidStateText = new TextAreaNoFocus();
	private TextAreaNoFocus m_NotAttemptedText = new TextAreaNoFocus();
	private TextAreaNoFocus m_SuccessfulText = new TextAreaNoFocus();

	private int m_CompletedDriveCount = 0;

	// Object which owns the data for the table
	private SortEnabledTableModel m_DriveTableModel;

	// All of the buttons at the bottom of the dialog
	private JButton m_DownloadMore = new JButton(Resource.getString("PDFD_PROGRESS_DOWNLOADMORE_BUTTON_TEXT"));
	private JButton m_Stop = new JButton(Resource.getString("PDFD_PROGRESS_STOP_BUTTON_TEXT"));
	private JButton m_SaveAs = new JButton(Resource.getString("PDFD_PROGRESS_SAVEAS_BUTTON_TEXT"));
	private JButton m_Close = new JButton(Resource.getString("PDFD_PROGRESS_CLOSE_BUTTON_TEXT"));
    private JButton m_Help = new JButton(Resource.getString("PDFD_PROGRESS_HELP_BUTTON_TEXT"));


	// Pointer to the parent wizard.
	private ParallelDriveDownloadWizard m_Parent;

	// The facade which allows the management topology to be used
	private StorageArrayFacade m_Facade;

	// Progress counter (matches the values returned from progress)
	private DriveDownloadStatusCounters m_StatusCounters = new DriveDownloadStatusCounters();
	private int m_Scheduled = 0;

	// thread that is used to continually ask for progress
	private GetDriveDownloadProgressThread m_GetProgressThread;

	// the thread which will be used to stop the download
	private StopDriveDownloadTaskAdapter m_StopTask;

	
	// Drives currently shown in the table
	private Vector m_DrivesForDisplay = new Vector();

	// The saveChooser
	private PMJFileChooser m_PMChooser;
	private JFileChooser m_Chooser;
	private ExtensionFileFilter m_LogFileFilter;
	
	private Vector m_SelectedDrives;
	
	// Help Support
	private HelpBroker m_HelpBroker;

	//busy window object
	private BusyWindow m_BusyWindow;
	
	//Constants
	private static final int NO_OF_COLUMNS_TO_BE_ADJUSTED = 1;

	// True: The array contains Wembley Tray
	// False: The array contains no Wembly Tray 
	private boolean m_HasWembleyTrayInArray = false;

	// True: The array contains SAS-Wembley Tray
	// False: The array contains no SAS-Wembly Tray 
	private boolean m_HasWembleySasTrayInArray = false;

	private static final int DrawerColumnCount = 3;

  private static final int ProgressColumn = 9;

}
