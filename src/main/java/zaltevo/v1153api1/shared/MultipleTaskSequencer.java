/*
 * Runs the abstract performOp once for each element of the argument array on a background thread.
 * Each result or exception is stored at the same index as its argument. Listeners receive a setup
 * call, one update per argument processed and a final update. After that, the failed arguments and
 * their exceptions are passed in matching order to checkAndDisplayDetailedErrors, and then
 * finished is called. Listeners and the stop-on-error flag should be set before start, and join
 * waits for the run so that the result and failure arrays can be read.
 */
package zaltevo.v1153api1.shared;

import zaltevo.trace.Trace;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * A class that invokes and performs the specified operation once for each element in the arguments array.
 */
public abstract class MultipleTaskSequencer
{
  ArrayList m_Listeners    = null;
  int       m_TraceComponent = 0x8;
  Object[]  m_Arguments;
  Object[]  m_Results;
  Exception[] m_FailedOperations;
  boolean   m_StopOnError  = false;
  boolean   m_UserAborted  = false;
  Thread    m_BackgroundThread;
  
  public MultipleTaskSequencer(Object[] arguments)
  {
    m_Arguments        = arguments;
    // The result and failure arrays match the arguments index for index, and entries the loop
    // never reaches stay null.
    m_Results          = new Object[ m_Arguments.length ];
    m_FailedOperations = new Exception[ m_Arguments.length ];
    m_StopOnError      = false;
    m_Listeners        = new ArrayList();
  }
  
  public void setStopOnError(boolean stopOnError)
  {
    m_StopOnError = stopOnError;
  }
  
  public void addUpdateListener(SequencerUpdateListener listener)
  {
    m_Listeners.add(listener);
  }

  public void start()
  {
    // Each call to start creates a new thread, and workLoop clears the field when it ends.
    m_BackgroundThread = new Thread()
      {
        public void run()
        {
          workLoop();
        }
      };
    
    m_BackgroundThread.start();
  }

  public void join()
  {
    try {
      // The field is copied first because the worker thread sets it to null when it finishes, so a
      // single read avoids a null between the check and the join.
      Thread backgroundThread = m_BackgroundThread;
      if (backgroundThread != null) backgroundThread.join();
  
    } catch (InterruptedException exception) {
      Trace.println(79, exception.getMessage());
      Trace.printStackTrace(79, exception);
    }
  }

  public Object[] getArguments()
  {
    return( m_Arguments );
  }

  public Object[] getResultArray()
  {
    return( m_Results );
  }

  public Exception[] getFailureArray()
  {
    return( m_FailedOperations );
  }

  public int getArgumentCount()
  {
    return m_Arguments.length;
  }
  
  public boolean isRunning()
  {
    // This stays true until workLoop clears the thread at its very end, after finished has run.
    return( m_BackgroundThread != null );
  }
  
  public boolean isCanceled()
  {
    return( m_UserAborted );
  }
  
  public void abortOperation()
  {
    // The loop checks this flag only before each argument, so an operation already in progress
    // still completes.
    m_UserAborted = true;
  }
  
  public abstract Object performOp(Object anArgument) throws Exception;
  
  /**
   * Performs an operation on each argument in a loop until the end of the list is reached,
   * an error stops it, or the user aborts.
   */
  public void workLoop()
  {
    ArrayList failedArguments = new ArrayList();
    ArrayList exceptionList   = new ArrayList();
    Exception [] exceptionArray = null;
    int     finishCount;
    int     failCount       = 0;
    
    // The flag is cleared so that an abort from an earlier run does not stop this one.
    m_UserAborted = false;
    finishCount   = 0;
    
    fireSetupEvent();
    
    for (finishCount =0 ;(finishCount < m_Arguments.length ) && !m_UserAborted; finishCount++)
    {
      try
      {

        m_Results[ finishCount ] = performOp(m_Arguments[ finishCount ]);
        
      } catch (Exception exception) {
          
        m_FailedOperations[ finishCount ] = exception;
        failCount++;
        
        if (Trace.isTracing(79)) {
          Trace.println(79, exception.getMessage());
          Trace.printStackTrace(79, exception);
        }
    
        // Check the user has cancelled this operation.
        if ( isExceptionResultOfCancel(exception, m_Arguments[ finishCount ]) )
        {
          // An exception caused by a cancel counts as a failure but ends the loop without sending
          // an update for that argument.
          m_UserAborted = true;
          break;      
        }
    
        // Check if stopping on error, and error detected.
        if ( m_StopOnError == true )
        {
          // Breaking here leaves finishCount on the failing index. For example, if index 2 of 5
          // fails, the final update reports a finishCount of 2 and a failCount of 1.
          break;
        }
        
      }
      // One is added because the count covers this argument, so finishing index 0 reports 1.
      fireSequencerUpdateEvent(finishCount + 1, failCount);
    }
    
    // After a full run, finishCount equals the argument count. After an abort through the flag, it
    // equals the number of arguments processed.
    fireFinalUpdateEvent( finishCount, failCount, m_UserAborted );

    // The whole array is scanned because failures can sit at any index, and both lists are
    // appended together so that they stay paired.
    if (failCount > 0) {
      for (int i = 0; i < m_Arguments.length; i++) {
        if ( m_FailedOperations[ i ] != null ) {
          failedArguments.add(m_Arguments[ i ]);
          exceptionList.add(m_FailedOperations[ i ]);
        }
      }

      exceptionArray = new Exception[failedArguments.size()];
      checkAndDisplayDetailedErrors((Exception[])exceptionList.toArray(exceptionArray), failedArguments.toArray());
    }
    
    finished( m_UserAborted );
    
    // The thread is cleared last, so isRunning remains true while finished executes.
    m_BackgroundThread = null;      
  }

protected void fireSetupEvent() {
	try {
	  // An exception from one listener skips the listeners after it for this event, but the work
	  // loop keeps going.
	  for (int i = 0;i < m_Listeners.size();i++) {
	    ((SequencerUpdateListener)m_Listeners.get(i)).setup();
	  }
	}
	catch (Exception e) {
	  if (Trace.isTracing(79)) {
		  Trace.println(79, e.getMessage());
	    Trace.printStackTrace(79, e);
	  }
	}
}

protected void fireSequencerUpdateEvent( int finishCount, int failCount ) {
  try {
    for (int i = 0;i < m_Listeners.size();i++) {
      ((SequencerUpdateListener)m_Listeners.get(i)).update(finishCount, failCount);
    }
  }
  catch (Exception e) {
    if (Trace.isTracing(79)) {
      Trace.println(79, e.getMessage());
      Trace.printStackTrace(79, e);
    }
  }
}

protected void fireFinalUpdateEvent( int finishCount, int failCount, boolean isAborted) {
  try {
    for (int i = 0;i < m_Listeners.size();i++) {
      ((SequencerUpdateListener)m_Listeners.get(i)).finalUpdate(finishCount, failCount, isAborted);
    }
  }
  catch (Exception e) {
    if (Trace.isTracing(79)) {
      Trace.println(79, e.getMessage());
      Trace.printStackTrace(79, e);
    }
  }
}

  /**
   * Methods to override to tailor behaviour for different operations on the selection list
   */
  
  public void finished(boolean userAborted)
  {
  }
  
  public boolean isExceptionResultOfCancel(Exception exception, Object argument)
  {
    // By default no exception counts as a cancel, so only stop-on-error or abortOperation ends the
    // loop early.
    return( false );
  }
  
  public void checkAndDisplayDetailedErrors(Exception[] exceptionArray, Object[] argumentArray)
  {
  }
  
public String getSummaryForError( Exception exception, Object theArgument )
{
  // By default the summary is the same as the description, which is the exception's toString.
  return getDescriptionForError( exception, theArgument );
}

public String getDescriptionForError( Exception exception, Object theArgument )
{
  return (exception.toString() );
}

  public String getOperationStringForError(Exception exception, Object theArgument)
{
  String pattern;
  Object [] arguments = new Object[1];

  pattern         = SharedResource.getString( "MULTITASK_OPERATION_STRING_OP_UNKNOWN" );

  // The argument's text becomes the first format argument of the resource pattern.
  arguments[0] = theArgument.toString();

  return (MessageFormat.format(pattern, arguments));
}

  public void setTraceTag(int tag)
  {
    m_TraceComponent = tag;
  }
}
