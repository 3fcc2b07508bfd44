/*
 * When focus is gained, enables row selection in the panel's unselected-drives table. If that
 * table has no selection and its model has rows, its first row is selected. The selected-drives
 * table's selection is then cleared, so only one table shows a selection.
 */
package zaltevo.v1153api1.sam.volume;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ManualDriveSelectionContentPanelClosure extends FocusAdapter
{
    private final ManualDriveSelectionContentPanel panel;
    
    ManualDriveSelectionContentPanelClosure(final ManualDriveSelectionContentPanel panel)
    {
        this.panel = panel;
    }
    
    public void focusGained(FocusEvent e)
    {
        panel.m_UnselectedDrivesTable.setRowSelectionAllowed(true);
        // If there is no selection and the model is empty, nothing is selected here and the other
        // table keeps its selection.
        if (panel.m_UnselectedDrivesTable.getSelectedRowCount() == 0 && panel.m_UnselectedTableModel.getRowCount() > 0)
        {
            panel.m_UnselectedDrivesTable.setRowSelectionInterval(0,0);
            panel.m_SelectedDrivesTable.getSelectionModel().clearSelection();
        }
        else if (panel.m_UnselectedDrivesTable.getSelectedRowCount() > 0)
            panel.m_SelectedDrivesTable.getSelectionModel().clearSelection();
    }
}
