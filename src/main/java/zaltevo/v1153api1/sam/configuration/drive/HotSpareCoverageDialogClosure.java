/*
 * When focus is gained, moves the selection onto the coverage table: it picks the first coverage
 * row if none is chosen and clears the drive table's selection, so only one of the two tables
 * shows a selection.
 */
package zaltevo.v1153api1.sam.configuration.drive;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/***************************************************************************************************
 * Coverage table focus adapter
 */

class HotSpareCoverageDialogClosure extends FocusAdapter
{
   private final HotSpareCoverageDialog coverageDialog;

   HotSpareCoverageDialogClosure(HotSpareCoverageDialog coverageDialog)
   {
       this.coverageDialog = coverageDialog;
   }
   
    public void focusGained(FocusEvent e)
    {
       // With an empty coverage model neither branch selects anything, since row 0 must exist
       // before it can be selected.
       if (coverageDialog.m_HotSpareCoverageTable.getSelectedRowCount() == 0 &&
           coverageDialog.m_CoverageTableModel.getRowCount() > 0)
       {
    	   coverageDialog.m_HotSpareCoverageTable.setRowSelectionInterval(0, 0);
    	   coverageDialog.m_HotSpareDrivesTable.clearSelection();
       }
       else if (coverageDialog.m_HotSpareCoverageTable.getSelectedRowCount() > 0)
       {
    	   coverageDialog.m_HotSpareDrivesTable.getSelectionModel().clearSelection();
       }
    }
}
