package zaltevo.v1084api04.sam.util;

import zaltevo.v1084api04.shared.ParentModalDialog;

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
 * This dialog display cards with back and next buttons so the user can go back and forth between
 * cards until finished. Note each card has one help topic associated with it. After each onNextFinish() and
 * onBack(), the help viewer will display that card's help topic.
 */
@Deprecated
public abstract class WizardDialog extends ParentModalDialog
{
    private final static int HEIGHT = 350;
    private final static int WIDTH = 500;

    /** SYMBOLICS used by the setWizardDefaultButton method */
    public final static int NO_DEFAULT_BUTTON = 0;
    public final static int BACK = 1;
    public final static int NEXT_FINISH = 2;
    public final static int CANCEL = 3;
    public final static int HELP = 4;

    /** can be accessed from our child classes (implementations) */
    protected JButton m_BackButton = new JButton();

    /** can be accessed from our child classes (implementations) */
    protected JButton m_NextFinishButton = new JButton();

    /** can be accessed from our child classes (implementations) */
    protected JButton m_CancelButton = new JButton();

    /** can be accessed from our child classes (so that they can call 'enableHelpOnButton') */
    protected JButton m_HelpButton = new JButton();

    private CardLayout m_CardLayout = new CardLayout( 10, 10 );
    private JPanel m_CardsPanel = new JPanel( m_CardLayout );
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

    public WizardDialog( Window parent, String title, HelpBroker helpBroker, String helpID )
    {
        super( parent );

        m_HelpBroker = helpBroker;

        JButtonListener listener = new JButtonListener();

        getContentPane().setLayout( new BorderLayout() );

        m_ButtonPanel.setLayout( new FlowLayout( FlowLayout.RIGHT ) );
        m_ButtonPanel.setOpaque( false );
        m_CardsPanel.setOpaque( false );

        m_BackButton.setText( Resource.getString( "BACK" ) );
        m_BackButton.setMnemonic( Resource.getChar( "BACK_MNEMONIC" ) );
        m_BackButton.addActionListener( listener );
        m_ButtonPanel.add( m_BackButton );

        m_NextFinishButton.setText( Resource.getString( "NEXT" ) );
        m_NextFinishButton.setMnemonic( Resource.getChar( "NEXT_MNEMONIC" ) );
        m_NextFinishButton.addActionListener( listener );
        m_ButtonPanel.add( m_NextFinishButton );

        m_CancelButton.setText( Resource.getString( "CANCEL" ) );
        m_CancelButton.addActionListener( listener );
        m_ButtonPanel.add( m_CancelButton );

        m_HelpButton.setText( Resource.getString( "HELP" ) );
        m_HelpButton.setMnemonic( Resource.getChar( "HELP_MNEMONIC" ) );
        m_HelpButton.addActionListener( listener );

        if ( m_HelpBroker != null && helpID != null )
        {
            m_HelpBroker.enableHelpKey( getRootPane(), helpID, null );
            m_HelpBroker.enableHelpOnButton( m_HelpButton, helpID, null );
            CSH.setHelpIDString( m_HelpButton, helpID );
            m_HelpButton.setEnabled( true );
            m_ButtonPanel.add( m_HelpButton );
        }

        getContentPane().add( m_CardsPanel, BorderLayout.CENTER );
        getContentPane().add( m_ButtonPanel, BorderLayout.SOUTH );

        // Next and Back start disabled; init() enables Next when the dialog is shown.
        m_NextFinishButton.setEnabled( false );
        m_BackButton.setEnabled( false );

        Set focusKeys = null;
        Set newFocusKeys = null;

        focusKeys = new HashSet( m_ButtonPanel.getFocusTraversalKeys( KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS ) );
        newFocusKeys = new HashSet();
        newFocusKeys.addAll( focusKeys );
        newFocusKeys.add( KeyStroke.getKeyStroke( "RIGHT" ) );
        newFocusKeys.add( KeyStroke.getKeyStroke( "UP" ) );
        m_ButtonPanel.setFocusTraversalKeys( KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newFocusKeys );

        focusKeys = new HashSet( m_ButtonPanel.getFocusTraversalKeys( KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS ) );
        newFocusKeys = new HashSet();
        newFocusKeys.addAll( focusKeys );
        newFocusKeys.add( KeyStroke.getKeyStroke( "LEFT" ) );
        newFocusKeys.add( KeyStroke.getKeyStroke( "DOWN" ) );
        m_ButtonPanel.setFocusTraversalKeys( KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, newFocusKeys );

        setInitialFocusTo( m_NextFinishButton );

        setTitle( title );
        setSize( WIDTH, HEIGHT );
    }

    /**
     * Sets the default button for the dialog.
     * @param buttonID the choices are NO_DEFAULT_BUTTON, BACK, NEXT_FINISH, CANCEL, HELP
     */
    public void setWizardDefaultButton( int buttonID )
    {
        JButton button = null;
        switch( buttonID )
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
        getRootPane().setDefaultButton( button );
    }

    public boolean isWizard()
    {
        return true;
    }

    public void show()
    {
        init();
        super.show();
    }

    /**
     * Called before the dialog is first displayed.
     */
    public void init()
    {
        // With fewer than two cards the first card is also the last one.
        if ( m_Cards.size() < 2 )
            changeNextToFinish();

        // A wizard must always display a 'next/finish' or 'back' button so this button can be
        // disabled and reenabled or hidden and displayed indenpendently of each other.
        m_NextFinishButton.setEnabled( true );
        m_BackButton.setVisible( false );

        // Display first card when wizard is first displayed
        m_LastCardShown = getCardAtIndex( 0 ).getName();
        showingCard( m_LastCardShown );
    }

    public String getNextCard()
    {
        return m_NextCard;
    }

    public String getCurrentCard()
    {
        return m_LastCardShown;
    }

    public Object getCardByName( String cardName )
    {
        return ((Card) m_Cards.get( cardName )).getCard();
    }

    public boolean backButtonHit()
    {
        return m_BackButtonHit;
    }

    /**
     * Allows 'm_NextFinishButton' to be changed to finish.
     */
    protected void changeNextToFinish()
    {
        m_NextFinishButton.setText( Resource.getString( "FINISH" ) );
        m_NextFinishButton.setMnemonic( Resource.getChar( "FINISH_MNEMONIC" ) );
        m_IsFinish = true;
    }

    /**
     * Allows 'm_NextFinishButton' to be changed back to next.
     */
    protected void changeFinishToNext()
    {
        m_NextFinishButton.setText( Resource.getString( "NEXT" ) );
        m_NextFinishButton.setMnemonic( Resource.getChar( "NEXT_MNEMONIC" ) );
        m_IsFinish = false;
    }

    // PROTECTED INTERFACE ------------------------------------------------

    protected void addCard( Container card, String cardName, String helpTopic )
    {
        if ( m_Cards.isEmpty() )
            m_FirstCardAdded = cardName;

        m_HelpTopics.addElement( helpTopic );
        m_Cards.put( cardName, new Card( m_Cards.size(), cardName, card ) );
        m_LastCardAdded = cardName;
        m_CardsPanel.add( cardName, card );
    }

    protected void onBack()
    {
        m_BackButtonHit = true;

        // SET THE NEXT CARD FROM THE CURRENT ONE.
        showedCard( m_LastCardShown );

        if ( m_BackCard.length() > 0 )
        {
            showingCard( m_BackCard );

            // ARE WE LEAVING THE FINISH CARD? (IF WE ARE CHANGE "FINISH" BUTTON TO "NEXT").
            if ( m_LastCardShown.equals( m_LastCardAdded ) )
                changeFinishToNext();

            // HAVE WE JUST SHOWN THE FIRST CARD? (IF WE HAVE, DISSABLE "BACK" BUTTON).
            if ( m_BackCard.equals( m_FirstCardAdded ) )
            {
                m_BackButton.setEnabled( false );
                m_BackButton.setVisible( false );
                m_NextFinishButton.setEnabled( true );
                m_NextFinishButton.requestFocus();
            }
            // LOOK UP HELP TOPIC FOR THIS CARD AND THEN DISPLAY IT AFTER OUR CARD LAYOUT MANAGER DISPLAYS IT
            int index = ((Card) m_Cards.get( m_BackCard )).getIndex();
            String helpID = (String) m_HelpTopics.elementAt( index );
            if ( m_HelpBroker != null && helpID != null )
            {
                m_HelpBroker.enableHelpKey( getRootPane(), helpID, null );
                m_HelpBroker.enableHelpOnButton( m_HelpButton, helpID, null );
                CSH.setHelpIDString( m_HelpButton, helpID );
                m_HelpButton.setEnabled( true );
                m_ButtonPanel.add( m_HelpButton );
            }
            m_ButtonPanel.repaint();
            m_CardLayout.show( m_CardsPanel, m_BackCard );
            m_LastCardShown = m_BackCard;
        }

        // ASSUME CAN GO BACK ONE CARD (POSSIBLY CHANGED IN SHOWN CARD).
        m_BackCard = m_TmpBackCard;
        setBackCardVisibility();
    }

    protected void onNextFinish()
    {
        m_BackButtonHit = false;

        if ( m_IsFinish )
            onFinish();
        else
        {
            // SET THE NEXT CARD FROM THE CURRENT ONE.
            showedCard( m_LastCardShown );

            if ( m_NextCard != null && m_NextCard.length() > 0 )
            {
                showingCard( m_NextCard );

                // ARE WE ABOUT TO SHOW THE LAST CARD ADDED (IF WE ARE CHANGE "NEXT" BUTTON TO "FINISH").
                if ( m_NextCard.equals( m_LastCardAdded ) )
                    changeNextToFinish();
                else
                    m_NextFinishButton.setEnabled( true );

                // LOOK UP HELP TOPIC FOR THIS CARD AND THEN DISPLAY IT AFTER OUR CARD LAYOUT MANAGER DISPLAYS IT.
                int index = ((Card) m_Cards.get( m_NextCard )).getIndex();
                String helpID = (String) m_HelpTopics.elementAt( index );

                if ( m_HelpBroker != null && helpID != null )
                {
                    m_HelpBroker.enableHelpKey( getRootPane(), helpID, null );
                    m_HelpBroker.enableHelpOnButton( m_HelpButton, helpID, null );
                    CSH.setHelpIDString( m_HelpButton, helpID );
                    m_HelpButton.setEnabled( true );
                    m_ButtonPanel.add( m_HelpButton );
                }
                m_ButtonPanel.repaint();
                m_CardLayout.show( m_CardsPanel, m_NextCard );
                m_LastCardShown = m_NextCard;
            }
            // ASSUME CAN GO BACK ONE CARD (POSSIBLY CHANGED IN SHOWN CARD)
            setBackCardVisibility();
        }
    }

    /** reimplemented by the subclass */
    protected void onFinish()
    {
        onCancel();
    }

    protected void onCancel()
    {
        dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
    }

    /**
     * * This is done so the sequence of next cards is unknown.
     * * Only can access the card one next of the current one.
     */
    protected void setNextCard( String nextCard )
    {
        m_NextCard = nextCard;
    }

    /**
     * * This is done so the sequence of next cards is unknown.
     * * Only can access the card one back of the current one.
     */
    protected void setBackCard( String backCard )
    {
        // WHILE GOING BACK, KEEP THE NEW BACK CARD ASIDE UNTIL onBack() APPLIES IT
        if ( m_BackButtonHit )
            m_TmpBackCard = backCard;
        else
            m_BackCard = backCard;
    }

    protected void showingCard( String card )
    {
        String backCard = null;
        String nextCard = "";
        int index = ((Card) m_Cards.get( card )).getIndex();

        // CLEAR BACK BUTTON
        if ( index > 0 )
            backCard = getCardAtIndex( index - 1 ).getName();
        setBackCard( backCard );
    }

    /** Sets the next card to the one following the given card. */
    protected void showedCard( String card )
    {
        String backCard = "";
        String nextCard = "";
        int index = ((Card) m_Cards.get( card )).getIndex();

        // LOAD NEW NEXT BUTTON
        if ( index < m_Cards.size() - 1 )
            nextCard = getCardAtIndex( index + 1 ).getName();
        else
            nextCard = getCardAtIndex( index ).getName();
        setNextCard( nextCard );
    }

    /** Sets the help topic for a card previously added. */
    protected void setCardHelpTopic( String card, String helpTopic )
    {
        String backCard = "";
        String nextCard = "";
        int index = ((Card) m_Cards.get( card )).getIndex();

        // ALTER THE HELP
        if ( index >= 0 && index <= ((Card) m_Cards.get( m_LastCardAdded )).getIndex() )
        {
            m_HelpTopics.remove( index );
            m_HelpTopics.add( index, helpTopic );
        }
    }

    /** Returns card at index. */
    private Card getCardAtIndex( int index )
    {
        Enumeration cards = m_Cards.elements();

        while ( cards.hasMoreElements() )
        {
            Card card = (Card) cards.nextElement();
            if ( card.getIndex() == index )
                return card;
        }
        return null;
    }

    private void setBackCardVisibility()
    {
        if ( m_BackCard != null && ( !m_BackCard.equals( m_LastCardShown ) ) )
        {
            m_BackButton.setEnabled( true );
            m_BackButton.setVisible( true );
        }
        else
        {
            m_BackButton.setEnabled( false );
            m_BackButton.setVisible( false );
        }
    }

    class JButtonListener implements ActionListener
    {
        public void actionPerformed( ActionEvent e )
        {
            Object obj = e.getSource();
            if ( obj == m_BackButton )
                onBack();
            else if ( obj == m_NextFinishButton )
            {
                if ( isEnabled() )
                    onNextFinish();
            }
            else if ( obj == m_CancelButton )
                onCancel();
        }
    }

    private class Card
    {
        private int m_Index;
        private String m_CardName;
        private Object m_Card;

        Card( int index, String cardName, Object card )
        {
            m_Index = index;
            m_CardName = cardName;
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
