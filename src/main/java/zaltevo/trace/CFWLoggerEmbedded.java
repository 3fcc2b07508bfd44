package zaltevo.trace;

import zaltevo.v1153api1.sam.scriptengine.ScriptEngineFileService;
import zaltevo.v1153api1.sam.scriptengine.ScriptException;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.logging.Level;

/**
 * An instance of the CFWLogger that would be used by 
 * the embedded flows in order to log actions. It maintains a simple log file
 * which step data for a script execution.
 * This logga appends logs to this file in a particular format and this format is different
 * from the usual Trace format.
 */
public class CFWLoggerEmbedded {
    private static final String LOG_DIRECTORY = Resource.getString("CFW_LOG_DIRECTORY");
    private static final String LOG_NAME_FORMAT = "yyyyMMdd_HHmm";
    private static final String LOG_NAME_EXTENSION = ".log";
    private static final Level LOG_LEVEL = Level.SEVERE;

    //this is a thread local object for the logger
    private static final ThreadLocal<CFWLoggerEmbedded> m_Loggers = new ThreadLocal<CFWLoggerEmbedded>();

    private ScriptEngineFileService m_FileService;
    private TimeZone m_TimeZone;
    private CFWLoggerGeneric.CFWFormatter m_Formatter;
    private Path m_LocalFilePath;

    // Setup the logger for the current thread
    public synchronized static void initialize(ScriptEngineFileService fileService,
            TimeZone timeZone) {

        CFWLoggerEmbedded logger = new CFWLoggerEmbedded(fileService, timeZone);
        m_Loggers.set(logger);
    }

    // Terminate the logger
    public synchronized static void terminate() {
        // Clear the thread local entry
        m_Loggers.remove();
    }

    public synchronized static CFWLoggerEmbedded getCFWLoggerEmbedded() {
        CFWLoggerEmbedded logger = m_Loggers.get();
        if(logger != null) {
            logger.generateFile();
        }
        return logger;
    }

    private CFWLoggerEmbedded(ScriptEngineFileService fileService,
            TimeZone timeZone) {

        m_FileService = fileService;
        m_TimeZone = timeZone;
        m_Formatter = new CFWLoggerGeneric.CFWFormatter();
        m_Formatter.setTimeZone(timeZone);
    }

    public void log(String loggerName, byte[] arrayWWN, String arrayName, String operation, 
                    Date startTime, String message) {

        if(m_LocalFilePath == null) {
            return;
        }

        CFWLoggerGeneric.CFWLogRecord record = new CFWLoggerGeneric.CFWLogRecord(LOG_LEVEL, arrayWWN, 
                                                                           arrayName, operation, 
                                                                           startTime, message);
        record.setLoggerName(loggerName);
        String entry = m_Formatter.format(record);
        //just open, write, and close the file for each log entry
        try(OutputStream outputStream = Files.newOutputStream(m_LocalFilePath, StandardOpenOption.CREATE, StandardOpenOption.APPEND)) {
            outputStream.write(entry.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ex) {
            // write failures are ignored
        }
    }

    private void generateFile() {
        //we only want to generate the file only once as long as the directory we were storing the file in is still present
        if(m_LocalFilePath != null) {
            Path parent = m_LocalFilePath.getParent();
            //if we didn't have a parent for some reason, then let's just try again
            if(parent == null || Files.exists(parent)) {
                return;
            }
        }

        //generate a name based off of the dateFormat
        DateFormat formatter = new SimpleDateFormat(LOG_NAME_FORMAT);
        formatter.setTimeZone(m_TimeZone);
        String logFileName = formatter.format(new Date()) + LOG_NAME_EXTENSION;
        
        Path logFilePath = Paths.get(LOG_DIRECTORY, logFileName);
        try {
            String localFilename = m_FileService.createDatadirOutputFile(logFilePath.toString(),
                    ScriptEngineFileService.OutputFileType.TEXT);
            m_LocalFilePath = Paths.get(localFilename);
        }
        catch(ScriptException exception) {
            m_LocalFilePath = null;
        }
    }
}
