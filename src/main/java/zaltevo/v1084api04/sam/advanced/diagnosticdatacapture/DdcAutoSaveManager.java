package zaltevo.v1084api04.sam.advanced.diagnosticdatacapture;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.factory.SoftwareComponentID;
import zaltevo.v1084api04.factory.VariationFactory;
import zaltevo.v1084api04.sam.jal.StorageArrayEvent;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayListener;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.symbol.DdcTag;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Manages the Diagnostic Data Capture. This is the starting point for the
 * AutoCapture of the Diagnostic Data from the storage array.
 *
 */
public class DdcAutoSaveManager{

    private static final String PROPERTY_IS_PERSISTENT_MONITOR = "zaltevo.isPersistentMonitor";

    /** Basic directory */
    private static final String BASEDIR = System.getProperty("zaltevo.datadir");

    /** Directory name */
    private static final String DIRNAME = "diagnosticdatacapture";

    /** File separator */
    private static final String SEP = System.getProperty("file.separator");

    /** Dot character */
    private static final String DOT = ".";

    /** Underscore character */
    private static final String UNDERSCORE_CHARACTER = "_";

    /** ZIP extension */
    private static final String ZIP = "zip";

    /** The maximum number of files a directory can hold. */
    private static final int MAX_NO_OF_DDC_FILES_PER_ARRAY = 10;

    /** Format for the date in the filename */
    private static final String DATE_FORMAT_STRING = "yyyy_MM_dd_hh_mm";

    /** The connection to the storage array. */
    private StorageArrayFacade m_Facade;

    /** The StorageArrayInfo of the storage array */
    private StorageArrayInfo m_SaInfo;

    /** The WWN of the SA. */
    private String m_SArrayWWN;

    /** An instance of DiagnosticDataCapture */
    private DiagnosticDataCapture m_DiagnosticDataCapture;

    /** The directory path */
    private String m_DirectoryName;

    /** The directory reference */
    private File m_Directory;

    /** An instance of a filename filter. */
    private FilenameFilter m_FileNameFilter;

    /**
     * The constructor of the DdcAutoSaveManager class. This is the entry point
     * for the auto mode.
     * @param facade The facade to the storage array.
     */
    private DdcAutoSaveManager(StorageArrayFacade facade){

        this.m_Facade = facade;
        m_SaInfo = m_Facade.getStorageArrayInfo();
        m_SArrayWWN = SamUtilities.byteToString(m_SaInfo.getWorldWideName(), false);

        // Creating the directory path.
        m_DirectoryName = BASEDIR + SEP + DIRNAME;
        m_Directory = new File(m_DirectoryName);

        if (Trace.isTracing(90))
        {
            Trace.println(90, "In the DdcAutoSaveManager constructor.");
        }

        // Check if the top level directory already exists.
        if(!m_Directory.exists()){

            // The directory doesn't exists.
            if (Trace.isTracing(90))
                {
                    Trace.println(90, "Creating the diagnosticdatacapture directory");
                }

            try{

                m_Directory.mkdir();

            }catch(SecurityException se){

                if (Trace.isTracing(90))
                {
                    Trace.println(90, "Could not create the directory" + se.getMessage());
                }
            }
        }
    }

    /**
     * Returns an instance of the DdcAutoSaveManager
     * @param facade The facade to the StorageArray.
     * @return The instance of the DdcAutoSaveManager
     */
    public static DdcAutoSaveManager getDdcAutoSaveManager(StorageArrayFacade facade){

        DdcAutoSaveManager ddcAutoSaveManager = null;

        if(Trace.isTracing(90))
        {
            Trace.println(90, "Inside the getDdcAutoSaveManager method.");
        }

        if(System.getProperty(PROPERTY_IS_PERSISTENT_MONITOR) != null &&
                VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_DDC_AUTOCOLLECT)){

            ddcAutoSaveManager = new DdcAutoSaveManager(facade);

            if(Trace.isTracing(90))
            {
                Trace.println(90, "The instance of DdcAutoSaveManager is returned.");
            }
        }

        return ddcAutoSaveManager;
    }

    /**
     * Starts the monitor
     */
    public void start(){
        //Registers with the facade so that it can receive
        //all the notifications from the facade.
        if (Trace.isTracing(90))
        {
            Trace.println(90, "Registering the StorageArray Listener with the facade.");
        }
        m_Facade.addStorageArrayListener(new DdcStorageArrayListener());
    }

    /**
     * Implementation of the idea of a monitor. This client of the facade monitors
     * the storage array for storage array events and handles them.
     *
     */
    private class DdcStorageArrayListener implements StorageArrayListener{

        private DdcTag mi_DdcTag;

        /**
        * Records the current DDC tag of the storage array and collects the
        * pending DDC log at startup if there is one.
        */
        DdcStorageArrayListener(){
            mi_DdcTag = m_SaInfo.getDdcTag();
            if(Trace.isTracing(90))
            {
                Trace.println(90, "At startup the DDC tag is " + mi_DdcTag);
            }

            //If the DDC tag is something other than the NULL tag, there is something to be captured.
            if(mi_DdcTag != null && mi_DdcTag.getValue() != 0){
                if(Trace.isTracing(90))
                {
                    Trace.println(90, "Collecting the DDC log at startup.");
                }
                collectData();
            }
        }

        /**
        * This Method is invoked when a StorageArrayEvent is fired from a StorageArray.
        * @param event  The StorageArrayEvent which has occurred.
        */
        public void notify(StorageArrayEvent event){

            if(Trace.isTracing(90))
            {
                Trace.println(90, "Inside the notify method of the listener");
            }

            int type = event.getEventType();

            //We need to monitor only the RefreshEvent. Other events are of no use.
            if(type == 0){

                //Check whether the DDC tag has changed.
                if((m_Facade.getStorageArrayInfo().getDdcTag() != null) &&
                    (mi_DdcTag == null || m_Facade.getStorageArrayInfo().getDdcTag().getValue() != mi_DdcTag.getValue())){

                    if(Trace.isTracing(90))
                    {
                        Trace.println(90,"A StorageArray RefreshEvent is received at " +
                            System.currentTimeMillis() + " from the array with WWN" + m_SArrayWWN +
                            ", and the DDC tag is " + m_Facade.getStorageArrayInfo().getDdcTag());
                    }

                    //A new DDC log exists. Start a thread for auto collection.
                    mi_DdcTag = m_Facade.getStorageArrayInfo().getDdcTag();
                    DdcAutoCollectionThread autoCollectThread = new DdcAutoCollectionThread(mi_DdcTag);
                    autoCollectThread.start();
                }
            }
        }
    }

    /**
     * The ddc auto collection thread.
     */
    private class DdcAutoCollectionThread extends Thread{

        /**
         * The instance of the DDC tag that this thread is
         * created with.**/
        DdcTag mi_DdcTag;

        /**
         * The constructor. This sets the DDC tag with which this
         * thread was created.
         * @param tag The ddc tag of the thread.
         */
        DdcAutoCollectionThread(DdcTag tag){

            if(Trace.isTracing(90))
            {
                Trace.println(90, "The thread is constructed with a reference of the DDC tag");
            }

            this.mi_DdcTag = tag;
        }

        /**
         * Executes the logic of auto collection.
         */
        public void run(){

            if(Trace.isTracing(90))
            {
                Trace.println(90, "Starting the DDC log collection thread at " + System.currentTimeMillis()
                          + " from the array with WWN" + m_SArrayWWN + ", and the DDC tag is " + mi_DdcTag);
            }
            collectData();
        }
    }

    /**
     * Creates an instance of DiagnosticDataCapture to do the collection of the data.
     */
    private void collectData(){

        //Creating a simple date format.
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT_STRING);

        if(Trace.isTracing(90))
        {
            Trace.println(90, "Inside the collectData method of DdcAutoSaveManager.");
        }

        if(m_Directory != null){

            File[] files = getFilesForAnArray(m_Directory);

            if(files != null && files.length >= MAX_NO_OF_DDC_FILES_PER_ARRAY){

                cleanUp();
            }
        }

        String zipFileName = m_DirectoryName + SEP + m_SArrayWWN + UNDERSCORE_CHARACTER + formatter.format(new Date()) + DOT + ZIP;
        m_DiagnosticDataCapture = new DiagnosticDataCapture(m_Facade, zipFileName, null);
        m_DiagnosticDataCapture.getData();

        if(Trace.isTracing(90))
        {
            Trace.println(90, "Exiting the collectData method of DdcAutoSaveManager.");
        }
    }

    /**
     * Removes the oldest file of this array when the number of files for a
     * single array has reached the set threshold.
     */
    private synchronized void cleanUp(){

        File[] files = getFilesForAnArray(m_Directory);

        if(Trace.isTracing(90))
        {
            Trace.println(90, "Cleaning up the diagnosticdatacapture directory.");
        }

        int index = 0;
        for(int i=1; i<files.length; i++){

            if(files[index].lastModified() > files[i].lastModified()){
                index = i;
            }
        }
        files[index].delete();

        if(Trace.isTracing(90))
        {
            Trace.println(90, "Exiting the clean up method.");
        }
    }

    /**
     * Returns the files of a single array in the directory where these files
     * are collected.
     * @param file The top level directory.
     * @return The files whose names start with the WWN of this array
     */
    private File[] getFilesForAnArray(File file){

        //This internal class is used to list all the files for this array.
        if(Trace.isTracing(90))
        {
            Trace.println(90, "Filtering the files based on their name.");
        }
        m_FileNameFilter = new FilenameFilter(){

            public boolean accept(File directory, String name){

                return name.startsWith(m_SArrayWWN);
            }
        };

        return file.listFiles(m_FileNameFilter);
    }
}
