/*
 * Shows a modal progress dialog while a core dump is copied from a storage array into a zip file
 * by a RetrieveCoreDumpTask running on its own thread. Making the dialog visible starts the task
 * once. The task then reports through property-change events ("startRetrieval", "bytesToRetrieve",
 * "bytesRetrieved", "error", and "state" reaching DONE), which update the labels, the progress bar
 * and a periodic time estimate. The Cancel button and the window's close box share one rule: once
 * the task is done they close the dialog, and before that they ask for confirmation and may cancel
 * the task. The state they share is m_IsCompleted, m_CancelPanel, the byte counters and the
 * timestamps.
 */
package zaltevo.v1084api04.sam.advanced.dplcoredump;

import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.text.MessageFormat;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class RetrieveCoreDumpProgressDialog extends ParentModalDialogV2
    implements ActionListener {
    /**
     * The progress bar is fed percentages, which fits JProgressBar's default 0 to 100 range;
     * completion forces it to this value.
     */
    private static final int COMPLETE_PERCENTAGE = 100;
    private static final int PROGRESS_LENGTH = 410;
    private static final long SECONDS_PER_MINUTE = 60L;
    private static final long SECONDS_PER_HOUR = 3600L;
    /**
     * In milliseconds: the first time estimate appears no sooner than five seconds after the task
     * starts.
     */
    private static final long CALCULATING_TIME_INTERVAL = 5000L;
    /**
     * After the first estimate, it is refreshed at most once every two seconds.
     */
    private static final long ESTIMATED_TIME_INTERVAL = 2000L;
    private StorageArrayFacade m_SAFacade;
    private File m_ZipFile;
    private JLabel m_FilenameLabel;
    private JLabel m_TimeLabel;
    private JLabel m_TimeValue;
    private JLabel m_RetrievalLabel;
    private JProgressBar m_RetrievalProgress;
    private JLabel m_CompletedLabel;
    private JButton m_CancelButton;
    /**
     * Created on the first showing only, so one task and one thread exist per dialog.
     */
    private RetrieveCoreDumpTask m_RetrievalTask = null;
    private Thread m_RetrievalThread = null;
    /**
     * Set when the task reaches DONE; from then on the button and close box close the dialog
     * instead of asking to cancel.
     */
    private boolean m_IsCompleted;
    /**
     * Non-null only while the cancel confirmation is open; it blocks a second confirmation and
     * lets completion or an error close the pending one.
     */
    private MessagePanel m_CancelPanel = null;
    private long m_StartTimestamp;
    private long m_BytesToRetrieve = 0L;
    private long m_BytesRetrieved = 0L;
    /**
     * Wall-clock milliseconds before which taskProgress leaves the time estimate unchanged.
     */
    private long m_NextTimeUpdate = 0L;

    public RetrieveCoreDumpProgressDialog(Window window,
        StorageArrayFacade saFacade, File zipFile) {
        // NO_BUTTONS, so the only button is the Cancel/OK button added below.
        super(window, DialogPanel.ButtonOption.NO_BUTTONS, null);

        m_SAFacade = saFacade;
        m_ZipFile = zipFile;

        setTitle(Resource.getString("RETRIEVE_CORE_DUMP_PROGRESS_TITLE"));
        setContentPanel(new ContentPanel(createContentPanel()));

        m_CancelButton = new JButton(Resource.getString("BUTTON_CANCEL"));
        m_CancelButton.addActionListener(this);
        addEscapeListener(m_CancelButton);
        addButton(m_CancelButton);
        // The closing listener is added after removeAllListeners so that it is not removed with
        // the others.
        removeAllListeners();
        addWindowListener(new ProgressDialogListener());
    }

    public void setVisible(boolean isVisible) {
        super.setVisible(isVisible);
        // we don't want the close operation to be anything other
        // than "do nothing". We'll handle this ourselves.
        setDefaultCloseOperation(0);
        // Showing the dialog again does not start a second retrieval, because startRetrievalTask
        // returns if a task exists.
        if (isVisible)
            startRetrievalTask();
    }

    public void actionPerformed(ActionEvent event) {
        if (m_IsCompleted)
            requestClose();
        else
            confirmCancel();
    }

    /**
     * Events from other sources go to the superclass; every event, forwarded or not, is then
     * matched by property name.
     */
    public void propertyChange(PropertyChangeEvent event) {
        if (event.getSource() != m_RetrievalTask)
            super.propertyChange(event);

        if (event.getPropertyName() == "state") {
            if (event.getNewValue() == Task.State.DONE)
                taskCompleted();
        } else if (event.getPropertyName() == "startRetrieval") {
            taskStarted();
        } else if (event.getPropertyName() == "bytesToRetrieve") {
            // Sizes arrive as boxed Long values; each one recomputes the label, the bar and
            // possibly the estimate.
            m_BytesToRetrieve = ((Long)event.getNewValue()).longValue();
            taskProgress();
        } else if (event.getPropertyName() == "bytesRetrieved") {
            m_BytesRetrieved = ((Long)event.getNewValue()).longValue();
            taskProgress();
        } else if (event.getPropertyName() == "error") {
            taskError((Exception)event.getNewValue());
        }
    }

    private JPanel createContentPanel() {
        JPanel panel = new JPanel();
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);

        m_FilenameLabel = new JLabel(
            Resource.getString("SAVING_FILENAME_LABEL"));
        JLabel filenameValue = new JLabel(m_ZipFile.getAbsolutePath());

        m_TimeLabel = new JLabel(Resource.getString("ESTIMATED_RETRIEVAL_TIME"));
        m_TimeValue = new JLabel(Resource.getString("RETRIEVAL_TIME_CALCULATING"));

        JLabel retrievedLabel = new JLabel(
            Resource.getString("RETRIEVED_LABEL"));
        // Both sizes show a placeholder until the task reports real byte counts.
        m_RetrievalLabel = new JLabel(
            MessageFormat.format(Resource.getString("RETRIEVAL_VALUE"),
            Resource.getString("RETRIEVAL_NULL_VALUE"),
            Resource.getString("RETRIEVAL_NULL_VALUE")));

        m_RetrievalProgress = new JProgressBar();
        m_RetrievalProgress.setOpaque(false);
        m_RetrievalProgress.setStringPainted(false);

        m_CompletedLabel = new JLabel(Resource.getString("COMPLETED_LABEL"));
        m_CompletedLabel.setVisible(false);

        layout.setHorizontalGroup(layout.createParallelGroup()
            .addGroup(layout.createSequentialGroup()
                .addComponent(m_FilenameLabel)
                .addGap(6)
                .addComponent(filenameValue))
            .addGroup(layout.createSequentialGroup()
                .addComponent(m_TimeLabel)
                .addGap(6)
                .addComponent(m_TimeValue))
            .addGroup(layout.createSequentialGroup()
                .addComponent(retrievedLabel)
                .addGap(6)
                .addComponent(m_RetrievalLabel))
            .addComponent(m_RetrievalProgress, GroupLayout.DEFAULT_SIZE,
                PROGRESS_LENGTH, Short.MAX_VALUE)
            .addComponent(m_CompletedLabel));
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup()
                .addComponent(m_FilenameLabel)
                .addComponent(filenameValue))
            .addGap(6)
            .addGroup(layout.createParallelGroup()
                .addComponent(m_TimeLabel)
                .addComponent(m_TimeValue))
            .addGap(6)
            .addGroup(layout.createParallelGroup()
                .addComponent(retrievedLabel)
                .addComponent(m_RetrievalLabel))
            .addGap(12)
            .addComponent(m_RetrievalProgress)
            .addGap(12)
            .addComponent(m_CompletedLabel));
        // The hidden completion label keeps its space, so the dialog does not resize when it
        // appears at the end.
        layout.setHonorsVisibility(m_CompletedLabel, Boolean.valueOf(false));
        return panel;
    }

    private void startRetrievalTask() {
        if (m_RetrievalTask != null)
            return;
        m_RetrievalTask = new RetrieveCoreDumpTask(m_SAFacade, m_ZipFile);
        m_RetrievalTask.addPropertyChangeListener(this);
        m_RetrievalThread = new Thread(m_RetrievalTask);
        m_RetrievalThread.start();
    }

    private void taskStarted() {
        m_StartTimestamp = System.currentTimeMillis();
        // The estimate timer starts from the task's own start signal, not from when the dialog was
        // shown.
        m_NextTimeUpdate = m_StartTimestamp + CALCULATING_TIME_INTERVAL;
    }

    private void taskProgress() {
        // Clamps the total so that the percentage never passes 100 and the remaining byte count is
        // never negative.
        if (m_BytesRetrieved > m_BytesToRetrieve)
            m_BytesToRetrieve = m_BytesRetrieved;

        String retrievalString = MessageFormat.format(
            Resource.getString("RETRIEVAL_VALUE"),
            ShowCoreDumpInfo.getCaptureSizeBytes(m_BytesRetrieved),
            ShowCoreDumpInfo.getCaptureSizeBytes(m_BytesToRetrieve));
        long fractionBytes = 0L;
        // The bar stays at 0 while the total is unknown (zero). Example: 30 of 120 bytes gives
        // 30*100/120 = 25.
        if (m_BytesToRetrieve > 0)
            fractionBytes = m_BytesRetrieved * COMPLETE_PERCENTAGE
                / m_BytesToRetrieve;

        m_RetrievalLabel.setText(retrievalString);
        m_RetrievalProgress.setValue((int)fractionBytes);

        long timestamp = System.currentTimeMillis();
        // round off to the nearest second
        long elapsedSeconds = (timestamp - m_StartTimestamp + 500L) / 1000L;
        // No estimate is made before any bytes arrive, before half a second has passed, or before
        // the next update time.
        if ((m_BytesRetrieved == 0L) || (elapsedSeconds == 0L)
            || (timestamp < m_NextTimeUpdate))
            return;

        // Average rate since the start. Example: 50,000,000 bytes in 10 s is 5,000,000 B/s, so
        // 150,000,000 remaining bytes give 30 s.
        long bytesPerSecond = m_BytesRetrieved / elapsedSeconds;
        // too slow to estimate yet
        if (bytesPerSecond == 0L)
            return;
        long totalSeconds = (m_BytesToRetrieve - m_BytesRetrieved)
            / bytesPerSecond;
        m_TimeValue.setText(getTimeString(totalSeconds));
        m_NextTimeUpdate = timestamp + ESTIMATED_TIME_INTERVAL;
    }

    private void taskCompleted() {
        // Set first, so that any later Cancel or close request closes the dialog rather than
        // asking.
        m_IsCompleted = true;
        // A pending cancel confirmation is closed because there is nothing left to cancel.
        if (m_CancelPanel != null) {
            m_CancelPanel.requestClose();
            m_CancelPanel = null;
        }
        // A cancelled retrieval closes the dialog at once, without the completion view.
        if (m_RetrievalTask.isCancelled()) {
            requestClose();
            return;
        }
        // After an error the progress view is left as it was; the failure panel from taskError
        // closes the dialog.
        if (m_RetrievalTask.hasErrorOccurred())
            return;

        setTitle(Resource.getString("RETRIEVE_CORE_DUMP_COMPLETE_TITLE"));
        m_TimeLabel.setText(Resource.getString("ACTUAL_RETRIEVAL_TIME"));
        // Shows the actual elapsed time, rounded the same way as in taskProgress.
        m_TimeValue.setText(getTimeString(
            (System.currentTimeMillis() - m_StartTimestamp + 500L) / 1000L));
        m_FilenameLabel.setText(Resource.getString("SAVED_FILENAME_LABEL"));
        m_RetrievalLabel.setText(ShowCoreDumpInfo.getCaptureSizeBytes(
            m_BytesRetrieved));
        // The bar is forced full whatever the final byte counts were.
        m_RetrievalProgress.setValue(COMPLETE_PERCENTAGE);

        // For a partial retrieval, the partial text replaces the normal completion text in the
        // same label.
        if (m_RetrievalTask.isPartialRetrieval())
            m_CompletedLabel.setText(Resource.getString("PARTIAL_LABEL"));
        m_CompletedLabel.setVisible(true);

        m_CancelButton.setText(Resource.getString("BUTTON_OK"));
        // Re-enabled in case an open cancel confirmation had disabled it.
        m_CancelButton.setEnabled(true);
    }

    private void taskError(Exception exception) {
        if (m_CancelPanel != null) {
            m_CancelPanel.requestClose();
            m_CancelPanel = null;
        }
        String message = null;
        // A management failure supplies its own error string; other exceptions use getMessage.
        if ((exception instanceof ManagementOperationFailedException))
            message = ((ManagementOperationFailedException)exception)
                .getErrorString();
        else
            message = exception.getMessage();

        MessagePanel messagePanel = new MessagePanel(
            Resource.getString("RETRIEVAL_FAILED_TITLE"),
            MessageFormat.format(Resource.getString("RETRIEVAL_FAILED_MESSAGE"),
            message),
            4, DialogPanel.ButtonOption.OK);
        // Dismissing the failure panel closes the progress dialog as well.
        messagePanel.addDialogPanelListener(new DialogPanelListener() {
            public void panelClosed(DialogPanelEvent event) {
                requestClose();
            }
        });
        messagePanel.showDialog(this, true);
    }

    private void confirmCancel() {
        if (m_CancelPanel != null)
            return;

        // The button stays disabled while the question is open; it is re-enabled on No or when the
        // task completes.
        m_CancelButton.setEnabled(false);
        m_CancelPanel = new MessagePanel(
            Resource.getString("RETRIEVAL_CANCEL_TITLE"),
            Resource.getString("RETRIEVAL_CANCEL_MESSAGE"),
            2, DialogPanel.ButtonOption.YES_NO);
        m_CancelPanel.addDialogPanelListener(new DialogPanelListener() {
            public void panelClosed(DialogPanelEvent event) {
                // On Yes the task is cancelled with interruption; taskCompleted then sees
                // isCancelled and closes the dialog.
                if (m_CancelPanel.getResponse().equals(MessagePanel.YES_LABEL))
                    m_RetrievalTask.cancel(true);
                else
                    m_CancelButton.setEnabled(true);
                m_CancelPanel = null;
            }
        });
        m_CancelPanel.showDialog(this, true);
    }

    /**
     * Picks seconds, minutes and seconds, or hours, minutes and seconds. Example: 125 gives 2 and
     * 5; 3725 gives 1, 2 and 5.
     */
    private String getTimeString(long totalSeconds) {
        String timeString = null;
        if (totalSeconds < 60L) {
            timeString = MessageFormat.format(Resource.getString(
                "RETRIEVAL_TIME_IN_SECONDS"), new Object[] {
                Long.valueOf(totalSeconds) });
        } else if (totalSeconds < 3600L) {
            timeString = MessageFormat.format(Resource.getString(
                "RETRIEVAL_TIME_IN_MINUTES"), new Object[] {
                Long.valueOf(totalSeconds / 60L),
                Long.valueOf(totalSeconds % 60L) });
        } else {
            timeString = MessageFormat.format(Resource.getString(
                "RETRIEVAL_TIME_IN_HOURS"), new Object[] {
                Long.valueOf(totalSeconds / 3600L),
                Long.valueOf(totalSeconds % 3600L / 60L),
                Long.valueOf(totalSeconds % 60L) });
        }
        return timeString;
    }

    public void requestClose() {
        // Value 2 is DISPOSE_ON_CLOSE, which undoes the do-nothing setting made in setVisible so
        // the window can really close.
        setDefaultCloseOperation(2);
        super.requestClose();
    }

    /**
     * Sends the window close box through the same close-or-confirm rule as the Cancel button.
     */
    private class ProgressDialogListener extends WindowAdapter {
        private ProgressDialogListener() {
        }

        public void windowClosing(WindowEvent event) {
            if (m_IsCompleted) {
                requestClose();
                return;
            }
            confirmCancel();
        }
    }
}
