/*
 * Assigns a list of drives as hot spares through the facade, then controls which window the user
 * sees. The first window is closed on success and shown again on return code 8. The second window
 * is brought to the front on success and on any other failure code.
 */
package zaltevo.v1030api12.sam.configuration.drive;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.DriveInfo;
import zaltevo.v1030api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.util.BackgroundTaskAdapter;

import java.awt.Window;
import java.awt.event.WindowEvent;

class AssignHotSparesTask extends BackgroundTaskAdapter
{

  Window m_Parent;
  Window m_SubsequentDisplay;
  DriveInfo[] m_DrivesToAssign;
  StorageArrayFacade m_StorageArrayFacade;

  public AssignHotSparesTask(Window parent, Window subsequentDisplay, StorageArrayFacade storageArrayFacade, DriveInfo[] drivesToAssign)
  {
  	super(parent, storageArrayFacade);
    m_Parent = parent;
    m_SubsequentDisplay = subsequentDisplay;
    m_DrivesToAssign = drivesToAssign;
    m_StorageArrayFacade = storageArrayFacade;
    // When the subsequent display is a HotSpareCoverageDialog, it is told that an assign task is
    // in progress.
    if (m_SubsequentDisplay instanceof HotSpareCoverageDialog)
    	((HotSpareCoverageDialog)m_SubsequentDisplay).setCurrentTask(HotSpareCoverageDialog.ASSIGN_HS_TASK);
  }

  public void passwordCancel()
  {
      Trace.println(8,"AssignHotSpares aborted because of password cancel.");
  }

  public void performOp() throws Exception
  {
    m_StorageArrayFacade.assignSpecificDrivesAsHotSpares(m_DrivesToAssign);
  }

  public void success()
  {
    // Sending WINDOW_CLOSING runs the window's own closing handling instead of hiding it directly.
    m_Parent.dispatchEvent(new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING));
    m_SubsequentDisplay.toFront();
  }

  public void handleException(Exception e)
  {
    // The base handling runs first, then the return code picks which window to show.
    super.handleException(e);
    switch ((((ManagementOperationFailedException)e).getJALReturnCode()).getValue())
    {
      //- These error results have special handling
      case 8:
          m_Parent.setVisible(true);
          break;
      default:
          m_SubsequentDisplay.toFront();
    }
  }
}
