/*
 * Callback that done() in the array listener fires when a copy's status value changes.
 */
package zaltevo.v1015api00.sam.volumecopy;

import java.util.EventListener;

public interface CopyStatusChangeListener extends EventListener {
	public void statusChanged();
}
