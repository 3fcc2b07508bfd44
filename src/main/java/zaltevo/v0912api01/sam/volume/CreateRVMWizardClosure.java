package zaltevo.v0912api01.sam.volume;

import zaltevo.v0912api01.shared.SortEnabledJTable;
import zaltevo.v0912api01.shared.SortEnabledTableModel;

/** A table on the create RVM wizard that does not manage focus. */
class CreateRVMWizardClosure extends SortEnabledJTable
{
  private final CreateRVMWizard wizard;
  
  /** CreateRVMWizardClosure constructor. */
  CreateRVMWizardClosure(CreateRVMWizard wizard, SortEnabledTableModel model)
  {
    super(model);
    this.wizard = wizard;
  }
  
  public boolean isManagingFocus()
  {
    return false;
  }
}
