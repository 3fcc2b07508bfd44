/*
 * Implementers receive each SelectionEvent through actionPerformed.
 */
package zaltevo.v1080api06.sam.util;

import java.util.EventListener;

public interface SelectionListener extends EventListener
{
	public void actionPerformed(SelectionEvent event);
}
