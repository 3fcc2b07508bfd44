package zaltevo.v1084api04.shared;

/*
 *  Runnable object which
 *  updates the progress panel.
 */
public abstract class ProgressUpdateRunnable
  implements Runnable
{
  public int m_FinishCount;
  public int m_FailCount;
  public boolean m_IsCanceled;
  public boolean m_IsFinalUpdate;
  
  /**
   * Full constructor.
   *
   * @param completedCount
   * @param failedCount 
   * @param isCanceled
   * @param isFinalUpdate
   */
  public ProgressUpdateRunnable(int completedCount, int failedCount, 
                                boolean isCanceled, boolean isFinalUpdate)
  {
    m_FinishCount = completedCount;
    m_FailCount = failedCount;
    m_IsCanceled = isCanceled;
    m_IsFinalUpdate = isFinalUpdate;
  }

  /**
   * Shorthand constructor.
   *
   * @param completedCount
   * @param failedCount 
   */
  public ProgressUpdateRunnable(int completedCount, int failedCount)
  {
    this(completedCount, failedCount, false, false);
  }

  /**
   * Gets the completed count.
   *
   * @return The completed count.
   */
  public int getFinishCount()
  {
    return (m_FinishCount);
  }

  /**
   * Gets the fail count.
   *
   * @return The fail count.
   */
  public int getFailureCount()
  {
    return (m_FailCount);
  }

  /**
   * Gets whether the update was canceled.
   *
   * @return <code>true</code> if the update was canceled otherwise
   *          <code>false</code>
   */
  public boolean getIsCanceled()
  {
    return (m_IsCanceled);
  }
  
  /**
   * Gets whether this is the final update.
   *
   * @return <code>true</code> if this is the final update otherwise
   *          <code>false</code>             
   */
  public boolean getIsFinalUpdate()
  {
     return m_IsFinalUpdate;
  }
}
