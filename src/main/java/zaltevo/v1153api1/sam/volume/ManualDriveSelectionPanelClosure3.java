/*
 * When focus is gained, calls the panel's clearSelectedRows; the panel holds the clearing logic
 * and this listener only forwards the event.
 */
package zaltevo.v1153api1.sam.volume;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ManualDriveSelectionPanelClosure3 extends FocusAdapter
{
    private final ManualDriveSelectionPanel panel;

    ManualDriveSelectionPanelClosure3(final ManualDriveSelectionPanel panel)
    {
        this.panel = panel;
    }

    public void focusGained(FocusEvent e)
    {
        panel.clearSelectedRows();
    }
}
