/*
 * Single-owner thread lock. setLock waits until no other thread owns it, then claims it; the owner
 * passes waitLock at once; clearLock frees it from any thread and wakes all waiters. Interrupts
 * during the wait are restored afterwards.
 */
package zaltevo.v1015api00.shared;

public class Lock {

  private Thread m_TransactionThread = null;

  public synchronized void setLock() {
    waitLock();
    m_TransactionThread = Thread.currentThread();
  }

  public synchronized void waitLock() {
    if (Thread.currentThread() == m_TransactionThread)
      return;

    boolean interrupted = false;
    while (m_TransactionThread != null) {
      try {
          wait();
      } catch (InterruptedException ex){
          interrupted = true;
      }
    }
    if (interrupted)
      Thread.currentThread().interrupt();
  }

  public synchronized void clearLock() {
    m_TransactionThread = null;
    notifyAll();
  }
}
