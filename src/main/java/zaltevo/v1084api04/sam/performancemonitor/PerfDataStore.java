/*
 * Keeps a rolling history of PerfData samples for one storage array in two serialized files that
 * take turns being active. writeData appends each batch to the active file and records, per
 * object, the offset of its newest record; each record carries the offset of that object's
 * previous one, which forms a backward chain per object and per file. Once the active file is more
 * than seven days old, it becomes the passive file, the older passive file is deleted, and writing
 * moves to the other file name. readData walks these chains newest first through the active file
 * and then the passive file. Both files are deleted at startup, on clearHistory and on shutDown.
 */
package zaltevo.v1084api04.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;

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
import java.util.HashSet;
import java.util.Hashtable;
import java.util.logging.Level;

/**
 *         This class represents the Datastore on the file system.
 */
public class PerfDataStore
{
    public static final String  FILE_SEPARATOR = System.getProperty("file.separator");

    public static final String  PERFDATA_DIR      = "PerformanceData";

    /**
     * Directory for the store files, taken from the zaltevo.datadir system property; the
     * constructor creates it if it is missing.
     */
    public static final String  PERFDATA_LOCATION = System
                                                          .getProperty("zaltevo.datadir");

    public static final String  PERFDATA_FILE_A   = "_PerfData_A.bin";

    public static final String  PERFDATA_FILE_B   = "_PerfData_B.bin";

    /**
     * Seven days in milliseconds, 604,800,000, which still fits in an int. The active file is
     * rotated once it is older than this.
     */
    private static final int    MAX_DATA_HISTORY_TIME = (7 * 24 * 60 * 60 * 1000); 
    private String              FILE_A_NAME;
    private String              FILE_B_NAME;

    /**
     * Maps each object to the file offset of its newest record in the active file, which is the
     * entry point of that object's backward chain.
     */
    private Hashtable<ManagementObjectReference, Long> m_ActiveFileLinkMap;
    /**
     * The active map as it stood at the last rotation, kept so the passive file's chains can still
     * be walked. It stays null until the first rotation.
     */
    private Hashtable<ManagementObjectReference, Long> m_PassiveFileLinkMap;
    private String                                     m_ActiveFileName;
    private RandomAccessFile                           m_ActiveFile;
    private FileOutputStream                           m_ActiveFileOutputStream;    
    private ObjectOutputStream                         m_ActiveObjectOutputStream;
    /**
     * Creation time of the active file in milliseconds; writeData compares it against
     * MAX_DATA_HISTORY_TIME.
     */
    private long                                       m_ActiveFileStartTime;
    private String                                     m_PassiveFileName;
    private RandomAccessFile                           m_PassiveFile;

    
    /***
     * 
     * @param arrayName
     */
    public PerfDataStore(String arrayName )
    {
    	File dir = new File(PERFDATA_LOCATION);
    	if(!dir.exists())
    	{
            Trace.getComponent(116).println(Level.INFO , " Creating the " + PERFDATA_DIR + " directory for storing performance data.");
    		// If the directory cannot be created, the constructor returns early and leaves the
    		// file names, the active file and the link map null.
    		if(!dir.mkdirs())
    		{
    			Trace.getComponent(116).println(Level.WARNING , "The creation of the " +PERFDATA_DIR + " directory " +
    					"failed" + dir);
    			return;
    		}
    	}
    	
    	FILE_A_NAME = PERFDATA_LOCATION + FILE_SEPARATOR + arrayName + PERFDATA_FILE_A;
    	FILE_B_NAME = PERFDATA_LOCATION + FILE_SEPARATOR + arrayName + PERFDATA_FILE_B;
        try
        {
            // Files left under this array's names by an earlier run are deleted first, so history
            // always starts empty and writing starts on file A. Open failures are only traced.
            deleteFile(FILE_A_NAME);
            deleteFile(FILE_B_NAME);

            m_ActiveFileName = FILE_A_NAME;
            createActiveRAFile(m_ActiveFileName);
        }
        catch(FileNotFoundException e)
        {
            Trace.getComponent(116).printStackTrace(Level.SEVERE, e);
        }
        catch(IOException e)
        {
            Trace.getComponent(116).printStackTrace(Level.SEVERE, e);
        }     
    }
    
    public boolean doesFileExist(String fileName)
    {
        File fd=new File(fileName);
        if(fd.exists())
            return true;
        else
            return false;
    }

    /**
     * Opens the file read-write without truncating it, so the name must refer to an absent or
     * deleted file. The ObjectOutputStream writes through the same descriptor as the
     * RandomAccessFile, so getFilePointer reflects whatever has been flushed. Each new active file
     * gets a fresh link map and start time.
     */
    public void createActiveRAFile(String fileName) 
        throws IOException
    {
        m_ActiveFile = new RandomAccessFile(fileName,"rw");
        m_ActiveFileOutputStream = new FileOutputStream(m_ActiveFile.getFD());
        m_ActiveObjectOutputStream = new ObjectOutputStream(m_ActiveFileOutputStream);
        m_ActiveFileLinkMap = new Hashtable<ManagementObjectReference, Long>();
        m_ActiveFileStartTime = System.currentTimeMillis();
    }    
    
    public void deleteFile(String fileName)
    {
        File file=new File(fileName);
        if (file.exists())
        {
            file.delete();
        }
    }
    
    /**
     * Closes and deletes both files, forgets the passive state and restarts writing on file A.
     */
    public void clearHistory() throws IOException
    {
        shutDown();
        m_PassiveFileName = null;
        m_PassiveFile = null;
        m_PassiveFileLinkMap = null;
        m_ActiveFileName = FILE_A_NAME;
        createActiveRAFile(m_ActiveFileName);
    }
    
    /**
     * Appends the PerfData list to the active file. When the active file is older than
     * the maximum history time, it becomes the passive file and a new active file is started.
     * Each record links to the position of the previous record of the same object.
     * @param perfDataList the PerfData records to be appended
     */
    public void writeData(ArrayList<PerfData> perfDataList) 
    throws IOException
    {
        long curTime = System.currentTimeMillis();
        if((m_ActiveFileStartTime + MAX_DATA_HISTORY_TIME) < curTime)
        {
            // The older passive file is closed and deleted first. Because the new active name is
            // always the other of A and B, this deletion also frees the name writing switches to.
            // For example, with B active and A passive, A is deleted, B becomes passive and
            // writing restarts on an empty A.
            if(m_PassiveFileName!=null && doesFileExist(m_PassiveFileName))
            {
                if(m_PassiveFile != null)
                {
                    m_PassiveFile.close();
                }
                deleteFile(m_PassiveFileName);
                m_PassiveFileName = null;
            }
            m_PassiveFileName = m_ActiveFileName;
            m_PassiveFile = m_ActiveFile;
            m_PassiveFileLinkMap = m_ActiveFileLinkMap;
            m_ActiveFileName=generateActiveFileName(m_PassiveFileName);
            createActiveRAFile(m_ActiveFileName);
        }
        
        // Writing always appends at the end of the active file.
        m_ActiveFile.seek(m_ActiveFile.length());
        ManagementObjectReference objectReference;
        for (PerfData perfData : perfDataList)
        {
            objectReference=perfData.getObjectReference();
            // Both branches write the same way and differ only in the back link: -1 for an
            // object's first record in this file, otherwise the offset of its previous record. The
            // offset taken before writeObject becomes the new chain head. For instance, records of
            // one volume at offsets 10 and 250 leave the map at 250, with the record at 250
            // pointing to 10 and the one at 10 pointing to -1.
            if(m_ActiveFileLinkMap.get(objectReference) == null)
            {
                perfData.setPrevObjectPosition(-1);
                long objectPosition = m_ActiveFile.getFilePointer();
                m_ActiveObjectOutputStream.writeObject(perfData);
                // Flushing after each object pushes its bytes to the file, so the next
                // getFilePointer call gives the next record's true offset.
                m_ActiveObjectOutputStream.flush();
                m_ActiveFileLinkMap.put(objectReference, objectPosition);
            }
            else
            {   
                perfData.setPrevObjectPosition(m_ActiveFileLinkMap.get(objectReference));
                long objectPosition = m_ActiveFile.getFilePointer();
                m_ActiveObjectOutputStream.writeObject(perfData);
                m_ActiveObjectOutputStream.flush();
                m_ActiveFileLinkMap.put(objectReference, objectPosition);                
            }
        }
        // Clears the stream's table of objects already written, so later batches serialize each
        // object in full instead of as a back-reference to an earlier one.
        m_ActiveObjectOutputStream.reset();
    }
    
    /**
     * Toggles between the two names: A gives B, and any other name gives A.
     */
    private String generateActiveFileName(String passiveFileName)
    {
        if(passiveFileName.equals(FILE_A_NAME))
            return FILE_B_NAME;
        else
            return FILE_A_NAME;
    }
    
    public String getActiveFileName()
    {
        return m_ActiveFileName;
    }

    /**
     * Reads the records of the given object whose time lies between startTime and endTime,
     * from the active file and then from the passive file.
     * @param objectReference the object whose records are read
     * @param startTime records at or before this time are not read
     * @param endTime records at or after this time are not read
     * @return List of PerfData records of the object. 
     */

    public ArrayList<PerfData> readData(ManagementObjectReference objectReference,
                                        long startTime, long endTime)
    {
        // Results come newest first from the active file, then from the passive file, which holds
        // older samples. Any exception is traced and the records gathered so far are returned, so
        // an empty list can mean either no data or a failure.
        ArrayList<PerfData> list = new ArrayList<PerfData>();
        try
        {
            readData(m_ActiveFileName, m_ActiveFileLinkMap, list, objectReference, startTime, endTime);
            // the passive file exists only after the first file switch
            if(m_PassiveFileName != null && m_PassiveFileLinkMap != null)
                readData(m_PassiveFileName, m_PassiveFileLinkMap, list, objectReference, startTime, endTime);
        }
        catch(IOException e)
        {
            Trace.getComponent(116).printStackTrace(Level.SEVERE, e);
        }
        catch(ClassNotFoundException e)
        {
            Trace.getComponent(116).printStackTrace(Level.SEVERE, e);
        }
        catch(Exception e)
        {
            Trace.getComponent(116).printStackTrace(Level.SEVERE, e);
        }
        return list;
    }

    private void readData(String fileName, Hashtable<ManagementObjectReference, Long> linkMap,
            ArrayList<PerfData> list, ManagementObjectReference objectReference,
            long startTime, long endTime)
    throws IOException, ClassNotFoundException
    {
        // Opens its own read-only handle, so reading does not move the writer's file position.
        // Starting from the object's chain head in the given map, it seeks to each record, reads
        // it and follows its back link until it reaches -1.
        RandomAccessFile file = new RandomAccessFile(fileName,"r");
        FileInputStream fileInput = new FileInputStream(file.getFD());     
        ObjectInputStream  objInput = new ObjectInputStream(fileInput);     
        PerfData readDataObject = (PerfData)objInput.readObject();//reading header
        Long objectPosition = linkMap.get(objectReference);
        if(objectPosition!=null)
        {
            while(objectPosition.longValue()!=-1)
            {
                file.seek(objectPosition);
                readDataObject=(PerfData)objInput.readObject();
                // Stops as soon as an offset leads to a record of another object.
                if(!readDataObject.getObjectReference().equals(objectReference))
                    break;
                objectPosition=readDataObject.getPrevObjectPosition();
                // Both bounds are exclusive. Records newer than the window are skipped but the
                // walk continues, while the first record at or before startTime ends it, since
                // every later link is older still. With a window of 100 to 200 and record times
                // 250, 180, 120 and 90, the records at 180 and 120 are added and the walk stops at
                // 90.
                if(readDataObject.getTime() > startTime && readDataObject.getTime() < endTime)
                    list.add(readDataObject);
                else if (readDataObject.getTime() <= startTime)
                    break;
            }
        }
        objInput.close();
        fileInput.close(); 
    }

    /**
     * Deletes both files as well as closing them, so no history survives shutdown.
     */
    public void shutDown() throws IOException
    {
        if(m_ActiveFile != null)
            m_ActiveFile.close();
        if(m_ActiveFileName!=null)
            deleteFile(m_ActiveFileName);
        if(m_PassiveFile != null)
            m_PassiveFile.close();
        if(m_PassiveFileName !=null)
        deleteFile(m_PassiveFileName);
    }

    /**
     * Union of the objects that have a chain in either file; the HashSet holds each object once
     * even when it appears in both maps.
     */
    public HashSet<ManagementObjectReference> getAllEntitiesMonitored()
    {
        HashSet<ManagementObjectReference> objectSet = 
                        new HashSet<ManagementObjectReference>();
        objectSet.addAll(m_ActiveFileLinkMap.keySet());
        if(m_PassiveFileLinkMap != null)
            objectSet.addAll(m_PassiveFileLinkMap.keySet());
        return objectSet;
    }

    /**
     * Reads and discards every record until the stream ends. End of file, read errors and unknown
     * classes all end the loop without any trace.
     */
    private void readCompleteFileData(String fileName) throws IOException 
    {
        RandomAccessFile file = new RandomAccessFile(fileName,"r");
        FileInputStream fileInput = new FileInputStream(file.getFD());     
        ObjectInputStream  objInput = new ObjectInputStream(fileInput); 
        
        try
        {
            while(true)
            {
                PerfData readDataObject = (PerfData)objInput.readObject();
            }
        }
        catch(EOFException e)
        {
            
        }
        catch(IOException e)
        {
            
        }
        catch(ClassNotFoundException e)
        {
            
        }
        objInput.close();
        fileInput.close(); 
        
    }
    
    /**
     * Exercise routine: a thread writes 27 batches of five samples, five seconds apart, for
     * objects with one-byte references 0 to 4. It then reads the history of reference 3 and reads
     * through the whole active file. With a null array name, string concatenation names the files
     * null_PerfData_A.bin and null_PerfData_B.bin.
     */
    static public void main(String[] args) throws Exception
    {
        Thread thread = new Thread()
        {
            
            int totalCollections = 26;
            int collectionNumber = -1;
            long collectionTime;
            long  dataCollectionFrequency =  5 * 1000;
            PerfDataStore dataStore = new PerfDataStore(null);
            public void run()
            {
                while(collectionNumber < totalCollections)
                { 
                    long startTime = System.currentTimeMillis();
                    collectionNumber++;
        
                    ArrayList<PerfData> perfDataList = new ArrayList<PerfData>();
                    for(int count = 0; count < 5; count++)
                    {
                        byte rawRef[] = new byte[1]; 
                        rawRef[0] = (byte)(count);
                        ManagementObjectReference ref = new ManagementObjectReference(rawRef);
                        String name = "vol"+count;
                        collectionTime = System.currentTimeMillis();
                        PerfData data = new PerfData(ref ,  collectionTime, collectionNumber, collectionNumber, 
                                collectionNumber, collectionNumber, collectionNumber, collectionNumber, 
                                collectionNumber, name, (byte) 0);
                        perfDataList.add(data);
                    }
                    try
                    {
                        dataStore.writeData(perfDataList);
                    }
                    catch(IOException e)
                    {
                        e.printStackTrace();
                    }
                    long sleepTime = dataCollectionFrequency - (System.currentTimeMillis() - startTime); 
                    try
                    {
                        Thread.currentThread().sleep(sleepTime);
                    }
                    catch(InterruptedException e)
                    {
                        // nothing bad happens here
                    }
                    
        
                }
                byte rawRef1[] = new byte[1]; 
                rawRef1[0] = 3;
                ManagementObjectReference ref1 = new ManagementObjectReference(rawRef1);
                
                dataStore.readData(ref1, 0, System.currentTimeMillis());
                 
                try
                {
                    dataStore.readCompleteFileData(dataStore.getActiveFileName());
                }
                catch(IOException e)
                {
                } 
        
            }
        };
                
        thread.start();
    }
}
