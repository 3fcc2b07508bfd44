package zaltevo.v1153api1.shared;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.logging.Level;

/**
 * This object provides an active representation of another object-- a
 * Hashtable, and a file used for persistently storing that Hashtable.
 * However, this implementation requires that the keys be immutable &
 * unique.
 *
 */
public class DataStore {

    /**
     * Standard location for all the title data store files.
    */
    public static final String LOCATION = System.getProperty("zaltevo.datadir");

    /**
      * The key value of the date stamp of the file.
     */
    public static final String FILE_TIME_STAMP_KEY = "FILE_TIME_STAMP";

    /**
     * The key value of the number of objects to expect in the file.
     */
    private static final String FILE_OBJECT_COUNT_KEY = "FILE_OBJECT_COUNT";

    private static final long serialVersionUID = -2287592765886778708l;

    private static final TraceComponent TRACE_COMPONENT = Trace
    .getComponent(22);

    /**
     * The last time stamp of graph as per last instantiation or flush.
     */
    private Long m_TimeStamp;

    /**
     * The DataStore for the implementing object.
     */
    private Hashtable m_Hashtable;

    /**
     * The primary file used for persistantly storing
     * the information in the Hashtable.
     */
    private File m_PrimaryFile;

    /**
     * The secondary file used to backup the m_PrimaryFile
     * if the primary file is corrupted or missing.
     */
    private File m_BackupFile;

    /**
     * Lock object used to synchronize multiple files.
     */
    private LockFile m_Lock = null;

    /**
     * Whether flush is called on this instance immediately on put and remove.
     */
    private boolean m_IsFlushable;

    /**
     * 
     * DataStore constructor.
     * @param create boolean
     * @param primaryFileName name of file where information will be is
     * persistently kept
     * @param backupFileName name of file where information will be
     * backed up.
     * @param lock
     * @param isFlushable
     * @throws DataStoreException
     */
    public DataStore(boolean create, String primaryFileName,
            String backupFileName, LockFile lock, boolean isFlushable)
            throws DataStoreException {

	if (LOCATION == null) {
	   throw new DataStoreException(DataStoreException.INVALID_DIRECTORY, 
              	"Directory for datastore files is null.", null);
	}
	    
	File fileDir = new File(LOCATION);
	if (!fileDir.isDirectory()) {
	   throw new DataStoreException(DataStoreException.INVALID_DIRECTORY, 
              	"Directory: "+LOCATION+" isn't a directory.", null);
	}

        m_IsFlushable = isFlushable;

        m_PrimaryFile = new File(LOCATION, primaryFileName);
        m_BackupFile = new File(LOCATION, backupFileName);

        // Use the given lock, or create one named after the primary file.
        if(lock != null) {
            m_Lock = lock;
        } else {
            String lockName = primaryFileName.replace('.', '_');
            try {
                m_Lock = new LockFile(lockName);
            } catch (Exception exception) {
                throw new DataStoreException(DataStoreException.UNKNOWN_ERROR,
                            "An error occurred while locking internal file.",
                            exception);
            }
        }

        //Check to make sure this application can read/write to the files.
        checkPermissions();

        //Instantiate the Hashtable.
        m_Hashtable = new Hashtable(7);

        //If expected to create a new descovery table or backup data file
        // does not exist, then create a new file for the data that matches
        // the expectation. A non-flushable store is always loaded.
        if ((create || (!m_PrimaryFile.exists() && !m_BackupFile.exists()))
                && m_IsFlushable) {
            try {
                flush(lock);
            } catch (Exception e ) {
                Trace.printStackTrace(79, e);
                DataStoreException dse = new DataStoreException(
                            DataStoreException.UNKNOWN_ERROR,
                            "Unexpected error occurred while writing new "
                            + "datastore files.", e);

                dse.fillInStackTrace();
                throw dse;
            }
        } else {

            try {
                load(lock);
            } catch (DataStoreException e) {
                Trace.println(79,
                    "User preference store could not be created.");
                Trace.printStackTrace(79, e);
                throw e;
            } catch (Exception e) {
                Trace.println(79,
                    "Unexpected error occurred while loading datastore "
                    + "files.");
                Trace.printStackTrace(79, e);
                throw new DataStoreException(DataStoreException.UNKNOWN_ERROR,
                    "Unexpected error occurred while loading datastore "
                    + "files.", e);
            }
        }
    }

    /**
     * Static final method called to determine whether a file can be used as a
     * DataStore by the DataStore class.
     * @param fileName the string of the file name
     * @return boolean
     */
    public static final boolean validDataStoreFile(final String fileName) {
        File file = new File(LOCATION, fileName);
        return (file.exists() && file.canRead() && file.canWrite());

    }

    /**
     * Looks up the provided key in the Hashtable and returns the associated
     * values.
     * @param key to be looked up in the Hash table
     * @return Object the associated value
     */
    public synchronized Object get(Object key) {
        Object output;
        output = m_Hashtable.get(key);
        return output;
    }

    /**
     * 
     * Places the given value in the Hashtable for the given key
     * and returns the associated value.
     * @param key the associated key
     * @param value the value to stored
     * @return Object the value associate with the given key
     * @throws DataStoreException
     */
    public synchronized Object put(Object key, Object value, boolean flush)
    throws DataStoreException {
        Object output;
        output = m_Hashtable.put(key, value);
        if (flush && m_IsFlushable) {
	        flush(null);
	    }
	
        return output;
    }

    /**
     * Removes the given key from the Hashtable.
     * @param key the key to be removed from the Hash table
     * @return Object associate object of the given key
     * @throws DataStoreException
     */
    public synchronized Object remove(Object key, boolean flush)
    throws DataStoreException {
        Object output;
        output = m_Hashtable.remove(key);
        if (flush && m_IsFlushable)  {
	        flush(null);
	    }
        return output;
    }

    /**
     * Returns the number of Objects in the Hashtable.
     * @return int
     */
    public synchronized int getObjectCount() {
        return m_Hashtable.size();
    }

    /**
     * Returns an enumeration of the keys.
     * @return Enumeration
     */
    public synchronized Enumeration keys() {
        return m_Hashtable.keys();
    }

    /**
     * 
     * Writes the contents of the Hashtable to the corresponding file.
     * @param lock LockFile
     * @throws DataStoreException
     */
    public synchronized void flush(LockFile lock) throws DataStoreException {
        //Objects used for the save operation.
        ObjectOutputStream oos = null;
	      //Iterator for the key/value pairs.
        Enumeration iterator;
        Object key;

        if (!(m_IsFlushable)) {
	        return;
	    }

        iterator = m_Hashtable.keys();
        key = null;
        try {
            // If the user had no lock, get one, then unlock at the end of the
            // method.
            if (lock == null) {
                getLock();
            }
            // Backup the file for loss of power, etc.
            backUpPrimary();

            // Write time stamp info to file.
            m_TimeStamp = new Long(System.currentTimeMillis());
            oos = new ObjectOutputStream(new FileOutputStream(m_PrimaryFile));
            oos.writeObject(FILE_TIME_STAMP_KEY);
            oos.writeObject(m_TimeStamp);
            oos.writeObject(FILE_OBJECT_COUNT_KEY);
            oos.writeObject(new Integer(m_Hashtable.size()));

            // Iterate over the key/value pairs.
            while (iterator.hasMoreElements()) {
                key = iterator.nextElement();
                oos.writeObject(key);
                oos.writeObject(m_Hashtable.get(key));
            }

        } catch (FileNotFoundException e) {
            Trace.printStackTrace(79, e);
            throw new DataStoreException(
                        DataStoreException.DEVICE_GRAPH_FILE_ERROR,
                        "File not found exception occurred during datastore "
                        + "flush.", e);
        } catch (IOException e) {
            Trace.printStackTrace(79, e);
            throw new DataStoreException(
                        DataStoreException.DEVICE_GRAPH_FILE_ERROR,
                        "IO exception thrown during datastore flush.", e);
        } finally {
            if (oos != null) {
                try {
                    oos.flush();
                    oos.close();
                } catch (IOException ioe) {
                    Trace.println(79,
                              "IOException closing the object stream.");
                    Trace.printStackTrace(79, ioe);
                    if (lock == null) {
                        unlock();
                    }
                    throw new DataStoreException(
                        DataStoreException.DEVICE_GRAPH_FILE_ERROR,
                        "IO Exception thrown while cleaning up a failed flush.",
                        ioe);
                }
            }

            if (lock == null) {
    	        unlock();
    	    }
        }
    }

    /**
     * Returns the time stamp of the last file flush.
     * @return long
     */
    public synchronized long getTimeStamp() {
        return m_TimeStamp.longValue();
    }

    /**
      * Sets the time stamp.
     * @param time long
     */
    public synchronized void setTimeStamp(long time) {
        m_TimeStamp = new Long(time);
    }

    /**
     * Determines whether the persistent file has changed
     * since the last flush to the Hashtable.
     * @return boolean
     * @throws DataStoreException
     */
    public synchronized boolean fileHasChanged() throws DataStoreException {
        File fileToUse = null;
        ObjectInputStream ois = null;
        long timeStamp = -1;

        fileToUse = getFileToRead();

        try {
            ois = openInputStream(fileToUse);
            timeStamp = readTimeStamp(ois, fileToUse.getName(), false);
        } finally {
            try {
                if (ois != null) {
    		        ois.close();
    		    }
            } catch (IOException e) {
                e.printStackTrace();
            }
	       }

        if (timeStamp == -1) {
	        return false;
	    }

        if (m_TimeStamp == null) {
	        return true;
	    }

        return(m_TimeStamp.longValue() != timeStamp);
    }

    /**
     * Locks the persistent storage.
     * Returns the lock as well.
     * @throws DataStoreException
     * @return LockFile
     */
    public synchronized LockFile getLock() throws DataStoreException {

        DataStoreException dse;

        try {
            m_Lock.lock();
        } catch (IOException e) {
            dse = new DataStoreException(
                        DataStoreException.DEVICE_GRAPH_FILE_ERROR,
                        "IOException thrown while obtaining lock.", e);
            dse.fillInStackTrace();

            throw dse;
        }

        return m_Lock;

    }

    /**
     * Releases the lock on the persistent storage.
     * @throws DataStoreException
     */
    public synchronized void unlock() throws DataStoreException {

        try {
            m_Lock.unlock();
        } catch (IOException e) {
            throw new DataStoreException(
                        DataStoreException.DEVICE_GRAPH_FILE_ERROR,
                        "IO Exception occurred while attempting to relinquish "
                        + "lock.", e);
        }
            return;

    }

    /**
     * read and populates data store from file.
     * @param lock LockFile
     * @throws DataStoreException
     */
    public synchronized void load(LockFile lock) throws DataStoreException {
        ObjectInputStream ois = null;
        int objectCount;
        File fileToUse;
        String fileName;

        fileToUse = this.getFileToRead();

        try {

            // If the user had no lock, get one, then unlock at the end of the
            // method.
            if (lock == null) {
                getLock();
            }

            ois = openInputStream(fileToUse);

            readTimeStamp(ois, fileToUse.getName(), true);

    	      // Now create the target data store.
            objectCount = readObjectCount(ois, fileToUse.getName());

            m_Hashtable = new Hashtable(objectCount * 4 / 3 + 1);

            // Stream is good.  Go get the value/label pairs.
            fileName = fileToUse.getName();
            for (int i = 0; i < objectCount; i++) {
                readDataItem(ois, fileName);
            }

        } finally {
            if (ois != null) {
                try {
		            ois.close();
                } catch (IOException exception) {
    	              if (Trace.isTracing(79)) {
  		                Trace.println(79,
                                  "Failing to close the input stream from "
                                  + "readTheDevicesFile.");
                        Trace.printStackTrace(79, exception);
                      }
                }
            }

            if (lock == null) {
    	        unlock();
	      }
        }
    }

    /**
     * Returns file to be read.
     * Will throw exception if permissions on files  are incorrect.
     * @throws DataStoreException
     * @return File
     */
    private File getFileToRead() throws DataStoreException {

        DataStoreException dse;

        File fileToUse = m_PrimaryFile;

        // First make sure it's there
        if (!fileToUse.exists()) {
            // Check the backup version of the file
            Trace.println(22,
            	m_PrimaryFile.getName() + " does not exist.");
            fileToUse = m_BackupFile;
            if (!fileToUse.exists()) {
                Trace.println(22,
                	m_PrimaryFile.getName() + " does not exist.");
                dse = new DataStoreException(
                            DataStoreException.NO_READ_PERMISSION,
                            m_PrimaryFile.getName() + " does not exist.", null);

                dse.fillInStackTrace();
                throw dse;
            }
        }

        if (!fileToUse.canRead()) {
            Trace.println(79,
            	"Do not have read permission on " + fileToUse.getName());
            dse = new DataStoreException(
                        DataStoreException.NO_READ_PERMISSION,
                        "Do not have read permission on " + fileToUse.getName(),
                        null);

            dse.fillInStackTrace();
            throw dse;
        }

        return fileToUse;

    }

    /**
     * Ensures that permissions on given files are correct.
     * @throws DataStoreException
     */
    private void checkPermissions() throws DataStoreException {

        DataStoreException dse;

        // Check on the primary data file
        if (m_PrimaryFile.exists()) {
            if (!m_PrimaryFile.canRead()) {
                dse = new DataStoreException(
                            DataStoreException.NO_READ_PERMISSION,
                            "No read permission on file: "
                            + m_PrimaryFile.getName(), null);

                dse.fillInStackTrace();
                throw dse;
            }

            if (!m_PrimaryFile.canWrite()) {
                dse = new DataStoreException(
                            DataStoreException.NO_WRITE_PERMISSION,
                            "No write permission on file: "
                            + m_PrimaryFile.getName(), null);

                dse.fillInStackTrace();
                throw dse;
            }
        }

        // Check on the backup data file
        if (m_BackupFile.exists()) {
            if (!m_BackupFile.canRead()) {
                dse = new DataStoreException(
                            DataStoreException.BACKUP_NO_READ_PERMISSION,
                            "No read permission on file: "
                            + m_BackupFile.getName(), null);

                dse.fillInStackTrace();
                throw dse;
            }
            if (!m_BackupFile.canWrite()) {
                dse = new DataStoreException(
                            DataStoreException.BACKUP_NO_WRITE_PERMISSION,
                            "No write permission on file: "
                            + m_BackupFile.getName(), null);

                dse.fillInStackTrace();
                throw dse;
            }
        }
    }

    /**
     * Opens the given file as a stream for inputting the configuration data.
     * @param fileToUse
     * @throws DataStoreException
     * @return ObjectInputStream
     */
    private ObjectInputStream openInputStream(File fileToUse)
    throws DataStoreException {
        ObjectInputStream ois = null;

        try {
            ois = new ObjectInputStream(
                        new FileInputStream(fileToUse));
        } catch (EOFException e) {
            // The file may have been corrupted.  Try to restore from backup.
            ois = restoreDataStore(fileToUse);
        } catch (StreamCorruptedException e) {
            // Here again the datastore got corrupted;  Should attempt
            // restore backup files
            ois = restoreDataStore(fileToUse);
        } catch (IOException e) {
            Trace.println(79,
                "Caught an IOException attempting to open "
                + fileToUse.getName());

            if (ois != null) {
    	          try {
    	              ois.close();
    	          } catch (IOException ioe) {
    	          }
            }

            throw new DataStoreException(
                        DataStoreException.NO_READ_PERMISSION,
                        "Caught an IOException attempting to open "
                        + fileToUse.getName(), e);
        }

        return ois;
    }

    /**
     * Tries to restore the corrupted
     * persistent DataStore.  If it fails,
     * it will regenerate a new datastore file
     * with application default values.
     * @param fileToUse the file used to write to the datastore file
     * @throws DataStoreException
     * @return ObjectInputStream
     */
    private ObjectInputStream restoreDataStore(File fileToUse)
    throws DataStoreException {
        ObjectOutputStream oos = null;
        ObjectInputStream ois = null;
        Enumeration iterator = null;
        Long m_TimeStamp = null;
        boolean restoredFromBackup = false;


        try {
            // try to restore the backup file only if the fileToUse
            // is the primary file
            if (fileToUse.equals(m_PrimaryFile)) {
                Trace.println(22, Level.INFO,
	      	    "Attempting to restore " + fileToUse.getName()
                    + " from backup file " + m_BackupFile.getName());

                restoredFromBackup = restoreFromBackup();
            }

            //  Restoring from the backup file failed ,
            // or the backup file is corrupted
            // or write to the primary file failed.
            // Let's try to restore datastore to system default
            if (!restoredFromBackup) {

                Trace.println(22, Level.INFO,
                    "Failed to restore from backup. Restoring to "
                    + "application default.");

                // Write time stamp info to file.
                m_TimeStamp = new Long(System.currentTimeMillis());
                oos = new ObjectOutputStream(
                    new FileOutputStream(m_PrimaryFile));

                oos.writeObject(FILE_TIME_STAMP_KEY);
                oos.writeObject(m_TimeStamp);
                oos.writeObject(FILE_OBJECT_COUNT_KEY);
                oos.writeObject(new Integer(m_Hashtable.size()));

                // Iterate over the key/value pairs.
                iterator = m_Hashtable.keys();
                while (iterator.hasMoreElements()) {
                    Object key = iterator.nextElement();
                    oos.writeObject(key);
                    oos.writeObject(m_Hashtable.get(key));
                }

                oos.flush();
                oos.close();

                Trace.println(22, Level.INFO,
                	"Restore to application default.");
            }

            // set input stream to the newly populated primary file
            ois = new ObjectInputStream(new FileInputStream(m_PrimaryFile));
            Trace.println(22, Level.INFO, "Restore sucessful");
        } catch (Exception ee) {
            Trace.println(22, Level.SEVERE,
                "Caught an Exception attempting to restore default");
            throw new DataStoreException(
                        DataStoreException.BACKUP_RESTORE_ERROR,
                        "Caught an Exception attempting to restore default",
                        ee);
        }

        return ois;
    }

    /**
     *  Tries to restore data from backup file
     *  when primary is corrupted.
     *  @return boolean
     */
    private boolean restoreFromBackup() {

        ObjectInputStream ois = null;
        ObjectOutputStream oos = null;
        boolean retValue = false;
        Enumeration iterator = null;
        Long m_TimeStamp = null;
        int objectCount;
        Object key;

    	  if (m_BackupFile.exists()) {
            try  {
        		 ois = new ObjectInputStream(new FileInputStream(m_BackupFile));
        		 oos = new ObjectOutputStream(new FileOutputStream(m_PrimaryFile));

        		 // copy time stamp
        		 m_TimeStamp = new Long(readTimeStamp(ois, m_BackupFile.getName(),
            		false));

        		 oos.writeObject(FILE_TIME_STAMP_KEY);
        		 oos.writeObject(m_TimeStamp);

        		 // copy object keys and values
        		 oos.writeObject(FILE_OBJECT_COUNT_KEY);
        		 objectCount = readObjectCount(ois, m_BackupFile.getName());
        		 oos.writeObject(new Integer(objectCount));

        		 // clear the m_Hashtable before reading each object
                m_Hashtable.clear();
                for (int i = 0; i < objectCount; i++) {
                    readDataItem(ois, m_BackupFile.getName());
                }

                iterator = m_Hashtable.keys();
                while (iterator.hasMoreElements()) {
                    key = iterator.nextElement();
                    oos.writeObject(key);
                    oos.writeObject(m_Hashtable.get(key));
                }

                oos.flush();
                retValue = true;
            }  catch (IOException e) {
                TRACE_COMPONENT.printStackTrace(Level.INFO, e);
            }  catch (DataStoreException e) {
                TRACE_COMPONENT.printStackTrace(Level.INFO, e);
            } finally {
                try {
                    if (ois != null) {
        		          ois.close();
                    }
                } catch (IOException ioException) {
                    TRACE_COMPONENT.println(Level.WARNING,
                	      "IOException caught while attempting to close the "
                        + "ObjectInputStream");

                    TRACE_COMPONENT.printStackTrace(Level.WARNING, ioException);
                }

                try {
                    if (oos != null) {
        		          oos.close();
                    }
                } catch (IOException ioException) {
                    TRACE_COMPONENT.println(Level.WARNING,
            		    "IOException caught while attempting to close the "
                        + "ObjectOutputStream");

                    TRACE_COMPONENT.printStackTrace(Level.WARNING, ioException);
                }
            }
        }

        return retValue;
    }

    /**
     * Reads the data stored in the given file
     * and adds each key value pair as a part of the m_Hashtable.
     * @param ois ObjectInputStream
     * @param fileName name of the file
     * @throws DataStoreException
     */
    private void readDataItem(ObjectInputStream ois, String fileName)
    throws DataStoreException {
        // First read the key
        Object key = readAnObject(ois, fileName);

        // Now get the value.
        Object value = readAnObject(ois, fileName);

        m_Hashtable.put(key, value);
    }

    /**
     * Reads the time stamp of the given object.
     * @param ois the object input stream
     * @param fileName the string of the file name
     * @param update whether the read time stamp is to be saved in the object
     * @throws DataStoreException
     * @return long
     */
    private long readTimeStamp(ObjectInputStream ois, String fileName,
    boolean update) throws DataStoreException {
        Long output;

        try {
            // Get & throw away the time stamp key.
            readAnObject(ois, fileName);

            // Now grab value,
            output = (Long) readAnObject(ois, fileName);
            if (update) {
  	            m_TimeStamp = output;
  	        }
        } catch (ClassCastException exception) {
            Trace.printStackTrace(79, exception);
            throw new DataStoreException(
                        DataStoreException.DEVICE_FILE_READ_ERROR,
                        "Class cast exception while reading time stamp from "
                        + "datastore", exception);
        }

        return output;

    }

    /**
     *  Reads the object count from file.
     * @param ois the object input stream
     * @param fileName the string of the file name
     * @throws DataStoreException
     * @return int
     */
    private int readObjectCount(ObjectInputStream ois, String fileName)
    throws DataStoreException {
        try {
            // Get & throw away the object count key.
            readAnObject(ois, fileName);

            // Now grab value,
            Integer count = (Integer) readAnObject(ois, fileName);
            return count.intValue();
        } catch (ClassCastException exception) {
            Trace.printStackTrace(79, exception);
            throw new DataStoreException(
                        DataStoreException.DEVICE_FILE_READ_ERROR,
                        "Class cast exception while reading object count from "
                        + "datastore.", exception);
        }

    }

    /**
     * Reads an Object from the ObjectInputStream and
     * returns a reference to it.
     * @param ois The ObjectInputStream from which the object is being read.
     * @param fileName The name of the file.
     * @throws DataStoreException
     * @throws ClassCastException
     * @return Object
     */
    private Object readAnObject(ObjectInputStream ois, String fileName)
    throws DataStoreException, ClassCastException {

        // Now grab value,
        Object object = null;
        try {
            object = ois.readObject();
        } catch (ClassNotFoundException exception) {
            Trace.println(79,
            	"Caught an ClassNotFoundException attempting to read an "
                + "object from " + fileName);

            Trace.printStackTrace(79, exception);

            throw new DataStoreException(
                        DataStoreException.DEVICE_FILE_READ_ERROR,
                        "Class cast exception while reading from datastore.",
                        exception);
        } catch (InvalidClassException exception) {
            Trace.println(79,
            	"Caught an InvalidClassException attempting to read the "
                + "device graph from " + fileName);

            Trace.printStackTrace(79, exception);

            throw new DataStoreException(
                        DataStoreException.DEVICE_FILE_READ_ERROR,
                        "Invalid class exception while reading object from "
                        + "datastore.",
                        exception);
        } catch (StreamCorruptedException exception) {
            Trace.println(79,
    		  "Caught an StreamCorruptedException attempting to read the "
                + "device graph from " + fileName);

            Trace.printStackTrace(79, exception);

            throw new DataStoreException(
                        DataStoreException.DEVICE_FILE_READ_ERROR,
                        "Stream corrupted exception caught while reading from "
                        + "datastore.",
                        exception);
        } catch (OptionalDataException exception) {
            Trace.println(79,
            	"Caught an OptionalDataException attempting to read the "
                + "device graph from " + fileName);

            throw new DataStoreException(
                        DataStoreException.PERSISTENT_DATA_CLASS_MISMATCH,
                        "Found something unexpected while reading from "
                        + "datastore.",
                        exception);
        } catch (IOException exception) {
            Trace.println(79,
                "Caught an OptionalDataException attempting to read the "
                + "device graph from " + fileName);

            Trace.printStackTrace(79, exception);
            throw new DataStoreException(
                        DataStoreException.DEVICE_FILE_READ_ERROR,
                        "An IO exception occurred while reading from datastore.",
                        exception);
        } catch (Exception exception) {
            Trace.println(22,
            	"Caught a unknow exception attempting to read the device "
                + "graph from " + fileName);

            Trace.printStackTrace(79, exception);
            throw new DataStoreException(
                        DataStoreException.UNKNOWN_ERROR,
                        "Unknown exception occurred while reading from datastore.",
                        exception);
        }

        return object;

    }

    /**
     * Backs up the primary file.
     * @throws DataStoreException
     */
    private void backUpPrimary() throws DataStoreException {

        DataStoreException dse;
        String primaryFileName = m_PrimaryFile.getName();

        try {
            // See if the primary file exists at all.  If not return.
            if (!m_PrimaryFile.exists()) {
	              return;
	      }

            // Primary file is there so get rid of the old backup.
            if (m_BackupFile.exists()) {
                if (!m_BackupFile.delete()) {
                    dse = new DataStoreException(
                                DataStoreException.BACKUP_NO_WRITE_PERMISSION,
                                "Could not delete backup file: "
                                + m_BackupFile.getName(), null);

                    dse.fillInStackTrace();
                    throw dse;
                }
            }

            // Now backup the primary file.
            if (!m_PrimaryFile.renameTo(m_BackupFile)) {
                throw new DataStoreException(
                            DataStoreException.BACKUP_NO_WRITE_PERMISSION,
                            "Could not rename primary file to: "
                            + m_BackupFile, null);
	          }

            // No problens yet, create new file.
            m_PrimaryFile = new File(LOCATION, primaryFileName);
            if (!m_PrimaryFile.createNewFile()) {
                throw new DataStoreException(
                            DataStoreException.DEVICE_FILE_NO_WRITE_PERMISSION,
                            "Could not create primary file: "
                            + m_PrimaryFile.getName(), null);
            }

        } catch (SecurityException e) {
            Trace.printStackTrace(79, e);
            dse = new DataStoreException(
                        DataStoreException.BACKUP_NO_WRITE_PERMISSION,
                        "Security exception while moving primary to backup.",
                        e);

            dse.fillInStackTrace();

            throw dse;
        } catch (IOException e) {
            Trace.printStackTrace(79, e);
            throw new DataStoreException(
                        DataStoreException.DEVICE_FILE_NO_WRITE_PERMISSION,
                        "IO Exception while moving primary to backup.", e);
        }

    }

    /**
     * This will give out the directory to where the datastore
     * will store all the files.
     * @return String
     */
    public static final String getFileLocation() {
        return LOCATION;
    }

    /**
     * A test method for returning the contents of the m_Hashtable
     * and some metadata.
     */
    public final String secretTestMethod() {
        Enumeration enumeration = m_Hashtable.keys();
        int i   = 1;
        StringBuffer output = new StringBuffer(500);
        output.append("Time stamp: " + m_TimeStamp);
        while (enumeration.hasMoreElements()) {
            Object key = enumeration.nextElement();
            output.append("Key: " + i + key + "\n");
            output.append(" ------------------------> Value <---------------------- \n"
                + m_Hashtable.get(key) + "\n\n");
            i++;
        }
        return output.toString();
    }

}
