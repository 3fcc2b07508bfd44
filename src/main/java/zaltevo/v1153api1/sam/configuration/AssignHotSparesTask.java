/*
 * Asks the facade to make the given drives hot spares. On success it closes the parent window with
 * a WINDOW_CLOSING event and raises the follow-up window. On failure, return code 8 shows the
 * parent again, and any other code raises the follow-up window. A HotSpareCoverageDialog follow-up
 * is first told that the assign task is current.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;

import java.awt.Window;
import java.awt.event.WindowEvent;

class AssignHotSparesTask extends BackgroundTaskAdapter
{
	public AssignHotSparesTask(Window parent, Window subsequentDisplay, StorageArrayFacade sdFacade, DriveInfo[] drivesToAssign)
	{
		super(parent, sdFacade);
		m_Parent = parent;
		m_SubsequentDisplay = subsequentDisplay;
		m_DrivesToAssign = drivesToAssign;
		m_StorageArrayFacade = sdFacade;

		if (m_SubsequentDisplay instanceof HotSpareCoverageDialog)
		{
			((HotSpareCoverageDialog)m_SubsequentDisplay).setCurrentTask(HotSpareCoverageDialog.ASSIGN_HS_TASK);
		}
	}

	public void passwordCancel()
	{
		Trace.println(8, "AssignHotSpares aborted because of password cancel.");
	}

	public void performOp() throws Exception
	{
		m_StorageArrayFacade.assignSpecificDrivesAsHotSpares(m_DrivesToAssign);
	}

	public void success()
	{
		// Sending WINDOW_CLOSING makes the parent close through its normal window-closing
		// handling.
		m_Parent.dispatchEvent(new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING));
		m_SubsequentDisplay.toFront();
	}

	public void handleException(Exception e)
	{
		super.handleException(e);
		// Runs after the base handler has dealt with the exception, and picks which window the
		// user sees next from the exception's JAL return code.
		switch(((ManagementOperationFailedException)e).getJALReturnCode().getValue())
		{
			case 8:
				// Show the parent dialog again instead of the subsequent display.
				m_Parent.setVisible(true);
				break;
			default:
				m_SubsequentDisplay.toFront();
				break;
		}
	}

	Window m_Parent;
	Window m_SubsequentDisplay;
	DriveInfo[] m_DrivesToAssign;
	StorageArrayFacade m_StorageArrayFacade;
}
