package zaltevo.v0912api03.sam.mapping;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Resets the selection on the mapping tree after the
 * dialog for changing a mapping has been closed.
 */
class ChangeMappingDialogClosure4 extends WindowAdapter
{
    private final ChangeMappingDialog dialog;
    
    ChangeMappingDialogClosure4(ChangeMappingDialog dialog)
    {
        this.dialog = dialog;
    }
    
    /**
     * After the dialog has been closed, make the tree 
     * select its second row.
     *
     * @param event The window closed event
     */
    public void windowClosed(WindowEvent event)
    {
        dialog.m_OwningTree.setSelectionRow(1);
    }
}
