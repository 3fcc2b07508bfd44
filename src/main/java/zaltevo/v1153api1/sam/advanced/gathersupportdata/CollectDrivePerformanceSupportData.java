/*
 * Retrieves drive performance history from a storage array as a chunked raw-data transfer and
 * writes it to one output file, with each controller's section preceded by a text header giving
 * the slot name and controller time. On a simplex array only the slot 1 controller is read;
 * otherwise every controller is read in list order, each appending its own section. When a
 * controller's transfer fails, the error string, a newline and a stack trace are written into the
 * file and a message is added to the status generator, and the next controller is still tried. The
 * status getters reflect what collectData recorded.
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
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.BaseResource;
import zaltevo.v1153api1.symbol.DrivePerformanceHistoryRetrieveStartDetails;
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
import java.io.OutputStream;
import java.io.PrintStream;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.logging.Level;

public class CollectDrivePerformanceSupportData implements CollectEntitySupportData {
  private StorageArrayFacade m_Facade;
  /**
   * Filled by collectData from the array info; each call replaces it.
   */
  private ControllerInfo[] m_ControllerInfos;
  private CSBSubsetItemStatusGenerator m_CSBItemStatusGenerator = null;
  private static final TraceComponent ALLERRORS_TRACE_COMPONENT = Trace.getComponent(79);

  public CollectDrivePerformanceSupportData(StorageArrayFacade facade) {
    m_Facade = facade;
    m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();

  }

  public void collectData(File outFile) {
    BufferedOutputStream outputStream = null;
    try {
      // The English locale lock is held for the whole collection and released in the finally block
      // on every path.
      BaseResource.lockForLocale(Locale.ENGLISH);

      // The file is created or truncated before any controller is read, so it exists even when
      // nothing is collected.
      outputStream = new BufferedOutputStream(new FileOutputStream(outFile.getCanonicalFile()));
      m_ControllerInfos = m_Facade.getStorageArrayInfo().getControllerInfos();
      if(m_Facade.isSimplexConfiguration()) {
    	  ControllerInfo controllerAInfo = StorageUtils.getControllerAtSlot(1, m_Facade.getStorageArrayInfo()); //Get controller from Slot 1
    	  collectDrivePerformanceData(outputStream, controllerAInfo);
      }
      else
      {
    	  // Every controller is read, with no stop after a success, so a duplex array yields two
    	  // sections, each starting with its own header.
    	  for (ControllerInfo controllerInfo : m_ControllerInfos) {
    	      collectDrivePerformanceData(outputStream, controllerInfo);
    	    }
      }
     

    } catch (Exception exception) {
      // Reached by exceptions other than the per-controller management failure, such as an
      // IOException while writing; the remaining controllers are then skipped.
      m_CSBItemStatusGenerator.addCollectionFailureMessage(exception.toString());
      ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: Drive Performance Logs, " + exception.toString());
      ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE,exception);
    } finally {

      BaseResource.unlock();
      // The stream is null if opening the file failed; a close failure is only traced.
      if (outputStream != null) {
        try {
          outputStream.close();
        } catch (IOException exception) {
          ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Drive Performance Logs : Exception occured while closing the stream : " + exception.toString());
          ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE,exception);
        }
      }
    }

  }

  public String getFailureMessage() {
    return m_CSBItemStatusGenerator.getFailureMessage();
  }

  public CSBSubsetItemCollectionStatus getItemCollectionStatus() {
    return m_CSBItemStatusGenerator.getItemCollectionStatus();
  }

  /**
   * True once any chunk was written, even if that controller's transfer later failed.
   */
  public boolean isAnySuccessfulCollection() {
    return m_CSBItemStatusGenerator.getIsAnySuccessfullCollection();
  }

  /**
   * The header is written before the start call, so a controller whose transfer fails still gets a
   * header followed by its error text.
   */
  private void collectDrivePerformanceData(BufferedOutputStream outputStream, ControllerInfo controllerInfo) throws IOException {
    try {
      addHeaderData(controllerInfo, outputStream);

      RawDataRetrieveResult continueResult = null;
      RawDataRetrieveStartResult startResult = null;
      RawDataRetrieveStartDesc rawDataStartDesc = new RawDataRetrieveStartDesc();
      RawDataRetrieveStartDetails rawDataRetrieveStartDetails = new RawDataRetrieveStartDetails();
      RawDataTransferType rawDataTransferType = new RawDataTransferType(RawDataTransferType.RAWDATA_DRIVE_PERFORMANCE_HISTORY);
      DrivePerformanceHistoryRetrieveStartDetails drivePerfRetrieveStartDetails = new DrivePerformanceHistoryRetrieveStartDetails();

      rawDataRetrieveStartDetails.setDrivePerformanceHistory(drivePerfRetrieveStartDetails);
      rawDataRetrieveStartDetails.setRawDataTransferType(rawDataTransferType);
      rawDataStartDesc.setControllerRef(controllerInfo.getControllerRef());
      rawDataStartDesc.setDetails(rawDataRetrieveStartDetails);

      startResult = m_Facade.startRawDataRetrieve(controllerInfo, rawDataStartDesc);

      // If the start call is refused, no continue call is made and continueResult stays null.
      if (startResult.getReturnCode().getValue() == ReturnCode.RETCODE_OK) {

        int sequenceNumber = 0;

        // Example: three chunks use sequence numbers 0, 1 and 2, and the loop ends once chunk 2
        // reports getLastChunk true.
        do {
          RawDataRetrieveContinueDesc continueDesc = new RawDataRetrieveContinueDesc();
          continueDesc.setControllerRef(controllerInfo.getControllerRef());
          continueDesc.setType(rawDataTransferType);
          continueDesc.setSequenceNumber(sequenceNumber);

          continueResult = m_Facade.continueRawDataRetrieve(controllerInfo, continueDesc);
          // Breaking keeps the failing code in continueResult for the check below; chunks already
          // written stay in the file.
          if (continueResult.getReturnCode().getValue() != ReturnCode.RETCODE_OK) {
            break;
          }
          // Continue to retrieve data until the API indicates there is no
          // more data to be collected.

          byte[] data = continueResult.getInfo().getDetails().getDrivePerformanceHistory().getDrivePerformanceHistoryData();
          outputStream.write(data);
          outputStream.flush();
          m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
          sequenceNumber++;
        } while (continueResult.getInfo().getLastChunk() != true);

      }

      // The && short-circuits, so a null continueResult is not read after a failed start; the
      // success branch records nothing extra.
      if (startResult.getReturnCode().getValue() == ReturnCode.RETCODE_OK && continueResult.getReturnCode().getValue() == ReturnCode.RETCODE_OK) {
        // Collection was successful

      } else {
        // API error
        ReturnCode returncode = null;
        if (startResult.getReturnCode().getValue() != ReturnCode.RETCODE_OK) {
          // Set the return code to be the startResult value
          returncode = startResult.getReturnCode();
        } else {
          returncode = continueResult.getReturnCode();
        }

        JALReturnCode jalReturnCode = new JALReturnCode(returncode.getValue());
        ManagementOperationFailedException mgmte = new ManagementOperationFailedException(jalReturnCode);
        // Thrown so the catch below handles bad return codes and management exceptions from the
        // facade in the same way.
        throw mgmte;
      }

    } catch (ManagementOperationFailedException exception) {
      // The message carries the JAL return code and the controller's slot name.
      m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(Resource.getString("JAL_ERROR_WITH_CONTROLLER"), new Object[] {
          new Integer(exception.getJALReturnCode().getValue()), controllerInfo.getControllerSlotName() }));
      // The failure is also written into the data file, after this controller's header and any
      // chunks already written.
      outputStream.write(exception.getErrorString().getBytes());
      outputStream.write(SamUtilities.NEWLINE.getBytes());
      // The PrintStream wraps the same buffered stream, so the trace lands after the error text
      // and is pushed out by the flush below.
      exception.printStackTrace(new PrintStream(outputStream));
      outputStream.flush();
      ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: Drive Performance Logs, " + exception.toString());
      ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE,exception);
    }
  }

  /**
   * Writes a header naming the controller slot and the controller time,
   * surrounded by blank lines.
   */
  private void addHeaderData(ControllerInfo controller, OutputStream outputStream) throws IOException {

    // Fetched before any bytes are written, so a failure here leaves no partial header.
    String controllerTime = SamUtilities.getControllerTimeValue(controller, m_Facade);

    outputStream.write(SamUtilities.NEWLINE.getBytes());

    String header = MessageFormat.format(Resource.getString("DRIVE_EVENT_LOG_HEADER_MESSAGE"), new Object[] { controller.getControllerSlotName(), controllerTime });
    // getBytes encodes with the platform's default charset.
    outputStream.write(header.getBytes());
    outputStream.write(SamUtilities.NEWLINE.getBytes());
    outputStream.write(SamUtilities.NEWLINE.getBytes());

  }

}
