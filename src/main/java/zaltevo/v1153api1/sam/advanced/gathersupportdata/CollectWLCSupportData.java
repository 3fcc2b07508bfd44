/*
 * Pulls one controller's WLC analytics dump through a start request followed by numbered continue
 * requests, and streams each returned chunk into a file. collectData opens the file while holding
 * an English locale lock and passes the buffered stream to collectWLCData, which loops until a
 * chunk is flagged as last. Failures go into a per-instance status generator and error text
 * buffer. The three getters report that state, so their results only mean something after
 * collectData has run.
 */
package zaltevo.v1153api1.sam.advanced.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.advanced.CSBSubsetItemStatusGenerator;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.JALReturnCode;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.BaseResource;
import zaltevo.v1153api1.symbol.RawDataRetrieveContinueDesc;
import zaltevo.v1153api1.symbol.RawDataRetrieveResult;
import zaltevo.v1153api1.symbol.RawDataRetrieveStartDesc;
import zaltevo.v1153api1.symbol.RawDataRetrieveStartDetails;
import zaltevo.v1153api1.symbol.RawDataRetrieveStartResult;
import zaltevo.v1153api1.symbol.RawDataTransferType;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.WlcAnalyticsStartDetails;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.logging.Level;

/**
 * This class is responsible for collecting the WLC Dump data
 * and writing it into the file passed to it
 */
public class CollectWLCSupportData implements CollectEntitySupportData
{
	/**
	 * One trace channel carries every SEVERE message and stack trace this class emits.
	 */
	private static final TraceComponent SUPPORT_DATA_TRACE_COMPONENT = Trace.getComponent(123);

	/**
	 * Two-space indent placed before the error string and before each stack frame line in the
	 * logged error text.
	 */
	private static final String PADDING2 = "  ";

	/**JALFacade to talk to SYMbol*/
	private StorageArrayFacade m_Facade;
	 /**Entity for which Data needs to be collected*/
    private ControllerInfo m_ControllerInfo = null;
    /**Error Messages for ControllerEntity*/
    private StringBuilder m_ErrorMsgForController = new StringBuilder();
    /**Utility class to keep track of item collection status and collection exceptions*/
    private CSBSubsetItemStatusGenerator m_CSBItemStatusGenerator= null;

    /**
     * Each instance creates its own status generator, so its failure messages and success flag
     * describe only this instance's collection.
     */
    public CollectWLCSupportData(StorageArrayFacade array, ControllerInfo controllerInfo)
    {
    	this.m_Facade = array;
    	this.m_ControllerInfo = controllerInfo;
    	this.m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();
    }
 
	/** Collects Support Data for a WLC & writes to the File specified
	 *  @param outFile the file the WLC data is written to
	 */
    
	public void collectData(File outFile) {
		BufferedOutputStream out = null;
		try {
			BaseResource.lockForLocale(Locale.ENGLISH);

			//Collecting WLC Data
			out = new BufferedOutputStream(new FileOutputStream(outFile.getCanonicalFile()));
			// collectWLCData handles most of its own failures. Errors reaching the catch below
			// come from the locale lock, from opening the file, or from the flush in
			// collectWLCData's failure path.
			collectWLCData(out);

		} catch(Exception e) {
			m_CSBItemStatusGenerator.addCollectionFailureMessage(e.toString());
    		SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: WLC Logs, {0}", 
    				e.toString());
			SUPPORT_DATA_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);

		} finally {
			BaseResource.unlock();

			// out is still null when the lock or the file open failed. A failure while closing is
			// only traced and is not recorded as a collection failure.
			if(out != null)
				try{out.close();}catch(IOException e){
		    		SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, "WLC Log : Exception occured while closing the stream : {0}", e.toString() );
					SUPPORT_DATA_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
				}
		}
	}


	/**
	 * Any ManagementOperationFailedException or other Exception raised while collecting is handled
	 * inside this method, and bytes already written stay in the stream. The only IOException that
	 * leaves it comes from the flush in the ManagementOperationFailedException handler.
	 */
	public void collectWLCData(BufferedOutputStream out) throws IOException{
		byte[] data;
        RawDataRetrieveStartResult start_result = null;
        RawDataRetrieveResult cont_result = null;
		try{

	        RawDataRetrieveStartDesc start_desc=new RawDataRetrieveStartDesc();
	        RawDataRetrieveStartDetails start_details= new RawDataRetrieveStartDetails();
	        // The same transfer type object is reused in every continue request, so the start and
	        // continue calls name the same transfer.
	        RawDataTransferType type=new RawDataTransferType(RawDataTransferType.RAWDATA_RETRIEVE_WLC_ANALYTICS);
	        WlcAnalyticsStartDetails wlcStartDetails = new WlcAnalyticsStartDetails();
	        wlcStartDetails.setClear(true);
	        start_details.setWlcAnalyticsStartDetails(wlcStartDetails);
	        start_details.setRawDataTransferType(type);
	        start_desc.setControllerRef(m_ControllerInfo.getControllerRef());
	        start_desc.setDetails(start_details);
	 
	        start_result=m_Facade.startRawDataRetrieve(m_ControllerInfo, start_desc);
		    if( start_result.getReturnCode().getValue()==ReturnCode.RETCODE_OK){
		        RawDataRetrieveContinueDesc cont_desc;
		        // The first continue request carries 0, and each written chunk raises the number
		        // by one, so a three-chunk dump is requested as 0, 1, 2.
		        int sequenceNum = 0;
		        do {
		            cont_desc=new RawDataRetrieveContinueDesc();
		            cont_desc.setControllerRef(m_ControllerInfo.getControllerRef());
		            cont_desc.setType(type);
		            cont_desc.setSequenceNumber(sequenceNum);
		            cont_result= m_Facade.continueRawDataRetrieve(m_ControllerInfo , cont_desc);
		            if( cont_result.getReturnCode().getValue()==ReturnCode.RETCODE_OK){
		                data = cont_result.getInfo().getDetails().getWlcAnalyticsChunkDetails().getWlcAnalyticsData();
		                out.write(data);
		                // Each chunk is flushed at once, so the file keeps everything received
		                // even if a later request fails.
		                out.flush();
		            } else {
		                // Leaves the loop with cont_result holding the failing code, which the
		                // check after the loop turns into an exception.
		                break;
		            }
		            // Reached only after a chunk was written, so one good chunk is enough to
		            // report a successful collection even if later chunks fail.
		            m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
		            sequenceNum++;
		        } while (cont_result.getInfo().getLastChunk() == false);
		    }
	        // If the start code is not OK, the first test is true and || never reads cont_result,
	        // which is still null because the loop never ran. If start was OK, the loop ran at
	        // least once, so cont_result is set.
	        if( (start_result.getReturnCode().getValue()!=ReturnCode.RETCODE_OK) || (cont_result.getReturnCode().getValue()!=ReturnCode.RETCODE_OK)){
	            // The start code wins when it failed; with start OK and, say, the second continue
	            // failing, the continue's code is reported.
	            ReturnCode rc = (start_result.getReturnCode().getValue() != ReturnCode.RETCODE_OK) ? start_result.getReturnCode() : cont_result.getReturnCode();
	            JALReturnCode jrc = new JALReturnCode(rc.getValue());
	            throw new ManagementOperationFailedException(jrc);
	        }

		} catch(ManagementOperationFailedException  e) {

			m_CSBItemStatusGenerator.addCollectionFailureMessage( 
					MessageFormat.format(Resource.getString("JAL_ERROR_WITH_CONTROLLER"), e.getJALReturnCode().getValue(), m_ControllerInfo.getControllerSlotName()) );
			StackTraceElement[] stackTrace =  e.getStackTrace();
			StringBuilder sb = new StringBuilder();
			for(StackTraceElement elem : stackTrace){
				sb.append(PADDING2).append(elem).append(SamUtilities.NEWLINE);
			}
			// m_ErrorMsgForController is never cleared, so a second failing run appends to the
			// first run's text and the trace line shows both.
			m_ErrorMsgForController.append(PADDING2).append(e.getErrorString());
			m_ErrorMsgForController.append(SamUtilities.NEWLINE).append(sb);

			//Flushing stream so that the data written so far is kept
			out.flush();
			SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following WLC Dump data: {0}", m_ErrorMsgForController.toString());

		} catch(Exception e) {
			// Any other exception, including a failed stream write, is only traced with its
			// indented stack frames and adds no failure message.
			StackTraceElement[] stackTrace =  e.getStackTrace();
			StringBuilder sb = new StringBuilder();
			for(StackTraceElement elem : stackTrace){
				sb.append(PADDING2).append(elem).append(SamUtilities.NEWLINE);
			}
			SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following WLC Dump data: {0}", sb.toString());

		}
	}

    /**
     * @return  failureMessages
     */
    public String getFailureMessage() {
    	return m_CSBItemStatusGenerator.getFailureMessage();
    }
    
    /**
     * @return  The Collection Status of the Item
     */
    
    public CSBSubsetItemCollectionStatus getItemCollectionStatus() {
    	return m_CSBItemStatusGenerator.getItemCollectionStatus();
    }

    /**
     * Method to check if any collection was successfull or not
     * @return  true if any collection succeeded, false otherwise.
     */
    public boolean isAnySuccessfulCollection() {
    	// True once at least one chunk has been written by this instance.
    	return m_CSBItemStatusGenerator.getIsAnySuccessfullCollection();
    }

}
