/*
 * Callback through which selection changes are delivered as SelectionEvent objects.
 */
package zaltevo.v0914api02.sam.util;

import java.util.EventListener;

public interface SelectionListener extends EventListener {
    public void actionPerformed(SelectionEvent evt);
}
