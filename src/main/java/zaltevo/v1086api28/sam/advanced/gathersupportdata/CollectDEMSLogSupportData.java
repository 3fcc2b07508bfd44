/*
 * Gathers each controller's drive error log into one output file for support data collection.
 * collectData opens a buffered stream on the file, then for each controller of the array writes a
 * header through addHeaderData and starts a raw-data retrieval that asks for all drives and all
 * log entries. It then pulls numbered chunks with continue calls until the controller marks a
 * chunk as the last one. A management failure on one controller is recorded in the shared status
 * generator and written into the file, and the loop moves on to the next controller; any other
 * exception ends collection. The three status getters report what the generator has gathered, so
 * they are read after collectData returns.
 */
package zaltevo.v1086api28.sam.advanced.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1086api28.sam.advanced.CSBSubsetItemStatusGenerator;
import zaltevo.v1086api28.sam.jal.ControllerInfo;
import zaltevo.v1086api28.sam.jal.JALReturnCode;
import zaltevo.v1086api28.sam.jal.ManagementOperationFailedException;
import zaltevo.v1086api28.sam.jal.StorageArrayFacade;
import zaltevo.v1086api28.sam.util.SamUtilities;
import zaltevo.v1086api28.shared.BaseResource;
import zaltevo.v1086api28.symbol.FdiDemsLogRetrieveStartDetails;
import zaltevo.v1086api28.symbol.RawDataRetrieveContinueDesc;
import zaltevo.v1086api28.symbol.RawDataRetrieveResult;
import zaltevo.v1086api28.symbol.RawDataRetrieveStartDesc;
import zaltevo.v1086api28.symbol.RawDataRetrieveStartDetails;
import zaltevo.v1086api28.symbol.RawDataRetrieveStartResult;
import zaltevo.v1086api28.symbol.RawDataTransferType;
import zaltevo.v1086api28.symbol.ReturnCode;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.logging.Level;

/** 
 * Class to collect the device error log
 * 
 */


public class CollectDEMSLogSupportData implements CollectEntitySupportData
{
	/**
	 * Trace channel for every SEVERE message and stack trace this class logs.
	 */
	private static final TraceComponent ALLERRORS_TRACE_COMPONENT = Trace.getComponent(79);

	/**
	 *  CSBSubsetItemStatusgenerator to keep track of the collection status
	 */
	private CSBSubsetItemStatusGenerator m_CSBItemStatusGenerator = null;
	

	//Saved reference to the StorageArrayFacade
	private StorageArrayFacade m_Facade;

	//Saved reference to the controllerInfos
	private ControllerInfo [] m_ControllerInfos;

	/**
	 * constructor
	 * @param storageArrayFacade	storage array facade
	 */
	public CollectDEMSLogSupportData(StorageArrayFacade storageArrayFacade)
	{
		m_Facade = storageArrayFacade;
		// The generator is created once per instance and never reset, so failures and the success
		// flag build up across repeated collectData calls on the same object.
		m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();
	}

	/**
	 * Method to collect data
	 * @param outFile the output path
	 */
		@Override
	    public void collectData(File outFile) 
	    {
	        RawDataRetrieveStartResult result = null;
	        RawDataRetrieveResult contineuResult = null;
	        int sequenceNumber = 0;
	        BufferedOutputStream bos = null;
	        try
	        {
	        	// Pins the resource locale to English for the whole collection; the finally block
	        	// releases it on every path, including failures.
	        	BaseResource.lockForLocale(Locale.ENGLISH);
	        	// FileOutputStream truncates any existing file, and this one stream is shared by
	        	// all controllers, so their logs follow one another in a single file.
	        	bos = new BufferedOutputStream( new FileOutputStream(outFile.getCanonicalFile())  );
	            // Controller list is re-read on every call and kept in the field.
	            m_ControllerInfos = m_Facade.getStorageArrayInfo().getControllerInfos();
	            for( ControllerInfo controller : m_ControllerInfos)
	            {
	            	try 
	            	{
	            		addHeaderData(controller, bos);
	            		
	            		// Reset per controller so the failure check below never sees the previous
	            		// controller's results.
	            		contineuResult = null;
	                    result = null;
	                    RawDataRetrieveStartDesc startDesc = new RawDataRetrieveStartDesc();
	                    RawDataRetrieveStartDetails details = new RawDataRetrieveStartDetails();
	                    // The same transfer type object goes into the start request and every
	                    // continue request for this controller.
	                    RawDataTransferType type = new RawDataTransferType(8);
	                    FdiDemsLogRetrieveStartDetails fdiDetails = new FdiDemsLogRetrieveStartDetails();
	                    fdiDetails.setAllDrives(true);
	                    fdiDetails.setAllLogEntries(true);
	                    details.setFdiDemsLog(fdiDetails);
	                    details.setRawDataTransferType(type);
	                    startDesc.setControllerRef(controller.getControllerRef());
	                    startDesc.setDetails(details);
	                    // Opens the retrieval on this controller; the returned code decides
	                    // whether any chunks are pulled.
	                    result = m_Facade.startRawDataRetrieve(controller, startDesc);
	                    // Chunks are fetched only when the start return code value is 1; any other
	                    // value skips straight to the failure check below.
	                    if(result.getReturnCode().getValue() == 1)
	                    {
	                    	// Sequence numbers restart at 0 for each controller and rise by one
	                    	// per chunk, e.g. a three-chunk log is requested as 0, 1, 2.
	                    	sequenceNumber = 0;
	                        do
	                        {
	                            RawDataRetrieveContinueDesc contineuDesc = new RawDataRetrieveContinueDesc();
	                            contineuDesc.setControllerRef(controller.getControllerRef());
	                            contineuDesc.setType(type);
	                            contineuDesc.setSequenceNumber(sequenceNumber);
	                            contineuResult = m_Facade.continueRawDataRetrieve(controller, contineuDesc);
	                            // Any value other than 1 breaks out, leaving contineuResult
	                            // holding the failing code for the check below.
	                            if(contineuResult.getReturnCode().getValue() == 1)
	                            {
	                            	byte [] data = contineuResult.getInfo().getDetails().getFdiDemsLog().getFdiDemsLogData();
	                                bos.write(data);
	                                // Flushing after each chunk keeps data already received in the
	                                // file even if a later chunk fails.
	                                bos.flush();
	                                // One written chunk from any controller is enough to count the
	                                // whole collection as partly successful.
	                                m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
	                            }
	                            else
	                            	break;
	                            // The loop ends when the latest chunk reports getLastChunk, or
	                            // earlier on a failing code.
	                            sequenceNumber++;
	                        } while (!contineuResult.getInfo().getLastChunk());

	                    }

	                    // Short-circuiting matters: if the start failed, contineuResult is still
	                    // null and is not touched; if it succeeded, the do-loop ran at least once,
	                    // so contineuResult is set.
	                    if(result.getReturnCode().getValue() != 1 || contineuResult.getReturnCode().getValue() != 1)
	                    {
	                    	ReturnCode retcode = null;
	                    	// The start code takes precedence when reporting which call failed.
	                    	if(result.getReturnCode().getValue() != 1)
	                    		retcode = result.getReturnCode();
	                    	else
	                    		retcode = contineuResult.getReturnCode();
							JALReturnCode jalReturnCode = new JALReturnCode(retcode.getValue());
							// Caught just below, so a failure on this controller does not stop
							// collection from the remaining controllers.
							throw new ManagementOperationFailedException(jalReturnCode);
						}

					} 
	            	catch(ManagementOperationFailedException opFailed) 
					{
						// Adds a localized message carrying the JAL return code value and the
						// controller's slot name.
						m_CSBItemStatusGenerator.addCollectionFailureMessage(
							MessageFormat.format(
								Resource.getString("JAL_ERROR_WITH_CONTROLLER"),
									new Object []
									{
										opFailed.getJALReturnCode().getValue(),
										controller.getControllerSlotName()
									}
							)
						);
						
						// The error text, a newline and the stack trace go into the output file
						// after this controller's header, in place of its log data.
						bos.write(opFailed.getErrorString().getBytes());
						bos.write(SamUtilities.NEWLINE.getBytes());
						opFailed.printStackTrace(new PrintStream(bos));
						bos.flush();
				   	  	ALLERRORS_TRACE_COMPONENT.println(
				   	  		Level.SEVERE,
				   	  		"Unable to collect the following support data: Drive Error Logs, "+opFailed.toString(),
				   	  		new Object[] {});
				   	  	ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE,opFailed);
					}
           }
		}
        catch (Exception exception) 
        {
        	// Any exception other than ManagementOperationFailedException, such as an IOException
        	// from opening or writing, lands here and abandons the controllers not yet visited.
        	m_CSBItemStatusGenerator.addCollectionFailureMessage(exception.toString());
	   	  	ALLERRORS_TRACE_COMPONENT.println(
	   	  		Level.SEVERE,
	   	  		"Unable to collect the following support data: Drive Error Logs, "+exception.toString(),
	   	  		new Object[] {});
	   	  	ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE,exception);
		}
		finally
		{
													
			BaseResource.unlock();
			 if( bos != null)
			 {
				 try 
				 {
					 // Closing writes out any bytes still buffered; a close failure is only logged
					 // and does not change the collection status.
					 bos.close();
				 } catch (IOException exception) 
				 {
					ALLERRORS_TRACE_COMPONENT.println(
							Level.SEVERE,
					 	  		"Drive Error Log : Exception occured while closing the stream : "+exception.toString(),
					 	  		new Object[] {});
					 	  	ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE,exception);
				 }
			 }
		}           
	}

		@Override
	    public String getFailureMessage(){
	        // Returns the failure messages the generator gathered during collectData.
	        return   m_CSBItemStatusGenerator.getFailureMessage();
	    }
	    
	    
		@Override
	    public CSBSubsetItemCollectionStatus getItemCollectionStatus() {
	        return m_CSBItemStatusGenerator.getItemCollectionStatus();
	    }
	    
		@Override
	    public boolean isAnySuccessfulCollection(){
	       
	        // True once any chunk has been written.
	        return m_CSBItemStatusGenerator.getIsAnySuccessfullCollection();
	    }
	    
	 /**
	  * Writes the log header for the given controller
	  * @param controller
	  * @param os
	  * @throws IOException
	  */
	    private void addHeaderData(ControllerInfo controller, OutputStream os) throws IOException 
	    {
		    	// Asks for the controller's current time through the facade so the header can show
		    	// it.
		    	String cTime =
		        SamUtilities.getControllerTimeValue(controller, m_Facade);
		    	os.write(SamUtilities.NEWLINE.getBytes());
	        // The header combines the slot name and controller time; getBytes uses the platform
	        // default charset.
	        String line = MessageFormat.format(Resource.getString("DRIVE_EVENT_LOG_HEADER_MESSAGE"), controller.getControllerSlotName(), cTime);
	        os.write(line.getBytes());
	        os.write(SamUtilities.NEWLINE.getBytes()); 
	        // The blank line keeps the header apart from the raw log bytes that follow.
	        os.write(SamUtilities.NEWLINE.getBytes());
	        }
}
