/*
 * Dialog panel that steps through cards keyed by ID using Back, Next/Finish and Cancel buttons.
 * addCard registers the cards, and initialize shows the first one added. goNext asks the current
 * card to hide, pushes it onto a newest-first history and shows the card named by getNext. goBack
 * pops the history back to a card that may be shown again. setCurrentCard refreshes the buttons;
 * on a card with no next ID, changeFinish turns Next into a Finish button bound to the commit task
 * action. Cards call back through CardChangeListener to change validity, the Finish state, or to
 * request next or close.
 */
package zaltevo.v1153api1.shared.wizard;

import zaltevo.shared.ScreenReaderSupport;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

@Deprecated
public class WizardPanel extends DialogPanel implements CardChangeListener
{
    /**
     * actionPerformed compares the event's action command with these labels and m_FinishLabel, so
     * the labels name the buttons' actions as well as their text.
     */
    protected static final String BACK_LABEL = Resource.getString( "BACK" );
    protected static final Character BACK_MNEMONIC = new Character( Resource.getChar( "BACK_MNEMONIC" ) );
    protected static final String NEXT_LABEL = Resource.getString(  "NEXT"  );
    protected static final Character NEXT_MNEMONIC = new Character( Resource.getChar( "NEXT_MNEMONIC" ) );

    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent( 89 );

    private JButton m_BackButton;
    private JButton m_HelpButton;
    private JButton m_NextButton;

    /**
     * Newest card first, because addCardToHistory inserts at index 0 and getCardFromHistory walks
     * from the start.
     */
    private List<Card> m_CardHistory = new ArrayList<Card>();
    /**
     * Keyed by card ID; adding a card whose ID is already present replaces the earlier entry.
     */
    private Map<String,Card> m_Cards = new HashMap<String,Card>();
    /**
     * Set after a successful commit; the next setCurrentCard clears it and calls initializeModel
     * before showing the card.
     */
    private boolean m_Committed = false;
    private Card m_CurrentCard= null;
    /**
     * Given only to cards added after setModel; setModel itself does not push the model into cards
     * already added.
     */
    private Map<?,?> m_Model = null;
    private String m_FirstCardID = "";
    private String m_FinishLabel = Resource.getString( "FINISH" );
    private char m_FinishMnemonic = Resource.getChar( "FINISH_MNEMONIC" );


    /**
     * isEmbedded is ignored; this behaves exactly like the no-argument constructor.
     */
    public WizardPanel( boolean isEmbedded )
    {
        this();
    }

    public WizardPanel()
    {
        super( ButtonOption.NO_BUTTONS );

        m_BackButton = createButton( BACK_LABEL, BACK_MNEMONIC );
        m_BackButton.addActionListener( this );
        m_NextButton = createButton( NEXT_LABEL, NEXT_MNEMONIC );
        m_NextButton.addActionListener( this );

        // Back and Next route their events to this panel; the close button uses CANCEL_LABEL.
        addCloseButton(CANCEL_LABEL, null);

        setDefaultButton( NEXT_LABEL );
        setDefaultFocus( NEXT_LABEL );
        setButtonAlignment( ButtonAlignment.RIGHT );
    }

    @Override
    public void actionPerformed( ActionEvent event )
    {
        String action = event.getActionCommand();
        // The response is recorded before dispatch, so every branch leaves the clicked command as
        // the response.
        setResponse( action );
        if (action.equals( NEXT_LABEL ))
        {
            goNext();
        }
        else if (action.equals( BACK_LABEL ))
        {
            goBack();
        }
        else if (action.equals( m_FinishLabel ))
        {
            setCloseOnSuccess( true );
            // The committed flag is set here only when commit returns true and does not run in the
            // background; for a background commit, success() sets it instead.
            if (commit() && !isRunCommitInBackground())
            {
                m_Committed = true;
                // We close the dialog unless closeOnSuccess is false.
                if (isCloseOnSuccess())
                {
                    close();
                }
            }
        }
        else
        {
            // Any other command, such as the close button's, is handled by DialogPanel.
            super.actionPerformed( event );
        }
    }

    @Override
    protected void requestComponentInitialFocus()
    {
        // Uses the panel's focus component only when the current card offers no focused component
        // of its own.
        if ((m_CurrentCard == null || m_CurrentCard.getContentPanel() == null || m_CurrentCard.getContentPanel().getFocusedComponent() == null) && getFocusComponent() != null && getFocusComponent().isEnabled())
        {
            getFocusComponent().requestFocus(); // This is required for the first card.
        }
    }

    /**
     * Expects a non-null card with a content panel. It records the card, listens to its hierarchy,
     * hands it the model if one is set, and subscribes to its change notifications.
     */
    public void addCard( Card card )
    {
        m_Cards.put(card.getCardID(), card);
        card.getContentPanel().addHierarchyListener( this );
        if( m_Model != null )
        {
            card.setModel( m_Model );
        }
        // Only the first card added becomes the start card, until removeAllCards resets this.
        if( m_FirstCardID == "" )
        {
            m_FirstCardID = card.getCardID();
        }
        card.addCardChangeListener( this );
    }


    @Override
    public void changeFinish( boolean isNoNextCard )
    {
        String nextButtonText;
        char nextButtonMnemonic;
        if (isNoNextCard)
        {
            nextButtonText = m_FinishLabel;
            nextButtonMnemonic = m_FinishMnemonic;
            // On the last card, Next runs the commit task action and is registered as a commit
            // button; the else branch undoes both.
            m_NextButton.setAction(getCommitTaskAction());
            addCommitButton( m_NextButton ) ;
        }
        else
        {
            nextButtonText = NEXT_LABEL;
            nextButtonMnemonic = NEXT_MNEMONIC;
            m_NextButton.setAction( null );
            removeCommitButton( m_NextButton );
        }
        // Text and mnemonic are set after setAction because Swing's setAction reconfigures button
        // properties from the action.
        m_NextButton.setText( nextButtonText );
        m_NextButton.setMnemonic( nextButtonMnemonic );
        Card currentCard = getCurrentCard();
        if( currentCard != null )
        {
            m_NextButton.setEnabled( currentCard.isReadyToUpdateModel() );   // Note this needs to be here in case a card enables next, but the content panel is disabled
        }
        TRACE_COMPONENT.println( Level.INFO, "Updated the next button to {0}.", nextButtonText );
    }

    @Override
    public void requestNext()
    {
        goNext();
    }

    @Override
    public void requestClose()
    {
        close();
    }

    @Override
    public ContentPanel getContentPanel()
    {
        // Returns null until a card has been shown.
        return( m_CurrentCard != null ? m_CurrentCard.getContentPanel() : null );
    }

    public Card getCurrentCard()
    {
        return( m_CurrentCard );
    }

    public void setCurrentCard( Card card )
    {
        // Accepts only registered cards; this check scans the values. For a null or unknown card
        // it only logs a warning and changes nothing.
        if (card == null || !m_Cards.containsValue(card))
        {
            TRACE_COMPONENT.println( Level.WARNING, "The current card is null or is missing." );
        }
        else
        {
            if( m_Committed )
            {
                m_Committed = false;
                initializeModel();
            }
            // aboutToDisplay runs before m_CurrentCard switches, so the card is not yet current
            // during that callback.
            card.aboutToDisplay();
            m_CurrentCard = card;
            if( m_HelpButton != null )
            {
                m_HelpButton.setVisible( card.getHelpString() != null );
            }
            setCardName( card.getTitle() );
            // Back is shown whenever history exists but enabled only if a peek (no removal) finds
            // a card that may be displayed on previous.
            m_BackButton.setVisible( !( m_CardHistory.isEmpty() ) );
            m_BackButton.setEnabled( getCardFromHistory( false ) != null );
            changeFinish( card.getNext() == "" );
            m_NextButton.setEnabled( card.isReadyToUpdateModel() );  // Note this needs to be here in case a card enables next, but the content panel is disabled
            setContentPanel(card.getContentPanel() );
            card.getContentPanel().setVisible(true);
            // Called after the new content panel is installed so the window can fit it.
            resizeWindow();
            if (ScreenReaderSupport.isAccessBridgeInstalled())
            {
                // Screen-reader reading is deferred to a later event-queue turn, after this card
                // switch finishes.
                SwingUtilities.invokeLater(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        ScreenReaderSupport.readContainer(WizardPanel.this, false);
                    }
                });
            }

        }
    }

    public void setCurrentCard( String cardID )
    {
        setCurrentCard( getCard( cardID ) );
    }

    @Override
    public void validityChanged( boolean newValidity )
    {
        m_NextButton.setEnabled( newValidity );
    }


    /**
     * Returns a copy of all the cards in this wizard.
     */
    public Collection<Card> getCards()
    {
        // Map order is unspecified, and changes to the returned list do not affect the wizard's
        // cards.
        return new ArrayList<Card>(m_Cards.values());
    }

    protected void setFinishLabel(String label, char mnemonic)
    {
        m_FinishLabel = label;
        m_FinishMnemonic = mnemonic;
    }

    /**
     * Add this card to the history.  The default implementation adds to the front
     * of the list.
     * @param card The card to add.
     */
    protected void addCardToHistory(Card card)
    {
        m_CardHistory.add( 0, card );
    }


    protected void clearCardHistory()
    {
        m_CardHistory.clear();
        m_BackButton.setVisible( false );
    }


    /**
     * Force the wizard to remove all cards and reset the first card.
     */
    protected void removeAllCards()
    {
        m_Cards.clear();
        m_CurrentCard = null;
        m_FirstCardID = "";
        clearCardHistory();
    }

    protected Card getCard( String cardID )
    {
        return m_Cards.get(cardID);
    }

    /**
     * Walks the history from the newest card, skipping cards whose isDisplayedOnPrevious is false,
     * and returns the first one that allows it, or null. With remove, every visited card is
     * removed, including the one returned. Example: for history [C, B, A] where C disallows it,
     * the call returns B and leaves [A].
     */
    protected Card getCardFromHistory( boolean remove )
    {
        Card card = null;
        Iterator<Card> cardIterator = m_CardHistory.iterator();
        if( cardIterator.hasNext() )
        {
            do
            {
                card = cardIterator.next();
                if( remove )
                {
                    cardIterator.remove();
                }
            } while( !card.isDisplayedOnPrevious() && cardIterator.hasNext() );
            // The loop also stops at the last entry; this discards that entry when it does not
            // allow display on previous.
            if( !card.isDisplayedOnPrevious() )
            {
                card = null;
            }
        }

        return card;
    }


    protected Map getModel()
    {
        return m_Model;
    }

    protected void goBack()
    {
        Card card = getCurrentCard();
        // The current card may veto; on a veto nothing changes. A current card must exist.
        if( card.aboutToHide( false ) )
        {
            setDefaultButton(NEXT_LABEL);
            setDefaultFocus( NEXT_LABEL );

            card = getCardFromHistory( true );
            if (card!=null)
            {
                setCurrentCard( card );
            }
            else
            {
                TRACE_COMPONENT.println( Level.WARNING, "The back button shouldn't be enabled if there are no more cards to move back to." );
                // Disables Back when no card in the history can be returned to.
                m_BackButton.setEnabled( false );
            }
        }
        else
        {
            TRACE_COMPONENT.println( Level.INFO, "Back was prevented by aboutToHide returning false" );
        }
    }


    protected void goNext()
    {
        Card card = getCurrentCard();
        if( card.aboutToHide( true ) )
        {
            String nextID = card.getNext();
            setDefaultButton( NEXT_LABEL );
            setDefaultFocus( NEXT_LABEL );

            if( nextID != null && nextID != "" )
            {
                // Pushing before switching lets Back return to this card.
                addCardToHistory( card );
                setCurrentCard( nextID );
            }
            else
            {
                TRACE_COMPONENT.println( Level.WARNING, "Next called when no next card exists.  The changeFinish notification should have been called to update to finish." );
                // With no next card, Next is turned into Finish and a Finish click is simulated,
                // so the commit runs.
                changeFinish( true );
                actionPerformed( new ActionEvent( m_NextButton, 0, m_FinishLabel ) );
            }
        }
    }

    /**
     * Initializes this Object after all the super's parents have been initialized.
     */
    @Override
    protected void initialize()
    {
        setDefaultFocus( NEXT_LABEL );
        setDefaultButton( NEXT_LABEL );
        initializeModel();
        if(m_CurrentCard == null)
        {
            // Shows the first added card unless a card was already made current.
            setCurrentCard( m_FirstCardID );
        }
    }


    /**
     * Empty hook for subclasses; called from initialize and after a commit, before the next card
     * is shown.
     */
    protected void initializeModel() { }

    protected void setModel( Map model )
    {
        m_Model = model;
    }

    @Override
    protected void success()
    {
        // Marks the commit as done, which covers commits run in the background.
        m_Committed = true;
        super.success();
    }


    private void resizeWindow()
    {
        Window parentWindow = getParentWindow();
        if( parentWindow == null )
        {
            // Does nothing until the panel sits inside a window.
            return;
        }
        adjustAllPreferredSizesForLineWrap(getContentPanel());
        Dimension originalSize = parentWindow.getSize();
        Dimension preferredSize = parentWindow.getPreferredSize();
        // Each dimension takes the larger of current and preferred size, so the window grows to
        // fit a card but never shrinks; 500x400 current with 450x520 preferred becomes 500x520.
        parentWindow.setSize(Math.max(originalSize.width,preferredSize.width),Math.max(originalSize.height,preferredSize.height));
        parentWindow.validate();
    }
}
