package zaltevo.v1015api00.shared;

/**
 * Keeps track of information that is desired to be passed to the event dispatch thread via
 * calls made by a procedure running in a non-EDT thread using javax.swing.SwingUtilities.
 */

public abstract class ProgressUpdateRunnable implements Runnable
{
 public int m_FinishCount;
 public int m_FailCount;
 public boolean m_IsCanceled;
 public boolean m_IsFinalUpdate;

 /**
  * Create a new Progress Update Runnable.
  *
  * @param finishCount The number of steps that have been completed at the time of update
  * @param failCount Describes the number of failed steps
  * @param canceled Indicates whether the procedure is canceled
  * @param finalUpdate Indicates whether this update is final
  */
 public ProgressUpdateRunnable(int finishCount, int failCount, boolean canceled, boolean finalUpdate)
 {
  m_FinishCount = finishCount;
  m_FailCount = failCount;
  m_IsCanceled = canceled;
  m_IsFinalUpdate = finalUpdate;
 }
 /**
  * Create a new Progress Update Runnable.
  *
  * @param finishCount The number of steps that have been completed at the time of update.
  * @param failCount Describes the number of failed steps.
  */
 public ProgressUpdateRunnable(int finishCount, int failCount)
 {
  this(finishCount, failCount, false, false);
 }
 /**
  * Returns the number of steps completed in the procedure.
  *
  * @return The number of steps completed.
  */
 public int getFinishCount()
 {
  return m_FinishCount;
 }
 /**
  * Returns the number of steps that failed in the procedure.
  *
  * @return The number of steps that failed.
  */
 public int getFailureCount()
 {
  return m_FailCount;
 }
 /**
  * Indicates whether the procedure has been canceled by the user.
  *
  * @return boolean <code>true</code> if the procedure was canceled.
  */
 public boolean getIsCanceled()
 {
  return m_IsCanceled;
 }
 /**
  * Retrieves whether this is to be the final update.
  *
  * @return Whether this is to be the final update.
  */
 public boolean getIsFinalUpdate()
 {
  return m_IsFinalUpdate;
 }
}
