/*
 * Builds DBM recovery bundles and relays recovery profile changes. createDBMRecoveryBundle writes
 * a data file, zips every file collected in m_FileSet and deletes the originals; on failure it
 * also appends a timestamped error file and names the zip after the kind of failure. As a listener
 * on the facade's recovery profile manager, it turns each profile change into a
 * DBMConfigurationChangeEvent for registered listeners. writeDBMRecoveryErrorMsg and createDBMZip
 * rely on m_DataFileName and m_FileSet set by a bundle run.
 */
package zaltevo.v1077api05.sam.advanced.gathersupportdata;

import zaltevo.services.sa.DBMDataCollectionService;
import zaltevo.shared.DBMConfigurationChangeEvent;
import zaltevo.shared.DBMRecoveryConfigChangeListener;
import zaltevo.trace.Trace;
import zaltevo.v1077api05.sam.jal.ManagementOperationFailedException;
import zaltevo.v1077api05.sam.jal.StorageArrayFacade;
import zaltevo.v1077api05.sam.recoveryprofile.RecoveryProfileBundleChangeListener;
import zaltevo.v1077api05.sam.recoveryprofile.RecoveryProfileChangeEvent;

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
		private Set<DBMRecoveryConfigChangeListener> m_DBMRecoveryProfileListenerSet;
	  private String m_DataFileName;
	  private File m_DBMDataFile;
	  private File m_ErrorFile;
	  /**
	   * Files the next createDBMZip packs and deletes; as a HashSet, adding the same path twice
	   * keeps one entry.
	   */
	  private Set<File> m_FileSet = new HashSet<File>();

		
		public SADBMRecoveryService(StorageArrayFacade facade)
		{
			m_Facade = facade;
			m_DBMRecoveryProfileListenerSet =  Collections.synchronizedSet(new HashSet<DBMRecoveryConfigChangeListener>());
			// Without a manager this object is registered with nothing and gets no profile changes
			// from the facade.
			if(m_Facade.getRecoveryProfileMgr() != null)
			{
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

	  public void createDBMRecoveryBundle (String cliLocation, String providedName, String suffix) {
		
	  String name = DBMUtils.getFileName(providedName,suffix);
      // Every later file name derives from this path P: P.zip on success, P_error for errors,
      // P_error.zip or P.crcerror.zip on failure.
      m_DataFileName  = cliLocation +DBMUtils.FILE_SEPARATOR+ name;
      m_DBMDataFile = new File (m_DataFileName );
      // Clearing first keeps files from an earlier bundle out of this bundle's zip.
      m_FileSet.clear();
      addFileToList (m_DBMDataFile);
      try{
      DBMUtils.createDBMFile(m_DBMDataFile, m_Facade);
      createDBMZip( m_DataFileName);
     
      }catch (ManagementOperationFailedException moe) {
    	// The error file joins the set, so P_error.zip packs it together with the data file entry.
    	writeDBMRecoveryErrorMsg( moe.getErrorString());
    	Trace.println( 114,  Level.SEVERE, moe.getErrorString());
        Trace.printStackTrace( 114,  Level.SEVERE, moe);
        createDBMZip( m_DataFileName+  "_error" );
      } catch (ChecksumException moe) {
      	// Also writes P_error, but the zip is named P.crcerror.zip.
      	writeDBMRecoveryErrorMsg( moe.getMessage());
      	
         Trace.printStackTrace( 114,  Level.WARNING, moe);
         createDBMZip(m_DataFileName+  ".crcerror" );
       }
      
     

    }


	  public void writeDBMRecoveryErrorMsg(String errMsg)
	    {
	    	// Each entry is "<date>,<message>" plus DBMUtils.LINE_END, appended so repeated errors
	    	// for one bundle accumulate.
	    	String errorMsg = Calendar.getInstance ().getTime ().toString ().concat (",");
	    	errorMsg = errorMsg.concat (errMsg).concat (DBMUtils.LINE_END);
	        m_ErrorFile = new File(m_DataFileName + "_error");
	        addFileToList(m_ErrorFile);
	        saveMessageToFile(errorMsg, m_ErrorFile);
	    }

	   public static void saveMessageToFile(String msg,  File fileName){
		   	// Write and close failures are only traced; the close runs in its own try so a failed
		   	// write still closes the writer.
		   	FileWriter errorWriter = null;
	        try {
	            errorWriter = new FileWriter(fileName.getAbsolutePath(), true);
	            errorWriter.write(msg );
	        } catch (IOException e) {
	            Trace.println( 114,  Level.SEVERE,
	                "Failed to write " + fileName.getName() + e.getMessage());
	        }
	        
	        try {
	            if (errorWriter != null){
	            	errorWriter.close ();
	            }
	        }  catch (IOException e) {
	            Trace.println( 114,  Level.SEVERE,
	                     "Failed to close " + fileName.getName() + e.getMessage());
	        }
	    }
      public void createDBMZip(String dirPath)
      {
            FileOutputStream fos = null;
	        if (m_FileSet.isEmpty())
	        {
	        	return;
	        }

	        try 
	        {
	            // If the stream cannot be opened, the files stay on disk and in the set.
	            fos = new FileOutputStream(dirPath+".zip");
	        } catch (FileNotFoundException fe)
	        {        
	        	Trace.println( 114,  Level.SEVERE, "Error creating" + "stream for the Zip " + fe.getMessage ());
	        	return;
	        }

	        File[] tmpFileList = new File[m_FileSet.size()];
	        File[] fileList = m_FileSet.toArray(tmpFileList);
	        DBMUtils.createZipEntry(fos, fileList);

	        // Each zipped file is deleted; a failed delete is only traced, and the set keeps
	        // listing it until the next bundle clears it.
	        for (File fp: fileList)
	        {
	        	if(!fp.delete())
	        		Trace.println( 114,  Level.INFO, "Error deleting file added to Zip");
	        }
       }

       public void addFileToList(File fp)
        {
            if (fp != null)
                m_FileSet.add(fp);
        }

	   @Override
	public void notify(RecoveryProfileChangeEvent rp)
	{
		DBMRecoveryConfigChangeListener[] listenerArray;
		DBMConfigurationChangeEvent configEvent = new DBMConfigurationChangeEvent(rp.getEventType (), rp.getConfigNum (), rp.getWWNOfArray());
		
		// size and toArray run under one lock so the array matches the set; listeners are then
		// called outside the lock.
		synchronized(m_DBMRecoveryProfileListenerSet)
		{
			if(m_DBMRecoveryProfileListenerSet.isEmpty())
				return;
			listenerArray = new DBMRecoveryConfigChangeListener[m_DBMRecoveryProfileListenerSet.size()];
			m_DBMRecoveryProfileListenerSet.toArray(listenerArray);
		}
		for(DBMRecoveryConfigChangeListener listener : listenerArray)
		{
			// delete the corresponding file from temp directory.
			m_Facade.getRecoveryProfileMgr().deleteTempFile(rp.getWWNOfArray(), rp.getRecoveryProfilePath());
			listener.notify(configEvent);
		}		
	}

}
