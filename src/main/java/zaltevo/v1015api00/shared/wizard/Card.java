package zaltevo.v1015api00.shared.wizard;

import zaltevo.trace.Trace;

import java.util.Map;

import javax.swing.JPanel;

/**
 * A "card" displays an application wizard screen within
 * a wizard screen. Cards are made up of a number of
 * other panel components. 
 */
public class Card
{
    /** Constant for no card */
    public static final String NO_CARD = "";

    /** Card ID string */
    private String m_CardID;
    
    /** Content panel display directly in the wizard card */
    private ContentPanel m_ContentPanel = null;
    
    /** Indicate whether the contents of this card is displayed on the previous card */
    private boolean m_DisplayOnPrevious = true;

    /** Reference to the next card ID if overriding the getNext method is not required. */
    private String m_NextCardID = null;
    
    /** Title of the card for display purposes */
    private String m_Title = "";
    
    /** Message notification receiver */
    private CardChangeListener m_CardChangeListener = null;
    
    /**
     * Constructor in order to initialize the content card with an ID string
     * for the content panel.  This is the minimum necessary to construct a card.
     * 
     * @param cardID Card ID uniquely identifies the card for the caller.
     * @param contentPanel <code>ContentPanel</code> contains the information to display for the wizard card.
     */
    protected Card( String cardID, ContentPanel contentPanel )
    {
        this( cardID );
        m_ContentPanel = contentPanel;
    }
    
    /**
     * Additional constructor to allow the caller to construct a card with a
     * specified next card ID.
     * 
     * @param cardID Card ID uniquely identifies the card for the caller.
     * @param contentPanel <code>ContentPanel</code> contains the information to display for the wizard card.
     * @param nextCardID <code>String</code> representing the next card ID.
     */   
    public Card( String cardID, ContentPanel contentPanel, String nextCardID )
    {
    	this( cardID, contentPanel );
        if ( nextCardID != null )
            m_NextCardID = nextCardID;
        else
        {
            m_NextCardID = NO_CARD;
            Trace.println( 79, "The next card ID cannot be the null string." );
        }
    }

    /**
     * Additional constructor to allow the caller to construct a card with a
     * specified next card ID.
     * 
     * @param cardID Card ID uniquely identifies the card for the caller.
     * @param contentPanel <code>JPanel</code> contains the information to display for the wizard card.
     * @param alternateTheme <code>true</code> if the card uses an alternate theme than the main theme.
     * @param nextCardID <code>String</code> representing the next card ID.
     */
    public Card( String cardID, JPanel contentPanel, boolean alternateTheme, String nextCardID )
    {
        this( cardID, new ContentPanel( contentPanel, alternateTheme ), nextCardID );
    }
    
   
    /**
     * Performs the minimum necessary to construct a card.
     * 
     * @param cardID Card ID uniquely identifies the card for the caller.
     */
    protected Card( String cardID )
    {
        if (( cardID == null ) || ( cardID == NO_CARD ))
            Trace.println( 79, "The card ID cannot be a null or empty string." );
        m_CardID = cardID;        
    }
    
    /**
     * Indicates that this card is about to be shown. Models are refreshed before
     * the cards are displayed.
     */
    public void aboutToDisplay()
    {
        if ( m_ContentPanel instanceof ModelContentPanel )
            ((ModelContentPanel)m_ContentPanel).refresh();        
    }
    
    /**
     * Indicates that this card is about to be hidden. Models are updated before
     * the cards are hidden. However, the main content panel has the option of
     * updating the model or continue displaying the card. 
     * 
     * @param updateModel <code>true</code> if the model should be updated and <code>false</code> to display the card.
     * @return <code>true</code> if the card contents are valid.
     */
    public boolean aboutToHide( boolean updateModel )
    {
        return m_ContentPanel.updateModel( updateModel );
    }
    
    /**
     * Adds a listener that receives card change requests. It is only possible to have one
     * of these kinds of listeners. This method overwrites any old listener.
     * 
     * @param listener <code>CardChangeListener</code> for receiving update from the card. 
     */
    public void addCardChangeListener( CardChangeListener listener )
    {
        if ( m_CardChangeListener != null )
            Trace.println( 79, "Too many listeners." );
        
        m_CardChangeListener = listener;
    }
    
    /**
     * Adds a listener that reacts to panel changes. Since only one instance of <code>PanelChangeListener</code>
     * can be set, it's easier to create a nested object.
     * 
     * @param listener <code>PanelChangeListener</code> for receiving update from the content panel. 
     */   
    public void addPanelChangeListener( PanelChangeListener listener )
    {
        if ( m_ContentPanel != null )
            m_ContentPanel.addPanelChangeListener( listener );
        else
            Trace.println( 79, 
                           "Cannot add listeners before setting the content panel" );
    }
    
    /**
     * Returns the card ID for this particular card.
     * 
     * @return A card ID under <code>String</code> format.
     */ 
    public String getCardID()
    {
        return m_CardID;
    }
        
    /**
     * Returns a reference to the content panel.
     * 
     * @return A reference to the content panel.
     */ 
    public ContentPanel getContentPanel()
    {
        return m_ContentPanel;
    }

    /**
     * Returns the help string associated with the content panel.
     * 
     * @return The help string associated with the card.
     */
    public String getHelpString()
    {
    	String helpString = "";
    	
    	if ( m_ContentPanel != null )
    		helpString = m_ContentPanel.getHelpString();
    	
        return helpString;
    }
    
    /**
     * Returns a reference to the maps that contains information to be updated.
     * This method can be overwritten if more fine tuning is required.
     * 
     * @return A reference to the map object
     */ 
    public Map getModel()
    {
        Map model = null;
        if ( m_ContentPanel == null )
            Trace.println( 79, 
                           "The content panel must be set for the wizard card." );
        else if ( m_ContentPanel instanceof ModelContentPanel )
            model = ((ModelContentPanel)m_ContentPanel).getModel();
        
        return model;
    }

    /**
     * Returns the name of the next card in the wizard screen. 
     * This method can be overwritten if more fine tuning is required.
     * 
     * @return The name of the next card.
     */ 
    public String getNext()
    {
        if ( m_NextCardID == null )
        {
           Trace.println( 79, 
                          "The getNext method must be overridden or next card ID must be set." );
           m_NextCardID = NO_CARD;
        }
        return m_NextCardID;
    }
    
    /**
     * Returns the card title. The title would be displayed as a card header.
     * 
     * @return The card title.
     */
    public String getTitle()
    {
        return m_Title;
    }
    
    /**
     * Checks to see whether the information in this card is also
     * displayed in the previous card.
     * 
     * @return <code>true</code> if the previous card is aware of what's in this card.
     */
    public boolean isDisplayedOnPrevious()
    {
        return m_DisplayOnPrevious;
    }
    
    /**
     * Determines whether the main content panel is ready to update the model
     * correctly without needing to validate.
     * 
     * @return <code>true</code> if the card contents are ready to validate.
     */
    public boolean isReadyToUpdateModel()
    {
        return m_ContentPanel.isReadyToUpdateModel();
    }

    /**
     * Sets a reference to the content panel.
     * 
     * @param contentPanel Reference to the content panel.
     */
    public void setContentPanel( ContentPanel contentPanel )
    {
        m_ContentPanel = contentPanel;
    }

    /**
     * Sets a reference to the map that contains information to be updated.
     * This method can be overwritten if more fine tuning is required.
     * 
     * @param model A reference to the map object that contains information for the card.
     */ 
    public void setModel( Map model )
    {
        if ( m_ContentPanel == null )
            Trace.println( 79, 
                           "The content panel must be set for the wizard card." );
        else if ( m_ContentPanel instanceof ModelContentPanel )
            ((ModelContentPanel)m_ContentPanel).setModel( model );
    }

    /**
     * Sets the card title or header. The title provides something for the user
     * to follow.
     * 
     * @param title The card title.
     */ 
    public void setTitle( String title )
    {
        m_Title = title;
    }
    
    /**
     * Convenience method to call the main wizard card change listener.
     * 
     * @param enabled Indicates whether to enable or dis-enable the finish button.
     */
    protected void fireFinishChanged( boolean enabled )
    {
        if ( m_CardChangeListener != null )
            m_CardChangeListener.changeFinish( enabled );
    }
    
    /**
     * Sets the content within the card is also visible in another card.
     * 
     * @param enable <code>true</code> if this card is visible in another card.
     */   
    protected void setDisplayedOnPrevious( boolean enable )
    {
        m_DisplayOnPrevious = enable;
    }        
}
