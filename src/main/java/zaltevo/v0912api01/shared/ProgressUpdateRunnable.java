package zaltevo.v0912api01.shared;

public abstract class ProgressUpdateRunnable implements Runnable
{
    public int m_FinishCount;
    public int m_FailCount;
    public boolean m_IsCanceled;
    public boolean m_IsFinalUpdate;

/**
 * Creates a instance of this class initialized with the update parameters.
 */
    public ProgressUpdateRunnable( int finishCount, int failCount) 
    {
        this(finishCount, failCount, false, false);
    }

/**
 * Creates a instance of this class initialized with the update parameters.
 */
    public ProgressUpdateRunnable( int finishCount, int failCount, boolean canceled, 
        boolean finalUpdate ) 
    {
        m_FinishCount = finishCount;
        m_FailCount = failCount;
        m_IsCanceled = canceled;
        m_IsFinalUpdate = finalUpdate;
    }

/**
 * Returns the stored final count for more streamlined processing updates. The count
 * represents the number of tasks that have finished:  failed or succeeded.
 * @return m_FinishCount - the total number of failed and succeeded tasks.
 */
    public int getFinishCount() 
    {
        return m_FinishCount;
    }

/**
 * Returns the stored final count for more streamlined processing updates. The count
 * represents the number of tasks that have failed:  probably should be added to the 
 * finish count to come up with success tasks.
 * @return m_FailCount - the total number of failed tasks.
 */
    public int getFailureCount() 
    {
        return m_FailCount;
    }

/**
 * Returns whether the user canceled the operation prematurely.
 * @return <I>true</I> the user canceled, <I>false</I> if the user did not
 */
    public boolean getIsCanceled()
    {
        return m_IsCanceled;
    }

/**
 * Returns whether this update is the last one.  If this returns <I>true</I>,
 * the final count should be representing the full list of tasks.
 * @return <I>true</I> the finishCount represents the entire list of tasks, 
 * <I>false</I> the finishCount represents some of the tasks.
 */
    public boolean getIsFinalUpdate()
    {
        return m_IsFinalUpdate;
    }

    public abstract void run();
}
