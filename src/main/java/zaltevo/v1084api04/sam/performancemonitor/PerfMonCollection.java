package zaltevo.v1084api04.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ConcatVolumeInfo;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.symbol.Convert;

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
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

public class PerfMonCollection  extends HistoricalData {


    // Parsed format with one fixed header line, a column header line and one line
    // per data record.
    private static final int HEADER_FIELD_ID = 0;
    private static final int HEADER_FIELD_VERSION = 1;
    private static final int HEADER_FIELD_WWN = 2;
    private static final int HEADER_FIELD_COUNT = 8;

    private static final int DEVICE_FIELD_TYPE = 0;
    private static final int DEVICE_FIELD_REF = 1;
    private static final int DEVICE_FIELD_NAME = 2;
    private static final int DEVICE_FIELD_TIMESTAMP = 3;
    private static final int DEVICE_FIELD_TOTAL_IOS = 4;
    private static final int DEVICE_FIELD_IOS_SEC = 5;
    private static final int DEVICE_FIELD_MBS_SEC = 6;
    private static final int DEVICE_FIELD_READ_PERCENT = 7;
    private static final int DEVICE_FIELD_CACHE_PERCENT = 8;
    private static final int DEVICE_FIELD_WRITE_CACHE_PERCENT = 9;
    protected static final int DEVICE_FIELD_FLASH_READ_CACHE_PERCENT = 10;
    private static final int DEVICE_FIELD_COUNT = 11;

    // Entity type value to use to designate an unrecognized type.
    private static final byte INVALID_ENTITY_TYPE = (byte)0x7f;

    // Separator used to delimit volume reference values in the CSV file.
    private static final String REFERENCE_SEPARATOR = ":";

    // Radix used to parse reference values written with hex values.
    private static final int REFERENCE_RADIX = 16;

    // Property name for base data directory where persisted data is stored.
    private static final String PROPERTY_DATADIR = "zaltevo.datadir";

    // Name of file where persisted data is stored.
    private static final String PERFDATA_FILENAME = "_PerfMonCollection.bin";

    // Mode text for accessing the file where the persisted data is stored.
    private static final String PERFDATA_FILEMODE = "rw";

    // Volume reference values used to represent controller A (7 and 1) and
    // controller B (7 and 2).  The controller reference values in the CSV file
    // are generic for each.
    private static final byte[] CTRL_A_REFERENCE = { 7, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1 };
    private static final byte[] CTRL_B_REFERENCE = { 7, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2 };

    // Directory where data directory is stored
    private File m_DataDirectory;

    // File where persisted data is written to when the CSV file is loaded.
    private File m_DataFile;

    private String m_FieldSeparator;

    private Map<ManagementObjectReference, Device> m_Devices;
    private Map<String, ManagementObjectReference> m_References;

    private File m_CSVFile = null;
    private long m_StartTime = 0;
    private long m_StopTime = 0;
    private SimpleDateFormat m_DateFormat = null;
    private ManagementObjectReference m_ArrayWWN = null;

    // Array of text values indexed by entity type value that can appear in CSV files.
    private String[] m_EntityTypes;


    private static class Device {


        private ManagementObjectReference mi_Reference;
        private byte mi_EntityType;
        private String mi_Name;
        private long mi_Offset;
        private int mi_Count;


        private Device(
            ManagementObjectReference reference,
            byte entityType,
            String name,
            long offset) {

            mi_Reference = reference;
            mi_EntityType = entityType;
            mi_Name = name;
            mi_Offset = offset;
            mi_Count = 0;
        }


        private ManagementObjectReference getReference() {

            return mi_Reference;
        }


        private byte getEntityType() {

            return mi_EntityType;
        }


        private String getName() {

            return mi_Name;
        }


        private long getOffset() {

            return mi_Offset;
        }


        private void incrementCount() {

            mi_Count++;
        }


        private int getCount() {

            return mi_Count;
        }
    }


    // Exception thrown when file is not read as expected.
    private static class LoadException  extends Exception {


        LoadException(String message) {

            super(message);
        }


        LoadException(String message, Throwable throwable) {

            super(message, throwable);
        }


        public String toString() {

            return getMessage();
        }
    }


    // class to use for sorting things displayed for devices.
    private static class DeviceListComparator implements Comparator<DeviceListData> {


        public int compare(DeviceListData device1, DeviceListData device2)
        {
            return device1.getDisplayName().compareTo(device2.getDisplayName());
        }
    }


    public PerfMonCollection(StorageArrayFacade sa)
    {
        m_DataDirectory = new File(System.getProperty(PROPERTY_DATADIR));

        // Use name based on the array WWN.
        m_DataFile = new File(m_DataDirectory,
            Convert.toHexNoSpaces(sa.getStorageArrayInfo().getWorldWideName()) + PERFDATA_FILENAME);

        m_FieldSeparator = Resource.getString("COMMA_FIELD_DELIMITER");

        m_Devices = new HashMap<ManagementObjectReference, Device>();

        // Create a map to use to save the parsed volume references so that do not
        // have to parse them again.
        m_References = new HashMap<String, ManagementObjectReference>();

        loadEntityTypes();
    }


    /**
     * Load a file with performance data.
     * @param file File with CSV formatted performance data to load.
     * @throws LoadException Indicates that there was an exception reading the file.
     */
    public void loadFile(File file) throws LoadException
    {
        Trace.getComponent(116).println(Level.INFO,
            "Load performance data file: {0}", new Object[] { file });

        m_CSVFile = file;

        BufferedReader freader = null;

        try
        {
            freader = new BufferedReader(new FileReader(file));

            verifySignature(freader);
            readFileHeader(freader);
            readColumnHeader(freader);
            readDevices(freader);
        }
        catch (FileNotFoundException fnf)
        {
            Trace.getComponent(116).printStackTrace(Level.SEVERE, fnf);

            throw createException("LOAD_ERROR_FILE_NOT_FOUND", fnf);
        }
        catch (LoadException le)
        {
            Trace.getComponent(116).printStackTrace(Level.SEVERE, le);
            throw le;
        }
        finally
        {
            if (freader != null)
            {
                try
                {
                    freader.close();
                }
                catch (IOException ignore)
                {
                    Trace.getComponent(116).printStackTrace(Level.SEVERE, ignore);
                }
            }
        }

        Trace.getComponent(116).println(Level.INFO,
            "Loaded {0} devices", new Object[] { m_Devices.size() });
    }


    public void dispose()
    {
        Trace.getComponent(116).println(Level.INFO,
           "Dispose performance data", new Object[] {});

        m_Devices.clear();
        m_References.clear();

        if (m_DataFile.exists())
            m_DataFile.delete();
    }


    public long getDataStartTime()
    {
        return m_StartTime;
    }


    public long getDataStopTime()
    {
        return m_StopTime;
    }


    public Vector<DeviceListData> getDeviceList()
    {
        Vector<DeviceListData> volumeList = new Vector<DeviceListData>();
        Vector<DeviceListData> volumeGroupList = new Vector<DeviceListData>();
        Vector<DeviceListData> controllerList = new Vector<DeviceListData>();
        Vector<DeviceListData> arrayTotalsList = new Vector<DeviceListData>();
        Vector<DeviceListData> ervList = new Vector<DeviceListData>();

        for (Device device : m_Devices.values())
        {
            switch (device.getEntityType())
            {
                // Array
                case 3:
                    arrayTotalsList.add(new ArrayTotalsListData(device.getReference(),
                        device.getName()));
                    break;

                // Volume, thin volume, PiT view and snapshot
                case 0:
                case 6:
                case 7:
                case 4:
                    volumeList.add(new VolumeListData(device.getReference(), device.getName(),
                        PerfMonUtils.getVolumeType(device.getEntityType())));
                    break;

                // Volume group
                case 1:
                    volumeGroupList.add(new VolumeGroupListData(device.getReference(),
                        device.getName(), false));
                    break;

                // Controller
                case 2:
                    controllerList.add(new ControllerListData(device.getReference(), device.getName()));
                    break;

                // Disk pool
                case 5:
                    volumeGroupList.add(new VolumeGroupListData(device.getReference(), device.getName(), true));
                    break;

                // Concatenated (ERV) volumes
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                    addERVListData(ervList, device.getReference(), device.getName(),
                        PerfMonUtils.getConcatVolumeType(device.getEntityType()));
                    break;

                default:
                    // Should never get here.
                    assert(false) : device.getEntityType();
            }
        }

        Comparator<DeviceListData> compare = new DeviceListComparator();

        Collections.sort(volumeList, compare);
        Collections.sort(controllerList, compare);
        volumeList.addAll(controllerList);


        Collections.sort(volumeGroupList, compare);
        volumeList.addAll(volumeGroupList);

        Collections.sort(arrayTotalsList, compare);
        volumeList.addAll(arrayTotalsList);

        Collections.sort(ervList, compare);
        volumeList.addAll(ervList);

        return volumeList;
    }


    public ArrayList<PerfData> getDeviceData(ManagementObjectReference reference,
        long startTime, long stopTime)
    {
        ArrayList<PerfData> data = new ArrayList<PerfData>();

        Device device = m_Devices.get(reference);
        if (device == null)
        {
            Trace.getComponent(116).println(Level.WARNING,
                "Get device data for unknown device: {0}", new Object[] { reference.toString() });

            return data;
        }

        Trace.getComponent(116).println(Level.INFO,
            "Get data for device {0} with {1} records", new Object[] { reference.toString(), device.getCount() });

        ObjectInputStream is = null;

        try
        {
            RandomAccessFile raf = new RandomAccessFile(m_DataFile, PERFDATA_FILEMODE);
            is = new ObjectInputStream(new FileInputStream(raf.getFD()));

            raf.seek(device.getOffset());

            for (int i = 0; i < device.getCount(); i++)
            {
                PerfData perf = (PerfData)is.readObject();

                if (!perf.getObjectReference().equals(reference))
                {
                    Trace.getComponent(116).println(Level.WARNING,
                        "Read object with unexpected reference, expected {0}, read {1}",
                        new Object[] { reference.toString(), perf.getObjectReference().toString() });
                    break;
                }

                if ((perf.getTime() < startTime) || (perf.getTime() > stopTime))
                {
                    continue;
                }

                data.add(perf);
            }
        }
        catch (IOException ioe)
        {
            Trace.getComponent(116).printStackTrace(Level.SEVERE, ioe);
        }
        catch (ClassNotFoundException cnf)
        {
            Trace.getComponent(116).printStackTrace(Level.SEVERE, cnf);
        }

        if (is != null)
        {
            try
            {
                is.close();
            }
            catch (IOException ioe)
            {
                Trace.getComponent(116).printStackTrace(Level.SEVERE, ioe);
            }
        }

        Trace.getComponent(116).println(Level.INFO,
            "Returning {0} records", new Object[] { data.size() });

        return data;
    }

    //-------------------- Private Methods --------------------


    private void verifySignature(BufferedReader reader)  throws LoadException  {

        // Get the expected signature and read the same number of characters
        // that are in the expected signature and see if it matches.
        String expectedSig = Resource.getString("PM_HISTORIC_SAVE_HEADER_RECORD");

        char[] buffer = new char[expectedSig.length()];
        int numRead;

        try {

            numRead = reader.read(buffer, 0, buffer.length);
        }
        catch (IOException ioe) {

            Trace.getComponent(116).println(Level.SEVERE,
                "Error reading header signature: {0}", new Object[] { ioe.toString() });

            throw createException("LOAD_ERROR_READ_EXCEPTION", ioe);
        }

        String sig = new String(buffer);

        if ((numRead != buffer.length) || !expectedSig.equals(sig)) {

            // Signature is not valid.
            Trace.getComponent(116).println(Level.SEVERE,
                "Header signature not valid, expected {0}, read {1}",
                new Object[] { expectedSig, sig });

            throw createException("LOAD_ERROR_INVALID_HEADER_ID");
        }
    }


    private void readFileHeader(BufferedReader reader)  throws LoadException  {

        // Read the remainder of the line so that we are looking at the next
        // line of data before trying to read it.
        String line = readNextLine(reader);

        if (line == null) {

            Trace.getComponent(116).println(Level.SEVERE,
                "Missing remainder of header line", new Object[] {});

            throw createException("LOAD_ERROR_INVALID_HEADER_LINE");
        }

        String[] fields = line.split(m_FieldSeparator);
        if (fields.length == 0) {

            Trace.getComponent(116).println(Level.SEVERE,
                "Header line does not have any fields", new Object[] {});

            throw createException("LOAD_ERROR_INVALID_HEADER_LINE");
        }

        // See if the header ID field is correct.  The signature field should
        // have been consumed by verifySignature() so it should not be in the fields array.
        if (!fields[HEADER_FIELD_ID].isEmpty()) {

            Trace.getComponent(116).println(Level.SEVERE,
                "Header line had residual signature value", new Object[] {});

            throw createException("LOAD_ERROR_INVALID_HEADER_ID");
        }

        // Make sure we have correct version
        try {

            if (Integer.parseInt(fields[HEADER_FIELD_VERSION]) != 3) {

                Trace.getComponent(116).println(Level.SEVERE,
                    "Header line has unknown version value, expected {0}, read {1}",
                    new Object[] { (byte) 3, fields[HEADER_FIELD_VERSION] });

                throw createException("LOAD_ERROR_INVALID_HEADER_VERSION");
            }
        }
        catch (NumberFormatException nfe) {

            Trace.getComponent(116).println(Level.SEVERE,
                "Header line has invalid version value: {0}",
                new Object[] { fields[HEADER_FIELD_VERSION] });

            throw createException("LOAD_ERROR_INVALID_HEADER_VERSION");
        }

        if (fields.length != HEADER_FIELD_COUNT) {

            Trace.getComponent(116).println(Level.SEVERE,
                "Header line has invalid number of fields, expected {0}, read {1}",
                new Object[] { HEADER_FIELD_COUNT, fields.length });

            throw createException("LOAD_ERROR_INVALID_HEADER_LINE");
        }

        // Get the reference for the array.
        m_ArrayWWN = getObjectReference(fields[HEADER_FIELD_WWN]);

        if (m_ArrayWWN == null) {

            Trace.getComponent(116).println(Level.SEVERE,
                "Header line has invalid array world-wide-name: {0}",
                new Object[] { fields[HEADER_FIELD_WWN] });

            throw createException("LOAD_ERROR_INVALID_ARRAY_WWN");
        }
    }


    private void readColumnHeader(BufferedReader reader)  throws LoadException  {

        String line = readNextLine(reader);

        if (line == null) {

            Trace.getComponent(116).println(Level.SEVERE,
                "Column header line is missing", new Object[] {});

            throw createException("LOAD_ERROR_INVALID_COLUMN_HEADER");
        }

        // Nothing else done with this line.  We do not verify the column headers as not
        // all are used so no need to expect a specific number of fields.
    }


    private void readDevices(BufferedReader reader) throws LoadException {

        // First ensure there is a directory where the file with the persisted
        // data can be created.
        if (!m_DataDirectory.exists() && !m_DataDirectory.mkdirs()) {

            Trace.getComponent(116).println(Level.SEVERE,
                "Could not create data directory", new Object[] {});

            throw new LoadException(MessageFormat.format(
                Resource.getString("LOAD_ERROR_CREATING_DATA_DIR"), m_DataDirectory.toString()));
        }

        // Remove any previous data file before creating it again.
        if (m_DataFile.exists())
            m_DataFile.delete();

        // Want to fully clear these collections as we are now reloading the disk file.
        m_Devices.clear();
        m_References.clear();

        ObjectOutputStream os = null;
        Device currentDevice = null;

        try {

            // Open the file to write the data to using a RandomAccessFile so that we
            // can get an FD from it and then put a ObjectOutputStream on the FD.  The
            // ObjectOutputStream can not be directly used on the FileOutputStream because
            // that will not allow use to jump around in the file.
            RandomAccessFile raf = new RandomAccessFile(m_DataFile, PERFDATA_FILEMODE);
            os = new ObjectOutputStream(new FileOutputStream(raf.getFD()));

            String line;
            int lineNumber = 2;

            while ((line = readNextLine(reader)) != null) {

                lineNumber++;

                // Each line represents a performance data record.
                PerfData data = parseDevice(line, lineNumber);

                // See if we have processed a device with the same reference.  If we have not
                // then start this device.
                Device device = m_Devices.get(data.getObjectReference());

                if (device == null) {

                    Trace.getComponent(116).println(Level.INFO,
                        "Found device {0}, {1}",
                        new Object[] { data.getObjectReference().toString(), data.getEntityName() });

                    // Reset the output stream so that new objects are written out and not alternate
                    // references to earlier writes.  See the java.io.ObjectOutputStream API for details.
                    os.reset();

                    // Now mark the location where we write data for this device.
                    device = new Device(data.getObjectReference(), data.getEntityType(),
                        data.getEntityName(), raf.getFilePointer());

                    // Now save this device so that we can later on see where the data is stored.
                    m_Devices.put(data.getObjectReference(), device);

                    currentDevice = device;
                }

                // We assume that all data for one device is contiguous.
                if (device != currentDevice) {

                    Trace.getComponent(116).println(Level.WARNING,
                        "Device is out of order {0}",
                        new Object[] { data.getObjectReference().toString() });

                    continue;
                }

                // Now write this data to the file and keep track of how many records we have.
                os.writeObject(data);
                device.incrementCount();
            }

            os.close();
            os = null;
        }
        catch (FileNotFoundException fnf) {

            Trace.getComponent(116).println(Level.SEVERE,
                "Could not create data file {0}: {1}",
                new Object[] { m_DataFile.toString(), fnf.getMessage() });

            throw new LoadException(MessageFormat.format(
                Resource.getString("LOAD_ERROR_CREATING_DATA_FILE"), m_DataFile.toString()), fnf);
        }
        catch (IOException ioe) {

            Trace.getComponent(116).println(Level.SEVERE,
                "Could not write to data file {0}: {1}",
                new Object[] { m_DataFile.toString(), ioe.getMessage() });

            throw new LoadException(MessageFormat.format(
                Resource.getString("LOAD_ERROR_WRITING_DATA_FILE"), m_DataFile.toString()), ioe);
        }
        catch (LoadException le) {

            throw le;
        }
        finally {

            if (os != null) {

                try {

                    os.close();
                }
                catch (IOException ioe) {

                    Trace.getComponent(116).println(Level.SEVERE,
                        "Could not close file {0}: {1}",
                        new Object[] { m_DataFile.toString(), ioe.getMessage() });
                }
            }
        }

        // We want the graph to start before the first data point so subtract 10 minutes if
        // the time is larger than that.  Otherwise the start time is left unchanged.
        if (m_StartTime > 600000)
        {
            
            m_StartTime -= 600000;
        }
    }


    private PerfData parseDevice(String line, int lineNumber)
        throws LoadException
    {
        String[] fields = line.split(m_FieldSeparator);

        if ((fields == null) || (fields.length != DEVICE_FIELD_COUNT)) {

            Trace.getComponent(116).println(Level.SEVERE,
                "Device has invalid number of fields, expected {0}, read {1}",
                new Object[] { DEVICE_FIELD_COUNT, fields == null ? 0 : fields.length });

            throw createException("LOAD_ERROR_INVALID_DEVICE_FIELDS", lineNumber);
        }

        byte entityType = getEntityType(fields[DEVICE_FIELD_TYPE]);

        if (entityType == INVALID_ENTITY_TYPE) {

            Trace.getComponent(116).println(Level.SEVERE,
                "Device has invalid entity type {0}", new Object[] { fields[DEVICE_FIELD_TYPE] });

            throw createException("LOAD_ERROR_INVALID_DEVICE_TYPE", lineNumber);
        }

        ManagementObjectReference reference = m_References.get(fields[DEVICE_FIELD_REF]);

        if (reference == null) {

            switch(entityType) {

                // Controller
                case 2:
                    reference = getControllerReference(fields[DEVICE_FIELD_REF]);
                    break;

                // Array
                case 3:
                    reference = getArrayReference(fields[DEVICE_FIELD_REF]);
                    break;

                default:
                    reference = getObjectReference(fields[DEVICE_FIELD_REF]);
            }

            if (reference == null) {

                Trace.getComponent(116).println(Level.SEVERE,
                    "Device has invalid reference {0}", new Object[] { fields[DEVICE_FIELD_REF] });

                throw createException("LOAD_ERROR_INVALID_DEVICE_REF", lineNumber);
            }

            m_References.put(fields[DEVICE_FIELD_REF], reference);
        }

        String name = fields[DEVICE_FIELD_NAME];

        long timestamp = getTimestamp(fields[DEVICE_FIELD_TIMESTAMP]);

        if (timestamp == 0)
        {
            Trace.getComponent(116).println(Level.SEVERE,
                "Device has invalid timestamp {0}", new Object[] { fields[DEVICE_FIELD_TIMESTAMP] });

            throw createException("LOAD_ERROR_INVALID_DEVICE_TIMESTAMP", lineNumber);
        }

        long totalIos;

        try
        {
            // Total I/Os is expected to be an integer value.
            totalIos = Long.parseLong(fields[DEVICE_FIELD_TOTAL_IOS]);
        }
        catch (NumberFormatException nfe)
        {
            Trace.getComponent(116).println(Level.SEVERE,
                "Device has invalid total I/Os value {0}", new Object[] { fields[DEVICE_FIELD_TOTAL_IOS] });

            throw createException("LOAD_ERROR_INVALID_DEVICE_TOTAL_IOS", lineNumber);
        }

        float iosData;

        try
        {
            iosData = Float.parseFloat(fields[DEVICE_FIELD_IOS_SEC]);
        }
        catch (NumberFormatException nfe)
        {
            Trace.getComponent(116).println(Level.SEVERE,
                "Device has invalid I/Os per sec {0}", new Object[] { fields[DEVICE_FIELD_IOS_SEC] });

            throw createException("LOAD_ERROR_INVALID_DEVICE_IOS_SEC", lineNumber);
        }

        float mbsData;

        try
        {
            mbsData = Float.parseFloat(fields[DEVICE_FIELD_MBS_SEC]);
        }
        catch (NumberFormatException nfe)
        {
            Trace.getComponent(116).println(Level.SEVERE,
                "Device has invalid MBs per sec {0}", new Object[] { fields[DEVICE_FIELD_MBS_SEC] });

            throw createException("LOAD_ERROR_INVALID_DEVICE_MBS_SEC", lineNumber);
        }

        float readPercent;

        try
        {
            readPercent = Float.parseFloat(fields[DEVICE_FIELD_READ_PERCENT]);
        }
        catch (NumberFormatException nfe)
        {
            Trace.getComponent(116).println(Level.SEVERE,
                "Device has invalid read percentage {0}", new Object[] { fields[DEVICE_FIELD_READ_PERCENT] });

            throw createException("LOAD_ERROR_INVALID_DEVICE_READ_PERCENT", lineNumber);
        }

        float cachePercent;

        try
        {
            cachePercent = Float.parseFloat(fields[DEVICE_FIELD_CACHE_PERCENT]);
        }
        catch (NumberFormatException nfe)
        {
            Trace.getComponent(116).println(Level.SEVERE,
                "Device has invalid cache percentage {0}", new Object[] { fields[DEVICE_FIELD_CACHE_PERCENT] });

            throw createException("LOAD_ERROR_INVALID_DEVICE_CACHE_PERCENT", lineNumber);
        }

        float writeCachePercent;

        try
        {
            writeCachePercent = Float.parseFloat(fields[DEVICE_FIELD_WRITE_CACHE_PERCENT]);
        }
        catch (NumberFormatException nfe)
        {
            Trace.getComponent(116).println(Level.SEVERE,
                "Device has invalid write cache percentage {0}", new Object[] { fields[DEVICE_FIELD_WRITE_CACHE_PERCENT] });

            throw createException("LOAD_ERROR_INVALID_DEVICE_WRITE_CACHE_PERCENT", lineNumber);
        }

        float ssdCachePercent;

        try
        {
            ssdCachePercent = Float.parseFloat(fields[DEVICE_FIELD_FLASH_READ_CACHE_PERCENT]);
        }
        catch (NumberFormatException nfe)
        {
            Trace.getComponent(116).println(Level.SEVERE,
                "Device has invalid flash read cache percentage {0}", 
                new Object[] { fields[DEVICE_FIELD_FLASH_READ_CACHE_PERCENT] });

            throw createException("LOAD_ERROR_INVALID_DEVICE_SSD_CACHE_PERCENT", lineNumber);
        }

        // Save off the time we have.  This will be the start and stop time at the end of
        // the load which shows the time range in this file.
        if ((m_StartTime == 0) || (timestamp < m_StartTime))
        {
            m_StartTime = timestamp;
        }

        if (timestamp > m_StopTime)
        {
            m_StopTime = timestamp;
        }

        return new PerfData(
            reference,
            timestamp,
            totalIos,
            iosData,
            mbsData,
            readPercent,
            cachePercent,
            writeCachePercent,
            ssdCachePercent,
            name,
            entityType);
    }


    private String readNextLine(BufferedReader reader) throws LoadException
    {
        try
        {
            return reader.readLine();
        }
        catch (IOException ioe)
        {
            Trace.getComponent(116).println(Level.SEVERE,
                "Could not read file {0}: {1}",
                new Object[] { m_DataFile.toString(), ioe.getMessage() });

            throw createException("LOAD_ERROR_READ_EXCEPTION");
        }
    }


    private LoadException createException(String key)
    {
        return new LoadException(MessageFormat.format(
            Resource.getString(key), m_CSVFile.toString()));
    }


    private LoadException createException(String key, int lineNumber)
    {
        return new LoadException(MessageFormat.format(
            Resource.getString(key), m_CSVFile.toString(), lineNumber));
    }


    private LoadException createException(String key, Throwable ex)
    {
        return new LoadException(MessageFormat.format(
            Resource.getString(key), m_CSVFile.toString()), ex);
    }


    private void loadEntityTypes()
    {
        m_EntityTypes = new String[13];

        m_EntityTypes[0] =
            Resource.getString("PM_HISTORIC_SAVE_VOLUME_TYPE");

        m_EntityTypes[1] =
            Resource.getString("PM_HISTORIC_SAVE_VOLUME_GROUP_TYPE");

        m_EntityTypes[2] =
            Resource.getString("PM_HISTORIC_SAVE_CONTROLLER_TYPE");

        m_EntityTypes[3] =
            Resource.getString("PM_HISTORIC_SAVE_ARRAY_TYPE");

        m_EntityTypes[4] =
            Resource.getString("PM_HISTORIC_SAVE_THIN_VOLUME_TYPE");

        m_EntityTypes[5] =
            Resource.getString("PM_HISTORIC_SAVE_DISK_POOL_TYPE");

        m_EntityTypes[6] =
            Resource.getString("PM_HISTORIC_SAVE_PIT_VIEW_TYPE");

        m_EntityTypes[7] =
            Resource.getString("PM_HISTORIC_SAVE_SNAPSHOT_TYPE");

        m_EntityTypes[8] =
            Resource.getString("PM_HISTORIC_SAVE_CG_ERV_TYPE");

        m_EntityTypes[9] =
            Resource.getString("PM_HISTORIC_SAVE_PG_ERV_TYPE");

        m_EntityTypes[10] =
            Resource.getString("PM_HISTORIC_SAVE_PV_ERV_TYPE");

        m_EntityTypes[11] =
            Resource.getString("PM_HISTORIC_SAVE_ARVM_ERV_TYPE");

        m_EntityTypes[12] =
            Resource.getString("PM_HISTORIC_SAVE_THIN_ERV_TYPE");
    }


    private byte getEntityType(String type)
    {
        for (byte i = 0; i < m_EntityTypes.length; i++)
        {
            if (m_EntityTypes[i].equals(type))
            {
                return i;
            }
        }

        return INVALID_ENTITY_TYPE;
    }


    private ManagementObjectReference getObjectReference(String reference)
    {
        String[] fields = reference.split(REFERENCE_SEPARATOR);

        if ((fields == null) || (fields.length == 0))
        {
            return null;
        }

        // Although the number of fields can vary, each field is expected to be a
        // 2 character hex value.  If it is not the right number of characters then
        // it is not a valid reference.
        byte[] refval = new byte[fields.length];

        for (int i = 0; i < fields.length; i++)
        {
            if (fields[i].length() != 2)
            {
                return null;
            }

            try
            {
                refval[i] = (byte)Integer.parseInt(fields[i], REFERENCE_RADIX);
            }
            catch (NumberFormatException ex)
            {
                return null;
            }
        }

        return new ManagementObjectReference(refval);
    }


    private ManagementObjectReference getControllerReference(String controller)
    {
        String ctrl = controller.substring(
             Resource.getString("PM_HISTORIC_SAVE_CONTROLLER_OBJECT_IDENTIFIER").length());

        if (ctrl.equals(ControllerInfo.getControllerSlotName(1)))
        {
            return new ManagementObjectReference(CTRL_A_REFERENCE);
        }
        else if (ctrl.equals(ControllerInfo.getControllerSlotName(2)))
        {
            return new ManagementObjectReference(CTRL_B_REFERENCE);
        }

        return null;
    }


    private ManagementObjectReference getArrayReference(String array)
    {
        if (array.equals(
            Resource.getString("PM_HISTORIC_SAVE_ARRAY_OBJECT_IDENTIFIER")))
        {
            return m_ArrayWWN;
        }

        return null;
    }


    private long getTimestamp(String datetimeString)
    {
        Date date = convertDate(datetimeString);

        if (date == null)
        {
            return 0;
        }

        return date.getTime();
    }


    /**
     * Attempt to parse a timestamp and return a date.
     * @param datetimeString String representing the timestamp, including a time zone.
     * @return Date parsed from the timestamp, or null if the date and time value could
     * not be parsed.
     */
    private Date convertDate(String datetimeString)
    {
        if (m_DateFormat == null)
        {
            m_DateFormat = new SimpleDateFormat("EEE MMM dd kk:mm:ss zzz yyyy");
        }

        try
        {
            Date result = m_DateFormat.parse(datetimeString);

            return result;
        }
        catch (ParseException pe)
        {
        }

        return null;
    }

    private void addERVListData(Vector<DeviceListData> list, ManagementObjectReference reference,
        String name, ConcatVolumeInfo.ConcatVolumeType type)
    {
        if (!PerfMonUtils.isDisplayable(type))
        {
            return;
        }

        list.add(new ERVListData(reference, name, type));
    }
}
