/*
 * Callback interface: implementers receive each SelectionEvent passed to actionPerformed.
 */
package zaltevo.v0912api04.sam.util;

import java.util.EventListener;

public interface SelectionListener extends EventListener {

    public void actionPerformed(SelectionEvent sEvent);
}
