package zaltevo.v1086api28.shared.wizard;

import zaltevo.shared.ScreenReaderSupport;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

/**
 * This is a panel that can show and maintain a history of cards. Each <CODE>Card</CODE>
 * supplies a <CODE>ContentPanel</CODE> that is displayed in the wizard.
 * 
 */
@SuppressWarnings("UWF_UNWRITTEN_PUBLIC_OR_PROTECTED_FIELD")
@Deprecated
public class WizardPanel extends DialogPanel implements CardChangeListener
{
  public final static String FINISH_LABEL = Resource.getString("FINISH");
  
  protected final static String BACK_LABEL = Resource.getString("BACK");
  
  protected final static Character BACK_MNEMONIC = new Character(Resource.getChar("BACK_MNEMONIC"));
  
  protected final static Character FINISH_MNEMONIC = new Character(Resource.getChar("FINISH_MNEMONIC"));
  
  protected final static String NEXT_LABEL = Resource.getString("NEXT");
  
  protected final static Character NEXT_MNEMONIC = new Character(Resource.getChar("NEXT_MNEMONIC"));
  
  private final static TraceComponent TRACE_COMPONENT = Trace.getComponent(89);
  private JButton m_BackButton;
  
  private JButton m_HelpButton;
  
  private JButton m_NextButton;
  
  /**
   * <CODE>java.util.List</CODE> of <CODE>Card</CODE> objects.
   */
  private List<Card> m_CardHistory = new ArrayList<Card>();
  
  /**
   * <CODE>java.util.Map</CODE> of (String, Card) entries.
   */
  private Map<String, Card> m_Cards = new HashMap<String, Card>();
  private boolean m_Committed = false;
  private Card m_CurrentCard = null;
  private Map<?, ?> m_Model = null;
  private String m_FirstCardID = "";
  
  public WizardPanel(boolean isEmbedded)
  {
    this();
  }
  
  public WizardPanel()
  {
    super(DialogPanel.ButtonOption.NO_BUTTONS);
    
    m_BackButton = createButton(BACK_LABEL, BACK_MNEMONIC);
    m_BackButton.addActionListener(this);
    
    m_NextButton = createButton(NEXT_LABEL, NEXT_MNEMONIC);
    m_NextButton.addActionListener(this);
    
    addCloseButton(
                    CANCEL_LABEL,
                    null);
    
    setDefaultButton(NEXT_LABEL);
    setDefaultFocus(NEXT_LABEL);
    
    setButtonAlignment(ButtonAlignment.RIGHT);
  }
  
  public void actionPerformed(ActionEvent event)
  {
    String action = event.getActionCommand();
    setResponse(action);
    
    if (action.equals(NEXT_LABEL))
    {
      goNext();
    } else if (action.equals(BACK_LABEL))
    {
      goBack();
    } else if (action.equals(FINISH_LABEL))
    {
      setCloseOnSuccess(true);
      if (commit() && !isRunCommitInBackground())
      {
        // The changed model should only be applied if the commit is successful and the
        // operation has finished running.
        m_Committed = true;
        if (isCloseOnSuccess())
        {
          close();
        }
      }
    } else
    {
      super.actionPerformed(event);
    }
  }
  
  protected void requestComponentInitialFocus()
  {
    // Only fall back to the default focus component when the current card
    // does not provide a focused component of its own.
    if ((m_CurrentCard == null) || (m_CurrentCard.getContentPanel() == null) ||
        (m_CurrentCard.getContentPanel().getFocusedComponent() == null))
    {
      if ((getFocusComponent() != null) && getFocusComponent().isEnabled())
      {
        getFocusComponent().requestFocus();
      }
    }
  }
  
  public void addCard(Card card)
  {
    m_Cards.put(card.getCardID(), card);
    card.getContentPanel().addHierarchyListener(this);
    if (m_Model != null)
    {
      card.setModel(m_Model);
    }
    
    if ("".equals(m_FirstCardID))
    {
      m_FirstCardID = card.getCardID();
    }
    card.addCardChangeListener(this);
  }
  
  /**
   * Method from the CardChangeListener interface.
   */
  public void changeFinish(boolean isNoNextCard)
  {
    String nextButtonText;
    char nextButtonMnemonic;
    if (isNoNextCard)
    {
      nextButtonText = FINISH_LABEL;
      nextButtonMnemonic = FINISH_MNEMONIC;
      
      // This is needed to show the progress bar that lets the user know
      // that the wizard is doing something when the next button is clicked.
      m_NextButton.setAction(getCommitTaskAction());
      addCommitButton(m_NextButton);
    } else
    {
      nextButtonText = NEXT_LABEL;
      nextButtonMnemonic = NEXT_MNEMONIC;
      
      //The wizard has been committed, so if we're changing the text to NEXT again, then
      //we should remove the commit task action from the previous time we clicked FINISH.
      //Otherwise the busy dialog will never go away.
      
      m_NextButton.setAction(null);
      removeCommitButton(m_NextButton);
    }
    
    m_NextButton.setText(nextButtonText);
    m_NextButton.setMnemonic(nextButtonMnemonic);
    Card currentCard = getCurrentCard();
    if (currentCard != null)
    {
      m_NextButton.setEnabled(currentCard.isReadyToUpdateModel());
    }
    TRACE_COMPONENT.println(Level.INFO, "Updated the next button to {0}.", new Object[]{nextButtonText});
  }
  
  /**
   * Method from the CardChangeListener interface.
   */
  public void requestNext()
  {
    goNext();
  }
  
  /**
   * Method from the CardChangeListener interface.
   */
  public void requestClose()
  {
    close();
  }
  
  /**
   * Returns the content panel that is being displayed in the wizard.
   * 
   * @return The content panel that is being displayed in the wizard.
   */
  public ContentPanel getContentPanel()
  {
    return m_CurrentCard != null ? m_CurrentCard.getContentPanel() : null;
  }
  
  /**
   * Returns the <CODE>Card</CODE> that is currently being displayed by the wizard.
   * 
   * @return The current <CODE>Card</CODE> running in the wizard.
   */
  public Card getCurrentCard()
  {
    return m_CurrentCard;
  }
  
  /**
   * Sets the <CODE>Card</CODE> that will be displayed in the wizard.
   * 
   * @param card The <CODE>Card</CODE> to set as the current card.
   */
  public void setCurrentCard(Card card)
  {
    if ((card != null) && m_Cards.containsValue(card))
    {
      if (m_Committed)
      {
        // Now that the changed model has been applied, get the model again to
        // ensure we aren't saving or using the old model.
        m_Committed = false;
        initializeModel();
      }
      
      card.aboutToDisplay();
      
      m_CurrentCard = card;
      
      if (m_HelpButton != null)
      {
        m_HelpButton.setVisible(card.getHelpString() != null);
      }
      
      setCardName(card.getTitle());
      
      m_BackButton.setVisible(!m_CardHistory.isEmpty());
      
      m_BackButton.setEnabled(getCardFromHistory(false) != null);
      
      changeFinish("".equals(card.getNext()));
      m_NextButton.setEnabled(card.isReadyToUpdateModel());
      
      // Sets and shows the new content panel.
      setContentPanel(card.getContentPanel());
      card.getContentPanel().setVisible(true);
      
      resizeWindow();
      
      if (ScreenReaderSupport.isAccessBridgeInstalled())
      {
        SwingUtilities.invokeLater(new Runnable()
        {
          public void run()
          {
            ScreenReaderSupport.readContainer(WizardPanel.this, false);
          }
        });
      }
      
    } else
    {
      TRACE_COMPONENT.println(Level.WARNING, "The current card is null or is missing.", new Object[0]);
    }
  }
  
  /**
   * Sets the current card to the card identified by <CODE>cardID</CODE>. If a card cannot be found
   * a warning is logged and the current card is left unchanged.
   * 
   * @param cardID The <CODE>String</CODE> ID of the card to set as the current card.
   */
  public void setCurrentCard(String cardID)
  {
    setCurrentCard(getCard(cardID));
  }
  
  public void validityChanged(boolean newValidity)
  {
    // The card says that its ready to go.  Then the wizard should also be able to go.
    m_NextButton.setEnabled(newValidity);
  }
  
  /**
   * Adds <CODE>card</CODE> to the <CODE>card</CODE> history.
   * 
   * @param card The <CODE>Card</CODE> to add to the card history.
   */
  protected void addCardToHistory(Card card)
  {
    m_CardHistory.add(0, card);
  }
  
  /**
   * Clears the <CODE>Card</CODE> history.
   */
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
  
  /**
   * Finds and returns the card identified by <CODE>cardID</CODE>.
   * 
   * @param cardID The <CODE>String</CODE> ID of the card to get.
   * 
   * @return the <CODE>Card</CODE> identified by <CODE>cardID</CODE> or <CODE>null</CODE> if a card
   *         identified by <CODE>cardID</CODE> could not be found.
   */
  protected Card getCard(String cardID)
  {
    return m_Cards.get(cardID);
  }
  
  /**
   * Returns a <CODE>Card</CODE> from the <CODE>Card</CODE> history.
   * 
   * @param remove If <CODE>true</CODE>, then the <CODE>Card</CODE>
   *               is removed from the history.
   * 
   * @return the last card displayed by the wizard, and
   *         returns null if there are no cards to be displayed.
   */
  @SuppressWarnings("UCPM_USE_CHARACTER_PARAMETERIZED_METHOD")
  protected Card getCardFromHistory(boolean remove)
  {
    Card card = null;
    Iterator<Card> cardIterator = m_CardHistory.iterator();
    if (cardIterator.hasNext())
    {
      do
      {
        card = cardIterator.next();
        if (remove)
        {
          cardIterator.remove();
        }
      } while (!card.isDisplayedOnPrevious() && cardIterator.hasNext());
      
      if (!card.isDisplayedOnPrevious())
      {
        card = null;
      }
    }
    
    return (card);
  }
  
  /**
   * Returns the model associated with this wizard panel. The return type will be concrete from the subclass.
   * 
   * @return The model associated with the panel.
   */
  protected Map getModel()
  {
    return m_Model;
  }
  
  /**
   * Makes the wizard return to the most recent card in the history that can be displayed again.
   */
  protected void goBack()
  {
    Card card = getCurrentCard();
    if (card.aboutToHide(false))
    {
      setDefaultButton(NEXT_LABEL);
      setDefaultFocus(NEXT_LABEL);
      
      card = getCardFromHistory(true);
      if (card != null)
      {
        setCurrentCard(card);
        
      } else
      {
        TRACE_COMPONENT.println(Level.WARNING,
                                "The back button shouldn't be enabled if there are no more cards to move back to.",
                                new Object[0]);
        m_BackButton.setEnabled(false);
      }
    } else
    {
      TRACE_COMPONENT.println(Level.INFO, "Back was prevented by aboutToHide returning false", new Object[0]);
    }
  }
  
  /**
   * Makes the wizard go to the next card specified by the current card, or finishes the wizard
   * when there is no next card.
   */
  protected void goNext()
  {
    Card card = getCurrentCard();
    if (card.aboutToHide(true))
    {
      String nextID = card.getNext();
      setDefaultButton(NEXT_LABEL);
      setDefaultFocus(NEXT_LABEL);
      
      if ((nextID == null) || "".equals(nextID))
      {
        TRACE_COMPONENT.println(Level.WARNING,
                                "Next called when no next card exists.  The changeFinish notification should have been called to update to finish.",
                                new Object[0]);
        changeFinish(true);
        actionPerformed(new ActionEvent(
                                        m_NextButton,
                                        0,
                                        FINISH_LABEL));
        return;
      }
      addCardToHistory(card);
      setCurrentCard(nextID);
    }
  }
  
  /**
   * Initializes the model and other data for this panel.
   */
  @Override
  protected void initialize()
  {
    setDefaultFocus(NEXT_LABEL);
    setDefaultButton(NEXT_LABEL);
    initializeModel();
    if (m_CurrentCard == null)
    {
      setCurrentCard(m_FirstCardID);
    }
  }
  
  /**
   * Override this method to initialize the model.
   */
  protected void initializeModel()
  {
  }
  
  /**
   * Sets the model associated with this wizard panel.
   */
  protected void setModel(Map model)
  {
    m_Model = model;
  }
  
  /**
   * Marks the wizard as committed before the default success handling.
   */
  @Override
  protected void success()
  {
    m_Committed = true;
    super.success();
  }
  
  /**
   * To be invoked whenever the currentCard change to ensure wizard window size grows to accommodate the new card,
   * and does not become too big at startup; should not become smaller than what user sized in wizard
   */
  private void resizeWindow()
  {
    Window parentWindow = getParentWindow();
    
    if (parentWindow == null)
    {
      return;
    }
    
    adjustAllPreferredSizesForLineWrap(getContentPanel());
    
    Dimension originalSize = parentWindow.getSize();
    Dimension preferredSize = parentWindow.getPreferredSize();
    parentWindow.setSize(Math.max(originalSize.width, preferredSize.width), Math.max(originalSize.height,
                                                                                     preferredSize.height));
    parentWindow.validate();
  }
}
