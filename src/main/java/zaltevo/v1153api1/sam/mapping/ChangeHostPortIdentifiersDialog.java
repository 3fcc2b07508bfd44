/*
 * Dialog for changing host port identifiers, built around a MultipleHostPortContentCard that
 * supplies the editing UI and the help string. The card reports edits through cardChanged, which
 * forwards the card's validity to DialogPanel. The content panel's own validity also defers to the
 * same card. Committing delegates to the card's updatePorts with a null argument.
 */
package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.sam.hostwizard.HostPortContentCard;
import zaltevo.v1153api1.sam.hostwizard.MultipleHostPortContentCard;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.util.CardChangedListener;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

import java.awt.Dimension;
import java.awt.Window;

import javax.help.HelpBroker;
import javax.swing.JPanel;

/**
 * This class creates the Change Host Port Identifiers dialog
 * 
 */
public class ChangeHostPortIdentifiersDialog extends DialogPanel implements CardChangedListener {
    private static final int DIALOG_WIDTH = 625;

    private HostPortContentCard m_HostPortCard;

    private StorageArrayFacade m_Facade;

    private Window m_Parent;

    private HelpBroker m_HelpBroker;

    public ChangeHostPortIdentifiersDialog(Window parent, StorageArrayFacade facade, HelpBroker helpBroker) {
        super(2, false);
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        m_Facade = facade;
        setTitle(Resource.getString("HOST_IDENTIFIER_TITLE"));
        buildDialog();
        setPreferredSize(new Dimension(DIALOG_WIDTH, getPreferredSize().height));
    }

    public StorageArrayFacade getStorageArrayFacade() {
        return m_Facade;
    }

    /**
     * @see zaltevo.v1153api1.sam.util.CardChangedListener#cardChanged(zaltevo.v1153api1.sam.util.AbstractContentCard)
     */
    public void cardChanged(AbstractContentCard card) {
        // Each time the card reports a change, its current validity is passed on through
        // validityChanged.
        validityChanged(card.isDataValid());
    }

    public void performCommitAction() throws Exception {
        // The whole commit is delegated to the card.
        m_HostPortCard.updatePorts(null);
    }

    private void buildDialog() {
        m_HostPortCard = new MultipleHostPortContentCard(this, m_HelpBroker, m_Parent);
        // The wrapper's isDataValid reads m_HostPortCard, so the card must be created first.
        HostPortContentPanel ContentPanel = new HostPortContentPanel(m_HostPortCard);
        ContentPanel.setHelpString(m_HostPortCard.getHelpString());
        addHelpButton(m_HelpBroker);
        setContentPanel(ContentPanel);
    }

    private class HostPortContentPanel extends ContentPanel {
        public HostPortContentPanel(JPanel panel) {
            super(panel, false);
        }

        /**
         * Validity comes directly from the card, so the panel and cardChanged both report the same
         * state.
         */
        public boolean isDataValid() {
            return m_HostPortCard.isDataValid();
        }
    }
}
