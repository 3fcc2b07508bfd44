/*
 * Shows a modal dialog that tracks one of two jobs on a storage array: sending a firmware or
 * NVSRAM package to the array, or activating firmware that was staged earlier. It shows each
 * stage's progress and result. The constructor counts optimal controllers and, for activation,
 * builds the layout at once; for a download the layout is built by setupDownload, which must be
 * called before the dialog is shown. Showing the dialog starts a BackgroundTask that calls the
 * facade, and the facade reports progress through downloadUpdate. Each event is queued onto the
 * Swing event thread, where Updater moves the per-row phase fields and swaps icons and text, while
 * a one-second Timer driving ActivatingTimeUpdater rewrites the active row with elapsed time and a
 * timeout. The job ends in done() or handleException(), which both allow the window to close and
 * stop the timer.
 */
package zaltevo.v1153api1.sam.controllerdownload;

import zaltevo.shared.ScriptExceptionControl;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.fwutility.ArrayDataCapture;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DownloadEvent;
import zaltevo.v1153api1.sam.jal.DownloadEventListener;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.WorkaroundJLabel;

import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.logging.Level;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import zaltevo.v1153api1.symbol.ReturnCode;

/**
 * Progress dialog for download and activate operations.
 */
class ProgressAndCompletionStatusDialog extends ParentModalDialog implements BackgroundTaskComplete, DownloadEventListener {
	
	// task values for the constructor
	public static final int DOWNLOAD_PROGRESS = 0;
	/**
	 * Task selector for the constructor; most branches only test for ACTIVATE_ONLY_PROGRESS, but
	 * the staged-download layout also requires the value to equal DOWNLOAD_PROGRESS.
	 */
	public static final int ACTIVATE_ONLY_PROGRESS = 1;
	
	// TimeUpdater timer
	public static final int ONE_SECOND  = 1000;

	// for m_TransferPhase, m_PreparingActivationPhase, m_FirstControllerPhase
	// & m_SecondControllerPhase
	private final int WAITING = 0;
	/**
	 * Phase values shared by the four phase fields; handleException marks a row as failed only
	 * when its phase is IN_PROGRESS.
	 */
	private final int IN_PROGRESS = 1;
	private final int COMPLETED = 2;
	
	// for setupProgressAndCompletionStatusDialog()
	private final int START_Y = 20;
	/**
	 * Pixel positions and sizes for the null-layout panel, where every child gets explicit bounds;
	 * for example, the dialog width is LABEL_START_X + LABEL_WIDTH + HORIZONTICAL_PADDING = 100 +
	 * 275 + 25 = 400.
	 */
	private final int ICON_START_X = 36;
	private final int LABEL_START_X = 100;
	private final int ICON_WIDTH = 48;
	private final int LABEL_WIDTH = 275;
	private final int HORIZONTICAL_PADDING = 25;
	private final int VERTICAL_PADDING = 25;
	
	StorageArrayFacade m_StorageArrayFacade;	
	int m_PerformingTask;
	boolean m_DownloadingFirmware;
	boolean m_IsStagedDownload;
	File m_FileToDownload;
	File m_SecondFileToDownload;
	/**
	 * Set to the first package's stream length, then increased by the NVSRAM length when a second
	 * file is sent; m_BytesDownloaded adds up chunk sizes in updateTransferProgressUI. Both are
	 * int, so totals above Integer.MAX_VALUE bytes cannot be held.
	 */
	int m_TotalBytesToDownload;
	int m_BytesDownloaded;
	/**
	 * Created only for activation or for a download that is not staged; it stays null for a staged
	 * download, which is why done() and handleException() test it before stopping it.
	 */
	Timer m_ActivateTimer;
	ActivatingTimeUpdater m_ActivatingTimeUpdater;
	/**
	 * Wall-clock milliseconds at which the current timed row started; it is reset whenever the
	 * timer is started for a new target.
	 */
	long m_TimerStartTime;
	/**
	 * Number of controllers whose status value is 1 when the dialog is built; exactly 2 enables
	 * the second controller row and the handling of its events.
	 */
	private int m_NumOptimalControllers;

	private JLabel m_TransferringIcon;
	private JLabel m_TransferringLabel;
	// int WAITING | IN_PROGRESS | COMPLETED 
	private int m_TransferPhase = WAITING;
	
	private TextAreaNoFocus m_PreparingActivationTextArea;
	// int WAITING | IN_PROGRESS | COMPLETED
	private int m_PreparingActivationPhase = IN_PROGRESS;	
	
	private JLabel m_FirstControllerIcon;
	private TextAreaNoFocus m_FirstControllerTextArea;
	// int WAITING | IN_PROGRESS | COMPLETED
	private int m_FirstControllerPhase = WAITING;
	
	/**
	 * Built only when the count is exactly 2 and the layout is not a staged download; every later
	 * use checks the same count, or checks m_SecondControllerPhase, which is changed only under
	 * that check.
	 */
	private JLabel m_SecondControllerIcon; // may or may not be created
	private TextAreaNoFocus m_SecondControllerTextArea; // may or may not be created
	// int WAITING | IN_PROGRESS | COMPLETED
	private int m_SecondControllerPhase = WAITING;

	private JTextPane m_SuccessArea;
	private JButton m_DoneButton;
	/**
	 * Gates the window's close button in processWindowEvent; only done() and handleException() set
	 * it to true.
	 */
	private boolean m_DownloadComplete = false;

	/**
	 * Kept as fields so that handleException can close whichever streams the background task
	 * managed to open.
	 */
	InputStream m_InputStream;
	InputStream m_NvsramStream;
	private Window m_Parent;
	
	/**
	 * The controller count is taken before any layout, because the layout reads it. Only
	 * activation builds its timer and layout here; a download waits for setupDownload, because its
	 * layout depends on the staged flag.
	 */
	ProgressAndCompletionStatusDialog(Window parent, StorageArrayFacade storageArrayFacade, int task) {
		super(parent);
		m_StorageArrayFacade = storageArrayFacade;
		m_PerformingTask = task;
		m_NumOptimalControllers = countOptimalControllers();
		if (m_PerformingTask == ACTIVATE_ONLY_PROGRESS) {
			m_ActivatingTimeUpdater = new ActivatingTimeUpdater();
			m_ActivateTimer = new Timer(ONE_SECOND, m_ActivatingTimeUpdater );
			setupProgressAndCompletionStatusDialog();
		}
	}
		
	/**
	 * A staged download gets no timer and shows a single postponed row instead of controller rows,
	 * so the null timer fits a layout that has no timed rows.
	 */
	void setupDownload(boolean isStagedDownload, File fileToDownload, File secondFileToDownload, boolean downloadingFW) {
		m_DownloadingFirmware = downloadingFW;
		m_IsStagedDownload = isStagedDownload;
		m_FileToDownload = fileToDownload;
		m_SecondFileToDownload = secondFileToDownload;
		if (!isStagedDownload) {
			m_ActivatingTimeUpdater = new ActivatingTimeUpdater();
			m_ActivateTimer = new Timer(ONE_SECOND, m_ActivatingTimeUpdater );
		}
		setupProgressAndCompletionStatusDialog();
	}

	
	/**
	 * Returns how many ControllerInfo entries report status value 1; for example, statuses {1, 1}
	 * give 2 and {1, 3} give 1. It returns 0 when the facade is locked down or has no array info.
	 */
	private int countOptimalControllers(){
		int numOptimalControllers = 0;
		int numControllerInfos;
		//get the controller status
		StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
		ControllerInfo[] controllerInfos = null;
		numControllerInfos = 0;
		if( (m_StorageArrayFacade.isLockedDown() == false) && (null != storageArrayInfo)){
			//get the controller Infos
			controllerInfos = storageArrayInfo.getControllerInfos();
			numControllerInfos = controllerInfos.length;
			//check the status of the controllers
			for( int x=0 ; x<numControllerInfos ; x++){
				//is the controller optimal
				int controllerStatus = controllerInfos[x].getStatus().getValue();
				if (controllerStatus == 1){
					//increment the number of optimal controllers
					numOptimalControllers++;
				}
			}
		}
		return numOptimalControllers;
	}//end countOptimalControllers()
	
	/**
	 * Modifies contents of Dialog
	 */
	private void setupProgressAndCompletionStatusDialog() {

		// the y coordinate for the graphic component being created to add to the Panel
		int startY = START_Y;
		JPanel buttonPanel = new JPanel();

		// setup Title
		String textBuffer;
		if (m_PerformingTask == ACTIVATE_ONLY_PROGRESS) {
			textBuffer = Resource.getString("ACTIVATING_PROGRESS_DIALOG_TITLE");
		} else {
			textBuffer = Resource.getString("DOWNLOADING_PROGRESS_DIALOG_TITLE");
		}

		setTitle(textBuffer.toString());

		// create overall layout
		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));

		// A null layout manager with double buffering; each child must be given setBounds or it
		// will not appear.
		JPanel allComponentsPanel = new JPanel(null, true);

		// create note message
		if (m_PerformingTask != ACTIVATE_ONLY_PROGRESS) {
			TextAreaNoFocus noteTextArea = new TextAreaNoFocus(getContentPane().getBackground());
			noteTextArea.setText(Resource.getString("NOTE_FOR_TRANSFER_MSG"));
			noteTextArea.setBounds(LABEL_START_X, startY, LABEL_WIDTH, START_Y*3 + 15);
			startY += START_Y*3 + 15;
			allComponentsPanel.add(noteTextArea);
		}

		// create folder graphic and transfer message
		if (m_PerformingTask != ACTIVATE_ONLY_PROGRESS) {
			// In download mode the transfer row pairs the icon with a label. In activation mode
			// the same icon field heads the preparing row with a text area, and
			// m_TransferringLabel is left null.
			m_TransferringIcon = new WorkaroundJLabel(Resource.getIcon("TRANSFER_PENDING_ICON"));
			m_TransferringIcon.setBounds(ICON_START_X, startY, ICON_WIDTH, START_Y*4 + 5);
			m_TransferringLabel = new WorkaroundJLabel();
			m_TransferringLabel.setBounds(LABEL_START_X, startY, LABEL_WIDTH, START_Y*4 + 5);
			m_TransferringLabel.setText(Resource.getString("TRANSFER_PENDING_MSG"));
			startY += START_Y*4 + 5;
			allComponentsPanel.add(m_TransferringIcon);
			allComponentsPanel.add(m_TransferringLabel);
		} else {
			m_TransferringIcon = new WorkaroundJLabel(Resource.getIcon("TRANSFERING_ICON"));
			m_TransferringIcon.setBounds(ICON_START_X, startY, ICON_WIDTH, START_Y*4 + 5);
			m_PreparingActivationTextArea = new TextAreaNoFocus(getContentPane().getBackground());
			m_PreparingActivationTextArea.setText(Resource.getString("PREPARE_ACTIVATION_MSG"));
			m_PreparingActivationTextArea.setBounds(LABEL_START_X, startY, LABEL_WIDTH, START_Y*4 + 5);
			startY += START_Y*4 + 5;
			allComponentsPanel.add(m_TransferringIcon);
			allComponentsPanel.add(m_PreparingActivationTextArea);
		}

		// A staged download shows only a postponed row, so the controller icon and text fields
		// stay null for that layout.
		if (m_PerformingTask == DOWNLOAD_PROGRESS && m_IsStagedDownload) {
			JLabel postponedIcon = new WorkaroundJLabel(Resource.getIcon("SA_ACTIVATION_POSTPONED_ICON"));
			postponedIcon.setBounds(ICON_START_X, startY, ICON_WIDTH, START_Y*4 + 5);
			JLabel postponedLabel = new WorkaroundJLabel();
			postponedLabel.setBounds(LABEL_START_X, startY, LABEL_WIDTH, START_Y*4 + 5);
			postponedLabel.setText(Resource.getString("CONTROLLER_UPDATE_POSTPONED_MSG"));
			startY += START_Y*4 + 5;

			allComponentsPanel.add(postponedIcon);
			allComponentsPanel.add(postponedLabel);
		} else {
            // create controller1 status message
			m_FirstControllerIcon = new WorkaroundJLabel(Resource.getIcon("CONTROLLER_UPDATE_PENDING_ICON"));
			m_FirstControllerIcon.setBounds(ICON_START_X, startY, ICON_WIDTH, START_Y*3 + 10);
			m_FirstControllerTextArea = new TextAreaNoFocus(getContentPane().getBackground());
			m_FirstControllerTextArea.setText(Resource.getString("CONTROLLER_UPDATE_PENDING_MSG"));
			m_FirstControllerTextArea.setBounds(LABEL_START_X, startY, LABEL_WIDTH, START_Y*3 + 10);
			startY += START_Y*3 + 10;
			allComponentsPanel.add(m_FirstControllerIcon);
			allComponentsPanel.add(m_FirstControllerTextArea);
            // with two optimal controllers, create controller2 status message as well
			if(2 == this.m_NumOptimalControllers){
				m_SecondControllerIcon = new WorkaroundJLabel(Resource.getIcon("CONTROLLER_UPDATE_PENDING_ICON"));
				m_SecondControllerIcon.setRequestFocusEnabled(false);
				m_SecondControllerIcon.setBounds(ICON_START_X, startY, ICON_WIDTH, START_Y*3 + 10);
				m_SecondControllerTextArea = new TextAreaNoFocus(getContentPane().getBackground());
				m_SecondControllerTextArea.setText(Resource.getString("CONTROLLER_UPDATE_PENDING_MSG"));
				m_SecondControllerTextArea.setBounds(LABEL_START_X, startY, LABEL_WIDTH, START_Y*3 + 10);
				startY += START_Y*3 + 10;

				allComponentsPanel.add(m_SecondControllerIcon);
				allComponentsPanel.add(m_SecondControllerTextArea);
			}
		}

		// The success pane is built now but kept hidden; done() reveals it.
		m_SuccessArea = new JTextPane();
		m_SuccessArea.setEditable(false);
		m_SuccessArea.setBackground(getContentPane().getBackground());

		StyledDocument document = m_SuccessArea.getStyledDocument();
		Style style = document.addStyle("Bold", null);
        StyleConstants.setBold(style, true);

		// m_IsStagedDownload is false in activation mode because setupDownload never runs there.
		// The staged text is taller (80 px) because it adds activation instructions after the bold
		// heading.
		if (m_IsStagedDownload) {
			try {
				document.insertString(document.getLength(), Resource.getString("TRANSFER_SUCCESSFUL"), style);  
				// A fresh style with no attributes, so the instructions are not drawn bold.
				document.insertString(document.getLength(), Resource.getString("HOW_TO_ACTIVATE"), document.addStyle("Plain", null));  
			} catch (BadLocationException e) {
				Trace.getComponent(79).println(Level.SEVERE, "Fail to insert 'transfer successful...' styled text.");
				Trace.getComponent(79).printStackTrace(Level.SEVERE, e);
			} 
			m_SuccessArea.setBounds(ICON_START_X, startY, LABEL_WIDTH + LABEL_START_X - ICON_START_X, START_Y*4);
			startY += START_Y*4;

		} else if (m_PerformingTask == ACTIVATE_ONLY_PROGRESS) {
			try {
				document.insertString(document.getLength(), Resource.getString("ACTIVATION_SUCCESSFUL"), style);  
			} catch (BadLocationException e) {
				Trace.getComponent(79).println(Level.SEVERE, "Fail to insert 'activation successful...' styled text.");
				Trace.getComponent(79).printStackTrace(Level.SEVERE, e);
			} 
			m_SuccessArea.setBounds(ICON_START_X, startY, LABEL_WIDTH + LABEL_START_X - ICON_START_X, START_Y*2);
			startY += START_Y*2;

		} else {
			try {
				document.insertString(document.getLength(), Resource.getString("DOWNLOAD_SUCCESSFUL"), style);  
			} catch (BadLocationException e) {
				Trace.getComponent(79).println(Level.SEVERE, "Fail to insert 'download successful...' styled text.");
				Trace.getComponent(79).printStackTrace(Level.SEVERE, e);
			} 
			m_SuccessArea.setBounds(ICON_START_X, startY, LABEL_WIDTH + LABEL_START_X - ICON_START_X, START_Y*2);
			startY += START_Y*2;
		}
		m_SuccessArea.setVisible(false);

		// Done Button
		m_DoneButton = new JButton(Resource.getString("DONE_BUTTON_LABEL"));
		m_DoneButton.setMnemonic(Resource.getChar("DONE_BUTTON_MNEMONIC"));
		m_DoneButton.setFont(new Font(getContentPane().getFont().getName(), Font.PLAIN, getContentPane().getFont().getSize()));
		m_DoneButton.setEnabled(false);
		m_DoneButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					dismissProgressDialog();
				}
					});
		buttonPanel.add(m_DoneButton);
		// The button panel has a fixed x of 100 and a width of 200, independent of the label
		// constants.
		buttonPanel.setBounds(100, startY, 200, START_Y*2 + 5);
		startY += START_Y*2 + 5;


		// add the components to the pane
		allComponentsPanel.add(m_SuccessArea);
		allComponentsPanel.add(buttonPanel);
		getContentPane().add(allComponentsPanel);
		allComponentsPanel.setSize(LABEL_START_X + LABEL_WIDTH + HORIZONTICAL_PADDING, startY + VERTICAL_PADDING);
		// The dialog gets VERTICAL_PADDING twice, the panel only once.
		setSize(LABEL_START_X + LABEL_WIDTH + HORIZONTICAL_PADDING, startY + VERTICAL_PADDING*2);
	}
	

	// intercept close event to block close button when download is not yet complete
	protected void processWindowEvent(WindowEvent e) {
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			if (m_DownloadComplete) {
				super.processWindowEvent(e);
			}
		} else {
			super.processWindowEvent(e);
		}
	}

	/**
	 * Each call with true starts a new background task; a call with false only hides the dialog.
	 */
	public void setVisible(boolean b) {
		super.setVisible(b);
		if (b) {
			startTask();
		}
	}


	/** 
	 * Performs download or activate operations on a separate background thread 
	 */
	private void startTask() {
		// This dialog is passed as the BackgroundTaskComplete callback; done() and
		// handleException() are its implementations of that interface.
		BackgroundTask task = new BackgroundTask((BackgroundTaskComplete)this) {
			public void performOp() throws Exception {

				if (m_PerformingTask == ACTIVATE_ONLY_PROGRESS) {
					// Activation times its preparing row from here; the isRunning check avoids
					// resetting the start time if the timer is already going.
					if (!m_ActivateTimer.isRunning()) {
						m_TimerStartTime = System.currentTimeMillis();
						m_ActivatingTimeUpdater.setTarget(ActivatingTimeUpdater.PREPARING_ACTIVATION_TEXT_AREA);
						m_ActivateTimer.start();
					}
					// Array data is captured before each facade call, on the background thread.
					captureArrayData();
					// Activation passes the application version of the staged firmware from
					// freshly fetched array info.
					m_StorageArrayFacade.activateStagedFirmware(m_StorageArrayFacade.getStorageArrayInfo().getStagedFirmware().getAppVersion(), ProgressAndCompletionStatusDialog.this);
				} else {
					// The first file's wrapper supplies the stream, its length and both version
					// forms: the byte form goes to firmware download and the string form to NVSRAM
					// loading.
					DownloadablePackageWrapper filePackage = new DownloadablePackageWrapper(m_FileToDownload);

					m_InputStream = filePackage.getDownloadableStream();
					int streamLength = filePackage.getDownloadableStreamLength();
					byte[] firmwareVersion = filePackage.getFirmwareVersionAsBytes();
					String nvsramVersion = filePackage.getVersionAsString();
					
					m_TotalBytesToDownload = streamLength;					
					// The counter is reset so that a repeated task starts counting from zero.
					m_BytesDownloaded = 0;
					
					// download firmware (optionally together with NVSRAM), or NVSRAM only
					captureArrayData();
					if (m_DownloadingFirmware) {
						// With no second file, the NVSRAM arguments are null, 0 and an empty
						// string.
						if (m_SecondFileToDownload == null) {
							m_StorageArrayFacade.stagedControllerFirmwareDownload(m_InputStream, streamLength, firmwareVersion, null, 0, "", m_IsStagedDownload, ProgressAndCompletionStatusDialog.this);
						} else {
							DownloadablePackageWrapper secondFilePackage = new DownloadablePackageWrapper(m_SecondFileToDownload);						
							m_NvsramStream = secondFilePackage.getDownloadableStream();
							int nvsramLength = secondFilePackage.getDownloadableStreamLength();
							// The displayed total includes the NVSRAM bytes, so the label's
							// denominator covers both streams.
							m_TotalBytesToDownload = m_TotalBytesToDownload + nvsramLength;
							m_StorageArrayFacade.stagedControllerFirmwareDownload(m_InputStream, streamLength, firmwareVersion, m_NvsramStream, nvsramLength, secondFilePackage.getVersionAsString(), m_IsStagedDownload, ProgressAndCompletionStatusDialog.this);
						}
					}else {
						// The NVSRAM-only path takes no staged flag.
						m_StorageArrayFacade.loadControllerNVSRAM(m_InputStream, streamLength, nvsramVersion, ProgressAndCompletionStatusDialog.this);
					}					
				}
			}
		};

		task.start();
	}


	/**
	 * A ScriptExceptionControl is logged and swallowed, so a failed capture does not stop the
	 * operation; other exceptions reach performOp's caller.
	 */
	private void captureArrayData() {
		Trace.getComponent(16).println(Level.WARNING, "Start of Storage Array Data Capture.");
		try{
			ArrayDataCapture.performArrayDataCapture(m_Parent, m_StorageArrayFacade);
		}catch(ScriptExceptionControl e){
			Trace.getComponent(16).println(Level.WARNING, "Exception while capturing the array data.");	
		}
		Trace.getComponent(16).println(Level.WARNING, "End of Storage Array Data Capture.");
	}

	/**
	 * Cleans up after a failed task: it allows closing, stops the timer, closes the streams, marks
	 * the running rows as failed, then shows an error dialog whose closing also dismisses this
	 * dialog.
	 */
	public void handleException(Exception exception) {
		Object[] fileNameParameter = new Object[1];
		String dialogMessage;
		String operation;
		
		WindowListener listener = new WindowAdapter () {
				public void windowClosed (WindowEvent e) {
					dismissProgressDialog();
				}
			};


		// Set first so that the WINDOW_CLOSING sent by dismissProgressDialog is not dropped by
		// processWindowEvent.
		m_DownloadComplete = true;
		// turn off timer
		if (m_ActivateTimer != null) {
			m_ActivateTimer.stop();
		} 
		//close the input streams
		//don't assume the stream was opened, instead catch any exception
		if(m_InputStream != null){
			try{
				m_InputStream.close();
			}catch(Exception e){
				Trace.getComponent(16).println(Level.WARNING, "m_InputStream excepetion");
			}
		}
		if(m_NvsramStream != null){

			try{
				m_NvsramStream.close();
			}catch(Exception e){
				Trace.getComponent(16).println(Level.WARNING, "m_NvsramStream excepetion");
			}
		}
		// change icons to FAILED mode
		if (m_TransferPhase == IN_PROGRESS) {
			m_TransferringIcon.setIcon(Resource.getIcon("TRANSFER_FAILED_ICON"));
			m_TransferringLabel.setText(Resource.getString("TRANSFER_FAILED_MSG"));
		}
		// The task test is needed because this phase also starts IN_PROGRESS in download mode,
		// where m_PreparingActivationTextArea is null.
		if (m_PreparingActivationPhase == IN_PROGRESS && m_PerformingTask == ACTIVATE_ONLY_PROGRESS) {
			m_TransferringIcon.setIcon(Resource.getIcon("TRANSFER_FAILED_ICON"));
			m_PreparingActivationTextArea.setText(Resource.getString("PREPARE_ACTIVATION_FAILED_MSG"));
		}
		if (m_FirstControllerPhase == IN_PROGRESS) {
			m_FirstControllerIcon.setIcon(Resource.getIcon("CONTROLLER_UPDATE_FAILED_ICON"));
			m_FirstControllerTextArea.setText(Resource.getString("CONTROLLER_UPDATE_FAILED_MSG"));
		}
		if (m_SecondControllerPhase == IN_PROGRESS) {
			m_SecondControllerIcon.setIcon(Resource.getIcon("CONTROLLER_UPDATE_FAILED_ICON"));
			m_SecondControllerTextArea.setText(Resource.getString("CONTROLLER_UPDATE_FAILED_MSG"));
		}
		
		if (m_PerformingTask == ACTIVATE_ONLY_PROGRESS) {
			operation = Resource.getString("ACTIVATION_OPERATION");
		} else {
			operation = Resource.getString("DOWNLOAD_OPERATION");
		}

		// display failure message
			if (exception instanceof ManagementOperationFailedException)
			{
				ManagementOperationFailedException mofException =
					(ManagementOperationFailedException)exception;


				// the operation has been canceled (return code 30):
				// just dismiss the dialog without showing a message
				if (mofException.getSymbolReturnCodeValue() == ReturnCode.RETCODE_AUTH_FAIL_PASSWORD){
					dismissProgressDialog();
					return;
				}

				ExceptionHandler.showDialog(this, mofException, m_StorageArrayFacade, listener);
			} else if (exception instanceof FileNotDownloadableException){
				// The file name is placed into the message pattern as argument 0.
				fileNameParameter[0] = ((FileNotDownloadableException)exception).getFileName();
				dialogMessage = MessageFormat.format(Resource.getString("FILE_NOT_WRAPPABLE_MSG"), fileNameParameter);
				ExceptionHandler.showDialog(this, exception, dialogMessage, operation, m_StorageArrayFacade, listener);
			} else {
				dialogMessage = Resource.getString("UNKNOWN_EXCEPTION_MSG");
				ExceptionHandler.showDialog(this, exception, dialogMessage, operation, m_StorageArrayFacade, listener);
			}
	}
	
	
	// override from BackgroundTaskComplete
	public void done() {
		//show dialog
		m_SuccessArea.setVisible(true);
		m_DoneButton.setEnabled(true);
		m_DoneButton.requestFocus();
		m_DownloadComplete = true;
		// turn off timer
		if (m_ActivateTimer != null) {
			m_ActivateTimer.stop();
		} 
	}
	
	
	/**
	 * Closes modal dialog 
	 */
	void dismissProgressDialog() {
		setVisible(false);
		dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		dispose();
	}
	
	
	/**
	 * DownloadEventListener
	 */
	public void downloadUpdate(DownloadEvent event) {
		SwingUtilities.invokeLater(new Updater(event));
	}
	
	/**
	 * Does update to UI
	 */
	private class Updater implements Runnable {
		
		private DownloadEvent m_DownloadEvent = null;
		private int m_PercentComplete = 0;
			
		public Updater(DownloadEvent event) {
			m_DownloadEvent = event;
			// The percentage is read once, when the event is queued.
			m_PercentComplete = m_DownloadEvent.getPercentComplete();
		}
			
		public void run() {
				
			// Event types other than 0 and 1 are ignored.
			int downloadPhase = m_DownloadEvent.getEventType();
				
			// for transfer phase 
			if (downloadPhase == 0) {
				updateTransferProgressUI();
			// for updating firmware phase
			} else if (downloadPhase == 1) {
				// in the activate operation the preparing phase is over, so stop the activate timer
				if (m_PreparingActivationPhase == IN_PROGRESS && m_PerformingTask == ACTIVATE_ONLY_PROGRESS) {
					//stop the timer
					m_ActivateTimer.stop();
					//set our operation to COMPLETE
					m_PreparingActivationPhase = COMPLETED;
					// Stopping the timer here lets the first controller event restart it with the
					// controller target and a fresh start time.
					m_TransferringIcon.setIcon(Resource.getIcon("TRANSFER_SUCCESSFUL_ICON"));
					m_PreparingActivationTextArea.setText(Resource.getString("READY_FOR_ACTIVATION_MSG"));
				}					
				updateParticipatingControllersUI();
			}
		}		

			
		/** 
		 * Updates Array Transfer progress section 
		 */
		private void updateTransferProgressUI() {

			// Below 100 percent, each chunk is added to the count; at 100 the success message
			// appears once and the final chunk is not counted. For example, with a total of 3000
			// and chunks of 1000 reported at 33 and 66 percent, the label shows 1000 of 3000, then
			// 2000 of 3000, then success.
			if (m_PercentComplete < 100) {
				if (m_TransferPhase != IN_PROGRESS) {
					m_TransferPhase = IN_PROGRESS;
					m_TransferringIcon.setIcon(Resource.getIcon("TRANSFERING_ICON"));
				}
				m_BytesDownloaded = m_BytesDownloaded + m_DownloadEvent.getTransferredChunkSize();
				m_TransferringLabel.setText(MessageFormat.format(Resource.getString("TRANSFERING_MSG"), new Object[]{new Integer(m_BytesDownloaded), new Integer(m_TotalBytesToDownload)}));
			} else {
				if (m_TransferPhase != COMPLETED) {
					m_TransferPhase = COMPLETED;
					m_TransferringIcon.setIcon(Resource.getIcon("TRANSFER_SUCCESSFUL_ICON"));
					m_TransferringLabel.setText(Resource.getString("TRANSFER_SUCCESSFUL_MSG"));
				} 
			}
		}
			
			
		/** 
		 * Updates Participating Controllers section 
		 */
		private void updateParticipatingControllersUI() {

			// Target 0 drives the first controller row and target 1 the second. The timer starts
			// only when idle, so repeated events keep one start time; a later controller is timed
			// once a 100 percent event has stopped the timer.
			int target = m_DownloadEvent.getTarget();
				
			if (m_PercentComplete < 100) {
				// controller A
				if (target == 0) {

					if (!m_ActivateTimer.isRunning()) {
						m_TimerStartTime = System.currentTimeMillis();
						m_ActivatingTimeUpdater.setTarget(ActivatingTimeUpdater.CONTROLLER_1);
						// restart() also resets the initial delay, so the first tick for the new
						// target comes one second later.
						m_ActivateTimer.restart();
					}

					if (m_FirstControllerPhase != IN_PROGRESS) {
						m_FirstControllerPhase = IN_PROGRESS;						
						m_FirstControllerIcon.setIcon(Resource.getIcon("CONTROLLER_UPDATING_ICON"));
					}

				// controller B
				} else if (target == 1) {
					// should only care about Controller B in dual controller case
					if(2 == m_NumOptimalControllers){

						if (!m_ActivateTimer.isRunning()) {
							m_TimerStartTime = System.currentTimeMillis();
							m_ActivatingTimeUpdater.setTarget(ActivatingTimeUpdater.CONTROLLER_2);
							m_ActivateTimer.restart();
						}
						if (m_SecondControllerPhase != IN_PROGRESS) {
							m_SecondControllerPhase = IN_PROGRESS;
							m_SecondControllerIcon.setIcon(Resource.getIcon("CONTROLLER_UPDATING_ICON"));
						}
					}
				}
				
			} else if (m_PercentComplete >= 100) {
				// Any 100 percent event stops the timer, whatever its target.
				m_ActivateTimer.stop();
				if (target == 0) {
					// 100% completed for controller A, need to check that status has not previously been set
					if (m_FirstControllerPhase != COMPLETED) {
						m_FirstControllerPhase = COMPLETED;
						m_FirstControllerIcon.setIcon(Resource.getIcon("CONTROLLER_UPDATE_SUCCESSFUL_ICON"));
						m_FirstControllerTextArea.setText(Resource.getString("CONTROLLER_UPDATE_SUCCESSFUL_MSG"));
					}
				} else if (target == 1) {
					// 100% completed for controller B, need to check that status is not previously set
                    //only set the status with two optimal controllers
					if(2 == m_NumOptimalControllers){
                        if (m_SecondControllerPhase != COMPLETED) {
                                m_SecondControllerPhase = COMPLETED;
                                m_SecondControllerIcon.setIcon(Resource.getIcon("CONTROLLER_UPDATE_SUCCESSFUL_ICON"));
                                m_SecondControllerTextArea.setText(Resource.getString("CONTROLLER_UPDATE_SUCCESSFUL_MSG"));
                            }
                    }
				}
			}
		}
			
	}
		

	/** 
	 * Activate time updater 
	 */
	class ActivatingTimeUpdater implements ActionListener {
		
		// possible target values
		static final int PREPARING_ACTIVATION_TEXT_AREA = 0;
		static final int CONTROLLER_1 = 1;
		static final int CONTROLLER_2 = 2;

		private static final int MS_PER_SECOND = 1000;

		private int m_Target;
		private int m_TimeOut;
		/**
		 * Minutes and seconds use the same pattern resource, joined by the separator resource.
		 */
		private DecimalFormat m_DecimalFormatMinutes = new DecimalFormat(Resource.getString("TIMER_DISPLAY_FORMAT"));
		private DecimalFormat m_DecimalFormatSeconds = new DecimalFormat(Resource.getString("TIMER_DISPLAY_FORMAT"));
		private String m_TimerFormatSeparator = Resource.getString("TIMER_DISPLAY_SEPARATOR");
		private NumberFormat m_NumberFormatTimeOut =  NumberFormat.getNumberInstance();


		public void actionPerformed(ActionEvent e) {

			Object[] args = new Object[2];
			StringBuffer tmpString = new StringBuffer();

			// For example, a timeout of 900 gives 15 and 480 gives 8, shown in the locale's number
			// format as argument 1.
			float timeOutMinutes = m_TimeOut/(float)60;
			args[1] = m_NumberFormatTimeOut.format(timeOutMinutes);

			long currentTime = System.currentTimeMillis() - m_TimerStartTime;
			// For example, 125000 ms elapsed gives 125 s, which is 2 minutes and 5 seconds; each
			// part is formatted with the pattern and becomes argument 0.
			long elapsedSeconds = currentTime/MS_PER_SECOND;
			int elapsedMinutes = (int)(elapsedSeconds/60);
			elapsedSeconds %= 60;
			tmpString.append(m_DecimalFormatMinutes.format(elapsedMinutes));
			tmpString.append(m_TimerFormatSeparator);
			tmpString.append(m_DecimalFormatSeconds.format(elapsedSeconds));
			args[0] = tmpString.toString();


			if (m_Target == CONTROLLER_1) {
				m_FirstControllerTextArea.setText(MessageFormat.format(Resource.getString("CONTROLLER_UPDATING_MSG"), args));
			} else if (m_Target == CONTROLLER_2) {
				m_SecondControllerTextArea.setText(MessageFormat.format(Resource.getString("CONTROLLER_UPDATING_MSG"), args));
			} else {
				m_PreparingActivationTextArea.setText(MessageFormat.format(Resource.getString("PREPARE_ACTIVATION_MSG"), args));
			}
		}

		
		/**
		 * The timeout is 900 seconds for either controller and 480 for the preparing row; it is
		 * only displayed, and nothing in this class acts when it is reached.
		 */
		public void setTarget(int target) {
			m_Target = target;

			// timeout values in seconds
			if (m_Target == CONTROLLER_1) {
				m_TimeOut = 900; // 15 min
			} else if (m_Target == CONTROLLER_2) {
				m_TimeOut = 900; // 15 min
			} else {
                m_TimeOut = 480; // 8 min
			}
		}
			
	}

}
