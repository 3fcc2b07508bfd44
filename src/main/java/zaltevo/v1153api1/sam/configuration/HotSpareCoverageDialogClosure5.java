/*
 * Window listener that reloads hot spare coverage in a background task after an
 * AssignHotSpareDialog closes, but only when that dialog holds drives to assign; a null drive list
 * skips the reload.
 */
package zaltevo.v1153api1.sam.configuration;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class HotSpareCoverageDialogClosure5 extends WindowAdapter
{
    private final HotSpareCoverageDialog dialog;

    HotSpareCoverageDialogClosure5(HotSpareCoverageDialog dialog)
    {
        this.dialog = dialog;
    }

    public void windowClosed (WindowEvent e)
    {
        AssignHotSpareDialog dlg = (AssignHotSpareDialog)e.getWindow();
        if (dlg.m_DrivesToAssign != null)
        {
            new HotSpareCoverageDialog.RetrieveHotSpareCoverageTask(dialog).start();
        }
    }
}
