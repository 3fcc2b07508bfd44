/*
 * Allows one running instance by holding an exclusive lock on sm.lock inside the directory named
 * by the zaltevo.datadir system property. lock() returns true only when the lock is acquired, and
 * only then registers a shutdown hook that closes the lock's channel and deletes the file.
 */
package zaltevo.v1060api09.shared;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileLock;

public class ApplicationLock
{
    private static final String APPLICATION_LOCK_FILE_LOCATION = System.getProperty("zaltevo.datadir");
    private static final String APPLICATION_LOCK_FILE_NAME = "sm.lock";
    private static FileLock m_AllowOnlyOneInstanceLock;
    private static File m_LockFile = new File(APPLICATION_LOCK_FILE_LOCATION, APPLICATION_LOCK_FILE_NAME);

    public static boolean lock()
    {
        try
        {
            // tryLock returns null instead of blocking when another process holds the lock; the
            // stream stays open because closing its channel would release the lock.
            m_AllowOnlyOneInstanceLock = new FileOutputStream(m_LockFile).getChannel().tryLock();
        }
        catch (IOException e)
        {
            // Open or lock failures are saved as a report and treated as not acquired.
            GenericExceptionHandler.saveReport(
                    GenericExceptionHandler.DEFAULT_FILE, e, e.toString(), "Launching application"
            );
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
                        // Closing the channel releases the lock before the file is removed.
                        m_AllowOnlyOneInstanceLock.channel().close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                    if(m_LockFile.exists())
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
