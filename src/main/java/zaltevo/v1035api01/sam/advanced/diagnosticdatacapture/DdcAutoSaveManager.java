package zaltevo.v1035api01.sam.advanced.diagnosticdatacapture;

import zaltevo.trace.Trace;
import zaltevo.v1035api01.factory.SoftwareComponentID;
import zaltevo.v1035api01.factory.VariationFactory;
import zaltevo.v1035api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v1035api01.sam.jal.StorageArrayEvent;
import zaltevo.v1035api01.sam.jal.StorageArrayFacade;
import zaltevo.v1035api01.sam.jal.StorageArrayInfo;
import zaltevo.v1035api01.sam.jal.StorageArrayListener;
import zaltevo.v1035api01.sam.util.SamUtilities;
import zaltevo.v1035api01.symbol.DdcTag;
import zaltevo.v1035api01.symbol.FailureTypeEntry;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

public class DdcAutoSaveManager
{
    /** The property that is set when running as the persistent storage monitor. */
    private static final String  PROPERTY_IS_PERSISTENT_MONITOR = "zaltevo.isPersistentMonitor";

    private static final String BASEDIR = System.getProperty("zaltevo.datadir");

    /** The name of the directory. */
    private static final String DIRNAME = "diagnosticdatacapture";

    /** The path-separator. */
    private static final String SEP = System.getProperty("file.separator");

    private static final String DOT = ".";

    /** The underscore character to form the file name. */
    private static final String UNDERSCORE_CHARACTER = "_";

    /** The extension of the file. */
    private static final String ZIP = "zip";

    /** The maximum number of DDC files to be collected per array. */
    private static final int MAX_NO_OF_DDC_FILES_PER_ARRAY = 10;

    /** The date format string. */
    private static final String DATE_FORMAT_STRING = "yyyy_MM_dd_hh_mm";

    /** Time for which the thread would sleep. */
    private static final int SLEEP_TIME = 3000;

    private StorageArrayFacade m_Facade;

    private StorageArrayInfo m_SaInfo;

    private String m_SArrayWWN;

    private DiagnosticDataCapture m_DiagnosticDataCapture;

    private String m_DirectoryName;

    private File m_Directory;

    private FilenameFilter m_FileNameFilter;

    private Hashtable<Integer, DdcAutoCollectionThread> m_ThreadMap;
    
    private DdcAutoSaveManager(StorageArrayFacade facade)
    {
        m_Facade           = facade;
        m_SaInfo           = m_Facade.getStorageArrayInfo();
        m_SArrayWWN        = SamUtilities.byteToString(m_SaInfo.getWorldWideName(), false);
        m_DirectoryName    = BASEDIR + SEP + DIRNAME;
        m_Directory        = new File(m_DirectoryName);
        m_ThreadMap        = new Hashtable<Integer, DdcAutoCollectionThread>();
        
        if (Trace.isTracing(90))
        {
            Trace.println(90, "In the DdcAutoSaveManager constructor.");
        }
        // Create a directory that would hold all the DDC files.
        if (!m_Directory.exists())
        {
            if (Trace.isTracing(90))
            {
                Trace.println(90, "Creating the diagnosticdatacapture directory");
            }
            
            try 
            {
                m_Directory.mkdir();
            }
            catch (SecurityException se) 
            {
                if (Trace.isTracing(90))
                {
                    Trace.println(90, "Could not create the directory" + se.getMessage());
                }
            }
        }
    }
    
    public static DdcAutoSaveManager getDdcAutoSaveManager(StorageArrayFacade facade)
    {
        DdcAutoSaveManager ddcAutoCollectionManager = null;
        
        if (Trace.isTracing(90))
            {Trace.println(90, "Inside the getDdcAutoSaveManager method.");}
            
        // Create a ddcAutoCollectionManager if it is persistent storage monitor.
        if (System.getProperty(PROPERTY_IS_PERSISTENT_MONITOR) != null &&
            VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_DDC_AUTOCOLLECT))
        {
            ddcAutoCollectionManager = new DdcAutoSaveManager(facade);
            if (Trace.isTracing(90))
                {Trace.println(90, "The instance of DdcAutoSaveManager is returned.");}
        }
        return ddcAutoCollectionManager;
    }
    
    /**
     * Method that registers a DdcStorageArrayListener with the StorageArrayFacade.
     */
    public void start()
    {
        if (Trace.isTracing(90))
            {Trace.println(90, "Registering the StorageArray Listener with the facade.");}
        
        m_Facade.addStorageArrayListener(new DdcStorageArrayListener());
    }
    
    private void collectData()
    {
        SimpleDateFormat simpleDateFormat = null;
        simpleDateFormat = new SimpleDateFormat(DATE_FORMAT_STRING);

        if (Trace.isTracing(90))
            {Trace.println(90, "Inside the collectData method of DdcAutoSaveManager.");}

        // Remove the oldest DDC file if the limit is reached, then collect a new one.
        File[] listOfFiles = null;
        if (m_Directory != null)
        {
            listOfFiles = getFilesForAnArray(m_Directory);
            if (listOfFiles != null && listOfFiles.length >= MAX_NO_OF_DDC_FILES_PER_ARRAY)
            {
                cleanUp();
            }
        }

        String fileName = m_DirectoryName + SEP + m_SArrayWWN +
                      UNDERSCORE_CHARACTER + simpleDateFormat.format(new Date())
                      +  DOT + ZIP;
        
        m_DiagnosticDataCapture = new DiagnosticDataCapture(m_Facade, fileName, null);
        m_DiagnosticDataCapture.getData();
        if (Trace.isTracing(90))
            {Trace.println(90, "Exiting the collectData method of DdcAutoSaveManager.");}
    }
    
    /**
     * Deletes the oldest DDC file of this array, based on the time it was last modified.
     */
    private synchronized void cleanUp()
    {
        int indexOfOldestlyModifiedFile = 0;

        File[] listOfFiles = getFilesForAnArray(m_Directory);
        if (Trace.isTracing(90))
            {Trace.println(90, "Cleaning up the diagnosticdatacapture directory.");}

        // Get the index of the oldest modified file under that directory.
        for (int i = 1; i < listOfFiles.length; i++)
        {
            if (listOfFiles[indexOfOldestlyModifiedFile].lastModified() >
                listOfFiles[i].lastModified())
            {
                indexOfOldestlyModifiedFile = i;
            }
        }
        listOfFiles[indexOfOldestlyModifiedFile].delete();
        
        if (Trace.isTracing(90))
            {Trace.println(90, "Exiting the clean up method.");}
    }
    
    /**
     * Returns the files under the given directory whose names start with the array's WWN.
     */
    private File[] getFilesForAnArray(File directory)
    {
        File[] listOfFiles = null;

        if (Trace.isTracing(90))
            {Trace.println(90, "Filtering the files based on their name.");}

        m_FileNameFilter = new FilenameFilter()
            {
                public boolean accept(File dir, String name)
                {
                    return name.startsWith(m_SArrayWWN);
                }
            };

        // Get a list of all files which has the arrayWWN.
        listOfFiles = directory.listFiles(m_FileNameFilter);
        return listOfFiles;
    }
    
    /**
     * Inner class representing the thread that would perform DDC auto
     * log collection.
     */
    private class DdcAutoCollectionThread extends Thread
    {
        /** The DDC tag. */
        DdcTag mi_DdcTag;
        /**
         * Constructor.
         * @param ddcTag the <code>DdcTag</code> that will be used during the thread run.
         */
        DdcAutoCollectionThread(DdcTag ddcTag)
        {
            if (Trace.isTracing(90))
            {
                Trace.println(90,
                "The thread is constructed with a reference of the DDC tag");
            }

            mi_DdcTag = ddcTag;
        }
        
        /**
         * The run method for the thread.
         */
        public void run()
        {
            if (Trace.isTracing(90))
            {
                Trace.println(90,
                "Starting the DDC log collection thread at " + 
                System.currentTimeMillis() +
                " from the array with WWN" + m_SArrayWWN +
                ", and the DDC tag is " +
                mi_DdcTag);
            }

            collectData();
            synchronized (m_ThreadMap)
            {
                m_ThreadMap.remove(new Integer(mi_DdcTag.getValue()));
            }
        }

        /**
         * Gets the instance of the DDC Tag.
         * @return the instance of the DdcTag.
         */
        public DdcTag getDdcTag()
        {
            return mi_DdcTag;
        }
    }

    /**
     * Inner class that implements the StorageArray Listener interface.
     */
    private class DdcStorageArrayListener implements StorageArrayListener
    {
        /** The DDC tag. */
        private DdcTag mi_DdcTag;
        /**
         * Constructor.
         */
        DdcStorageArrayListener()
        {
            mi_DdcTag = m_SaInfo.getDdcTag();
            if (Trace.isTracing(90))
            {
                Trace.println(90, "At startup the DDC tag is " + mi_DdcTag);
            }

            if (mi_DdcTag.getValue() != 0)
            {
                if (Trace.isTracing(90))
                {
                    Trace.println(90, "Collecting the DDC log at startup.");
                }

                collectData();
            }
        }
        
        /**
         * This event will be passed to the storage array listener upon changes
         * in the state/health or configuration of the storage array. We want to make sure
         * the DDC logs are collected for controller recoverable failures.
         */
        public void notify(StorageArrayEvent event)
        {
            DdcAutoCollectionThread t = null;
            DdcTag ddcTag = null;
            if(Trace.isTracing(90))
            {
                Trace.println(90, "Inside the notify method of the listener");
            }
            if (event.getEventType() == 0)
            {
                ddcTag = m_Facade.getStorageArrayInfo().getDdcTag();

                if (ddcTag != null)
                {
                    if(Trace.isTracing(90))
                    {
                        Trace.println(90, "Check if the DDC tag is different if not see whether there is a new ddc available failure.");
                    }
                    // A new DDC log must be collected only if either the ddc tag is different from the last
                    // time or there is a recovery failure with REC_DDC_AVAILABLE.
                    if(ddcTag.getValue() != mi_DdcTag.getValue() || hasDDCRecoveryFailure())
                    {
                        if (Trace.isTracing(90))
                        {
                            Trace.println(90,
                            "A StorageArray RefreshEvent is received at " +
                            System.currentTimeMillis() + " from the array " +
                            "with WWN " + m_SArrayWWN + ", and the DDC tag is " +
                            m_Facade.getStorageArrayInfo().getDdcTag().getValue());
                        }

                        // If the hash table does not contain a thread that corresponds
                        // to this DDC tag
                        if (!m_ThreadMap.containsKey(new Integer(ddcTag.getValue())))
                        {
                            t = new DdcAutoCollectionThread(ddcTag);
                            synchronized (m_ThreadMap)
                            {
                                m_ThreadMap.put(new Integer(ddcTag.getValue()), t);
                            }
                            mi_DdcTag.setValue(ddcTag.getValue());
                            t.start();
                        }
                        else
                        {
                            // A thread with this DDC tag exists and is running then
                            // join it. This way the events that follow would get reflected
                            // in the DDC log collected.
                            t = (m_ThreadMap.get(new Integer(ddcTag.getValue())));
                            if (null != t && t.isAlive())
                            {
                                try
                                {
                                    t.join();
                                }                    
                                catch (InterruptedException ex)
                                {
                                    ex.printStackTrace();
                                }
                            }
    
                            // Start a new thread, if there is a DDC failure and
                            // the DDC tag remains the same.
                            if(hasDDCRecoveryFailure())
                            {
                                
                                t = new DdcAutoCollectionThread(ddcTag);
                                synchronized (m_ThreadMap)
                                {
                                    m_ThreadMap.put(new Integer(ddcTag.getValue()), t);
                                }
                                mi_DdcTag.setValue(ddcTag.getValue());
                                t.start();
                            }                
                        }
                    }
                }
            }
        }
        
        /**
         * Goes through all the recovery failures on the array and returns true if the
         * REC_DDC_AVAILABLE failure is among them.
         * @return true if the REC_DDC_AVAILABLE failure is among the list of failures, false otherwise.
         */
        private boolean hasDDCRecoveryFailure()
        {
            boolean retVal = false;
            FailureTypeEntry[] failureTypeList = null;
            
            if (Trace.isTracing(90))
            {
                Trace.println(90, "Check to see if there is any REC_DDC_AVAILABLE failure");
            }

            try
            {
                // Sleep for a while so that the storage array stabilizes.
                Thread.sleep(SLEEP_TIME);
            }
            catch (InterruptedException ex)
            {
                Trace.println(79, "The thread waiting for the storage array to stabilize was interrupted ");
            }
                      
            // Only an array that needs attention is checked for the failure; otherwise false is returned.
            if (m_Facade.getStorageArrayInfo().getSaData().getNeedsAttention())
            {
                try
                {
                    failureTypeList = m_Facade.getRecoveryFailureList();
                }
                catch (ManagementOperationFailedException ex)
                {
                    Trace.println(79,
                        "Management Operation Exception, failed to get recovery failure list");
                }

                if (null != failureTypeList && failureTypeList.length > 0)
                {
                    for (FailureTypeEntry failure : failureTypeList)
                    {
                        // 106 is the REC_DDC_AVAILABLE failure type
                        if (failure.getRecFailureType().getValue() == 106)
                        {
                            retVal = true;
                            break;
                        }
                    }
                }
            }
            return retVal;
        }
    }
}
