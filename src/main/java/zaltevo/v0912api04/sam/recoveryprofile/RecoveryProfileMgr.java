package zaltevo.v0912api04.sam.recoveryprofile;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.AsyncEventNotifier;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.symbol.ObjectBundle;

import java.io.File;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;

/**
 *  The Recovery Profile Manager is responsible for maintaining configuration information about
 *  registered arrays.
 */

public class RecoveryProfileMgr implements  Observer {
    public static final int        VERSION_NUMBER  = 1;
    static final String BASEDIR = System.getProperty("zaltevo.datadir");
    static final String DIRNAME 	= "recovery";
    static final String SEP		= System.getProperty("file.separator");
    static final String EOL		= System.getProperty("line.separator");
    static final String DOT		= ".";
    static final String BAK		= "bak";
    private static final String THREAD_NAME = "RecoveryProfile";
    private static final String LOCK = "lock";

    private static final int MILLIPERSEC = 1000;
    private static final int LOCK_DELAY = 60;
    private static final int LOCK_CHECK = 3;
    private static final int LOCK_RETRIES = 5;
    private static final long MSECS_PER_DAY = 24L *60*60*1000;
    private static final long DAYS_BETWEEN_BACKUPS = 14L;
    private static final long TIME_BETWEEN_BACKUPS = DAYS_BETWEEN_BACKUPS * MSECS_PER_DAY;

    private ObjectBundle		  m_Bundle;
    private BundleThread          m_BundleThread;
    private BundleCacheMgr		  m_BundleCache;
    private StorageArrayFacade    m_Facade;
    private String             	  m_LockFileName;
    private File			   	  m_LockFile;

    private File            	  m_Directory = new File( BASEDIR + SEP + DIRNAME);
    private boolean				  m_RecoveryProfileRunning = true;
    private RecoveryProfileGen	  m_ReferenceFile = null;
    private RecoveryProfileCsv	  m_CSVFile = null;

    /**
     * Construct the recovery profile manager.
     *
     * @param   Facade  -   storage array facade that owns this object.
     * @param   Notifier   -   the async notifier object so that we can register as an update observer.
     */
    public RecoveryProfileMgr (StorageArrayFacade Facade, AsyncEventNotifier Notifier) {
        m_Facade = Facade;
        Notifier.addObserver( this );
        m_BundleCache = new BundleCacheMgr();
        m_BundleThread = new BundleThread(this);
        m_BundleThread.setName( THREAD_NAME + "-" + m_BundleThread.getName().substring(7));
        m_BundleThread.start();
    }

    /**
     *  Called by the async notifier we registered with as an observer.  Since all processing of the
     *  bundle is time consuming, we don't do much here; we only wake up the bundle thread, which
     *  fetches the current bundle from the facade.
     *
     *  @param  obs - unused
     *  @param  arg1 - unused
     */
    public void update (Observable obs, Object arg1) {
        if (Trace.isTracing(77)) {
            Trace.println(77, "Update event received. updating RecoveryProfileMgr.");
        }

        m_BundleThread.bundleArrivalEvent();
    }

    public void shutdown () {
        if (Trace.isTracing(77)) {
            Trace.println(77, "Shutting down RecoveryProfileMgr...");
        }
        m_RecoveryProfileRunning = false;
        m_BundleThread.bundleArrivalEvent();
    }

    /**
     *  This class processes asynchronous Bundles.
     */
    static class BundleThread extends Thread {
        private final RecoveryProfileMgr  owner;
        private boolean pending = false;
        
        BundleThread(RecoveryProfileMgr Owner) {
            owner = Owner;
        }
        
        public void run() {
            owner.processBundle();	//process initial bundle.
            while( owner.m_RecoveryProfileRunning )	{
                try {
                    performOp();
                }
                catch (Exception ignored)	{
                    if (Trace.isTracing(79))	{
                        Trace.println (79, "Exception in BundleThread.run..." +
                                ignored.toString() );
                    }
                }
            }
            Trace.println( 77, "BundleThread exit" );
        }
        
        synchronized void bundleArrivalEvent() {
            pending = true;
            notify();
        }
        
        synchronized void performOp () {
            try {
                if (Trace.isTracing(77))
                    Trace.println(77, "performOp: waiting for new bundle...");
                while (!pending)
                    wait();
                pending = false;
                owner.processBundle();
            } catch (InterruptedException ignored) {
                Trace.println(79, "InterruptedException in performOp...");
            }
        }
    }
    
    /**
     *  Takes the current bundle from the facade as an update from the array and compares its
     *  config generation with the one stored in the reference file, to determine if there have
     *  been changes to the configuration that require us to update the recovery records for this array.
     */
    void processBundle () {
        RecoveryProfileRecord   	bundleRecord  = null;
        RecoveryProfileRecord  		previousBundleRecord = null;
        String                   	profileWwn = null;
        long                        profileGenNumber = 0;

        if (Trace.isTracing(77))
            Trace.println(77, "Entering processBundle.");
        
        m_Bundle = m_Facade.getBundle();
        
        try {
        	bundleRecord = new RecoveryProfileRecord( m_Bundle, m_Facade.getStorageArrayInfo() );
        	profileWwn = bundleRecord.getWwn();
        	profileGenNumber = bundleRecord.getGenNumber();
        	if(m_LockFile == null )	{
        		m_LockFileName = BASEDIR + SEP + DIRNAME + SEP + profileWwn + DOT + LOCK;
        		m_LockFile = new File (m_LockFileName);
        	}
        	if (m_ReferenceFile == null)	{
        		m_ReferenceFile = new RecoveryProfileGen( profileWwn );
        		m_CSVFile = new RecoveryProfileCsv( profileWwn );
        	}
        	lock();
        }
        catch(RecoveryProfileException excpt) {
        	if (Trace.isTracing(79)) {
        		Trace.println(79, 
        				"Error: Unable to create valid RecoveryProfileRecord " + excpt.getMessage() );
        	}
        	Trace.printStackTrace(79, excpt);
        	try {
        		unlock();
        	} catch(RecoveryProfileException exception) {
        		exception.printStackTrace();
        	}
        	//we can't do any work until this problem has been corrected, 
        	//so we will just bail and leave the error msg in the trace.
        	return;
        }

        // Retrieve the reference file from the 'recovery' directory.
        try {
        	previousBundleRecord = m_ReferenceFile.read();
        }catch (RecoveryProfileException excpt) {
        	// The reference file is missing or damaged: write a new one from the current bundle
        	// and log a timestamp followed by the full profile to the CSV file.
        	m_BundleCache.put( bundleRecord );
        	RecoveryProfileTimeStampRecord timeStamp = new RecoveryProfileTimeStampRecord( RecoveryProfileMgr.VERSION_NUMBER );
        	String b = EOL + timeStamp.buildCSVString() + bundleRecord.buildCSVString();
        	try{
        		if (Trace.isTracing(79)) {
        			Trace.println(79, "Replaced missing or damaged reference file for " + profileWwn);
        		}
        		m_ReferenceFile.write(bundleRecord);
        		m_CSVFile.write(b);
        		backup(timeStamp);
        		unlock();
        	}catch (RecoveryProfileException exception) {
        		if (Trace.isTracing(79)) {
        			Trace.println(79, exception.getMessage());
        		}
        	}
        	return;//next async will find a good reference file.
        }
        // read successful from previous bundle record file for wwn
        long previousGenNumber = previousBundleRecord.getGenNumber();
        if( profileGenNumber > previousGenNumber ) {
        	// The generation number has increased: determine the configuration delta
        	// and append it to the CSV file.
        	try{
        		m_ReferenceFile.write(bundleRecord); // unconditionally update the reference file
        	}catch(RecoveryProfileException exception)	{
        		if (Trace.isTracing(79)) {
        			Trace.println( 79, 
        					"Unable to write reference file for " + profileWwn);
        		}
        	};
        	// cache to approx compare next time
        	m_BundleCache.put( bundleRecord );
        	String csvDiffs = null;
        	RecoveryProfileTimeStampRecord timeStamp = null;

        	if ( previousBundleRecord.getGenNumber() != previousGenNumber ) {
        		// the whole profile is written
        		csvDiffs = bundleRecord.buildCSVString();
        	} else { // only the differences to the previous profile are written
        		csvDiffs = previousBundleRecord.buildCSVString(bundleRecord);
        	}
        	if (csvDiffs.length() == 0) {
        		//No configuration differences...
        		//	Should not get to this point, so log this anomaly.
        		if (Trace.isTracing(77)) {
        			Trace.println(77, "Controller generation numbers different but no configuration differences.");
        		}
        	} else  { // write delta or additions to csv as possibly useful recovery content
        		timeStamp = new RecoveryProfileTimeStampRecord( RecoveryProfileMgr.VERSION_NUMBER );
        		// leave an empty line before each new timestamp block in the csv file
        		String b = EOL + timeStamp.buildCSVString() + csvDiffs;	                  	
        		try{
        			m_CSVFile.write( b );
        			backup( timeStamp);	//backup if it's time to
        		} 
        		catch(RecoveryProfileException exception) 	{
        			if (Trace.isTracing(79)) {
        				Trace.println( 79, "Error writing to csv file or checking for backup." + exception.getMessage());
        			}
        		}
        	}
        } else {	// Cache is still valid. Update cache (using new async bundle) for next time.
        	m_BundleCache.put( bundleRecord );
        }
        try {
        	unlock();
        }catch (RecoveryProfileException e)	{
        	Trace.println( 79, "Exception in unlocking at end of processBundle.");
        }
        m_Bundle = null;
        if (Trace.isTracing(77))	{
            Trace.println(77, "Normal completion of processBundle.");
        }
    }
    
    private void backup(RecoveryProfileTimeStampRecord newTimeStamp) {
    	String 						firstRecord = null;
    	RecoveryProfileTimeStampRecord 	oldTimeStamp = null;
    	try{
    		firstRecord = m_CSVFile.read(2);
    		oldTimeStamp = new RecoveryProfileTimeStampRecord(firstRecord);
    	} catch (RecoveryProfileException excpt) {
    		if (Trace.isTracing(79)) {
    			Trace.println(79, "Exception in backup. " + excpt.getMessage());
    		}
    		return;
    	}
    	
    	long timeBetweenBackups = newTimeStamp.getTime() - oldTimeStamp.getTime();
    	if( timeBetweenBackups > TIME_BETWEEN_BACKUPS)	{
    		try	{
    			/*
    			 *  the csv file is renamed to its backup name,
    			 *  the reference file is deleted.
    			 **/
    			m_CSVFile.renameToBackup();
    			m_ReferenceFile.delete();
    		} catch (RecoveryProfileException excpt) {
    			if (Trace.isTracing(79)) {
    				Trace.println(79, "Exception in backup. " + excpt.getMessage());
    			}
    		}
    	}
    }
    
    synchronized void  lock()  throws RecoveryProfileException   {
        long			lasttime = 0;
        boolean		directoryCreated	= false;
        int tries = 0;

        for(int i = 0; i < LOCK_RETRIES; i++) {
            tries = 0;
            while ( tries < LOCK_DELAY) {
                try {
                    if(m_LockFile.createNewFile()) {
                        return;
                    }
                }
                catch(Exception exception) {
                    if (Trace.isTracing(79)) {
                        Trace.println( 79, "Exception in obtaining lock: " + exception.toString());
                    }
                    //Creating the lock file may have failed due to a missing directory, create it now
                    if( ( isValidDirectory() == false ) || (directoryCreated == true) ) {
                        throw new RecoveryProfileException( "Error getting lock:" +
                                m_LockFileName);
                    }
                    directoryCreated = true;
                    continue;
                }
                long t = System.currentTimeMillis();
                try {
                    lasttime = m_LockFile.lastModified();
                }
                catch(SecurityException exception) {
                    if (Trace.isTracing(79)) {
                        Trace.println( 79, "Could not get lock time: " + m_LockFileName);
                    }
                    throw new RecoveryProfileException( "Error getting lock:" + m_LockFileName);
                }
                if (t - lasttime >= LOCK_DELAY * MILLIPERSEC)  {
                    break;	/* Preempt the lock */
                	}
                try	{
                	Thread.sleep(LOCK_CHECK * MILLIPERSEC);
                	tries += LOCK_CHECK;
                }
                catch(InterruptedException ignored) {}
            }

            // After LOCK_DELAY secs, we unlock and try again...
            if (Trace.isTracing(77)) {
                Trace.println(77, "Breaking lock: " + m_LockFileName);
            }
            unlock();
        }
    }
/**
 * 
 * @return true if the directory to hold the lock file exists or is created
 * @throws RecoveryProfileException  if the directory cannot be created where expected.
 */
    private boolean isValidDirectory()  throws RecoveryProfileException {
    	if ( m_Directory.isDirectory() == false ) {
    		try {
    			if ( Trace.isTracing(77) )  {
    				Trace.println(77, "Creating recovery directory: " + m_Directory);
    			}
    			//A plain file may be in the way of the directory,
    			//so rename it away before creating the directory.
    			if ( m_Directory.isFile() ) {
    				File bad = new File( m_Directory.getName() + DOT + BAK );
    				bad.delete();
    				m_Directory.renameTo(bad);
    			}
    			return m_Directory.mkdirs();
    		} catch(Exception exception) {
				throw new RecoveryProfileException("Error creating recovery directory:" + m_Directory + 
						EOL + exception.getMessage());
    		}
    	}
    	return true;
    }
    synchronized void unlock() throws RecoveryProfileException  {
        try {
            if (!m_LockFile.exists())
                return;
        } catch(Exception exception) {
            if (Trace.isTracing(79)) {
                Trace.println(79, "Exception in unlocking: " + exception.toString());
            }
            throw new RecoveryProfileException("Error unlocking: " + m_LockFileName);
        }

        try {
            m_LockFile.delete();
        }
        catch(Exception exception) {
            if(Trace.isTracing(79)) {
                Trace.println( 79, "Exception in unlocking: " + exception.toString());
            }
            throw new RecoveryProfileException("Error unlocking: " + m_LockFileName);
        }

    }

    /**
     *  Returns the csv file handler of this array.
     *
     * @return  RecoveryProfileCsv   -   the object that represents the recovery profile for this array.
     */

    public RecoveryProfileCsv getRecoveryProfileCsv () {
        return m_CSVFile;
    }


    class BundleCacheMgr {

        private Hashtable    m_ReferenceTable;

        public BundleCacheMgr() {
            m_ReferenceTable = new Hashtable();
        }

        public void put( RecoveryProfileRecord bundleToCache ) {
            try {
                m_ReferenceTable.put( bundleToCache.getWwn(), bundleToCache );
            }
            catch( Exception exp ) {
                Trace.println(79, "Error. Unable to put bundleRecord in cache." );
                Trace.printStackTrace(79, exp);
            }
        }

        public RecoveryProfileRecord get( String bundleKey ) {
            RecoveryProfileRecord bundleRec = null;
            bundleRec = (RecoveryProfileRecord)m_ReferenceTable.get(bundleKey);
            if( bundleRec == null ) {
                if(Trace.isTracing( 77 )) {
                    Trace.println(77, "cache bundleRecord not found for key="+ bundleKey );
                }
            }
            return( bundleRec );
        }
    };
}
