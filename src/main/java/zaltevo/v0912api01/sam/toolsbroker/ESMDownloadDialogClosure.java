package zaltevo.v0912api01.sam.toolsbroker;

import zaltevo.v0912api01.shared.SortEnabledJTable;
import zaltevo.v0912api01.shared.SortEnabledTableModel;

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
