package zaltevo.v1153api1.sam.recoveryprofile;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.AsyncEventNotifier;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.symbol.ObjectBundle;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.logging.Level;

/**
 * This class provides the logic for recovery profile management.
 * It builds and maintains information related to the configuration of the
 * array.  When a change to the configuration occurs it is added to a file for
 * later analysis. Every two weeks the current files are saved as backups and a new
 * reference file is created.
 */
public class RecoveryProfileMgr implements Observer{

    public static final int VERSION_NUMBER = 3;

    static final String DATADIR                = System.getProperty("zaltevo.datadir");
    static final String DIRNAME                = "recovery";
    static final String SEP                    = System.getProperty("file.separator");
    static final String EOL                    = System.getProperty("line.separator");
    static final String DOT                    = ".";
    static final String BAK                    = "bak";

    public static final String BASEDIR         = DATADIR + SEP + DIRNAME;


    /** name used for the thread that calls processBundle; makes for easy
     * identification in both the log and java stack traces
     */
    private static final String THREAD_NAME    = "RecoveryProfile";
    private static final String LOCK           = "lock";
    private static final String TEMP           = "tmp";
    private static final int    MILLIPERSEC    = 1000; // re: time calculations
    private static final int    LOCK_DELAY     = 60;   // in secs
    private static final int    LOCK_CHECK     = 3;    // in secs
    private static final int    LOCK_RETRIES   = 5;

    // the time between backups
    private static final long MSECS_PER_DAY = 24*60*60*1000;
    private static final long DAYS_BETWEEN_BACKUPS = 14;
    private static final long TIME_BETWEEN_BACKUPS = DAYS_BETWEEN_BACKUPS *
                                                     MSECS_PER_DAY;

    private ObjectBundle m_Bundle;
    private BundleThread m_BundleThread;
    private BundleCacheMgr m_BundleCache;
    private StorageArrayFacade m_Facade;
    private String m_LockFileName;
    private String m_TempFileName;

    private File m_TempFile;
    private File m_LockFile;
    private File m_Directory;

    private boolean m_RecoveryProfileRunning = true;

    private RecoveryProfileGen m_ReferenceFile = null;
    private RecoveryProfileCsv m_CSVFile       = null;

    private Set<RecoveryProfileBundleChangeListener> m_RecoveryProfileBundleListenerSet;
    
    /**
     * Constructor for RecoveryProfileMgr
     * @param facade to retrieve bundles and array info.
     */
    public RecoveryProfileMgr(StorageArrayFacade facade) {
        Trace.println(90, Level.INFO, "Inside the recovery profile manager constructor.");
        m_Facade = facade;

        // establish recovery profile directory
        m_Directory = new File(BASEDIR);
        m_BundleCache = new BundleCacheMgr();
        m_RecoveryProfileBundleListenerSet = Collections.synchronizedSet(new HashSet<RecoveryProfileBundleChangeListener>());
    }

    /**
     * Constructor for RecoveryProfileMgr
     * @param facade to retrieve bundles
     * @param asyncEventNotifier returned from Storage array to notify if
     * there was any change in the configuration.
     */
    public RecoveryProfileMgr(StorageArrayFacade facade, AsyncEventNotifier asyncEventNotifier) {

        this(facade);
        asyncEventNotifier.addObserver(this);

        // utilize background thread for processing

        m_BundleThread = new BundleThread();
        // replace the default "Thread-" prefix with our own name
        m_BundleThread.setName("RecoveryProfile" + "-" + m_BundleThread.getName().substring(7));
        m_BundleThread.start();

    }

    /**
     * tells recovery profile manager something has changed
     *
     * @param observableObject the observable object
     * @param inputBundle the bundle
     */
    @Override
    public void update(Observable observableObject, Object inputBundle) {

        // wake the background thread so it processes the new bundle
        if (Trace.isTracing(77))
            Trace.println(77, "Update event received. updating RecoveryProfileMgr.");

        m_BundleThread.bundleArrivalEvent();
    }

    /**
     * process an event for our array.
     *
     * The process is as follows:
     * Retrieve a bundle from Facade and use it to build a record using
     *    the RecoveryProfileRecord class.
     * Lock the lock file so only one process is accessing the current bundle info
     *     and history.
     * Read the current reference file. The reference file is a RecoveryProfileRecord
     *     that contains the starting collection of volumes/disk pools that will
     *     be used to create the differences in the RecoveryCsv file.
     *     On failure to read the reference file create a new one and write the current
     *     info.
     */
    public void processBundle() {

        processBundle(m_Directory);
    }

    /**
     * tells recovery profile manager to shut down
     */
    public void shutdown() {

        if (Trace.isTracing(77))
            Trace.println(77, "Shutting down RecoveryProfileMgr...");

        m_RecoveryProfileRunning = false;

        // reused mechanism to shutdown recovery profile
        m_BundleThread.bundleArrivalEvent();
    }

    /**
     * process an event for our array using caller-supplied directory
     */
    public void processBundle(File directory) {
        RecoveryProfileRecord referenceRecord   = null;
        RecoveryProfileRecord newRecord         = null;
        String                newRecordKey      = null;
        String                newRecordLabel	= null;
        long                  genNumNew         = -1;
        RecoveryProfileTimeStampRecord timeStampRecord = null;
        File directoryToSave		  = directory;

        if (Trace.isTracing(77))
            Trace.println(77, "Entering processBundle.");
        Trace.println(90, Level.INFO, "Inside the processBundle method.");
        m_Bundle = m_Facade.getBundle();

        try {

            // find the file associated with this bundle and check if there is
            // a change in generation number.  If so, save new bundle information.
            newRecord         = new RecoveryProfileRecord(m_Bundle, m_Facade.getStorageArrayInfo());
            newRecordKey      = newRecord.getWwn();
            genNumNew         = newRecord.getGenNumber();
            newRecordLabel    = newRecord.getUserAssignedLabel();

            // set up names and lock file immediately;
            // lock file objects only need to be built once

            if (m_LockFile == null) {
                m_LockFileName = BASEDIR + SEP + newRecordKey + DOT + LOCK;
                m_LockFile     = new File(m_LockFileName);
            }

            if (m_ReferenceFile == null) {
                m_ReferenceFile = new RecoveryProfileGen(newRecordKey, directoryToSave, newRecordLabel);
                m_CSVFile       = new RecoveryProfileCsv(newRecordKey, directoryToSave, newRecordLabel);
            }

            // lock as early as possible
            lock();

        } catch (RecoveryProfileException recoveryProfileException) {
            // Could not be created...
            if (Trace.isTracing(79))
                Trace.println(79, "Error: Unable to create valid RecoveryProfileRecord " +
                               recoveryProfileException.getMessage());
            Trace.printStackTrace(79, recoveryProfileException);
            try {
                unlock();
            } catch (RecoveryProfileException e2) {
                e2.printStackTrace();
            }
            return;
        }

        try {

            // Read the reference record from disk
            referenceRecord = m_ReferenceFile.read();

            // Check the version from the csv file
            String savedTimestampString = m_CSVFile.read(2);
            // Create a timestampRecord and compare versions
            RecoveryProfileTimeStampRecord savedTimestamp = new RecoveryProfileTimeStampRecord(savedTimestampString);
            if(savedTimestamp.getVersion() != RecoveryProfileMgr.VERSION_NUMBER){
                Trace.getComponent(77).println(Level.INFO,
                    "File {0}: version ({1}) does not match current version ({2}). Renaming as .bak and creating anew",
                    m_CSVFile.getFileName(), savedTimestamp.getVersion(), RecoveryProfileMgr.VERSION_NUMBER);
                m_CSVFile.renameToBackup();
                throw new RecoveryProfileException();
            }

        } catch (RecoveryProfileException e) {

            // add the new record to the backing cache
            m_BundleCache.put(newRecord);

            Trace.printStackTrace(79, e);
            // Reference is invalid: create and write reference from current bundle
            timeStampRecord = new RecoveryProfileTimeStampRecord(VERSION_NUMBER);
            String differenceRecord = EOL + timeStampRecord.buildCSVString() +
                                      newRecord.buildCSVString();

            try {
                if (Trace.isTracing(79))
                    Trace.println(79, "Replaced missing or damaged reference file for " + newRecordKey);
                // Write the reference for all of the elements from the current bundle
                m_ReferenceFile.write(newRecord);
                m_CSVFile.write(differenceRecord);
                backup(timeStampRecord);
                unlock();
            } catch (RecoveryProfileException e2) {
                if (Trace.isTracing(79)) {
                    Trace.println(79, e2.getMessage());
                    Trace.printStackTrace(79, e2);
                }
            }
            return;
        }

        long genNumSav = referenceRecord.getGenNumber();

        if (genNumNew > genNumSav) {
            // Configuration changed... write out new reference record
            try {
                m_ReferenceFile.write(newRecord);
            } catch (RecoveryProfileException e) {
                if (Trace.isTracing(79))
                    Trace.println(79, "Unable to write reference file for " + newRecordKey);
            }

            // add the new record to the backing cache
            m_BundleCache.put(newRecord);

            String bundleDifferences;
            if(referenceRecord.getGenNumber() != genNumSav){
                bundleDifferences = newRecord.buildCSVString();
            }else{
                bundleDifferences = referenceRecord.buildCSVString(newRecord);
            }

            if (bundleDifferences.length() == 0) {
                if (Trace.isTracing(77))
                    Trace.println(77, "Controller generation numbers different but no configuration differences.");
            }else{
                // fire the RecoveryProfileChange Event
                RecoveryProfileChangeEvent changeEvent = new RecoveryProfileChangeEvent(0, genNumNew, newRecordKey.toLowerCase(), directory);
                createTempFile(changeEvent);
                postChangeRecoveryBundleProfileEvent(changeEvent);

                timeStampRecord = new RecoveryProfileTimeStampRecord(VERSION_NUMBER);
                String differenceRecord = EOL + timeStampRecord.buildCSVString() +
                                          bundleDifferences;

                try {
                    m_CSVFile.write(differenceRecord);
                    backup(timeStampRecord);
                } catch (RecoveryProfileException e) {
                    if (Trace.isTracing(79))
                        Trace.println(79, "Error writing to csv file or checking for backup." +
                                                      e.getMessage());
                }
            }
        } else {

            // add the new record to the backing cache
            m_BundleCache.put(newRecord);

            // check for temp file
            if (findTempFile(newRecordKey.toLowerCase(), directory)) {

                // fire RecoveryProfileChange Event
                RecoveryProfileChangeEvent changeEvent = new RecoveryProfileChangeEvent(0, genNumNew, newRecordKey.toLowerCase(), directory);

                // notify listeners
                postChangeRecoveryBundleProfileEvent(changeEvent);
            }
        }

        // cleanup before leaving
        try {
            unlock();
        } catch (RecoveryProfileException e) {
            Trace.println(79, "Exception in unlocking at end of processBundle.");
        }
        m_Bundle = null;
        if (Trace.isTracing(77))
            Trace.println(77, "Normal completion of processBundle.");
        return;
    }
    
    public void createTempFile(RecoveryProfileChangeEvent event) {
        try {
            String wwnOfArray = event.getWWNOfArray();
            m_TempFileName  = BASEDIR + SEP + wwnOfArray + DOT + TEMP;
                m_TempFile  = new File(m_TempFileName);
            m_TempFile.createNewFile();
        } catch (Exception e) {
            Trace.println(114, Level.WARNING, "The Event for DBM recovery might not occur as there was error creation config change file");
        }
    }

    public void addRecoveryProfileChangeBundleListener(RecoveryProfileBundleChangeListener listener){
        m_RecoveryProfileBundleListenerSet.add(listener);
    }
    
    public void removeRecoveryProfileChangeBundleListener(RecoveryProfileBundleChangeListener listener){
        m_RecoveryProfileBundleListenerSet.remove(listener);
    }
    
    public void postChangeRecoveryBundleProfileEvent(RecoveryProfileChangeEvent event){
        RecoveryProfileBundleChangeListener[] listeners;
        synchronized (m_RecoveryProfileBundleListenerSet) {
            if(m_RecoveryProfileBundleListenerSet.isEmpty()){
                return;
            }
            listeners = new RecoveryProfileBundleChangeListener[m_RecoveryProfileBundleListenerSet.size()];
            m_RecoveryProfileBundleListenerSet.toArray(listeners);
        }
        for(RecoveryProfileBundleChangeListener listener : listeners){
            listener.notify(event);
        }
    }
    
    public void deleteTempFile(String wwnOftheArray, File fileDirectory) {
        File[] allFiles = null;
        String fileName = null;

        allFiles = fileDirectory.listFiles();

        for (int i = 0; i < allFiles.length; i++) {
            fileName = allFiles[i].getName();
            if (fileName.contains(wwnOftheArray) && fileName.endsWith(TEMP)) {
                try {
                    allFiles[i].delete();
                } catch (Exception exception) {
                    Trace.println(114, Level.SEVERE,
                                  "Error deleting tmpRecovery Profile Bundle Change file " + exception.getMessage());
                }
            }
        }
    }

    private boolean findTempFile(String wwnOfArray, File fileDirectoryName) {
        File fileDirectory = fileDirectoryName;
        File[] allFiles = null;
        String fileName = null;

        allFiles = fileDirectory.listFiles();

        for (int i = 0; i < allFiles.length; i++) {
            fileName = allFiles[i].getName();
            if (fileName.contains(wwnOfArray) && fileName.endsWith(TEMP))
                return true;
        }

        return false;
    }

    private void backup(RecoveryProfileTimeStampRecord timeStampRecordNow) {
        String timeBeginString = null;
        RecoveryProfileTimeStampRecord timeStampRecordBegin = null;

        // read the start time for this file
        try {
            timeBeginString = m_CSVFile.read(2);
            timeStampRecordBegin = new RecoveryProfileTimeStampRecord(timeBeginString);
        } catch (RecoveryProfileException e) {
            if (Trace.isTracing(79)) {
                Trace.println(79, "Exception in backup. " + e.getMessage());
            }
            return;
        }

        // if time since beginning of file is > TIME_BETWEEN_BACKUPS, save a backup
        if (timeStampRecordNow.getTime() - timeStampRecordBegin.getTime() > TIME_BETWEEN_BACKUPS) {
            try {
                // Rename existing csv file, delete the reference file
                m_CSVFile.renameToBackup();
                m_ReferenceFile.delete();
            } catch (RecoveryProfileException e) {
                if (Trace.isTracing(79))
                    Trace.println(79, "Exception in backup. " + e.getMessage());
            }
        }

        return;
    }


    /**
     * Cache of the latest record built for each array, keyed by WWN.
     */
    class BundleCacheMgr
    {
        private Hashtable m_ReferenceTable;

        public BundleCacheMgr(){
            m_ReferenceTable = new Hashtable();
        }

        public void put(RecoveryProfileRecord bundleRecord){
            try{
                m_ReferenceTable.put(bundleRecord.getWwn(), bundleRecord);
            }catch(Exception e){
                Trace.println(79, "Error. Unable to put bundleRecord in cache.");
                Trace.printStackTrace(79, e);
            }
        }

        public RecoveryProfileRecord get(String key){
            // returns null if the key is not cached
            RecoveryProfileRecord cacheBundleRec=null;

            cacheBundleRec = (RecoveryProfileRecord) m_ReferenceTable.get(key);
            if (cacheBundleRec == null){
                if (Trace.isTracing(77))
                    Trace.println(77, "cache bundleRecord not found for key=" + key);
            }
            return cacheBundleRec;
        }
    }

    class BundleThread extends Thread{

        private boolean m_BundlePending = false;

        /** processes the current bundle once, then calls performOp() for
         *  each arriving event until manager shutdown occurs
         */
        @Override
        public void run(){

            // get bundle
        	RecoveryProfileMgr.this.processBundle();

            // loop until shutdown
            while(m_RecoveryProfileRunning) {
                try {
                    performOp();
                } catch (Exception e) {
                    if (Trace.isTracing(79)) {
                        Trace.println(77, Level.SEVERE, "Exception in BundleThread.run...");
                        Trace.printStackTrace(77, Level.SEVERE, e);
                    }
                }
            }

            Trace.println(77, Level.SEVERE, "BundleThread exit");
            return;
        }

        /** Wakes the thread waiting in performOp
         */
        synchronized void bundleArrivalEvent(){
            m_BundlePending = true;
            notify();
        }

        /** Waits for a bundle arrival event, then processes the bundle.
         */
        void performOp(){

            if (Trace.isTracing(77))
                Trace.println(77, "performOp: waiting for new bundle...");
            synchronized (this) {
                try {
                    while (!m_BundlePending)
                        wait();
                } catch(InterruptedException e) {
                    Trace.println(77, Level.SEVERE, "performOp: No async event occured");
                    Trace.printStackTrace(77, Level.SEVERE, e);
                }
                m_BundlePending = false;
            }
            // done waiting, do op
            RecoveryProfileMgr.this.processBundle();
        }

    } // end BundleThread

    /**
     * Attempt to apply the lock. If a lock is old assume it has been orphaned
     * and attempt cleanup.
     */
    synchronized void lock() throws RecoveryProfileException {
        int totalTimeWaiting = 0;
        int retryCount       = 0;
        boolean createFileError = false;

        for (totalTimeWaiting = 0; retryCount < LOCK_RETRIES; totalTimeWaiting = 0, retryCount++) {
            // While we have not waited too long, try to acquire the lock.
            while(totalTimeWaiting < LOCK_DELAY) {
                try {
                    if (m_LockFile.createNewFile() == true)
                       return; // Success!
                } catch (Exception e) {
                    if (Trace.isTracing(79)) {
                        Trace.println(79, "Exception in obtaining lock: " + e.toString());
                    }
                    if(!isValidDirectory() || createFileError){
                        throw new RecoveryProfileException("Error getting lock:" + m_LockFileName);
                    }
                    createFileError = true;
                    continue;
                }

                // Get the current system time and the last modified time of the lock.
                long sysTimeMillis  = System.currentTimeMillis();
                long lockTimeMillis = 0;
                try {
                    lockTimeMillis  = m_LockFile.lastModified();
                } catch (SecurityException e) {
                  if (Trace.isTracing(79)) {
                      Trace.println(79, "Could not get lock time: " + m_LockFileName);
                  }
                  throw new RecoveryProfileException("Error getting lock:" + m_LockFileName);
                }
                long lockDuration     = 0;
                    lockDuration      = sysTimeMillis - lockTimeMillis;
                if (lockDuration >= LOCK_DELAY * MILLIPERSEC) {
                    // The file lock is too old, just delete it.
                    break;
                } else {
                    try {
                        // Wait for a while, then see if the lock is free.
                        m_BundleThread.sleep(LOCK_CHECK * MILLIPERSEC);
                        totalTimeWaiting += LOCK_CHECK;
                    } catch (InterruptedException e) {
                    }
                }
            }

            // Break the lock.
            if (Trace.isTracing(77))
                Trace.println(77, "Breaking lock: " + m_LockFileName);
            unlock(); // let unlock() handle errors
        }
    }
    /* make sure the recovery directory exists, creating it if needed */
    private boolean isValidDirectory() throws RecoveryProfileException
    {
        if(!m_Directory.isDirectory()){
        	try{
        		if (Trace.isTracing(77))
            			Trace.println(77,"Creating recovery directory: " + m_Directory);
        		// If m_Directory is a file, rename so a dir can be used
        		if ( m_Directory.isFile() ) {
        			File backupFile = new File(m_Directory.getName() + DOT + BAK);
        			backupFile.delete();
        			m_Directory.renameTo(backupFile);
        		}
        		return m_Directory.mkdirs();
        	}catch (Exception e){
        		throw new RecoveryProfileException("Error creating recovery directory:" + m_Directory + EOL + e.getMessage());
        	}
        }
        return true;
     }

    /**
     * Attempt to remove the lock.
     */
    synchronized void unlock() throws RecoveryProfileException {
        try{
            if(!m_LockFile.exists()){
                return;
            }
        }catch (Exception e){
            if (Trace.isTracing(79))
                Trace.println(79, "Exception in unlocking: " + e.toString());
            throw new RecoveryProfileException("Error unlocking: " + m_LockFileName);
        }
        try{
            m_LockFile.delete();
        }catch (Exception e){
            if (Trace.isTracing(79))
                Trace.println(79, "Exception in unlocking: " + e.toString());
            throw new RecoveryProfileException("Error unlocking: " + m_LockFileName);
        }
    }

    public RecoveryProfileCsv getRecoveryProfileCsv() {
        return m_CSVFile;
    }
}
