/*
 * Runs an I/O performance statistics retrieval for a command line and reports its progress as
 * text. The constructor wires a RetrieveIOPerformanceStatistics task to this listener; execute
 * runs it and then blocks on a semaphore until a DONE state event arrives. Property events print
 * per-controller start and finish lines, record each controller's success, and store any reported
 * exception, which execute rethrows after the wait.
 */
package zaltevo.v1130api31.sam.advanced.ioperformancestatistics;

import zaltevo.v1130api31.sam.jal.StorageArrayFacade;
import zaltevo.v1130api31.shared.task.Task;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.concurrent.Semaphore;

/** This class encapsulates task retrieving I/O Performance statistics from the
 * storage array.
 */
public class RetrieveIOPerformanceStatisticsCli implements PropertyChangeListener {
    private static final String SUCCESS = "Success";
    private static final String FAILED = "Failed";

    private boolean m_FirstControllerSuccess = false;
    private boolean m_SecondControllerSuccess = false;
    private File m_OutputFile;
    private PrintWriter m_MessageWriter;
    private RetrieveIOPerformanceStatistics m_RetrieveTask;
    private Semaphore m_TaskSemaphore;
    private Exception m_Exception = null;

    public RetrieveIOPerformanceStatisticsCli(StorageArrayFacade saFacade, String outputFilename,
                                              PrintWriter messageWriter) {
        m_OutputFile = new File(outputFilename);
        m_MessageWriter = messageWriter;
        m_RetrieveTask = new RetrieveIOPerformanceStatistics(saFacade, m_OutputFile);
        m_RetrieveTask.addPropertyChangeListener(this);
        // Starts with zero permits so acquire in execute waits for the release in taskCompleted;
        // if DONE fires during run() on this thread, the earlier release leaves a permit and
        // acquire returns at once.
        m_TaskSemaphore = new Semaphore(0);
    }

    public void execute() throws Exception {
        m_MessageWriter.println(Resource.getString("RETRIEVAL_START_LABEL"));
        m_RetrieveTask.run();

        try {
            m_TaskSemaphore.acquire();
        }
        catch (InterruptedException exception) {
        }

        // Holds the last exception delivered by an error event; it is thrown only after the
        // outcome message has been printed.
        if (m_Exception != null) {
            throw m_Exception;
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        if (event.getPropertyName() == "state") {
            if (event.getNewValue() == Task.State.DONE)
                taskCompleted();
        }
        else if (event.getPropertyName() == "retrievalStartFirst") {
            taskStarted((String) event.getNewValue());
        }
        else if (event.getPropertyName() == "retrievalCompleteFirst") {
            // Completion events carry the success flag as the old value and the controller name as
            // the new value.
            m_FirstControllerSuccess = ((Boolean) event.getOldValue()).booleanValue();
            taskControllerComplete((String) event.getNewValue(), m_FirstControllerSuccess);
        }
        else if (event.getPropertyName() == "retrievalStartSecond") {
            taskStarted((String) event.getNewValue());
        }
        else if (event.getPropertyName() == "retrievalCompleteSecond") {
            m_SecondControllerSuccess = ((Boolean) event.getOldValue()).booleanValue();
            taskControllerComplete((String) event.getNewValue(), m_SecondControllerSuccess);
        }
        else if (event.getPropertyName() == "error") {
            taskError((Exception) event.getNewValue());
        }
    }

    private void taskStarted(String controllerName) {
        m_MessageWriter.println(MessageFormat.format(Resource.getString("RETRIEVAL_PROGRESS_LABEL"), controllerName));
    }

    private void taskControllerComplete(String controllerName, boolean success) {
        Object arg[] = new Object[2];
        arg[0] = controllerName;

        // The status word is a fixed English literal, not a bundle lookup, and fills the second
        // format argument.
        if (success)
            arg[1] = SUCCESS;
        else
            arg[1] = FAILED;

        m_MessageWriter.println(MessageFormat.format(Resource.getString("RETRIEVAL_PROGRESS_COMPLETE_LABEL"), arg));
    }

    private void taskCompleted() {
        // Cancellation is checked first, so a cancelled run reports cancelled even if errors also
        // occurred.
        if (m_RetrieveTask.isCancelled()) {
            m_MessageWriter.println(Resource.getString("RETRIEVAL_CANCELED_LABEL"));
        }
        else if (m_RetrieveTask.hasErrorOccurred()) {
            // With an error, the outcome depends on the controller flags: for example first true
            // and second false prints completed-with-errors, while both false prints failed.
            if ((m_FirstControllerSuccess == false) && (m_SecondControllerSuccess == false))
                m_MessageWriter.println(Resource.getString("RETRIEVAL_FAILED_LABEL"));
            else
                m_MessageWriter.println(Resource.getString("RETRIEVAL_COMPLETED_WITH_ERRORS_LABEL"));
        }
        else {
            m_MessageWriter.println(Resource.getString("RETRIEVAL_COMPLETED_LABEL"));
        }

        // Releasing after the outcome message lets execute resume with that line already written.
        m_TaskSemaphore.release();
    }

    private void taskError(Exception exception) {
        m_Exception = exception;
    }
}
