/*
 * Keeps six separate int tallies, one for each drive download outcome. Each tally can be read,
 * overwritten, or raised by one, and resetAll sets all six back to zero so one instance can be
 * reused for another round of counting.
 */
package zaltevo.v1153api1.sam.util;

public class DriveDownloadStatusCounters {
    /**
     * Every counter starts at zero, so a freshly built instance matches one that has just been
     * through resetAll.
     */
    private int m_InProgress = 0;
    private int m_Failed = 0;
    private int m_FailedPartial = 0;
    private int m_FailedInvalidState = 0;
    private int m_NotAttempted = 0;
    private int m_Successful = 0;

    public DriveDownloadStatusCounters() {
    }

    /**
     * Clears all six counters in place, in one call, instead of calling each setter with zero.
     */
    public void resetAll() {
        m_InProgress = 0;
        m_Failed = 0;
        m_FailedPartial = 0;
        m_FailedInvalidState = 0;
        m_NotAttempted = 0;
        m_Successful = 0;
    }

    //----- GETTER Methods -----------------------------------------------------
    public int getInProgress() {
        return m_InProgress;
    }

    public int getFailed() {
        return m_Failed;
    }

    public int getFailedPartial() {
        return m_FailedPartial;
    }

    public int getFailedInvalidState() {
        return m_FailedInvalidState;
    }

    public int getNotAttempted() {
        return m_NotAttempted;
    }

    public int getSuccessful() {
        return m_Successful;
    }

    //----- SETTER Methods -----------------------------------------------------
    public void setInProgress(int inProgress) {
        // Setters store the given value as is, with no range check, so a negative count is kept
        // unchanged.
        this.m_InProgress = inProgress;
    }

    public void setFailed(int failed) {
        this.m_Failed = failed;
    }

    public void setFailedPartial(int failedPartial) {
        this.m_FailedPartial = failedPartial;
    }

    public void setFailedInvalidState(int failedInvalidState) {
        this.m_FailedInvalidState = failedInvalidState;
    }

    public void setNotAttempted(int notAttempted) {
        this.m_NotAttempted = notAttempted;
    }

    public void setSuccessful(int successful) {
        this.m_Successful = successful;
    }

    //---- CONVENIENCE Methods --------------------------------------------------
    public void incrementInProgress() {
        // A plain int increment with no bound: past 2147483647 it wraps to -2147483648.
        m_InProgress++;
    }

    public void incrementFailed() {
        m_Failed++;
    }

    public void incrementFailedPartial() {
        m_FailedPartial++;
    }

    public void incrementFailedInvalidState() {
        m_FailedInvalidState++;
    }

    public void incrementNotAttempted() {
        m_NotAttempted++;
    }

    public void incrementSuccessful() {
        m_Successful++;
    }
}
