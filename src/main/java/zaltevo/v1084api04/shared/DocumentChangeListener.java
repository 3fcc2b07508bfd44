/*
 * Funnels all three DocumentListener callbacks into one abstract documentUpdate method, so
 * subclasses react to any text or attribute change in a single place.
 */
package zaltevo.v1084api04.shared;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public abstract class DocumentChangeListener
		implements DocumentListener
{
	public void changedUpdate( DocumentEvent e )
	{
		documentUpdate( e );
	}


	public void insertUpdate( DocumentEvent e )
	{
		documentUpdate( e );
	}


	public void removeUpdate( DocumentEvent e )
	{
		documentUpdate( e );
	}


	protected abstract void documentUpdate( DocumentEvent e );
}
