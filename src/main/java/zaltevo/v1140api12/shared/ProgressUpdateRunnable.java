package zaltevo.v1140api12.shared;

/**
 * This is the base implementation for a runner that chunks the progress updates to the UI components
 * When the progres will be updated depends on the interval passed into the ChunkedProgressUpdateCoordinator
 * constructor. This base implementation just stores the data that will be reported to the components
 *
 * @see ChunkedProgressUpdateCoordinator
 */

public abstract class ProgressUpdateRunnable implements Runnable
{

  //This is the number of entries completed successfully
  public int m_FinishCount;

  //This is the number of entries failed
  public int m_FailCount;

  //This indicates whether the user canceled the operation
  public boolean m_IsCanceled;

  //This indicates if all the progress has come in and this is the "we are done" update
  public boolean m_IsFinalUpdate;

  /**
   * This creates a ProgressUpdateRunnable and saves off the state.
   * @param finishCount Passed into ProgressUpdateRunnable.
   * @param failCount Passed into ProgressUpdateRunnable.
   * @param isCanceled Passed into ProgressUpdateRunnable.
   * @param isFinalUpdate Passed into ProgressUpdateRunnable.
   * @see ChunkedProgressUpdateCoordinator.
   */
  public  ProgressUpdateRunnable(int finishCount, int failCount, boolean isCanceled, boolean isFinalUpdate)
  {
    m_FinishCount = finishCount;
    m_FailCount = failCount;
    m_IsCanceled = isCanceled;
    m_IsFinalUpdate = isFinalUpdate;
  }

  /**
   * This creates a ProgressUpdateRunnable and saves off the state.
   * Note that based on the default values to the parameters this ProgressUpdateRunnable will NOT
   * be a final update or a canceled update.
   * @param finishCount Passed into ProgressUpdateRunnable.
   * @param failCount Passed into ProgressUpdateRunnable.
   * @see ChunkedProgressUpdateCoordinator.
   */
  public  ProgressUpdateRunnable(int finishCount, int failCount)
  {
    this(finishCount, failCount, false, false);
  }

  /**
   * Returns the number of entries that progressed to a finished state. This includes both passed and failed entries
   * @return The total number of entries that have been finished (either successfully or a failure opperation).
   */
  public int getFinishCount()
  {
    return m_FinishCount;
  }

  /**
   * Returns the number of entries that failed. Failures must also be included in the finish count.
   * @return The total number of entries that have failed.
   */
  public int getFailureCount()
  {
    return m_FailCount;
  }

  /**
   * Returns whether the user has selected the cancel button.
   * This does not guarentee that the operation will be cancel,
   * only the user has selected the cancel button.
   * @return true if the user has selected the cancel button.
   */
  public boolean getIsCanceled()
  {
    return m_IsCanceled;
  }

  /**
   * Returns true if this is the final progress update.
   * Implies that this is the "we are done" call.
   * @return true if this is the final progress update.
   */
  public boolean getIsFinalUpdate()
  {
    return m_IsFinalUpdate;
  }
}
