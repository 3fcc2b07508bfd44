package zaltevo.v1152api2.sam.advanced.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1152api2.sam.advanced.CSBSubsetItemStatusGenerator;
import zaltevo.v1152api2.sam.jal.ControllerInfo;
import zaltevo.v1152api2.sam.jal.JALReturnCode;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.storage.StorageUtils;
import zaltevo.v1152api2.sam.util.SamUtilities;
import zaltevo.v1152api2.shared.BaseResource;
import zaltevo.v1152api2.symbol.DrivePerformanceHistoryRetrieveStartDetails;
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
import java.io.OutputStream;
import java.io.PrintStream;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.logging.Level;

public class CollectDrivePerformanceSupportData implements CollectEntitySupportData
{
    private static final TraceComponent ALLERRORS_TRACE_COMPONENT = Trace.getComponent(79);    
    private ControllerInfo[] m_ControllerInfos;
    private StorageArrayFacade m_Facade;
    private CSBSubsetItemStatusGenerator m_CSBItemStatusGenerator = null;

    /**
     * Constructor for CollectDrivePerformanceSupportData.
     * @param facade - handle to facade
     */
    public CollectDrivePerformanceSupportData(StorageArrayFacade facade)
    {
        m_Facade = facade;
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
           BaseResource.lockForLocale(Locale.ENGLISH); 
           output = new BufferedOutputStream(
                 new FileOutputStream(outputFile.getCanonicalFile()));
          
           
           m_ControllerInfos = m_Facade.getStorageArrayInfo().getControllerInfos();
           
           if(m_Facade.isSimplexConfiguration())
           {
        	   ControllerInfo controllerA = StorageUtils.getControllerAtSlot(
        			   1, m_Facade.getStorageArrayInfo());
        	   collectDrivePerformanceData(output, controllerA);  
           }
           else
           {
        	   for(ControllerInfo controllerInfo : m_ControllerInfos)
        	   {
        		   collectDrivePerformanceData(output, controllerInfo);  
        	   }
           }
        }           
        catch (Exception e)
        {
           m_CSBItemStatusGenerator.addCollectionFailureMessage(e.toString());
           ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: Drive Performance Logs, " + e.toString(), new Object[]{});
           ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }
        finally
        {            
            // Force unlocking of the locale - just in case it doesn't
            // get unlocked properly
            BaseResource.unlock();

            // close the stream
            if(output != null)
            {
                try
                {
                   output.close();
                }
                catch (IOException e)
                {
                   ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Drive Performance Logs : Exception occured while closing the stream : " + e.toString(), new Object[]{});
                   ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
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
        return m_CSBItemStatusGenerator.getIsAnySuccessfullCollection();
    }
    
     /**
      * Collect the drive performance data
      * 
      * @param output
      *            - output stream
      * @param controller
      *            - controller information to collect data from
      * @throws IOException
      */
     private void collectDrivePerformanceData(BufferedOutputStream output,
           ControllerInfo controller) throws IOException
     {
        try {
           // Add timestamp
           addHeaderData( controller, output);
           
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
                 9);
           // Prepare JAL to gather drive performance logs
           DrivePerformanceHistoryRetrieveStartDetails drivePerfRetrieveStartDetails = new DrivePerformanceHistoryRetrieveStartDetails();

           rawDataRetrieveStartDetails.setDrivePerformanceHistory(drivePerfRetrieveStartDetails);
           rawDataRetrieveStartDetails.setRawDataTransferType(rawDataTransferType);

           rawDataStartDesc.setControllerRef(controller.getControllerRef());
           rawDataStartDesc.setDetails(rawDataRetrieveStartDetails);

           // Tell the controller what we want to collect
           rawDataStartResult = m_Facade.startRawDataRetrieve(controller, rawDataStartDesc);
           if (rawDataStartResult.getReturnCode().getValue() == 1)
           {
              byte[] sData = null;
              int nSeqNumber = 0;
              do {
                 // Continue to collect the data until all data has been collected
                 RawDataRetrieveContinueDesc rawDataContinueDesc = new RawDataRetrieveContinueDesc();
                 rawDataContinueDesc.setControllerRef(controller.getControllerRef());
                 rawDataContinueDesc.setType(rawDataTransferType);
                 rawDataContinueDesc.setSequenceNumber(nSeqNumber);
                 rawDataContinueResult = m_Facade.continueRawDataRetrieve(
                       controller, rawDataContinueDesc);
                 if (rawDataContinueResult.getReturnCode().getValue() == 1)
                 {
                    // Gather the Drive performance logs
                    sData = rawDataContinueResult.getInfo().getDetails().getDrivePerformanceHistory()
                          .getDrivePerformanceHistoryData();
                    output.write(sData);
                    output.flush();
                    m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
                 } 
                 else
                 {
                    break;
                 }
                 nSeqNumber++;
              } while (!rawDataContinueResult.getInfo().getLastChunk());
           }
           if (rawDataStartResult.getReturnCode().getValue() != 1
                 || rawDataContinueResult.getReturnCode().getValue() != 1)
           {
              ReturnCode retCode;
              if (rawDataStartResult.getReturnCode().getValue() != 1)
                 retCode = rawDataStartResult.getReturnCode();
              else
                 retCode = rawDataContinueResult.getReturnCode();
              
              JALReturnCode jalRetCode = new JALReturnCode(retCode.getValue());
              throw new ManagementOperationFailedException(jalRetCode);              
           }
        } catch (ManagementOperationFailedException mgmte)
        {
           m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(Resource.getString("JAL_ERROR_WITH_CONTROLLER"), new Object[]{Integer.valueOf(mgmte.getJALReturnCode().getValue()),controller.getControllerSlotName()}));
           output.write(mgmte.getErrorString().getBytes());
           output.write(SamUtilities.NEWLINE.getBytes());
           mgmte.printStackTrace(new PrintStream(output));
           output.flush();
           
           ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: Drive Performance Logs, " + mgmte.toString(), new Object[]{});
           ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, mgmte);
        }
    }
     
    /**
     * Write a header with the controller name and its current time
     * @param controller The controller to get the timestamp of
     * @param outputStream The stream the header is written to
     * @throws IOException Failed to add header data
     */
    private void addHeaderData(  ControllerInfo controller, OutputStream outputStream) throws IOException
    {
       String currentControllerTime = SamUtilities.getControllerTimeValue(controller, m_Facade);
       // Output Header
       outputStream.write(SamUtilities.NEWLINE.getBytes());
       String tmpStr = MessageFormat.format(Resource.getString("DRIVE_EVENT_LOG_HEADER_MESSAGE"), new Object[]{ controller.getControllerSlotName(), currentControllerTime});
       outputStream.write(tmpStr.getBytes());
       outputStream.write(SamUtilities.NEWLINE.getBytes());
       outputStream.write(SamUtilities.NEWLINE.getBytes());
    }
}
