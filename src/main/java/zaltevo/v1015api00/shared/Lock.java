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

    try {
        while (m_TransactionThread != null) {
          wait();
        }
    } catch (InterruptedException ex){
        // do nothing
    }
  }

  public synchronized void clearLock() {
    m_TransactionThread = null;
    notifyAll();
  }
}
