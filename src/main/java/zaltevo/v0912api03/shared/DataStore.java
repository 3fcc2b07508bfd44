package zaltevo.v0912api03.shared;

import zaltevo.trace.Trace;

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

/**
 * A persistent data storage class for persisting data to disk using Java object
 * serialization.
 * This class provides a simple hashtable like structure and methods to read
 * and write this data to disk in a file.
 */
public class DataStore
{
    /**
     * The file location of the data store files.
     */
    public static final String LOCATION =
            System.getProperty("zaltevo.datadir");
    
    /**
     * Used to mark the time stamp key in the data file.
     */
    public static final String FILE_TIME_STAMP_KEY = "FILE_TIME_STAMP";
    
    /**
     * Used to mark the object count in the data file.
     */
    private static final String FILE_OBJECT_COUNT_KEY = "FILE_OBJECT_COUNT";
    
    private static final long serialVersionUID = -2287592765886778708L;
    
    private Long m_TimeStamp;
    private Hashtable m_Hashtable;
    private File m_PrimaryFile;
    private File m_BackupFile;
    private LockFile m_Lock;
    private boolean m_IsFlushable;
    
    /**
     * Creates a new data store using the provided file names for the data store
     * and file backup.
     * @param createNew True if a new, empty store should be written instead of
     * loading existing files. Only applies to flushable stores.
     * @param primaryFileName The file name for the primary data store file.
     * @param backupFileName The file name for the backup data store file.
     * @param newLock The lock for functioning with this data store.  If null,
     * a new lock is created from the primary file name with dots replaced by
     * underscores.
     * @param isFlushable Whether or not this data store is flushable.
     * @exception DataStoreException if an error occurs.
     */
    public DataStore(
            boolean createNew,
            String primaryFileName,
            String backupFileName,
            LockFile newLock,
            boolean isFlushable) 
        throws DataStoreException
    {
        // Check for valid directory
        if ( LOCATION == null )
        {
            throw new DataStoreException(
                    DataStoreException.INVALID_DIRECTORY,
                    "Directory for datastore files is null.",
                    null);
        }
        else
        {
            File dir = new File(LOCATION);
            if ( !dir.isDirectory() )
            {
                throw new DataStoreException(
                        DataStoreException.INVALID_DIRECTORY,
                        "Directory: " + LOCATION + " isn't a directory.",
                        null);
            }  
        }
        m_IsFlushable = isFlushable;
        m_PrimaryFile = new File(LOCATION, primaryFileName);
        m_BackupFile = new File(LOCATION, backupFileName);
        if ( newLock == null )
        {
            String lockName = primaryFileName.replace('.', '_');
            m_Lock = new LockFile(lockName);
        }
        else
        {
            m_Lock = newLock;
        }
        checkPermissions();
        m_Hashtable = new Hashtable(7);
        // When not asked to create a new hashtable, and a primary and backup
        // don't exist, load will still be called if the store is not
        // flushable. Load will then fail since there is no store file; the
        // failure is only traced.
        if (   ( !createNew && ( m_PrimaryFile.exists() || m_BackupFile.exists() ) )
            || !m_IsFlushable )
        {
            // Use what exists
            try
            {
                load(newLock);                
            }
            catch ( DataStoreException dse )
            {
                Trace.println(
                        79,
                        "User preference store could not be created.");
                Trace.printStackTrace(79, dse);
            }
            catch ( Exception e )
            {
                Trace.println(
                        79,
                        "Unexpected error occurred while loading " +
                        "datastore files.");
                Trace.printStackTrace(79, e);
            }
        }
        else
        {
            // Create a new data store and flush to the data store.
            // The exception is thrown up, unlike the load failure above.
            try
            {
                flush(m_Lock);
            }
            catch ( Exception e )
            {
                Trace.printStackTrace(79, e);
                Throwable t = new DataStoreException(
                                DataStoreException.UNKNOWN_ERROR,
                                "Unexpected error occurred while writing " +
                                "new datastore files.",
                                e);
                t.fillInStackTrace();
                throw (DataStoreException)t;  
            }
        }
    }
    
    /**
     * Checks to see if a files exists and can be read and wrote to.
     *
     * @param fileName The name of the file to check to se if it's a valid
     * datastore file.
     * @return True if the file exists and is readable and writable.
     */
    public static final boolean validDataStoreFile(String fileName)
    {
        boolean isValid = false;
        File fileToCheck = new File(LOCATION, fileName);
        if ( fileToCheck.exists() )
        {
            if ( fileToCheck.canRead() && fileToCheck.canWrite() )
            {
                isValid = true;
            }
        }
        return isValid;
    }
    
    /**
     * Get the currently saved object in the persistant data.
     * @param key The name of the stored data.
     * @return The data object for the requested key. (Returns null if unknown).
     */
    public synchronized Object get(Object key)
    {
        return m_Hashtable.get(key);
    }
    
    /**
     * Store an item in the data store, replacing an existing object with the
     * same key.
     * @param key The name of the stored data.
     * @param value The data object himself.
     * @param flush If true then the data is flushed immediately to disk if
     * the hashtable is persistent. Note that every function that modifies
     * the Hashtable must have this argument, even if it is deemed useless,
     * since otherwise data could be changed in the Hashtable without
     * flushing it to disk.
     * @return The previous values associated with the key, or null if none.
     * @exception DataStoreException
     */
    public synchronized Object put(Object key, Object value, boolean flush)
            throws DataStoreException
    {
        Object oldValue = m_Hashtable.put(key, value);
        if ( flush && m_IsFlushable )
        {
            flush(null);
        }
        return oldValue;
    }
    
    /**
     * Removes a piece of data from the data store.
     * @param key The name of the stored data.
     * @param flush If true then the data is flushed immediately to disk.
     * @return The object that was removed.
     * @exception DataStoreException
     */
    public synchronized Object remove(Object key, boolean flush)
            throws DataStoreException
    {
        Object removedItem = m_Hashtable.remove(key);
        if ( flush && m_IsFlushable )
        {
            flush(null);
        }
        return removedItem;
    }
    
    /**
     * Gets the number of objects stored in this data store.
     * @return The number of objects stored in this data store.
     */
    public synchronized int getObjectCount()
    {
        return m_Hashtable.size();
    }
    
    /**
     * Get an enumeration of all the keys in this data store.
     * @return An enumeration of all the keys in this data store.
     */
    public synchronized Enumeration keys()
    {
        return m_Hashtable.keys();
    }
    
    /**
     * Flush the hash table to the datastore files. Move the primary file to
     * the back-up and then write the primary based on the contents of the
     * hashtable.
     *
     * @param lock The lock for functioning with this data store.  If null,
     * this store's own lock is acquired and released around the flush.
     * @exception DataStoreException if an error occurred while flushing the
     * data to disk.
     */
    public synchronized void flush(LockFile lock)
        throws DataStoreException
    {
        // If the data store is not flushable, just return.
        if ( !m_IsFlushable )
        {
            return;
        }
        //  Flush done in 3 steps:
        //  1) acquire lock, move primary file to backup
        //  2) create new primary, and flush old date
        //  3) close primary, and release lock
        ObjectOutputStream objectStream = null;
        Enumeration keyEnum = m_Hashtable.keys();
        Object currentKey = null;
        boolean lockAcquired = false;
        try
        {
            if ( lock == null )
            {
                // No lock given so try and get one on our own.
                // getLock might throw a DataStoreException
                getLock();
                lockAcquired = true;
            }
            backUpPrimary();
            // Update the time stamp value.  Essential to have done before flush
            m_TimeStamp  = new Long(System.currentTimeMillis());
            objectStream = new ObjectOutputStream(
                    new FileOutputStream(m_PrimaryFile));
            objectStream.writeObject(FILE_TIME_STAMP_KEY);
            objectStream.writeObject(m_TimeStamp);
            objectStream.writeObject(FILE_OBJECT_COUNT_KEY);
            objectStream.writeObject(
                new Integer(m_Hashtable.size()));
            // And all the data needed keys, and then the data itself
            while ( keyEnum.hasMoreElements() )
            {
                currentKey = keyEnum.nextElement();
                objectStream.writeObject(currentKey);  
                objectStream.writeObject(m_Hashtable.get(currentKey));
            }
            
        }
        catch (FileNotFoundException fnf)
        {
            Trace.printStackTrace(79, fnf);
            throw new DataStoreException(
                    DataStoreException.DEVICE_GRAPH_FILE_ERROR,
                    "File not found exception occurred during " +
                    "datastore flush.",
                    fnf);
        }
        catch (IOException ioe)
        {
            Trace.printStackTrace(79, ioe);
            throw new DataStoreException(
                    DataStoreException.DEVICE_GRAPH_FILE_ERROR,
                    "IO exception thrown during datastore flush.",
                    ioe);
        }
        finally
        {
            if ( objectStream != null )
            {
                try
                {
                    objectStream.flush();
                    objectStream.close();
                }
                catch (IOException ioe)
                {
                    Trace.println(
                            79,
                            "IOException closing the object stream.");
                    Trace.printStackTrace(79, ioe);
                    throw new DataStoreException(
                            DataStoreException.DEVICE_GRAPH_FILE_ERROR,
                            "IO Exception thrown while cleaning up a failed " +
                            "flush.",
                            ioe);
                }
            }
            // Only unlock if the lock was acquired here.
            if ( lockAcquired )
            {
                unlock();
            }
        }
    }
    
    /**
     * Get the time stamp of the the most recently written entry into the data
     * store
     * @return The time stamp of the data store.
     */
    public synchronized long getTimeStamp()
    {
        return m_TimeStamp.longValue();
    }
    
    /**
     * Allows the time stamp to be changed manually, particularly to guarantee
     * a mismatch with the time stamp on disk or to prevent one from going
     * unused in mid life.
     * @param newTimeStamp The new time stamp for the data store to keep
     * track of.
     */
    public synchronized void setTimeStamp(long newTimeStamp)
    {
        m_TimeStamp = new Long(newTimeStamp);
    }
    
    /**
     * Determine whether the device file on disk has changed since the last save.
     *
     * @return True if the file has changed.
     * @throws DataStoreException if an error occurs.
     */
    public synchronized boolean fileHasChanged()
            throws DataStoreException
    {
        // Determine if file is newer by reading time stamp from disk.
        ObjectInputStream objectStream = null;
        long diskTimeStamp = 0;
        File fileToRead = getFileToRead();
        try
        {
            objectStream = openInputStream(fileToRead);
            diskTimeStamp = readTimeStamp(
                    objectStream,
                    fileToRead.getName(),
                    false);
        }
        finally
        {
            try
            {
                if ( objectStream != null )
                {
                    objectStream.close();
                }
            }
            catch (IOException ioe)
            {
                ioe.printStackTrace();
            }
        }
        boolean changed = false;
        if ( m_TimeStamp.longValue() != diskTimeStamp )
        {
            changed = true;
        }
        return changed;
    }
    
    /**
     * Acquire a lock on the data file so other applications don't try to write
     * to the file while you are doing the same.
     *
     * @return The acquired data file system lock
     * @throws DataStoreException if a data store error occurs.
     */
    public synchronized LockFile getLock()
            throws DataStoreException
    {
        try
        {
            if ( !m_Lock.lock() )
            {
                Throwable t = new DataStoreException(
                        DataStoreException.DEVICE_GRAPH_FILE_ERROR,
                        "Failed to obtain lock, reason unknown.",
                        null);
                t.fillInStackTrace();
                throw (DataStoreException)t;
            }
        }
        catch (IOException ioe)
        {
            throw new DataStoreException(
                    DataStoreException.DEVICE_GRAPH_FILE_ERROR,
                    "IOException thrown while obtaining lock.",
                    ioe);
        }
        return m_Lock;
    }
    
    /**
     * Unlock the data file so others can use it again.
     * @throws DataStoreException if an error occurs.
     */
    public synchronized void unlock() throws DataStoreException
    {
        try
        {
            if ( !m_Lock.unlock() )
            {
                throw new DataStoreException(
                        DataStoreException.DEVICE_GRAPH_FILE_ERROR,
                        "Failed to relinquish lock, reason unknown.",
                        null);
            }
        }
        catch (IOException ioe)
        {
            throw new DataStoreException(
                    DataStoreException.DEVICE_GRAPH_FILE_ERROR,
                    "IO Exception occurred while attempting to relinquish " +
                    "lock.", ioe);
        }
    }


    /**
     * Loads the hashtable from a data store file. 
     *
     * @param newLock The lock for the data file system. If null, this store's
     * own lock is acquired and released around the load.
     * @throws DataStoreException if an error occurs.
     */
    protected synchronized void load(LockFile newLock)
            throws DataStoreException
    {
        ObjectInputStream objectStream = null;
        File fileToRead = getFileToRead();
        try
        {
            if ( newLock == null )
            {
                // No lock provided so try and get one on our own.
                // getLock might throw the appropriate DataStoreException
                getLock();
            }
            objectStream = openInputStream(fileToRead);
            readTimeStamp(objectStream, fileToRead.getName(), true);
            int objectsToRead = readObjectCount(
                    objectStream,
                    fileToRead.getName());
            m_Hashtable = new Hashtable( ((objectsToRead*4)/3) + 1);
            String fileName = fileToRead.getName();
            // The number of objects stored/read doesn't include the time stamp
            // or number of objects read elsewhere
            for (int count = 0; count < objectsToRead; ++count)
            {
                // The keys are stored with the corresponding value
                readDataItem(objectStream, fileName); 
            }
        }
        finally
        {
            if ( objectStream != null )
            {
                try
                {
                    objectStream.close();
                }
                catch ( IOException ioe )
                {
                    if ( Trace.isTracing(79) )
                    {
                        Trace.println(
                                79,
                                "Failing to close the input stream from " +
                                "readTheDevicesFile.");
                        Trace.printStackTrace(79, ioe);
                    }   
                }
            }
            if ( newLock == null )
            {
                // No one else was supposed to handle releasing it.
                unlock();
            }
        }
    }

    /**
     * Get the one of the files to read during loading. The primary file is
     * better since it is more fresh.  If the primary file does not exist, then
     * try to read the back up file.
     *
     * @return The file to read during loading operations.
     * @throws DataStoreException if an existing file cannot be read.
     */
    private File getFileToRead()
        throws DataStoreException
    {
        File fileToRead = m_PrimaryFile;

        if ( fileToRead.exists() == false )
        {
            Trace.println(
                    22,
                    m_PrimaryFile.getName() + " does not exist.");
            fileToRead = m_BackupFile;
            if ( fileToRead.exists() == false )
            {
                Trace.println(
                        22,
                        m_PrimaryFile.getName() + " does not exist.");
                Throwable t =  new DataStoreException(
                        DataStoreException.NO_READ_PERMISSION,
                        m_PrimaryFile.getName() + " does not exist.",
                        null);
                t.fillInStackTrace();
                throw (DataStoreException)t;
            }
        }
        if ( fileToRead.canRead() == false )
        {
            Trace.println(
                    79,
                    "Do not have read permission on " + fileToRead.getName());
            Throwable t =  new DataStoreException(
                    DataStoreException.NO_READ_PERMISSION,
                    "Do not have read permission on " + fileToRead.getName(),
                    null);
            t.fillInStackTrace();
            throw (DataStoreException)t;
        }

        return fileToRead;
    }

    /**
     * Check to see if the files exists and are read & write able.
     * @throws DataStoreException if there is a permissions mismatch.
     */
    private void checkPermissions()
       throws DataStoreException
    {
        if ( m_PrimaryFile.exists() )
        {
            if ( m_PrimaryFile.canRead() == false )
            {
                Throwable t = new DataStoreException(
                        DataStoreException.NO_READ_PERMISSION,
                        "No read permission on file: " +
                        m_PrimaryFile.getName(),
                        null);
                t.fillInStackTrace();
                throw (DataStoreException)t;
            }
            if ( m_PrimaryFile.canWrite() == false )
            {
                Throwable t = 
                        new DataStoreException(
                            DataStoreException.NO_WRITE_PERMISSION,
                            "No write permission on file: " +
                            m_PrimaryFile.getName(),
                            null);
                t.fillInStackTrace();
                throw (DataStoreException)t;
            }
        }
        if ( m_BackupFile.exists() )
        {
            if ( m_BackupFile.canRead() == false )
            {
                Throwable t = 
                        new DataStoreException(
                            DataStoreException.BACKUP_NO_READ_PERMISSION,
                            "No read permission on file: " +
                            m_BackupFile.getName(),
                            null);
                t.fillInStackTrace();
                throw (DataStoreException)t;
            }
            if ( m_BackupFile.canWrite() == false )
            {
                Throwable t = 
                        new DataStoreException(
                            DataStoreException.BACKUP_NO_WRITE_PERMISSION,
                            "No write permission on file: " +
                            m_BackupFile.getName(),
                            null);
                t.fillInStackTrace();
                throw (DataStoreException)t;
            }
        }
    }
    
    /**
     * Open this file's input stream.
     *
     * @param fileToRead The file to open the stream for input reading.
     * @throws DataStoreException if the stream can't be opened.
     */
    private ObjectInputStream openInputStream(
            File fileToRead) throws DataStoreException
    {
        ObjectInputStream objectStream = null;

        try
        {
            objectStream = new ObjectInputStream(
                    new FileInputStream(fileToRead));
        }
        catch ( IOException ioe )
        {
            Trace.println(
                    79,
                    "Caught an IOException attempting to open " +
                    fileToRead.getName());
            if ( objectStream != null )
            {
                try
                {
                    objectStream.close();
                }
                catch ( IOException ignored )
                {}
            }
            
            throw new DataStoreException(
                DataStoreException.NO_READ_PERMISSION,
                "Caught an IOException attempting to open " +
                fileToRead.getName(),
                ioe);
        }
        return objectStream;
    }

    /**
     * Read in a key and object value from the input stream.
     *
     * @param objectStream - The input stream of the file to read from.
     * @param fileName     - The name of the file read from.
     * @throws DataStoreException if a data store error occurs.
     */
    private void readDataItem(ObjectInputStream objectStream, String fileName)
        throws DataStoreException
    {
            Object key = readAnObject(objectStream, fileName);
            Object value = readAnObject(objectStream, fileName);
            m_Hashtable.put(key, value);
    }
    
    /**
     * Read and return the time stamp from the data file.
     *
     * @param objectStream   - The input stream of the file to read from.
     * @param fileName       - The name of the file read from.
     * @param storeTimeStamp - When true store in memory.  Otherwise just return.
     * @return The time stamp of the file.
     */
    private long readTimeStamp(
            ObjectInputStream objectStream,
            String fileName,
            boolean storeTimeStamp) 
        throws DataStoreException
    {
        Long timeStamp = null;
        try
        {
            readAnObject(objectStream, fileName);
            timeStamp = (Long)readAnObject(objectStream, fileName);
            if ( storeTimeStamp )
            {
                m_TimeStamp = timeStamp;
            }
        }
        catch ( ClassCastException cce )
        {
            Trace.printStackTrace(79, cce);
            throw new DataStoreException(
                    DataStoreException.DEVICE_FILE_READ_ERROR,
                    "Class cast exception while reading time stamp from datastore",
                    cce);
        }
        return timeStamp.longValue();   
    }
    
    /**
     * Read and return the object count from the data file.
     *
     * @param objectStream The input stream of the file to read from.
     * @param fileName The name of the file read from.
     * @return The number of stored objects in the file.
     */
    private int readObjectCount(
            ObjectInputStream objectStream, String fileName) 
        throws DataStoreException
    {
        int objectCount = 0;
        try
        {
            readAnObject(objectStream, fileName);
            Integer objectCountInt = (Integer)readAnObject(
                    objectStream,
                    fileName);
            objectCount = objectCountInt.intValue();
        }
        catch ( ClassCastException cce )
        {
            Trace.printStackTrace(79, cce);
            throw new DataStoreException(
                    DataStoreException.DEVICE_FILE_READ_ERROR,
                    "Class cast exception while reading object count from datastore.",
                    cce);
        }
        return objectCount;
    }

    /**
     * Reads an object from the input stream and traps I/O exceptions.
     *
     * @param objectStream - The input stream of the file to read from.
     * @param fileName     - The name of the file read from.
     * @return The next object from the object stream.
     * @throws DataStoreException if any of the exceptions are caught.
     * @throws ClassCastException if the object read in can't be cast.
     */
    private Object readAnObject(
            ObjectInputStream objectStream,
            String fileName)
            throws DataStoreException, ClassCastException
    {
        Object temp = null;
        try
        {
            temp = objectStream.readObject();
        }
        catch ( ClassNotFoundException cnfe )
        {
            Trace.println(
                    79,
                    "Caught an ClassNotFoundException attempting to read an object from " +
                    fileName);
            Trace.printStackTrace(79, cnfe);
            throw new DataStoreException(
                    DataStoreException.DEVICE_FILE_READ_ERROR,
                    "Class cast exception while reading from datastore.",
                    cnfe);
            
        }
        catch ( InvalidClassException ice )
        {
            Trace.println(
                    79,
                    "Caught an InvalidClassException attempting to read the device graph from " +
                    fileName);
            Trace.printStackTrace(79, ice);
            throw new DataStoreException(
                    DataStoreException.DEVICE_FILE_READ_ERROR,
                    "Invalid class exception while reading object from datastore.",
                    ice);
        }
        catch ( StreamCorruptedException sce )
        {
            Trace.println(
                    79,
                    "Caught an StreamCorruptedException attempting to read the device graph from " +
                    fileName);
            Trace.printStackTrace(79, sce);
            throw new DataStoreException(
                    DataStoreException.DEVICE_FILE_READ_ERROR,
                    "Stream corrupted exception caught while reading from datastore.",
                    sce);
        }
        catch ( OptionalDataException ode )
        {
            Trace.println(
                    79,
                    "Caught an OptionalDataException attempting to read the device graph from " +
                    fileName);
            throw new DataStoreException(
                    DataStoreException.PERSISTENT_DATA_CLASS_MISMATCH,
                    "Found something unexpected while reading from datastore.",
                    ode);
        }
        catch ( IOException ioe )
        {
            Trace.println(
                    79,
                    "Caught an OptionalDataException attempting to read the device graph from " +
                    fileName);
            Trace.printStackTrace(79, ioe);
            throw new DataStoreException(
                    DataStoreException.DEVICE_FILE_READ_ERROR,
                    "An IO exception occurred while reading from datastore.",
                    ioe);
        } 
        catch ( Exception e )
        {
            Trace.println(
                    22,
                    "Caught a unknow exception attempting to read the device graph from " +
                    fileName);
            Trace.printStackTrace(79, e);
            throw new DataStoreException(
                    DataStoreException.UNKNOWN_ERROR,
                    "Unknown exception occurred while reading from datastore.",
                    e);
        }
        return temp;
    }


    /**
     * Attempt to make a backup of the primary file
     *
     * @throws DataStoreException if the file could not be backed up.
     */
    private void backUpPrimary()
        throws DataStoreException
    {
        String primaryFileName = m_PrimaryFile.getName();
        try
        {
            if ( m_PrimaryFile.exists() )
            {
                if ( m_BackupFile.exists() )
                {
                    if ( !m_BackupFile.delete() )
                    {
                        Throwable t = new DataStoreException(
                                DataStoreException.BACKUP_NO_WRITE_PERMISSION,
                                "Could not delete backup file: " +
                                m_BackupFile.getName(),
                                null);
                        t.fillInStackTrace();
                        throw (DataStoreException)t;
                    }
                }
                
                if ( !m_PrimaryFile.renameTo(m_BackupFile) )
                {
                    throw new DataStoreException(
                            DataStoreException.BACKUP_NO_WRITE_PERMISSION,
                            "Could not rename primary file to: " +
                            m_BackupFile,
                            null);
                }
                
                m_PrimaryFile = new File(LOCATION, primaryFileName);
                if (!m_PrimaryFile.createNewFile() )
                {
                    throw new DataStoreException(
                            DataStoreException.DEVICE_FILE_NO_WRITE_PERMISSION,
                            "Could not create primary file: " +
                            m_PrimaryFile.getName(),
                            null);
                } 
            }
        }
        catch (SecurityException se)
        {
            Trace.printStackTrace(79, se);
            Throwable t = new DataStoreException(
                    DataStoreException.BACKUP_NO_WRITE_PERMISSION,
                    "Security exception while moving primary to backup.",
                    se);
            t.fillInStackTrace();
            throw (DataStoreException)t;
        }
        catch ( IOException ioe )
        {
            Trace.printStackTrace(79, ioe);
            throw new DataStoreException(
                        DataStoreException.DEVICE_FILE_NO_WRITE_PERMISSION,
                        "IO Exception while moving primary to backup.",
                        ioe);
        }
    }
    
    /**
     * Get the directory of the data store files.
     *
     * @return The directory of the data store files.
     */
    public static final String getFileLocation()
    {
        return LOCATION;
    }
    
    /**
     * Returns a formatted string of the internal store of this data store.
     * Not intended for production use.
     * @return String of the time stamp and all keys and values
     */
    public final String secretTestMethod()
    {
        Enumeration keyEnum = m_Hashtable.keys();
        Object tempObject = null;
        int count = 1;
        StringBuffer buf = new StringBuffer(500);
        buf.append("Time stamp: " + m_TimeStamp);
        while ( keyEnum.hasMoreElements() )
        {
            tempObject = keyEnum.nextElement();
            buf.append("Key: " + count++ + tempObject + "\n");
            buf.append(" ------------------------> Value <---------------------- \n");
            buf.append(m_Hashtable.get(tempObject) + "\n\n");
        }
        return buf.toString();
    }
}
