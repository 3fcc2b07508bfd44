package zaltevo.v1080api06.sam.advanced.gathersupportdata;

import zaltevo.services.sa.DBMDataCollectionService;
import zaltevo.shared.DBMConfigurationChangeEvent;
import zaltevo.shared.DBMRecoveryConfigChangeListener;
import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.recoveryprofile.RecoveryProfileBundleChangeListener;
import zaltevo.v1080api06.sam.recoveryprofile.RecoveryProfileChangeEvent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;

/**
 * This class implements the DBMDataCollectionService and the notification interface for 
 * Recovery profile Changes from RPM-> DBM.
 * 
 */
public class SADBMRecoveryService implements DBMDataCollectionService, 
RecoveryProfileBundleChangeListener 
{
    /**
     * COnnectivity to the SAM package, which contains the RecoveryProfileManager
     */
    private StorageArrayFacade m_Facade;

    /**
     *  Listeners notified of recovery profile changes
     */
    private Set<DBMRecoveryConfigChangeListener> m_DBMRecoveryProfileListenerSet;

    /**
     * The name of the zip file generated
     */
    private String m_DataFileName;

    /**
     * The actual binary data file that is collected. It will be added to the zip file
     */
    private File m_DBMDataFile;

    /**
     * The file which holds the list of errors encountered in the DBM service to help 
     * with support
     */
    private File m_ErrorFile;

    /**
     * Set of files to be added to the zip file
     */
    private Set <File> m_FileSet = new HashSet<File>();

    /**
     * Construct a DBM Recovery Data Collection Service, given connectivity 
     * @param facade
     */
    public SADBMRecoveryService(StorageArrayFacade facade)
    {
        m_Facade = facade;
        m_DBMRecoveryProfileListenerSet = Collections.synchronizedSet(new 
                HashSet<DBMRecoveryConfigChangeListener>());
        if(m_Facade.getRecoveryProfileMgr() != null)
        {
            m_Facade.getRecoveryProfileMgr().addRecoveryProfileChangeBundleListener(this);
        }
    }

    /* (non-Javadoc)
     * @see zaltevo.services.sa.DBMDataCollectionService#addDBMRecoveryProfileListener(
     * zaltevo.shared.DBMRecoveryConfigChangeListener)
     */
    public void addDBMRecoveryProfileListener(DBMRecoveryConfigChangeListener listener)
    {
        m_DBMRecoveryProfileListenerSet.add(listener);
    }

    /* (non-Javadoc)
     * @see zaltevo.services.sa.DBMDataCollectionService#removeDBMRecoveryProfileListener(
     * zaltevo.shared.DBMRecoveryConfigChangeListener)
     */
    public void removeDBMRecoveryProfileListener(DBMRecoveryConfigChangeListener listener)
    {
        m_DBMRecoveryProfileListenerSet.remove(listener);
    }

    /**
     * Implements a method to create the DBM support data file as well as the error file
     * for debugging data collection problems
     * @param destinationFileName
     * @param dbName
     * @param arrayName
     */
    public void createDBMRecoveryBundle(String destinationFileName, 
            String dbName, String arrayName)
    {
        String fileName = DBMUtils.getFileName(dbName, arrayName);
        //Sets the file name for the binary file that will be created
        m_DataFileName = destinationFileName + DBMUtils.FILE_SEPARATOR + fileName;
        // Creates a DBM data file with the destination name
        m_DBMDataFile = new File(m_DataFileName);
        m_FileSet.clear();
        addFileToList(m_DBMDataFile);
        try 
        {
            DBMUtils.createDBMFile(m_DBMDataFile,m_Facade);
            // Adds the data file to a zip entry
            createDBMZip(m_DataFileName);
        } 
        catch(ManagementOperationFailedException e) 
        {   
            writeDBMRecoveryErrorMsg(e.getErrorString());
            Trace.println(114, Level.SEVERE, e.getErrorString());
            Trace.printStackTrace(114, Level.SEVERE, e);
            createDBMZip(m_DataFileName + "_error");            
        }
        catch (ChecksumException e)
        {
            //Writes the error message to the error file.
            writeDBMRecoveryErrorMsg(e.getMessage());
            Trace.printStackTrace(114, Level.WARNING, e);
            createDBMZip(m_DataFileName + ".crcerror");            
        }
    }
    
    /**
     * Writes the error message passed to the Error file with the TimeStamp(given the 
     * current time of the system)   
     * @param message
     */
    public void writeDBMRecoveryErrorMsg(String message)
    {
        File errorFile=null;
//      Gets the current time stamp using Calendar
        Calendar   calendar = Calendar.getInstance();
        Date trialTime = calendar.getTime();
        //Concats time and error message
        String errorMessage = trialTime.toString().concat(",").
        concat(message).concat(DBMUtils.LINE_END);
        m_ErrorFile = new File(m_DataFileName + "_error");
        addFileToList(m_ErrorFile);
        // Writes the Error Message to the file 
        saveMessageToFile(errorMessage,m_ErrorFile);
    }

    /**
     * Saves message to file
     * @param message
     * @param file
     */
    public static void saveMessageToFile(String message, File file)
    {
        FileWriter fWriter = null;

        try
        {            
            fWriter = new FileWriter(file.getAbsolutePath(), true);
            fWriter.write(message);                        
        }
        catch(IOException e)
        {
            Trace.println(114, Level.SEVERE, "Failed to write " 
                    + file.getName() + e.getMessage());
        }
        try
        {
            if(fWriter != null)
            {
                fWriter.close();
            }
        }
        catch(IOException e)
        {
            Trace.println(114, Level.SEVERE, "Failed to close " 
                    + file.getName() + e.getMessage());
        }
    }
    /**
     * Create Binary and error file zip 
     * @param zipfileName
     */
    public void createDBMZip(String zipfileName)
    {
        FileOutputStream fout = null;        
        if (m_FileSet.isEmpty())
        {
             return;
        }
        try
        {
            fout = new FileOutputStream(zipfileName+".zip");   
        }
        catch (FileNotFoundException e)
        {
            Trace.println(114, Level.SEVERE,
                    "Error creating" +
            "stream for the Zip " + e.getMessage());            
            return;
        }
        File[] aList = new File[m_FileSet.size()];
        //Copy all the files that were added to the dummy array list to zip
        File[] files = ( File[] )m_FileSet.toArray(aList);
        DBMUtils.createZipEntry(fout,files);
        //Delete the files
        for ( File filename: files)
        {
            if (!filename.delete())
            {
                Trace.println(114, Level.INFO, "Error " +
                        "deleting file added to Zip");                
            }
        }
    }
    
    /**
     * Adds the files to the DBMSupport Bundle
     * @param file
     */
    public void addFileToList(File file)
    {
        if (file != null)
        {
            m_FileSet.add(file);
        }
    }

    /**
     * Tells the DBM that the configuration profile has changed, effectively the sink
     * Method for the RPM -> DBM Notification.
     */
    public void notify( RecoveryProfileChangeEvent event )
    {
        DBMConfigurationChangeEvent dbmEvent = 
            new DBMConfigurationChangeEvent(event.getEventType(), 
                    event.getConfigNum(), event.getWWNOfArray());

        // Array of listeners to report to.
        DBMRecoveryConfigChangeListener[] listeners;

        // Populate the listener array, by synchronizing on the listener hashset
        synchronized (m_DBMRecoveryProfileListenerSet)
        {
            // If there are no listeners, exit the if block
            if ( m_DBMRecoveryProfileListenerSet.isEmpty() == true )
            {
                return;
            }

            // Fill the static array with active listeners and notify if you can
            listeners = new DBMRecoveryConfigChangeListener[m_DBMRecoveryProfileListenerSet.size()];
            m_DBMRecoveryProfileListenerSet.toArray(listeners);
        }

        for ( DBMRecoveryConfigChangeListener listener : listeners )
        {
            // Walk through the array and notify DBM to take the data
            m_Facade.getRecoveryProfileMgr().deleteTempFile(event.getWWNOfArray(), 
                    event.getRecoveryProfilePath());
            listener.notify(dbmEvent);
        }
    }

}
