package zaltevo.v1084api04.shared;

import zaltevo.trace.Trace;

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

public class DataStore
{
	public static final String FILE_TIME_STAMP_KEY = "FILE_TIME_STAMP";
	// This is the directory for the files.  It is retrieved from a system property.
	public static final String LOCATION = System.getProperty("zaltevo.datadir");

	private static final String FILE_OBJECT_COUNT_KEY = "FILE_OBJECT_COUNT";
	private static final long   serialVersionUID  = -2287592765886778708L;

	private Long            m_TimeStamp;		// The time stamp for the file.
	private Hashtable		m_Hashtable; 	// The hashtable of objects.
	private File        	m_PrimaryFile;    // The primary file..
	private File 			m_BackupFile;   	// The backup file.
	private LockFile 		m_Lock;   		// Lock for synchronized access of file.
	private boolean         m_IsFlushable;
	//		--------------------------------------------------------
	/**
	 * Constructor.  If existing files are to be used (or the store is not flushable) it will
	 * read the file and build the hash table; load errors are only traced.  Otherwise it
	 * writes new datastore files from an empty hash table.
	 *  @param createNew Boolean used to indicate if you always want to create a new hashable.
	 *  		If set, this allows for an empty datastore, even if an existing datastore exists.
	 *  @param primaryName The name of the primary file to open.  The file will be opened as <dir>/primaryName.
	 *  @param backupName The name of the backup file to open.  If the primary fails, the backup will be opened.
	 *  @param lock Used by this data store and possible others to prevent thread lock.
	 *  @param isFlushable If the contents of hashtable can be written into the file
	 *
	 * @throws DataStoreException if the directory is invalid, the files lack permissions,
	 * 							  or the new datastore files can't be written.
	 */
	public DataStore(boolean createNew, String primaryName, String backupName, LockFile lock,boolean isFlushable) throws DataStoreException
	{
		if (LOCATION == null)
		{
			throw new DataStoreException(DataStoreException.INVALID_DIRECTORY,
                                         "Directory for datastore files is null.",
                                         null);
		}
		if (!(new File(LOCATION)).isDirectory())
		{
			throw new DataStoreException(DataStoreException.INVALID_DIRECTORY,
									     "Directory: " + LOCATION + " isn't a directory.",
										 null);
		}
		m_IsFlushable = isFlushable;
		m_PrimaryFile = new File(LOCATION, primaryName);
		m_BackupFile = new File(LOCATION, backupName);
		if (lock == null)
		{
			String lockName = primaryName.replace('.', '_');
			try {
			m_Lock = new LockFile(lockName);
			} catch (Exception exc)
			{
				throw new DataStoreException(0, "Caught exception when creating lockFile.", exc);
          }
		} else
			m_Lock = lock;

		// Do a checkpermissions, per the function header
		checkPermissions();

		// Since we don't know if the given files exist, it is proper to create a new Hashtable
		// in case the load fails
		m_Hashtable = new Hashtable(7);
		if((createNew == false && (m_PrimaryFile.exists() || m_BackupFile.exists())) || m_IsFlushable == false)
		{
			// Load the hashtable from the given files
			try
			{
				load(lock);	// Try to load it

			} catch (DataStoreException dx)
			{
				Trace.println(79, "User preference store could not be created.");
				Trace.printStackTrace(79, dx);
			} catch (Exception exc)
			{
				Trace.println(79,
					"Unexpected error occurred while loading datastore files.");
				Trace.printStackTrace(79, exc);
			}
		} else
		{
			// Write new datastore files from the empty hashtable
			try {
				flush(lock);
			} catch (Exception ex)
			{
				Trace.printStackTrace(79, ex);
				DataStoreException exc =
					new DataStoreException(0, "Unexpected error occurred while writing new datastore files.", ex);
				exc.fillInStackTrace();
				throw exc;
			}
		}
	}	// End Constructor		---------------------------------------------------

	/**
	 * This method will validate that the given file name is a real file and that and in the given directory.
	 * @param fileName The name of the file to validate.
	 * @return The boolean representing if the file is =, as in valid, or not valid.
	 */
	public static final boolean validDataStoreFile(String fileName)
	{
		boolean valid = false;
		File file   = new File(LOCATION, fileName);
		if(file.exists())
		{
			if(file.canRead() && file.canWrite())
				valid = true;
		}
		return valid;
	}

	/** Returns the value to which the specified key is mapped in this hashtable.
	 *
	 * @param key The hashtable key
	 * @return The value to which the key is mapped in this hashtable.
	 */
	public synchronized Object get(Object key)
	{
		return m_Hashtable.get(key);
	}
	//----------------------------------------------------------------//

	/** Maps the specified key to the specified value in this hashtable.
	 * @param key The hashtable key.
	 * @param value The value.
	 * @return The previous value of the specified key in this hashtable, or null if it did not have one.
	 * @throws DataStoreException
	 */
	public synchronized Object put(Object key, Object value, boolean doFlush) throws DataStoreException
	{
		//put the given pair in the hashtable and get the previos value at that key
		Object val = m_Hashtable.put(key, value);

		/* This is the update method. Use will indicate whether or not a update must be do
		   but also check if we are actually allowed to do this  */

		if(doFlush && m_IsFlushable)
		   flush(null);

		return val;
	}
	//----------------------------------------------------------------//

	/** Removes the key (and its corresponding value) from the hash table.
	 *
	 * 	@param key The hashtable key
	 * @return "The value to which the key had been mapped in this hashtable, or null
	 * if the key did not have a mapping.".
	 * @throws DataStoreException
	 */
	public synchronized Object remove(Object key, boolean doFlush) throws DataStoreException
	{
		Object value = new Object();
		value = m_Hashtable.remove(key);    // Remove the key and get any value

		/* This is the update method. Use will indicate whether or not a update must be do
		   but also check if we are actually allowed to do this  */

		if(doFlush && m_IsFlushable)
			flush(null);

		return value;
	}
	//----------------------------------------------------------------//

	/** Gets the number of keys in the hash table
	 * @return The number of keys in this hash table.
	 */
	public synchronized int 	getObjectCount()
	{
		return m_Hashtable.size();
	}
	//----------------------------------------------------------------//

	/** Returns an enumeration of the keys in the hashtable
	 * @return The enumeration of the keys
	 */
	public synchronized Enumeration    keys()
	{
		return m_Hashtable.keys();
	}

	//----------------------------------------------------------------//

	/** Writes the hashtable to the given files.  This method will ensure
	 	that a valid backup file exists before writing to the primary file.
		NOTE: It will close the object streams and make them available for
		another process to access.
		@param 	lockFile The lock held by the caller.  The method acquires and
		releases the lock itself only if the given lock is null.
		@throws DataStoreException if it can't move primary to backup, can't write it's data,
		or any IO error occurs.  This exception will be wrapped around
		the other exceptions.
	 */
	public synchronized void flush(LockFile lockFile) throws DataStoreException
	{
		ObjectOutputStream out = null;
		Enumeration iter = m_Hashtable.keys();
		Object key = null;

		// If we aren't flushable return
		if(!m_IsFlushable)
			return;

		try
		{
			if(lockFile == null)
				getLock();


			// Create a backup
			backUpPrimary();

			// Don't create a new primary until after backup to ensure don't delete primary if backup fails.
			// Now write the hashtable out to the file (primary).
			m_TimeStamp = new Long(System.currentTimeMillis());
			out = new ObjectOutputStream(new FileOutputStream(m_PrimaryFile));

			// Write the timeStamp
			out.writeObject(FILE_TIME_STAMP_KEY);
			out.writeObject(m_TimeStamp);

			// Write the objectCount
			out.writeObject(FILE_OBJECT_COUNT_KEY);
			out.writeObject(new Integer(m_Hashtable.size()));

			// Write all the key/data pairs
			while (iter.hasMoreElements())
			{
				key = iter.nextElement();

				out.writeObject(key);
				out.writeObject(m_Hashtable.get(key));
			}

		} catch (FileNotFoundException ex)
		{
			Trace.printStackTrace(79, ex );
			throw new DataStoreException(DataStoreException.DEVICE_GRAPH_FILE_ERROR,
										"File not found exception occurred during datastore flush.", ex);
		} catch(IOException ex)
		{
			Trace.printStackTrace(79, ex );
			throw new DataStoreException(DataStoreException.DEVICE_GRAPH_FILE_ERROR,
										"IO exception thrown during datastore flush.", ex);
		}
		finally
		{
                try
		{
			// If the out stream was filled then flush and close it to ensure data gets out to file
			// and that it is closed to permit other's access to the file.
			if (out != null)
			{
				out.flush();
				out.close();
			}
		} catch (IOException ex2)
		{
			Trace.println(79, "IOException closing the object stream." );
			Trace.printStackTrace(79, ex2);
			// this will end up maskin any exception taht occurred in the flush and
			// cause the exception here to be thrown in this case.
			throw new DataStoreException(DataStoreException.DEVICE_GRAPH_FILE_ERROR,
									"IO Exception thrown while cleaning up a failed flush.", ex2);
        }
			// Have to free the lock it we acquired it before returning.
			if(lockFile == null)
				unlock();		// Unlock

		} // End finally
	}	// End flush

	/**
	* Fetch the timestamp for the datastore.
	* @return The time stamp for this data store.  This value was either
	* read on the last load or after the last flush.
	*/
	public synchronized long getTimeStamp()
	{
		return m_TimeStamp.longValue();
	}

	/**
	* Set the timestamp for the datastore.
	* @param timeStamp The time stamp to be assigned to the data store.
	*/
	public synchronized void setTimeStamp(long timeStamp)
	{
		m_TimeStamp = new Long(timeStamp);
	}
	/**
	* Will determine if the file has been changed by checking the time stamp used
	* in this version of the datastore and comparing it to the time stamp contained in
	* the currently readable file (primary or backup).  If the time stamp in the
	* file doesn't exist it will be considered to be unchanged, otherwise it will check.
	* @return The boolean showing if the file is or isn't different than this version.
	* @throws DataStoreException.
	*/
	public synchronized boolean fileHasChanged() throws DataStoreException
	{
		ObjectInputStream in = null;
		long fileTimeStamp = -1 ;
		File fileToRead = getFileToRead();

		// This will attempt to open the file using the file backup restore and
		// will result in an exception if it isn't able to get a valid stream
		// from the file.
		try
		{
			in = openInputStream(fileToRead);
			fileTimeStamp = readTimeStamp(in, fileToRead.getName(), false);
		} finally		// Be sure the stream is closed down.
		{
			try
			{
				if(in != null)
					in.close();
			} catch (IOException e2)
			{
				e2.printStackTrace();
			}
		}

		if(fileTimeStamp == -1)	// If no file time stamp was set then assume the file is the same.
			return false;

		if (m_TimeStamp == null) // The assumption here is that this has a timestamp.
			return true;

		return (m_TimeStamp.longValue() != fileTimeStamp);
	}

	/** This will get the lock for the datastore */
	public synchronized LockFile getLock() throws DataStoreException
	{
		try
		{
			m_Lock.lock();		// Lock it.
		} catch(IOException e)
		{
			DataStoreException exc = new DataStoreException(DataStoreException.DEVICE_GRAPH_FILE_ERROR,
								"IOException thrown while obtaining lock.", e);
					exc.fillInStackTrace();
				throw exc;
		}
		return m_Lock;
	}

	public synchronized void unlock() throws DataStoreException
	{
		try
		{
			// release the lock if locked.
			m_Lock.unlock();
		} catch (IOException e)
		{
			throw new DataStoreException(DataStoreException.DEVICE_GRAPH_FILE_ERROR,
				"IO Exception occurred while attempting to relinquish lock.", e);
        }
	}
	//---------------------------------------------------------------------------------//
	/** Loads the hash table from the file.
		@param 	fileLock The lock held by the caller.  The method acquires and
		releases the lock itself only if the given lock is null.
	 */
	public synchronized void load(LockFile fileLock) throws DataStoreException
	{
		ObjectInputStream in = null;

		File fileToRead = getFileToRead();
		try
		{
			if(fileLock == null)
				getLock();					// Lock For Read.

			// This will attempt to open the file using the file backup restore and
			// will result in an exception if it isn't able to get a valid stream
			// from the file.
			in = openInputStream(fileToRead);
			// Read the time stamp.
			readTimeStamp(in, fileToRead.getName(), true);
			//
			// ---*---*---*---*---*---*---*---*---*---*---*---*---*---*---*---*---*---
			//
			// Build up the device htable
			int objectCount = readObjectCount(in, fileToRead.getName());
			m_Hashtable = new Hashtable((objectCount*4/3)+1);

			String fileName = fileToRead.getName();

			for(int i=0; i<objectCount; i++)
			{
				readDataItem(in, fileName);
			}

		} finally	// Be sure the stream is closed down.
		{
			try
			{
				if(in != null)
					in.close();
			} catch (IOException e2)
			{
				if(Trace.isTracing(79))
				{
					Trace.println(79, "Failing to close the input stream from readTheDevicesFile.");
					Trace.printStackTrace(79, e2);
				}
			}
			if(fileLock == null)		// If it was null it was locked, otherwise
					unlock();			// we were given one that we can't know the status of locking.
		}
	}

	/** This method will determine which file to read.
		@return The file that is to be read.
		@throws DataStoreException if the file determined to be read doesn't exist or this user doesn't have
		permission to read it.
	 */
	private File getFileToRead() throws DataStoreException
	{
		File fileToRead = m_PrimaryFile;

		// Determine which file to use.
		if(!fileToRead.exists())		// Do the primary file check, use the back up.
		{
			Trace.println(22, m_PrimaryFile.getName() + " does not exist.");
			fileToRead = m_BackupFile;	// If the primary doesn't exist then the backup must.
			if (!fileToRead.exists())		// If not given an exist file then throw exception
			{
				Trace.println(22, m_PrimaryFile.getName() + " does not exist.");
				DataStoreException exc = new DataStoreException(DataStoreException.NO_READ_PERMISSION,
							m_PrimaryFile.getName() + " does not exist.", null);
				exc.fillInStackTrace();
				throw exc;
			}
		}

		// Ensure the user has read permission of a legitimate file.
		if (! fileToRead.canRead())
		{
			Trace.println(79, "Do not have read permission on " + fileToRead.getName());
			DataStoreException exc = new DataStoreException(DataStoreException.NO_READ_PERMISSION,
					"Do not have read permission on " + fileToRead.getName(), null);
			exc.fillInStackTrace();
			throw exc;
		}

		return fileToRead;
	}
	//---------------------------------------------------------------------------------//----------------------

	/** Ensures that we have read/write permissions oon the existing files
		@throws DataStoreException if the files permissions are not read or write.
	*/
	private void checkPermissions() throws DataStoreException
	{
		// Do read and write permission checks on the primary file
		if(m_PrimaryFile.exists())
		{
			if(! m_PrimaryFile.canRead())
			{
				DataStoreException exc = new DataStoreException(DataStoreException.NO_READ_PERMISSION,
					"No read permission on file: " + m_PrimaryFile.getName(), null);
				exc.fillInStackTrace();
				throw exc;
			}
			if(! m_PrimaryFile.canWrite())
			{
				DataStoreException exc =
					new DataStoreException(DataStoreException.NO_WRITE_PERMISSION,
							"No write permission on file: " + m_PrimaryFile.getName(), null);
				exc.fillInStackTrace();
				throw exc;
			}
		}
		// Do read and write permission checks on the backup file
		if(m_BackupFile.exists())
		{
			if(! m_BackupFile.canRead())
			{
				DataStoreException exc = new DataStoreException(DataStoreException.BACKUP_NO_READ_PERMISSION,
					"No read permission on file: " + m_BackupFile.getName(), null);
				exc.fillInStackTrace();
				throw exc;
			}
			if(! m_BackupFile.canWrite())
			{
				DataStoreException exc =
					new DataStoreException(DataStoreException.BACKUP_NO_WRITE_PERMISSION,
							"No write permission on file: " + m_BackupFile.getName(), null);
				exc.fillInStackTrace();
				throw exc;
			}
		}
	} //	-------------------------------End of checkPermissions method

	/** This device method will attempt to open the stream using a given stream and
	performing backup if the given input stream can't be created.
	@param inputFile The file for the InputStream that will be created.
	@return The newly created or backed up input stream.
	@throws DataStoreException if no valid stream can be created.
	*/
	private ObjectInputStream openInputStream(File inputFile) throws DataStoreException
	{
		ObjectInputStream in = null;
        try
		{
			// Open the input stream
			in = new ObjectInputStream(new FileInputStream(inputFile));

		} catch (EOFException ex)	// If we get an end of file exception, attempt to restore the file
		{
			in = restoreDataStore(inputFile);
		} catch (StreamCorruptedException ex)
		{
			in = restoreDataStore(inputFile);
        } catch (IOException ex)	// If it can't be either read or written we will want to bail out.
		{

			Trace.println(79, "Caught an IOException attempting to open " + inputFile.getName() );
			// Since the IOException will result in the stream not getting closed here we want to close
			// it if it had been opened.  If we can't close it then that will result in an exception
			// being thrown that will cover up the IOException, so throwing an exception here won't
			// result in hiding any real information.
			if(in != null)
				try {in.close();} catch (IOException exc) {}	// In this case we don't want to do anything but make sure it's closed.
			throw new DataStoreException(DataStoreException.NO_READ_PERMISSION,
								"Caught an IOException attempting to open " + inputFile.getName(), ex);
		}	// IOException
		return in;
	}// ----------------------------------openInputStream----------------------------//

	/** This restore the file from the given file.
		@param inputFile The file that contains possible corruption and will be the target
		of the restore attempt.
		@return The object input stream (containing the restored or original file's data.
		@throws DataStoreException if it can't restore to the file's original state or the refault file,
		or it is unable to do additional IO for the newly restored file.
	 */
	private ObjectInputStream restoreDataStore(File inputFile) throws DataStoreException
	{
		ObjectInputStream in = null;
		ObjectOutputStream out = null;
		boolean restored = false;
		Object key = null;
		try
		{
			if(inputFile.equals(m_PrimaryFile))
			{
			   Trace.println(22, java.util.logging.Level.INFO  , "Attempting to restore " + inputFile.getName() +
						              " from backup file " + m_BackupFile.getName());
			   restored = restoreFromBackup();
		    }
			if(!restored)
			{
				Trace.println(22, java.util.logging.Level.INFO , "Failed to restore from backup. Restoring to application default.");
					Long timeStamp = new Long(System.currentTimeMillis());
					// create a new file that is empty
					out = new ObjectOutputStream(new FileOutputStream(m_PrimaryFile));
					out.writeObject(FILE_TIME_STAMP_KEY);
					out.writeObject(timeStamp);
					//Write the objectCount
					out.writeObject(FILE_OBJECT_COUNT_KEY);
					out.writeObject(new Integer(m_Hashtable.size()));
					Enumeration keys = m_Hashtable.keys();
					while(keys.hasMoreElements())
					{
						key = keys.nextElement();
						out.writeObject(key);
						out.writeObject(m_Hashtable.get(key));
					}
					out.flush();
					out.close();
					out = null;
					Trace.println(22, java.util.logging.Level.INFO, "Restore to application default.");
			}

			in = new ObjectInputStream(new FileInputStream(m_PrimaryFile));
			Trace.println(22, java.util.logging.Level.INFO , "Restore sucessful");
			return in;

		} catch (Exception usi)			// If we can't restore to the faulty file to a default state
		{
			Trace.println(22, java.util.logging.Level.SEVERE , "Caught an Exception attempting to restore default");
			// Throw the exception related to the inability to restore the faulty file
			throw new DataStoreException(DataStoreException.BACKUP_RESTORE_ERROR,
							"Caught an Exception attempting to restore default", usi);
		}	// default creation exception
	}

	/** This method performs a restore from the backup file, which is necessary if
	the primary file is detected to be corrupted during an input stream open.
        The hashtable is rebuilt from the backup file's contents.
        @return boolean representing whether or not this method has restored.
	*/
	private boolean restoreFromBackup()
	{
		boolean restored = false;
		ObjectInputStream in = null;
		ObjectOutputStream out = null;
		if(m_BackupFile.exists())
		{
			// Attempt to restore the file from the backup.
			try
			{
				in = new ObjectInputStream(new FileInputStream(m_BackupFile));	// Open the file
				out = new ObjectOutputStream(new FileOutputStream(m_PrimaryFile));
				// Write the timestamp.
				long fileTimeStamp = readTimeStamp(in, m_BackupFile.getName(), false);
				out.writeObject(FILE_TIME_STAMP_KEY);
				out.writeObject(fileTimeStamp);
				// Get the number of objects and then read the objects to rebuild the hashTable
				//
				// ---*---*---*---*---*---*---*---*---*---*---*---*---*---*---*---*---*---
				// Build an Hashtable with the associated objects from the input stream ---
				out.writeObject(FILE_OBJECT_COUNT_KEY);
				int objectCount = readObjectCount(in, m_BackupFile.getName());
				out.writeObject(new Integer(objectCount));
				m_Hashtable.clear();
				for(int i=0; i<objectCount; i++)
				{
					readDataItem(in, m_BackupFile.getName());
				}
				Enumeration devices = m_Hashtable.keys();
				Object key = null;

				// Write the rebuilt key/data pairs out to the primary file
				while (devices.hasMoreElements())
				{
					key = devices.nextElement();
					out.writeObject(key);
					out.writeObject(m_Hashtable.get(key));
				}

				out.flush();
				restored = true;		// Set the restored for if no exception gets throw
			} catch(IOException exc)
			{
				// We'll ignore this at this point, just want to not restore.
				Trace.printStackTrace(22, java.util.logging.Level.INFO , exc);
			} catch (DataStoreException dx)
			{
				Trace.printStackTrace(22, java.util.logging.Level.INFO , dx);
			} finally	// Be sure both streams are closed down.
			{
				if(in != null)
					try {in.close();} catch (IOException exc) {Trace.printStackTrace(22, java.util.logging.Level.INFO , exc);}
				if(out != null)
					try {out.close();} catch (IOException exc) {Trace.printStackTrace(22, java.util.logging.Level.INFO , exc);}
			}
		}
		return restored;
	}
	//------------------------------------------readDataItem----------------------------//

	/** This method reads one key/value pair from the input stream into the hashtable.
	 * @param in The in stream to be read from
	 * @param fileName The file name to be used in exception thrown
	 * @throws DataStoreException.
	 */
	private  void   readDataItem(ObjectInputStream in, String fileName) throws DataStoreException
	{
		Object key  = readAnObject(in, fileName);
		Object value = readAnObject(in, fileName);

		m_Hashtable.put(key, value);

	}
	//------------------------------------------readTimeStamp----------------------------//

	/** This method gets the time stamp from the input stream.
	 * @param in The in stream to be read from.
	 * @param fileName The file name to be used in exception thrown.
	 * @param updateTimeStamp The boolean indicating that the time stamp read should be re-set.
	 * @return long The time stamp read from the stream.
	 * @throws DataStoreException if the time stamp could not be read or is not a Long. */
	private  long   readTimeStamp(ObjectInputStream in, String fileName, boolean updateTimeStamp) throws DataStoreException
	{
		Long timeStamp = null;
		try
		{
			// Skip the key, then get the time stamp
			readAnObject(in, fileName);
			timeStamp = (Long) readAnObject(in, fileName);
			// This to be used if saving so absolutely needs to be called for them or else won't get set.
			if(updateTimeStamp)
					m_TimeStamp = timeStamp;	// Save the time stamp
		} catch (ClassCastException cce)
		{
			Trace.printStackTrace(79, cce);	
			throw new DataStoreException(DataStoreException.DEVICE_FILE_READ_ERROR,
                                         "Class cast exception while reading time stamp from datastore", cce);
		}
		return timeStamp.longValue();

	}
	//----------------------------------readObjectCount---------------------------//

	/** This method gets the number-of-objects to be read next.
	@param in The in stream to be read from
	@param fileName The file name to be used in exception thrown.
	@return int The number of objects to be read for hashtable build.
	@throws DataStoreException if the count could not be read or is not an Integer.
	 */
	private  int   readObjectCount(ObjectInputStream in, String fileName) throws DataStoreException
	 {
		Integer objectCount = null;
		try
		{
			// Skip the key, then get the number of items in file.
			readAnObject(in, fileName);
			objectCount = (Integer) readAnObject(in, fileName);
		} catch (ClassCastException cce)
		{
			Trace.printStackTrace(79, cce);	
			throw new DataStoreException(DataStoreException.DEVICE_FILE_READ_ERROR,
                                        "Class cast exception while reading object count from datastore.", cce);
		}
		return objectCount.intValue();
	 }

	//----------------------------------readAnObject---------------------------//
	/** This method will perform the readObject method of the ObjectInputStream and catch
		and convert all the appropriate exceptions.
	 * @param in The in stream to be read from
	 * @param fileName The file name to be used in exception thrown.
	 * @return Object The results of the readObject call.
	 * @throws DataStoreException
	 * @throws ClassCastException This method will allow the ClassCastException to be thrown by a call to cast of the
		returned object so that casting exceptions can be differentiated from the exceptions
		converted to DataStoreException here.
	 */
	private   Object readAnObject(ObjectInputStream in, String fileName) throws DataStoreException, ClassCastException
	{
		Object resultObject = null;
		try
		{
			resultObject = in.readObject();
		} catch (ClassNotFoundException cfe)
		{
			Trace.println(79, "Caught an ClassNotFoundException attempting to read an object from " + fileName );
			Trace.printStackTrace(79, cfe);	
			throw new DataStoreException(DataStoreException.DEVICE_FILE_READ_ERROR,
										"Class cast exception while reading from datastore.", cfe);
		} catch (InvalidClassException ice)
		{
			Trace.println(79, "Caught an InvalidClassException attempting to read the device graph from " + fileName );
			Trace.printStackTrace(79, ice);	
			throw new DataStoreException(DataStoreException.DEVICE_FILE_READ_ERROR,
									"Invalid class exception while reading object from datastore.", ice);
		}catch (StreamCorruptedException sce)
		{
			Trace.println(79, "Caught an StreamCorruptedException attempting to read the device graph from " + fileName );
			Trace.printStackTrace(79, sce);	
			throw new DataStoreException(DataStoreException.DEVICE_FILE_READ_ERROR,
                                    "Stream corrupted exception caught while reading from datastore.", sce);
		}catch (OptionalDataException ode)
		{
			Trace.println(79, "Caught an OptionalDataException attempting to read the device graph from " + fileName );
			// Primitive data was found where an object was expected.
			throw new DataStoreException(DataStoreException.PERSISTENT_DATA_CLASS_MISMATCH,
								"Found something unexpected while reading from datastore.", ode);
		}catch (IOException ioe)
		{
			Trace.println(79, "Caught an OptionalDataException attempting to read the device graph from " + fileName );
			Trace.printStackTrace(79, ioe);	
			throw new DataStoreException(DataStoreException.DEVICE_FILE_READ_ERROR,
								"An IO exception occurred while reading from datastore.", ioe);
        } catch(Exception e)
		{
			Trace.println(22 , "Caught a unknow exception attempting to read the device graph from " + fileName );
			Trace.printStackTrace(79, e);	
			throw new DataStoreException(DataStoreException.UNKNOWN_ERROR,
								"Unknown exception occurred while reading from datastore.", e);
		}

		return resultObject;
	}
	//----------------------------------backUpPrimary---------------------------//
	/** This method will perform the steps involved in backing up the primary file to
	the backup file.
	@exception DataStoreException If the security exception or IO Exception in the
	activity (backing up primary to backup).
	 */
	private void backUpPrimary() throws DataStoreException
	{
		String primaryFileName = m_PrimaryFile.getName();
		// Move primary to backup
		try
		{
			if(m_PrimaryFile.exists())
			{
				// If there is a backup file delete it.  (deleting before rename to ensure it can be done)
				if (m_BackupFile.exists())
				{
					if (!m_BackupFile.delete())
					{
						DataStoreException exc = new DataStoreException(DataStoreException.BACKUP_NO_WRITE_PERMISSION,
							"Could not delete backup file: " + m_BackupFile.getName(), null);
						exc.fillInStackTrace();
						throw exc;
					}
				}
				// Move the primary to backup
				if  (!m_PrimaryFile.renameTo(m_BackupFile))
					throw new DataStoreException(DataStoreException.BACKUP_NO_WRITE_PERMISSION,
						"Could not rename primary file to: " + m_BackupFile, null);
				// Now recreate the primary file.
				m_PrimaryFile = new File(LOCATION, primaryFileName);
				if (!m_PrimaryFile.createNewFile())
					throw new DataStoreException(DataStoreException.DEVICE_FILE_NO_WRITE_PERMISSION,
						"Could not create primary file: " + m_PrimaryFile.getName(), null);

			}
	} catch (SecurityException exc)
	{
				Trace.printStackTrace(79, exc);
				DataStoreException dse = new DataStoreException(DataStoreException.BACKUP_NO_WRITE_PERMISSION,
					"Security exception while moving primary to backup.", exc);
				dse.fillInStackTrace();
				throw dse;
	} catch (IOException exc)
	{
				Trace.printStackTrace(79, exc );
				throw new DataStoreException(DataStoreException.DEVICE_FILE_NO_WRITE_PERMISSION,
									"IO Exception while moving primary to backup.", exc);
	} // Catch IOException
	}
	//----------------------------------getFileLocation---------------------------//

	/** Fethc the location of the datastore files.  This method should be used if access is
	required to the actual files used byt the datastore.
	@return String The directory location of the datastore files..
	 */
	public static final String getFileLocation()
	{
		return LOCATION;
	}
	/** This test method will allow the testing of the data store by forcing a printout
	of the hashtable.  While the data in the hashtable will not be used this will make
	sure the data is ther and is correct.
	@return The String containing the entire hashtable.
	 */
	public final String secretTestMethod()
	{
		Enumeration keys = m_Hashtable.keys();
		Object key = null;
		Object value = null;
		int index = 1;
		StringBuffer buf = new StringBuffer(500);

		buf.append("Time stamp: "  + m_TimeStamp);
		// Get the key->value info displayed
		while(keys.hasMoreElements())
		{
			key = keys.nextElement();
			buf.append("Key: " + index++ + key + "\n");
			buf.append(" ------------------------> Value <---------------------- \n" + m_Hashtable.get(key) + "\n\n");
		}
		return buf.toString();
	}
}	// End DataStore class--------------------------------------------------------------------
