/*
 * Releasing Escape closes the ESM download dialog by sending it event id 201, AWT's window-closing
 * event, so it goes through the dialog's normal close handling.
 */
package zaltevo.v1153api1.sam.toolsbroker;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

class ESMDownloadDialogClosure2 extends KeyAdapter {
    private final ESMDownloadDialog dialog;
    
    ESMDownloadDialogClosure2(ESMDownloadDialog dialog) {
        this.dialog = dialog;
    }
    
    public void keyReleased(KeyEvent keyevent) {
        if(keyevent.getKeyCode() == KeyEvent.VK_ESCAPE)
            dialog.dispatchEvent(new WindowEvent(dialog, 201));
    }
}
