package zaltevo.v0912api01.sam.util;

import zaltevo.v0912api01.shared.ParentModalDialog;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Base class for wizards.
 */
public abstract class WizardDialog extends ParentModalDialog
	{

	private static final int HEIGHT = 350;
	private static final int WIDTH = 500;

	public static final int NO_DEFAULT_BUTTON = 0;
	public static final int BACK = 1;
	public static final int NEXT_FINISH = 2;
	public static final int CANCEL = 3;
	public static final int HELP = 4;

	protected JButton m_BackButton = new JButton();
	protected JButton m_NextFinishButton = new JButton();
	protected JButton m_CancelButton = new JButton();
	protected JButton m_HelpButton = new JButton();

	private CardLayout m_CardLayout = new CardLayout( 10, 10 );
	private JPanel m_CardsPanel = new JPanel( m_CardLayout );
	private JPanel m_ButtonPanel = new JPanel();

	private Vector m_Cards = new Vector();
	private Vector m_HelpTopics = new Vector();

	// Where am I going
	private String m_BackCard = new String( "" );
	private String m_TmpBackCard = new String( "" );
	private String m_NextCard = new String( "" );
	private String m_FirstCardAdded = new String( "" );
	private String m_LastCardAdded = new String( "" );
	private boolean m_IsFinish = false;

	// Where have I been
	// The last card shown
	private String m_LastCardShown = new String( "" );
	private boolean m_BackButtonHit = false;
	private HelpBroker m_HelpBroker;

	/*--- Constructors -----------------------------------------------*/
	public WizardDialog( Window parent, String title, HelpBroker hb, String helpId )
		{
		super( parent );
		m_HelpBroker = hb;

		JButtonListener buttonListener = new JButtonListener();

		getContentPane().setLayout( new BorderLayout() );
		m_ButtonPanel.setLayout( new FlowLayout( FlowLayout.RIGHT ) );

		m_BackButton.setText( Resource.getString("BACK") );
		m_BackButton.setMnemonic( Resource.getChar("BACK_MNEMONIC") );
		m_BackButton.addActionListener( buttonListener );
		m_ButtonPanel.add( m_BackButton );

		m_NextFinishButton.setText( Resource.getString("NEXT") );
		m_NextFinishButton.setMnemonic( Resource.getChar("NEXT_MNEMONIC") );
		m_NextFinishButton.addActionListener( buttonListener );
		m_ButtonPanel.add( m_NextFinishButton );

		m_CancelButton.setText( Resource.getString("CANCEL") );
		m_CancelButton.addActionListener( buttonListener );
		m_ButtonPanel.add( m_CancelButton );

		m_HelpButton.setText( Resource.getString("HELP") );
		m_HelpButton.setMnemonic( Resource.getChar("HELP_MNEMONIC") );
		m_HelpButton.addActionListener( buttonListener );

		if ( m_HelpBroker != null && helpId != null )
			{
			// Enable help
			m_HelpBroker.enableHelpKey( getRootPane(), helpId, null );
			m_HelpBroker.enableHelpOnButton( m_HelpButton, helpId, null );
			CSH.setHelpIDString( m_HelpButton, helpId );

			m_HelpButton.setEnabled( true );
			m_ButtonPanel.add( m_HelpButton );
			}

		getContentPane().add( m_CardsPanel, BorderLayout.CENTER );
		getContentPane().add( m_ButtonPanel, BorderLayout.SOUTH );

		m_NextFinishButton.setEnabled( false );
		m_BackButton.setEnabled( false );

		setInitialFocusTo( m_NextFinishButton );

		setTitle( title );
		setSize( WIDTH, HEIGHT );
		}

	public void setWizardDefaultButton(int type) {
		JButton button;
		switch (type) {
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
			}
		(this.getRootPane()).setDefaultButton( button );
		}//setWizardDefaultButton()

	public void show()
		{
		if ( m_Cards.size() < 2 )
			changeNextToFinish();
		m_NextFinishButton.setEnabled( true );
		m_BackButton.setVisible( false );
		super.show();
		m_LastCardShown = (String) m_Cards.firstElement();
		showingCard( m_LastCardShown );
		}//show()

	/*--- API-like Methods -----------------------------------------------*/

	/**
	* Get the name of the card that follows the current one.
	*/
	public String getNextCard()
		{ return m_NextCard; }

	public String getCurrentCard() {
		return m_LastCardShown;
		}//getCurrentCard()

	public boolean backButtonHit() {
		return m_BackButtonHit;
		}

	protected void changeNextToFinish()
		{
		m_NextFinishButton.setText( Resource.getString("FINISH") );
		m_NextFinishButton.setMnemonic( Resource.getChar("FINISH_MNEMONIC") );
		m_IsFinish = true;
		}//changeNextToFinish()

	public void changeFinishToNext()
		{
		m_NextFinishButton.setText( Resource.getString("NEXT") );
		m_NextFinishButton.setMnemonic( Resource.getChar("NEXT_MNEMONIC") );
		m_IsFinish = false;
		}//changeFinishToNext()

	/**
	* Adds a card to the wizard.
	* If helpTopic is null, the help is left unchanged when the card is shown.
	*/
	protected void addCard( Container c, String cardName, String helpTopic )
		{
		if ( m_Cards.isEmpty() ) m_FirstCardAdded = cardName;
		m_HelpTopics.addElement( helpTopic );
		m_Cards.addElement( cardName );
		m_LastCardAdded = (String) m_Cards.lastElement();
		m_CardsPanel.add( cardName, c );
		}

	/*--- Run Time -----------------------------------------------*/
	/**
	* Moves to the previous card.
	*/
	protected void onBack()
		{
		m_BackButtonHit = true;

		showedCard( m_LastCardShown );

		if ( m_BackCard.length() > 0 )
			{
			showingCard( m_BackCard );

			// If we are on the last card, change back to next.
			if ( m_LastCardShown.equals( m_LastCardAdded ) )
				changeFinishToNext();

			// If the back card is the first card added, disable back
			if ( m_BackCard.equals( m_FirstCardAdded ) )
				{
				m_BackButton.setEnabled( false );
				m_BackButton.setVisible( false );
				m_NextFinishButton.setEnabled( true );
				m_NextFinishButton.requestFocus();
				}// if ( m_BackCard.equals( m_FirstCardAdded ) )

			// Set the help
			int whichCard = m_Cards.indexOf( m_BackCard );
			String help = (String) m_HelpTopics.elementAt( whichCard );
			if ( m_HelpBroker != null && help != null )
				{
				m_HelpBroker.enableHelpKey( getRootPane(), help, null );
				m_HelpBroker.enableHelpOnButton( m_HelpButton, help, null );
				CSH.setHelpIDString( m_HelpButton, help );
				m_HelpButton.setEnabled( true );
				m_ButtonPanel.add( m_HelpButton );
				}

			m_ButtonPanel.repaint();

			// Show the new card
			m_CardLayout.show( m_CardsPanel, m_BackCard );

			// This is now what is being displayed.
			m_LastCardShown = m_BackCard;
			}

		// set this card to what is in the tmp
		m_BackCard = m_TmpBackCard;
		setBackCardVisibility();
		}//onBack()

	/**
	* Moves to the next card, or finishes on the last one.
	*/
	protected void onNextFinish()
		{
		m_BackButtonHit = false;
		if ( m_IsFinish )
			{
			onFinish();
			return;
			}
		showedCard( m_LastCardShown );

		if ( m_NextCard.length() > 0 )
			{
			showingCard( m_NextCard );

			// If the next card is the last card added, then change to finish
			if ( m_NextCard.equals( m_LastCardAdded ) )
				changeNextToFinish();
			else
				m_NextFinishButton.setEnabled( true );

			// Set the help
			int whichCard = m_Cards.indexOf( m_NextCard );
			String help = (String) m_HelpTopics.elementAt( whichCard );
			if ( m_HelpBroker != null && help != null )
				{
				m_HelpBroker.enableHelpKey( getRootPane(), help, null );
				m_HelpBroker.enableHelpOnButton( m_HelpButton, help, null );
				CSH.setHelpIDString( m_HelpButton, help );
				m_HelpButton.setEnabled( true );
				m_ButtonPanel.add( m_HelpButton );
				}

			m_ButtonPanel.repaint();

			// Show the new card
			m_CardLayout.show( m_CardsPanel, m_NextCard );

			// This is now what is being displayed.
			m_LastCardShown = m_NextCard;
			}

		setBackCardVisibility();
		}//onNextFinish()

	protected void onFinish()
		{ onCancel(); }//onFinish()

	/**
	* Dismiss the dialog.
	* This is a default implementation. Implement it in your subclass if
	* you need more logic to be implemented.
	*/
	public void onCancel()
		{ dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) ); }//onCancel()

	protected void setNextCard( String nextCard )
		{ m_NextCard = nextCard; }//setNextCard()

	protected void setBackCard( String backCard )
		{
		if ( m_BackButtonHit )
			m_TmpBackCard = backCard;
		else
			m_BackCard = backCard;
		}//setBackCard()

	protected void showingCard( String cardName )
		{
		int cardNum = 0;
		String backCard = new String( "" );
		cardNum = m_Cards.indexOf( cardName );
		if ( cardNum > 0 )
			{
			backCard = (String) m_Cards.elementAt( cardNum - 1 );
			}
		else
			backCard = null;
		setBackCard( backCard );
		}//showingCard()

	protected void showedCard( String cardName )
		{
		int cardNum = 0;
		String nextCard = new String( "" );
		cardNum = m_Cards.indexOf( cardName );
		if ( cardNum < m_Cards.size() - 1 )
			{
			nextCard = (String) m_Cards.elementAt( cardNum + 1 );
			}
		else
			nextCard = (String) m_Cards.elementAt( cardNum );
		setNextCard( nextCard );
		}//showedCard()

	private void setBackCardVisibility()
		{
		if ( m_BackCard == null || m_BackCard.equals( m_LastCardShown ) )
			{
			m_BackButton.setEnabled( false );
			m_BackButton.setVisible( false );
			}// if ( m_BackCard == null ||  m_BackCard.equals( m_LastCardShown ) )
		else
			{
			m_BackButton.setEnabled( true );
			m_BackButton.setVisible( true );
			}// if ( m_BackCard == null ||  m_BackCard.equals( m_LastCardShown ) )
		}//setBackCardVisibility()

	class JButtonListener implements ActionListener
		{
		public void actionPerformed( ActionEvent ae )
			{
			Object src = ae.getSource();
			if ( src == m_BackButton ) onBack();
			else if ( src == m_NextFinishButton ) onNextFinish();
			else if ( src == m_CancelButton ) onCancel();
			}//actionPerformed()
		}//JButtonListener class
	}//WizardDialog
