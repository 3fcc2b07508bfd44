/*
 * Focus listener for the hot spare coverage dialog's coverage table that keeps only one of the
 * dialog's two tables showing a selection.
 */
package zaltevo.v1153api1.sam.configuration;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class HotSpareCoverageDialogClosure extends FocusAdapter
{
    private final HotSpareCoverageDialog dialog;

    HotSpareCoverageDialogClosure(HotSpareCoverageDialog dialog)
    {
        this.dialog = dialog;
    }

    /**
     * focusGained
     * Listens for focus gained in for the hotSpareCoverage JTable
     *
     * @param e a FocusEvent
     */
    public void focusGained(FocusEvent e)
    {
        // With no selection and at least one row, gaining focus selects row 0 and clears the
        // drives table; with rows already selected it only clears the drives table; an empty table
        // changes nothing.
        if (dialog.m_HotSpareCoverageTable.getSelectedRowCount() == 0 &&
            dialog.m_CoverageTableModel.getRowCount() > 0)
        {
            dialog.m_HotSpareCoverageTable.setRowSelectionInterval(0,0);
            dialog.m_HotSpareDrivesTable.clearSelection();
        }
        else if (dialog.m_HotSpareCoverageTable.getSelectedRowCount() > 0)
        {
            dialog.m_HotSpareDrivesTable.getSelectionModel().clearSelection();
        }
    }
}
