package zaltevo.v0912api04.shared;

import zaltevo.trace.Trace;

import java.text.MessageFormat;
import java.util.ArrayList;

// Runs performOp() on each argument in turn on a background thread, recording
// each result or failure and notifying the registered SequencerUpdateListeners
// of the progress.  Subclasses implement performOp() and may override the
// error handling hooks.
public abstract class MultipleTaskSequencer {

    // A Multiple Task Sequencer has the following parts:
    // (1) - Abstract method:		public abstract Object performOp(Object argument);
    // (1) - A List of Listeners
    // (2) - An Object[] containing all the arguments that require a similar operation
    // (3) - An Object[] to store the result of each operation, if appropriate.
    // (4) - An Exception[] to store each thrown exception, if appropriate.
    // (5) - A Thread to do the work in the background

    ArrayList				m_Listeners = null;

    int							m_TraceComponent = 8;

    // The arguments, one per operation
    Object[]				m_Arguments;
    // Results are to be stored in a separate Array.  This way, if you need
    // to do anything with the objects after they've been referenced as a logical
    // result they can.
    Object[]				m_Results;
    // Another key aspect of using the sequencer is to record the results
	// of each operation as well as the arguments.  On failure, this doesn't
	// make as much sense since results are not always available.  In this case
	// make sure you are still recording the correct arguments, then you can shift
    // through the list of arguments and the list of operations to determine which
    // ones failed using the failedOperations array.
    Exception[]				m_FailedOperations;

    boolean					m_StopOnError = false;

    // Set when the user aborts the sequence; checked before each operation.
    boolean					m_UserAborted = false;

    // The thread doing the work; null when not running
    Thread					m_BackgroundThread; 
    
    public MultipleTaskSequencer( Object[] args ) {
        m_Arguments		= args;
        m_Results		= new Object[args.length];
        m_FailedOperations = new Exception[args.length];

        m_StopOnError	= false;

        m_Listeners = new ArrayList();
    }

    public void setStopOnError( boolean stop ) { m_StopOnError = stop; }

    public void addUpdateListener( SequencerUpdateListener l ) { m_Listeners.add(l); }
    
    public abstract Object performOp( Object arg ) throws Exception;

    public void start() {
        m_BackgroundThread = new Thread() {
            public void run() {
                workLoop();
            }
        };

        m_BackgroundThread.start();
    }

    public Object[] getArguments() { return m_Arguments; }
    public Object[] getResultArray() { return m_Results; }
    public Exception[] getFailureArray() { return m_FailedOperations; }
    public int getArgumentCount() { return m_Arguments.length; }
    public boolean isRunning() { return m_BackgroundThread != null; }
    public boolean isCanceled() { return m_UserAborted; }

    public void abortOperation() { m_UserAborted = true; }
    
    public void workLoop() {
        ArrayList opsFailed = new ArrayList();
        ArrayList opsSucceeded = new ArrayList();

        Object theResult = null;
        int opIndex = 0;
        int opsCompletedCount = 0;
        int opsFailedCount = 0;

        // Initialize user aborted to be false on each start.  This avoids getting
        // a premature abort because the old start() call was aborted.
        
        m_UserAborted = false;
        fireSetupEvent();
        
        for (opIndex = 0; opIndex < m_Arguments.length && !m_UserAborted; opIndex++) {

            try {
                m_Results[opIndex] = performOp( m_Arguments[opIndex] );
            }
            catch (Exception ex) {
                m_FailedOperations[opIndex] = ex;
                opsFailedCount++;

                if (Trace.isTracing(79)) {
                    Trace.println(79, ex.getMessage());
                    Trace.printStackTrace(79, ex);
                }

                // If the exception received was a result of a cancel operation,
                // mark the sequence as aborted and stop.
                if (isExceptionResultOfCancel(ex, m_Arguments[opIndex])) {
                    m_UserAborted = true;
                    break;
                }
                else if (m_StopOnError) {
                    break;
                }
            }

            fireSequencerUpdateEvent(opIndex + 1, opsFailedCount);
        }

        fireFinalUpdateEvent(opIndex, opsFailedCount, m_UserAborted);
        

        if (opsFailedCount > 0) {
            // Determine the position of failed operations by checking for non-null items
            // in the array of exceptions.  If a valid object exists in the exception
            // array, then put the corresponding argument into a list requiring
            // further examination.

            for (int i = 0; i < m_Arguments.length; i++) {
                if (m_FailedOperations[i] != null) {
                    opsSucceeded.add(m_Arguments[i]);
                    opsFailed.add(m_FailedOperations[i]);
                }
            }
            checkAndDisplayDetailedErrors( (Exception[])opsFailed.toArray( new Exception[opsSucceeded.size()] ), opsSucceeded.toArray() );
        }

        finished(m_UserAborted);
        m_BackgroundThread = null;
    }
    
    protected void fireSetupEvent()
    {
        try
        {
            for (int i = 0; i < m_Listeners.size(); i++)
            {
                ((SequencerUpdateListener)m_Listeners.get(i)).setup();
            }
        }
        catch (Exception ex) {
            // If the exception was thrown by the invoking gui, then there
            // isn't much that can be done, but it is at least traced
            //
            if (Trace.isTracing(79)) {
                Trace.println(79, ex.getMessage());
                Trace.printStackTrace(79, ex);
            }
        }
    }

    protected void fireSequencerUpdateEvent( int opsCompletedCount, int opsFailedCount ) {
        try {
            for (int i = 0; i < m_Listeners.size(); i++) {
                ((SequencerUpdateListener)m_Listeners.get(i)).update(opsCompletedCount, opsFailedCount);
            }
        }
        catch (Exception ex) {
            // If the exception was thrown by the invoking gui, then there
            // isn't much that can be done, but it is at least traced
            //
            if (Trace.isTracing(79)) {
                Trace.println(79, ex.getMessage());
                Trace.printStackTrace(79, ex);
            }
        }
    }

    // Notifies the listeners once the sequencing loop has ended, whether it
    // completed, stopped on an error or was aborted by the user.
    //
    protected void fireFinalUpdateEvent( int opsCompletedCount, int opsFailedCount, boolean bUserAborted ) {
        try {
            for (int i = 0; i < m_Listeners.size(); i++) {
                ((SequencerUpdateListener)m_Listeners.get(i)).finalUpdate(opsCompletedCount, opsFailedCount, bUserAborted);
            }
        }
        catch (Exception ex) {
            // If the exception was thrown by the invoking gui, then there
            // isn't much that can be done, but it is at least traced
            //
            if (Trace.isTracing(79)) {
                Trace.println(79, ex.getMessage());
                Trace.printStackTrace(79, ex);
            }
        }
    }

    public String getSummaryForError( Exception error, Object operationArgument ) {
        return getDescriptionForError(error, operationArgument);
    }

    public String getDescriptionForError( Exception error, Object operationArgument ) {
        return error.toString();
    }
    
    public String getOperationStringForError( Exception error, Object operationArgument ) {
        Object[] tag = { operationArgument.toString() };
        return MessageFormat.format( SharedResource.getString("MULTITASK_OPERATION_STRING_OP_UNKNOWN"), tag );
    }
    
    /*
     * checkAndDisplayDetailedErrors - When different conditions for an operation exist, the operation
     *  class you can derive from this class now can take advantage of this to provide more detailed
     *  descriptions of each problem.  Otherwise, you may leave it as is and nothing extra is shown.
     */
    public void checkAndDisplayDetailedErrors( Exception[] exceptions, Object[] theRest ) { }

    public boolean isExceptionResultOfCancel( Exception ex, Object operationIdentifier ) { return false; }

    public void finished(boolean aborted) 
    {
    }

    /**
     * Sets the trace tag stored by the sequencer.
     */
    public void setTraceTag(int tag) {
        m_TraceComponent = tag;
    }
    
}
