package zaltevo.v1125api15.shared;

/**
 * ProgressUpdateRunnable allows AsyncStatus objects to fire progress updates at 
 * the end of an AWT thread's event queue. The added benefit of this mechanism is
 * that it allows multiple AsyncStatusListeners to register for updates without
 * encountering any cross-threading problems by observing that the proper threading
 * model is to update all registered interests in the AWT event queue.
 */ 
public abstract class ProgressUpdateRunnable implements Runnable
{
  public int m_FinishCount;

  public int m_FailCount;

  public boolean m_IsCanceled;

  public boolean m_IsFinalUpdate;

  public ProgressUpdateRunnable(int pFinishCount, int pFailCount, boolean pIsCanceled, boolean pIsFinalUpdate)
  {
    m_FinishCount = pFinishCount;
    m_FailCount = pFailCount;
    m_IsCanceled = pIsCanceled;
    m_IsFinalUpdate = pIsFinalUpdate;
  }
  
  public ProgressUpdateRunnable(int pFinishCount, int pFailCount)
  {
    this(pFinishCount, pFailCount, false, false);
  }

  /**
   * Returns the number of successful job confirmations.
   * @return int Number of successful job confirmations.
   */
  public int getFinishCount()
  {
    return m_FinishCount;
  }
  
  /**
   * Returns the number of  job failures.
   * @return int Number of  job failures.
   */
  public int getFailureCount()
  {
    return m_FailCount;
  }
  
  public boolean getIsCanceled() 
  {
    return m_IsCanceled;
  }
  
  public boolean getIsFinalUpdate()
  {
    return m_IsFinalUpdate;
  }

}
