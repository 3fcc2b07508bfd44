package zaltevo.v0912api02.shared;

import zaltevo.trace.Trace;

import java.io.File;
import java.io.IOException;

/*****************************************************************************
* This class is used to manage a lock file used to guarantee 
* there is no contextual time between asynchronous processes.
******************************************************************************/
public class LockFile
{
  private static final String LOCATION    = System.getProperty("zaltevo.datadir");
  private static final int MILLIPERSEC    = 1000;
  private static final int LOCK_DELAY     = 20*3;
  private static final int LOCK_CHECK     = 3000/MILLIPERSEC;
  private static final int LOCK_RETRIES   = 5;
  
  /** Used to contain the name of the lock file */  
  private File m_LockFile;
  
  /*****************************************************************************
  * This is the default constructor where the file name must be passed.  This name
  * essentially becomes a tag for the acutal file.
  * @param a_LockFileName The name of the lock file to create
  ******************************************************************************/
  public LockFile(String  a_LockFileName)
  {
    if(a_LockFileName == null) 
      throw new IllegalArgumentException("Lock name cannot be null.");
    
    m_LockFile = new File(LOCATION, a_LockFileName+".lock");
  }    
  
  /*****************************************************************************
  * This method is used to create the lock file.  While the lock file exists,
  * it is checked again every 3 seconds.  If the lock file has not disappeared
  * within 1 minute, the lock is broken.  If after 5 lock attempts the lock
  * file could not be created, a false will be returned.  The lock is broken
  * if one of the following occurs:
  * 1) The lastmodifed time for the file exceeds 1 minute
  * 2) The lock file has not disappeared after waiting 1 minute.
  * @return true on success, false otherwise
  * @exception IOException propagated to caller when
  *      a) problem occured trying to create the lock file.
  *      b) securty error occured trying to create the lock file.
  ******************************************************************************/
  public synchronized boolean  lock() throws IOException
  {
    int l_DelayCount = 0;
    for(int i=0;i<LOCK_RETRIES;i++)
    {
      while(l_DelayCount<LOCK_DELAY)
      {
        if(m_LockFile.createNewFile())
          return true;
        
        // Check to see if lock file should have already been cleaned up.
        if((System.currentTimeMillis()-m_LockFile.lastModified()) < (LOCK_DELAY*MILLIPERSEC))
        {
          try // Lock file hasn't been cleaned up yet, wait for a short time and try again.
          {
            Thread.sleep(LOCK_CHECK*MILLIPERSEC);
            l_DelayCount+=LOCK_CHECK;
          }
          catch(InterruptedException exp)
          {
            // Do nothing if thread is interrupted.
          }
        }
        else  // Lock file hasn't been cleaned up yet, it should have.
          break;
      } // end while
      
      
      if(Trace.isTracing(77))
        Trace.println(77,"Breaking lock: "+m_LockFile.getName());
      
      if(unlock())
        l_DelayCount = 0;  // Zero out delay count
      
    } // end skipping lock check when attemps greater than max.
    
    return false;
  } // end of lock
  
  /*****************************************************************************
  * This unlocks the lock file by deleting it.
  * @return always true
  * @exception IOException propagated to caller when
  *      a) problem occured trying to delete the lock file.
  *      b) securty error occured trying to delete the lock file.
  ******************************************************************************/
  public synchronized boolean  unlock() throws IOException
  {
    if(m_LockFile.exists())
      m_LockFile.delete();
    
    return true;
  } // end of unlock
  
  /*****************************************************************************
  * This method is used to check to see if the lock file exists or not.
  * @return true if locked, false otherwise
  ******************************************************************************/
  public synchronized boolean  isLocked()
  {
    return m_LockFile.exists();
  } // end of isLocked
  
} // end of lockFile class
