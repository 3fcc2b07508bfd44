/*
 * Background task that applies the port configuration only when the dialog is a
 * ChangeEthernetConfigDialog; for any other ChangeNetworkConfigDialog subclass performOp returns
 * without doing anything. The completion client is handed to the BackgroundTask base.
 */
package zaltevo.v1153api1.sam.configuration.interfaces;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;

class ChangeNetworkConfigDialogClosure3 extends BackgroundTask
{

  ChangeNetworkConfigDialogClosure3(ChangeNetworkConfigDialog dialog, BackgroundTaskComplete taskCompleteClient)
    throws ManagementOperationFailedException
  {
    super(taskCompleteClient);
    this.dialog = dialog;
  }

  public void performOp()
    throws ManagementOperationFailedException
  {
    if(dialog instanceof ChangeEthernetConfigDialog)
      dialog.changePortsConfiguration();
  }

  private final ChangeNetworkConfigDialog dialog;
}
