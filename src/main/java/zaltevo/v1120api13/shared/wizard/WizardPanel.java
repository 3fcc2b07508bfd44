package zaltevo.v1120api13.shared.wizard;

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
 * Initial class that can display a single page from the wizard and processes
 * the commands (forward, backward, cancel).  The WizardPanel will display
 * the subWizards, one at a time, adjusting the underlying model.
 */
@Deprecated
public class WizardPanel extends DialogPanel implements CardChangeListener
{
	public final static String FINISH_LABEL = Resource.getString("FINISH");
	
	protected final static String BACK_LABEL = Resource.getString("BACK");
	protected final static Character BACK_MNEMONIC = new Character(Resource.getChar("BACK_MNEMONIC"));
	protected final static Character FINISH_MNEMONIC = new Character(Resource.getChar("FINISH_MNEMONIC"));

	protected final static String NEXT_LABEL = Resource.getString("NEXT");
	protected final static Character NEXT_MNEMONIC = new Character(Resource.getChar("NEXT_MNEMONIC"));
	
	
	private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(89);
	
	private JButton m_BackButton;
	private JButton m_HelpButton;
	private JButton m_NextButton;

	private List<Card> m_CardHistory = new ArrayList<Card>();
	private Map<String, Card> m_Cards = new HashMap<String, Card>();
	private boolean m_Committed = false;
	private Card m_CurrentCard = null;
	private Map<?, ?> m_Model = null;
	private String m_FirstCardID = ""; // The id that should map to the first card

	/**
	 * The parameter is ignored; same as the no-parameter constructor.
	 */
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
		addCloseButton(CANCEL_LABEL, null);

		setDefaultButton(NEXT_LABEL);
		setDefaultFocus(NEXT_LABEL);
		setButtonAlignment(DialogPanel.ButtonAlignment.RIGHT);
	}

	/**
	 * Changes the default processing for a button to execute a wizard action for the back and next button.
	 * 
	 * @param event The action event to be processed
	 */
	@Override
	public void actionPerformed(ActionEvent event)
	{
		String action = event.getActionCommand();
		
		setResponse(action);

		if (action.equals(NEXT_LABEL))
		{
			goNext();
		}
		else if (action.equals(BACK_LABEL))
		{
			goBack();
		}
		else if (action.equals(FINISH_LABEL))
		{
			setCloseOnSuccess(true);
			if (commit() && !isRunCommitInBackground())
			{
				// Mark as committed so a later close doesn't cause another commit.
				m_Committed = true;
				if (isCloseOnSuccess())
				{
					close();
				}
			}
		}
		else
		{
			super.actionPerformed(event);
		}
	}

	/*
	 * Overridden to set the next card's content panel default focus component
	 */
	@Override
	protected void requestComponentInitialFocus()
	{
		if ((m_CurrentCard == null) || (m_CurrentCard.getContentPanel() == null) || (m_CurrentCard.getContentPanel().getFocusedComponent() == null))
		{
			// default behavior.
			if (getFocusComponent() != null && getFocusComponent().isEnabled())
			{
				getFocusComponent().requestFocus();
			}
		}
	}

	public void addCard(Card card)
	{
		m_Cards.put(card.getCardID(), card);
		card.getContentPanel().addHierarchyListener(this);
		if (m_Model!=null)
			card.setModel(m_Model);
		if (m_FirstCardID=="")
		{
			m_FirstCardID = card.getCardID();
		}
		card.addCardChangeListener(this);
	}


	/** 
	 * Updates the next button text and mnemonic based upon
	 * whether or not there is a next card available to display.
	 * Also updates the enable/disable status.
	 *
	 * @param isNoNextCard Determines whether or not there's a 
	 *                      next card available to display.
	 */
	@Override
	public void changeFinish(boolean isNoNextCard)
	{
		String nextButtonText;
		char nextButtonMnemonic;
		
		if (isNoNextCard)
		{
			nextButtonText = FINISH_LABEL;
			nextButtonMnemonic = FINISH_MNEMONIC;
			m_NextButton.setAction(getCommitTaskAction());
			addCommitButton(m_NextButton);
		}
		else
		{
			nextButtonText = NEXT_LABEL;
			nextButtonMnemonic = NEXT_MNEMONIC;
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
		
		TRACE_COMPONENT.println(Level.INFO, "Updated the next button to {0}.", new Object[] { nextButtonText } );
	}
	

	/**  
	 * Overrides the implementation in the DialogPanel to move
	 * to the next card.
	 */
	@Override
	public void requestNext()
	{
		goNext();
	}

	/**  
	 * Overrides the implementation in the DialogPanel to close
	 * the wizard directly.
	 */
	@Override
	public void requestClose()
	{
		close();
	}

	@Override
	public ContentPanel getContentPanel()
	{
		return m_CurrentCard != null ? m_CurrentCard.getContentPanel() : null;
	}

	public Card getCurrentCard()
	{
		return m_CurrentCard;
	}

	public void setCurrentCard(Card card)
	{
		if (card == null || !m_Cards.containsValue(card))
		{
			TRACE_COMPONENT.println(Level.WARNING, "The current card is null or is missing.", new Object[0]);
		}
		else
		{
			// Check the committed flag, if set, reset it and reinitialize the model.
			if (m_Committed)
			{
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
			m_BackButton.setVisible(!m_CardHistory.isEmpty()); // does the back
																// button exist
																// and visible?
			// Is there something in the list of previously displayed card?
			m_BackButton.setEnabled(getCardFromHistory(false) != null);
			changeFinish(card.getNext() == "");

			// Enable the button only if the choice is ready to update the
			// model).
			m_NextButton.setEnabled(card.isReadyToUpdateModel());

			setContentPanel(card.getContentPanel());
			card.getContentPanel().setVisible(true);
			resizeWindow();
	    	if (ScreenReaderSupport.isAccessBridgeInstalled())
	    	{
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

	public void setCurrentCard(String cardID)
	{
		setCurrentCard(getCard(cardID));
	}

	/**
	* Notification to a listener that a specification may have changed
	* validity status.
	*
	* @param newValidity True if the new value is valid, false, otherwise.
	*/
	@Override
	public void validityChanged(boolean newValidity)
	{
		m_NextButton.setEnabled(newValidity);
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
		return m_Cards.get(cardID);
	}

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
				// No card available to display.
				card = null; // back button should be disabled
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
		if(card.aboutToHide(false))
		{
			// A card should only declare no next when it is the last card meaning the finish button should be presented.
			// When the < button is pressed the panel is no longer the last card so the next button should be set as the
			// default button and given focus again.
			setDefaultButton(NEXT_LABEL);
			setDefaultFocus(NEXT_LABEL);
			card = getCardFromHistory(true); // remove all cards displayed after

			if (card != null)
			{
				setCurrentCard(card);
			}
			else
			{
				TRACE_COMPONENT.println(Level.WARNING, "The back button shouldn't be enabled if there are no more cards to move back to.", new Object[0]);
				m_BackButton.setEnabled(false);
			}
		}
		else
		{
			TRACE_COMPONENT.println(Level.INFO, "Back was prevented by aboutToHide returning false", new Object[0]);
		}
	}

	protected void goNext()
	{
		Card card = getCurrentCard();
		// aboutToHide does any validation and returns false if the card may not be left yet.
		if (card.aboutToHide(true))
		{
			String nextID = card.getNext();
			// A card should only declare no next when it is the last card meaning the finish button should be presented.
			// When the > button is pressed the panel is no longer the last card so the finish button should be set as the
			// default button and given focus again.
			setDefaultButton(NEXT_LABEL);
			setDefaultFocus(NEXT_LABEL);
			
			if(nextID == null || nextID == "")
			{
				// A card should only declare no next when it is the last card meaning the finish button should be presented.  When the next 
				// button is pressed it should be renamed to the finish button.
				TRACE_COMPONENT.println(Level.WARNING, "Next called when no next card exists.  The changeFinish notification should have been called to update to finish.", new Object[0]);
				changeFinish(true);
				// Also fire the action so that whatever saving operation the finish button does is executed now.
				actionPerformed(new ActionEvent(m_NextButton, 0, FINISH_LABEL));
			}
			else
			{
				addCardToHistory(card);
				setCurrentCard(nextID);
			}
		}
	}

	@Override
	protected void initialize()
	{
		// Make sure the next button or finish button (commit) is active so that the 
		// default when pressing the "enter" key is next or finish.
		setDefaultFocus(NEXT_LABEL);
		setDefaultButton(NEXT_LABEL);
		initializeModel();
		
		if (m_CurrentCard == null)
		{
			setCurrentCard(m_FirstCardID);
		}
	}

	// Allow the model to be initialized.
	protected void initializeModel()
	{
		// Nothing to do.  The sub classes should override if there is a need.
	}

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
	 * Allow the wizard's content panel to resize and all of it's children within the available space.  The parent window
	 * is grown whenever it is smaller than its preferred size.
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
		
		// Just update the wizard whenever it is too small.
		parentWindow.setSize(Math.max(originalSize.width, preferredSize.width), Math.max(originalSize.height, preferredSize.height));

		parentWindow.validate();
	}

}
