package zaltevo.v1060api09.sam.advanced.statecapture;

import zaltevo.trace.Trace;
import zaltevo.v1060api09.sam.jal.ControllerInfo;
import zaltevo.v1060api09.sam.jal.JALReturnCode;
import zaltevo.v1060api09.sam.jal.JALUtil;
import zaltevo.v1060api09.sam.jal.ManagementOperationFailedException;
import zaltevo.v1060api09.sam.jal.StorageArrayFacade;
import zaltevo.v1060api09.sam.jal.StorageArrayInfo;
import zaltevo.v1060api09.shared.Utilities;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Vector;

/**
 * Adds support for retrieving ESM diagnostic information for connected expansion trays (via an
 * in-band connection through the appropriate controller) related to the state capture operation.
 */
public class LegacyStateCapture{

	
	/**
	 * Caller that receives progress information
	 * as commands are executed on the storage array.
	 */	
	private StateCaptureRequester m_Parent;
	
	/**
	 * Reference used to perform actions on the storage array. 
	 */		
	private StorageArrayFacade m_Facade = null;
	/**
	 * Reference to the storage array information. 
	 */	
	private StorageArrayInfo m_SAInfo = null;
	
	private ControllerInfo m_Controllers[]; 
	    
	/**
	 * Constant that represents the percent of work completed when initialization is complete.
	 */
	private static final int INIT_PERCENT = 3;
    
    private FileOutputStream m_OutputStream;
    	/**
	 * The default constructor.
	 * 
	 * @param theParent The caller of the state capture operation.
	 * @param theFacade The connected storage array.
	 * @param outputStream The output stream to write the command results to
	 * 				
	 */
	public LegacyStateCapture(StateCaptureRequester theParent, StorageArrayFacade theFacade, FileOutputStream outputStream) {
		m_Parent = theParent;
		m_Facade = theFacade;
        m_SAInfo = m_Facade.getStorageArrayInfo();
        m_Controllers = m_SAInfo.getControllerInfos();
         m_OutputStream = outputStream;
        
        
        Vector healthyControllers = new Vector(2,1);
        
        // Filter out the missing controllers (status 3)
        for (int i=0; i<m_Controllers.length; i++) {
    		if (m_Controllers[i].getStatus().getValue() != 3) {
    			healthyControllers.addElement(m_Controllers[i]);
    		}
    	}
    	
    	if (m_Controllers.length != healthyControllers.size()) {
    		m_Controllers = new ControllerInfo[healthyControllers.size()];
    		healthyControllers.copyInto(m_Controllers);
    	}               
	}

	/**
	 * Retrieve ESM diagnostic information for a connect expansion tray via an in-band (through
	 * the controller) connection.
	 * @param theTarget reference token of the ESM to query.
	 */
	public void captureEsmData(String theTarget) {
		Object[] args = { theTarget };
    	ShellCmd cmd = new ShellCmd("samShowHuskerData,\"" + args[0] + "\"",
                                    MessageFormat.format(Resource.getString("SAM_SHOW_HUSKERDATA_DESCRIPTION"),args));
    	runShellCommand(cmd);    	    	    	
    	cleanup();        
	}

	public void captureInterposerData(String theTarget) {
		Object[] args = { theTarget };
    	ShellCmd cmd = new ShellCmd("samShowInterposerData,\"" + args[0] + "\"",
                                     MessageFormat.format(Resource.getString("SAM_SHOW_INTERPOSERDATA_DESCRIPTION"),args));
    	runShellCommand(cmd);    	    	    	                
    	cleanup();        
	}
    
    /**
	 * Send the progress update to the object's parent.
	 * 
	 * @param thePercent The percent of work completed when this update is issued.
	 * @param theSubMsg The message to append to the main message.
	 */    
    private void updateProgress(int thePercent, String theSubMsg) {
		if (m_Parent != null) {
			m_Parent.updateProgress(thePercent, theSubMsg);
		}		
	}

    /**
	 * Cleans up class data.
	 */	
	private void cleanup() {    
    	try {
    		m_OutputStream.close();
    	} catch (IOException e) {
            updateProgress(100, Resource.getString("ERROR_CLOSE_FILE_MSG"));    		
    	}
        m_Parent = null;            
    }
        
    /**
     * Sends an individual specified command to the storage array from the controller in
     * the Optimal state, or, in the case none of the controllers are in the Optimal state,
     * from the first controller.  Retrieves the results and writes it to the specified file.
     * 
     * @param theCmd The command to execute on the storage array.
     */        
    private void runShellCommand(ShellCmd theCmd) {
    	int COMPLETE = 0;
    	int UNREACHABLE = 1;
    	int FAIL = 2;
    	JALReturnCode jrc;
    	
        String controllerName = "";        
        byte[] header = null;
        byte[] shellContent = null;
        int returnCode = 1;
        int returnStatus = COMPLETE;
        int controller = -1;
        StringBuffer headerText;
		Object[] args = new Object[2];
		Object[] fargs = new Object[3];
		
    
		for (int index = 0; index < m_Controllers.length; index++) {    			
			if (m_Controllers[index].getStatus().getValue() == 1) {
				controller = index;
				controllerName = m_Controllers[index].getControllerSlotName();
				break;
			}
		}

		if (controller == -1) {
			//No optimal controller, so just get information from the first one...
			controller = 0;
		}    	
    
        args[0] = theCmd.getDescription();
        args[1] = controllerName;
        headerText = new StringBuffer(MessageFormat.format(Resource.getString("CMD_HEADER_TWO_ARGS"),args));
        updateProgress(INIT_PERCENT, MessageFormat.format(Resource.getString("EXE_START_MSG"),args));
        boolean exitStatus = true;
        try {
            header = Utilities.getUTF8EncodedBytes(headerText.toString());
        	shellContent = m_Facade.exeShellCommandUnformatted(m_Controllers[controller], theCmd.getCmd());    		
        } catch (UnsupportedEncodingException uee) {
            Trace.printStackTrace(79, uee);
            exitStatus = false;
        } catch (ManagementOperationFailedException me) {
            Trace.printStackTrace(79, me);
        	exitStatus = false;
        	returnStatus = FAIL;
        	fargs[0] = theCmd.getDescription();
        	fargs[1] = me.toString();
        	fargs[2] = JALUtil.getErrorString(me.getJALReturnCode());
        	headerText.append(MessageFormat.format(Resource.getString("EXE_MOF_MSG"),fargs));
        	jrc = me.getJALReturnCode();
        	returnCode = jrc.getValue();
			// Return codes reported when the controller cannot be reached
			if (	returnCode == 1007 ||
					returnCode == 1008 ||
					returnCode == 1010 ||
					returnCode == 1011 ) {
				returnStatus = UNREACHABLE;				
			}
			if (	returnCode == 218 ||
					returnCode == 29 ||
					returnCode == 30 ||
					returnCode == 101 ) {
				exitStatus = false;				
			}
        }
        args[0] = theCmd.getDescription();
        args[1] = controllerName;
        String status;
        if (exitStatus) {
        	status = MessageFormat.format(Resource.getString("EXE_COMPLETE_MSG"),args);
        } else {
        	if (returnStatus == UNREACHABLE) {
        		status = MessageFormat.format(Resource.getString("EXE_UNREACHABLE_MSG"),args);
        	} else {
        		status = MessageFormat.format(Resource.getString("EXE_GENERAL_FAIL_MSG"),args);
        	}
        }
        updateProgress(INIT_PERCENT, status);
        try {
        	// Write to the output stream
        	m_OutputStream.write(header);
			if (shellContent != null) m_OutputStream.write(shellContent);
			if (exitStatus == false && returnCode != 1) {
				m_OutputStream.write(JALUtil.getEnglishErrorString(new JALReturnCode(returnCode)).getBytes());
			}           
        } catch (IOException e) {
        	Trace.println(79, "Writes to file fails.");
        	Trace.printStackTrace(79, e);
        	updateProgress(INIT_PERCENT, Resource.getString("EXE_WRITE_FAIL_MSG"));
        	cleanup();
        	return;
        }
    }
    
    /**
     * This class contains a shell command and its related description.
     */
    private class ShellCmd {
    	private String m_Cmd;
    	private String m_Description;
    	
    	ShellCmd(String theCmd, String theDescription) {
    		m_Cmd = theCmd;
    		m_Description = theDescription;
    	}
    	
    	String getCmd() {
    		return m_Cmd;
    	}
    	
    	String getDescription() {
    		return m_Description;
    	}        	    	
        
    }  // end - inner class "ShellCmd"
                           
}  // end - class "LegacyStateCapture"
