package zaltevo.v1153api1.sam.advanced.statecapture;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.JALReturnCode;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.Utilities;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Vector;
import zaltevo.v1153api1.symbol.ControllerStatus;

/**
 * This class conducts the retrieval of controller shell command output and writes it
 * to an output stream.
 */
public class LegacyStateCapture {
    
   
    /** 
     * Percentage at the end of the initial gather phase 
     */
    private static final int INIT_PERCENT = 3;
    
    /* Receives the progress notifications */
    private StateCaptureRequester m_Parent;
    
    /* Facade for accessing the shell commands */
    private StorageArrayFacade m_Facade = null;
    
    /* Provides which controllers exist to run the shell commands */
    private StorageArrayInfo m_SAInfo = null;
	
    /* The controllers on which the shell commands are to be run */
	private ControllerInfo[] m_Controllers;
	
	/* The stream the command output is written to */
	private FileOutputStream m_OutputStream;
	
	
    /**
     * Constructor for controller data state capture.  Initializes the class with the pertinent information needed to carry
     * out the retrieval.  
     * @param requester the parent notified of the progress
     * @param facade the facade used to run the shell commands
     * @param outputStream the place where the commands should write to
     */
    public LegacyStateCapture(StateCaptureRequester requester, StorageArrayFacade facade, FileOutputStream outputStream) {
    	m_Parent = requester;
        m_Facade = facade;
        m_SAInfo = m_Facade.getStorageArrayInfo();
        m_Controllers = m_SAInfo.getControllerInfos();
        m_OutputStream = outputStream;

        // Leave out the controllers whose status value is 3
        Vector vControllers = new Vector(2, 1);

        for (int i = 0; i<m_Controllers.length; i++)
        {
            switch (m_Controllers[i].getStatus().getValue())
            {
                case ControllerStatus.CONT_STAT_REMOVED:     //do nothing
                    break;
                default:
			    	vControllers.addElement(m_Controllers[i]);
            }
        }
        if (m_Controllers.length != vControllers.size())
        {
            m_Controllers = new ControllerInfo[vControllers.size()];
            vControllers.copyInto(m_Controllers);
        }
    }
    
    
    /**
     * Runs the shell command that shows the HUSKER data of the given ESM and closes the stream.
     * @param esmRefHexString the ESM reference as a hex string
     */
    public void captureEsmData(String esmRefHexString)
    {
    	Object args[] = new Object[1];
    	args[0] = esmRefHexString;
        runShellCommand(new ShellCmd("samShowHuskerData,\"" + args[0] + "\"", 
			MessageFormat.format(Resource.getString("SAM_SHOW_HUSKERDATA_DESCRIPTION"), args)));
        cleanup();
    }  
    
    
    /**
     * Runs the shell command that shows the interposer data of the given drive and closes the stream.
     * @param driveRefHexString the drive reference as a hex string
     */
    public void captureInterposerData(String driveRefHexString)
    {
    	Object args[] = new Object[1];
    	args[0] = driveRefHexString;
        runShellCommand(new ShellCmd("samShowInterposerData,\"" + args[0] + "\"", 
			MessageFormat.format(Resource.getString("SAM_SHOW_INTERPOSERDATA_DESCRIPTION"), args)));
        cleanup();
    }  



    
    /**
     * Method for updating the progress of the operation on the sending panel.
     * @param percentDone the percentage done with respect to the whole operation.
     * @param feedback the string the user should receive.
     */
    private void updateProgress(int percentDone, String feedback) 
    {
        if (m_Parent != null) 
        {
           m_Parent.updateProgress(percentDone, feedback);
        }
    }
    
    

    /**
     * This method closes the output stream and drops the parent.
     */
    private void cleanup() 
    {
        try 
        {
            m_OutputStream.close();
        } 
        catch (IOException e)
        {
            updateProgress(100, // force it to be complete
                           Resource.getString("ERROR_CLOSE_FILE_MSG"));
        }
        m_Parent = null;
    }
    
    

    /**
     * Helper class to define the shell commands to be used
     */
    private class ShellCmd 
    {
        /* The command to send to the controllers */
        private String m_Cmd;
        
        /* A description of the command meant for user viewing */
        private String m_Description;
        
        
        /**
         * Constructor for a ShellCommand
         * @param cmd the command
         * @param description a brief description of what the shell is doing
         */
        ShellCmd(String cmd, String description) 
        {
            super();
            m_Cmd = cmd;
            m_Description = description;
        }
        
        
        /**
         * Gets the command
         * @return the command string
         */
        String getCmd() 
        {
            return m_Cmd;
        }
        
        
        /**
         * Gets the command description
         * @return the description of the command
         */
        String getDescription() 
        {
            return m_Description;
        }
    }
    
    
    /**
     * Executes one command on a single controller.  This method takes the command
     * defined in the <code>currCmd</code> object and runs it on the first
     * controller whose status value is 1.  If there is none, the first
     * controller in the system is used.
     * @param currCmd the shell command and its description to be executed
     */
    private void runShellCommand(ShellCmd currCmd) {
    	
 
        // header and error text of the command
        StringBuffer cmdResult;
        int errValue = 1;
        String msg;
        int controllerToUse = -1;
        String slot = "";
        int i; 
        Object[] msgArgs = new Object[2];
        Object[] errArgs = new Object[3];
        
        byte[] cmdCommand = null;	// for the command description
        byte[] cmdOutput = null;  	// for the command output
        boolean cmdSucceed; 		// whether or not the command succeeded
        byte[] exceptionMsg;		// for exception information
         
        /* Loop through the controllers in the system looking for the first one whose status value is 1 */
        for (i = 0; i<m_Controllers.length; i++) {
        	if (m_Controllers[i].getStatus().getValue() == ControllerStatus.CONT_STAT_OPTIMAL) {
        		controllerToUse = i;
        		slot = m_Controllers[i].getControllerSlotName(); 
        		break;
        	}
        }
        
        /* Falls back to the first controller if none has been found */         
        if (controllerToUse == -1) {
        	controllerToUse = 0; 
        }
        
       msgArgs[0] = (Object)currCmd.getDescription();
       msgArgs[1] = (Object)slot;
       cmdResult = new StringBuffer(MessageFormat.format(Resource.getString("CMD_HEADER_TWO_ARGS"), msgArgs));
       msg = MessageFormat.format(Resource.getString("EXE_START_MSG"), msgArgs);
       updateProgress(INIT_PERCENT, msg);
        
        /* Run the command and save the output that gets returned */
        cmdSucceed = true;		// assume success 
       
        boolean controllerUnreachable = false;
        try 
        {
        	cmdCommand = Utilities.getUTF8EncodedBytes(cmdResult.toString());
        	cmdOutput = m_Facade.exeShellCommand(m_Controllers[controllerToUse], currCmd.getCmd()).getBytes("ISO-8859-1");
        } 
        catch(UnsupportedEncodingException e)
        {
        	Trace.printStackTrace(79, e);
        	cmdSucceed = false;
        }
        catch (ManagementOperationFailedException mofe) 
        {
        	Trace.printStackTrace(79, mofe);
			cmdSucceed = false;
            errArgs[0] = (Object)currCmd.getDescription();
            errArgs[1] = (Object)mofe.toString();
            errArgs[2] = (Object)JALUtil.getErrorString(mofe.getJALReturnCode());

            // The failure message is appended to the header, which is still written out below
            cmdResult.append(MessageFormat.format(Resource.getString("EXE_MOF_MSG"), errArgs));
            errValue = mofe.getJALReturnCode().getValue();
            // check specifically for errors that mean the controller is unreachable
            if ( (errValue == 1007) ||
                 (errValue == 1008) ||
                 (errValue == 1010) ||
                 (errValue == 1011))
            {
                controllerUnreachable = true;
            }
            if ( (errValue == 218) ||
                 (errValue == 29) ||
                 (errValue == 30 ) ||
                 (errValue == 101))
            {
               cmdSucceed = false;
            }
        }
        
        msgArgs[0] = (Object)currCmd.getDescription();
        msgArgs[1] = (Object)slot;
        if (cmdSucceed) {
        	msg = MessageFormat.format(Resource.getString("EXE_COMPLETE_MSG"), msgArgs);
        }else if (controllerUnreachable) {
            msg = MessageFormat.format(Resource.getString("EXE_UNREACHABLE_MSG"), msgArgs);
        }else {
        	msg = MessageFormat.format(Resource.getString("EXE_GENERAL_FAIL_MSG"),msgArgs);
        }  
        updateProgress(INIT_PERCENT, msg);
         
        try 
        {                       
        	m_OutputStream.write(cmdCommand);
        	
        	// results may be null if there is an exception
        	if (cmdOutput != null)
        	{
                m_OutputStream.write(cmdOutput);
        	}
        	
        	// there was a failure running the command, we write the error text 
        	// to the file 
        	if ((cmdSucceed == false) && (errValue != 1)) 
        	{
        		exceptionMsg = JALUtil.getEnglishErrorString(new JALReturnCode(errValue)).getBytes();
        		m_OutputStream.write(exceptionMsg);
        	}       	
        } 
        catch (IOException io) 
        {
        	Trace.println(79, "Writes to file fails.");
        	Trace.printStackTrace(79, io);
            msg = Resource.getString("EXE_WRITE_FAIL_MSG");
            updateProgress(INIT_PERCENT, msg);

            cleanup();
        }  

    }
}
