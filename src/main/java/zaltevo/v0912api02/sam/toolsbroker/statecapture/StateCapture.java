package zaltevo.v0912api02.sam.toolsbroker.statecapture;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;

import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

/**
 * To run shell commands and store results into files.
 */
public class StateCapture extends Thread
{
	private static final int	CMD         	= 0;
	private static final int	DESCRIPTION 	= 1;
	private static final int	INIT_PERCENT	= 3;
	private static final String CMD_LIST_1[][] = {
			{"moduleList,1", "MODULE_LIST_DESCRIPTION"},
			{"arrayPrintSummary", "ARRAY_PRINT_SUMMARY_DESCRIPTION"},
			{"cfgUnitList", "CFG_UNIT_LIST_DESCRIPTION"}
			                             };

	private static final String CMD_LIST_2[][] = {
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
			{"fcAll", "FC_ALL_DESCRIPTION"},
			{"showEnclosures", "SHOW_ENCLOSURES_DESCRIPTION"},
			{"showEnclosuresPage81", "SHOW_ENCLOSURES_PAGE_81_DESCRIPTION"},
			{"pcdReportStateInfo,-1", "PCD_REPORT_STATE_INFO"}
								};

	private StateCaptureUI m_Parent;
	private boolean m_Cancelled = false;
	private StorageArrayFacade m_Facade = null;
	private StorageArrayInfo m_SAInfo = null;
	private ControllerInfo[] m_Controllers;
	private FileWriter m_Writer;
	private Vector m_CmdList;

	/**
	* The constructor.
	* @param parent The parent
	* @param facade The storage array facade
	* @param writer Write to file.
	*/
	public StateCapture (StateCaptureUI parent, StorageArrayFacade facade, FileWriter writer) {
		m_Parent = parent;
		m_Cancelled = false;
		m_Facade = facade;
		m_SAInfo = m_Facade.getStorageArrayInfo();
		m_Controllers = m_SAInfo.getControllerInfos();
		m_Writer = writer;

		// Leave out controllers whose status value is 3.
		Vector v = new Vector(2, 1);
		for (int i= 0; i<m_Controllers.length; i++) {
			if (m_Controllers[i].getStatus().getValue() != 3) {
				v.addElement(m_Controllers[i]);
			}
		}

		if (m_Controllers.length != v.size()) {
			m_Controllers = new ControllerInfo[v.size()];
			v.copyInto(m_Controllers);
		}
	}

	/**
	* Set the m_Cancelled flag to true.
	*/
	public void setCancelled() {
		m_Cancelled = true;
	}

	/**
	* Update the status and progress in StateCaptureUI.
	* @param percent The current progress in percentage.
	* @param message The status of the process.
	*/
	private void updateProgress(int percent, String message) {
		if (m_Parent != null) {
			m_Parent.updateProgress(percent, message);
		}
	}

	/**
	* Cancel the executing process and set the UI to default.
	*/
	private void cancel() {
		if (m_Parent != null) {
			m_Parent.cancel();
		}
	}

	/**
	* The main routine.
	*/
	public void run() {
		boolean success= true;
		boolean unreachable = false;
		boolean volumeDetect = false;
		String desc[] = null;
		desc = new String[3];

		Trace.println(59, "Entering StateCapture::run()");

		// Build the command list which are controller-dependent and storage
		// array dependent.
		buildCmdList();

		StringBuffer writeBuf = null;
		int controllerNum = m_Controllers.length;
		String controllerSlotName[] = new String[controllerNum];
		ManagementOperationFailedException mof[] = new ManagementOperationFailedException[controllerNum];

		// Extract the basic information from the controllers.
		 for (int j=0; j<controllerNum; j++) {
			controllerSlotName[j] = m_Controllers[j].getControllerSlotName();
		}

		// The percentage interval for each stage based on the total number
		// of commands.
		// 97%: Percentage range of the command stage.
		// 0.01: This is to take care of the rounding.
		double interval = 97/((double)m_CmdList.size())/(double)controllerNum + 0.01;
		double percentDone = INIT_PERCENT;

		// Traverse through the whole shell command list.
		Enumeration enumeration = m_CmdList.elements();
		while (enumeration.hasMoreElements()) {

			if (volumeDetect) {
			    break;
			}

			// User hits the cancel button.
			if (m_Cancelled) {
				Trace.println(59, "User clicks cancel.");
				cleanup();
				return;
			}

			ShellCmd currCmd = (ShellCmd)enumeration.nextElement();

			// Repeat running each command for every controller
			for (int j=0; j<controllerNum; j++) {
				// Execute PCD_REPORT_STATE_INFO only on boards 2822 and 2820
				if (currCmd.getDescription().equals(Resource.getString("PCD_REPORT_STATE_INFO"))
				   && !m_Controllers[j].getBoardID().equals("2822") 
				   && !m_Controllers[j].getBoardID().equals("2820")) {
					continue;
				}

				if (volumeDetect) {
					break;
				}

				writeBuf = null;
				writeBuf = new StringBuffer();

				desc[0] = currCmd.getDescription();
				desc[1] = controllerSlotName[j];
				writeBuf.append(MessageFormat.format(Resource.getString("CMD_HEADER"), desc));
				updateProgress((int)percentDone, MessageFormat.format(Resource.getString("EXE_START_MSG"), desc));

				unreachable = false;
				try {
					success = true;
					if (mof[j] != null) {
						throw mof[j];
					}

					// Actual call to execute a shell command.
					writeBuf.append(m_Facade.exeShellCommand(m_Controllers[j], currCmd.getCmd()));
				} catch (ManagementOperationFailedException e) {
					Trace.printStackTrace(79, e);
					success = false;
					desc[0] = currCmd.getDescription();
					desc[1] = e.toString();
					desc[2] = SamResource.getErrorString(e.getJALReturnCode());
					writeBuf.append(MessageFormat.format(Resource.getString("EXE_MOF_MSG"), desc));
					int retStatus = e.getJALReturnCode().getValue();

					 switch(retStatus){
						case 30:
							cleanup();
							cancel();
							return;
						case 218:
							// Stop running any further commands.
							percentDone = 99;
							updateProgress(100, "\n");
							success = false;
							volumeDetect = true;
						break;
						case 1007:
						case 1008:
						case 1010:
						case 1011:
							// Remember the failure so later commands on this controller fail at once.
							mof[j] = e;
							unreachable = true;
						break;
						default:
					 }
				 } catch (UnsupportedEncodingException e) {
					Trace.printStackTrace(79, e);
					success = false;
					desc[0] = currCmd.getDescription();
				}

				percentDone += interval;
				if ((int)percentDone >= 100) {
					//Make sure a 99% is not rounded to 100% before completed.
					percentDone = 99;
				}

				desc[0] = currCmd.getDescription();
				desc[1] = controllerSlotName[j];
				String message = "";

				// Post status message on StateCaptureUI
				if (success) {
					message = MessageFormat.format(Resource.getString("EXE_COMPLETE_MSG"), desc);
				} else {
					if (unreachable) {
						message = MessageFormat.format(Resource.getString("EXE_UNREACHABLE_MSG"), desc);
					} else {
						message = MessageFormat.format(Resource.getString("EXE_GENERAL_FAIL_MSG"), desc);
					}
				}

				updateProgress((int)percentDone, message);

				try {
					m_Writer.write(writeBuf.toString());
				} catch (IOException e) {
					Trace.println(79, "Writes to file fails.");
					Trace.printStackTrace(79, e);
					updateProgress((int)percentDone, Resource.getString("EXE_WRITE_FAIL_MSG"));
					cleanup();
					return;
				}
			}
		}

		updateProgress(100, "\n");
		cleanup();
	}

	/**
	* Build the command list.
	*/
	private void buildCmdList() {

		int cmdListLength, volumeNum;
		int i;
		String value[] = null;

		value = new String[1];
		cmdListLength = CMD_LIST_1.length;
		m_CmdList = new Vector(cmdListLength, 1);
		VolumeInfo vInfo[];

		for (i=0; i<cmdListLength; i++) {
			m_CmdList.addElement(new ShellCmd(CMD_LIST_1[i][CMD],
											  Resource.getString(CMD_LIST_1[i][DESCRIPTION])
											  )
								 );
		}

		vInfo = m_SAInfo.getVolumeInfos();
		volumeNum = vInfo.length;
		for (i=0; i< volumeNum; i++) {
			value[0] = Integer.toString(vInfo[i].getVolumeHandle());
			m_CmdList.addElement(new ShellCmd(
						"vdShow," + value[0],
						MessageFormat.format(Resource.getString("VD_SHOW_DESCRIPTION"), (Object[])value)
						)
				);
		}

		cmdListLength = CMD_LIST_2.length;
		for (i=0; i<cmdListLength; i++) {
			m_CmdList.addElement(new ShellCmd(CMD_LIST_2[i][CMD],
											  Resource.getString(CMD_LIST_2[i][DESCRIPTION])
											  )
								 );
		}

	}

	/**
	* Close the file, and if error, post it to StateCaptureUI.
	*/
	private void cleanup() {
		try {
			m_Writer.close();
		} catch (IOException e){
			updateProgress(100, Resource.getString("ERROR_CLOSE_FILE_MSG"));
		}
	}

	/**
	* Holds a shell command and its description.
	*/
	private class ShellCmd
	{
		private String m_Cmd;
		private String m_Description;

		ShellCmd (String command, String description) {
			m_Cmd = command;
			m_Description = description;
		}

		String getCmd() {
			return m_Cmd;
		}

		String getDescription() {
			return m_Description;
		}
	}
}
