package zaltevo.v1010api33.sam.configuration.interfaces;

import zaltevo.v1010api33.sam.jal.ManagementOperationFailedException;
import zaltevo.v1010api33.shared.BackgroundTask;
import zaltevo.v1010api33.shared.BackgroundTaskComplete;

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
    if(dialog.m_DialogManagementPortsType == 1)
      dialog.changeISCSIHostPortsConfiguration();
  }

  private final ChangeISCSIConfigDialog dialog;
}
