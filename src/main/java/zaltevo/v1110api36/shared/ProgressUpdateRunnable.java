package zaltevo.v1110api36.shared;

/**
 * Runnable carrying progress data to the activity text panels for updating.
 */
public abstract class ProgressUpdateRunnable implements Runnable
{
    public int m_FinishCount;
    public int m_FailCount;
    public boolean m_IsCanceled;
    public boolean m_IsFinalUpdate;

    /**
     * Constructor.
     *
     * @param finishCount  the number of items that have finished processing.
     * @param failCount  the number of items that have failed processing.
     * @param isCanceled  true if the operation was canceled.
     * @param isFinished  true if the operation is finished.
     */
    public ProgressUpdateRunnable(final int finishCount, final int failCount,
        final boolean isCanceled, final boolean isFinished)
    {
        m_FinishCount = finishCount;
        m_FailCount = failCount;
        m_IsCanceled = isCanceled;
        m_IsFinalUpdate = isFinished;
    }

    /**
     * Constructor.  Assumes isCanceled = false and isFinished = false.
     *
     * @param finishCount  the number of items that have finished processing.
     * @param failCount  the number of items that have failed processing.
     */
    public ProgressUpdateRunnable(final int finishCount, final int failCount)
    {
        this(finishCount, failCount, false, false);
    }

    /**
     * Check the number of items that have finished processing.
     *
     * @return the number of items that have finished processing.
     */
    public int getFinishCount()
    {
        return m_FinishCount;
    }

    /**
     * Check the number of items that have failed processing.
     *
     * @return the number of items that have failed processing.
     */
    public int getFailureCount()
    {
        return m_FailCount;
    }

    /**
     * Check if the operation is canceled.
     *
     * @return true if the operation has been canceled.
     */
    public boolean getIsCanceled()
    {
        return m_IsCanceled;
    }

    /**
     * Check if the operation is finished.
     *
     * @return true if the operation is finished.
     */
    public boolean getIsFinalUpdate()
    {
        return m_IsFinalUpdate;
    }
}
