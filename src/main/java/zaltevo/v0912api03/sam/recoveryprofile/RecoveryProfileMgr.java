package zaltevo.v0912api03.sam.recoveryprofile;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.AsyncEventNotifier;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.symbol.ObjectBundle;

import java.io.File;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;

public class RecoveryProfileMgr implements Observer
{
	public static final int VERSION_NUMBER = 1;

	static final String BASEDIR = System.getProperty("zaltevo.datadir");
	static final String DIRNAME = "recovery";
	static final String SEP = System.getProperty("file.separator");
	static final String EOL = System.getProperty("line.separator");
	static final String DOT = ".";
	static final String BAK = "bak";
	private static final String THREAD_NAME = "RecoveryProfile";
	private static final String LOCK = "lock";
	
	private static final int MILLIPERSEC=1000;
	private static final int LOCK_DELAY = 60;
	private static final int LOCK_CHECK = 3;
	private static final int LOCK_RETRIES = 5;
	private static final long MSECS_PER_DAY=1000L*60*60*24;  //msec/sec x sec/min x min/hour x hour/day 
	private static final long DAYS_BETWEEN_BACKUPS = 14;  // How long should CSV file exist before renaming
	private static final long TIME_BETWEEN_BACKUPS = MSECS_PER_DAY* DAYS_BETWEEN_BACKUPS;  
	
	

	// ObjectBundle data structures
	private ObjectBundle                   	m_Bundle;
	private RecoveryProfileMgr.BundleThread m_BundleThread;
	private BundleCacheMgr                 	m_BundleCache;
	private StorageArrayFacade            	m_Facade;


	// lock file data structures
	private String		m_LockFileName;
	private File 		m_Directory	 	= new File(BASEDIR+SEP+DIRNAME);
	private File      	m_LockFile;
	

	// Filename is named after storage array wwn
	// recovery profile file
	private boolean					m_RecoveryProfileRunning = true;	
	private RecoveryProfileGen  	m_ReferenceFile = null;
	private RecoveryProfileCsv   	m_CSVFile = null;

	/**	
	 *  RecoveryProfileMgr constructor
	 */
	// Constructor for SAM
	public RecoveryProfileMgr(StorageArrayFacade facade, AsyncEventNotifier notifier)
	{
		m_Facade = facade;
		notifier.addObserver(this);

		m_BundleCache=new BundleCacheMgr();

		// set up for processing bundles
		m_BundleThread 	= new BundleThread(this);
		m_BundleThread.setName(THREAD_NAME+"-"+m_BundleThread.getName().substring(7));    // substring gets rid of word Thread
		
		m_BundleThread.start();
	}


	/**	
	 * FUNCTION observer update function.
	 *	Update event has been received indicating new data.
	 *	Invoke the bundleArrivalEvent to make the BundleThread
	 *	wait() unblock.
	 */
	public void update(Observable observedObj, Object updateArgs)
	{
		if(Trace.isTracing(77))
		{
			Trace.println(77, "Update event received. updating RecoveryProfileMgr.");
		}	

		m_BundleThread.bundleArrivalEvent();

	}


	/**	
	 * FUNCTION public function called to shutdown the RecoveryProfileMgr.
	 *	It sets m_RecoveryProfileRunning to false and wakes the
	 * bundle thread so it can exit.
	 */
	public void shutdown()
	{
		if(Trace.isTracing(77))
		{
			Trace.println(77, "Shutting down RecoveryProfileMgr...");
		}	

		m_RecoveryProfileRunning=false;

		// will wake up thread
		m_BundleThread.bundleArrivalEvent();
	}


	/**
	 *  FUNCTION builds a record from the current bundle, compares it with the
	 * reference file and writes configuration differences to the csv file.
	 */
	void processBundle()
	{
		RecoveryProfileRecord   inRecord = null;
		RecoveryProfileRecord   refRecord = null;
		RecoveryProfileTimeStampRecord timeStampRecord = null;
		String wwn;
		long inConfigGen;
	
		if(Trace.isTracing(77))
		{
			Trace.println(77, "Entering processBundle.");
		}
		
		
		// Get the bundle information
		m_Bundle = m_Facade.getBundle();

			
		// Build new record.
		try 
		{
			inRecord = new RecoveryProfileRecord(m_Bundle, m_Facade.getStorageArrayInfo());
			
			wwn = inRecord.getWwn();
			inConfigGen = inRecord.getGenNumber();
			
			// set up filenames and basedir
			if(m_LockFile == null) {
				m_LockFileName = BASEDIR + SEP + DIRNAME + SEP +wwn + DOT + LOCK;
				m_LockFile = new File(m_LockFileName);
			}
			
			// if classwide reference and csv file objects not yet created create them.
			if(m_ReferenceFile ==null) {
				m_ReferenceFile = new RecoveryProfileGen(wwn);
				m_CSVFile = new RecoveryProfileCsv(wwn);
			}

			lock();
			
		} catch (RecoveryProfileException rpe) {
			if (Trace.isTracing(79)) {
				Trace.println(
					79,
					"Error: Unable to create valid RecoveryProfileRecord "+rpe.getMessage());
			}
			Trace.printStackTrace(79, rpe);
			try {
				unlock();
			}catch (RecoveryProfileException rpe2) {
				rpe2.printStackTrace();
			} 		
			return;
		}
		
		
		try {
	
			// Get reference record from reference file and compare generation numbers
			refRecord = m_ReferenceFile.read();
			long refConfigGen = refRecord.getGenNumber();
						
			//  compare generation numbers
			// if input generation number is bigger then need to update stuff
			if (inConfigGen > refConfigGen) {

				// first update reference file.
				try
				{
					m_ReferenceFile.write(inRecord);
				}catch (RecoveryProfileException rpe)
				{
					if (Trace.isTracing(79)) {
						Trace.println(	79,
										"Unable to write reference file for "+wwn);
					}	
				}

				// put record in cache 
				m_BundleCache.put(inRecord);

				// Next step is get csv string of differences 
				String newInformation=null;
				
				// Check if like generation number. both equal.
				if (refRecord.getGenNumber() != refConfigGen) {   // it's this or if generation numbers are also different
					newInformation = inRecord.buildCSVString();
				} else {      		// else compare for differences.
					newInformation = refRecord.buildCSVString(inRecord);
				}

				// check if there is new configuration information
				if(newInformation.length() == 0) 
				{
					// this should not happen
					if (Trace.isTracing(77)) {
						Trace.println(	77,
										"Controller generation numbers different but no configuration differences.");
					}
				} else {  // only creates if differences are different.
					timeStampRecord = new RecoveryProfileTimeStampRecord(VERSION_NUMBER);
					newInformation = EOL + timeStampRecord.buildCSVString() + newInformation; 
						// timeStampRecord.buildCSVString() ends in EOL
					try 
					{
						m_CSVFile.write(newInformation);
						backup(timeStampRecord);
					} catch (RecoveryProfileException rpe){
						if (Trace.isTracing(79)) {
							Trace.println(	79,
											"Error writing to csv file or checking for backup."+rpe.getMessage());
						}
					}

				}
			} else {
				
 				//else put inRecord in cache and do nothing.		
  				m_BundleCache.put(inRecord);
			}
		  
			} catch (RecoveryProfileException rpe){  	// error reading reference for whatever reason.
				
			// put record in cache
			m_BundleCache.put(inRecord);
		
			// set up string to put in csv file
			// for reference
			timeStampRecord = new RecoveryProfileTimeStampRecord(VERSION_NUMBER);
			String newInformation = EOL + timeStampRecord.buildCSVString() +
									inRecord.buildCSVString();
			
			try {
				if (Trace.isTracing(79)) {
					Trace.println(79,
								  "Replaced missing or damaged reference file for "+wwn);
				} 
				m_ReferenceFile.write(inRecord);
				m_CSVFile.write(newInformation);
				backup(timeStampRecord);
				unlock();
			} catch (RecoveryProfileException iirpe) {
				if (Trace.isTracing(79)) {
					Trace.println(79,iirpe.getMessage());
				}
			}
			return;  		// exit immediately, no reference record.
		}

		try 
		{
			unlock();
		}catch (RecoveryProfileException rpe) {
			Trace.println(79, "Exception in unlocking at end of processBundle.");
		}

		m_Bundle=null;

		if(Trace.isTracing(77))
		{
			Trace.println(77, "Normal completion of processBundle.");
		}
	}
	

	/**
	 *  FUNCTION subclass of Thread.  it has the responsibility for doing actual work
	 */
	static class BundleThread extends java.lang.Thread
	{
		private final RecoveryProfileMgr manager;
		private boolean m_Pending = false;
		
		BundleThread(RecoveryProfileMgr manager)
		{
			this.manager = manager;
		}

		public void run()
		{
			// reprocesses everything once.  make sure we didnt miss any
			// previous bundles 
			manager.processBundle();
			while(manager.m_RecoveryProfileRunning)
			{
				try 
				{
					performOp();
				}
				catch (Exception e)
				{
					if(Trace.isTracing(79)) 
					{
						Trace.println(79, "Exception in BundleThread.run..."+e.toString());
					}
				}
			}

			// exit thread
			Trace.println(77, "BundleThread exit");
		}
		

		/** 
		 * FUNCTION 
		 * indicator that bundle has arrived.
		 */
		synchronized void bundleArrivalEvent()
		{
			m_Pending = true;
			notify();
		}
		

		/** 
		 * FUNCTION waits for a bundle arrival and processes it once.
		 */
		void performOp()
		{
			try 
			{
				if(Trace.isTracing(77))
				{
					Trace.println(77,"performOp: waiting for new bundle...");
				}
				
				synchronized (this)
				{
					while (!m_Pending)
					{
						wait();
					}
					m_Pending = false;
				}
				
				manager.processBundle();
			}
			catch (InterruptedException e) 
			{
				Trace.println(79, "InterruptedException in performOp...");
			}
		}
	}
	
	
	/**
	* class that has responsibility of managing recovery profile hashtable
	* The hashtable contains a recoveryProfileRecord. Once processed it is added to 
	* the hash table.
	*/
	class BundleCacheMgr
	{
		private Hashtable m_ReferenceTable = new Hashtable();
	
		// BundleCacheMgr Constructor.
		public BundleCacheMgr()
		{
		}
		
		
		/**
		*  Function that puts a record into the hash table, keyed by its wwn.
		*/
		public void put(RecoveryProfileRecord bundleRecord)
		{
			try 
			{
				m_ReferenceTable.put(bundleRecord.getWwn(), bundleRecord); 
			} 
			catch (Exception e) 
			{
				Trace.println(79, "Error. Unable to put bundleRecord in cache.");
				Trace.printStackTrace(79, e);
			}		
		}
	
	
		/**
		* Function that gets a recoveryRecord from the bundleCache
		* it returns the cached bundleRecord, or null if not found
		*/
		public RecoveryProfileRecord get(String key)
		{
			RecoveryProfileRecord bundleRecord = null;
			
			bundleRecord = (RecoveryProfileRecord) m_ReferenceTable.get(key); 
			
			if(bundleRecord == null)
			{
				if (Trace.isTracing(77))
						Trace.println(77, "cache bundleRecord not found for key="+key);
			}
			
			return bundleRecord;
		}
	}

	
	/**
	*  Obtains the lock file, breaking a stale lock when needed.
	*/
	synchronized void lock() throws RecoveryProfileException
	{
		int loops	= 0;
		int retries	= 0;
		int dirCreateRetries	= 0;	// If directory creation fails on the first try, retry after the next try
		int totalDelay = 0;		// total amount of time waited for the lock in the current attempt
		
		for (int r=0; r<LOCK_RETRIES ; r++)
		{

			totalDelay=0;
			while (totalDelay<LOCK_DELAY)
			{
				try 
				{
					if (m_LockFile.createNewFile())
					{
						return;
					}

				} 
				catch (Exception e)
				{
					if(Trace.isTracing(79)) {
						Trace.println(79, "Exception in obtaining lock: "+e.toString());
					}
					if (isValidDirectory() && dirCreateRetries==0)
					{
						dirCreateRetries++;
						continue;
					}
					throw new RecoveryProfileException ("Error getting lock:" + m_LockFileName);
				} //throw
			 
				long now = System.currentTimeMillis();
				long lastModified;
				try {
					lastModified=m_LockFile.lastModified();
				}
				catch (SecurityException se) 
				{
					if(Trace.isTracing(79)) {
						Trace.println(79, "Could not get lock time: "+m_LockFileName);
					}
					throw new RecoveryProfileException ("Error getting lock:" + m_LockFileName);
				}
				if (now-lastModified>=LOCK_DELAY*MILLIPERSEC) {break;}

				try 
				{
					Thread.sleep(LOCK_CHECK*MILLIPERSEC);
					totalDelay+=LOCK_CHECK;
				} 
				catch (InterruptedException ie) 
				{}
			
			} // while

			if(Trace.isTracing(77))
			{
				Trace.println(77, "Breaking lock: "+m_LockFileName);
			}

			unlock();
		}  // for
		
	}
	
	
	/** - Looks at directory to make sure it exists.
	* -- If directory does not exist it creates it.
	* -- OR There is a naming conflict (a file with the same name as directory
	* -- exists) then it renames it to directory.bak and then creates new one.
	*
	*/
	private boolean isValidDirectory() throws RecoveryProfileException 
	{
		if (!m_Directory.isDirectory())
		{
			try  //" try to create directory"
			{
				if(Trace.isTracing(77))
				{
					Trace.println(77,"Creating recovery directory: "+m_Directory);
				}

				if (m_Directory.isFile()) {
					File backupDir = new File(m_Directory.getName()+DOT+BAK);
					backupDir.delete();
					m_Directory.renameTo(backupDir);
				}
				return m_Directory.mkdirs();
			}
			catch (Exception e)
			{
				throw new RecoveryProfileException("Error creating recovery directory:" + 
									 m_Directory + EOL + e.getMessage());
			}
		}	
		return true;	
	}

	
	/** 
	 * FUNCTION simply deletes the file if exist.
	 */
	synchronized void unlock() throws RecoveryProfileException
	{
		// here for safety deletes file if exist.
		try {
			if (!m_LockFile.exists()) {
				return;
			}
		}catch (Exception e) {
			if(Trace.isTracing(79)) {
				Trace.println(79, "Exception in unlocking: "+e.toString());
			}
			throw new RecoveryProfileException ("Error unlocking: " + m_LockFileName);
		}
			
		try {
			m_LockFile.delete();
		}catch (Exception e) {
			if(Trace.isTracing(79)) {
				Trace.println(79, "Exception in unlocking: "+e.toString());
			}
			throw new RecoveryProfileException ("Error unlocking: " + m_LockFileName);
		}

	}
	
	
    public RecoveryProfileCsv getRecoveryProfileCsv()
    {
    	return m_CSVFile;
    }
	
	
	/** 
	 * FUNCTION
	 * if the oldest data in the csv file is older than TIME_BETWEEN_BACKUPS,
	 * the csv file is renamed to its backup and the reference file is deleted.
	 */
	private void backup(RecoveryProfileTimeStampRecord currentRecord) {
		
		RecoveryProfileTimeStampRecord recordOfOldestData=null;
		String firstLine;  	// record that contains time information
		
		try {
			// read the time stamp line of the oldest data from the csv file.
			firstLine = m_CSVFile.read(2); 
			
			// Generates record for first data line.
			recordOfOldestData = new RecoveryProfileTimeStampRecord( firstLine);
			
			// if difference since first record is greater than number days we care about
			if( (currentRecord.getTime() - recordOfOldestData.getTime() > TIME_BETWEEN_BACKUPS)) {
				// rename the csv file to its backup and delete the reference file
				m_CSVFile.renameToBackup();
				m_ReferenceFile.delete();
			}
		
		}catch (RecoveryProfileException e) 
		{
			if(Trace.isTracing(79)) {
				Trace.println(79, "Exception in backup. " + e.getMessage());
			}
			return;
		}
	}

}
