package zaltevo.v1080api06.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.versioned.sam.jal.ManagementObjectReference;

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
 * This class 'implements' the Persistent storage for holding the PerfData information. This is currently implemented using two rolling files,
 * the active file being replaced after 7 days.
 */
public class PerfDataStore
{
   public static final String FILE_SEPARATOR = System.getProperty("file.separator");

   public static final String PERFDATA_DIR = "PerformanceData";
   public static final String PERFDATA_LOCATION = System.getProperty("zaltevo.datadir");
   public static final String PERFDATA_FILE_A = "_PerfData_A.bin";
   public static final String PERFDATA_FILE_B = "_PerfData_B.bin";

   private static final int MAX_DATA_HISTORY_TIME = 7 * 24 * 60 * 60 * 1000; // 7 Days performance data will be stored.

   private Hashtable<ManagementObjectReference,Long> m_ActiveFileLinkMap; // This map points to the latest data of a given entity. It is used while reading the data.
   private Hashtable<ManagementObjectReference,Long> m_PassiveFileLinkMap;

   private String m_ActiveFileName;
   private RandomAccessFile m_ActiveFile;
   private FileOutputStream m_ActiveFileOutputStream;
   private ObjectOutputStream m_ActiveObjectOutputStream;
   private long m_ActiveFileStartTime; // This will store the time at which the active file was created.

   private String m_PassiveFileName;
   private RandomAccessFile m_PassiveFile; // This is kept so that the passive file can be closed before it is deleted

   private String FILE_A_NAME;
   private String FILE_B_NAME;

   /**
    * Creates an empty performance data store
    */
   public PerfDataStore(String antPrefixName)
   {
      File perfLocationDir = new File(PERFDATA_LOCATION);
      if (!perfLocationDir.exists())
      {
         if (Trace.isTracing(116, Level.SEVERE))
         {
            Trace.println(116, Level.INFO, " Creating the PerformanceData directory for storing performance data.");
         }
         
         if (!perfLocationDir.mkdirs())
         {
            Trace.println(116, Level.WARNING, "The creation of the PerformanceData directory failed" + perfLocationDir);
            return;
         }

      }
      FILE_A_NAME = PERFDATA_LOCATION + FILE_SEPARATOR + antPrefixName + PERFDATA_FILE_A;
      FILE_B_NAME = PERFDATA_LOCATION + FILE_SEPARATOR + antPrefixName + PERFDATA_FILE_B;
      
      //We try to delete the old files here.. if they exist
      try
      {
         deleteFile(FILE_A_NAME);
         deleteFile(FILE_B_NAME);
         //Initially we start by creating A as the active file
         m_ActiveFileName = FILE_A_NAME;
         createActiveRAFile(m_ActiveFileName);

      }
      catch(FileNotFoundException fnfe)
      {
         if (Trace.isTracing(116, Level.SEVERE))
         {
            Trace.printStackTrace(116, Level.SEVERE, fnfe);
         }
      }
      catch(IOException ioe)
      {
         if (Trace.isTracing(116, Level.SEVERE))
         {
            Trace.printStackTrace(116, Level.SEVERE, ioe);
         }
      }
   }

   /**
    * This method is used to check if given file exists or not.
    *
    * @param fileName Name of the file
    * @return true if the file is present already, else false
    */
   public boolean doesFileExist(String fileName)
   {
      File tempFile = new File(fileName);

      if (tempFile.exists())
         return true;

      return false;
   }

   /**
    * This method is used to create active Random Access File
    * @throws IOException
    */
   public void createActiveRAFile(String fileName) throws IOException
   {
      m_ActiveFile = new RandomAccessFile(fileName, "rw");
      m_ActiveFileOutputStream = new FileOutputStream(m_ActiveFile.getFD());
      m_ActiveObjectOutputStream = new ObjectOutputStream(m_ActiveFileOutputStream);
      m_ActiveFileLinkMap = new Hashtable<ManagementObjectReference,Long>();

      m_ActiveFileStartTime = System.currentTimeMillis();
   }

   /**
    * This method is used to delete file specified by the fileName
    *
    * @param fileName
    */
   public void deleteFile(String fileName)
   {
      File tempFile = new File(fileName);
      if (tempFile.exists())
         tempFile.delete();
   }

   /**
    * This method clears the performance history data stored by the data store. If user wants to clear the old
    * collected data from the persistent storage, this method removes the both data files and creates new
    * data persistent system. Future collections will be stored in newly created data persistent system.
    *
    * @throws IOException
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
    * This method is used to store the performance data in the persistent state.
    *
    * @param collectedData
    * @throws IOException
    */
   public void writeData(ArrayList<zaltevo.versioned.sam.performancemonitor.PerfData> collectedData) throws IOException
   {
      long timeTakenForCollection = System.currentTimeMillis();

      if (m_ActiveFileStartTime + MAX_DATA_HISTORY_TIME < timeTakenForCollection)
      {
         //The passive file must be Gone!
         if (m_PassiveFileName != null && doesFileExist(m_PassiveFileName))
         {
            //1. Gotta close the file descriptors first
            if (m_PassiveFile != null)
               m_PassiveFile.close();

            //2. Delete the file now
            deleteFile(m_PassiveFileName);
            m_PassiveFileName = null;
         }

         m_PassiveFileName = m_ActiveFileName;
         m_PassiveFile = m_ActiveFile;
         m_PassiveFileLinkMap = m_ActiveFileLinkMap;

         m_ActiveFileName = generateActiveFileName(m_PassiveFileName);
         createActiveRAFile(m_ActiveFileName);
      }

      //Make sure that we add at the end of the file
      m_ActiveFile.seek(m_ActiveFile.length());

      for(PerfData data: (ArrayList<PerfData>)(ArrayList) collectedData)
      {
         zaltevo.v1080api06.sam.jal.ManagementObjectReference objectReference = data.getObjectReference();
         long eofLocation;

         if (m_ActiveFileLinkMap.get(objectReference) == null)
         {
            data.setPrevObjectPosition(-1);
            eofLocation = m_ActiveFile.getFilePointer();

            m_ActiveObjectOutputStream.writeObject(data);
            m_ActiveObjectOutputStream.flush();
            ((Hashtable) m_ActiveFileLinkMap).put(objectReference, eofLocation);
         }
         else
         {
            data.setPrevObjectPosition(m_ActiveFileLinkMap.get(objectReference));
            eofLocation = m_ActiveFile.getFilePointer();

            m_ActiveObjectOutputStream.writeObject(data);
            m_ActiveObjectOutputStream.flush();
            ((Hashtable) m_ActiveFileLinkMap).put(objectReference, eofLocation);
         }
      }// forEach ends

      m_ActiveObjectOutputStream.reset();
   }

   private String generateActiveFileName(String activeFileName)
   {
      if (activeFileName.equals(FILE_A_NAME)) //Creates a new active name
         return FILE_B_NAME;
      else
         return FILE_A_NAME;
   }

   /**
    * This method returns the name of the active file.
    *
    * @return active file name
    */
   public String getActiveFileName()
   {
      return m_ActiveFileName;
   }

   /**
    * This method is used to read collected performance data for the given entity from the
    * persistent storage. This reads the active file first and then the
    * passive file and returns the list of PerfData items. The list will be
    * empty if no performance data exists for the entity. Within each file the
    * performance data is listed from the most recent collection backwards.
    *
    * The user can specify the startTime and endTime of the date range for which the
    * data is needed.
    *
    * @param objectReference
    * @param startTime
    * @param endTime
    * @return ArrayList  with the collected data items.
    */
   public ArrayList readData(zaltevo.v1080api06.sam.jal.ManagementObjectReference objectReference, long startTime, long endTime)
   {
      ArrayList<PerfData> collectedData = new ArrayList<PerfData>();
      try
      {
         //First we read from the active file
         readData(m_ActiveFileName, m_ActiveFileLinkMap, collectedData, objectReference, startTime, endTime);
         readData(m_PassiveFileName, m_PassiveFileLinkMap, collectedData, objectReference, startTime, endTime);
      }
      catch(IOException ioe)
      {
         if (Trace.isTracing(116, Level.SEVERE))
         {
            Trace.printStackTrace(116, Level.SEVERE, ioe);
         }
      }
      catch(ClassNotFoundException cnfe)
      {
         if (Trace.isTracing(116, Level.SEVERE))
         {
            Trace.printStackTrace(116, Level.SEVERE, cnfe);
         }
      }
      catch(Exception ex)
      {
         if (Trace.isTracing(116, Level.SEVERE))
         {
            Trace.printStackTrace(116, Level.SEVERE, ex);
         }
      }

      return collectedData;
   }

   /**
    * This method is used to read the collected data from the file specified(whether it be active or passive).
    *
    * @param fileName
    * @param filePointerMap
    * @param collectedData
    * @param objectReference
    * @param startTime
    * @param endTime
    * @throws IOException
    * @throws ClassNotFoundException
    */
   private void readData(String fileName, Hashtable filePointerMap, ArrayList collectedData, zaltevo.v1080api06.sam.jal.ManagementObjectReference objectReference, long startTime, long endTime) throws IOException, ClassNotFoundException
   {
      RandomAccessFile activeFile = new RandomAccessFile(fileName, "r");
      try
      {
      FileInputStream currentFileInputStream = new FileInputStream(activeFile.getFD());
      ObjectInputStream objectInputStream = new ObjectInputStream(currentFileInputStream);

      //Read the first item
      PerfData recentData = (PerfData)objectInputStream.readObject();

      Long value = (Long)filePointerMap.get(objectReference);
      if (value != null)
      {
         long activeFilePointer = value;
         //We read from here to the start of the file
         while(activeFilePointer != -1)
         {
            activeFile.seek(activeFilePointer);
            recentData = (PerfData)objectInputStream.readObject();

            //Break out of here if some other entity data shows up(but it SHOULD NEVER!!!)
            if (!recentData.getObjectReference().equals(objectReference))
            {
               break;
            }

            activeFilePointer = recentData.getPrevObjectPosition();
            if (recentData.getTime() <= startTime) //Break out of here if the history is less than the time specified
            {
               break;
            }
            else if (recentData.getTime() < endTime)
            {
               collectedData.add(recentData);
            }
         }
      }

      objectInputStream.close();
      currentFileInputStream.close();
      }
      finally
      {
         activeFile.close();
      }
   }

   /**
    * This method is used to remove all the persisted performance data store files from the system.
    *
    * @throws IOException
    */
   public void shutDown() throws IOException
   {
      if (m_ActiveFile != null)
         m_ActiveFile.close();
      if (m_ActiveFileName != null)
         deleteFile(m_ActiveFileName);

      if (m_PassiveFile != null)
         m_PassiveFile.close();

      if (m_PassiveFileName != null)
         deleteFile(m_PassiveFileName);
   }

   /**
    * This method is used to get the list of all entities which are being monitored.
    * Mainly helpful for Client to get the list of entities for which the performance
    * data is being collected. This list is union of keys of active and passive files.
    *
    * @return HashSet with object references of all entities which are being monitored
    */
   public HashSet<ManagementObjectReference> getAllEntitiesMonitored()
   {
      HashSet<ManagementObjectReference> monitoredObjects = new HashSet<ManagementObjectReference>();
      
      monitoredObjects.addAll(m_ActiveFileLinkMap.keySet());

      if (m_PassiveFileLinkMap != null) //Generally passive file map will be present
         monitoredObjects.addAll(m_PassiveFileLinkMap.keySet());

      return monitoredObjects;
   }

   /**
    * This method is used in testing only. It reads all the objects of the given file until its end.
    *
    * @param fileName
    * @throws IOException
    */
   private void readCompleteFileData(String fileName) throws IOException
   {
      RandomAccessFile activeFile = new RandomAccessFile(fileName, "r");
      FileInputStream currentFileInputStream = new FileInputStream(activeFile.getFD());
      ObjectInputStream objectInputStream = new ObjectInputStream(currentFileInputStream);

      try
      {
         while(true)
         {
            PerfData veryRecentData = (PerfData)objectInputStream.readObject();
         }
      }
      catch(EOFException eof)
      {
         //OK Done with this function
      }
      catch(IOException ioe)
      {
      }
      catch(ClassNotFoundException cnfe)
      {
      }

      objectInputStream.close();
      currentFileInputStream.close();
   }

   public static void main(String args[]) throws Exception
   {
      final Thread dataCollectionThread = new Thread()
      {
         int totalCollections = 26;
         int collectionNumber = -1;
         long collectionTime;
         long dataCollectionFrequency = 5 * 1000;
         PerfDataStore dataStore = new PerfDataStore(null);

         public void run()
         {
            while(collectionNumber < totalCollections)
            {
               long startTime = System.currentTimeMillis();

               collectionNumber++;
               ArrayList con = new ArrayList();
               //Setup 5 test elements here for performance collction
               for(int i = 0; i < 5; i++)
               {
                  String volumeName = "vol" + i;
                  collectionTime = System.currentTimeMillis();
                  byte[] rawRef = new byte[1];
                  rawRef[0] = (byte)i;
                  zaltevo.v1080api06.sam.jal.ManagementObjectReference objectReference = new zaltevo.v1080api06.sam.jal.ManagementObjectReference(rawRef);
                  con.add(new PerfData(objectReference, collectionTime, collectionNumber, collectionNumber, collectionNumber, collectionNumber, collectionNumber, volumeName, (byte)0));
               }

               try
               {
                  dataStore.writeData(con);    //Write the data items now
               }
               catch (IOException e)
               {
                  e.printStackTrace();
               }

               long finishTime = System.currentTimeMillis();
               long projectedCollectionTime = dataCollectionFrequency - (finishTime - startTime);
               try
               {
                  Thread.currentThread().sleep(projectedCollectionTime);
               }
               catch(InterruptedException interruptException)
               {
               }
            }

            //Now read back the data of one of the test elements
            byte[] rawRef = new byte[1];
            rawRef[0] = 3;
            zaltevo.v1080api06.sam.jal.ManagementObjectReference objectReference = new zaltevo.v1080api06.sam.jal.ManagementObjectReference(rawRef);
            dataStore.readData(objectReference, 0, System.currentTimeMillis());

            try
            {
               dataStore.readCompleteFileData(dataStore.getActiveFileName());
            }
            catch(IOException ioe)
            {
            }
         }
      };

      dataCollectionThread.start();
   }
}
