/*
 * Background task that assigns given drives as hot spares through the storage array facade. If the
 * window shown afterwards is a HotSpareCoverageDialog, its current task is set to ASSIGN_HS_TASK
 * when this task is built. On success the parent gets a WINDOW_CLOSING event and the subsequent
 * window comes to the front. On failure the default handling runs first, then the JAL return code
 * decides which window is shown.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.util.BackgroundTaskAdapter;

import java.awt.Window;
import java.awt.event.WindowEvent;

class AssignHotSparesTask extends BackgroundTaskAdapter
{
    Window m_Parent;
    Window m_SubsequentDisplay;
    DriveInfo[] m_DrivesToAssign;
    StorageArrayFacade m_StorageArrayFacade;

    public AssignHotSparesTask( Window parent,
            Window subsequentDisplay,
            StorageArrayFacade saFacade,
            DriveInfo[] drivesToAssign)
    {
        super(parent, saFacade);
        m_Parent = parent;
        m_SubsequentDisplay = subsequentDisplay;
        m_DrivesToAssign = drivesToAssign;
        m_StorageArrayFacade = saFacade;

        if (m_SubsequentDisplay instanceof HotSpareCoverageDialog)
        {
            ((HotSpareCoverageDialog) m_SubsequentDisplay).setCurrentTask(
                HotSpareCoverageDialog.ASSIGN_HS_TASK);
        }
    }

    //
    //  BackgroundTaskAdapter overrides
    //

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
        // close parent window and bring subsequent window to top
        m_Parent.dispatchEvent(new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING));
        m_SubsequentDisplay.toFront();
    }

    public void handleException(Exception ex)
    {
        super.handleException(ex);

        // The cast assumes every exception reaching this handler is a
        // ManagementOperationFailedException.
        int jalCode = ((ManagementOperationFailedException) ex).getJALReturnCode().getValue();

        switch (jalCode)
        {
            // Return code 8 makes the parent visible again; any other code brings the subsequent
            // window to the front instead.
            case 8:
                m_Parent.setVisible(true); // re-enable parent window
                break;

            default:
                m_SubsequentDisplay.toFront();
        }
    }
}
