package zaltevo.v0912api03.sam.util;

import java.util.Vector;

import javax.swing.JPanel;

public abstract class AbstractContentCard extends JPanel
{
	private Vector m_CardChangeListeners = new Vector();
	private String m_Title = null;
	private String m_HelpString = null;

	public AbstractContentCard()
	{
	}
		
	public AbstractContentCard(String tabTitle, String helpText)
	{
		m_Title = tabTitle;
		m_HelpString = helpText;
	}

	/**
	 * Used to determine if the data entered on the card is valid.
	 */
	public abstract boolean isDataValid();

	public void addListener(CardChangedListener listener)
	{
		m_CardChangeListeners.add(listener);
	}
	
	/**
	 * Work for this card which can be executed in the background.
	 */
	public void backgroundTask() throws Exception
	{
		//do nothing
	}
	
	/**
	 * Called after backgroundTask.
	 */
	public void backgroundComplete()
	{
		//do nothing
	}

	public void fireCardChanged()
	{
		for (int i = 0; i < m_CardChangeListeners.size(); i++)
		{
			CardChangedListener listener = (CardChangedListener)m_CardChangeListeners.elementAt(i);
			if (listener != null)
			{
				listener.cardChanged(this);
			}
		}
	}			

	public void setHelpString(String help)
	{
		m_HelpString = help;
	}

	public void setCardTitle(String title)
	{
		m_Title = title;
	}

	public String getHelpString()
	{
		return m_HelpString;
	}

	public String getCardTitle()
	{
		return m_Title;
	}

	public void removeListener(CardChangedListener listener)
	{
		m_CardChangeListeners.remove(listener);
	}
	
	public void removeAllListeners()
	{
		m_CardChangeListeners.clear();
	}

	public void setInitialFocus()
	{
	}
}
