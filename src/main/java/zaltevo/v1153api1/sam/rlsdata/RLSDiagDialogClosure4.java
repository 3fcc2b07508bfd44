/*
 * When the MessageBox closes with response code 14, marks the baseline as set, clears the RLS
 * table, shows the busy window and starts the set-baseline action.
 */
package zaltevo.v1153api1.sam.rlsdata;

import zaltevo.v1153api1.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class RLSDiagDialogClosure4 extends WindowAdapter {
    private final RLSDiagDialog dialog;

    RLSDiagDialogClosure4(RLSDiagDialog dialog) {
        this.dialog = dialog;
    }

    public void windowClosed(WindowEvent evt) {
        int response = ((MessageBox)evt.getSource()).getResponse();
        // Any other response leaves the dialog unchanged.
        if (response == 14) {
            dialog.m_RLSSetBaseline = true;
            // The table is cleared and the busy window shown before the action starts.
            dialog.m_RLSTableModel.clearRLSTable();
            dialog.showBusyWindow();
            dialog.doSetBaselineButtonAction();
        }
    }
}
