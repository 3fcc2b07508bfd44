/*
 * Runs performOp on its own thread, then on the Swing event thread calls the caller's done on
 * success, or handleException with the thrown exception on failure. With a null caller, both the
 * result and any exception are dropped.
 */
package zaltevo.v1015api00.shared;

import javax.swing.SwingUtilities;

public abstract class BackgroundTask extends Thread
{
	BackgroundTaskComplete m_Caller;
	Exception m_Exception = null;
	
	public BackgroundTask(BackgroundTaskComplete caller)
	{
		m_Caller = caller;
		if (m_Caller != null)
		{
		    setName(m_Caller.getClass().getName());
		}
	}
	
	public void run()
	{
		try
		{
			performOp();
			
			if (m_Caller != null)
			{
			    SwingUtilities.invokeLater(new Runnable(){
				    public void run()
				    {
					    m_Caller.done();
				    }
			   });
			}
		}
		catch(Exception exception)
		{
			if (m_Caller != null)
			{
			    m_Exception = exception;
			    SwingUtilities.invokeLater(new Runnable(){
				    public void run()
				    {
					    m_Caller.handleException(m_Exception);
				    }
				});
			}
		}
	}
	   
	abstract public void performOp() throws Exception;
}
