package zaltevo.v0912api01.shared;

import zaltevo.trace.Trace;

import java.io.File;
import java.io.IOException;

/**
 * Simple lock file that uses the existance of a file to provide mutex.
 *
 */
public class LockFile {


	/************************************************************************
	 *                               Attributes
	 ************************************************************************/


	/* Location to store the temp lock files. */
	private static final String LOCATION = System.getProperty( "zaltevo.datadir" );

	/* Conversion value. */
	private static final int MILLIPERSEC = 1000;

	/* How long to wait before automatically timing out a lock. */
	private static final int LOCK_DELAY = 60;

	/* Seconds between lock checking. */
	private static final int LOCK_CHECK = 3;

	/* How long to try repeating the locking attempt. */
	private static final int LOCK_RETRIES = 5;

	/* File the lock will work with. */
	private File m_LockFile;




	/************************************************************************
	 *                             Constructors
	 ************************************************************************/


	/**
	 * Constructor.  Requires the name of the lock and places the lock in
	 * the directory given by the zaltevo.datadir property.
	 *
	 * @param name Name of the lock.
	 */
	public LockFile( String name ) {

		if( name == null ) {
			throw new IllegalArgumentException( "Lock name cannot be null." );
		}
		else {
			m_LockFile = new File( LOCATION, name + ".lock" );
		}
	}




	/************************************************************************
	 *                                Methods
	 ************************************************************************/


	/**
	 * Attempts to create the lock file for temp lock.
	 *
	 * @return Whether the lock was successfully obtained.
	 */
	public synchronized boolean lock() throws IOException {

		boolean res = false;

		/* Number of seconds waited. */
		int secs = 0;

		/* Repeat until lock is successful, if it ever will be. */
		for( int counter = 0; counter < LOCK_RETRIES; counter++ ) {

			/* Until delay has expired. */
			while( secs < LOCK_DELAY ) {

				/* Attempt to create the file. */
				res = m_LockFile.createNewFile();

				if( res == true ) {
					m_LockFile.deleteOnExit();
					return true;
				}

				/* Check if lock timeout has occured. */
				else if( ( System.currentTimeMillis() - m_LockFile.lastModified() ) >= ( LOCK_DELAY * MILLIPERSEC ) ) {

					/* Lock file timed out, so break out of this delay. */
					break;
				}

				/* Sleep until next refresh. */
				else {
					try {
						Thread.sleep( LOCK_CHECK * MILLIPERSEC );
						secs += LOCK_CHECK;
					}
					catch ( InterruptedException ie ) {
						/* sleep this time, loop around and re-try it next time */
					}
				}
			}

			if( Trace.isTracing( 77 ) ) {
				Trace.println( 77, "Breaking lock: " + m_LockFile.getName() );
			}

			/* If we broke the lock, reset the seconds waited. */

			if( unlock() ) {

				/* We unlocked it. */
				secs = 0;
			}
		}

		return false;
	}


	/**
	 * Deletes the temp lock file to unlock the mutex.
	 *
	 * @return Whether the lock was successfully removed.
	 */
	public synchronized boolean unlock() throws IOException {

		if( m_LockFile.exists() ) {
			m_LockFile.delete();
		}

		return true;
	}


	/**
	 * Check if the lock is active.
	 *
	 * @return whether the lock is active.
	 */
	public synchronized boolean isLocked() {

		/* Just check if the file exists; this is mutex. */
		return m_LockFile.exists();
	}
}
