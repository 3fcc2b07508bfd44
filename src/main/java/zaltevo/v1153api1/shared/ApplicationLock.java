package zaltevo.v1153api1.shared;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileLock;

/**
 * ApplicationLock uses a file lock mechanism to allow only one
 * instance of the application to run whenever
 * the lock is being asked for.
 * 
 */
public class ApplicationLock
{
	// the directory to place the .lock file
    private static final String APPLICATION_LOCK_FILE_LOCATION = System.getProperty("zaltevo.datadir"); //$NON-NLS-1$
    // the name of the .lock file.
    private static final String APPLICATION_LOCK_FILE_NAME =
        "sm.lock"; //$NON-NLS-1$
	private static FileLock m_AllowOnlyOneInstanceLock;
	
	// the name does not matter as long as it is different from other applications
	private static File m_LockFile =
		new File(APPLICATION_LOCK_FILE_LOCATION, APPLICATION_LOCK_FILE_NAME);

	/**
	 * The function that does the file locking. The java file lock is specifically
	 * designed for this purpose and is platform independent and document
	 * taken from the online javadoc for FileLock:
	 * 
	 * <pre>
	 *  A file-lock object represents the lock that it holds on a file.  
	 *  Locks are either exclusive or shared.  
	 *  An exclusive lock prevents other programs from acquiring an overlapping lock while a shared lock prevents other programs from acquiring an overlapping exclusive lock.  
	 *  Whether or not a lock actually prevents another program from accessing the content of the locked region is system-dependent and therefore unspecified. 
	 *  The native file-locking facilities of some systems are merely advisory, meaning that programs must cooperatively observe a known locking protocol in order to guarantee data integrity. 
	 *  On other systems native file locks are mandatory, meaning that if one program locks a region of a file then other programs are actually prevented from accessing that region in a way that would violate the lock. 
	 *  On yet other systems, whether file locks are mandatory or advisory is configurable on a per-file basis.  
	 *  To ensure consistent and correct behavior across platforms, it is strongly recommended that the locks provided by this API be used as if they were advisory locks. 
	 *  Some network filesystems permit locks to span disjoint regions of a file and may adjust the boundaries of locked regions so as to keep locking information compact.  
	 *  Because of this it is unwise to assume that a lock's size is exactly what was requested. 
	 *  Some file systems, notably NFS, do not support locking. 
	 *  Whether a lock is acquired directly from a FileChannel, or truly shared between Java virtual machines, depends on the system. 
	 *  Multiple simultaneous lock requests from the same Java virtual machine must return distinct FileLock objects.
	 * </pre>
	 * 
	 * In any case, its more than adequately documented to have the desired affect for using as a 
	 * file lock. 
	 * 
	 * @return success or failure of aquiring the file lock. False means that a lock
	 * already exists.
	 */
	public static boolean lock()
	{
        try
        {
            m_AllowOnlyOneInstanceLock = new FileOutputStream(m_LockFile).getChannel()
                .tryLock();
        }
        catch (IOException e)
        {
            GenericExceptionHandler.saveReport(GenericExceptionHandler.DEFAULT_FILE, e,
                e.toString(), "Launching application"); //$NON-NLS-1$
            return false;
        }

		if (m_AllowOnlyOneInstanceLock != null)
		{
			Runtime.getRuntime().addShutdownHook(new Thread()       
				{       
					public void run()       
					{
						try
						{
							m_AllowOnlyOneInstanceLock.channel().close();
						}
						catch (IOException e)
						{
							e.printStackTrace();                                
						}
						
						// remove the lock file on exit
						if ( m_LockFile.exists() )
						{
							m_LockFile.delete();
						}
					}
				});	
			
			return true;
		}
		
		return false;
	}
}
