package zaltevo.v0912api02.sam.util;

import java.util.EventListener;

/**
 * Specifies the listener interface for notifying objects when a SelectionEvent occurs.
 * @see SelectionEvent
 *
 */
public interface SelectionListener extends EventListener {

    
    /**
     * Notifies the listener that the selection has changed.
     * @param e The SelectionEvent that occured.
     */
    public void actionPerformed(SelectionEvent e);
}
