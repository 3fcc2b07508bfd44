package zaltevo.v0912api01.sam.jal;

/**
 * Exclusive transaction lock, held by at most one thread at a time.
 * The owning thread may call setLock() again without blocking.
 * 
 */
public class Lock {

    public Lock () 
    {
        m_TransactionThread = null;
    }
    
    public synchronized void setLock()
    {
        waitLock();
        m_TransactionThread = Thread.currentThread();
    }
    
    public synchronized void waitLock() 
    {
        if ( Thread.currentThread() == m_TransactionThread ) 
        {
            return; // current thread already has transaction lock
        }            
        boolean interrupted = false;
        while ( m_TransactionThread != null ) 
        {
            try 
            {
                wait();
            }
            catch (InterruptedException e) 
            {
                interrupted = true;
            }
        }
        if ( interrupted ) 
        {
            Thread.currentThread().interrupt();
        }
    }

    public synchronized void clearLock() 
    {
        m_TransactionThread = null;
        notifyAll();
    }

        
    //
    // Private members
    //

    private Thread m_TransactionThread;

} // Lock
