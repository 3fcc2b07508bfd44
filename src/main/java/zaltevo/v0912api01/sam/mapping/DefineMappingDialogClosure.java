/*
 * Runs the define-mapping request for DefineMappingDialog as a background task, reading the
 * selected volume, LUN and client straight from the dialog's fields. performOp picks the facade
 * call by the runtime type of the selected object, and refreshes the facade only when the dialog
 * is staying open.
 */
package zaltevo.v0912api01.sam.mapping;

import zaltevo.v0912api01.sam.jal.AccessVolumeInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;

/**
 * This task runs the define mapping operation as a background task.
 */
class DefineMappingDialogClosure
  extends BackgroundTask
{
  private final DefineMappingDialog dialog;

  DefineMappingDialogClosure(DefineMappingDialog dialog,
                             BackgroundTaskComplete op)
  {
    super(op);
    this.dialog = dialog; 
  }


  /**
   * Issue the appropriate create mapping call depending upon the type of 
   * volume that is selected.
   */
  public void performOp()
    throws ManagementOperationFailedException
  {
    // Only the first selected row is mapped, so at least one row must be selected or indexing
    // element 0 fails.
    Object volume = dialog.m_VolumeTable.getSelectedObjects()[0];

    // Picking the default cluster is sent as a null client; this writes the dialog's own field, so
    // it stays null afterwards.
    if (dialog.m_SelectedClient == dialog.m_DefaultCluster)
      dialog.m_SelectedClient = null;

    if ( volume instanceof VolumeInfo )
    {
      // The combo box item is parsed as a decimal LUN, e.g. "3" becomes 3; non-numeric text raises
      // NumberFormatException.
      dialog.m_Facade.createLUNMapping(
        ((VolumeInfo)volume).getVolumeRef(),
        Integer.parseInt(dialog.m_LunComboBox.getSelectedItem().toString()),
        15,
        dialog.m_SelectedClient);
    }

    else if ( volume instanceof SnapshotVolumeInfo )
    {
      dialog.m_Facade.createLUNMapping(
        ((SnapshotVolumeInfo)volume).getSnapshotRef(),
        Integer.parseInt(dialog.m_LunComboBox.getSelectedItem().toString()),
        15,
        dialog.m_SelectedClient);
    }

    else if ( volume instanceof AccessVolumeInfo )
    {
      dialog.m_Facade.createUTMLUNMapping(
        (AccessVolumeInfo)volume,
        Integer.parseInt(dialog.m_LunComboBox.getSelectedItem().toString()),
        15,
        dialog.m_SelectedClient);
    }

    // When the dialog closes after the operation, no refresh is issued here.
    if (!dialog.m_CloseAfterOperation)
      dialog.m_Facade.refresh();
  }
}
