package zaltevo.v0912api02.shared;

/**
* This class keeps track of the number of finished tasks, the number of failed tasks and
* any other parameters when the progress dialog is updated in the MultipleTaskSequencer.
*/
abstract public class ProgressUpdateRunnable implements Runnable
{
    
    /** The number of commands that finished */
    public int m_FinishCount;
    
    /** The number of commands that failed */
    public int m_FailCount;
    
    /** True if this update is the final update, i.e. no new updates will occur */
    public boolean m_IsFinalUpdate;
    
    /** True if the user canceled this sequence and aborted further tasks */
    public boolean m_IsCanceled;
    
/**
* @param finishCount The number of commands that finished
* @param failCount The number of commands that failed with an exception
* @param isCanceled True if the user canceled this sequence
* @param isFinal True if this update is the last one for this iterator (no new updates to come)
*/
public ProgressUpdateRunnable(int finishCount, int failCount, boolean isCanceled, boolean isFinal)
{
    m_FinishCount = finishCount;
    m_FailCount = failCount;
    m_IsCanceled = isCanceled;
    m_IsFinalUpdate = isFinal;
}

/**
* @param finishCount The number of commands that finished
* @param failCount The number of commands that failed with an exception
*/
public ProgressUpdateRunnable(int finishCount, int failCount)
{
    this(finishCount, failCount, false, false);
}

/**
* Access the number of commands that finished in this update
*/
public int getFinishCount()
{
    return(m_FinishCount);
}

/**
* Access the number of commands that failed with an exception
*/
public int getFailureCount()
{
    return(m_FailCount);
}

/**
* Access the boolean condition that the user canceled the iterator
*/
public boolean getIsCanceled()
{
    return(m_IsCanceled);
}

/**
* Access the boolean condition that this update is the final update from the iterator
*/
public boolean getIsFinalUpdate()
{
    return(m_IsFinalUpdate);
}

abstract public void run();

}
