/*
 * Writes a storage array's drive health log data into one output file by pulling it chunk by chunk
 * from a controller through the facade's raw-data retrieve calls, and records the outcome in a
 * status generator. collectData opens the file, chooses which controllers to try and calls
 * collectDriveHealthData for each of them. That method starts a retrieval, then loops over
 * sequenced continue calls until the last chunk arrives, and on failure appends a formatted error
 * for the controller's slot. The generator's any-success flag stops the controller loop, and the
 * per-controller error buffers reach the generator only when no controller finished fully.
 * getFailureMessage and getItemCollectionStatus report the generator's state after collectData
 * returns.
 */
package zaltevo.v1152api2.sam.advanced.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1152api2.sam.advanced.CSBSubsetItemStatusGenerator;
import zaltevo.v1152api2.sam.jal.ControllerInfo;
import zaltevo.v1152api2.sam.jal.JALReturnCode;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.storage.StorageUtils;
import zaltevo.v1152api2.shared.BaseResource;
import zaltevo.v1152api2.symbol.DriveHealthLogsStartDetails;
import zaltevo.v1152api2.symbol.RawDataRetrieveContinueDesc;
import zaltevo.v1152api2.symbol.RawDataRetrieveResult;
import zaltevo.v1152api2.symbol.RawDataRetrieveStartDesc;
import zaltevo.v1152api2.symbol.RawDataRetrieveStartDetails;
import zaltevo.v1152api2.symbol.RawDataRetrieveStartResult;
import zaltevo.v1152api2.symbol.RawDataTransferType;
import zaltevo.v1152api2.symbol.ReturnCode;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.logging.Level;

/**
 * Collects one support-data item, the drive health log, for the support bundle and keeps its own
 * success and failure state, so an instance is meant for a single collectData run.
 */
public class CollectDriveHealthLogSupportData implements CollectEntitySupportData
{
    private static final TraceComponent SUPPORT_DATA_TRACE_COMPONENT = 
       Trace.getComponent(123);
      
    /**
     * Source of array and controller information and the only path to the raw-data start and
     * continue calls.
     */
    private StorageArrayFacade m_Facade;
     
    /**
     * Error message for a failure that occurs while collecting
     * the raw data from controller A. Kept separate from m_ErrorMsgForControllerB.
     */
    private StringBuilder m_ErrorMsgForControllerA = new StringBuilder();
    /**
     * Error message for a failure that occurs while collecting
     * the raw data from controller B. Kept separate from m_ErrorMsgForControllerA.
     */
    private StringBuilder m_ErrorMsgForControllerB = new StringBuilder();
    /**
     * Holds the any-success flag and the failure messages that the three public query methods read
     * back.
     */
    private CSBSubsetItemStatusGenerator m_CSBItemStatusGenerator = null;
    
    // Set once all data was collected successfully from one controller
    private boolean m_HasCollectedFromOneController = false;

    /**
     * Constructor for CollectDriveHealthLogSupportData.
     * @param facade - handle to facade
     */
    public CollectDriveHealthLogSupportData(StorageArrayFacade facade)
    {
        m_Facade = facade;
        // A fresh generator per instance means the status starts with no success and no messages.
        m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();
    }

    /* (non-Javadoc)
     * @see zaltevo.v1152api2.sam.advanced.gathersupportdata.CollectEntitySupportData#collectData(java.io.File)
     */
    public void collectData(File outputFile) 
    {
        BufferedOutputStream output = null;
        try
        {
           // The locale is locked to English for the whole collection, so the formatted resource
           // messages come out in English; the finally block always unlocks it, even if opening
           // the file fails.
           BaseResource.lockForLocale(Locale.ENGLISH);
           output = new BufferedOutputStream(
                 new FileOutputStream(outputFile.getCanonicalFile()));  
           ControllerInfo[] controllersInfo = m_Facade.getStorageArrayInfo().getControllerInfos();
           // A simplex array is only read from the controller at slot 1, which the code treats as
           // controller A.
           if(m_Facade.isSimplexConfiguration())
           {
        	   ControllerInfo controllerA = StorageUtils.getControllerAtSlot(
        			   1, m_Facade.getStorageArrayInfo());
        	   SUPPORT_DATA_TRACE_COMPONENT.println(Level.INFO, "Collelecting drive log data -Simplex configuration: Drive health data",
        			   new Object[]{});
        	   collectDriveHealthData(output, controllerA);  
           }
           else
           {
        	   for(ControllerInfo controllerInfo : controllersInfo)
        	   {
        		   // Checked before each controller, so once any chunk has been written the
        		   // remaining controllers are skipped, and their data is never appended after the
        		   // first controller's. A partial write is enough to stop the loop, because the
        		   // flag is set per chunk.
        		   if(isAnySuccessfulCollection())
        			   break;
                   
        		   collectDriveHealthData(output, controllerInfo);  
        	   }
           }
        }           
        catch (Exception e)
        {
           // Reached by exceptions that escape collectDriveHealthData, such as an IOException from
           // writing or flushing the stream, or a failure while opening the file or reading the
           // array info.
           m_CSBItemStatusGenerator.addCollectionFailureMessage(e.toString());
           SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: drive-health-data.bin, " + e.toString(), new Object[]{});
           SUPPORT_DATA_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }
        finally
        {            
            // Per-controller errors are reported only when no controller completed its whole
            // transfer, so an error on one controller is dropped once the other succeeds.
            if (!m_HasCollectedFromOneController)
            {                    
                if (m_ErrorMsgForControllerA.length() > 0)
                    m_CSBItemStatusGenerator.addCollectionFailureMessage(m_ErrorMsgForControllerA.toString());
                if (m_ErrorMsgForControllerB.length() > 0)
                    m_CSBItemStatusGenerator.addCollectionFailureMessage(m_ErrorMsgForControllerB.toString());
            }
            // Force unlocking of the locale - just in case it doesn't
            // get unlocked properly
            BaseResource.unlock();
            // close the stream
            if(output != null)
            {
                try
                {
                   // Closing is attempted even after a failure, and a close error is only traced,
                   // so it never replaces the outcome that was already recorded.
                   output.close();
                }
                catch (IOException e)
                {
                   SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, "Drive health data : Exception occured while closing the stream : " + e.toString(), new Object[]{});
                   SUPPORT_DATA_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
                }
            }
        }
    }
    
    /**
     * Get the failure message for any overall failure that occurred
     * during the collection.
     * 
     * @return String failure message
     */
    public String getFailureMessage()
    {
        // Delegates to the generator, so the result reflects only what collectData has recorded so
        // far.
        return m_CSBItemStatusGenerator.getFailureMessage();
    }
    
    /**
     * Get the item collection status.
     * @return CSBSubsetItemCollectionStatus status of collection
     */
    public CSBSubsetItemCollectionStatus getItemCollectionStatus()
    {
        return m_CSBItemStatusGenerator.getItemCollectionStatus();       
    } 
    
    /**
     * Determine if any of the collection was successful. If even
     * a portion of the collection was successful, return true. Else,
     * return false.
     * 
     * @return Boolean value if collection was successful
     */
    public boolean isAnySuccessfulCollection()
    {
        // Becomes true as soon as one chunk has been written from any controller, even if the
        // transfer later failed.
        return m_CSBItemStatusGenerator.getIsAnySuccessfullCollection();
    }
    
     
     /**
      * Collect the drive health data
      * 
      * @param output
      *            - output stream
      * @param controller
      *            - controller information to collect data from
      * @throws IOException
      */
     private void collectDriveHealthData(BufferedOutputStream output,
           ControllerInfo controller) throws IOException
     {
        // Failures reported through return codes and those thrown as
        // ManagementOperationFailedException both end in the same slot-based error buffers, so
        // collectData sees them the same way. Only an IOException from the stream leaves this
        // method.
        try {
           // Will Hold raw data
           RawDataRetrieveResult rawDataContinueResult = null;
           // Will tell the controller you'll be gathering raw data
           RawDataRetrieveStartResult rawDataStartResult = null;
           // Will be populated and sent to JAL to begin raw data collection
           RawDataRetrieveStartDesc rawDataStartDesc = new RawDataRetrieveStartDesc();
           // Need to tell controller what type of data will be gathered
           RawDataRetrieveStartDetails rawDataRetrieveStartDetails = new RawDataRetrieveStartDetails();
           // Tell JAL what type of raw data we are gathering
           RawDataTransferType rawDataTransferType = new RawDataTransferType(
                 11);
           // Prepare JAL to gather drive health logs
           DriveHealthLogsStartDetails driveHealthLogsStartDetail = new DriveHealthLogsStartDetails();

           // The start request pairs the transfer type with empty drive-health details, and the
           // continue requests below reuse the same transfer type object.
           rawDataRetrieveStartDetails.setDriveHealthLogs(driveHealthLogsStartDetail);
           rawDataRetrieveStartDetails.setRawDataTransferType(rawDataTransferType);

           rawDataStartDesc.setControllerRef(controller.getControllerRef());
           rawDataStartDesc.setDetails(rawDataRetrieveStartDetails);

           SUPPORT_DATA_TRACE_COMPONENT
                 .println(Level.INFO,
                       "Collecting drive health data logs from controller: " + controller.getControllerSlotName(), new Object[]{});
          
           rawDataStartResult = m_Facade.startRawDataRetrieve(controller,
                 rawDataStartDesc);
           // The chunk loop runs only when the start call returns a value of 1, the same value
           // every later check treats as success.
           if (rawDataStartResult.getReturnCode().getValue() == 1)
           {
              byte[] sData = null;
              // Sequence numbers count up from 0, one per continue call, so a three-chunk transfer
              // asks for 0, 1 and then 2.
              int nSeqNumber = 0;
              do {
                 RawDataRetrieveContinueDesc rawDataContinueDesc = new RawDataRetrieveContinueDesc();
                 rawDataContinueDesc.setControllerRef(controller.getControllerRef());
                 rawDataContinueDesc.setType(rawDataTransferType);
                 rawDataContinueDesc.setSequenceNumber(nSeqNumber);
                 rawDataContinueResult = m_Facade.continueRawDataRetrieve(
                       controller, rawDataContinueDesc);
                 if (rawDataContinueResult.getReturnCode().getValue() == 1)
                 {
                    // Gather the Drive health data logs
                    sData = rawDataContinueResult.getInfo().getDetails().getDriveHealthLogs()
                          .getDriveHealthLogData();
                    // Each chunk is written and flushed before the next request, so the file keeps
                    // every chunk that was received even if a later call fails.
                    output.write(sData);
                    output.flush();
                    m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
                 } 
                 else
                 {
                    // On a failed chunk the loop leaves before the last-chunk test, which reads
                    // getInfo only on successful results.
                    break;
                 }
                 nSeqNumber++;
              } while (!rawDataContinueResult.getInfo().getLastChunk());
           }
           // If the start failed, the short-circuit means the still-null continue result is never
           // read. If the start succeeded, the loop has run at least once, so the continue result
           // is set.
           if (rawDataStartResult.getReturnCode().getValue() != 1
                 || rawDataContinueResult.getReturnCode().getValue() != 1)
           {
              ReturnCode retCode;
              // The start code takes precedence, so the reported code is the first call that
              // failed.
              if (rawDataStartResult.getReturnCode().getValue() != 1)
              {
                 retCode = rawDataStartResult.getReturnCode();
              } 
              else
              {
                 retCode = rawDataContinueResult.getReturnCode();
              }
              // The raw return value is wrapped in an exception only so that the message below and
              // the trace share one form. The exception is never thrown.
              JALReturnCode jalRetCode = new JALReturnCode(retCode.getValue());
              ManagementOperationFailedException mgmte = new ManagementOperationFailedException(
                    jalRetCode);
              // Slot 1 errors go to controller A's buffer and every other slot goes to B's, so on
              // a two-controller array each buffer holds at most that controller's message.
              if (controller.getLocationInfo().getSlot() == 1)
              {
                 m_ErrorMsgForControllerA.append(MessageFormat.format(Resource
                    .getString("JAL_ERROR_WITH_CONTROLLER"), new Object[]
                    {Integer.valueOf(mgmte.getJALReturnCode().getValue()),
                    controller.getControllerSlotName()}));
              } 
              else
              {
                 m_ErrorMsgForControllerB.append(MessageFormat.format(Resource
                           .getString("JAL_ERROR_WITH_CONTROLLER"), new Object[]
                           {Integer.valueOf(mgmte.getJALReturnCode().getValue()),
                           controller.getControllerSlotName()}));
              }
              SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following drive health data on controller " + controller.getControllerSlotName() + mgmte.toString(), new Object[]{});
           }
           else
           {
              // Set only when the start call and the final continue call both returned 1, which
              // means the transfer reached its last chunk.
              m_HasCollectedFromOneController = true;
           }
        } catch (ManagementOperationFailedException mgmte) 
        {
           // Exceptions from the facade are recorded with the same slot rule and message format as
           // failed return codes.
           if (controller.getLocationInfo().getSlot() == 1)
           {
              m_ErrorMsgForControllerA.append(MessageFormat.format(Resource
                    .getString("JAL_ERROR_WITH_CONTROLLER"), new Object[]
                    {Integer.valueOf(mgmte.getJALReturnCode().getValue()),
                    controller.getControllerSlotName()}));
           } 
           else
           {
              m_ErrorMsgForControllerB.append(MessageFormat.format(Resource
                        .getString("JAL_ERROR_WITH_CONTROLLER"), new Object[]
                        {Integer.valueOf(mgmte.getJALReturnCode().getValue()),
                        controller.getControllerSlotName()}));
           }
           
           SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following Drive health log data: " + mgmte.toString(), new Object[]{});
           SUPPORT_DATA_TRACE_COMPONENT.printStackTrace(Level.SEVERE, mgmte);
        }
    }
}
