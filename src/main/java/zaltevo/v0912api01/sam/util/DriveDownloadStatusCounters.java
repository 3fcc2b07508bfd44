/*
 * Keeps six separate int tallies of drive firmware download outcomes, each starting at zero.
 * Callers can overwrite a tally with a set method, add one with an increment method, read it with
 * a get method, or zero all six at once with resetAll. Nothing ties the tallies together, so their
 * sum is never checked against any total.
 */
package zaltevo.v0912api01.sam.util;

/****************************************
*
* Contains current statistics on the Drive Firmware Download,
*
*/
public class DriveDownloadStatusCounters 
{
  private int m_InProgress           = 0;
  private int m_Failed               = 0;
  private int m_FailedPartial        = 0;
  private int m_FailedInvalidState   = 0;
  private int m_NotAttempted         = 0;
  private int m_Successful           = 0;


  /**
   * Does no work, because the field initializers already set every counter to zero.
   */
  public DriveDownloadStatusCounters()
  {
  } // end of constructor
  

  /**
   * Restores the same all-zero state a new object has, so one instance can be reused for a fresh
   * round of counting.
   */
  public void resetAll()
  {
    m_InProgress          = 0;
    m_Failed              = 0;
    m_FailedPartial       = 0;
    m_FailedInvalidState  = 0;
    m_NotAttempted        = 0;
    m_Successful          = 0;
    
  } // end of resetAll()


  /*********************************
   *
   * Get methods 
   * 
   */
  public int getInProgress()
  {
    return m_InProgress;
  }
  
  public int getFailed()
  {
    return m_Failed;
  }
  
  public int getFailedPartial()
  {
    return m_FailedPartial;
  }
  
  public int getFailedInvalidState()
  {
    return m_FailedInvalidState;
  }
  
  public int getNotAttempted()
  {
    return m_NotAttempted;
  }
  
  public int getSuccessful()
  {
    return m_Successful;
  }
  
  
  /*********************************
   *
   * Set methods 
   * 
   */
  public void setInProgress(int inProgress)
  {
    // Each set method takes any int, including negative values, without checking it.
    m_InProgress = inProgress;
  }

  public void setFailed(int failed)
  {
    m_Failed = failed;
  }

  public void setFailedPartial(int failedPartial)
  {
    m_FailedPartial = failedPartial;
  }
  
  public void setFailedInvalidState(int failedInvalidState)
  {
    m_FailedInvalidState = failedInvalidState;
  }
  
  public void setNotAttempted(int notAttempted)
  {
    m_NotAttempted = notAttempted;
  }
  
  public void setSuccessful(int successful)
  {
    m_Successful = successful;
  }

  
  /*********************************
   *
   * Increment methods 
   * 
   */
  public void incrementInProgress()
  {
    // Each increment adds one in place; a counter at Integer.MAX_VALUE wraps to Integer.MIN_VALUE,
    // as Java int arithmetic does.
    m_InProgress++;
  }
  
  public void incrementFailed()
  {
    m_Failed++;
  }
  
  public void incrementFailedPartial()
  {
    m_FailedPartial++;
  }
  
  public void incrementFailedInvalidState()
  {
    m_FailedInvalidState++;
  }
  
  public void incrementNotAttempted()
  {
    m_NotAttempted++;
  }
  
  public void incrementSuccessful()
  {
    m_Successful++;
  }
  

}
