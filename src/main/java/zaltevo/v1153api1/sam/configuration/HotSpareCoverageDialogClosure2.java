/*
 * Focus listener that keeps the selection in the hot spare drives table of a
 * HotSpareCoverageDialog rather than in its coverage table.
 */
package zaltevo.v1153api1.sam.configuration;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class HotSpareCoverageDialogClosure2 extends FocusAdapter
{
    private final HotSpareCoverageDialog dialog;

    HotSpareCoverageDialogClosure2(HotSpareCoverageDialog dialog)
    {
        this.dialog = dialog;
    }

    /**
     * focusGained
     * Listens for focus gained in for the hotSpareDrive JTable
     *
     * @param e a FocusEvent
     */
    public void focusGained(FocusEvent e)
    {
        // Gaining focus selects the first drive row when none is selected, or keeps an existing
        // selection, and either way clears the coverage table; an empty, unselected drive table is
        // left alone.
        if (dialog.m_HotSpareDrivesTable.getSelectedRowCount() == 0 &&
            dialog.m_DriveTableModel.getRowCount() > 0)
        {
            dialog.m_HotSpareDrivesTable.setRowSelectionInterval(0,0);
            dialog.m_HotSpareCoverageTable.clearSelection();
        }
        else if (dialog.m_HotSpareDrivesTable.getSelectedRowCount() > 0)
        {
            dialog.m_HotSpareCoverageTable.clearSelection();
        }

    }
}
