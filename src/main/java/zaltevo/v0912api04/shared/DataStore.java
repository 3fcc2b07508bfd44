/*
 * Keeps stored objects in a Hashtable in memory and writes the whole table to disk as one object
 * stream, with a LockFile around each file access. The constructor checks the data directory and
 * the file permissions, then either loads an existing file through load or writes an empty one
 * through flush. load and flush must agree on the stream order: time stamp pair, count pair, then
 * key/value pairs. put and remove change memory first and call flush only when asked and the store
 * is flushable. A null LockFile passed to load or flush means the method takes and releases the
 * store's own lock; any other value means the caller already holds it.
 */
package zaltevo.v0912api04.shared;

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
 * Keeps key/value objects in memory and persists them with object
 * serialization to a primary file in the directory given by the
 * "zaltevo.datadir" system property.  Before each write the previous
 * primary file is moved to a backup file, which is read when the
 * primary file is missing.
 * <p>
 * File layout: the time stamp key and value, the object count key
 * and value, then one key and one value per stored entry.
 */
    public class DataStore
    {
        /**
         * Written as the first object of every file; readTimeStamp reads it back and discards it
         * without comparing it, so only its position in the stream matters when loading.
         */
        public static final String FILE_TIME_STAMP_KEY = "FILE_TIME_STAMP";
        /**
         * Written just before the entry count; it is read back and discarded the same way as the
         * time stamp key.
         */
        private static final String FILE_OBJECT_COUNT_KEY = "FILE_OBJECT_COUNT";
        /**
         * Read once when the class is initialised, so a later change to the system property has no
         * effect; the constructor rejects a null or non-directory value, but the static methods
         * use it as is.
         */
        public static final String LOCATION =
                System.getProperty("zaltevo.datadir");

        private static final long serialVersionUID = -2287592765886778708L;

        /**
         * Time of the last flush, or the value read by load or set by setTimeStamp; fileHasChanged
         * compares the file's stamp against it.
         */
        private Long m_TimeStamp;
        /**
         * Raw Hashtable of the stored entries; load replaces it with a new table sized from the
         * count in the file.
         */
        private Hashtable m_Hashtable;
        /**
         * Both files are resolved against LOCATION in the constructor; backUpPrimary rebuilds the
         * primary File object after renaming it.
         */
        private File m_PrimaryFile;
        private File m_BackupFile;
        /**
         * Either the lock passed to the constructor, which may be shared with other stores, or one
         * created from the primary file name; getLock and unlock act on it.
         */
        private LockFile m_Lock;
        /**
         * When false, put, remove and flush never write, and the constructor always loads instead
         * of creating a file.
         */
        private boolean m_IsFlushable;

        /**
         * Opens the store on the given primary and backup files.  Existing
         * files are loaded unless a new store is forced; otherwise a new
         * file is written.  A non-flushable store is always loaded.
         */
        public DataStore(
            boolean shouldForceNew,
            String primary,
            String backup,
            LockFile lock,
            boolean flushable)
            throws DataStoreException
        {
            // The directory is checked first, so nothing on disk is touched or locked when
            // LOCATION is unusable; a null value and a non-directory both use INVALID_DIRECTORY.
            if(LOCATION == null)
            {
                throw
                    new DataStoreException(
                        DataStoreException.INVALID_DIRECTORY,
                        "Directory for datastore files is null.",
                        null);
            }
            else if(! (new File(LOCATION).isDirectory()) )
            {
                throw
                    new DataStoreException(
                        DataStoreException.INVALID_DIRECTORY,
                        new StringBuffer()
                            .append("Directory: ")
                            .append(LOCATION)
                            .append(" isn't a directory.")
                            .toString(),
                        null);
            }
            m_IsFlushable = flushable;
            m_PrimaryFile =
                new File(
                    LOCATION,
                    primary);

            m_BackupFile =
                new File(
                    LOCATION,
                    backup);

            // Without a lock from the caller, one is created from the primary name with dots
            // turned into underscores: for example "prefs.dat" gives "prefs_dat".
            if(lock == null)
            {
                String lockName = primary.replace('.', '_');
                m_Lock = new LockFile(lockName);
            }
            else
            {
                m_Lock = lock;
            }

            // Runs before any load or flush, so an existing primary or backup without read or
            // write permission fails here with its own code; files that do not exist yet pass.
            checkPermissions();
            // A small initial table, used as is when a new store is flushed with a count of 0;
            // load replaces it.
            m_Hashtable = new Hashtable(7);

            // Loads when a new store is not forced and either file exists, and whenever the store
            // is not flushable. Example: shouldForceNew true with flushable false still loads, and
            // fails in getFileToRead if neither file exists; shouldForceNew false, no files and
            // flushable true writes a new file instead.
            if( ((shouldForceNew == false) &&
                     ((m_PrimaryFile.exists() ||
                           m_BackupFile.exists())) ) ||
                m_IsFlushable == false)
            {
                try
                {
                    // Passes the caller's lock argument, not m_Lock: a null argument makes load
                    // take and release m_Lock itself, while a supplied lock is treated as already
                    // held.
                    load(lock);
                }
                catch (DataStoreException dse)
                {
                    // A DataStoreException is rethrown unchanged so that its error code reaches
                    // the caller; any other exception is wrapped below as UNKNOWN_ERROR.
                    Trace.println(
                        79,
                        "User preference store could not be created.");
                    Trace.printStackTrace(79, dse);
                    throw dse;
                }
                catch (Exception e)
                {
                    Trace.println(
                        79,
                        "Unexpected error occurred while loading datastore files.");
                    Trace.printStackTrace(79, e);
                    throw new DataStoreException(
                        DataStoreException.UNKNOWN_ERROR,
                        "Unexpected error occurred while loading datastore files.",
                        e);
                }
            }
            else
            {
                try
                {
                    // m_Lock is never null here, so flush skips its own getLock and unlock;
                    // backUpPrimary only has a primary to move when shouldForceNew replaces an
                    // existing file.
                    flush(m_Lock);
                }
                catch (Exception e)
                {
                    // This catch also receives a DataStoreException from flush, so the original
                    // error code survives only in the cause of the UNKNOWN_ERROR thrown here.
                    Trace.printStackTrace(79, e);
                    DataStoreException dse =
                        new DataStoreException(
                            DataStoreException.UNKNOWN_ERROR,
                            "Unexpected error occurred while writing new datastore files.",
                            e);
                    dse.fillInStackTrace();
                    throw dse;
                }
            }
        }

        /**
         * Checks a name directly under LOCATION without opening it, and returns true only when the
         * file exists and is both readable and writable; the contents are not examined.
         */
        public static final boolean validDataStoreFile(String name)
        {
            File f = new File(LOCATION, name);
            if(!f.exists())
            {
                return(false);
            }
            else if(!f.canRead())
            {
                return(false);
            }
            else if(!f.canWrite())
            {
                return(false);
            }
            else
            {
                return(true);
            }
        }

        /**
         * Looks up the value in memory only; the file is not read, so changes written by another
         * store appear only after load runs again.
         */
        public synchronized Object get(Object ohString)
        {
            return(m_Hashtable.get(ohString));
        }

        /**
         * Stores the value in memory first and returns the previous value for the key, or null.
         * The flush runs only when requested and the store is flushable; flush(null) takes and
         * releases m_Lock, and if the flush fails the change stays in memory.
         */
        public synchronized Object put(
            Object ohString,
            Object persistThis,
            boolean flushOnExecution)
            throws DataStoreException
        {
            Object value = null;
            value = m_Hashtable.put(ohString, persistThis);

            if(flushOnExecution && m_IsFlushable)
            {
                flush(null);
            }
            return(value);
        }

        /**
         * Follows the same pattern as put: it removes the entry from memory, returns the removed
         * value or null, then optionally flushes under the store's own lock.
         */
        public synchronized Object remove(
            Object forKey,
            boolean flushNow)
            throws DataStoreException
        {
            Object potentiallyNewValue =
                m_Hashtable.remove(forKey);

            if(flushNow && m_IsFlushable)
            {
                flush(null);
            }
            return(potentiallyNewValue);
        }

        /**
         * Counts the entries in memory, which can differ from the file until the next flush.
         */
        public synchronized int getObjectCount()
        {
            return(m_Hashtable.size());
        }


        public synchronized Enumeration keys()
        {
            return(m_Hashtable.keys());
        }


        /**
         * Writes the store to the primary file after moving the old
         * primary file to the backup.  Does nothing for a non-flushable
         * store.  When no lock is passed in, the store's own lock is
         * obtained and released around the write.
         */
        public synchronized void flush(LockFile Its_This_Locks_Name)
            throws DataStoreException
        {
            // Returning before any lock or file work leaves both files and m_TimeStamp untouched
            // for a non-flushable store.
            if(!m_IsFlushable)
            {
                return;
            }
            ObjectOutputStream ooStream = null;
            // The key enumeration is taken before the write; because the method is synchronized,
            // put and remove cannot change the table while it is walked.
            Enumeration keyEnum = m_Hashtable.keys();
            Object key = null;
            try
            {
                // The parameter is only tested against null: a non-null value means the caller
                // already holds the lock, and the value is not otherwise used.
                if(Its_This_Locks_Name == null)
                {
                    getLock();
                }

                // The old primary is moved to the backup before the output is opened, so the
                // previous contents stay in the backup file while the new primary is written.
                backUpPrimary();
                long timeStampValue = System.currentTimeMillis();
                // The in-memory stamp is set before the file is written, so it equals the value
                // written below.
                m_TimeStamp = new Long(timeStampValue);
                ooStream = new ObjectOutputStream(
                    new FileOutputStream(
                        m_PrimaryFile));

                // This header order must match load, where readTimeStamp and then readObjectCount
                // each read a key followed by its value. Example: two entries give the objects
                // key, Long, key, Integer 2, then key1, value1, key2, value2.
                ooStream.writeObject(FILE_TIME_STAMP_KEY);
                ooStream.writeObject(m_TimeStamp);

                ooStream.writeObject(FILE_OBJECT_COUNT_KEY);
                ooStream.writeObject(new Integer(m_Hashtable.size()));

                Object o = null;
                // Keys and values are written as pairs in the table's enumeration order, and
                // readDataItem reads them back the same way; a key or value that cannot be
                // serialized stops the flush with an IOException.
                while( keyEnum.hasMoreElements() )
                {
                    key = keyEnum.nextElement();
                    ooStream.writeObject(key);
                    o = m_Hashtable.get(key);
                    ooStream.writeObject(o);
                }
            }
            catch (FileNotFoundException fnfe)
            {
                // FileNotFoundException is caught before its parent IOException; both map to
                // DEVICE_GRAPH_FILE_ERROR, with different messages.
                Trace.printStackTrace(79, fnfe);
                throw new DataStoreException(
                    DataStoreException.DEVICE_GRAPH_FILE_ERROR,
                    "File not found exception occurred during datastore flush.",
                    fnfe);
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
                // The object stream is flushed and closed here on both the success and the failure
                // path; on success this is what finishes the file.
                if(ooStream != null)
                {
                    try
                    {
                        ooStream.flush();
                        ooStream.close();
                    }
                    catch (IOException ioe)
                    {
                        Trace.println(
                            79,
                            "IOException closing the object stream.");
                        Trace.printStackTrace(79, ioe);
                        throw
                            new DataStoreException(
                                DataStoreException.DEVICE_GRAPH_FILE_ERROR,
                                "IO Exception thrown while cleaning up a failed flush.",
                                ioe);
                    }
                }
                // Releases m_Lock only when this call obtained it above.
                if(Its_This_Locks_Name == null)
                {
                    unlock();
                }
            }
        }

        /**
          * Returns the time stamp held in memory for this data store.
          */
        public synchronized long getTimeStamp()
        {
            return(m_TimeStamp.longValue());
        }


        /**
         * Sets the time stamp held in memory for this data store.
         * @param timeStamp a long value that is new timestamp
         */
        public synchronized void setTimeStamp(long timeStamp){
            // Only the value in memory changes; the next flush replaces it with the current time,
            // and until then fileHasChanged compares against this value.
            m_TimeStamp = new Long(timeStamp);
        }


        /**
         * Compares the timestamp in the file to the timestamp
         * in memory and returns true if they are different
         * @return true if file has different time stamp than
         *  what is in memory
         */
        public synchronized boolean fileHasChanged() throws DataStoreException {
            // Chooses the primary, or the backup when the primary is missing, and takes no lock
            // while reading.
            File target = getFileToRead();
            long timeStampFromFile;
            ObjectInputStream ois = null;
            try{
                ois = openInputStream(target);
                // Passing false keeps m_TimeStamp as it is; only the header key and stamp are
                // read, not the entries.
                timeStampFromFile = readTimeStamp(ois, target.getName(), false);
            } finally {
                try{
                    if(ois != null){
                        ois.close();
                    }
                } catch (IOException io){
                    // A close failure is only printed, so the comparison result is still returned.
                    io.printStackTrace();
                }
            }
            return(m_TimeStamp.longValue() != timeStampFromFile);
        }

        /**
         * Obtains m_Lock and returns it, so a caller can pass the result to load or flush as a
         * lock it already holds. A false result from lock and an IOException both become
         * DEVICE_GRAPH_FILE_ERROR.
         */
        public synchronized LockFile getLock()
            throws DataStoreException
        {
            try
            {
                if(m_Lock.lock() == false)
                {
                    DataStoreException dse = new DataStoreException(
                        DataStoreException.DEVICE_GRAPH_FILE_ERROR,
                        "Failed to obtain lock, reason unknown.",
                        null);
                    dse.fillInStackTrace();
                    throw dse;
                }
            }
            catch (IOException ioe)
            {
                throw new DataStoreException(
                    DataStoreException.DEVICE_GRAPH_FILE_ERROR,
                    "IOException thrown while obtaining lock.",
                    ioe);
            }

            return(m_Lock);
        }


        /**
         * Releases m_Lock; a false result or an IOException becomes DEVICE_GRAPH_FILE_ERROR. load
         * and flush call it only after their own getLock.
         */
        public synchronized void unlock()
            throws DataStoreException
        {
            try
            {
                if(m_Lock.unlock() == false)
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
                    "IO Exception occurred while attempting to relinquish lock.",
                    ioe);
            }
        }


        /**
         * Load the file from the location into the data store
         * @param lock Lock already held by the caller, or null to have
         *   the store's own lock obtained and released here.
         * @exception DataStoreException - If thrown, data could be mangled.
         */
        protected synchronized void load(LockFile lock)
            throws DataStoreException
        {
            ObjectInputStream oiStream = null;
            // The file is chosen before the try, so a missing or unreadable file throws before any
            // lock is taken, and the finally block, which would unlock, does not run.
            File target = getFileToRead();
            try
            {
                if(lock == null)
                {
                    getLock();
                }
                oiStream = openInputStream(target);
                // Passing true stores the file's stamp in m_TimeStamp, which later fileHasChanged
                // calls compare against.
                readTimeStamp(
                    oiStream,
                    target.getName(),
                    true);

                int objectCount = readObjectCount(oiStream, target.getName());
                // The capacity keeps objectCount entries under Hashtable's default load factor of
                // 0.75 without rehashing. For example, 30 entries give 30*4/3+1 = 41, and 41*0.75
                // = 30.75; a count of 0 gives 1.
                int hashSize = ((objectCount*4)/3) + 1;

                // The old table is discarded before any entry is read, so a failure partway leaves
                // in memory only the entries read so far.
                m_Hashtable = new Hashtable(hashSize);
                for(int i=0; i<objectCount; i++)
                {
                    readDataItem(oiStream, target.getName());
                }

            }
            finally
            {
                if(oiStream != null)
                {
                    try
                    {
                        oiStream.close();
                    }
                    catch (IOException ioe)
                    {
                        // A close failure is logged only when tracing is on, and it does not
                        // prevent the unlock below.
                        if(Trace.isTracing(79))
                        {
                            Trace.println(
                                79,
                                "Failing to close the input stream from readTheDevicesFile.");
                            Trace.printStackTrace(79, ioe);
                        }
                    }
                }
                // Releases m_Lock only when this call took it.
                if(lock == null)
                {
                    unlock();
                }
            }
        }


        /**
          * Get the file that is the best source to read from.
          * If the primary does not exist the backup is used.
          *
          * @return the best file to read from
          * @exception DataStoreException if neither exists or the
          *   chosen file cannot be read.
          */
        private File getFileToRead()
            throws DataStoreException
        {
            // Only existence decides: an existing primary is used whatever it holds. The backup is
            // used when the primary is missing, for example when backUpPrimary renamed it but
            // could not create the new one.
            File target = m_PrimaryFile;
            if(!target.exists() )
            {
                Trace.println(
                    22,
                    m_PrimaryFile.getName() + " does not exist.");

                target = m_BackupFile;
                if(!target.exists())
                {
                    Trace.println(
                        22,
                        m_PrimaryFile.getName() + " does not exist.");

                    // Two missing files are reported as NO_READ_PERMISSION, the same code used for
                    // an unreadable file.
                    DataStoreException dse =
                        new DataStoreException(
                            DataStoreException.NO_READ_PERMISSION,
                            m_PrimaryFile.getName() + " does not exist.",
                            null);
                    dse.fillInStackTrace();

                    throw dse;
                }
            }
            // Read permission is checked on whichever file was chosen, so an unreadable primary
            // does not fall back to the backup.
            if(!target.canRead())
            {
                Trace.println(
                    79,
                    "Do not have read permission on " +
                    target.getName());

                DataStoreException dse =
                    new DataStoreException(
                        DataStoreException.NO_READ_PERMISSION,
                        "Do not have read permission on " +
                        target.getName(),
                        null);
                dse.fillInStackTrace();

                throw dse;
            }
            return(target);
        }


        // Fails if an existing primary or backup file cannot be both read and written.
        private void checkPermissions() throws DataStoreException
        {
            // Primary checks come before backup checks, and read checks before write checks, so
            // only the first failing condition is reported; backup failures use the BACKUP_ codes.
            if(m_PrimaryFile.exists())
            {
                if (!m_PrimaryFile.canRead())
                {
                    DataStoreException dse =
                        new DataStoreException(
                            DataStoreException.NO_READ_PERMISSION,
                            "No read permission on file: "+ m_PrimaryFile.getName(),
                            null);

                    dse.fillInStackTrace();
                    throw dse;
                }
                if(!m_PrimaryFile.canWrite())
                {
                    DataStoreException dse =
                        new DataStoreException(
                            DataStoreException.NO_WRITE_PERMISSION,
                            "No write permission on file: "+ m_PrimaryFile.getName(),
                            null);
                    dse.fillInStackTrace();
                    throw dse;
                }
            }
            if(m_BackupFile.exists())
            {
                if (!m_BackupFile.canRead())
                {
                    DataStoreException dse =
                        new DataStoreException(
                            DataStoreException.BACKUP_NO_READ_PERMISSION,
                            "No read permission on file: "+ m_BackupFile.getName(),
                            null);
                    dse.fillInStackTrace();
                    throw dse;
                }

                if(!m_BackupFile.canWrite())
                {
                    DataStoreException dse =
                        new DataStoreException(
                            DataStoreException.BACKUP_NO_WRITE_PERMISSION,
                            "No write permission on file: "+ m_BackupFile.getName(),
                            null);
                    dse.fillInStackTrace();
                    throw dse;
                }
            }
        }

        /**
         * Set up the data streams for input.
         *
         * @param fromFile Input from this file for reading into the store.
         * @return Stream for use with object read.
         * @exception DataStoreException Thrown directly if there is a failure.
         *
         */
        private ObjectInputStream openInputStream(
            File fromFile)
            throws DataStoreException
        {
            ObjectInputStream oiStream = null;
            try
            {
                // The ObjectInputStream constructor reads the stream header, so an empty file
                // fails here, such as a primary that backUpPrimary created and nothing wrote to.
                oiStream =
                    new ObjectInputStream(
                        new FileInputStream(
                            fromFile));
            }
            catch (IOException ioe)
            {
                Trace.println(
                    79,
                    "Caught an IOException attempting to open " +
                        fromFile.getName());
                if(oiStream != null)
                {
                    try{
                        oiStream.close();
                    } catch (IOException e){
                    }
                }
                // Every open failure, including a missing file or a bad header, is reported as
                // NO_READ_PERMISSION with the IOException as its cause.
                throw new DataStoreException(
                    DataStoreException.NO_READ_PERMISSION,
                    "Caught an IOException attempting to open " +
                        fromFile.getName(),
                    ioe);
            }
            return(oiStream);
        }


        /**
         * Reads a single data item from the ObjectInputStream
         * Assumes the stream passed in is positioned
         * to read the key then value of a hashtable.
         *
         * @exception DataStoreException - Thrown on any exception
         *    reading the key or the value.
         */
        private void readDataItem(
            ObjectInputStream oiStream,
            String filename)
            throws DataStoreException
        {
            // The key is read before the value to match flush; if a key appears twice, the later
            // value wins because put replaces the earlier one.
            Object key = readAnObject(oiStream, filename);
            Object value = readAnObject(oiStream, filename);
            m_Hashtable.put(key, value);
        }

        /**
          * Read the timestamp from the current file
          * @param oiStream - the stream to read the file
          * @param filename - the name of the file read from
          * @param updateReliantMembers - set the in memory
          *   timestamp for this data store or not.
          * @throws DataStoreException - if the time stamp cannot be read
          * @return the file timestamp
          */
        private long readTimeStamp(
            ObjectInputStream oiStream,
            String filename,
            boolean updateReliantMembers)
            throws DataStoreException
        {
            Long timestamp = null;
            try
            {
                // The key object is read and discarded without checking that it is
                // FILE_TIME_STAMP_KEY; only its position matters.
                readAnObject(oiStream, filename);
                // A non-Long value in this position raises ClassCastException, which is turned
                // into DEVICE_FILE_READ_ERROR below.
                timestamp =
                    (Long)readAnObject(oiStream, filename);

                if(updateReliantMembers)
                {
                    this.m_TimeStamp = timestamp;
                }
            }
            catch(ClassCastException cce)
            {
                Trace.printStackTrace(79, cce);
                throw new DataStoreException(
                    DataStoreException.DEVICE_FILE_READ_ERROR,
                    "Class cast exception while reading time stamp from datastore",
                    cce);
            }
            return(timestamp.longValue());
        }

        /**
         * Reads the count key and value that flush writes after the time stamp, and discards the
         * key; a value that is not an Integer becomes DEVICE_FILE_READ_ERROR.
         */
        private int readObjectCount(
            ObjectInputStream oiStream,
            String filename)
            throws DataStoreException
        {
            try
            {
                readAnObject(oiStream, filename);
                return(((Integer)readAnObject(oiStream, filename)).intValue());
            }
            catch(ClassCastException cce)
            {
                Trace.printStackTrace(79, cce);
                throw new DataStoreException(
                    DataStoreException.DEVICE_FILE_READ_ERROR,
                    "Class cast exception while reading object count from datastore.",
                    cce);
            }
        }

        /**
         * Read the next object from the Object Stream.
         *
         * @exception DataStoreException if the next object
         *   cannot be read from the input stream
         * @return The next object in the input stream
             */
       private Object readAnObject(
           ObjectInputStream oiStream,
           String filename)
           throws DataStoreException, ClassCastException
       {
           Object anObject = null;
           try
           {
               // The IOException subclasses below are caught before IOException itself so that
               // each gets its own message. These, like ClassNotFoundException, map to
               // DEVICE_FILE_READ_ERROR, except OptionalDataException.
               anObject = (Object)oiStream.readObject();
           }
           catch(ClassNotFoundException cnfe)
           {
               Trace.println(
                   79,
                   "Caught an ClassNotFoundException attempting to read an object from " +
                       filename);
               Trace.printStackTrace(79, cnfe);
               throw new DataStoreException(
                   DataStoreException.DEVICE_FILE_READ_ERROR,
                   "Class cast exception while reading from datastore.",
                   cnfe);
           }
           catch(InvalidClassException ice)
           {
               Trace.println(
                   79,
                   "Caught an InvalidClassException attempting to read the device graph from " +
                       filename);
               Trace.printStackTrace(79, ice);
               throw new DataStoreException(
                   DataStoreException.DEVICE_FILE_READ_ERROR,
                   "Invalid class exception while reading object from datastore.",
                   ice);
           }
           catch (StreamCorruptedException sce)
           {
               Trace.println(
                   79,
                   "Caught an StreamCorruptedException attempting to read the device graph from " +
                       filename);
               Trace.printStackTrace(79, sce);
               throw new DataStoreException(
                   DataStoreException.DEVICE_FILE_READ_ERROR,
                   "Stream corrupted exception caught while reading from datastore.",
                   sce);
           }
           catch (OptionalDataException ode)
           {
               // Primitive data or end of data where an object was expected maps to
               // PERSISTENT_DATA_CLASS_MISMATCH, and no stack trace is printed.
               Trace.println(
                   79,
                   "Caught an OptionalDataException attempting to read the device graph from " +
                       filename);
               throw new DataStoreException(
                   DataStoreException.PERSISTENT_DATA_CLASS_MISMATCH,
                   "Found something unexpected while reading from datastore.",
                   ode);
           }
           catch (IOException ioe)
           {
               Trace.println(
                   79,
                   "Caught an OptionalDataException attempting to read the device graph from " +
                       filename);
               Trace.printStackTrace(79, ioe);
               throw new DataStoreException(
                   DataStoreException.DEVICE_FILE_READ_ERROR,
                   "An IO exception occurred while reading from datastore.",
                   ioe);
           }
           catch (Exception e)
           {
               // Any runtime exception from readObject ends here as UNKNOWN_ERROR; the
               // ClassCastException in the throws clause comes from the callers' casts after this
               // method returns.
               Trace.println(
                   22,
                   "Caught a unknow exception attempting to read the device graph from " +
                       filename);
               Trace.printStackTrace(79, e);
               throw new DataStoreException(
                   DataStoreException.UNKNOWN_ERROR,
                   "Unknown exception occurred while reading from datastore.",
                   e);
           }
           return(anObject);
       }


       /**
         * If the primary file exists, the old backup is deleted, the
         * primary is renamed to the backup and a new empty primary
         * file is created.
         *
         * @exception DataStoreException if any of these steps fails.
         */
        private void backUpPrimary()
            throws DataStoreException
        {
            String pName = m_PrimaryFile.getName();
            try
            {
                // When there is no primary, as before the first flush, nothing is moved and any
                // existing backup is kept.
                if(m_PrimaryFile.exists())
                {
                    // If the back up file exists, it will be deleted.
                    if(m_BackupFile.exists())
                    {
                        // The backup is deleted first because renameTo does not promise to replace
                        // an existing target.
                        if(!m_BackupFile.delete())
                        {
                            DataStoreException dse =
                                new DataStoreException(
                                    DataStoreException.BACKUP_NO_WRITE_PERMISSION,
                                    "Could not delete backup file: " + m_BackupFile.getName(),
                                    null);
                            dse.fillInStackTrace();
                            throw dse;
                        }
                    }

                    // Example: with prefs.dat and prefs.bak both present, prefs.bak is deleted,
                    // prefs.dat is renamed to prefs.bak, and then an empty prefs.dat is created
                    // for flush to write into.
                    if(!m_PrimaryFile.renameTo(m_BackupFile))
                    {
                        throw new DataStoreException(
                            DataStoreException.BACKUP_NO_WRITE_PERMISSION,
                            "Could not rename primary file to: " + m_BackupFile,
                            null);
                    }
                    m_PrimaryFile = new File(LOCATION, pName);

                    // createNewFile returns false when something already exists at the path, and
                    // this is treated as a failure.
                    if(!m_PrimaryFile.createNewFile())
                    {
                        throw new DataStoreException(
                            DataStoreException.DEVICE_FILE_NO_WRITE_PERMISSION,
                            "Could not create primary file: " + m_PrimaryFile.getName(),
                            null);
                    }
                }
            }
            catch (SecurityException se)
            {
                // A SecurityException comes from a security manager refusing one of the file
                // operations above; it maps to BACKUP_NO_WRITE_PERMISSION.
                Trace.printStackTrace(79, se);
                DataStoreException dse =
                    new DataStoreException(
                        DataStoreException.BACKUP_NO_WRITE_PERMISSION,
                        "Security exception while moving primary to backup.",
                        se);
                dse.fillInStackTrace();
                throw dse;
            }
            catch (IOException ioe)
            {
                // Of the calls above, only createNewFile declares IOException.
                Trace.printStackTrace(79, ioe);
                throw new DataStoreException(
                    DataStoreException.DEVICE_FILE_NO_WRITE_PERMISSION,
                    "IO Exception while moving primary to backup.",
                    ioe);
            }
        }

        /**
         * Allow a static method to determine where files are created.
         */
        public static final String getFileLocation()
        {
            // May return null, because LOCATION is checked only in the constructor.
            return(LOCATION);
        }


        /**
         * Retrieves all the data in this data store as a string.
         * Does not lock anything; intended for testing.
         */
  public final String secretTestMethod()
  {
          // The output is the time stamp, then for each key a key line followed by the value's
          // toString, placed between a banner line and a blank line.
          Enumeration e = m_Hashtable.keys();
          Object key = null;
          int count = 1;
          StringBuffer sb = new StringBuffer(500);
          sb.append("Time stamp: " + m_TimeStamp);
          while( e.hasMoreElements() )
          {
              key = e.nextElement();
              sb.append("Key: " + count + key + "\n");
              sb.append(" ------------------------> Value <---------------------- \n" +
                        m_Hashtable.get(key) + "\n\n");
          }
          return sb.toString();
  }
  }
