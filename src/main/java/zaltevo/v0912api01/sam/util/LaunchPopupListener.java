/*
 * Receives popup requests, each one carried as a LaunchPopupEvent.
 */
package zaltevo.v0912api01.sam.util;

import java.util.EventListener;

public interface LaunchPopupListener extends EventListener {
	public void performPopup(LaunchPopupEvent e);
}
