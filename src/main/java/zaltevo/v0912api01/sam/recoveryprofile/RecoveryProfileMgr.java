package zaltevo.v0912api01.sam.recoveryprofile;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.AsyncEventNotifier;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.symbol.ObjectBundle;

import java.io.File;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;

/**
 * RecoveryProfileMgr is the runtime class that manages the recovery profile data collection.
 * It is also a holder place for certain static values that are used when processing
 * recovery profile content.  This is not meant to be controlled by the client.
 *
 * Retrieved data is compared to the last reference record.  If the generation number has not
 * increased then no differences are recorded.
 *
 * If differences are found then the reference file is replaced and the differences are written
 * to the .csv file together with a new timestamp record.
 *
 * The .csv file is backed up and the reference file removed when the time since the timestamp
 * record read from the .csv file is more than 14 days.
 */
public class RecoveryProfileMgr implements Observer
{
    /**
     * Version number for this class.
     * This is also an absolute minimum version number.  Records of this value currently indicate initial creation.
     */
    public static final int VERSION_NUMBER = 1;

    /**
     * Base directory for the recovery profile files.
     */
    static final String BASEDIR = System.getProperty( "zaltevo.datadir" );

    /**
     * Sub-directory for the recovery profile files.
     * This directory is a sub-directory of RecoveryProfileMgr.BASEDIR
     */
    static final String DIRNAME = "recovery";

    /**
     * System dependent file separator.
     */
    static final String SEP = System.getProperty("file.separator");

    /**
     * System dependent line separator.
     */
    static final String EOL = System.getProperty("line.separator");

    /**
     * Name extension indicator.
     */
    static final String DOT = ".";

    /**
     * Name extension for backup files.
     */
    static final String BAK = "bak";


    /**
     * Name of thread used to process the content of recovery profile in a background thread.
     */
    private final static String THREAD_NAME = "RecoveryProfile";

    /**
     * Name extension indicator for a lock file.
     */
    private final static String LOCK = "lock";

    /**
     * Conversion factor for seconds to milliseconds.
     */
    private final static int MILLIPERSEC = 1000;

    // For LOCK_DELAY, LOCK_CHECK, and LOCK_RETRIES, the total time for the lock to be honored is set by these constants.

    /**
     * Threshold for determining whether an existing lock can be removed (in seconds).
     */
    private final static int LOCK_DELAY = 60;

    /**
     * Interval of time between checking for lock thresholds are met (in seconds).
     */
    private final static int LOCK_CHECK = 3;

    /**
     * Max number of times to retry the threshold loop.
     */
    private final static int LOCK_RETRIES = 5;

    /**
     * Number of milliseconds in a full day.
     * This is used for determining backup profile frequency in days.
     */
    private final static long MSECS_PER_DAY = 24*60*60*MILLIPERSEC;

    /**
     * Number of days between backups.
     */
    private final static long DAYS_BETWEEN_BACKUPS = 2L*7L;

    /**
     * Min amount of time between generating backup profiles.
     */
    private final static long TIME_BETWEEN_BACKUPS = DAYS_BETWEEN_BACKUPS * MSECS_PER_DAY;

    /**
     * Directory path for where the recovery profiles will reside.
     */
    private File m_Directory = new File( BASEDIR + SEP + DIRNAME );

    /**
     * Object bundle storage reference.
     */
    private ObjectBundle m_Bundle;

    /**
     * Thread that processes the getting of content from storage array objects.
     */
    private BundleThread m_BundleThread;

    /**
     * Storage object used for caching old bundle records.
     */
    private BundleCacheMgr m_BundleCache;

    /**
     * Indicator that the manager is running; cleared on shutdown.
     */
    private boolean m_RecoveryProfileRunning = true;

    /**
     * Storage object reference.
     */
    private StorageArrayFacade m_Facade;

    /**
     * String reference to a file to use for locking.
     */
    private String m_LockFileName;

    /**
     * File reference to a file to use for locking.
     */
    private File m_LockFile;

    /**
     * Reference file holding the last-known-good RecoveryProfileRecord.
     */
    private RecoveryProfileGen m_ReferenceFile = null;

    /**
     * Local version of a RecoveryProfileRecord csv text file of all reported changes.
     */
    private RecoveryProfileCsv m_CSVFile = null;

    /**
     * Constructor that sets up a storage reference and registers for change notification from the client.
     *
     * @param facade Reference to the current storage array.
     * @param eventNotifier Reference to the class used for notifying of content change.
     */
    public RecoveryProfileMgr(StorageArrayFacade facade, AsyncEventNotifier eventNotifier )
    {
        // Save the associated storage array facade.
        m_Facade = facade;
        // Sign up for notification of object content change.
        eventNotifier.addObserver(this);
        // Create local bundle cache.
        m_BundleCache = new BundleCacheMgr();
        // Create the background processing thread.
        m_BundleThread = new BundleThread(this);
        // Replace the default "Thread-" name prefix.
        m_BundleThread.setName(THREAD_NAME + "-" + m_BundleThread.getName().substring(7));
        // Start the background processing thread.
        m_BundleThread.start();
    }

    /**
     * Triggered from Update, call the function in the background thread to get new content and process.
     *
     * @param notifier Event notification client reference.
     * @param arg Event notification change data type reference.
     */
    public void update(Observable notifier, Object arg)
    {
        if( Trace.isTracing(77) ) { Trace.println(77, "Update event received. updating RecoveryProfileMgr."); }
        m_BundleThread.bundleArrivalEvent();
    }

    /**
     * Shutdown this runtime object and notify the other supporting thread.
     */
    public void shutdown()
    {
        if( Trace.isTracing(77) ) { Trace.println(77, "Shutting down RecoveryProfileMgr..."); }
        m_RecoveryProfileRunning = false;
        m_BundleThread.bundleArrivalEvent();
    }

    /**
     * Has the background thread call this method whenever the content changes.
     *
     */
    void processBundle()
    {
        RecoveryProfileRecord bundleRecord = null;
        RecoveryProfileRecord referenceRecord = null;
        String currentWwn;
        long newGen;

        if( Trace.isTracing(77) ) { Trace.println(77, "Entering processBundle."); }

        // Get the ObjectBundle from StorageArrayFacade.
        m_Bundle = m_Facade.getBundle();

        try
        {
            // Build a representation of what profile objects we want to track (Array, Controllers, etc.).
            bundleRecord = new RecoveryProfileRecord(m_Bundle, m_Facade.getStorageArrayInfo());

            // Get the current WWN.
            currentWwn = bundleRecord.getWwn();

            // Generation number of latest record for quick access since it will be compared to other possible generation numbers later.
            newGen = bundleRecord.getGenNumber();

            // Check if the lock file is set.
            if( m_LockFile == null )
            {
                // Set the lock file name.
                m_LockFileName = BASEDIR + SEP + DIRNAME + SEP + currentWwn + DOT + LOCK;
                m_LockFile = new File(m_LockFileName);
            }

            // Check if the reference file is set.
            if( m_ReferenceFile == null )
            {
                // Set the files.
                m_ReferenceFile = new RecoveryProfileGen( currentWwn );
                m_CSVFile = new RecoveryProfileCsv( currentWwn );
            }

            // Lock the access to the file for us .. This will wait for any unlock by any other process to finish
            lock();
        }
        catch( RecoveryProfileException e )
        {
            if( Trace.isTracing(79) ) { Trace.println(79, "Error: Unable to create valid RecoveryProfileRecord " + e.getMessage()); }
            Trace.printStackTrace(79, e);
            // Unable to get recovery profile content ... go and do nothing and exit.
            try { unlock(); } catch (RecoveryProfileException e1) { e1.printStackTrace();} ;
            return;
        }

        //_________________________________________________________________________________________
        // We have a bundle, and a file to read from and write to.
        try
        {
            // We read the last-known-good record.
            referenceRecord = m_ReferenceFile.read();
        }
        catch (RecoveryProfileException e)
        {
            // If there isn't a valid reference record then use what we just read in an put it into the cache!
            m_BundleCache.put(bundleRecord);
            // Report the update.
            RecoveryProfileTimeStampRecord timestamp = new RecoveryProfileTimeStampRecord(VERSION_NUMBER);

            // Record the full record + timestamp.
            String timeStamp = new StringBuffer().append(EOL).append(timestamp.buildCSVString()).append(bundleRecord.buildCSVString()).toString();
            try
            {
                if( Trace.isTracing(79) ) { Trace.println(79, "Replaced missing or damaged reference file for " + currentWwn); }
                // Write the current state of this array to a file.
                m_ReferenceFile.write(bundleRecord);
                // Report the initial update.
                m_CSVFile.write( timeStamp );
                // Check for and request/perform an archive if needed
                backup(timestamp);
                // Unlock the files.
                unlock();
            }
            // Can't write to file or file doesn't exist and can't be created (no permissions, path doesn't exist, full, disk error, etc).
            catch (RecoveryProfileException e1)
            {
                if( Trace.isTracing(79) ) { Trace.println(79, e1.getMessage());}
            }
            // Exit as the job is now done.
            return;
        }

        // Read the last generation number from the reference file, to see if a change may have happened.
        long oldRefGen = referenceRecord.getGenNumber();

        // If new generation is greater than old
        if( newGen > oldRefGen )
        {
            // Changes to the array objects.
            try
            {
                // OVERWRITE the last good array record with the newest (this updates the generation number).
                m_ReferenceFile.write(bundleRecord );
            }
            catch (RecoveryProfileException e1)
            {
                if( Trace.isTracing(79) ) { Trace.println( 79, "Unable to write reference file for " + currentWwn);}
            }

            // Set the cache record to the new generation.
            m_BundleCache.put(bundleRecord);

            String csvLine;

            // Did the reference generation number change?
            if( referenceRecord.getGenNumber() != oldRefGen )
            {
                // Use the full latest record.
                csvLine = bundleRecord.buildCSVString();
            }
            else
            {
                // Compare the reference record with the latest bundle (any differences cause an update record).
                csvLine = referenceRecord.buildCSVString( bundleRecord );
            }

            // If no differences are found.
            if( csvLine.length() == 0 )
            {
                if( Trace.isTracing(77) ) { Trace.println(77, "Controller generation numbers different but no configuration differences."); }
            }
            else
            {
                // Get a timestamp.
                RecoveryProfileTimeStampRecord timestamp = new RecoveryProfileTimeStampRecord(VERSION_NUMBER);
                // Assemble the final value.
                csvLine = new StringBuffer().append(EOL).append(timestamp.buildCSVString()).append(csvLine).toString();
                // Report the update.
                try
                {
                    // Write the latest, change update
                    m_CSVFile.write( csvLine );
                    // Check for and request/perform a backup if needed
                    backup(timestamp);
                }
                // Can't write to file or file doesn't exist and can't be created (no permissions, path doesn't exist, full, disk error, etc).
                catch (RecoveryProfileException e)
                {
                    if( Trace.isTracing(79) ) { Trace.println(79,
                                                              new StringBuffer().append("Error writing to csv file or checking for backup.").append(e.getMessage()).toString()); }
                } // try
            } // else
        }
        else
        {
            // Set the cache record to the new generation
            m_BundleCache.put(bundleRecord);
        }

        // Removing the lock file, letting any other waiting processes know we are done.
        try { unlock(); } catch (RecoveryProfileException e) { Trace.println( 79, "Exception in unlocking at end of processBundle."); }

        // Clean up work objects.
        m_Bundle = null;

        if( Trace.isTracing(77) ) { Trace.println(77, "Normal completion of processBundle."); }
    }

    /**
     * The archive file should be the csv file.  When more than TIME_BETWEEN_BACKUPS has passed since the
     * timestamp read from the csv file, the csv file is renamed to a backup and the reference file is removed.
     * @param timestamp Timestamp of the latest update.
     */
    private void backup(RecoveryProfileTimeStampRecord timestamp)
    {
        RecoveryProfileTimeStampRecord backupRecord = null;

        String record;

        // Find the most recent backup time and date.
        try
        {
            // Get the most recent backup date and time.
            record = m_CSVFile.read( 2 );
            // Create a record.
            backupRecord = new RecoveryProfileTimeStampRecord( record );
        }
        catch (RecoveryProfileException e)
        {
            if( Trace.isTracing(79) ) { Trace.println(79, new StringBuffer().append("Exception in backup. ").append(e.getMessage()).toString());}
            return;
        }

        // Compare to see if it is not older than two weeks.
        if( timestamp.getTime() - backupRecord.getTime() > TIME_BETWEEN_BACKUPS )
        {
            try
            {
                // Rename the csv file to a backup.
                m_CSVFile.renameToBackup();
                // Remove the reference file.
                m_ReferenceFile.delete();
            }
            // Can't write to file or file doesn't exist and can't be created (no permissions, path doesn't exist, full, disk error, etc).
            catch (RecoveryProfileException e)
            {
                if( Trace.isTracing(79) ) { Trace.println(79, new StringBuffer().append("Exception in backup. ").append(e.getMessage()).toString());}
            }
        }
    }

    /**
     * This makes sure no other processes are reading or writing the file while we do it.
     */
    synchronized void lock() throws RecoveryProfileException
    {
        boolean bValid = false;
        long modifyTime = 0;
        int attempts = 0;
        int sleepTime = 0;

        for( int retry = 0; (retry < LOCK_RETRIES); retry++ )
        {
            // Wait for an attempt for a certain amount of time.
            while( sleepTime < LOCK_DELAY )
            {
                // Attempt to create a .lock file.
                try
                {
                    // Get the lock file.
                    bValid = m_LockFile.createNewFile();

                    if( bValid )
                    {
                        m_LockFile.deleteOnExit();
                        // Lock obtained.  Just go.
                        return;
                    }
                }
                catch (Exception e)
                {
                    if( Trace.isTracing(79) ) { Trace.println(79, "Exception in obtaining lock: " + e.toString()); }
                    // Does the directory not exist?  Create it and try once more.
                    if( isValidDirectory() && (attempts == 0) )
                    {
                        attempts = 1;
                        continue;
                    }
                    else
                    {
                        throw new RecoveryProfileException( "Error getting lock:" + m_LockFileName );
                    }
                }
                // If wasn't able to get a lock then keep trying over the span of several seconds
                // Has the threshold passed for the lock to be broken?
                long currentTime = System.currentTimeMillis();

                // Get the lock modification time (if the file isn't removed in the mean-time)
                try
                {
                    modifyTime = m_LockFile.lastModified();
                }
                // No read access to the lock file.
                catch (SecurityException se)
                {
                    if( Trace.isTracing(79) ) { Trace.println(79, "Could not get lock time: " + m_LockFileName); }
                    throw new RecoveryProfileException( "Error getting lock:" + m_LockFileName );
                }

                // Has the ~lock file waited for too long?
                if( (currentTime - modifyTime) >= LOCK_DELAY * MILLIPERSEC )
                {
                    break;
                }
                // no...keep waiting.

                // ... Sleep for LOCK_CHECK seconds.
                try
                {
                    Thread.sleep(LOCK_CHECK * MILLIPERSEC);
                    sleepTime += LOCK_CHECK;
                }
                catch (InterruptedException ie)
                {
                    // Don't care.
                }
            } // while( sleepTime < LOCK_DELAY )

            // Print that we are taking away the lock.
            if( Trace.isTracing(77) ) { Trace.println(77, "Breaking lock: " + m_LockFileName); }

            // Unlock the file by removing the lock file.
            unlock();
            sleepTime = 0;
        }
        return;
    }

    /**
     * This ensures the directory exists and makes it if needed.
     * @return true if the directory exists or was created.
     * @throws RecoveryProfileException if the directory could not be created.
     */
    private boolean isValidDirectory() throws RecoveryProfileException
    {
        if( !m_Directory.isDirectory() )
        {
            try
            {
                // Trace out this detail.
                if( Trace.isTracing(77) ) { Trace.println(77, "Creating recovery directory: " + m_Directory); }

                // It is possible the profile is a file and not a directory and needs to be backed up.
                if( m_Directory.isFile() )
                {
                    File tempFile = new File(m_Directory.getName()+RecoveryProfileMgr.DOT+RecoveryProfileMgr.BAK);
                    tempFile.delete();
                    m_Directory.renameTo( tempFile );
                }

                return( m_Directory.mkdirs() );
            }
            // If there are no permissions (or wrong permissions) to make the directory.
            catch (Exception e)
            {
                throw new RecoveryProfileException("Error creating recovery directory:" + m_Directory + EOL + e.getMessage() );
            }
        }
        return true;
   }

    /**
     * Releases the lock by removing the lock file.
     */
   synchronized void unlock() throws RecoveryProfileException
    {
        // Check to see if the lock file exists.
        try
        {
            if( !m_LockFile.exists() ) return;
        }
        // Security on opening the file is a problem.
        catch (Exception e)
        {
            if( Trace.isTracing(79) ) { Trace.println(79, "Exception in unlocking: " + e.toString()); }
            throw new RecoveryProfileException( "Error unlocking: " + m_LockFileName );
        }

        // Break the lock.
        try
        {
            m_LockFile.delete();
        }
        // Security on deleting the file is a problem.
        catch (Exception e)
        {
            if( Trace.isTracing(79) ) { Trace.println(79, "Exception in unlocking: " + e.toString()); }
            throw new RecoveryProfileException( "Error unlocking: " + m_LockFileName );
        }
    }

    /**
     * Return a reference to the recovery profile information as a file.
     * @return CSV reference object.
     */
    public RecoveryProfileCsv getRecoveryProfileCsv()
    {
        return m_CSVFile;
    }


    /**
     * Inner class for local processing thread to process recovery profile content in background.
     */
    static class BundleThread extends Thread
    {
        private final RecoveryProfileMgr owner;

        private boolean pending = false;

        BundleThread( RecoveryProfileMgr source )
        {
            owner = source;
        }

        public void run()
        {
            // Call the initial process bundle.
            owner.processBundle();
            while(owner.m_RecoveryProfileRunning )
            {
                try
                {
                    performOp();
                }
                catch( Exception e )
                {
                    if( Trace.isTracing(79) ) { Trace.println(79, "Exception in BundleThread.run..." + e.toString() ); }
                }
            }
            Trace.println( 77, "BundleThread exit" );
        }

        synchronized void bundleArrivalEvent()
        {
            pending = true;
            notify();
        }

        synchronized void performOp()
        {
            try
            {
                if( Trace.isTracing(77) ) { Trace.println(77, "performOp: waiting for new bundle..." ); }
                while( !pending ) { wait(); }
                pending = false;
                owner.processBundle();
            }
            catch( InterruptedException e )
            {
                Trace.println( 79, "InterruptedException in performOp..." );
            }
        }
    }

    /**
     * A local class reference for mechanism to store older ObjectBundle content.
     */
    class BundleCacheMgr
    {
        private Hashtable m_ReferenceTable;     // Result of local bundle processing.

        /**
         * Constructor.
         */
        public BundleCacheMgr()
        {
            m_ReferenceTable = new Hashtable();
        }

        /**
         * Set the record for the key content.
         *
         * @param bundleRecord Record to cache under its WWN.
         */
        public void put(RecoveryProfileRecord bundleRecord)
        {
            try
            {
                m_ReferenceTable.put( bundleRecord.getWwn(), bundleRecord );
            }
            catch( Exception e )
            {
                Trace.println( 79, "Error. Unable to put bundleRecord in cache." );
                Trace.printStackTrace( 79, e );
            }
        }

        /**
         * Return the cached record for the key.
         *
         * @param key WWN of the cached record.
         * @return The cached record, or null if not found.
         */
        public RecoveryProfileRecord get( String key )
        {
            RecoveryProfileRecord bundleRecord = null;

            bundleRecord = (RecoveryProfileRecord)m_ReferenceTable.get(key);

            if( bundleRecord == null )
            {
                if( Trace.isTracing(77) ) { Trace.println(77, "cache bundleRecord not found for key="  + key ); }
            }

            return bundleRecord;
        }

    } // class BundleCacheMgr
} // class RecoveryProfileMgr
