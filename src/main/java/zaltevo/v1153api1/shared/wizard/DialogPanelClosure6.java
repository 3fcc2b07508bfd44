package zaltevo.v1153api1.shared.wizard;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Listener attached to the dialog panel's parent that automatically calls 
 * <code>showEmbedded()</code> on the main dialog panel when the dialog panels's 
 * parent gets hidden.
 *
 */
class DialogPanelClosure6
    extends ComponentAdapter
{
    /** Dialog panel to re-display panel which is hidden. */
    private final DialogPanel dialogPanel;
    
    /**
     * Default constructor.
     * 
     * @param dialogPanel Dialog panel to re-display panel which is hidden.
     */
    DialogPanelClosure6( DialogPanel dialogPanel )
    {
        super();
        this.dialogPanel = dialogPanel;
    }
    
    /**
     * Re-displays the dialog panel embedded.
     */
    public void componentHidden( ComponentEvent componentEvent )
    {
        dialogPanel.showEmbedded( dialogPanel.getOwner(), null);
    }
}
