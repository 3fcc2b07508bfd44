/*
 * Lets the user edit a host's port identifiers in a MultipleHostPortContentCard and applies those
 * edits to the storage array on commit. The constructor builds the card and wraps it in a content
 * panel whose validity is the card's own, and card change events are forwarded into the dialog's
 * validity state. On commit, removed identifiers are deleted first. Selected identifiers are then
 * created if user-defined, or updated if changed and already backed by a host port. The facade is
 * refreshed once at the end.
 */
package zaltevo.v1032api00.sam.mapping;

import zaltevo.v1032api00.sam.hostwizard.GenericInitiator;
import zaltevo.v1032api00.sam.hostwizard.HostPortContentCard;
import zaltevo.v1032api00.sam.hostwizard.MultipleHostPortContentCard;
import zaltevo.v1032api00.sam.jal.StorageArrayFacade;
import zaltevo.v1032api00.sam.util.AbstractContentCard;
import zaltevo.v1032api00.sam.util.CardChangedListener;
import zaltevo.v1032api00.shared.wizard.ContentPanel;
import zaltevo.v1032api00.shared.wizard.DialogPanel;
import zaltevo.v1032api00.symbol.Convert;
import zaltevo.v1032api00.symbol.SCSIInitiatorPortId;

import java.awt.Dimension;
import java.awt.Window;

import javax.help.HelpBroker;
import javax.swing.JPanel;

public class ChangeHostPortIdentifiersDialog
    extends DialogPanel
    implements CardChangedListener
{

	/**
	 * Only the width is fixed; the height is taken from the laid-out preferred height in the
	 * constructor.
	 */
	private static final int DIALOG_WIDTH = 625;
    private HostPortContentCard m_HostPortCard;
    private StorageArrayFacade m_Facade;
    private Window m_Parent;
    private HelpBroker m_HelpBroker;

    /**
     * @param parent       Parent window of this dialog.
     * @param facade       StorageArrayFacade used to supply storage array information and make changes on
     *                     the storage array.
     * @param helpBroker
     */
    public ChangeHostPortIdentifiersDialog( Window parent, StorageArrayFacade facade, HelpBroker helpBroker )
    {
        super( 2, false );
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        m_Facade = facade;
        setTitle( Resource.getString( "HOST_IDENTIFIER_TITLE" ) );
        // The content must be built before the preferred size is read, otherwise the height would
        // not reflect the card.
        buildDialog();
        setPreferredSize( new Dimension( DIALOG_WIDTH, getPreferredSize().height ) );
    }

    /** @return StorageArrayFacade used by this wizard to make changes. */
    public StorageArrayFacade getStorageArrayFacade()
    {
        return m_Facade;
    }

    /**
     * Responds to card change events by passing the card's current data valid state
     * on to the dialog.
     */
    public void cardChanged( AbstractContentCard anEvent )
    {
        // Dialog validity simply mirrors whatever the card currently reports, so every card edit
        // re-enables or disables commit.
        validityChanged( anEvent.isDataValid() );
    }

    public void performCommitAction() throws Exception
    {
        int i;
        // A null array from the card is treated as empty by the loop guard, both here and for the
        // selected identifiers below.
        GenericInitiator gi[] = m_HostPortCard.getRemovedIdentifiers();
        //delete removed host ports
        for( i = 0; gi != null && i < gi.length; i++ )
            m_Facade.deleteHostPort(gi[i].getHostPortInfo());
        //add selected
        gi = m_HostPortCard.getSelectedIdentifiers();
        for( i = 0; gi != null && i < gi.length; i++ ) {
            // The displayed name is stripped of every colon before conversion, e.g. "21:00:00:E0"
            // becomes "210000E0", and the port's ID size is passed alongside.
            byte[] portNameBin = Convert.toBin(gi[i].getName().replaceAll(":",""),      //$NON-NLS-1$
                gi[i].getPortIDSize() );
            // User-defined identifiers always become new host ports; otherwise only changed
            // identifiers that already have host port info are updated, and unchanged ones are
            // skipped.
            if( gi[i].isUserDefined() )
                m_Facade.createAHostPort( gi[i].getHost(), gi[i].getLabel(), portNameBin, gi[i].getPortType() );
            else if( gi[i].hasChanged() ) {
                //update host port properties
                if( gi[i].getHostPortInfo() != null ) {//existing
                    // The existing port id is reused with only its name replaced, so its other
                    // fields carry over into the property update.
                    SCSIInitiatorPortId portId = gi[i].getHostPortInfo().getPortId();
                    portId.setPortName(portNameBin);
                    m_Facade.setHostPortProperties( gi[i].getHostPortInfo(), gi[i].getHost(), gi[i].getLabel(), portId );
                }
            }
        }
        // A single refresh after all deletes, creates and updates lets the facade's view catch up
        // with every change at once.
        m_Facade.refresh();
    }

    /* Build the dialog. */
    private void buildDialog()
    {
        // The dialog is handed to the card as its first argument; being a CardChangedListener, it
        // can receive the card's change events.
        m_HostPortCard = new MultipleHostPortContentCard( this, m_HelpBroker, m_Parent );
        setContentPanel(new HostPortContentPanel( m_HostPortCard, false ));
    }
    
    private class HostPortContentPanel extends ContentPanel
    {
        public HostPortContentPanel( JPanel panel, boolean embedded )
        {
            super( panel, embedded );
        }
        
        /**
         * Commit availability for this panel is decided entirely by the card.
         */
        public boolean isDataValid()
        {
            return m_HostPortCard.isDataValid();
        }
    }
}
