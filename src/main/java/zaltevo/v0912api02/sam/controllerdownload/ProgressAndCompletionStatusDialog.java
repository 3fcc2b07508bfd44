package zaltevo.v0912api02.sam.controllerdownload;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.DownloadEvent;
import zaltevo.v0912api02.sam.jal.DownloadEventListener;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.util.ExceptionHandler;
import zaltevo.v0912api02.sam.util.FileNotDownloadableException;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.shared.WorkaroundJLabel;

import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.MessageFormat;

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

/**
 * Progress dialog
 */
class ProgressAndCompletionStatusDialog extends ParentModalDialog implements BackgroundTaskComplete, DownloadEventListener {

    //--------------------------------------------------------------------------
    // Constants
    //-----------
    public static final int DOWNLOAD_PROGRESS = 0;
    public static final int ACTIVATE_ONLY_PROGRESS = 1;
    public static final int ONE_SECOND = 1000;

    private final int WAITING = 0;
    private final int IN_PROGRESS = 1;
    private final int COMPLETED = 2;

    /*
     * UI parameters used to laying out the dialog
     */
    private final int START_Y = 20;
    private final int ICON_START_X = 36;
    private final int LABEL_START_X = 100;
    private final int ICON_WIDTH = 48;
    private final int LABEL_WIDTH = 275;
    private final int HORIZONTICAL_PADDING = 25;
    private final int VERTICAL_PADDING = 25;

    //--------------------------------------------------------------------------
    // Members
    //----------
    StorageArrayFacade m_StorageArrayFacade;
    int m_PerformingTask;

    // Parameters for the download operation
    boolean m_DownloadingFirmware;
    boolean m_IsStagedDownload;
    File m_FileToDownload;
    File m_SecondFileToDownload;
    int m_TotalBytesToDownload;
    int m_BytesDownloaded;

    /*
     *  Timer used to update the amount of time that it takes
     *  to activate the file for participating controllers.
     */
    Timer m_ActivateTimer;
    ActivatingTimeUpdater m_ActivatingTimeUpdater;
    long m_TimerStartTime;
    private int m_NumOptimalControllers;

    // transferring phase
    private JLabel m_TransferringIcon;
    private JLabel m_TransferringLabel;
    private int m_TransferPhase = WAITING;

    // preparing for activation phase
    private TextAreaNoFocus m_PreparingActivationTextArea;
    private int m_PreparingActivationPhase = IN_PROGRESS;

    // 1st controller phase
    private JLabel m_1stControllerIcon;
    private TextAreaNoFocus m_1stControllerTextArea;
    private int m_1stControllerPhase = WAITING;

    // 2nd controller phase
    private JLabel m_2ndControllerIcon;
    private TextAreaNoFocus m_2ndControllerTextArea;
    private int m_2ndControllerPhase = WAITING;

    // The completion text label
    private JTextPane m_SuccessArea;
    // The button label
    private JButton m_DoneButton;

    private boolean m_DownloadComplete = false;
    InputStream m_InputStream;
    /*
     * Input stream of the NVSRAM file, closed on failure if it is in use.
     */
    InputStream m_NvsramStream;

    //--------------------------------------------------------------------------
    // Methods
    //---------

    /**
     * ProgressAndCompletionStatusDialog constructor.
     *
     * @param owner the parent window
     * @param storageArrayFacade a management session
     * @param performingTask a type of operation
     */
    ProgressAndCompletionStatusDialog(Window owner, StorageArrayFacade storageArrayFacade, int performingTask) {
        super(owner);
        m_StorageArrayFacade = storageArrayFacade;
        m_PerformingTask = performingTask;
  	m_NumOptimalControllers = countOptimalControllers();
        if(m_PerformingTask == ACTIVATE_ONLY_PROGRESS) {
            m_ActivatingTimeUpdater = new ActivatingTimeUpdater();
            m_ActivateTimer = new Timer(ONE_SECOND, m_ActivatingTimeUpdater);
            setupProgressAndCompletionStatusDialog();
        }

    } //ProgressAndCompletionStatusDialog constructor



    /**
     * Sets up the dialog to use in the download operation.
     *
     * @param isStagedDownload Is this a staged or normal download
     * @param fileToDownload The file to download
     * @param secondFileToDownload The second file to download
     * @param downloadingFirmware Is this a controller firmware download
     */
    void setupDownload(boolean isStagedDownload, File fileToDownload, File secondFileToDownload, boolean downloadingFirmware) {
        m_DownloadingFirmware = downloadingFirmware;
        m_IsStagedDownload = isStagedDownload;
        m_FileToDownload = fileToDownload;
        m_SecondFileToDownload = secondFileToDownload;

        if(!isStagedDownload) {
            m_ActivatingTimeUpdater = new ActivatingTimeUpdater();
            m_ActivateTimer = new Timer(ONE_SECOND, m_ActivatingTimeUpdater);
        }

        setupProgressAndCompletionStatusDialog();
    }



    /**
     * Counts all the optimal controllers
     */
    private int countOptimalControllers() { 
	int nums = 0;
	// Determine the status of the controllers
	ControllerInfo[] controllerInfos = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();
	// counts optimal controllers
	for( ControllerInfo controllerInfo : controllerInfos ) {
	    int status = controllerInfo.getStatus().getValue();
	    if(1 == status) {
		++nums;
	    }
	}
	return nums;
    }

    /**
     * Operation progress and result dialog
     */
    private void setupProgressAndCompletionStatusDialog() {
        int nextEntryHeight = START_Y;
        JPanel donePanel = new JPanel();

        // Set the title to in correspond with the task being performed
        String progressDialogTitle = "";
        if(m_PerformingTask == ACTIVATE_ONLY_PROGRESS) {
            progressDialogTitle = Resource.getString("ACTIVATING_PROGRESS_DIALOG_TITLE");
        } else {
            progressDialogTitle = Resource.getString("DOWNLOADING_PROGRESS_DIALOG_TITLE");
        }
        setTitle(progressDialogTitle.toString());

        // Set layout for the dialog
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
        JPanel sPane = new JPanel(null, true);

        // The note label is only valid for download operation
        if(m_PerformingTask != ACTIVATE_ONLY_PROGRESS) {
            TextAreaNoFocus noteArea = new TextAreaNoFocus(getContentPane().getBackground());
            noteArea.setText(Resource.getString("NOTE_FOR_TRANSFER_MSG"));
            noteArea.setBounds(LABEL_START_X, nextEntryHeight, LABEL_WIDTH, 35);
            nextEntryHeight += 35;
            sPane.add(noteArea);
        }

        // Add the fist phase label where text update according to the operation types and activate mode
        if(m_PerformingTask != ACTIVATE_ONLY_PROGRESS) {
           m_TransferringIcon = new WorkaroundJLabel(Resource.getIcon(this.getClass(), "TRANSFER_PENDING_ICON"));
           m_TransferringIcon.setBounds(ICON_START_X, nextEntryHeight,  48, 65);

            m_TransferringLabel = new WorkaroundJLabel();
            m_TransferringLabel.setBounds(LABEL_START_X, nextEntryHeight, LABEL_WIDTH, 65 );
            m_TransferringLabel.setText(Resource.getString("TRANSFER_PENDING_MSG"));
            nextEntryHeight += 65;
            sPane.add(m_TransferringIcon);
            sPane.add(m_TransferringLabel);
        } else {
            m_TransferringIcon = new WorkaroundJLabel(Resource.getIcon(this.getClass(), "TRANSFERING_ICON"));
            m_TransferringIcon.setBounds(ICON_START_X, nextEntryHeight,  48, 65);

            m_PreparingActivationTextArea = new TextAreaNoFocus(getContentPane().getBackground());
            m_PreparingActivationTextArea.setText(Resource.getString("PREPARE_ACTIVATION_MSG"));
            m_PreparingActivationTextArea.setBounds(LABEL_START_X, nextEntryHeight, LABEL_WIDTH, 65);
            nextEntryHeight += 65;
            sPane.add(m_TransferringIcon);
            sPane.add(m_PreparingActivationTextArea);
         }

        // Setup second phase label where text update based on the types of activations
        if((m_PerformingTask == DOWNLOAD_PROGRESS) && m_IsStagedDownload) {
            WorkaroundJLabel activatePostponedIcon =
                new WorkaroundJLabel(Resource.getIcon(this.getClass(),
                                                      "SA_ACTIVATION_POSTPONED_ICON"));
            activatePostponedIcon.setBounds(ICON_START_X, nextEntryHeight, ICON_WIDTH, 65);
            WorkaroundJLabel activatePostponedLabel = new WorkaroundJLabel();
            activatePostponedLabel.setBounds(LABEL_START_X, nextEntryHeight, LABEL_WIDTH, 65);
            activatePostponedLabel.setText(Resource.getString("CONTROLLER_UPDATE_POSTPONED_MSG"));
            nextEntryHeight += 65;
            sPane.add(activatePostponedIcon);
            sPane.add(activatePostponedLabel);
        } else {
            // Add the second phase label for both normal download and activate operation
            // first controller section
            m_1stControllerIcon =
                new WorkaroundJLabel(Resource.getIcon(this.getClass(),
                                                      "CONTROLLER_UPDATE_PENDING_ICON"));
            m_1stControllerIcon.setBounds(ICON_START_X, nextEntryHeight, ICON_WIDTH, 50);

            m_1stControllerTextArea = new TextAreaNoFocus(getContentPane().getBackground());
            m_1stControllerTextArea.setText(Resource.getString("CONTROLLER_UPDATE_PENDING_MSG"));
            m_1stControllerTextArea.setBounds(LABEL_START_X, nextEntryHeight, LABEL_WIDTH, 50);
            nextEntryHeight += 50;
            sPane.add(m_1stControllerIcon);
            sPane.add(m_1stControllerTextArea);

	    // If we have two optimal controllers
	    // second controller section
	    if( 2 == m_NumOptimalControllers ){
		m_2ndControllerIcon =
		    new WorkaroundJLabel(Resource.getIcon(this.getClass(), 
                                "CONTROLLER_UPDATE_PENDING_ICON"));
		m_2ndControllerIcon.setRequestFocusEnabled(false);
		m_2ndControllerIcon.setBounds(ICON_START_X, nextEntryHeight, ICON_WIDTH, 50);
		m_2ndControllerTextArea = new TextAreaNoFocus(getContentPane().getBackground());
		m_2ndControllerTextArea.setText(Resource.getString("CONTROLLER_UPDATE_PENDING_MSG"));
		m_2ndControllerTextArea.setBounds(LABEL_START_X, nextEntryHeight, LABEL_WIDTH, 50);
		nextEntryHeight += 50;
		sPane.add(m_2ndControllerIcon);
		sPane.add(m_2ndControllerTextArea);
	    }
	}

        // Add the completion text info
        // Completion area using JTextPane to allow the different font style used.
        m_SuccessArea = new JTextPane();
        m_SuccessArea.setEditable(false);
        m_SuccessArea.setBackground(getContentPane().getBackground());

        // Creates styled document and apply style for each text fragment
        StyledDocument doc = m_SuccessArea.getStyledDocument();
        Style boldStyle = doc.addStyle("Bold", null);
        StyleConstants.setBold(boldStyle, true);
        if (m_IsStagedDownload) {
            try {
                doc.insertString(doc.getLength(), Resource.getString("TRANSFER_SUCCESSFUL"), boldStyle);
                Style plainStyle = doc.addStyle("Plain", null);
                doc.insertString(doc.getLength(), Resource.getString("HOW_TO_ACTIVATE"), plainStyle);
            } catch(BadLocationException e) {
                if (Trace.isTracing(79)) {
                    Trace.println(79, "Fail to insert 'tranfer successful...' styled text.");
                    Trace.printStackTrace(79, e);
                }
            }
            m_SuccessArea.setBounds(ICON_START_X, nextEntryHeight, 339, 80);
            nextEntryHeight += 80;
        } else {
            if (m_PerformingTask == ACTIVATE_ONLY_PROGRESS) {
                try {
                    doc.insertString(doc.getLength(), Resource.getString("ACTIVATION_SUCCESSFUL"), boldStyle);
                } catch(BadLocationException e) {
                    if (Trace.isTracing(79)) {
                        Trace.println(79, "Fail to insert 'activation successful' styled text.");
                        Trace.printStackTrace(79, e);
                    }
                }
                m_SuccessArea.setBounds(ICON_START_X, nextEntryHeight, 339, 40);
                nextEntryHeight += 40;
            } else {
                try {
                    doc.insertString(doc.getLength(), Resource.getString("DOWNLOAD_SUCCESSFUL"), boldStyle);
                } catch(BadLocationException e) {
                    if (Trace.isTracing(79)) {
                        Trace.println(79, "Fail to insert 'download successful' styled text.");
                        Trace.printStackTrace(79, e);
                    }
                }
                m_SuccessArea.setBounds(ICON_START_X, nextEntryHeight, 339, 40);
                nextEntryHeight += 40;
            }
        }
        m_SuccessArea.setVisible(false);

        m_DoneButton = new JButton(Resource.getString("DONE_BUTTON_LABEL"));
        m_DoneButton.setMnemonic(Resource.getChar("DONE_BUTTON_MNEMONIC"));
        m_DoneButton.setFont(new Font(getContentPane().getFont().getName(), Font.PLAIN, getContentPane().getFont().getSize()));
        m_DoneButton.setEnabled(false);
        m_DoneButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                dismissProgressDialog();
            }
        });
        donePanel.add(m_DoneButton);

        donePanel.setBounds(LABEL_START_X, nextEntryHeight, 200, 45);
        nextEntryHeight += 45;
        sPane.add(m_SuccessArea);
        sPane.add(donePanel);

        // dialog setup
        getContentPane().add(sPane);
        int dialogWidth = 400;
        int dialogHeight = nextEntryHeight + VERTICAL_PADDING;
        sPane.setSize(dialogWidth, dialogHeight);
        setSize(dialogWidth, dialogHeight);

    } //setupProgressAndCompletionStatusDialog



    /**
     * Disable the cancel button from the dialog title bar
     */
    protected void processWindowEvent(WindowEvent event) {
        if( event.getID() == WindowEvent.WINDOW_CLOSING ) {
            if ( m_DownloadComplete ) {
                super.processWindowEvent(event);
            }
        } else {
            super.processWindowEvent(event);
        }
    }



    /**
     * Shows or hides the dialog; the task is started when the dialog is shown.
     */
    public void setVisible(boolean visible) {
        super.setVisible(visible);

        if( visible ) {
            startTask();
        }
    }



    /**
     * Start the task
     */
    private void startTask() {
        new ProgressAndCompletionStatusDialogClosure2(this, this).start();
    } // startTask



    /**
     * Handle the download exception
     */
    public void handleException(Exception exception) {
        // Instantiate a new dismiss handler...will be called after ExceptionHandler
        // dialog is disposed.
        ProgressAndCompletionStatusDialogClosure3 exceptionDismissHandler = new ProgressAndCompletionStatusDialogClosure3(this);
        Object[] messageArguments = new Object[1];
        m_DownloadComplete = true;
        if (m_ActivateTimer != null) {
            m_ActivateTimer.stop();
        }
        // Close download Input Stream
        if (m_InputStream != null) {
            try {
                m_InputStream.close();
            } catch (Exception ignore) {
            }
        }
        /*
         * Close the nvsram stream if it's being used.
         * It will be null if not!!*/
        if (m_NvsramStream != null) {
            try {
                m_NvsramStream.close();
            } catch (Exception ignore) {
            }
        }
        // update the progress UI to indicate the failure to either transferring, activation, controller update
        if (IN_PROGRESS == m_TransferPhase) {
            m_TransferringIcon.setIcon(Resource.getIcon(this.getClass(), "TRANSFER_FAILED_ICON"));
            m_TransferringLabel.setText(Resource.getString("TRANSFER_FAILED_MSG"));
        }
        if (IN_PROGRESS == m_PreparingActivationPhase && m_PerformingTask == ACTIVATE_ONLY_PROGRESS) {
            m_TransferringIcon.setIcon(Resource.getIcon(this.getClass(), "TRANSFER_FAILED_ICON"));
            m_PreparingActivationTextArea.setText(Resource.getString("PREPARE_ACTIVATION_FAILED_MSG"));
        }
        if (IN_PROGRESS == m_1stControllerPhase) {
            m_1stControllerIcon.setIcon(Resource.getIcon(this.getClass(), "CONTROLLER_UPDATE_FAILED_ICON"));
            m_1stControllerTextArea.setText(Resource.getString("CONTROLLER_UPDATE_FAILED_MSG"));
        }
        if (IN_PROGRESS == m_2ndControllerPhase) {
            m_2ndControllerIcon.setIcon(Resource.getIcon(this.getClass(), "CONTROLLER_UPDATE_FAILED_ICON"));
            m_2ndControllerTextArea.setText(Resource.getString("CONTROLLER_UPDATE_FAILED_MSG"));
        }

        // Find out the exception to display the right error message
        // Build up the error title based on operation type
        String title = "";
        if (m_PerformingTask == ACTIVATE_ONLY_PROGRESS) {
            title = Resource.getString("ACTIVATION_OPERATION");
        } else {
            title = Resource.getString("DOWNLOAD_OPERATION");
        }
        // if error is management operation
        if (exception instanceof ManagementOperationFailedException) {
             ExceptionHandler.showDialog(this,
                                        (ManagementOperationFailedException)exception,
                                        m_StorageArrayFacade,
                                        exceptionDismissHandler);

        } else if (exception instanceof FileNotDownloadableException) {
             // The file is not downloadable.
            messageArguments[0] = ((FileNotDownloadableException)exception).getFileName();
            ExceptionHandler.showDialog(this,
                                       exception,
                                       MessageFormat.format(Resource.getString("FILE_NOT_WRAPPABLE_MSG"), messageArguments),
                                       title,
                                       m_StorageArrayFacade,
                                       exceptionDismissHandler);
        } else {
             ExceptionHandler.showDialog(this,
                                        exception,
                                        Resource.getString("UNKNOWN_EXCEPTION_MSG"),
                                        title,
                                        m_StorageArrayFacade,
                                        exceptionDismissHandler);
        }
    } // handleException



    /**
     * Method called from the background thread once the task is complete
     */
    public void done() {
        m_SuccessArea.setVisible(true);
        m_DoneButton.setEnabled(true);
        m_DoneButton.requestFocus();
        m_DownloadComplete = true;
        if (m_ActivateTimer != null) {
            m_ActivateTimer.stop();
        }
    } //done



    /**
     * Hides the dialog, sends a window closing event and disposes the dialog
     */
    final void dismissProgressDialog() {
        this.setVisible(false);
        this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        this.dispose();
    } // dismissProgressDialog



    /**
     * Schedules an Updater to handle the download event on the event dispatch thread
     */
    public void downloadUpdate(DownloadEvent downloadEvent) {
        SwingUtilities.invokeLater( new Updater(downloadEvent));
    } // downloadUpdate



    /**
     * Inner class
     * Updating controller info in the Pending dialog with the data encapsulated in the event.
     */
    private class Updater implements Runnable {

        private DownloadEvent m_DownloadEvent = null;
        int m_PercentComplete = 0;
        Object[] args = new Object[2];

        public Updater(DownloadEvent downloadEvent) {
            m_DownloadEvent = downloadEvent;
            m_PercentComplete = m_DownloadEvent.getPercentComplete();
        } // Updater constructor



        /**
         * Method run when it's inside AWT event Dispatching Thread
         */
        public void run() {
            int eventType = m_DownloadEvent.getEventType();
            // 0: data transfer event, 1: activation event
            if (eventType == 0) {
               updateTransferProgressUI();
            } else if (eventType == 1) {
               if(m_PreparingActivationPhase == IN_PROGRESS && m_PerformingTask == ACTIVATE_ONLY_PROGRESS) {
                  m_ActivateTimer.stop();
                  m_PreparingActivationPhase = COMPLETED;
                  m_TransferringIcon.setIcon(Resource.getIcon(this.getClass(), "TRANSFER_SUCCESSFUL_ICON"));
                  m_PreparingActivationTextArea.setText(Resource.getString("READY_FOR_ACTIVATION_MSG"));
               }
               updateParticipatingControllersUI();
            }
        } // run



        /**
         * Method updating progess in the first phase: transferring
         */
        private void updateTransferProgressUI() {
            if (m_PercentComplete < 100) {
                if (m_TransferPhase != IN_PROGRESS) {
                    m_TransferPhase = IN_PROGRESS;
                    m_TransferringIcon.setIcon(Resource.getIcon(this.getClass(), "TRANSFERING_ICON"));
                }
                m_BytesDownloaded += m_DownloadEvent.getTransferredChunkSize();
                args[0] = new Integer(m_BytesDownloaded);
                args[1] = new Integer(m_TotalBytesToDownload);
                m_TransferringLabel.setText(MessageFormat.format(Resource.getString("TRANSFERING_MSG"), args));

            } else if (m_TransferPhase != COMPLETED) {
                m_TransferPhase = COMPLETED;
                m_TransferringIcon.setIcon(Resource.getIcon(this.getClass(), "TRANSFER_SUCCESSFUL_ICON"));
                m_TransferringLabel.setText(Resource.getString("TRANSFER_SUCCESSFUL_MSG"));
            }
        } // updateTransferProgressUI



        /**
         * Method helping update participation controllers progress thru
         * download/activation
         */
        private void updateParticipatingControllersUI() {
            int target = m_DownloadEvent.getTarget();
            // Target 0 is the first controller, target 1 the second one
            if (m_PercentComplete < 100) {
                if (target == 0) { 
		    if (m_ActivateTimer.isRunning() == false) {
                        m_TimerStartTime = System.currentTimeMillis();
                        m_ActivatingTimeUpdater.setTarget(ActivatingTimeUpdater.CONTROLLER_1);
                        m_ActivateTimer.restart();
                    }
                    if (m_1stControllerPhase != IN_PROGRESS) {
                        m_1stControllerPhase = IN_PROGRESS;
                        m_1stControllerIcon.setIcon(Resource.getIcon(this.getClass(), "CONTROLLER_UPDATING_ICON"));
                    }
                } else if (target == 1 && 2 == m_NumOptimalControllers ) {
                    if (m_ActivateTimer.isRunning() == false) {
                        m_TimerStartTime = System.currentTimeMillis();
                        m_ActivatingTimeUpdater.setTarget(ActivatingTimeUpdater.CONTROLLER_2);
                        m_ActivateTimer.restart();
                    }
                    if (m_2ndControllerPhase != IN_PROGRESS) {
                        m_2ndControllerPhase = IN_PROGRESS;
                        m_2ndControllerIcon.setIcon(Resource.getIcon(this.getClass(), "CONTROLLER_UPDATING_ICON"));
                    }
                }
            } else if (m_PercentComplete >= 100) {
                m_ActivateTimer.stop();
                if (target == 0) {
                    if (m_1stControllerPhase != COMPLETED) {
                        m_1stControllerPhase = COMPLETED;
                        m_1stControllerIcon.setIcon(Resource.getIcon(this.getClass(), "CONTROLLER_UPDATE_SUCCESSFUL_ICON"));
                        m_1stControllerTextArea.setText(Resource.getString("CONTROLLER_UPDATE_SUCCESSFUL_MSG"));
                    }
                } else if (target == 1 && 2== m_NumOptimalControllers ) {
                    if (m_2ndControllerPhase != COMPLETED) {
                        m_2ndControllerPhase = COMPLETED;
                        m_2ndControllerIcon.setIcon(Resource.getIcon(this.getClass(), "CONTROLLER_UPDATE_SUCCESSFUL_ICON"));
                        m_2ndControllerTextArea.setText(Resource.getString("CONTROLLER_UPDATE_SUCCESSFUL_MSG"));
                    }
                }
            }

        } // updateParticipatingControllersUI
    } // Updater



    /**
     * Inner class
     * ActivateTimer action: Update the text area reporting the amount of time it took
     * for the participating controller to activate the file.
     */
    class ActivatingTimeUpdater implements ActionListener {

        static final int PREPARING_ACTIVATION_TEXT_AREA = 0;
        static final int CONTROLLER_1 = 1;
        static final int CONTROLLER_2 = 2;

        private static final int MS_PER_SECOND = 1000;
        private int m_Target;
        private int m_TimeOut;
        private DecimalFormat m_DecimalFormatMinutes = new DecimalFormat(Resource.getString("TIMER_DISPLAY_FORMAT"));
        private DecimalFormat m_DecimalFormatSeconds = new DecimalFormat(Resource.getString("TIMER_DISPLAY_FORMAT"));
        private String m_TimerFormatSeparator = Resource.getString("TIMER_DISPLAY_SEPARATOR");
        private DecimalFormat m_DecimalFormatTimeOut = new DecimalFormat(Resource.getString("TIMER_DISPLAY_MINUTES"));

        /**
         * Override the Timer actionPerformed
         */
        public void actionPerformed(ActionEvent e) {
            Object[] args = new Object[2];
            StringBuffer timeStampBuffer = new StringBuffer();
            float convertedARFTimeout = m_TimeOut/(float)60;
            args[1] = m_DecimalFormatTimeOut.format(convertedARFTimeout);

            // Update the timer
            long totalElapsedTime = (System.currentTimeMillis() - m_TimerStartTime); // milliseconds since the timer started
            totalElapsedTime /= MS_PER_SECOND; // seconds since the timer started
            int minutes = (int)(totalElapsedTime / 60);  // whole minutes elapsed
            long seconds = (totalElapsedTime % 60); // ignore minutes
            timeStampBuffer.append(m_DecimalFormatMinutes.format(minutes));
            timeStampBuffer.append(m_TimerFormatSeparator);
            timeStampBuffer.append(m_DecimalFormatSeconds.format(seconds));

            // Display the updated time
            args[0] = timeStampBuffer.toString();
            if (m_Target == CONTROLLER_1) {
                m_1stControllerTextArea.setText(MessageFormat.format(Resource.getString("CONTROLLER_UPDATING_MSG"), args));
            } else if (m_Target == CONTROLLER_2) {
                m_2ndControllerTextArea.setText(MessageFormat.format(Resource.getString("CONTROLLER_UPDATING_MSG"), args));
            } else {
                m_PreparingActivationTextArea.setText(MessageFormat.format(Resource.getString("PREPARE_ACTIVATION_MSG"), args));
            }
        }



        /**
         * Sets the current target of the time updater.
         * @param target the updater target
         */
        public void setTarget(int target) {
            m_Target = target;
            if (m_Target == CONTROLLER_1 ) {
                m_TimeOut = 900; // 15 minutes
            } else if (m_Target == CONTROLLER_2 ) {
                m_TimeOut = 900; // 15 minutes
            } else {
                m_TimeOut = 480; // 8 minutes
            }
        }
    }

}
