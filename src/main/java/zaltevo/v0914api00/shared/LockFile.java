package zaltevo.v0914api00.shared;

import zaltevo.trace.Trace;

import java.io.File;
import java.io.IOException;

/**
 * A named lock backed by a file in the data directory.
 */
public class LockFile
{
    // --------------------------------------------------------------------------------
    // Private Members

    private static final String LOCATION = System.getProperty("zaltevo.datadir");
    private static final int MILLIPERSEC = 1000;

    /**
     * This defines the amount of time (in seconds) after which we should break a lock
     */
    private static final int LOCK_DELAY = 60;
    private static final int LOCK_CHECK = 3;
    private static final int LOCK_RETRIES = 5;
    private File m_LockFile;

    // --------------------------------------------------------------------------------
    // Public Methods

    /**
     * Constructor
     *
     * @param name the name of the lock
     */
    public LockFile( String name )
    {
        if ( name == null )
            throw new IllegalArgumentException( "Lock name cannot be null." );

        m_LockFile = new File( LOCATION, name + ".lock" );
    }


    /**
     * Acquire the lock
     *
     * @return true if locked, false if unable to lock
     */
    public synchronized boolean lock() throws IOException
    {
        int waitTime = 0;

        for ( int i = 0; i < LOCK_RETRIES; i++ )
        {
            while ( waitTime < LOCK_DELAY )
            {
                if ( m_LockFile.createNewFile() )
                    return true;

                // break the lock if it's been LOCK_DELAY seconds.
                if ( System.currentTimeMillis() - m_LockFile.lastModified() >= LOCK_DELAY * MILLIPERSEC )
                    break;

                // give another process a chance to unlock and then try again
                try
                {
                    Thread.sleep( LOCK_CHECK * MILLIPERSEC );
                    waitTime += LOCK_CHECK;
                }
                catch ( InterruptedException ignored )
                { }
            }

            // In the event that we timed out, break the lock and try again.
            if ( Trace.isTracing( 77 ) )
                Trace.println( 77, "Breaking lock: " + m_LockFile.getName() );

            if ( unlock() )
                waitTime = 0;
        }

        return false;
    }


    /**
     * Release the lock
     *
     * @return true if unlocked, false if unable to unlock
     */
    public synchronized boolean unlock() throws IOException
    {
        if ( m_LockFile.exists() )
            m_LockFile.delete();

        return true;
    }


    /**
     * Check the locked status
     *
     * @return true if locked, false if unlocked
     */
    public synchronized boolean isLocked()
    {
        return m_LockFile.exists();
    }
}
