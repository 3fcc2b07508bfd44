package zaltevo.v0912api01.shared;

import zaltevo.trace.Trace;

import java.text.MessageFormat;
import java.util.ArrayList;

public abstract class MultipleTaskSequencer
{
	// listeners to be notified of the sequencer's progress
	ArrayList	m_Listeners		= null;
	int 		m_TraceComponent	= 8;

	// arguments to pass to performOp
	Object		m_Arguments[];
	Object		m_Results[];
	// exception thrown for each failed argument, null where it succeeded
	Exception 	m_FailedOperations[];
	
	// stop doing operations if
	// we encounter an error?
	boolean 	m_StopOnError	= false;
	boolean 	m_UserAborted	= false;

	Thread		m_BackgroundThread;
	
	public MultipleTaskSequencer(Object[] inArguments)
	{
		m_Arguments	= inArguments;
		m_Results 	= new Object[m_Arguments.length];
		m_FailedOperations = new Exception[m_Arguments.length];
		
		m_StopOnError = false;
	
		m_Listeners = new ArrayList();
	}
	
	/**************************************************************************
	 * public void setStopOnError(boolean inStopOnError)
	 * @param	inStopOnError   		boolean
	 *************************************************************************/
	public void setStopOnError(boolean inStopOnError)
	{
		m_StopOnError	= inStopOnError;
	}
	
	/**************************************************************************
	 * public void addUpdateListener(SequencerUpdateListener inListener)
	 * @param	inListener			SequencerUpdateListener
	 *************************************************************************/
	public void addUpdateListener(SequencerUpdateListener inListener)
	{
		m_Listeners.add(inListener);
	}
	
	/**************************************************************************
	 * public void start()
	 *************************************************************************/
	public void start()
	{
		m_BackgroundThread	= new Thread()
		{
		    public void run()
		    {
		    	workLoop();
		    }
		};
		m_BackgroundThread.start();
	}
	
	/**************************************************************************
	 * public Object[] getArguments()
	 *************************************************************************/
	public Object[] getArguments()
	{
		return m_Arguments;
	}
	
	/**************************************************************************
	 * public Object[] getResultArray()
	 *************************************************************************/
	public Object[] getResultArray()
	{
		return m_Results;
	}
	
	/**************************************************************************
	 * public Exception[] getFailureArray()
	 *************************************************************************/
	public Exception[] getFailureArray()
	{
		return m_FailedOperations;
	}
	
	/**************************************************************************
	 * public int getArgumentCount()
	 *************************************************************************/
	public int getArgumentCount()
	{
		return m_Arguments.length;
	}
	
	/**************************************************************************
	 * public boolean isRunning()
	 *************************************************************************/
	public boolean isRunning()
	{
		return (m_BackgroundThread != null);
	}
	
	/**************************************************************************
	 * public boolean isCanceled()
	 *************************************************************************/
	public boolean isCanceled()
	{
		return m_UserAborted;
	}
	
	/**************************************************************************
	 * public void abortOperation()
	 *************************************************************************/
	public void abortOperation()
	{
		m_UserAborted = true;
	}
	
	public abstract Object performOp(Object inOp) throws Exception;
	
	//----------
	// CORE WORK LOOP
	//----------
	public void workLoop()
	{
		int 			nAttemptedOperations 	= 0;
		int 			nNumFailed 				= 0;
		
		ArrayList		alReportFailedOps		= new ArrayList();
		ArrayList		alReportFailures		= new ArrayList();

		m_UserAborted = false;
		
		fireSetupEvent();
		
		//
		// loop through all operations
		//
		for (int i = 0; i < m_Arguments.length; i++)
		{
			// abort requested?
			if (m_UserAborted == true)
				break;
		
			// try to perform this operation
			try 
			{
				m_Results[i] = performOp(m_Arguments[i]);
			}
			catch (Exception e)
			{
				if(Trace.isTracing(79))
				{
					Trace.println(79, e.getMessage());
					Trace.printStackTrace(79, e);
				}
				
				m_FailedOperations[i] = e;
				
				nNumFailed++;
								
				if (isExceptionResultOfCancel(e, m_Arguments[i]) == true)
				{
					m_UserAborted = true;
					break;
				}
				else if(m_StopOnError)
					break;
			}
						
			nAttemptedOperations++;
			fireSequencerUpdateEvent(nAttemptedOperations, nNumFailed);
		}
		
		fireFinalUpdateEvent(nAttemptedOperations, nNumFailed, m_UserAborted);
		
		//
		// did we fail any operations? if so
		// examine them and update the user
		// as necessary about what happened
		//
		if(nNumFailed > 0)
		{
			for(int i = 0; i < m_Arguments.length; i++)
			{
				if(m_FailedOperations[i] != null)
				{
					alReportFailedOps.add(m_Arguments[i]);
					alReportFailures.add(m_FailedOperations[i]);
				}
			}
			
			checkAndDisplayDetailedErrors((Exception[])alReportFailures.toArray(new Exception[alReportFailedOps.size()]), 
										  (Object[])alReportFailedOps.toArray());
		}

		//
		// if this operation was aborted by
		// the user, go to finished() and
		// let the subclass determine the
		// best course of action to follow
		//
		finished(m_UserAborted);
		
		m_BackgroundThread = null;
	}
	
	protected void fireSetupEvent()
	{
		try
		{
			for (int i = 0; i < m_Listeners.size(); i++)
			{
				((SequencerUpdateListener) m_Listeners.get(i)).setup();
			}
		}
		catch(Exception e)
		{
			if(Trace.isTracing(79))
			{
				Trace.println(79, e.getMessage());
				Trace.printStackTrace(79, e);
			}
		}
	}
	
	protected void fireSequencerUpdateEvent(int inNumAttempted, int inNumFailed)
	{
		try
		{
			for (int i = 0; i < m_Listeners.size(); i++)
			{
				((SequencerUpdateListener) m_Listeners.get(i)).update(inNumAttempted, inNumFailed);
			}
		}
		catch(Exception e)
		{
			if(Trace.isTracing(79))
			{
				Trace.println(79, e.getMessage());
				Trace.printStackTrace(79, e);
			}
		}
	}
	
	protected void fireFinalUpdateEvent(int inTotalAttempted, int inTotalFailed, boolean inAbortedByUser)
	{
		try
		{
			for (int i = 0; i < m_Listeners.size(); i++)
			{
				((SequencerUpdateListener) m_Listeners.get(i)).finalUpdate(inTotalAttempted, inTotalFailed, inAbortedByUser);
			}
		}
		catch(Exception e)
		{
			if(Trace.isTracing(79))
			{
				Trace.println(79, e.getMessage());
				Trace.printStackTrace(79, e);
			}
		}		
	}
	
	public void finished(boolean inAborted)
	{}
	
	/**************************************************************************
	 * public boolean isExceptionResultOfCancel()
	 * @param	inException				Exception
	 * @param	inOp					Object
	 *************************************************************************/
	public boolean isExceptionResultOfCancel(Exception inException, Object inOp)
	{
		return false;
	}
	
	/**************************************************************************
	 * public void checkAndDisplayDetailedErrors()
	 * @param	inFailedOps				Exception[]
	 * @param	inOperations			Object[]
	 *************************************************************************/
	public void checkAndDisplayDetailedErrors(Exception inFailedOps[], Object inOperations[])
	{
	}
	 
	/**************************************************************************
	 * public String getSummaryForError()
	 * @param	inException				Exception
	 * @param	inOperation				Object
	 *************************************************************************/
	public String getSummaryForError(Exception inException, Object inOperation)
	{
		return getDescriptionForError(inException, inOperation);
	}
	
	/**************************************************************************
	 * public String getDescriptionForError()
	 * @param	inException				Exception
	 * @param	inOperation				Object
	 *************************************************************************/
	public String getDescriptionForError(Exception inException, Object inOperation)
	{
		return inException.toString();
	}
					
	/**************************************************************************
	 * public String getOperationStringForError(Exception, Object)
	 * @param	inException				Exception
	 * @param	inOperation				Object
	 *************************************************************************/
	public String getOperationStringForError(Exception inException, Object inOperation)
	{
		Object localArguments[] = new Object[1];
		localArguments[0] = new String(inOperation.toString());
		
		return MessageFormat.format(SharedResource.getString("MULTITASK_OPERATION_STRING_OP_UNKNOWN"), localArguments);
	}
	 
	public void setTraceTag(int inTag)
	{
		m_TraceComponent = inTag;
	}
}
