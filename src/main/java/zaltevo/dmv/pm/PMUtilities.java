/*
 * Supports the array monitor with file-based helpers. A properties file in the data directory
 * holds settings, and readValuesFromPropertyFile reads a key and writes its default back when the
 * key is absent; the syslog, event log and DBM retention getters all go through it. dataCollection
 * and bundleCollection run a command string through a device's script engine and put the result,
 * or an error message, into per-array output files opened by openOutputStream. That method can
 * prepend a header whose expiration date getExpirationDate later parses back. DBM recovery bundles
 * are created through a device service in a dbcapture directory, then pruned by age and count. All
 * members are static and share no mutable state beyond files on disk.
 */
package zaltevo.dmv.pm;

import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.services.sa.DBMDataCollectionService;
import zaltevo.shared.ScriptEngineControl;
import zaltevo.shared.SystemLoggerV2;
import zaltevo.trace.Trace;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Level;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * This class performs various utility functions that are useful to support
 * the functionality of the array monitor (PMServer)
 */

public class PMUtilities implements PMConstants {
    /**
     * Null when the system property is unset. retrievePropertyFile turns that case into an
     * EventMonitorException, while the path strings built from it elsewhere would contain the text
     * "null".
     */
    public static final String USER_DIRECTORY = System.getProperty("zaltevo.datadir");
    public static final String FILE_SEPARATOR = System.getProperty("file.separator");
    public static final String LINE_END = System.getProperty("line.separator");
    /**
     * Comment line that Properties.store writes at the top of the file in writePropertyFile.
     */
    private static final String MONITOR_FILE_HEADER = "SMmonitor Configuration";
    /**
     * getValidFiles excludes any file whose name contains this lower-case substring, so such files
     * are never pruned or used for timestamps.
     */
    private static final String ERROR = "error";
    /**
     * Computed once at class load from USER_DIRECTORY. It is the directory where DBM bundles are
     * created, pruned and scanned for their latest timestamp.
     */
    private static final String DBM_DATA_DIRECTORY_NAME = USER_DIRECTORY + FILE_SEPARATOR + "monitor" +FILE_SEPARATOR + "dbcapture";

    /**
     * Retrieve the PM Server property file
     * @throws EventMonitorException
     */
    public static File retrievePropertyFile() throws EventMonitorException {
        File param_file = null;
        if (USER_DIRECTORY == null) {
            if (Trace.isTracing(79)) {
                Trace.println(79, "PMServer retrieveMonitorFilename " + "dataDir: " + USER_DIRECTORY);
            }
            // Throws code 27 with no cause when the data directory is unknown.
            // readValuesFromPropertyFile catches any Exception, so its callers get their default
            // value instead.
            throw new EventMonitorException(27, null);
        }
        // Only builds the path; the file is neither created nor checked here.
        param_file = new File(USER_DIRECTORY + FILE_SEPARATOR + "PMServer.properties");
        return param_file;
    }

    /**
     * Write the property file
     * @throws EventMonitorException
     */
    public static void writePropertyFile(Properties monitorProperties)
                                         throws EventMonitorException {
        File property_file = null;
        FileOutputStream propertyOutputStream = null;
        // An unset data directory propagates from here to the caller as EventMonitorException.
        property_file = retrievePropertyFile();
        try {
            // createNewFile leaves an existing file alone. Only an IOException, such as when the
            // data directory itself is missing, ends the method early without writing anything.
            property_file.createNewFile();
        } catch (IOException e) {
            if (Trace.isTracing(79)) {
                Trace.printStackTrace(79, e);
            }
            return;
        }

        try {
            propertyOutputStream =
                    new FileOutputStream(property_file);
            // The stream is opened without append, so the file is replaced by exactly the given
            // properties and keys not in monitorProperties are dropped.
            monitorProperties.store(propertyOutputStream, MONITOR_FILE_HEADER);
        }
        catch (IOException e) {
            if (Trace.isTracing(79)) {
                Trace.println(79,
                              "Exception caught at Store " +
                              "MONITOR_FILE_HEADER");
                Trace.printStackTrace(79, e);
            }
        }

        finally {
            try {
                if (propertyOutputStream != null) { propertyOutputStream.close(); }
            } catch (IOException x) {
                // If close fails, a flush is attempted and any error from it is ignored; the
                // caller is never told.
                try {
                    propertyOutputStream.flush();
                }catch (IOException y) {

                }
            }
        }
    }

    /**
     * For each monitorable SADeviceNode, runs command through the node's script engine, reads the
     * bytes captured in tempFileName in the monitor directory, and appends them to that array's
     * csv file. A positive expirationDays adds a header on every run, with an expiration date only
     * when the csv is still empty. Other node types and non-monitorable nodes are skipped. An
     * engine failure on one node writes an error entry into its csv and moves on to the next node.
     */
    public static void dataCollection(String dataType, NodeProvider deviceSet,
                                      String command, String tempFileName,
                                      int expirationDays)
    {
        File dataTempFile = null;
        DomainNode [] nodes  = null;
        String deviceWWNN = null;
        String userArrayLabel = null;
        String dataFileName = null;
        ScriptEngineControl se = null;
        byte[] infoArray = null;
        BufferedReader reader = null;
        BufferedWriter writer = null;
        FileOutputStream outputStream = null;

        // A null or empty node array ends the call after a trace; no file is touched.
        nodes = deviceSet.getNodes();

        if(nodes == null || nodes.length < 1){
            if(Trace.isTracing(46)){
                Trace.println(46,"PMUtilities.dataCollection(): no nodes found");
            }
            return;
        }
        for (DomainNode iter : nodes) {
            if (iter instanceof SADeviceNode) {
                if(!((SADeviceNode)iter).isMonitorable()){
                    continue;
                }

                try {
                    // A new reader over command is built for each node because the previous pair
                    // is closed after a successful run. The engine reads its commands from this
                    // reader; the text it writes to the StringWriter is not read back here.
                    reader = new BufferedReader(new StringReader(command));
                    writer = new BufferedWriter(new StringWriter());
                } catch (Exception e) {
                    if (Trace.isTracing(79)) {
                        Trace.println(79,
                                      "exception setting up reader or writer. no data collected");
                        Trace.printStackTrace(79, e);
                    }
                    // This return ends the whole loop, so later nodes are not processed either.
                    return;
                }
                deviceWWNN = iter.getWorldWideName();
                userArrayLabel = ((SADeviceNode)iter).getName();
                // Example: dataType "RLS." and WWNN "W1" give <data dir>/monitor/RLS.W1.csv. The
                // name has no date part, so each run appends to the same file.
                dataFileName = USER_DIRECTORY + FILE_SEPARATOR + "monitor" + FILE_SEPARATOR + dataType + deviceWWNN + ".csv";

                // open the file output stream
                outputStream = openOutputStream(outputStream, dataFileName,
                                                deviceWWNN, userArrayLabel,
                                                expirationDays);
                // A null stream means the csv could not be opened or its header could not be
                // written. That node is skipped with no error entry.
                if (outputStream != null) {
                    try {
                        se = ((SADeviceNode)iter).getScriptEngine(reader, writer, false,false);
                        se.execute(false);
                    } catch (Exception e) {
                        if (Trace.isTracing(79)) {
                            Trace.println(79,
                                          "cmd execution failed in script engine");
                            Trace.printStackTrace(79, e);
                        }
                        // On engine failure the error text takes the place of data. The stream is
                        // closed and nulled before continue moves on, so the next node opens its
                        // own file.
                        writeErrorMsg(outputStream, dataType);
                        closeOutputStream(outputStream);
                        outputStream = null;
                        continue;
                    }

                    // Every node reads the same temp file name, so its content is whatever is
                    // there after this node's engine run. The file is only read here, never
                    // deleted.
                    dataTempFile = new File(USER_DIRECTORY + FILE_SEPARATOR +
                                     "monitor" + FILE_SEPARATOR + tempFileName);
                    infoArray = getCapturedData(dataTempFile);
                    // A missing, empty or unreadable temp file yields null, which writeToFile
                    // turns into an error message instead of data.
                    writeToFile(outputStream, dataType, infoArray);

                    closeOutputStream(outputStream);
                    outputStream = null;
                    closeReaderWriterStreams(reader, writer);
                    reader = null;
                    writer = null;
                    Trace.println(46, "PMDataCollector, script engine cmd complete");
                }
            }
        }
    }

    /**
     * Ensures the dbcapture directory exists, asks the device for the service registered as
     * "DBMRecoveryDataCollectionService", has it create a bundle prefixed "RetrievedRecords_" for
     * this WWN, then prunes that array's bundles. Nothing is collected if the directory cannot be
     * created or no such service exists.
     */
    public static void dbmRecordsCollection(SADeviceNode currDevice) {
        DBMDataCollectionService dataCollService;
        Trace.println(114, Level.INFO, "Call to collect DBM data for " + currDevice.getWorldWideName() + new Date(System.currentTimeMillis()).toString());
        String dataFileDirectoryName = DBM_DATA_DIRECTORY_NAME;

        if (doPathChecking(currDevice.getWorldWideName(), dataFileDirectoryName) == false) {
            Trace.println(114, Level.INFO, "Unable to find specified path for DBM capture");
            return;
        }

        // Null is the only case checked. The cast assumes the registered service is a
        // DBMDataCollectionService.
        dataCollService = (DBMDataCollectionService)currDevice.getService("DBMRecoveryDataCollectionService");
        if (dataCollService != null) {
            dataCollService.createDBMRecoveryBundle(dataFileDirectoryName, "RetrievedRecords_", currDevice.getWorldWideName());
            // Pruning runs after creation, so the new bundle is counted among the recent files.
            maintainDBMFiles(dataFileDirectoryName,"RetrievedRecords_", currDevice.getWorldWideName());
            Trace.println(114, Level.INFO, "DPL data collection finished" + currDevice.getWorldWideName() + new Date(System.currentTimeMillis()).toString());
         } else {
            Trace.println(114, Level.INFO, "No DBMDataCollection service found for " + currDevice.getName() + " ,"+ currDevice.getWorldWideName());
        }
    }

    /**
     * Splits this array's valid bundle zips into recent files, younger than the maintain period
     * (default 14 days), and old ones. Two passes then delete, oldest first. The first removes old
     * files until the total reaches the configured minimum (default 5). The second trims recent
     * files down to the configured maximum (default 20).
     */
    public static void maintainDBMFiles(String fileDirectoryName, String dataType, String wwnOftheArray)
    {
        ArrayList<File> dbmDeleteFileCandidates = new ArrayList<File>();
        ArrayList<File> dbmMaintainFileCandidates = new ArrayList<File>();
        Collection<File> files = getValidFiles(fileDirectoryName,  dataType,  wwnOftheArray);

        int maintainedFiles = 0;

        for (File dbmFile : files)
        {
            // maintainInterval returns true for files still inside the maintain period.
            if (maintainInterval(dbmFile)) dbmMaintainFileCandidates.add(dbmFile);
                        else dbmDeleteFileCandidates.add(dbmFile);
        }

        //delete the files which are too old first, keeping at least the minimum in total.
        if (dbmDeleteFileCandidates.size() > 0) {
            // Sorting newest first puts the oldest files at the end of the list, where the loop
            // below starts.
            sortTheFiles(dbmDeleteFileCandidates);
            maintainedFiles = dbmMaintainFileCandidates.size();

            // Example with 2 recent files, 6 old ones and minimum 5: i takes 6, 5 and 4, deleting
            // the three oldest; then 2 + 3 > 5 fails and 5 files remain. If the recent files alone
            // reach the minimum, every old file is deleted. The minimum is re-read from the
            // property file on each test.
            for (int i =  dbmDeleteFileCandidates.size(); maintainedFiles + i  > getMinimumDBMFilePerArray() && i > 0; i--) {
                dbmDeleteFileCandidates.get(i-1).delete();
            }
        }

        if (dbmMaintainFileCandidates.size() > 0) {
            //delete the files which exceed the maximum
            sortTheFiles(dbmMaintainFileCandidates);
            // Example: 23 recent files with maximum 20 deletes the three oldest. Old files kept by
            // the first pass do not count toward this limit.
            for (int i =  dbmMaintainFileCandidates.size(); i > getMaximumDBMFilePerArray(); i--) {
                dbmMaintainFileCandidates.get(i-1).delete();
            }
        }

    }

    /**
     * Returns the newest modification time, in milliseconds since the epoch, among this array's
     * valid RetrievedRecords_ zips. Returns 0 when there are none or the directory cannot be
     * listed.
     */
    public static long getDBMLatestTimestamp(String wwnOfTheArray)
    {
        Collection<File> files = getValidFiles(DBM_DATA_DIRECTORY_NAME,  "RetrievedRecords_",  wwnOfTheArray);
        return getLatestTimestamp(files);
    }

    /**
     * Runs command on a single device. dataFileName is opened for append with expirationDays 0, so
     * the file is created if absent and no header is written. On success nothing is written
     * through the stream, and the directory part of dataFileName is stored on the node. On engine
     * failure a zipped error log is written into the file instead and the node is not updated.
     */
    public static void bundleCollection(SADeviceNode currDevice, String command, String dataFileName)
    {
        String deviceWWNN = null;
        String userArrayLabel = null;
        ScriptEngineControl se = null;
        BufferedReader reader = null;
        BufferedWriter writer = null;
        FileOutputStream outputStream = null;

        Trace.println(46, "inside PMUtilities.bundleCollection method after call from Collector");

        try {
            reader = new BufferedReader(new StringReader(command));
            writer = new BufferedWriter(new StringWriter());
        } catch (Exception e) {
              if (Trace.isTracing(79)) {
                  Trace.println(79,
                                "exception setting up reader or writer. no data collected");
                  Trace.printStackTrace(79, e);
              }
              return;
        }
        deviceWWNN = currDevice.getWorldWideName();
        userArrayLabel = currDevice.getName();
        // dataFileName must contain FILE_SEPARATOR; otherwise lastIndexOf gives -1 and substring
        // throws before anything is opened. Example: "<dir>/name.zip" yields "<dir>".
        String filePath = dataFileName.substring(0, dataFileName.lastIndexOf(FILE_SEPARATOR));

        // open the file output stream
        outputStream = openOutputStream(outputStream, dataFileName,
                                        deviceWWNN, userArrayLabel,
                                        0);
        if (outputStream != null) {
            try {
                se = currDevice.getScriptEngine(reader, writer, false,false);
                se.execute(false);
            } catch (Exception e) {
                if (Trace.isTracing(79)) {
                    Trace.println(79,
                                  "collect support bundle cmd execution failed in script engine");
                    Trace.printStackTrace(79, e);
                }
                // With "BUNDLE.", writeErrorMsg writes a zip entry into outputStream and, when the
                // error log was written, closing the zip stream also closes outputStream. The
                // closeOutputStream call after it then closes an already closed FileOutputStream,
                // which has no effect.
                writeErrorMsg(outputStream, "BUNDLE.");
                closeOutputStream(outputStream);
                outputStream = null;
                return;
            }

            closeOutputStream(outputStream);
            outputStream = null;
            closeReaderWriterStreams(reader, writer);
            reader = null;
            writer = null;

            // Only the directory is stored on the node, not the file name.
            if(Trace.isTracing(46)){
                Trace.println(46,"Put the filepath into device node:"+filePath);
            }
            /* Put the filepath into device node */
            currDevice.setExistingBundleFilePath(filePath);
            Trace.println(46, "bundleCollection() script engine cmd complete");
        }
    }

    /**
     * Reads the first line of a data file and returns the text after its last colon, skipping the
     * colon and the space after it. For "Data collected from: D1 through: D2," this yields "D2,"
     * with the trailing comma. A header without a " through:" part yields "D1," in the same way.
     */
    public static String getExpirationDate(File f) {
        BufferedReader fileReader = null;
        String expirationDateTime = null;
        int expirationIndex = 0;

        try {
            fileReader = new BufferedReader(new FileReader(f));
        } catch (Exception e) {
            if (Trace.isTracing(79)) {
                Trace.println(79,
                              "getExpirationDate - exception opening File Reader to get date");
                Trace.printStackTrace(79, e);
            }
        }
        // parse out the expiration date from the first line of the file
        try {
            // An open failure leaves fileReader null; the resulting NullPointerException here, and
            // at close, is caught, so the method returns null.
            expirationDateTime = fileReader.readLine();
            // A line with no colon gives index -1, so the substring below drops only the first
            // character.
            expirationIndex = expirationDateTime.lastIndexOf(":");
            expirationDateTime = expirationDateTime.substring(expirationIndex + 2);
        } catch (Exception e) {
            if (Trace.isTracing(79)) {
                Trace.println(79,
                              "read expiration date failed. file: " + f);
                Trace.printStackTrace(79, e);
            }
            // Any failure, including an empty file where readLine returns null, gives null rather
            // than a partial value.
            expirationDateTime = null;
        }
        try {
            fileReader.close();
        } catch (Exception e) {
            ;
        }
        return expirationDateTime;
    }

    /**
     * Sort a list of files by last modified time, newest first
     * @param itemList
     */
    public static void sortTheFiles(List<File> itemList) {
        // Use an anonymous class to implement a comparator
        Collections.sort(itemList,
                         new Comparator<Object>() {
                             // Larger lastModified sorts first, giving newest first. Equal times
                             // compare as 0, and Collections.sort is stable, so such files keep
                             // their order.
                             public int compare(Object o1, Object o2) {
                                 if (((File)o1).lastModified() > ((File)o2).lastModified())  return -1;
                                 if (((File)o1).lastModified() < ((File)o2).lastModified())  return 1;

                                 return 0;

                             }
                         }
        );
    }

    /**
     * Return whether we should log message to the local logger (where the local
     * logger is the MS Windows Event log on Windows or syslog on Solaris/Linux).
     *
     * @return true if the local logger is enabled
     */
    public static boolean isLocalLoggerEnabled()
    {
        // Boolean.parseBoolean yields true only for "true" ignoring case; any other stored value
        // means disabled.
        String valueString = readValuesFromPropertyFile("enable_local_logger", Resource.getString("DEFAULT_ENABLE_LOCAL_LOGGER"));
        return Boolean.parseBoolean(valueString);
    }

    /**
     * @return the tag to use in the syslog message
     */
    public static String getSyslogTag()
    {
        return readValuesFromPropertyFile("syslog_tag", Resource.getString("SYSLOG_DEFAULT_TAG"));
    }

    /**
     * @return the facility code to use in the syslog message.
     */
    public static int getSyslogFacility()
    {
        String facilityString = readValuesFromPropertyFile("syslog_facilty", Resource.getString("SYSLOG_DEFAULT_FACILITY"));
        int facility = 3;
        try {
            // Integer.decode also accepts hex such as "0x10" and treats a leading 0 as octal, so
            // "010" gives 8. An unparsable value leaves the fallback 3.
            facility = Integer.decode(facilityString);
        }
        catch(NumberFormatException e) {
            Trace.println(46, Level.WARNING, "Unable to decode syslog facility \"{0}\" into integer.", facilityString);
            Trace.printStackTrace(46, Level.WARNING, e);
        }
        return facility;
    }

    /**
     * @return a list of syslog receivers as InetSocketAddress objects.
     */
    public static List<InetSocketAddress> getSyslogReceiverAddresses()
    {
        List<InetSocketAddress> receivers = new ArrayList<InetSocketAddress>();
        // Receivers are semicolon-separated host or host:port entries. An absent key is stored as
        // empty and an empty list is returned.
        String receiversString = readValuesFromPropertyFile("syslog_receivers", "");

        if (receiversString.isEmpty())
            return receivers;

        String[] receiverStrings = receiversString.split(";");
        for (String receiverString : receiverStrings) {
            // Only the first four accepted addresses are kept; later entries are traced and
            // ignored. Entries rejected for parsing, missing host or failed resolution do not
            // count toward the four.
            if (receivers.size() >= 4 ) {
                Trace.println(46, Level.WARNING, "Exceeded {0} remote syslog receivers.  Ignoring \"{1}\".", 
                              4, receiverString);
            } else {
                URI uri;
                try {
                    // Parse as a URI to split the host from the optional port.
                    uri = new URI("syslog://" + receiverString);
                } catch (URISyntaxException e) {
                    Trace.println(46, Level.WARNING, "Unable to parse syslog receiver \"{0}\" into URI.", receiverString);
                    Trace.printStackTrace(46, Level.WARNING, e);
                    continue;
                }
                int port = uri.getPort();
                // getPort returns -1 when no port is given, so "loghost" maps to 514 while
                // "loghost:1514" keeps 1514.
                port = (port > 0) ? port : 514 ;

                String hostAddress = uri.getHost();
                if (hostAddress == null) {
                    Trace.println(46, Level.WARNING, "No host name in syslog receiver URI {0}.", receiverString);
                } else {
                    InetSocketAddress socketAddress = new InetSocketAddress(hostAddress, port);
                    // The InetSocketAddress constructor attempts a name lookup. A name that cannot
                    // be resolved is traced and left out of the result.
                    if (socketAddress.isUnresolved()) {
                        Trace.println(46, Level.WARNING, "Unable to resolve syslog receiver \"{0}\"", hostAddress);
                    } else {
                        receivers.add(socketAddress);
                    }
                }
            }
        }
        return receivers;
    }

    /**
     * @return the event log source name used for logging events in the Windows Event viewer (MS Windows platform only)
     */
    public static String getEventLogSourceName()
    {
        return readValuesFromPropertyFile("eventlog_source_name", Resource.getString("EVENTLOG_DEFAULT_SOURCE_NAME"));
    }

    /**
     * Convert an old syslog priority int from the syslog property to a LogPriority.
     *
     * @param priority the syslog priority to convert.
     *
     * @return the LogPriority.
     */
    public static SystemLoggerV2.LogPriority convertIntToLogPriority(final int priority)
    {
        SystemLoggerV2.LogPriority logPriority;
        // Only 3 and 6 are recognised; every other value is traced and becomes WARNING. Because
        // WARNING converts back to 3 and 3 converts to CRITICAL, the two conversions are not
        // inverses for most priorities.
        switch(priority) {
        case 3:
            logPriority = SystemLoggerV2.LogPriority.CRITICAL;
            break;
        case 6:
            logPriority = SystemLoggerV2.LogPriority.INFO;
            break;
        default:
            Trace.println(46, Level.WARNING,
                          "Unknown legacy log priority {0}", priority);
            logPriority = SystemLoggerV2.LogPriority.WARNING;
        }

        return logPriority;
    }

    /**
     * Convert a LogPriority to an old syslog priority int for use with the syslog property.
     *
     * @param priority the LogPriority to convert.
     *
     * @return the syslog priority int.
     */
    public static int convertLogPriorityToInt(final SystemLoggerV2.LogPriority priority)
    {
        int priorityLevel;
        // The five higher severities give 3; NOTICE, INFO and DEBUG give 6. Any unlisted constant
        // also gives 3, and a null priority throws NullPointerException at the switch.
        switch(priority) {
        case CRITICAL:
        case ERROR:
        case ALERT:
        case EMERGENCY:
        case WARNING:
            priorityLevel = 3;
            break;
        case NOTICE:
        case INFO:
        case DEBUG:
            priorityLevel = 6 ;
            break;
        default:
            Trace.println(46, Level.WARNING,
                          "Unknown LogPriority level {0}", priority);
            priorityLevel = 3;
            break;
        }
        return priorityLevel;
    }

    /**
     * Read a file and return the value associated with the given keyStr
     *
     * If there is no value for the key string, then the defaultValue will be
     * written and returned.
     *
     * @param keyStr key string to search for
     * @param defaultValue the value to supply if the key is not present
     * @return the value of the key string
     */
    public static String readValuesFromPropertyFile(String keyStr, String defaultValue)
    {
        FileInputStream propertyInfo = null;
        Properties monitorProperties = new Properties();
        String tValue = null;
        FileOutputStream propertyOutputStream = null;

        try {
            File param_file = retrievePropertyFile();
            // With an existing readable file the value is taken from it. A missing key has the
            // default added, and the whole set is rewritten to the same file, replacing its
            // earlier comments.
            if (param_file.exists() && param_file.canRead()) {
                propertyInfo = new FileInputStream(param_file);
                monitorProperties.load(propertyInfo);
                tValue = monitorProperties.getProperty(keyStr);

                // Properties.setProperty throws NullPointerException for a null default. The outer
                // catch traces it and null is returned.
                if(tValue == null) {
                    // The key wasn't found in the property file. Write the default value if
                    // there is one.
                    monitorProperties.setProperty(keyStr, defaultValue);
                    try {
                        propertyOutputStream = new FileOutputStream(param_file);
                        monitorProperties.store(propertyOutputStream, null);
                    } catch (IOException e) {
                        Trace.println(114, Level.SEVERE, "Exception caught at key" + keyStr);
                        Trace.printStackTrace(114, Level.SEVERE, e);
                    }
                }
            } else {
                // When the file does not exist or cannot be read, writePropertyFile writes it
                // holding only this key. Later calls for other keys then add them one at a time
                // through the branch above.
                monitorProperties.setProperty(keyStr, defaultValue);
                writePropertyFile(monitorProperties);
            }
        }
        catch (Exception e) {
            Trace.println(114, Level.SEVERE, "Could not get property info for " + keyStr + "during file input stream operation." +
                    " use default time");
            Trace.printStackTrace(114, Level.SEVERE, e);
        }
        finally {
            try {
                if( propertyInfo != null )
                    propertyInfo.close();
                if( propertyOutputStream != null )
                    propertyOutputStream.close();
            }
            catch ( Exception e ) {
                Trace.println(114, Level.SEVERE, "Exception closing propertyInfo");
                Trace.printStackTrace(114, Level.SEVERE, e);
            }
        }

        // Every failure path leaves tValue null. The caller therefore gets either the stored value
        // or defaultValue.
        if(tValue == null) {
            tValue = defaultValue;
        }

        return tValue;
    }

    /**
     *  This function is used to remove the support bundle collection generated file.
     */
    public static void removeSupportBundleCollectionFile(String directory, String fileNamePrefix, SADeviceNode node,
                                                         int collectionsToKeep) {
        // Repeatedly scans directory for names starting with fileNamePrefix plus the node's WWN,
        // deleting the least recently modified match while the count is at least
        // collectionsToKeep. It stops at collectionsToKeep - 1 files, leaving room for one more.
        // Example: 3 matches with collectionsToKeep 3 deletes the oldest, rescans, counts 2 and
        // stops. A failed delete ends the loop.
        File dir, oldestTestFile = null;
        String names[];
        int counter;
        boolean status = true;

        while (status == true)  {
            //Start by getting a list of the relevant files and store the oldest in the directory
            counter = 0;
            dir = new File(directory);
            // The directory must exist: list() returns null otherwise and names.length throws
            // NullPointerException.
            names = dir.list();
            for (int i=0; i < names.length; i++)  {
                //Get a count of the current support bundle collections in the directory
                if (names[i].startsWith(fileNamePrefix+node.getWorldWideName())) {
                    counter++;
                    //Find the oldest support bundle collection. Can not just count on the naming convention staying the same.
                    //Must read the date the file was last modified from disk to find the oldest one.
                    File testFile = new File(directory+FILE_SEPARATOR+names[i]);
                    // counter == 1 resets the candidate at the first match of each scan, so a file
                    // deleted in the previous pass cannot stay the oldest.
                    if (oldestTestFile == null || counter == 1) {
                        oldestTestFile = new File(directory+FILE_SEPARATOR+names[i]);
                    }
                    else if(oldestTestFile.lastModified() > testFile.lastModified()) {
                        oldestTestFile = new File(directory+FILE_SEPARATOR+names[i]);
                    }
                }
            }
            //If we have too many, then remove the oldest one available, otherwise we are done
            if (counter >= collectionsToKeep) {
                // With collectionsToKeep 0 or less every match is removed. The final pass then
                // deletes an already removed file, which returns false and ends the loop.
                try {
                    status = oldestTestFile.delete();
                }
                catch (Exception e) {
                    status = false;
                }
            }
            else {
                status = false;
            }
        }
    }

    /**
     * This function used to check if the support bundle collection file exists or not for an array
     */
    public static boolean doesSupportBundleCollectionFileExist(String directory, String fileNamePrefix, SADeviceNode node) {
        // Matching is by name prefix only: fileNamePrefix followed by the node's WWN. As above,
        // the directory must exist.
        File dir;
        String names[];

        dir = new File(directory);
        names = dir.list();
        for (int i=0; i < names.length; i++)  {
            //Look for a support bundle collection of this array in the directory
            if (names[i].startsWith(fileNamePrefix+node.getWorldWideName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first name starting with "BUNDLE.Auto." plus the WWN, in File.list order, which
     * is not guaranteed to be sorted. Returns an empty string when nothing matches.
     */
    public static String getAutoSupportBundleCollectionFile(String directory, SADeviceNode node){
       
        File dir;
        String names[];

        dir = new File(directory);
        names = dir.list();
        for (int i=0; i < names.length; i++)  {
            //Return the first automatic support bundle collection of this array in the directory
            if (names[i].startsWith("BUNDLE.Auto."+node.getWorldWideName())) {
                return names[i];
            }
        }       
        return "";    
    }

    /**
     * This function used to get the current date in String. This format is compatible
     * with support bundle collection file names
     */
    public static String getCurrentDateString() {
        // Joins the English short month, a zero-padded day and the year with no separators. Day 5
        // of a month abbreviated "Mmm" gives "Mmm05" followed by the year.
        Calendar curDate = Calendar.getInstance();
        String month = "";
        int year = curDate.get(Calendar.YEAR);
        month = curDate.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.ENGLISH);
        int day = curDate.get(Calendar.DAY_OF_MONTH);
        if(day <10){
            return month+"0"+day+year;
        }
        else{
            return month+day+year;
        }
    }

    /**
     *  This function is used to append the message to the file.
     */
    protected static void saveMessageToFile(String message, File errorFile) {
        // The writer opens in append mode, so repeated calls accumulate messages in the same file.
        FileWriter fr = null;
        try {
            fr = new FileWriter(errorFile.getAbsolutePath(), true);
            fr.write(message);
        }
        catch (IOException e) {
            if (Trace.isTracing(79)) {
                Trace.println(79, "Failed to write " + errorFile.getName());
                Trace.printStackTrace(79, e);
            }
        }
        try {
            if (fr != null) {
                fr.close();
            }
        }
        catch (IOException e) {
            if (Trace.isTracing(79)) {
                Trace.println(79, "Failed to close " + errorFile.getName());
                Trace.printStackTrace(79, e);
            }
        }
    }

    private static void closeReaderWriterStreams(BufferedReader reader,
                                                 BufferedWriter writer)
    {
        // Either argument may be null, and close errors are ignored.
        if (reader != null) {
            try { reader.close(); } catch( IOException e ) {}
        }
        if (writer != null) {
            try { writer.close(); } catch( IOException e ) {}
        }
    }

    /**
     *
     * @param outputStream
     * @param fileName
     * @param wwName
     * @param userLabel
     * @param expirationDays - set to zero if don't want the file header; positive
     * number to indicate the number of days until data collection program terminates.
     * @return the opened stream, or null on failure
     */
    private static FileOutputStream openOutputStream(FileOutputStream outputStream,
                                                     String fileName,
                                                     String wwName,
                                                     String userLabel,
                                                     int expirationDays)
    {
        String wwnKey = null;
        String userArrayKey = null;
        String headerInfo = null;
        byte[] streamArray = null;
        File file = null;

        file = new File(fileName);
        try {
            // Append mode keeps earlier runs in the file; any stream passed in is replaced here.
            // Both an open failure and a header write failure return null, so callers cannot tell
            // them apart.
            outputStream = new FileOutputStream(fileName, true);
        } catch (Exception e) {
            if (Trace.isTracing(79)) {
                Trace.println(79,
                              "exception creating output stream");
                Trace.printStackTrace(79, e);
            }
            closeOutputStream(outputStream);
            outputStream = null;
            return null;
        }

        // A positive expirationDays writes the header "Data collected from: D[ through: E]," then
        // "World Wide Name: W," and "User Array Label: L,". Each line ends with LINE_END and is
        // encoded as ISO-8859-1. Zero or a negative value writes no header.
        if( expirationDays > 0 )
        {
            // add the file header
            wwnKey = "World Wide Name: ";
            wwnKey = wwnKey.concat(wwName);
            wwnKey = wwnKey.concat(",");
            wwnKey = wwnKey.concat(LINE_END);

            userArrayKey = "User Array Label: ";
            userArrayKey = userArrayKey.concat(userLabel);
            userArrayKey = userArrayKey.concat(",");
            userArrayKey = userArrayKey.concat(LINE_END);

            headerInfo = setupFileHeaderInfo(file, wwnKey, userArrayKey, expirationDays);
            try {
                streamArray = headerInfo.getBytes("ISO-8859-1");
                outputStream.write(streamArray);
            } catch (Exception e) {
                if (Trace.isTracing(79)) {
                      Trace.println(79,
                              "could not write header info to file: " + fileName);
                      Trace.printStackTrace(79, e);
                  }
                  closeOutputStream(outputStream);
                  outputStream = null;
            }
        }

        return outputStream;
    }

    /**
     * Any exception on close, including NullPointerException for a null stream, is only traced.
     */
    private static void closeOutputStream(FileOutputStream outputStream) {
        try {
            outputStream.close();
        } catch (Exception e) {
            if (Trace.isTracing(79)) {
                Trace.println(79,
                              "exception closing output stream");
                Trace.printStackTrace(79, e);
            }
        }
    }

    /**
     * Builds the header text. The through date is set only once per file, on the first header, so
     * getExpirationDate can read it from the file's first line. Example: expirationDays 7 gives a
     * date seven days after today in the default locale's short format.
     */
    private static String setupFileHeaderInfo(File file, String wwn,
                                               String userLabel,
                                               int expirationDays)
    {
        String headerInfo = null;
        String expirationDate = null;
        Calendar dateNow = null;
        DateFormat dateFormat = null;

        dateNow = Calendar.getInstance();

        headerInfo = "Data collected from: ";
        headerInfo = headerInfo.concat(getCurrentDate());

        // add the expiration date if writing to an empty file
        if( file.length() == 0 )
        {
            // Reached only when the length is 0. openOutputStream has opened the file but written
            // nothing yet, so a newly created file still counts as empty.
            headerInfo = headerInfo.concat(" through: ");
            dateNow.add(Calendar.DATE, expirationDays);
            dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
            expirationDate = dateFormat.format(dateNow.getTime());
            headerInfo = headerInfo.concat(expirationDate);
        }

        headerInfo = headerInfo.concat(",");
        headerInfo = headerInfo.concat(LINE_END);
        headerInfo = headerInfo.concat(wwn);
        headerInfo = headerInfo.concat(userLabel);

        return headerInfo;
    }

    /**
     * Builds "<date>,<LINE_END><text>,<LINE_END>". The text is chosen by dataType: ending in
     * "RLS." (case-sensitive), or equal to "SAS." or "BUNDLE." ignoring case. Any other type gets
     * an empty text line.
     */
    private static void writeErrorMsg(FileOutputStream outputStream,
                                      String dataType)
    {
        String errorMessage = null;
        byte[] messageArray = null;
        //Need for support bundle collection
        File bundleErrorFile = null;

        errorMessage = getCurrentDate();
        errorMessage = errorMessage.concat(",");
        errorMessage = errorMessage.concat(LINE_END);

        if(dataType.endsWith("RLS.")){
            errorMessage = errorMessage.concat(Resource.getString("PM_RLS_NO_INFO"));
        }else if(dataType.equalsIgnoreCase("SAS.")){
            errorMessage = errorMessage.concat(Resource.getString("PM_SAS_NO_INFO"));
        }
        //Error outputStream for the support bundle collection
        else if(dataType.equalsIgnoreCase("BUNDLE.")){
            errorMessage = errorMessage.concat(Resource.getString("PM_SUPPORT_BUNDLE_NO_INFO"));
        }

        errorMessage = errorMessage.concat(",");
        errorMessage = errorMessage.concat(LINE_END);
        // For bundles the message is written to a temporary bundleErrorLog.txt and added to the
        // output as a zip entry, so the bundle file stays a zip. The temporary file is deleted
        // afterwards so the next error starts a new log.
        if (dataType.equalsIgnoreCase("BUNDLE.")) {
            bundleErrorFile = new File(USER_DIRECTORY + FILE_SEPARATOR + "monitor" + FILE_SEPARATOR + "bundleErrorLog.txt");
            saveMessageToFile(errorMessage,bundleErrorFile);
            /*
             * Create zip entry of the bundleErrorLog to make it match the
             * profiler output format
             */
            createZipEntry(outputStream, bundleErrorFile);

            if (bundleErrorFile.exists()) {
                bundleErrorFile.delete();
            }
        }
        else {
            try {
                // Other types get the message appended to the csv as ISO-8859-1 bytes.
                messageArray = errorMessage.getBytes("ISO-8859-1");

                outputStream.write(messageArray);
            } catch (Exception e) {
                if (Trace.isTracing(79)) {
                      Trace.println(79,
                                    "writeErrorMsg - exception cannot write error message to output stream");
                      Trace.printStackTrace(79, e);
                }
            }
        }
    }

    /**
     * This method creates a ZipEntry for the bundle error file.
     * 
     * @param outputStream
     * @param bundleErrorFile
     */
    private static void createZipEntry(FileOutputStream outputStream, File bundleErrorFile) {
        // Writes one entry named after the file, carrying its size and modification time. Closing
        // the ZipOutputStream finishes the archive and also closes outputStream. If the file is
        // missing or unreadable nothing is written and outputStream stays open.
        FileInputStream fileInStream = null;
        ZipEntry zipEntry = null;
        ZipOutputStream zipOutStream = new ZipOutputStream(outputStream);
        byte[] buffer = new byte[1024];
        int length = 0;

        if ((bundleErrorFile != null) && bundleErrorFile.exists() && bundleErrorFile.isFile() && bundleErrorFile.canRead()) {
            try {
                fileInStream = new FileInputStream(bundleErrorFile);
                zipEntry = new ZipEntry(bundleErrorFile.getName());
                zipEntry.setSize(bundleErrorFile.length());
                zipEntry.setTime(bundleErrorFile.lastModified());
                zipOutStream.putNextEntry(zipEntry);
                // read returns -1 only at end of file; every other count, including a short read,
                // is copied as is.
                while ((length = fileInStream.read(buffer)) > -1) {
                    zipOutStream.write(buffer, 0, length);
                }
                zipOutStream.closeEntry();
                fileInStream.close();
            } catch (IOException e) {
                if (Trace.isTracing(79)) {
                    Trace.println(79, "can not zip: " + bundleErrorFile.getName());
                }
            }
            if (zipOutStream != null) {
                try {
                    zipOutStream.close();
                } catch (IOException e) {
                    if (Trace.isTracing(79)) {
                        Trace.println(79, "can not close zip file");
                        Trace.printStackTrace(79, e);
                    }
                }
            }
        }
    }

    /**
     * Today's date in the default locale's short format. The time zone set is the calendar's,
     * which is the default zone.
     */
    private static String getCurrentDate()
    {
        Calendar currentDate = null;
        DateFormat dateFormat = null;

        currentDate = Calendar.getInstance();
        dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
        dateFormat.setTimeZone(currentDate.getTimeZone());

        return dateFormat.format(currentDate.getTime());        
    }

    /**
     * Reads the temp file with one read call into a buffer of the file's length. Returns null when
     * the file is missing, empty, unreadable, or read reports end of stream.
     */
    private static byte[] getCapturedData(File tempFile)
    {
        FileInputStream appendInputStream = null;
        byte[] streamArray = null;
        int streamLength = 0;
        int arrayLen = 0;

        Trace.println(46, "inside PMutilities, getCapturedData, "
                + "tempFile: " + tempFile.getName());
        try {
              if (tempFile.exists()) {
                  appendInputStream = new FileInputStream(tempFile);
                  streamLength = (int) tempFile.length();
                  if (streamLength !=  0) {
                      streamArray = new byte[streamLength];
                      arrayLen = appendInputStream.read(streamArray);
                  }
              }
        } catch (Exception e) {
            if (Trace.isTracing(79)) {
                Trace.println(79,
                              "error either opening input stream or finding .tmp file");
                Trace.printStackTrace(79, e);
            }
            streamArray  = null;
        }
        // This check runs after the try block and overrides a buffer already read whenever one of
        // the three conditions holds.
        if (!tempFile.exists() || streamLength == 0 || arrayLen == -1)
        {
            streamArray = null;
        }

        // When the file did not exist appendInputStream is null, and the NullPointerException from
        // close is caught and traced.
        try {
            appendInputStream.close();
        } catch (Exception e) {
            if (Trace.isTracing(79)) {
                Trace.println(79, "input stream close failed");
                Trace.printStackTrace(79, e);
            }
        }

        return streamArray;
    }

    private static void writeToFile(FileOutputStream outputStream, String dataType, byte[] infoArray)
    {
        Trace.println(46, "inside PMutilities, writeToFile, "
                                                    + "dataType: " + dataType);
        // A null buffer means nothing was captured, so an error message is written in place of the
        // data.
        if (infoArray == null) {
            writeErrorMsg(outputStream, dataType);
        } else {
            try {
                outputStream.write(infoArray);
            } catch (Exception e) {
                if (Trace.isTracing(79)) {
                    Trace.println(79,
                                  "output file could not write captured data to file");
                    Trace.printStackTrace(79, e);
                    writeErrorMsg(outputStream, dataType);
                }
            }
        }
    }

    /*
    * Check if the data file directory has been created, if not creates it
    */
    private static boolean doPathChecking( String wwnOftheArray, String dataFileDirectoryName)
    {
        File dataFileDirectory = null;
       
        dataFileDirectory = new File(dataFileDirectoryName);
        if (!dataFileDirectory.exists()){
            Trace.println(114, Level.INFO, "Creating the data file directory: " + dataFileDirectory);
            // mkdir creates only the last path element, so the parent monitor directory must
            // already exist. An existing path is accepted without checking that it is a directory.
            if (!dataFileDirectory.mkdir()) {
                Trace.println(114, Level.SEVERE, "Creating data file directory failed: " + dataFileDirectory);
                return false;
            }
            Trace.println(114,Level.INFO, "Creating data collection directory successful: " + dataFileDirectory);
        }
        return true;
    }

    /**
     * Read from the property file on each call, default 20. A non-numeric value falls back to the
     * same default.
     */
    private static int getMaximumDBMFilePerArray()
    {
        int maximum;
        String value = readValuesFromPropertyFile("DBM_files_maximum_key", "20");
        try{
            maximum = Integer.parseInt(value);
        } catch (Exception e){
            maximum = Integer.parseInt("20");
        }
        return maximum;
    }

    /**
     * Read on each call, including every test of the pruning loop in maintainDBMFiles; default 5.
     */
    private static int getMinimumDBMFilePerArray()
    {
        int minimum;
        String value = readValuesFromPropertyFile("DBM_files_minimum_key", "5");
        try{
            minimum = Integer.parseInt(value);
        } catch (Exception e){
            minimum = Integer.parseInt("5");
        }
        return minimum;
    }

    /**
     * Maintain period in days, read on each call, default 14.
     */
    private static int getDBMFileMaintainPeriod()
    {
        int timePeriod;
        String value = readValuesFromPropertyFile("DBM_files_maintain_timeperiod_key", "14");
        try{
            timePeriod = Integer.parseInt(value);
        } catch (Exception e){
            timePeriod = Integer.parseInt("14");
        }
        return timePeriod;
    }

    private static boolean maintainInterval(File file){
        // With the default 14 days the limit is 14 × 86,400,000 = 1,209,600,000 ms. The long
        // constant makes the product long, so large periods do not overflow int.
        if (System.currentTimeMillis() - file.lastModified() > getDBMFileMaintainPeriod() * 86400000L) return false;
        else return true;
    }

    private static long getLatestTimestamp(Collection<File> files) {
        // Starting at 0 means an empty collection returns 0. A file whose lastModified is 0, as
        // for a missing file, never raises it.
        long latestTimestamp = 0L;
        for (File file : files)
        {
            long lastModified = file.lastModified();
            if (lastModified > latestTimestamp) latestTimestamp = lastModified;
        }
        return latestTimestamp;
    }

    /**
     * A file qualifies only if its name starts with dataType, contains the WWN anywhere, ends with
     * ".zip" and does not contain "error". Example: "RetrievedRecords_W1.zip" qualifies for W1,
     * "RetrievedRecords_W1_error.zip" does not. A directory that cannot be listed gives an empty
     * list.
     */
    private static List<File> getValidFiles(String fileDirectoryName, String dataType, String wwnOftheArray){
        List<File> validFiles = new ArrayList<File>();

        File fileDirectory = new File(fileDirectoryName);
        File[] allFiles = fileDirectory.listFiles();
        if (allFiles != null)
        {
            for (File file: allFiles)
            {
                String fileName = file.getName();
                if (!fileName.startsWith(dataType) || !fileName.contains(wwnOftheArray) || !fileName.endsWith(".zip") || fileName.contains(ERROR)) continue;
                validFiles.add(file);
            }
        }
        return validFiles;
    }
}
