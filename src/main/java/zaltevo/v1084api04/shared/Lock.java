package zaltevo.v1084api04.shared;

public class Lock
{
	/**
	 * Holds which thread that currently has the lock, if any. There can be only one lock at
	 * a time.
	 */
	private Thread m_TransactionThread = null;

    public Lock() {}
    
	public synchronized void setLock()
	{
		waitLock();
		
		m_TransactionThread = Thread.currentThread();
	}
	
	/*
	 * Waits for the current transaction thread to clear.
	 */
	public synchronized void waitLock()
	{
		if (Thread.currentThread() == m_TransactionThread)
			return;
		boolean interrupted = false;
		while (m_TransactionThread != null)
		{
			try
			{
				wait();
			}
			catch(InterruptedException e)
			{
				interrupted = true;
			}
		}
		if (interrupted)
			Thread.currentThread().interrupt();
	}
	
	public synchronized void clearLock()
	{
		m_TransactionThread = null;
		notifyAll();	// Wake any waiting threads
	}

}
