/*
 * Samples performance counters for a storage array's volumes or drives at a fixed interval and
 * builds a CSV report from them. A constructor fixes the device selection list; getLatestPerfStats
 * then registers this object on a fresh PerfDataNotifier, takes a baseline collection, and for
 * each iteration sleeps, collects again and calls writePerfStats or writePerfStatsForDrive. Those
 * writers append rows to the shared m_ReportBody, set title and headings on the first written
 * iteration, and pass the body to the writer only when the iteration number equals the requested
 * count. Counter-reset and boot-time events reach notify, which sets m_CollectionStatus for the
 * loop and the writers to read.
 */
package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.util.CSVWriter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

public class CapturePerfStats implements PerfDataListener
{
    final String NEWLINE = System.getProperty("line.separator");

    /**
     * Result codes for getLatestPerfStats. The same numbering is reused for m_CollectionStatus,
     * where 0 means no pending event.
     */
    public static final int REFRESH_SUCCESSFUL = 0;
    public static final int JAL_EXCEPTION_OCCURRED = 1;

    // mismatched boot times or mismatched ownership of volumes to controllers
    public static final int MISMATCHED_BOOT_TIMES = 2;
    public static final int MISMATCHED_OWNERSHIPS = 3;
    /**
     * Set into m_CollectionStatus by notify. The next writer call adds a reset row and sets the
     * status back to 0, so each reset is reported once.
     */
    public static final int COUNTER_RESET = 4;

    /**
     * Must match the header and row indexes 0 to 17 in writePerfStats and formatReportStringAll.
     * The drive count of 5 matches indexes 0 to 4 in the drive methods.
     */
    private static final int NUMBER_OF_COLUMNS = 18;
    private static final int DRIVE_NUMBER_OF_COLUMNS = 5;

    /**
     * Used in integer division, so a 2500 ms sample time shows as 2 seconds in the title.
     */
    private static final int MS_PER_SECOND = 1000;

    private StorageArrayFacade m_Facade = null;

    /**
     * Created fresh by each getLatestPerfStats call and set to null when the loop finishes
     * normally.
     */
    private SAControllerMapping m_SAControllerMapping;

    /**
     * Time the capture started, formatted once and placed in the title.
     */
    private String m_DateTimeStr = null;
    /**
     * Appended only on the first written iteration.
     */
    private StringBuffer m_TitleString = new StringBuffer();
    private String[] m_HeaderString = null;
    /**
     * Scratch row. A new array is allocated before every row because m_ReportBody stores the array
     * reference, and reusing one array would overwrite rows already added.
     */
    private String[] m_ReportLine = null;
    /**
     * Holds every banner and data row across all iterations until the final iteration hands it to
     * the writer.
     */
    private ArrayList<String[]> m_ReportBody = new ArrayList<String[]>();

    /**
     * Stays true until the first iteration is written, so title and headings are set once.
     */
    private boolean m_isFirstTime = true;;
    /**
     * Cleared by the capture loop after each write, so each writer call adds its iteration banner
     * exactly once.
     */
    private boolean m_isIterationPrinted = false;

    /**
     * Holds milliseconds as passed in, then is converted in place to seconds on the first write
     * for the title.
     */
    private int m_SampleTime = 0;
    /**
     * Compared with the iteration number in the writers to detect the last iteration.
     */
    private int m_CaptureIterations = 0;
    /**
     * 0, COUNTER_RESET or MISMATCHED_BOOT_TIMES. notify sets it, and the loop and the writers read
     * it.
     */
    private int m_CollectionStatus = 0;
    /**
     * Devices that get one row per iteration. The constructor in use decides whether these are
     * volumes, all devices or drives.
     */
    private DeviceListData[] m_CurrentSelectionList = null;

    // Holds the performance data that is received via the listener.
    private Map<ManagementObjectReference, PerfData> m_PerfDataMap = null;
    /**
     * Created per capture. This object listens on it, so events raised during collection reach
     * notify.
     */
    private PerfDataNotifier m_PerformanceDataNotifier;
    /**
     * Taken from the reset event when its info object is a Long. The writers turn it into a Date
     * for the reset row.
     */
    private Long m_ResetTime;
    /**
     * Uses the English locale so the decimal separator does not depend on the default locale. The
     * pattern comes from resources.
     */
    private DecimalFormat m_FloatNumberFormatter = null;

    /**
     * Constructor
     * @param facade - StorageArrayFacade
     */
    public CapturePerfStats(StorageArrayFacade facade)
    {
        m_Facade = facade;
        Vector<DeviceListData> deviceList;

        // Builds the full list, with the same call arrayDeviceConfiguration makes when volumes is
        // null.
        deviceList = DeviceListData.buildList(m_Facade, true, null, true);
        DeviceListData[] deviceListSelection;

        deviceListSelection = deviceList.toArray( new DeviceListData[deviceList.size()]);

        m_CurrentSelectionList= deviceListSelection;
        // getInstance is declared to return NumberFormat. The cast relies on the English instance
        // being a DecimalFormat, which applyPattern needs.
        m_FloatNumberFormatter = (DecimalFormat) DecimalFormat.getInstance(Locale.ENGLISH);
        m_FloatNumberFormatter.applyPattern(Resource.getString("FLOAT_FORMATTER_STRING_WITHOUT_COMMA"));
    }

    /**
     * Constructor
     * @param facade - StorageArrayFacade
     * @param volumes - volumes to report on, or null for all
     */
    public CapturePerfStats(StorageArrayFacade facade, VolumeInterface[] volumes)
    {
        m_Facade = facade;
        // A null volumes array selects all devices. Otherwise only the given volumes are listed.
        arrayDeviceConfiguration(volumes);
        m_FloatNumberFormatter = (DecimalFormat) DecimalFormat.getInstance(Locale.ENGLISH);
        m_FloatNumberFormatter.applyPattern(Resource.getString("FLOAT_FORMATTER_STRING_WITHOUT_COMMA"));
    }

    /**
     * Constructor for getting drive perf stats.
     * @param facade - StorageArrayFacade
     * @param driveInfos - drives to report on, or null for all
     */
    public CapturePerfStats(StorageArrayFacade facade, DriveInfo[] driveInfos)
    {
         m_Facade = facade;
        // A null driveInfos array selects all drives. Otherwise only the given drives are listed.
        driveConfiguration(driveInfos);
        m_FloatNumberFormatter = (DecimalFormat) DecimalFormat.getInstance(Locale.ENGLISH);
        m_FloatNumberFormatter.applyPattern(Resource.getString("FLOAT_FORMATTER_STRING_WITHOUT_COMMA"));
    }


    /**
     * Builds the device selection list from the given volumes, or from all devices when none are given.
     * @param volumes - VolumeInterface[]
     */
    private void arrayDeviceConfiguration(VolumeInterface [] volumes)
    {
        Vector<DeviceListData> deviceList;
        // Null picks the full list. A non-null array, even an empty one, goes to buildPartialList.
        if(volumes == null)
        {
            deviceList = DeviceListData.buildList(m_Facade, true, null, true);
        }
        else
        {
            deviceList = DeviceListData.buildPartialList(m_Facade, volumes);
        }
        DeviceListData[] deviceListSelection;

        // Passing a correctly sized array lets toArray fill it directly rather than allocate
        // another.
        deviceListSelection = deviceList.toArray( new DeviceListData[deviceList.size()]);

        m_CurrentSelectionList= deviceListSelection;
    }


    /**
     * This function is used for building the drive configuration required by the report.
     * @param driveInfos - DriveInfo[]
     */
    private void driveConfiguration(DriveInfo[] driveInfos)
    {
        Vector<DeviceListData> deviceList;

        // Null picks every drive. A non-null array goes to buildPartialDriveList.
        if (driveInfos == null)
        {
            deviceList = DeviceListData.buildDriveListData(m_Facade);
        }
        else
        {
            deviceList = DeviceListData.buildPartialDriveList(
                    m_Facade, driveInfos);
        }

        DeviceListData[] deviceListSelection;

        deviceListSelection = deviceList.toArray( new DeviceListData[deviceList.size()]);

        m_CurrentSelectionList= deviceListSelection;
    }

    /**
     * Collects performance stats for the given number of iterations and writes them to the writer.
     */
    public int getLatestPerfStats(int sampleTime, int captureIterations, CSVWriter writer, DataCollectionType collectionType)
    {
        DateFormat dateTimeFormat = null;
        Calendar currentDateTime = null;
        String timeStampStr = null;

        int iterationIndex = 0;
        int iterations = 0;
        int refreshSuccess = REFRESH_SUCCESSFUL;

        // Stored so the writers can detect the final iteration and put the interval in the title.
        m_CaptureIterations = captureIterations;
        m_SampleTime = sampleTime;

        // A new notifier and mapping are made per call, and this object is registered before any
        // collection so reset and boot-time events from the baseline collection already reach
        // notify.
        m_PerformanceDataNotifier = new PerfDataNotifier();
        m_SAControllerMapping = new SAControllerMapping(m_Facade, m_PerformanceDataNotifier);

        m_PerformanceDataNotifier.addPerfDataListener(this);

        // Short date with medium time in the default time zone. The same formatter produces the
        // title time and each iteration's timestamp.
        dateTimeFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
        dateTimeFormat.setTimeZone(Calendar.getInstance().getTimeZone());
        currentDateTime = Calendar.getInstance();
        m_DateTimeStr = dateTimeFormat.format(currentDateTime.getTime());

        // build the Controller to Volume reference mapping once for this iteration
        m_SAControllerMapping.buildControllerVolumeMapping();
        // Collect first set of performace stats
        m_PerfDataMap = m_SAControllerMapping.collectPerfData(collectionType);

        // Example with captureIterations = 3: three sleeps and collections, and writes numbered 1,
        // 2 and 3. The report goes out on write 3.
        for (iterations = 0; iterations < captureIterations; iterations++)
        {
            currentDateTime = Calendar.getInstance();
            // Taken before the sleep, so a row's timestamp marks the start of its sample interval.
            timeStampStr = dateTimeFormat.format(currentDateTime.getTime());

            // Checked before sleeping. A mismatch flagged during one pass's collection ends the
            // run at the start of the next pass. The final iteration is never reached, so the
            // accumulated report is not written.
            if (m_CollectionStatus == MISMATCHED_BOOT_TIMES)
            {
                refreshSuccess = MISMATCHED_BOOT_TIMES;
                Trace.getComponent(12).println(Level.INFO, "call to resetPerfStats return: " + refreshSuccess);
                return refreshSuccess;
            }

            try
            {
                // An interrupt is only logged. The pass then continues at once with a shorter
                // interval.
                Thread.sleep(sampleTime);
            }
            catch (InterruptedException interruptedException)
            {
                Trace.getComponent(12).println(Level.SEVERE, "sleep threw InterruptedException");
                Trace.getComponent(12).printStackTrace(Level.SEVERE, interruptedException);
            }

            // build the Controller to Volume reference mapping once for this iteration
            m_SAControllerMapping.buildControllerVolumeMapping();
            // Collect performace stats
            m_PerfDataMap = m_SAControllerMapping.collectPerfData(collectionType);
            // With an empty selection nothing is written and iterationIndex stays 0, so the
            // writers never see the last iteration.
            if (null != m_CurrentSelectionList && m_CurrentSelectionList.length > 0)
            {
                // Counts only passes that wrote, starting at 1, matching the iteration compared
                // with m_CaptureIterations.
                iterationIndex++;
                if(collectionType == DataCollectionType.DRIVE)
                {
                    writePerfStatsForDrive(writer, iterationIndex, timeStampStr);
                }
                else
                {
                    writePerfStats(writer, iterationIndex, timeStampStr, collectionType);
                }
                // Clearing these lets the next writer call add its banner and skip the title and
                // headings.
                m_isIterationPrinted = false;
                m_isFirstTime = false;
            }
        }
        // Unregisters this object so the discarded notifier holds no reference to it.
        m_PerformanceDataNotifier.removePerfDataListener(this);
        m_PerformanceDataNotifier = null;
        m_SAControllerMapping = null;
        return refreshSuccess;
     }

    /**
     * Adds one iteration of performance stats to the report; writes the report after the last iteration.
     */
    public void writePerfStats(CSVWriter out, int iteration, String timeStamp, DataCollectionType type)
    {
        // Runs on the first written iteration only. It builds the title from the array label,
        // start time and interval, then sets the 18 headings.
        if(m_isFirstTime)
        {
            String line = MessageFormat.format( Resource.getString("SE_PERFORMANCE_MONITOR_TITLE"),
                    new Object[] { m_Facade.getStorageArrayInfo().getUserAssignedLabel() });
            m_TitleString.append(line);
            m_TitleString.append(" ");

            line = MessageFormat.format(Resource.getString("SE_PERFORMANCE_MONITOR_SAMPLE_DATE_TIME"), new Object[] { m_DateTimeStr });
            m_TitleString.append(line);
            m_TitleString.append(" ");

            // Change sample time from ms to sec
            m_SampleTime = m_SampleTime/MS_PER_SECOND;
            // Example: a 5000 ms sample time shows as 5 here.
            line = MessageFormat.format(Resource.getString("SE_PERFORMANCE_MONITOR_SAMPLE_INTERVAL"), new Object[] { m_SampleTime });
            m_TitleString.append(line);

            // Heading order must match the m_ReportLine indexes filled for each device below.
            m_HeaderString = new String[NUMBER_OF_COLUMNS];
            m_HeaderString[0] = Resource.getString("SE_PERFORMANCE_MONITOR_STORAGE_ARRAYS");
            m_HeaderString[1] = Resource.getString("SE_PERFORMANCE_MONITOR_TOTAL_IOS");
            m_HeaderString[2] = Resource.getString("SE_PERFORMANCE_MONITOR_READ_PERCENTAGE");
            m_HeaderString[3] = Resource.getString("SE_PERFORMANCE_MONITOR_CACHE_HIT_PERCENTAGE");
            m_HeaderString[4] = Resource.getString("SE_PERFORMANCE_MONITOR_WRITE_HIT_PERCENTAGE");
            m_HeaderString[5] = Resource.getString("SE_PERFORMANCE_MONITOR_FLASH_CACHE_HIT_PERCENTAGE");
            m_HeaderString[6] = Resource.getString("SE_PERFORMANCE_MONITOR_CURRENT_MB_SECOND");
            m_HeaderString[7] = Resource.getString("SE_PERFORMANCE_MONITOR_MAXIMUM_MB_SECOND");
            m_HeaderString[8] = Resource.getString("SE_PERFORMANCE_MONITOR_CURRENT_IO_SECOND");
            m_HeaderString[9] = Resource.getString("SE_PERFORMANCE_MONITOR_MAXIMUM_IO_SECOND");
            m_HeaderString[10] = Resource.getString("SE_PERFORMANCE_MONITOR_MINIMUM_IO_SECOND");
            m_HeaderString[11] = Resource.getString("SE_PERFORMANCE_MONITOR_AVG_IO_SECOND");
            m_HeaderString[12] = Resource.getString("SE_PERFORMANCE_MONITOR_MINIMUM_MB_SECOND");
            m_HeaderString[13] = Resource.getString("SE_PERFORMANCE_MONITOR_AVG_MB_SECOND" );
            m_HeaderString[14] = Resource.getString("SE_PERFORMANCE_MONITOR_CURRENT_IO_LATENCY");
            m_HeaderString[15] = Resource.getString("SE_PERFORMANCE_MONITOR_MAXIMUM_IO_LATENCY");
            m_HeaderString[16] = Resource.getString("SE_PERFORMANCE_MONITOR_MINIMUM_IO_LATENCY");
            m_HeaderString[17] = Resource.getString("SE_PERFORMANCE_MONITOR_AVG_IO_LATENCY");

            out.setTitle(m_TitleString.toString());
            out.setHeadings( m_HeaderString );
        }

        int index = 0;

        /*
         *  Insert single set of performance data...
         */
        if (!m_isIterationPrinted)
        {
            m_ReportLine = new String[NUMBER_OF_COLUMNS];
            // Banner rows come first in each iteration: iteration number, an optional reset
            // notice, then the timestamp. Each banner row gets its own new array.
            String line = MessageFormat.format(Resource.getString("SE_PERFORMANCE_MONITOR_CAPTURE_ITERATION"), new Object[] { Integer.valueOf(iteration) });
            formatReportStringAll(line);

            // The reset row goes between the iteration and timestamp rows. The status is cleared
            // so a later iteration does not repeat it.
            if (m_CollectionStatus == COUNTER_RESET)
            {
                Date dateTimeString = new Date(m_ResetTime.longValue());
                m_ReportLine = new String[NUMBER_OF_COLUMNS];
                line = MessageFormat.format(Resource.getString("SE_PERFORMANCE_MONITOR_COLLECTION_RESET"), new Object[] { dateTimeString.toString() });
                formatReportStringAll(line);
                m_CollectionStatus = 0;
            }

            m_ReportLine = new String[NUMBER_OF_COLUMNS];
            line = MessageFormat.format(Resource.getString("SE_PERFORMANCE_MONITOR_SAMPLE_DATE_TIME"), new Object[] { timeStamp });
            formatReportStringAll(line);
            m_isIterationPrinted = true;
        }

        // One row per selected device, in selection order.
        for (index = 0; index < m_CurrentSelectionList.length; index++)
        {
            // A fresh array is needed because a finished row is stored by reference.
            m_ReportLine = new String[NUMBER_OF_COLUMNS];

            ManagementObjectReference ref = m_CurrentSelectionList[index].getDeviceReference();
            PerfData perfData = null;
            SerializablePerfData sPerfData = null;


            // Devices missing from the map, or mapped to null data, get no row for this iteration.
            if (m_PerfDataMap.containsKey(ref))
            {
                perfData = m_PerfDataMap.get(ref);
                if (perfData != null)
                {
                    sPerfData = perfData.getSerializablePerfData();
                    // For a VOLUME collection, entities whose type is not a volume are skipped
                    // even when they are in the selection.
                    if (DataCollectionType.VOLUME == type && sPerfData != null && !PerfMonUtils.isEntityVolumeType(sPerfData.getEntityType()))
                    {
                        continue;
                    }
                    if (sPerfData != null)
                    {
                        String line = m_CurrentSelectionList[index].getDisplayName();
                        m_ReportLine[0] = line;

                        // The row is added only after all 17 metrics format. An exception in any
                        // of them drops that device's row alone and the loop goes on.
                        try
                        {
                            line = getColumnFormattedValue( Metric.TOTALIO, sPerfData, m_CurrentSelectionList[index]);
                            m_ReportLine[1] = line;
                            line = getColumnFormattedValue( Metric.READ_PERCENTAGE, sPerfData, m_CurrentSelectionList[index]);
                            m_ReportLine[2] = line;
                            line = getColumnFormattedValue( Metric.R_IO_CACHE_HIT_PERCENTAGE, sPerfData, m_CurrentSelectionList[index]);
                            m_ReportLine[3] = line;
                            line = getColumnFormattedValue( Metric.W_IO_CACHE_HIT_PERCENTAGE, sPerfData, m_CurrentSelectionList[index]);
                            m_ReportLine[4] = line;
                            line = getColumnFormattedValue( Metric.R_FLASHCACHE_HIT_PERCENTAGE, sPerfData, m_CurrentSelectionList[index]);
                            m_ReportLine[5] = line;
                            line = getColumnFormattedValue( Metric.CURRENT_MBPS, sPerfData, m_CurrentSelectionList[index]);
                            m_ReportLine[6] = line;
                            line = getColumnFormattedValue( Metric.MAX_MBPS, sPerfData, m_CurrentSelectionList[index]);
                            m_ReportLine[7] = line;
                            line = getColumnFormattedValue( Metric.CURRENTIOPS, sPerfData, m_CurrentSelectionList[index]);
                            m_ReportLine[8] = line;
                            line = getColumnFormattedValue( Metric.MAXIOPS, sPerfData, m_CurrentSelectionList[index]);
                            m_ReportLine[9] = line;
                            line = getColumnFormattedValue( Metric.MINIOPS, sPerfData, m_CurrentSelectionList[index]);
                            m_ReportLine[10] = line;
                            line = getColumnFormattedValue( Metric.AVGIOPS, sPerfData, m_CurrentSelectionList[index]);
                            m_ReportLine[11] = line;
                            line = getColumnFormattedValue( Metric.MIN_MBPS, sPerfData, m_CurrentSelectionList[index]);
                            m_ReportLine[12] = line;
                            line = getColumnFormattedValue( Metric.AVG_MBPS, sPerfData, m_CurrentSelectionList[index]);
                            m_ReportLine[13] = line;
                            line = getColumnFormattedValue( Metric.CURRENT_IOLATENCY, sPerfData, m_CurrentSelectionList[index]);
                            m_ReportLine[14] = line;
                            line = getColumnFormattedValue( Metric.MAX_IOLATENCY, sPerfData, m_CurrentSelectionList[index]);
                            m_ReportLine[15] = line;
                            line = getColumnFormattedValue( Metric.MIN_IOLATENCY, sPerfData, m_CurrentSelectionList[index]);
                            m_ReportLine[16] = line;
                            line = getColumnFormattedValue( Metric.AVG_IOLATENCY, sPerfData, m_CurrentSelectionList[index]);
                            m_ReportLine[17] = line;

                            // Adds the row only once every column is filled.
                            m_ReportBody.add(m_ReportLine);
                        }
                        catch (Exception ime)
                        {
                            ime.printStackTrace();
                            Trace.getComponent(79).println(Level.SEVERE, "error trying to performance stats from array.");
                        }
                    }
                }
            }
        }

        // Earlier calls only accumulate rows. The call whose iteration equals the requested count
        // hands over the whole body and writes it.
        if (iteration == m_CaptureIterations)
        {
            try
            {
                out.setOutputData(m_ReportBody);
                out.writeSimpleReport();
            }
            catch (IOException e)
            {
                // A write failure is only logged, and the accumulated rows stay in m_ReportBody.
                Trace.getComponent(79).println(Level.SEVERE, "ioe trying to write stats to file");
            }
        }
    }

    /**
     * Adds one iteration of drive latency stats to the report; writes the report after the last iteration.
     */
    public void writePerfStatsForDrive(CSVWriter out, int iteration, String timeStamp)
    {
        // Same title logic as writePerfStats, but with five headings: name plus current, maximum,
        // minimum and average latency.
        if(m_isFirstTime)
        {
            String line = MessageFormat.format( Resource.getString("SE_PERFORMANCE_MONITOR_TITLE"),
                    new Object[] { m_Facade.getStorageArrayInfo().getUserAssignedLabel() });
            m_TitleString.append(line);
            m_TitleString.append(" ");

            line = MessageFormat.format(Resource.getString("SE_PERFORMANCE_MONITOR_SAMPLE_DATE_TIME"), new Object[] { m_DateTimeStr });
            m_TitleString.append(line);
            m_TitleString.append(" ");

            // Change sample time from ms to sec
            m_SampleTime = m_SampleTime/MS_PER_SECOND;
            line = MessageFormat.format(Resource.getString("SE_PERFORMANCE_MONITOR_SAMPLE_INTERVAL"), new Object[] { m_SampleTime });
            m_TitleString.append(line);

            // Heading order must match indexes 1 to 4 filled from the latency metrics below.
            m_HeaderString = new String[DRIVE_NUMBER_OF_COLUMNS];
            m_HeaderString[0] = Resource.getString("SE_PERFORMANCE_MONITOR_STORAGE_ARRAYS");
            m_HeaderString[1] = Resource.getString("SE_PERFORMANCE_MONITOR_CURRENT_IO_LATENCY");
            m_HeaderString[2] = Resource.getString("SE_PERFORMANCE_MONITOR_MAXIMUM_IO_LATENCY");
            m_HeaderString[3] = Resource.getString("SE_PERFORMANCE_MONITOR_MINIMUM_IO_LATENCY");
            m_HeaderString[4] = Resource.getString("SE_PERFORMANCE_MONITOR_AVG_IO_LATENCY");

            out.setTitle(m_TitleString.toString());
            out.setHeadings( m_HeaderString );
        }

        int index = 0;

        /*
         *  Insert single set of performance data...
         */
        if (!m_isIterationPrinted)
        {
            m_ReportLine = new String[DRIVE_NUMBER_OF_COLUMNS];

            // Banner rows use the five-column layout, through formatReportStringDrive.
            String line = MessageFormat.format(Resource.getString("SE_PERFORMANCE_MONITOR_CAPTURE_ITERATION"), new Object[] { Integer.valueOf(iteration) });
            formatReportStringDrive(line);

            // Reports a pending counter reset once, between the iteration and timestamp rows, then
            // clears the status.
            if (m_CollectionStatus == COUNTER_RESET)
            {
                Date dateTimeString = new Date(m_ResetTime.longValue());
                m_ReportLine = new String[DRIVE_NUMBER_OF_COLUMNS];
                line = MessageFormat.format(Resource.getString("SE_PERFORMANCE_MONITOR_COLLECTION_RESET"), new Object[] { dateTimeString.toString() });
                formatReportStringDrive(line);
                m_CollectionStatus = 0;
            }

            m_ReportLine = new String[DRIVE_NUMBER_OF_COLUMNS];
            line = MessageFormat.format(Resource.getString("SE_PERFORMANCE_MONITOR_SAMPLE_DATE_TIME"), new Object[] { timeStamp });
            formatReportStringDrive(line);
            m_isIterationPrinted = true;
        }

        // Unlike the volume writer, there is no entity-type filter here. Every mapped selected
        // drive with data gets a row.
        for (index = 0; index < m_CurrentSelectionList.length; index++)
        {
            m_ReportLine = new String[DRIVE_NUMBER_OF_COLUMNS];

            ManagementObjectReference ref = m_CurrentSelectionList[index].getDeviceReference();
            PerfData perfData = null;
            SerializablePerfData sPerfData = null;

            if (m_PerfDataMap.containsKey(ref))
            {
                perfData = m_PerfDataMap.get(ref);
                if (perfData != null)
                {
                    sPerfData = perfData.getSerializablePerfData();
                    if (sPerfData != null)
                    {
                        String line = m_CurrentSelectionList[index].getDisplayName();
                        m_ReportLine[0] = line;

                        try
                        {
                            line = getColumnFormattedValue( Metric.CURRENT_IOLATENCY, sPerfData, m_CurrentSelectionList[index]);
                            m_ReportLine[1] = line;
                            line = getColumnFormattedValue( Metric.MAX_IOLATENCY, sPerfData, m_CurrentSelectionList[index]);
                            m_ReportLine[2] = line;
                            line = getColumnFormattedValue( Metric.MIN_IOLATENCY, sPerfData, m_CurrentSelectionList[index]);
                            m_ReportLine[3] = line;
                            line = getColumnFormattedValue( Metric.AVG_IOLATENCY, sPerfData, m_CurrentSelectionList[index]);
                            m_ReportLine[4] = line;

                            // The row is added only after all four latency values format.
                            m_ReportBody.add(m_ReportLine);
                        }
                        catch (Exception ime)
                        {
                            // Failures here are printed but not traced, and the drive's row is
                            // dropped.
                            ime.printStackTrace();
                        }
                    }
                }
            }
        }

        // The report is written only when this call's iteration equals the requested count.
        if (iteration == m_CaptureIterations)
        {
            try
            {
                out.setOutputData(m_ReportBody);
                out.writeSimpleReport();
            }
            catch (IOException e)
            {
                Trace.getComponent(79).println(Level.SEVERE, "ioe trying to write stats to file");
            }
        }
    }

    @Override
    public void notify(PerfDataEvent event)
    {
        // A later event overwrites an earlier one. A reset arriving after a boot-time mismatch
        // replaces MISMATCHED_BOOT_TIMES, so the loop no longer stops for it.
        if (event.getEventType() == PerfDataEvent.PerfDataEventTypes.COUNTER_RESET)
        {
            m_CollectionStatus = CapturePerfStats.COUNTER_RESET;
            Object resetTime = event.getInfoObject();
            // The reset time is kept only when the event carries a Long. Otherwise any earlier
            // m_ResetTime stays.
            if (resetTime != null  && resetTime instanceof Long)
            {
                m_ResetTime = (Long) resetTime;
            }
        }
        else if (event.getEventType() == PerfDataEvent.PerfDataEventTypes.MISMATCHED_BOOT_TIMES)
        {
            // The capture loop reads this at the start of its next pass and returns early.
            m_CollectionStatus = CapturePerfStats.MISMATCHED_BOOT_TIMES;
        }
    }

    /**
     * Inherited from interface. Not used here.
     */
    @Override
    public void updatePerformanceData(Map<ManagementObjectReference, PerfData> perfDataMap)
    {
    }

    /**
     * This function gets the formatted string value of the given metric of the given entity.
     * @param metric - Metric
     * @param sperfData - SerializablePerfData
     * @param data - DeviceListData
     * @return String
     */
    private String getColumnFormattedValue(Metric metric, SerializablePerfData sperfData, DeviceListData data)
    {
        // Starts as the resource default placeholder, which is kept if the metric value cannot be
        // read.
        String returnString = Resource.getString("PERF_DATA_TABLE_COLUMN_DEFAULT");

        Object metricValue = null;
        // Metrics that do not apply to this entity on this array show the placeholder instead of a
        // number.
        if (PerfMonUtils.isMetricValidForEntity(metric, data.getDeviceReference(), m_Facade.getStorageArrayInfo()) == true)
        {
            if (sperfData != null)
            {
                try
                {
                    // DecimalFormat.format(Object) accepts only a Number. Any other value throws
                    // IllegalArgumentException, which reaches the caller's catch and drops the
                    // row.
                    metricValue = sperfData.getMetricValue(metric);
                    returnString = m_FloatNumberFormatter.format(metricValue);
                }
                catch (InvalidMetricException e)
                {
                }
            }
            else
            {
                // No performance data yet.
                returnString = m_FloatNumberFormatter.format(new Float(0.0));
            }
        }
        else
        {
            // Given metric is not applicable to the source of the given entity.
            returnString = Resource.getString("PERF_DATA_TABLE_COLUMN_DEFAULT");
        }

        return returnString;
    }

    /**
     * This method is used for formatting the report string.
     * @param line - String
     */
    private void formatReportStringAll(String line)
    {
        // Fills a full-width banner row, with text in column 0 and blanks in the rest. The caller
        // must first allocate m_ReportLine with NUMBER_OF_COLUMNS entries, because this writes
        // indexes up to 17 and stores that array itself.
        m_ReportLine[0] = line;
        m_ReportLine[1] = "";
        m_ReportLine[2] = "";
        m_ReportLine[3] = "";
        m_ReportLine[4] = "";
        m_ReportLine[5] = "";
        m_ReportLine[6] = "";
        m_ReportLine[7] = "";
        m_ReportLine[8] = "";
        m_ReportLine[9] = "";
        m_ReportLine[10] = "";
        m_ReportLine[11] = "";
        m_ReportLine[12] = "";
        m_ReportLine[13] = "";
        m_ReportLine[14] = "";
        m_ReportLine[15] = "";
        m_ReportLine[16] = "";
        m_ReportLine[17] = "";

        // Stores the array reference, which is why callers allocate a new m_ReportLine before the
        // next row.
        m_ReportBody.add(m_ReportLine);
    }


    /**
     * This method is used for formatting the drive report string.
     * @param line - String
     */
    private void formatReportStringDrive(String line)
    {
        // Drive-layout banner row, with text in column 0 and blanks in 1 to 4. m_ReportLine must
        // already hold a new DRIVE_NUMBER_OF_COLUMNS array.
        m_ReportLine[0] = line;
        m_ReportLine[1] = "";
        m_ReportLine[2] = "";
        m_ReportLine[3] = "";
        m_ReportLine[4] = "";

        // Stores the array reference, which is why callers allocate a new m_ReportLine before the
        // next row.
        m_ReportBody.add(m_ReportLine);
    }

}
