/*
 * Receives LaunchPopupEvent objects through its single method, performPopup.
 */
package zaltevo.v1084api04.sam.util;

import java.util.EventListener;

public interface LaunchPopupListener extends EventListener
{
    public void performPopup(LaunchPopupEvent p_Event);
}
