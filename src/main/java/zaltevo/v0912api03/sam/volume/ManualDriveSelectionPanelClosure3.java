/*
 * Focus listener that asks the panel to clear its selected rows whenever the component it is
 * attached to gains focus.
 */
package zaltevo.v0912api03.sam.volume;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ManualDriveSelectionPanelClosure3 extends FocusAdapter {
    private final ManualDriveSelectionPanel panel;

    ManualDriveSelectionPanelClosure3(ManualDriveSelectionPanel panel) {
        this.panel = panel;
    }
    
    public void focusGained(FocusEvent event) {
        this.panel.clearSelectedRows();
    }
}
