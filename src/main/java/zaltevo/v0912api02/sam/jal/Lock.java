/*
 * A monitor-based, re-entrant lock that records its owning thread. setLock waits until no other
 * thread owns it and then claims it; waitLock only waits; clearLock releases it and wakes all
 * waiters.
 */
package zaltevo.v0912api02.sam.jal;

public class Lock
{
    private Thread m_TransactionThread = null;

    public synchronized void setLock()
    {
        waitLock();
        m_TransactionThread = Thread.currentThread();
    }

    public synchronized void waitLock()
    {
        // Locks may be re-entrant.
        if ( Thread.currentThread() == m_TransactionThread )
            return;

        // An interrupt does not end the wait; it is recorded, and the interrupt status is restored
        // once the lock is free.
        boolean interrupted = false;
        while ( m_TransactionThread != null )
        {
            try
            {
                wait();
            }
            catch ( InterruptedException e )
            {
                interrupted = true;
            }
        }
        if ( interrupted )
            Thread.currentThread().interrupt();
    }

    public synchronized void clearLock()
    {
        m_TransactionThread = null;
        notifyAll();
    }
}
