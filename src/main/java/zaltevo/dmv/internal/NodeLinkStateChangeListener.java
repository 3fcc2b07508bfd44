/*
 * Callback for objects that want NodeLinkStateChangeEvent notifications about edge changes.
 */
package zaltevo.dmv.internal;

import java.util.EventListener;

public interface NodeLinkStateChangeListener extends EventListener 
{
	public void linkStateChanged(NodeLinkStateChangeEvent event);
}
