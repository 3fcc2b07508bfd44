package zaltevo.v1153api1.sam.hostwizard;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * A key adapter that fires a card change event on the FCHostPortCard.
 */
class FCHostPortCardClosure extends KeyAdapter
{
	private final FCHostPortCard card;

	/**
	 * Constructor.
	 *
	 * @param card The FCHostPortCard.
	 */
	FCHostPortCardClosure( final FCHostPortCard card )
	{
		this.card = card;
	}

	/**
	 * Fires a card change event.
	 *
	 * @param event The KeyEvent object.
	 */
	public void keyReleased( KeyEvent event )
	{
		card.fireCardChanged();
	}
}
