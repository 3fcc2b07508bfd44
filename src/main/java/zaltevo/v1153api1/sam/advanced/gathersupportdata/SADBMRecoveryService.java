package zaltevo.v1153api1.sam.advanced.gathersupportdata;

import zaltevo.services.sa.DBMDataCollectionService;
import zaltevo.shared.DBMConfigurationChangeEvent;
import zaltevo.shared.DBMRecoveryConfigChangeListener;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.recoveryprofile.RecoveryProfileBundleChangeListener;
import zaltevo.v1153api1.sam.recoveryprofile.RecoveryProfileChangeEvent;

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

/**
 * @brief SADBMRecoveryService collects the DBM recovery data from the storage array
 * and bundles it into a zip file.
 *
 */
public class SADBMRecoveryService implements DBMDataCollectionService, RecoveryProfileBundleChangeListener
{
    /**
     * Storage Array Facade.
     */
    private StorageArrayFacade m_Facade;

    /**
     * Set of DBM recovery profile listeners
     */
    private Set<DBMRecoveryConfigChangeListener> m_DBMRecoveryProfileListenerSet;


    /**
     * The DBM data file name, also used as the base of the Zip File Name
     */
    private String m_DataFileName;
		
	private File m_DBMDataFile;

    /**
     * The Exception File
     */
    private File m_ErrorFile;
		
	private Set<File> m_FileSet = new HashSet<File>();
	
	
	/**
	 * Constructor
     * 
     * @param facade The connection to the storage application.
     */
    public SADBMRecoveryService(StorageArrayFacade facade)
    {
        m_Facade = facade;
        m_DBMRecoveryProfileListenerSet = Collections.synchronizedSet(new HashSet<DBMRecoveryConfigChangeListener>());
        if(m_Facade.getRecoveryProfileMgr() != null)
        {
          m_Facade.getRecoveryProfileMgr().addRecoveryProfileChangeBundleListener(this);
        }
    }


    /**
      * Adds a DBMRecoveryConfigChangeListener listener. 
      *
      * @param listener The DBMRecoveryConfigChangeListener to add.
      */
   @Override
   public void addDBMRecoveryProfileListener(DBMRecoveryConfigChangeListener listener)
   {
       m_DBMRecoveryProfileListenerSet.add(listener);
   }
	
	
	/**
    * Removes the specified DBMRecoveryConfigChangeListener.
    *
    * @param listener The DBMRecoveryConfigChangeListener to remove.
    */
   @Override
   public void removeDBMRecoveryProfileListener(DBMRecoveryConfigChangeListener listener)
   {
       m_DBMRecoveryProfileListenerSet.remove(listener);
   }
	
	/**
	 * Creates the DBM data file from the on-board database and zips it. On failure
	 * an error file is written and zipped along with the data file.
	 * 
	 * @param destination_Folder Folder where the bundle is created.
	 * @param baseFileName Base name of the data file.
	 * @param wwnOfArray WWN of the storage array.
	 */
	@Override
	public void createDBMRecoveryBundle(String destination_Folder, String baseFileName,
	                                    String wwnOfArray)
	{
        String zipFileName = DBMUtils.getFileName(baseFileName, wwnOfArray);
		m_DataFileName = destination_Folder + DBMUtils.FILE_SEPARATOR + zipFileName;
		m_DBMDataFile = new File(m_DataFileName);
		m_FileSet.clear();
		addFileToList(m_DBMDataFile);
		try
		{
		  //Create the DBMData File
		  DBMUtils.createDatabaseFilefromOnBoard(m_DBMDataFile, m_Facade);
		
		  // create a zip file
		  createDBMZip(m_DataFileName);
		}
		catch (ManagementOperationFailedException mopfe)
		{
      writeDBMRecoveryErrorMsg(mopfe.getErrorString());
      Trace.getComponent(114).println(Level.SEVERE,
                                      mopfe.getErrorString());
      Trace.getComponent(114).printStackTrace(Level.SEVERE, mopfe);
		  createDBMZip(m_DataFileName + "_error");
		}
		catch (ChecksumException e)
        {			
      writeDBMRecoveryErrorMsg(e.getMessage());
      Trace.getComponent(114).printStackTrace(Level.WARNING, e);
			// Even if DBM file has errors, add the file to the DBMRecoveryZip
	    	createDBMZip(m_DataFileName + ".crcerror");
        }
	}
	
	/**
	 * Writes an Error Message to Error File
	 * 
	 * @param exceptionMessage The Error Message written to Error File
	 */
	
	public void writeDBMRecoveryErrorMsg(String exceptionMessage)
	{
		String errorMessage = null;
		errorMessage = Calendar.getInstance().getTime().toString();
		errorMessage = errorMessage.concat(",");
		errorMessage = errorMessage.concat(exceptionMessage);
		errorMessage = errorMessage.concat(DBMUtils.LINE_END); 

	    m_ErrorFile = new File(m_DataFileName + "_error");
		addFileToList(m_ErrorFile);
		
		saveMessageToFile(errorMessage, m_ErrorFile);
	}


    /**
     * This method is used to write the error message to a file.
     */
    public static void saveMessageToFile(String errorMessage, File bundleErrorFile)
    {
        /* writing error messages into the file */

        FileWriter outFileWriter = null;

        try
        {
            /* we are appending the errorMessage to the bundleErrorFile */
            outFileWriter = new FileWriter(bundleErrorFile.getAbsolutePath(), true);
            outFileWriter.write(errorMessage);
        }

        catch (IOException e)
        {
            Trace.getComponent(114).println(Level.SEVERE,
                                            "Failed to write " +
                    bundleErrorFile.getName() + e.getMessage());
        }

        /* close the outFileWriter */
        try
        {
            if (outFileWriter != null)
            {
                outFileWriter.close();
            }
        }
        catch (IOException ioException)
        {
            Trace.getComponent(114).println(Level.SEVERE,
                                            "Failed to close " +
                    bundleErrorFile.getName() + ioException.getMessage());
        }
    }
	
	/**
	 * Zips DBM Files
	 * 
	 */
	public void createDBMZip(String zipFileName)
	{
		FileOutputStream zipOut = null;
		
		if(m_FileSet.isEmpty())
			return;
		
		try
		{
			zipOut = new FileOutputStream(zipFileName + ".zip");
		
			// create Zip
		    File[] fileList = new File[m_FileSet.size()];
		    fileList =  m_FileSet.toArray(fileList);
		
		    // create the contents of the zip file
		    DBMUtils.createZipEntry(zipOut, fileList);

		    // Delete the files as they are now in the Zip file
		    for(File file : fileList)
		    {
		    	if(!file.delete())
				{
					Trace.getComponent(114).println(Level.INFO,
                                                    "Error deleting file added to Zip");
		        }
		    }
		}
		catch (FileNotFoundException fnfe)
		{
		  Trace.getComponent(114).println(Level.SEVERE, "Error creating" +
                                          "stream for the Zip " +
                                          fnfe.getMessage());
		}
		finally
		{
        	if(zipOut != null)
        	{
                try
                {
                    zipOut.close();
                }
				catch (IOException ex)
				{
					
                    Trace.getComponent(114).println(Level.SEVERE,
                                                    "Could not close " +
                            "output stream " + "of " + zipFileName + ".zip");
                    Trace.getComponent(114).printStackTrace(Level.SEVERE, ex);
				}
        	}
		}
	}
	
	/**
	 * Add file to the Set of Files.
	 */
	public void addFileToList(File file)
	{
		if (null != file)
		{
			m_FileSet.add(file);
		}
	}
	
	@Override
	public void notify(final RecoveryProfileChangeEvent updateEvent)
	{
		DBMConfigurationChangeEvent event = new DBMConfigurationChangeEvent(updateEvent.getEventType(), 
		                                                                    updateEvent.getConfigNum(),
				                                                            updateEvent.getWWNOfArray());
		DBMRecoveryConfigChangeListener[] listeners = null;
		synchronized (m_DBMRecoveryProfileListenerSet)
		{
			if(m_DBMRecoveryProfileListenerSet.isEmpty())
				return;
			
			 listeners = new DBMRecoveryConfigChangeListener[m_DBMRecoveryProfileListenerSet.size()];
	         m_DBMRecoveryProfileListenerSet.toArray(listeners);
		}
		
		for (DBMRecoveryConfigChangeListener listener : listeners)
		{
            //Delete the master file from the temp location.
            m_Facade.getRecoveryProfileMgr().deleteTempFile(updateEvent.getWWNOfArray(),
                                                            updateEvent.getRecoveryProfilePath());
             //Notify the DBMDataCollection UI
        	listener.notify(event);
		}	
	}
}
