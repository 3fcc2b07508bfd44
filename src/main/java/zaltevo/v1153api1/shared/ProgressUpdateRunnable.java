package zaltevo.v1153api1.shared;

/**
 * Objects of this type are placed on the AWT event queue to post a progress update
 * to the panel updating the user about the progress of a nonblocking operation.
 *
 */
public abstract class ProgressUpdateRunnable implements Runnable
{
    public int m_FinishCount;
    public int m_FailCount;
    public boolean m_IsCanceled;
    public boolean m_IsFinalUpdate;

    /**
     * Create an instance of the progress update runnable object.
     * @param finish    the number of finished components.
     * @param fail      the number of failed components.
     * @param isCanceled    true if the user canceled the operation.
     * @param isFinalUpdate true if this is the last progress update posted.
     */
    public ProgressUpdateRunnable(int finish, int fail, boolean isCanceled, boolean isFinalUpdate)
    {
        m_FinishCount = finish;
        m_FailCount = fail;
        m_IsCanceled = isCanceled;
        m_IsFinalUpdate = isFinalUpdate;
    }

    /**
     * Create an instance of the progress update runnable object.
     * @param finish    the number of finished components.
     * @param fail      the number of failed components.
     */
    public ProgressUpdateRunnable(int finish, int fail)
    {
        this(finish, fail, false, false);
    }

    /**
     * Get the number of finished components.
     * @return the finish count value.
     */
    public int getFinishCount()
    {
        return m_FinishCount;
    }

    /**
     * Get the number of failed components.
     * @return the failure count value.
     */
    public int getFailureCount()
    {
        return m_FailCount;
    }

    /**
     * Get whether the user canceled the operation.
     * @return  true if the user canceled the operation.
     */
    public boolean getIsCanceled()
    {
        return m_IsCanceled;
    }

    /**
     * Get whether this is the final progress update.
     * @return true if this is the final progress update.
     */
    public boolean getIsFinalUpdate()
    {
        return m_IsFinalUpdate;
    }

}
