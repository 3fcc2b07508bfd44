package zaltevo.v0912api03.sam.util;

/**
 * Counters that can be used to help display status 
 * of drive firmware downloads.
 */
public class DriveDownloadStatusCounters
{
	private int m_InProgress = 0;
	private int m_Failed = 0;
	private int m_FailedPartial = 0;
	private int m_FailedInvalidState = 0;
	private int m_NotAttempted = 0;
	private int m_Successful = 0;
	
	/**
	 * Resets all of the DriveDownloadStatusCounters attributes contained within 
	 * this class.
	 */
	 public void resetAll()
	 {
		m_InProgress = 0;
		m_Failed = 0;
		m_FailedPartial = 0;
		m_FailedInvalidState = 0;
		m_NotAttempted = 0;
		m_Successful = 0;		
	 }

	/**
	 * Returns the in-progress count. 
	 * @return the in-progress count 
	 */
	public int getInProgress() {
		return m_InProgress;
	}

	/**
	 * Returns the failed count. 
	 * @return the failed count 
	 */
	public int getFailed() {
		return m_Failed;
	}

	/**
	 * Returns the partially failed count. 
	 * @return the partially failed count 
	 */
	public int getFailedPartial() {
		return m_FailedPartial;
	}

	/**
	 * Returns the invalid state failure count. 
	 * @return the invalid state failure count 
	 */
	public int getFailedInvalidState() {
		return m_FailedInvalidState;
	}

	/**
	 * Returns the not attempted count. 
	 * @return the not attempted count 
	 */
	public int getNotAttempted() {
		return m_NotAttempted;
	}

	/**
	 * Returns the successful count. 
	 * @return the successful count 
	 */
	public int getSuccessful() {
		return m_Successful;
	}
	
	
	/**
	 * Sets the in-progress count.
	 * @param inProgress the in-progress count to set 
	 */
	public void setInProgress(int inProgress) {
		m_InProgress = inProgress;
	}

	/**
	 * Sets the failed count.
	 * @param failed the failed count to set 
	 */
	public void setFailed(int failed) {
		m_Failed = failed;
	}

	/**
	 * Sets the partially failed count.
	 * @param failedPartial the partially failed count to set 
	 */
	public void setFailedPartial(int failedPartial) {
		m_FailedPartial = failedPartial;
	}

	/**
	 * Sets the invalid state failure count.
	 * @param failedInvalidState the invalid state failure count to set 
	 */
	public void setFailedInvalidState(int failedInvalidState) {
		m_FailedInvalidState = failedInvalidState;
	}

	/**
	 * Sets the not attempted count.
	 * @param notAttempted the not attempted count to set 
	 */
	public void setNotAttempted(int notAttempted) {
		m_NotAttempted = notAttempted;
	}

	/**
	 * Sets the successful count.
	 * @param successful the successful count to set 
	 */
	public void setSuccessful(int successful) {
		m_Successful = successful;
	}
	
	
	/**
	 * Increments the in-progress count.
	 */
	public void incrementInProgress() 
	{
		m_InProgress++;
	}

	/**
	 * Increments the failed count.
	 */
	public void incrementFailed() 
	{
		m_Failed++;
	}

	/**
	 * Increments the partially failed count.
	 */
	public void incrementFailedPartial() 
	{
		m_FailedPartial++;
	}

	/**
	 * Increments the invalid state failure count. 
	 */
	public void incrementFailedInvalidState() 
	{
		m_FailedInvalidState++;
	}

	/**
	 * Increments the not attempted count. 
	 */
	public void incrementNotAttempted() 
	{
		m_NotAttempted++;
	}

	/**
	 * Increments the successful count. 
	 */
	public void incrementSuccessful() 
	{
		m_Successful++;
	}
	
}	// End DriveDownloadStatusCounters
