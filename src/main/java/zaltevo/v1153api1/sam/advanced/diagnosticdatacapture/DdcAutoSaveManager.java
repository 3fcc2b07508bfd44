package zaltevo.v1153api1.sam.advanced.diagnosticdatacapture;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.factory.SoftwareComponentID;
import zaltevo.v1153api1.factory.VariationFactory;
import zaltevo.v1153api1.sam.jal.StorageArrayEvent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayListener;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.DdcTag;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DdcAutoSaveManager {


    // *** static data ***
    private static final String PROPERTY_IS_PERSISTENT_MONITOR = "zaltevo.isPersistentMonitor";

    private static final String BASEDIR            = System.getProperty("zaltevo.datadir");

    private static final String DIRNAME            = "diagnosticdatacapture";

    private static final String SEP                = System.getProperty("file.separator");

    private static final String DOT = ".";

    private static final String UNDERSCORE_CHARACTER = "_";

    private static final String ZIP = "zip";

    private static final int MAX_NO_OF_DDC_FILES_PER_ARRAY = 10;

    private static final String DATE_FORMAT_STRING = "yyyy_MM_dd_hh_mm";

    private StorageArrayFacade  m_Facade;

    private StorageArrayInfo    m_SaInfo;

    private String              m_SArrayWWN;

    private DiagnosticDataCapture m_DiagnosticDataCapture;

    private String              m_DirectoryName;

    private File                m_Directory;

    private FilenameFilter      m_FileNameFilter;


    // *** static methods ***

    /**
     * Static factory method which returns a <code>DdcAutoSaveManager</code> object
     * when running in a persistent monitor and the DDC auto-collect feature is present;
     * otherwise it returns null.
     * @param facade a <code>StorageArrayFacade</code>
     * @return a <code>DdcAutoSaveManager</code> object, or null
     * @see StorageArrayFacade
     */
    public static DdcAutoSaveManager getDdcAutoSaveManager(StorageArrayFacade facade) {

       DdcAutoSaveManager ddcAutoSaveManager = null;

        if (Trace.isTracing(90))
                Trace.println(90,
                        "Inside the getDdcAutoSaveManager method.");

        if (System.getProperty(PROPERTY_IS_PERSISTENT_MONITOR) != null &&
                true == VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_DDC_AUTOCOLLECT)) {

            ddcAutoSaveManager = new DdcAutoSaveManager(facade);

            if (Trace.isTracing(90))
                Trace.println(90,
                        "The instance of DdcAutoSaveManager is returned.");
        }

        return ddcAutoSaveManager;
    }


    /**
     * This method instantiates <code>DdcStorageArrayListener</code> and adds it
     * as a listener to the StorageArrayFacade.
     */
    public void start() {

        if (Trace.isTracing(90))
            Trace.println(90,
                "Registering the StorageArray Listener with the facade.");

        m_Facade.addStorageArrayListener(new DdcStorageArrayListener());
    }


    // *** constructors ***
    /**
     * The constructor sets the facade, the directory where the logs should be
     * auto saved, gets the wwn of the array for which this component is running,
     * and initializes two member variables pertaining to information related to
     * the storage array.
     * @param facade the facade of the running storage array
     */
    private DdcAutoSaveManager(StorageArrayFacade facade ) {

        m_Facade     = facade;

        m_SaInfo     = m_Facade.getStorageArrayInfo();

        m_SArrayWWN  = SamUtilities.byteToString(m_SaInfo.getWorldWideName(), false);

        m_DirectoryName = BASEDIR + SEP + DIRNAME;

        m_Directory = new File(m_DirectoryName);

        if (Trace.isTracing(90))
            Trace.println(90,
                "In the DdcAutoSaveManager constructor.");

        if (!m_Directory.exists()) {

            if (Trace.isTracing(90))
                Trace.println(90,
                        "Creating the diagnosticdatacapture directory");

            try {
                m_Directory.mkdir();
            }
            catch (SecurityException se) {
                if (Trace.isTracing(90))
                    Trace.println(90,
                            "Could not create the directory" + se.getMessage());
            }
        }
    }


    // *** nested classes ***

    /**
     * A class that implements the <code>StorageArrayListener</code> interface.
     * <p>This class listens for the events (specifically, the type 0 refresh event).
     * There could be several events that tells the listener that
     * some of the aspects of the storage array  being monitored have been refreshed.</p>
     * <p>The listener, in turn, checks for the value of the <code>DdcTag</code> every time
     * there is a type 0 event and if the <code>DdcTag</code> value is different from what
     * was previously stored as a class data member, then this method starts a separate
     * <code>DdcAutoCollectionThread</code> to collect the diagnostic log.</p>
     * <p>The first time the listener is registered, the <code>DdcTag</code> is retrieved and
     * the diagnostic log is collected if the <code>DdcTag</code> value retrieved is not NULL.</p>
     */
    private class DdcStorageArrayListener implements StorageArrayListener {

        private DdcTag mi_DdcTag;

        DdcStorageArrayListener() {

            mi_DdcTag = m_SaInfo.getDdcTag();

            if (Trace.isTracing(90))
                Trace.println(90,
                    "At startup the DDC tag is " + mi_DdcTag);

            if (mi_DdcTag != null && mi_DdcTag.getValue() != 0) {

                if (Trace.isTracing(90))
                    Trace.println(90,
                        "Collecting the DDC log at startup.");

                collectData();
            }
        }

        public void notify(StorageArrayEvent event) {

            if (Trace.isTracing(90))
                Trace.println(90,
                   "Inside the notify method of the listener");

            if (event.getEventType() == 0 &&
                m_Facade.getStorageArrayInfo().getDdcTag() != null && 
                (mi_DdcTag == null ||
                 m_Facade.getStorageArrayInfo().getDdcTag().getValue() != mi_DdcTag.getValue())) {

                if (Trace.isTracing(90))
                    Trace.println(90,
                        "A StorageArray RefreshEvent is received at " + System.currentTimeMillis()
                        + " from the array with WWN" + m_SArrayWWN + ", and the DDC tag is " +
                        m_Facade.getStorageArrayInfo().getDdcTag());

                mi_DdcTag = m_Facade.getStorageArrayInfo().getDdcTag();

                DdcAutoCollectionThread ddcAutoCollectionThread = new DdcAutoCollectionThread(mi_DdcTag);
                ddcAutoCollectionThread.start();
            }
        }
    }


    /**
     * A class that extends Thread to separately collect the diagnostic log data.
     * <p>It calls <code>collectData</code>, which uses the <code>DiagnosticDataCapture</code>
     * <code>getData</code> method.</p>
     */
    private class DdcAutoCollectionThread extends Thread {

        DdcTag mi_DdcTag;

        DdcAutoCollectionThread(DdcTag ddcTag) {

            if (Trace.isTracing(90))
                Trace.println(90,
                   "The thread is constructed with a reference of the DDC tag");

            mi_DdcTag = ddcTag;
        }

        public void run() {

            if (Trace.isTracing(90))
                Trace.println(90,
                   "Starting the DDC log collection thread at " + System.currentTimeMillis()
                   + " from the array with WWN" + m_SArrayWWN + ", and the DDC tag is " +
                   mi_DdcTag);

            collectData();
        }
    }


    // *** private methods ***

    /**
     * This method creates an instance of the <code>DiagnosticDataCapture</code> class and retrieves
     * the diagnostic log.
     */
    private void collectData() {

        SimpleDateFormat dateFormatter = new SimpleDateFormat(DATE_FORMAT_STRING);

        if (Trace.isTracing(90))
            Trace.println(90,
                "Inside the collectData method of DdcAutoSaveManager.");

        /**
         * If there are already 10 files for this array, then the collection procedure does a clean up, deleting
         * the oldest of the files to make way for the new file.
         */
        File[] arrayFiles = (m_Directory != null) ? getFilesForAnArray(m_Directory) : null;
        if (arrayFiles != null && arrayFiles.length >= MAX_NO_OF_DDC_FILES_PER_ARRAY)
            cleanUp();

        String ddcFileName = m_DirectoryName + SEP + m_SArrayWWN + UNDERSCORE_CHARACTER +
                                dateFormatter.format(new Date()) + DOT + ZIP;

        m_DiagnosticDataCapture = new DiagnosticDataCapture(m_Facade, ddcFileName, null);

        m_DiagnosticDataCapture.getData();

        if (Trace.isTracing(90))
            Trace.println(90,
                "Exiting the collectData method of DdcAutoSaveManager.");
    }

    /**
     *  This method is called within the collect data method call before the <code>getData</code> method of the
     *  <code>DiagnosticDataCapture</code> class.
     *  <p>It deletes the oldest file of this storage array.</p>
     */
    private synchronized void cleanUp() {

        int fileToBeDeletedIndex = 0;
        File[] files = getFilesForAnArray(m_Directory);

        if (Trace.isTracing(90))
            Trace.println(90,
                "Cleaning up the diagnosticdatacapture directory.");

        int i = 0;

        for (int j = 1; j < files.length; j++) {
            if (files[i].lastModified() > files[j].lastModified())
                i = j;
        }

        fileToBeDeletedIndex = i;

        files[fileToBeDeletedIndex].delete();

        if (Trace.isTracing(90))
            Trace.println(90,
               "Exiting the clean up method.");
    }

    /**
     * This method traverses through the files stored in the diagnosticdatacapture directory and
     * filters the file such that only the ones pertaining to the storage array for which this
     * component is running should the ones that get to be collected and stored in an array
     *  of files.
     */
    private File[] getFilesForAnArray(File dir) {

        if (Trace.isTracing(90))
            Trace.println(90,
               "Filtering the files based on their name.");

        m_FileNameFilter = new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.startsWith(m_SArrayWWN);
            }
        };

        return dir.listFiles(m_FileNameFilter);
    }
}
