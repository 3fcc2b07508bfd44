package zaltevo.v0970api01.sam.advanced.statecapture;

import zaltevo.trace.Trace;
import zaltevo.v0970api01.sam.jal.ControllerInfo;
import zaltevo.v0970api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.jal.StorageArrayInfo;
import zaltevo.v0970api01.sam.jal.VolumeInfo;
import zaltevo.v0970api01.symbol.IOInterfaceTypeData;

import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

public class StateCapture implements Runnable {

    /**
     * Constants
     */
    private static final int CMD = 0;
    private static final int DESCRIPTION = 1;
    private static final int INIT_PERCENT = 3;

    private static final String[][] CMD_LIST_1 = {
        {"moduleList,1", "MODULE_LIST_DESCRIPTION"},  //$NON-NLS-1$  //$NON-NLS-2$
        {"arrayPrintSummary", "ARRAY_PRINT_SUMMARY_DESCRIPTION"},        //$NON-NLS-1$  //$NON-NLS-2$
        {"cfgUnitList", "CFG_UNIT_LIST_DESCRIPTION"}, };                    //$NON-NLS-1$  //$NON-NLS-2$

    private static final String[][] CMD_LIST_2 = {
        {"ghsList", "GHS_LIST_DESCRIPTION"},        //$NON-NLS-1$  //$NON-NLS-2$
        {"printBatteryAge", "PRINT_BATTERY_AGE_DESCRIPTION"},      //$NON-NLS-1$  //$NON-NLS-2$
        {"cfgPhyList", "CFG_PHY_LIST_DESCRIPTION"},       //$NON-NLS-1$  //$NON-NLS-2$
        {"spmShowMaps", "SPM_SHOW_MAPS_DESCRIPTION"},      //$NON-NLS-1$  //$NON-NLS-2$
        {"spmShow", "SPM_SHOW_DESCRIPTION"},          //$NON-NLS-1$  //$NON-NLS-2$
        {"getObjectGraph_MT,1", "GET_OBJECT_GRAPH_MT_1_DESCRIPTION"},  //$NON-NLS-1$  //$NON-NLS-2$
        {"getObjectGraph_MT,4", "GET_OBJECT_GRAPH_MT_4_DESCRIPTION"},  //$NON-NLS-1$  //$NON-NLS-2$
        {"getObjectGraph_MT,8", "GET_OBJECT_GRAPH_MT_8_DESCRIPTION"},  //$NON-NLS-1$  //$NON-NLS-2$
        {"ccmStateAnalyze,8", "CCM_STATE_ANALYZE_8_DESCRIPTION"},   //$NON-NLS-1$  //$NON-NLS-2$
        {"i", "I_DESCRIPTION"},  //$NON-NLS-1$  //$NON-NLS-2$
        {"dqflush", "DQ_FLUSH_DESCRIPTION"},  //$NON-NLS-1$  //$NON-NLS-2$
        {"dqprint,\"fd=1,tail=400\"", "DQPRINT_FD_1_TAIL_400_DESCRIPTION"},  //$NON-NLS-1$  //$NON-NLS-2$
        {"dqprint,\"fc=hdd->rde,tail=200\"", "DQPRINT_FC_HDD_RDE_TAIL_200_DESCRIPTION"},  //$NON-NLS-1$  //$NON-NLS-2$
        {"ionShow,99", "IONSHOW_99_DESCRIPTION"}, //$NON-NLS-1$  //$NON-NLS-2$
        {"fcnShow,10", "FCNSHOW_10_DESCRIPTION"}, //$NON-NLS-1$  //$NON-NLS-2$
        {"netCfgShow", "NET_CFG_SHOW_DESCRIPTION"}, //$NON-NLS-1$  //$NON-NLS-2$
        {"dqprint", "DQ_PRINT_DESCRIPTION"}, //$NON-NLS-1$  //$NON-NLS-2$
        {"dqlist", "DQ_LIST_DESCRIPTION"}, //$NON-NLS-1$  //$NON-NLS-2$
        {"hwLogShow", "HW_LOG_SHOW_DESCRIPTION"}, //$NON-NLS-1$  //$NON-NLS-2$
        {"excLogShow,\"0,1\"", "EXC_LOG_SHOW_DESCRIPTION"}, //$NON-NLS-1$  //$NON-NLS-2$
        {"lockMgrPrint", "LOCK_MGR_PRINT_DESCRIPTION"}, }; //$NON-NLS-1$  //$NON-NLS-2$

    private static final String[][] SAS_CMD_LIST = {
        {"fbiShow", "FBI_SHOW_DESCRIPTION"},       //$NON-NLS-1$  //$NON-NLS-2$
        {"sasShowChannels", "SAS_SHOW_CHANNELS_DESCRIPTION"},  //$NON-NLS-1$  //$NON-NLS-2$
        {"sasShowDevices", "SAS_SHOW_DEVICES_DESCRIPTION"},   //$NON-NLS-1$  //$NON-NLS-2$
        {"sasShowCmdBuffers,0", "SAS_SHOW_CMD_BUFFERS_0_DESCRIPTION"},  //$NON-NLS-1$  //$NON-NLS-2$
        {"sasShowCmdBuffers,1", "SAS_SHOW_CMD_BUFFERS_1_DESCRIPTION"},  //$NON-NLS-1$  //$NON-NLS-2$
        {"sasShowHosts", "SAS_SHOW_HOSTS_DESCRIPTION"},      //$NON-NLS-1$  //$NON-NLS-2$
        {"sasShowEnclosures", "SAS_SHOW_ENCLOSURES_DESCRIPTION"},  //$NON-NLS-1$  //$NON-NLS-2$
        {"ssmDisableDebugLocking", "SSM_DISABLE_DEBUG_LOCKING_DESCRIPTION"},  //$NON-NLS-1$  //$NON-NLS-2$
        {"ssmShowTree,2", "SSM_SHOW_TREE_2_DESCRIPTION"},       //$NON-NLS-1$  //$NON-NLS-2$
        {"ssmShowTree,3", "SSM_SHOW_TREE_3_DESCRIPTION"},       //$NON-NLS-1$  //$NON-NLS-2$
        {"ssmShowEncl,100", "SSM_SHOW_ENCL_100_DESCRIPTION"},    //$NON-NLS-1$  //$NON-NLS-2$
        {"ssmDumpEncl,100", "SSM_DUMP_ENCL_100_DESCRIPTION"},    //$NON-NLS-1$  //$NON-NLS-2$
        {"discreteLineTableShow", "DISCRETE_LINE_TABLE_SHOW_DESCRIPTION"}}; //$NON-NLS-1$  //$NON-NLS-2$

    /**
     * Data member
     */
    private StateCaptureRequester m_Parent;
    private StorageArrayFacade m_Facade = null;
    private StorageArrayInfo m_SAInfo = null;
    private ControllerInfo[]   m_Controllers = null;
    private FileWriter m_Writer;
    private Vector m_CmdList = new Vector();
    private boolean m_Cancelled = false;

    /** Inner class to encapsulate a JAL command with its description */
    private class ShellCmd {
        /** private String for a cmd */
        private String m_Cmd;
        /** private String for the description */
        private String m_Description;

        /**
         * Constructor - create a ShellCmd
         * @param cmd String - a jal command
         * @param description String - its description
         */
        ShellCmd(String cmd, String description) {
            m_Cmd = cmd;
            m_Description = description;
        }

        /**
         * Get jal command
         * @return String - jal command string
         */
        String getCmd() {
            return m_Cmd;
        }

        /**
         * Get description
         * @return String - description of this jal command
         */
        String getDescription() {
            return m_Description;
        }
    }


    /**
     * Constructor for use
     * @param parent StateCaptureRequester - the parent who requests the state capture
     * @param facade StorageArrayFacade - the connected facade
     * @param writer FileWriter - a FileWriter to write the results
     */
    public StateCapture(StateCaptureRequester parent, StorageArrayFacade facade, FileWriter writer) {
        m_Parent = parent;
        m_Facade = facade;
        m_SAInfo = m_Facade.getStorageArrayInfo();
        m_Controllers = m_SAInfo.getControllerInfos();
        m_Writer = writer;
        Vector cntrlsVector = new Vector(2,1);
        //Check for controller's status
        for (int i = 0; i < m_Controllers.length; i++)
        {
            //U_CTRLR_STATE_OFFLINE
            if (m_Controllers[i].getStatus().getValue() != 3)
            {
                cntrlsVector.addElement(m_Controllers[i]);
            }
        }
        if (m_Controllers.length !=  cntrlsVector.size())
        {
            //Some of the controllers are offline
            m_Controllers = new ControllerInfo[cntrlsVector.size()];
            cntrlsVector.copyInto(m_Controllers);
        }
    }

    /**
     * Captures the interposer data for the given device token.
     */
    public void captureInterposerData(String eseDeviceToken) {
        Object[] parms = {eseDeviceToken};
        m_CmdList = new Vector(1,1);
        String interposerCmd = "samShowInterposerData,\"" + parms[0] + "\"";
        String descripton = MessageFormat.format(Resource.getString("SAM_SHOW_INTERPOSERDATA_DESCRIPTION"), parms);
        m_CmdList.addElement(new ShellCmd(interposerCmd, descripton));
        run();
    }
    
    public void captureEsmData(String trayWwn) 
    {
    	Object[] parms = {trayWwn};
    	m_CmdList = new Vector(1,1);
    	String huskerDataCommand = "samShowHuskerData,\"" + parms[0] + "\"";
        String descripton = MessageFormat.format(Resource.getString("SAM_SHOW_HUSKERDATA_DESCRIPTION"), parms);
        m_CmdList.addElement(new ShellCmd(huskerDataCommand, descripton));
        run();
    }

    /** setCancelled - sets the cancel flag
     */
    protected void setCancelled() {
        m_Cancelled = true;
    }

    public void run() {
        try {
            runStateCapture(true);
        }
        catch (ManagementOperationFailedException mof) {
            Trace.println(79, "Exception thrown during StateCapture.runStateCapture()");
            Trace.printStackTrace(79, mof);
        }
    }
    
    /**
     * Run the commands, returns when they are done.
     * This is a blocking method.  Call it on its own thread.
     */
    public void runStateCapture(boolean failOnUserModeAccessError) throws ManagementOperationFailedException {
        String exeReturn = null;
        boolean exeBroke = false;
        ManagementOperationFailedException lastMOF = null;

        Object[] parms = new Object[3];

        Trace.println(59, "Entering StateCapture::run()");

        // Generate the command list if not done so already.
        if (m_CmdList.size() == 0) {
            buildCmdList();
        }

        // Create an array to hold the controller names
        // so that it is easier to get at them frequently
        int numCntlrs = m_Controllers.length;
        String[] cntNames = new String[numCntlrs];
        // Create an array of MOFs.  If a controller becomes unreachable
        // one of these gets stored and the controller skipped in future runs
        ManagementOperationFailedException[] cntMof = new ManagementOperationFailedException[numCntlrs];
        // Setup the cntrl Name and MF arrays
        for (int i = 0; i < numCntlrs; i++) {
            cntNames[i] = m_Controllers[i].getControllerSlotName();
        }

        // The percentage amount the bar will be incremented by for each
        // command up to and including the end-of-module list.
        double increment = (double)( (100-INIT_PERCENT) / (double)m_CmdList.size() / (double)numCntlrs) + 0.01;
        double currPrcnt = INIT_PERCENT;

        //Loop through all remaining commands
        for (Enumeration e = m_CmdList.elements(); e.hasMoreElements() && !exeBroke;) {

            if (m_Cancelled) {
                Trace.println(59, "User cancelled operation.");
                cleanup();
                return;
            }

            boolean exeFailed = false;
            ShellCmd shellCmd = (ShellCmd)e.nextElement();

            //Loop through each controller
            for (int k = 0; k < numCntlrs && !exeBroke; k++) {
                // Format the header
                parms[0] = shellCmd.getDescription();
                parms[1] = cntNames[k];
                StringBuffer cmdBuffer = new StringBuffer(MessageFormat.format(Resource.getString("CMD_HEADER"), parms));

                // Notify of efforts
                updateProgress((int)currPrcnt, MessageFormat.format(Resource.getString("EXE_START_MSG"), parms));

                exeFailed = false;
                boolean controllerOffline = false;
                //Execute the command if the controller was reachable last time
                try {
                    //See if this is an unreachable controller and throw the last MOF
                    // received if it is
                    if (cntMof[k] != null) {
                        throw cntMof[k];
                    }

                    exeReturn = m_Facade.exeShellCommand(m_Controllers[k], shellCmd.getCmd());
                    cmdBuffer.append(exeReturn);

                }
                catch (UnsupportedEncodingException uee) {
                    Trace.printStackTrace(79, uee);
                    exeFailed = true;
                }
                catch (ManagementOperationFailedException mof) {
                    Trace.printStackTrace(79, mof);
                    exeFailed = true;
                    // Notify of efforts
                    parms[0] = shellCmd.getDescription();
                    parms[1] = mof.toString();
                    parms[2] = Resource.getErrorString(mof.getJALReturnCode());
                    cmdBuffer.append(MessageFormat.format(Resource.getString("EXE_MOF_MSG"), parms));
                    // See if the controller is unreachable
                    int retVal = mof.getJALReturnCode().getValue();
                    if (retVal == 1007 ||
                       retVal == 1008 ||
                       retVal == 1010 ||
                       retVal == 1011) {
                        cntMof[k] = mof;
                        controllerOffline = true;
                    }
                    // Stop if the current controller not in User Mode
                    // (normal or program mode)
                    if (retVal == 30 && failOnUserModeAccessError) {
                        cancel();
                        cleanup();
                        return;
                    }
                    // Stop if we have a symbol error
                    if (retVal == 218 || retVal == 29 || retVal == 30 || retVal == 101) {
                        currPrcnt = 99;
                        updateProgress(100, "\n");
                        exeBroke = true;
                        lastMOF = mof;
                    }
                }

                currPrcnt += increment;
                if ((int)currPrcnt >= 100) {
                    currPrcnt = 99;
                }

                // Notify of the result
                parms[0] = shellCmd.getDescription();
                parms[1] = cntNames[k];
                String msg;
                if (!exeFailed)
                    msg = MessageFormat.format(Resource.getString("EXE_COMPLETE_MSG"), parms);
                else if (controllerOffline)
                    msg = MessageFormat.format(Resource.getString("EXE_UNREACHABLE_MSG"), parms);
                else
                    msg = MessageFormat.format(Resource.getString("EXE_GENERAL_FAIL_MSG"), parms);
                updateProgress((int)currPrcnt, msg);

                // Write the return into the file
                try {
                    m_Writer.write(cmdBuffer.toString());
                }
                catch (IOException ioe) {
                    Trace.println(79, "Writes to file fails.");
                    Trace.printStackTrace(79, ioe);
                    updateProgress((int)currPrcnt, Resource.getString("EXE_WRITE_FAIL_MSG"));
                    cleanup();
                    return;
                }
            }  //Inner (controller) FOR Loop
        }  //Outer (command) FOR Loop


        // Write the final progress message to fill out the bar and close the dialog
        updateProgress(100, "\n");
        // Close the writer
        cleanup();
        if (exeBroke) {
            throw lastMOF;
        }
    }

    /**
     * Method to call our parents progress bar if we have one
     * @param newPercent - the new percent for the bar
     * @param msg - the message for the progress bar
     */
    private void updateProgress(int newPercent, String msg) {
        if (m_Parent != null)
            m_Parent.updateProgress(newPercent, msg);
    }

    /**
     * cancel - Notifies the Requester (Parent) that the operation was
     * cancelled at this level.
     */
    private void cancel() {
        if (m_Parent != null)
            m_Parent.cancel();
    }

    /**
     * buildCmdList - generate the list of commands to use for the state capture
     */
    private void buildCmdList() {
        // Process CMD_LIST_1
        int cmdLoopCtr = CMD_LIST_1.length;
        Object parms[] = new Object[1];

        m_CmdList = new Vector(cmdLoopCtr, 1);

        for (int i=0; i<cmdLoopCtr; i++) {
            m_CmdList.addElement(new ShellCmd(CMD_LIST_1[i][CMD], Resource.getString(CMD_LIST_1[i][DESCRIPTION])));
        }
        //Add all vdShow commands
        VolumeInfo[] parmList = m_SAInfo.getVolumeInfos();
        cmdLoopCtr = parmList.length;
        for (int i=0; i<cmdLoopCtr; i++) {
            parms[0] = Integer.toString(parmList[i].getVolumeHandle());
            m_CmdList.addElement(new ShellCmd("vdShow," + parms[0], MessageFormat.format(Resource.getString("VD_SHOW_DESCRIPTION"), parms)));
        }

        //Add all cfgUnit unit commands
        parmList = m_SAInfo.getVolumeInfos();
        cmdLoopCtr = parmList.length;
        for (int i=0; i<cmdLoopCtr; i++) {
            parms[0] = Integer.toString(parmList[i].getVolumeHandle());
            m_CmdList.addElement(new ShellCmd("cfgUnit," + parms[0], MessageFormat.format(Resource.getString("CFG_UNIT_DESCRIPTION"), parms)));
        }

        // Process CMD_LIST_2 - remaining
        cmdLoopCtr = CMD_LIST_2.length;
        for (int i=0; i<cmdLoopCtr; i++) {
            m_CmdList.addElement(new ShellCmd(CMD_LIST_2[i][CMD], Resource.getString(CMD_LIST_2[i][DESCRIPTION])));
        }

        // Process SAS Commands
        if (lookForSASInterface()) {
            cmdLoopCtr = SAS_CMD_LIST.length;
            for (int i=0; i<cmdLoopCtr; i++) {
                m_CmdList.addElement(new ShellCmd(SAS_CMD_LIST[i][CMD], Resource.getString(SAS_CMD_LIST[i][DESCRIPTION])));
            }
        }
    }

    /**
     * private method to determine if this array has SAS interface
     */
    private boolean lookForSASInterface() {
        IOInterfaceTypeData[] drives = m_SAInfo.getControllerInfos()[0].getDriveInterfaces();
        for (int i=0; i< drives.length; i++) {
            if (drives[i].getInterfaceType().getValue() == 4) {
                return true;
            }
        }
        return false;
    }

    /**
     * closes resources
     * sets parent null (for gc)
     */
    private void cleanup() {
        try {
            m_Writer.close();
        }
        catch(IOException ioe) {
            updateProgress(100, Resource.getString("ERROR_CLOSE_FILE_MSG"));
        }
        m_Parent = null;
    }
}
