/*
 * Callback for objects that want NodeStateChangeEvent notifications about node changes.
 */
package zaltevo.dmv.internal;

import java.util.EventListener;

public interface NodeStateChangeListener extends EventListener 
{
	public void nodeStateChanged(NodeStateChangeEvent event);
}
