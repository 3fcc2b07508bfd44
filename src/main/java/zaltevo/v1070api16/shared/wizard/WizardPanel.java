/*
 * Runs a multi-step wizard on top of DialogPanel: cards are registered by ID and shown one at a
 * time with Back, Next and Cancel buttons. goNext lets the current card veto leaving, pushes it
 * onto a history list and shows the card named by its getNext ID. goBack pops that history,
 * skipping cards that are not displayed on previous. setCurrentCard refreshes help, title, button
 * states and content for each card it shows, and the m_Committed flag set by Finish makes the next
 * display re-run initializeModel.
 */
package zaltevo.v1070api16.shared.wizard;

import zaltevo.samworks.engine.EmbeddedPanel;
import zaltevo.shared.ScreenReaderSupport;
import zaltevo.trace.Trace;
import zaltevo.v1070api16.shared.SharedResource;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

public class WizardPanel extends DialogPanel implements 
    CardChangeListener,
    PanelChangeListener
{
    /**
     * actionPerformed routes clicks by comparing the event's action command with these label
     * strings, which are read once when the class loads.
     */
    protected static final String BACK_LABEL = SharedResource.getString("BACK");
    protected static final Character BACK_MNEMONIC = new Character(SharedResource.getChar("BACK_MNEMONIC"));
    protected static final String FINISH_LABEL = SharedResource.getString("FINISH");
    protected static final Character FINISH_MNEMONIC = new Character(SharedResource.getChar("FINISH_MNEMONIC"));
    protected static final String NEXT_LABEL = SharedResource.getString("NEXT");
    protected static final Character NEXT_MNEMONIC = new Character(SharedResource.getChar("NEXT_MNEMONIC"));
    
    private JButton m_BackButton;
    private JButton m_HelpButton;
    private JButton m_NextButton;
    /**
     * Previously shown cards, most recent at index 0 because addCardToHistory inserts at the
     * front.
     */
    private List m_CardHistory = new ArrayList();
    /**
     * Cards keyed by getCardID(); adding a second card with the same ID replaces the first in this
     * map.
     */
    private Map m_Cards = new HashMap();
    /**
     * Set by a foreground Finish commit or by success(); the next setCurrentCard clears it and
     * calls initializeModel.
     */
    private boolean m_Committed = false;
    private Card m_CurrentCard = null;
    private Map m_Model = null;
    private String m_FirstCardID = "";
    
    public WizardPanel(boolean horizontalAlignment, boolean initializeUI)
    {
        this(horizontalAlignment);
    }
    
    public WizardPanel(boolean horizontalAlignment)
    {
        super(6, horizontalAlignment);
        
        m_BackButton = createButton(BACK_LABEL, BACK_MNEMONIC);
        m_BackButton.addActionListener(this);
    
        m_NextButton = createButton(NEXT_LABEL, NEXT_MNEMONIC);
        m_NextButton.addActionListener(this);
    
        addCloseButton(CANCEL_LABEL, null);
    
        setDefaultButton(NEXT_LABEL);
        setDefaultFocus(NEXT_LABEL);
    }
    
    public void actionPerformed(ActionEvent e)
    {
        String actionCommand = e.getActionCommand();
        
        if (actionCommand.equals(NEXT_LABEL))
        {
            goNext();
        }
        else if (actionCommand.equals(BACK_LABEL))
        {
            goBack();
        }
        else if (actionCommand.equals(FINISH_LABEL))
        {
            // Set before commit so isCloseOnSuccess() is true afterwards unless the commit changes
            // it; when the commit runs in the background nothing more happens here.
            setCloseOnSuccess(true);

            if (commit())
            {
                if (!isRunCommitInBackground())
                {
                    m_Committed = true;
                
                    if (isCloseOnSuccess())
                    {
                        close();
                    }
                }
            }
        }
        else
        {
            super.actionPerformed(e);
        }
    }
    
    // The parent method requests initial focus for the first control returned by getFocusComponent().
    // Here that only happens when the current card has no focused component of its own.
    protected void requestComponentInitialFocus()
    {
        // A missing current card or content panel counts as no focused component, so the fallback
        // also applies before any card is shown.
        if ((m_CurrentCard == null) ||
            (m_CurrentCard.getContentPanel() == null) ||
            (m_CurrentCard.getContentPanel().getFocusedComponent() == null))
        {
            Component focusComponent = getFocusComponent();

            if (focusComponent != null)
            {
                focusComponent.requestFocus();
            }
        }
    }
    
    /**
     * Adds a card to the wizard.
     * @param card
     */    
    public void addCard(Card card)
    {
        m_Cards.put(card.getCardID(), card);
        
        card.getContentPanel().addHierarchyListener(this);        
      
        // setModel only stores the map, so a card gets the model here only if setModel ran before
        // the card was added.
        if (m_Model != null)
        {  
            card.setModel(m_Model);
        }
        
        if (m_FirstCardID == "")
        {
            m_FirstCardID = card.getCardID();
        }
        
        card.addCardChangeListener(this);
    }
    
    public void changeFinish(boolean finished)
    {
        // For example, changeFinish(true) gives the shared Next button the Finish text and
        // mnemonic; false restores Next.
        String label = (finished)?FINISH_LABEL:NEXT_LABEL;
        char mnemonic = (finished)?FINISH_MNEMONIC:NEXT_MNEMONIC;
        
        m_NextButton.setText(label);
        m_NextButton.setMnemonic(mnemonic);

        if (Trace.isTracing(89))
        {
            Trace.println(89, "Updated the next button to " + label + ".");
        }
    }
    
    /**
     * Used when a Card is asking to move forward another Card.
     */
    public void requestNext()
    {
        goNext();
    }

    /**
     * Closes the dialog.
     */  
    public void requestClose()
    {
        close();
    }

    
    public ContentPanel getContentPanel()
    {
        return (m_CurrentCard != null) ? m_CurrentCard.getContentPanel() : null;
    }
    
    public Card getCurrentCard()
    {
        return m_CurrentCard;
    }
    
    /**
     * Causes the desired card to become the visible card by receiving aboutToDisplay().
     */
    public void setCurrentCard(Card card)
    {
        // Cards not registered through addCard are refused: the call is traced and the current
        // card stays as it was.
        if ((card == null) || !m_Cards.containsValue(card))
        {
            Trace.println(79, "The current card is null or is missing.");
            
            return;
        }
        
        // Runs before aboutToDisplay, so a subclass's initializeModel has reset the data before
        // the card prepares itself.
        if (m_Committed)  // The wizard is being used more than once.
        {
            m_Committed = false;
            initializeModel();
        }
        
        // Tell the card that it is about to be displayed.
        card.aboutToDisplay();
        
        // Assigned only after aboutToDisplay, so during that call getCurrentCard still returns the
        // previous card.
        m_CurrentCard = card;
        
        // Help
        setHelpID(card.getHelpString());

        if (m_HelpButton != null)
        {
            m_HelpButton.setVisible(card.getHelpString() != null);
        }
        
        setCardName(card.getTitle());
    
        // Back
        m_BackButton.setVisible(!m_CardHistory.isEmpty());
        // Back shows whenever history is non-empty but is enabled only if some card in it can be
        // shown again; a history holding only a card not displayed on previous gives a visible,
        // disabled button.
        m_BackButton.setEnabled(getCardFromHistory(false) != null);
    
        // Next
        m_NextButton.setEnabled(card.isReadyToUpdateModel());
        // A null or empty next ID marks the last card, so the Next button becomes Finish.
        changeFinish((card.getNext() == null) || "".equals(card.getNext()));
    
        setContentPanel(card.getContentPanel());
        card.getContentPanel().setVisible(true);

        if (ScreenReaderSupport.isAccessBridgeInstalled())
        {
            // Queued with invokeLater so the screen reader reads the container after the current
            // event has finished updating it.
            SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {
                    ScreenReaderSupport.readContainer(WizardPanel.this, false);
                }
            });
        }
    }

    /**
     * Causes the desired card to become the visible card by receiving aboutToDisplay().
     */
    public void setCurrentCard(String cardID)
    {
        setCurrentCard(getCard(cardID));
    }
    
    /**
     * Updates the current card title.
     * @param dialog
     * @param panel
     */ 
    public void showEmbedded(Window dialog, EmbeddedPanel panel)
    {
        super.showEmbedded(dialog, panel);

        if (m_CurrentCard != null && panel != null)
        {
            setCardName(m_CurrentCard.getTitle());
        }
    }
    
    public void validityChanged(boolean isValid)
    {
        m_NextButton.setEnabled(isValid);
    }
    
    protected void addCardToHistory(Card card)
    {
        m_CardHistory.add(0, card);
    }

    protected void clearCardHistory()
    {
        m_CardHistory.clear();
        m_BackButton.setVisible(false);
    }

    protected void removeAllCards()
    {
        m_Cards.clear();
        m_CurrentCard = null;
        m_FirstCardID = "";
        
        clearCardHistory();
    }

    protected Card getCard(String cardID)
    {
        return (Card)m_Cards.get(cardID);
    }
    
    /**
     * Walks history from the most recent card and stops at the first one displayed on previous, or
     * at the last entry; with remove set, every visited card is removed, the returned one
     * included. For history [C(no), B(yes), A(yes)] it returns B and leaves [A]; if none qualifies
     * it returns null.
     */
    protected Card getCardFromHistory(boolean remove)
    {
        Card prevCard = null;
        
        for (Iterator itr = m_CardHistory.iterator(); itr.hasNext();)
        {
            prevCard = (Card)itr.next();
            
            if (remove)
            {
                itr.remove();
            }
        
            if (prevCard.isDisplayedOnPrevious() || !itr.hasNext())
            {
                break;
            }
        }
        
        return (prevCard != null && prevCard.isDisplayedOnPrevious())?prevCard:null;
    }
    
    protected Map getModel()
    {
        return m_Model;
    }
    
    /**
     * Goes back a card that has displayOnPrevious set to true.  A card will be skipped if
     * it has displayOnPrevious set to false.
     */
    protected void goBack()
    {
        // aboutToHide(false) lets the current card veto going back; Next is restored as default
        // because the button may have shown Finish.
        if (getCurrentCard().aboutToHide(false))
        {
            // Restore the default from the Finish button (if displayed) to the Next button
            setDefaultButton(NEXT_LABEL);
            setDefaultFocus(NEXT_LABEL);

            Card card = getCardFromHistory(true);
            
            if (card != null)
            {
                setCurrentCard(card);
            }
            else
            {
                // This shouldn't occur, but possible logic error by developer
                Trace.println(79, "The back button shouldn't be enabled if there are no more cards to move back to.");
                m_BackButton.setEnabled(false);
            }
        }
        else
        {
            Trace.println(89, "Back was prevented by aboutToHide returning false");
        }
    }
    
    protected void goNext()
    {
        // Don't let the user skip the next card if one isn't specified.
        Card prevCard = getCurrentCard();
        
        if (prevCard.aboutToHide(true))
        {
            String next = prevCard.getNext();
            
            // The Next button may have been changed to a Finish button
            setDefaultButton(NEXT_LABEL);
            setDefaultFocus(NEXT_LABEL);
        
            // With no next ID the wizard stays on this card and the button is switched to Finish
            // instead of moving.
            if ((next == null) || (next == ""))
            {
                if (Trace.isTracing(79))
                {
                    Trace.println(79, 
                        "Next called when no next card exists.  The changeFinish notification should have been called to update to finish.");
                }

                changeFinish(true);
           }
            else
            {
                addCardToHistory(prevCard);
                setCurrentCard(next);
            }
        }
    }

    protected void initialize()
    {
        setDefaultFocus(NEXT_LABEL);
        setDefaultButton(NEXT_LABEL);
        initializeModel();

        // If the wizard hasn't been navigated to, then set the current card
        // to the first card.
        if (m_CurrentCard == null)
        {
            // Only when no card is current yet, so a wizard already navigated keeps its position;
            // otherwise it starts at the first card added.
            setCurrentCard(m_FirstCardID);
        }
    }
    
    /**
     * Hook with no behaviour here; it is called from initialize and when a card is shown after a
     * commit.
     */
    protected void initializeModel()
    {
    }
    
    protected void setModel(Map model)
    {
        m_Model = model;
    }
    
    protected void success()
    {
        // Marking the commit before the base handling means the next setCurrentCard re-runs
        // initializeModel.
        m_Committed = true;
        super.success();
    }
}
