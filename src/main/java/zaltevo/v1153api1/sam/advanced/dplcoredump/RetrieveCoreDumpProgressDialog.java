package zaltevo.v1153api1.sam.advanced.dplcoredump;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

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

/**
 * Displays a dialog containing the progress of retrieving a core dump from the storage array.
 * 
 * The retrieval task is executed on a background thread and reports its progress through
 * property change events.  If the cancel (or close) option is chosen before completion, the
 * user is asked to confirm that the retrieval task must be canceled.
 *
 */
public class RetrieveCoreDumpProgressDialog
    extends ParentModalDialogV2 implements ActionListener
{
    /**
     * The percentage that represents a complete retrieval.
     */
    private static final int COMPLETE_PERCENTAGE = 100;

    //
    // Preferred width of the progress bar.
    //
    private static final int PROGRESS_LENGTH = 410;
    
    /**
     * The number of seconds in one minute.
     */
    private static final long SECONDS_PER_MINUTE = 60;
    /**
     * The number of seconds in one hour.
     */
    private static final long SECONDS_PER_HOUR = 3600;
    /**
     * The time interval, in milliseconds, before the retrieval time is estimated.
     */
    private static final long CALCULATING_TIME_INTERVAL = 5000;
    /**
     * The time interval, in milliseconds, when the retrieval time is updated.
     */
    private static final long ESTIMATED_TIME_INTERVAL = 2000;


    /**
     * The facade object for accessing the storage array.
     */
    private StorageArrayFacade m_SAFacade;
    /**
     * The ZIP file where the core dump contents will be stored.
     */
    private File m_ZipFile;

    //
    // User interface components used during different states of the retrieval.
    //
    private JLabel m_FilenameLabel;
    private JLabel m_TimeLabel;
    private JLabel m_TimeValue;
    private JLabel m_RetrievalLabel;
    private JProgressBar m_RetrievalProgress;
    private JLabel m_CompletedLabel;
    private JButton m_CancelButton;
    
    /**
     * The task that is responsible for retrieving the core dump from the storage array.
     */
    private RetrieveCoreDumpTask m_RetrievalTask = null;
    /**
     * The thread that the retrieval task is executed on.
     */
    private Thread m_RetrievalThread = null;
    /**
     * Indicates if the dialog is completed and can be closed.
     */
    private boolean m_IsCompleted;
    /**
     * The cancellation confirmation panel.
     */
    private MessagePanel m_CancelPanel = null;
    
    /**
     * The time, in milliseconds, that the retrieval was started at.
     */
    private long m_StartTimestamp;
    /**
     * The number of bytes to be retrieved.
     */
    private long m_BytesToRetrieve = 0;
    /**
     * The number of bytes that have been retrieved so far.
     */
    private long m_BytesRetrieved = 0;
    /**
     * The time, in milliseconds, that the next retrieval time update is to occur at.
     */
    private long m_NextTimeUpdate = 0;
    
    /**
     * Creates an instance of this dialog to display progress of the retrieval of a single
     * core dump.
     * @param   owner               The parent window that owns this dialog.
     * @param   saFacade            The facade object that can access the storage array.
     * @param   zipFile             The ZIP file object where the core dump contents will be stored.
     */
    public RetrieveCoreDumpProgressDialog(Window                owner,
                                          StorageArrayFacade    saFacade,
                                          File                  zipFile)
    {
        super(owner, DialogPanel.ButtonOption.NO_BUTTONS, null);
        
        m_SAFacade = saFacade;
        m_ZipFile = zipFile;
        
        setTitle(Resource.getString("RETRIEVE_CORE_DUMP_PROGRESS_TITLE"));
        setContentPanel(new ContentPanel(createContentPanel()));
        
        m_CancelButton = new JButton(Resource.getString("BUTTON_CANCEL"));
        m_CancelButton.addActionListener(this);
        addEscapeListener(m_CancelButton);
        addButton(m_CancelButton);
        
        removeAllListeners();
        addWindowListener(new ProgressDialogListener());
    }
    
    /**
     * Causes the core dump retrieval task to be executed in a background thread the first
     * time this method is invoked.
     */
    @Override
    public void setVisible(boolean visible)
    {
        super.setVisible(visible);
        
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        
        if (visible)
        {
            startRetrievalTask();
        }
    }
    
    /**
     * The actionPerformed method in interface {@link ActionListener}. This method is invoked
     * by the cancel button to cancel the retrieval.
     * @param event The ActionEvent object.
     * @see ActionListener
     */  
    public void actionPerformed(ActionEvent event)
    {
        if (m_IsCompleted)
        {
            requestClose();
        }
        else
        {
            confirmCancel();
        }
    }
    
    /**
     * Handles the property change messages that indicate the status of the core dump retrieval.
     */
    @Override
    public void propertyChange(PropertyChangeEvent event)
    {
        // Events not coming from the retrieval task are handled by the superclass.
        if (event.getSource() != m_RetrievalTask) super.propertyChange(event);
        
        if (event.getPropertyName() == "state")
        {
            // Update the UI based on the completion state of the retrieval task.
            if (event.getNewValue() == Task.State.DONE)
            {
                taskCompleted();
            }
        }
        else if (event.getPropertyName() == "startRetrieval")
        {
            taskStarted();
        }
        // Update the current and total bytes that will be retrieved.
        else if (event.getPropertyName() == "bytesToRetrieve")
        {
            m_BytesToRetrieve = (Long) event.getNewValue();
            taskProgress();
        }
        // Update the retrieved count and remaining time estimation display when it has updated.
        else if (event.getPropertyName() == "bytesRetrieved")
        {
            m_BytesRetrieved = (Long) event.getNewValue();
            taskProgress();
        }
        else if (event.getPropertyName() == "error")
        {
            taskError((Exception) event.getNewValue());
        }
    }
    
    /**
     * Create the retrieval progress panel's content.
     */
    private JPanel createContentPanel()
    {
        // Create the progress panel content.
        JPanel panel = new JPanel();
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);

        //
        // Labels used to describe the status of the retrieval.
        //
        m_FilenameLabel = new JLabel(Resource.getString("SAVING_FILENAME_LABEL"));
        JLabel filename = new JLabel( (m_ZipFile.getAbsolutePath()));
        m_TimeLabel = new JLabel(Resource.getString("ESTIMATED_RETRIEVAL_TIME"));
        m_TimeValue = new JLabel(Resource.getString("RETRIEVAL_TIME_CALCULATING"));
        JLabel retrieved = new JLabel(Resource.getString("RETRIEVED_LABEL"));
        m_RetrievalLabel = new JLabel(MessageFormat.format(
            Resource.getString("RETRIEVAL_VALUE"),
            Resource.getString("RETRIEVAL_NULL_VALUE"),
            Resource.getString("RETRIEVAL_NULL_VALUE")));
        m_RetrievalProgress = new JProgressBar();
        m_RetrievalProgress.setOpaque(false);
        m_RetrievalProgress.setStringPainted(false);
        m_CompletedLabel = new JLabel(Resource.getString("COMPLETED_LABEL"));
        m_CompletedLabel.setVisible(false);
        
        //
        // Layout the UI components on the panel.
        //
        
        layout.setHorizontalGroup(layout.createParallelGroup()
            .addGroup(layout.createSequentialGroup()
                .addComponent(m_FilenameLabel)
                .addGap(6)
                .addComponent(filename))
            .addGroup(layout.createSequentialGroup()
                .addComponent(m_TimeLabel)
                .addGap(6)
                .addComponent(m_TimeValue))
            .addGroup(layout.createSequentialGroup()
                .addComponent(retrieved)
                .addGap(6)
                .addComponent(m_RetrievalLabel))
            .addComponent(m_RetrievalProgress, GroupLayout.DEFAULT_SIZE, PROGRESS_LENGTH, Short.MAX_VALUE)
            .addComponent(m_CompletedLabel));
            
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup()
                .addComponent(m_FilenameLabel)
                .addComponent(filename))
            .addGap(6)
            .addGroup(layout.createParallelGroup()
                .addComponent(m_TimeLabel)
                .addComponent(m_TimeValue))
            .addGap(6)
            .addGroup(layout.createParallelGroup()
                .addComponent(retrieved)
                .addComponent(m_RetrievalLabel))
            .addGap(12)
            .addComponent(m_RetrievalProgress)
            .addGap(12)
            .addComponent(m_CompletedLabel));
            
        layout.setHonorsVisibility(m_CompletedLabel, Boolean.FALSE);
        
        return panel;
    }
    
    /**
     * Startup the task to retrieve the core dump.
     */
    private void startRetrievalTask()
    {
        if (m_RetrievalTask != null)
        {
            return;
        }
        
        //
        // Create the retrieving core dump task that will show its progress and execute it.
        //
        m_RetrievalTask = new RetrieveCoreDumpTask(m_SAFacade, m_ZipFile);
        
        m_RetrievalTask.addPropertyChangeListener(this);
        
        m_RetrievalThread = new Thread(m_RetrievalTask);
        m_RetrievalThread.start();
    }
    
    /**
     * The core dump retrieval task has started so initialize the task start time and estimated
     * time calculation impacting values.
     */
    private void taskStarted()
    {
        m_StartTimestamp = System.currentTimeMillis();
        m_NextTimeUpdate = m_StartTimestamp + CALCULATING_TIME_INTERVAL;
    }
    
    /**
     * Update the display elements of this dialog for the current retrieval progress.
     */
    private void taskProgress()
    {
        // The total never reported as less than what has already been retrieved.
        if (m_BytesRetrieved > m_BytesToRetrieve)
        {
            m_BytesToRetrieve = m_BytesRetrieved;
        }
        
        //
        // Prepare the values to display to indicate the progress of the retrieval including
        // the amount of data retrieved and amount left to be retrieved.
        //
        String progressText = MessageFormat.format(
            Resource.getString("RETRIEVAL_VALUE"),
            ShowCoreDumpInfo.getCaptureSizeBytes(m_BytesRetrieved),
            ShowCoreDumpInfo.getCaptureSizeBytes(m_BytesToRetrieve));
        long percent = 0;
        if (m_BytesToRetrieve > 0)
        {
            percent = (m_BytesRetrieved * COMPLETE_PERCENTAGE) / m_BytesToRetrieve;
        }
        
        m_RetrievalLabel.setText(progressText);
        m_RetrievalProgress.setValue((int) percent);
        
        //
        // Calculate the estimated time remaining for the retrieval once the required interval
        // has elapsed and then at specified intervals.
        //
        long currentTime = System.currentTimeMillis();
        long timeInSeconds = (currentTime - m_StartTimestamp + 500) / 1000;
        if (m_BytesRetrieved != 0 && timeInSeconds != 0 && currentTime >= m_NextTimeUpdate)
        {
            // Calculate the current rate and the time remaining.
            long rate = m_BytesRetrieved / timeInSeconds;
            if (rate > 0)
            {
                long timeRemaining = (m_BytesToRetrieve - m_BytesRetrieved) / rate;
                m_TimeValue.setText(getTimeString(timeRemaining));
            }
            
            // Set the next time calculation interval.
            m_NextTimeUpdate = currentTime + ESTIMATED_TIME_INTERVAL;
        }
    }
    
    /**
     * Update this dialog when the retrieval task has finished; closes it if the task was
     * cancelled.
     */
    private void taskCompleted()
    {
        m_IsCompleted = true;
        
        //
        // Close the cancel panel if it is currently displaying.
        //
        if (m_CancelPanel != null)
        {
            m_CancelPanel.requestClose();
            m_CancelPanel = null;
        }
        
        if (m_RetrievalTask.isCancelled())
        {
            requestClose();
            return;
        }
        else if (m_RetrievalTask.hasErrorOccurred()) 
        {
            return;
        }
        
        //
        // Modify the dialog's user interface elements to indicate that retrieval has
        // successfully completed.
        //
        setTitle(Resource.getString("RETRIEVE_CORE_DUMP_COMPLETE_TITLE"));
        m_TimeLabel.setText(Resource.getString("ACTUAL_RETRIEVAL_TIME"));
        long timeInSeconds = (System.currentTimeMillis() - m_StartTimestamp + 500) / 1000;
        m_TimeValue.setText(getTimeString(timeInSeconds));
        m_FilenameLabel.setText(Resource.getString("SAVED_FILENAME_LABEL"));
        m_RetrievalLabel.setText(ShowCoreDumpInfo.getCaptureSizeBytes(m_BytesRetrieved));
        m_RetrievalProgress.setValue(COMPLETE_PERCENTAGE);
        if (m_RetrievalTask.isPartialRetrieval())
        {
            m_CompletedLabel.setText(Resource.getString("PARTIAL_LABEL"));
        }
        m_CompletedLabel.setVisible(true);
        
        m_CancelButton.setText(Resource.getString("BUTTON_OK"));
        m_CancelButton.setEnabled(true);
    }
    
    /**
     * Show the retrieval error and close this dialog once it is acknowledged.
     * @param exception The exception describing the task error.
     */
    private void taskError(Exception exception)
    {
        // Close the cancel panel if it is currently displaying.
        if (m_CancelPanel != null)
        {
            m_CancelPanel.requestClose();
            m_CancelPanel = null;
        }

        String errorMessage;
        if (exception instanceof ManagementOperationFailedException)
        {
            errorMessage = ((ManagementOperationFailedException)exception).getErrorString();
        }
        else
        {
            errorMessage = exception.getMessage();
        }
        
        // Display an error panel and then close this window.
        MessagePanel statusPanel = new MessagePanel(
            Resource.getString("RETRIEVAL_FAILED_TITLE"),
            MessageFormat.format(Resource.getString("RETRIEVAL_FAILED_MESSAGE"), errorMessage),
            4,
            DialogPanel.ButtonOption.OK);
        statusPanel.addDialogPanelListener(
            new DialogPanelListener()
            {
                public void panelClosed(DialogPanelEvent event)
                {
                    requestClose();
                }
            });
        statusPanel.showDialog(this, true);
    }
    
    /**
     * Confirm the cancellation of the retrieval of a core dump.
     */
    private void confirmCancel()
    {
        // Show a confirmation panel if one is not currently displaying.
        if (m_CancelPanel != null)
        {
            return;
        }
            
        // Disable the button so that the this can only be invoked once.
        m_CancelButton.setEnabled(false);
        
        // Show the dialog on top of the progress dialog.
        m_CancelPanel = new MessagePanel(
            Resource.getString("RETRIEVAL_CANCEL_TITLE"),
            Resource.getString("RETRIEVAL_CANCEL_MESSAGE"),
            2,
            DialogPanel.ButtonOption.YES_NO);
        m_CancelPanel.addDialogPanelListener(
            new DialogPanelListener()
            {
                public void panelClosed(DialogPanelEvent event)
                {
                    if (m_CancelPanel.getResponse().equals(MessagePanel.YES_LABEL))
                    {
                        m_RetrievalTask.cancel(true);
                    }
                    else
                    {
                        m_CancelButton.setEnabled(true);
                    }
                    m_CancelPanel = null;
                }
            });
        m_CancelPanel.showDialog(this, true);
    }
    
    /**
     * Create the time string to display for a retrieval time.
     * @param   totalSeconds    The number of seconds to describe.
     * @return  The time string describing the number of hours, minutes and seconds.
     */
    private String getTimeString(long totalSeconds)
    {
        String timeString;
        if (totalSeconds < SECONDS_PER_MINUTE)
        {
            timeString = MessageFormat.format(
                Resource.getString("RETRIEVAL_TIME_IN_SECONDS"),
                totalSeconds);
        }
        else if (totalSeconds < SECONDS_PER_HOUR)
        {
            timeString = MessageFormat.format(
                Resource.getString("RETRIEVAL_TIME_IN_MINUTES"),
                totalSeconds / SECONDS_PER_MINUTE,
                totalSeconds % SECONDS_PER_MINUTE);
        }
        else
        {
            timeString = MessageFormat.format(
                Resource.getString("RETRIEVAL_TIME_IN_HOURS"),
                totalSeconds / SECONDS_PER_HOUR,
                (totalSeconds % SECONDS_PER_HOUR) / SECONDS_PER_MINUTE,
                (totalSeconds % SECONDS_PER_MINUTE));
        }
        
        return timeString;
    }
    
    /**
     * This class implements a window listener that handles any event that will close this dialog 
     * with the correct cancellation confirmation logic.
     */
    private class ProgressDialogListener extends WindowAdapter
    {
        /**
         * Called when window is closing.
         * 
         * @param event     The window event for the closing window.
         */
        public void windowClosing(WindowEvent event)
        {
            if (m_IsCompleted)
            {
                requestClose();
            }
            else
            {            
                confirmCancel();
            }
        }
    }
    
    /**
     * Close the dialog.
     */
    public void requestClose()
    {
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        super.requestClose();
    }
}
