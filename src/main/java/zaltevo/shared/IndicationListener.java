package zaltevo.shared;

import java.util.EventListener;

/**
 * The indication listener interface.
 *        Receives the IndicationEvents sent by a device's monitor.
 */
public interface IndicationListener extends EventListener
{
    /**
     * Called when the monitor has an indication for the listener.
     *
     * @param event the indication
     */
    public void informed(IndicationEvent event);
}
