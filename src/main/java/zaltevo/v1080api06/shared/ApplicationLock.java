package zaltevo.v1080api06.shared;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileLock;

/**
 * This class locks the application so that only one process may be started at a time.
 */
public class ApplicationLock{

    /** The directory where the locking process takes place */
    private static final String APPLICATION_LOCK_FILE_LOCATION = System.getProperty("zaltevo.datadir");
    /** The name of the file in the <code>APPLICATION_LOCK_FILE_LOCATION</code> directory */
    private static final String APPLICATION_LOCK_FILE_NAME = "sm.lock";
    /** The obtained lock on this application's lock file */
    private static FileLock m_AllowOnlyOneInstanceLock;
    /** The lock file itself. */
    private static File m_LockFile;

    static{
        m_LockFile = new File(APPLICATION_LOCK_FILE_LOCATION, APPLICATION_LOCK_FILE_NAME);
    }

    /**
     * This method will attempt to lock the lock file for this application. Only one instance can
     * lock the file at a time.
     *
     * @return True if the file was exclusively locked for this application, false if the file is
     *         already locked.
     */
    public static boolean lock(){
        // grab a write lock for the application
        try{
            m_AllowOnlyOneInstanceLock =
                new FileOutputStream(m_LockFile).getChannel().tryLock();
        } catch (IOException ioe){
            GenericExceptionHandler.saveReport(GenericExceptionHandler.DEFAULT_FILE, ioe, ioe.toString(),
                "Launching application");
            return false;
        }
        if(m_AllowOnlyOneInstanceLock != null){
            Runtime.getRuntime().addShutdownHook(new Thread(){
                public void run(){
                    try{
                        m_AllowOnlyOneInstanceLock.channel().close();
                    } catch (IOException ioe){
                        ioe.printStackTrace();
                    }
                    if(m_LockFile.exists()){
                        m_LockFile.delete();
                    }
                }
            });
            return true;
        }else{
            return false;
        }
    }

}
