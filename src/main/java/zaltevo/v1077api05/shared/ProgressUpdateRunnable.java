package zaltevo.v1077api05.shared;

/**
 * This is given to the swing Dispatch thread to update progress periodically
 */
public abstract class ProgressUpdateRunnable implements Runnable
{
	/** The total number of completions */
	public int m_FinishCount;
	
	/** The total number of items that failed */
	public int m_FailCount;
	
	/** If the operation was canceled (IMPORTANT: set finish/fail counts to zero on cancel!) */
	public boolean m_IsCanceled;
	
	/** Indicates that this is the final update after completion (and not a progress update) */
	public boolean m_IsFinalUpdate;
	
	/**
	 * Constructs a new progress update runnable object
	 * @param aFinishCount The number of items finished
	 * @param aFailCount The number of items failed
	 * @param aIsCanceled If the operation was canceled
	 * @param aIsFinalUpdate If this is the final update
	 */
	public ProgressUpdateRunnable(int aFinishCount, int aFailCount, boolean aIsCanceled, boolean aIsFinalUpdate)
	{
        m_FinishCount = aFinishCount;
        m_FailCount = aFailCount;
        m_IsCanceled = aIsCanceled;
		m_IsFinalUpdate = aIsFinalUpdate;
	}

	/**
	 * Constructs a new, non-final and non-canceled progress update runnable object
	 * @param aFinishCount The number of items finished
	 * @param aFailCount The number of items failed
	 */
	public ProgressUpdateRunnable(int aFinishCount, int aFailCount)
	{
		this(aFinishCount, aFailCount, false, false);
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
    
	/**
	 * @return true if this runnable is the final update
	 */
	public boolean getIsFinalUpdate()
	{
		return m_IsFinalUpdate;
	}

	
}
