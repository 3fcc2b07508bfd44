package zaltevo.shared;

import java.util.EventListener;

/**
 * Listens for the status changes of a dialog panel (help topic, card name).
 */
public interface DialogPanelStatusListener extends EventListener
{
    public void panelStatusChanged(DialogPanelStatusEvent panelStatusEvent);
}
