/*
 * Runs a firmware or NVSRAM download, or the activation of already staged firmware, on a storage
 * array, and shows its progress in a modal dialog. The constructor counts the optimal controllers.
 * For activation it also builds the layout at once; downloads must call setupDownload before the
 * dialog is shown. Showing the dialog starts a BackgroundTask whose performOp calls the facade
 * with this dialog as the listener. Each downloadUpdate event is queued onto the Swing event
 * thread as an Updater, which moves the per-pane phase fields from WAITING to IN_PROGRESS to
 * COMPLETED and swaps icons and text. Meanwhile a one-second Timer driving ActivatingTimeUpdater
 * shows elapsed time. The completion callbacks, done and handleException, make the dialog closable
 * and stop the timer; handleException uses the phase fields to decide which panes to mark as
 * failed.
 */
package zaltevo.v1083api14.sam.controllerdownload;

import zaltevo.fwutility.Configuration;
import zaltevo.shared.DeviceCoupler;
import zaltevo.shared.ScriptExceptionControl;
import zaltevo.trace.Trace;
import zaltevo.v1083api14.fwutility.ArrayDataCapture;
import zaltevo.v1083api14.sam.jal.ControllerInfo;
import zaltevo.v1083api14.sam.jal.DownloadEvent;
import zaltevo.v1083api14.sam.jal.DownloadEventListener;
import zaltevo.v1083api14.sam.jal.ManagementOperationFailedException;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.jal.StorageArrayInfo;
import zaltevo.v1083api14.sam.util.ExceptionHandler;
import zaltevo.v1083api14.shared.BackgroundTask;
import zaltevo.v1083api14.shared.BackgroundTaskComplete;
import zaltevo.v1083api14.shared.ParentModalDialog;
import zaltevo.v1083api14.shared.TextAreaNoFocus;
import zaltevo.v1083api14.shared.WorkaroundJLabel;

import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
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

/**
 * Lays out fixed rows with absolute pixel positions. It receives download events through
 * DownloadEventListener and completion callbacks through BackgroundTaskComplete, and it blocks the
 * window close box until the task has finished or failed.
 */
class ProgressAndCompletionStatusDialog extends ParentModalDialog
    implements BackgroundTaskComplete, DownloadEventListener {
    /**
     * Values for the task argument of the constructor, stored in m_PerformingTask. Every branch
     * tests only for ACTIVATE_ONLY_PROGRESS, so any other value takes the download path.
     */
    public static final int DOWNLOAD_PROGRESS = 0;
    public static final int ACTIVATE_ONLY_PROGRESS = 1;

    /**
     * Timer delay in milliseconds, so the elapsed-time text refreshes once a second.
     */
    public static final int ONE_SECOND = 1000;

    //statics - states
    private final int WAITING = 0;
    /**
     * Phase values shared by m_TransferPhase, m_PreparingActivationPhase and both controller
     * phases; handleException marks a pane as failed only while it is IN_PROGRESS.
     */
    private final int IN_PROGRESS = 1;
    private final int COMPLETED = 2;
    /**
     * Pixel layout constants for the null-layout panel: icons sit in a column at x=36 that is 48
     * wide, and text sits at x=100 and is 275 wide.
     */
    private final int START_Y = 20;
    private final int ICON_START_X = 36;
    private final int LABEL_START_X = 100;
    private final int ICON_WIDTH = 48;
    private final int LABEL_WIDTH = 275;
    /**
     * Extra width added to the right of the label column when the panel and the dialog are sized.
     */
    private final int HORIZONTICAL_PADDING = 25;
    private final int VERTICAL_PADDING = 25;

    private StorageArrayFacade m_StorageArrayFacade;
    private int m_PerformingTask;
    private boolean m_DownloadingFirmware;
    private boolean m_IsStagedDownload;
    private File m_FileToDownload;
    private File m_SecondFileToDownload;
    /**
     * Byte counts shown in the transfer label. The total is set in performOp and the downloaded
     * count grows with each transfer event in updateTransferProgressUI.
     */
    private int m_TotalBytesToDownload;
    private int m_BytesDownloaded;
    /**
     * The timer is created only for activation or for a non-staged download. For a staged download
     * it stays null, which is why done and handleException check it before stopping it.
     */
    private Timer m_ActivateTimer;
    private ActivatingTimeUpdater m_ActivatingTimeUpdater;
    /**
     * Wall-clock start, in milliseconds, of the phase currently being timed. It is reset each time
     * the timer is started for a new target.
     */
    private long m_TimerStartTime;
    /**
     * Number of controllers reported with the optimal status when the dialog was built. Only a
     * value of exactly 2 creates the second controller row and lets target-1 events update it.
     */
    private int m_NumOptimalControllers;

    /* PANEL 1 -- "Transfering" */
    private JLabel m_TransferringIcon;
    private JLabel m_TransferringLabel;
    /**
     * Leaves WAITING only on transfer events, so in activation mode, where m_TransferringLabel is
     * never created, it stays WAITING and handleException skips it.
     */
    private int m_TransferPhase = WAITING;

    private TextAreaNoFocus m_PreparingActivationTextArea; //for activation only task
    /**
     * Starts as IN_PROGRESS in both modes. handleException therefore also checks the task type,
     * because the text area exists only for activation.
     */
    private int m_PreparingActivationPhase = IN_PROGRESS;

    /* PANEL 2 -- "1st Controller updating" */
    private JLabel m_1stControllerIcon;
    private TextAreaNoFocus m_1stControllerTextArea;
    private int m_1stControllerPhase = WAITING;

    /* PANEL 3 -- "2nd Controller updating" */
    private JLabel m_2ndControllerIcon;
    private TextAreaNoFocus m_2ndControllerTextArea;
    private int m_2ndControllerPhase = WAITING;

    //peripherals
    private JTextPane m_SuccessArea;
    private JButton m_DoneButton;
    /**
     * Gate read by processWindowEvent: WINDOW_CLOSING is ignored until done or handleException
     * sets this.
     */
    private boolean m_DownloadComplete = false;
    /**
     * Opened in performOp; in this class they are closed only by handleException.
     */
    private InputStream m_InputStream;
    private InputStream m_NvsramStream;
    private Window m_Parent;

    /**
     * countOptimalControllers runs first because the layout decides on the second controller row
     * from its result. A download dialog is left without a layout until setupDownload is called.
     */
    ProgressAndCompletionStatusDialog(Window parent,
                                      StorageArrayFacade storageArrayFacade,
                                      int task) {
        super(parent);
        m_StorageArrayFacade = storageArrayFacade;
        m_PerformingTask = task;
        m_NumOptimalControllers = countOptimalControllers();

        if (m_PerformingTask == ACTIVATE_ONLY_PROGRESS) {
            m_ActivatingTimeUpdater =  new ActivatingTimeUpdater();
            m_ActivateTimer = new Timer(ONE_SECOND, m_ActivatingTimeUpdater);
            setupProgressAndCompletionStatusDialog();
        }
    }

    /**
     * Stores the download parameters and then builds the layout, which reads m_IsStagedDownload.
     * It must be called once, before setVisible(true), for DOWNLOAD_PROGRESS dialogs.
     */
    void setupDownload(boolean isStagedDownload,
                       File fileToDownload,
        File secondFileToDownload, boolean downloadingFirmware) {
        m_DownloadingFirmware = downloadingFirmware;
        m_IsStagedDownload = isStagedDownload;
        m_FileToDownload = fileToDownload;
        m_SecondFileToDownload = secondFileToDownload;

        // Only a non-staged download updates controllers during this run, so only it gets the
        // elapsed-time timer.
        if (!isStagedDownload) {
            m_ActivatingTimeUpdater =  new ActivatingTimeUpdater();
            m_ActivateTimer = new Timer(ONE_SECOND, m_ActivatingTimeUpdater);
        }
        setupProgressAndCompletionStatusDialog();
    }

    /**
     * Counts the controllers whose status value marks them optimal. It returns 0 when the array is
     * locked down and reports no info, which hides the second controller row.
     */
    private int countOptimalControllers() {
        StorageArrayInfo si = m_StorageArrayFacade.getStorageArrayInfo();
        int numOptimalControllers = 0;
        ControllerInfo[] cis = null;
        if (m_StorageArrayFacade.isLockedDown() && si == null) {
            //if the array is locked down and the storage array isn't responsive,
            //return 0 for optimal controllers.
            return 0;
        }
        else {
            cis = si.getControllerInfos();
            for (int i = 0; i < cis.length; i++) {
                //status value 1 marks an optimal controller
                if (cis[i].getStatus().getValue() == 1) {
                    numOptimalControllers++;
                }
            }
        }
        return numOptimalControllers;
    }


    /**
     * Places each row at current_y and advances current_y by the row height, then sizes the panel
     * and the dialog from the final y. Example: for a non-staged download with two controllers,
     * 20+75 note+85 transfer+70+70+40 success+45 button = 405, so the panel is 400×430 and the
     * window is 400×455.
     */
    private void setupProgressAndCompletionStatusDialog() {
        String dialogTitle;
        int current_y = START_Y;
        JPanel tempButtonPanel = new JPanel();

        if (m_PerformingTask == ACTIVATE_ONLY_PROGRESS) {
            dialogTitle = Resource.getString("ACTIVATING_PROGRESS_DIALOG_TITLE");
        }
        else {
            dialogTitle = Resource.getString("DOWNLOADING_PROGRESS_DIALOG_TITLE");
        }
        this.setTitle(dialogTitle.toString());

        //the boxes are stacked along the y axis
        this.getContentPane().setLayout(new BoxLayout(this.getContentPane(),
                                                      BoxLayout.Y_AXIS));

        // A null layout manager, so the setBounds calls below position every child directly; the
        // second argument asks for double buffering.
        JPanel dialog = new JPanel(null, true);

        //add note if downloading
        if (m_PerformingTask != ACTIVATE_ONLY_PROGRESS) {
            TextAreaNoFocus notesTextArea = new TextAreaNoFocus(this.getContentPane()
                .getBackground());
            notesTextArea.setText(Resource.getString("NOTE_FOR_TRANSFER_MSG"));
            notesTextArea.setBounds(LABEL_START_X,
                                    current_y,
                                    LABEL_WIDTH,
                                    75);
            current_y += 75;
            dialog.add(notesTextArea);
        }

        /* PANE 1.
         * for activation only task, this is "Activation in progress..." div
         * for download task, this is the "Firmware download in progress..." div
         */
        if (m_PerformingTask != ACTIVATE_ONLY_PROGRESS) {
            m_TransferringIcon = new WorkaroundJLabel(Resource.getIcon(this.getClass(),
                "TRANSFER_PENDING_ICON"));
            m_TransferringIcon.setBounds(ICON_START_X,
                                         current_y,
                                         ICON_WIDTH,
                                         85);
            m_TransferringLabel = new WorkaroundJLabel();
            m_TransferringLabel.setBounds(LABEL_START_X,
                                          current_y,
                                          LABEL_WIDTH,
                                          85);
            m_TransferringLabel.setText(Resource.getString("TRANSFER_PENDING_MSG"));
            current_y += 85;
            dialog.add(m_TransferringIcon);
            dialog.add(m_TransferringLabel);
        }
        else {
            m_TransferringIcon = new WorkaroundJLabel(Resource.getIcon(this.getClass(),
                "TRANSFERING_ICON"));
            m_TransferringIcon.setBounds(ICON_START_X,
                                         current_y,
                                         ICON_WIDTH,
                                         85);
            m_PreparingActivationTextArea = new TextAreaNoFocus(this.getContentPane()
                .getBackground());
            m_PreparingActivationTextArea.setText(Resource.getString("PREPARE_ACTIVATION_MSG"));

            m_PreparingActivationTextArea.setBounds(LABEL_START_X,
                                                current_y,
                                                LABEL_WIDTH,
                                                85);
            current_y += 85;
            dialog.add(m_TransferringIcon);
            dialog.add(m_PreparingActivationTextArea);

        }

        /* PANE 2.
         * for staged download task, this is "Staged Activation Scheduled" div
         * otherwise, this is the controller update in progress div(s)
         */
        if (m_PerformingTask == DOWNLOAD_PROGRESS && m_IsStagedDownload) {
            //add "scheduled" controller update message
            JLabel controllerUpdatePostponedIcon = new
                WorkaroundJLabel(Resource.getIcon(this.getClass(),
                    "SA_ACTIVATION_POSTPONED_ICON"));
            controllerUpdatePostponedIcon.setBounds(ICON_START_X,
                                                    current_y,
                                                    ICON_WIDTH,
                                                    85);
            JLabel controllerUpdatePostponedLabel = new WorkaroundJLabel();
            controllerUpdatePostponedLabel.setBounds(LABEL_START_X,
                                                         current_y,
                                                         LABEL_WIDTH,
                                                         85);
            controllerUpdatePostponedLabel.setText(Resource.getString("CONTROLLER_UPDATE_POSTPONED_MSG"));
            current_y += 85;
            dialog.add(controllerUpdatePostponedIcon);
            dialog.add(controllerUpdatePostponedLabel);
        }
        else
        {
            // Activation and non-staged downloads always get a first controller row.
            m_1stControllerIcon = new WorkaroundJLabel(Resource.getIcon(this.
                getClass(),
                "CONTROLLER_UPDATE_PENDING_ICON"));
            m_1stControllerIcon.setBounds(ICON_START_X,
                                          current_y,
                                          ICON_WIDTH,
                                          70);
            m_1stControllerTextArea = new TextAreaNoFocus(this.getContentPane()
                .getBackground());
            m_1stControllerTextArea.setText(Resource.getString("CONTROLLER_UPDATE_PENDING_MSG"));
            m_1stControllerTextArea.setBounds(LABEL_START_X,
                                              current_y,
                                              LABEL_WIDTH,
                                              70);
            current_y += 70;
            dialog.add(m_1stControllerIcon);
            dialog.add(m_1stControllerTextArea);

            // With 0, 1 or more than 2 optimal controllers, the second row fields stay null.
            // Updater repeats this same check before touching them, and handleException only
            // reaches them when their phase has left WAITING.
            if (2 == m_NumOptimalControllers) {
                m_2ndControllerIcon = new
                    WorkaroundJLabel(Resource.getIcon(this.getClass(),
                    "CONTROLLER_UPDATE_PENDING_ICON"));
                m_2ndControllerIcon.setRequestFocusEnabled(false);
                m_2ndControllerIcon.setBounds(ICON_START_X,
                                              current_y,
                                              ICON_WIDTH,
                                              70);
                m_2ndControllerTextArea = new
                    TextAreaNoFocus(this.getContentPane().getBackground());
                m_2ndControllerTextArea.setText(Resource.getString("CONTROLLER_UPDATE_PENDING_MSG"));
                m_2ndControllerTextArea.setBounds(LABEL_START_X,
                                                  current_y,
                                                  LABEL_WIDTH,
                                                  70);
                current_y += 70;
                dialog.add(this.m_2ndControllerIcon);
                dialog.add(m_2ndControllerTextArea);
            }
        }

        /* PANE 3.
         * success message, shown once the task has completed
         */
        m_SuccessArea = new JTextPane();
        m_SuccessArea.setEditable(false);
        m_SuccessArea.setBackground(this.getContentPane().getBackground());
        StyledDocument doc = m_SuccessArea.getStyledDocument();
        Style defaultStyle = null;

        // A style with no parent; setting bold on it is the only attribute it carries.
        defaultStyle = doc.addStyle("Bold", null);
        StyleConstants.setBold(defaultStyle, true);

        // The staged check comes first. Activation-only dialogs never call setupDownload, so for
        // them m_IsStagedDownload stays false and they fall through to the next branch.
        if (m_IsStagedDownload) {
            try {
                doc.insertString(doc.getLength(),
                                 Resource.getString("TRANSFER_SUCCESSFUL"),
                                 defaultStyle);
                // A style with no parent and no attributes, so the activation hint is inserted as
                // plain text after the bold headline.
                Style regularStyle = doc.addStyle("Plain", null);
                doc.insertString(doc.getLength(),
                                 Resource.getString("HOW_TO_ACTIVATE"),
                                 regularStyle);
            }
            catch (BadLocationException ble) {
                if (Trace.isTracing(79)) {
                    Trace.println(79,
                                  "Fail to insert 'tranfer successful...' styled text.");
                    Trace.printStackTrace(79, ble);
                }
            }

            // Width 100+275−36 = 339 spans from the icon column to the end of the label column.
            // The height is 80 because this branch holds two pieces of text.
            m_SuccessArea.setBounds(ICON_START_X,
                                    current_y,
                                    (LABEL_START_X + LABEL_WIDTH - ICON_START_X),
                                    80);
            current_y += 80;
        }
        else if (m_PerformingTask == ACTIVATE_ONLY_PROGRESS) {
            try {
                doc.insertString(doc.getLength(),
                                 Resource.getString("ACTIVATION_SUCCESSFUL"),
                                 defaultStyle);
            }
            catch (BadLocationException ble) {
                if (Trace.isTracing(79)) {
                    Trace.println(79,
                                  "Fail to insert 'activation successful' styled text.");
                    Trace.printStackTrace(79, ble);
                }
            }
            m_SuccessArea.setBounds(ICON_START_X,
                                    current_y,
                                    (LABEL_START_X + LABEL_WIDTH - ICON_START_X),
                                    40);
            current_y += 40;
        }
        else {
            try {
                doc.insertString(doc.getLength(),
                                 Resource.getString("DOWNLOAD_SUCCESSFUL"),
                    defaultStyle);
            }
            catch (BadLocationException ble) {
                if (Trace.isTracing(79)) {
                    Trace.println(79,
                                  "Fail to insert 'download successful' styled text.");
                    Trace.printStackTrace(79, ble);
                }
            }
            m_SuccessArea.setBounds(ICON_START_X,
                                    current_y,
                                    (LABEL_START_X + LABEL_WIDTH - ICON_START_X),
                                    40);
            current_y += 40;
        }
        m_SuccessArea.setVisible(false);

        /* PANE 5.
         * "Done" button
         */
        m_DoneButton = new JButton(Resource.getString("DONE_BUTTON_LABEL"));
        m_DoneButton.setMnemonic(Resource.getChar("DONE_BUTTON_MNEMONIC"));
        m_DoneButton.setFont(new Font(this.getContentPane().getFont().getName(),
                                      Font.PLAIN,
                                      this.getContentPane().getFont().getSize()));
        m_DoneButton.setEnabled(false);
        // The anonymous listener calls the private dismiss method through this captured reference.
        final ProgressAndCompletionStatusDialog that = this;
        m_DoneButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    that.dismissProgressDialog();
                }
            });
        tempButtonPanel.add(m_DoneButton);
        // Width 275−75 = 200 at the label column. The panel's own layout centres the button within
        // it.
        tempButtonPanel.setBounds(LABEL_START_X,
                                  current_y,
                                  LABEL_WIDTH - 75,
                                  45);
        current_y += 45; //nail the dialog frame
        dialog.add(m_SuccessArea);
        dialog.add(tempButtonPanel);
        this.getContentPane().add(dialog);
        // The window is 25 pixels taller than the content panel.
        dialog.setSize((LABEL_START_X + LABEL_WIDTH + HORIZONTICAL_PADDING),
                       (current_y + VERTICAL_PADDING));
        this.setSize((LABEL_START_X + LABEL_WIDTH + HORIZONTICAL_PADDING),
                     (current_y + VERTICAL_PADDING) + 25);
    }

    /**
     * Swallows WINDOW_CLOSING while the task runs, so the close box does nothing. Every other
     * event, and a closing event once m_DownloadComplete is set, goes to the superclass.
     */
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            if (this.m_DownloadComplete) {
                super.processWindowEvent(e);
            }
        }
        else {
            super.processWindowEvent(e);
        }//else
    }

    /**
     * Every call with true starts a new task, so showing the dialog again repeats the operation.
     * Hiding it does not start anything.
     */
    public void setVisible(boolean show) {
        super.setVisible(show);

        if (show) {
            startTask();
        }//if
    }

    /**
     * Builds a BackgroundTask whose performOp calls the facade with this dialog as the event
     * listener. Any exception thrown from performOp leaves that method.
     */
    private void startTask() {
        BackgroundTask task = new BackgroundTask(this) {
                public void performOp()
                    throws Exception {
                    // Starts the elapsed-time display on the preparing row unless the timer
                    // already runs. The start time is set before the timer starts, so the first
                    // tick measures from now.
                    if (m_PerformingTask == ACTIVATE_ONLY_PROGRESS) { // Activation task
                        if (false == m_ActivateTimer.isRunning()) {
                            m_TimerStartTime = System.currentTimeMillis();
                            m_ActivatingTimeUpdater.setTarget(ActivatingTimeUpdater.PREPARING_ACTIVATION_TEXT_AREA);
                            m_ActivateTimer.start();
                        }
                        // Capture the array data before the activation.
                        captureArrayData();
                        // This trace line follows the helper capture. The capture below runs
                        // separately, through an ArrayDataCapture built for the device that
                        // matches the array's world wide name.
                        Trace.println(16, Level.WARNING, "Start of Storage Array Data Capture.");

                        // Capture the array data before the activation.
                        DeviceCoupler coupler = m_StorageArrayFacade.getServiceBroker().getDeviceWithWWN(m_StorageArrayFacade.getSaData().getSaId().getWorldWideName());
                        ArrayDataCapture arrayDataCapture = new ArrayDataCapture(m_StorageArrayFacade, coupler);
                        arrayDataCapture.captureArrayData(m_Parent, Configuration.getGlobalConfiguration());
                        Trace.println(16, Level.WARNING, "End of Storage Array Data Capture.");
                        
                        // Activates the app version recorded for the staged firmware. The
                        // controller update events that follow come back through downloadUpdate.
                        m_StorageArrayFacade.activateStagedFirmware(m_StorageArrayFacade.getStorageArrayInfo().getStagedFirmware().getAppVersion(),
                        									    	ProgressAndCompletionStatusDialog.this);
                    }
                    else { // Download firmware task and Download NVSRAM task
                        //open input stream
                        DownloadablePackageWrapper wrapper = new
                            DownloadablePackageWrapper(m_FileToDownload);
                        m_InputStream = wrapper.getDownloadableStream();

                        int downloadsize;
                        //get download size
                        downloadsize = wrapper.getDownloadableStreamLength();
                        byte[] bversion = wrapper.getFirmwareVersionAsBytes();
                        String version = wrapper.getVersionAsString();

                        // The counters are reset before the transfer so the label starts at zero
                        // bytes.
                        m_TotalBytesToDownload = downloadsize;
                        m_BytesDownloaded = 0;
                        // The capture runs before either download call; its ScriptExceptionControl
                        // failures do not stop the download.
                        captureArrayData();
                        if (m_DownloadingFirmware == true) {
                            if (m_SecondFileToDownload == null) {
                                // A null stream, zero size and empty version tell the call that no
                                // NVSRAM accompanies the firmware.
                                m_StorageArrayFacade.stagedControllerFirmwareDownload(m_InputStream, downloadsize, bversion, null, 0, "", m_IsStagedDownload, ProgressAndCompletionStatusDialog.this);
                            } else {
                                // The wrapper is reused for the second file. The total grows by
                                // its size, so the progress label counts both files: 1,000,000 +
                                // 50,000 gives 1,050,000.
                                wrapper = new DownloadablePackageWrapper(m_SecondFileToDownload);
                                m_NvsramStream = wrapper.getDownloadableStream();
                                int nvsramsize = wrapper.getDownloadableStreamLength();
                                m_TotalBytesToDownload += nvsramsize;
                                m_StorageArrayFacade.stagedControllerFirmwareDownload(m_InputStream, downloadsize, bversion, m_NvsramStream, nvsramsize, wrapper.getVersionAsString(), m_IsStagedDownload, ProgressAndCompletionStatusDialog.this);
                            }
                        }
                        else {
                            // The NVSRAM-only path passes the version string rather than the byte
                            // form used for firmware.
                            m_StorageArrayFacade.loadControllerNVSRAM(m_InputStream, downloadsize, version, ProgressAndCompletionStatusDialog.this);
                        }
                    }
                }//performOp
            };//task
        task.start();

    }//startTask

    /**
     * Catches and traces only ScriptExceptionControl, so the operation goes on after a failed
     * capture. Any other exception from the capture reaches the caller.
     */
    private void captureArrayData () {
    	Trace.getComponent(16).println(Level.WARNING, "Start of Storage Array Data Capture.");
        try {
            ArrayDataCapture.performArrayDataCapture(m_Parent, m_StorageArrayFacade);
        } catch (ScriptExceptionControl exception) {
        	Trace.getComponent(16).println(Level.WARNING, "Exception while capturing the array data.");
        }
    	Trace.getComponent(16).println(Level.WARNING, "End of Storage Array Data Capture.");
    }

    /**
     * Runs in this order: mark complete, stop the timer, close the streams, turn every IN_PROGRESS
     * pane into a failed state, then report the error. More than one pane can be marked failed.
     */
    public void handleException(final Exception e_) {
        final ProgressAndCompletionStatusDialog that = this;
        // Handed to each ExceptionHandler.showDialog call below; its windowClosed dismisses this
        // progress dialog.
        WindowAdapter mega_ex_handler = new WindowAdapter() {
                public void windowClosed(WindowEvent e) {
                    that.dismissProgressDialog();
                }//windowClosed
            };

        //set download complete flag
        this.m_DownloadComplete = true;

        //stop the timer
        if (m_ActivateTimer != null) {
            m_ActivateTimer.stop();
        }//if

        //close any open streams
        if (m_InputStream != null) {
            try {
                m_InputStream.close();
            }
            catch (Exception e) {
            }
        }

        if (m_NvsramStream != null) {
            try {
                m_NvsramStream.close();
            }
            catch (Exception e) {
            }
        }

        //figure out where we've died
        if (m_TransferPhase == IN_PROGRESS) {
            m_TransferringIcon.setIcon(Resource.getIcon(this.getClass(),
                "TRANSFER_FAILED_ICON"));
            m_TransferringLabel.setText(Resource.getString("TRANSFER_FAILED_MSG"));
        }

        // The task check is needed because this phase starts IN_PROGRESS in every mode, while its
        // text area exists only for activation.
        if (m_PreparingActivationPhase == IN_PROGRESS
            && m_PerformingTask == ACTIVATE_ONLY_PROGRESS) {
            m_TransferringIcon.setIcon(Resource.getIcon(this.getClass(),
                "TRANSFER_FAILED_ICON"));
            m_PreparingActivationTextArea.setText(Resource.getString("PREPARE_ACTIVATION_FAILED_MSG"));

        }

        if (m_1stControllerPhase == IN_PROGRESS) {
            m_1stControllerIcon.setIcon(Resource.getIcon(this.getClass(),
                "CONTROLLER_UPDATE_FAILED_ICON"));
            m_1stControllerTextArea.setText(Resource.getString("CONTROLLER_UPDATE_FAILED_MSG"));
        }

        if (m_2ndControllerPhase == IN_PROGRESS) {
            m_2ndControllerIcon.setIcon(Resource.getIcon(this.getClass(),
                "CONTROLLER_UPDATE_FAILED_ICON"));
            m_2ndControllerTextArea.setText(Resource.getString("CONTROLLER_UPDATE_FAILED_MSG"));
        }

        // Operation name passed to the error dialogs that use a custom message.
        String operation;
        if (m_PerformingTask == ACTIVATE_ONLY_PROGRESS) {
            operation = Resource.getString("ACTIVATION_OPERATION");
        }
        else {
            operation = Resource.getString("DOWNLOAD_OPERATION");
        }
        if (e_ instanceof ManagementOperationFailedException) {
        	ManagementOperationFailedException mofe = (ManagementOperationFailedException)e_; 
        	// return code 30 closes the dialog without showing an error
        	if (mofe.getSymbolReturnCodeValue() == 30) {
        		// No error dialog is shown. m_DownloadComplete is already true, so the closing
        		// event dispatched here is accepted.
        		this.dismissProgressDialog();
        		return;
        	}

            // For management failures, ExceptionHandler receives the exception itself, with no
            // custom message and no operation name.
            ExceptionHandler.showDialog(this, mofe,
                    m_StorageArrayFacade, mega_ex_handler);

            
        }
        else if (e_ instanceof FileNotDownloadableException) {
            // The file name fills the first placeholder of the not-wrappable message.
            Object[] args = new Object[1];
            args[0] = ( (FileNotDownloadableException) e_).getFileName();
            ExceptionHandler.showDialog(this, e_,
                                        MessageFormat.format(Resource.getString(
                "FILE_NOT_WRAPPABLE_MSG"),
                                            args), operation
                                        , m_StorageArrayFacade,
                                        mega_ex_handler);
        }
        else {
        	// Any other exception gets the generic message together with the operation name.
        	ExceptionHandler.showDialog(this, e_, Resource.getString(
                "UNKNOWN_EXCEPTION_MSG"), operation,
                m_StorageArrayFacade, mega_ex_handler);
        }
    }//handleException

    /**
     * Completion callback on success: shows the success text, enables and focuses Done, and lets
     * the close box work.
     */
    public void done() {
        //set the dialog in GUI happy-state
        m_SuccessArea.setVisible(true);
        m_DoneButton.setEnabled(true);
        m_DoneButton.requestFocus();

        //set flag such that dialog is closable by the user by clicking "OK"
        m_DownloadComplete = true;

        //stop the timer
        if (m_ActivateTimer != null) {
            m_ActivateTimer.stop();
        }
    }//done

    /**
     * Hides the dialog, sends WINDOW_CLOSING through processWindowEvent, and then disposes it.
     * Every caller reaches this only after m_DownloadComplete is true, so the closing event is not
     * swallowed.
     */
    private void dismissProgressDialog() {
        this.setVisible(false);
        this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        this.dispose();
    }

    /**
     * Each event gets its own Updater posted to the Swing event thread with invokeLater. Posted
     * runnables run in posting order, so progress is applied in the order the events arrive.
     */
    public void downloadUpdate(DownloadEvent download_event) {
        SwingUtilities.invokeLater(new Updater(download_event));
    }

    /////////////////////////////////////////////
    //private classes
    ////////////////////////////////////////////
    private class Updater
        implements Runnable {
        /**
         * The percent is read when the event is queued; run() reads the event type and target
         * later.
         */
        private DownloadEvent m_DownloadEvent = null;
        int m_PercentComplete = 0;

        public Updater(DownloadEvent download_event) {
            this.m_DownloadEvent = download_event;
            this.m_PercentComplete = m_DownloadEvent.getPercentComplete();
        }//Updater ctor

        public void run() {
            // Event types other than 0 and 1 are ignored.
            switch (this.m_DownloadEvent.getEventType()) {
                case 0: // transfer event
                	this.updateTransferProgressUI();
                    break;
                case 1: // controller update event
                	// In activation mode the first controller event closes the preparing phase.
                	// The timer is stopped here, so the controller branch below finds it idle and
                	// restarts it for controller 1 with a fresh start time.
                	if (m_PreparingActivationPhase == IN_PROGRESS &&
	                        m_PerformingTask == ACTIVATE_ONLY_PROGRESS) {
	                    m_ActivateTimer.stop();
	                	m_PreparingActivationPhase = COMPLETED;
                        m_TransferringIcon.setIcon(Resource.getIcon(this.getClass(),
	                                                                "TRANSFER_SUCCESSFUL_ICON"));
	                    m_PreparingActivationTextArea.setText(Resource.getString("READY_FOR_ACTIVATION_MSG"));
	                }
                	this.updateParticipatingControllersUI();
                    break;
            }
        }//run

        /**
         * Method assists the run() method and updates the UI for the transfering
         * phase only
         */
        private void updateTransferProgressUI() {
            // Below 100 percent, the event's chunk size is added to the running count. Example:
            // two chunks of 65,536 bytes out of 1,050,000 give label arguments 131072 and 1050000.
            // At 100 percent the pane is marked successful once; the chunk size of that event is
            // not added, and later 100-percent events change nothing.
            if (m_PercentComplete < 100) {
                //in progress or not started, shove data in the display
                //
                //update phase1 icon if this is indeed phase1's first update
                if (m_TransferPhase != IN_PROGRESS) {
                    m_TransferPhase = IN_PROGRESS;
                    m_TransferringIcon.setIcon(Resource.getIcon(this.getClass(),
                        "TRANSFERING_ICON"));
                }

                m_BytesDownloaded += m_DownloadEvent.getTransferredChunkSize();
                m_TransferringLabel.setText(MessageFormat.format(Resource.getString(
                    "TRANSFERING_MSG"),
                    new Object[] {
                    Integer.valueOf(m_BytesDownloaded),
                    Integer.valueOf(m_TotalBytesToDownload)}));
            }
            else if (m_TransferPhase != COMPLETED) {
                //phase1 completed
                m_TransferPhase = COMPLETED;
                m_TransferringIcon.setIcon(Resource.getIcon(this.getClass(),
                    "TRANSFER_SUCCESSFUL_ICON"));
                m_TransferringLabel.setText(Resource.getString("TRANSFER_SUCCESSFUL_MSG"));
            }
        }//updateTransferProgressUI

        /** Method assists the run() method and updates the UI
         * for the participating controllers in the download/activation
         * process.
         */
        private void updateParticipatingControllersUI() {
        	// Target 0 updates the first controller row and target 1 the second; any other target
        	// changes only the timer, and only when the event reaches 100 percent.
        	int target = this.m_DownloadEvent.getTarget();

            if (m_PercentComplete < 100) {
                //in progress or not started, shove data in the display
                //
                //update phase if this is indeed the first update
                if (target == 0) {
                	// The timer restarts only when idle, so a running timer keeps its start time
                	// and its target.
                	if (false == m_ActivateTimer.isRunning()) {
                		m_TimerStartTime = System.currentTimeMillis();
            			m_ActivatingTimeUpdater.setTarget(ActivatingTimeUpdater.CONTROLLER_1);
                		m_ActivateTimer.restart();
                	}
                	
                	if (m_1stControllerPhase != IN_PROGRESS) {
                		m_1stControllerPhase = IN_PROGRESS;
                        
	                    m_1stControllerIcon.setIcon(Resource.getIcon(
	                            this.getClass(), "CONTROLLER_UPDATING_ICON"));
	                }
                }
                else if (target == 1) {
                	// start the timer for Controller 2 if it isn't already running.
                	if (2 == m_NumOptimalControllers) {
	                	if (false == m_ActivateTimer.isRunning()) {
	                		m_TimerStartTime = System.currentTimeMillis();
                			m_ActivatingTimeUpdater.setTarget(ActivatingTimeUpdater.CONTROLLER_2);
	                		m_ActivateTimer.restart();
	                	}

	                	if (m_2ndControllerPhase != IN_PROGRESS) {
	               			m_2ndControllerPhase = IN_PROGRESS;
	                        m_2ndControllerIcon.setIcon(
	                        		Resource.getIcon(this.getClass(),
	                                    "CONTROLLER_UPDATING_ICON"));
	                    }
	    			}
                }
            }
            else if (m_PercentComplete >= 100) {
            	// a controller is finished updating.
            	m_ActivateTimer.stop();

            	if (target == 0) {
            		if (m_1stControllerPhase != COMPLETED) {
                		m_1stControllerPhase = COMPLETED;
                        m_1stControllerIcon.setIcon(Resource.getIcon(
                            this.getClass(),
                            "CONTROLLER_UPDATE_SUCCESSFUL_ICON"));
                        m_1stControllerTextArea.setText(Resource
                            .getString("CONTROLLER_UPDATE_SUCCESSFUL_MSG"));
                    }
            	}
            	else if (target == 1) {
                	if (2 == m_NumOptimalControllers) {
	            		if (m_2ndControllerPhase != COMPLETED) {
	                		m_2ndControllerPhase = COMPLETED;
	                        m_2ndControllerIcon.setIcon(Resource.getIcon(
                                this.getClass(),
                                "CONTROLLER_UPDATE_SUCCESSFUL_ICON"));
	                        m_2ndControllerTextArea.setText(
	                                Resource.getString("CONTROLLER_UPDATE_SUCCESSFUL_MSG"));
	                    }
	            	}
            	}
            }
	    } //updateParticipatingControllersUI()
    } //Updater

    /**
     * On each tick, formats the seconds elapsed since m_TimerStartTime as minutes, a separator and
     * seconds, along with the timeout in minutes, and writes the message into the row chosen by
     * m_Target.
     */
    class ActivatingTimeUpdater
        implements ActionListener {
        static final int PREPARING_ACTIVATION_TEXT_AREA = 0;        
    	static final int CONTROLLER_1 = 1;
    	static final int CONTROLLER_2 = 2;
        private static final int MS_PER_SECOND = 1000;

        /**
         * Defaults to 0, the preparing row, until setTarget is called.
         */
        private int m_Target;

        private int m_TimeOut;

        private DecimalFormat m_DecimalFormatMinutes =
            new DecimalFormat(Resource.getString("TIMER_DISPLAY_FORMAT"));
        private DecimalFormat m_DecimalFormatSeconds =
            new DecimalFormat(Resource.getString("TIMER_DISPLAY_FORMAT"));
        private String m_TimerFormatSeparator =
            Resource.getString("TIMER_DISPLAY_SEPARATOR");
        /**
         * Number format for the default locale, used for the timeout in minutes, which may have a
         * fraction.
         */
        private NumberFormat m_NumberFormatTimeOut =
            NumberFormat.getNumberInstance();

        public void actionPerformed(ActionEvent e_) {
            Object[] messageArguments = new Object[2];
            StringBuffer timeOutMessage = new StringBuffer();
            // 900 seconds gives 15 minutes and 480 gives 8, passed as the second message argument.
            float timeOutMinutes = (float) (m_TimeOut / 60.0f);

            messageArguments[1] = m_NumberFormatTimeOut.format(timeOutMinutes);

            // Whole seconds, truncated. Example: 125,400 ms elapsed gives 125 seconds, which is
            // minutes 2 and seconds 5.
            long timePassed = ((System.currentTimeMillis() -
                                m_TimerStartTime) /
                               MS_PER_SECOND);
            //Determine display to set in timer
            int minutesPart = (int) (timePassed / 60);
            long secondsPart = timePassed % 60;

            //Form the TOD display string
            timeOutMessage.append(m_DecimalFormatMinutes.format(minutesPart));
            timeOutMessage.append(m_TimerFormatSeparator);
            timeOutMessage.append(m_DecimalFormatSeconds.format(secondsPart));

            messageArguments[0] = timeOutMessage.toString();

            // Any target other than CONTROLLER_1 or CONTROLLER_2 writes to the preparing text
            // area.
            if (m_Target == CONTROLLER_1) {
            	m_1stControllerTextArea.setText(MessageFormat.format(Resource.getString("CONTROLLER_UPDATING_MSG"), messageArguments));	
            } else if (m_Target == CONTROLLER_2) {
            	m_2ndControllerTextArea.setText(MessageFormat.format(Resource.getString("CONTROLLER_UPDATING_MSG"), messageArguments));
            } else {
            	m_PreparingActivationTextArea.setText(MessageFormat.format(Resource.getString("PREPARE_ACTIVATION_MSG"), messageArguments));
            }
        }

        /**
         * Set the Controller that the ActivatingTimeUpdater is currently updating.
         * 
         * @param target an integer identifying the currently running Controller.
         */
        public void setTarget(int target) {
        	// Callers set m_TimerStartTime and then call this before (re)starting the timer, so
        	// the first tick already shows the right row and timeout.
        	m_Target = target;
        	// timeouts in seconds
        	if ((CONTROLLER_1 == target) || 
            	(CONTROLLER_2 == target)) {
        		// Controller phases get 900 seconds, shown as 15 minutes.
        		m_TimeOut = 900;
        	}
        	else {
        		// The preparing phase gets 480 seconds, shown as 8 minutes.
        		m_TimeOut = 480;
        	}
        }
    }
}//end of class
