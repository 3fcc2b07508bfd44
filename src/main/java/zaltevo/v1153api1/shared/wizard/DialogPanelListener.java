package zaltevo.v1153api1.shared.wizard;

import java.util.EventListener;

/**
 * Interface for receiving notice about the status of the dialog.
 * 
 */
public interface DialogPanelListener
    extends EventListener
{
    /**
     * The whole dialog panel has been closed.
     * 
     * @param event Encapsulates the dialog panel closure.
     */
    public void panelClosed( DialogPanelEvent event );
}
