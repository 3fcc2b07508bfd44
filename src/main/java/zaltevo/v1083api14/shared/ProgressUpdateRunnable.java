/*
 * Carries finish and failure counts, plus canceled and final-update flags, into a Runnable whose
 * run body subclasses must supply; the two-argument constructor sets both flags to false. The
 * fields are public and not final, so they can change after construction, and the getters return
 * whatever values they hold at the time of the call.
 */
package zaltevo.v1083api14.shared;

public abstract class ProgressUpdateRunnable implements Runnable
{
    public int m_FinishCount;
    public int m_FailCount;
    public boolean m_IsCanceled;
    public boolean m_IsFinalUpdate;

    public ProgressUpdateRunnable( int finishedCount, int failureCount,
                                   boolean canceled, boolean finalUpdate )
    {
        m_FinishCount = finishedCount;
        m_FailCount = failureCount;
        m_IsCanceled = canceled;
        m_IsFinalUpdate = finalUpdate;
    }

    public ProgressUpdateRunnable( int finishedCount, int failureCount )
    {
        this( finishedCount, failureCount, false, false );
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

    public boolean getIsFinalUpdate()
    {
        return m_IsFinalUpdate;
    }
}
