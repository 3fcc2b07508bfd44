/*
 * A base Swing panel for one card, holding a title, a help string and a list of listeners that are
 * told when fireCardChanged runs. Subclasses must supply isDataValid and may override the empty
 * hooks for background work, completion and initial focus.
 */
package zaltevo.v0912api04.sam.util;

import java.util.Vector;

import javax.swing.JPanel;

public abstract class AbstractContentCard extends JPanel
{
    /**
     * Listeners are kept in order of addition; duplicates are kept, so one listener added twice is
     * notified twice.
     */
    private Vector m_CardChangeListeners = new Vector();
    private String m_Title = null;
    private String m_HelpString = null;

    public AbstractContentCard()
    {
    }

    public AbstractContentCard(String title, String helpString)
    {
        m_Title = title;
        m_HelpString = helpString;
    }

    public abstract boolean isDataValid();

    public void addListener(CardChangedListener l)
    {
        m_CardChangeListeners.add(l);
    }

    public void backgroundTask() throws Exception
    {
    }

    public void backgroundComplete()
    {
    }

    public void fireCardChanged()
    {
        CardChangedListener l;
        // Goes by index in insertion order and skips null entries.
        for (int i=0; i < m_CardChangeListeners.size(); i++)
        {
            l = (CardChangedListener)m_CardChangeListeners.elementAt(i);
            if (l != null)
                l.cardChanged(this);
        }
    }

    public void setHelpString(String helpString)
    {
        m_HelpString = helpString;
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
        // Removes only the first matching entry, so a duplicate stays registered.
        m_CardChangeListeners.remove(listener);
    }

    public void setInitialFocus()
    {
    }

    public void removeAllListeners()
    {
        m_CardChangeListeners.removeAllElements();
    }
}
