/*
 * Builds a recovery bundle for a storage array by writing the array's on-board database to a data
 * file, which is then zipped and deleted; failures add an error file and change the zip name.
 * Per-bundle state lives in m_DataFileName and m_FileSet, so writeDBMRecoveryErrorMsg and
 * createDBMZip depend on createDBMRecoveryBundle having set them first. It also relays recovery
 * profile change events from the facade's recovery profile manager to its own registered
 * listeners, deleting the profile's temporary file before telling each one.
 */
package zaltevo.v1084api04.sam.advanced.gathersupportdata;

import zaltevo.services.sa.DBMDataCollectionService;
import zaltevo.shared.DBMConfigurationChangeEvent;
import zaltevo.shared.DBMRecoveryConfigChangeListener;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.recoveryprofile.RecoveryProfileBundleChangeListener;
import zaltevo.v1084api04.sam.recoveryprofile.RecoveryProfileChangeEvent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;

public class SADBMRecoveryService implements DBMDataCollectionService, RecoveryProfileBundleChangeListener
{
    private StorageArrayFacade m_Facade;
    private Set<DBMRecoveryConfigChangeListener>  m_DBMRecoveryProfileListenerSet;
    private String m_DataFileName;
    private File m_DBMDataFile;
    private File m_ErrorFile;
    /**
     * Files to put in the next zip; the set is cleared at the start of each bundle and holds each
     * file once.
     */
    private Set<File> m_FileSet = new HashSet<File>();

    public SADBMRecoveryService(StorageArrayFacade facade)
    {
        m_Facade = facade;
        // A synchronized set; notify also locks on it while copying the listeners.
        m_DBMRecoveryProfileListenerSet = Collections.synchronizedSet(new HashSet<DBMRecoveryConfigChangeListener>());
        // Without a recovery profile manager, the service is not registered for change events.
        if(null != m_Facade.getRecoveryProfileMgr()){
        	m_Facade.getRecoveryProfileMgr().addRecoveryProfileChangeBundleListener(this);
        }
    }

    public void addDBMRecoveryProfileListener(DBMRecoveryConfigChangeListener listener)
    {
        m_DBMRecoveryProfileListenerSet.add(listener);
    }

    public void removeDBMRecoveryProfileListener(DBMRecoveryConfigChangeListener listener)
    {
        m_DBMRecoveryProfileListenerSet.remove(listener);
    }

    /**
     * Creates the New Zip file from the database
     */
    public void createDBMRecoveryBundle(String location, String fileNameBase, String zalteVoVlaue)
    {
        String zipFileName = DBMUtils.getFileName(fileNameBase, zalteVoVlaue);
        // Example: with data path P, success yields P.zip, a management failure yields
        // P_error.zip, and a checksum failure yields P.crcerror.zip; the two error archives hold
        // the data file and P_error.
        m_DataFileName = location + DBMUtils.FILE_SEPARATOR + zipFileName;
        m_DBMDataFile = new File(m_DataFileName);
        // Files from an earlier bundle are forgotten, so only this bundle's files are zipped and
        // deleted.
        m_FileSet.clear();
        addFileToList(m_DBMDataFile);
        try
        {
                DBMUtils.createDatabaseFilefromOnBoard(m_DBMDataFile, m_Facade);
                createDBMZip(m_DataFileName);
        }
        catch(ManagementOperationFailedException e)
        {
                // The error file is written before zipping so it goes into the same archive as the
                // data file.
                writeDBMRecoveryErrorMsg(e.getErrorString());
                Trace.getComponent(114).println(Level.SEVERE, e.getErrorString());
                Trace.getComponent(114).printStackTrace(Level.SEVERE, e);
                createDBMZip(m_DataFileName + "_error");
        }
        catch (ChecksumException e)
        {
                writeDBMRecoveryErrorMsg(e.getMessage());
                Trace.getComponent(114).printStackTrace(Level.WARNING, e);
                createDBMZip(m_DataFileName + ".crcerror");
        }
    }

    /**
     * creates the error msg file and writes the date and time in it.
     * @param errorMsg , the error msg string.
     */
    public void writeDBMRecoveryErrorMsg(String errorMsg)
    {
        File file = null;
        Calendar cal = Calendar.getInstance();
        String msg = cal.getTime().toString();
        // Each line is the current date's toString, a comma, the message and DBMUtils.LINE_END.
        msg = msg.concat(",").concat(errorMsg).concat(DBMUtils.LINE_END);
        // Uses m_DataFileName from createDBMRecoveryBundle, so that method must have run first;
        // repeated calls add lines to the same file.
        m_ErrorFile = new File(m_DataFileName+"_error");
        addFileToList(m_ErrorFile);
        saveMessageToFile(msg,m_ErrorFile);
    }

    public static void saveMessageToFile(String data, File file)
    {
        FileWriter fs = null;
        try
        {
             // Opened in append mode, so earlier lines are kept.
             fs = new FileWriter(file.getAbsolutePath(),true);
             fs.write(data);
        }
        catch(IOException ie)
        {
            Trace.println(114, Level.SEVERE, "Failed to write " + file.getName() +ie.getMessage());
        }
        // Close is tried separately so a failed write still releases the writer; neither failure
        // reaches the caller, both are only traced.
        try
        {
             if (fs != null){ fs.close(); }
        }
        catch(IOException e)
        {
              Trace.println(114,Level.SEVERE,"Failed to close " + file.getName() + e.getMessage());
        }
    }

    /**
     * Creates zip file and add the generated files to the zip file.
     * @param zipfilename , the zip file name
     */
    public void createDBMZip(String zipfilename)
    {
        FileOutputStream fout = null;
        File[] tmpArray = null;
        // create stream for the zip file
        if(m_FileSet.isEmpty())
            return;
        try
        {
            // The .zip suffix is added here; callers pass the base name.
            fout = new FileOutputStream(zipfilename + ".zip");
        }
        catch(FileNotFoundException e)
        {
            Trace.println(114, Level.SEVERE, "Error creatingstream for the Zip " + e.getMessage());
            return;
        }
        tmpArray = new File[m_FileSet.size()];
        tmpArray = m_FileSet.toArray(tmpArray);
        DBMUtils.createZipEntry(fout, tmpArray);
        // Each listed file is deleted after zipping, and a failed delete is only traced at INFO
        // level.
        for(File file : tmpArray)
        {
            if(!file.delete())
                Trace.println(114, Level.INFO, "Error deleting file added to Zip");
        }
    }

    public void addFileToList(File file)
    {
        // Null is ignored, and a file already listed is kept once.
        if(file != null)
            m_FileSet.add(file);
    }

    public void notify(RecoveryProfileChangeEvent event)
    {
        DBMConfigurationChangeEvent configurationEvent = new DBMConfigurationChangeEvent(event.getEventType(), event.getConfigNum(), event.getWWNOfArray());

        DBMRecoveryConfigChangeListener[] toArray;
        // The listeners are copied while holding the set's lock and then called outside it, so a
        // listener may add or remove itself without disturbing the loop.
        synchronized (m_DBMRecoveryProfileListenerSet)
        {
            if (m_DBMRecoveryProfileListenerSet.isEmpty()) // no need to proceed
                return;
            toArray = new DBMRecoveryConfigChangeListener[m_DBMRecoveryProfileListenerSet.size()];
            m_DBMRecoveryProfileListenerSet.toArray(toArray);
        }
        for (DBMRecoveryConfigChangeListener properyChangeListener :toArray)
        {
            // deleteTempFile runs before each listener, so it runs once per listener and not at
            // all when the set is empty.
            m_Facade.getRecoveryProfileMgr().deleteTempFile(event.getWWNOfArray(), event.getRecoveryProfilePath());
            properyChangeListener.notify(configurationEvent);
        }
    }

}
