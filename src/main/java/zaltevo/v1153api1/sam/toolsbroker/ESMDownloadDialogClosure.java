/*
 * Sortable table tied to an ESMDownloadDialog that reports it does not manage focus, so Swing's
 * Tab and Shift-Tab move focus out of the table rather than staying inside.
 */
package zaltevo.v1153api1.sam.toolsbroker;

import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.SortEnabledTableModel;

class ESMDownloadDialogClosure extends SortEnabledJTable {
    private final ESMDownloadDialog dialog;
    
    ESMDownloadDialogClosure(ESMDownloadDialog dialog, SortEnabledTableModel sortenabledtablemodel)    {
        super(sortenabledtablemodel);
        this.dialog = dialog;
    }

    public boolean isManagingFocus() {
        return false;
    }
}
