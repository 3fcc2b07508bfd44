package zaltevo.v1050api07.sam.advanced.statecapture;

import zaltevo.trace.Trace;
import zaltevo.v1050api07.sam.jal.ControllerInfo;
import zaltevo.v1050api07.sam.jal.JALUtil;
import zaltevo.v1050api07.sam.jal.ManagementOperationFailedException;
import zaltevo.v1050api07.sam.jal.StorageArrayFacade;
import zaltevo.v1050api07.sam.jal.StorageArrayInfo;
import zaltevo.v1050api07.symbol.ControllerTime;
import zaltevo.v1050api07.symbol.DebugInfo;
import zaltevo.v1050api07.symbol.DebugInfoHandle;

import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Vector;

/**This code contains all of the state capture functionality.
 */
public class StateCapture implements Runnable
{   
    //Initial progress percentage
    private static final int INIT_PERCENT = 3;
    
    //Member variables passed indata
    private StateCaptureRequester m_Parent;
    private StorageArrayFacade m_Facade = null;
    private StorageArrayInfo m_SAInfo = null;
    private ControllerInfo[] m_Controllers;
    private FileWriter m_Writer;
    private boolean m_Cancelled = false;
    
    /**
     *Constructor sets all members and selects the controllers to operate on
     */
    public StateCapture (StateCaptureRequester parent, StorageArrayFacade facade, FileWriter writer)
    {
        //Set member variables to the passed in values
        m_Parent = parent;
        m_Facade = facade;
        m_SAInfo = m_Facade.getStorageArrayInfo();
        m_Controllers = m_SAInfo.getControllerInfos();
        m_Writer = writer;
        
        //Create vector of controllers to operate on
        Vector vec = new Vector (2, 1);
        
        //Loop through controllers and skip those with status value 3
        for (int i = 0; i < m_Controllers.length; i++)
        {
            if(m_Controllers[i].getStatus().getValue() != 3)
            {
                vec.addElement (m_Controllers[i]);
            }
        }
        
        //If any controllers were skipped resize the controller array and put the rest in
        if (m_Controllers.length != vec.size())
        {
            m_Controllers = new ControllerInfo[vec.size()];
            vec.copyInto (m_Controllers);
        }
    }
    
    /**
     * Works the same way as runShellCommand but is simplified for use by ESM
     * Data capture.  Takes in a ESM reference token instead of sending a 
     * general command.
     * 
     * @param esmRefToken    a String containing the reference token of the desired ESM
     */
     public void captureEsmData (String esmRefToken)
     {
         Object[] objs = new Object[1];
         objs[0] = esmRefToken;
         //Run shell command of sam show huskerdata
         String cmd = "samShowHuskerData,\""+objs[0]+"\"";
         String desc = MessageFormat.format (Resource.getString ("SAM_SHOW_HUSKERDATA_DESCRIPTION"), objs);
         runShellCommand (new ShellCmd (cmd, desc));
        cleanup();
    }
    
     /**
     * Works the same way as runShellCommand but is simplified for 
     * interposer data capture.  Takes in a token instead of sending a 
     * general command.
     * 
     * @param token    a String containing the reference token passed to the command
     */
     public void captureInterposerData (String token)
     {
         Object[] objs = new Object[1];
         objs[0] = token;
         //Run shell command of sam show interposerdata
         String cmd = "samShowInterposerData,\""+objs[0]+"\"";
         String desc = MessageFormat.format (Resource.getString ("SAM_SHOW_INTERPOSERDATA_DESCRIPTION"), objs);
         runShellCommand (new ShellCmd (cmd, desc));
        cleanup();
    }
    
    /**
     *Sets the cancelled flag equal to true
     */
    protected void setCancelled()
    {
        m_Cancelled = true;
    }
    
    /**
     *Main run method, gets run in thread
     */
    public void run()
    {
        try
        {
            Trace.println(59, "Start State Capture");
            runStateCapture();
        }
        catch (ManagementOperationFailedException e)
        {
            Trace.println(79, "Exception thrown during StateCapture.runStateCapture()");
            Trace.printStackTrace(79, e);
        }
    }
    
    /**
     *Runs the state capture while notifying the object specified in the 
     *constructor (members m_Parent) of all events.
     */
    public void runStateCapture() throws ManagementOperationFailedException
    {
        ManagementOperationFailedException[] nonRecoverableException = new ManagementOperationFailedException[m_Controllers.length];
        
        boolean doneProccessing = false;
        DebugInfo di = null;
        
        //To append to the progress dialog
        Object[] dialogObj = new Object[3];
        Object[] formatObj = new Object[4];
        
        //Used to StringBuffer up the data that is returned for each chuck
        StringBuffer sb;
        String name[] = new String [m_Controllers.length];
        int numberOfChunks = 0;
        double percentHeader = 0;
        double percentEachChunk = 0;
        int curChunk[] = new int[m_Controllers.length];
        int[] ccCodes = new int[m_Controllers.length];
        DebugInfoHandle[] dihs = new DebugInfoHandle[m_Controllers.length];
        ControllerTime ct = null;
        long curTime = 0;
        for (int idx = 0; idx < m_Controllers.length; idx++)
        {   //Initialize values specific to this controller
            name[idx] = m_Controllers[idx].getControllerSlotName();
            curChunk[idx] = 0;
        }
        
        //Start the percent off at INIT_PERCENT
        double curPercent = INIT_PERCENT;
        while (!doneProccessing)
        {
            sb = new StringBuffer ();
            
            //Continue only while the first two controllers both still have chunks left
            if (curChunk[0] <= numberOfChunks && (curChunk.length <= 1 || curChunk[1] <= numberOfChunks))
            {
                for (int c = 0; c < m_Controllers.length; c++)
                {
                    if (m_Cancelled)
                    {
                        Trace.println (59, "User cancelled operation.");
                        cleanup();
                        return;
                    }
                    //Indictes a successful operation.  Call completed sucessfully so it is true
                    boolean status = true;
                    boolean reachable = true;
                    try
                    {
                        if (nonRecoverableException[c] != null)
                        {
                            throw nonRecoverableException[c];
                        }
                        if (curChunk[c] == 0)
                        {   //On the first chunk get the info, note null for the handle
                            di = m_Facade.getControllerDebugInformation (m_Controllers[c], null, curChunk[c]);
                            dihs[c] = di.getHandle();
                            numberOfChunks = di.getNumberOfChunks();
                            //Get the percent to update with
                            percentEachChunk = (((double)100-INIT_PERCENT)/(numberOfChunks * m_Controllers.length)) + .01;
                        }
                        else
                        {   //Want to use getControllerDebugInformation and pass it in the handle
                            di = m_Facade.getControllerDebugInformation (m_Controllers[c], dihs[c], curChunk[c]);
                        }
                    }
                    catch (ManagementOperationFailedException e)
                    {
                    	Trace.printStackTrace(79, e);
                        status = false;
                        ccCodes[c] = e.getJALReturnCode().getValue();
                        formatObj[0] = String.valueOf(curChunk[c]);
                        formatObj[1] = String.valueOf(numberOfChunks);
                        formatObj[2] = name[c];
                        formatObj[3] = new Date().toString();
                        //Return code 454 means there is no more debug data
                        if (ccCodes[c] != 454)
                        {
                            sb.append(MessageFormat.format(Resource.getString("CMD_HEADER"), formatObj));
                        }
                        dialogObj[0] = String.valueOf(curChunk[c]);
                        dialogObj[1] = e.toString();
                        dialogObj[2] = JALUtil.getErrorString(e.getJALReturnCode());
                        if (ccCodes[c] != 454)
                        {
                            sb.append(MessageFormat.format(Resource.getString("EXE_MOF_MSG"), dialogObj));
                        }
                        if (ccCodes[c] == 1007
                            || ccCodes[c] == 1008
                            || ccCodes[c] == 1010
                            || ccCodes[c] == 1011) 
                        {
                        	nonRecoverableException[c] = e;
                        	reachable = false;
                        }
                        if (ccCodes[c] == 455)
                        {   //If the configuration Changed exception reset all the controllers back to 0
                            Trace.println (59, "config changed, starting state capture over.");
                            for (int i = 0; i < m_Controllers.length; i++)
                            {
                                curChunk[i] = 0;
                                curChunk[i] = 0;
                            }
                            sb = new StringBuffer ();
                            curPercent = INIT_PERCENT;
                            //flush the file and start over
                            try
                            {
                                m_Writer.flush();
                            }
                            catch (IOException ioe)
                            {
                                Trace.println (59, "error clearing file after configuration changed");
                            }
                            //report the configuration change
                            updateProgress((int)curPercent, Resource.getString("CONFIGURATION_CHANGED_ERROR"));
                            break;
                        }
                    }//end catch
                    
                    //For header get the time from the controller also
                    try
                    {
                        ct = m_Facade.getControllerTime();
                    }
                    catch (Exception e)
                    {
                        //If this fails the header shows the time as not available
                        Trace.println (79, "Time Not Available");
                    }
                    if (ct == null)
                    {
                        curTime = 0;
                    }
                    else if (m_Controllers[c].getLocationInfo().getSlot() == 1)
                    {
                        curTime = ct.getControllerATime();
                    }
                    else
                    {
                        curTime = ct.getControllerBTime();
                    }               
                    String timeStr;
                    if (curTime == 0)
                    {
                        timeStr = Resource.getString("NOT_AVAILABLE");
                    }
                    else
                    {
                        timeStr = new Date ( (long) curTime*1000).toString();
                    }
                    
                    formatObj[0] = String.valueOf(curChunk[c]);
                    formatObj[1] = String.valueOf(numberOfChunks);
                    formatObj[2] = name[c];
                    formatObj[3] = timeStr;
                    if (ccCodes[c] != 454 && status)
                    {   //Get the chunk data if status is not an error
                        sb.append(MessageFormat.format(Resource.getString("CMD_HEADER"), formatObj));
                        sb.append(di.getDebugChunkData());
                    }
                    
                    //Advance the progress percentage
                    curPercent = curPercent + percentEachChunk;
                    if((int)curPercent >= 100)
                    {
                        curPercent = 99;
                    }
                    
                    //To write the progress dialog.
                    dialogObj[0] = String.valueOf(curChunk[c]++);
                    dialogObj[1] = String.valueOf(numberOfChunks);
                    dialogObj[2] = name[c];
                    
                    //Write out data for each of the chunks
                    String msg = ""; //message to show in progress area
                    if (status)
                    {   //If the exception was not thrown
                        updateProgress((int)curPercent, MessageFormat.format(Resource.getString("EXE_START_MSG"), dialogObj));
                        msg = MessageFormat.format(Resource.getString("EXE_COMPLETE_MSG"),dialogObj);
                    }
                    else if (!reachable)
                    {
                        //Unreachable message
                        updateProgress((int)curPercent, MessageFormat.format(Resource.getString("EXE_START_MSG"), dialogObj));
                        msg = MessageFormat.format(Resource.getString("EXE_UNREACHABLE_MSG"),dialogObj);
                    }
                    else if (ccCodes[c] == 454)
                    {
                        doneProccessing = true;
                        if (c == (m_Controllers.length -1))
                        {   //Make sure this message is updated
                            msg = Resource.getString("STATE_CAPTURE_OPERATION_COMPLETED");
                        }
                    }
                    else
                    {
                        //general failure of state capture operation
                        updateProgress((int)curPercent, MessageFormat.format(Resource.getString("EXE_START_MSG"), dialogObj));
                        msg = MessageFormat.format(Resource.getString("EXE_GENERAL_FAIL_MSG"), dialogObj);
                    }
                    updateProgress((int)curPercent, msg);
                }//end set of controllers
                try
                {
                    m_Writer.write(sb.toString());
                }
                catch (IOException ie)
                {
                    Trace.println (79, "Writes to file fails.");
                    Trace.printStackTrace(79, ie);
                    updateProgress((int)curPercent, Resource.getString("EXE_WRITE_FAIL_MSG"));
                    cleanup();
                    return;
                }
            }
            else
            {   //Done processing debug data
                updateProgress((int)curPercent, Resource.getString("STATE_CAPTURE_OPERATION_COMPLETED"));
                break;
            }           
        }//end while
        updateProgress(100, "\n");

        cleanup();
    }
    
    /** 
     * Used to update the parent if possible (Private to this class)
     */
    private void updateProgress(int percent, String msg)
    {
        if (m_Parent != null)
        {
            m_Parent.updateProgress(percent, msg);
        }
    }

    
    /** 
     * This method is responsible for any cleanup work that must take 
     * place.
     */
    private void cleanup()
    {
        try
        {
            m_Writer.close();
        }
        catch (IOException e)
        {
            updateProgress(100, Resource.getString("ERROR_CLOSE_FILE_MSG"));
        }
        m_Parent = null;
        return;
    }
    
    /**
     * Runs the passed in shell command on a controller and writes its output
     */
    private void runShellCommand(ShellCmd shellCmd)
    {
        //Variables to reset to
        String name = "";
        int index = -1;
        boolean status = true;
        Object[] dialogObj = new Object[2];
        Object[] sae = new Object[3];
        
        for (int i = 0; i < m_Controllers.length; i++)
        {//Loop through controllers and look for one with status value 1
            if (m_Controllers[i].getStatus().getValue() == 1)
            {   //Run this command on that controller
                index = i;
                name = m_Controllers[i].getControllerSlotName();
                break;
            }
        }
        if ( index == -1)
        {   // If -1 then run command on first controller
            index = 0;
        }
        dialogObj[0] = shellCmd.getDescription();
        dialogObj[1] = name;
        
        StringBuffer sb = new StringBuffer( MessageFormat.format(Resource.getString("CMD_HEADER_TWO_ARGS"), dialogObj));
        updateProgress(INIT_PERCENT, MessageFormat.format(Resource.getString("EXE_START_MSG"), dialogObj));    
        
        boolean reachable = true;
        try
        {   //Run the shell command
        	sb.append(m_Facade.exeShellCommand (m_Controllers[index], shellCmd.getCmd())); 
        }
        catch (UnsupportedEncodingException une)
        {
            Trace.printStackTrace(79, une);
            status = false;
        }
        catch(ManagementOperationFailedException e)
        {
        	Trace.printStackTrace(79, e);
            status = false;
            sae[0] = shellCmd.getDescription();
            sae[1] = e.toString();
            sae[2] = JALUtil.getErrorString(e.getJALReturnCode());
            sb.append(MessageFormat.format(Resource.getString("EXE_MOF_MSG"), sae));
            int jalReturnCode = e.getJALReturnCode().getValue();
            if ( jalReturnCode == 1007
                || jalReturnCode == 1008
                || jalReturnCode == 1010
                || jalReturnCode == 1011)
            {
            	reachable = false;
            }
            
            if (jalReturnCode == 218
                || jalReturnCode == 29
                || jalReturnCode == 30
                || jalReturnCode == 101)
            {
                status = false;     
            }
        }
        dialogObj[0] = shellCmd.getDescription();
        dialogObj[1] = name;
        
        String sb1 = ""; //message to display in progress area
        if (status)
        {   //Successfully ran command
        	sb1 = MessageFormat.format(Resource.getString("EXE_COMPLETE_MSG"), dialogObj);
        }
        else if (!reachable)
        {
            //Unreachable message
        	sb1 = MessageFormat.format(Resource.getString("EXE_UNREACHABLE_MSG"), dialogObj);
        }
        else
        {
        	sb1 = MessageFormat.format(Resource.getString("EXE_GENERAL_FAIL_MSG"), dialogObj);
        }
        
        //update percent done
        updateProgress(INIT_PERCENT, sb1);        
        
        
        try
        {
            m_Writer.write(sb.toString());
        }
        catch (IOException ie)
        {
            Trace.println (79, "Writes to file fails.");
            Trace.printStackTrace(79, ie);
            updateProgress(INIT_PERCENT, Resource.getString("EXE_WRITE_FAIL_MSG"));
            cleanup();
            return;
        }
    }
    
    /**
     *Class that handles the shellCmd object
     */
    private class ShellCmd
    {
        private String m_Cmd;
        private String m_Description;
        
        /**
         *Constructor only sets member variables
         */
        ShellCmd (String cmd, String description)
        {
            m_Cmd = cmd;
            m_Description = description;
        }
        
        /**
         *Returns the command for the object
         */
        String getCmd()
        {
            return m_Cmd;
        }
        
        /**
         *Returns the description for the object
         */
        String getDescription()
        {
            return m_Description;
        }
    }
}
