/*
 * Callback for objects that want NodeAlertEvent notifications about node alerts.
 */
package zaltevo.dmv.internal;

import java.util.EventListener;

public interface NodeAlertListener extends EventListener 
{
	public void nodeAlerted( NodeAlertEvent event );
}
