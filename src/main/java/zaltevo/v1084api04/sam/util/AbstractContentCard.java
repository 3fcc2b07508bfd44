/*
 * Base for a Swing panel shown as one card, holding a title, a help string and a list of
 * CardChangedListener objects. Subclasses must report through isDataValid whether their input is
 * acceptable. They call fireCardChanged to pass this card to each registered listener.
 * backgroundTask, backgroundComplete and setInitialFocus do nothing here and are meant to be
 * overridden. Title and help text can be given at construction or set later; under the no-argument
 * constructor both stay null until set.
 */
package zaltevo.v1084api04.sam.util;

import java.util.Vector;

import javax.swing.JPanel;

public abstract class AbstractContentCard extends JPanel
{
	/**
	 * A raw Vector that accepts duplicates and null, in registration order; addListener,
	 * removeListener, fireCardChanged and removeAllListeners all work on it.
	 */
	private Vector m_CardChangeListeners = new Vector();
	private String m_Title = null;
	private String m_HelpString = null;

	//-------------------------------------------------------------------------------
	//	Constructor
	//-------------------------------------------------------------------------------
	public AbstractContentCard()
	{
	} //AbstractContentCard

	//-------------------------------------------------------------------------------
	//	Constructor (Pass in text elements)
	//-------------------------------------------------------------------------------
	public AbstractContentCard( String cardTitle, String helpString )
	{
		// Either argument may be null, in which case the matching getter returns null.
		m_Title = cardTitle;
		m_HelpString = helpString;
	} //AbstractContentCard

	//-------------------------------------------------------------------------------
	//	isDataValid
	//-------------------------------------------------------------------------------
	public abstract boolean isDataValid();

	//-------------------------------------------------------------------------------
	//	addListener
	//-------------------------------------------------------------------------------
	public void addListener( CardChangedListener listener )
	{
		// There is no duplicate check, so adding the same listener twice makes fireCardChanged
		// call it twice.
		m_CardChangeListeners.add( listener );
	} //addListener

	//-------------------------------------------------------------------------------
	//	backgroundTask
	//-------------------------------------------------------------------------------
	public void backgroundTask()
		throws Exception
	{
	} //backgroundTask

	//-------------------------------------------------------------------------------
	//	backgroundComplete
	//-------------------------------------------------------------------------------
	public void backgroundComplete()
	{
	} //backgroundComplete


	//-------------------------------------------------------------------------------
	//	fireCardChanged
	//-------------------------------------------------------------------------------
	public void fireCardChanged()
	{
		// Listeners are called in the order they were added, each receiving this card as the
		// changed one.
		for ( int x = 0; x < m_CardChangeListeners.size() ; x++ )
		{
			CardChangedListener l = (CardChangedListener) m_CardChangeListeners.elementAt( x );
			// Null entries, which addListener lets into the Vector, are skipped rather than
			// called.
			if ( l != null )
			{
				l.cardChanged( this );
			}
		}
	} //fireCardChanged

	//-------------------------------------------------------------------------------
	//	setHelpString
	//-------------------------------------------------------------------------------
	public void setHelpString( String helpString )
	{
		m_HelpString = helpString;
	} //setHelpString

	//-------------------------------------------------------------------------------
	//	setCardTitle
	//-------------------------------------------------------------------------------
	public void setCardTitle( String title )
	{
		m_Title = title;
	} //setCardTitle

	//-------------------------------------------------------------------------------
	//	getHelpString
	//-------------------------------------------------------------------------------
	public String getHelpString()
	{
		return m_HelpString;
	} //getHelpString

	//-------------------------------------------------------------------------------
	//	getCardTitle
	//-------------------------------------------------------------------------------
	public String getCardTitle()
	{
		return m_Title;
	} //getCardTitle

	//-------------------------------------------------------------------------------
	//	removeListener
	//-------------------------------------------------------------------------------
	public void removeListener( CardChangedListener listener )
	{
		// Vector.remove drops only the first entry equal to the argument, so a listener added
		// twice stays registered once; an unregistered listener leaves the list unchanged.
		m_CardChangeListeners.remove( listener );
	} //removeListener

	//-------------------------------------------------------------------------------
	//	setInitialFocus
	//-------------------------------------------------------------------------------
	// This is called when the card is shown as a form of initially assigning the focus to a
	// text field on the card.
	public void setInitialFocus()
	{
	} //setInitialFocus

	//-------------------------------------------------------------------------------
	//	removeAllListeners
	//-------------------------------------------------------------------------------
	public void removeAllListeners()
	{
		// Removing by index from the end means no remaining element shifts during the loop; for
		// three listeners it removes indexes 2, 1 and then 0, leaving the list empty.
		for ( int x = m_CardChangeListeners.size() - 1; x >= 0 ; x-- )
		{
			m_CardChangeListeners.remove( x );
		}
	} //removeAllListeners
} //AbstractContentCard
