package zaltevo.v1070api16.shared;

/**
 *  This class defines the general interface for a progress monitor update.
 *
 */
public abstract class ProgressUpdateRunnable implements Runnable
{
    /**
     * The number of entries to have finished when the text is updated.
     */
    public int m_FinishCount;

    /**
     * The number of entries that failed to finish when the text is updated.
     */
    public int m_FailCount;

    /**
     * True if the cancel button has been pressed, false otherwise.
     */
    public boolean m_IsCanceled;

    /**
     * True if the runnable is to be used to update the progress panel to reflect
     * that all the processing is done.
     */
    public boolean m_IsFinalUpdate;


    public ProgressUpdateRunnable(int finishCount, int failureCount, boolean isCanceled, boolean isFinalUpdate)
    {
        m_FinishCount = finishCount;
        m_FailCount = failureCount;
        m_IsCanceled = isCanceled;
        m_IsFinalUpdate = isFinalUpdate;
    }

    /**
     * Constructor.
     */
    public ProgressUpdateRunnable(int finishCount, int failCount)
    {
        this(finishCount, failCount, false, false);
    }

    /**
     * Accessor for finished count.
     *
     * @return The count of successfully finished processes.
     */
    public int getFinishCount()
    {
        return m_FinishCount;
    }

    /**
     * Accessor for failure count.
     *
     * @return The count of unsuccessfully finished processes.
     */
    public int getFailureCount()
    {
        return m_FailCount;
    }

    /**
     * Accessor for cancel status.
     *
     * @return True if the user canceled the processing, false otherwise.
     */
    public boolean getIsCanceled()
    {
        return m_IsCanceled;
    }

    /**
     * Accessor for final update status.
     *
     * @return True if the text panel is to be updated to show that all the
     * process was complete, false otherwise.
     */
    public boolean getIsFinalUpdate()
    {
        return m_IsFinalUpdate;
    }

} // end class ProgressUpdateRunnable
