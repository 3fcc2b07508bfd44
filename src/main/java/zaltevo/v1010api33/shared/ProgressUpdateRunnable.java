package zaltevo.v1010api33.shared;

/**
 * A Runnable that carries a snapshot of progress information
 * for use in its run method.
 */
abstract public class ProgressUpdateRunnable implements Runnable
{
	/** Creates a ProgressUpdateRunnable with updated information to be used in 
	 *  the run method.
	 *  @param finishCount  Number of tasks that have finished so far.
	 *  @param failCount    Number of tasks that have failed so far.
	 *  @param isCanceled   True if the user has canceled the task.
	 *  @param isFinished   True if all the tasks have finished processing.  
	 *                      This includes tasks that have failed or have
	 *                      been canceled.
	 */
	public ProgressUpdateRunnable(
		int finishCount, int failCount,
		boolean isCanceled, boolean isFinished)
	{
		m_FinishCount = finishCount;
		m_FailCount = failCount;
		m_IsCanceled = isCanceled;
		m_IsFinalUpdate = isFinished;
	}

	/** Simplified constructor.  Creates an updated status that is not canceled
	 *  and reported as it is processing.  */
	public ProgressUpdateRunnable( int finishCount, int failCount )
	{
		this( finishCount, failCount, false, false );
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
	public int m_FinishCount; public int m_FailCount;
	public boolean m_IsCanceled; public boolean m_IsFinalUpdate;
}
