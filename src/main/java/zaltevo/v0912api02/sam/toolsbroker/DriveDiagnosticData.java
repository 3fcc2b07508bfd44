/*
 * Collects diagnostic logs for the drives the facade lists when the object is built, and writes
 * them into one binary file with one record per drive. The inner sequencer's performOp handles one
 * DriveInfo item per call. Its first call in a run opens the output streams, and each call then
 * fetches one drive's logs and appends a record. The outer object and the sequencer share the two
 * streams and m_OperationStatus, and finalUpdate, which this object receives as the registered
 * listener, closes the streams. Callers set the file and start the sequencer through one of the
 * two gather methods, then read getOperationStatus or the boolean result.
 */
package zaltevo.v0912api02.sam.toolsbroker;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.util.AMWMultipleTaskSequencer;
import zaltevo.v0912api02.shared.SequencerUpdateListener;
import zaltevo.v0912api02.symbol.DriveLogData;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The backend operation class that collects the drive diagnostic data
 * of all drives of a storage array and saves it to a file.
 *
 * CollectDriveDataTaskSequencer (which extends AMWMultipleTaskSequencer)
 * performs the collection for each drive and writes one log entry per drive.
 */
public class DriveDiagnosticData
    implements SequencerUpdateListener {

   private StorageArrayFacade m_Facade;

   /**
    * These are the values of m_OperationStatus; each failure assigns one outright, so the field
    * holds the last failure seen and never a combination of them.
    */
   public static final int FILE_ERROR = 0x1;
   public static final int ARRAY_UNRESPONSIVE = 0x2;
   public static final int OPERATION_OK = 0x0;

   private CollectDriveDataTaskSequencer m_CollectDriveDataTaskSequencer;

   private FileOutputStream m_FileOutputStream;
   private DataOutputStream m_OutputStream;

   /**
    * Each gather call resets this to OPERATION_OK; isFileWrittable and the inner sequencer write
    * it; getOperationStatus and gatherDriveDiagnosticData read it back.
    */
   private int m_OperationStatus = OPERATION_OK;

   private static final int SLEEP_TIME = 100;

   public DriveDiagnosticData (StorageArrayFacade facade) {

      m_Facade = facade;
      // The drive list is read only once, here, and that array is what the sequencer is built with
      // for every later run.
      m_CollectDriveDataTaskSequencer = new CollectDriveDataTaskSequencer (m_Facade.getStorageArrayInfo().getDriveInfos());

      // Registering this object routes the sequencer's listener callbacks, finalUpdate among them,
      // to the methods below.
      m_CollectDriveDataTaskSequencer.addUpdateListener(this);
   }

   /**
    * This method is to save the collected data to user specified file
    * without waiting for the collection to finish.
    */
   public void gatherDriveDiagnosticDataWithoutWait (File selectedFile) {

      // The status and file are set before start, so the first performOp sees a clean status and
      // the new file; setOutputFile also makes the file be opened again.
      m_OperationStatus = OPERATION_OK;
      m_CollectDriveDataTaskSequencer.setOutputFile(selectedFile);
      m_CollectDriveDataTaskSequencer.start();
   }

   public AMWMultipleTaskSequencer getSequencer () {

      return m_CollectDriveDataTaskSequencer;
   }

   public int getOperationStatus () {

      return m_OperationStatus;
   }

   /**
    * This method is to save the collected data to user specified file;
    * it waits until the collection has finished.
    */
   public boolean gatherDriveDiagnosticData (File selectedFile) {

      m_OperationStatus = OPERATION_OK;
      m_CollectDriveDataTaskSequencer.setOutputFile(selectedFile);
      m_CollectDriveDataTaskSequencer.start();

      // Polls every SLEEP_TIME (100) milliseconds until the sequencer stops running; any exception
      // thrown during the sleep is swallowed and the loop simply checks again.
      while (m_CollectDriveDataTaskSequencer.isRunning() == true) {
         try {
            Thread.currentThread().sleep( SLEEP_TIME );    // allow other processes to work
         } catch (Exception e) {
         }
      }

      // Only file errors and an unresponsive array change the status, so a drive failing with a
      // return code below 1000 still leaves the result true.
      return (m_OperationStatus == OPERATION_OK);
   }

   public void setup () {
   }

   public void finalUpdate (int numStepsCompleted,
                            int totalNumSteps,
                            boolean operationPerformed) {
      // Each stream is closed in its own try block, so a failure closing the DataOutputStream
      // still lets the FileOutputStream close; failures are only traced.
      try {
         if (m_OutputStream != null) {
            m_OutputStream.close();
         }
      } catch (IOException ioe) {
         if (Trace.isTracing(79)) {
            Trace.printStackTrace(79, ioe);
            Trace.println(79, "Can not close the DataOutputStream for collect drive data file.");
         }
      }

      try {
         if (m_FileOutputStream != null) {
            m_FileOutputStream.close();
         }
      } catch (Exception e) {
         if (Trace.isTracing(79)) {
            Trace.printStackTrace(79, e);
            Trace.println(79, "Can not close the FileOutputStream for collect drive data file.");
         }
      }
   }

   public void update (int numStepsCompleted, int totalNumSteps) {
   }

   /**
    * Creating the FileOutputStream truncates any existing file, and the new streams go into the
    * shared fields; on failure it traces, sets FILE_ERROR and returns false.
    */
   private boolean isFileWrittable (File selectedFile) {

      boolean fileWrittable = true;

      try {
         m_FileOutputStream = new FileOutputStream (selectedFile);
         m_OutputStream = new DataOutputStream (m_FileOutputStream);
      } catch (Exception exc) {
         if (Trace.isTracing(79)) {
            Trace.printStackTrace(79, exc);
            Trace.println(79, "Can not open FileOutputStream or DataOutputStream for collect drive data file.");
         }
         m_OperationStatus = FILE_ERROR;
         fileWrittable = false;
      }

      return fileWrittable;
   }

   /**
    * Uses the outer class's facade, streams and status directly instead of holding its own.
    */
   class CollectDriveDataTaskSequencer extends AMWMultipleTaskSequencer {

      public CollectDriveDataTaskSequencer (Object[] items) {
         super(items);
      }

      private File m_DataFile;
      /**
       * Stays false until the output file has been opened in the current run; setOutputFile clears
       * it, so each run opens the file exactly once.
       */
      boolean m_FileChecked = false;

      public void setOutputFile (File selectedFile) {

         m_DataFile = selectedFile;
         m_FileChecked = false;

      }

      public Object performOp(Object driveInfo)
        throws Exception {

         int trayId;
         int slot;
         DriveLogData driveLogData;

         String errorMsg = "";

         // The file is opened lazily on the first drive rather than in setOutputFile; if it cannot
         // be opened the operation is aborted and this drive is never queried.
         if (!m_FileChecked) {
            if (isFileWrittable(m_DataFile) == false) {
               abortOperation();
               return null;
            }

            m_FileChecked = true;
         }

         try {
            driveLogData = m_Facade.collectDiagnosticDataForDrive((DriveInfo)driveInfo);
         } catch (ManagementOperationFailedException exc) {

            // Return codes 18, 5 and 35 each get their own Resource message; whatever message is
            // chosen replaces the log bytes in this drive's record.
            switch (exc.getJALReturnCode().getValue()) {
               case 18: {
                  errorMsg = Resource.getString("COLLECT_DRIVE_DATA_DRIVE_COMMUNICATION_ERROR");
                  break;
               }
               case 5: {
                  errorMsg = Resource.getString("COLLECT_DRIVE_DATA_BUFFER_SPACE_ERROR");
                  break;
               }
               case 35: {
                  errorMsg =  Resource.getString("COLLECT_DRIVE_DATA_DRIVEREF_INVALID");
                  break;
               }
               default: {
                  // return codes of 1000 and above mean the array does not respond
                  if (exc.getJALReturnCode().getValue() < 1000) {
                     errorMsg = SamResource.getErrorString(exc.getJALReturnCode());
                  } else {
                     // No record is written here, because the status check below fails once the
                     // array is marked unresponsive.
                     m_OperationStatus = ARRAY_UNRESPONSIVE;
                     abortOperation();
                  }
               }
            }

            // With no DriveLogData, the location comes from the DriveInfo passed in; e.g. return
            // code 18 writes a record whose data is the communication-error text.
            if (m_OperationStatus == OPERATION_OK) {
               trayId = m_Facade.getStorageArrayInfo().getTrayInfoFor(((DriveInfo)driveInfo).getLocationInfo().getTrayRef()).getTrayId();
               slot   = ((DriveInfo)driveInfo).getLocationInfo().getSlot();

               writeLogEntry (((DriveInfo)driveInfo).getSerialNumber(), trayId, slot, errorMsg.getBytes());
            }

            // The exception is rethrown after the record is written, so the drive's failure still
            // propagates out of performOp.
            throw exc;
         }

         // The tray number is looked up from the tray reference through the array info, not read
         // straight from the log data.
         trayId = m_Facade.getStorageArrayInfo().getTrayInfoFor(driveLogData.getPhysicalLocation().getTrayRef()).getTrayId();
         slot   = driveLogData.getPhysicalLocation().getSlot();

         writeLogEntry (driveLogData.getSerialNumber(), trayId, slot, driveLogData.getLogs());

         return null;
      }

      /**
       * Writes one big-endian record: a 2-byte serial length, the serial as one low-order byte per
       * char, 2-byte tray, 2-byte slot, a 4-byte data length, then the data. E.g. serial "AB12",
       * tray 1, slot 5 and 300 log bytes give 2+4+2+2+4+300 = 314 bytes.
       */
      private void writeLogEntry(String serialNumber, int tray, int slot, byte[] bytes) {

         int serialSize = serialNumber.length();
         int bytesSize  = bytes.length;

         try {

            m_OutputStream.writeShort(serialSize);
            m_OutputStream.writeBytes(serialNumber);
            m_OutputStream.writeShort(tray);
            m_OutputStream.writeShort(slot);
            m_OutputStream.writeInt(bytesSize);
            m_OutputStream.write(bytes, 0, bytesSize);
         } catch (IOException exc) {
            if (Trace.isTracing(79)) {
               Trace.printStackTrace(79, exc);
               Trace.println(79, "Can not write log entry to OutputStream.");
            }

            // The IOException is not rethrown, so on the success path performOp still returns null
            // normally after the run is aborted.
            m_OperationStatus = FILE_ERROR;
            abortOperation();
         }

      }

   }

}
