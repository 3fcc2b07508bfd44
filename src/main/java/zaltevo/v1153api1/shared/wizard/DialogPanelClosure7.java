package zaltevo.v1153api1.shared.wizard;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Listener attached to the dialog panel's parent that automatically calls close on the 
 * main dialog panel when the dialog panels's parent is hidden.  This distinguishes this
 * listener from the <code>DialogPanelClosure6</code>.
 *
 */
class DialogPanelClosure7
    extends ComponentAdapter
{
    /** Dialog panel to close. */
    private final DialogPanel dialogPanel;
    
    /**
     * Default constructor.
     * 
     * @param dialogPanel Dialog panel to close.
     */
    DialogPanelClosure7( DialogPanel dialogPanel )
    {
        super();
        this.dialogPanel = dialogPanel;
    }
    
    /**
     * Closes the dialog panel when invisible.
     */
    public void componentHidden( ComponentEvent componentEvent )
    {
        dialogPanel.close();
    }
}
