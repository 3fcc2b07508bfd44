/*
 * Sortable table showing the volume candidate model passed in, with focus handling as its only
 * change.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.SortEnabledTableModel;

/**
 * Table that does not manage its own focus.
 */
	    class CreateRVMWizardClosure4 extends SortEnabledJTable
	    {
	        /**
	         * False keeps Tab from cycling through cells, so it leaves the table.
	         */
	        public boolean isManagingFocus()
	        {
	            return false;
	        }

	        /** Enclosing instance */
	        private final CreateRVMWizard owner;

	        CreateRVMWizardClosure4(CreateRVMWizard owner, SortEnabledTableModel volumeCandidateListModel)
	        {
	            super(volumeCandidateListModel);
    	        this.owner = owner;
	        }
	    }
