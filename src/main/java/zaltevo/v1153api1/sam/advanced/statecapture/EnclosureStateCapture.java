/*
 * Gathers enclosure state capture logs from the trays of one storage array into a single archive.
 * collectData calls gatherEnclosureStateCaptureData, which makes a temporary workspace beside the
 * output file and fills it through collectEnclosureData with one file per tray ID. It then
 * archives the workspace with SevenZipFile and removes it. For each tray,
 * startEnclosureStateCapture rebuilds the shared m_RawDataStartDesc, starts a raw data retrieve,
 * then pulls numbered chunks with continue calls and appends each to the tray's file. Failures
 * become messages in the shared status generator, which callers read after collectData returns.
 */
package zaltevo.v1153api1.sam.advanced.statecapture;

import zaltevo.shared.SevenZipFile;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.advanced.CSBSubsetItemStatusGenerator;
import zaltevo.v1153api1.sam.advanced.gathersupportdata.CSBSubsetItemCollectionStatus;
import zaltevo.v1153api1.sam.advanced.gathersupportdata.CollectEntitySupportData;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.FileUtilities;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.EnclosureStateCaptureRetrieveStartDetails;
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
import java.util.logging.Level;

/**
 * Implementation for CollectEntitySupportData to collect State Capture logs
 */
public class EnclosureStateCapture implements CollectEntitySupportData {
	
    private static TraceComponent m_StateCaptureTrace = Trace.getComponent(59);
    /**
     * Failures and their stack traces go to this component; progress and per-tray summaries go to
     * the other two.
     */
    private static TraceComponent m_AllErrorTrace = Trace.getComponent(79);
	private static TraceComponent m_GatherSupportDataTrace = Trace.getComponent(66);
	
	/**
	 * Supplies both the tray and controller lists and the start and continue raw data retrieve
	 * calls.
	 */
	StorageArrayFacade m_Facade;
    /**
     * Rebuilt for each tray by constructRawDataStartDescriptor and read straight afterwards in
     * startEnclosureStateCapture, so captures on one instance have to run one at a time.
     */
    private RawDataRetrieveStartDesc  m_RawDataStartDesc = null;
    /**
     * Accumulates failure messages and the any-success flag for every tray handled by this
     * instance.
     */
    private CSBSubsetItemStatusGenerator m_CSBItemStatusGenerator = null;
    
    public EnclosureStateCapture(StorageArrayFacade facade) {
        m_Facade = facade;
        m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();
    }
    
    /**
     * No exception leaves this method; any failure from the whole gather becomes a failure message
     * plus a severe trace entry.
     */
    public void collectData(File outputZipFile){
        try{
            gatherEnclosureStateCaptureData(outputZipFile);
        } catch (IOException ioException) {
        	m_CSBItemStatusGenerator.addCollectionFailureMessage(ioException.toString());
        	m_AllErrorTrace.println(Level.SEVERE,
                    "Failed to collect data:" + ioException.toString());
        	m_AllErrorTrace.printStackTrace(Level.SEVERE, ioException);
        } catch (Exception exception) {
        	m_CSBItemStatusGenerator.addCollectionFailureMessage(exception.toString());
        	m_AllErrorTrace.println(Level.SEVERE,
                    "Failed to collect data:" + exception.toString());
        	m_AllErrorTrace.printStackTrace(Level.SEVERE, exception);
        }
    }
    
    public String getFailureMessage(){
        return m_CSBItemStatusGenerator.getFailureMessage();
    }
    
    public CSBSubsetItemCollectionStatus getItemCollectionStatus(){
        return m_CSBItemStatusGenerator.getItemCollectionStatus();
    }

    /**
     * Becomes true once any tray's first chunk is written, even if later chunks or other trays
     * fail.
     */
    public boolean isAnySuccessfulCollection(){
        return m_CSBItemStatusGenerator.getIsAnySuccessfullCollection();
    }
    
    /**
     * Creates archive file and adds trays state capture files to it.
     * Collects all tray data files into a temp folder, then archives
     * that folder and deletes it.
     * @throws     IOException 
     */
    public void gatherEnclosureStateCaptureData(File outputZipFile) throws IOException {
        // Open the zip file in 7zip mode
        SevenZipFile s7zip = new SevenZipFile(outputZipFile.getName(), outputZipFile.getParentFile());

        // Create a temporary workspace for state capture file creation
        File workspace = FileUtilities.createWorkspaceAtFolder(Resource.getString("TEMP_FILE_PREFIX"), "",
                                                               outputZipFile.getParentFile());
        // collect data
        collectEnclosureData(workspace);
        // archive entire log information
        try {
            // A failure here is logged and rethrown, so collectData records it as a failure
            // message.
            s7zip.archiveDirectory(workspace);
        } catch (IOException e) {
        	m_AllErrorTrace.println(Level.SEVERE,
                                    "Failed to archive the zip file:" + e.toString());
            m_AllErrorTrace.printStackTrace(Level.SEVERE, e);
            throw e;
        }
        // remove temporary folder containing state capture files before exiting
        FileUtilities.removeFileOrFolder(workspace);
    }


    /**
     * Populates files with enclosures old state capture logs. 
     * @throws     IOException 
     */
    private void collectEnclosureData(File folder) throws IOException {
    	
    	// Declared outside the loop, so an expansion tray with neither controller optimal keeps
    	// the choice made for an earlier tray, or null if there was none.
    	ControllerInfo selectedController = null;
    	TrayInfo[] trayInfos = m_Facade.getStorageArrayInfo().getTrayInfos();
    	ControllerInfo[] controllerInfos = m_Facade.getStorageArrayInfo().getControllerInfos();
    	
    	// Each tray has its own try block, so one tray's failure is recorded and the loop moves on
    	// to the next tray.
    	for (TrayInfo trayInfo : trayInfos) {
            // Trays for which isMercuryTray returns true are skipped entirely.
            if(!SamUtilities.isMercuryTray(trayInfo.getType().getValue())){
            	try {
            		// If it is controller tray
            		if (trayInfo.getNumControllerSlots() > 0) { 
            			// collectControllerData picks its own controller and catches its own
            			// exceptions, so the handlers below mostly serve expansion trays.
            			collectControllerData(trayInfo, folder);
            			m_StateCaptureTrace.println(Level.FINE,"collected from controller trays");
            		} 
            		// if it's an expansion tray
            		else {
            			// Select a controller to which state capture requests should be routed	
            			if (controllerInfos[0].getStatus().getValue() == ControllerStatus.CONT_STAT_OPTIMAL) {
            				selectedController = controllerInfos[0];
            			}else if (controllerInfos[1].getStatus().getValue() == ControllerStatus.CONT_STAT_OPTIMAL) {
            				selectedController = controllerInfos[1];
            			}
            			startEnclosureStateCapture(trayInfo, selectedController, folder);
            			m_StateCaptureTrace.println(Level.FINE,"Collected from expansion tray " + trayInfo.getTrayId());
            		}
            	} catch (IOException ex) {
            		Object[] msgArgs = {trayInfo.getTrayId(),ex.toString()};
            		MessageFormat mf = new MessageFormat(Resource.getString("ERROR_WITH_TRAY"));
            		m_CSBItemStatusGenerator.addCollectionFailureMessage(mf.format(msgArgs));
            		m_AllErrorTrace.println(Level.SEVERE,"Error during file processing.");
            		m_AllErrorTrace.printStackTrace(Level.SEVERE, ex);
            	} catch (ManagementOperationFailedException ex){
            		Object[] msgArgs = {ex.getJALReturnCode().getValue(),trayInfo.getTrayId()};
            		MessageFormat mf = new MessageFormat(Resource.getString("JAL_ERROR_WITH_TRAY"));
            		m_CSBItemStatusGenerator.addCollectionFailureMessage(mf.format(msgArgs));
            		m_AllErrorTrace.println(Level.SEVERE,"Operation Failed for tray "+trayInfo.getTrayId());
            		m_AllErrorTrace.printStackTrace(Level.SEVERE, ex);    
            		// creating error message and appending it to file
            		String errorMessage = createErrorMessage(trayInfo,ex.getErrorString(),ex.getJALReturnCode().getValue());
            		appendToFileForTray(trayInfo.getTrayId(), folder, errorMessage.getBytes());
            	}catch (Exception ex){
            		Object[] msgArgs = {trayInfo.getTrayId(),ex.toString()};
            		MessageFormat mf = new MessageFormat(Resource.getString("ERROR_WITH_TRAY"));
            		m_CSBItemStatusGenerator.addCollectionFailureMessage(mf.format(msgArgs));
            		m_AllErrorTrace.println(Level.SEVERE,"Operation Failed for tray "+trayInfo.getTrayId());
            		m_AllErrorTrace.printStackTrace(Level.SEVERE, ex);  
            	}
    		}
        }
    }
    
    
    /**
     * Populates files with controller trays old state capture logs.
     */
    private void collectControllerData(TrayInfo controllerTrayInfo,File folder)throws IOException{
    	
    	// Repeats the caller's rule: the first controller if optimal, else the second if optimal,
    	// else null.
    	ControllerInfo[] controllers = m_Facade.getStorageArrayInfo().getControllerInfos();
    	ControllerInfo selectedController = null;
    	
    	// Select optimal controller
    	if (controllers[0].getStatus().getValue() == ControllerStatus.CONT_STAT_OPTIMAL){
    		selectedController = controllers[0];
    	}
    	else if (controllers[1].getStatus().getValue() == ControllerStatus.CONT_STAT_OPTIMAL){
    		selectedController = controllers[1];
    	}
    	
		// Errors are recorded per tray here rather than thrown, so collectEnclosureData goes on
		// with the next tray.
		try{
			startEnclosureStateCapture(controllerTrayInfo,selectedController,folder);
		}catch (ManagementOperationFailedException ex){
    		Object[] msgArgs = {ex.getJALReturnCode().getValue(),controllerTrayInfo.getTrayId()};
			MessageFormat mf = new MessageFormat(Resource.getString("JAL_ERROR_WITH_TRAY"));
    		m_CSBItemStatusGenerator.addCollectionFailureMessage(mf.format(msgArgs));
    		m_AllErrorTrace.println(Level.SEVERE,"Operation Failed for tray "+controllerTrayInfo.getTrayId());
			m_AllErrorTrace.printStackTrace(Level.SEVERE, ex);
			// creating error message and appending it to file
    		String errorMessage = createErrorMessage(controllerTrayInfo,ex.getErrorString(),ex.getJALReturnCode().getValue());
    		appendToFileForTray(controllerTrayInfo.getTrayId(), folder, errorMessage.getBytes());
		}catch (IOException ex){
			Object[] msgArgs = {controllerTrayInfo.getTrayId(),ex.toString()};
			MessageFormat mf = new MessageFormat(Resource.getString("ERROR_WITH_TRAY"));
    		m_CSBItemStatusGenerator.addCollectionFailureMessage(mf.format(msgArgs));
    		m_AllErrorTrace.println(Level.SEVERE,"Operation Failed for tray "+controllerTrayInfo.getTrayId());
    		m_AllErrorTrace.printStackTrace(Level.SEVERE, ex);
		}catch (Exception ex){
			Object[] msgArgs = {controllerTrayInfo.getTrayId(),ex.toString()};
			MessageFormat mf = new MessageFormat(Resource.getString("ERROR_WITH_TRAY"));
    		m_CSBItemStatusGenerator.addCollectionFailureMessage(mf.format(msgArgs));
    		m_AllErrorTrace.println(Level.SEVERE,"Operation Failed for tray "+controllerTrayInfo.getTrayId());
    		m_AllErrorTrace.printStackTrace(Level.SEVERE, ex);
		}
    }
    
    /**
     *  Appends block data for each tray to a seperate file
     */
    private void appendToFileForTray(int trayId,File folder,byte[] data) throws IOException{
    	// The name comes from the ENCLOSURE_STATE_CAPTURE_FILE pattern formatted with the tray ID,
    	// so every write for one ID reaches the same file.
    	File file = null;
        BufferedOutputStream outputStream = null;
        try{
        	// Create file for the trayid
        	file = new File(folder, MessageFormat.format(Resource.getString("ENCLOSURE_STATE_CAPTURE_FILE"), trayId));
        	// Append to file for trays with same trayId
        	outputStream = new BufferedOutputStream(new FileOutputStream(file,true));
        	// Write data to the file
        	outputStream.write(data);
        }finally{
            // Closing in finally releases the file even when the write throws; that exception
            // still reaches the caller.
            if (outputStream != null) {
                outputStream.close();
            }
        }
    }
    
    /** 
     * Constructs RawDataRetrieveStartDescriptor
     * @param tray 
     * @param controller                   
     */
    private void constructRawDataStartDescriptor(TrayInfo tray, ControllerInfo controller) {
      
        EnclosureStateCaptureRetrieveStartDetails EnclosureStateCaptureStartDetails =
                new EnclosureStateCaptureRetrieveStartDetails();
        // The tray reference names the enclosure to capture, and the transfer type marks the
        // request as an enclosure state capture.
        EnclosureStateCaptureStartDetails.setTrayRef(tray.getTrayRef());
        RawDataRetrieveStartDetails rawDataStartDetails = new RawDataRetrieveStartDetails();
        rawDataStartDetails.setEnclosureStateCapture(EnclosureStateCaptureStartDetails);
        rawDataStartDetails.setRawDataTransferType(new RawDataTransferType(RawDataTransferType.RAWDATA_ENCLOSURE_STATE_CAPTURE));
        
        m_RawDataStartDesc = new RawDataRetrieveStartDesc();
        m_RawDataStartDesc.setDetails(rawDataStartDetails);
        // The controller reference routes the request, and the continue descriptor copies it.
        m_RawDataStartDesc.setControllerRef(controller.getControllerRef());
    }

    /**
     * Start Enclosure State capture to collect old State capture raw data log
     */
    public void startEnclosureStateCapture(TrayInfo tray, ControllerInfo controller, File folder)throws ManagementOperationFailedException, IOException, Exception {
        RawDataRetrieveStartResult startResult = null;
        RawDataRetrieveResult result = null;
        // A single continue descriptor serves every chunk of this tray; only its sequence number
        // changes between calls.
        RawDataRetrieveContinueDesc continueDesc = new RawDataRetrieveContinueDesc();
        int sequenceNumber = 0;
        String errorMessage = null;
        
        constructRawDataStartDescriptor(tray, controller);
        
        // Taking the controller reference and transfer type from the start descriptor keeps the
        // continue calls matched to the transfer just started.
        continueDesc.setControllerRef(m_RawDataStartDesc.getControllerRef());
        continueDesc.setType(m_RawDataStartDesc.getDetails().getRawDataTransferType());
        // The first chunk is requested with sequence number 0.
        continueDesc.setSequenceNumber(sequenceNumber);
        
        try {
	        startResult = m_Facade.startRawDataRetrieve(controller,m_RawDataStartDesc);
	        // Check start result
	        if (startResult.getReturnCode().getValue() == ReturnCode.RETCODE_OK) {
	        	// The first chunk is fetched only after a start result of RETCODE_OK.
	        	result = m_Facade.continueRawDataRetrieve(controller, continueDesc);
	        	if (result.getReturnCode().getValue() == ReturnCode.RETCODE_OK) {
	        		// Collect raw data for the first chunk
	        		byte[] data = result.getInfo().getDetails().getEnclosureStateCapture().getBlockData();
	        		appendToFileForTray(tray.getTrayId(), folder, data);
	    			// The success flag is set on the first written chunk; later chunk failures
	    			// don't clear it.
	    			m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
	        	}else{// Continue raw data retrieve is failed no need to continue for this tray
	        		Object[] msgArgs = {tray.getTrayId(),sequenceNumber,result.getReturnCode().getValue()};
	        		MessageFormat mf = new MessageFormat(Resource.getString("CONTINUE_RAW_DATA_RETRIEVE_ERROR"));
	                m_CSBItemStatusGenerator.addCollectionFailureMessage(mf.format(msgArgs));
	        	}
	        }else{// Start raw data retrieve is failed
	        	Object[] msgArgs = {tray.getTrayId(),startResult.getReturnCode().getValue()};
				MessageFormat mf = new MessageFormat(Resource.getString("START_RAW_DATA_RETRIEVE_ERROR"));
				m_CSBItemStatusGenerator.addCollectionFailureMessage(mf.format(msgArgs));
			}
	        // Stop here if either the start or the first continue call failed
	        if (startResult.getReturnCode().getValue() != ReturnCode.RETCODE_OK || result.getReturnCode().getValue() != ReturnCode.RETCODE_OK ) {
	        	// Reports the start code if start failed, otherwise the first continue code.
	        	int retCode = (startResult.getReturnCode().getValue() != ReturnCode.RETCODE_OK) 
	        					? startResult.getReturnCode().getValue() : result.getReturnCode().getValue();
	            m_GatherSupportDataTrace.println(Level.SEVERE, "Enclosure State Capture SYMBOL ERROR: " + retCode);
	            return;
	        }
	    }catch (ManagementOperationFailedException mof){
			// creating error message and appending it to file
		    Object[] msgArgs = {mof.getJALReturnCode().getValue(),tray.getTrayId()};
		    MessageFormat mf = new MessageFormat(Resource.getString("JAL_ERROR_WITH_TRAY"));
		    m_CSBItemStatusGenerator.addCollectionFailureMessage(mf.format(msgArgs));
		    m_AllErrorTrace.printStackTrace(Level.SEVERE, mof);
        	errorMessage = createErrorMessage(tray,mof.getErrorString(),mof.getJALReturnCode().getValue());
        	appendToFileForTray(tray.getTrayId(), folder, errorMessage.getBytes());
	        // in case of exception continue to collect data for other trays
	        return;
	    }
        // Later chunks are requested with sequence numbers 1, 2 and so on. For a three-chunk
        // capture the requests are 0, 1 and 2, and the loop ends when chunk 2 reports last chunk.
        try{
	        // continue to get more state capture raw data, and save that to file
	        while (!result.getInfo().getLastChunk() && result.getReturnCode().getValue() == ReturnCode.RETCODE_OK) {
	            ++sequenceNumber;
	            continueDesc.setSequenceNumber(sequenceNumber);
	            result = m_Facade.continueRawDataRetrieve(controller, continueDesc);
	            if (result.getReturnCode().getValue() == ReturnCode.RETCODE_OK) {
	            	byte[] data = result.getInfo().getDetails().getEnclosureStateCapture().getBlockData();
	                appendToFileForTray(tray.getTrayId(), folder, data);
	            }else{// Continue raw data retrieve is failed no need to continue for this tray
	            	Object[] msgArgs = {tray.getTrayId(),sequenceNumber,result.getReturnCode().getValue()};
	        		MessageFormat mf = new MessageFormat(Resource.getString("CONTINUE_RAW_DATA_RETRIEVE_ERROR"));
	                m_CSBItemStatusGenerator.addCollectionFailureMessage(mf.format(msgArgs));
	            }
	        }
        }catch (ManagementOperationFailedException mof){
        	// Chunks already written stay in the tray's file, and the JAL error text is appended
        	// after them.
        	Object[] msgArgs = {mof.getJALReturnCode().getValue(),tray.getTrayId()};
        	MessageFormat mf = new MessageFormat(Resource.getString("JAL_ERROR_WITH_TRAY"));
            m_CSBItemStatusGenerator.addCollectionFailureMessage(mf.format(msgArgs));
        	m_AllErrorTrace.printStackTrace(Level.SEVERE, mof);
        	errorMessage = createErrorMessage(tray,mof.getMessage(),mof.getJALReturnCode().getValue());
        	appendToFileForTray(tray.getTrayId(), folder, errorMessage.getBytes());
        	// in case of exception continue to collect data for other trays
        	return;
        }
        
        m_GatherSupportDataTrace.println(Level.INFO,"Enclosure State capture Retrieved successfully for tray "+ tray.getTrayId());
    }
    
    /**
     * Builds three lines, each ended by the platform line separator. For tray 3 with return code 5
     * the lines are "Failed to collect data for tray 3", "Returncode: 5" and then the message.
     * Callers turn the result into bytes with the platform default charset.
     */
    public String createErrorMessage(TrayInfo tray,String message,int returnCode){
		StringBuffer errorMessage = new StringBuffer();
		errorMessage.append("Failed to collect data for tray ");
		errorMessage.append(tray.getTrayId());
		errorMessage.append(System.getProperty("line.separator"));
		errorMessage.append("Returncode: ");
		errorMessage.append(returnCode);
		errorMessage.append(System.getProperty("line.separator"));
		errorMessage.append(message);
		errorMessage.append(System.getProperty("line.separator"));
		return errorMessage.toString();
    }
}
