/*
 * Retrieves the drive health log from a storage array's controllers as a chunked raw-data transfer
 * and writes the bytes to one output file. collectData opens the file and picks the controllers:
 * only slot 1 on a simplex array, otherwise each in turn until a chunk has been written. It hands
 * each one to collectDriveHealthData, which makes a start call and then numbered continue calls.
 * Outcome is shared through fields: the status generator records whether any chunk arrived and
 * holds failure messages, two per-slot buffers hold API errors, and a flag marks a controller
 * whose transfer fully succeeded. The status getters reflect only what collectData recorded, so
 * they are read after it returns.
 */
package zaltevo.v1153api1.sam.advanced.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.advanced.CSBSubsetItemStatusGenerator;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.JALReturnCode;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.storage.StorageUtils;
import zaltevo.v1153api1.shared.BaseResource;
import zaltevo.v1153api1.symbol.DriveHealthLogsStartDetails;
import zaltevo.v1153api1.symbol.RawDataRetrieveContinueDesc;
import zaltevo.v1153api1.symbol.RawDataRetrieveResult;
import zaltevo.v1153api1.symbol.RawDataRetrieveStartDesc;
import zaltevo.v1153api1.symbol.RawDataRetrieveStartDetails;
import zaltevo.v1153api1.symbol.RawDataRetrieveStartResult;
import zaltevo.v1153api1.symbol.RawDataTransferType;
import zaltevo.v1153api1.symbol.ReturnCode;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.logging.Level;

public class CollectDriveHealthLogSupportData implements CollectEntitySupportData {
  private StorageArrayFacade m_Facade;
  /**
   * Collects formatted API error text for the slot 1 controller; it is reported in collectData's
   * finally block, and only when no controller finished a full transfer.
   */
  private StringBuilder m_ErrorMsgForControllerA = new StringBuilder();
  //m_ErrorMsgForControllerA is declared to hold error from ControllerA while m_ErrorMsgForControllerB is declared to hold error from ControllerB. 
  //This separate declaration for bothControllers is needed to enable error from ControllerB, in case ControllerA fails
  private StringBuilder m_ErrorMsgForControllerB = new StringBuilder();

  /**
   * Shared outcome record: collectDriveHealthData sets its success flag after each written chunk,
   * and failures are added as messages that getFailureMessage and getItemCollectionStatus later
   * expose.
   */
  private CSBSubsetItemStatusGenerator m_CSBItemStatusGenerator = null;
  /**
   * Set only when the start call and the last continue call both returned OK for one controller.
   * Unlike the generator's flag, it stays false if a transfer wrote some chunks and then failed.
   * It decides whether the per-slot errors are reported.
   */
  private boolean m_HasCollectedFromOneController = false;
  private static final TraceComponent SUPPORT_DATA_TRACE_COMPONENT = Trace.getComponent(123);
  
  public CollectDriveHealthLogSupportData(StorageArrayFacade facade) {
    m_Facade = facade;
    m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();
  }

  public void collectData(File outFile) {
    BufferedOutputStream outputStream = null;
    try {
      // The English locale lock is held for the whole collection and released in the finally
      // block, so it is released even when an exception escapes.
      BaseResource.lockForLocale(Locale.ENGLISH);

      ControllerInfo[] m_ControllerInfos = null;

      // The file is created before any controller is queried, so an empty file remains if nothing
      // is collected; FileOutputStream also truncates any existing content.
      outputStream = new BufferedOutputStream(new FileOutputStream(outFile.getCanonicalFile()));
      m_ControllerInfos = m_Facade.getStorageArrayInfo().getControllerInfos();
      // On a simplex array only the controller in slot 1 is used, even though the full controller
      // list was fetched above.
      if(m_Facade.isSimplexConfiguration()) {
    	  ControllerInfo controllerAInfo = StorageUtils.getControllerAtSlot(1, m_Facade.getStorageArrayInfo()); //Get controller from Slot 1
    	  SUPPORT_DATA_TRACE_COMPONENT.println(Level.INFO, "Collelecting drive log data -Simplex configuration: Drive health data");
    	  collectDriveHealthData(outputStream, controllerAInfo);
      }
      else
      {
    	     // The loop walks the whole list but skips controllers once the generator's success
    	     // flag is true. For example, if the first controller writes chunk 0 and then fails on
    	     // chunk 1, the second controller is still skipped because the flag was already set.
    	     for (ControllerInfo controllerInfo : m_ControllerInfos) {
	      	   //Stop after collecting from any one controller successfully. To avoid collecting 
	           // log twice
	          if(!isAnySuccessfulCollection())
	              collectDriveHealthData(outputStream, controllerInfo);
	        }
      }

       
    } catch (Exception exception) {
      // Any exception reaching here, including an IOException from writing a chunk, ends
      // collection for all remaining controllers and is recorded as a failure message.
      m_CSBItemStatusGenerator.addCollectionFailureMessage(exception.toString());
      SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: drive-health-data.bin, " + exception.toString());
      SUPPORT_DATA_TRACE_COMPONENT.printStackTrace(Level.SEVERE,exception);
    } finally {
      
        // Per-controller API errors are reported only when no controller completed a full
        // transfer; if slot 1 failed and the other controller succeeded, slot 1's error is not
        // reported.
        if (!m_HasCollectedFromOneController) {
          //If neither controllerA nor controllerB could be collected then inform the user 
          //of the errors
          if( m_ErrorMsgForControllerA.length() > 0 )
            m_CSBItemStatusGenerator.addCollectionFailureMessage(m_ErrorMsgForControllerA.toString());
          
          if( m_ErrorMsgForControllerB.length() > 0 )
            m_CSBItemStatusGenerator.addCollectionFailureMessage(m_ErrorMsgForControllerB.toString());
        }
       

      BaseResource.unlock();
      // The stream is null if opening the file failed; a close failure is traced and not rethrown.
      if (outputStream != null) {
        try {
          outputStream.close();
        } catch (IOException exception) {
            SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, "Drive health data : Exception occured while closing the stream : " + exception.toString());
            SUPPORT_DATA_TRACE_COMPONENT.printStackTrace(Level.SEVERE,exception);
        }
      }
    }

  }

  /**
   * Delegates to the status generator, so it returns only messages added during collectData.
   */
  public String getFailureMessage() {
    return m_CSBItemStatusGenerator.getFailureMessage();
  }

  public CSBSubsetItemCollectionStatus getItemCollectionStatus() {
    return m_CSBItemStatusGenerator.getItemCollectionStatus();
  }

  /**
   * True as soon as one chunk has been written by any controller, even if that transfer then
   * failed.
   */
  public boolean isAnySuccessfulCollection() {
    return m_CSBItemStatusGenerator.getIsAnySuccessfullCollection();
  }

  /**
   * Runs one complete transfer from a single controller and appends each chunk to the shared
   * stream. Return codes that are not OK become a slot-specific error message rather than an
   * exception. IOExceptions from writing propagate to collectData.
   */
  private void collectDriveHealthData(BufferedOutputStream outputStream, ControllerInfo controllerInfo) throws IOException {

    try {
      RawDataRetrieveResult continueResult = null;
      RawDataRetrieveStartResult startResult = null;
      RawDataRetrieveStartDesc rawDataStartDesc = new RawDataRetrieveStartDesc();
      RawDataRetrieveStartDetails rawDataRetrieveStartDetails = new RawDataRetrieveStartDetails();
      // The same transfer-type object goes into the start details and into every continue
      // descriptor, so both calls name the drive health log transfer.
      RawDataTransferType rawDataTransferType = new RawDataTransferType(RawDataTransferType.RAWDATA_DRIVE_HEALTH_LOGS);
      DriveHealthLogsStartDetails driveHealthLogsStartDetail = new DriveHealthLogsStartDetails();

      rawDataRetrieveStartDetails.setDriveHealthLogs(driveHealthLogsStartDetail);
      rawDataRetrieveStartDetails.setRawDataTransferType(rawDataTransferType);
      rawDataStartDesc.setControllerRef(controllerInfo.getControllerRef());
      rawDataStartDesc.setDetails(rawDataRetrieveStartDetails);

      SUPPORT_DATA_TRACE_COMPONENT.println(Level.INFO, "Collecting drive health data logs from controller: " + controllerInfo.getControllerSlotName());

      startResult = m_Facade.startRawDataRetrieve(controllerInfo, rawDataStartDesc);

      // If the start call is refused, no continue call is made and continueResult stays null.
      if (startResult.getReturnCode().getValue() == ReturnCode.RETCODE_OK) {

        // Example: a log sent in three chunks uses sequence numbers 0, 1 and 2, and the loop ends
        // after chunk 2 reports getLastChunk true.
        int sequenceNumber = 0;

        do {
          RawDataRetrieveContinueDesc continueDesc = new RawDataRetrieveContinueDesc();
          continueDesc.setControllerRef(controllerInfo.getControllerRef());
          continueDesc.setType(rawDataTransferType);
          continueDesc.setSequenceNumber(sequenceNumber);

          continueResult = m_Facade.continueRawDataRetrieve(controllerInfo, continueDesc);
          // A failed continue call exits the loop with continueResult holding the failing code,
          // which the check below reports; chunks already written stay in the file.
          if (continueResult.getReturnCode().getValue() != ReturnCode.RETCODE_OK) {
            break;
          }
          // Continue to retrieve data until the API indicates there
          // is no more data to be collected.

          byte[] data = continueResult.getInfo().getDetails().getDriveHealthLogs().getDriveHealthLogData();
          outputStream.write(data);
          // Flushing after every chunk pushes the written data to the file before the next
          // request, even if a later chunk fails.
          outputStream.flush();
          m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
          sequenceNumber++;
        } while (continueResult.getInfo().getLastChunk() != true);

      }

      // The && short-circuits, so continueResult is not read when the start call failed and is
      // still null.
      if (startResult.getReturnCode().getValue() == ReturnCode.RETCODE_OK && continueResult.getReturnCode().getValue() == ReturnCode.RETCODE_OK) {
        // Collection was successful
        m_HasCollectedFromOneController = true;
        
      } else {
        // API error
        ReturnCode returncode = null;
        // The start code is reported when it is not OK; otherwise the failure came from the
        // continue call that broke the loop.
        if (startResult.getReturnCode().getValue() != ReturnCode.RETCODE_OK) {
          // Set the return code to be the startResult value
          returncode = startResult.getReturnCode();
        } else {
          returncode = continueResult.getReturnCode();
        }

        JALReturnCode jalReturnCode = new JALReturnCode(returncode.getValue());
        // The exception is built only to carry the JAL return code into the message and the trace
        // line; it is not thrown.
        ManagementOperationFailedException mgmte = new ManagementOperationFailedException(jalReturnCode);

        
        //Recorded Error message from controller A or B based on whether collection failed from controller A or B.
        if (controllerInfo.getLocationInfo().getSlot()==1){
          m_ErrorMsgForControllerA.append(MessageFormat.format(Resource.getString("JAL_ERROR_WITH_CONTROLLER"), new Object[] {
              new Integer(mgmte.getJALReturnCode().getValue()), controllerInfo.getControllerSlotName() }));
        }else{
          // Every slot other than 1 is filed in the B buffer, so with more than two controllers
          // their messages would share it.
          m_ErrorMsgForControllerB.append(MessageFormat.format(Resource.getString("JAL_ERROR_WITH_CONTROLLER"), new Object[] {
              new Integer(mgmte.getJALReturnCode().getValue()), controllerInfo.getControllerSlotName() }));          
        }
        SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following drive health data on controller " + controllerInfo.getControllerSlotName() + mgmte.toString());
        
       
      }

    } catch (ManagementOperationFailedException exception) {
      //Recorded Error message from controller A or B based on whether collection failed from controller A or B.
      if (controllerInfo.getLocationInfo().getSlot()==1){
        m_ErrorMsgForControllerA.append(MessageFormat.format(Resource.getString("JAL_ERROR_WITH_CONTROLLER"), new Object[] {
            new Integer(exception.getJALReturnCode().getValue()), controllerInfo.getControllerSlotName() }));
      }else{
        m_ErrorMsgForControllerB.append(MessageFormat.format(Resource.getString("JAL_ERROR_WITH_CONTROLLER"), new Object[] {
            new Integer(exception.getJALReturnCode().getValue()), controllerInfo.getControllerSlotName() }));          
      }
      // Collection from this controller ends here. In the duplex loop the next controller is still
      // tried unless a chunk was already written.
      SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following Drive health log data: " + exception.toString());
      SUPPORT_DATA_TRACE_COMPONENT.printStackTrace(Level.SEVERE,exception);
    }
  }

}
