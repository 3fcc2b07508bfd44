package zaltevo.v1060api09.sam.mapping;

import zaltevo.v1060api09.sam.hostwizard.HostPortContentCard;
import zaltevo.v1060api09.sam.hostwizard.MultipleHostPortContentCard;
import zaltevo.v1060api09.sam.jal.StorageArrayFacade;
import zaltevo.v1060api09.sam.util.AbstractContentCard;
import zaltevo.v1060api09.sam.util.CardChangedListener;
import zaltevo.v1060api09.shared.wizard.ContentPanel;
import zaltevo.v1060api09.shared.wizard.DialogPanel;

import java.awt.Dimension;
import java.awt.Window;

import javax.swing.JPanel;

/**
 * Dialog for changing host port identifiers. It wraps a
 * MultipleHostPortContentCard in a content panel and commits the
 * port changes through that card.
 */
public class ChangeHostPortIdentifiersDialog extends DialogPanel implements CardChangedListener
{
    private static final int DIALOG_WIDTH = 625;

    private HostPortContentCard m_HostPortCard;

    private StorageArrayFacade m_Facade;

    private Window m_Parent;

    private javax.help.HelpBroker m_HelpBroker;

    /**
     * Creates a new ChangeHostPortIdentifiersDialog.
     *
     * @param parent The parent window.
     * @param facade The StorageArrayFacade
     * @param helpbroker The help broker for the help button.
     */
    public ChangeHostPortIdentifiersDialog( Window parent, StorageArrayFacade facade, javax.help.HelpBroker helpbroker )
    {
        super( 2, false );

        m_Parent = parent;
        m_HelpBroker = helpbroker;
        m_Facade = facade;
         // setup the title
        setTitle( Resource.getString("HOST_IDENTIFIER_TITLE") );
        buildDialog();
        setPreferredSize( new Dimension( DIALOG_WIDTH, getPreferredSize().height) );
    }

    public StorageArrayFacade getStorageArrayFacade()
    {
         return m_Facade;
    }

    /**
     * Called when any of the card's on this dialog change.
     * This method is called when data on the dialog changes, when this
     * happens validation is performed on the dialog, thereby allowing
     * or dis-allowing commit.
     */
    public void cardChanged( AbstractContentCard card )
    {
        validityChanged( card.isDataValid() );
    }

    /**
     * Commits the port changes.
     *
     */
    public void performCommitAction() throws Exception
    {
        m_HostPortCard.updatePorts( null );
    }

    /**
     * Build the normal dialog.
     */
    private void buildDialog()
    {

        m_HostPortCard = new MultipleHostPortContentCard( this, m_HelpBroker, m_Parent  );
        HostPortContentPanel hostPortContentPanel = new HostPortContentPanel( m_HostPortCard );
        hostPortContentPanel.setHelpString( m_HostPortCard.getHelpString() );

        addHelpButton( m_HelpBroker );
        setContentPanel( hostPortContentPanel );
    }

    /**
     * HostPortContentPanel class, used to house the HostPortContentCard.
     */
    private class HostPortContentPanel extends ContentPanel
    {
        /**
         * Constructs the HostPortContentPanel and attaches the paneToWrap to it
         * content panel.
         *
         * @param paneToWrap The contentPanel to add to the content panel.
         */
        public HostPortContentPanel( JPanel paneToWrap )
        {
            super( paneToWrap, false );
        }

        /**
         * Is the data valid.
         * This method invokes the data validation performed by
         * the HostPortContentCard.
         * @return <code>true</code> if the data is valid, <code>false</code> otherwise.
         */
        public boolean isDataValid()
        {
            return m_HostPortCard.isDataValid();
        }
    }
}
