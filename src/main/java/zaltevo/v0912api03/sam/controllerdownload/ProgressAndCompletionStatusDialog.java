/*
 * Shows a progress dialog for transferring a file to a storage array and updating its controllers,
 * or for activation only, and marks each step as waiting, in progress, done or failed. The
 * constructor counts the optimal controllers and, for activation only, builds the layout at once;
 * for a download, setupDownload must be called before the dialog is shown, because the layout
 * depends on whether the download is staged. Showing the dialog starts the task on a separate
 * thread. Download events are passed to the Swing event thread through Updater, which moves the
 * rows through their phases and drives a one-second timer that shows the elapsed time. The done
 * and handleException callbacks end the task, stop the timer and allow the window to close.
 */
package zaltevo.v0912api03.sam.controllerdownload;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.DownloadEvent;
import zaltevo.v0912api03.sam.jal.DownloadEventListener;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.util.ExceptionHandler;
import zaltevo.v0912api03.sam.util.FileNotDownloadableException;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.shared.WorkaroundJLabel;

import java.awt.Component;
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
 * Acts as its own completion callback and download event listener, so the background task and the
 * array facade report straight back into this dialog's state.
 */
class ProgressAndCompletionStatusDialog extends ParentModalDialog implements BackgroundTaskComplete, DownloadEventListener
{
    /**
     * Values for performingTask; the layout and the failure handling treat any value other than
     * ACTIVATE_ONLY_PROGRESS as a download.
     */
    public static final int DOWNLOAD_PROGRESS = 0;
    public static final int ACTIVATE_ONLY_PROGRESS = 1;

    /**
     * Timer delay in milliseconds, so the elapsed-time text is rewritten once a second.
     */
    public static final int ONE_SECOND = 1000;

    /**
     * Phase values for the controller rows; they match the literal 0, 1 and 2 used for the
     * transfer and preparation phases.
     */
    private final int WAITING = 0;
    private final int IN_PROGRESS = 1;
    private final int COMPLETED = 2;

    /**
     * Pixel positions for the null-layout panel: icons sit in a 48-wide column at x=36 and text in
     * a 275-wide column at x=100, so the dialog is 100+275+25 = 400 pixels wide.
     */
    private final int START_Y = 20;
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
     * The transferred count is a running sum of chunk sizes, shown together with the total in the
     * transfer label.
     */
    int m_TotalBytesToDownload;
    int m_BytesDownloaded;
    /**
     * Created only for activation only or for a non-staged download, so it stays null for a staged
     * download; done and handleException check for null before stopping it.
     */
    Timer m_ActivateTimer;
    ActivatingTimeUpdater m_ActivatingTimeUpdater;
    /**
     * Set each time the timer is restarted for a controller, and used as the zero point of the
     * elapsed time shown.
     */
    long m_TimerStartTime;
    /**
     * Counted once at construction; the second controller row is built and updated only when this
     * is exactly 2.
     */
    private int m_NumOptimalControllers;

    private JLabel m_TransferringIcon;
    private JLabel m_TransferringLabel;
    private int m_TransferPhase = 0;    // 0 waiting; 1 in progress; 2 done

    private TextAreaNoFocus m_PreparingActivationTextArea;
    /**
     * Starts as in progress because in activation-only mode preparation begins as soon as the
     * dialog runs; the first activating event moves it to done.
     */
    private int m_PreparingActivationPhase = 1; // 0 waiting; 2 done; 1 in progress

    private JLabel m_1stControllerIcon;
    private TextAreaNoFocus m_1stControllerTextArea;
    private int m_1stControllerPhase = WAITING;     // 0 waiting; 1 in progress; 2 done

    private JLabel m_2ndControllerIcon;
    private TextAreaNoFocus m_2ndControllerTextArea;
    private int m_2ndControllerPhase = WAITING; // 0 waiting; 1 in progress; 2 done

    private JTextPane m_SuccessArea;
    private JButton m_DoneButton;
    /**
     * Gates WINDOW_CLOSING in processWindowEvent; set by either done or handleException.
     */
    private boolean m_DownloadComplete = false;

    /**
     * Both streams are closed by handleException if they are non-null, with any close error
     * ignored.
     */
    InputStream m_InputStream;
    InputStream m_NvsramStream;

    /**
     * Counting the controllers queries the facade right away, so the layout built later already
     * knows whether to add a second controller row.
     */
    ProgressAndCompletionStatusDialog(Window   parent
                                     , StorageArrayFacade saf
                                     , int performingTask)
    {
        super(parent);

        m_StorageArrayFacade = saf;
        m_PerformingTask = performingTask;
        m_NumOptimalControllers = countOptimalControllers();

        if (m_PerformingTask == ACTIVATE_ONLY_PROGRESS) {
            // These preparations must be done before setup the dialog.
            m_ActivatingTimeUpdater = new ActivatingTimeUpdater();
            m_ActivateTimer = new Timer(ONE_SECOND, m_ActivatingTimeUpdater);
            setupProgressAndCompletionStatusDialog();
        }
    }

    /**
     * Needed before the dialog is shown in download mode. A staged download gets no timer, because
     * its layout shows the controller update as postponed rather than timed.
     */
    void setupDownload (
            boolean isStagedDownload,
            File    fileToDownload,
            File    secondFileToDownload,
            boolean downloadingFirmware)
    {
            // These preparations must be done before setup the dialog.
            m_DownloadingFirmware = downloadingFirmware;
            m_IsStagedDownload = isStagedDownload;
            m_FileToDownload = fileToDownload;
            m_SecondFileToDownload = secondFileToDownload;

            if (!isStagedDownload) {
                m_ActivatingTimeUpdater = new ActivatingTimeUpdater();
                m_ActivateTimer = new Timer(ONE_SECOND, m_ActivatingTimeUpdater);
            }

            setupProgressAndCompletionStatusDialog();
    }

    /**
     * Counts the controllers whose status value is 1; for example, with two controllers of which
     * only one is optimal it returns 1, so only one controller row is laid out.
     */
    private int countOptimalControllers()
    {
        int numOptimalControllers = 0;

        ControllerInfo[] controllerInfos = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();
        for (ControllerInfo ci : controllerInfos) {
            // status value 1 is optimal
            if (ci.getStatus().getValue() == 1) {
                numOptimalControllers++;
            }
        }

        return numOptimalControllers;
    }

    /**
     * Builds the rows from top to bottom, adding each row's height to currentVerticalPosition. For
     * a non-staged download with two optimal controllers: 20 +35 note +65 transfer +50 +50
     * controllers +40 success +45 button = 305, so the dialog is 305+25 = 330 high.
     */
    private void setupProgressAndCompletionStatusDialog()
    {
        int currentVerticalPosition = START_Y;
        JPanel panel;
        JPanel p;

        panel = new JPanel();

        String title;

        if (m_PerformingTask == ACTIVATE_ONLY_PROGRESS) {
            title = Resource.getString("ACTIVATING_PROGRESS_DIALOG_TITLE");
        } else {
            title = Resource.getString("DOWNLOADING_PROGRESS_DIALOG_TITLE");
        }
        setTitle(title.toString());

        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));

        // Null layout, so every child added below needs explicit bounds.
        p = new JPanel (null, true);

        if (m_PerformingTask != ACTIVATE_ONLY_PROGRESS) {
            // note for transfer
            TextAreaNoFocus note = new TextAreaNoFocus(getContentPane().getBackground());
            note.setText(Resource.getString("NOTE_FOR_TRANSFER_MSG"));
            note.setBounds(LABEL_START_X, currentVerticalPosition, LABEL_WIDTH, 35);
            currentVerticalPosition += 35;
            p.add(note);
        }

        // In download mode the transfer row uses a label that Updater fills with byte counts; in
        // activation mode the same icon field is paired with the preparation text area instead,
        // and m_TransferringLabel stays null.
        if (m_PerformingTask != ACTIVATE_ONLY_PROGRESS) {
            // icon and label for downloading transfer
            m_TransferringIcon = new WorkaroundJLabel(Resource.getIcon(getClass(), "TRANSFER_PENDING_ICON"));
            m_TransferringIcon.setBounds(ICON_START_X,
                                         currentVerticalPosition,
                                         ICON_WIDTH,
                                         65);
            m_TransferringLabel = new WorkaroundJLabel();
            m_TransferringLabel.setBounds(LABEL_START_X, currentVerticalPosition, LABEL_WIDTH, 65);
            m_TransferringLabel.setText(Resource.getString("TRANSFER_PENDING_MSG"));
            currentVerticalPosition += 65;
            p.add(m_TransferringIcon);
            p.add(m_TransferringLabel);
        } else {
            // icon and text area for activating transfer
            m_TransferringIcon = new WorkaroundJLabel(Resource.getIcon(getClass(), "TRANSFERING_ICON"));
            m_TransferringIcon.setBounds(ICON_START_X,
                                         currentVerticalPosition,
                                         ICON_WIDTH,
                                         65);

            m_PreparingActivationTextArea = new TextAreaNoFocus(getContentPane().getBackground());
            m_PreparingActivationTextArea.setText(Resource.getString("PREPARE_ACTIVATION_MSG"));
            m_PreparingActivationTextArea.setBounds(LABEL_START_X,
                                             currentVerticalPosition,
                                             LABEL_WIDTH,
                                             65);

            currentVerticalPosition += 65;
            p.add(m_TransferringIcon);
            p.add(m_PreparingActivationTextArea);
        }

        // A staged download replaces both controller rows with a postponed notice, so the
        // controller fields stay null and their phases stay WAITING; handleException relies on
        // this and never touches those rows.
        if (   m_PerformingTask == DOWNLOAD_PROGRESS
            && m_IsStagedDownload == true)
        {
            // icon and label for controller update is postponed
            Component icon = new WorkaroundJLabel(Resource.getIcon(this.getClass(), "SA_ACTIVATION_POSTPONED_ICON"));
            icon.setBounds(ICON_START_X, currentVerticalPosition, ICON_WIDTH, 65);
            WorkaroundJLabel label = new WorkaroundJLabel();
            label.setBounds(LABEL_START_X, currentVerticalPosition, LABEL_WIDTH, 65);
            label.setText(Resource.getString("CONTROLLER_UPDATE_POSTPONED_MSG"));
            currentVerticalPosition += 65;
            p.add(icon);
            p.add(label);
        }
        else
        {
            // icon and label for controller 1
            m_1stControllerIcon = new WorkaroundJLabel(Resource.getIcon(getClass(), "CONTROLLER_UPDATE_PENDING_ICON"));
            m_1stControllerIcon.setBounds(ICON_START_X, currentVerticalPosition, ICON_WIDTH, 50);

            m_1stControllerTextArea = new TextAreaNoFocus(getContentPane().getBackground());
            m_1stControllerTextArea.setText(Resource.getString("CONTROLLER_UPDATE_PENDING_MSG"));
            m_1stControllerTextArea.setBounds(LABEL_START_X,
                                             currentVerticalPosition,
                                             LABEL_WIDTH,
                                             50);

            currentVerticalPosition += 50;
            p.add(m_1stControllerIcon);
            p.add(m_1stControllerTextArea);

            // icon and label for controller 2
            if (2 == m_NumOptimalControllers) {
                m_2ndControllerIcon = new WorkaroundJLabel(Resource.getIcon(getClass(), "CONTROLLER_UPDATE_PENDING_ICON"));
                m_2ndControllerIcon.setRequestFocusEnabled(false);
                m_2ndControllerIcon.setBounds(ICON_START_X, currentVerticalPosition, ICON_WIDTH, 50);

                m_2ndControllerTextArea = new TextAreaNoFocus(getContentPane().getBackground());
                m_2ndControllerTextArea.setText(Resource.getString("CONTROLLER_UPDATE_PENDING_MSG"));
                m_2ndControllerTextArea.setBounds(LABEL_START_X,
                                                 currentVerticalPosition,
                                                 LABEL_WIDTH,
                                                 50);

                currentVerticalPosition += 50;
                p.add(m_2ndControllerIcon);
                p.add(m_2ndControllerTextArea);
            }
        }

        // The success pane spans from the icon column to the right edge of the text column:
        // 100+275-36 = 339 pixels wide.
        m_SuccessArea = new JTextPane ();
        m_SuccessArea.setEditable(false);
        m_SuccessArea.setBackground(getContentPane().getBackground());

        StyledDocument doc = m_SuccessArea.getStyledDocument();
        Style bold = doc.addStyle("Bold", null);
        StyleConstants.setBold(bold, true);

        // A staged download needs the taller 80-pixel area because it holds a bold success line
        // followed by plain activation instructions.
        if (m_IsStagedDownload == true) {
            try {
                doc.insertString(doc.getLength(), Resource.getString("TRANSFER_SUCCESSFUL"), bold);
                doc.insertString(doc.getLength(), Resource.getString("HOW_TO_ACTIVATE"), doc.addStyle("Plain", null));
            } catch (BadLocationException ble) {
                if (Trace.isTracing(79)) {
                    Trace.println(79, "Fail to insert 'tranfer successful...' styled text.");
                    Trace.printStackTrace(79, ble);
                }
            }

            m_SuccessArea.setBounds(ICON_START_X, currentVerticalPosition, LABEL_START_X + LABEL_WIDTH - ICON_START_X, 80);
            currentVerticalPosition += 80;
        } else if (m_PerformingTask == ACTIVATE_ONLY_PROGRESS)  {
            try {
                doc.insertString(doc.getLength(), Resource.getString("ACTIVATION_SUCCESSFUL"), bold);
            } catch (BadLocationException ble) {
                if (Trace.isTracing(79)) {
                    Trace.println(79, "Fail to insert 'activation successful' styled text.");
                    Trace.printStackTrace(79, ble);
                }
            }

            m_SuccessArea.setBounds(ICON_START_X, currentVerticalPosition, LABEL_START_X + LABEL_WIDTH - ICON_START_X, 40);
            currentVerticalPosition += 40;
        } else {
            try {
                doc.insertString(doc.getLength(), Resource.getString("DOWNLOAD_SUCCESSFUL"), bold);
            } catch (BadLocationException ble) {
                if (Trace.isTracing(79)) {
                    Trace.println(79, "Fail to insert 'download successful' styled text.");
                    Trace.printStackTrace(79, ble);
                }
            }

            m_SuccessArea.setBounds(ICON_START_X, currentVerticalPosition, LABEL_START_X + LABEL_WIDTH - ICON_START_X, 40);
            currentVerticalPosition +=  40;
        }
        //  this message area is invisible until the download finished successfully.
        m_SuccessArea.setVisible(false);

        // done button
        m_DoneButton = new JButton(Resource.getString("DONE_BUTTON_LABEL"));
        m_DoneButton.setMnemonic(Resource.getChar("DONE_BUTTON_MNEMONIC"));
        m_DoneButton.setFont(new Font(getContentPane().getFont().getName(), Font.PLAIN, getContentPane().getFont().getSize()));
        m_DoneButton.setEnabled(false);
        m_DoneButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    dismissProgressDialog();
                }
            });

        panel.add(m_DoneButton);
        // The button panel keeps its default flow layout, which centres the button inside a
        // 200-pixel-wide box under the text column.
        panel.setBounds(LABEL_START_X, currentVerticalPosition, LABEL_WIDTH - 75, 45);
        currentVerticalPosition += 45;

        p.add(m_SuccessArea);
        p.add(panel);

        getContentPane().add(p);

        // The panel and the dialog get the same size, computed from the final vertical position
        // plus padding.
        p.setSize(
            LABEL_START_X + LABEL_WIDTH + HORIZONTICAL_PADDING,
            currentVerticalPosition + VERTICAL_PADDING);

        setSize(
            LABEL_START_X + LABEL_WIDTH + HORIZONTICAL_PADDING,
            currentVerticalPosition + VERTICAL_PADDING);
    }

    /**
     * Swallows close requests while the task runs, so the user can't close the dialog mid-update;
     * once m_DownloadComplete is set, close events pass through as usual.
     */
    protected void processWindowEvent (WindowEvent event) {
        if (event.getID () == WindowEvent.WINDOW_CLOSING) {
            // closing is ignored until the task has finished
            if(m_DownloadComplete) {
                super.processWindowEvent (event);
            }
        } else {
            super.processWindowEvent (event);
        }
    }

    /**
     * Each call with true starts startTask, so showing the dialog is what launches the work.
     */
    public void setVisible (boolean visible)
    {
        super.setVisible (visible);

        if (visible) {
            startTask ();
        }
    }

    /**
     * Runs the task off the caller's thread so the dialog stays able to receive the events that
     * downloadUpdate posts.
     */
    private void startTask () {
        // Run the task on a separate thread.
        new ProgressAndCompletionStatusDialogClosure2(this, this).start ();

        return;
    }

    /**
     * Marks the task complete first so the window can close, stops the timer, closes any open
     * streams and turns in-progress rows into failed rows. It then shows an error dialog chosen by
     * exception type, with onDismiss called when that dialog is dismissed.
     */
    public void handleException (final Exception e) {
        String operation = null;
        Object [] messageArgs = new Object [1];

        ProgressAndCompletionStatusDialogClosure3 onDismiss = new ProgressAndCompletionStatusDialogClosure3 (this);
        m_DownloadComplete = true;

        if (m_ActivateTimer != null) {
            m_ActivateTimer.stop();
        }

        if (m_InputStream != null) {
            try {
                m_InputStream.close ();
            } catch (Exception closeEx) {}
        }

        if (m_NvsramStream != null) {
            try {
                m_NvsramStream.close ();
            } catch (Exception closeEx) {}
        }

        // Only rows that are in progress are flipped to failed. For example, if controller 1 is
        // done and controller 2 is updating, only controller 2 shows the failed icon and text.
        if (m_TransferPhase == 1) {
            m_TransferringIcon.setIcon (Resource.getIcon (getClass (), "TRANSFER_FAILED_ICON"));
            m_TransferringLabel.setText (
                Resource.getString ("TRANSFER_FAILED_MSG"));
        }

        // In download mode the preparation phase stays 1, but the task check skips this block
        // because the preparation text area exists only in activation mode.
        if ( m_PreparingActivationPhase == 1
          && m_PerformingTask == ACTIVATE_ONLY_PROGRESS) {
            m_TransferringIcon.setIcon (Resource.getIcon (getClass (), "TRANSFER_FAILED_ICON"));
            m_PreparingActivationTextArea.setText (
                Resource.getString ("PREPARE_ACTIVATION_FAILED_MSG"));
        }

        // mark the controllers still in progress as failed
        if (m_1stControllerPhase == 1) {
            m_1stControllerIcon.setIcon (Resource.getIcon (getClass (), "CONTROLLER_UPDATE_FAILED_ICON"));
            m_1stControllerTextArea.setText (
                Resource.getString ("CONTROLLER_UPDATE_FAILED_MSG"));
        }
        if (m_2ndControllerPhase == 1) {
            m_2ndControllerIcon.setIcon (Resource.getIcon (getClass (), "CONTROLLER_UPDATE_FAILED_ICON"));
            m_2ndControllerTextArea.setText (
                Resource.getString ("CONTROLLER_UPDATE_FAILED_MSG"));
        }

        if (m_PerformingTask == ACTIVATE_ONLY_PROGRESS) {
            operation = Resource.getString ("ACTIVATION_OPERATION");
        } else {
            operation = Resource.getString ("DOWNLOAD_OPERATION");
        }

        // A management failure is passed through whole; other exceptions get a message from the
        // resources plus the name of the activation or download operation.
        if (e instanceof ManagementOperationFailedException)
        {
            ExceptionHandler.showDialog(this,
                                        (ManagementOperationFailedException)e,
                                        m_StorageArrayFacade,
                                        onDismiss);
        }
        else if (e instanceof FileNotDownloadableException)
        {
            // The file name fills the single argument of FILE_NOT_WRAPPABLE_MSG.
            messageArgs [0] = ( (FileNotDownloadableException) e).getFileName();
            ExceptionHandler.showDialog(this, e,
                                    MessageFormat.format(
                                        Resource.getString("FILE_NOT_WRAPPABLE_MSG"),
                                        messageArgs),
                                    operation,
                                    m_StorageArrayFacade,
                                    onDismiss);

        }
        else
        {
            ExceptionHandler.showDialog(this, e,
                                    Resource.getString("UNKNOWN_EXCEPTION_MSG"),
                                    operation,
                                    m_StorageArrayFacade,
                                    onDismiss);
        }
    }

    /**
     * Shows the success text, enables and focuses the Done button, allows closing and stops the
     * elapsed-time timer.
     */
    public void done () {

        m_SuccessArea.setVisible(true);  // show the success message
        m_DoneButton.setEnabled(true);
        m_DoneButton.requestFocus();
        m_DownloadComplete = true;

        if (m_ActivateTimer != null) {
            m_ActivateTimer.stop();
        }
    }

    /**
     * The WINDOW_CLOSING event is dispatched after hiding the dialog, and processWindowEvent lets
     * it through because m_DownloadComplete is already true by then; dispose then releases the
     * window.
     */
    final void dismissProgressDialog(){
        setVisible (false);
        dispatchEvent (new WindowEvent (this, WindowEvent.WINDOW_CLOSING));
        dispose ();
    }

    /**
     * May be called from a non-UI thread, so each event is wrapped in its own Updater and run
     * later on the Swing event thread.
     */
    public void downloadUpdate (DownloadEvent event) {
        SwingUtilities.invokeLater (new Updater (event));
    }

    /**
     * Timer listener that rewrites the current target's text area on each tick with the elapsed
     * time and the timeout in minutes. m_Target starts at 0, the preparation target, until
     * setTarget is called.
     */
    class ActivatingTimeUpdater implements ActionListener {
        static final int PREPARING_ACTIVATION_TEXT_AREA = 0;
        static final int CONTROLLER_1 = 1;
        static final int CONTROLLER_2 = 2;

        private static final int MS_PER_SECOND = 1000;
        private int m_Target;   // one of the three choices above
        private int m_TimeOut;  // in seconds.
        /**
         * Minutes and seconds use separate formatters built from the same resource pattern.
         */
        private DecimalFormat m_DecimalFormatMinutes = new DecimalFormat(Resource.getString("TIMER_DISPLAY_FORMAT"));
        private DecimalFormat m_DecimalFormatSeconds = new DecimalFormat(Resource.getString("TIMER_DISPLAY_FORMAT"));
        private String m_TimerFormatSeparator = Resource.getString("TIMER_DISPLAY_SEPARATOR");
        private DecimalFormat m_DecimalFormatTimeOut = new DecimalFormat(Resource.getString("TIMER_DISPLAY_MINUTES"));

        public void actionPerformed(ActionEvent evt) {
            Object[] messageArgs = new Object[2];

            StringBuffer sb = new StringBuffer();
            // The timeout is shown in minutes: 900 seconds gives 15.0 and 480 gives 8.0, formatted
            // with the TIMER_DISPLAY_MINUTES pattern.
            float timeoutMin = m_TimeOut / 60.0f;
            messageArgs[1] = m_DecimalFormatTimeOut.format(timeoutMin);

            long currTime = System.currentTimeMillis();
            // Integer division drops partial seconds; for example, 125,400 ms after the start
            // gives 125 s, which is 2 minutes and 5 seconds, formatted and joined with the
            // separator.
            long elapsedTime = (currTime - m_TimerStartTime) / MS_PER_SECOND; // in seconds
            int elapsedMinutes = (int) (elapsedTime / 60);
            long elapsedSeconds =  elapsedTime % 60;
            sb.append(m_DecimalFormatMinutes.format(elapsedMinutes));
            sb.append(m_TimerFormatSeparator);
            sb.append(m_DecimalFormatSeconds.format(elapsedSeconds));

            messageArgs[0] = sb.toString();

            // In the message, argument 0 is the elapsed time and argument 1 is the timeout.
            if (m_Target == CONTROLLER_1) {
                m_1stControllerTextArea.setText(MessageFormat.format(Resource.getString("CONTROLLER_UPDATING_MSG"),
                        messageArgs));
            } else if (m_Target == CONTROLLER_2) {
                m_2ndControllerTextArea.setText(MessageFormat.format(Resource.getString("CONTROLLER_UPDATING_MSG"),
                        messageArgs));
            } else {    // PREPARING_ACTIVATION_TEXT_AREA:
                m_PreparingActivationTextArea.setText(MessageFormat.format(Resource.getString("PREPARE_ACTIVATION_MSG"),
                                                                           messageArgs));
            }
        }

        /**
         * Chooses which text area the ticks update and the timeout shown with them, in seconds.
         */
        public void setTarget(int target) {
            m_Target = target;
            if (target == CONTROLLER_1) {
                StorageArrayFacade saf = m_StorageArrayFacade;
                m_TimeOut = 900;    // 15 minutes
            } else if (target == CONTROLLER_2) {
                StorageArrayFacade saf = m_StorageArrayFacade;
                m_TimeOut = 900;    // 15 minutes
            } else {
                StorageArrayFacade saf = m_StorageArrayFacade;
                m_TimeOut = 480;    // 8 minutes
            }
        }
    }

    /**
     * Runs on the Swing event thread; the percentage is read once when the Updater is created.
     */
    private class Updater implements Runnable
    {
        private DownloadEvent m_DownloadEvent = null;
        int m_PercentComplete = 0;

        /**
         * Reused for the two arguments of the transferring message.
         */
        Object[] args = new Object[2];

        public Updater (zaltevo.v0912api03.sam.jal.DownloadEvent e)
        {
            m_DownloadEvent = e;
            m_PercentComplete = m_DownloadEvent.getPercentComplete ();
        }

        public void run ()
        {
            final int eventTyp = m_DownloadEvent.getEventType ();

            // handle download event: 0 transferring, 1 activating
            switch (eventTyp)
            {
                case 0:
                    {
                        updateTransferProgressUI();
                    }
                    break;

                case 1:
                    {
                        if ( m_PreparingActivationPhase == 1
                          && m_PerformingTask == ACTIVATE_ONLY_PROGRESS) {
                            // the first activating event means activation preparing completes.
                            // stop the timer and enable the label.
                            m_ActivateTimer.stop();
                            m_PreparingActivationPhase = 2;
                            m_TransferringIcon.setIcon (Resource.getIcon (getClass (), "TRANSFER_SUCCESSFUL_ICON"));
                            m_PreparingActivationTextArea.setText (Resource.getString ("READY_FOR_ACTIVATION_MSG"));
                        }
                        // Runs for the same event, so the first activating event both ends
                        // preparation and starts the controller timer.
                        updateParticipatingControllersUI();
                    }
                    break;
            }
        }

        /**
         * Below 100 percent it marks the transfer in progress, swapping the icon only on the first
         * such event, and adds the event's chunk to the running total. At 100 it marks the
         * transfer done once and ignores later events.
         */
        private void updateTransferProgressUI()
        {
            if (m_PercentComplete < 100) {
                // not complete transfer
                if (m_TransferPhase != 1) {
                    // entering the in progress phase
                    m_TransferPhase = 1;
                    m_TransferringIcon.setIcon (
                            Resource.getIcon (getClass (), "TRANSFERING_ICON"));
                }
                // Example: three events carrying 4096 bytes each make the label show 12288; the
                // event that reports 100 percent adds no chunk.
                m_BytesDownloaded += m_DownloadEvent.getTransferredChunkSize ();
                args [0] = new Integer (m_BytesDownloaded);
                args [1] = new Integer (m_TotalBytesToDownload);
                m_TransferringLabel.setText (
                    MessageFormat.format (Resource.getString ("TRANSFERING_MSG"), args));
            } else {
                // completes
                if (m_TransferPhase != 2) {
                    m_TransferPhase = 2;
                    m_TransferringIcon.setIcon (
                            Resource.getIcon (getClass (), "TRANSFER_SUCCESSFUL_ICON"));
                    m_TransferringLabel.setText (
                        Resource.getString ("TRANSFER_SUCCESSFUL_MSG"));
                }
            }
        }

        /**
         * Below 100 percent the timer starts only if it isn't running, so repeated progress events
         * for the same controller keep the same start time. At 100 percent the timer stops and the
         * row is marked done once.
         */
        private void updateParticipatingControllersUI()
        {
            // target 0 is the first controller, 1 the second one.
            int target = m_DownloadEvent.getTarget();

            if (m_PercentComplete < 100) {
                if (target == 0) {
                    // After controller 1 completes and the timer stops, the first event for
                    // controller 2 restarts the timer with a fresh start time and the controller 2
                    // target.
                    if (!m_ActivateTimer.isRunning()) {
                        m_TimerStartTime = System.currentTimeMillis();
                        m_ActivatingTimeUpdater.setTarget(ActivatingTimeUpdater.CONTROLLER_1);
                        m_ActivateTimer.restart();
                    }
                    if (m_1stControllerPhase != IN_PROGRESS) {
                        m_1stControllerPhase = IN_PROGRESS;
                        m_1stControllerIcon.setIcon (
                                Resource.getIcon (getClass (), "CONTROLLER_UPDATING_ICON"));
                    }
                } else if (   (target == 1)
                           && (2 == m_NumOptimalControllers)) {
                    if (!m_ActivateTimer.isRunning()) {
                        m_TimerStartTime = System.currentTimeMillis();
                        m_ActivatingTimeUpdater.setTarget(ActivatingTimeUpdater.CONTROLLER_2);
                        m_ActivateTimer.restart();
                    }
                    if (m_2ndControllerPhase != IN_PROGRESS) {
                        m_2ndControllerPhase = IN_PROGRESS;
                        m_2ndControllerIcon.setIcon (
                                Resource.getIcon (getClass (), "CONTROLLER_UPDATING_ICON"));
                    }
                }
            } else if (m_PercentComplete >= 100) {
                // Stops the timer on any completion event, including a target 1 event that is
                // otherwise ignored when only one controller is optimal.
                m_ActivateTimer.stop();

                if (target == 0) {
                    if (m_1stControllerPhase != COMPLETED) {
                        m_1stControllerPhase = COMPLETED;

                        m_1stControllerIcon.setIcon (
                                Resource.getIcon (getClass (), "CONTROLLER_UPDATE_SUCCESSFUL_ICON"));
                        m_1stControllerTextArea.setText (
                            Resource.getString ("CONTROLLER_UPDATE_SUCCESSFUL_MSG"));
                    }
                } else if (   (target == 1)
                           && (2 == m_NumOptimalControllers)) {
                    if (m_2ndControllerPhase != COMPLETED) {
                        m_2ndControllerPhase = COMPLETED;

                        m_2ndControllerIcon.setIcon (
                                Resource.getIcon (getClass (), "CONTROLLER_UPDATE_SUCCESSFUL_ICON"));
                        m_2ndControllerTextArea.setText (
                            Resource.getString ("CONTROLLER_UPDATE_SUCCESSFUL_MSG"));
                    }
                }
            }
        }
    }
}
