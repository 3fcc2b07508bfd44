package zaltevo.v1153api1.sam.advanced.persistentreservations;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

////////////////////////////////////////////////////////////////////////////////////////////////
//-------------------------------  CLASS PersistentReservationsDialogClosure5  -------------------------------//
///////////////////////////////////////////////////////////////////////////////////////////////

/**
 * Keeps the split pane divider at the bottom while the check box is not selected.<br>
 */
class PersistentReservationsDialogClosure5 extends ComponentAdapter
{

    private final PersistentReservationsDialog dialog;

    /**
     * Constructor.
     */
    PersistentReservationsDialogClosure5(PersistentReservationsDialog dialog)
    {
        this.dialog = dialog;
    }

    public void componentResized(ComponentEvent evt)
    {
        if (!dialog.m_CheckBox.isSelected())
            dialog.m_SplitPane.setDividerLocation(1.0);   // move the divider all the way to the bottom

    } //componentResized()

}  //END: CLASS PersistentReservationsDialogClosure5
