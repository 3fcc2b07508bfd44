package zaltevo.v0912api03.shared;

import zaltevo.trace.Trace;

import java.io.File;
import java.io.IOException;

/**
 * This class will maintain a file lock for a particular name.  The lock is provided at the machine level,
 * not at the user.  No one else can lock a file otherwise.  If a lock has not been checked for 60 seconds,
 * then the lock will be released by the next lock check.
 */
public class LockFile
{
    private static final String LOCATION = System.getProperty("zaltevo.datadir");
    private static final int MILLIPERSEC = 1000;
    private static final int LOCK_DELAY = 60;
    private static final int LOCK_CHECK = 3;
    private static final int LOCK_RETRIES = 5;

    private File m_LockFile;


    /**
     * Constructor
     */
    public LockFile(String name)
    {
        if (name == null)
        {
            throw new IllegalArgumentException("Lock name cannot be null.");
        }

        m_LockFile = new File(LOCATION, name + ".lock");
    }


    /**
     * This will lock the file.  We know that the file has been locked when we can create the
     * file.  A timeout of 60 seconds will occur.  If the timeout occurs, the lock will be
     * released.
     */
    public synchronized boolean lock() throws IOException
    {
        int waitTime = 0;

        for (int i = 0; i < LOCK_RETRIES; i++)
        {
            while (waitTime < LOCK_DELAY)
            {
                if (m_LockFile.createNewFile())
                {
                    // File locked.  Thank you!
                    return true;
                }

                if (System.currentTimeMillis() - m_LockFile.lastModified() >= LOCK_DELAY * MILLIPERSEC)
                {
                    // Time Out
                    break;
                }

                try
                {
                    // Lock check every 3 seconds
                    Thread.sleep(LOCK_CHECK * MILLIPERSEC);
                    waitTime += LOCK_CHECK;
                }
                catch (InterruptedException e) { }
            }

            if (Trace.isTracing(77))
            {
                Trace.println(77, "Breaking lock: " + m_LockFile.getName());
            }

            if (unlock())
            {
                waitTime = 0;
            }
        }

        return false;
    }


    /**
     * Unlocks the file if it's locked.
     */
    public synchronized boolean unlock() throws IOException
    {
        if (m_LockFile.exists())
        {
            m_LockFile.delete();
        }

        // Not guaranteed!
        return true;
    }


    /**
     * Is it locked?
     *
     * True means that it's locked, False means we know for sure it's not.
     */
    public synchronized boolean isLocked()
    {
        return m_LockFile.exists();
    }
}
