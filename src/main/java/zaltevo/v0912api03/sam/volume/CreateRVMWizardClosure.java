/*
 * A sortable table for CreateRVMWizard, built on the SortEnabledTableModel it is given, that holds
 * the wizard it was created for.
 */
package zaltevo.v0912api03.sam.volume;

import zaltevo.v0912api03.shared.SortEnabledJTable;
import zaltevo.v0912api03.shared.SortEnabledTableModel;

class CreateRVMWizardClosure extends SortEnabledJTable
{
    
    private final CreateRVMWizard wizard;

    /**
     * Tells Swing's deprecated focus hook that this table does not manage keyboard focus itself.
     */
    public boolean isManagingFocus()
    {
        return false;
    }

    CreateRVMWizardClosure(CreateRVMWizard wizard, SortEnabledTableModel sortenabledtablemodel)
    {
        super(sortenabledtablemodel);
        this.wizard = wizard;
    }
}
