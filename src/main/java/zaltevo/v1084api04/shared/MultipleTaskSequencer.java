package zaltevo.v1084api04.shared;

import zaltevo.trace.Trace;

import java.text.MessageFormat;
import java.util.ArrayList;

public abstract class MultipleTaskSequencer {
	
	// Declarations
	ArrayList m_Listeners = null;
	int m_TraceComponent = 8;

	Object[] m_Arguments;
	Object[] m_Results;
	Exception[] m_FailedOperations;
	boolean m_StopOnError = false;
	boolean m_UserAborted = false;
	Thread m_BackgroundThread;

	public MultipleTaskSequencer(Object[] theArgs) {
		m_Arguments = theArgs;
		m_Results = new Object[m_Arguments.length];
		m_FailedOperations = new Exception[m_Arguments.length];
		m_StopOnError = false;
		m_Listeners = new ArrayList();
	}
	
	public void setStopOnError(boolean bStop) {m_StopOnError = bStop;}
	public void addUpdateListener(SequencerUpdateListener l) {m_Listeners.add(l);}
	
	public void start() {
		m_BackgroundThread = new Thread() {
			public void run() {workLoop();}
		};
		m_BackgroundThread.start();
	}
	
	public void join() {
		Thread t = m_BackgroundThread;
		try {
			if (t != null)
				t.join();
		} catch (InterruptedException exc) {
			Trace.println(79, exc.getMessage());
			Trace.printStackTrace(79, exc);
		}
	}
	
	public Object[] getArguments() {return m_Arguments;}
	public Object[] getResultArray() { return m_Results;}
	public Exception[] getFailureArray() { return m_FailedOperations;}
	public int getArgumentCount() {return m_Arguments.length;} 
	public boolean isRunning() {return (m_BackgroundThread != null);}
	public boolean isCanceled() {return m_UserAborted;}
	public void abortOperation() {m_UserAborted = true;}
	
	// must be overridden in the subclass.  The returned Object will end up
	// in the results array for this index.  If
	// the Exception is thrown, the Exception will end up in the failure array
	// for this index.
	public abstract Object performOp(Object currentArg) throws Exception;
	
	// iterate over the arguments, and fill in the results/failed arrays.
	public void workLoop() {
		ArrayList l = new ArrayList();
		ArrayList e = new ArrayList();
		Object lastResult = null;
		int i = 0;
		int nFailures = 0;
		m_UserAborted = false;
		
		fireSetupEvent();

		for (i=0; i<m_Arguments.length && !m_UserAborted; i++) {
			try {
				lastResult = performOp(m_Arguments[i]);
				m_Results[i] = lastResult;
			} catch (Exception ex) {
				m_FailedOperations[i] = ex;
				nFailures ++;
	            if (Trace.isTracing(79))  {
	                Trace.println(79, ex.getMessage());
	                Trace.printStackTrace(79, ex);
	            }
	            // Special concept: some operations are decorated with a callback as well, allowing 
	            // the user to abort the transaction.  If we are indeed "canceled", just break out, too.
	            // There is no special processing involved in this case.
	            if (isExceptionResultOfCancel(ex, m_Arguments[i])) {
					m_UserAborted = true;
					break;
	            } else if (m_StopOnError)
					break;
			}
			fireSequencerUpdateEvent(i+1, nFailures);
		}
		
		fireFinalUpdateEvent(i, nFailures, m_UserAborted);

		// Collect the failed arguments and their exceptions and hand them to checkAndDisplayDetailedErrors.
		if (nFailures > 0) {
			for (int j=0; j<m_Arguments.length; j++) {
				if (m_FailedOperations[j] != null) {
					l.add(m_Arguments[j]);
					e.add(m_FailedOperations[j]);
				}
			}
			checkAndDisplayDetailedErrors((Exception[])e.toArray(new Exception[l.size()]), l.toArray());
		}
		finished(m_UserAborted);
		m_BackgroundThread = null;
	}
	
	// Notifies every listener that the loop is about to start.
	protected void fireSetupEvent() {
		try {
			for (int i=0; i<m_Listeners.size(); i++)
				((SequencerUpdateListener)(m_Listeners.get(i))).setup();
		} catch (Exception exc) {
            if (Trace.isTracing(79))  {
                Trace.println(79, exc.getMessage());
                Trace.printStackTrace(79, exc);
            }			
		}
	}
	
	protected void fireSequencerUpdateEvent(int nCompleted, int nNumFailed) {
		try {
			for (int i=0; i<m_Listeners.size(); i++)
				((SequencerUpdateListener)(m_Listeners.get(i))).update(nCompleted, nNumFailed);
		} catch (Exception exc) {
            if (Trace.isTracing(79))  {
                Trace.println(79, exc.getMessage());
                Trace.printStackTrace(79, exc);
            }			
		}
	}
	
	protected void fireFinalUpdateEvent(int nCompleted, int nNumFailed, boolean bWasAborted) {
		try {
			for (int i=0; i<m_Listeners.size(); i++)
				((SequencerUpdateListener)(m_Listeners.get(i))).finalUpdate(nCompleted, nNumFailed, bWasAborted);
		} catch (Exception exc) {
            if (Trace.isTracing(79))  {
                Trace.println(79, exc.getMessage());
                Trace.printStackTrace(79, exc);
            }			
		}
	}

	/*****************************************************************************************************************/
	/* The below methods should be over-ridden according to your domain.  Just the ones you care about, since   
	/* everything defaults.																					   
	/*****************************************************************************************************************/

	// override this if you are going to abort the transaction when the sub-operation is a dialog box.  
	// Normally, this might be whenever the user selects "Cancel" on any number-of dialog boxes in the 
	// system.
	public boolean isExceptionResultOfCancel(Exception e, Object o) { return false;}

	// Most operations will provide some mechanism for detailing what went wrong with each operation.  This
	// should put up some interface, just so long as it is modal.  Probably a modal dialog or a modal glass-pane.
	public void checkAndDisplayDetailedErrors(Exception[] failedResults, Object[] failedArguments) {};

	// called after the entire operation is complete.  Do what you will--its' over.
	public void finished(boolean bCanceled) { }
	
	// all the indicated user errors form a nice title dialog box that provides a list of failures, if
	// we so desire.  Or you can put that information in a <JTextArea> or something. This is 
	// meant to be a single line that you can place in a table or dialog box, whose job is to 
	// provide highlevel information about the error and possibly provide an ID for the object.
	public String getSummaryForError(Exception e, Object operationArg) { return getDescriptionForError(e, operationArg);}

	// This is at a much lower level, and describes what took place.  This might be getting entire file call stacks
	// and what not.  Maybe just convert the Exception into an appropriate resource string.
	public String getDescriptionForError(Exception e, Object operationArg) {return e.toString();}

	// The detailed description of the operation that failed.  This one is usually generic enough
	// to cover all cases, so.
	public String getOperationStringForError(Exception e, Object operationArg) {
		Object args[] = new Object[1];
		args[0] = operationArg.toString();
		return MessageFormat.format(SharedResource.getString("MULTITASK_OPERATION_STRING_OP_UNKNOWN"), args);
	}
	
	public void setTraceTag(int traceTag) {m_TraceComponent = traceTag;}
}
