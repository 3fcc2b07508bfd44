package zaltevo.v0912api04.shared;

import zaltevo.trace.Trace;

import java.io.File;
import java.io.IOException;

/**
 * Implements lock file functionality based on name. A lock file that is older
 * than the lock delay is considered stale and gets broken.
 */
public class LockFile {

  /**
   * Value for location is held here.
   */
  private static final String LOCATION = System.getProperty("zaltevo.datadir");

  private static final int MILLIPERSEC = 1000; // Milliseconds in one second
  private static final int LOCK_DELAY = 60; // Lock seconds delay or anyone
                                            // higher is too old.
  private static final int LOCK_CHECK = 3; // How often to check for lock
                                           // contention.
  private static final int LOCK_RETRIES = 5; // Number of times to lock before
                                             // giving up for good.

  private File m_LockFile; // The actual file to create

  /*******************************************************************************
   * Create a LockFile by giving it a filename where the default path has been
   * set via the system variable "zaltevo.datadir". There is no error checking
   * done in this implementation to check for output location being ok, so make
   * sure that this is set correctly before using.
   * 
   * @param lockname
   *          Lockfile name to be used.
   ******************************************************************************/
  public LockFile(final String lockname) {
  	if(lockname==null) throw new IllegalArgumentException("Lock name cannot be null.");  	
    m_LockFile = new File(LOCATION, lockname + ".lock");
  }

  /*******************************************************************************
   * acquire lock nuance - if duplicate lock exists then the age determines:
   * newer - sleep and try again later; older - break the lock and try again.
   * 
   * @return boolean. True if locked. False if unable to create after retries.
   * @throws IOException
   ******************************************************************************/
  public synchronized boolean lock() throws IOException {
    int retry = 0; // Retry counter, compared against RETRY limit defined
    int timer = 0; // Timing wheel for trying to lock.

    // Outer loop represents the retry limit for lock attempts
    while (retry < LockFile.LOCK_RETRIES) {
      // Inner loop creates/tries for lock until min wait time elapses
      while (timer < LockFile.LOCK_DELAY) {
        boolean retval = m_LockFile.createNewFile();

        if (retval) { return true; }

        // Check if lock is stale for sufficient time period to attempt
        // unlocking.
        if ((System.currentTimeMillis() - m_LockFile.lastModified()) >= (LockFile.LOCK_DELAY * LockFile.MILLIPERSEC)) {
          break;
        }

        try {
          // Lock failed, someone else must be busy with it; wait and see
          // if the lock will be available
          Thread.sleep(LockFile.LOCK_CHECK * LockFile.MILLIPERSEC);
          timer += LockFile.LOCK_CHECK; // Keep track of total elapsed wait time
        } catch (InterruptedException ie) {
          continue;
        }
      }

      // Tried to break out of lock since we're waiting too long.
      if (Trace.isTracing(77)) {
        Trace.println(77,"Breaking lock: " + m_LockFile.getName());
      }
      // Only remove the lock file if it is still stale; another process may
      // have just broken it and created a fresh one.
      boolean retval = true;
      if ((System.currentTimeMillis() - m_LockFile.lastModified()) >= (LockFile.LOCK_DELAY * LockFile.MILLIPERSEC)) {
        retval = unlock();
      }

      // Reset general wait timer, since lock was reset
      if (retval) {
        timer = 0;
      }

      // Bump internal count of retries attempted and try lock again w/ sleep
      retry++;
    }

    return false;
  }

  /*******************************************************************************
   * UnLock Attempts to unlock the file by deleting the lockfile if it exists.
   * 
   * @return boolean. Always true.
   * @throws IOException
   ******************************************************************************/
  public synchronized boolean unlock() throws IOException {
    if (m_LockFile.exists()) {
      m_LockFile.delete();
    }
    return true;
  }

  /*******************************************************************************
   * Determine whether or not the lock is there to begin with. If it is then it
   * is locked.
   * 
   * @return boolean. Whether or not locked.
   ******************************************************************************/
  public synchronized boolean isLocked() {
    return m_LockFile.exists();
  }
}
