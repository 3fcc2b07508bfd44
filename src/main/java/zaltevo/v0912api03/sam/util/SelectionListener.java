package zaltevo.v0912api03.sam.util;

import java.util.EventListener;

/**
 * Interface that tells listeners that an item has been selected by actionPerformed() 
 */
public interface SelectionListener extends EventListener
{
	/**
	 * Action taken to alert listeners that an item has been selected
	 * @param event SelectionEvent object containing information about the selection
	 */
	public void actionPerformed(SelectionEvent event);
}
