package zaltevo.v1153api1.shared;

import zaltevo.trace.Trace;

import java.io.IOException;

class LockFileShutdownHook extends Thread {

    private final LockFile  lockFile;

    LockFileShutdownHook(LockFile lockFile) {
        this.lockFile = lockFile;
    }

    public void run() {
        //
        // Attempt to close the file channel.  Closing the channel
        // will release any lock being held.
        //
        if (lockFile.m_FileLock != null) {
            try {
                (lockFile.m_FileLock).channel().close();
            } catch (IOException ex) {
                if (Trace.isTracing(79)) {
                    Trace.println(79,
                                  "Unable to close the file channel before shutdown.");
                    Trace.printStackTrace(79, ex);
                }
            }
        }

        //
        // Attempt to delete the lock file.
        //
        if (lockFile.m_LockFile.exists()) {
            lockFile.m_LockFile.delete();
        }
    }
}
