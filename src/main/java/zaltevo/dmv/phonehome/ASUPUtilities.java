package zaltevo.dmv.phonehome;

import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.NodeAlertEvent;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.pm.PMConstants;
import zaltevo.dmv.util.DmvUtilities;
import zaltevo.shared.ASUPScheduleData;
import zaltevo.shared.ASUPScheduleUtilities;
import zaltevo.shared.CSBSubset;
import zaltevo.shared.PreferenceStore;
import zaltevo.shared.SevenZipFile;
import zaltevo.shared.SharedConstants;
import zaltevo.shared.SharedUtilities;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.regex.Pattern;

/**
 * Static helpers of the AutoSupport (phone home) feature: the CSB repository folders and files,
 * the transmission log, the global and per-array schedules, the access points of the AutoSupport
 * back end and the validation of the delivery settings.
 */
public final class ASUPUtilities
{
    /** Line separator of the transmission log. */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * Format of a transmission log line: date, severity, task source, task type, task status, array name,
     * array WWN, chassis serial number, thread id, delivery type, sequence number, delivery URL,
     * decompressed size, collection time and message.
     */
    public static final String TRANS_LOG_INFO_MSG_FORMAT =
        "{0} | {1} | {2} | {3} | {4} | {5} | {6} | {7} | {8} | {9} | {10} | {11} | {12} | {13} | {14}";

    /** Format of the times of the ASUP schedules, for example "02:00 PM". */
    public static final DateFormat DAILY_SCHEDULE_FORMAT = new SimpleDateFormat("hh:mm a");

    /** Outbox of the AutoSupport messages waiting for delivery. */
    public static final String ASUP_PENDING_MSGS_FOLDER = EMWASUPCSBRepositoryService.getPendingDirectory();

    /** Folder of the AutoSupport messages already delivered. */
    public static final String ASUP_DELIVERED_MSGS_FOLDER = EMWASUPCSBRepositoryService.getDeliveredDirectory();

    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(111);

    private static final String BUNDLE_PREFIX = "BUNDLE.";
    private static final String XHEADER_PREFIX = "XHEADER.";
    private static final String SEVENZIP_EXTN = ".7z";
    private static final String TXT_EXTN = ".txt";
    private static final String TEST_SUFFIX = ".TEST";
    private static final String FULL_SUFFIX = ".full";
    private static final String TRANS_LOG_FILE_NAME = "ASUPMessages";
    private static final String FIELD_SEPARATOR = " | ";
    private static final int TRANS_LOG_FIELD_COUNT = 15;
    private static final int FIELD_STATUS = 4;
    private static final int FIELD_WWN = 6;
    private static final int FIELD_DELIVERY_TYPE = 9;
    private static final int FIELD_SEQUENCE = 10;
    private static final int FIELD_URL = 11;
    private static final int FIELD_DECOMPRESSED_SIZE = 12;
    private static final int FIELD_COLLECTION_TIME = 13;
    private static final int FIELD_MESSAGE = 14;

    private static final long MINUTES_PER_DAY = 24 * 60;
    private static final long LAST_MINUTE_OF_DAY = TimeUnit.MINUTES.toMillis(MINUTES_PER_DAY - 1);

    private static final Random RANDOM = new Random();

    private ASUPUtilities()
    {
    }

    // =========================================================================
    // CSB repository
    // =========================================================================

    /**
     * Creates the draft, pending, delivered and full-csb folders of the CSB repository.
     */
    public static void createSupportBundleFolders()
    {
        String[] folders = { EMWASUPCSBRepositoryService.getDraftDirectory(),
                             EMWASUPCSBRepositoryService.getPendingDirectory(),
                             EMWASUPCSBRepositoryService.getDeliveredDirectory(),
                             EMWASUPCSBRepositoryService.getFullCsbDirectory() };
        for (String folder : folders)
        {
            File dir = new File(folder);
            if (!dir.exists() && !dir.mkdirs())
            {
                TRACE_COMPONENT.println(Level.SEVERE, "Could not create the ASUP repository folder {0}", folder);
            }
        }
    }

    /**
     * @return the folder of the delivered AutoSupport messages
     */
    public static String getDeliveredDirectory()
    {
        return EMWASUPCSBRepositoryService.getDeliveredDirectory();
    }

    /**
     * Moves a file of the repository into the destination folder, replacing a file of the same name.
     *
     * @return the moved file in the destination folder
     */
    public static File moveRepositoryFile(File file, File destinationDir)
    {
        if (!destinationDir.exists())
        {
            destinationDir.mkdirs();
        }
        File movedFile = new File(destinationDir, file.getName());
        if (movedFile.exists())
        {
            movedFile.delete();
        }
        if (!file.renameTo(movedFile))
        {
            // rename fails across file systems: copy, then remove the source
            copyfile(file, movedFile);
            if (movedFile.exists())
            {
                file.delete();
            }
        }
        TRACE_COMPONENT.println(Level.INFO, "Moved {0} to {1}", file, movedFile);
        return movedFile;
    }

    /**
     * Copies a file; when the destination is a folder the copy keeps the source's name.
     */
    public static void copyfile(File sourceFile, File destination)
    {
        SharedUtilities.copyfile(sourceFile, destination);
    }

    /**
     * Deletes a folder with all its content.
     *
     * @return true if the folder no longer exists
     */
    public static boolean deleteDirectory(File directory)
    {
        if (directory == null || !directory.exists())
        {
            return true;
        }
        deleteDirectoryEntries(directory);
        return directory.delete();
    }

    /**
     * Deletes the content of a folder and keeps the folder.
     *
     * @return true if every entry could be deleted
     */
    public static boolean deleteDirectoryEntries(File directory)
    {
        boolean allDeleted = true;
        File[] entries = directory.listFiles();
        if (entries == null)
        {
            return true;
        }
        for (File entry : entries)
        {
            if (entry.isDirectory())
            {
                allDeleted &= deleteDirectory(entry);
            }
            else
            {
                allDeleted &= entry.delete();
            }
        }
        return allDeleted;
    }

    /**
     * Deletes the files of a folder whose names start with the given prefix.
     */
    public static void deleteFileFromDirectory(final String fileNamePrefix, String directory)
    {
        File[] files = new File(directory).listFiles(new FilenameFilter()
        {
            public boolean accept(File dir, String name)
            {
                return name.startsWith(fileNamePrefix);
            }
        });
        if (files == null)
        {
            return;
        }
        for (File file : files)
        {
            if (file.delete())
            {
                TRACE_COMPONENT.println(Level.INFO, "Deleted file {0}", file);
            }
        }
    }

    /**
     * @return true if the basic subset of the array was already delivered
     */
    public static boolean isBasicCSBPresent(SADeviceNode deviceNode)
    {
        return SharedUtilities.doesFileExistInDirectory(
            SharedUtilities.getCSBBundleNamePrefix(CSBSubset.BASIC) + "." + deviceNode.getWorldWideName(),
            new File(getDeliveredDirectory()));
    }

    /**
     * @return the bundles of the pending outbox that have their X-Header beside them, oldest first
     */
    public static List<File> getAllValidASUPBundleFiles()
    {
        List<File> bundles = new ArrayList<File>();
        File[] files = new File(ASUP_PENDING_MSGS_FOLDER).listFiles();
        if (files == null)
        {
            return bundles;
        }
        for (File file : files)
        {
            String name = file.getName();
            if (file.isFile() && name.startsWith(BUNDLE_PREFIX) && name.endsWith(SEVENZIP_EXTN)
                && new File(file.getParentFile(), SharedUtilities.getXHeaderFileName(name)).exists())
            {
                bundles.add(file);
            }
        }
        sortByLastModified(bundles);
        return bundles;
    }

    /**
     * @return the task source that created the bundle of the given name, or null if it is not known
     */
    public static ASUPTaskSource getASUPTaskSource(String bundleFileName)
    {
        if (bundleFileName.startsWith(SharedUtilities.getCSBBundleNamePrefix(CSBSubset.EVENT) + "."))
        {
            return ASUPTaskSource.AUTO_SUPPORT_ALERT_EVENT;
        }
        if (bundleFileName.startsWith(SharedUtilities.getCSBBundleNamePrefix(CSBSubset.DAILY) + "."))
        {
            return ASUPTaskSource.AUTO_SUPPORT_DAILY_SCHEDULE;
        }
        if (bundleFileName.startsWith(SharedUtilities.getCSBBundleNamePrefix(CSBSubset.WEEKLY) + "."))
        {
            return ASUPTaskSource.AUTO_SUPPORT_WEEKLY_SCHEDULE;
        }
        if (bundleFileName.startsWith(SharedUtilities.getCSBBundleNamePrefix(CSBSubset.BASIC) + "."))
        {
            return ASUPTaskSource.AUTO_SUPPORT_ARRAY_DISCOVERY;
        }
        if (bundleFileName.startsWith(SharedUtilities.getCSBBundleNamePrefix(CSBSubset.ONDEMAND) + ".")
            || bundleFileName.startsWith(SharedUtilities.getCSBBundleNamePrefix(CSBSubset.ALL) + "."))
        {
            return ASUPTaskSource.AUTO_SUPPORT_ON_DEMAND_REQ;
        }
        if (bundleFileName.startsWith(SharedUtilities.getCSBBundleNamePrefix(CSBSubset.COREDUMP) + "."))
        {
            return ASUPTaskSource.AUTO_SUPPORT_CORE_DUMP;
        }
        return null;
    }

    /**
     * Bundle and X-Header names are TYPE.Subset.WWN.arrayName.timestamp.extension.
     *
     * @return the WWN of the array of the given bundle or X-Header file, or null
     */
    public static String getStorageArrayWWN(String fileName)
    {
        String[] tokens = fileName.split("\\.");
        return tokens.length > 2 ? tokens[2] : null;
    }

    /**
     * @return the collection time (milliseconds since the epoch) kept in the bundle's name, or 0
     */
    public static long getBundleGeneratedTime(String bundleFileName)
    {
        String name = bundleFileName;
        if (name.endsWith(SEVENZIP_EXTN))
        {
            name = name.substring(0, name.length() - SEVENZIP_EXTN.length());
        }
        if (name.endsWith(TEST_SUFFIX))
        {
            name = name.substring(0, name.length() - TEST_SUFFIX.length());
        }
        if (name.endsWith(FULL_SUFFIX))
        {
            name = name.substring(0, name.length() - FULL_SUFFIX.length());
        }
        try
        {
            return Long.parseLong(name.substring(name.lastIndexOf('.') + 1));
        }
        catch (NumberFormatException e)
        {
            TRACE_COMPONENT.println(Level.WARNING, "No collection time in bundle name {0}", bundleFileName);
            return 0L;
        }
    }

    /**
     * @return the extension of the support bundles of the array: 7z for CSB capable arrays, else zip
     */
    public static String getBundleFileExtension(SADeviceNode deviceNode)
    {
        return deviceNode.isCollectionServiceV3Supported() ? PMConstants.SEVENZIP : PMConstants.ZIP;
    }

    /**
     * @return the sum of the uncompressed sizes of the entries of the bundle collected for the array at the
     *         given time, or "N/A" if the bundle is not found
     */
    public static String getDecompressedSize(String wwn, CSBSubset subset, String timeStamp)
    {
        final String prefix = SharedUtilities.getCSBBundleNamePrefix(subset) + "." + wwn + ".";
        final String suffix = "." + timeStamp + SEVENZIP_EXTN;
        List<File> candidates = new ArrayList<File>();
        File[] draftDirs = new File(EMWASUPCSBRepositoryService.getDraftDirectory()).listFiles();
        if (draftDirs != null)
        {
            for (File dir : draftDirs)
            {
                if (dir.isDirectory())
                {
                    candidates.add(dir);
                }
            }
        }
        candidates.add(new File(ASUP_PENDING_MSGS_FOLDER));
        candidates.add(new File(ASUP_DELIVERED_MSGS_FOLDER));
        for (File dir : candidates)
        {
            File[] bundles = dir.listFiles(new FilenameFilter()
            {
                public boolean accept(File parent, String name)
                {
                    return name.startsWith(prefix) && name.endsWith(suffix);
                }
            });
            if (bundles != null && bundles.length > 0)
            {
                SevenZipFile archive = new SevenZipFile(bundles[0]);
                long size = 0;
                for (String entry : archive.getEntries())
                {
                    size += archive.getEntrySize(entry);
                }
                return Long.toString(size);
            }
        }
        return Resource.getString("ASUP_NA");
    }

    /**
     * Splits a file into chunks of at most chunkSize bytes, written beside it.
     *
     * @return the chunk files, in order
     */
    public static List<File> generateLFTFileChunks(File file, int chunkSize) throws IOException
    {
        List<File> chunks = new ArrayList<File>();
        byte[] buffer = new byte[64 * 1024];
        InputStream in = new FileInputStream(file);
        try
        {
            int chunkNumber = 0;
            int read = 0;
            while (read != -1)
            {
                File chunk = new File(file.getParentFile(), file.getName() + ".chunk" + (++chunkNumber));
                OutputStream out = new FileOutputStream(chunk);
                int written = 0;
                try
                {
                    while (written < chunkSize
                           && (read = in.read(buffer, 0, Math.min(buffer.length, chunkSize - written))) != -1)
                    {
                        out.write(buffer, 0, read);
                        written += read;
                    }
                }
                finally
                {
                    out.close();
                }
                if (written > 0)
                {
                    chunks.add(chunk);
                }
                else
                {
                    chunk.delete();
                }
            }
        }
        finally
        {
            in.close();
        }
        TRACE_COMPONENT.println(Level.INFO, "Split {0} into {1} chunks", file, chunks.size());
        return chunks;
    }

    // =========================================================================
    // X-Header files
    // =========================================================================

    /**
     * @return the path of the X-Header file of an AutoSupport OnDemand poll or query message of the array
     */
    public static String getXHeaderFileName(ASUPTaskType taskType, SADeviceNode deviceNode)
    {
        File draftDir = new File(EMWASUPCSBRepositoryService.getDraftDirectory());
        if (!draftDir.exists())
        {
            draftDir.mkdirs();
        }
        String type = (taskType == ASUPTaskType.AUTO_SUPPORT_AOD_POLL) ? "Poll" : "Query";
        return draftDir.getPath() + SharedConstants.FILE_SEPARATOR + XHEADER_PREFIX + type + "."
               + deviceNode.getWorldWideName() + "." + System.currentTimeMillis() + TXT_EXTN;
    }

    /**
     * @return the bundle that the X-Header file describes
     */
    public static File getASUPMsgFile(File xheaderFile)
    {
        String name = xheaderFile.getName().replaceFirst(Pattern.quote(XHEADER_PREFIX), BUNDLE_PREFIX);
        if (name.endsWith(TXT_EXTN))
        {
            name = name.substring(0, name.length() - TXT_EXTN.length()) + SEVENZIP_EXTN;
        }
        return new File(xheaderFile.getParentFile(), name);
    }

    /**
     * @return the value of an X-Header line "Key: value"
     */
    public static String getSequenceNumberInfo(String xheaderLine)
    {
        return getXHeaderValue(xheaderLine);
    }

    /**
     * @return the subject of the X-Header subject line
     */
    public static String getAutoSupportSubject(String xheaderLine)
    {
        return getXHeaderValue(xheaderLine);
    }

    /**
     * @return the most recent X-Header file of the array among the delivered messages, or null
     */
    public static File getLatestXheaderFileFromDir(String wwn)
    {
        List<File> xheaders = getXHeaderFiles(new File(ASUP_DELIVERED_MSGS_FOLDER), wwn);
        sortByLastModified(xheaders);
        return xheaders.isEmpty() ? null : xheaders.get(xheaders.size() - 1);
    }

    /**
     * @return the pending or delivered bundle (or its X-Header file when xheader is true) of the array that
     *         has the given sequence number, or null
     */
    public static File getCSBBySequenceNumber(String sequenceNumber, SADeviceNode deviceNode, boolean xheader)
    {
        List<File> xheaders = getXHeaderFiles(new File(ASUP_PENDING_MSGS_FOLDER), deviceNode.getWorldWideName());
        xheaders.addAll(getXHeaderFiles(new File(ASUP_DELIVERED_MSGS_FOLDER), deviceNode.getWorldWideName()));
        for (File xheaderFile : xheaders)
        {
            if (sequenceNumber.equals(readSequenceNumber(xheaderFile)))
            {
                File bundle = getASUPMsgFile(xheaderFile);
                if (bundle.exists())
                {
                    return xheader ? xheaderFile : bundle;
                }
            }
        }
        return null;
    }

    /**
     * Marks the message of the X-Header file as a retransmission.
     */
    public static void setRetransmitInXHeader(File xheaderFile)
    {
        if (xheaderFile == null || !xheaderFile.exists())
        {
            return;
        }
        String pattern = Resource.getString("ASUP_X_HEADER_RETRANSMIT_KEY");
        int valueIndex = pattern.indexOf("{0}");
        String key = valueIndex >= 0 ? pattern.substring(0, valueIndex) : pattern;
        List<String> lines = readLines(xheaderFile);
        try
        {
            BufferedWriter out = new BufferedWriter(new FileWriter(xheaderFile));
            try
            {
                for (String line : lines)
                {
                    if (key.length() > 0 && line.startsWith(key))
                    {
                        line = MessageFormat.format(pattern, ASUPMsgHeaderGeneratorImpl.TRUE);
                    }
                    out.write(line);
                    out.newLine();
                }
            }
            finally
            {
                out.close();
            }
        }
        catch (IOException e)
        {
            TRACE_COMPONENT.println(Level.SEVERE, "Could not mark {0} as retransmitted", xheaderFile);
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }
    }

    /**
     * @return true if the AutoSupport back end declined the collection of the bundle of the given name
     */
    public static boolean isCSBCollectionDeclined(String bundleFileName)
    {
        return isCSBCollectionDeclined(bundleFileName, false);
    }

    /**
     * A collection is declined when the transmission log holds a DECLINED record for the array and the
     * sequence number of the message.
     *
     * @param fileName the name of a pending bundle, or of its X-Header file when isXHeaderFile is true
     */
    public static boolean isCSBCollectionDeclined(String fileName, boolean isXHeaderFile)
    {
        String xheaderName = isXHeaderFile ? fileName : SharedUtilities.getXHeaderFileName(fileName);
        String sequenceNumber = readSequenceNumber(new File(ASUP_PENDING_MSGS_FOLDER, xheaderName));
        String wwn = getStorageArrayWWN(fileName);
        if (sequenceNumber == null || wwn == null)
        {
            return false;
        }
        String declined = Resource.getString("ASUP_STATUS_DECLINED");
        for (String[] record : getTransmissionLogRecords(wwn, sequenceNumber))
        {
            if (declined.equals(record[FIELD_STATUS]))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * @return the keywords of the alert for the X-Header subject: its description on one line
     */
    public static String getEventKeywordsFromNodeAlertEvent(NodeAlertEvent alertEvent)
    {
        if (alertEvent == null || alertEvent.getAlertInfo() == null
            || alertEvent.getAlertInfo().getASCIIDescription() == null)
        {
            return Resource.getString("NOT_AVAILABLE");
        }
        return alertEvent.getAlertInfo().getASCIIDescription().replaceAll("\\s*[\\r\\n]+\\s*", " ").trim();
    }

    // =========================================================================
    // AutoSupport history and status files
    // =========================================================================

    /**
     * @return the folder where the autosupport-history file of the array is generated
     */
    public static String getASUPHistoryFileDirectory(String wwn)
    {
        return getArrayFolder("ASUPHistory", wwn);
    }

    /**
     * @return the folder where the autosupport status file of the array is generated
     */
    public static String getASUPStatusFileDirectory(String wwn)
    {
        return getArrayFolder("ASUPStatus", wwn);
    }

    /**
     * @return how many times the delivery of the message was started
     */
    public static int getASUPDeliveryAttempts(String wwn, String sequenceNumber)
    {
        String deliveryInit = Resource.getString("ASUP_MSG_DELIVERY_INIT");
        int attempts = 0;
        for (String[] record : getTransmissionLogRecords(wwn, sequenceNumber))
        {
            if (deliveryInit.equals(record[FIELD_MESSAGE]))
            {
                attempts++;
            }
        }
        return attempts;
    }

    /**
     * @return the URL the message was last sent to, or ""
     */
    public static String getASUPSentDeliveryURL(String wwn, String sequenceNumber)
    {
        return getLastLoggedValue(wwn, sequenceNumber, FIELD_URL);
    }

    /**
     * @return the delivery protocol of the message (HTTP, HTTPS or SMTP), or ""
     */
    public static String getASUPDeliveryDestination(String wwn, String sequenceNumber)
    {
        return getLastLoggedValue(wwn, sequenceNumber, FIELD_DELIVERY_TYPE);
    }

    /**
     * @return the uncompressed size of the message, or ""
     */
    public static String getASUPDecompressedSize(String wwn, String sequenceNumber)
    {
        return getLastLoggedValue(wwn, sequenceNumber, FIELD_DECOMPRESSED_SIZE);
    }

    /**
     * @return the time taken to collect the message, or ""
     */
    public static String getASUPTotalCollectionTime(String wwn, String sequenceNumber)
    {
        return getLastLoggedValue(wwn, sequenceNumber, FIELD_COLLECTION_TIME);
    }

    // =========================================================================
    // Transmission log
    // =========================================================================

    /**
     * @return the folder of the ASUPMessages transmission logs
     */
    public static String getTransmissionLogDirectory()
    {
        return SharedConstants.DATA_DIRECTORY + SharedConstants.FILE_SEPARATOR + "monitor"
               + SharedConstants.FILE_SEPARATOR + "ASUPLogs";
    }

    /**
     * @return the log being written (ASUPMessages.0)
     */
    public static File[] getCurrentTransmissionLogs()
    {
        return listTransmissionLogs(Pattern.compile(Pattern.quote(TRANS_LOG_FILE_NAME) + "\\.0"));
    }

    /**
     * @return the rotated logs (ASUPMessages.1, ASUPMessages.2, ...)
     */
    public static File[] getArchivedTransmissionLogs()
    {
        return listTransmissionLogs(Pattern.compile(Pattern.quote(TRANS_LOG_FILE_NAME) + "\\.[1-9][0-9]*"));
    }

    /**
     * @return the content of the log file, empty if it cannot be read
     */
    public static StringBuilder getTransmissionLog(String filePath)
    {
        StringBuilder log = new StringBuilder();
        for (String line : readLines(new File(filePath)))
        {
            log.append(line).append(LINE_SEPARATOR);
        }
        return log;
    }

    /**
     * @return the lines of the log that concern the array of the given WWN
     */
    public static StringBuilder getFilteredTransmissionLog(String log, String wwn)
    {
        StringBuilder filteredLog = new StringBuilder();
        for (String line : log.split("\\r?\\n"))
        {
            if (line.contains(wwn))
            {
                filteredLog.append(line).append(LINE_SEPARATOR);
            }
        }
        return filteredLog;
    }

    /**
     * @return how many times the search string occurs in the text
     */
    public static int getSearchInstances(String searchString, String text)
    {
        if (searchString.isEmpty())
        {
            return 0;
        }
        int count = 0;
        for (int index = text.indexOf(searchString); index != -1;
             index = text.indexOf(searchString, index + searchString.length()))
        {
            count++;
        }
        return count;
    }

    // =========================================================================
    // Schedules
    // =========================================================================

    /**
     * @return the time formatted as the ASUP schedule times, for example "11:59 PM"
     */
    public static String getFormattedTime(int hour, int minute)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return newScheduleFormat().format(calendar.getTime());
    }

    /**
     * @return the milliseconds since the start of the day of the time string ("hh:mm a")
     */
    public static long getTimeSinceStartOfTheDay(String time) throws ParseException
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(newScheduleFormat().parse(time));
        return TimeUnit.HOURS.toMillis(calendar.get(Calendar.HOUR_OF_DAY))
               + TimeUnit.MINUTES.toMillis(calendar.get(Calendar.MINUTE));
    }

    /**
     * @return the milliseconds since the start of today, now, plus the offset
     */
    public static long getTimeSinceStartOfTheDay(long offsetMillis)
    {
        return System.currentTimeMillis() - ASUPScheduleUtilities.getDailyEpochSchedule(0) + offsetMillis;
    }

    /**
     * @return the milliseconds since the start of this week (Sunday), now, plus the offset
     */
    public static long getTimeSinceStartOfTheWeek(long offsetMillis)
    {
        return System.currentTimeMillis() - ASUPScheduleUtilities.getWeeklyEpochSchedule(0) + offsetMillis;
    }

    /**
     * @return the whole minutes of the given milliseconds
     */
    public static long getMinutes(long millis)
    {
        return TimeUnit.MILLISECONDS.toMinutes(millis);
    }

    /**
     * Converts a time of the command line ("HH:mm", 24 hours) to the ASUP schedule format ("hh:mm a").
     *
     * @return the converted time, or the given string if it is not a time
     */
    public static String getASUPTimeFormat(String time)
    {
        SimpleDateFormat cliFormat = new SimpleDateFormat("HH:mm");
        cliFormat.setLenient(false);
        try
        {
            return newScheduleFormat().format(cliFormat.parse(time));
        }
        catch (ParseException e)
        {
            return time;
        }
    }

    /**
     * @return true if both times are ASUP schedule times and the start is before the end
     */
    public static boolean validateTimeParameters(String startTime, String endTime)
    {
        try
        {
            return getTimeSinceStartOfTheDay(startTime) < getTimeSinceStartOfTheDay(endTime);
        }
        catch (ParseException e)
        {
            return false;
        }
    }

    public static String getDailyScheduleStartTime(ASUPGlobalScheduleSettings settings)
    {
        return formatTimeOfDay(settings.getDailyMinTime());
    }

    public static String getDailyScheduleEndTime(ASUPGlobalScheduleSettings settings)
    {
        return formatTimeOfDay(settings.getDailyMaxTime());
    }

    public static String getWeeklyScheduleStartTime(ASUPGlobalScheduleSettings settings)
    {
        return formatTimeOfDay(settings.getWeeklyMinTime());
    }

    public static String getWeeklyScheduleEndTime(ASUPGlobalScheduleSettings settings)
    {
        return formatTimeOfDay(settings.getWeeklyMaxTime());
    }

    /**
     * @return the days (Calendar.SUNDAY ... Calendar.SATURDAY) of the weekly schedule
     */
    public static Set<Integer> getPreferredDaysOfWeek(ASUPGlobalScheduleSettings settings)
    {
        return settings.getDaysOfWeek();
    }

    /**
     * @return the names of the days of the weekly schedule, for example "Monday, Friday"
     */
    public static String getWeeklyScheduleDayString(ASUPGlobalScheduleSettings settings)
    {
        String[] dayNames = DateFormatSymbols.getInstance().getWeekdays();
        StringBuilder days = new StringBuilder();
        for (Integer day : new TreeSet<Integer>(settings.getDaysOfWeek()))
        {
            if (days.length() > 0)
            {
                days.append(", ");
            }
            days.append(dayNames[day]);
        }
        return days.toString();
    }

    public static boolean isBeforeDailyScheduleMaxTime(ASUPGlobalScheduleSettings settings, long timeSinceStartOfTheDay)
    {
        return timeSinceStartOfTheDay < settings.getDailyMaxTime();
    }

    public static boolean isBeforeWeeklyScheduleMaxTime(ASUPGlobalScheduleSettings settings, long timeSinceStartOfTheDay)
    {
        return isScheduledToday(settings) && timeSinceStartOfTheDay < settings.getWeeklyMaxTime();
    }

    public static boolean isWithInDailyScheduleTimeRange(ASUPGlobalScheduleSettings settings, long timeSinceStartOfTheDay)
    {
        return timeSinceStartOfTheDay >= settings.getDailyMinTime()
               && timeSinceStartOfTheDay <= settings.getDailyMaxTime();
    }

    public static boolean isWithInWeeklyScheduleTimeRange(ASUPGlobalScheduleSettings settings, long timeSinceStartOfTheDay)
    {
        return isScheduledToday(settings) && timeSinceStartOfTheDay >= settings.getWeeklyMinTime()
               && timeSinceStartOfTheDay <= settings.getWeeklyMaxTime();
    }

    /**
     * @return the schedule settings the user saved, or null
     */
    public static ASUPGlobalScheduleSettings getCustomScheduleSettings()
    {
        return (ASUPGlobalScheduleSettings) PreferenceStore.getInstance().get(
            PreferenceStore.ASUP_GLOBAL_CUSTOM_SCHEDULE_DATA_KEY);
    }

    public static boolean isCustomGlobalScheduleAvailable()
    {
        return getCustomScheduleSettings() != null;
    }

    public static void saveCustomScheduleSettings(ASUPGlobalScheduleSettings settings)
    {
        PreferenceStore.getInstance().put(PreferenceStore.ASUP_GLOBAL_CUSTOM_SCHEDULE_DATA_KEY, settings);
    }

    public static void removeCustomScheduleSettings()
    {
        PreferenceStore.getInstance().remove(PreferenceStore.ASUP_GLOBAL_CUSTOM_SCHEDULE_DATA_KEY);
    }

    /**
     * @return the custom schedule settings if the user saved some, else the default ones: the whole day,
     *         every day of the week
     */
    public static ASUPGlobalScheduleSettings getScheduleSettings()
    {
        ASUPGlobalScheduleSettings settings = getCustomScheduleSettings();
        if (settings == null)
        {
            settings = new ASUPGlobalScheduleSettings();
            settings.setDailyMinTime(0);
            settings.setDailyMaxTime(LAST_MINUTE_OF_DAY);
            settings.setWeeklyMinTime(0);
            settings.setWeeklyMaxTime(LAST_MINUTE_OF_DAY);
            Set<Integer> days = new HashSet<Integer>();
            for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++)
            {
                days.add(day);
            }
            settings.setDaysOfWeek(days);
        }
        return settings;
    }

    /**
     * Tells the monitors that the schedules changed.
     */
    public static void updateASUPScheduleTimeStamp()
    {
        PreferenceStore.getInstance().put(PreferenceStore.ASUP_SCHEDULE_UPDATE_TIME_STAMP, System.currentTimeMillis());
    }

    /**
     * @return the minutes of the day already given to an array's daily schedule
     */
    @SuppressWarnings("unchecked")
    public static Set<Long> getAllottedDailySlots()
    {
        Object slots = PreferenceStore.getInstance().get(PreferenceStore.ASUP_ALLOTED_DAILY_SLOTS);
        return slots == null ? new HashSet<Long>() : new HashSet<Long>((Collection<Long>) slots);
    }

    public static void setAllottedDailySlots(Set<Long> slots)
    {
        PreferenceStore.getInstance().put(PreferenceStore.ASUP_ALLOTED_DAILY_SLOTS, new HashSet<Long>(slots));
    }

    /**
     * @return the minutes of the week already given to an array's weekly schedule
     */
    @SuppressWarnings("unchecked")
    public static Set<Long> getAllottedWeeklySlots()
    {
        Object slots = PreferenceStore.getInstance().get(PreferenceStore.ASUP_ALLOTED_WEEKLY_SLOTS);
        return slots == null ? new HashSet<Long>() : new HashSet<Long>((Collection<Long>) slots);
    }

    public static void setAllottedWeeklySlots(Set<Long> slots)
    {
        PreferenceStore.getInstance().put(PreferenceStore.ASUP_ALLOTED_WEEKLY_SLOTS, new HashSet<Long>(slots));
    }

    public static void generateASUPSchedule(Set<SADeviceNode> deviceNodes, ASUPGlobalScheduleSettings settings,
                                            boolean replaceExisting)
    {
        for (SADeviceNode deviceNode : deviceNodes)
        {
            generateASUPSchedule(deviceNode, settings, replaceExisting);
        }
    }

    /**
     * Gives the array a random daily time within the daily window and a random weekly time within the weekly
     * window of one of the weekly days, preferring minutes no other array has, and saves them.
     *
     * @param replaceExisting false keeps a schedule the array already has
     */
    public static synchronized void generateASUPSchedule(SADeviceNode deviceNode, ASUPGlobalScheduleSettings settings,
                                                         boolean replaceExisting)
    {
        ASUPScheduleData existing = ASUPScheduleUtilities.getASUPSchedule(deviceNode);
        if (existing != null && !replaceExisting)
        {
            return;
        }

        Set<Long> dailySlots = getAllottedDailySlots();
        Set<Long> weeklySlots = getAllottedWeeklySlots();
        if (existing != null)
        {
            dailySlots.remove(getMinutes(existing.getDailySchedule()));
            weeklySlots.remove(getMinutes(existing.getWeeklySchedule()));
        }

        List<Long> dailyCandidates = getMinutesOfWindow(0, settings.getDailyMinTime(), settings.getDailyMaxTime());
        List<Long> weeklyCandidates = new ArrayList<Long>();
        Set<Integer> days = settings.getDaysOfWeek();
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++)
        {
            if (days == null || days.isEmpty() || days.contains(day))
            {
                weeklyCandidates.addAll(getMinutesOfWindow((day - Calendar.SUNDAY) * MINUTES_PER_DAY,
                                                           settings.getWeeklyMinTime(), settings.getWeeklyMaxTime()));
            }
        }

        long dailySlot = pickSlot(dailyCandidates, dailySlots);
        long weeklySlot = pickSlot(weeklyCandidates, weeklySlots);
        dailySlots.add(dailySlot);
        weeklySlots.add(weeklySlot);
        setAllottedDailySlots(dailySlots);
        setAllottedWeeklySlots(weeklySlots);

        ASUPScheduleData scheduleData = new ASUPScheduleData(TimeUnit.MINUTES.toMillis(dailySlot),
                                                             TimeUnit.MINUTES.toMillis(weeklySlot));
        ASUPScheduleUtilities.saveASUPSchedule(scheduleData, deviceNode);
        TRACE_COMPONENT.println(Level.INFO, "Generated ASUP schedule for {0}: daily minute {1}, weekly minute {2}",
                                deviceNode.getName(), dailySlot, weeklySlot);
    }

    // =========================================================================
    // Array state
    // =========================================================================

    /**
     * @return true if the array answers and its state is known (optimal, needs attention or fixing)
     */
    public static boolean getArrayHealthStatus(SADeviceNode deviceNode)
    {
        int status = deviceNode.getStatus();
        return status == DomainNode.NODE_STATUS_OPTIMAL || status == DomainNode.NODE_STATUS_NEEDATTENTION
               || status == DomainNode.NODE_STATUS_FIXING;
    }

    // =========================================================================
    // AutoSupport back end
    // =========================================================================

    public static String getHTTPUploadAccesspoint(String featurePhase)
    {
        return getUploadAccessPoint("http", featurePhase);
    }

    public static String getHTTPSUploadAccesspoint(String featurePhase)
    {
        return getUploadAccessPoint("https", featurePhase);
    }

    /**
     * @return the URL of the AutoSupport OnDemand server; the -AODBackendURL launch option gives another
     */
    public static String getHTTPSAODAccessPoint(String featurePhase)
    {
        Object userDefinedURL = System.getProperties().get(PMConstants.AOD_BACKEND_URL_PARAM);
        if (Boolean.parseBoolean(String.valueOf(System.getProperties().get(PMConstants.AOD_BACKEND_URL)))
            && userDefinedURL != null)
        {
            return userDefinedURL.toString();
        }
        return "https://" + getBackendHost(featurePhase) + "/aods/asupmessage";
    }

    /**
     * @return the mail address the AutoSupport messages are sent to by SMTP
     */
    public static String getASUPSMTPMessageRecipient(String featurePhase)
    {
        if (PMConstants.RELEASE_STRING.equals(featurePhase))
        {
            return "autosupport@vendor.example";
        }
        return "testbed@asup.vendor.example";
    }

    // =========================================================================
    // Validation of the delivery settings
    // =========================================================================

    public static boolean validateEmailAddress(String emailAddress)
    {
        if (emailAddress == null)
        {
            return false;
        }
        String address = emailAddress.trim();
        return address.length() > 0 && address.indexOf('@') != -1 && address.indexOf('@') == address.lastIndexOf('@')
               && Pattern.compile(DmvUtilities.getValidEmailPattern()).matcher(address).matches();
    }

    public static boolean validateMailRelayServer(String mailRelayServer)
    {
        return validateHostAddress(mailRelayServer);
    }

    public static boolean validateHostAddress(String hostAddress)
    {
        if (hostAddress == null || hostAddress.trim().length() == 0)
        {
            return false;
        }
        try
        {
            InetAddress.getByName(hostAddress.trim());
            return true;
        }
        catch (UnknownHostException e)
        {
            return false;
        }
    }

    public static boolean validatePortNumber(String portNumber)
    {
        try
        {
            int port = Integer.parseInt(portNumber.trim());
            return port > 0 && port <= 65535;
        }
        catch (NumberFormatException e)
        {
            return false;
        }
        catch (NullPointerException e)
        {
            return false;
        }
    }

    /**
     * @return true if the location of the proxy auto-config script is a URL
     */
    public static boolean validatePACScript(String pacScriptURL)
    {
        if (pacScriptURL == null)
        {
            return false;
        }
        try
        {
            new URL(pacScriptURL.trim());
            return true;
        }
        catch (MalformedURLException e)
        {
            return false;
        }
    }

    // =========================================================================
    // Private helpers
    // =========================================================================

    private static DateFormat newScheduleFormat()
    {
        return new SimpleDateFormat("hh:mm a");
    }

    private static String formatTimeOfDay(long millisSinceStartOfDay)
    {
        return newScheduleFormat().format(new Date(ASUPScheduleUtilities.getDailyEpochSchedule(millisSinceStartOfDay)));
    }

    private static boolean isScheduledToday(ASUPGlobalScheduleSettings settings)
    {
        Set<Integer> days = settings.getDaysOfWeek();
        return days != null && days.contains(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
    }

    /**
     * @return the minutes (counted from the start of the day or week plus base) between the two times of day
     */
    private static List<Long> getMinutesOfWindow(long baseMinutes, long minTime, long maxTime)
    {
        List<Long> minutes = new ArrayList<Long>();
        long first = getMinutes(minTime);
        long last = Math.max(first, getMinutes(maxTime));
        for (long minute = first; minute <= last && minute < MINUTES_PER_DAY; minute++)
        {
            minutes.add(baseMinutes + minute);
        }
        return minutes;
    }

    private static long pickSlot(List<Long> candidates, Set<Long> allottedSlots)
    {
        if (candidates.isEmpty())
        {
            return 0;
        }
        List<Long> freeSlots = new ArrayList<Long>(candidates);
        freeSlots.removeAll(allottedSlots);
        List<Long> choices = freeSlots.isEmpty() ? candidates : freeSlots;
        return choices.get(RANDOM.nextInt(choices.size()));
    }

    private static String getUploadAccessPoint(String protocol, String featurePhase)
    {
        Object userDefinedURL = System.getProperties().get(PMConstants.ASUP_PUT_BACKEND_URL_PARAM);
        if (PMConstants.USER_DEFINED_STRING.equalsIgnoreCase(featurePhase) && userDefinedURL != null)
        {
            return userDefinedURL.toString();
        }
        return protocol + "://" + getBackendHost(featurePhase) + "/put/AsupPut/";
    }

    private static String getBackendHost(String featurePhase)
    {
        if (PMConstants.RELEASE_STRING.equalsIgnoreCase(featurePhase))
        {
            return "support.vendor.example";
        }
        if (PMConstants.STAGESUPPORT_STRING.equalsIgnoreCase(featurePhase))
        {
            return "stagesupport.vendor.example";
        }
        if (PMConstants.TESTSUPPORT_STRING.equalsIgnoreCase(featurePhase))
        {
            return "testsupport.vendor.example";
        }
        return "testbed.vendor.example";
    }

    private static String getArrayFolder(String folderName, String wwn)
    {
        File folder = new File(SharedConstants.DATA_DIRECTORY + SharedConstants.FILE_SEPARATOR + "monitor"
                               + SharedConstants.FILE_SEPARATOR + folderName + SharedConstants.FILE_SEPARATOR + wwn);
        if (!folder.exists())
        {
            folder.mkdirs();
        }
        return folder.getPath();
    }

    private static String getXHeaderValue(String xheaderLine)
    {
        int index = xheaderLine.indexOf(PMConstants.XHEADER_SEPERATOR);
        return index == -1 ? "" : xheaderLine.substring(index + PMConstants.XHEADER_SEPERATOR.length()).trim();
    }

    private static String readSequenceNumber(File xheaderFile)
    {
        String sequenceKey = Resource.getString("ASUP_XHEADER_SEQUENCE_KEY");
        for (String line : readLines(xheaderFile))
        {
            if (line.startsWith(sequenceKey))
            {
                return getSequenceNumberInfo(line);
            }
        }
        return null;
    }

    private static List<File> getXHeaderFiles(File directory, final String wwn)
    {
        File[] files = directory.listFiles(new FilenameFilter()
        {
            public boolean accept(File dir, String name)
            {
                return name.startsWith(XHEADER_PREFIX) && name.contains(wwn) && name.endsWith(TXT_EXTN);
            }
        });
        return files == null ? new ArrayList<File>() : new ArrayList<File>(Arrays.asList(files));
    }

    private static void sortByLastModified(List<File> files)
    {
        java.util.Collections.sort(files, new Comparator<File>()
        {
            public int compare(File first, File second)
            {
                return Long.valueOf(first.lastModified()).compareTo(second.lastModified());
            }
        });
    }

    private static File[] listTransmissionLogs(final Pattern namePattern)
    {
        File[] logs = new File(getTransmissionLogDirectory()).listFiles(new FilenameFilter()
        {
            public boolean accept(File dir, String name)
            {
                return namePattern.matcher(name).matches();
            }
        });
        return logs == null ? new File[0] : logs;
    }

    /**
     * @return the records of all transmission logs, oldest first, about the array and sequence number
     */
    private static List<String[]> getTransmissionLogRecords(String wwn, String sequenceNumber)
    {
        List<File> logs = new ArrayList<File>(Arrays.asList(getArchivedTransmissionLogs()));
        // ASUPMessages.1 is the newest archive: read the highest number first
        java.util.Collections.sort(logs, new Comparator<File>()
        {
            public int compare(File first, File second)
            {
                return Integer.valueOf(getGeneration(second)).compareTo(getGeneration(first));
            }
        });
        logs.addAll(Arrays.asList(getCurrentTransmissionLogs()));

        List<String[]> records = new ArrayList<String[]>();
        for (File log : logs)
        {
            for (String line : readLines(log))
            {
                String[] fields = line.split(Pattern.quote(FIELD_SEPARATOR), TRANS_LOG_FIELD_COUNT);
                if (fields.length == TRANS_LOG_FIELD_COUNT && wwn.equals(fields[FIELD_WWN].trim())
                    && sequenceNumber.equals(fields[FIELD_SEQUENCE].trim()))
                {
                    for (int i = 0; i < fields.length; i++)
                    {
                        fields[i] = fields[i].trim();
                    }
                    records.add(fields);
                }
            }
        }
        return records;
    }

    private static int getGeneration(File log)
    {
        return Integer.parseInt(log.getName().substring(log.getName().lastIndexOf('.') + 1));
    }

    private static String getLastLoggedValue(String wwn, String sequenceNumber, int field)
    {
        String value = "";
        for (String[] record : getTransmissionLogRecords(wwn, sequenceNumber))
        {
            if (record[field].length() > 0 && !"null".equals(record[field])
                && !Resource.getString("ASUP_STATUS_NONE").equals(record[field]))
            {
                value = record[field];
            }
        }
        return value;
    }

    private static List<String> readLines(File file)
    {
        List<String> lines = new ArrayList<String>();
        if (!file.isFile())
        {
            return lines;
        }
        try
        {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            try
            {
                for (String line = reader.readLine(); line != null; line = reader.readLine())
                {
                    lines.add(line);
                }
            }
            finally
            {
                reader.close();
            }
        }
        catch (IOException e)
        {
            TRACE_COMPONENT.println(Level.WARNING, "Could not read {0}", file);
            TRACE_COMPONENT.printStackTrace(Level.WARNING, e);
        }
        return lines;
    }
}
