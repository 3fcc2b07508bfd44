package zaltevo.v0912api01.sam.controllerdownload;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DownloadMainScreenDialogClosure4 extends FocusAdapter {
    private final DownloadMainScreenDialog.SelectFileInformationJPanel target;

    DownloadMainScreenDialogClosure4(DownloadMainScreenDialog.SelectFileInformationJPanel target) {
        this.target = target;
    }

    /**
     * Override method from focus listener interface * */
    public void focusGained(FocusEvent event) {

        // show the caret when the field gains focus
        target.m_FileTextField.getCaret().setVisible(true);
    }
}
