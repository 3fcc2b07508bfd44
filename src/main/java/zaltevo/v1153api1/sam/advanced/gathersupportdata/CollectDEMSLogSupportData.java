/*
 * Writes drive error log data from a storage array's controllers into one output file and records
 * how the collection went. collectData opens the file and calls collectDEMSData for the controller
 * at slot 1 in a simplex configuration, or for each controller otherwise. collectDEMSData writes a
 * header, starts a raw-data retrieval and reads chunks by sequence number until the last one. All
 * outcomes go into one shared status generator that the three getters read afterwards. A
 * management failure for one controller is written into the file and the next controller is tried;
 * any other exception ends the whole run.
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
import zaltevo.v1153api1.symbol.FdiDemsLogRetrieveStartDetails;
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

public class CollectDEMSLogSupportData implements CollectEntitySupportData
{
    /**
     * Both collection paths send severe messages and stack traces to this shared trace component.
     */
    private static final TraceComponent ALLERRORS_TRACE_COMPONENT =
            Trace.getComponent(79);

    /**
     * Fetched again on each collectData call; only the non-simplex path reads it.
     */
    private ControllerInfo[] m_ControllerInfos;
    private StorageArrayFacade m_Facade;
    /**
     * Gathers failure messages and the any-success flag across all controllers; the shown code
     * never resets it, so repeated collectData calls on one instance add up.
     */
    private CSBSubsetItemStatusGenerator m_CSBItemStatusGenerator = null;

    public CollectDEMSLogSupportData(StorageArrayFacade facade)
    {
        m_Facade = facade;
        m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();

    }

    /**
     * Any exception that escapes collectDEMSData, such as an IOException from writing, is caught
     * here, recorded as a failure, and skips the controllers not yet processed.
     */
    public void collectData(File outFile)
    {
        BufferedOutputStream outputStream = null;
        try
        {
            // Locks resource lookups to English so that the headers and error text in the file are
            // English; the finally block unlocks even after a failure.
            BaseResource.lockForLocale(Locale.ENGLISH);
            // FileOutputStream replaces any existing content of the file.
            outputStream = new BufferedOutputStream(new FileOutputStream(outFile.getCanonicalFile()));
            m_ControllerInfos = m_Facade.getStorageArrayInfo().getControllerInfos();
            ControllerInfo controllerInfo;
            // A simplex configuration reads only the controller at slot 1 and ignores the
            // controller list.
            if (m_Facade.isSimplexConfiguration())
            {
            	ControllerInfo controllerAInfo = StorageUtils.getControllerAtSlot(1, m_Facade.getStorageArrayInfo());
                collectDEMSData(outputStream, controllerAInfo);

            }
            else
            {
                for (int count = 0; count < m_ControllerInfos.length; count++)
                {
                    controllerInfo = m_ControllerInfos[count];
                    collectDEMSData(outputStream, controllerInfo);

                }
            }

        }
        catch (Exception e)
        {
            m_CSBItemStatusGenerator.addCollectionFailureMessage(e.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: Drive Error Logs, " + e.toString());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }
        finally
        {
            // Unlocks before closing; a failed close is only traced, so the recorded status still
            // reflects collection alone.
            BaseResource.unlock();
            if (outputStream != null)
            {
                try
                {
                    outputStream.close();
                }
                catch (IOException ioe)
                {
                    ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Drive Error Log : Exception occured while closing the stream : " + ioe.toString());
                    ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, ioe);
                }
            }
        }
    }

    /**
     * Collects the logs of one controller; only ManagementOperationFailedException is handled
     * here, and IOExceptions go to the caller.
     */
    public void collectDEMSData(BufferedOutputStream outputStream, ControllerInfo controllerInfo) throws IOException
    {
        try
        {
            addHeaderData(controllerInfo, outputStream);
            RawDataRetrieveResult continueResult = null;
            RawDataRetrieveStartResult startResult = null;
            RawDataRetrieveStartDesc rawDataStartDesc = new RawDataRetrieveStartDesc();
            RawDataRetrieveStartDetails rawDataRetrieveStartDetails = new RawDataRetrieveStartDetails();
            // The same transfer type goes into every continue request so they refer to the
            // retrieval started below.
            RawDataTransferType rawDataTransferType = new RawDataTransferType(RawDataTransferType.RAWDATA_FDI_DEMS_LOGS);
            FdiDemsLogRetrieveStartDetails fdiDemsLogRetrieveStartDetails = new FdiDemsLogRetrieveStartDetails();
            // Asks for every drive and every log entry rather than a subset.
            fdiDemsLogRetrieveStartDetails.setAllDrives(true);
            fdiDemsLogRetrieveStartDetails.setAllLogEntries(true);
            rawDataRetrieveStartDetails.setFdiDemsLog(fdiDemsLogRetrieveStartDetails);
            rawDataRetrieveStartDetails.setRawDataTransferType(rawDataTransferType);
            rawDataStartDesc.setControllerRef(controllerInfo.getControllerRef());
            rawDataStartDesc.setDetails(rawDataRetrieveStartDetails);
            startResult = m_Facade.startRawDataRetrieve(controllerInfo, rawDataStartDesc);
            // The chunk loop runs only after an OK start; otherwise continueResult stays null.
            if ((startResult.getReturnCode().getValue() == ReturnCode.RETCODE_OK))
            {
                // Counts from 0 and rises only after a chunk is written; for example, three chunks
                // are read as 0, 1 and 2, and the result for 2 reports the last chunk.
                int sequenceNumber = 0;
                do
                {
                    RawDataRetrieveContinueDesc continueDesc = new RawDataRetrieveContinueDesc();
                    continueDesc.setControllerRef(controllerInfo.getControllerRef());
                    continueDesc.setType(rawDataTransferType);
                    continueDesc.setSequenceNumber(sequenceNumber);
                    continueResult = m_Facade.continueRawDataRetrieve(controllerInfo, continueDesc);
                    if ((continueResult.getReturnCode().getValue() == ReturnCode.RETCODE_OK))
                    {
                    	byte[] data = continueResult.getInfo().getDetails().getFdiDemsLog().getFdiDemsLogData();
                       	// Flushing after each chunk keeps earlier chunks on disk if a later
                       	// request fails.
                       	outputStream.write(data);
                        outputStream.flush();
                        // One written chunk is enough to mark the collection as partly successful,
                        // even if later chunks fail.
                        m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);

                        sequenceNumber++;
                    }
                    else
                    {
                        // Leaves continueResult holding the non-OK code, so the check below
                        // throws.
                        break;
                    }
                }
                while (!continueResult.getInfo().getLastChunk());

            }
            // When the start failed, the first operand is already true, so the null continueResult
            // is never read.
            if ((startResult.getReturnCode().getValue() != ReturnCode.RETCODE_OK) || (continueResult.getReturnCode().getValue() != ReturnCode.RETCODE_OK))
            {
            	// The start code is reported first; the continue code is used only when the start
            	// succeeded.
            	ReturnCode returncode = startResult.getReturnCode().getValue() != ReturnCode.RETCODE_OK ? startResult.getReturnCode() : continueResult.getReturnCode();
                JALReturnCode jalReturnCode = new JALReturnCode(returncode.getValue());
                throw new ManagementOperationFailedException(jalReturnCode);
            }
        }
        catch (ManagementOperationFailedException ex)
        {
            // Records the JAL code and controller slot name for the failure summary.
            m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format
                                                                 (Resource.getString
                                                                  ("JAL_ERROR_WITH_CONTROLLER"),
                                                                  ex.getJALReturnCode().getValue(),
                                                                  controllerInfo.getControllerSlotName()));
            // The error text and stack trace go into the file itself, marking where this
            // controller's data stopped; the next controller is still processed.
            outputStream.write(ex.getErrorString().getBytes());
            outputStream.write(SamUtilities.NEWLINE.getBytes());
            // The PrintStream is never closed, so the buffered stream stays usable for the flush
            // and later controllers.
            ex.printStackTrace(new PrintStream(outputStream));
            outputStream.flush();
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: Drive Error Logs, " + ex.toString());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, ex);
        }
    }

    /**
     * Reads the shared generator; it reflects every controller handled so far.
     */
    public String getFailureMessage()
    {
        return m_CSBItemStatusGenerator.getFailureMessage();
    }

    /**
     * Status comes from the generator's messages and success flag set during collection.
     */
    public CSBSubsetItemCollectionStatus getItemCollectionStatus()
    {
        return m_CSBItemStatusGenerator.getItemCollectionStatus();
    }

    /**
     * True once any chunk from any controller has been written.
     */
    public boolean isAnySuccessfulCollection()
    {
        return m_CSBItemStatusGenerator.getIsAnySuccessfullCollection();
    }

    /**
     * Writes a blank line, then the formatted header with slot name and controller time, then two
     * newlines before the log bytes; getBytes uses the platform default charset.
     */
    private void addHeaderData(ControllerInfo controller, OutputStream outputStream)
                               throws IOException
    {
        String controllerTime = SamUtilities.getControllerTimeValue(controller, m_Facade);
        outputStream.write(SamUtilities.NEWLINE.getBytes());
        String header = MessageFormat.format(Resource.getString("DRIVE_EVENT_LOG_HEADER_MESSAGE"), controller.getControllerSlotName(), controllerTime);
        outputStream.write(header.getBytes());
        outputStream.write(SamUtilities.NEWLINE.getBytes());
        outputStream.write(SamUtilities.NEWLINE.getBytes());
    }
}
