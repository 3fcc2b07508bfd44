/*
 * Single-method listener interface that receives each SelectionEvent through actionPerformed.
 */
package zaltevo.v1015api00.sam.util;

import java.util.EventListener;

public interface SelectionListener extends EventListener
{
    public void actionPerformed(SelectionEvent event);
}
