package zaltevo.v1153api1.shared.wizard;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Listener attached to the dialog panel's parent that either calls 
 * <code>showEmbedded()</code> or <code>close()</code> on the main dialog panel
 * when the dialog panels's parent is about to close.
 *
 */
class DialogPanelClosure5
    extends WindowAdapter
{
    /** Re-display the dialog on close. */
    private final boolean redisplayOnClose;
    
    /** Dialog panel to re-display when the window closes. */
    private final DialogPanel dialogPanel;
    
    /**
     * Default constructor.
     * 
     * @param dialogPanel Dialog panel to re-display when the window closes.
     * @param redisplayOnClose <code>true</code> to re-display instead of closing.
     */
    DialogPanelClosure5( DialogPanel dialogPanel, boolean redisplayOnClose )
    {
        super();
        this.dialogPanel = dialogPanel;
        this.redisplayOnClose = redisplayOnClose;
    }
    
    /**
     * Re-displays the dialog panel embedded, or closes it.
     */
    public void windowClosing( WindowEvent windowEvent )
    {
        if ( redisplayOnClose )
            dialogPanel.showEmbedded( dialogPanel.getOwner(), null);
        else
            dialogPanel.close();
    }
}
