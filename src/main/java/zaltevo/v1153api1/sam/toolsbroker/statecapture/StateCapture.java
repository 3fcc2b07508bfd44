package zaltevo.v1153api1.sam.toolsbroker.statecapture;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;

import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;
import zaltevo.v1153api1.symbol.ControllerStatus;

/**
 * This class implements the state capture logic.
 */
public class StateCapture extends Thread {
    //
    // Execute Command Array Index
    //
    private static final int CMD         = 0;
    private static final int DESCRIPTION = 1;
    private static final int INIT_PERCENT = 3;

    /**
     * Shell commands (and their description keys) executed before the
     * per-volume commands.
     */
    private static final String [][] CMD_LIST_1 = {
	{"moduleList,1", "MODULE_LIST_DESCRIPTION"},
	{"arrayPrintSummary", "ARRAY_PRINT_SUMMARY_DESCRIPTION"},
	{"cfgUnitList", "CFG_UNIT_LIST_DESCRIPTION"}
    };

    /**
     * Shell commands (and their description keys) executed after the
     * per-volume commands.
     */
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
	{"dqprint,\"fc=hdd->rde,tail=200\"",
	  "DQPRINT_FC_HDD_RDE_TAIL_200_DESCRIPTION"},
	{"fc,111", "FC_111_DESCRIPTION"},
	{"hdd,5", "HDD_5_DESCRIPTION"},
	{"fcAll,10", "FC_ALL_10_DESCRIPTION"},
	{"fcAll", "FC_ALL_DESCRIPTION"},
	{"showEnclosures", "SHOW_ENCLOSURES_DESCRIPTION"},
	{"showEnclosuresPage81", "SHOW_ENCLOSURES_PAGE_81_DESCRIPTION"},
	{"pcdReportStateInfo,-1", "PCD_REPORT_STATE_INFO"}
    };

    private boolean m_Cancelled = false;
    private StorageArrayFacade m_Facade = null;
    private StorageArrayInfo m_SAInfo = null;
    private ControllerInfo [] m_Controllers;
    private StateCaptureUI m_Parent = null;
    private FileWriter m_Writer = null;
    private Vector m_CmdList;

    /**
     * The constructor instantiates this class.
     * @param parent - Instance of class StateCaptureUI.
     */
    public StateCapture(StateCaptureUI parent, StorageArrayFacade saf,
			FileWriter writer)
    {
	m_Parent = parent;
	m_Cancelled = false;
	m_Facade = saf;
	m_SAInfo = m_Facade.getStorageArrayInfo();
	m_Controllers = m_SAInfo.getControllerInfos();
	m_Writer = writer;

	// Skip controllers whose status value is 3
	Vector dest = new Vector(2, 1);
	for(int i=0; i < m_Controllers.length; i++)
	{
	    if(m_Controllers[i].getStatus().getValue() != ControllerStatus.CONT_STAT_REMOVED)
	    {
                dest.addElement(m_Controllers[i]);
            }
        }
	if(m_Controllers.length != dest.size())
	{
	    m_Controllers = new ControllerInfo[dest.size()];
	    dest.copyInto(m_Controllers);
	}
    }

    /**
     * This method sets the flag <code>m_Cancelled</code> to <code>true</code>.
     */
    public void setCancelled()
	{
	    m_Cancelled = true;
	}

    /**
     * Forwards a progress percentage and message to the parent UI, if any.
     */
    private void updateProgress(int percentage, String message)
	{
	    if(m_Parent != null)
	    {
		m_Parent.updateProgress(percentage, message);
	    }
	}

    /**
     * Tells the parent UI, if any, to cancel.
     */
    private void cancel()
	{
	    if(m_Parent != null)
	    {
		m_Parent.cancel();
	    }
	}

    /**
     * This is the internal implementation for the StateCapture class.
     * The following three tasks need to be accomplished when running state
     * capture tool.
     *
     * For each ShellCmd object in the list,
     *   For each controller in array,
     *     1. Calls the facade's exeShellCommand and passes in a Shell Cmd
     *        and the controller the cmd is to be sent to.
     *     2. Update status in progress bar.
     *     3. Output Shell Cmd and reply to Output File.
     */
    public void run()
    {
	boolean fatal = false;
	Object[] messageArgs = new Object[3];

	Trace.println(59,
		      "Entering StateCapture::run()");

	buildCmdList();

	int controllerCount = m_Controllers.length;
	String [] slotNames = new String [controllerCount];
	ManagementOperationFailedException [] mofeExaminers =
	    new ManagementOperationFailedException [controllerCount];

	for (int k=0; k < controllerCount; k++)
	{
	    slotNames[k] = m_Controllers[k].getControllerSlotName();
	}

	double delta = 97.0/((float)m_CmdList.size()*
			     (float)controllerCount)+0.01;
        double percentage = INIT_PERCENT;
	Enumeration commands = m_CmdList.elements();
	while((commands.hasMoreElements()) && (!fatal))
	{
	    if (m_Cancelled) {
		Trace.println (59, "User clicks cancel.");
		cleanup();
		return;
	    }
	    ShellCmd cmd = (ShellCmd) commands.nextElement();
	    for(int controller_ix=0; controller_ix<controllerCount;
		controller_ix++)
	    {
		// The PCD state report only applies to boards 2822 and 2820
		if(cmd.getDescription().equals(
		       Resource.getString("PCD_REPORT_STATE_INFO")))
		{
		    if(!((m_Controllers[controller_ix].
			  getBoardID()).equals("2822")) &&
		       !((m_Controllers[controller_ix]).getBoardID().
			 equals("2820")))
                    {
                        continue;
                    }
                }
		if(fatal)
		    break;
		messageArgs[0] = cmd.getDescription();
		messageArgs[1] = slotNames[controller_ix];
		StringBuffer text =
		    new StringBuffer(MessageFormat.
				     format(Resource.getString("CMD_HEADER"),
					    messageArgs));
		updateProgress((int)percentage,
			       MessageFormat.
			       format(Resource.getString("EXE_START_MSG"),
				      messageArgs));

		boolean success = true;
		boolean fail_unreachable = false;
		try
		{
		    // Reuse a previous unreachable failure for this controller
		    ManagementOperationFailedException mofe =
			mofeExaminers[controller_ix];
		    if (mofe != null) {
			throw mofe;
		    }
		    text.append(m_Facade.exeShellCommand(
				    m_Controllers[controller_ix], cmd.getCmd()));
		} catch(ManagementOperationFailedException mofe) {
		    Trace.printStackTrace(79, mofe);
		    success = false;
		    messageArgs[0] = cmd.getDescription();
                    messageArgs[1] = mofe.toString();
                    messageArgs[2] = JALUtil.getErrorString(mofe.getJALReturnCode());
		    text.append(MessageFormat.format(Resource.getString(
						  "EXE_MOF_MSG"),
						 messageArgs));
		    int return_code = mofe.getJALReturnCode().getValue();
		    if (return_code == 30) {
			cleanup();
			cancel();
			return;
		    }
		    if(return_code == 218)
		    {
			percentage = 99.0;
			updateProgress(100, "\n");
			fatal = true;
			success = false;
		    }
		    if ((return_code == 1007) ||
			(return_code == 1008) ||
			(return_code == 1010) ||
			(return_code == 1011)) {
			mofeExaminers[controller_ix] = mofe;
			fail_unreachable = true;
		    }
		} catch(UnsupportedEncodingException uee) {
		    Trace.printStackTrace(79, uee);
		    success = false;
		    messageArgs[0] = cmd.getDescription();
		}

		percentage = percentage + delta;
		if((int)percentage >= 100)
		{
		    percentage = 99.0;
                }
		messageArgs[0] = cmd.getDescription();
		messageArgs[1] = slotNames[controller_ix];
		String message;
		if(success == true)
		{
		    message = MessageFormat.
			format(Resource.getString("EXE_COMPLETE_MSG"),
			       messageArgs);
		} else if (fail_unreachable) {
		    message = MessageFormat.
			format(Resource.getString("EXE_UNREACHABLE_MSG"),
			       messageArgs);
		} else {
		    message = MessageFormat.
			format(Resource.getString("EXE_GENERAL_FAIL_MSG"),
			       messageArgs);
		}

		updateProgress((int)percentage, message);

		try
		{
		    m_Writer.write(text.toString());
		} catch(IOException ioe)
		{
		    Trace.println(79, "Writes to file fails.");
		    Trace.printStackTrace(79, ioe);
		    updateProgress((int)percentage, Resource.
		                   getString("EXE_WRITE_FAIL_MSG"));
		    cleanup();
		    return;
		}
	    }
	}
	updateProgress(100, "\n");
	cleanup();
    }

    /**
     * This method builds a list of commands to be executed
     */
    private void buildCmdList()
    {
	Object[] messageArgs = new Object[1];
	VolumeInfo [] volList = null;
	int maxCmds = CMD_LIST_1.length;
	m_CmdList = new Vector (maxCmds, 1);
	for (int i=0; i < maxCmds; i++)
	{
	    m_CmdList.addElement
		(new ShellCmd (CMD_LIST_1[i][CMD],
			       Resource.getString (CMD_LIST_1[i][DESCRIPTION])));
	}

	volList = m_SAInfo.getVolumeInfos();
	int numVols = volList.length;
	for (int i=0; i < numVols; i++)
	{
	    messageArgs[0] = Integer.toString(volList[i].getVolumeHandle());
	    m_CmdList.addElement (new ShellCmd
				  ("vdShow,"+messageArgs[0],
				   MessageFormat.format
				   (Resource.getString
				    ("VD_SHOW_DESCRIPTION"),
				    messageArgs)));
	}

	maxCmds = CMD_LIST_2.length;
	for (int i=0; i < maxCmds; i++)
	{
	    m_CmdList.addElement
		(new ShellCmd (CMD_LIST_2[i][CMD],
			       Resource.getString (CMD_LIST_2[i][DESCRIPTION])));
	}
    }

    /**
     * Closes the output file
     */
    private void cleanup()
    {
	try
	{
	    m_Writer.close();
	} catch(IOException ioe){
	    updateProgress(100, Resource.getString("ERROR_CLOSE_FILE_MSG"));
	}
    }

    /**
     *<p>  ShellCmd is an encapsulating helper class for the command list.
     */
    private class ShellCmd
    {
	private String m_Cmd = null;
	private String m_Description = null;

	ShellCmd(String cmd, String description)
	{
	    m_Cmd = cmd;
	    m_Description = description;
	}

	/**
	 * Returns the shell command.
	 */
	String getCmd()
	{
	    return m_Cmd;
	}

	/**
	 * Returns the command's description.
	 */
	String getDescription()
	{
	    return m_Description;
	}
    }
}
