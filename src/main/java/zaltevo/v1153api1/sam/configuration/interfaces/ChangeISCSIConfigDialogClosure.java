/*
 * Background task that applies the dialog's port configuration changes in performOp. It hands the
 * completion client to BackgroundTask, and a ManagementOperationFailedException from
 * changePortsConfiguration passes out of performOp.
 */
package zaltevo.v1153api1.sam.configuration.interfaces;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;

class ChangeISCSIConfigDialogClosure extends BackgroundTask
{

  ChangeISCSIConfigDialogClosure(ChangeISCSIConfigDialog dialog, BackgroundTaskComplete taskCompleteClient)
    throws ManagementOperationFailedException
  {
    super(taskCompleteClient);
    this.dialog = dialog;
  }

  public void performOp()
    throws ManagementOperationFailedException
  {
    dialog.changePortsConfiguration();
  }

  private final ChangeISCSIConfigDialog dialog;
}
