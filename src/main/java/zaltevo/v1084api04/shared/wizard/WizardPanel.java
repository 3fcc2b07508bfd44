/*
 * A wizard built on DialogPanel. Cards are registered by ID and shown one at a time as the panel's
 * content, and each card names the next one through getNext. Next lets the current card veto
 * leaving, pushes it onto a history list (newest first), and shows the next card. Back pops the
 * history, skipping cards not meant to be shown on previous. A card whose next ID is empty turns
 * Next into Finish, which commits. The panel registers itself as a change listener on every card,
 * so validityChanged and changeFinish keep the Next button in step. m_Committed marks a finished
 * commit, so showing a card again re-initializes the model first.
 */
package zaltevo.v1084api04.shared.wizard;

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
 * A generic class that provides the functionality for a wizard.
 * Subclasses will implement methods that do more interesting things
 * with the collected information.
 */
@Deprecated
public class WizardPanel extends DialogPanel implements CardChangeListener{

    // Constants
    /**
     * String displayed on the button of the last page of a wizard
     */
    public static final String FINISH_LABEL = Resource.getString("FINISH");

    protected static final String BACK_LABEL = Resource.getString("BACK");
    protected static final Character BACK_MNEMONIC =
            new Character(Resource.getChar("BACK_MNEMONIC"));
    protected static final Character FINISH_MNEMONIC =
            new Character(Resource.getChar("FINISH_MNEMONIC"));
    protected static final String NEXT_LABEL = Resource.getString("NEXT");
    protected static final Character NEXT_MNEMONIC =
            new Character(Resource.getChar("NEXT_MNEMONIC"));

    /**
     * Trace channel for the wizard's navigation messages.
     */
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(89);

    // Variables
    private JButton m_BackButton;
    private JButton m_HelpButton;
    private JButton m_NextButton;
    /**
     * Cards left behind by Next, most recent at index 0.
     */
    private List<Card> m_CardHistory = new ArrayList<Card>();
    /**
     * Cards keyed by ID; adding a card with an ID already present replaces the earlier one.
     */
    private Map<String, Card> m_Cards = new HashMap<String, Card>();
    /**
     * True after a successful commit; the next setCurrentCard clears it and calls initializeModel.
     */
    private boolean m_Committed = false;
    private Card m_CurrentCard = null;
    /**
     * Handed to each card when it is added; while null, cards get no model.
     */
    private Map<?, ?> m_Model = null;
    /**
     * The start card shown by initialize when no card is current; reset to the empty literal by
     * removeAllCards.
     */
    private String m_FirstCardID = "";

    // Constructors
    public WizardPanel(boolean newOptions){
        // newOptions is ignored.
        this();
    }

    public WizardPanel(){
        // Starts with no stock buttons and builds its own Back, Next and Cancel buttons instead.
        super(ButtonOption.NO_BUTTONS);

        m_BackButton = createButton(BACK_LABEL, BACK_MNEMONIC);
        m_BackButton.addActionListener(this);
        m_NextButton = createButton(NEXT_LABEL, NEXT_MNEMONIC);
        m_NextButton.addActionListener(this);
        // Cancel is added through the close-button path, with no mnemonic.
        addCloseButton(CANCEL_LABEL, null);

        // Buttons are looked up by their label, which is also their action command.
        setDefaultButton(NEXT_LABEL);
        setDefaultFocus(NEXT_LABEL);
        setButtonAlignment(DialogPanel.ButtonAlignment.RIGHT);
    }

    //Public Methods
    @Override
    public void actionPerformed(ActionEvent e){

        String actionCommand = e.getActionCommand();
        // The command is recorded before it is handled, so getResponse reports the last button
        // pressed.
        setResponse(actionCommand);
        if ((actionCommand).equals(NEXT_LABEL)) {
            goNext();
        } else if ((actionCommand).equals(BACK_LABEL)) {
            goBack();
        } else if ((actionCommand).equals(FINISH_LABEL)) {
            // Finish forces close-on-success. After a successful commit that is not running in the
            // background, the wizard is marked committed and closes; in the background case the
            // flag is left to success().
            setCloseOnSuccess(true);
            if (commit()) {
                if (!isRunCommitInBackground()) {
                    m_Committed = true;
                    if (isCloseOnSuccess())
                        close();
                }
            }
        } else {
            // Any other command, such as Cancel, is handled by DialogPanel.
            super.actionPerformed(e);
        }
    }

    /**
     * Default focus is applied only when the current card has no focused component, so a field the
     * user was in keeps focus.
     */
    @Override
    protected void requestComponentInitialFocus(){

        // If there is a focused component then do not reset the cursor to the default focus (first enabled component)
        if (m_CurrentCard == null || m_CurrentCard.getContentPanel() == null
             || m_CurrentCard.getContentPanel().getFocusedComponent() == null) {

            //set the focus to the first visible component
            if (getFocusComponent() != null && getFocusComponent().isEnabled()) {
                getFocusComponent().requestFocus();
            }
        }
    }

    public void addCard(Card card){

        m_Cards.put(card.getCardID(), card);
        // The panel listens for hierarchy changes on each card's content.
        card.getContentPanel().addHierarchyListener(this);
        if (m_Model != null){
            card.setModel(m_Model);
        }
        // Compares by identity with the literal, which the field holds until a card is added or
        // after removeAllCards, so the first card added after either becomes the start card.
        if (m_FirstCardID == ""){
            m_FirstCardID = card.getCardID();
        }
        card.addCardChangeListener(this);
    }

    @Override
    public void changeFinish(boolean finish){

        String label;
        char mnemonic;

        // On Finish, the Next button takes the commit task action and is registered as the commit
        // button; otherwise both are cleared.
        if (finish){
            label = FINISH_LABEL;
            mnemonic = FINISH_MNEMONIC;
            m_NextButton.setAction(getCommitTaskAction());
            addCommitButton(m_NextButton);
        }else {
            label = NEXT_LABEL;
            mnemonic = NEXT_MNEMONIC;
            m_NextButton.setAction(null);
            removeCommitButton(m_NextButton);
        }

        // Text and mnemonic are set after setAction, because setAction reconfigures the button
        // from the action's properties.
        m_NextButton.setText(label);
        m_NextButton.setMnemonic(mnemonic);
        Card card = getCurrentCard();
        if (card != null){
            // The enabled state follows whether the current card is ready.
            m_NextButton.setEnabled(card.isReadyToUpdateModel());
        }
        TRACE_COMPONENT.println(Level.INFO, "Updated the next button to {0}.", new Object[]{label});
    }

    @Override
    public void requestNext(){
        goNext();
    }

    @Override
    public void requestClose(){
        close();
    }

    @SuppressWarnings("deprecation")
    @Override
    public ContentPanel getContentPanel(){

        return (m_CurrentCard != null? m_CurrentCard.getContentPanel(): null);
    }

    public Card getCurrentCard(){
        return m_CurrentCard;
    }

    public void setCurrentCard(Card card){

        // A null card, or one never added, is traced and ignored.
        if (card == null || !(m_Cards.containsValue(card)) ){
            TRACE_COMPONENT.println(Level.WARNING, "The current card is null or is missing.", new Object[0]);
            return;
        }

        if (m_Committed) {
            // Showing a card after a commit starts a fresh model.
            m_Committed = false;
            initializeModel();
        }

        // The card is told before it becomes current.
        card.aboutToDisplay();
        m_CurrentCard = card;
        if (m_HelpButton != null) {
            m_HelpButton.setVisible(m_CurrentCard.getHelpString() != null);
        }
        setCardName(card.getTitle());

        // Back is visible whenever there is any history, but enabled only if a card that may be
        // shown on previous remains; the peek here does not remove anything.
        m_BackButton.setVisible( ! m_CardHistory.isEmpty());
        m_BackButton.setEnabled(getCardFromHistory(false) != null);

        // Only an empty next ID switches to Finish here; a null ID keeps Next, and goNext handles
        // that case.
        changeFinish("".equals(card.getNext()));
        m_NextButton.setEnabled(card.isReadyToUpdateModel());

        // call super to add the body panel
        setContentPanel(card.getContentPanel());
        card.getContentPanel().setVisible(true);
        resizeWindow();

        // Screen reading is queued after pending events so it reads the new card's content.
        if(ScreenReaderSupport.isAccessBridgeInstalled()){
            SwingUtilities.invokeLater(new Runnable(){

                @Override
                public void run(){
                    ScreenReaderSupport.readContainer(WizardPanel.this, false);
                }
            });
        }
    }

    public void setCurrentCard(String cardID){
        setCurrentCard(getCard(cardID));
    }

    @Override
    public void validityChanged(boolean modelReady){
        m_NextButton.setEnabled(modelReady);
    }

    //Protected Methods

    protected void addCardToHistory(Card card){
        // Inserted at the front, so index 0 is always the most recent card.
        m_CardHistory.add(0, card);
    }

    protected void clearCardHistory(){
        m_CardHistory.clear();
        m_BackButton.setVisible(false);
    }

    protected void removeAllCards(){

        m_Cards.clear();
        m_CurrentCard = null;
        m_FirstCardID = "";
        clearCardHistory();
    }

    protected Card getCard(String cardID){
        return m_Cards.get(cardID);
    }

    /**
     * Walks the history from the most recent card and returns the first one whose
     * isDisplayedOnPrevious is true, or null if none. When remove is true, every card passed is
     * dropped, including the one returned. For example, history [C, B, A] where C is not shown on
     * previous returns B and leaves [A].
     */
    protected Card getCardFromHistory(boolean remove){

        Card card = null;
        Iterator it = m_CardHistory.iterator();

        if (it.hasNext()){
            card = (Card)it.next();
            if(remove){
                it.remove();
            }
            while (card != null && !card.isDisplayedOnPrevious()){
                if (it.hasNext()){
                    card = (Card)it.next();
                    if(remove){
                        it.remove();
                    }
                }else{
                    card = null;
                }
            }
        }

        return card;
    }

    protected Map getModel(){
        return m_Model;
    }

    protected void goBack(){

        Card nextCard = null;
        // The current card (which must exist) can veto going back by returning false.
        if(getCurrentCard().aboutToHide(false)){
            setDefaultButton(NEXT_LABEL);
            setDefaultFocus(NEXT_LABEL);

            // Removes the target card and any skipped cards from the history.
            nextCard = getCardFromHistory(true);
            if(nextCard != null){
                setCurrentCard(nextCard);
            }else{
                TRACE_COMPONENT.println(Level.WARNING, "The back button shouldn't be enabled "
                        + "if there are no more cards to move back to.", new Object[0]);
                //if you hit back and there are no previous cards.
                m_BackButton.setEnabled(false);
            }
        }else{
            TRACE_COMPONENT.println(Level.INFO, "Back was prevented by aboutToHide returning false", new Object[0]);
        }
    }

    protected void goNext(){

        Card card = getCurrentCard();
        // The current card can veto moving forward.
        if(card.aboutToHide(true)){
            String nextID = card.getNext();
            setDefaultButton(NEXT_LABEL);
            setDefaultFocus(NEXT_LABEL);

            // With no next card, the wizard switches to Finish and sends itself a synthetic
            // FINISH_LABEL event, which takes the commit branch in actionPerformed.
            if((nextID == null) || ("".equals(nextID))) {
                TRACE_COMPONENT.println(Level.WARNING,
                        "Next called when no next card exists.  " +
                        "The changeFinish notification should have been called to update to finish.",
                        new Object[0]);
                changeFinish(true);
                //force a finish action, aboutToHide has been called.
                actionPerformed(new ActionEvent(m_NextButton, 0, FINISH_LABEL));
            } else{
                // The card is pushed onto the history before moving, so Back can return to it.
                addCardToHistory(card);
                setCurrentCard(nextID);
            }
        }
    }

    @Override
    protected void initialize(){
        setDefaultFocus(NEXT_LABEL);
        setDefaultButton(NEXT_LABEL);
        initializeModel();
        // The start card is shown only when no card is current, so an existing position survives
        // another initialize.
        if (m_CurrentCard == null){
            setCurrentCard(m_FirstCardID);
        }
    }

    /**
     * Empty hook, called during initialize and again before a card is shown after a commit.
     */
    protected void initializeModel(){

    }

    /**
     * Set the data model.  This model is passed into the cards that are added to it.
     * @param model The model that is collected from all the cards.
     */
    protected void setModel(Map model){
        // Only cards added after this call receive the model; cards already added keep whatever
        // model they had.
        m_Model = model;
    }

    @Override
    protected void success(){
        // Marks the wizard committed, so the next card shown triggers initializeModel.
        m_Committed = true;
        super.success();
    }

    //Private Methods

    private void resizeWindow(){

        Window window = getParentWindow();
        // Without a parent window there is nothing to resize.
        if (window == null){
            return;
        }

        adjustAllPreferredSizesForLineWrap(getContentPanel());

        Dimension newSize = window.getSize();
        Dimension preferredSize = window.getPreferredSize();
        // The window only grows, never shrinks; for example a size of 400x300 with a preferred
        // size of 350x420 becomes 400x420.
        window.setSize(Math.max(newSize.width, preferredSize.width),
                Math.max(newSize.height, preferredSize.height));
        window.validate();
    }
}
