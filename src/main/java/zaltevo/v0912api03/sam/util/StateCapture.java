/*
 * Runs a fixed series of diagnostic shell commands, plus one command per volume, on every
 * controller of a storage array through the facade, and writes each command's labelled output to a
 * file. The constructor reads the array and controller details once. runStateCapture builds the
 * command list, then loops with commands outer and controllers inner. It reports progress to the
 * requester before and after each command and writes each result as it arrives. Certain facade
 * return codes stop the loops; the recorded exception is rethrown after cleanup closes the writer
 * and drops the requester.
 */
package zaltevo.v0912api03.sam.util;

import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;

import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

public class StateCapture {

    //-----------------------------------------------------------
    //             DATA
    //-----------------------------------------------------------
    private static final int          CMD               = 0;
    /**
     * Column indexes into each row of the command tables: the text passed to the controller shell,
     * and the resource key of its description.
     */
    private static final int          DESCRIPTION       = 1;
    /**
     * Progress starts here, and the remaining 97 points are spread over every command and
     * controller pair, so a full run ends at about 100.
     */
    private static final int          INIT_PERCENT      = 3;

    /**
     * Commands run before the per-volume commands, in table order.
     */
    private static final String[][] CMD_LIST_1 =
    {
        {"moduleList,1",           "MODULE_LIST_DESCRIPTION"},
        {"arrayPrintSummary",      "ARRAY_PRINT_SUMMARY_DESCRIPTION"},
        {"cfgUnitList",            "CFG_UNIT_LIST_DESCRIPTION"}
    };

    /**
     * Commands run after the per-volume commands. The last row's description is matched in
     * runStateCapture to limit that command to certain boards.
     */
    private static final String[][] CMD_LIST_2 =
    {
        {"ghsList",                "GHS_LIST_DESCRIPTION"},
        {"printBatteryAge",        "PRINT_BATTERY_AGE_DESCRIPTION"},
        {"cfgPhyList",             "CFG_PHY_LIST_DESCRIPTION"},
        {"spmShowMaps",            "SPM_SHOW_MAPS_DESCRIPTION"},
        {"spmShow",                "SPM_SHOW_DESCRIPTION"},
        {"getObjectGraph_MT,1",    "GET_OBJECT_GRAPH_MT_1_DESCRIPTION"},
        {"getObjectGraph_MT,4",    "GET_OBJECT_GRAPH_MT_4_DESCRIPTION"},
        {"getObjectGraph_MT,8",    "GET_OBJECT_GRAPH_MT_8_DESCRIPTION"},
        {"ccmStateAnalyze,8",      "CCM_STATE_ANALYZE_8_DESCRIPTION"},
        {"fcDevs,1",               "FC_DEVS_1_DESCRIPTION"},
        {"i",                      "I_DESCRIPTION"},
        {"dqflush",                "DQ_FLUSH_DESCRIPTION"},
        {"dqprint,\"fd=1,tail=400\"",                   "DQPRINT_FD_1_TAIL_400_DESCRIPTION"},
        {"dqprint,\"fc=hdd->rde,tail=200\"",            "DQPRINT_FC_HDD_RDE_TAIL_200_DESCRIPTION"},
        {"fc,111",                 "FC_111_DESCRIPTION"},
        {"hdd,5",                  "HDD_5_DESCRIPTION"},
        {"fcAll,10",               "FC_ALL_10_DESCRIPTION"},
        {"showEnclosures",         "SHOW_ENCLOSURES_DESCRIPTION"},
        {"showEnclosuresPage81",   "SHOW_ENCLOSURES_PAGE_81_DESCRIPTION"},
        {"pcdReportStateInfo,-1",  "PCD_REPORT_STATE_INFO"}
    };



    /**
     * Receives progress messages. It may be null, in which case every progress update is skipped,
     * and cleanup sets it to null.
     */
    private StateCaptureRequester m_Parent;
    private StorageArrayFacade    m_Facade = null;
    private StorageArrayInfo      m_SAInfo = null;
    /**
     * Read once at construction; each command in the list runs against each of these controllers,
     * in array order.
     */
    private ControllerInfo        m_Controllers[];
    /**
     * Destination of all captured output; cleanup closes it, so a finished run leaves it closed.
     */
    private FileWriter            m_Writer;
    /**
     * Rebuilt by buildCmdList at the start of each run.
     */
    private Vector                m_CmdList;


    //-----------------------------------------------------------
    //             METHODS
    //-----------------------------------------------------------

    public StateCapture(StateCaptureRequester parent,
                        StorageArrayFacade    facade,
                        FileWriter            fileWriter)
    {
        m_Parent = parent;
        m_Facade = facade;
        m_SAInfo = m_Facade.getStorageArrayInfo();
        m_Controllers = m_SAInfo.getControllerInfos();
        m_Writer = fileWriter;
    }


    public void runStateCapture() throws ManagementOperationFailedException
    {
    int                             numOfControllers = 0;
    String                      controllerNames[];
    String                      message;
    String                      errMessage;
    Object[]                    args = new Object[3];
    double                      percentDone = 0;
    // Holds the facade exception behind bailOut, so it can be thrown to the caller once the file
    // is closed.
    ManagementOperationFailedException caughtException = null;
    ShellCmd                cmd;
    boolean                 bailOut = false;
    boolean                 forceQuit = false;
    boolean                 execSuccess = true;
    int                         rc;


        // The list must exist before the progress step is computed, since that step divides by its
        // size.
        buildCmdList();

        // Calculate the range for percentDone before advancing by 1 cmd at a time (percent within 1 cmd, or
        //   progresIncrement).  A fudge factor of 0.01 is added to make sure we always get to 100% complete.
        numOfControllers = m_Controllers.length;
        controllerNames = new String[numOfControllers];
        for (int i = 0; i < numOfControllers; i++)
            controllerNames[i] = m_Controllers[i].getControllerSlotName();

        // With no volumes the list has 3 + 20 = 23 commands. With two controllers the step is 97 /
        // 23 / 2 + 0.01 ≈ 2.1187, and 46 steps from 3 reach about 100.46, which the cap below
        // holds at 99 until the final 100 is posted.
        double progresIncrement = 97.0 / m_CmdList.size() / numOfControllers + 0.01;
        percentDone = INIT_PERCENT;
        // Both loops stop as soon as bailOut or forceQuit is set, so no command runs after a
        // stopping return code.
        for (Enumeration e = m_CmdList.elements(); e.hasMoreElements() && !bailOut && !forceQuit; )
        {
            cmd = (ShellCmd) e.nextElement();
            // The state report command is recognised by its resolved description and runs only on
            // controllers whose board ID is 2822 or 2820. Every other command runs on each
            // controller.
            for (int i = 0; i < numOfControllers && !bailOut && !forceQuit; i++)
            {
                // The state info report only runs on the 2822 and 2820 boards
                if ((!cmd.getDescription().equals(Resource.getString("PCD_REPORT_STATE_INFO"))) ||
                            ((m_Controllers[i].getBoardID()).equals("2822")) ||
                            ((m_Controllers[i].getBoardID()).equals("2820")))
                {
                    args[0] = cmd.getDescription();
                    args[1] = controllerNames[i];
                    // Each pair's file record begins with a header naming the command and
                    // controller. The shell output or failure text is appended before the record
                    // is written.
                    StringBuffer contentsOnFile = new StringBuffer(MessageFormat.format(Resource.getString("CMD_HEADER"), args));

                    // Post "dialog line 2" (a status message) before each cmd is executed
                    if (m_Parent != null)
					    {
					    		message = MessageFormat.format(Resource.getString("EXE_START_MSG"), args);
					    
                        // Posts the start message at the current percentage, before this command's
                        // step is added.
                        m_Parent.updateProgress((int) percentDone, message);
					    }

                    messageLabel:
                    {
                        // Reset for each pair so an earlier failure doesn't select the wrong
                        // completion message.
                        execSuccess = true;
                        boolean unreachable = false;		
                        try
                        {
                            contentsOnFile.append(m_Facade.exeShellCommand(m_Controllers[i], cmd.getCmd()));
                        }
                        catch (ManagementOperationFailedException e1)
                        {
                            execSuccess = false;
                            args[0] = cmd.getDescription();
                            args[1] = e1.toString();
                            args[2] = SamResource.getErrorString(e1.getJALReturnCode());
                            contentsOnFile.append(MessageFormat.format(Resource.getString("EXE_MOF_MSG"), args));

                            // Return code 218 pushes progress to full and sets forceQuit. With the
                            // check below, it also records the exception for rethrow.
                            rc = e1.getJALReturnCode().getValue();
                            if (rc == 218)
                            {
                                percentDone = 99.0;
                                if (m_Parent != null)
                                    m_Parent.updateProgress(100, "\n");
                                forceQuit = true;
                                execSuccess = false;
                            }

							// These codes only switch the completion message to the unreachable
							// text; the run goes on with the next pair.
							if (rc == 1007 || rc == 1008 || rc == 1010 || rc == 1011)
							{
							
							unreachable = true;
							}
                            // These codes record the exception and end the run. The exception is
                            // thrown after cleanup, once the loops exit.
                            if (rc == 218 || rc == 29 || rc == 30 || rc == 101)
                            {
                                execSuccess = false;
                                bailOut = true;
                                caughtException = e1;
                            }
                        }
                        catch (UnsupportedEncodingException e2)
                        {
                            execSuccess = false;
                            args[0] = cmd.getDescription();
                        }


                        if (m_Parent != null)
                        {
                            // Progress advances only when a requester is present. It is held at 99
                            // so that 100 is posted only after the loops end.
                            percentDone += progresIncrement;
                            if ((int) percentDone >= 100)
                                percentDone = 99.0;

                            args[0] = cmd.getDescription();
                            args[1] = controllerNames[i];
                            if (execSuccess)
                            {
                                message = MessageFormat.format(Resource.getString("EXE_COMPLETE_MSG"), args);
                            }
			    else if (unreachable == true)
			    {
				message = MessageFormat.format(Resource.getString("EXE_UNREACHABLE_MSG"), args);
			    }
                            else
                            {
                                message = MessageFormat.format(Resource.getString("EXE_GENERAL_FAIL_MSG"), args);
                            }
                            m_Parent.updateProgress((int) percentDone, message);
                        }
                    }  //messageLabel

                    //----------------------------------------------------
                    //             Write Results to File
                    //----------------------------------------------------
                    try
                    {
                        // Written after the completion message is posted, so records reach the
                        // file in execution order.
                        m_Writer.write(contentsOnFile.toString());
                    }
                    catch (IOException e4)
                    {
                        // A write failure closes the writer and returns at once. It skips the
                        // final 100 update and any rethrow of a recorded exception.
                        errMessage = Resource.getString("EXE_WRITE_FAIL_MSG");
                        if (m_Parent != null)
                        {
                            m_Parent.updateProgress((int) percentDone, errMessage);
                        }
                        cleanup();
                        return;
                    }
                }
            }
        } /* end for(;;) */


        // Write a dummy label to remove the old message
        if (m_Parent != null)
        {
            // A blank message at 100 replaces the last status line.
            m_Parent.updateProgress(100, " ");    
        }


        cleanup();

        // Throw an optional exception to the caller to indicate an error
        //   condition from the Facade.
        if (bailOut)
            throw caughtException;

        return;

    }  //runStateCapture


    //-----------------------------------------------------------
    //             METHODS
    //-----------------------------------------------------------
    private void buildCmdList()
    {
    int     i;
    Object[] args = new Object[1];


        // Build first few command tokens
        m_CmdList = new Vector(CMD_LIST_1.length, 1);
        // The list holds CMD_LIST_1, then one vdShow per volume index from 0 to the count minus 1,
        // then CMD_LIST_2. Descriptions are resolved from resources here, once per run.
        for (i = 0; i < CMD_LIST_1.length; i++)
            m_CmdList.addElement(new ShellCmd(CMD_LIST_1[i][CMD], Resource.getString(CMD_LIST_1[i][DESCRIPTION])));

        // Build volume shows tokens based on number of volumes in the storage array
        int numOfVolumes = m_SAInfo.getVolumeInfos().length;
        for (i = 0; i < numOfVolumes; i++)
        {
            // The volume index fills both the command and argument 0 of the description; for
            // example, index 2 gives vdShow,2.
            args[0] = Integer.toString(i);
            m_CmdList.addElement(new ShellCmd("vdShow," + Integer.toString(i), MessageFormat.format(Resource.getString("VD_SHOW_DESCRIPTION"), args)));
        }

        // Build last few command tokens
        for (i = 0;     i < CMD_LIST_2.length; i++)
            m_CmdList.addElement(new ShellCmd(CMD_LIST_2[i][CMD], Resource.getString(CMD_LIST_2[i][DESCRIPTION])));

    }  //buildCmdList


    private void cleanup()
    {
        try
        {
            // A close failure is reported as a progress message at 100 rather than thrown.
            m_Writer.close();
        }
        catch (IOException e)
        {
            if (m_Parent != null)
                m_Parent.updateProgress(100, Resource.getString("ERROR_CLOSE_FILE_MSG"));
        }
        // Clearing the requester stops any later progress calls from this object.
        m_Parent = null;
    }  // cleanup


    /**
     * Pairs a shell command string with its display description; neither changes after
     * construction.
     */
    private class ShellCmd
    {
        private String  m_Cmd;
        private String  m_Description;

        ShellCmd(String cmd, String description)
        {
            m_Cmd = cmd;
            m_Description = description;
        }
        String getCmd()
        {
            return m_Cmd;
        }
        String getDescription()
        {
            return m_Description;
        }
    }  // class ShellCmd
}
