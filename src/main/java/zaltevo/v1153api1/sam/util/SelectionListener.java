/*
 * Listener contract for receiving a SelectionEvent through actionPerformed.
 */
package zaltevo.v1153api1.sam.util;

import java.util.EventListener;

public interface SelectionListener extends EventListener
{
    void actionPerformed(SelectionEvent selectionEvent);
}

// End of file SelectionListener.java
