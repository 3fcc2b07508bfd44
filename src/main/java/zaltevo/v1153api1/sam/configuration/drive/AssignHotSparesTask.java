/*
 * Assigns the chosen drives as hot spares through the facade in a background task, then closes the
 * dialog that started it and brings a follow-up window to the front. If that window is a
 * HotSpareCoverageDialog, construction marks assignment as its current task. On failure the base
 * handling runs first; return code 8 shows the originating dialog again, and any other code only
 * brings the follow-up window forward.
 */
package zaltevo.v1153api1.sam.configuration.drive;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;

import java.awt.Window;
import java.awt.event.WindowEvent;

class AssignHotSparesTask extends BackgroundTaskAdapter
{
    Window m_Parent;
    Window m_SubsequentDisplay;
    DriveInfo[] m_DrivesToAssign;
    StorageArrayFacade m_StorageArrayFacade;

    public AssignHotSparesTask(Window parent,
                               Window subsequentDisplay,
                               StorageArrayFacade array,
                               DriveInfo[] drives)
    {
        super(parent, array);


        m_Parent = parent;
        m_SubsequentDisplay = subsequentDisplay;
        m_DrivesToAssign = drives;
        m_StorageArrayFacade = array;

        // Only a HotSpareCoverageDialog is told which task is running; any other window is just
        // brought to the front later.
        if (m_SubsequentDisplay instanceof HotSpareCoverageDialog)
        {
            ((HotSpareCoverageDialog)m_SubsequentDisplay).setCurrentTask(HotSpareCoverageDialog.ASSIGN_HS_TASK);
        }
    }


    public void passwordCancel()
    {
        Trace.println(8,
                      "AssignHotSpares aborted because of password cancel.");
    }

    public void performOp() throws Exception
    {
        m_StorageArrayFacade.assignSpecificDrivesAsHotSpares(m_DrivesToAssign);
    }

    /**
     * Dispatching WINDOW_CLOSING runs the parent's window-closing listeners and default close
     * operation, as if the user had closed it.
     */
    public void success()
    {
        m_Parent.dispatchEvent(new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING));

        // move subsequent dialog to front
        m_SubsequentDisplay.toFront();
    }

    /**
     * The cast expects every exception to be a ManagementOperationFailedException; any other type
     * throws ClassCastException after the base handling.
     */
    public void handleException(Exception e)
    {
        super.handleException(e);

        ManagementOperationFailedException mofe =
                        (ManagementOperationFailedException) e;

        switch (mofe.getJALReturnCode().getValue())
        {
            // This return code shows the originating dialog again instead of moving focus to the
            // follow-up window.
            case 8:
                // show the dialog again for this return code
                m_Parent.setVisible(true);
                break;
            default:
                // move subsequent dialog to front
                m_SubsequentDisplay.toFront();
        }
    }
}
