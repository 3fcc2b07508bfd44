package zaltevo.v1060api09.shared;

/**
 * 
 * A ProgressUpdateRunnable is a Runnable that will be created in the background
 * sequencing thread whenever a task completes or fails. It contains information
 * about the number of completed and failed tasks as well as information letting
 * it know if no more tasks will be processed in the future (m_IsFinalUpdate).
 */
public abstract class ProgressUpdateRunnable implements Runnable
{

    public ProgressUpdateRunnable( int FinishCount, int FailCount, boolean IsCanceled, boolean IsFinalUpdate)
    {
        m_FinishCount = FinishCount;
        m_FailCount = FailCount;
        m_IsCanceled = IsCanceled;
        m_IsFinalUpdate = IsFinalUpdate;
    }

    public ProgressUpdateRunnable( int FinishCount, int FailCount)
    {
        this(FinishCount, FailCount, false, false);
    }
    
    public int getFinishCount()   { return m_FinishCount; }
    public int getFailureCount()  { return m_FailCount; }
    
    public boolean getIsCanceled() { return m_IsCanceled; }
    public boolean getIsFinalUpdate() { return m_IsFinalUpdate; }
    
    public int m_FinishCount;
    public int m_FailCount;
    public boolean m_IsCanceled;
    public boolean m_IsFinalUpdate;
}
