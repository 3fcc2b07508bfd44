package zaltevo.v1153api1.shared.wizard;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Listener attached to the dialog panel's parent window which calls <code>close()</code>
 * when the window is about to close.
 * 
 */
class DialogPanelClosure2
    extends WindowAdapter
{
    /** Dialog panel to close when the window closes. */
    private final DialogPanel dialogPanel;
    
    /**
     * Default constructor.
     * 
     * @param dialogPanel Dialog panel that needs to close when the window closes.
     */
    DialogPanelClosure2( DialogPanel dialogPanel )
    {
        super();
        this.dialogPanel = dialogPanel;
    }
    
    /**
     * Remove this listener from the parent and call close on the dialog panel
     * in order to remove all references from the dialog panel.
     */
    public void windowClosing( WindowEvent windowEvent )
    {
        // Remove this listener.
        dialogPanel.getParentWindow().removeWindowListener( this );
        dialogPanel.close();
    }
}
