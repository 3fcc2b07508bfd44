package zaltevo.v0960api00.sam.util;

import java.util.EventListener;

/**
 * Listener to pass through the selection of an item in the tree.
 *
 */
public interface SelectionListener extends EventListener
{
    public void actionPerformed(SelectionEvent evt);
}
