package zaltevo.v1153api1.sam.util;

import java.util.Vector;

import javax.swing.JPanel;

public abstract class AbstractContentCard extends JPanel {

    public abstract boolean isDataValid();

    private Vector m_CardChangeListeners = new Vector();

    private String m_Title = null;

    private String m_HelpString = null;

    /**
     * Allow the containing wizard to add a CardChangedListener to this object
     * @param oNewCardChangedListener CardChangedListener to add
     */
    public void addListener(CardChangedListener oNewCardChangedListener) {
        m_CardChangeListeners.add(oNewCardChangedListener);
    }

    public AbstractContentCard() {
        super();
    }

    public AbstractContentCard(String sCardTitle, String sHelpLink) {
        super();
        m_Title = sCardTitle;
        m_HelpString = sHelpLink;
    }

    /**
     * Call to give the card the chance to do process in the background -
     * will be called by wizard when running in the background
     */
    public void backgroundTask() throws Exception {
    }

    /**
     * After background processing completing (with or without error),
     * the wizard calls this method to complete any processing
     */
    public void backgroundComplete() {
    }

    /**
     * Allow the card to fire a state changed event to the containing wizard.
     * The wizard can use the event to determine if the state of the disablity
     * of navigation buttons (next, previous) needs to be changed.
     */
    public void fireCardChanged() {
        for (int i = 0; i < m_CardChangeListeners.size(); i++) {
            CardChangedListener oListener = (CardChangedListener)m_CardChangeListeners.elementAt(i);
            if (oListener != null) {
                oListener.cardChanged(this);
            }
        }
    }

    /**
     * Allows the help string to be set in case the sub-class is constructed empty
     * @param sHelpString Help String
     */
    public void setHelpString(String sHelpString) {
        m_HelpString = sHelpString;
    }

    /**
     * Sets the card title
     * @param sTitle New Card Title
     */
    public void setCardTitle(String sTitle) {
        m_Title = sTitle;
    }

    public String getHelpString() {
        return (m_HelpString);
    }

    public String getCardTitle() {
        return (m_Title);
    }

    /**
     * Allow the containing wizard to remove a CardChangedListener from this object
     * @param oNewCardChangedListener CardChangedListener to remove
     */
    public void removeListener(CardChangedListener oNewCardChangedListener) {
        m_CardChangeListeners.remove(oNewCardChangedListener);
    }

    public void setInitialFocus() {
    }

    public void removeAllListeners() {
        m_CardChangeListeners.removeAllElements();
    }

}
