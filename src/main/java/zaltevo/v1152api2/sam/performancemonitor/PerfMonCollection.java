/*
 * Loads a saved performance-monitor CSV for one storage array and serves its records through the
 * HistoricalData interface. readHeader must run first: it checks the signature, the version and
 * the array WWN on the first line and remembers the file. populateDeviceList then scans every data
 * line once to build the device map, counting each device's records and tracking the earliest and
 * latest timestamps. getDeviceData returns records per device, either from a binary cache of
 * serialized objects, when the device is already cached there, or by re-reading the CSV in one
 * pass that appends the wanted devices to the cache and records where each one begins. The device
 * map, the reference-string map and the cache file are shared across these steps, and dispose
 * clears the maps and deletes the cache.
 */
package zaltevo.v1152api2.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.jal.ConcatVolumeInfo;
import zaltevo.v1152api2.sam.jal.ControllerInfo;
import zaltevo.v1152api2.sam.jal.ManagementObjectReference;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.symbol.Convert;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

/**
 * Instances hold state between calls: the CSV path set by readHeader, the devices found by
 * populateDeviceList, and the offsets written into the cache file by getDeviceData. The methods
 * assume they are called in that order.
 */
public class PerfMonCollection implements HistoricalData
{
    // Header section.
    private static final int HEADER_FIELD_ID = 0;           // signature field index
    private static final int HEADER_FIELD_VERSION = 1;      // version field index
    private static final int HEADER_FIELD_WWN = 2;          // array WWN field index
    /**
     * The reset-times field is optional and is read only when the header line has exactly
     * HEADER_FIELD_COUNT fields. Its value is a semicolon-separated list of long values.
     */
    private static final int HEADER_FIELD_RESETTIME = 7;
    /**
     * A valid header line has either HEADER_FIELD_COUNT - 1 fields (seven, without reset times) or
     * HEADER_FIELD_COUNT fields (eight); readFileHeader rejects any other count.
     */
    private static final int HEADER_FIELD_COUNT = 8;

    // Data section.
    private static final int DEVICE_FIELD_TYPE = 0;                         // entity type field index
    private static final int DEVICE_FIELD_REF = 1;                          // entity reference field index
    private static final int DEVICE_FIELD_NAME = 2;                         // entity name field index
    private static final int DEVICE_FIELD_TIMESTAMP = 3;                    // data collection time field index
    private static final int DEVICE_FIELD_TOTAL_IOS = 4;                    // total I/O's field index
    private static final int DEVICE_FIELD_READ_PERCENT = 5;                 // read percentage field index
    private static final int DEVICE_FIELD_CURRENTIOS_SEC = 6;               // current I/O's per second field index
    private static final int DEVICE_FIELD_MAXIOS_SEC = 7;                   // max I/O's per second field index
    private static final int DEVICE_FIELD_MINIOS_SEC = 8;                   // min I/O's per second field index
    private static final int DEVICE_FIELD_AVGIOS_SEC = 9;                   // avg I/O's per second field index
    private static final int DEVICE_FIELD_CURRENTMBS_SEC = 10;              // current MB's per second field index
    private static final int DEVICE_FIELD_MAXMBS_SEC = 11;                  // max MB's per second field index
    private static final int DEVICE_FIELD_MINMBS_SEC = 12;                  // min MB's per second field index
    private static final int DEVICE_FIELD_AVGMBS_SEC = 13;                  // avg MB's per second field index
    private static final int DEVICE_FIELD_CURRENTIO_LATENCY_SEC = 14;       // current IO latency field index
    private static final int DEVICE_FIELD_MAXIO_LATENCY_SEC = 15;           // max IO latency field index
    private static final int DEVICE_FIELD_MINIO_LATENCY_SEC = 16;           // min IO latency field index
    private static final int DEVICE_FIELD_AVGIO_LATENCY_SEC = 17;           // avg IO latency field index
    private static final int DEVICE_FIELD_READ_CACHE_PERCENT = 18;          // read cache hit percentage field index
    private static final int DEVICE_FIELD_WRITE_CACHE_PERCENT = 19;         // write cache hit percentage field index
    protected static final int DEVICE_FIELD_FLASH_READ_CACHE_PERCENT = 20;  // flash cache hit percentage field index
    /**
     * parseDevice also uses this as the split limit, so a line with more separators keeps the
     * extra text in the last field rather than producing more fields.
     */
    private static final int DEVICE_FIELD_COUNT = 21;                       // number of fields in an individual data collection line

    private static final int NUMBER_LINES_FOR_HEADERS_IN_CSV = 2;   // number of header lines at the start of the CSV file

    /**
     * Sentinel returned by getEntityType when no type label matches. It equals Byte.MAX_VALUE, so
     * it can only collide with a real index if there are 128 or more entity types.
     */
    private static final byte INVALID_ENTITY_TYPE = 127;
    /**
     * A plain object reference in the CSV is written as two-digit hex bytes joined by this
     * separator and parsed with REFERENCE_RADIX. For example, "0a:1f" becomes the two bytes 0x0A
     * and 0x1F.
     */
    private static final String REFERENCE_SEPARATOR = ":";
    private static final int REFERENCE_RADIX = 16;
    /**
     * Names the system property that gives the directory holding the binary cache file. The
     * constructor reads it with System.getProperty, and new File(null) throws
     * NullPointerException, so the property must be set before construction.
     */
    private static final String PROPERTY_DATADIR = "zaltevo.datadir";
    private static final String PERFDATA_FILENAME = "_PerfMonCollection.bin";
    /**
     * RandomAccessFile mode "rw" opens the file for reading and writing and creates it if it does
     * not exist.
     */
    private static final String PERFDATA_FILEMODE = "rw";
    /**
     * Fixed reference returned by getControllerReference when the CSV names the controller in slot
     * 1; CTRL_B_REFERENCE serves slot 2 the same way.
     */
    private static final byte[] CTRL_A_REFERENCE = {
        0x07,
        0x00, 0x00, 0x00,
        0x00, 0x00, 0x00,
        0x00, 0x00, 0x00,
        0x00,
        0x01
    };
    private static final byte[] CTRL_B_REFERENCE = {
        0x07,
        0x00, 0x00, 0x00,
        0x00, 0x00, 0x00,
        0x00, 0x00, 0x00,
        0x00,
        0x02
    };

    /**
     * Directory and cache file are fixed at construction. The cache file name is the array's WWN
     * in hex followed by PERFDATA_FILENAME, so each array gets its own cache file.
     */
    private File m_DataDirectory;
    private File m_DataFile;
    /**
     * The separator read from the English resources is passed to String.split, which treats it as
     * a regular expression.
     */
    private String m_FieldSeparator;
    /**
     * Keyed by parsed reference. Each Device holds the byte offset of its records in m_DataFile
     * and the number of records, which is how getDeviceData finds the cached records.
     */
    private Map<ManagementObjectReference, Device> m_Devices;
    /**
     * Maps the raw reference text from the CSV to its parsed reference, so each distinct string is
     * parsed only once per scan.
     */
    private Map<String, ManagementObjectReference> m_References;
    private File m_CSVFile = null;
    /**
     * Both are millisecond timestamps that parseDevice widens as lines are parsed; zero in
     * m_StartTime means no line has been parsed yet.
     */
    private long m_StartTime = 0;
    private long m_StopTime = 0;
    private SimpleDateFormat m_DateFormat = null;
    private ManagementObjectReference m_ArrayWWN = null;
    /**
     * Indexed by MonitoredEntity ordinal, so the position of a matching label is the entity-type
     * byte that parseDevice stores.
     */
    private String[] m_EntityTypes;
    /**
     * Stays null when the header has no reset-times field, and getResetTimes then returns null.
     */
    private List<Long> m_ResetTimes = null;

    /**
     * Constructor.
     */
    public PerfMonCollection(StorageArrayFacade saFacade)
    {
        // Creating the data directory is left to readDevices; the constructor only builds the
        // paths.
        m_DataDirectory = new File(System.getProperty(PROPERTY_DATADIR));
        m_DataFile = new File(m_DataDirectory, Convert.toHexNoSpaces(
            saFacade.getStorageArrayInfo().getWorldWideName()) +
            PERFDATA_FILENAME);
        // The resource lock pins the English locale while the separator is read, which keeps the
        // delimiter the same as the one parseDeviceCaller uses when it locks the same locale for
        // each line.
        Resource.lockForLocale(Locale.ENGLISH);
        m_FieldSeparator = Resource.getString("COMMA_FIELD_DELIMITER");
        Resource.unlock();
        m_Devices = new HashMap<ManagementObjectReference, Device>();
        m_References = new HashMap<String, ManagementObjectReference>();
        // Runs after Resource.unlock, so the type labels come from whatever locale the resources
        // use at that moment.
        loadEntityTypes();
    }

    /**
     * Read the header information of the CSV file.
     *
     * @param csvFile CSV file path
     */
    public void readHeader(File csvFile) throws LoadException
    {
        Trace.getComponent(116).println(Level.INFO, "Load performance data file: {0}", csvFile);
        // Stored before any validation because every createException overload formats this path
        // into its message, and populateDeviceList and readDeviceFromCSV reopen this file later.
        m_CSVFile = csvFile;
        BufferedReader reader = null;
        try
        {
            reader = new BufferedReader(new FileReader(csvFile));
            // The order matters. verifySignature consumes exactly the signature's characters,
            // readFileHeader reads the rest of that same first line, and readColumnHeader reads
            // the second line.
            verifySignature(reader);
            readFileHeader(reader);
            readColumnHeader(reader);
        }
        catch (FileNotFoundException exception)
        {
            Trace.getComponent(116).printStackTrace(Level.SEVERE, exception);
            throw createException("LOAD_ERROR_FILE_NOT_FOUND", exception);
        }
        catch (LoadException exception)
        {
            Trace.getComponent(116).printStackTrace(Level.SEVERE, exception);
            throw exception;
        }
        finally
        {
            // The reader is closed on both success and failure. A close error is only logged, so
            // it never hides a LoadException already thrown.
            if (reader != null)
            {
                try
                {
                    reader.close();
                }
                catch (IOException exception)
                {
                    Trace.getComponent(116).printStackTrace(Level.SEVERE, exception);
                }
            }
        }

        // readHeader adds no devices, so this logs whatever an earlier populateDeviceList left,
        // which is zero on the first call.
        Trace.getComponent(116).println(Level.INFO, "Loaded {0} devices", m_Devices.size());
    }

    /**
     * Cleanup.
     */
    public void dispose()
    {
        // After dispose the device map is empty, so getDeviceList returns nothing until
        // populateDeviceList runs again. Deleting the cache file discards every offset recorded so
        // far.
        Trace.getComponent(116).println(Level.INFO, "Dispose performance data");
        m_Devices.clear();
        m_References.clear();
        if (m_DataFile.exists())
        {
            m_DataFile.delete();
        }
    }

    /**
     * Get the time of the first data collection record.
     *
     * @return the timestamp.
     */
    @Override
    public long getDataStartTime()
    {
        // The value is adjusted back by readDevices after the full scan, and readDeviceFromCSV can
        // change it again because it re-parses lines.
        return m_StartTime;
    }

    /**
     * Get the time of the last data collection record.
     *
     * @return the timestamp.
     */
    @Override
    public long getDataStopTime()
    {
        return m_StopTime;
    }

    /**
     * Get the list of entities that are described in the CSV file.
     *
     * @return data for all entities read from CSV file.
     */
    @Override
    public Vector<DeviceListData> getDeviceList()
    {
        // Devices are bucketed per category so the result is grouped in a fixed order: array
        // totals, controllers, volume groups and pools, volumes, ERVs, then drives. Each bucket is
        // sorted by the natural ordering of its list data.
        Vector <DeviceListData> deviceList = new Vector<DeviceListData>();
        Vector <DeviceListData> vgroupList = new Vector<DeviceListData>();
        Vector <DeviceListData> ctlrList = new Vector<DeviceListData>();
        Vector <DeviceListData> arrayList = new Vector<DeviceListData>();
        Vector <DeviceListData> ervList = new Vector<DeviceListData>();
        Vector <DeviceListData> driveList = new Vector<DeviceListData>();
        Vector <DeviceListData> volumeList = new Vector<DeviceListData>();

        for (Device device : m_Devices.values())
        {
            byte entityType = device.getEntityType();
            MonitoredEntity monitoredEntity = PerfMonUtils.getMonitoredEntity(entityType);
            switch(monitoredEntity)
            {
                case VOLUME:
                case THIN_VOLUME:
                case PIT_VIEW:
                case SNAPSHOT:
                    // Volumes, thin volumes, PIT views and snapshots share one bucket, and each
                    // entry is told its volume type through PerfMonUtils.
                    volumeList.add(new VolumeListData(device.getReference(), device.getName(),PerfMonUtils.getVolumeType(device.getEntityType()) ));
                    break;

                case VOLUMEGROUP:
                    // Volume groups and disk pools share a bucket; the boolean passed here is
                    // false for groups and true for pools.
                    vgroupList.add(new VolumeGroupListData(device.getReference(), device.getName(), false));
                    break;

                case DISK_POOL:
                    vgroupList.add(new VolumeGroupListData(device.getReference(), device.getName(), true));
                    break;

                case CONTROLLER:
                    ctlrList.add(new ControllerListData(device.getReference(), device.getName()));
                    break;

                case STORAGEARRAY:
                    arrayList.add(new ArrayTotalsListData(device.getReference(), device.getName()));
                    break;

                case CG_ERV:
                case PG_ERV:
                case PV_ERV:
                case ARVM_ERV:
                case THIN_ERV:
                    // ERV entries go through addERVListData, which drops types that PerfMonUtils
                    // does not mark as displayable.
                    addERVListData(ervList, device.getReference(), device.getName(), PerfMonUtils.getConcatVolumeType(device.getEntityType()));
                    break;

                case DRIVE:
                    driveList.add(new DriveListData(device.getReference(), device.getName()));
                    break;

                default:
                    // The assert only fires when assertions are enabled; otherwise a device of an
                    // unhandled type is left out of the list.
                    assert false : device.getEntityType();
            }
        }

        Collections.sort(arrayList);
        deviceList.addAll(arrayList);

        Collections.sort(ctlrList);
        deviceList.addAll(ctlrList);

        Collections.sort(vgroupList);
        deviceList.addAll(vgroupList);

        Collections.sort(volumeList);
        deviceList.addAll(volumeList);

        Collections.sort(ervList);
        deviceList.addAll(ervList);

        Collections.sort(driveList);
        deviceList.addAll(driveList);

        return deviceList;
    }

    /**
     * Get the list of Entity data for selected entities from CSV file.
     *
     * @param entitiesList is list of entities selected for display.
     * @param startTime first point in range of data to return
     * @param stopTime last point in range of data to return
     *
     * @return HashMap of Entities & corresponding data points for that Entity.
     */
    @Override
    public HashMap<DeviceListData, ArrayList<PerfData>> getDeviceData(List<DeviceListData> entitiesList, long startTime, long stopTime)
    {
        // Every requested entity gets an entry, and that entry is an empty list when the device is
        // unknown or its records cannot be read. Devices not yet cached are collected here and
        // read together in one CSV pass afterwards.
        HashMap<DeviceListData, ArrayList<PerfData>> entitiesDataMap = new HashMap<DeviceListData, ArrayList<PerfData>>();
        ArrayList<Device> readListDevice = new ArrayList<Device>();

        for (DeviceListData deviceListData : entitiesList)
        {
            ManagementObjectReference deviceReference = deviceListData.getDeviceReference();
            ArrayList<PerfData> deviceData = new ArrayList<PerfData>();
            Device device = m_Devices.get(deviceReference);
            // An entity unknown to the device map, for example one requested before
            // populateDeviceList ran, keeps an empty list.
            if (device != null)
            {
                // Zero is the offset readDevices gives every new Device; only readDeviceFromCSV
                // sets a real position.
                if (device.getOffset() == 0) // not yet cached in the data file, need to get from csv
                {
                    readListDevice.add(device);
                }
                else
                {
                    Trace.getComponent(116).println(Level.INFO, "Get data for device {0} with {1} records", deviceReference.toString(), device.getCount());

                    // The object stream reads through the same file descriptor as the
                    // RandomAccessFile, so the seek below decides where deserialization starts.
                    // Try-with-resources closes both streams.
                    try (RandomAccessFile inputFile = new RandomAccessFile(m_DataFile, PERFDATA_FILEMODE);
                         ObjectInputStream inputStream = new ObjectInputStream(new FileInputStream(inputFile.getFD())))
                    {
                        inputFile.seek(device.getOffset());
                        // Reads the number of records readDevices counted for this device's first
                        // contiguous run in the CSV.
                        for (int count = 0; count < device.getCount(); ++count)
                        {
                            final SerializablePerfData serializablePerfData = (SerializablePerfData) inputStream.readObject();
                            // A mismatched reference means the offset does not point at this
                            // device's block. Reading stops and the records collected so far are
                            // returned.
                            if (!serializablePerfData.getObjectReference().equals(deviceReference))
                            {
                                Trace.getComponent(116).println(Level.WARNING, "Read object with unexpected reference, expected {0}, read {1}",
                                                   deviceReference.toString(), serializablePerfData.getObjectReference().toString());
                                break;
                            }
                            // The range is inclusive at both ends. For example, with startTime
                            // 1000 and stopTime 2000, records at 1000 and at 2000 are kept and one
                            // at 2001 is skipped.
                            if ((serializablePerfData.getTime() >= startTime) && (serializablePerfData.getTime() <= stopTime))
                            {
                                MonitoredEntity monitoredEntity = PerfMonUtils.getMonitoredEntity(serializablePerfData.getEntityType());
                                // The cached form holds only the serializable fields, and the
                                // per-entity factory rebuilds the PerfData subtype the caller
                                // expects.
                                PerfObjectFactory performanceObjectFactory = PerformanceFactory.getPerformanceObjectFactory(monitoredEntity);
                                deviceData.add(performanceObjectFactory.getPerfData(serializablePerfData));
                            }
                        }
                    }
                    catch (IOException exception)
                    {
                        // Read failures are only logged, so the caller gets whatever records were
                        // read before the failure.
                        Trace.getComponent(116).printStackTrace(Level.SEVERE, exception);
                    }
                    catch (ClassNotFoundException exception)
                    {
                        Trace.getComponent(116).printStackTrace(Level.SEVERE, exception);
                    }

                    Trace.getComponent(116).println(Level.INFO, "Returning {0} records", deviceData.size());
                }
            }

            // For uncached devices this puts an empty placeholder; readDeviceFromCSV later
            // replaces it with the list it fills.
            entitiesDataMap.put(deviceListData, deviceData);
        }

        // read the devices that are not cached yet from the csv
        try
        {
            // If the CSV pass fails, the error is logged and not rethrown, so entries not yet
            // replaced keep their empty lists.
            readDeviceFromCSV(readListDevice, entitiesDataMap, entitiesList, startTime, stopTime);
        }
        catch (LoadException exception)
        {
            Trace.getComponent(116).printStackTrace(Level.SEVERE, exception);
            Trace.getComponent(116).println(Level.SEVERE, "Exception in reading performance data from csv");
        }

        return entitiesDataMap;
    }
    
    //------------------------------------------------------------------------------------------------------------------------------------------
    private void readDeviceFromCSV(ArrayList<Device> readListDevice,
                                   HashMap<DeviceListData, ArrayList<PerfData>> entitiesDataMap,
                                   List<DeviceListData> selectedEntitiesRefList,
                                   long startTime, long stopTime) throws LoadException
    {
        // read the csv into the data file
        try (BufferedReader reader = new BufferedReader(new FileReader(m_CSVFile)))
        {
            // The cache file is opened for reading and writing, and the object stream writes
            // through its file descriptor, so the file pointer checked below tracks the bytes
            // written.
            try (RandomAccessFile outputFile = new RandomAccessFile(m_DataFile, PERFDATA_FILEMODE);
                 ObjectOutputStream outputStream = new ObjectOutputStream(new FileOutputStream(outputFile.getFD())))
            {
                Device device = null;
                // Writing at the end of the file leaves blocks cached by earlier calls intact, so
                // the offsets already recorded in other Device objects stay valid.
                outputFile.seek(outputFile.length()); // append csv contents to existing stored data
                readNextLine(reader); // skip the two header lines
                readNextLine(reader);
                // Starting at the header count makes the first data line number 3 in error
                // messages.
                int lineNumber = NUMBER_LINES_FOR_HEADERS_IN_CSV;
                // readIndex counts how many requested devices have started a run in the CSV. Once
                // it reaches size, the loop can stop at the first line that belongs to any other
                // device.
                int readIndex = 0;
                int size = readListDevice.size();

                ArrayList<PerfData> data = new ArrayList<PerfData>();
                for (String input = readNextLine(reader); input != null; input = readNextLine(reader)) // for each data recorded in csv
                {
                    PerfData perfData = null;
                    ++lineNumber;
                    // Each line is fully parsed. A malformed line throws LoadException out of this
                    // method, which ends the whole pass, and parsing also widens m_StartTime and
                    // m_StopTime again.
                    perfData = parseDeviceCaller(input, lineNumber);

                    SerializablePerfData serializablePerfData = perfData.getSerializablePerfData();
                    Device currentDevice = m_Devices.get(serializablePerfData.getObjectReference()); // device this record belongs to
                    if (readListDevice.contains(currentDevice)) // is one for which we need to get the info from the CSV
                    {
                        // This relies on each device's lines being contiguous in the CSV: a change
                        // of device starts a new block in the cache and a new result list.
                        if (!currentDevice.equals(device)) // if on next device in csv
                        {
                            data = new ArrayList<PerfData>(); // what user will graph
                            device = currentDevice;
                            // reset clears the stream's table of already-written objects, so
                            // objects written after this point do not refer back to objects
                            // written before this device's offset.
                            outputStream.reset(); // prevents the stream from retaining old data
                            // A nonzero offset is what later getDeviceData calls use to read this
                            // device from the cache instead of the CSV.
                            device.setOffset(outputFile.getFilePointer()); // record this position
                            ++readIndex; // on next device
                            // save arraylist in hashmap for user
                            for (DeviceListData deviceListData : selectedEntitiesRefList)
                            {
                                if (deviceListData.getDeviceReference().equals(currentDevice.getReference())) // match object with user selected ones
                                {
                                    entitiesDataMap.put(deviceListData, data);
                                    break;
                                }
                            }
                        }

                        Trace.getComponent(116).println(Level.INFO, "Found device {0}, {1}",
                                           serializablePerfData.getObjectReference().toString(), serializablePerfData.getEntityName());
                        // Every record of the device is cached regardless of the requested range,
                        // so later calls with other ranges can be served from the cache; only
                        // in-range records go into the returned list.
                        outputStream.writeObject(serializablePerfData); // save in data file
                        if ((serializablePerfData.getTime() >= startTime) && (serializablePerfData.getTime() <= stopTime))// save for user
                        {
                            data.add(perfData);
                        }
                    }
                    else if (readIndex == size)
                    {
                        break; // done
                    }
                }
            }
        }
        catch (FileNotFoundException exception)
        {
            Trace.getComponent(116).println(Level.SEVERE, "Could not create data file {0}: {1}",
                               m_DataFile.toString(), exception.getMessage());
            throw new LoadException(MessageFormat.format(Resource.getString("LOAD_ERROR_CREATING_DATA_FILE"), m_DataFile.toString()), exception);
        }
        catch (IOException exception)
        {
            Trace.getComponent(116).println(Level.SEVERE, "Could not write to data file {0}: {1}",
                               m_DataFile.toString(), exception.getMessage());
            throw new LoadException(MessageFormat.format(Resource.getString("LOAD_ERROR_WRITING_DATA_FILE"), m_DataFile.toString()), exception);
        }
    }

    private void verifySignature(BufferedReader reader) throws LoadException
    {
        // The signature is compared character by character at the very start of the file, before
        // any line is read.
        String header = Resource.getString("PM_HISTORIC_SAVE_HEADER_RECORD");
        int headerLength = header.length();
        char[] buffer = new char[headerLength];
        int numChars;

        try
        {
            // A single read that returns fewer characters than the signature length, such as a
            // file shorter than the signature, fails the check below even if the characters read
            // so far match.
            numChars = reader.read(buffer, 0, buffer.length);
        }
        catch (IOException exception)
        {
            Trace.getComponent(116).println(Level.SEVERE, "Error reading header signature: {0}", exception.toString());
            throw createException("LOAD_ERROR_READ_EXCEPTION", exception);
        }
        
        String bufferStr = new String(buffer);
        if ((numChars != buffer.length) || !header.equals(bufferStr))
        {
            Trace.getComponent(116).println(Level.SEVERE, "Header signature not valid, expected {0}, read {1}", header, bufferStr);
            throw createException("LOAD_ERROR_INVALID_HEADER_ID");
        }
    }

    private void readFileHeader(BufferedReader reader) throws LoadException
    {
        // Because verifySignature consumed only the signature characters, this line is the
        // remainder of the first line, starting right after the signature.
        String input = readNextLine(reader);

        if (input == null)
        {
            Trace.getComponent(116).println(Level.SEVERE, "Missing remainder of header line");
            throw createException("LOAD_ERROR_INVALID_HEADER_LINE");
        }

        // Without a limit, String.split drops trailing empty strings, so a header whose optional
        // field is blank counts as seven fields.
        String[] fields = input.split(m_FieldSeparator);

        if (fields.length == 0)
        {
            Trace.getComponent(116).println(Level.SEVERE, "Header line does not have any fields");
            throw createException("LOAD_ERROR_INVALID_HEADER_LINE");
        }

        // Field 0 is the text between the signature and the first separator and must be empty. Any
        // other value means the signature was followed by extra characters.
        if (!fields[HEADER_FIELD_ID].isEmpty())
        {
            Trace.getComponent(116).println(Level.SEVERE, "Header line had residual signature value");
            throw createException("LOAD_ERROR_INVALID_HEADER_ID");
        }

        try
        {
            // Only version 3 is accepted. The version is checked before the field count, so a
            // short header with a bad version reports the version error.
            if (Integer.parseInt(fields[HEADER_FIELD_VERSION]) != 3)
            {
                Trace.getComponent(116).println(Level.SEVERE, "Header line has unknown version value, expected {0}, read {1}",
                                                                          (byte) 3, fields[HEADER_FIELD_VERSION]);
                throw createException("LOAD_ERROR_INVALID_HEADER_VERSION");
            }
        }
        catch (NumberFormatException exception)
        {
            Trace.getComponent(116).println(Level.SEVERE, "Header line has invalid version value: {0}", fields[HEADER_FIELD_VERSION]);
            throw createException("LOAD_ERROR_INVALID_HEADER_VERSION");
        }

        if (fields.length < (HEADER_FIELD_COUNT - 1) || fields.length > HEADER_FIELD_COUNT)
        {
            Trace.getComponent(116).println(Level.SEVERE, "Header line has invalid number of fields, expected {0}, read {1}",
                                                                      HEADER_FIELD_COUNT, fields.length);
            throw createException("LOAD_ERROR_INVALID_HEADER_LINE");
        }

        // The WWN uses the same colon-separated hex form as other references, and
        // getArrayReference later returns it for the array-totals entity.
        m_ArrayWWN = getObjectReference(fields[HEADER_FIELD_WWN]);

        if (m_ArrayWWN == null)
        {
            Trace.getComponent(116).println(Level.SEVERE, "Header line has invalid array world-wide-name: {0}",
                                                                      fields[HEADER_FIELD_WWN]);

            throw createException("LOAD_ERROR_INVALID_ARRAY_WWN");
        }
        if (fields.length == HEADER_FIELD_COUNT)  //Reset times are present
        {
            // Each semicolon-separated value is parsed with Long.parseLong and kept in file order.
            // A field with one value yields a one-element list.
            String[] resetTimes = fields[HEADER_FIELD_RESETTIME].split(";");
            m_ResetTimes = new ArrayList<Long>();
            for (String time : resetTimes)
            {
                m_ResetTimes.add(Long.parseLong(time));
            }
        }
    }

    private void readColumnHeader(BufferedReader reader) throws LoadException
    {
        // Only the presence of the column-title line is checked; its content is not compared with
        // the expected columns.
        String input = readNextLine(reader);

        if (input == null)
        {
            Trace.getComponent(116).println(Level.SEVERE, "Column header line is missing");
            throw createException("LOAD_ERROR_INVALID_COLUMN_HEADER");
        }

        // Currently just skipping over the columns header line.
    }

    private void readDevices(BufferedReader reader) throws LoadException
    {
        // mkdirs also creates missing parent directories. The data directory has to exist before
        // the cache file can be opened.
        if (!m_DataDirectory.exists() && !m_DataDirectory.mkdirs())
        {
            Trace.getComponent(116).println(Level.SEVERE, "Could not create data directory");
            throw new LoadException(MessageFormat.format(Resource.getString("LOAD_ERROR_CREATING_DATA_DIR"), m_DataDirectory.toString()));
        }

        // Any old cache is discarded because every Device built below starts at offset zero, so
        // offsets from an earlier load would no longer match.
        if (m_DataFile.exists())
        {
            m_DataFile.delete();
        }

        // Both maps are rebuilt from scratch, so references and devices from a previous file
        // cannot leak into this one.
        m_Devices.clear();
        m_References.clear();

        Device device = null;
        Device currentDevice = null;
        PerfData perfData = null;
        int lineNumber = NUMBER_LINES_FOR_HEADERS_IN_CSV;

        for (String input = readNextLine(reader); input != null; input = readNextLine(reader))
        {
            ++lineNumber;
            perfData = parseDeviceCaller(input, lineNumber);
            device = m_Devices.get(perfData.getSerializablePerfData().getObjectReference());

            // A device is created the first time its reference appears, with offset zero and a
            // count that the check below raises to one.
            if (device == null)
            {
                Trace.getComponent(116).println(Level.INFO, "Found device {0}, {1}",
                                   perfData.getSerializablePerfData().getObjectReference().toString(), perfData.getSerializablePerfData().getEntityName());
                device = new Device(perfData.getSerializablePerfData().getObjectReference(), perfData.getSerializablePerfData().getEntityType(), 
                    perfData.getSerializablePerfData().getEntityName(), 0);   // zero offset until cached in the data file
                m_Devices.put(perfData.getSerializablePerfData().getObjectReference(), device);
                currentDevice = device;
            }

            // Only the device's first contiguous run is counted. Example: lines for A, A, B, A
            // give A a count of 2 and B a count of 1, and the fourth line is logged as out of
            // order.
            if (device == currentDevice)
            {
                device.incrementCount();
            }
            else
            {
                Trace.getComponent(116).println(Level.WARNING, "Device is out of order {0}",
                                   perfData.getSerializablePerfData().getObjectReference().toString());
            }
        }

        // Move the start time back by ten minutes.
        if(m_StartTime>600000L) 
            m_StartTime -= 600000L;
    }

    /**
     * Reads at most three lines and reports whether anything follows the two header lines. An
     * empty file or a file with only headers gives false. Neither the signature nor the content is
     * checked.
     */
    public boolean isPerfDataInCSVFile(File csvFile) throws LoadException{
        BufferedReader reader = null;
        boolean isPerfDataInCSVFile = true;
        try
        {
            reader = new BufferedReader(new FileReader(csvFile));
            int lineNumber = 0;
            for (String input = readNextLine(reader); input != null; input = readNextLine(reader))
            {
                ++lineNumber;
                // Counting stops as soon as a third line is seen, so a large file is never read in
                // full.
                if(lineNumber > NUMBER_LINES_FOR_HEADERS_IN_CSV){  //read beyond comment line and header line for sanity
                    break;
                }
            }

            if(lineNumber <= NUMBER_LINES_FOR_HEADERS_IN_CSV) {
                isPerfDataInCSVFile = false;
            }

        }
        catch (FileNotFoundException exception)
        {
            // a missing file leaves the result unchanged
        }finally{
            if (reader != null)
            {
                try
                {
                    reader.close();
                }
                catch (IOException exception)
                {
                    Trace.getComponent(116).printStackTrace(Level.SEVERE, exception);
                }
            }
        }
        return isPerfDataInCSVFile;
    }

    @Override
    public List<Long> getResetTimes()
    {
        // The stored list itself is returned, and it is null when the header had no reset-times
        // field or readHeader has not run.
        return m_ResetTimes;
    }

    /**
     * Needs m_CSVFile from an earlier readHeader call; this method skips the header lines again
     * without validating them.
     */
    public void populateDeviceList() throws LoadException
    {
        BufferedReader reader = null;
        try
        {
            reader = new BufferedReader(new FileReader(m_CSVFile));
            readNextLine(reader); // title
            readNextLine(reader); // header

            // readDevices resets the device map, the reference map and the cache file before
            // scanning, so calling this again reloads from scratch.
            readDevices(reader);
        }
        catch (FileNotFoundException exception)
        {
            Trace.getComponent(116).printStackTrace(Level.SEVERE, exception);
            throw createException("LOAD_ERROR_FILE_NOT_FOUND", exception);
        }
        catch (LoadException exception)
        {
            Trace.getComponent(116).printStackTrace(Level.SEVERE, exception);
            throw exception;
        }
        finally
        {
            if (reader != null)
            {
                try
                {
                    reader.close();
                }
                catch (IOException exception)
                {
                    Trace.getComponent(116).printStackTrace(Level.SEVERE, exception);
                }
            }
        }

        Trace.getComponent(116).println(Level.INFO, "Loaded {0} devices", m_Devices.size());
    }
    // set the locale to ENGLISH then parse the values.
    private PerfData parseDeviceCaller(String input, int lineNumber) throws LoadException
    {
        try
        {
            // The English locale is locked around each parse so that the type labels and resource
            // strings used in parsing stay consistent; the finally block releases the lock even
            // when parsing throws.
            Resource.lockForLocale(Locale.ENGLISH);
            return parseDevice(input, lineNumber);
        }
        finally
        {
            Resource.unlock();
        }
    }

    private PerfData parseDevice(String input, int lineNumber) throws LoadException
    {
        // With the limit, a line with too few separators yields fewer than 21 fields and is
        // rejected below. For example, a line with 19 separators splits into 20 fields.
        final String[] fields = input.split(m_FieldSeparator, DEVICE_FIELD_COUNT);
        final HashMap<Integer, Number> map = new HashMap<Integer, Number>();

        if (fields == null || fields.length != DEVICE_FIELD_COUNT)
        {
            Trace.getComponent(116).println(Level.SEVERE, "Device has invalid number of fields, expected {0}, read {1}",
                                                                      DEVICE_FIELD_COUNT, fields == null ? 0 : fields.length);
            throw createException("LOAD_ERROR_INVALID_DEVICE_FIELDS", lineNumber);
        }

        // The label is matched against m_EntityTypes, so the resulting byte is a MonitoredEntity
        // ordinal or INVALID_ENTITY_TYPE.
        final byte entityType = getEntityType(fields[DEVICE_FIELD_TYPE]);
        final MonitoredEntity monitoredEntity = PerfMonUtils.getMonitoredEntity(entityType);
        if (entityType == INVALID_ENTITY_TYPE)
        {
            Trace.getComponent(116).println(Level.SEVERE, "Device has invalid entity type {0}", fields[DEVICE_FIELD_TYPE]);
            throw createException("LOAD_ERROR_INVALID_DEVICE_TYPE", lineNumber);
        }

        // Controller and array rows carry labels instead of hex bytes, so the parse below picks a
        // method by entity type. A successful parse is cached under the raw text.
        ManagementObjectReference reference = m_References.get(fields[DEVICE_FIELD_REF]);
        if (reference == null)
        {
            switch(monitoredEntity)
            {
                case CONTROLLER:
                    reference = getControllerReference(fields[DEVICE_FIELD_REF]);
                    break;

                case STORAGEARRAY:
                    reference = getArrayReference(fields[DEVICE_FIELD_REF]);
                    break;

                default:
                    reference = getObjectReference(fields[DEVICE_FIELD_REF]);
            }

            if (reference == null)
            {
                Trace.getComponent(116).println(Level.SEVERE, "Device has invalid reference {0}", fields[DEVICE_FIELD_REF]);
                throw createException("LOAD_ERROR_INVALID_DEVICE_REF", lineNumber);
            }

            m_References.put(fields[DEVICE_FIELD_REF], reference);
        }

        final String name = fields[DEVICE_FIELD_NAME];

        // getTimestamp returns zero on a parse failure, which is why a zero timestamp is treated
        // as invalid.
        final long timestamp = getTimestamp(fields[DEVICE_FIELD_TIMESTAMP]);
        if (timestamp == 0)
        {
            Trace.getComponent(116).println(Level.SEVERE, "Device has invalid timestamp {0}", fields[DEVICE_FIELD_TIMESTAMP]);
            throw createException("LOAD_ERROR_INVALID_DEVICE_TIMESTAMP", lineNumber);
        }


        // Drives only carry latency values.
        if(monitoredEntity != MonitoredEntity.DRIVE )
        {

            // Verify and add values to map
            try
            {
                // Values are keyed by Metric ordinal. Counts of I/Os are stored as Long and rates
                // and percentages as Double, and the consuming PerfData classes rely on those
                // boxed types.
                final long totalIOs = Long.parseLong(fields[DEVICE_FIELD_TOTAL_IOS]);
                map.put(Metric.TOTALIO.ordinal(),totalIOs);
            }
            catch (NumberFormatException exception)
            {
                Trace.getComponent(116).println(Level.SEVERE, "Device has invalid total I/Os value {0}", fields[DEVICE_FIELD_TOTAL_IOS]);
                throw createException("LOAD_ERROR_INVALID_DEVICE_TOTAL_IOS", lineNumber);
            }

            try
            {
                final double readPercentage = Double.parseDouble(fields[DEVICE_FIELD_READ_PERCENT]);
                map.put(Metric.READ_PERCENTAGE.ordinal(), readPercentage);
            }
            catch (NumberFormatException exception)
            {
                Trace.getComponent(116).println(Level.SEVERE, "Device has invalid read percentage value {0}", fields[DEVICE_FIELD_READ_PERCENT]);
                throw createException("LOAD_ERROR_INVALID_DEVICE_READ_PERCENT", lineNumber);
            }
            
            try
            {
                final long currentIOsPerSec = Long.parseLong(fields[DEVICE_FIELD_CURRENTIOS_SEC]);
                map.put(Metric.CURRENTIOPS.ordinal(), currentIOsPerSec );
            }
            catch (NumberFormatException exception)
            {
                Trace.getComponent(116).println(Level.SEVERE, "Device has invalid max I/Os per sec {0}", fields[DEVICE_FIELD_CURRENTIOS_SEC]);
                throw createException("LOAD_ERROR_INVALID_DEVICE_IOS_SEC", lineNumber);
            }            

            try
            {
                final long maxIOsPerSec = Long.parseLong(fields[DEVICE_FIELD_MAXIOS_SEC]);
                map.put(Metric.MAXIOPS.ordinal(), maxIOsPerSec);
            }
            catch (NumberFormatException exception)
            {
                Trace.getComponent(116).println(Level.SEVERE, "Device has invalid max I/Os per sec {0}", fields[DEVICE_FIELD_MAXIOS_SEC]);
                throw createException("LOAD_ERROR_INVALID_DEVICE_MAX_IOS", lineNumber);
            }

            try
            {
                final long minIOsPerSec = Long.parseLong(fields[DEVICE_FIELD_MINIOS_SEC]);
                map.put(Metric.MINIOPS.ordinal(), minIOsPerSec );
            }
            catch (NumberFormatException exception)
            {
                Trace.getComponent(116).println(Level.SEVERE, "Device has invalid min I/Os per sec {0}", fields[DEVICE_FIELD_MINIOS_SEC]);
                throw createException("LOAD_ERROR_INVALID_DEVICE_MIN_IOS", lineNumber);
            }

            try
            {
                final long avgIOsPerSec = Long.parseLong(fields[DEVICE_FIELD_AVGIOS_SEC]);
                map.put(Metric.AVGIOPS.ordinal(), avgIOsPerSec);
            }
            catch (NumberFormatException exception)
            {
                Trace.getComponent(116).println(Level.SEVERE, "Device has invalid avg I/Os per sec {0}", fields[DEVICE_FIELD_AVGIOS_SEC]);
                throw createException("LOAD_ERROR_INVALID_DEVICE_AVG_IOS", lineNumber);
            }
            
            try
            {
                final double currentMBsPerSec = Double.parseDouble(fields[DEVICE_FIELD_CURRENTMBS_SEC]);
                map.put(Metric.CURRENT_MBPS.ordinal(), currentMBsPerSec);
            }
            catch (NumberFormatException exception)
            {
                Trace.getComponent(116).println(Level.SEVERE, "Device has invalid maxMBs per sec {0}", fields[DEVICE_FIELD_CURRENTMBS_SEC]);
                throw createException("LOAD_ERROR_INVALID_DEVICE_MBS_SEC", lineNumber);
            }

            try
            {
                final double maxMBsPerSec = Double.parseDouble(fields[DEVICE_FIELD_MAXMBS_SEC]);
                map.put(Metric.MAX_MBPS.ordinal(), maxMBsPerSec);
            }
            catch (NumberFormatException exception)
            {
                Trace.getComponent(116).println(Level.SEVERE, "Device has invalid maxMBs per sec {0}", fields[DEVICE_FIELD_MAXMBS_SEC]);
                throw createException("LOAD_ERROR_INVALID_DEVICE_MAX_MBS", lineNumber);
            }
            
            try
            {
                final double minMBsPerSec = Double.parseDouble(fields[DEVICE_FIELD_MINMBS_SEC]);
                map.put(Metric.MIN_MBPS.ordinal(), minMBsPerSec);
            }
            catch (NumberFormatException exception)
            {
                Trace.getComponent(116).println(Level.SEVERE, "Device has invalid min MBs per sec {0}", fields[DEVICE_FIELD_MINMBS_SEC]);
                throw createException("LOAD_ERROR_INVALID_DEVICE_MIN_MBS_SEC", lineNumber);
            }
            
            try
            {
                final double avgMBsPerSec = Double.parseDouble(fields[DEVICE_FIELD_AVGMBS_SEC]);
                map.put(Metric.AVG_MBPS.ordinal(), avgMBsPerSec);
            }
            catch (NumberFormatException exception)
            {
                Trace.getComponent(116).println(Level.SEVERE, "Device has invalid avg MBs per sec {0}", fields[DEVICE_FIELD_AVGMBS_SEC]);
                throw createException("LOAD_ERROR_INVALID_DEVICE_AVG_MBS_SEC", lineNumber);
            }
            
            try
            {
                final double readCachePercentage = Double.parseDouble(fields[DEVICE_FIELD_READ_CACHE_PERCENT]);
                map.put(Metric.R_IO_CACHE_HIT_PERCENTAGE.ordinal(), readCachePercentage);
            }
            catch (NumberFormatException exception)
            {
                Trace.getComponent(116).println(Level.SEVERE, "Device has invalid cache percentage {0}", fields[DEVICE_FIELD_READ_CACHE_PERCENT]);
                throw createException("LOAD_ERROR_INVALID_DEVICE_CACHE_PERCENT", lineNumber);
            }
            
            try
            {
                final double writeCachePercentage = Double.parseDouble(fields[DEVICE_FIELD_WRITE_CACHE_PERCENT]);
                map.put(Metric.W_IO_CACHE_HIT_PERCENTAGE.ordinal(), writeCachePercentage);
            }
            catch (NumberFormatException exception)
            {
                Trace.getComponent(116).println(Level.SEVERE, "Device has invalid write cache percentage {0}", fields[DEVICE_FIELD_WRITE_CACHE_PERCENT]);
                throw createException("LOAD_ERROR_INVALID_DEVICE_WRITE_CACHE_PERCENT", lineNumber);
            }

            try
            {
                final double flashReadCachePercentage = Double.parseDouble(fields[DEVICE_FIELD_FLASH_READ_CACHE_PERCENT]);
                map.put( Metric.R_FLASHCACHE_HIT_PERCENTAGE.ordinal(), flashReadCachePercentage);
            }
            catch (NumberFormatException exception)
            {
                Trace.getComponent(116).println(Level.SEVERE, "Device has invalid flash read cache percentage {0}", fields[DEVICE_FIELD_FLASH_READ_CACHE_PERCENT]);
                throw createException("LOAD_ERROR_INVALID_DEVICE_SSD_CACHE_PERCENT", lineNumber);
            }            
        }
        
        //Process values based on entities.
        switch (monitoredEntity)
        {
            // Latency is parsed only for the volume, snapshot, ERV and drive types listed here.
            // Groups, pools, controllers, the array and PIT views get no latency entries, and the
            // last case falls through into the empty default.
            case VOLUME:
            case THIN_VOLUME:
            case SNAPSHOT:
            case CG_ERV:
            case PG_ERV:
            case PV_ERV:
            case ARVM_ERV:
            case THIN_ERV:
            case DRIVE:
                try
                { 
                    final double currentIOLatency = Double.parseDouble(fields[DEVICE_FIELD_CURRENTIO_LATENCY_SEC]);
                    map.put(Metric.CURRENT_IOLATENCY.ordinal(),currentIOLatency);
                }
                catch (NumberFormatException exception)
                {
                    Trace.getComponent(116).println(Level.SEVERE, "Device has invalid max IO Latency per milli sec {0}", fields[DEVICE_FIELD_CURRENTIO_LATENCY_SEC]);
                    throw createException("LOAD_ERROR_INVALID_DEVICE_IO_LATENCY", lineNumber);
                }

                try
                {
                    final double maxIOLatency = Double.parseDouble(fields[DEVICE_FIELD_MAXIO_LATENCY_SEC]);
                    map.put(Metric.MAX_IOLATENCY.ordinal(), maxIOLatency);
                }
                catch (NumberFormatException exception)
                {
                    Trace.getComponent(116).println(Level.SEVERE, "Device has invalid max IO Latency per milli sec {0}", fields[DEVICE_FIELD_MAXIO_LATENCY_SEC]);
                    throw createException("LOAD_ERROR_INVALID_DEVICE_MAX_IO_LATENCY", lineNumber);
                }

                try
                {
                    final double minIOLatency = Double.parseDouble(fields[DEVICE_FIELD_MINIO_LATENCY_SEC]);
                    map.put(Metric.MIN_IOLATENCY.ordinal(), minIOLatency);
                }
                catch (NumberFormatException exception)
                {
                    Trace.getComponent(116).println(Level.SEVERE, "Device has invalid min IO Latency per milli sec {0}", fields[DEVICE_FIELD_MINIO_LATENCY_SEC]);
                    throw createException("LOAD_ERROR_INVALID_DEVICE_MIN_IO_LATENCY", lineNumber);
                }

                try
                {
                    final double avgIOLatency = Double.parseDouble(fields[DEVICE_FIELD_AVGIO_LATENCY_SEC]);
                    map.put(Metric.AVG_IOLATENCY.ordinal(), avgIOLatency);
                }
                catch (NumberFormatException exception)
                {
                    Trace.getComponent(116).println(Level.SEVERE, "Device has invalid avg IO Latency per milli sec {0}", fields[DEVICE_FIELD_AVGIO_LATENCY_SEC]);
                    throw createException("LOAD_ERROR_INVALID_DEVICE_AVG_IO_LATENCY", lineNumber);
                }

            default:
                // Do nothing.
        }

        // Update time covered by data.
        if (m_StartTime == 0 || timestamp < m_StartTime)
        {
            // Zero means unset, so the first timestamp always replaces it. Example: with
            // timestamps 5000 then 3000, m_StartTime becomes 5000 and then 3000.
            m_StartTime = timestamp;
        }

        if (timestamp > m_StopTime)
        {
            m_StopTime = timestamp;
        }

        // Convert csv data into a serialized object
        SerializablePerfData serializablePerfData = new SerializablePerfData(reference, timestamp, map, name, entityType);

        // The factory picks the PerfData subtype for the entity, so the same serializable record
        // can be rebuilt later from the cache by the same factory.
        PerfObjectFactory perfObjectFactory = PerformanceFactory.getPerformanceObjectFactory(monitoredEntity);
        PerfData perfData = perfObjectFactory.getPerfData(serializablePerfData);

        return perfData;
    }

    private String readNextLine(BufferedReader reader) throws LoadException
    {
        try
        {
            // Returns null at end of file, which ends the callers' read loops.
            String input = reader.readLine();
            return input;
        }
        catch (IOException exception)
        {
            // The logged path is the cache file even when the reader is reading the CSV.
            Trace.getComponent(116).println(Level.SEVERE, "Could not read file {0}: {1}",
                               m_DataFile.toString(), exception.getMessage());
            throw createException("LOAD_ERROR_READ_EXCEPTION");
        }
    }

    private LoadException createException(String errorMessage)
    {
        // The resource pattern receives the CSV path as argument {0}, so m_CSVFile must already be
        // set.
        return new LoadException(MessageFormat.format(Resource.getString(errorMessage), m_CSVFile.toString()));
    }

    private LoadException createException(String errorMessage, int lineNumber)
    {
        // The line number is passed as argument {1}, after the CSV path.
        return new LoadException(MessageFormat.format(Resource.getString(errorMessage), m_CSVFile.toString(), lineNumber));
    }

    /**
     * The cause is kept so the stack trace of the underlying failure is preserved.
     */
    private LoadException createException(String errorMessage, Throwable cause)
    {
        return new LoadException(MessageFormat.format(Resource.getString(errorMessage), m_CSVFile.toString()), cause);
    }

    private void loadEntityTypes()
    {
        MonitoredEntity[] values = MonitoredEntity.values();
        // Sized to the number of MonitoredEntity constants so every ordinal has a slot; slots for
        // constants not assigned below stay null.
        m_EntityTypes = new String[values.length];

        m_EntityTypes[MonitoredEntity.VOLUME.ordinal()] = Resource.getString("PM_HISTORIC_SAVE_VOLUME_TYPE") ;
        m_EntityTypes[MonitoredEntity.VOLUMEGROUP.ordinal()] = Resource.getString("PM_HISTORIC_SAVE_VOLUME_GROUP_TYPE");
        m_EntityTypes[MonitoredEntity.CONTROLLER.ordinal()] = Resource.getString("PM_HISTORIC_SAVE_CONTROLLER_TYPE");
        m_EntityTypes[MonitoredEntity.STORAGEARRAY.ordinal()] = Resource.getString("PM_HISTORIC_SAVE_ARRAY_TYPE");
        m_EntityTypes[MonitoredEntity.THIN_VOLUME.ordinal()] = Resource.getString("PM_HISTORIC_SAVE_THIN_VOLUME_TYPE");
        m_EntityTypes[MonitoredEntity.DISK_POOL.ordinal()] = Resource.getString("PM_HISTORIC_SAVE_DISK_POOL_TYPE");
        m_EntityTypes[MonitoredEntity.PIT_VIEW.ordinal()] = Resource.getString("PM_HISTORIC_SAVE_PIT_VIEW_TYPE");
        m_EntityTypes[MonitoredEntity.SNAPSHOT.ordinal()] = Resource.getString("PM_HISTORIC_SAVE_SNAPSHOT_TYPE");
        m_EntityTypes[MonitoredEntity.CG_ERV.ordinal()] = Resource.getString("PM_HISTORIC_SAVE_CG_ERV_TYPE");
        m_EntityTypes[MonitoredEntity.PG_ERV.ordinal()] = Resource.getString("PM_HISTORIC_SAVE_PG_ERV_TYPE");
        m_EntityTypes[MonitoredEntity.PV_ERV.ordinal()] = Resource.getString("PM_HISTORIC_SAVE_PV_ERV_TYPE");
        m_EntityTypes[MonitoredEntity.ARVM_ERV.ordinal()] = Resource.getString("PM_HISTORIC_SAVE_ARVM_ERV_TYPE");
        m_EntityTypes[MonitoredEntity.THIN_ERV.ordinal()] = Resource.getString("PM_HISTORIC_SAVE_THIN_ERV_TYPE");
        m_EntityTypes[MonitoredEntity.DRIVE.ordinal()] = Resource.getString("PM_HISTORIC_SAVE_DRIVE_TYPE");
    }

    private byte getEntityType(String type)
    {
        for (int i=0; i<m_EntityTypes.length; ++i)
        {
            if (m_EntityTypes[i].equals(type))
            {
                // The index is narrowed to a byte and is also the ordinal stored in the device and
                // the serialized record. The first matching label wins.
                return (byte)i;
            }
        }

        return INVALID_ENTITY_TYPE;
    }

    private ManagementObjectReference getObjectReference(String reference)
    {
        // Example: "0a:ff:01" splits into three parts and yields the bytes 0x0A, 0xFF and 0x01. An
        // empty string splits into one empty part, fails the length check and returns null.
        String[] values = reference.split(REFERENCE_SEPARATOR);

        if (values == null || values.length == 0)
        {
            return null;
        }

        byte[] rawRef = new byte[values.length];

        for (int i=0; i<values.length; ++i)
        {
            // Every part must be exactly two characters, so a single digit such as "a" makes the
            // whole reference invalid.
            if (values[i].length() != 2)
            {
                return null;
            }

            try
            {
                // The cast keeps the low eight bits, so "ff" becomes the byte -1.
                rawRef[i] = (byte)Integer.parseInt(values[i], REFERENCE_RADIX);
            }
            catch (NumberFormatException exception)
            {
                return null;
            }
        }

        return new ManagementObjectReference(rawRef);
    }

    private ManagementObjectReference getControllerReference(String reference)
    {
        String controllerPrefix = Resource.getString("PM_HISTORIC_SAVE_CONTROLLER_OBJECT_IDENTIFIER");
        // The prefix is removed by length only, without checking that the text actually starts
        // with it. The rest is compared with the names of controller slots 1 and 2.
        String controllerSlot = reference.substring(controllerPrefix.length());

        if (controllerSlot.equals(ControllerInfo.getControllerSlotName(1)))
        {
            return new ManagementObjectReference(CTRL_A_REFERENCE);
        }

        if (controllerSlot.equals(ControllerInfo.getControllerSlotName(2)))
        {
            return new ManagementObjectReference(CTRL_B_REFERENCE);
        }

        return null;
    }

    private ManagementObjectReference getArrayReference(String reference)
    {
        String arrayId = Resource.getString("PM_HISTORIC_SAVE_ARRAY_OBJECT_IDENTIFIER");

        // The array-totals row must carry exactly the resource identifier. It maps to the WWN from
        // the header, so readHeader must have run first.
        if (reference.equals(arrayId))
        {
            return m_ArrayWWN;
        }

        return null;
    }

    private long getTimestamp(String timestamp)
    {
        Date date = convertDate(timestamp);
        if (date == null)
        {
            return 0;
        }
        // Milliseconds since the epoch, as Date.getTime returns them.
        return date.getTime();
    }

    private Date convertDate(String strDate)
    {
        if (m_DateFormat == null)
        {
            // Created once on first use with the English locale, so month and day names parse the
            // same regardless of the default locale.
            m_DateFormat = new SimpleDateFormat(Resource.getString("DATE_FORMAT"), Locale.ENGLISH);
        }

        try
        {
            // SimpleDateFormat.parse reads from the start of the string and ignores text after a
            // successful match; a string that does not match from the start gives a
            // ParseException, which is mapped to null.
            return m_DateFormat.parse(strDate);
        }
        catch (ParseException e)
        {
            return null;
        }
    }

    private void addERVListData(Vector <DeviceListData> ervList, ManagementObjectReference reference, String deviceName, ConcatVolumeInfo.ConcatVolumeType type)
    {

        // Non-displayable ERV types are skipped silently, so they never appear in getDeviceList
        // even though their records were loaded.
        if (!PerfMonUtils.isDisplayable(type)) {
            return;
        }
        ervList.add(new ERVListData(reference, deviceName, type));
    }

    /**
     * Tracks where one device's records live in the cache file and how many of them there are.
     * Identity comparison is used in readDevices, and equals in readDeviceFromCSV.
     */
    private static class Device
    {
        private ManagementObjectReference mi_Reference;
        private byte mi_EntityType;
        private String mi_Name;
        /**
         * Zero until readDeviceFromCSV writes the device's block and records its file position.
         */
        private long mi_Offset;
        /**
         * Set only by readDevices, so it counts the device's first contiguous run in the CSV and
         * tells getDeviceData how many objects to read back.
         */
        private int mi_Count;

        private Device(ManagementObjectReference reference, byte entityType, String name, long offset)
        {
            mi_Reference = reference;
            mi_EntityType = entityType;
            mi_Name = name;
            mi_Offset = offset;
            mi_Count = 0;
        }

        public void setOffset(long filePointer)
        {
            mi_Offset = filePointer;
        }

        private ManagementObjectReference getReference()
        {
            return mi_Reference;
        }

        private byte getEntityType()
        {
            return mi_EntityType;
        }

        private String getName()
        {
            return mi_Name;
        }

        private long getOffset()
        {
            return mi_Offset;
        }

        private void incrementCount()
        {
            ++mi_Count;
        }

        private int getCount()
        {
            return mi_Count;
        }
    }

    private static class LoadException extends Exception
    {
        LoadException(String message)
        {
            super(message);
        }

        LoadException(String message, Throwable cause)
        {
            super(message, cause);
        }

        /**
         * Returns only the message, so traces and callers that print the exception show the
         * formatted resource text without the class name.
         */
        @Override public String toString()
        {
            return getMessage();
        }
    }
}
