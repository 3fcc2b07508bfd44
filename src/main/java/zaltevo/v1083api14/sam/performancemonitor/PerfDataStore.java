package zaltevo.v1083api14.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1083api14.sam.jal.ManagementObjectReference;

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
import java.util.Iterator;
import java.util.logging.Level;

/**
 * This class stores performance data in two alternating random access files.
 *
 */
public class PerfDataStore
{
  public static final String FILE_SEPARATOR = System.getProperty("file.separator");
  public static final String PERFDATA_DIR = "PerformanceData";
  public static final String PERFDATA_LOCATION = System.getProperty("zaltevo.datadir");
  public static final String PERFDATA_FILE_A = "_PerfData_A.bin";
  public static final String PERFDATA_FILE_B = "_PerfData_B.bin";
  //The max time that performance data to be stored on each of the two files
  private static final int MAX_DATA_HISTORY_TIME = 7 * 24 * 60 * 60 * 1000; //One week
  private String FILE_A_NAME;
  private String FILE_B_NAME;
  //Stores the mapping between an entity and the position of its latest record on the file. 
  // Each record points to the previous record of the same entity, so the records can be read backwards.
  private Hashtable<ManagementObjectReference, Long> m_ActiveFileLinkMap;
  private Hashtable<ManagementObjectReference, Long> m_PassiveFileLinkMap;
  // The file to which latest records will be written
  private String m_ActiveFileName;
  private RandomAccessFile m_ActiveFile;
  private FileOutputStream m_ActiveFileOutputStream;
  private ObjectOutputStream m_ActiveObjectOutputStream;
  private long m_ActiveFileStartTime;
  // The file holding the older records
  private String m_PassiveFileName;
  private RandomAccessFile m_PassiveFile;

  /**
   * Creates the data directory if needed, deletes any old data files and opens a new active file.
   * @param signOn - prefix of the data file names
   */
  public PerfDataStore(String signOn)
  {
    File perfDir = new File(PERFDATA_LOCATION);

    if (!perfDir.exists())
    {
      if (Trace.isTracing(116, Level.SEVERE))
      {
        Trace.println(116, Level.INFO, " Creating the PerformanceData directory for storing performance data.");
      }
      boolean success = perfDir.mkdirs();
      if (!success)
      {
        Trace.println(116, Level.WARNING, "The creation of the PerformanceData directory failed" + perfDir);
        return;

      }
    }

    FILE_A_NAME = PERFDATA_LOCATION + FILE_SEPARATOR + signOn + PERFDATA_FILE_A;
    FILE_B_NAME = PERFDATA_LOCATION + FILE_SEPARATOR + signOn + PERFDATA_FILE_B;

    try
    {

      /* LFIO:
       * Delete the files if they exist.
       */    
      deleteFile(FILE_A_NAME);
      deleteFile(FILE_B_NAME);
      m_ActiveFileName = FILE_A_NAME;
      createActiveRAFile(m_ActiveFileName);
    }
    catch (FileNotFoundException e)
    {
      if (Trace.isTracing(116, Level.SEVERE))
      {
        Trace.printStackTrace(116, Level.SEVERE, e);              
      }
    }
    catch (IOException e)
    {
      if (Trace.isTracing(116, Level.SEVERE))
      {
        Trace.printStackTrace(116, Level.SEVERE, e);
      }
    }
  }


  /**
   * Checks the existence of a file.
   * @param file - Name of the File
   * @return true if the file exists
   */
  public boolean doesFileExist(String file)
  {
    File fileName = new File(file);
    boolean fileExists = false;

    if (fileName.exists())
    {
      fileExists = true;
    }

    return fileExists;
  }


  public void createActiveRAFile(String activeFileName) throws IOException
  {
    m_ActiveFile = new RandomAccessFile(activeFileName, "rw");
    m_ActiveFileOutputStream = new FileOutputStream(m_ActiveFile.getFD());
    m_ActiveObjectOutputStream = new ObjectOutputStream(m_ActiveFileOutputStream);
    m_ActiveFileLinkMap = new Hashtable<ManagementObjectReference, Long>();
    m_ActiveFileStartTime = System.currentTimeMillis();
  }

  /**
   * LFIO: Deletes data file.
   *
   */
  public void deleteFile(String ipaddr)
  {    
    File dataFile = new File(ipaddr);
    if (dataFile.exists())
    {
      dataFile.delete();
    }
  }

  /*
   * LFIO: Clears old data of the performance monitor and starts writing freshly.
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
   * Appends the given records to the active file. Once the active file is older than
   * MAX_DATA_HISTORY_TIME, it becomes the passive file and writing continues in the other file.
   *
   * @param perfData
   * @throws IOException
   */
  public void writeData(ArrayList<PerfData> perfData) throws IOException
  {
    long currentTime = System.currentTimeMillis();
    if ((m_ActiveFileStartTime + MAX_DATA_HISTORY_TIME) < currentTime)
    {
      /* The active file is full: the old passive file is dropped
       * and a new active file is created.
       */
  
      if (m_PassiveFileName != null && doesFileExist(m_PassiveFileName))
      {
        if (m_PassiveFile != null)
        {
          m_PassiveFile.close();
        }
        deleteFile(m_PassiveFileName);
        m_PassiveFileName = null;
      }
      /*
       * Exchanging the file names for read, write, I/O operations.
       */
      m_PassiveFileName = m_ActiveFileName;
      m_PassiveFile = m_ActiveFile;
      m_PassiveFileLinkMap = m_ActiveFileLinkMap;

      /* Switch to the other file name.
       */
      m_ActiveFileName = generateActiveFileName(m_PassiveFileName);
      /*
       * Create the new active file.
       */
      createActiveRAFile(m_ActiveFileName);
    }

    long writeFrom = m_ActiveFile.length();   

    m_ActiveFile.seek(writeFrom);
    Iterator iterator = perfData.iterator();

    while (iterator.hasNext())
    {
      PerfData data = (PerfData)iterator.next();
      ManagementObjectReference objRef = data.getObjectReference();
      if (m_ActiveFileLinkMap.get(objRef) == null)
      {
        data.setPrevObjectPosition(-1L);
        long tempPtr = m_ActiveFile.getFilePointer();
        m_ActiveObjectOutputStream.writeObject(data);
        m_ActiveObjectOutputStream.flush();

        m_ActiveFileLinkMap.put(objRef, tempPtr);
      }
      else
      {
        data.setPrevObjectPosition(m_ActiveFileLinkMap.get(objRef));
        long tempPtr = m_ActiveFile.getFilePointer();
        m_ActiveObjectOutputStream.writeObject(data);
        m_ActiveObjectOutputStream.flush();

        m_ActiveFileLinkMap.put(objRef, tempPtr);
      }
    }

 
    //Reset the internal state so the output stream is ready to be written again later.
    m_ActiveObjectOutputStream.reset();
  }

  /**
   * LFIO: Generates the other file name, that is not the same name as the one sent to this method.
   *
   * @param givenFileName
   * @return the other file name
   */
  private String generateActiveFileName(String givenFileName)
  {
    String alternateFileName = null;
    if (givenFileName.equals(FILE_A_NAME))
    {
      alternateFileName = FILE_B_NAME;
    }
    else
    {
      alternateFileName = FILE_A_NAME;
    }
    return alternateFileName;
  }

  public String getActiveFileName()
  {
    return m_ActiveFileName;
  }

  /**
   * LFIO: Reads the records of the given entity whose time lies between fromTime and toTime,
   * first from the active and then from the passive file.
   *
   * @param objReference
   * @param fromTime
   * @param toTime
   * @return the records found
   */
  public ArrayList<PerfData> readData(ManagementObjectReference objReference, long fromTime, long toTime)
  {
    ArrayList<PerfData> recordsRequested = new ArrayList<PerfData>();
    try
    {
      readData(m_ActiveFileName, m_ActiveFileLinkMap, recordsRequested, objReference, fromTime, toTime);
      readData(m_PassiveFileName, m_PassiveFileLinkMap, recordsRequested, objReference, fromTime, toTime);
    }
    catch (IOException ioException)
    {
      if (Trace.isTracing(116, Level.SEVERE))
      {
        Trace.printStackTrace(116, Level.SEVERE, ioException);
      }
    }
    catch (ClassNotFoundException e)
    {
      if (Trace.isTracing(116, Level.SEVERE))
      {
        Trace.printStackTrace(116, Level.SEVERE, e);
      }
    }
    catch (Exception e)
    {
      if (Trace.isTracing(116, Level.SEVERE))
      {
        Trace.printStackTrace(116, Level.SEVERE, e);
      }
    }
    return recordsRequested;
  }

  /**
   * LFIO: Reads the records of an entity from the given file, which can be either the active or the passive file.
   *
   * @param fileName
   * @param perfDataLinks
   * @param results 
   * @param entityID
   * @param fromTime
   * @param toTime
   * @throws IOException
   * @throws ClassNotFoundException
   */
  private void readData(String fileName, Hashtable<ManagementObjectReference, Long> perfDataLinks, ArrayList<PerfData> results, ManagementObjectReference entityID,
                        long fromTime, long toTime) throws IOException, ClassNotFoundException
  {
    // A separate read handle is opened on the file.
    RandomAccessFile raFile = new RandomAccessFile(fileName, "r");
    FileInputStream rOutputStream = new FileInputStream(raFile.getFD());
    ObjectInputStream rObjectInputStream = new ObjectInputStream(rOutputStream);
    PerfData perfData = (PerfData)rObjectInputStream.readObject();
    Long position = perfDataLinks.get(entityID);

    /*
     * This is to traverse the backward list of pointers from the last updated entry of each entity up to the first entry.
     */
    if (position != null) {
      long firstPointer = perfDataLinks.get(entityID);
      do
      {
        raFile.seek(firstPointer);
        perfData = (PerfData)rObjectInputStream.readObject();

        // Stop if the record does not belong to the requested entity.
        if (!(perfData.getObjectReference()).equals(entityID))
        {
          break;
        }

        long prevData = perfData.getPrevObjectPosition();

        if (perfData.getTime() > fromTime)
        {
          if (perfData.getTime() < toTime)
          {
            results.add(perfData);
          }
        }
        else
        {
          break;
        }

        firstPointer = prevData; // Traversing the list towards the beginning of the time-line.
      } while (firstPointer != -1);
    }
    
    rObjectInputStream.close();
    rOutputStream.close();
  }

  /**
   * LFIO: Closes and deletes the data files.
   *
   */
  public void shutDown() throws IOException
  {
    if (m_ActiveFile != null)
    {
      m_ActiveFile.close();
    }
    if (m_ActiveFileName != null)
    {
      deleteFile(m_ActiveFileName);
    }
    if (m_PassiveFile != null)
    {
      m_PassiveFile.close();
    }
    if (m_PassiveFileName != null)
    {
      deleteFile(m_PassiveFileName);
    }    
  }

  /**
   * LFIO: Returns all entities that have records in the active or the passive file.
   *
   */
  public HashSet<ManagementObjectReference> getAllEntitiesMonitored()
  {
    HashSet<ManagementObjectReference> mors = new HashSet<ManagementObjectReference>();
    mors.addAll(m_ActiveFileLinkMap.keySet());
    if (m_PassiveFileLinkMap != null)
    {
      mors.addAll(m_PassiveFileLinkMap.keySet());
    }
    return mors;
  }

  private void readCompleteFileData(String fileName) throws IOException
  {
    RandomAccessFile raFile = new RandomAccessFile(fileName, "r");
    FileInputStream roturnStream = new FileInputStream(raFile.getFD());
    ObjectInputStream rObjectInputStream = new ObjectInputStream(roturnStream);

    try
    {
      while (true)
      {
        PerfData perfData = (PerfData)rObjectInputStream.readObject();

      }
    }
    catch (EOFException e)
    {
    }
    catch (IOException e)
    {
    }
    catch (ClassNotFoundException e)
    {
    }
    rObjectInputStream.close();
    roturnStream.close();
  }


  public static void main(String[] args) throws Exception
  {
    new Thread()
    {
      int totalCollections = 26;
      int collectionNumber = -1; // starting from ZERO
      long collectionFrequency = 5000;

      PerfDataStore perfDataStore = new PerfDataStore(null);

      long collectionTime;

      @Override
      public void run()
      {
        while (collectionNumber < totalCollections)
        {
          long beforeCollectionTime = System.currentTimeMillis();
          collectionNumber++;
          ArrayList<PerfData> perfData = new ArrayList<PerfData>();

          int objectCount = 5;
          for (int i = 0; i < objectCount; i++)
          {
            byte[] ref = { (byte) i };
            ManagementObjectReference objRef = new ManagementObjectReference(ref);
            String entityName = "vol" + i;
            collectionTime = System.currentTimeMillis();
            perfData.add(new PerfData(objRef, collectionTime, collectionNumber, collectionNumber, collectionNumber, collectionNumber, collectionNumber, entityName, (byte) 0));
          }
          
          
          try
          {
            perfDataStore.writeData(perfData);
          }
          catch (IOException e)
          {
            e.printStackTrace();
          }

          // This performs the collection every collectionFrequency ms.
          long afterCollectionTime = System.currentTimeMillis();
          long sleepTime = collectionFrequency - (afterCollectionTime - beforeCollectionTime);

          try
          {
            Thread.currentThread().sleep(sleepTime);
          }
          catch (InterruptedException e)
          {
          }
        }

        ManagementObjectReference objRef = new ManagementObjectReference(new byte[] { 3 });
        perfDataStore.readData(objRef, 0L, System.currentTimeMillis());
        
        try
        {
          perfDataStore.readCompleteFileData(perfDataStore.getActiveFileName());
        }
        catch (IOException e)
        {
        }
      }
      
      
    }.start();
  }
}
