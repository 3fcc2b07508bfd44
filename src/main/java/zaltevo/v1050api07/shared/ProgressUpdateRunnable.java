package zaltevo.v1050api07.shared;

/**
 * This abstract class provides a fuller interface for updating the
 * progress panel with information during processing.  It allows methods that
 * are used in both the sequencer update progress panel and the JProgressBar
 * update progress approach.
 */
public abstract class ProgressUpdateRunnable implements Runnable
{
	public ProgressUpdateRunnable(int finishCount, int failureCount, boolean isCanceled, boolean isFinalUpdate)
	{
		m_FinishCount = finishCount;
		m_FailCount = failureCount;
		m_IsCanceled = isCanceled;
		m_IsFinalUpdate = isFinalUpdate;
	}

	public ProgressUpdateRunnable(int finishCount, int failureCount)
	{
		this(finishCount, failureCount, false, false);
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

	public int m_FinishCount;
	public int m_FailCount;
	public boolean m_IsCanceled;
	public boolean m_IsFinalUpdate;
}
