package zaltevo.v1153api1.sam.util;

import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;

import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Class StateCapture runs a series of diagnostic commands
 * provided by the firmware that writes them to a file.
 */
public class StateCapture {

	private static final int CMD = 0;
	private static final int DESCRIPTION = 1;  //translatable
	private static final int INIT_PERCENT = 3;

	// [command, translatable description]
	private static final String [][] CMD_LIST_1 = {
		{"moduleList,1", "MODULE_LIST_DESCRIPTION"},
		{"arrayPrintSummary", "ARRAY_PRINT_SUMMARY_DESCRIPTION"},
		{"cfgUnitList", "CFG_UNIT_LIST_DESCRIPTION"}
	};

	// commands run after the vdShow commands
	private static final String [][] CMD_LIST_2 = {
		{"ghsList", "GHS_LIST_DESCRIPTION"},

		{"printBatteryAge", "PRINT_BATTERY_AGE_DESCRIPTION"},

		{"cfgPhyList", "CFG_PHY_LIST_DESCRIPTION"},

		{"spmShowMaps", "SPM_SHOW_MAPS_DESCRIPTION"},
		{"spmShow", "SPM_SHOW_DESCRIPTION"},
		{"getObjectGraph_MT,1", "GET_OBJECT_GRAPH_MT_1_DESCRIPTION"},
		{"getObjectGraph_MT,4", "GET_OBJECT_GRAPH_MT_4_DESCRIPTION"},
		{"getObjectGraph_MT,8", "GET_OBJECT_GRAPH_MT_8_DESCRIPTION"},
		{"ccmStateAnalyze,8", "CCM_STATE_ANALYZE_8_DESCRIPTION"},

		{"fcDevs,1", "FC_DEVS_1_DESCRIPTION"},
		{"i", "I_DESCRIPTION"},

		{"dqflush", "DQ_FLUSH_DESCRIPTION"},
		{"dqprint,\"fd=1,tail=400\"", "DQPRINT_FD_1_TAIL_400_DESCRIPTION"},
		{"dqprint,\"fc=hdd->rde,tail=200\"", "DQPRINT_FC_HDD_RDE_TAIL_200_DESCRIPTION"},

		{"fc,111", "FC_111_DESCRIPTION"},

		{"hdd,5", "HDD_5_DESCRIPTION"},
		
		{"fcAll,10", "FC_ALL_10_DESCRIPTION"},
		
		{"showEnclosures", "SHOW_ENCLOSURES_DESCRIPTION"},
		{"showEnclosuresPage81", "SHOW_ENCLOSURES_PAGE_81_DESCRIPTION"},

		{"pcdReportStateInfo,-1", "PCD_REPORT_STATE_INFO"}
	};

	private StateCaptureRequester m_Parent;
	private StorageArrayFacade m_Facade = null;
	private StorageArrayInfo m_SAInfo = null;
	private ControllerInfo [] m_Controllers;
	private FileWriter m_Writer;
	private Vector m_CmdList;

	public StateCapture(StateCaptureRequester parent,
						StorageArrayFacade facade,
						 FileWriter w )
	{
		m_Parent = parent;
		m_Facade = facade;
		m_SAInfo = m_Facade.getStorageArrayInfo();
		m_Controllers = m_SAInfo.getControllerInfos();
		m_Writer = w;
	}

	/**
	 * Execute the series of commands (m_CmdList) to run on all controllers
	 * in the current storage array.
	 * The output from the shell interface of the commands is saved in a file.
	 */
	public void runStateCapture() throws ManagementOperationFailedException
	{
		ManagementOperationFailedException sapiFault = null;
		ShellCmd cmd;
		double percentCompleted = 0.;
		boolean firstException = false;
		boolean tooManyUsers = false;
		boolean success = false;
		int outcome;
		Object [] args = new Object[3];
		String msg="";
		int cmdCount;	// total num of commands to run
		int cCount;	// total num of controllers
		String [] controllerNames;

		buildCmdList();

		cCount = m_Controllers.length;
		controllerNames = new String[cCount];
		for (int i=0; i < cCount; i++) {
			controllerNames[i] = m_Controllers[i].getControllerSlotName();
		}

		// divide up the remaining part of the progress bar time by the number of commands
		// we will need to run (m_CmdList.size()) X number of controllers
		percentCompleted = INIT_PERCENT;
		cmdCount = m_CmdList.size();
		double incrementPercent = ((double)(100-INIT_PERCENT))/cmdCount/cCount + .01;

		Enumeration enumeration = m_CmdList.elements();
		while(enumeration.hasMoreElements() && !firstException && !tooManyUsers) {
			cmd = (ShellCmd)enumeration.nextElement();

			// execute command on all controllers
			for(int i=0; i<cCount && !firstException && !tooManyUsers; i++) {
				// pcdReportStateInfo is only run on 2820 and 2822 boards
				if(! (cmd.getDescription().equals(Resource.getString("PCD_REPORT_STATE_INFO")) &&
					!(m_Controllers[i].getBoardID().equals("2822") || m_Controllers[i].getBoardID().equals("2820")))) {

						// provide the user with the id of the controller executing
						args[0] = cmd.getDescription();
						args[1] = controllerNames[i];
						// header for the log file
						msg = MessageFormat.format(Resource.getString("CMD_HEADER"), args);
						StringBuffer outBuff = new StringBuffer(msg);

						success = true;
						boolean controllerUnreachable = false;
						if(m_Parent != null) {
							msg = MessageFormat.format(Resource.getString("EXE_START_MSG"), args);
							m_Parent.updateProgress((int)percentCompleted, msg);
						}

						try {
							// execute the command
							outBuff.append(m_Facade.exeShellCommand(m_Controllers[i], cmd.getCmd()));

						} catch (ManagementOperationFailedException e) {
							// something went wrong
							success = false;

							args[0] = cmd.getDescription();
							args[1] = e.toString();
							// human-readable error text
							args[2] = JALUtil.getErrorString(e.getJALReturnCode());
							outBuff.append(MessageFormat.format(Resource.getString("EXE_MOF_MSG"), args));

							outcome = e.getJALReturnCode().getValue();
							
							if(outcome == 218) {
								percentCompleted = 99;
								if(m_Parent != null) m_Parent.updateProgress(100, "\n");
								tooManyUsers = true;
								success = false;
							}
							if(outcome == 1007 || outcome == 1008 ||
								outcome == 1010 || outcome == 1011 ) {
									controllerUnreachable = true;
							}
							if(outcome == 218 ||
								outcome == 29 ||
								outcome == 30 ||
								outcome == 101) {
									firstException = true;
									sapiFault = e;
									success = false;
							}  // else we should log the error and continue

						} catch (UnsupportedEncodingException f) {
							// the command output could not be decoded
							success = false;
							args[0] = cmd.getDescription();
						}

						if(m_Parent != null) {
							percentCompleted += incrementPercent;
							if((int)percentCompleted >= 100) percentCompleted = 99.0;
							
							args[0] = cmd.getDescription();
							args[1] = controllerNames[i];
							if(success) msg = MessageFormat.format(Resource.getString("EXE_COMPLETE_MSG"), args);
							else if(controllerUnreachable) msg = MessageFormat.format(Resource.getString("EXE_UNREACHABLE_MSG"), args);
							else msg = MessageFormat.format(Resource.getString("EXE_GENERAL_FAIL_MSG"), args);
							m_Parent.updateProgress((int)percentCompleted, msg);
						}

						// write the output to the requested file
						try {
							m_Writer.write(outBuff.toString());
						} catch (IOException e) {
							// stop if something goes wrong with writing the file
							if(m_Parent != null) {
								msg = Resource.getString("EXE_WRITE_FAIL_MSG");
								m_Parent.updateProgress((int)percentCompleted, msg);
							}
							cleanup();
							return;
						}
				}
			}
		}

		if(m_Parent != null) m_Parent.updateProgress(100, " ");

		cleanup();

		if(firstException) throw sapiFault;
	}

	private void buildCmdList() {
		int numCmds = CMD_LIST_1.length;
		Object [] args = new Object[1];

		m_CmdList = new Vector(numCmds, 1);
		for(int i=0; i<numCmds; i++)
			m_CmdList.addElement(new ShellCmd(CMD_LIST_1[i][0], Resource.getString(CMD_LIST_1[i][1])));

		int numVolumes = m_SAInfo.getVolumeInfos().length;
		for(int i=0; i<numVolumes; i++) {
			args[0] = Integer.toString(i);
			m_CmdList.addElement(new ShellCmd("vdShow," + Integer.toString(i), MessageFormat.format(Resource.getString("VD_SHOW_DESCRIPTION"), args)));
		}

		numCmds = CMD_LIST_2.length;
		for(int i=0; i<numCmds; i++)
			m_CmdList.addElement(new ShellCmd(CMD_LIST_2[i][0], Resource.getString(CMD_LIST_2[i][1])));
	}

	private void cleanup() {

		try {
			m_Writer.close();
		} catch (IOException e) {
			if(m_Parent != null) m_Parent.updateProgress(100, Resource.getString("ERROR_CLOSE_FILE_MSG"));
		}
		m_Parent = null;
	}

	private class ShellCmd {

		private String m_Cmd;
		private String m_Description;

		ShellCmd(String cmd, String description) {
			m_Cmd = cmd;
			m_Description = description;
		}

		String getCmd() { return m_Cmd; }
		String getDescription() { return m_Description;}
	}
}
