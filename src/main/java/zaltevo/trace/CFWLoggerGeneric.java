/*
 * Provides named java.util.logging loggers that write both to a shared log file and to per-array
 * logs. getLogger creates a logger the first time a name is requested and turns off parent
 * handlers. It attaches the CommonLogFile handler when one exists plus the SALogHandler singleton,
 * applies the level from the LOG_LEVEL property, and registers the logger with the LogManager.
 * logToUser builds a CFWLogRecord carrying the array's WWN, name, operation and elapsed time;
 * SALogHandler files it under that WWN and getSpecificLogs reads it back. CFWFormatter renders
 * such records as a bracketed header line followed by the message.
 */
package zaltevo.trace;

import java.io.File;
import java.text.DateFormat;
import java.text.Format;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

public class CFWLoggerGeneric extends Logger {

    private static final Level USER_LEVEL = Level.SEVERE;
    private static final String LOG_LEVEL_PROPERTY = "LOG_LEVEL";
    /**
     * Set once in the static block to the Level named by the LOG_LEVEL system property, or to
     * SEVERE when that property is absent or is not a name or number Level.parse accepts.
     */
    private static final Level m_LogLevel;
    static {
        Level logLevel = null;
        // An unparseable value throws IllegalArgumentException, which leaves logLevel null so the
        // SEVERE fallback below applies.
        try {
            String logLevelName = System.getProperty(LOG_LEVEL_PROPERTY);
            if (logLevelName != null)
                logLevel = Level.parse(logLevelName);
        }
        catch (IllegalArgumentException ex) {} // do nothing
        if (logLevel == null)
            logLevel = USER_LEVEL;
        m_LogLevel = logLevel;
    }
    private final static String LOG_DIRECTORY_PROPERTY = "CFW_LOG_DIRECTORY";
    /**
     * Stays null until the first constructor call sets it and initializes CommonLogFile; later
     * constructors see it non-null and skip that setup.
     */
    private static File m_LogDirectory = null;

    protected CFWLoggerGeneric(String name) {
        super(name, null);

        // The common log file is initialized only for the first logger
        // created; no synchronization is done around this.
        if (m_LogDirectory == null) {
            // create a new m_LogDirectory
            String directoryName
                = (System.getProperty("zaltevo.datadir")
                   + File.separator
                   + Resource.getString("CFW_LOG_DIRECTORY"));
            // The path is the zaltevo.datadir system property joined with the CFW_LOG_DIRECTORY
            // resource string; if the property is unset, string concatenation makes the path start
            // with the text null.
            m_LogDirectory = new File(directoryName);

            // initialize the log file
            CommonLogFile.initialize(m_LogDirectory);
        }
    }

    /**
     * Returns whatever the LogManager already holds under the name, which may be a logger of
     * another class; only a name not yet registered gets a new CFWLoggerGeneric.
     */
    public static Logger getLogger(String name) {
        LogManager manager = LogManager.getLogManager();
        Logger logger = manager.getLogger(name);
        if (logger == null) {
            logger = new CFWLoggerGeneric(name);

            // Configure the handlers and level before registering the logger
            logger.setUseParentHandlers(false);
            // The handler is null when CommonLogFile could not open its file, so such loggers
            // write only to SALogHandler.
            Handler fileHandler = CommonLogFile.getHandler();
            if (fileHandler != null)
                logger.addHandler(fileHandler);
            logger.addHandler(SALogHandler.getInstance());
            logger.setLevel(m_LogLevel);
            manager.addLogger(logger);
        }
        return logger;
    }

    /**
     * The cast throws ClassCastException when the name was first registered with the LogManager as
     * some other Logger type.
     */
    public static CFWLoggerGeneric getCFWLoggerGeneric(String name) {
        return (CFWLoggerGeneric) getLogger(name);
    }

    /**
     * Returns the text SALogHandler has stored for that WWN, or an empty string when nothing has
     * been logged for it.
     */
    public static String getSpecificLogs(byte[] wwn) {

        return SALogHandler.getInstance()
            .getLogsForWWN(wwn)
            .toString();
    }

    /**
     * Always logs at SEVERE, so the record passes the level check unless the logger's level is
     * OFF; a null startTime leaves the elapsed field out of the header.
     */
    public void logToUser(byte[] arrayWWN,
                          String arrayName,
                          String operation,
                          Date startTime,
                          String message) {
        log(USER_LEVEL, arrayWWN,
            arrayName, operation,
            startTime, message,
            null);
    }

    private void log(Level level, byte[] arrayWWN,
                     String arrayName, String operation,
                     Date startTime, String message,
                     Object[] args) {
        // Checking first avoids building a record the logger would discard anyway.
        if (!isLoggable(level))
            return;

        CFWLogRecord record
            = (new CFWLogRecord(level, arrayWWN,
                                arrayName, operation,
                                startTime, message));
        // log(LogRecord) does not fill in the logger name, and the formatter prints it in the
        // header.
        record.setLoggerName(getName());
        record.setParameters(args);
        log(record);
    }

    /**
     * LogRecord that also carries the WWN SALogHandler uses to pick a file, plus the header fields
     * CFWFormatter reads.
     */
    static class CFWLogRecord extends LogRecord {
        private byte[] m_WorldWideName;
        private String m_ArrayName;
        private String m_Operation;
        private Long m_Elapsed = null;

        CFWLogRecord(Level level, byte[] wwn,
                     String arrayName, String operation,
                     Date startTime, String message) {
            super(level, message);
            m_WorldWideName = wwn;
            m_ArrayName = arrayName;
            m_Operation = operation;
            if (startTime != null) {
                // Elapsed runs from startTime to the record's creation time; a start at
                // 10:00:00.000 and a record made at 10:01:05.000 give 65000 ms.
                m_Elapsed = new Long(getMillis() - startTime.getTime());
            }
        }

        byte[] getWorldWideName() { return m_WorldWideName; }

        String getArrayName() { return m_ArrayName; }

        String getOperation() { return m_Operation; }

        Long getElapsed() { return m_Elapsed; }
    }

    static class CFWFormatter extends SimpleFormatter {
        private final static String NEWLINE
            = System.getProperty("line.separator");
        private final static String SPACE = " ";
        private final static String TIMESTAMP_FORMAT
            = "["+"{0,date,medium} {0,time}"+"]";
        private final static String GENERIC_FORMAT = "[{0}]";
        private final static String ELAPSED_FORMAT= "H'h' m'm' s's'";
        private final static String GMT_TIMEZONE = "GMT";
        private final static String UTILITY_NAME = "upgrade utility";
        private final static String SA_UNNAMED_NAME = "Unnamed";
        private final static String EMPTY_STRING = "";

        /**
         * m_Date and m_OneArg are reused on every call, which is why format is synchronized.
         */
        private Date m_Date = new Date();
        private Object[] m_OneArg = new Object[1];
        private MessageFormat m_TimestampFormat
            = new MessageFormat(TIMESTAMP_FORMAT);
        /**
         * Formats a millisecond count as a time of day in GMT, so 65000 ms prints as 0h 1m 5s;
         * because H is the hour of the day, 25 hours (90000000 ms) prints as 1h 0m 0s.
         */
        private DateFormat m_ElapsedFormat
            = new SimpleDateFormat(ELAPSED_FORMAT);

        public CFWFormatter() {
            m_ElapsedFormat.setTimeZone(TimeZone.getTimeZone(GMT_TIMEZONE));
        }

        /**
         * Applies the zone to each DateFormat that getFormats returns for the timestamp pattern; a
         * null zone is ignored and the elapsed format keeps GMT.
         */
        public void setTimeZone(TimeZone timeZone) {
            if (timeZone != null) {
                Format[] formats = m_TimestampFormat.getFormats();
                for (Format format : formats) {
                    if (format instanceof DateFormat) {
                        ((DateFormat)format).setTimeZone(timeZone);
                    }
                }
            }
        }

        @Override
        public synchronized String format(LogRecord record) {
            StringBuffer buffer = new StringBuffer();
            String arrayName = null;
            String operation = null;
            Long elapsed = null;
            if (record instanceof CFWLogRecord) {
                CFWLogRecord cfwRecord = (CFWLogRecord) record;
                arrayName = cfwRecord.getArrayName();
                // An empty array name is shown as Unnamed, while a null name falls back to the
                // utility name below.
                if (arrayName != null && arrayName.equals(EMPTY_STRING))
                    arrayName = SA_UNNAMED_NAME;
                operation = cfwRecord.getOperation();
                elapsed = cfwRecord.getElapsed();
            }
            m_Date.setTime(record.getMillis());
            m_OneArg[0] = m_Date;
            buffer.append(m_TimestampFormat.format(m_OneArg));
            buffer.append(SPACE);
            buffer.append(formatGeneric(arrayName != null
                                        ? arrayName
                                        : UTILITY_NAME));
            buffer.append(SPACE);
            buffer.append(formatGeneric(record.getLoggerName()));
            if (operation != null) {
                buffer.append(SPACE);
                buffer.append(formatGeneric(operation));
            }
            if (elapsed != null) {
                buffer.append(SPACE);
                buffer.append(formatGeneric(formatElapsed(elapsed)));
            }
            buffer.append(NEWLINE);
            buffer.append(formatMessage(record));
            buffer.append(NEWLINE);
            buffer.append(NEWLINE);
            return buffer.toString();
        }

        private String formatGeneric(String value) {
            // A null value prints as [null], since MessageFormat renders a null argument as the
            // word null.
            m_OneArg[0] = value;
            return MessageFormat.format(GENERIC_FORMAT, m_OneArg);
        }

        private String formatElapsed(Long elapsed) {
            Date elapsedDate = new Date(elapsed.longValue());
            return m_ElapsedFormat.format(elapsedDate);
        }
    }
}
