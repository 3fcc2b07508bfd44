/*
 * Runs performOp on this thread and reports the outcome to an optional caller: done on success, or
 * handleException with the thrown exception. In headless mode the callback runs directly on this
 * thread; otherwise it is queued on the Swing event thread. With a null caller nothing is
 * reported.
 */
package zaltevo.v1153api1.shared;

import javax.swing.SwingUtilities;

/**
 * Runs performOp() on a separate thread and reports completion or failure
 * to the caller.
 */
@Deprecated
public abstract class BackgroundTask extends Thread
{
	BackgroundTaskComplete m_Caller = null;
	Exception m_Exception = null;

	public BackgroundTask(BackgroundTaskComplete caller)
	{
		m_Caller = caller;
		if (m_Caller != null)
		{
			// The thread is named after the caller's class.
			setName(m_Caller.getClass().getName());
		}
	}

	public void run()
	{
		try
		{
			this.performOp();

			if(m_Caller != null)
			{
				if (Utilities.isHeadless())
				{
					m_Caller.done();
				}
				else
				{
					SwingUtilities.invokeLater(new Runnable()
					{
						public void run()
						{
							m_Caller.done();
						}
					});
				}
			}
		}
		catch(Exception e)
		{
			if(m_Caller != null)
			{
				if (Utilities.isHeadless())
				{
					m_Caller.handleException(e);
				}
				else
				{
				    // Kept in a field so the queued Runnable can pass it on after this method has
				    // returned.
				    m_Exception = e;
				    
				    SwingUtilities.invokeLater(new Runnable()
					{
						public void run()
						{
							m_Caller.handleException(m_Exception);
						}
					});
				}
			}
		}
	}

	public abstract void performOp() throws Exception;
}
