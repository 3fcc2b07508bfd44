/*
 * Listener told, with no details, that a copy status has changed.
 */
package zaltevo.v1153api1.sam.volumecopy;

import java.util.EventListener;

public interface CopyStatusChangeListener extends EventListener
{
    public void statusChanged();
}
