/*
 * Opens one FileHandler that writes to a file named after the current minute in a chosen log
 * directory. It exposes that handler, the directory path and any error met while setting it up.
 * initialize must run before getHandler, isCreated or getLogLocation return anything but null or
 * false. It also registers a shutdown hook that closes the handler and removes lock files.
 */
package zaltevo.trace;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.FileHandler;
import java.util.logging.Level;

public class CommonLogFile {

    private static final String LOG_NAME_FORMAT = "yyyyMMdd_HHmm";
    private static final String LOG_DIRECTORY_PROPERTY = "LOG_DIRECTORY";
    private static final String LOG_EXTENSION = ".log";
    private static final String LOCK_EXTENSION = ".lck";
    private static FileHandler m_LogFileHandler = null;
    /**
     * Holds the last exception met in initialize; a later failure overwrites an earlier one, and
     * setup continues after each.
     */
    private static Exception m_CreationException = null;
    private static File m_LockFile = null;
    private static String m_LogLocation;

    /**
     * A null directory falls back to the LOG_DIRECTORY system property, then to the current
     * directory.
     */
    static void initialize(File logDirectory) {
        Date creationTime = new Date();
        DateFormat formatter = new SimpleDateFormat(LOG_NAME_FORMAT);
        String directoryName = null;

        if (logDirectory == null) {
            directoryName = System.getProperty(LOG_DIRECTORY_PROPERTY);
            if (directoryName == null)
                logDirectory = new File(".");
            else
                logDirectory = new File(directoryName);
        }

        // Kept because logDirectory is reassigned below and the shutdown hook can only capture an
        // effectively final variable, so the hook scans the directory as first resolved, not its
        // canonical form.
        File logDirectorytoDelete = logDirectory;
            
        try {
            directoryName = logDirectory.getCanonicalPath();
        } catch (IOException ex) {
            m_CreationException = ex;
        }

        // The name has minute precision, so two runs started in the same minute share one file,
        // which the handler opens in append mode.
        String logFileName = formatter.format(creationTime) + LOG_EXTENSION;
        if (directoryName != null) {
            // Make sure the directory exists
            File tempDirectory = new File(directoryName);
            if (!tempDirectory.exists()) {
                try {
                    // mkdir creates only the last path element; if the directory still does not
                    // exist, logDirectory keeps its earlier value.
                    tempDirectory.mkdir();
                } catch (Exception ex) {
                    m_CreationException = ex;
                }
            }

            if (tempDirectory.exists() && tempDirectory.isDirectory())
                logDirectory = tempDirectory;
        }

        File logFile = new File(logDirectory, logFileName);
        try {
            // If this throws, m_LogFileHandler stays null, so isCreated returns false and
            // CFWLoggerGeneric attaches no file handler.
            m_LogFileHandler = new FileHandler(logFile.getPath(), true);
            m_LogFileHandler.setLevel(Level.ALL);
            m_LogFileHandler.setFormatter(new ProxyFormatter());
            m_LockFile
                = new File(logFile.getAbsolutePath()
                           + LOCK_EXTENSION);
            m_LogLocation = logDirectory.getCanonicalPath();
        } catch (IOException ex) {
            m_CreationException = ex;
        }

        // Explicitly removing the lock files on shutdown
        Runtime.getRuntime()
            .addShutdownHook(new Thread(new Runnable() {
                    private File[] lockFiles;
                    public void run() {
                        if (m_LogFileHandler != null) {
                            m_LogFileHandler.close();
                        }
                        // Each initialize call adds its own hook. It deletes every .lck file in
                        // that directory, not only this handler's, and listFiles returns null when
                        // the path cannot be listed as a directory, hence the check below.
                        lockFiles
                            = logDirectorytoDelete
                            .listFiles(new FileFilter() {
                                    public boolean accept(File pathname) {
                                        return (pathname.isFile() &&
                                                pathname.getName()
                                                .endsWith(LOCK_EXTENSION));
                                    }
                                });
                        if (lockFiles == null) {
                            return;
                        }
                        for (int i = 0; i < lockFiles.length; ++i) {
                            lockFiles[i].delete();
                        }
                    }
                }));
    }

    public static FileHandler getHandler() {
        return m_LogFileHandler;
    }

    public static boolean isCreated() {
        return (m_LogFileHandler != null);
    }

    public static Exception getCreationException() {
        return m_CreationException;
    }

    public static String getLogLocation() {
        return m_LogLocation;
    }
}
