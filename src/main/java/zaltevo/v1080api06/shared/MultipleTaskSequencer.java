package zaltevo.v1080api06.shared;

import zaltevo.trace.Trace;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * Performs an operation on multiple objects (i.e. upload files) on a background thread.
 * Every time the performOp method is called, the user cancels, or all operations
 * are complete, listeners are updated.
 * Subclasses should override the performOp() method so that an operation gets
 * executed.
 * The array of argument Objects that was passed into the constructor for this class
 * is also made available through getArguments().
 *
 * Once an operation has finished, the getResultArray() method should be called to
 * get the results.  The results line up with the argument objects according to index.
 * Exceptions thrown by performOp() are available from getFailureArray(), also
 * lined up with the arguments by index.
 *
 */
public abstract class MultipleTaskSequencer  {
    // Listeners to update
    ArrayList m_Listeners = null;
    
    int m_TraceComponent = 8;
    
    /** Objects from which the operations must operate. */
    Object[] m_Arguments;
    /** Array of resulting Objects.  Maintains index associations with the arguments.  Populated on operation completion. */
    Object [] m_Results;
    Exception[] m_FailedOperations;
    
    boolean m_StopOnError = false;
    boolean m_UserAborted = false;
    
    Thread m_BackgroundThread;
    
    /**
     * Simple constructor taking in the objects.  Caches this parameter.
     *
     * @param arguments an array of objects
     */
    public MultipleTaskSequencer(Object[] arguments) {
	m_Arguments = arguments;
	m_Results = new Object[m_Arguments.length];
	m_FailedOperations = new Exception[m_Arguments.length];
	
	m_StopOnError = false;
	
	// Initialize list of listeners.
	m_Listeners = new ArrayList();
    }
    
    /**
     * By default, this setting is false.  This means that the functionality
     * will continue on until it has completed every single element.  When 'true',
     * this will cause the program to stop performing further actions after an error. (i.e. 
     * stop upload on files)
     *
     * @param stopOnError decide it should stop upon an error.
     */
    public void setStopOnError(boolean stopOnError) {
	m_StopOnError = stopOnError;
    }
    
    /**
     * Allows listeners to keep track when the constructor array has been iterated
     * over by a progress.
     */
    public void addUpdateListener(SequencerUpdateListener updateListener) {
	m_Listeners.add(updateListener);
    }
    
    /**
     * Creates a thread upon which operations will take place.
     */
    public void start() {
	m_BackgroundThread = new Thread() {
	    public void run() {
		workLoop();
	    }
	};
	m_BackgroundThread.start();
    }
    
    /**
     * Waits for the thread used to perform the operations to finish
     */
    public void join() {
	Thread backgroundThread = m_BackgroundThread;
	if (backgroundThread == null) {
	    return;
	}
	try {
	    backgroundThread.join();
	} catch (InterruptedException e) {
	    Trace.println(79, e.getMessage());
	    Trace.printStackTrace(79, e);
	}
    }
    
    /**
     * Getter for the original Object array passed in
     *
     * @return original argument array
     */
    public Object[] getArguments() {
	return m_Arguments;
    }
    
    /**
     * Should used to retrieve results after the operation has been performed.
     *
     * @return result array, lined up with the arguments by index
     */
    public Object[] getResultArray() {
	return m_Results;
    }
    
    /**
     * Should used to retrieve failures after the operation has been performed.
     *
     * @return exception array, lined up with the arguments by index
     */
    public Exception[] getFailureArray() {
	return m_FailedOperations;
    }
    
    /**
     * Return the number of operations to perform.
     *
     * @return the length associated with the <tt>arguments</tt> passed in to the constructor.
     */
    public int getArgumentCount() {
	return m_Arguments.length;
    }
    
    public boolean isRunning() {
	return m_BackgroundThread != null;
    }
    
    public boolean isCanceled() {
	return m_UserAborted;
    }

    /**
     * Public method to allow others to mark the action as canceled
     */
    public void abortOperation() {
	m_UserAborted = true;	
    }
    
    /**
     * Subclasses should override this method, and perform the desired action for
     * the object passed in to it as an argument.
     *
     * @param argument object upon which an operation must be perform.
     * @throws Exception any exception if the operation for this particular object failed.
     * @return null if no status is available or a status object.
     */
    public abstract Object performOp(Object argument ) throws Exception;
    
    /**
     * This thread is used to perform the workload and initiate the triggering of the 
     * action in the abstract subclass.
     */
    public void workLoop() {
	ArrayList missingArguments = new ArrayList();
	ArrayList failureExceptions = new ArrayList();
	Object[] arguments = null;
	
	Exception[] failures = null;
	int i, numFailed = 0;
	m_UserAborted = false;
	
	// Setup
	fireSetupEvent();
	
	for (i = 0; i < m_Arguments.length && !m_UserAborted; i++) {
	    
	    // perform the operation
	    try {
		m_Results[i] = performOp(m_Arguments[i]);
	    } catch (Exception e) {
		m_FailedOperations[i] = e;
		numFailed++;
		
		if (Trace.isTracing(79)) {
		    Trace.println(79, e.getMessage());
		    Trace.printStackTrace(79, e);
		}
		if (isExceptionResultOfCancel(e, m_Arguments[i])) {
		    m_UserAborted = true;
		    break;
		}
		if (m_StopOnError) {
		    break;
		}
	    }
	    
	    // Let listeners know what's happening
	    fireSequencerUpdateEvent(i+1, numFailed);
	}
	
	// Let listeners know we're done
	fireFinalUpdateEvent(i, numFailed, m_UserAborted);
	
	if (numFailed > 0) {
	    // Need to re-map the arguments and failed objects to each other
	    for (int j = 0; j < m_Arguments.length; j++) {
		if (m_FailedOperations[j] != null) {
		    missingArguments.add(m_Arguments[j]);
		    failureExceptions.add(m_FailedOperations[j]);
		}
	    }
	    arguments = missingArguments.toArray();
	    failures = (Exception[])failureExceptions.toArray( new Exception[missingArguments.size()] );
	    checkAndDisplayDetailedErrors(failures, arguments);
	}
	
	finished(m_UserAborted);
	
	m_BackgroundThread = null;
    }
    
    //=======================Methods to fire "events".  The name is a misnomer they're actually "firing" the methods directly
    
    /**
     * Notifies listeners that the sequence is about to start
     */
    protected void fireSetupEvent() {
	try {
	    for (int i=0; i < m_Listeners.size(); i++) {
		((SequencerUpdateListener)m_Listeners.get(i)).setup();
	    }
	} catch (Exception e) {
	    if (Trace.isTracing(79)) {
		Trace.println(79, e.getMessage());
		Trace.printStackTrace(79, e);
	    }
	}
    }
    
    protected void fireSequencerUpdateEvent(int lastCompletedIndex, int lastNumErrors) {
	try {
	    for (int i=0; i < m_Listeners.size(); i++) {
		((SequencerUpdateListener)m_Listeners.get(i)).update(lastCompletedIndex, lastNumErrors);
	    }
	} catch (Exception e) {
	    if (Trace.isTracing(79)) {
		Trace.println(79, e.getMessage());
		Trace.printStackTrace(79, e);
	    }
	}
    }
    
    protected void fireFinalUpdateEvent(int lastCompletedIndex, int totalErrors, boolean userCancelled) {
	try {
	    for (int i=0; i < m_Listeners.size(); i++) {
		((SequencerUpdateListener)m_Listeners.get(i)).finalUpdate(lastCompletedIndex, totalErrors, userCancelled);
	    }
	} catch (Exception e) {
	    if (Trace.isTracing(79)) {
		Trace.println(79, e.getMessage());
		Trace.printStackTrace(79, e);
	    }
	}
    }
    
    /**
     * Overridable method that allows subclasses to finally process something in a way they see 
     * fit.  This should be the last processing given to this class and may drop any
     * object references and close any GUI resources.
     *
     * @param aborted true if the operation was canceled.
     */
    public void finished(boolean aborted) {
	
    }
    
    /**
     * Decide whether the exception represents canceling the operation
     */
    public boolean isExceptionResultOfCancel(Exception e, Object argument) {
	return false;
    }
    
    /**
     * This method is where an application can process the errors however they want. 
     * The default implemetation does nothing.
     *
     * @param failures an array of Exceptions created by the <tt>performOp</tt> method, if any.
     * @param arguments an array of Objects for which the <tt>performOp</tt> method failed.
     */
    public void checkAndDisplayDetailedErrors(Exception[] failures, Object[] arguments) {
	// Do Nothing
    }
    
    //============= Default descriptions for the types of methods...assume an arbitrary object is passed in
    public String getSummaryForError(Exception e, Object arg) {
	return getDescriptionForError(e, arg);
    }
    
    
    public String getDescriptionForError(Exception e, Object arg) {
	return e.toString();
    }
    
    /**
     * Should return a string explaining which operation failed.
     *
     * @param e the exception for the failed operation
     * @param arg the argument whose string form is placed into the message
     * @return the formatted operation string
     */
    public String getOperationStringForError(Exception e, Object arg) {
	Object[] messageArgs = new Object[1];
	messageArgs[0] = arg.toString();
	
	return MessageFormat.format(SharedResource.getString ("MULTITASK_OPERATION_STRING_OP_UNKNOWN"), messageArgs);
    }

    /**
     * Sets the tracing component tag
     */
    public void setTraceTag(int component) {
	m_TraceComponent = component;
    }
    
}
