/*
 * A sortable table built on the given model for the mirror wizard; it returns false from
 * isManagingFocus, the older Swing hook that decides whether a component handles focus-traversal
 * keys itself.
 */
package zaltevo.v0912api02.sam.volume;

import zaltevo.v0912api02.shared.SortEnabledJTable;
import zaltevo.v0912api02.shared.SortEnabledTableModel;

class CreateRVMWizardClosure4 extends SortEnabledJTable
{
  private final CreateRVMWizard wizard;

  CreateRVMWizardClosure4(CreateRVMWizard wizard, SortEnabledTableModel model)
  {
    super(model);
    this.wizard = wizard;
  }

  public boolean isManagingFocus()
  {
    return false;
  }
}
