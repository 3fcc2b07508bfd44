package zaltevo.v1153api1.sam.util;

import java.util.EventListener;

/**
This listener interface is provided for receiving launch popup menu events.
*/
public interface LaunchPopupListener extends EventListener
{
	/**
	Indicates that we need to launch the popup menu.
	@param popupEvent The action event.
	*/									
	public void performPopup(LaunchPopupEvent popupEvent);
}
