package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

/**
 * This class manages the storage and retrieval of performance data to a local
 * file cache
 */
public class PerfDataStore implements PerfDataListener {

    private static final String SIGNATURE_OBJECT_NAME = "name1";

    public static final String FILE_SEPARATOR = System.getProperty("file.separator");

    public static final String PERFDATA_DIR = "PerformanceData";

    public static final String PERFDATA_FILE_A = "_PerfData_A.bin";

    public static final String PERFDATA_FILE_B = "_PerfData_B.bin";

    public static final String PERFDATA_LOCATION = System.getProperty("zaltevo.datadir");

    // 1 week in milliseconds
    private static final int MAX_DATA_HISTORY_TIME = 604800 * 1000;

    private String m_ActiveFileName;

    private String m_PassiveFileName;

    private String FILE_A_NAME;

    private String FILE_B_NAME;

    private RandomAccessFile m_ActiveFile;

    private RandomAccessFile m_PassiveFile;

    private ObjectOutputStream m_ActiveObjectOutputStream;

    private FileOutputStream m_ActiveFileOutputStream;

    private Hashtable<String, Hashtable<ManagementObjectReference, Long>> m_ActiveFileLinkMap;

    private Hashtable<String, Hashtable<ManagementObjectReference, Long>> m_PassiveFileLinkMap;

    private Hashtable<String, Long> m_ActiveSignatureFileLinkMap;

    private Hashtable<String, Long> m_PassiveSignatureFileLinkMap;

    private long m_ActiveFileStartTime;

    private List<Long> m_ResetTimes;

    public PerfDataStore(String arrayWWN) {
        File perfDataDir = new File(PERFDATA_LOCATION);
        m_ResetTimes = new ArrayList<Long>();
        // If directory does not exist already, create it
        if (!perfDataDir.exists()) {
            Trace.getComponent(116).println(
                    Level.INFO,
                    " Creating the PerformanceData directory for storing performance data.");
            if (!perfDataDir.mkdirs()) {
                Trace.getComponent(116).println(Level.WARNING,
                        "The creation of the PerformanceData directory failed" + perfDataDir);
                return;
            }
        }
        FILE_A_NAME = PERFDATA_LOCATION + FILE_SEPARATOR + arrayWWN + PERFDATA_FILE_A;

        FILE_B_NAME = PERFDATA_LOCATION + FILE_SEPARATOR + arrayWWN + PERFDATA_FILE_B;

        try {
            deleteFile(FILE_A_NAME);
            deleteFile(FILE_B_NAME);

            m_ActiveFileName = FILE_A_NAME;
            createActiveRAFile(m_ActiveFileName);
        } catch (FileNotFoundException e1) {
            Trace.getComponent(116).printStackTrace(Level.SEVERE, e1);
        } catch (IOException e) {
            Trace.getComponent(116).printStackTrace(Level.SEVERE, e);
        }
    }

    public static void main(String args[]) throws Exception {
        Thread t = new Thread() {

            int collectionNumber = -1;

            long collectionTime;

            long dataCollectionFrequency = 5000;

            PerfDataStore dataStore = new PerfDataStore(null);

            int totalCollections = 26;

            @Override
            public void run() {

                while (collectionNumber < totalCollections) {
                    long time = System.currentTimeMillis();
                    collectionNumber++;
                    ArrayList<PerfData> list = new ArrayList<PerfData>();
                    for (int i = 0; i < 5; i++) {
                        list.add(new VolumePerfData(PerfDataStore.createVolumeObject()));
                    }
                    try {
                        dataStore.writeData(list);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    long sleepTime = dataCollectionFrequency - (System.currentTimeMillis() - time);

                    try {
                        sleep(sleepTime);
                    } catch (InterruptedException e) {
                    }
                }
                byte[] b = new byte[1];
                b[0] = 2;
                ManagementObjectReference ref = new ManagementObjectReference(b);
                ArrayList<PerfData> perfDatas = dataStore.readData(ref, 0l, System
                        .currentTimeMillis());

                for (PerfData perfData : perfDatas) {
                    perfData.getSerializablePerfData().printObject();
                }

                b = new byte[1];
                b[0] = 0;
                ref = new ManagementObjectReference(b);
                perfDatas = dataStore.readData(ref, 0l, System.currentTimeMillis());

                for (PerfData perfData : perfDatas) {
                    perfData.getSerializablePerfData().printObject();
                }

                b = new byte[1];
                b[0] = 1;
                ref = new ManagementObjectReference(b);
                perfDatas = dataStore.readData(ref, 0l, System.currentTimeMillis());

                for (PerfData perfData : perfDatas) {
                    perfData.getSerializablePerfData().printObject();
                }

                System.out.println("-----------------Complete File Data-------------------");
                try {
                    dataStore.readCompleteFileData(dataStore.getActiveFileName());
                } catch (IOException e) {
                }
            }
        };
        t.start();

    }

    public void clearHistory() throws IOException {
        shutDown();
        m_ResetTimes.clear();
        m_PassiveFileName = null;
        m_PassiveFile = null;
        m_PassiveFileLinkMap = null;
        m_ActiveFileName = FILE_A_NAME;
        createActiveRAFile(m_ActiveFileName);
    }

    public List<Long> getResetTimes() {
        return m_ResetTimes;
    }

    /**
     * This method is responsible for opening/creating the file under which the
     * performance data would be stored
     * 
     * @param activeFileName
     * @throws IOException
     */
    public void createActiveRAFile(String activeFileName) throws IOException {
        m_ActiveFile = new RandomAccessFile(activeFileName, "rw");
        m_ActiveFileOutputStream = new FileOutputStream(m_ActiveFile.getFD());
        m_ActiveObjectOutputStream = new ObjectOutputStream(m_ActiveFileOutputStream);
        m_ActiveFileLinkMap = new Hashtable<String, Hashtable<ManagementObjectReference, Long>>();
        m_ActiveSignatureFileLinkMap = new Hashtable<String, Long>();
        writeSignatureObjects();
        m_ActiveFileStartTime = System.currentTimeMillis();
    }

    /**
     * This method is responsible for writing the empty signature objects at
     * various points in the file depending upon the kind of data object stored
     * in the file.
     * 
     * @throws IOException
     */
    private void writeSignatureObjects() throws IOException {
        m_ActiveFile.seek(m_ActiveFile.length());
        long filePointer = m_ActiveFile.getFilePointer();
        writeDrivePerfData(filePointer);
        writeVolumePerfData();
        writeBasicVolumePerfData();
    }

    private void writeBasicVolumePerfData() throws IOException {
        byte[] b = new byte[1];
        b[0] = 1;
        ManagementObjectReference ref = new ManagementObjectReference(b);
        long time = System.currentTimeMillis();
        String name = SIGNATURE_OBJECT_NAME;
        HashMap<Integer, Number> map = PerfMonUtils.createBasicVolumeDefaultMap();
        SerializablePerfData serializablePerfData = new SerializablePerfData(ref, time, map, name,
                (byte) MonitoredEntity.VOLUMEGROUP.ordinal());

        m_ActiveFile.seek(m_ActiveFile.length());
        long filePointer = m_ActiveFile.getFilePointer();
        m_ActiveObjectOutputStream.writeObject(serializablePerfData);
        m_ActiveSignatureFileLinkMap.put(BasicVolumePerfData.class.getName(), filePointer);
        m_ActiveFileOutputStream.flush();
        m_ActiveObjectOutputStream.reset();
    }

    private void writeVolumePerfData() throws IOException {
        SerializablePerfData serializablePerfData = createVolumeObject();
        m_ActiveFile.seek(m_ActiveFile.length());
        long filePointer = m_ActiveFile.getFilePointer();
        m_ActiveObjectOutputStream.writeObject(serializablePerfData);
        m_ActiveFileOutputStream.flush();
        m_ActiveSignatureFileLinkMap.put(VolumePerfData.class.getName(), filePointer);
        m_ActiveObjectOutputStream.reset();
    }

    private static SerializablePerfData createVolumeObject() {
        byte[] b = new byte[1];
        b[0] = 1;
        ManagementObjectReference ref = new ManagementObjectReference(b);
        long time = System.currentTimeMillis();
        String name = SIGNATURE_OBJECT_NAME;
        HashMap<Integer, Number> map = PerfMonUtils.createVolumeDefaultMap();
        return new SerializablePerfData(ref, time, map, name,
                (byte) MonitoredEntity.VOLUME.ordinal());
    }

    private void writeDrivePerfData(long filePointer) throws IOException {
        byte[] b = new byte[1];
        b[0] = 1;
        ManagementObjectReference ref = new ManagementObjectReference(b);
        long time = System.currentTimeMillis();
        String name = SIGNATURE_OBJECT_NAME;
        HashMap<Integer, Number> map = PerfMonUtils.createDriveDefaultMap();
        SerializablePerfData serializablePerfData = new SerializablePerfData(ref, time, map, name,
                (byte) MonitoredEntity.DRIVE.ordinal());
        m_ActiveObjectOutputStream.writeObject(serializablePerfData);

        m_ActiveSignatureFileLinkMap.put(DrivePerfData.class.getName(), filePointer);
        m_ActiveFileOutputStream.flush();
        m_ActiveObjectOutputStream.reset();
    }

    /**
     * Deletes the given file if it exists. Used to remove stale locally saved
     * perfdata-files.
     * 
     * @param fileName
     */
    public void deleteFile(String fileName) {
        File file = new File(fileName);
        if (file.exists()) {
            file.delete();
        }
    }

    public boolean doesFileExist(String fileName) {
        File file = new File(fileName);
        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }

    public String getActiveFileName() {
        return m_ActiveFileName;
    }

    /**
     * Returns all those entities for which history is currently being stored to
     * the local file.
     * 
     * @return
     */
    public HashSet<ManagementObjectReference> getAllEntitiesMonitored() {
        HashSet<ManagementObjectReference> totalSet = new HashSet<ManagementObjectReference>();
        Set<String> types = m_ActiveFileLinkMap.keySet();
        for (String type : types) {
            Set<ManagementObjectReference> activeSet = m_ActiveFileLinkMap.get(type).keySet();
            totalSet.addAll(activeSet);

        }
        if (m_PassiveFileLinkMap != null) {
            types = m_PassiveFileLinkMap.keySet();
            for (String type : types) {
                Set<ManagementObjectReference> passiveSet = m_PassiveFileLinkMap.get(type).keySet();
                totalSet.addAll(passiveSet);

            }
        }
        return totalSet;
    }

    @Override
    public void notify(PerfDataEvent event) {
        if (event.getEventType() == PerfDataEvent.PerfDataEventTypes.COUNTER_RESET)
            m_ResetTimes.add((Long) event.getInfoObject());
    }

    /**
     * Retrieves the performance data for the specific object within the
     * specified startTime and endTime.
     * 
     * @param objRef
     * @param startTime
     * @param endTime
     * @return
     */
    public ArrayList<PerfData> readData(ManagementObjectReference objRef, long startTime,
            long endTime) {
        ArrayList<PerfData> dataList = new ArrayList<PerfData>();
        try {
            readData(m_ActiveFileName, m_ActiveFileLinkMap, dataList, objRef, startTime, endTime,
                    m_ActiveSignatureFileLinkMap);

            if (m_PassiveFileLinkMap != null) {
                readData(m_PassiveFileName, m_PassiveFileLinkMap, dataList, objRef, startTime,
                        endTime, m_PassiveSignatureFileLinkMap);
            }
        } catch (IOException e1) {
            Trace.getComponent(116).printStackTrace(Level.SEVERE, e1);
        } catch (ClassNotFoundException e1) {
            Trace.getComponent(116).printStackTrace(Level.SEVERE, e1);
        } catch (Exception e) {
            Trace.getComponent(116).printStackTrace(Level.SEVERE, e);
        }
        return dataList;
    }

    /**
     * This method is responsible for closing the open file objects and deleting
     * any stale perfdata-files.
     * 
     * @throws IOException
     */
    public void shutDown() throws IOException {

        if (m_ActiveFile != null) {
            m_ActiveFile.close();
        }

        if (m_ActiveFileName != null) {
            deleteFile(m_ActiveFileName);
        }

        if (m_PassiveFile != null) {
            m_PassiveFile.close();
        }

        if (m_PassiveFileName != null) {
            deleteFile(m_PassiveFileName);
        }
    }

    @Override
    public void updatePerformanceData(Map<ManagementObjectReference, PerfData> perfDataMap) {
        try {
            writeData(new ArrayList<PerfData>(perfDataMap.values()));
        } catch (Exception e) {
            TraceComponent traceComponent = Trace.getComponent(116);
            traceComponent.println(Level.SEVERE,
                    "Got an exception while writing to the performance Datastore");
            traceComponent.printStackTrace(Level.SEVERE, e);
        }
    }

    public void writeData(ArrayList<PerfData> dataList) throws IOException {
        // Ordering the list to ensure that for all objects of the same type are
        // grouped
        // together, thereby helping reduce the number of "resets" of the Object
        // output stream.
        // If there are 10 RAID objects and 5 Disk Objects, we would prefer RRR
        // RRRR RR DDD DD
        // than something like RDRDRDR DRDDRDRR
        Collections.sort(dataList, new Comparator<PerfData>() {

            @Override
            public int compare(PerfData data1, PerfData data2) {
                if (data1 == null) {
                    return -1;
                } else if (data2 == null) {
                    return 1;
                } else {
                    return data1.getClass().getName().compareTo(data2.getClass().getName());
                }
            }
        });

        long currentTime = System.currentTimeMillis();
        // If changing to Passive file, close and delete the older passive file
        // Do this only if currentTime exceeds MAX_DATA_HISTORY_TIME
        if (m_ActiveFileStartTime + MAX_DATA_HISTORY_TIME < currentTime) {
            if (m_PassiveFileName != null && doesFileExist(m_PassiveFileName)) {
                if (m_PassiveFile != null) {
                    m_PassiveFile.close();
                }
                deleteFile(m_PassiveFileName);
                m_PassiveFileName = null;
            }

            m_PassiveFileName = m_ActiveFileName;
            m_PassiveFile = m_ActiveFile;
            m_PassiveFileLinkMap = m_ActiveFileLinkMap;
            m_PassiveSignatureFileLinkMap = m_ActiveSignatureFileLinkMap;

            m_ActiveFileName = generateActiveFileName(m_PassiveFileName);
            createActiveRAFile(m_ActiveFileName);
        }

        m_ActiveFile.seek(m_ActiveFile.length());
        String previousType = null;

        for (PerfData perfData : dataList) {
            if (perfData == null) {
                continue;
            }
            String typeName = perfData.getClass().getName();

            Hashtable<ManagementObjectReference, Long> linkMap = m_ActiveFileLinkMap.get(typeName);
            if (linkMap == null) {
                linkMap = new Hashtable<ManagementObjectReference, Long>();
                m_ActiveFileLinkMap.put(typeName, linkMap);
            }

            // this is just to ensure that everytime the performance objects are
            // of a different type, the stream is already reset.
            // This ensures that we can read in the Near-Term History sample by
            // sample
            if (!typeName.equals(previousType)) {
                m_ActiveObjectOutputStream.reset();
                previousType = typeName;
                m_ActiveFile.seek(m_ActiveFile.length());
            }

            ManagementObjectReference objectReference = perfData.getSerializablePerfData()
                    .getObjectReference();

            if (linkMap.get(objectReference) == null) {
                // Mark previous location of object as null, since it is
                // currently not registered
                perfData.getSerializablePerfData().setPrevObjectPosition(-1L);

                long filePointer = m_ActiveFile.getFilePointer();
                m_ActiveObjectOutputStream.writeObject(perfData.getSerializablePerfData());
                m_ActiveObjectOutputStream.flush();
                // Link the object to the new location
                linkMap.put(objectReference, filePointer);

            } else {
                // Get the old location of the object
                Long prevPosition = linkMap.get(objectReference);
                // Set the previous position of the newly written object to be
                // this old location
                perfData.getSerializablePerfData().setPrevObjectPosition(prevPosition);
                long filePointer = m_ActiveFile.getFilePointer();
                m_ActiveObjectOutputStream.writeObject(perfData.getSerializablePerfData());
                m_ActiveObjectOutputStream.flush();
                // Link to the new position
                linkMap.put(objectReference, filePointer);
            }
        }
        m_ActiveObjectOutputStream.reset();
    }

    /**
     * Returns the file name other than the given passive file name.
     * 
     * @param passiveFileName
     * @return
     */
    private String generateActiveFileName(String passiveFileName) {
        if (passiveFileName.equals(FILE_A_NAME)) {
            return FILE_B_NAME;
        } else {
            return FILE_A_NAME;
        }
    }

    private void readCompleteFileData(String fileName) throws IOException {

        RandomAccessFile readFile = new RandomAccessFile(fileName, "r");
        FileInputStream fis = new FileInputStream(readFile.getFD());
        ObjectInputStream ois = new ObjectInputStream(fis);
        try {
            while (true) {
                SerializablePerfData readObject = (SerializablePerfData) ois.readObject();
                readObject.printObject();
            }
        } catch (EOFException e) {

        } catch (IOException e) {

        } catch (ClassNotFoundException e) {

        } finally {
            readFile.close();
            ois.close();
            fis.close();
        }
    }

    /**
     * This method is responsible for reading all performance data for the
     * corresponding entity specified by ManagementObjectReference within the
     * given start and endTime.
     * 
     * @param fileName
     *            - perf data file
     * @param linkTable
     *            contains a map of class names to another map of
     *            ManagementObjectReferences to the file location of the latest
     *            data of the particular object within the file
     * @param dataList
     *            a list into which the data is aggregated
     * @param objRef
     *            the ManagementObjectReference of the object whose history is
     *            required
     * @param startTime
     *            the starting timestamp from when history is required
     * @param endTime
     *            the ending timestamp untill when history is required
     * @param signatureMap
     *            this map contains class names of performance data objects to
     *            points in the file which contain a fresh object of the
     *            particular type. This is required for initializing the object
     *            input stream.
     * @throws IOException
     * @throws ClassNotFoundException
     */
    private void readData(String fileName,
            Hashtable<String, Hashtable<ManagementObjectReference, Long>> linkTable,
            ArrayList<PerfData> dataList, ManagementObjectReference objRef, long startTime,
            long endTime, Hashtable<String, Long> signatureMap) throws IOException,
            ClassNotFoundException {

        RandomAccessFile readFile = new RandomAccessFile(fileName, "r");
        FileInputStream fis = new FileInputStream(readFile.getFD());
        ObjectInputStream ois = new ObjectInputStream(fis);
        try {
            Long lastObjectPosition = null;
            String type = null;
            Set<String> keySet = linkTable.keySet();
            for (String key : keySet) {
                Hashtable<ManagementObjectReference, Long> hashtable = linkTable.get(key);
                if (hashtable.containsKey(objRef)) {
                    type = key;
                    lastObjectPosition = hashtable.get(objRef);
                    break;
                }
            }
            if ((lastObjectPosition == null) || (type == null)) {
                return;
            }
            Long location = signatureMap.get(type);
            readFile.seek(location);
            SerializablePerfData readObject = (SerializablePerfData) ois.readObject();
            while (lastObjectPosition != -1) {
                readFile.seek(lastObjectPosition);
                readObject = (SerializablePerfData) ois.readObject();
                if (!readObject.getObjectReference().equals(objRef)) {
                    // A safe-guard for invalid pointer issues
                    break;
                }
                lastObjectPosition = readObject.getPrevObjectPosition();
                if (readObject.getTime() <= startTime) {
                    break;
                } else if (readObject.getTime() < endTime) {
                    PerfObjectFactory performanceObjectFactory = PerformanceFactory
                            .getPerformanceObjectFactory(PerfMonUtils.getMonitoredEntity(readObject
                                    .getEntityType()));
                    dataList.add(performanceObjectFactory.getPerfData(readObject));
                }
            }
        } finally {
            readFile.close();
            ois.close();
            fis.close();
        }
    }
}
