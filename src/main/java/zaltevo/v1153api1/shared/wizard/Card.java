package zaltevo.v1153api1.shared.wizard;

import zaltevo.trace.Trace;

import java.util.Map;

import javax.swing.JPanel;

/**
 * Defines a card in the Wizard.
 */
public class Card
{
    public final static String NO_CARD = "";

    private CardChangeListener m_CardChangeListener;
    private String m_CardID;
    private ContentPanel m_ContentPanel;
    private boolean m_DisplayOnPrevious;
    private String m_NextCardID;
    private String m_Title;

    protected Card(String cardID, ContentPanel contentPanel)
    {
        this(cardID);
        m_ContentPanel = contentPanel;
    }
    
    /**
     * Constructor.
     *
     * @param cardID The card ID.
     * @param contentPanel The content panel for the card.
     * @param nextCardID The ID of the next card.
     */
    public Card(String cardID, ContentPanel contentPanel, String nextCardID) 
    {
        this(cardID, contentPanel);
        if(nextCardID != null)
        {
            m_NextCardID = nextCardID;
        }
        else
        {
            m_NextCardID = NO_CARD;
            Trace.println(79, "The next card ID cannot be the null string.");
        }
    }
    
    /**
     * Constructor.
     *
     * @param cardID The card ID.
     * @param contentPanel The content panel for the card.
     * @param embedded A flag that determines the panel is embedded as a child panel.
     * @param nextCardID The ID of the next card.
     */
    public Card(String cardID, JPanel contentPanel, boolean embedded, String nextCardID)
    {
        this(cardID, new ContentPanel(contentPanel, embedded), nextCardID);
    }
    
    /*
     * Constructor that just sets the card id
     */
    protected Card(String cardID)
    {
        // Don't allow a null card ID
        if(cardID == null || cardID == "")
        {
            Trace.println(79, "The card ID cannot be a null or empty string.");
        }

        m_DisplayOnPrevious = true;
        m_NextCardID = null;
        m_Title = "";
        m_CardID = cardID;
        m_CardChangeListener = null;
        m_ContentPanel = null;
    }
    
    /*
     * Call this before the card is about to be displayed.
     */
    public void aboutToDisplay()
    {
        if(m_ContentPanel instanceof ModelContentPanel)
        {
            ((ModelContentPanel)m_ContentPanel).refresh();
        }
    }
    
    /*
     * Call this before the card is about to be hidden.  
     */
    public boolean aboutToHide(boolean newCardIsNext)
    {
        return m_ContentPanel.updateModel(newCardIsNext);
    }
    
    /**
     * Registers one CardChangeListener.
     * 
     * @param listener The listener to receive CardChange events from this class
     */
    public void addCardChangeListener(CardChangeListener listener)
    {
        // Only one card change listener is kept; a previous one is replaced.
        if(m_CardChangeListener != null)
        {
            Trace.println(79, "Too many listeners.");
        }
        
        m_CardChangeListener = listener;
    }
    
    /**
     * Adds the panel change listener to this card's content panel
     */
    public void addPanelChangeListener(PanelChangeListener listener)
    {
        if(m_ContentPanel != null)
        {
            m_ContentPanel.addPanelChangeListener(listener);
        }
        else
        {
            Trace.println(79, "Cannot add listeners before setting the content panel");
        }
    }
    
    public String getCardID()
    {
        return m_CardID;
    }

    public ContentPanel getContentPanel()
    {
        return m_ContentPanel;
    }

    public String getHelpString()
    {
        String helpString = ""; 
        
        if(m_ContentPanel != null)
        {
            // try the content panel - it might have the help text
            helpString = m_ContentPanel.getHelpString();
        }
        
        return helpString;
    }
    
    public Map getModel()
    {
        Map model = null;
        
        if(m_ContentPanel == null)
        {
            Trace.println(79, "The content panel must be set for the wizard card.");
        }
        else if(m_ContentPanel instanceof ModelContentPanel)
        {
            model = ((ModelContentPanel)m_ContentPanel).getModel();
        }
        
        return model;
    }
    
    public String getNext()
    {
        if(m_NextCardID == null)
        {
            Trace.println(79, "The getNext method must be overridden or next card ID must be set.");
            
            m_NextCardID = NO_CARD;
        }
        return m_NextCardID;
    }

    public String getTitle()
    {
        return m_Title;
    }

    public boolean isDisplayedOnPrevious()
    {
        return m_DisplayOnPrevious;
    }

    /**
     * Determines if the content panel of this card is ready to update the model.
     *
     * @return true if the content panel is ready, otherwise false.
     */
    public boolean isReadyToUpdateModel()
    {
        return m_ContentPanel.isReadyToUpdateModel();
    }

    protected void fireFinishChanged(boolean finished)
    {
        if (m_CardChangeListener != null)
        {
            m_CardChangeListener.changeFinish(finished);
        }
    }
    
    /**
     * Sets the content panel for this card.
     *
     * @param contentPanel The content panel.
     */
    public void setContentPanel(ContentPanel contentPanel)
    {
        m_ContentPanel = contentPanel;
    }

    public void setModel(Map model)
    {
        // Check input to see if the model is set.
        if(m_ContentPanel == null)
        {
            Trace.println(79, "The content panel must be set for the wizard card.");
        }
        else if(m_ContentPanel instanceof ModelContentPanel)
        {
            ((ModelContentPanel)m_ContentPanel).setModel(model);
        }
    }

    protected void setDisplayedOnPrevious(boolean displayOnPrevious)
    {
        m_DisplayOnPrevious = displayOnPrevious;
    }

    public void setTitle(String title)
    {
        m_Title = title;
    }
}
