package zaltevo.v0912api02.shared;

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
 * A general (and dynamic) persistent data store.
 * The saving of data to a file is triggered by the client.  An object can be disk based (persisted) without
 * relying on the user to have exited the application properly.  Clients should be aware of the possible situations
 * when creating a DataStore.  The permissions may be bogus or the file may not exist.
 * Note:  This class is not made final and the load method is protected so the client application
 * can extend this class.
 */
public
class DataStore
{
    /**
     * Used as a key to store/retrieve the time stamp of the file.
     */
    public static final String FILE_TIME_STAMP_KEY = "FILE_TIME_STAMP";

	/**
	 * Directory holding the datastore files, taken from the "zaltevo.datadir" system property.
	 */ 
	public static final String LOCATION = System.getProperty("zaltevo.datadir");

	
	/**
	 * Used as a key to store/retrieve the object count.
	 */
	private static final String FILE_OBJECT_COUNT_KEY = "FILE_OBJECT_COUNT";

	/**
	 * The hashtable where the data is stored upon load and manipulated.
	 */
	private Hashtable m_Hashtable;

	/**
	 * The primary and backup file object references.
	 * Note:  These are not constants because the primary file may need to be renamed to backup.
	 */
	private File m_PrimaryFile;
	private File m_BackupFile;

	/**
	 * The time stamp of the last flush or load.
	 */
	private Long m_TimeStamp;

	/**
	 * The lock guarding the datastore files.
	 */
	private LockFile m_Lock;
	
	/**
	 * The serial UID of this class.
	 */
	private static final long serialVersionUID = -2287592765886778708L;	
	
	/**
	 * Determines whether this type of store allows flushing.
	 */
	private boolean m_IsFlushable;

	/**
	 * Constructor for creating a new DataStore.
	 * If ignoreExisting is false and the primary or backup file exists, or the store isn't flushable,
	 * this DataStore will be read from the file.  Otherwise a new file will be written.
	 */	
	public DataStore( boolean ignoreExisting, String primaryFileName, String backupFileName,
	                  LockFile lock, boolean isFlushable )
	    throws DataStoreException
	{
		// Check for system property
		if ( LOCATION == null )
			throw new DataStoreException( DataStoreException.INVALID_DIRECTORY,
			                              "Directory for datastore files is null.", null );

		// Is it a directory?
		File dir = new File( LOCATION );
		if (! dir.isDirectory() )
			throw new DataStoreException( DataStoreException.INVALID_DIRECTORY,
			   "Directory: " + LOCATION + " isn't a directory.", null );

		m_IsFlushable = isFlushable;
		m_PrimaryFile = new File( LOCATION, primaryFileName );
		m_BackupFile = new File( LOCATION, backupFileName );

		if ( lock == null )
		{
			String lockName = primaryFileName.replace('.', '_');
			m_Lock = new LockFile( lockName );
		}
		else
			m_Lock = lock;

		checkPermissions();

		// Any old stuff that was loaded will be lost here on purpose, clients can
		// check to see if the file existed by examining the object count.
		m_Hashtable = new Hashtable( 7 );

		// If the flushable flag is false we have to load, otherwise if it's true
		// then we can load or create accordingly.
		if ( ( (! ignoreExisting) && (m_PrimaryFile.exists() || m_BackupFile.exists()) )
			 || (! m_IsFlushable ) )
		{
			try
			{
                load( lock );
			}
			catch ( DataStoreException e )
			{
				Trace.println( 79, "User preference store could not be created." );
				Trace.printStackTrace( 79, e );
			}
			catch ( Exception e)
			{
				Trace.println( 79, "Unexpected error occurred while loading datastore files." );
				Trace.printStackTrace( 79, e );
			}
		}
		else
		{
			try
			{
				flush( m_Lock );  // We might be creating this data store, so we don't need to lock
			}
			catch ( Exception e )
			{
				Trace.printStackTrace( 79, e );
				DataStoreException e1 = 
				   new DataStoreException(
				   	   DataStoreException.UNKNOWN_ERROR, 
					   "Unexpected error occurred while writing new datastore files.",
					   e
				   );
				   e1.fillInStackTrace();
				throw e1;
			}
		}
	}

	/**
	 * Static helper method to check whether or not a file is valid/exists.
	 */
	public static final boolean validDataStoreFile( String fileName )
	{
		File dataFile = new File( LOCATION, fileName );
		// Check permissions as well.
		if ( (dataFile.exists()) && (dataFile.canRead() ) && (dataFile.canWrite() ) )
			return true;
		else
			return false;
	}

	/**
	 * Gets the value for the specifed key.
	 */
	public synchronized Object get( Object key )
	{
		return m_Hashtable.get( key );
	}

	/**
	 * Adds a new key/value pair to the hashtable.
	 * The boolean indicates whether or not to flush/persist immediately.
	 */
	public synchronized Object put( Object key, Object value, boolean flushNow )
		throws DataStoreException
	{
		Object retVal = m_Hashtable.put( key, value );
		if ( ( flushNow ) && ( m_IsFlushable ) )
			flush( null );
		return retVal;
	}

	/**
	 * Removes the value for the specifed key.
	 * The boolean indicates whether or not to flush immediately.
	 */
	public synchronized Object remove( Object key, boolean flushNow )
		throws DataStoreException
	{
		Object retVal = m_Hashtable.remove( key );
		if ( ( flushNow ) && ( m_IsFlushable ) )
			flush( null );
		return retVal;
	}

	/**
	 * Returs the number of key/value pairs in the data store.
	 */
	public synchronized int getObjectCount()
	{
		return m_Hashtable.size();
	}

	/**
	 * Gets the enumeration of keys from the hashtable.
	 */
	public synchronized Enumeration keys()
	{
		return m_Hashtable.keys();
	}

	/**
	 * Writes the objects (key and value) to the files.
	 */
	public synchronized void flush(LockFile lock)
		throws DataStoreException
	{
		// Some data stores don't want this flexibility.
		if (! m_IsFlushable )
                    return;

		ObjectOutputStream out = null;
		Enumeration enummy = m_Hashtable.keys();
		Object tmp = null;

		try
		{
			if ( lock == null )
			{
				getLock();
			}

			backUpPrimary();

			m_TimeStamp = new Long ( System.currentTimeMillis() );

			out = new ObjectOutputStream( new FileOutputStream( m_PrimaryFile ) );

			out.writeObject( FILE_TIME_STAMP_KEY );
			out.writeObject( m_TimeStamp );

			// Write the object count.
			out.writeObject( FILE_OBJECT_COUNT_KEY );

			int objectCount = m_Hashtable.size();
			out.writeObject( new Integer ( objectCount ) );

			while( enummy.hasMoreElements() )
			{
				tmp = enummy.nextElement();
				out.writeObject( tmp );
				out.writeObject( m_Hashtable.get( tmp ) );
			}
		}
		catch( FileNotFoundException fnfe )
		{
			Trace.printStackTrace( 79, fnfe );
			throw new DataStoreException( DataStoreException.DEVICE_GRAPH_FILE_ERROR,
						      "File not found exception occurred during datastore flush.",
						      fnfe );
		}
		catch( IOException ioe )
		{
			Trace.printStackTrace( 79, ioe );
			throw new DataStoreException( DataStoreException.DEVICE_GRAPH_FILE_ERROR,
						      "IO exception thrown during datastore flush.",
						      ioe );
		}
		finally
		{
			try
			{
			if ( out != null )
			{
				try
				{
					try
					{
						out.flush();
					}
					finally
					{
						out.close();
					}
				}
				catch ( java.io.IOException ioE )
				{
					Trace.println( 79, "IOException closing the object stream." );
					Trace.printStackTrace( 79, ioE );
					throw new DataStoreException( DataStoreException.DEVICE_GRAPH_FILE_ERROR,
					                              "IO Exception thrown while cleaning up a failed flush.", ioE );
				}
			}
			}
			finally
			{
			if ( lock == null )
			{
				unlock();
			}
			}
		}
	}

	/**
	 * Access method to get the file's time stamp.
	 */
	public synchronized long getTimeStamp()
	{
		return m_TimeStamp.longValue();
	}
	
	/**
	 * Sets the time stamp to the given value.
	 */
	public synchronized void setTimeStamp( long timeStamp )
	{
	    m_TimeStamp = new Long( timeStamp );
	}
	
	/**
	 * Determines whether the file has been updated from another process we may have.
	 */
	public synchronized boolean fileHasChanged()
		throws DataStoreException
	{
		ObjectInputStream oin = null;
		File preferenceFile = getFileToRead();  // May throw a DataStoreExceptoin.
		long fileTimeStamp = 0;

		try
		{
			oin = openInputStream( preferenceFile ); // May throw a DataStoreExceptoin.
			fileTimeStamp = readTimeStamp( oin, preferenceFile.getName(), false );  // May throw a DataStoreExceptoin.
		}
		finally
		{
			try
			{
				if ( oin != null )
				{
					oin.close();
				}
			}
			catch( IOException ioe )
			{
				ioe.printStackTrace();
			}
		}

		if ( m_TimeStamp.longValue() != fileTimeStamp )
			return true;
		else
			return false;
	}

	/**
	 * Option to obtain the lock and relinquish it at the end of an iteration of calls
	 * versus one call to a method.
	 */
	public synchronized LockFile getLock()
		throws DataStoreException
	{
		try
		{
			if ( ! m_Lock.lock() )
			{
				DataStoreException e = new DataStoreException( DataStoreException.DEVICE_GRAPH_FILE_ERROR,
					                                           "Failed to obtain lock, reason unknown.", null );
				e.fillInStackTrace();
				throw e;
			}
		}
		catch( IOException io)
		{
			throw new DataStoreException( DataStoreException.DEVICE_GRAPH_FILE_ERROR,
					                      "IOException thrown while obtaining lock.", io );
		}

		return m_Lock;
	}

	/**
	 * Method to release the lock.
	 */
	public synchronized void unlock()
		throws DataStoreException
	{
		try
		{
			if ( ! m_Lock.unlock() )
			{
				throw new DataStoreException( DataStoreException.DEVICE_GRAPH_FILE_ERROR,
					                          "Failed to relinquish lock, reason unknown.", null );
			}
		}
		catch( IOException io)
		{
			throw new DataStoreException( DataStoreException.DEVICE_GRAPH_FILE_ERROR,
					                      "IO Exception occurred while attempting to relinquish lock.", io );
		}
	}

	/**
	 * Loads the objects (key and value) from the files.
	 */
	protected synchronized void load(LockFile lock)
		throws DataStoreException
	{
		ObjectInputStream oin = null;
		int objectCount = 0;
		File preferenceFile = getFileToRead();  // May throw a DataStoreExceptoin.

		try
		{
			if ( lock == null )
			{
				getLock();
			}

			oin = openInputStream( preferenceFile ); // May throw a DataStoreExceptoin.
			readTimeStamp( oin, preferenceFile.getName(), true );  // May throw a DataStoreExceptoin.
			objectCount = readObjectCount( oin, preferenceFile.getName() );  // May throw a DataStoreExceptoin.
			m_Hashtable = new Hashtable( ( objectCount * 4 ) / 3 + 1 );

			for ( int i = 0; i < objectCount; i++ )
				readDataItem( oin, preferenceFile.getName() );  // May throw a DataStoreException.
		}
		finally
		{
			if ( oin != null )
			{
				try
				{
					oin.close();
				}
				catch( java.io.IOException io )
				{
					if ( Trace.isTracing( 79 ) )
					{
						Trace.println( 79, "Failing to close the input stream from readTheDevicesFile.");
						Trace.printStackTrace( 79, io );
					}
				}
			}

			if ( lock == null )
			unlock();
		}
	}

	/**
	 * Returns either the primary or backup depending on existence and readablility.
	 * Method may throw an exception if neither file exists or are not readable.
	 */
	private File getFileToRead()
	  throws DataStoreException
    {
		File deviceGraphForReading = m_PrimaryFile;

		if ( ! deviceGraphForReading.exists() )
		{
			Trace.println( 22, m_PrimaryFile.getName() + " does not exist." );
			deviceGraphForReading = m_BackupFile;
			if ( ! ( deviceGraphForReading.exists() ) )
			{
				Trace.println( 22, m_PrimaryFile.getName() + " does not exist." );
				DataStoreException e = new DataStoreException( DataStoreException.NO_READ_PERMISSION,
					                                           m_PrimaryFile.getName() + " does not exist.",
							                                   null );
				e.fillInStackTrace();
				throw e;
			}
		}

		if ( ! deviceGraphForReading.canRead() )
		{
			Trace.println( 79,
					       "Do not have read permission on " + deviceGraphForReading.getName() );
			DataStoreException e = new DataStoreException( DataStoreException.NO_READ_PERMISSION,
														   "Do not have read permission on " + deviceGraphForReading.getName(),
														   null );
			e.fillInStackTrace();													   
			throw e;
		}

		return deviceGraphForReading;
    }

	/**
	 * Checks to make sure that both primary and backup files are readable and writable.
	 */
	private void checkPermissions()
		throws DataStoreException
	{
		if ( m_PrimaryFile.exists() )
		{
			if ( ! m_PrimaryFile.canRead() )
			{
				DataStoreException e = new DataStoreException( DataStoreException.NO_READ_PERMISSION,
															   "No read permission on file: " + m_PrimaryFile.getName(), null );
				e.fillInStackTrace();
				throw e;
			}

			if ( ! m_PrimaryFile.canWrite() )
			{
				DataStoreException e = new DataStoreException( DataStoreException.NO_WRITE_PERMISSION,
															   "No write permission on file: " + m_PrimaryFile.getName(), null );
				e.fillInStackTrace();
				throw e;
			}
		}

		if ( m_BackupFile.exists() )
		{
			if ( ! m_BackupFile.canRead() )
			{
				DataStoreException e = new DataStoreException( DataStoreException.BACKUP_NO_READ_PERMISSION,
															   "No read permission on file: " + m_BackupFile.getName(), null );
				e.fillInStackTrace();
				throw e;
			}

			if ( ! m_BackupFile.canWrite() )
			{
				DataStoreException e = new DataStoreException( DataStoreException.BACKUP_NO_WRITE_PERMISSION,
															   "No write permission on file: " + m_BackupFile.getName(), null );
				e.fillInStackTrace();
				throw e;
			}
		}
	}

	/**
	 * Opens the input stream to read from.
	 */
	private ObjectInputStream openInputStream( File preferenceFile )
		throws DataStoreException
	{
		ObjectInputStream oin = null;

		try
		{
			oin = new ObjectInputStream( new FileInputStream( preferenceFile ) );
		}
		catch ( java.io.IOException io)
		{
			Trace.println( 79, "Caught an IOException attempting to open " + preferenceFile.getName() );

			if ( oin != null )
			{
				try
				{
					oin.close();
				}
				catch ( java.io.IOException iO)
				{}
			}
			throw new DataStoreException( DataStoreException.NO_READ_PERMISSION,
										  "Caught an IOException attempting to open " + preferenceFile.getName(),
										  io );
		}

		return oin;
	}

	/**
	 * Reads a data item (key and value pair).
	 */
	private void readDataItem( ObjectInputStream oin, String fileName )
		throws DataStoreException
	{
		Object key = readAnObject( oin, fileName );
		Object value = readAnObject( oin, fileName );
		m_Hashtable.put( key, value );
	}

	/**
	 * Reads the time stamp from the file.
	 */
	private long readTimeStamp( ObjectInputStream oin, String fileName, boolean assign )
		throws DataStoreException
	{
		Long retVal = null;

		try
		{
			readAnObject( oin, fileName );
			retVal = ( Long )readAnObject( oin, fileName );

			if ( assign )
			{
				m_TimeStamp = retVal;
			}
		}
		catch( ClassCastException cce)
		{
			Trace.printStackTrace( 79, cce );
			throw new DataStoreException( DataStoreException.DEVICE_FILE_READ_ERROR,
										  "Class cast exception while reading time stamp from datastore",
										  cce );
		}

		return retVal.longValue();
	}

	/**
	 * Reads the object count from the file.
	 */
	private int readObjectCount( ObjectInputStream oin, String fileName )
		throws DataStoreException
	{
		int objectCount = 0;
		try
		{
			readAnObject( oin, fileName );
			objectCount = ((Integer)readAnObject( oin, fileName )).intValue();
		}
		catch( ClassCastException cce)
		{
			Trace.printStackTrace( 79, cce );
			throw new DataStoreException( DataStoreException.DEVICE_FILE_READ_ERROR,
										  "Class cast exception while reading object count from datastore.",
										  cce );
		}

		return objectCount;
	}

	/**
	 * A generic method to read an object from the file.
	 */
	private Object readAnObject( ObjectInputStream oin, String fileName )
		throws DataStoreException, ClassCastException
	{
		Object retVal = null;
		try
		{
			retVal = oin.readObject();
		}
		catch ( ClassNotFoundException cnf)
		{
			Trace.println( 79, "Caught an ClassNotFoundException attempting to read an object from " + fileName );
			Trace.printStackTrace( 79, cnf );
			throw new DataStoreException( DataStoreException.DEVICE_FILE_READ_ERROR,
										  "Class cast exception while reading from datastore.",
										  cnf );
		}
		catch( InvalidClassException ice)
		{
			Trace.println( 79, "Caught an InvalidClassException attempting to read the device graph from " + fileName );
			Trace.printStackTrace( 79, ice );
			throw new DataStoreException( DataStoreException.DEVICE_FILE_READ_ERROR,
										  "Invalid class exception while reading object from datastore.",
										  ice );
		}
		catch( StreamCorruptedException sce)
		{
			Trace.println( 79, "Caught an StreamCorruptedException attempting to read the device graph from " + fileName );
			Trace.printStackTrace( 79, sce );
			throw new DataStoreException( DataStoreException.DEVICE_FILE_READ_ERROR,
										  "Stream corrupted exception caught while reading from datastore.",
										  sce );
		}
	    catch( OptionalDataException ode)
		{
			Trace.println( 79, "Caught an OptionalDataException attempting to read the device graph from " + fileName );
			throw new DataStoreException( DataStoreException.PERSISTENT_DATA_CLASS_MISMATCH,
										  "Found something unexpected while reading from datastore.",
										  ode );
		}
	    catch( java.io.IOException ioe )
		{
			Trace.println( 79, "Caught an OptionalDataException attempting to read the device graph from " + fileName );
			Trace.printStackTrace( 79, ioe );
			throw new DataStoreException( DataStoreException.DEVICE_FILE_READ_ERROR,
										  "An IO exception occurred while reading from datastore.",
										  ioe );
		}
		catch( Exception e )
		{
			Trace.println( 22, "Caught a unknow exception attempting to read the device graph from " + fileName );
			Trace.printStackTrace( 79, e );
			throw new DataStoreException( DataStoreException.UNKNOWN_ERROR,
										  "Unknown exception occurred while reading from datastore.",
										  e );
		}

		return retVal;
	}

	/**
	 * Renames the primary file to the backup file.
	 */
	private void backUpPrimary()
		throws DataStoreException
	{

		String name = m_PrimaryFile.getName();
		try
		{
			// Renaming means deleting the old backup file first.
			if ( m_PrimaryFile.exists() )
			{
				if ( m_BackupFile.exists() )
				{
					if ( ! m_BackupFile.delete() )
					{
						DataStoreException dse = new DataStoreException(
																	    DataStoreException.BACKUP_NO_WRITE_PERMISSION,
					                                                    "Could not delete backup file: " +
																		m_BackupFile.getName(), null );
						dse.fillInStackTrace();
						throw dse;
					}
				}

				if ( ! m_PrimaryFile.renameTo( m_BackupFile ) )
					throw new DataStoreException( DataStoreException.BACKUP_NO_WRITE_PERMISSION,
												  "Could not rename primary file to: " + m_BackupFile, null );

				m_PrimaryFile = new File( LOCATION, name );

				// Need to create primary again, as rename sort of deletes it.
				if ( ! m_PrimaryFile.createNewFile() )
					throw new DataStoreException( DataStoreException.DEVICE_FILE_NO_WRITE_PERMISSION,
					                              "Could not create primary file: " + m_PrimaryFile.getName(), null );
			}
		}
		catch ( SecurityException se)
		{
			Trace.printStackTrace( 79, se );
			DataStoreException dse = new DataStoreException(
				                             DataStoreException.BACKUP_NO_WRITE_PERMISSION,
				                             "Security exception while moving primary to backup.", se );
			dse.fillInStackTrace();
			throw dse;
		}
		catch ( IOException io)
		{
			Trace.printStackTrace( 79, io );
			throw new DataStoreException(
				DataStoreException.DEVICE_FILE_NO_WRITE_PERMISSION,
				"IO Exception while moving primary to backup.", io );
		}
	}

	/**
	 * Static method for clients to access the file location.
	 */
	public static final String getFileLocation()
	{
		return LOCATION;
	}

	/**
	 * A secret test method.
	 */
	public final String secretTestMethod()
	{
		Enumeration keys = m_Hashtable.keys();
		int counter = 1;
		Object key = null;

		StringBuffer dataStoreString = new StringBuffer( 500 );

		// First append time stamp
		dataStoreString.append( "Time stamp: " + m_TimeStamp );

		while ( keys.hasMoreElements() )
		{
			key = keys.nextElement();
			dataStoreString.append( "Key: " + counter +  key + "\n" );
			dataStoreString.append( " ------------------------> Value <---------------------- \n" +  m_Hashtable.get( key ) + "\n\n" );
		}

		return dataStoreString.toString();
	}
}
