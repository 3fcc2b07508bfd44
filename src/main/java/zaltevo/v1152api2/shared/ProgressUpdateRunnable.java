package zaltevo.v1152api2.shared;

/* ProgressUpdateRunnable
 * 
 * The progressUpdateRunnable class represents a progress update event which allows other
 * objects within the system to be able to know if the UI needs updating with the information.
 */
public abstract class ProgressUpdateRunnable implements Runnable
{
    public int m_FinishCount;
    public int m_FailCount;
    public boolean m_IsCanceled;
    public boolean m_IsFinalUpdate;
    
    /** constructor, stores the finish and failure counts */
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
    
    /** short method that gets count */
    public int getFinishCount()
    {
    	return m_FinishCount;
    }
    
    /** short method that gets count of failed */
    public int getFailureCount()
    {
    	return m_FailCount;
    }
    
    /** short method that gets whether the current tasks have been cancelled by the user */
    public boolean getIsCanceled()
    {
    	return m_IsCanceled;
    }
    
    /** short method that gets whether this is the final update */
    public boolean getIsFinalUpdate()
    {
        return m_IsFinalUpdate;
    }
}
