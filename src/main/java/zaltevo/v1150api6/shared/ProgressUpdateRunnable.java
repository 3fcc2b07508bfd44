package zaltevo.v1150api6.shared;

/**
 * Class that summarizes the state of progress being made during the execution of a background task.
 * This class is passed on to the parent class so that it can determine what updates to make in
 * the status feed.
 */
public abstract class ProgressUpdateRunnable implements Runnable 
{
	/** The number of items which have been processed thus far */
	public int m_FinishCount  = 0;
	
	/** The number of items that have failed */
	public int m_FailCount    = 0;
	
	/** Did the user manually cancel the task */
	public boolean m_IsCanceled = false;
	
	/** Is this the final update */
	public boolean m_IsFinalUpdate = false;
   
	/** 
	 * Constructs this class. 
	 * 
	 * @param finishCount the number of finished items.
	 * @param failCount the number of failed items.
	 * @param isCanceled has the task been canceled.
	 * @param isFinalUpdate is this the final update to the status.
	 */
	public ProgressUpdateRunnable(int finishCount, int failCount, boolean isCanceled, boolean isFinalUpdate)
	{
	    m_FinishCount  = finishCount;
	    m_FailCount    = failCount;
	    m_IsCanceled   = isCanceled;
	    m_IsFinalUpdate = isFinalUpdate;
	}

	/** 
	 * Constructs this class.
	 *
	 * @param finishCount the number of finished items.
	 * @param failCount the number of failed items.
	 */	
	public ProgressUpdateRunnable(int finishCount, int failCount)
	{
	    this(finishCount, failCount, false, false);
	}

	/** 
	 * Returns the number of finished items.
	 * 
	 * @return the number of finished items.	
	 */
    public int getFinishCount()
    {
        return m_FinishCount;
    }
    
	/** 
	 * Returns the number of failed items.
	 * 
	 * @return the number of failed items.	
	 */
    public int getFailureCount()
    {
        return m_FailCount;
    }
    
    /**  
     * Gets if this task was canceled.
     *
     * @return  <code>true</code> if canceled, <code>false</code> otherwise.
     */
    public boolean getIsCanceled()
    {
        return m_IsCanceled;
    }

    /**
     * Gets if this was the final update for this task.
     *
     * @return  <code>true</code> if this is the final update, <code>false</code> otherwise.
     */
    public boolean getIsFinalUpdate()
    {
        return m_IsFinalUpdate;
    }
}
