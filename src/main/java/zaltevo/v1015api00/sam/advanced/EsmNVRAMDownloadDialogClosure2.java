/*
 * Reacts to a watched window closing: if the dialog's NVRAM-supported box answered 14, it opens
 * the NVRAM file chooser centred on the dialog and marks the browser as open.
 */
package zaltevo.v1015api00.sam.advanced;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class EsmNVRAMDownloadDialogClosure2 extends WindowAdapter {
	private final EsmNVRAMDownloadDialog dialog;

	EsmNVRAMDownloadDialogClosure2(EsmNVRAMDownloadDialog dialog) {
		this.dialog = dialog;
	}

	public void windowClosed( WindowEvent e ){	    	
		if (dialog.m_NVRAMSupportedBox != null && dialog.m_NVRAMSupportedBox.getResponse() == 14){
			dialog.m_FileChooserJDialog = dialog.new NVRAMFileChooserJDialog(dialog, dialog.m_Parent);
			dialog.m_FileChooserJDialog.setLocationRelativeTo(dialog);
			dialog.m_FileChooserJDialog.setVisible(true);
			// Clearing the box reference means a later close event cannot open a second chooser.
			dialog.m_NVRAMSupportedBox = null;
			dialog.m_BrowserOpen =true;
		}
	}
}
