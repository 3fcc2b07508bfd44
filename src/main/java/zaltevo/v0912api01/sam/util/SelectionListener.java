package zaltevo.v0912api01.sam.util;

import java.util.EventListener;

/**
 * The SelectionListener interface is a general inteface that may be used by any component
 * that requires notification that an object in the SAM UI has been selected.
 */
public interface SelectionListener extends EventListener
{
    /**
     * Selection action performed notification.
     * @param selectionEvent The SelectionEvent that occured.
     */
    public void actionPerformed(SelectionEvent selectionEvent);
}
