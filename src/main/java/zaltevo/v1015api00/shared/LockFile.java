/*
 * Lock held through a file named after the lock, in the directory from the zaltevo.datadir
 * property. The constructor opens the file read-write, creating it if absent, and registers a
 * shutdown hook that closes the channel and deletes the file. lock() blocks until an exclusive
 * lock is granted, and unlock() releases it only if one was taken.
 */
package zaltevo.v1015api00.shared;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public class LockFile {

  private static final String LOCATION;

  private FileChannel m_LockFileChannel;

  FileLock            m_FileLock;
  File                m_LockFile;

  static {
    LOCATION = System.getProperty("zaltevo.datadir");
  }

  public LockFile(String name)
    throws IllegalArgumentException, IOException {

    if (name == null) {
      throw new IllegalArgumentException("Lock name cannot be null.");
    }

    m_LockFile = new File(LOCATION, name+".lock");
    m_LockFileChannel = (new RandomAccessFile(m_LockFile, "rw")).getChannel();

    Runtime.getRuntime().addShutdownHook(new LockFileShutdownHook(this));
  }

  public synchronized void lock() throws IOException {
    m_FileLock = m_LockFileChannel.lock();
  }

  public synchronized void unlock() throws IOException {
    if (m_FileLock != null)
      m_FileLock.release();
  }
}
