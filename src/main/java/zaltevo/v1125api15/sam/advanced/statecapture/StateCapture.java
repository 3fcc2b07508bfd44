package zaltevo.v1125api15.sam.advanced.statecapture;

import zaltevo.trace.Trace;
import zaltevo.v1125api15.sam.advanced.CSBSubsetItemStatusGenerator;
import zaltevo.v1125api15.sam.advanced.gathersupportdata.CSBSubsetItemCollectionStatus;
import zaltevo.v1125api15.sam.advanced.gathersupportdata.CollectEntitySupportData;
import zaltevo.v1125api15.sam.jal.ControllerInfo;
import zaltevo.v1125api15.sam.jal.ManagementOperationFailedException;
import zaltevo.v1125api15.sam.jal.StorageArrayFacade;
import zaltevo.v1125api15.sam.jal.StorageArrayInfo;
import zaltevo.v1125api15.symbol.ControllerTime;
import zaltevo.v1125api15.symbol.DebugInfo;
import zaltevo.v1125api15.symbol.DebugInfoHandle;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.logging.Level;

/**
 * This class retrieves the controller debug information chunk by chunk, writes it to a file
 * and reports the percent completed of the whole capture.
 */
public class StateCapture implements CollectEntitySupportData, Runnable {
    
    /* 
     * Receives the progress notifications. 
     */
    private StateCaptureRequester m_Parent;
    
    
    /* 
     * Facade for accessing the controllers. 
     */
    private StorageArrayFacade m_Facade = null;
    
    
    /* 
     * Provides which controllers exist. 
     */
    private StorageArrayInfo m_SAInfo = null;
    

    /* 
     * The controllers whose state is captured. 
    */
    private ControllerInfo[] m_Controllers;
    

    /* 
     * The Debug Console data to be written to file. 
    */
    private FileWriter m_Writer;
    
    
    /* 
     * Lets the capture know if it has been cancelled. 
     */
    private boolean m_Cancelled = false;
    
    // The file the capture is written to
    File m_OutputFile;
    
    private CSBSubsetItemStatusGenerator m_CSBItemStatusGenerator = null;
    
    /** 
     * Percentage at the end of the initial gather phase 
     */
    private static final int INIT_PERCENT = 3;
    
    /**
     * The string for the JAL error exception...
     */
    private static final String JAL_ERROR_WITH_CONTROLLER = Resource.getString("JAL_ERROR_WITH_CONTROLLER");
    private static final String JAL_ERROR_FORMAT = Resource.getString("JAL_ERROR");
    
    
    /**
     * Constructor for controller data state capture.  Initializes the class with 
     * the pertinent information needed to carry out the retrieval.  
     * 
     * @param requester the parent notified of the progress
     * @param facade the facade used to reach the controllers
     * @param fileWriter the Writer where writes must be done
     * @param outputFile the file the writer writes to
     */
    public StateCapture(StateCaptureRequester requester, StorageArrayFacade facade, FileWriter fileWriter, File outputFile) {
        m_Parent = requester;
        m_Facade = facade;
        m_SAInfo = m_Facade.getStorageArrayInfo();
        m_Controllers = m_SAInfo.getControllerInfos();
        m_Writer = fileWriter;
        m_OutputFile = outputFile;
        m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();
        Arrays.sort(m_Controllers);
    }
    

    
    /**
     * Closes the writer and drops the parent.
     */
    public void cleanup() {
        try {
            m_Writer.close();
        } catch (IOException e) {
            updateProgress(100,                           Resource.getString("ERROR_CLOSE_FILE_MSG"));
        }
        m_Parent = null;
    }    
    
    /**
     * Runs the state capture.
     */
    @Override
    public void run() {
        try {
            Trace.getComponent(59).println(Level.INFO,"Start State Capture");
            runStateCapture();
        } catch (ManagementOperationFailedException e) {
        	m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(JAL_ERROR_FORMAT, e.getJALReturnCode().getValue()));
        	Trace.getComponent(59).println(Level.SEVERE,"Exception thrownduring StateCapture.runStateCapture()");
        	Trace.getComponent(59).printStackTrace(Level.SEVERE, e);
        }
    }
    
    /**
     * Runs the state capture; the given file is not used.
     */
    @Override
    public void collectData(File outFile)
    {
    	try {
    		Trace.getComponent(59).println(Level.INFO,"Start State Capture");
    		runStateCapture();
    	} catch (ManagementOperationFailedException e) {
    		m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(JAL_ERROR_FORMAT, e.getJALReturnCode().getValue()));
    		Trace.getComponent(59).println(Level.SEVERE,"Exception thrownduring StateCapture.runStateCapture()");
    		Trace.getComponent(59).printStackTrace(Level.SEVERE, e);
    	} catch (Exception e) {
    		m_CSBItemStatusGenerator.addCollectionFailureMessage(e.toString());
    		Trace.getComponent(59).println(Level.SEVERE,"Unable to collect the Controller state capture, " + e.toString());
    		Trace.getComponent(59).printStackTrace(Level.SEVERE, e);
    	}
    }    
    
    @Override
    public String getFailureMessage() {
    	return m_CSBItemStatusGenerator.getFailureMessage();
    }
    
    @Override
    public CSBSubsetItemCollectionStatus getItemCollectionStatus() {
    	return m_CSBItemStatusGenerator.getItemCollectionStatus();
    }
    
    @Override
    public boolean isAnySuccessfulCollection() {
    	return m_CSBItemStatusGenerator.getIsAnySuccessfullCollection();
    }
        
    public void runStateCapture() throws ManagementOperationFailedException { 
    	
        StringBuffer cmdResult;
        boolean cmdSucceed = true;  // whether or not the command succeeded
        boolean controllerUnreachable = false;  //whether or not a ME is caused by comm error 
        String msg;  //for gui progress message
                  
        int MAX_CHUNK_SIZE = 1024; //A chunk size inwhich the retrieved debug data will be written
        int cnkStart = 0, cnkEnd = 0, totalCnks = 0, nextChunk = 0, countOfChunks = 0, 
            previousChuck = 0, percentCompleted = 0;
        long time = 0;
        Object[] msgArgs = new Object[5];
        Object[] msgArgs2 = new Object[4];
        String[] slotArray = null; 
        int[] errValueArray = null;
        DebugInfo info = null;
        DebugInfoHandle[] debugHindleArray = null;
        ManagementOperationFailedException[] savedME = null;	
        ControllerTime ctlrTime = null;
        boolean isSimplex = m_Facade.isSimplexConfiguration();

        savedME = new ManagementOperationFailedException[m_Controllers.length];
        slotArray = new String[m_Controllers.length];
        errValueArray = new int[m_Controllers.length];
        debugHindleArray = new DebugInfoHandle[m_Controllers.length];

        percentCompleted = 3;
        msg = Resource.getString("STATE_CAPTURE_OPERATION_STARTED");
        updateProgress(percentCompleted, msg);

        // Retrieve all debug chunks of one controller before moving to the next one.
        for (int i = 0; i<m_Controllers.length; i++) {
        	
        	// If simplex, ignore the controller in slot 2.
        	if (isSimplex && m_Controllers[i].getLocationInfo().getSlot() == 2)
        	{
        	    continue;
        	}

        	nextChunk = 0; //Reset before we collect data
        	countOfChunks = 0;
        	cmdSucceed = true;
        	controllerUnreachable = false;

        	slotArray[i] = m_Controllers[i].getControllerSlotName();
            do
            {
                cmdResult = new StringBuffer();
                
                //Check if the user cancelled the state capture data collection
                //If cancelled, then close the writer and return
                if (m_Cancelled) {
                	Trace.getComponent(59).println(Level.INFO,"User cancelled operation.");
                	cleanup();
                    return;
                }
                
               	//Get the controller times
                try {
                	ctlrTime = m_Facade.getControllerTime();
                } catch (Exception e){
                	Trace.getComponent(59).println(Level.INFO,"Time Not Available");
                }
                
                if (ctlrTime != null) {
                	if (m_Controllers[i].getLocationInfo().getSlot() == 1) {
                		time = ctlrTime.getControllerATime();
                	}else {
                		time = ctlrTime.getControllerBTime();	
                	}
                }
                String time_str="";
                if( time == 0 ){
                	time_str = Resource.getString("NOT_AVAILABLE");
                }
                else{
                	time_str= new Date(time * 1000).toString();
                }
                 
            	try 
                {
            	    // Rethrow the saved communication error instead of calling the unreachable controller again.
                    if (savedME[i] != null) throw savedME[i];

                    previousChuck = nextChunk; //save to know (for messaging purposes) the current chunk we are retrieving
                	if (nextChunk == 0) { //Go get the first chunck, the number of remaining chunks, and the handle
                		info = m_Facade.getControllerDebugInformation(m_Controllers[i], null, nextChunk );
                		debugHindleArray[i]= info.getHandle(); //preserve the handle for future chunks
                		countOfChunks = info.getNumberOfChunks();
                		nextChunk= info.getNextChunkToRetrieve();
                	}
                	else { //We have the first chunk, now lets go get subsequent chunks
                        info = m_Facade.getControllerDebugInformation(m_Controllers[i], debugHindleArray[i], nextChunk);
                		
                		nextChunk= info.getNextChunkToRetrieve();
                	}
                	//This is the general percentage formula without regard to system association
                	percentCompleted = ( ( (countOfChunks*i) + (nextChunk-1) )*100) / (countOfChunks*m_Controllers.length );
                	                	               	                	               	
                }
                catch (ManagementOperationFailedException mofe)
                {
                	Trace.getComponent(59).println(Level.SEVERE,mofe.getErrorString());  
                    errValueArray[i] = mofe.getJALReturnCode().getValue();

                    msgArgs[0] = String.valueOf(previousChuck);
                    if (nextChunk < countOfChunks){
                    	msgArgs[1] = String.valueOf(nextChunk - 1); //(current chunk - 1)
                    }else {
                    	msgArgs[1] = String.valueOf(countOfChunks);
                    }
                    msgArgs[2] = String.valueOf(countOfChunks);
                    msgArgs[3] = slotArray[i];
                    msgArgs[4] = time_str;
                    cmdResult.append(MessageFormat.format(Resource.getString("CMD_HEADER"), msgArgs));
                    cmdSucceed = false;
                    
                    msgArgs2[0] = String.valueOf(previousChuck);
                    if (nextChunk < countOfChunks){
                    	msgArgs2[1] = String.valueOf(nextChunk - 1); //(current chunk - 1)
                    }else {
                    	msgArgs2[1] = String.valueOf(countOfChunks);
                    }
                    msgArgs2[2] = mofe.getErrorString();
                    msgArgs2[3] = "";

                    cmdResult.append(MessageFormat.format(Resource.getString("EXE_MOF_MSG"), msgArgs2));
                    
                    
                    // check specifically for controller communication errors,
                    // if yes, stop retrieving further chunks from this controller
                    if ( (errValueArray[i] == 1007) ||
                            (errValueArray[i] == 1008) ||
                            (errValueArray[i] == 1010) ||
                            (errValueArray[i] == 1011))
                    {
                   	 	// Save For future access not to make possible calls to this unreachable controller
                    	savedME[i] = mofe;
                    	controllerUnreachable = true;
                     }
                    // check if the configuration changed since the first chunk.  
                    //If it changed, then start the state capture data collection over from the first controller
                    if (errValueArray[i] == 455) // configuration changed
                    {
                    	Trace.getComponent(59).println(Level.WARNING,"config changed, starting state capture over.");
                    	i=-1;
                    	nextChunk=0;
                        cmdResult = new StringBuffer();
                        percentCompleted = INIT_PERCENT;
                        
                        try {
                        	m_Writer.close();
                        	} catch (IOException e)
                        	{
                        		Trace.getComponent(59).println(Level.WARNING,"Error in closing the file handle");
                        	}
                        String fileAbsPath= m_OutputFile.getAbsolutePath();
                        //Delete the old file taking into account all of the previous data collection and 
                        //re-create a new one
                        m_OutputFile.delete();
                        m_CSBItemStatusGenerator.clearFailureMessages();
                        m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(false);

                        try {
                        	m_Writer = new  FileWriter(fileAbsPath);
                        } catch(IOException ioe){
                        	Trace.getComponent(59).println(Level.SEVERE,"error creating/opening file after configuration changed");
                        	m_CSBItemStatusGenerator.addCollectionFailureMessage(ioe.toString());
                        	return;
                        }
                            
                        msg = Resource.getString("CONFIGURATION_CHANGED_ERROR");
                        updateProgress(percentCompleted, msg);
                        break; //exit the do while loop and start over with the first controller
                    }
                    
                    m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(JAL_ERROR_WITH_CONTROLLER, 
                    		mofe.getJALReturnCode().getValue(), m_Controllers[i].getControllerSlotName()));

                }
    	                                 
        
                msgArgs[0] = String.valueOf(previousChuck);
                if (nextChunk < countOfChunks){
                	msgArgs[1] = String.valueOf(nextChunk - 1); //(current chunk - 1)
                }else {
                	msgArgs[1] = String.valueOf(countOfChunks);
                }
                msgArgs[2] = String.valueOf(countOfChunks);
                msgArgs[3] = slotArray[i];
                msgArgs[4] = time_str;
                
                if (cmdSucceed)
                {
                	cmdResult.append(MessageFormat.format(Resource.getString("CMD_HEADER"), msgArgs));
                	cmdResult.append(info.getDebugChunkData());
                }
                
                msgArgs2[0] = String.valueOf(previousChuck);
                if (nextChunk < countOfChunks){
                	msgArgs2[1] = String.valueOf(nextChunk - 1); //(current chunk - 1)
                }else {
                	msgArgs2[1] = String.valueOf(countOfChunks);
                }
                msgArgs2[2] = String.valueOf(countOfChunks);
                msgArgs2[3] = slotArray[i];
                msg = MessageFormat.format(Resource.getString("EXE_START_MSG"), msgArgs2);
                updateProgress(percentCompleted, msg);                

                if (cmdSucceed) {
                	msg = MessageFormat.format(Resource.getString("EXE_COMPLETE_MSG"), msgArgs2);
                }else if (controllerUnreachable) {
                    msg = MessageFormat.format(Resource.getString("EXE_UNREACHABLE_MSG"), msgArgs2);
                }else {
                	msg = MessageFormat.format(Resource.getString("EXE_GENERAL_FAIL_MSG"),msgArgs2);
                }  
                updateProgress(percentCompleted, msg);                

                // Write the result in pieces of MAX_CHUNK_SIZE characters
                try
                {
                	totalCnks = cmdResult.length() / MAX_CHUNK_SIZE;
                	cnkStart = 0;
                	cnkEnd = 0;
               
                	for (int j = 0; j<totalCnks; j++)
                	{
                		cnkEnd = (j+1) * MAX_CHUNK_SIZE;
                		m_Writer.write(cmdResult.substring(cnkStart, cnkEnd));
                		if(cmdSucceed)
                    		m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
                		cnkStart = cnkEnd;
                	}
                
                	//Lets write the last chunk of the buffered digits
                	if (cnkStart < cmdResult.length()) //When the string length of the buffer is not an even mulitple of the chunk size
                	{
                		cnkEnd = cnkEnd + (cmdResult.length() - (totalCnks * MAX_CHUNK_SIZE));
                                
                		m_Writer.write(cmdResult.substring(cnkStart, cnkEnd));
                		if(cmdSucceed)
                    		m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
                	}

                }
                catch (IOException io) {
                	Trace.getComponent(59).println(Level.SEVERE,"Writes to file fails." + io.getMessage());
                	m_CSBItemStatusGenerator.addCollectionFailureMessage(io.toString());
                	msg = Resource.getString("EXE_WRITE_FAIL_MSG");
                	updateProgress(percentCompleted, msg);

                	cleanup();
                	return;
                }             

        } while (nextChunk <= countOfChunks && cmdSucceed);
        
        
      }
  
      msg = Resource.getString("STATE_CAPTURE_OPERATION_COMPLETED");
      updateProgress(100, msg);                           
      
     
      cleanup ();
      }
    
   // Marks the state capture as cancelled
   
   protected void  setCancelled() 
   {
	   m_Cancelled = true;
   }
   
   private void updateProgress(int percentDone, String feedback) 
   {
       if (m_Parent != null) 
       {
           m_Parent.updateProgress(percentDone,feedback);
       }
   }

}
