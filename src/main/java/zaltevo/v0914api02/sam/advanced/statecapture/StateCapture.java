/*
 * Runs a sequence of diagnostic shell commands on each usable controller of a storage array,
 * appends each command's output to a caller-supplied writer, and reports progress to a
 * StateCaptureRequester. The constructor drops controllers whose status value is 3.
 * runStateCapture then builds the command list, runs every command on every remaining controller
 * in turn, and writes a header plus result or error text for each pair. A cancel flag is checked
 * before each command, and certain return codes stop the run. The normal, cancelled, fatal and
 * write-failure returns all close the writer through cleanup.
 */
package zaltevo.v0914api02.sam.advanced.statecapture;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.SamResource;
import zaltevo.v0914api02.sam.jal.ControllerInfo;
import zaltevo.v0914api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;
import zaltevo.v0914api02.sam.jal.VolumeInfo;

import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

public class StateCapture implements Runnable {
    private StateCaptureRequester m_Parent;
    private StorageArrayFacade m_Facade = null;
    private StorageArrayInfo m_SAInfo = null;
    private ControllerInfo[] m_Controllers;
    private FileWriter m_Writer;

    /**
     * Ordered list of ShellCmd entries, rebuilt by buildCmdList at the start of each
     * runStateCapture call.
     */
    private Vector m_CmdList;
    /**
     * Raised through setCancelled and read only before each command, so a command already started
     * finishes on every controller first.
     */
    private boolean m_Cancelled = false;

    /**
     * CMD and DESCRIPTION index the columns of each CMD_LIST row: the shell command text, then the
     * resource key of its description.
     */
    private static final int CMD = 0;
    private static final int DESCRIPTION = 1;

    /**
     * Starting progress value; the remaining 97 points are shared among the command/controller
     * pairs.
     */
    private static final int INIT_PERCENT = 3;

    // The first set of commands that must be executed for every execution of
    // this class
    private static final String[][] CMD_LIST_1 = { { "moduleList,1", "MODULE_LIST_DESCRIPTION"},
            {"arrayPrintSummary", "ARRAY_PRINT_SUMMARY_DESCRIPTION"},
            {"cfgUnitList", "CFG_UNIT_LIST_DESCRIPTION" }};
    // The second set of commands that must be executed for every execution of
    // this class
    private static final String[][] CMD_LIST_2 = { { "ghsList", "GHS_LIST_DESCRIPTION"},
            {"printBatteryAge", "PRINT_BATTERY_AGE_DESCRIPTION"}, {"cfgPhyList", "CFG_PHY_LIST_DESCRIPTION"},
            {"spmShowMaps", "SPM_SHOW_MAPS_DESCRIPTION"}, {"spmShow", "SPM_SHOW_DESCRIPTION"}, {"getObjectGraph_MT,1", "GET_OBJECT_GRAPH_MT_1_DESCRIPTION"},
            {"getObjectGraph_MT,4", "GET_OBJECT_GRAPH_MT_4_DESCRIPTION"}, {"getObjectGraph_MT,8", "GET_OBJECT_GRAPH_MT_8_DESCRIPTION"},
            {"ccmStateAnalyze,8", "CCM_STATE_ANALYZE_8_DESCRIPTION"}, {"i", "I_DESCRIPTION"}, {"dqflush", "DQ_FLUSH_DESCRIPTION"},
            {"dqprint,\"fd=1,tail=400\"", "DQPRINT_FD_1_TAIL_400_DESCRIPTION"}, {"dqprint,\"fc=hdd->rde,tail=200\"", "DQPRINT_FC_HDD_RDE_TAIL_200_DESCRIPTION"},
            {"ionShow,99", "IONSHOW_99_DESCRIPTION"}, {"showEnclosures", "SHOW_ENCLOSURES_DESCRIPTION"}, {"showEnclosuresPage81", "SHOW_ENCLOSURES_PAGE_81_DESCRIPTION"},
            {"fcDump", "FC_DUMP_DESCRIPTION"}, {"hddDump", "HDD_DUMP_DESCRIPTION"}, {"netCfgShow", "NET_CFG_SHOW_DESCRIPTION"},
            {"dqprint", "DQ_PRINT_DESCRIPTION"}, {"dqlist", "DQ_LIST_DESCRIPTION"}
    };

    /**
     * Pairs a shell command string with its already-resolved description, which is used for
     * progress messages and file headers.
     */
    private class ShellCmd {
        private String m_Cmd;
        private String m_Description;

        ShellCmd(String cmd, String description) {
            m_Cmd = cmd;
            m_Description = description;
        }

        String getCmd() {
            return (m_Cmd);
        }

        String getDescription() {
            return (m_Description);
        }
    }

    public StateCapture(StateCaptureRequester parent, StorageArrayFacade facade, FileWriter writer) {
        m_Parent = parent;
        m_Facade = facade;
        m_SAInfo = m_Facade.getStorageArrayInfo();
        m_Controllers = m_SAInfo.getControllerInfos();
        m_Writer = writer;

        // keep only the controllers whose status value is not 3
        Vector temp = new Vector(2, 1);

        for (int i = 0; i < m_Controllers.length; i++) {
            if (m_Controllers[i].getStatus().getValue() != 3) {
                temp.addElement(m_Controllers[i]);
            }
        }

        // check to see if any controllers were not added
        if (m_Controllers.length != temp.size()) {
            m_Controllers = new ControllerInfo[temp.size()];
            temp.copyInto(m_Controllers);
        }
    }

    /**
     * Only sets a flag: runStateCapture sees it before the next command, closes the writer and
     * returns without throwing.
     */
    protected void setCancelled() {
        m_Cancelled = true;
    }

    /**
     * Runs with HandleFatals true, so code 30 ends the run quietly; any other stopping error is
     * thrown by runStateCapture and only traced here.
     */
    public void run() {
        try {
            runStateCapture(true);
        } catch (ManagementOperationFailedException e) {
            Trace.println(79, "Exception thrown during StateCapture.runStateCapture()");
            Trace.printStackTrace(79, e);
        }
    }

    /**
     * HandleFatals decides how code 30 is handled. True closes the writer and returns without
     * throwing; false treats it like the other stopping codes, which are thrown after cleanup.
     */
    public void runStateCapture(boolean HandleFatals) throws ManagementOperationFailedException {
        boolean error = false;
        ShellCmd cmd = null;
        String result;
        String[] controllers;
        String message;
        ManagementOperationFailedException mofe = null;
        boolean succeeded;
        boolean commError;
        Object[] messageArgs = new Object[3];
        // One slot per controller; a stored exception is replayed instead of sending that
        // controller further commands.
        ManagementOperationFailedException[] comErrors;

        Trace.println(59, "Entering StateCapture::run()");

        // create list of commands to execute
        buildCmdList();

        controllers = new String[m_Controllers.length];
        comErrors = new ManagementOperationFailedException[controllers.length];
        // get the slot names of the controllers to be used later
        for (int i = 0; i < controllers.length; i++) {
            controllers[i] = m_Controllers[i].getControllerSlotName();
        }

        // Each pair gets an equal share of the 97 points, plus .01. For example, 3 + 21 fixed
        // commands plus 4 from two volumes make 28 commands; with 2 controllers that gives 97 / 28
        // / 2 + .01 ≈ 1.742.
        double increment = (100.0 - INIT_PERCENT) / (m_CmdList.size()) / controllers.length + .01;
        double percent = INIT_PERCENT;

        Enumeration commands = m_CmdList.elements();

        // error ends both loops, but only after the current pair's output has been written.
        while (commands.hasMoreElements() && !error) {
            if (m_Cancelled) {
                Trace.println(59, "User cancelled operation.");
                cleanup();
                return;
            }

            cmd = (ShellCmd) commands.nextElement();

            for (int i = 0; i < controllers.length && !error; i++) {
                messageArgs[0] = cmd.getDescription();
                messageArgs[1] = controllers[i];
                // Every pair's output begins with a header formatted from the description and the
                // slot name; the result or error text is appended after it.
                StringBuffer output = new StringBuffer(MessageFormat.format(Resource.getString("CMD_HEADER"), messageArgs));
                succeeded = true;
                commError = false;

                // Update the progress bar...
                updateProgress((int) percent, MessageFormat.format(Resource.getString("EXE_START_MSG"), messageArgs));

                try {
                    // a controller that was unreachable before is not asked again
                    if (comErrors[i] != null) {
                        // The rethrow lands in the catch below with the same return code, so the
                        // pair is marked unreachable again without contacting the controller.
                        throw comErrors[i];
                    }

                    result = m_Facade.exeShellCommand(m_Controllers[i], cmd.getCmd());
                    output.append(result);
                } catch (UnsupportedEncodingException e) {
                    Trace.printStackTrace(79, e);
                    succeeded = false;
                    commError = false;
                    messageArgs[0] = cmd.getDescription();
                } catch (ManagementOperationFailedException e2) {
                    Trace.printStackTrace(79, e2);
                    commError = false;
                    succeeded = false;
                    messageArgs[0] = cmd.getDescription();
                    messageArgs[1] = e2.toString();
                    messageArgs[2] = SamResource.getErrorString(e2.getJALReturnCode());
                    output.append(MessageFormat.format(Resource.getString("EXE_MOF_MSG"), messageArgs));

                    int code = e2.getJALReturnCode().getValue();

                    // These codes store the exception so that later commands skip this controller,
                    // while the other controllers continue.
                    if (code == 1007 || code == 1008 || code == 1010
                            || code == 1011) {
                        comErrors[i] = e2;
                        commError = true;
                    }

                    // With HandleFatals set, this returns at once: the writer is closed, this
                    // pair's output is never written, and nothing is thrown.
                    if (code == 30) {
                        mofe = e2;

                        if (HandleFatals) {
                            cleanup();
                            cancel();
                            return;
                        }
                    }

                    // If it was an exception such as the following, we need to
                    // stop.
                    if (code == 218 || code == 29 || code == 30
                            || code == 101) {
                        percent = 99;
                        updateProgress(100, "\n");
                        error = true;
                        mofe = e2;
                        succeeded = false;
                        commError = false;
                    }
                }

                // Increase the percent complete.
                percent += increment;

                // Keeps in-loop progress below 100 because the .01 padding accumulates, so that
                // only the final update reports 100.
                if ((int) percent >= 100) {
                    percent = 99;
                }

                // Report the result of the command
                messageArgs[0] = cmd.getDescription();
                messageArgs[1] = controllers[i];

                // Each pair gets exactly one of three reports: success, unreachable for a stored
                // code, or general failure.
                if (succeeded) {
                    message = MessageFormat.format(Resource.getString("EXE_COMPLETE_MSG"), messageArgs);
                } else if (commError) {
                    message = MessageFormat.format(Resource.getString("EXE_UNREACHABLE_MSG"), messageArgs);
                } else {
                    message = MessageFormat.format(Resource.getString("EXE_GENERAL_FAIL_MSG"), messageArgs);
                }

                // Update progress bar
                updateProgress((int) percent, message);

                // Write results to disk
                try {
                    // Written after every pair, including header-only or error output, so the file
                    // keeps partial results if a later step stops the run.
                    m_Writer.write(output.toString());
                } catch (IOException e) {
                    Trace.println(79, "Writes to file fails.");
                    Trace.printStackTrace(79, e);
                    // A failed write abandons the whole capture: the writer is closed and the
                    // method returns without throwing.
                    updateProgress((int) percent, Resource.getString("EXE_WRITE_FAIL_MSG"));
                    cleanup();
                    return;
                }
            }
        }

        updateProgress(100, "\n");

        cleanup();

        // mofe is thrown only when error was set; the code-30 return under HandleFatals exits
        // earlier.
        if (error) {
            throw mofe;
        }
    }

    /**
     * Forwards while a requester is attached; once cleanup has nulled m_Parent, the message is
     * dropped.
     */
    private void updateProgress(int percent, String message) {
        if (m_Parent != null) {
            m_Parent.updateProgress(percent, message);
        }
    }

    private void cancel() {
        if (m_Parent != null) {
            m_Parent.cancel();
        }
    }

    /**
     * Method to build the command list based on the volumes of the storage
     * array.
     * 
     */
    private void buildCmdList() {
        int listSize = CMD_LIST_1.length;
        Object[] messageArgs = new Object[1];
        String tempStr;
        String description;

        // add all the commands from the static list
        m_CmdList = new Vector(listSize, 1);
        // Order of the list is CMD_LIST_1, one vdShow per volume, one cfgUnit per volume, then
        // CMD_LIST_2, so its size is 3 + 2 × volumes + 21.
        for (int i = 0; i < listSize; i++) {
            m_CmdList.addElement(new ShellCmd(CMD_LIST_1[i][CMD], Resource.getString(CMD_LIST_1[i][DESCRIPTION])));
        }

        // now add the vdShow and cfgUnit ,vdHandle commands...
        VolumeInfo[] volumes = m_SAInfo.getVolumeInfos();

        listSize = volumes.length;

        // add the vdShow commands...
        for (int i = 0; i < listSize; i++) {
            // The volume handle becomes the command argument; handle 5, for example, gives
            // "vdShow,5".
            messageArgs[0] = Integer.toString(volumes[i].getVolumeHandle());
            tempStr = "vdShow," + messageArgs[0];
            description = MessageFormat.format(Resource.getString("VD_SHOW_DESCRIPTION"), messageArgs);
            m_CmdList.addElement(new ShellCmd(tempStr, description));
        }

        // The volumes are read again so that the cfgUnit pass adds a second entry for each volume.
        volumes = m_SAInfo.getVolumeInfos();
        listSize = volumes.length;

        // add the cfgUnit commands...
        for (int i = 0; i < listSize; i++) {
            messageArgs[0] = Integer.toString(volumes[i].getVolumeHandle());
            tempStr = "cfgUnit," + messageArgs[0];
            description = MessageFormat.format(Resource.getString("CFG_UNIT_DESCRIPTION"), messageArgs);
            m_CmdList.addElement(new ShellCmd(tempStr, description));
        }

        listSize = CMD_LIST_2.length;

        // add the rest of the commands from the static list
        for (int i = 0; i < listSize; i++) {
            m_CmdList.addElement(new ShellCmd(CMD_LIST_2[i][CMD], Resource.getString(CMD_LIST_2[i][DESCRIPTION])));
        }
    }

    /**
     * Closes the writer and detaches the requester, so the same writer cannot be used by a later
     * run.
     */
    private void cleanup() {
        try {
            m_Writer.close();
        } catch (IOException e) {
            // This runs before m_Parent is cleared, so the close-failure message still reaches the
            // requester.
            updateProgress(100, Resource.getString("ERROR_CLOSE_FILE_MSG"));
        }

        m_Parent = null;
    }
}
