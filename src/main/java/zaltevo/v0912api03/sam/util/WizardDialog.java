/*
 * A modal wizard that stacks caller-supplied panels ("cards") in a CardLayout and steps through
 * them in the order they were added, with Back, Next/Finish, Cancel and an optional Help button
 * underneath. Subclasses register cards with addCard before calling show. Each move calls
 * showedCard on the card being left and showingCard on the card being entered, and these find the
 * neighbouring cards by index in the card list to set the next and back targets. The Next label
 * becomes Finish on the last card and reverts when backing off it. Help is rebound to each card's
 * help ID, which is kept at the same index as its card key.
 */
package zaltevo.v0912api03.sam.util;

import zaltevo.v0912api03.shared.ParentModalDialog;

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

public abstract class WizardDialog extends ParentModalDialog {

   private final static int HEIGHT = 350;   
   private final static int WIDTH = 500;
   
   /**
    * Button IDs accepted by setWizardDefaultButton.
    */
   public final static int NO_DEFAULT_BUTTON = 0;
   public final static int BACK = 1;
   public final static int NEXT_FINISH = 2;
   public final static int CANCEL = 3;
   public final static int HELP = 4;
   
   protected JButton m_BackButton = new JButton();
   protected JButton m_NextFinishButton = new JButton();
   protected JButton m_CancelButton = new JButton();
   protected JButton m_HelpButton = new JButton();

   private CardLayout m_CardLayout = new CardLayout(10, 10);
   private JPanel m_CardsPanel = new JPanel(m_CardLayout);

   private JPanel m_ButtonPanel = new JPanel();

   /**
    * Card keys in insertion order; m_HelpTopics is kept parallel to it, so a card's help ID sits
    * at the same index.
    */
   private Vector m_Cards = new Vector();
   private Vector m_HelpTopics = new Vector();

   private String m_BackCard = "";
   /**
    * Holds the back target computed while onBack is running, so that m_BackCard is not overwritten
    * before onBack has used it.
    */
   private String m_TmpBackCard = "";
   private String m_NextCard = "";
   private String m_FirstCardAdded = "";
   private String m_LastCardAdded = "";
   /**
    * When true, the Next/Finish button finishes the wizard instead of advancing.
    */
   private boolean m_IsFinish = false;
   private String m_LastCardShown = "";
   private boolean m_BackButtonHit = false;

   private HelpBroker m_HelpBroker;

   public WizardDialog(Window parent, String title, HelpBroker helpBroker, String helpID) {
      super(parent);

      m_HelpBroker = helpBroker;
      
      JButtonListener buttonListener = new JButtonListener();
      
      // set up the panels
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

      // The help button is only shown when there is both a broker and an ID; a later card with its
      // own help ID can still add it.
      if (m_HelpBroker != null && helpID != null) {
          m_HelpBroker.enableHelpKey(this.getRootPane(), helpID, null);
          m_HelpBroker.enableHelpOnButton(m_HelpButton, helpID, null);
          CSH.setHelpIDString(m_HelpButton, helpID);
          m_HelpButton.setEnabled(true);
          m_ButtonPanel.add(m_HelpButton);
      }  

      getContentPane().add(m_CardsPanel, BorderLayout.CENTER);
      getContentPane().add(m_ButtonPanel, BorderLayout.SOUTH);     

      // Both buttons start disabled; show enables Next/Finish.
      m_NextFinishButton.setEnabled(false);
      m_BackButton.setEnabled(false);


      setInitialFocusTo(m_NextFinishButton);
      setTitle(title);

      setSize(WIDTH, HEIGHT);
   }

   public void setWizardDefaultButton(int buttonID) {

      JButton b;

      switch (buttonID) {

         case BACK:
            b = m_BackButton;
            break;

         case NEXT_FINISH:
            b = m_NextFinishButton;
            break;

         case CANCEL:
            b = m_CancelButton;
            break;

         case HELP:
            b = m_HelpButton;
            break;

         case NO_DEFAULT_BUTTON:
            b = null;
            break;

         // Unknown IDs fall back to Next/Finish, and NO_DEFAULT_BUTTON clears the default button
         // by passing null.
         default:
            b = m_NextFinishButton;
      }

      getRootPane().setDefaultButton(b);
   }

   public void show() {
      
      // With a single card, that card is also the last, so the button reads Finish straight away.
      // At least one card is required, because firstElement throws on an empty Vector.
      if (m_Cards.size() < 2) {
         changeNextToFinish();
      }

      m_NextFinishButton.setEnabled(true);
      m_BackButton.setVisible(false);
      super.show();
      // CardLayout already displays the first added card, so only the bookkeeping is set here;
      // showingCard on the first card sets the back target to null.
      m_LastCardShown = (String) m_Cards.firstElement();
      showingCard(m_LastCardShown);
   }
   
   public String getNextCard() {
      return m_NextCard;
   }

   public String getCurrentCard() {
      return m_LastCardShown;
   }

   public boolean backButtonHit() {
      return m_BackButtonHit;
   }

   protected void changeNextToFinish() {
      m_NextFinishButton.setText(Resource.getString("FINISH"));
      m_NextFinishButton.setMnemonic(Resource.getChar("FINISH_MNEMONIC"));
      m_IsFinish = true;
   }

   public void changeFinishToNext() {
      m_NextFinishButton.setText(Resource.getString("NEXT"));
      m_NextFinishButton.setMnemonic(Resource.getChar("NEXT_MNEMONIC"));
      m_IsFinish = false;
   }

   protected void addCard(Container card, String cardKey, String helpID) {
      // The first key added is remembered so that onBack can hide the Back button on reaching it.
      if (m_Cards.isEmpty())
         m_FirstCardAdded = cardKey;

      m_HelpTopics.addElement(helpID);

      m_Cards.addElement(cardKey);
      m_LastCardAdded = (String) (m_Cards.lastElement());
      m_CardsPanel.add(cardKey, card);     
   }

   protected void onBack() {
      // Setting this before showingCard routes the new back target into m_TmpBackCard. Example
      // with cards A, B, C and C showing: m_BackCard is B, showingCard(B) stores A as the
      // temporary target, B is displayed, and A is then promoted to m_BackCard.
      m_BackButtonHit = true;
      showedCard(m_LastCardShown);
      
      if (m_BackCard.length() > 0) {
         showingCard(m_BackCard);

         // m_LastCardShown is still the card being left here, so leaving the last card restores
         // the Next label.
         if (m_LastCardShown.equals(m_LastCardAdded)) {
            changeFinishToNext();
         }

         if (m_BackCard.equals(m_FirstCardAdded)) {
            m_BackButton.setEnabled(false);
            m_BackButton.setVisible(false);

            m_NextFinishButton.setEnabled(true);
            m_NextFinishButton.requestFocus();
         }

         int cardIndex = m_Cards.indexOf(m_BackCard);
         String helpID = (String)(m_HelpTopics.elementAt(cardIndex)); 

         if (m_HelpBroker != null && helpID != null) {
            m_HelpBroker.enableHelpKey(this.getRootPane(), helpID, null);
            m_HelpBroker.enableHelpOnButton(m_HelpButton, helpID, null);
            CSH.setHelpIDString(m_HelpButton, helpID);
            m_HelpButton.setEnabled(true);
            m_ButtonPanel.add(m_HelpButton);
         }

        
         m_ButtonPanel.repaint();
         m_CardLayout.show(m_CardsPanel, m_BackCard);
         
         m_LastCardShown = m_BackCard;
      }
      
      // Promotes the back target of the card now shown. On the first card this is null, which
      // hides Back.
      m_BackCard = m_TmpBackCard;
      setBackCardVisibility();
   }

   protected void onNextFinish() {
      m_BackButtonHit = false;

      if (m_IsFinish) {
         onFinish();
         return;
      }

      // m_NextCard is refreshed from the current card before use. Example with cards A, B, C and A
      // showing: it becomes B, showingCard(B) sets the back target to A, and B is not the last
      // card, so the label stays Next.
      showedCard(m_LastCardShown);
 
      if (m_NextCard.length() > 0) {
         showingCard(m_NextCard);

         if (m_NextCard.equals(m_LastCardAdded)) {
            changeNextToFinish();
         }
         else {
            m_NextFinishButton.setEnabled(true);
         }

         int cardIndex = m_Cards.indexOf(m_NextCard);
         String helpID = (String)(m_HelpTopics.elementAt(cardIndex)); 
         
         if (m_HelpBroker != null && helpID != null) {
            m_HelpBroker.enableHelpKey(this.getRootPane(), helpID, null);
            m_HelpBroker.enableHelpOnButton(m_HelpButton, helpID, null);
            CSH.setHelpIDString(m_HelpButton, helpID);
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
    * By default, finishing closes the dialog the same way as cancelling.
    */
   protected void onFinish() {
      onCancel();
   }

   public void onCancel() {
      // Closing goes through a window-closing event, so window listeners and the dialog's close
      // handling run as for the title-bar close.
      dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING)); 
   }

   protected void setNextCard(String cardName) {
      m_NextCard = cardName;
   }

   protected void setBackCard(String cardName) {
      // Only assignments made during onBack are deferred; during forward moves the back target
      // takes effect at once.
      if (m_BackButtonHit) { // get both a 1st and 2nd back
         m_TmpBackCard = cardName;
      }
      else {
         m_BackCard = cardName;
      } 
   }   

   // record the card before the given one as the back card
   protected void showingCard(String key) {

      int index=0;
      String backCardKey="";

      index = m_Cards.indexOf(key);

      // The first card has no predecessor, so the back target becomes null.
      if (index > 0) { // not the first one
         backCardKey = (String) m_Cards.elementAt(index - 1);
      }
      else {
        backCardKey = null; // first one
      }

      setBackCard(backCardKey);
   }

   // record the card after the given one as the next card
   protected void showedCard(String key) {

      int index=0;
      String nextCardKey="";

      index = m_Cards.indexOf(key);

      // On the last card the next target is the card itself. A key not in the list gives index -1,
      // which passes this test and yields the first card.
      if (index  < (m_Cards.size()-1)) {// not the last one
         nextCardKey = (String) m_Cards.elementAt(index + 1);
      }
      else {
        nextCardKey =(String) m_Cards.elementAt(index); // last one
      }

      setNextCard(nextCardKey);
   }
   
   private void setBackCardVisibility() {
      // Back is hidden when there is no back target or when it would lead to the card already
      // shown.
      if ((m_BackCard != null) && !m_BackCard.equals(m_LastCardShown)) {
         m_BackButton.setEnabled(true);
         m_BackButton.setVisible(true);
      }
      else {
         m_BackButton.setEnabled(false);
         m_BackButton.setVisible(false);
      }
   }   

   class JButtonListener implements ActionListener {
      /**
       * Help clicks are not handled here; the broker's enableHelpOnButton binding handles the help
       * button.
       */
      public void actionPerformed(ActionEvent anEvent) { 
           Object rssource = anEvent.getSource();
           if (rssource == m_BackButton) {
              onBack();
           }
           else if (rssource == m_NextFinishButton) {
              onNextFinish();
           }
           else if (rssource == m_CancelButton) {
              onCancel();
           }
      }
   }
   
}
