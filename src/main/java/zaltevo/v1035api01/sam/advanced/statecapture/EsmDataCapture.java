/*
 * Captures diagnostic data for every ESM into one zip file. The constructor opens the target zip,
 * makes a temporary directory beside it and builds a task sequencer over the array's ESM entries,
 * registering this object as its listener. Starting the sequencer, with or without waiting, makes
 * it call performOp once per ESM; each call writes one raw file into the temporary directory and
 * records its name. When the sequencer calls finalUpdate, each recorded file that exists is copied
 * into the zip, then the streams are closed and the raw files and directory are deleted. A failing
 * ESM capture sets m_OperationStatus to the error value.
 */
package zaltevo.v1035api01.sam.advanced.statecapture;

import zaltevo.trace.Trace;
import zaltevo.v1035api01.sam.jal.EsmInfo;
import zaltevo.v1035api01.sam.jal.StorageArrayFacade;
import zaltevo.v1035api01.sam.util.AMWMultipleTaskSequencer;
import zaltevo.v1035api01.shared.SequencerUpdateListener;
import zaltevo.v1035api01.symbol.Convert;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
  * Collects ESM data into a zip file.
  */
public class EsmDataCapture implements SequencerUpdateListener
{
   // Constants
   public static final int OPERATION_OK = 0;
   /**
    * Set by performOp when an ESM capture throws, and kept until the next gather call resets the
    * status.
    */
   public static final int OPERATION_HAS_ERROR = 1;
   
   private static final int SLEEP_TIME = 100;
   /**
    * Chunk size for copying each raw file into its zip entry.
    */
   private static final int IO_BUFFER_BYTE_SIZE = 1024;

   // State capture storage area
   private StorageArrayFacade m_Facade;

   // State capture commands
   private CollectEsmDataTaskSequencer m_CollectEsmDataTaskSequencer;

   // Target file and temporary directory for the raw data files
   private File m_File;
   /**
    * Canonical path of the temporary directory; performOp writes here and cleanup deletes its
    * contents and then the directory.
    */
   private String m_Path;
   
   // Zip data
   private ZipOutputStream m_ZipOutputStream;
   /**
    * Kept apart from the zip stream so that cleanup can close the target file even if closing the
    * zip stream failed.
    */
   private FileOutputStream m_FinalFileOutputStream;
   
   private int m_OperationStatus = OPERATION_OK;
   
   /**
    * Names added by performOp in the order tasks run; createZipFile and cleanup rebuild each
    * file's path from these names and m_Path.
    */
   private Vector m_FileNames = new Vector();
   
   /**
     * Constructor
     */
   public EsmDataCapture(StorageArrayFacade facade, File file)
   {      
      // ESM data collector runs one shell command per ESM.
      m_Facade = facade;
      m_File = file;
      // Must run before any task, because performOp needs m_Path. An IOException here surfaces as
      // a RuntimeException, so construction fails.
      initialize();
      
      // Start ESM data capture
      m_CollectEsmDataTaskSequencer = new CollectEsmDataTaskSequencer(m_Facade.getStorageArrayInfo().getEsmInfos());
      // This registration is what makes finalUpdate run, which fills and closes the zip and
      // deletes the raw files.
      m_CollectEsmDataTaskSequencer.addUpdateListener(this);
   }

   /**
     * This method will gather the ESMDataEntries.  This method will return immediately
     */
   public void gatherESMDataWithoutWait() {
      // Reset so the status reflects only this run.
      m_OperationStatus = OPERATION_OK;
      m_CollectEsmDataTaskSequencer.start();
   }
   
   /**
	 * Use only when gatherESMDataWithoutWait is called.
	 */
   public AMWMultipleTaskSequencer getSequencer() {
	   return m_CollectEsmDataTaskSequencer;
   }

   /**
	 * Use only when gatherESMDataWithoutWait is called.
	 */
   public int getOperationStatus() {
	   return m_OperationStatus;
   }

   /**
    * This method will gather the ESMDataEntries.  This method will not return
    * until ALL the data has been collected
    * @return boolean true - success, false-partial or full failure
    */
   public boolean gatherESMData()
   {
      m_OperationStatus = OPERATION_OK;
      m_CollectEsmDataTaskSequencer.start();

      // Polls every 100 ms until the sequencer stops, then reports whether any task recorded an
      // error.
      while (m_CollectEsmDataTaskSequencer.isRunning())
      {
         try
         {
            // An interrupt or other exception while sleeping is ignored and the loop keeps
            // polling.
            Thread.currentThread().sleep(100);
         }
         catch (Exception ie)
         {
         }
      }
      return (m_OperationStatus == OPERATION_OK);
   }

   public void setup()
   {
   }

   public void initialize() {
      // Open the zip file
      try {
          m_FinalFileOutputStream = new FileOutputStream(m_File);
          m_ZipOutputStream = new ZipOutputStream(m_FinalFileOutputStream);
   	  	  // createTempFile reserves a unique name in the target's directory; the file is deleted
   	  	  // and a directory of the same name is made in its place.
   	  	  File tempFile = File.createTempFile(Resource.getString("TEMP_FILE_PREFIX"), "", m_File.getParentFile());
    	  if (tempFile.exists()) 
          {
              tempFile.delete();
          }
          // Create temporary directory to contain raw data files
          tempFile.mkdir();
          m_Path = tempFile.getCanonicalPath();
          
      } catch (IOException ioe) {
   	  	  if (Trace.isTracing(79)) {
   	          Trace.printStackTrace(79, ioe);
   	          Trace.println(79, "Gather ESM Diagnostic Data file initialization error: " + ioe.toString());
   	  	  }
   	  	  throw new RuntimeException("Gather ESM Diagnostic Data file initialization error: " + ioe.toString(), ioe);
      } 
   }

   public void finalUpdate(int processed, int total, boolean wasCancelled)
   {
	   // Runs whether or not the run was cancelled; files for ESMs never processed are simply not
	   // listed.
	   createZipFile();
   }

   public void update(int processed, int total)
   {
      // Not implemented
   }

   private void createZipFile() {
       FileInputStream fis = null;
       ZipEntry entry = null;
       byte buffer[] = new byte[IO_BUFFER_BYTE_SIZE];
       int byteCount = -1;
       File gzFile;
       
       for (int i = 0; i < m_FileNames.size(); i++) {
      	 String fileName = (String)m_FileNames.elementAt(i);
           gzFile = new File(m_Path, fileName);
           // A name can be listed without a readable file, for example when opening its writer
           // failed, so such names are skipped.
           if (!(gzFile.exists() && gzFile.isFile() && gzFile.canRead())) {
        	   continue;
           }
           // Compress the output
           try {
               fis = new FileInputStream(gzFile);
               
               entry = new ZipEntry(fileName);
               // For a deflated entry the zip library compares this size with the bytes written
               // when the entry is closed.
               entry.setSize(gzFile.length());
               entry.setTime(gzFile.lastModified());

               m_ZipOutputStream.putNextEntry(entry);

               while ((byteCount = fis.read(buffer)) > -1) {
                   m_ZipOutputStream.write(buffer, 0, byteCount);
               }
               m_ZipOutputStream.closeEntry();
               fis.close();
           } catch (IOException ioe) {
               // A failure on one file is logged and the loop moves on to the next name.
               Trace.println(79, "Capture ESM data can not zip: " + gzFile);
           }
       }
       
       if (m_ZipOutputStream != null) {
               try {
               	m_ZipOutputStream.close();
               } catch (IOException ioe) {
       	            Trace.println(79, "Capture ESM Data can not close zip file");
                   Trace.printStackTrace(79, ioe);
               }
       }
       cleanup();
   }

   private void cleanup() {
	    FileOutputStream finalStream = null;
	    File gzFile = null;
	    
		try {
   			// In the normal path closing the zip stream has already closed this file; if that
   			// failed, this call closes it.
   			m_FinalFileOutputStream.close();
   		} catch (IOException ioe) {
           Trace.println(79, "Unable to close the specified file. Collected information may not be written to the file.");
        }
   		for (int i = 0; i < m_FileNames.size(); i++) {
   			gzFile = new File(m_Path, (String)m_FileNames.elementAt(i));
   			gzFile.delete();
   		}
   		// Deleting the directory only succeeds once it is empty, so it depends on the loop above
   		// having removed every listed file.
   		gzFile = new File(m_Path);
   		if (gzFile != null) {
   			gzFile.delete();
   		}
   	}

   
   /**
     * Collects ESM data for all ESMs in the system
     */
   class CollectEsmDataTaskSequencer extends AMWMultipleTaskSequencer
   {
      /**
       * Each task is an EsmInfo, passed to performOp one at a time.
       */
      public CollectEsmDataTaskSequencer(Object[] tasks)
      {
         super(tasks);
      }

      /**
        * capture esm data for a particular esm
        */
      public Object performOp(Object task) throws Exception
      {
         FileOutputStream zipFileOutputStream = null;
         // Get the ESM reference as a hex string
         String esmRef = Convert.toHexNoSpaces(((EsmInfo) task).getEsmRef().getRefToken());

         // The tray id and ESM slot fill the two arguments of the file-name pattern, so each ESM
         // gets its own file.
         int esmSlot = ((EsmInfo) task).getLocationInfo().getSlot();
         int tray = ((EsmInfo) task).getLocationInfo().getTrayInfo().getTrayId();
         Object[] args = new Object[2];
         args[0] = new Integer(tray);
         args[1] = new Integer(esmSlot);

         // File name built from tray id and ESM slot
         String esmFileName = MessageFormat.format(Resource.getString("ESMDATA_FILE_NAME"), args);

	     File esmFile = new File(m_Path, esmFileName);
	     // The name is recorded before the write is tried, so a failed capture still leaves a name
	     // that createZipFile skips.
	     m_FileNames.add(esmFileName);
	     try { 
            FileWriter esmWriter = new FileWriter(esmFile);
            // With a null parent, StateCapture drops its progress updates; captureEsmData runs the
            // command and then closes esmWriter through StateCapture's cleanup.
            StateCapture stateCapture = new StateCapture(null, m_Facade, esmWriter);
            stateCapture.captureEsmData(esmRef);
	     } catch (Exception e) {
	    	 m_OperationStatus = OPERATION_HAS_ERROR;
	         Trace.println(79, "Unable to capture Esm data for " + esmRef + " " + e.toString());
	     }

         // The result of each task lives in its file, so nothing is returned.
         return null;
      }
   }
}
