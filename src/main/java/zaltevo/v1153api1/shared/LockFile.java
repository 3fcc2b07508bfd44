package zaltevo.v1153api1.shared;

import zaltevo.trace.Trace;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/**
 * Class that represents an Operating System lock file.
 * 
 */
public class LockFile {

	/* The directory to create the file in. This is the zaltevo data directory as defined by the
	 * "zaltevo.datadir" system property. */
	private static final String LOCATION = System.getProperty("zaltevo.datadir");
	
	/**
	 * The lock file which we will lock.
	 */
	File m_LockFile;
	
	/**
	 * The channel for locking the file.
	 */
	private FileChannel m_LockFileChannel;
	
	/**
	 * The file lock which is retrieved by the m_LockFileChannel.
	 */
	FileLock m_FileLock;
	
	/**
	 * Ctor.
	 * 
	 * @param name The name of the file to create.
	 * @throws IllegalArgumentException If name is null.
	 * @throws IOException If an error occurs.
	 */
	public LockFile(String name) throws IllegalArgumentException, IOException {
		if(name == null) {
			throw new IllegalArgumentException("Lock name cannot be null.");
		}
		
		m_LockFile = new File(LOCATION, name + ".lock");
		m_LockFileChannel = new RandomAccessFile(m_LockFile, "rw").getChannel();
		Runtime.getRuntime().addShutdownHook(new Thread() {
			public void run() {
			    if(m_FileLock != null) {
			    	try {
			    		m_FileLock.channel().close();
			    	} catch(IOException ie) {
			    		if(Trace.isTracing(79)) { 
			   				Trace.println(79, "Unable to close the file channel before shutdown.");
			    			Trace.printStackTrace(79, ie);
			   			}
			    	}
			    }
			    if(m_LockFile.exists()) {
			    	m_LockFile.delete();
			    }
			   
			}
		});
	}
	
	/** 
	 * Locks the file which should not have an overlapping lock, otherwise OverlappingFileLockException would
	 * be thrown.
	 * 
	 * @throws IOException If there is an error.
	 */
	public synchronized void lock() throws IOException {
		m_FileLock = m_LockFileChannel.lock();
	}
	
	/**
	 * Unlocks a previously locked file.
	 * 
	 * @throws IOException If there is an error.
	 */
	public synchronized void unlock() throws IOException {
		if(m_FileLock != null) {
			m_FileLock.release();
		}
	}

}
