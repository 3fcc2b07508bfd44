/*
 * Retrieves the performance ring-buffer log of one controller, picked by physical slot, and writes
 * its raw bytes to a file. collectData opens the output, finds the controller and calls
 * collectPerformanceData, which sends one start request and then continue requests numbered from
 * zero, appending each returned chunk until the controller marks the last one. Controller-side
 * failures become a ManagementOperationFailedException whose message and stack trace are written
 * into the same file. The status generator collects failure messages and the success flag for the
 * three getters.
 */
package zaltevo.v1153api1.sam.advanced.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.advanced.CSBSubsetItemStatusGenerator;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.JALReturnCode;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.BaseResource;
import zaltevo.v1153api1.symbol.PerformanceRingStartDetails;
import zaltevo.v1153api1.symbol.PerformanceRingType;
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

public class CollectPerformanceRingBuffer implements CollectEntitySupportData
{		
	private CSBSubsetItemStatusGenerator m_CSBItemStatusGenerator = null;
	private static final int MINUTES = 1536;
	private static final int SECONDS = -1;
	private static final String PADDING2 = "  ";
	
	private static final TraceComponent SUPPORT_DATA_TRACE_COMPONENT = Trace.getComponent(123);

	
	private StorageArrayFacade m_Facade;
	/**
	 * Compared against each controller's physical location slot, not its slot name.
	 */
	private int m_Slot;
	
	
	public CollectPerformanceRingBuffer(StorageArrayFacade facade,int slot )
	{	
		m_Facade=facade;
		m_Slot = slot;
		
		m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();
	}
			
	/**
	 * Collect the performance ring buffer data for the controller in the configured slot.
	 * 
	 * @param outFile The file in which the data needs to go into.
	 */
	public void collectData( File outFile )
	{
		BufferedOutputStream outFileStream = null;
		
		 try
		 {
			 // Locking comes first so the unlock in finally always matches it, even when opening
			 // the file throws.
			 BaseResource.lockForLocale(Locale.ENGLISH);
			 
		     outFileStream = new BufferedOutputStream (new FileOutputStream(outFile.getCanonicalFile()));
		     
             StorageArrayInfo storageArray = m_Facade.getStorageArrayInfo();
             ControllerInfo controllerInfo = null;
             
             ControllerInfo[] controllerInfos = storageArray.getControllerInfos();
		  		    	 
				// The first controller whose slot matches is used; if none matches, controllerInfo
				// is passed on unchanged.
				for (ControllerInfo controller : controllerInfos)
				{
					if( controller.getPhysicalLocation().getSlot() == m_Slot )
					{
						controllerInfo = controller;
						break;
					}
				}			
         		
	             collectPerformanceData(outFileStream, controllerInfo);		             
		 }
		
		 catch (Exception e)
		 {
			 // This also receives IOExceptions from writes in collectPerformanceData, which that
			 // method does not catch.
			 m_CSBItemStatusGenerator.addCollectionFailureMessage(e.toString());
			 SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: Performance Data, "+e.toString() );
			 SUPPORT_DATA_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
		
		 }
	     finally
	     {
	    	 BaseResource.unlock();
	    	 
	         if (outFileStream != null)
	         {
	 			// A failure to close is only traced and is not added to the generator's failure
	 			// messages.
	 			try
	 			{
	 				 outFileStream.close();
	 			}
	 			catch(IOException e)
	 			{
	 				SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, "Performance data : Exception occured while closing the stream : "+e.toString() );
	 				SUPPORT_DATA_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
	 			}
	         } 
	     }	
	 }

	
	/**
	 * These getters only delegate to the generator set up in the constructor.
	 */
	public String getFailureMessage()
    {
    	return m_CSBItemStatusGenerator.getFailureMessage();
    }
    
    public CSBSubsetItemCollectionStatus getItemCollectionStatus()
    {
    	return m_CSBItemStatusGenerator.getItemCollectionStatus();
    }
    
    public boolean isAnySuccessfulCollection()
    {
    	return m_CSBItemStatusGenerator.getIsAnySuccessfullCollection();
    }

		 
    /**
     * Only ManagementOperationFailedException is handled here, by writing its details to the file;
     * write errors and other exceptions go to the caller.
     */
    public void collectPerformanceData(BufferedOutputStream outFileStream, ControllerInfo controllerInfo) throws IOException
	{
		 try
         {
	         RawDataRetrieveResult rawDataRetrieveResult = null;
	         RawDataRetrieveStartResult rawDataRetrieveStartResult = null;
	         RawDataRetrieveStartDesc rawDataStartDesc = new RawDataRetrieveStartDesc();
	         RawDataRetrieveStartDetails rawDataRetrieveStartDetails =  new RawDataRetrieveStartDetails();
	         // The same transfer type object is reused in every continue request, so start and
	         // continue ask for the same data kind.
	         RawDataTransferType rawDataTransferType = new RawDataTransferType(RawDataTransferType.RAWDATA_CTRL_PERF_LOGS);
	         PerformanceRingStartDetails ctrlPerformanceParms = new PerformanceRingStartDetails();
	         ctrlPerformanceParms.setPerfRingType(new PerformanceRingType(PerformanceRingType.PERFORMANCE_ALL));
	         // MINUTES and SECONDS are passed unchanged into the request, and unread filtering is
	         // turned off.
	         ctrlPerformanceParms.setNumberOfMinutes(MINUTES);
	         ctrlPerformanceParms.setNumberOfSeconds(SECONDS);
	         ctrlPerformanceParms.setOnlyUnreadData(false);
	         rawDataRetrieveStartDetails.setCtrlPerformanceParms(ctrlPerformanceParms);
	         rawDataRetrieveStartDetails.setRawDataTransferType(rawDataTransferType);
	         rawDataStartDesc.setControllerRef(controllerInfo.getControllerRef());
	         rawDataStartDesc.setDetails(rawDataRetrieveStartDetails);
		    	 
             rawDataRetrieveStartResult  = m_Facade.startRawDataRetrieve(controllerInfo,rawDataStartDesc);
			    	 
	         // These two codes mean the buffer cannot be read; a note is written and the item
	         // counts as collected, not failed.
	         if( ( rawDataRetrieveStartResult.getReturnCode().getValue() == ReturnCode.RETCODE_UNINITIALIZED ) || ( rawDataRetrieveStartResult.getReturnCode().getValue() == ReturnCode.RETCODE_DIAG_NO_CACHE_MEM ) )
	         {
	            StringBuilder message = new StringBuilder(Resource.getString("PERFORMANCE_RING_BUFFER_UNAVAILABLE"));
	            
	            outFileStream.write(message.toString().getBytes());
	            outFileStream.flush();
	            
	            m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
	            
	            return;
	         }
		    	 
	         if( rawDataRetrieveStartResult.getReturnCode().getValue() == ReturnCode.RETCODE_OK )
	         {
	    		 // Chunks are requested by sequence number from zero; if the controller returns
	    		 // three chunks and marks the third as last, sequence numbers 0, 1 and 2 are
	    		 // requested and the counter ends at 3.
	    		 int sequenceNumber =0;
	    		 
	            do
	            {
		           RawDataRetrieveContinueDesc rawDataRetrieveContinueDesc = new RawDataRetrieveContinueDesc();
		           rawDataRetrieveContinueDesc.setControllerRef(controllerInfo.getControllerRef());
		           rawDataRetrieveContinueDesc.setType(rawDataTransferType);
		           rawDataRetrieveContinueDesc.setSequenceNumber(sequenceNumber);
		            
	              // get the raw data
	               rawDataRetrieveResult = m_Facade.continueRawDataRetrieve(controllerInfo,rawDataRetrieveContinueDesc);
		            
	               // check for success, quit if not!
	               if( rawDataRetrieveResult.getReturnCode().getValue() != ReturnCode.RETCODE_OK )
	               {
	                  // Stopping here leaves rawDataRetrieveResult holding the failed code, which
	                  // the check below turns into an exception.
	                  break;
	               }
		            
	               // write the raw data to a file
	               byte[] data = rawDataRetrieveResult.getInfo().getDetails().getCtrlPerfStats().getPerformanceRingLogData();
	               
	               outFileStream.write(data);
	               outFileStream.flush();
	               
	               // Set after every chunk written, so a failure on a later chunk still leaves
	               // earlier chunks reported as collected.
	               m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
		           sequenceNumber ++;
	            } 
	            while( !rawDataRetrieveResult.getInfo().getLastChunk());
	         }
		    	 
	         // When the start code is not OK the first operand is true and the continue result,
	         // which was never fetched, is not read; otherwise the do-while ran at least once, so
	         // that result is set.
	         if( rawDataRetrieveStartResult.getReturnCode().getValue() != ReturnCode.RETCODE_OK || rawDataRetrieveResult.getReturnCode().getValue()!= ReturnCode.RETCODE_OK )
	         {
	            ReturnCode returncode;
	            
	            // A start failure takes priority over a continue failure as the reported code.
	            if( rawDataRetrieveStartResult.getReturnCode().getValue() != ReturnCode.RETCODE_OK)
	            {
	                returncode = rawDataRetrieveStartResult.getReturnCode();
	            }
	            else
	            {
	                returncode = rawDataRetrieveResult.getReturnCode();
	            }
		            
	            JALReturnCode jalReturnCode;
	            jalReturnCode = new JALReturnCode(returncode.getValue());
	            // This is thrown inside the try so the catch below handles it the same way as a
	            // facade failure.
	            throw new ManagementOperationFailedException(jalReturnCode);
	         }
         } 
         catch (ManagementOperationFailedException jalException)
         {
        	 // The failure message combines the return code with the controller's slot name.
        	 m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(Resource.getString("JAL_ERROR_WITH_CONTROLLER"),jalException.getJALReturnCode().getValue(),controllerInfo.getControllerSlotName()));
	    	 
        	 StringBuilder stackTrace = new StringBuilder();
	    	 
        	 stackTrace.append(jalException.toString());
        	 stackTrace.append(SamUtilities.NEWLINE);
	    	 
        	 // Each stack frame is written on its own line, indented by PADDING2, below the
        	 // exception text.
        	 for (StackTraceElement traceElement : jalException.getStackTrace())
        	 {
        		 stackTrace.append(PADDING2).append(traceElement).append(SamUtilities.NEWLINE);    		 
        	 }
	    	 
        	 // Any bytes already written before the failure stay in the file, followed by this
        	 // trace.
        	 outFileStream.write(stackTrace.toString().getBytes());
        	 outFileStream.flush();
	    	 
	    	 SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following Performance Statistics data: "+jalException.toString() );
	    	 SUPPORT_DATA_TRACE_COMPONENT.printStackTrace(Level.SEVERE, jalException);
         }
	 	 
	}

}
