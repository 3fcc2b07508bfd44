/*
 * Callback that receives popup requests as LaunchPopupEvent objects.
 */
package zaltevo.v0912api03.sam.util;

import java.util.EventListener;

public interface LaunchPopupListener extends EventListener
{
	public void performPopup(LaunchPopupEvent evt);
} // LaunchPopupListener
