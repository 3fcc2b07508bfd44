package zaltevo.v1153api1.sam.util;

import zaltevo.v1153api1.shared.ParentModalDialog;

import java.awt.AWTKeyStroke;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 *  The main dialog that all wizards are based on.  The
 *  WizardDialog provides the functionality for Next, Back, Finish and Cancel
 *  buttons.
 *  <P>
 *  The WizardDialog has a JPanel component which contains the several cards.  Each
 *  of these cards is a panel that the user sees when he progresses through the wizard
 *  dialog.  The WizardDialog provides the ability to calculate the next and previous card
 *  relative to the card that is shown.
 *  <P>
 *  NOTE: WizardDialog.init() enables the Next button and hides the Back button.
 *  It is called by show().
 *
 * @deprecated
 */
@Deprecated
public abstract class WizardDialog extends ParentModalDialog
{
	private static final int HEIGHT = 350;
	private static final int WIDTH = 500;
	// These are constants used for specifying which button should be the default.
	public static final int NO_DEFAULT_BUTTON = 0;
	public static final int BACK = 1;
	public static final int NEXT_FINISH = 2;
	public static final int CANCEL = 3;
	public static final int HELP = 4;
	// Resources
	protected JButton m_BackButton = new JButton();
	protected JButton m_NextFinishButton = new JButton();
	protected JButton m_CancelButton = new JButton();
	protected JButton m_HelpButton = new JButton();
	private CardLayout m_CardLayout = new CardLayout(10, 10);
	private JPanel m_CardsPanel = new JPanel(m_CardLayout);
	private JPanel m_ButtonPanel = new JPanel();
	private Hashtable m_Cards = new Hashtable();
	private Vector m_HelpTopics = new Vector();
	private String m_BackCard = "";
	private String m_TmpBackCard = "";
	private String m_NextCard = "";
	private String m_FirstCardAdded = "";
	private String m_LastCardAdded = "";
	private boolean m_IsFinish = false;
	private String m_LastCardShown = "";
	private boolean m_BackButtonHit = false;
	private HelpBroker m_HelpBroker;

	/**
	 * Constructor
	 *
	 * @param parent <code>Window</code>
	 * @param dialogTitle <code>String</code>
	 * @param helpBroker <code>HelpBroker</code>
	 * @param helpTopic <code>String</code>
	 */
	public WizardDialog
		(
			Window parent,
			String dialogTitle,
			HelpBroker helpBroker,
			String helpTopic
		)
	{
		super(parent);

		m_HelpBroker = helpBroker;

		JButtonListener buttonListener = new JButtonListener();
		getContentPane().setLayout(new BorderLayout());
		m_ButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		m_ButtonPanel.setOpaque(false);
		m_CardsPanel.setOpaque(false);

		m_BackButton.setText(Resource.getString("BACK"));
		m_BackButton.setMnemonic(Resource.getChar("BACK_MNEMONIC"));

		m_BackButton.addActionListener(buttonListener);
		m_ButtonPanel.add(m_BackButton);

		m_NextFinishButton.setText(Resource.getString("NEXT"));
		m_NextFinishButton.setMnemonic(Resource.getChar("NEXT_MNEMONIC"));

		m_NextFinishButton.addActionListener(buttonListener);
		m_ButtonPanel.add(m_NextFinishButton);

		m_CancelButton.setText(Resource.getString("CANCEL"));
		m_CancelButton.addActionListener(buttonListener);
		m_ButtonPanel.add(m_CancelButton);

		m_HelpButton.setText(Resource.getString("HELP"));
		m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
		m_HelpButton.addActionListener(buttonListener);

		if (m_HelpBroker != null && helpTopic != null)
		{
			m_HelpBroker.enableHelpKey(getRootPane(), helpTopic, null);
			m_HelpBroker.enableHelpOnButton(m_HelpButton, helpTopic, null);
			CSH.setHelpIDString(m_HelpButton, helpTopic);
			m_HelpButton.setEnabled(true);
			m_ButtonPanel.add(m_HelpButton);
		}

		getContentPane().add(m_CardsPanel, BorderLayout.CENTER);
		getContentPane().add(m_ButtonPanel, BorderLayout.SOUTH);

		// Disable buttons by default.  WizardDialog.init()
		// enables them.
		m_NextFinishButton.setEnabled(false);
		m_BackButton.setEnabled(false);

		Set<AWTKeyStroke> keySet =
			new HashSet<>(m_ButtonPanel.getFocusTraversalKeys
						(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
		keySet.add(KeyStroke.getKeyStroke("RIGHT"));
		keySet.add(KeyStroke.getKeyStroke("UP"));
		m_ButtonPanel.setFocusTraversalKeys
			(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keySet);

		keySet = new HashSet<>(m_ButtonPanel.getFocusTraversalKeys
							 (KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS));
		keySet.add(KeyStroke.getKeyStroke("LEFT"));
		keySet.add(KeyStroke.getKeyStroke("DOWN"));
		m_ButtonPanel.setFocusTraversalKeys
			(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, keySet);

		setInitialFocusTo(m_NextFinishButton);
		setTitle(dialogTitle);
		setSize(WIDTH, HEIGHT);
	}


	/**
	 * Set the default button.
	 * @param buttonIdentifier the button identifier for this wizard.
	 *
	 */
	public void setWizardDefaultButton(int buttonIdentifier)
	{
		JButton button;

		switch (buttonIdentifier)
		{
			case NO_DEFAULT_BUTTON:
				button = null;

				break;

			case BACK:
				button = m_BackButton;

				break;

			case NEXT_FINISH:
				button = m_NextFinishButton;

				break;

			case CANCEL:
				button = m_CancelButton;

				break;

			case HELP:
				button = m_HelpButton;

				break;

			default:
				button = m_NextFinishButton;

				break;
		}

		getRootPane().setDefaultButton(button);
	}


	/**
	 * Boolean if the dialog is a wizard or not.
	 * Used with Helpbroker and CSH in order to determine
	 * if the current topic is a wizard or not.
	 */
	public boolean isWizard()
	{
		return true;
	}


	/**
	 * Show the dialog.
	 */
	public void show()
	{
		init();
		super.show();
	}


	/**
	 *  * Initializes the wizard by enabling the buttons accordingly.  This
	 *  * must be called.
	 */
	public void init()
	{
		if (m_Cards.size() < 2)
		{
			changeNextToFinish();
		}

		m_NextFinishButton.setEnabled(true);
		m_BackButton.setVisible(false);
		// Get the first card that should show.
		m_LastCardShown = getCardAtIndex(0).getName();
		showingCard(m_LastCardShown);
	}


	/**
	 *  * Return the previous card name.  <P>
	 *  * NOTE: This method returns the previous card name only if the user has
	 *  * clicked the Next button.  If he clicks on the Back button then this
	 *  * method returns the PREVIOUS card name of the card the user is currently
	 *  * on. <P>
	 *  * This method returns null or an empty string if there is no previous card.
	 *  *
	 *  * @return <code>String</code>
	 */
	protected String getPreviousCard()
	{
		return m_BackCard;
	}


	/**
	 *  * Return the next cardname.
	 *  *
	 *  * @return <code>String</code>
	 */
	public String getNextCard()
	{
		return m_NextCard;
	}


	/**
	 *  * Return the name of the card you are currently on.
	 *  *
	 *  * @return <code>String</code>
	 */
	public String getCurrentCard()
	{
		return m_LastCardShown;
	}

	public Object getCardByName(String cardName)
	{
		return ((Card) m_Cards.get(cardName)).getCard();
	}


	/**
	 * Boolean if the Back Button has been hit last.
	 *
	 * @return boolean
	 */
	public boolean backButtonHit()
	{
		return m_BackButtonHit;
	}


	/**
	 *  * Change the next label to finish.  When finish is click, the onFinish() method
	 *  * is called.     Note, that you must enable or disable the finish button yourself.
	 */
	protected void changeNextToFinish()
	{
		m_NextFinishButton.setText(Resource.getString("FINISH"));
		m_NextFinishButton.setMnemonic(Resource.getChar("FINISH_MNEMONIC"));
		m_IsFinish = true;
	}


	/**
	 *    Change the finish label to next.
	 */
	protected void changeFinishToNext()
	{
		m_NextFinishButton.setText(Resource.getString("NEXT"));
		m_NextFinishButton.setMnemonic(Resource.getChar("NEXT_MNEMONIC"));
		m_IsFinish = false;
	}


	/**
	 *  * Add a card's to this WizardDialog.   Normally, this is a JPanel
	 *  * which contains the components on the card, but could be any object
	 *  * that is a subclass of Container.  In certain cases, where a card
	 *  * uses a listbox with its help string, this card could be a base panel
	 *  * that contains both the listbox and its help string mechanism.
	 *  * Add each card in order of how they would display.  The index is determined
	 *  * by the order that these cards are added.
	 *  *
	 *  * @param card <code>Container</code>
	 *  * @param cardName <code>String</code>
	 *  * @param helpTopic <code>String</code>
	 */
	protected void addCard(Container card, String cardName, String helpTopic)
	{
		if (m_Cards.isEmpty())
		{
			m_FirstCardAdded = cardName;
		}

		m_HelpTopics.addElement(helpTopic);
		m_Cards.put(cardName, new Card(m_Cards.size(), cardName, card));
		m_LastCardAdded = cardName;
		m_CardsPanel.add(cardName, card);
	}


	/**
	 * Callback method that is called when the back button is clicked.
	 * Default implementation shows the previous card.
	 */
	protected void onBack()
	{
		m_BackButtonHit = true;

		showedCard(m_LastCardShown);

		if (m_BackCard.length() > 0)
		{
			showingCard(m_BackCard);

			// If the last card to be shown is the one user is on,
			// and he can't go any further to the right, don't show Finish.
			if (m_LastCardShown.equals(m_LastCardAdded))
			{
				changeFinishToNext();
			}

			if (m_BackCard.equals(m_FirstCardAdded))
			{
				m_BackButton.setEnabled(false);
				m_BackButton.setVisible(false);
				m_NextFinishButton.setEnabled(true);
				m_NextFinishButton.requestFocus();
			}

			int index =
				((Card) m_Cards.get(m_BackCard)).getIndex();
			String helpTopic = (String) (m_HelpTopics.elementAt(index));

			if (m_HelpBroker != null && helpTopic != null)
			{
				m_HelpBroker.enableHelpKey(getRootPane(), helpTopic, null);
				m_HelpBroker.enableHelpOnButton(m_HelpButton, helpTopic, null);
				CSH.setHelpIDString(m_HelpButton, helpTopic);
				m_HelpButton.setEnabled(true);
				m_ButtonPanel.add(m_HelpButton);
			}

			m_ButtonPanel.repaint();
			m_CardLayout.show(m_CardsPanel, m_BackCard);
			m_LastCardShown = m_BackCard;
		}

		m_BackCard = m_TmpBackCard;
		setBackCardVisibility();
	}


	/**
	 * Callback method that is called when the Next button is clicked.
	 * Default implementation shows the next card.
	 */
	protected void onNextFinish()
	{
		m_BackButtonHit = false;

		if (m_IsFinish)
		{
			onFinish();

			return;
		}

		showedCard(m_LastCardShown);

		if (m_NextCard != null && m_NextCard.length() > 0)
		{
			showingCard(m_NextCard);

			if (m_NextCard.equals(m_LastCardAdded))
			{
				changeNextToFinish();
			}
			else
			{
				m_NextFinishButton.setEnabled(true);
			}


			int index =
				((Card) m_Cards.get(m_NextCard)).getIndex();
			String helpTopic = (String) (m_HelpTopics.elementAt(index));

			if (m_HelpBroker != null && helpTopic != null)
			{
				m_HelpBroker.enableHelpKey(getRootPane(), helpTopic, null);
				m_HelpBroker.enableHelpOnButton(m_HelpButton, helpTopic, null);
				CSH.setHelpIDString(m_HelpButton, helpTopic);
				m_HelpButton.setEnabled(true);
				m_ButtonPanel.add(m_HelpButton);
			}

			m_ButtonPanel.repaint();
			m_CardLayout.show(m_CardsPanel, m_NextCard);
			m_LastCardShown = m_NextCard;
		}

		setBackCardVisibility();
	}


	/**
	 *  * Callback method that is called when the Finish button  is clicked.
	 *  * Default implementation closes the dialog.  Override this to
	 *  * do something different besides just closing the dialog.
	 */
	protected void onFinish()
	{
		onCancel();
	}


	/**
	 * Dismiss the wizard dialog.
	 */
	protected void onCancel()
	{
		dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}


	/**
	 *  * Set the Next card name.  You do not have to do this.  However, if
	 *  * you want the Back mechanism to work properly, you must set the Next card
	 *  * each time the card is changed.  Failure to do this may result in
	 *  * unexpected behavior.
	 *  *
	 *  * @param cardName <code>String</code>
	 */
	protected void setNextCard(String cardName)
	{
		m_NextCard = cardName;
	}


	/**
	 *  * Set the Back card name.  You do not have to do this.  However, if
	 * you want the Back mechanism to work properly, you must set the Back card
	 * each time the card is changed.  Failure to do this may result in
	 * unexpected behavior.
	 *  *
	 *  * @param cardName <code>String</code>
	 */
	protected void setBackCard(String cardName)
	{
		if (m_BackButtonHit)
		{
			m_TmpBackCard = cardName;
		}
		else
		{
			m_BackCard = cardName;
		}
	}


	protected void showingCard(String cardName)
	{
		int index = 0;
		String backCard = "";

		index = ((Card) m_Cards.get(cardName)).getIndex();

		// This is the current card.  We need to get the previous one.
		if (index > 0)
		{
			backCard = getCardAtIndex(index - 1).getName();
		}
		else // Null indicates that there is no previous card
		{
			backCard = null;
		}

		setBackCard(backCard);
	}


	protected void showedCard(String cardName)
	{
		int index = 0;
		String nextCard = "";

		index = ((Card) m_Cards.get(cardName)).getIndex();

		if (index < m_Cards.size() - 1)
		{
			// Set the card after this one as the NEXT card.
			nextCard = getCardAtIndex(index + 1).getName();
		}
		else
		{
			nextCard = getCardAtIndex(index).getName();
		}

		setNextCard(nextCard);
	}


	protected void setCardHelpTopic(String cardName, String helpTopic)
	{
		int index = 0;

		index = ((Card) m_Cards.get(cardName)).getIndex();

		if (index >= 0 && index <= ((Card) m_Cards.get(m_LastCardAdded)).getIndex())
		{
			m_HelpTopics.remove(index);
			m_HelpTopics.add(index, helpTopic);
		}
	}


	private Card getCardAtIndex(int index)
	{
		Enumeration enumeration = m_Cards.elements();

		while (enumeration.hasMoreElements())
		{
			Card aCard = (Card) enumeration.nextElement();

			if (aCard.getIndex() == index)
			{
				return aCard;
			}
		}

		return null;
	}


	private void setBackCardVisibility()
	{
		if (m_BackCard != null &&
			!m_BackCard.equals(m_LastCardShown))
		{
			m_BackButton.setEnabled(true);
			m_BackButton.setVisible(true);
		}
		else
		{
			m_BackButton.setEnabled(false);
			m_BackButton.setVisible(false);
		}
	}


	class JButtonListener implements ActionListener
	{
		/**
		 * Callback method that is invoked when an action is performed on one
		 * of this Dialog's buttons.
		 */
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();

			if (object == m_BackButton)
			{
				onBack();
			}
			else if (object == m_NextFinishButton)
			{
				if (WizardDialog.this.isEnabled())
				{
					onNextFinish();
				}
			}
			else if (object == m_CancelButton)
			{
				onCancel();
			}
		}
	}


	private class Card
	{
		private int m_Index;
		private String m_CardName;
		private Object m_Card;

		Card(int index, String name, Object card)
		{
			m_Index = index;
			m_CardName = name;
			m_Card = card;
		}

		public int getIndex()
		{
			return m_Index;
		}


		public String getName()
		{
			return m_CardName;
		}


		public Object getCard()
		{
			return m_Card;
		}
	}
}
