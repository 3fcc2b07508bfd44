package zaltevo.v0912api03.sam.jal;

/**
 * Class for setting and managing transaction locks that provide transaction
 * isolation. 
 * 
 * Only one thread at a time can hold the lock; the holding thread may
 * re-enter without waiting.
 */
public class Lock
{
   private Thread m_TransactionThread = null;            

   
   /**
    * Sets the transaction lock, 
    * waiting until the lock is available.
    */     
   public synchronized void setLock()
   {
      waitLock();
      m_TransactionThread = Thread.currentThread();
   } 


   /**
    * Waits until the lock is available, but does not set a new lock when it returns.
    */     
   public synchronized void waitLock()
   {
      if (Thread.currentThread() == m_TransactionThread) {return;};
      
      boolean interrupted = false;
      while (m_TransactionThread != null)
      {
         try 
         {
            wait();
         }
         catch (java.lang.InterruptedException iE) {interrupted = true;}
      };
      if (interrupted) {Thread.currentThread().interrupt();};
   } 
   
            
   /**
    * Clears the transaction lock.
    */     
   public synchronized void clearLock()
   {
      m_TransactionThread = null;
      notifyAll();
   } 
}
