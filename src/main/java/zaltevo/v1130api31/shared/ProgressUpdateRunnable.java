package zaltevo.v1130api31.shared;

public abstract class ProgressUpdateRunnable implements Runnable
{
    public int m_FinishCount;
    public int m_FailCount;
    public boolean m_IsCanceled;
    public boolean m_IsFinalUpdate;

    /**
     * ProgressUpdateRunnable constructor
     * @param finishCount
     * @param failCount
     * @param isCanceled
     * @param isFinalUpdate
     */
    public ProgressUpdateRunnable(int finishCount, int failCount,
                                  boolean isCanceled,
                                  boolean isFinalUpdate)
    {
        m_FinishCount = finishCount;
        m_FailCount = failCount;
        m_IsCanceled = isCanceled;
        m_IsFinalUpdate = isFinalUpdate;
    }

    /**
     * ProgressUpdateRunnable constructor
     * @param finishCount
     * @param failCount
     */
    public ProgressUpdateRunnable(int finishCount, int failCount)
    {
        this(finishCount, failCount, false, false);
    }

    /**
     * Gets the finish count
     * @return m_FinishCount
     */
    public int getFinishCount()
    {
        return m_FinishCount;
    }
    
    /**
     * Gets the failure count
     * @return m_FailCount
     */
    public int getFailureCount()
    {
        return m_FailCount;
    }
    
    /**
     * Checks cancelation
     * @return m_IsCanceled
     */
    public boolean getIsCanceled()
    {
        return m_IsCanceled;
    }
    
    /**
     * Checks if final update
     * @return m_IsFinalUpdate
     */
    public boolean getIsFinalUpdate()
    {
        return m_IsFinalUpdate;
    }
}
