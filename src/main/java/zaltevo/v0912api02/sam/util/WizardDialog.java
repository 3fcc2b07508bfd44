package zaltevo.v0912api02.sam.util;

import zaltevo.v0912api02.shared.ParentModalDialog;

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

    private HelpBroker m_HelpBroker;
    private String m_LastCardShown = "";
    private String m_BackCard= "";
    private String m_TmpBackCard= "";
    private String m_NextCard = "";
    private String m_FirstCardAdded = "";
    private String m_LastCardAdded = "";

    private CardLayout m_CardLayout = new CardLayout(10, 10);
    private JPanel m_CardsPanel = new JPanel(m_CardLayout);
    private JPanel m_ButtonPanel = new JPanel();

    // An array of the wizard's cards.
    private Vector m_Cards = new Vector();
    // An array of the wizard's help topics.
    private Vector m_HelpTopics = new Vector();
    private boolean m_IsFinish = false;
    private boolean m_BackHit = false;

    public WizardDialog(Window parent, String title, HelpBroker helpBroker,
                        String helpId)
    {
        super(parent);

        m_HelpBroker = helpBroker;

        JButtonListener buttonListener = new JButtonListener();

        getContentPane().setLayout(new BorderLayout());

        m_ButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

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
        if ((m_HelpBroker != null) && (helpId != null))
        {
            m_HelpBroker.enableHelpKey(getRootPane(), helpId, null);
            m_HelpBroker.enableHelpOnButton(m_HelpButton, helpId, null);
            CSH.setHelpIDString(m_HelpButton, helpId);
            m_HelpButton.setEnabled(true);
            m_ButtonPanel.add(m_HelpButton);
        }

        getContentPane().add(m_CardsPanel, BorderLayout.CENTER);
        getContentPane().add(m_ButtonPanel, BorderLayout.SOUTH);

        m_NextFinishButton.setEnabled(false);
        m_BackButton.setEnabled(false);

        setInitialFocusTo(m_NextFinishButton);

        this.setTitle(title);
        this.setSize(WIDTH, HEIGHT);
    }

    /**
     * Call this method to set the default button for this Wizard.
     */
    public void setWizardDefaultButton(int defaultButton)
    {
        JButton button;

        switch (defaultButton)
        {
            case NO_DEFAULT_BUTTON:
            {
                button = null;
                break;
            }
            case BACK:
            {
                button = m_BackButton;
                break;
            }
            case NEXT_FINISH:
            {
                button = m_NextFinishButton;
                break;
            }
            case CANCEL:
            {
                button = m_CancelButton;
                break;
            }
            case HELP:
            {
                button = m_HelpButton;
                break;
            }
            default:
            {
                button = m_NextFinishButton;
            }
        }

        getRootPane().setDefaultButton(button);
    }

    /**
     * Shows the wizard, setting up the Back button and the states of the
     * buttons before the first card is shown.
     */
    public void show()
    {
        // Turn the Next button into a Finish button if there is only
        // one card.
        if (m_Cards.size() < 2)
            changeNextToFinish();

        // Enable the Next/Finish button
        m_NextFinishButton.setEnabled(true);

        // Hide the Back button
        m_BackButton.setVisible(false);

        super.show();

        // Show the first card
        m_LastCardShown = (String)m_Cards.firstElement();
        showingCard(m_LastCardShown);
    }

    public String getNextCard()
    {
        return m_NextCard;
    }

    public String getCurrentCard()
    {
        return m_LastCardShown;
    }

    public boolean backButtonHit()
    {
        return m_BackHit;
    }

    /**
     * Call this method to change the "Next" button to a "Finish" button.
     */
    protected void changeNextToFinish()
    {
        m_NextFinishButton.setText(Resource.getString("FINISH"));
        m_NextFinishButton.setMnemonic(Resource.getChar("FINISH_MNEMONIC"));
        m_IsFinish = true;
    }

    /**
     * Method to change the "Finish" button to a "Next" button.
     */
    public void changeFinishToNext()
    {
        m_NextFinishButton.setText(Resource.getString("NEXT"));
        m_NextFinishButton.setMnemonic(Resource.getChar("NEXT_MNEMONIC"));
        m_IsFinish = false;
    }

    /**
     * Call this method to add a card to the wizard, and have the card displayed in the CardsPanel.
     */
    protected void addCard(Container card, String name, String helpId)
    {
        if (m_Cards.isEmpty())
            m_FirstCardAdded = name;

        m_HelpTopics.addElement(helpId);
        m_Cards.addElement(name);

        m_LastCardAdded = (String)m_Cards.lastElement();

        m_CardsPanel.add(name, card);
    }

    /**
     * Call this method to go back to the previous card, and
     * show it in the panel.
     */
    protected void onBack()
    {
        m_BackHit = true;

        showedCard(m_LastCardShown);
        if (m_BackCard.length() > 0)
        {
            showingCard(m_BackCard);

            if (m_LastCardShown.equals(m_LastCardAdded))
                // Switch to the Next button for the last card
                changeFinishToNext();

            if (m_BackCard.equals(m_FirstCardAdded))
            {
                // Reached the first card in the
                // wizard, so disable the Back button.
                m_BackButton.setEnabled(false);
                m_BackButton.setVisible(false);
                // Enable the Next/Finish button
                m_NextFinishButton.setEnabled(true);
                m_NextFinishButton.requestFocus();
            }

            int cardIndex = m_Cards.indexOf(m_BackCard);
            String backCardHelpId = (String)m_HelpTopics.elementAt(cardIndex);

            if ((m_HelpBroker != null) && (backCardHelpId != null))
            {
                m_HelpBroker.enableHelpKey(getRootPane(), backCardHelpId, null);
                m_HelpBroker.enableHelpOnButton(m_HelpButton, backCardHelpId, null);
                CSH.setHelpIDString(m_HelpButton, backCardHelpId);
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
     * Call this method to go to the next card, and
     * add it to the panel, or finish the wizard if you are
     * on the last card.
     */
    protected void onNextFinish()
    {
        m_BackHit = false;

        if (m_IsFinish)
        {
            onFinish();
            return;
        }
        else
        {
            showedCard(m_LastCardShown);
            if (m_NextCard.length() > 0)
            {
                showingCard(m_NextCard);

                if (m_NextCard.equals(m_LastCardAdded))
                    // Switch to the Finish button for the last card
                    changeNextToFinish();
                else
                    m_NextFinishButton.setEnabled(true);

                int cardIndex = m_Cards.indexOf(m_NextCard);

                String nextCardHelpId = (String)m_HelpTopics.elementAt(cardIndex);

                if ((m_HelpBroker != null) && (nextCardHelpId != null))
                {
                    m_HelpBroker.enableHelpKey(getRootPane(), nextCardHelpId, null);
                    m_HelpBroker.enableHelpOnButton(m_HelpButton, nextCardHelpId, null);
                    CSH.setHelpIDString(m_HelpButton, nextCardHelpId);
                    m_HelpButton.setEnabled(true);
                    m_ButtonPanel.add(m_HelpButton);
                }

                m_ButtonPanel.repaint();
                // Show the next card
                m_CardLayout.show(m_CardsPanel, m_NextCard);

                m_LastCardShown = m_NextCard;
            }
        }

        setBackCardVisibility();
    }

    /**
     * Method that can be overridden by extending the WizardDialog class.
     */
    protected void onFinish()
    {
        onCancel();
    }

    /**
     * Method that can be overridden by extending the WizardDialog class.
     */
    public void onCancel()
    {
        this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Set the name of the Card that the user is moving to.
     */
    protected void setNextCard(String nextCard)
    {
        m_NextCard = nextCard;
    }

    /**
     * Set the name of the Card that the Back button goes to.
     */
    protected void setBackCard(String backCard)
    {
        if (m_BackHit)
            m_TmpBackCard = backCard;
        else
            m_BackCard = backCard;
    }

    /**
     * Pass the name of the Card that the user is currently on.
     */
    protected void showingCard(String currentCard)
    {
        int index = 0;
        String previousCard = "";

        index = m_Cards.indexOf(currentCard);

        if (index > 0)
            previousCard = (String)m_Cards.elementAt(index - 1);
        else
            previousCard = null;

        setBackCard(previousCard);
    }

    /**
     * Pass the name of the Card that the user is leaving.
     */
    protected void showedCard(String currentCard)
    {
        int index = 0;
        String nextCard = "";

        index = m_Cards.indexOf(currentCard);

        if ( index < (m_Cards.size() - 1) )
        {
            nextCard = (String)m_Cards.elementAt(index + 1);
        }
        else
        {
            nextCard = (String)m_Cards.elementAt(index);
        }

        setNextCard(nextCard);
    }

    private void setBackCardVisibility()
    {
        // Enable the Back button if it is not the first card.
        if ( (m_BackCard == null) || (m_BackCard.equals(m_LastCardShown)) )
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

    class JButtonListener implements ActionListener
    {
        public void actionPerformed(ActionEvent event)
        {
            Object source = event.getSource();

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
