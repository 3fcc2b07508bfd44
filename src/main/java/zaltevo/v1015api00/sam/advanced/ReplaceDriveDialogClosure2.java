/*
 * Background task that replaces the failed drive selected in a ReplaceDriveDialog with the donor
 * drive selected there. performOp sends the request and updates the dialog's tables. success
 * refreshes the facade. An error or a cancelled password prompt closes the dialog.
 */
package zaltevo.v1015api00.sam.advanced;

import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.util.BackgroundTaskAdapter;

import java.awt.Window;
import java.awt.event.WindowEvent;

class ReplaceDriveDialogClosure2 extends BackgroundTaskAdapter
{

  private final ReplaceDriveDialog dialog;

  ReplaceDriveDialogClosure2(ReplaceDriveDialog dialog, Window window, Object taskData)
    throws ManagementOperationFailedException
  {
    super(window, taskData);
    this.dialog = dialog;
  } // ReplaceDriveDialogClosure2

  public void passwordCancel()
  {
    dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
  } // passwordCancel

  public void performOp() throws Exception
  {
    // Needs a selected row in both tables; the donor is the first selected row of the drive table.
    ReplaceDriveDialog.TableRow donor = (ReplaceDriveDialog.TableRow) dialog.m_DriveTable.getSelectedObjects()[0];
    ReplaceDriveDialog.TableRow failed = (ReplaceDriveDialog.TableRow) dialog.m_FailedTableModel.getObjectAtRow(dialog.m_FailedDriveTable.getSelectedRow());
    dialog.m_Facade.replaceDrive(failed.getDriveInfo().getDriveRef(), donor.getDriveInfo().getDriveRef());
    // Both dialog updates run on the background task's thread after replaceDrive returns without
    // throwing.
    dialog.driveSent();
    dialog.removeFailedAndAvailableDrives();
  } // performOp

  public void success()
  {
    try
    {
      // A failed refresh is only printed; the completed replacement is not reported as failed.
      dialog.m_Facade.refresh();
    }
    catch (ManagementOperationFailedException ignore)
    {
      ignore.printStackTrace();
    }
  } // success

  public void handleException(Exception e)
  {
    // Any failure closes the dialog without showing the exception.
    dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
  } // handleException
} // ReplaceDriveDialogClosure2
