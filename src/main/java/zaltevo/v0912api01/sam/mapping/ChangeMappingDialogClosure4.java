package zaltevo.v0912api01.sam.mapping;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**********************************************************
 * <code>ChangeMappingDialogClosure4</code> is a window adapter that resets
 * the owning tree's selection to row 1 upon closing of the 
 * <code>ChangeMappingDialog</code>.
 **********************************************************
 */
class ChangeMappingDialogClosure4 extends WindowAdapter
{

	ChangeMappingDialogClosure4(ChangeMappingDialog changeDialog)
	{
		super();
		this.dialog = changeDialog;
	}
	
    public void windowClosed( WindowEvent we )
    {
        dialog.m_OwningTree.setSelectionRow(1);
    }

	private final ChangeMappingDialog dialog;
}
