package zaltevo.v0912api04.sam.volume;

import zaltevo.v0912api04.shared.SortEnabledJTable;
import zaltevo.v0912api04.shared.SortEnabledTableModel;

/**
 * Table that does not manage its own focus.
 */
	    class CreateRVMWizardClosure extends SortEnabledJTable
	    {
	        public boolean isManagingFocus()
	        {
	            return false;
	        }

	        /** Enclosing instance */
	        private final CreateRVMWizard owner;

	        CreateRVMWizardClosure(CreateRVMWizard owner, SortEnabledTableModel model)
	        {
	            super(model);
    	        this.owner = owner;
	        }
	    }
