package zaltevo.v0912api02.sam.util;

import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;

import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class is used to run a standard set of Shell commands against a storage array.
 * The commands that will be run are the set defined in the private constants of this class.
 */
public class StateCapture {
  private static final int CMD = 0;
  private static final int DESCRIPTION = 1;

  private static final int INIT_PERCENT = 3;

  private static final String[][] CMD_LIST_1 = {
    {"moduleList,1"       , "MODULE_LIST_DESCRIPTION"},
    {"arrayPrintSummary"  , "ARRAY_PRINT_SUMMARY_DESCRIPTION"},
    {"cfgUnitList"        , "CFG_UNIT_LIST_DESCRIPTION"}
    };

  private static final String[][] CMD_LIST_2 = {
    {"ghsList"                   , "GHS_LIST_DESCRIPTION"},
    {"printBatteryAge"           , "PRINT_BATTERY_AGE_DESCRIPTION"},
    {"cfgPhyList"                , "CFG_PHY_LIST_DESCRIPTION"},
    {"spmShowMaps"               , "SPM_SHOW_MAPS_DESCRIPTION"},
    {"spmShow"                   , "SPM_SHOW_DESCRIPTION"},
    {"getObjectGraph_MT,1"       , "GET_OBJECT_GRAPH_MT_1_DESCRIPTION"},
    {"getObjectGraph_MT,4"       , "GET_OBJECT_GRAPH_MT_4_DESCRIPTION"},
    {"getObjectGraph_MT,8"       , "GET_OBJECT_GRAPH_MT_8_DESCRIPTION"},
    {"ccmStateAnalyze,8"         , "CCM_STATE_ANALYZE_8_DESCRIPTION"},
    {"fcDevs,1"                  , "FC_DEVS_1_DESCRIPTION"},
    {"i"                         , "I_DESCRIPTION"},
    {"dqflush"                   , "DQ_FLUSH_DESCRIPTION"},
    {"dqprint,\"fd=1,tail=400\"" , "DQPRINT_FD_1_TAIL_400_DESCRIPTION"},
    {"dqprint,\"fc=hdd->rde,tail=200\"" , "DQPRINT_FC_HDD_RDE_TAIL_200_DESCRIPTION"},
    {"fc,111"                    , "FC_111_DESCRIPTION"},
    {"hdd,5"                     , "HDD_5_DESCRIPTION"},
    {"fcAll,10"                  , "FC_ALL_10_DESCRIPTION"},
    {"showEnclosures"            , "SHOW_ENCLOSURES_DESCRIPTION"},
    {"showEnclosuresPage81"      , "SHOW_ENCLOSURES_PAGE_81_DESCRIPTION"},
    {"pcdReportStateInfo,-1"     , "PCD_REPORT_STATE_INFO"}
    };

  private StateCaptureRequester  m_Parent;
  private StorageArrayFacade     m_Facade = null;
  private StorageArrayInfo       m_SAInfo = null;
  private ControllerInfo[]       m_Controllers;
  private FileWriter             m_Writer;
  private Vector                 m_CmdList;

  /**
   * Instantiates a new state capture object.
   *
   * @param parent    The calling StateCaptureRequester.
   * @param facade    The current StorageArrayFacade.
   * @param writer    The file writer to which the command output is written.
   */
  public StateCapture(StateCaptureRequester parent, StorageArrayFacade facade,
      FileWriter writer) {
    m_Parent = parent;
    m_Facade = facade;
    m_SAInfo = m_Facade.getStorageArrayInfo();
    m_Controllers = m_SAInfo.getControllerInfos();
    m_Writer = writer;
  }

  /**
   * Starts the process of stateCapture.
   */
  public void runStateCapture() throws ManagementOperationFailedException {

    // Define local variables for the exeShellCommand
    double percentComplete = 0;
    ShellCmd cmd = null;
    String[] slots = null;
    int nCntlr = 0;
    boolean cancelled = false;
    boolean abort = false;

    Object[] arguments = new Object[3];
    boolean success = true;
    boolean unreachable = false;
    ManagementOperationFailedException exception = null;
    StringBuffer buffer = null;
    double stepPercent = 0;

    // Build up the command list.
    buildCmdList();

    // Build up the array of slots in String format that will
    // be used throughout the command execution.
    nCntlr = m_Controllers.length;
    slots = new String[nCntlr];
    for (int cntlrIndex = 0; cntlrIndex < nCntlr; cntlrIndex++) {
      slots[cntlrIndex] = m_Controllers[cntlrIndex].getControllerSlotName();
    }

    // Spread the remaining progress evenly over every command
    // on every controller.
    stepPercent = (double) (1.0/nCntlr) * ((double)(100.0-INIT_PERCENT)/(double)m_CmdList.size());
    // Tweak stepPercent up so a 1% change shows up.
    stepPercent += 0.01;

    percentComplete = INIT_PERCENT;

    // Process the commands
    Enumeration e = m_CmdList.elements();
    while (e.hasMoreElements() && !cancelled && !abort) {
      cmd = (ShellCmd) e.nextElement();

      // Run each command on every controller.
      for (int cndx = 0; cndx < nCntlr && !cancelled && !abort; cndx++) {
        // The PCD command only runs on controllers with board ID 2822 or 2820.
        if ((!cmd.getDescription().equals(Resource.getString("PCD_REPORT_STATE_INFO")))
            || (m_Controllers[cndx].getBoardID().equals("2822")) || (m_Controllers[cndx].getBoardID().equals("2820"))) {
          success = true;
          unreachable = false;

          // Place the header information for this command in the buffer.
          arguments[0] = cmd.getDescription();
          arguments[1] = slots[cndx];
          buffer = new StringBuffer(
              MessageFormat.format(Resource.getString("CMD_HEADER"),arguments));

          // Update the parent if needed.
          if (m_Parent != null) {
            arguments[0] = cmd.getDescription();
            arguments[1] = slots[cndx];
            String updateString =
                MessageFormat.format(Resource.getString("EXE_START_MSG"), arguments);
            m_Parent.updateProgress((int)percentComplete, updateString);
          }

          // Run the command, and place the results in the buffer.
          // If an exception occurs it will be caught and a
          // failed status reported to the caller.
          try {
            buffer.append(m_Facade.exeShellCommand(m_Controllers[cndx], cmd.getCmd()));
          } catch (ManagementOperationFailedException ex) {
            success = false;
            arguments[0] = cmd.getDescription();
            arguments[1] = ex.toString();
            arguments[2] = SamResource.getErrorString(ex.getJALReturnCode());
            buffer.append(MessageFormat.format(Resource.getString("EXE_MOF_MSG"), arguments));
            int rc = ex.getJALReturnCode().getValue();

            // Stop all further commands on this return code.
            if (rc == 218) {
              percentComplete = 99;
              if (m_Parent != null) {
                m_Parent.updateProgress(100, "\n");
              }
              abort = true;
              success = false;
            }

            // These return codes mean the controller could not be reached.
            if (rc == 1007
                || rc == 1008
                || rc == 1010
                || rc == 1011) {
              unreachable = true;
            }

            // Cancel the entire loop if a particular error specified.
            if (rc == 218
                || rc == 29
                || rc == 30
                || rc == 101) {
              success = false;
              cancelled = true;
              exception = ex;
            }
          } catch (UnsupportedEncodingException ex) {
            success = false;
            arguments[0] = cmd.getDescription();
          }

          // Place information on the monitor about the status
          // of the command that was just executed.
          if (m_Parent != null) {
            percentComplete += stepPercent;
            if ((int)percentComplete >= 100) percentComplete = 99;
            arguments[0] = cmd.getDescription();
            arguments[1] = slots[cndx];
            String updateString = "";

            if (success) {
              updateString =
                  MessageFormat.format(Resource.getString("EXE_COMPLETE_MSG"), arguments);
            } else if (unreachable) {
              updateString =
                  MessageFormat.format(Resource.getString("EXE_UNREACHABLE_MSG"), arguments);
            } else {
              updateString =
                  MessageFormat.format(Resource.getString("EXE_GENERAL_FAIL_MSG"), arguments);
            }
            m_Parent.updateProgress((int)percentComplete, updateString);
          }

          // Write the output information to the file.
          // If an IOException occurs, write a bad status
          // to the parent and exit.
          try {
            m_Writer.write(buffer.toString());
          } catch (IOException ex) {
            if (m_Parent != null) {
              String errorReport = Resource.getString("EXE_WRITE_FAIL_MSG");
              m_Parent.updateProgress((int)percentComplete, errorReport);
            }
            cleanup();
            return;
          }
        }
      }
    }

    // Report completion to the parent.
    if (m_Parent != null) {
      m_Parent.updateProgress(100, " ");
    }
    cleanup();

    if (cancelled) {
      throw exception;
    }
  }

  /**
   * Builds the list of commands that stateCapture will run against
   * each controller.
   */
  private void buildCmdList() {
    int len = CMD_LIST_1.length;
    Object[] arguments = new Object[1];

    // Add all of the commands.
    m_CmdList = new Vector(len, 1);
    for (int i=0; i<len; i++) {
      ShellCmd cmd = new ShellCmd(CMD_LIST_1[i][CMD],
                    Resource.getString(CMD_LIST_1[i][DESCRIPTION]));
      m_CmdList.addElement(cmd);
    }

    // For each VD, add a volume status command.
    len = m_SAInfo.getVolumeInfos().length;
    for (int vdNum=0; vdNum<len; vdNum++) {
      arguments[0] = Integer.toString(vdNum);
      ShellCmd cmd = new ShellCmd("vdShow," + Integer.toString(vdNum),
                    MessageFormat.format(Resource.getString("VD_SHOW_DESCRIPTION"), arguments));
      m_CmdList.addElement(cmd);
    }

    // Add more commands.
    len = CMD_LIST_2.length;
    for (int i=0; i<len; i++) {
      ShellCmd cmd = new ShellCmd(CMD_LIST_2[i][CMD],
                    Resource.getString(CMD_LIST_2[i][DESCRIPTION]));
      m_CmdList.addElement(cmd);
    }

  }

  /**
   * Closes the file that the output of the log goes to
   * and closes up this class.
   */
  private void cleanup() {
    try {
      m_Writer.close();
    } catch (IOException ex) {
      if (m_Parent != null) {
        String errorReport = Resource.getString("ERROR_CLOSE_FILE_MSG");
        m_Parent.updateProgress(100, errorReport);
      }
    }
    m_Parent = null;
  }

  /**
   * Contains a shell command and an description of it.
   */
  private class ShellCmd {
    private String m_Cmd;
    private String m_Description;

    /**
     * Instantiates ShellCmd.
     *
     * @param cmd         The actual shell command.
     * @param description A description of the shell command.
     */
    ShellCmd(String cmd, String description) {
      m_Cmd = cmd;
      m_Description = description;
    }

    /**
     * Retrieves the shell command.
     * @return The shell command.
     */
    String getCmd() {
      return m_Cmd;
    }

    /**
     * Retrieves the description of the shell command.
     * @return The description of the shell command.
     */
     String getDescription() {
      return m_Description;
    }
  }
}
