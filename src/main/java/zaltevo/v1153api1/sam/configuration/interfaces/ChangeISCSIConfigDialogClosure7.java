/*
 * Background task that refreshes the DHCP parameters for the dialog's selected port interface and
 * then refreshes the facade. On success it reloads the dialog's settings for the current
 * controller and port; on any exception it calls showSuccessScreenAndClose(false).
 */
package zaltevo.v1153api1.sam.configuration.interfaces;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;

import java.awt.Window;

class ChangeISCSIConfigDialogClosure7 extends BackgroundTaskAdapter
{

  ChangeISCSIConfigDialogClosure7(ChangeISCSIConfigDialog dialog, Window owner)
    throws ManagementOperationFailedException
  {
    super(owner);
    this.dialog = dialog;
  }

  public void passwordCancel()
  {
  }

  public void performOp()
    throws ManagementOperationFailedException
  {
    // The indices are read when performOp runs, and success reads them again later, so a selection
    // change in between makes the two differ.
    IscsiConfigurationDataModel currentPanelSettings = (IscsiConfigurationDataModel)dialog.m_PanelData[dialog.m_CurrentControllerIndex][dialog.m_CurrentPortIndex];
    dialog.m_StorageArrayFacade.refreshIscsiDhcpParameters(currentPanelSettings.getInterfaceRef());
    dialog.m_StorageArrayFacade.refresh();
  }

  public void success()
  {
    dialog.updateCurrentPanelSettings(dialog.m_CurrentControllerIndex, dialog.m_CurrentPortIndex);
  }

  public void handleException(Exception e)
  {
    dialog.showSuccessScreenAndClose(false);
  }

  private final ChangeISCSIConfigDialog dialog;
}
