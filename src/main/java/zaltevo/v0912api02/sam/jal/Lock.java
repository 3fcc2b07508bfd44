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

        try
        {
            while ( m_TransactionThread != null )
                wait();
        }
        catch ( InterruptedException e )
        {
        }
    }

    public synchronized void clearLock()
    {
        m_TransactionThread = null;
        notifyAll();
    }
}
