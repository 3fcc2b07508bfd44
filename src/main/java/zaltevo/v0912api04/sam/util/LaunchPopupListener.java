/*
 * Callback that receives each LaunchPopupEvent a component fires.
 */
package zaltevo.v0912api04.sam.util;

import java.util.EventListener;

public interface LaunchPopupListener extends EventListener {
  public void performPopup(LaunchPopupEvent event);
}
