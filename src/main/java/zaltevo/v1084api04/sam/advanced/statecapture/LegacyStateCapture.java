package zaltevo.v1084api04.sam.advanced.statecapture;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.JALReturnCode;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.shared.Utilities;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Vector;

public class LegacyStateCapture
{
    private static final int INIT_PERCENT = 3;

    private StateCaptureRequester m_Parent;
    private StorageArrayFacade m_Facade = null;
    private StorageArrayInfo m_SAInfo = null;
    private ControllerInfo m_Controllers[];

    private FileOutputStream m_OutputStream;
    
    public LegacyStateCapture(StateCaptureRequester parent, StorageArrayFacade facade, FileOutputStream outputStream)
    {
        m_Parent = parent;
        m_Facade = facade;
        m_SAInfo = m_Facade.getStorageArrayInfo();
        m_Controllers = m_SAInfo.getControllerInfos();
        m_OutputStream = outputStream;
        Vector controllers = new Vector(2,1);

        for(int i=0; i<m_Controllers.length; i++)
        {
            // status 3: the controller has been removed
            if(m_Controllers[i].getStatus().getValue() != 3)
            {
                // if the controller has not been removed add it
                controllers.addElement(m_Controllers[i]);
            }
        }

        if(m_Controllers.length != controllers.size())
        {
            m_Controllers = new ControllerInfo[controllers.size()];
            controllers.copyInto(m_Controllers);
        }
    }

    /**
     * This method runs the JALCommand for captureESMData, 
     * which passes an ESM Reference token
     * and updates status and progress.
     */
    public void captureEsmData(String refToken)
    {
        Object[] cmdHeaderArgs = new Object[1];

        cmdHeaderArgs[0] = refToken;

        ShellCmd currentShellCmd = new ShellCmd("samShowHuskerData,\"" + cmdHeaderArgs[0] + "\"",
                MessageFormat.format(Resource.getString("SAM_SHOW_HUSKERDATA_DESCRIPTION"), cmdHeaderArgs));

        runShellCommand(currentShellCmd);
        cleanup();
    }

    /**
     * This method runs the JALCommand for captureInterposerData, 
     * which passes an ESM Reference token
     * and updates status and progress.
     */
    public void captureInterposerData(String refToken)
    {
        Object[] cmdHeaderArgs = new Object[1];

        cmdHeaderArgs[0] = refToken;

        ShellCmd currentShellCmd = new ShellCmd("samShowInterposerData,\"" + cmdHeaderArgs[0] + "\"",
                MessageFormat.format(Resource.getString("SAM_SHOW_INTERPOSERDATA_DESCRIPTION"), cmdHeaderArgs));

        runShellCommand(currentShellCmd);
        cleanup();
    }

    /**
     * Private method to update the status string and progress
     */
    private void updateProgress(int progress, String status)
    {
        if(m_Parent != null)
        {
            m_Parent.updateProgress(progress, status);
        }
    }

    /**
     * At the end of the state capture operation, need to clean up by closing the file and setting
     * references to null.
     */
    private void cleanup()
    {
        try
        {
            m_OutputStream.close();
        }
        catch(IOException e)
        {
            updateProgress(100, Resource.getString("ERROR_CLOSE_FILE_MSG"));
        }
        m_Parent = null;
    }
    

    /**
     * This method runs the JALCommands
     * and updates status and progress accordingly:
     * 
     * @param aCurrentShellCmd ShellCmd
     */
    private void runShellCommand(ShellCmd aCurrentShellCmd)
    {
        int returnCode  = 1;
        String slotName = "";
        int whichController = -1;
        int j;
        byte[] uStrBuff = null;
        byte[] outBuff = null;

        // Choose a controller to run against (status 1: active)
        for (j = 0; j < m_Controllers.length; j++)
        {
            if (m_Controllers[j].getStatus().getValue() == 1)
            {
                whichController = j;
                slotName = m_Controllers[j].getControllerSlotName();
                break;
            }
        }
        // If you can't find an active controller to run against,
        // just run it against the first controller.
        if (whichController == -1)
        {
            whichController = 0;

        }

        // build an arugment listing for the command statements
        Object[] cmdHeaderArgs = new Object[2];
        cmdHeaderArgs[0] = aCurrentShellCmd.getDescription();
        cmdHeaderArgs[1] = slotName;

        StringBuffer outBuf = new StringBuffer(MessageFormat.format(Resource.getString("CMD_HEADER_TWO_ARGS"),
                cmdHeaderArgs));

        updateProgress(INIT_PERCENT, MessageFormat.format(Resource.getString("EXE_START_MSG"), cmdHeaderArgs));

        boolean cmdSuccess = true;
        boolean reachable = false;
        String statusString = "";

        try
        {
            // since the results from shell commands
            // may be in a different encoding,
            // the header information must be possible to encode in
            // UTF-8.
            uStrBuff = Utilities.getUTF8EncodedBytes(outBuf.toString());
            outBuff = m_Facade.exeShellCommandUnformatted(m_Controllers[whichController],
                            aCurrentShellCmd.getCmd());

        }
        catch(UnsupportedEncodingException e)
        {
            Trace.printStackTrace(79, e);
            cmdSuccess = false;
        }
        catch(ManagementOperationFailedException e)
        {
            Trace.printStackTrace(79, e);
            cmdSuccess = false;
            Object[] exeArgs = new Object[3];
            exeArgs[0] = aCurrentShellCmd.getDescription();
            exeArgs[1] = e.toString();
            exeArgs[2] = JALUtil.getErrorString(e.getJALReturnCode());
            outBuf.append(MessageFormat.format(Resource.getString("EXE_MOF_MSG"), exeArgs));
            // get the return code and language specific error string
            returnCode = e.getJALReturnCode().getValue();

            // indicate if the storage array is unreachable
            if(returnCode == 1007 || returnCode == 1008
               || returnCode == 1010
               || returnCode == 1011)
            {
                reachable = true;

            }
            // indicate if the command was successful
            if(returnCode == 218 || returnCode == 29
               || returnCode == 30
               || returnCode == 101) 
            {
                cmdSuccess = false;
            }
        }
        // Set up the appropriate messages for the progress area on the given status
        Object[] exeCompleteMsgArgs = new Object[2];
        exeCompleteMsgArgs[0] = aCurrentShellCmd.getDescription();
        exeCompleteMsgArgs[1] = slotName;
        if(cmdSuccess == true)
        {
            statusString = MessageFormat.format(Resource.getString("EXE_COMPLETE_MSG"),
                    exeCompleteMsgArgs);
        }
        else if(reachable == true)
        {
            statusString = MessageFormat.format(Resource.getString("EXE_UNREACHABLE_MSG"),
                    exeCompleteMsgArgs);
        }
        else
        {
            statusString = MessageFormat.format(Resource.getString("EXE_GENERAL_FAIL_MSG"),
                    exeCompleteMsgArgs);
        }
        updateProgress(INIT_PERCENT, statusString);

        try
        {
            m_OutputStream.write(uStrBuff);
            if(outBuff != null)
            {
                m_OutputStream.write(outBuff);
            }

            if( !cmdSuccess && (returnCode != 1))
            {
                m_OutputStream.write(JALUtil.getEnglishErrorString(
                        new JALReturnCode(returnCode)).getBytes());
            }
        }
        catch(IOException e)
        {
            Trace.println(79, "Writes to file fails.");
            Trace.printStackTrace(79, e);
            updateProgress(INIT_PERCENT, Resource.getString("EXE_WRITE_FAIL_MSG"));
            cleanup();

        }

    }

    /**
     * An inner class for the state capture.
     * Each shell command requires:<br>
     * (1) an associated command statement of a String type.<br>
     * (2) a description of the command for display purpose.<br>
     * Two parameters, a String of shell command statement
     * and a String of shell command description must be
     * set when a ShellCmd object is created.
     */
    private class ShellCmd
    {
        private String m_Cmd;
        private String m_Description;

        ShellCmd(String aCmd, String aDescription)
        {
            m_Cmd = aCmd;
            m_Description = aDescription;
        }

        String getCmd()
        {
            return m_Cmd;
        }

        String getDescription()
        {
            return m_Description;
        }
    }
}
