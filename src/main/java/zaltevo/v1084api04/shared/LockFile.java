package zaltevo.v1084api04.shared;

import zaltevo.trace.Trace;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public class LockFile {
    private static final String LOCATION = System.getProperty("zaltevo.datadir");
    
    private FileLock m_FileLock;
    private File m_LockFile;
    private FileChannel m_LockFileChannel;

    public LockFile(String lockName) throws IllegalArgumentException, IOException {
        // We need a name for the lock.
        if (lockName == null)
            throw new IllegalArgumentException("Lock name cannot be null.");
        // Initialize lock file and channel
        m_LockFile = new File(LOCATION, lockName + ".lock");
        m_LockFileChannel = new RandomAccessFile(m_LockFile, "rw").getChannel();
        // Shutdown hook to clean up the lock file
        Runtime.getRuntime().addShutdownHook(new Thread() {
            public void run() {
                // If the process is shutting down and the lock file was locked
                // we need to close the channel before deleting the file.
                if (m_FileLock != null) {
                    try {
                        m_FileLock.channel().close();
                    } catch (IOException e) {
                        if (Trace.isTracing(79)) {
                            Trace.println(79, "Unable to close the file channel before shutdown.");
                            Trace.printStackTrace(79, e);
                        }
                    }
                }
                // After the channel was closed, delete the lock file.
                if (m_LockFile.exists())
                    m_LockFile.delete();
            }
        });
    }

    // Obtain a lock on the file associated with 'this' object.
    public synchronized void lock() throws IOException {
        m_FileLock = m_LockFileChannel.lock();
    }
    
    // Attempt to release the lock, if the lock happened to be obtained by this object.
    public synchronized void unlock() throws IOException {
        // If a lock happened to be ours, release it.
        if (m_FileLock != null)
            m_FileLock.release();
    }
}
