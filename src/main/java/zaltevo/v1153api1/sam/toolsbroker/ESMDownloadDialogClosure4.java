package zaltevo.v1153api1.sam.toolsbroker;

import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.UIManager;

/**
 * Handles the close of a MessageBox on the ESM download dialog. Only an OK response builds a
 * download confirmation, stores it in the dialog's m_StartDownloadConfirmDialog, attaches a
 * ConfirmDialogListener and shows it; other responses do nothing.
 */
class ESMDownloadDialogClosure4 extends WindowAdapter {
    private final ESMDownloadDialog dialog;
    
    ESMDownloadDialogClosure4(ESMDownloadDialog dialog) {
        this.dialog = dialog;
    }
    
    public void windowClosed(WindowEvent windowevent) {
        // The event source must be a MessageBox, or this cast throws.
        if(((MessageBox)windowevent.getSource()).getResponse() == MessageBox.ID_OK)    {
            dialog.m_StartDownloadConfirmDialog = new ConfirmationDialog(dialog, Resource.getString("CONFIRM_DOWNLOAD_TITLE"), Resource.getString("CONFIRM_ESM_DOWNLOAD_MESSAGE"), UIManager.getIcon("OptionPane.warningIcon"));
            // The listener is added before the dialog is shown, so its close is never missed.
            dialog.m_StartDownloadConfirmDialog.addWindowListener(new ESMDownloadDialog.ConfirmDialogListener(dialog));
            dialog.m_StartDownloadConfirmDialog.setVisible(true);
        }
    }
}
