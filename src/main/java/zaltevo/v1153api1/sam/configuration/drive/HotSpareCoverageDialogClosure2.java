/*
 * When focus is gained, moves the selection onto the hot spare drives table: it picks the first
 * drive row if none is chosen and clears the coverage table's selection.
 */
package zaltevo.v1153api1.sam.configuration.drive;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/***************************************************************************************************
 * DriveTable Focus Adapter
 */

class HotSpareCoverageDialogClosure2 extends FocusAdapter
{
   private final HotSpareCoverageDialog coverageDialog;

   HotSpareCoverageDialogClosure2(HotSpareCoverageDialog coverageDialog)
   {
       this.coverageDialog = coverageDialog;
   }
    
    public void focusGained(FocusEvent e)
    {
       // The drive model's row count is checked, not the coverage model's, so an empty drive list
       // leaves both selections untouched.
       if (coverageDialog.m_HotSpareDrivesTable.getSelectedRowCount() == 0 &&
           coverageDialog.m_DriveTableModel.getRowCount() > 0)
       {
    	   coverageDialog.m_HotSpareDrivesTable.setRowSelectionInterval(0, 0);
    	   coverageDialog.m_HotSpareCoverageTable.clearSelection();
       }
       else if (coverageDialog.m_HotSpareDrivesTable.getSelectedRowCount() > 0)
       {
    	   coverageDialog.m_HotSpareCoverageTable.clearSelection();
       }
    }
}
