package zaltevo.v1153api1.shared;

/**
 * This class locks the transaction.
 */
public class Lock
{
    /**
     * This keeps track of the originating thread of the current lock.
     */
	private Thread m_TransactionThread = null;

	/**
	 * This method locks the transactions.
	 */
	public synchronized void setLock()
	{
		// block if thread is already active, else lock the thread
		waitLock();
		m_TransactionThread = Thread.currentThread();
	}
	/**
	 * This method waits until no other thread holds the lock.
	 */
	public synchronized void waitLock()
	{
		// this method blocks while transaction is active
		// can be called from the same thread

		if ( Thread.currentThread() == m_TransactionThread )
			return;

		boolean interrupted = false;
		while ( m_TransactionThread != null )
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
		if ( interrupted )
			Thread.currentThread().interrupt();
		return;
	}
	
	/**
	 * This method clears the transaction lock.
	 */
	public synchronized void clearLock()
	{
		m_TransactionThread = null;

		// notify all threads that we are done
		notifyAll();
		return;
	}
	
	/**
	 * This method return true if the current thread has control of the transaction, otherwise false.  
	 * @return	boolean - Return true if the current thread has control, otherwise return false.
	 */
	public synchronized boolean hasLock()
	{
		return ( Thread.currentThread() == m_TransactionThread );
	}
}
