/*
 * Captures finish and failure counts, plus the canceled and final flags, in a Runnable, so that
 * subclasses apply the values of one call later on the Swing event thread.
 */
package zaltevo.v0912api04.shared;

public abstract class ProgressUpdateRunnable implements Runnable
{
  public int m_FinishCount;
  public int m_FailCount;
  public boolean m_IsCanceled;
  public boolean m_IsFinalUpdate;

  /**
   * Intermediate updates are neither canceled nor final.
   */
  public ProgressUpdateRunnable(int finishCount, int failCount)
  {
    this(finishCount, failCount, false, false);
  }
  public ProgressUpdateRunnable(int finishCount, int failCount, boolean isCanceled, boolean isFinalUpdate)
  {
    m_FinishCount = finishCount;
    m_FailCount = failCount;
    m_IsCanceled = isCanceled;
    m_IsFinalUpdate = isFinalUpdate;
  }
  public int getFinishCount()
  {
    return m_FinishCount;
  }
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
  public abstract void run();
}
