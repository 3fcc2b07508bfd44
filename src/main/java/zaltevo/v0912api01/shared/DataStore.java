package zaltevo.v0912api01.shared;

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
 * A general framework for persisting almost any collection of objects
 * in a single file.
 * 
 *
 */
public class DataStore 
{
	/**
	 * Property containg the directory to store the datastore information 
	 */
	public static final String LOCATION = System.getProperty( "zaltevo.datadir" );
	
	/**
	 * Marker written to the file ahead of the time stamp
	 *
	 */
	public static final String FILE_TIME_STAMP_KEY = "FILE_TIME_STAMP";
	
	/**
	 * Marker written to the file ahead of the number of objects in the file
	 */
	private static final String FILE_OBJECT_COUNT_KEY = "FILE_OBJECT_COUNT";
	
	/**
	 * Serial version UID
	 */
	private static final long serialVersionUID = -2287592765886778708L;
	
	/**
	 * The last time stamp on this file.
	 */
	private Long m_TimeStamp;
	
	/**
	 * The instance of the hashtable which this object manages.
	 */
	private Hashtable m_Hashtable;
	
	/**
	 * Location of the primary datastore file.  File name is specified by the 
	 * primaryFileName parameter that is passed in to the constructor.
	 */	
	private File m_PrimaryFile;
	
	/**
	 * Location of the backup file for the datastore.  File name is specified
	 * by the backupFileName parameter that is passed in to the constructor.
	 */
	private File m_BackupFile;
	
	/**
	 * Lock file for this datastore
	 */
	private LockFile m_Lock;

	/**
     * Boolean which may be set to false to prevent writes to the datastore.
	 */
	private boolean m_IsFlushable;
	
	/**
	 * Creates an instance of the data store
	 * @param isReset          true to write a fresh datastore instead of loading the existing files
	 * @param primaryFileName  name that is to be used for the data file.
	 * @param backupFileName   name that is to be used as the backup file
	 * @param lockFile         an instance of the lock which will be used to control
	 *                         synchronization of threads
	 *                         during the device load
	 * @param isFlushable      false prevents writes to the datastore
	 * @throws DataStoreException @see zaltevo.v0912api01.shared.DataStoreException
	 */
	public DataStore( boolean isReset, String primaryFileName, String backupFileName, LockFile lockFile, boolean isFlushable )
			throws DataStoreException
	{
		if ( LOCATION == null )
		{
			throw new DataStoreException( DataStoreException.INVALID_DIRECTORY, "Directory for datastore files is null.", null );
		}
		else
		{
		    File testFile = new File( LOCATION );
		    
		    if ( !testFile.isDirectory() )
		    {
				throw new DataStoreException( DataStoreException.INVALID_DIRECTORY, 
				                              "Directory: " + LOCATION + " isn't a directory.", null );		        
		    }
		}

		m_IsFlushable = isFlushable; 
		m_PrimaryFile = new File( LOCATION, primaryFileName );
		m_BackupFile = new File( LOCATION, backupFileName );
		
		if ( lockFile == null )
		{
            // The lock name is the primary file name with dots replaced by underscores
            String lockFileName = primaryFileName.replace( '.', '_' );
        
			m_Lock = new LockFile( lockFileName );
		}
		else
		{
			m_Lock = lockFile;
		}
		
		checkPermissions();
		
		m_Hashtable = new Hashtable( 7 );
		
		if ( ( isReset || ((!m_PrimaryFile.exists() && !m_BackupFile.exists())) ) && m_IsFlushable )
		{
			try
			{
				flush( m_Lock );
			}
			catch ( Exception e )
			{
				Trace.printStackTrace( 79, e );
				
				DataStoreException newE = new DataStoreException( DataStoreException.UNKNOWN_ERROR, 
						                                          "Unexpected error occurred while writing new datastore files.", e );
				newE.fillInStackTrace();
				throw( newE );
			}
		}
		else
		{
			try
			{
				load( lockFile );
			}
			catch ( DataStoreException e )
			{
				Trace.println( 79, "User preference store could not be created." );
				Trace.printStackTrace( 79, e);
				throw( e );
			}
			catch ( Exception e )
			{
				Trace.println( 79, "Unexpected error occurred while loading datastore files." );
				Trace.printStackTrace( 79, e);
				throw( new DataStoreException( DataStoreException.UNKNOWN_ERROR, 
				                               "Unexpected error occurred while loading datastore files.", e ) );
			}
		}
	}

	/**
	 * This method is used to validate a datastore file's permissions.
	 * @param fileName  The file to be checked
	 * @return true if File exists and has correct permissions, false otherwise
	 */
	public final static boolean validDataStoreFile( String fileName )
	{
		// Make sure a given data store file is existing and has read, write permissions
		
		boolean retVal = false;
		
		File tmpFile = new File( LOCATION, fileName );
		
		if ( ( tmpFile != null ) && ( tmpFile.exists() ) )
		{
			if ( tmpFile.canRead() && tmpFile.canWrite() )
			{
				retVal = true;
			}
		}
		
		return ( retVal );
	}

	/**
	 * Returns the object associated with the given key
	 * @param key  the key associated with the desired object
	 * @return The object itself if it exists, null otherwise
	 */
	public synchronized Object get( Object key )
	{
		return( m_Hashtable.get( key ) );
	}
	
	/**
	 * This method is used to associate an object with a given key.
	 * @param key  the key to associate with the object
	 * @param object  The object which is to be associated with the given key
	 * @param flush  true indicates you want the datastore flushed, 
	 *               false indicates that the object will be written at a later time
	 *               and there is thus no reason to flush the object at this time
	 *               since other operations need also be interleaved.
	 * @return The old object associated with the given key if it exists
	 * @throws DataStoreException @see zaltevo.v0912api01.shared.DataStoreException
	 */
	public synchronized Object put( Object key, Object object, boolean flush )
			throws DataStoreException
	{
		Object old = m_Hashtable.put( key, object );
		
		if ( flush && m_IsFlushable )
		{
			flush( null );
		}

		return( old );
	}
	
	/**
	 * This method is used to remove the object associated with a given key
	 * from the data store
	 * @param key  The key which is to be removed
	 * @param flush  true indicates you want the datastore flushed, 
	 *               false indicates that the object will be written at a later time
	 *               and there is thus no reason to flush the object at this time
	 *               since other operations need also be interleaved.
	 * @return The object associated with the key
	 * @throws DataStoreException @see zaltevo.v0912api01.shared.DataStoreException
	 */
	public synchronized Object remove(Object key, boolean flush)
			throws DataStoreException
	{
		Object old = m_Hashtable.remove( key );
		
		if ( flush && m_IsFlushable )
		{
			flush( null );
		}

		return( old );
	}
	
	/**
	 * This method returns the total number of objects that 
	 * this datastore holds
	 * @return The count of objects
	 */
	public synchronized int getObjectCount()
	{
		return( m_Hashtable.size() );
	}
	
	/**
	 * This method returns an enumeration that can be used to iterate 
	 * through the keys associated with all of the objects that this 
	 * datastore manages.
	 * @return  An Enumeration of keys
	 */
	public synchronized Enumeration keys()
	{
		return( m_Hashtable.keys() );
	}
	
	/**
	 * This method will flush the contents of the local hashtable to disk.
	 * An existing primary file is moved to the backup file first, then the
	 * current contents of the hashtable are written to the primary file.
	 * Sets the TimeStamp to the current time.
	 * @throws DataStoreException @see zaltevo.v0912api01.shared.DataStoreException
	 */
	public synchronized void flush( LockFile tmpLock )
			throws DataStoreException
	{
	    if ( !m_IsFlushable )
	    {
	        return; // nothing to do here...
	    }
	    
	    ObjectOutputStream os = null;
		Enumeration keys = m_Hashtable.keys();
	    Object key = null;

	    try
	    {
	        if ( tmpLock == null )
	        {
				getLock();
        	}

			backUpPrimary();

	        m_TimeStamp = new Long( System.currentTimeMillis() );
			os = new ObjectOutputStream( new FileOutputStream( m_PrimaryFile ) );

			os.writeObject( FILE_TIME_STAMP_KEY );
			os.writeObject( m_TimeStamp );

			//
			// This is needed so we will know how many objects we have to read...
			//
			os.writeObject( FILE_OBJECT_COUNT_KEY );

			Integer size = new Integer( m_Hashtable.size() );

			os.writeObject( size );

			//
			// Store key/value pairs...
			//
		
 			while ( keys.hasMoreElements() )
			{
				//
				// Get the key object...
				//
				key = keys.nextElement();
				os.writeObject( key );
			
				//
				// Write the value for the key...
				//
				os.writeObject( m_Hashtable.get( key ) );

			}
	    }
		catch ( FileNotFoundException e )
		{
			Trace.printStackTrace( 79, e );

			throw( new DataStoreException( DataStoreException.DEVICE_GRAPH_FILE_ERROR, 
				"File not found exception occurred during datastore flush.", e));
		}
		catch (IOException e)
		{
			Trace.printStackTrace( 79, e);

			throw( new DataStoreException( DataStoreException.DEVICE_GRAPH_FILE_ERROR, 
				"IO exception thrown during datastore flush.", e));
		}
		finally
		{
			if ( os != null )
			{
				try
				{
					os.flush();
					os.close();
				}
				catch( IOException e )
				{
					Trace.println( 79, "IOException closing the object stream.");
					Trace.printStackTrace( 79, e);
					if ( tmpLock == null )
					{
					   unlock();
					}
					throw( new DataStoreException( DataStoreException.DEVICE_GRAPH_FILE_ERROR,
						"IO Exception thrown while cleaning up a failed flush.", e ) );
				}
			}
			
			// Remember to relinquish the lock...

			if ( tmpLock == null )
			{
			   unlock();
			}
		}
	}
	
	public synchronized long getTimeStamp()
	{
		return( m_TimeStamp.longValue() );
	}
	
	public synchronized void setTimeStamp(long timeStamp)
	{
		m_TimeStamp = new Long( timeStamp );
	}
	
	/**
	 * Reads only the time stamp at the start of the file instead of loading
	 * the whole data store, to find out cheaply whether the file has changed.
	 * @return A boolean indicating if the file has changed since the last time that 
	 * this file was loaded.  True indicates a change while false indicates no change.
	 * @throws DataStoreException @see zaltevo.v0912api01.shared.DataStoreException
	 */
	public synchronized boolean fileHasChanged()
			throws DataStoreException
	{
		ObjectInputStream is = null;
		long newTimeStamp = 0;
		File fileName = getFileToRead();
		
		try
		{
	        is = openInputStream( fileName );
			newTimeStamp = readTimeStamp( is, fileName.getName(), false );
		}
		finally
		{
			try
			{
				if ( is != null )
				{
					is.close();
				}
			}
			catch ( IOException e )
			{
				e.printStackTrace();
			}
		}
		
		return( m_TimeStamp.longValue() != newTimeStamp );
	}
	
	/**
	 * This method obtains a lock on the given set of data.
	 * @return instance of a LockFile - the calling method can possibly
	 * enclose other operations on related, synchronized data.
	 * @throws DataStoreException @see zaltevo.v0912api01.shared.DataStoreException
	 */
	public synchronized LockFile getLock()
			throws DataStoreException
	{
	     try
	     {
			if ( !m_Lock.lock() )
		 	{
				DataStoreException e =  new DataStoreException( DataStoreException.DEVICE_GRAPH_FILE_ERROR, "Failed to obtain lock, reason unknown.", null );
				e.fillInStackTrace();
				throw( e );
			}
	     }
	     catch ( IOException e )
	     {
			throw( new DataStoreException( DataStoreException.DEVICE_GRAPH_FILE_ERROR, "IOException thrown while obtaining lock.", e ) );
    	 }

    	 return( m_Lock );
	}

   	public synchronized void unlock()
		   throws DataStoreException
   	{
   	    try
		{
        	if ( !m_Lock.unlock() )
        	{
        		throw( new DataStoreException( DataStoreException.DEVICE_GRAPH_FILE_ERROR, "Failed to relinquish lock, reason unknown.", null ) );
        	}
       	}
       	catch ( IOException e )
       	{
          	throw( new DataStoreException( DataStoreException.DEVICE_GRAPH_FILE_ERROR, 
        		                            "IO Exception occurred while attempting to relinquish lock.", e ) );
       	}
    	
   	}

	/**
	 * The method is used to load the data store contents from disk.
	 * @param tmpLock  an instance of the LockFile that we will use to lock 
	 *                 out other processes or threads trying to 
	 *                 manipulate this data store; null to take this store's own lock
	 * @throws DataStoreException @see zaltevo.v0912api01.shared.DataStoreException
	 */
	protected synchronized void load( LockFile tmpLock )  
			throws DataStoreException
	{
		ObjectInputStream is = null;
		File file = getFileToRead();
		
		try
		{
	        if ( tmpLock == null )
	        {
	        	getLock();
            }
	        		
	        is = openInputStream( file );
			readTimeStamp( is, file.getName(), true );

			int objectCount = readObjectCount( is, file.getName() );

            // The table is initialized with an approximate max capacity...
			//
			m_Hashtable = new Hashtable( (objectCount*4/3) + 1 );

			//
			// Read the stored number of key/value pairs...
			//
			String name = file.getName();
					
			for ( int i = 0; i < objectCount; i++ )
			{
				readDataItem( is, name );
			}
		}
		finally
		{
			//
			// Make sure we always close the object stream...
			//
			if ( is != null )
			{
				try
				{
					is.close();
				}
				catch ( IOException e )
				{
					if ( Trace.isTracing( 79 ) )
					{
						Trace.println( 79, "Failing to close the input stream from readTheDevicesFile.");
						Trace.printStackTrace( 79, e );
					}
				}
			}

			if ( tmpLock == null )
			{
				unlock();
			}
		}
	}
	
	private File getFileToRead()
		throws DataStoreException
	{
		File fileToRead = null;

		//
		// Attempt to read the primary file first...
		//
		fileToRead = m_PrimaryFile;

		if ( ! fileToRead.exists() )
		{
			//
			// Failed to read primary, try backup...
			//
			Trace.println( 22, m_PrimaryFile.getName() + " does not exist." );
			fileToRead = m_BackupFile;
			
			//
			// If backup doesn't exist, can't read files. PUNT.
			//
			if ( ! fileToRead.exists() )
			{
				Trace.println( 22, m_PrimaryFile.getName() + " does not exist." );
				
				DataStoreException newE = new DataStoreException( DataStoreException.NO_READ_PERMISSION, 
						                              m_PrimaryFile.getName() + " does not exist.", null );
			
				newE.fillInStackTrace();
				throw( newE );
			}
		}

		//
		// Do not proceed if we cannot read the file...
		//
		if ( ! fileToRead.canRead() )
		{
			Trace.println( 79, "Do not have read permission on " + fileToRead.getName() );
			
			DataStoreException newE = new DataStoreException( DataStoreException.NO_READ_PERMISSION, 
					                              "Do not have read permission on " + fileToRead.getName(), null );
			
			newE.fillInStackTrace();
			throw( newE );
		}
		
		return( fileToRead );
	}
	
	private void checkPermissions()
		throws DataStoreException
	{
		if ( m_PrimaryFile.exists() )
		{
			//
			// Do not proceed if we cannot read the file...
			//
			if ( !m_PrimaryFile.canRead() )
			{
				DataStoreException newE = new DataStoreException( DataStoreException.NO_READ_PERMISSION, 
						                        				  "No read permission on file: " + m_PrimaryFile.getName(),
						                        				  null );
				newE.fillInStackTrace();
				throw( newE );
			}

			//
			// Do not proceed if we cannot write to the file...
			//
			if ( !m_PrimaryFile.canWrite() )
			{
				DataStoreException newE = new DataStoreException( DataStoreException.NO_WRITE_PERMISSION, 
						                        				  "No write permission on file: " + m_PrimaryFile.getName(),
						                        				  null );

				newE.fillInStackTrace();
				throw( newE );
			}
		}
		
		if ( m_BackupFile.exists() )
		{
			//
			// Do not proceed if we cannot read the backup file...
			//
			if ( !m_BackupFile.canRead() )
			{
				DataStoreException newE = new DataStoreException( DataStoreException.BACKUP_NO_READ_PERMISSION, 
						                        				  "No read permission on file: " + m_BackupFile.getName(),
						                        				  null );
				newE.fillInStackTrace();
				throw( newE );
			}
			
			//
			// Do not proceed if we cannot write to the file...
			//
			if ( !m_BackupFile.canWrite() )
			{
				DataStoreException newE = new DataStoreException( DataStoreException.BACKUP_NO_WRITE_PERMISSION, 
						                        				  "No write permission on file: " + m_BackupFile.getName(), 
						                        				  null );
				newE.fillInStackTrace();
				throw( newE );
			}
		}
	}
	
	private ObjectInputStream openInputStream( File file )
		throws DataStoreException
	{
		ObjectInputStream is = null;
		
		try
		{
			is = new ObjectInputStream( new FileInputStream( file ) );
		}
		catch ( IOException e )	
		{
			Trace.println( 79, "Caught an IOException attempting to open " + file.getName() );

			if ( is != null )
			{
				try
				{
					is.close();
				}
				catch( IOException e2 )
				{
					// ignore, we are throwing a more severe exception...
				}
			}

			throw( new DataStoreException ( DataStoreException.NO_READ_PERMISSION, 
					                        "Caught an IOException attempting to open " + file.getName(), e ) );
		}
		
		return( is );
	}

	private void readDataItem( ObjectInputStream is, String file )
		throws DataStoreException
	{
		Object key = readAnObject( is, file );
		Object data = readAnObject( is, file );
		
		m_Hashtable.put( key, data );
	}
	
	private long readTimeStamp( ObjectInputStream is, String file, boolean save )
		throws DataStoreException
	{
		Long newTimeStamp;
		
		try
		{
			// skip the FILE_TIME_STAMP_KEY marker...
			readAnObject( is, file );
		
			newTimeStamp = (Long)readAnObject( is, file );
		
			if ( save )
			{
				m_TimeStamp = newTimeStamp;
			}
		}
		catch ( ClassCastException e )
		{
			Trace.printStackTrace( 79, e );
			
			throw( new DataStoreException( DataStoreException.DEVICE_FILE_READ_ERROR, 
					                       "Class cast exception while reading time stamp from datastore", e ) );
		}
		
		return( newTimeStamp.longValue() );
	}
 
	private int readObjectCount( ObjectInputStream is, String file )
		throws DataStoreException
	{
		Integer objectCount;
		
		try
		{
			// skip the FILE_OBJECT_COUNT_KEY marker...
			readAnObject( is, file );

			objectCount = (Integer)readAnObject( is, file );	
		}
		catch ( ClassCastException e )
		{
			Trace.printStackTrace( 79, e );
			
			throw( new DataStoreException( DataStoreException.DEVICE_FILE_READ_ERROR, 
					                       "Class cast exception while reading object count from datastore.", e ) );
		}
		
		return( objectCount.intValue() );
	}

	private Object readAnObject( ObjectInputStream is, String file )
		throws DataStoreException, ClassCastException
	{
		Object object = null;
		
		try
		{
			object = is.readObject();
		}
		catch(ClassNotFoundException e)
		{
			Trace.println( 79, "Caught an ClassNotFoundException attempting to read an object from " + file );
			Trace.printStackTrace( 79, e);
			throw( new DataStoreException( DataStoreException.DEVICE_FILE_READ_ERROR, 
					                       "Class cast exception while reading from datastore.", e ) );
		}
		catch(InvalidClassException e)
		{
			Trace.println( 79, "Caught an InvalidClassException attempting to read the device graph from " + file );
			Trace.printStackTrace( 79, e);
			throw( new DataStoreException( DataStoreException.DEVICE_FILE_READ_ERROR, 
					                       "Invalid class exception while reading object from datastore.", e ) );
		}
		catch(StreamCorruptedException e)
		{
			Trace.println( 79, "Caught an StreamCorruptedException attempting to read the device graph from " + file );
			Trace.printStackTrace( 79, e);
			throw( new DataStoreException( DataStoreException.DEVICE_FILE_READ_ERROR, 
					                       "Stream corrupted exception caught while reading from datastore.", e ) );
		}
		catch(OptionalDataException e)
		{
			Trace.println( 79, "Caught an OptionalDataException attempting to read the device graph from " + file );
			throw( new DataStoreException( DataStoreException.PERSISTENT_DATA_CLASS_MISMATCH, 
					                       "Found something unexpected while reading from datastore.", e ) );
		}
		catch(IOException e)
		{
			Trace.println( 79, "Caught an OptionalDataException attempting to read the device graph from " + file );
			Trace.printStackTrace( 79, e);
			throw( new DataStoreException( DataStoreException.DEVICE_FILE_READ_ERROR,
								           "An IO exception occurred while reading from datastore.", e ) );
		}
		catch(Exception e)
		{
			Trace.println( 22, "Caught a unknow exception attempting to read the device graph from " + file );
			Trace.printStackTrace( 79, e);
			throw( new DataStoreException( DataStoreException.UNKNOWN_ERROR,
 						           "Unknown exception occurred while reading from datastore.", e ) );
		}
		
		return( object );
	}

	private void backUpPrimary()
		throws DataStoreException
	{
		String fileName = m_PrimaryFile.getName();
		
		try
		{
			if ( m_PrimaryFile.exists() )
			{
				if ( m_BackupFile.exists() )
				{
					if ( !m_BackupFile.delete() )
					{
						DataStoreException newE = new DataStoreException( DataStoreException.BACKUP_NO_WRITE_PERMISSION, 
 						           					"Could not delete backup file: " + m_BackupFile.getName(), null );
			
						newE.fillInStackTrace();
						throw( newE );
					}
				}
	
				if ( !m_PrimaryFile.renameTo( m_BackupFile ) )
				{
					throw( new DataStoreException( DataStoreException.BACKUP_NO_WRITE_PERMISSION, 
 		           					"Could not rename primary file to: " + m_BackupFile, null ) );
				}
				
				m_PrimaryFile = new File( LOCATION, fileName );
				
				if ( !m_PrimaryFile.createNewFile() )
				{
					throw( new DataStoreException( DataStoreException.DEVICE_FILE_NO_WRITE_PERMISSION, 
 		           					"Could not create primary file: " + m_PrimaryFile.getName(), null) );
				}
			}
		}
		catch  ( SecurityException e )
		{
			Trace.printStackTrace( 79, e);

			DataStoreException newE = new DataStoreException( DataStoreException.BACKUP_NO_WRITE_PERMISSION, 
					        		  		  "Security exception while moving primary to backup.", e );
			
			newE.fillInStackTrace();
			throw( newE );
		}
		catch ( IOException e )
		{
			Trace.printStackTrace( 79, e);

			throw( new DataStoreException( DataStoreException.DEVICE_FILE_NO_WRITE_PERMISSION, 
								  		   "IO Exception while moving primary to backup.", e ) );
		}
	}

	public static final String getFileLocation()
	{
		return( LOCATION );
	}

	// Ignore any test code...
	
	public final String secretTestMethod()
	{
		Enumeration keys = m_Hashtable.keys();
		Object key = null;
		int idx = 1;
		StringBuffer b = new StringBuffer( 500 );
		
		b.append( "Time stamp: " + m_TimeStamp );
 			while ( keys.hasMoreElements() )
			{
				//
				// Get the key object...
				//
				key = keys.nextElement();
				b.append( "Key: " + idx + key + "\n" );
			
				//
				// Append the value for the key...
				//
				b.append( " ------------------------> Value <---------------------- \n" + m_Hashtable.get( key ) + "\n\n" );
			}
			
		return( b.toString() );
	}
}
