package zaltevo.v0912api03.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.util.BackgroundTaskAdapter;

import java.awt.Window;
import java.awt.event.WindowEvent;

/**
 * AssignHotSparesTask assigns the drives chosen in the AssignHotSpareDialog as hot spares.
 */
class AssignHotSparesTask extends BackgroundTaskAdapter
{
    Window	        m_Parent;
    Window	        m_SubsequentDisplay;
    DriveInfo[]     m_DrivesToAssign;
    StorageArrayFacade	    m_StorageArrayFacade;


    public AssignHotSparesTask(Window parent, Window subsequentDisplay, StorageArrayFacade array, DriveInfo[] drivesToAssign)
    {
        super(parent, array);
        m_Parent		      = parent;
        m_SubsequentDisplay	= subsequentDisplay;
        m_DrivesToAssign    = drivesToAssign;
        m_StorageArrayFacade = array;

	// if my subsequent window is the HotSpareCoverageDialog,
	// notify the HotSpareCoverageDialog that I'm the calling task

        if (m_SubsequentDisplay instanceof HotSpareCoverageDialog)
             (  (HotSpareCoverageDialog) m_SubsequentDisplay  ).setCurrentTask (HotSpareCoverageDialog.ASSIGN_HS_TASK);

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
        // send a close event to the dialog that invoked the task,
        // then bring the subsequent display to the front
        WindowEvent closeEvent = new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING);
        m_Parent.dispatchEvent(closeEvent);

        m_SubsequentDisplay.toFront();

    }

    public void handleException(Exception exception)
    {
        super.handleException (exception);

        // for return code 8 show the invoking dialog again,
        // otherwise bring the subsequent display to the front

        ManagementOperationFailedException mof = (ManagementOperationFailedException)exception;
        switch (mof.getJALReturnCode().getValue())
        { 
          case 8:

            // kick m_Parent to the front

            m_Parent.setVisible (true);
            break;
          default:

            m_SubsequentDisplay.toFront();

            break;
        }
    }

}
