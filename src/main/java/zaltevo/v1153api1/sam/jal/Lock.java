package zaltevo.v1153api1.sam.jal;

/**
 * An instance of this class is a lock, which can be locked or unlocked.
 * A separate lock should be used for each management context.  This
 * lock can be tracked by thread, which allows one transaction to span
 * objects.
 */
public class Lock
{
//---------------------------------------------------------------------------
//                              Private Fields
//---------------------------------------------------------------------------
  private Thread m_TransactionThread = null;

//---------------------------------------------------------------------------
//                              Public Methods
//---------------------------------------------------------------------------
  /**
   * Lock the lock.  A new thread cannot lock the lock until it is unlocked.
   * A single thread can lock the lock twice.
   */
  public synchronized void setLock()
  {
    waitLock();
    m_TransactionThread = Thread.currentThread();
  }//end setLock

  //-------------------------------------------------------------------------------------------------
  /**
   * If the lock is locked by this thread, then do nothing.  If it has
   * been locked by another thread, the current thread blocks until
   * the lock is unlocked.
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
      catch (InterruptedException exception)
      {
        interrupted = true;
      }
    }
    if (interrupted)
      Thread.currentThread().interrupt();
  }//end waitLock

  //-------------------------------------------------------------------------------------------------
  /**
   * Unlock the lock
   */
  public synchronized void clearLock()
  {
    m_TransactionThread = null;
    notifyAll();
  }//end clearLock

}//end Lock
