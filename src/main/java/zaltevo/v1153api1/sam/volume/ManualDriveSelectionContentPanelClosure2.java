/*
 * The mirror of the unselected-table handler: when focus is gained, enables row selection in the
 * selected-drives table. If that table has no selection and its model has rows, its first row is
 * selected, and the unselected-drives table's selection is cleared.
 */
package zaltevo.v1153api1.sam.volume;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ManualDriveSelectionContentPanelClosure2 extends FocusAdapter
{
    private final ManualDriveSelectionContentPanel panel;
    
    ManualDriveSelectionContentPanelClosure2(final ManualDriveSelectionContentPanel panel)
    {
        this.panel = panel;
    }
    
    public void focusGained(FocusEvent e)
    {
        panel.m_SelectedDrivesTable.setRowSelectionAllowed(true);
        // If there is no selection and the model is empty, nothing changes and the unselected
        // table keeps its selection.
        if (panel.m_SelectedDrivesTable.getSelectedRowCount() == 0 && panel.m_SelectedTableModel.getRowCount() > 0)
        {
            panel.m_SelectedDrivesTable.setRowSelectionInterval(0,0);
            panel.m_UnselectedDrivesTable.getSelectionModel().clearSelection();
        }
        else if (panel.m_SelectedDrivesTable.getSelectedRowCount() > 0)
            panel.m_UnselectedDrivesTable.getSelectionModel().clearSelection();
    }
}
