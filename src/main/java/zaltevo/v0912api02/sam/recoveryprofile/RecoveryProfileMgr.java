package zaltevo.v0912api02.sam.recoveryprofile;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.AsyncEventNotifier;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.symbol.ObjectBundle;

import java.io.File;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;

/**
 Perform recovery profile functions.

*/
public class RecoveryProfileMgr implements Observer {
	public static final int VERSION_NUMBER = 1;

	//  These static members need to be initialized here
	//  before they are referenced below.
	
	//  base drirectory for recovery profile
	static final String BASEDIR = System.getProperty("zaltevo.datadir");
	//  recovery profile directory name
	static final String DIRNAME = "recovery";
	
	//  system directory seperator
	static final String SEP = System.getProperty("file.separator");
	//  s/w line sep
	static final String EOL = System.getProperty("line.separator");
	// dot
	static final String DOT = ".";
	static final String BAK = "bak";
	
	// name of our background bundle handling thread
	private static final String THREAD_NAME = "RecoveryProfile";

	// suffix for lockfile
	private static final String LOCK = "lock";

	// time/count constants
	private static final int MILLIPERSEC = 1000;
	private static final int LOCK_DELAY = 60; // 60 seconds
	private static final int LOCK_CHECK = 3;
	private static final int LOCK_RETRIES = 5;

	// # of milliseconds in a day
	private static final long MSECS_PER_DAY =
		(24 /*hrs*/ * 60 /*mins*/ * 60 /*secs*/ * MILLIPERSEC);

	//  Length of time between backups
	private static final long DAYS_BETWEEN_BACKUPS = 14; // days
	private static final long TIME_BETWEEN_BACKUPS = 
	  (DAYS_BETWEEN_BACKUPS * MSECS_PER_DAY); 

	//  bundle back from SAM
	private ObjectBundle m_Bundle;
	
	//  thread to handle bundles
	private BundleThread m_BundleThread;
	
	//  cache of the latest record for each WWN
	private BundleCacheMgr m_BundleCache;

	//  facade used to get the bundle and the storage array info
	private StorageArrayFacade m_Facade;
	
	//  name of lockfile and the file itself.
	private String m_LockFileName;
	private File m_LockFile;
	
	// directory name
	private File m_Directory = new File(BASEDIR + SEP + DIRNAME);

	//	flag that indicates whether we should continue running or not
	private boolean m_RecoveryProfileRunning = true;
	
	//  reference file manager
	private RecoveryProfileGen m_ReferenceFile = null;
	
	//	CSV file manager
	private RecoveryProfileCsv m_CSVFile = null;
	
	/**
	 * Create a manager that processes bundle notifications
	 * on a background thread.
	 *
	 * @param facade the facade used to get the bundle
	 * and the storage array info.
	 *
	 * @param notifier the Observable to wait for
	 * notifications
	 */
	public RecoveryProfileMgr(
	StorageArrayFacade facade, AsyncEventNotifier notifier) {

		m_Facade = facade;
		
		// register as an observer 
		notifier.addObserver(this);

		// create a cache
		m_BundleCache = new BundleCacheMgr();


		// create a bundle thread
		m_BundleThread = new BundleThread(this);

		/* 
		 Make the RecoveryProfile bundle thread name unique, so it will be
		 easier to identify in log files. The default name is "Thread-N",
		 so the number after the 7-character prefix is kept.
		 */
		m_BundleThread.setName(
			THREAD_NAME
				+ "-"
				+ m_BundleThread.getName().substring(7));

		/* 
		 startup the thread...it will process a bundle right away, in
		 case the base service had not already been initialized, when
		 this service initializes.
		 */
		m_BundleThread.start();

	}
	/**
	 * Implements Observer.update()
    	 *
    	 * @param obs the object associated with this
    	 * notification.  Ignored.
    	 *
    	 * @param arg the object passed in the notify()
    	 * call.  Ignored.
    	 */
	public void update(Observable obs, Object arg) {
	
		if (Trace.isTracing(77)) {
		
			Trace.println(77, "Update event received. " + "updating RecoveryProfileMgr.");
		}

		m_BundleThread.bundleArrivalEvent();
	}
	/**
	 * alt system-supported mechanism for shutting down
	 */
	public void shutdown() {
		
		if (Trace.isTracing(77)) {
			
				Trace.println(77, "Shutting down RecoveryProfileMgr...");
	
		}

		m_RecoveryProfileRunning = false;
		m_BundleThread.bundleArrivalEvent();
	}
	/**
	 * Called by the background BundleThread to process
	 * the latest bundle.
	 */
	/* default */
	void processBundle() {
		RecoveryProfileRecord bundleRecord = null;
		String wwn = null;
		long bundleGeneration = 0;
	
		if (Trace.isTracing(77)) {
	
			Trace.println(77,"Entering processBundle.");
		}
	
		//  Have the bundle transferred from SAM to our local variable
		m_Bundle = m_Facade.getBundle();
		
		//  create a record from the bundle.
		try {
			
			bundleRecord = new RecoveryProfileRecord(m_Bundle, m_Facade.getStorageArrayInfo());
	
			wwn = bundleRecord.getWwn();
			bundleGeneration = bundleRecord.getGenNumber();
	
			//  Perform a lock on this controller pair (wwn). 
			if (m_LockFile == null) {
				m_LockFileName = BASEDIR + SEP + DIRNAME + SEP + wwn + DOT + LOCK;
				m_LockFile = new File(m_LockFileName);
			}
			if (m_ReferenceFile == null) {
				m_ReferenceFile = new RecoveryProfileGen(wwn);
				m_CSVFile = new RecoveryProfileCsv(wwn);
			}
			lock();

		} catch (RecoveryProfileException e) {

			//  We don't have to do anything, just unlock our system and return.
			if (Trace.isTracing(79)) {
	
				Trace.println(79,"Error: Unable to create valid RecoveryProfileRecord "+e.getMessage());
			}		
			Trace.printStackTrace(79,e);

			try {
			
				unlock();
				
			} catch (RecoveryProfileException re) {
				re.printStackTrace();
			}

			return;
		}
			
		//  Retrieve the reference record from the reference file
		RecoveryProfileRecord referenceBundleRecord = null;
		try {
		
			referenceBundleRecord = m_ReferenceFile.read();

		} catch (RecoveryProfileException e) {
		
			//  Probably the first time through, we'll force the writing of an unknown file.
			//  As a safety check, replace the file.
			m_BundleCache.put(bundleRecord);
			RecoveryProfileTimeStampRecord timeStamp = new RecoveryProfileTimeStampRecord(RecoveryProfileMgr.VERSION_NUMBER);
			String izeString = EOL + timeStamp.buildCSVString() + bundleRecord.buildCSVString();
			try {
				if (Trace.isTracing(79)) {
		
					Trace.println(79,"Replaced missing or damaged reference file for "+wwn);
				}		
				m_ReferenceFile.write(bundleRecord);
				m_CSVFile.write(izeString);
				backup(timeStamp);
				unlock();
			} catch (RecoveryProfileException rpe) {
			
				if (Trace.isTracing(79)) {
		
					Trace.println(79,rpe.getMessage());
				}		
				
			}
			return;
		}
		
		//  Get the generation for each record (reference vs. current)
		long referenceGeneration = referenceBundleRecord.getGenNumber();
		
		//  If the new generation is greater than the old one - start the comparisons
		if (bundleGeneration > referenceGeneration) {

			//  We know our current generation is greater than our reference
			//  so now we should replace the reference with the current 
			try {
		
				m_ReferenceFile.write(bundleRecord);
			
			} catch (RecoveryProfileException e) {
			
				if (Trace.isTracing(79)) {
					
					Trace.println(79,"Unable to write reference file for "+wwn);
					
				}
			}

			//  Store this record in the bundle cache
			m_BundleCache.put(bundleRecord);
			
			
			String izeString = "";
	
			//  If the new generation is *different* than our 
			//  reference generation, let's process the record
			//  from the beginning.
			if (referenceBundleRecord.getGenNumber() != referenceGeneration) {
	
				izeString = bundleRecord.buildCSVString();
				
			
			} else {
	
				//  Build the differences between the reference
				//  record and the current record.
				izeString = 
					referenceBundleRecord.buildCSVString(bundleRecord);
				
			}

			if (izeString.length() == 0 ) {
			
				//  Generation numbers differ but there are no configuration
				//  differences (do nothing...not actually an error)
					if (Trace.isTracing(77)) {
				
						Trace.println(77,"Controller generation numbers different but no configuration differences.");
		
					}
				
			} else {
			
				//  Create a timestamp record for our delta's
				RecoveryProfileTimeStampRecord timeStamp = null;
				timeStamp = new RecoveryProfileTimeStampRecord(RecoveryProfileMgr.VERSION_NUMBER);
	
				//  Now let's build our string
				izeString = EOL  + timeStamp.buildCSVString() + izeString;
		
		
				//  Write the file
				try {
			
					m_CSVFile.write(izeString);
					
					backup(timeStamp);	
					
				} catch (RecoveryProfileException e) {
						
					if (Trace.isTracing(79)) {
						
						Trace.println(79,"Error writing to csv file or checking for backup." + e.getMessage());
						
					}
				}

			}
		} else if (bundleGeneration < referenceGeneration){

			//  Should not be possible, but we can put it in our bundle cache
			//  just in case.
			m_BundleCache.put(bundleRecord);
			
		
			
		} else { //  bundle generation is same as reference, put this record in cache
			m_BundleCache.put(bundleRecord);
		}

		
		//  Unlock the system
		try {
			
			unlock();
	
		} catch (RecoveryProfileException e) {
		
			Trace.println(79,"Exception in unlocking at end of processBundle.");
		}
		
		//  this bundle has been processed
		m_Bundle = null;
		
		if (Trace.isTracing(77)) {
			
			Trace.println(77,"Normal completion of processBundle.");
		}
	}
	//  This method backs up the delta file IF the time-stamped entry read
	//  from the CSV file is older than our backup time.  Our backup time
	//	(or range) is based on the RecoveryProfileMgr.DAYS_BETWEEN_BACKUPS constant 
	private void backup(RecoveryProfileTimeStampRecord current) {
	
		RecoveryProfileTimeStampRecord previous = null;

		try {
				
			String artifact = m_CSVFile.read(2);
			previous = new RecoveryProfileTimeStampRecord(artifact);
	
		} catch (RecoveryProfileException e) {
	
			if (Trace.isTracing(79)) {
					
				Trace.println(79,"Exception in backup. " + e.getMessage());
					
			}
			//  Return w/o a backup 
			return;
			
		}
	
		long diff = current.getTime() - previous.getTime();
	
		if (diff > TIME_BETWEEN_BACKUPS) {
	
			try {
				
				m_CSVFile.renameToBackup();
	            // Wipe out the reference file upon successful backup.
	            m_ReferenceFile.delete();
					
			} catch (RecoveryProfileException e) {
					
				if (Trace.isTracing(79)) {
						
					Trace.println(79,"Exception in backup. " + e.getMessage());
						
				}
				
			}
		} 
	}

	/**
	 * lock a particular controller based on the WWN
	 */
	/* default */
	synchronized void lock() throws RecoveryProfileException
	{
		boolean directoryRetried = false;
	
		for (int k=0; k < LOCK_RETRIES; k++) {
			
			// cycle through several "lock delay" periods
			for (int i=0; i < LOCK_DELAY; ) {
						
				// try to create the lock
				try {
					
					if (m_LockFile.createNewFile()) {
							
						// created lock, we are done
						return;
					}
						
				} catch (Exception e) {
		
					if (Trace.isTracing(79)) {
						Trace.println(79, "Exception in obtaining lock: " + e.toString());
					}
		
					//  Directory needs to be created before we can get a handle to the lock_file
					if (isValidDirectory()) {
					
						if (!directoryRetried) {
							directoryRetried = true;
							continue;
						}
					}
					throw new RecoveryProfileException("Error getting lock:" + m_LockFileName);
				}
		
				// check if the existing lock is stale
				long lockAge = 0;
				long now = System.currentTimeMillis();
				try {
		
					lockAge = m_LockFile.lastModified();
		
				} catch (SecurityException e) {
		
					if (Trace.isTracing(79)) {
						Trace.println(79, "Could not get lock time: " +m_LockFileName);
					}
		
					throw new RecoveryProfileException("Error getting lock:" + m_LockFileName);
				}
	
	
				if (((now - lockAge))
						>= (MILLIPERSEC * LOCK_DELAY)) {
	
					// time to bust the lock
		
					break;
				}
	
				// wait and try again
				try {
					Thread.sleep(
						LOCK_CHECK
							* MILLIPERSEC);
					i = i + LOCK_CHECK;
				} catch (InterruptedException e) {}
			}
		
			// if we get here, it's time to bust the lock
	
			if (Trace.isTracing(77)) {
						
				Trace.println(77, "Breaking lock: " +m_LockFileName);
			}
	
			unlock();
		}
	}
	/*
	 * isValidDirectory method creates recovery subdirectory if missing.
	 */
	private boolean isValidDirectory() throws RecoveryProfileException {
		
		//  check to see if the directory even exists
		if (!m_Directory.isDirectory()) {
	
			try {
				if (Trace.isTracing(77)){
					Trace.println(77, "Creating recovery directory: " +m_Directory);
				}
				
				//  Should not be possible for the recovery directory to already be there as a file
				if (m_Directory.isFile()) {
					File bak = new File(m_Directory.getName() + DOT + BAK);
					bak.delete();
					m_Directory.renameTo(bak);	
				}
				return m_Directory.mkdirs();
				
			} catch (Exception e) {	
				throw new RecoveryProfileException("Error creating recovery directory:" + m_Directory+EOL+e.getMessage());
			}
		} 
		//  Directory already exists, proceed.
		return true;
	}
	/*
	 * unlock method to release lock
	 */
	/* default */
	synchronized void unlock() throws RecoveryProfileException {
		try {
			//  File already unlocked if it doesn't exist
			if (!m_LockFile.exists()) {
				return;
			}
		} catch (Exception ex) {
				
			// unexpected exception
			if (Trace.isTracing(79)) {
				Trace.println(79, "Exception in unlocking: " + ex.toString());
			}
			throw new RecoveryProfileException("Error unlocking: " + m_LockFileName);
		}
				
		try {
			m_LockFile.delete();
	
		} catch (Exception ex) {
			
				// unexpected exception
			if (Trace.isTracing(79)) {
					Trace.println(79, "Exception in unlocking: " + ex.toString());
			}
			throw new RecoveryProfileException("Error unlocking: " + m_LockFileName);
		}
	}
	/**
	 * Return the CSV file manager.
	 */
	public RecoveryProfileCsv getRecoveryProfileCsv() {

		return m_CSVFile;
	}
	/**
	 * Background thread that processes bundles
	 * as they arrive.
	 *
	 */
	static class BundleThread extends Thread
	{
		private final RecoveryProfileMgr manager;

		// set when an event arrives, cleared when it is taken
		private boolean pending = false;

		/**
         * Create a new bundle thread
		 * 
		 *@param mgr 
		 */
		BundleThread(RecoveryProfileMgr mgr) {
			manager = mgr;
		}

		public void run() {

			manager.processBundle();

			while(manager.m_RecoveryProfileRunning) {
				// Wait for the next event.
				try {
				
					performOp();
					
				} catch (Exception e) {
			
					if (Trace.isTracing(79)) {
					
							Trace.println(79, "Exception in BundleThread.run..." + e.toString());
					}
				}
	    	}

			Trace.println(77, "BundleThread exit" + "");
		}

		/**
		 * to be called by the Observer when there is a
		 * new bundle.
		 */
		synchronized void bundleArrivalEvent() {

			pending = true;
			notify();
		}
		/**
		 * Wait for a bundle arrival event, then process the bundle.
		 */
		void performOp() {
		
			try
			{
				synchronized (this) {
					if (Trace.isTracing(77)) {
						Trace.println(77, "performOp: waiting for new bundle..." + "");
					}
					while (!pending) {
						wait();
					}
					pending = false;
				}

				manager.processBundle();
			}
			catch (InterruptedException e)
			{
				Trace.println(79, "InterruptedException in performOp..." + "");
			}
		}
	}
	/**
	 * Cache records in a hashtable, keyed by
	 * their WWN.
	 *
	 */
	/* default */
	class BundleCacheMgr
	{
		private Hashtable m_ReferenceTable = new Hashtable();
		/**
		 * Put something new into cache.
		 *
		 *@param bundleRecord record to put in cache
		 */
		public void put(
			RecoveryProfileRecord bundleRecord) {
			try {

					m_ReferenceTable.put(bundleRecord.getWwn(), bundleRecord);

			} catch (Exception e) {
				Trace.println(
					79,
					"Error. Unable to put bundleRecord in cache.");
				Trace.printStackTrace(79, e);
			}
		}
		/**
		 * Get a record.
		 *
		 *@param key 
		 *@return Returns the desired Record bundle
		 */
		public RecoveryProfileRecord get(
			String key) {
			RecoveryProfileRecord bundleRecord = null;
			bundleRecord =
				(RecoveryProfileRecord) m_ReferenceTable.get(key);

			if (bundleRecord == null) {
				if (Trace.isTracing(77)) {
					Trace.println(77, "cache bundleRecord not found for key=" + key);
				}
			}
			return bundleRecord;
		}
	}

  
	
}
