package zaltevo.v1084api04.sam.recoveryprofile;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.AsyncEventNotifier;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.symbol.ObjectBundle;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.logging.Level;

public class RecoveryProfileMgr implements Observer {

	public static final int VERSION_NUMBER = 2;

	static final String BASEDIR = System.getProperty("zaltevo.datadir");

	static final String DIRNAME = "recovery";

	static final String SEP = System.getProperty("file.separator");

	static final String EOL = System.getProperty("line.separator");

	static final String DOT = ".";

	static final String BAK = "bak";

	private static final String THREAD_NAME = "RecoveryProfile";

	private static final String LOCK = "lock";

	private static final String TEMP = "tmp";

	private static final int MILLIPERSEC = 1000;

	private static final int LOCK_DELAY = 60;

	private static final int LOCK_CHECK = 3;

	private static final int LOCK_RETRIES = 5;

	/**
	 * Milliseconds per day.
	 */
	private static final long MSECS_PER_DAY = 24L * 60 * 60 * 1000;

	/**
	 * Number of days between recovery profile backups.
	 */
	private static final long DAYS_BETWEEN_BACKUPS = 14;

	/**
	 * Time in milliseconds between recovery profile backups.
	 */
	private static final long TIME_BETWEEN_BACKUPS = MSECS_PER_DAY * DAYS_BETWEEN_BACKUPS;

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

	private RecoveryProfileCsv m_CSVFile = null;

	/** RecoveryProfileBundleChangeListener Set. */
	private Set<RecoveryProfileBundleChangeListener> m_RecoveryProfileBundleListenerSet;

	/**
	 * @param facade
	 */
	public RecoveryProfileMgr(StorageArrayFacade facade) {

		Trace.println(90, Level.INFO, "Inside the recovery profile manager constructor.");
		m_Facade = facade;
		m_Directory = new File(BASEDIR + SEP + DIRNAME);
		m_BundleCache = new BundleCacheMgr();
		m_RecoveryProfileBundleListenerSet = Collections.synchronizedSet(new HashSet<RecoveryProfileBundleChangeListener>());
	}

	/**
	 * @param facade
	 * @param notifier
	 */
	public RecoveryProfileMgr(StorageArrayFacade facade, AsyncEventNotifier notifier) {

		this(facade);
		notifier.addObserver(this);
		m_BundleThread = new BundleThread();
		m_BundleThread.setName(THREAD_NAME + "-" + m_BundleThread.getName().substring(7));
		m_BundleThread.start();
	}

	/**
	 * If registered, update is called everytime when new bundle is ready for download.
	 * @param observable			the event notifier
	 * @param arg					AsyncEvent
	 */
	@Override
	public void update(Observable observable, Object arg) {

		if (Trace.isTracing(77)) {
			Trace.println(77, "Update event received. updating RecoveryProfileMgr.");
		}
		m_BundleThread.bundleArrivalEvent();
	}

	/**
	 * Overloaded processBundle with default directory
	 */
	public void processBundle() {
		processBundle(m_Directory);
	}

	/**
	 * Shuts down the thread, before destroying this instance of the RecoveryProfileMgr.
	 */
	public void shutdown() {

		if (Trace.isTracing(77)) {
			Trace.println(77, "Shutting down RecoveryProfileMgr...");
		}
		m_RecoveryProfileRunning = false;
		m_BundleThread.bundleArrivalEvent();
	}

	/**
	 * Called when a new bundle is ready for download.
	 * @param directory
	 */
	public void processBundle(File directory) {
		RecoveryProfileRecord newRecord;
		RecoveryProfileRecord oldRecord;
		RecoveryProfileTimeStampRecord timestamp = null;
		RecoveryProfileChangeEvent rpce = null;
		String csvString = null;
		String wwnsa;
		long currentGen;
		if (Trace.isTracing(77)) {
			Trace.println(77, "Entering processBundle.");
		}
		Trace.println(90, Level.INFO, "Inside the processBundle method.");
		m_Bundle = m_Facade.getBundle();
		try {
			newRecord =
				new RecoveryProfileRecord(m_Bundle, m_Facade.getStorageArrayInfo());
			wwnsa = newRecord.getWwn();
			currentGen = newRecord.getGenNumber();
			String label = newRecord.getUserAssignedLabel();
			// Create the lock file so we can check for concurrent updates.
			// The lock file name is <wwn>.lock.
			if (m_LockFile == null) {
				m_LockFileName =
					BASEDIR + SEP + DIRNAME + SEP + wwnsa + DOT + LOCK;
				m_LockFile = new File(m_LockFileName);
			}
			if (m_ReferenceFile == null) {
				m_ReferenceFile =
					new RecoveryProfileGen(
						wwnsa,
						directory,
						label);
				m_CSVFile =
					new RecoveryProfileCsv(
						wwnsa,
						directory,
						label);
			}
			lock();
		} catch (RecoveryProfileException bpe) {
			// Report that a recovery profile was not generated.
			if (Trace.isTracing(79)) {
				Trace.println(79, "Error: Unable to create valid RecoveryProfileRecord " + bpe.getMessage());
			}
			Trace.printStackTrace(
				79,
				bpe);
			try {
				unlock();
			} catch (RecoveryProfileException bpe2) {
				bpe2.printStackTrace();
			}
			return;
		}
		try {
			// Get the previous record from the reference file.
			oldRecord = m_ReferenceFile.read();
		} catch (RecoveryProfileException bpe) {
			// Having a missing record isn't really an error it just means that we've never
			// received configuration change events or the reference file got messed up.
			// For now ignore the error and replace the reference file.
			m_BundleCache.put(newRecord);
			Trace.printStackTrace(
				79,
				bpe);
			timestamp = new RecoveryProfileTimeStampRecord(VERSION_NUMBER);
			csvString = EOL + timestamp.buildCSVString() + newRecord.buildCSVString();
			try {
				if (Trace.isTracing(79)) {
					Trace.println(79, "Replaced missing or damaged reference file for " + wwnsa);
				}
				m_ReferenceFile.write(newRecord);
				m_CSVFile.write(csvString);
				backup(timestamp);
				unlock();
			} catch (RecoveryProfileException bpe2) {
				if (Trace.isTracing(79)) {
					Trace.println(79, bpe2.getMessage());
					Trace.printStackTrace(
						79,
						bpe2);
				}
			}
			return;
		}
		// Check if we have a recovery profile change.
		long oldGen = oldRecord.getGenNumber();
		if (currentGen > oldGen) {
			// We have a winner generate the change file and update the reference file.
			try {
				m_ReferenceFile.write(newRecord);
			} catch (RecoveryProfileException rpe) {
				if (Trace.isTracing(79)) {
					Trace.println(79, "Unable to write reference file for " + wwnsa);
				}
			}
			// Add the new record to the cache.
			m_BundleCache.put(newRecord);
			// If there is a previous generation then we just want to compare the differences.
			// Otherwise we want to generate the full profile with the new bundle field.
			if (oldRecord.getGenNumber() != oldGen) {
				csvString = newRecord.buildCSVString();
			} else {
				csvString = oldRecord.buildCSVString(newRecord);
			}
			if (csvString.length() == 0) {
				if (Trace.isTracing(77)) {
					Trace.println(77, "Controller generation numbers different but no configuration differences.");
				}
			} else {
				// create change file
				rpce =
					new RecoveryProfileChangeEvent(
						0,
						currentGen,
						wwnsa.toLowerCase(),
						directory);
				// A <wwn>.tmp file in the recovery directory marks a pending DBM call.
				createTempFile(rpce);
				postChangeRecoveryBundleProfileEvent(rpce);
				timestamp = new RecoveryProfileTimeStampRecord(VERSION_NUMBER);
				csvString = EOL + timestamp.buildCSVString() + csvString;
				try {
					m_CSVFile.write(csvString);
					backup(timestamp);
				} catch (RecoveryProfileException rfe) {
					if (Trace.isTracing(79)) {
						Trace.println(79, "Error writing to csv file or checking for backup." + rfe.getMessage());
					}
				}
			}
		} else {
			// No change just add this new record to the cache for later use.
			m_BundleCache.put(newRecord);
			// Post the event again while a temp file for this array is still present.
			if (findTempFile(wwnsa.toLowerCase(), directory)) {
				postChangeRecoveryBundleProfileEvent(
					new RecoveryProfileChangeEvent(
						0,
						currentGen,
						wwnsa.toLowerCase(),
						directory));
			}
		}
		try {
			unlock();
		} catch (RecoveryProfileException rpe) {
			Trace.println(79, "Exception in unlocking at end of " + "processBundle.");
		}
		m_Bundle = null;
		if (Trace.isTracing(77)) {
			Trace.println(77, "Normal completion of processBundle.");
		}
	}

	public void createTempFile(RecoveryProfileChangeEvent rpce) {
		try {
			String wwn = rpce.getWWNOfArray();
			m_TempFileName =
				BASEDIR
					+ SEP
					+ DIRNAME
					+ SEP
					+ wwn
					+ DOT
					+ TEMP;
			m_TempFile = new File(m_TempFileName);
			m_TempFile.createNewFile();
		} catch (Exception brime) {
			Trace.println(114, Level.WARNING, "The Event for DBM " + "recovery might not occur " + "as there was error creation " + "config change file");
		}
	}

	/**
	 * add a listener that will receive recovery profile change events.
	 * @param rpbl The new listener to add.
	 */
	public void addRecoveryProfileChangeBundleListener(RecoveryProfileBundleChangeListener rpbl) {
		m_RecoveryProfileBundleListenerSet.add(rpbl);
	}

	/**
	 * remove a listener that will receive recovery profile change events.
	 * @param rpbl The listener to remove.
	 */
	public void removeRecoveryProfileChangeBundleListener(RecoveryProfileBundleChangeListener rpbl) {
		m_RecoveryProfileBundleListenerSet.remove(rpbl);
	}

	/**
	 * Post a recovery Profile Change Bundle event to all RecoveryProfileChangeBundleListener.
	 *
	 * @param event	Event describing change to be notified
	 */
	public void postChangeRecoveryBundleProfileEvent(RecoveryProfileChangeEvent event) {
		RecoveryProfileBundleChangeListener[] list;
		synchronized (m_RecoveryProfileBundleListenerSet) {
			if (m_RecoveryProfileBundleListenerSet.isEmpty()) {
				return;
			}
			list =
				new RecoveryProfileBundleChangeListener[m_RecoveryProfileBundleListenerSet.size()];
			m_RecoveryProfileBundleListenerSet.toArray(list);
		}
		for (RecoveryProfileBundleChangeListener l : list) {
			l.notify(event);
		}
	}

	/**
	 * delete  temp file recovery Profile bundle Change
	 * @param wwnsa
	 * @param directory
	 */
	public void deleteTempFile(String wwnsa, File directory) {
		File[] files = null;
		String filename = null;
		files = directory.listFiles();
		for (int i = 0; i < files.length; i++) {
			filename = files[i].getName();
			if (filename.contains(wwnsa) && filename.endsWith(TEMP)) {
				try {
					files[i].delete();
				} catch (Exception e1) {
					Trace.println(114, Level.SEVERE, "Error deleting " + "tmpRecovery Profile Bundle Change file " + e1.getMessage());
				}
			}
		}
	}

	/**
	 * returns true if temp file exist else return false
	 * @param wwnsa
	 * @param directory
	 * @return boolean true/false
	 */
	private boolean findTempFile(String wwnsa, File directory) {
		File[] files = directory.listFiles();
		String fname = null;
		for (int i = 0; i < files.length; i++) {
			fname = files[i].getName();
			if (fname.contains(wwnsa) && fname.endsWith(TEMP)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Moves the csv file to backup and drops the reference file once the oldest
	 * time stamp is older than the backup interval.
	 */
	private void backup(RecoveryProfileTimeStampRecord trecord) {
		RecoveryProfileTimeStampRecord oldest;
		String oldestStr = null;
		long recentTime;
		try {
			oldestStr = m_CSVFile.read(VERSION_NUMBER);
			oldest = new RecoveryProfileTimeStampRecord(oldestStr);
		} catch (RecoveryProfileException e) {
			if (Trace.isTracing(79)) {
				Trace.println(79, "Exception in backup. " + e.getMessage());
			}
			return;
		}
		recentTime = trecord.getTime() - oldest.getTime();
		if (recentTime > TIME_BETWEEN_BACKUPS) {
			try {
				m_CSVFile.renameToBackup();
				m_ReferenceFile.delete();
			} catch (RecoveryProfileException e) {
				if (Trace.isTracing(79)) {
					Trace.println(79, "Exception in backup. " + e.getMessage());
				}
			}
		}
	}

	class BundleCacheMgr {

		private Hashtable m_ReferenceTable;

		public BundleCacheMgr() {

			m_ReferenceTable = new Hashtable();
		}

		/**
		 * Write this reference record to the array reference table.
		 * @param bundleRecord		bundle reference record to be put
		 */
		public void put(RecoveryProfileRecord bundleRecord) {

			try {
				m_ReferenceTable.put(bundleRecord.getWwn(), bundleRecord);
			} catch (Exception ave) {
				Trace.println(79, "Error. Unable to put " + "bundleRecord in cache.");
				Trace.printStackTrace(
					79,
					ave);
			}
		}

		/**
		 * Get record from the array reference table.
		 * @param wwn		World Wide Number of array
		 * @return			Array reference file contents
		 */
		public RecoveryProfileRecord get(String wwn) {

			RecoveryProfileRecord bundleRecord = null;
			bundleRecord =
				(RecoveryProfileRecord) m_ReferenceTable.get(wwn);
			if (bundleRecord == null && Trace.isTracing(77)) {
				Trace.println(77, "cache bundleRecord not found for key=" + wwn);
			}
			return bundleRecord;
		}
	}

	class BundleThread extends Thread {

		private boolean m_Pending = false;

		@Override
		public void run() {

			processBundle();
			while (m_RecoveryProfileRunning) {
				try {
					performOp();
				} catch (Exception ate) {
					if (Trace.isTracing(79)) {
						Trace.println(77, Level.SEVERE, "Exception in BundleThread.run...");
						Trace.printStackTrace(
							77,
							Level.SEVERE,
							ate);
					}
				}
			}
			Trace.println(77, Level.SEVERE, "BundleThread exit");
		}

		synchronized void bundleArrivalEvent() {

			m_Pending = true;
			notify();
		}

		/**
		 * Waits for the next bundle arrival and processes it.
		 */
		synchronized void performOp() {

			if (Trace.isTracing(77)) {
				Trace.println(77, "performOp: waiting for new " + "bundle...");
			}
			try {
				while (!m_Pending) {
					wait();
				}
			} catch (InterruptedException ie) {
				Trace.println(77, Level.SEVERE, "performOp: No async event occured");
				Trace.printStackTrace(
					77,
					Level.SEVERE,
					ie);
			}
			m_Pending = false;
			processBundle();
		}
	}

	/**
	 * Obtain exccusive access to the recovery profile.
	 * This method will attempt to obtain an exclusive
	 * lock on the recovery file.  To prevent deadlock
	 * situations, the lock attempt will time out.
	 * @exception RecoveryProfileException
	 */
	synchronized void lock()
		throws RecoveryProfileException {
		int index = 0;
		int elapsedTime = 0;
		int dirCheck = 0;
		for (index = 0; index < LOCK_RETRIES; index++) {
			elapsedTime = 0;
			do {
				try {
					if (m_LockFile.createNewFile()) {
						// Successfully created lock file
						return;
					}
				} catch (Exception e) {
					// Check if it was caused by missing
					// recovery profile directory.
					if (Trace.isTracing(79)) {
						Trace.println(79, "Exception in obtaining lock: " + e.toString());
					}
					if (isValidDirectory() && dirCheck == 0) {
						dirCheck = 1;
						continue;
					} else {
						throw new RecoveryProfileException("Error getting lock:" + m_LockFileName);
					}
				}
				long currentTime = System.currentTimeMillis();
				long fileTime = 0;
				try {
					fileTime = m_LockFile.lastModified();
				} catch (SecurityException se) {
					if (Trace.isTracing(79)) {
						Trace.println(79, "Could not get lock " + "time: " + m_LockFileName);
					}
					throw new RecoveryProfileException("Error getting lock:" + m_LockFileName);
				}
				if ((currentTime - fileTime) >= (LOCK_DELAY * MILLIPERSEC)) {
					// Lock is to old, force the creation
					break;
				}
				try {
					BundleThread.sleep(LOCK_CHECK * MILLIPERSEC);
					elapsedTime += LOCK_CHECK;
				} catch (InterruptedException ie) {
				}
			} while (elapsedTime < LOCK_DELAY);
			// Break the lock if it really exists
			if (Trace.isTracing(77)) {
				Trace.println(77, "Breaking lock: " + m_LockFileName);
			}
			unlock();
		}
	}

	/**
	 * Recreates the recovery profile directory if it is missing.
	 * A plain file in its place is renamed to a backup name first.
	 * @return true if the directory exists or was created
	 */
	private boolean isValidDirectory()
		throws RecoveryProfileException {
		if (!m_Directory.isDirectory()) {
			try {
				if (Trace.isTracing(77)) {
					Trace.println(77, "Creating " + "recovery directory: " + m_Directory);
				}
				if (m_Directory.isFile()) {
					File badFile = new File(m_Directory.getName() + DOT + BAK);
					badFile.delete();
					m_Directory.renameTo(badFile);
				}
				return m_Directory.mkdirs();
			} catch (Exception e) {
				throw new RecoveryProfileException("Error creating " + "recovery directory:" + m_Directory + EOL + e.getMessage());
			}
		}
		return true;
	}

	/**
	 * This method disposes of the lock and should always be called
	 * after a call to lock.
	 */
	synchronized void unlock()
		throws RecoveryProfileException {
		try {
			if (!m_LockFile.exists()) {
				return;
			}
		} catch (Exception e) {
			if (Trace.isTracing(79)) {
				Trace.println(79, "Exception in unlocking: " + e.toString());
			}
			throw new RecoveryProfileException("Error unlocking: " + m_LockFileName);
		}
		try {
			m_LockFile.delete();
			return;
		} catch (Exception e) {
			if (Trace.isTracing(79)) {
				Trace.println(79, "Exception in unlocking: " + e.toString());
			}
			throw new RecoveryProfileException("Error unlocking: " + m_LockFileName);
		}
	}

	public RecoveryProfileCsv getRecoveryProfileCsv() {
		return m_CSVFile;
	}

}
