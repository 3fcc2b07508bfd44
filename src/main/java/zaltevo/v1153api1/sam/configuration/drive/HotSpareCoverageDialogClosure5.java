package zaltevo.v1153api1.sam.configuration.drive;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/***************************************************************************************************
 * Listener for the closing of the dialog that allows the user to assign Hot Spare Drives
 */

class HotSpareCoverageDialogClosure5 extends WindowAdapter
{
	
   /**
    * A reference back to the dialog.
    */
	
   private final HotSpareCoverageDialog coverageDialog;

  
    /**
     * Constructor
     * @param coverageDialog A reference back to the dialog to be notified of changes.
     */
	
    HotSpareCoverageDialogClosure5(HotSpareCoverageDialog coverageDialog)
    {
        this.coverageDialog = coverageDialog;
    }
    
    public void windowClosed(WindowEvent ev)
    {
        AssignHotSpareDialog dialog = (AssignHotSpareDialog)ev.getWindow();
        
        //Refresh the coverage when drives were chosen for assignment
        if (dialog.m_DrivesToAssign != null)
        {
        	coverageDialog.new RetrieveHotSpareCoverageTask().start();
        }
    }
}
