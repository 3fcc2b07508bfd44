/*
 * Runs performOp on its own thread, then reports the outcome to the caller on the Swing event
 * thread: done on success, handleException with the thrown exception on failure. With a null
 * caller, the result and any exception are dropped.
 */
package zaltevo.v0912api03.shared;

import javax.swing.SwingUtilities;

public abstract class BackgroundTask extends Thread
{
	BackgroundTaskComplete m_Caller;
	Exception m_Exception = null;
	
	public BackgroundTask( BackgroundTaskComplete caller )
	{
		m_Caller = caller;
		if ( caller != null )
		{
			setName( m_Caller.getClass().getName() );
		}
	}

	public void run()
	{
		try
		{
			performOp();

			if ( m_Caller != null )
			{
				SwingUtilities.invokeLater( new Runnable()
											{
												public void run()
												{
													m_Caller.done();
												}
											} );
			}
		} // end try
		catch ( Exception e )
		{
			if ( m_Caller != null )
			{
				m_Exception = e;
				SwingUtilities.invokeLater( new Runnable()
											{
												public void run()
												{
													m_Caller.handleException( m_Exception );
												}
											} );
			}
		} // end catch
	} // end run


	public abstract void performOp() throws Exception;

} // end class BackgroundTask
