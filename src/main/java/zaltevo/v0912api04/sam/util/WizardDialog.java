package zaltevo.v0912api04.sam.util;

import zaltevo.v0912api04.shared.ParentModalDialog;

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
 *The WizardDialog is a customized JDialog box for use in wizards.  It implements
 *much of the common functionality required by wizard dialog boxes.  By using this
 *WizardDialog as a starting point, it should make development of wizards much simpler.
 *Not all dialogs should extend the WizardDialog.
 * A specialize WizardDialog needs to know :
 * 1- The number of cards used by the wizard.
 * 2- When and how to request event for transitions between cards.
 * 3- What HelpTopics are companied to those cards.
 */
public abstract class WizardDialog extends ParentModalDialog
{
    private final static int HEIGHT = 350;
    private final static int WIDTH = 500;

    final public static int NO_DEFAULT_BUTTON = 0;
    final public static int BACK = 1;
    final public static int NEXT_FINISH = 2;
    final public static int CANCEL = 3;
    final public static int HELP = 4;

    protected JButton m_BackButton = new JButton();
    protected JButton m_NextFinishButton = new JButton();
    protected JButton m_CancelButton = new JButton();
    protected JButton m_HelpButton = new JButton();

    private CardLayout m_CardLayout = new CardLayout(10, 10);
    private JPanel m_CardsPanel = new JPanel(m_CardLayout);
    private JPanel m_ButtonPanel = new JPanel();

    private Vector m_Cards = new Vector();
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
     * @param Parent The parent window
     * @param Title The title that appears at the top of the dialog box
     * @param hb The HelpBroker reference for this dialog box
     * @param helpTopic The help topic for the first card in this wizard
     */
    public WizardDialog(Window Parent, String Title, HelpBroker hb, String helpTopic)
    {
        super(Parent);

        JButtonListener listener;

        m_HelpBroker = hb;
        listener = new JButtonListener();
        getContentPane().setLayout(new BorderLayout());
        m_ButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        m_BackButton.setText(Resource.getString("BACK"));
        m_BackButton.setMnemonic(Resource.getChar("BACK_MNEMONIC"));
        m_BackButton.addActionListener(listener);
        m_ButtonPanel.add(m_BackButton);

        m_NextFinishButton.setText(Resource.getString("NEXT"));
        m_NextFinishButton.setMnemonic(Resource.getChar("NEXT_MNEMONIC"));
        m_NextFinishButton.addActionListener(listener);
        m_ButtonPanel.add(m_NextFinishButton);

        m_CancelButton.setText(Resource.getString("CANCEL"));
        m_CancelButton.addActionListener(listener);
        m_ButtonPanel.add(m_CancelButton);

        m_HelpButton.setText(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        m_HelpButton.addActionListener(listener);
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

        m_NextFinishButton.setEnabled(false);
        m_BackButton.setEnabled(false);

        setInitialFocusTo(m_NextFinishButton);

        setTitle(Title);
        setSize(WIDTH, HEIGHT);
    }

    /**
     * Set the default button for the whole wizard using one of the constants
     * defined above
     */
    public void setWizardDefaultButton(int defaultButton)
    {
        JButton actualButton;
        switch (defaultButton)
        {
            case BACK:
                actualButton = m_BackButton;
                break;
            case NEXT_FINISH:
                actualButton = m_NextFinishButton;
                break;
            case CANCEL:
                actualButton = m_CancelButton;
                break;
            case HELP:
                actualButton = m_HelpButton;
                break;
            case NO_DEFAULT_BUTTON:
                actualButton = null;
                break;
            default:
                actualButton = m_NextFinishButton;
                break;
        }
        getRootPane().setDefaultButton(actualButton);
    }

    /**
     * The overriden version of the show() will make sure that:
     * a-The first card added is actually shown.
     * b-The default card field is initialize.
     * c-any required state associated with showing a new card can be prepared for
     * showedCard() to work properly.
     * d-The Next/Finish button is properly set to say finish when only one card
     * is being used.
     */
    public void show()
    {
        if (m_Cards.size() < 2) changeNextToFinish();
        m_NextFinishButton.setEnabled(true);
        m_BackButton.setVisible(false);
        super.show();
        m_LastCardShown = (String) m_Cards.firstElement();
        showingCard(m_LastCardShown);
    }

    /**
     *@return A String that identifies the next card to show.
     */
    public String getNextCard()
    {
        return m_NextCard;
    }

    /**
     *@return A String that identifies the current card being shown.
     */
    public String getCurrentCard()
    {
        return m_LastCardShown;
    }

    /**
     *@return true if the last card shown was a result of a Back button hit.
     */
    public boolean backButtonHit()
    {
        return m_BackButtonHit;
    }

    /**
     * For components internal to Wizard Dialog only.
     * Will change the text and mnemonic of the next button to finish.
     */
    protected void changeNextToFinish()
    {
        m_NextFinishButton.setText(Resource.getString("FINISH"));
        m_NextFinishButton.setMnemonic(Resource.getChar("FINISH_MNEMONIC"));
        m_IsFinish = true;
    }

    /**
     * For components internal to Wizard Dialog only.
     * Will change the text and mnemonic of the finish button to next.
     */
    public void changeFinishToNext()
    {
        m_NextFinishButton.setText(Resource.getString("NEXT"));
        m_NextFinishButton.setMnemonic(Resource.getChar("NEXT_MNEMONIC"));
        m_IsFinish = false;
    }

    /**
     * This method is only applicable to specific subclass of the WizardDialog.
     * For  that specific subclass, add each card in the order that they
     * are intended to be displayed. This order is use to carry the different
     * transitions between cards.
     * @param cardPanel The panel shown for this card.
     * @param cardId A value that will be used to identify the card for the card layout.
     * @param helpTopic The help topic for the specified card.
     */
    protected void addCard(Container cardPanel, String cardId, String helpTopic)
    {
        if (m_Cards.isEmpty())
            m_FirstCardAdded = cardId;
        m_HelpTopics.addElement(helpTopic);
        m_Cards.addElement(cardId);
        m_LastCardAdded = (String) m_Cards.lastElement();
        m_CardsPanel.add(cardId, cardPanel);
    }

    /**
     * This is the behavior of the Back button.  The WizardDialog will initially do:
     * A-Notify subclass wizard that a back occured, real card swapping, back setting.
     * B-For card swapping it will use the m_BackCard as the main reference to the
     * previous card in the Vector. If empty nothing happens.
     */
    protected void onBack()
    {
        int CardNumber = 0;
        String HelpTopic = "";

        m_BackButtonHit = true;
        showedCard(m_LastCardShown);

        if (m_BackCard.length() > 0)
        {
            showingCard(m_BackCard);
            if (m_LastCardShown.equals(m_LastCardAdded))
                changeFinishToNext();
            if (m_BackCard.equals(m_FirstCardAdded))
            {
                m_BackButton.setEnabled(false);
                m_BackButton.setVisible(false);
                m_NextFinishButton.setEnabled(true);
                m_NextFinishButton.requestFocus();
            }
            //Set the help topic
            CardNumber = m_Cards.indexOf(m_BackCard);
            HelpTopic = (String) m_HelpTopics.elementAt(CardNumber);
            if (m_HelpBroker != null && HelpTopic != null)
                {
               m_HelpBroker.enableHelpKey(getRootPane(), HelpTopic, null);
               m_HelpBroker.enableHelpOnButton(m_HelpButton, HelpTopic, null);
               CSH.setHelpIDString(m_HelpButton, HelpTopic);
               m_HelpButton.setEnabled(true);
               m_ButtonPanel.add(m_HelpButton);
                }
            m_ButtonPanel.repaint();

            m_CardLayout.show(m_CardsPanel, (String) m_BackCard);
            m_LastCardShown = m_BackCard;
        }
        m_BackCard = m_TmpBackCard;
        setBackCardVisibility();
    }

    /**
     * This is the behavior of the Next button. The WizardDialog will initially do:
     * A-Notify subclass wizard that a next occured, real card swapping, next setting.
     * B-For card swapping it will use the m_NextCard as the main reference to the
     * next card in the Vector. If empty nothing happens.
     */
    protected void onNextFinish()
    {
        int CardNumber = 0;
        String HelpTopic = "";

        m_BackButtonHit = false;
        if (m_IsFinish)
        {
            onFinish();
            return;
        }

        showedCard(m_LastCardShown);

        if (m_NextCard.length() > 0)
        {
            showingCard(m_NextCard);
            if (m_NextCard.equals(m_LastCardAdded))
                changeNextToFinish();
            else
                m_NextFinishButton.setEnabled(true);
            //Set the help topic
            CardNumber = m_Cards.indexOf(m_NextCard);
            HelpTopic = ((String) m_HelpTopics.elementAt(CardNumber));

            if (m_HelpBroker != null && HelpTopic != null)
                {
               m_HelpBroker.enableHelpKey(getRootPane(), HelpTopic, null);
               m_HelpBroker.enableHelpOnButton(m_HelpButton, HelpTopic, null);
               CSH.setHelpIDString(m_HelpButton, HelpTopic);
               m_HelpButton.setEnabled(true);
               m_ButtonPanel.add(m_HelpButton);
                }
            m_ButtonPanel.repaint();

            m_CardLayout.show(m_CardsPanel, (String) m_NextCard);
            m_LastCardShown = m_NextCard;
        }
        setBackCardVisibility();
    }

    /**
     * Default behavior only will call onCancel(). If you have windows that
     * requires events or other finalization before closing then
     * you should overload the onFinish() in subclasses.
     */
    protected void onFinish()
    {
        onCancel();
    }

    /**
     * The default implementation will post closing window event for this
     * window.
     */
    public void onCancel()
    {
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Protected (usable by subclass only) method to set the next card's
     * identifier. This should be called each time showedCard() is called,
     * to indicate where the next card is.  The next card's identifier is
     * the same identifier used in addCard().
     */
    protected void setNextCard(String card)
    {
        m_NextCard = card;
    }

    /**
     * Protected (usable by subclass only) method to set the back card's
     * identifier. This should be called each time showingCard() is called, to
     * indicate where the back card is.  The back card's identifier is
     * the same identifier used in addCard().
     */
    protected void setBackCard(String card)
    {
        //Since we don't properly set the Back Card on the first card, we need to
        // check to see if a Back Button was pressed and who the real back card is.
        if (m_BackButtonHit)
        {
            m_TmpBackCard = card;
        }
        else
            m_BackCard = card;
    }

    /**
     * This method is currently intended to be called when switching between
     * two cards. If you plan to override this function, please call here
     * first and act according to cardId's presence in the internal card list.
     * @param cardId is the same identifier used to associate panels to a card
     * layout ( see addCard() ). This version only set the Back card correctly.
     * No behavior is triggered here.
     */
    protected void showingCard(String cardId)
    {
        int cardNumber = 0;
        String helpTopic = "";

        cardNumber = m_Cards.indexOf(cardId);
        if (cardNumber > 0)
            setBackCard(((String) m_Cards.elementAt(cardNumber - 1)));
        else
            setBackCard(null);
    }

    /**
     * This method is currently intended to be called when switching between
     * two cards. If you plan to override this function, please call here
     * first and act according to cardId's presence in the internal card list.
     * @param cardId is the same identifier used in addCard(). This version
     * only set the Next card correctly.
     * No behavior is triggered here.
     */
    protected void showedCard(String cardId)
    {
        int cardNumber = 0;
        String helpTopic = "";

        cardNumber = m_Cards.indexOf(cardId);
        if (cardNumber < m_Cards.size() - 1)
            setNextCard(((String) m_Cards.elementAt(cardNumber + 1)));
        else
            setNextCard(((String) m_Cards.elementAt(cardNumber)));
    }

    /**
     * Enables and shows the Back button only when there is a back card
     * different from the card being shown.
     */
    private void setBackCardVisibility()
    {
        if ((m_BackCard == null) || m_BackCard.equals(m_LastCardShown)) //then it is the first card or undefined
        {
            m_BackButton.setEnabled(false);
            m_BackButton.setVisible(false);
        }
        else
        {
            m_BackButton.setEnabled(true);
            m_BackButton.setVisible(true);
        }
    }

    /**
     * The default listener for the JButton being handled by this WizardDialog
     * box. The following list summarized the behavior of these buttons.
     * m_BackButton       : onBack()
     * m_NextFinishButton : onNextFinish()
     * m_CancelButton     : onCancel()
     */
    class JButtonListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            Object source = e.getSource();
            if (source == m_BackButton)
            {
                onBack();
            }
            else if (source == m_NextFinishButton)
            {
                onNextFinish();
            }
            else if (source == m_CancelButton)
            {
                onCancel();
            }
        }
    }
}
