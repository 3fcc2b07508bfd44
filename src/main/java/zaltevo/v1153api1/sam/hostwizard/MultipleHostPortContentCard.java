/*
 * Lets the user attach several ports to one host in the wizard. It reuses the parent card's add,
 * remove and replace actions and sets a flag whenever one of them succeeds. isDataValid reports
 * only that flag, so the card counts as valid once the port list has actually changed. The host is
 * chosen from a combo box loaded with the array's hosts, and any change of selection calls
 * enableDisableAddReplaceButtons(true). The table rows come from the port-type strategy's
 * host-port list, and the explanation text is left empty.
 */
package zaltevo.v1153api1.sam.hostwizard;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.util.CardChangedListener;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.help.HelpBroker;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 *
 *
 * This is a subclass of HostPortContentCard.
 * It provides the user the ability to associate many new ports
 * with a host.
 */
public class MultipleHostPortContentCard extends HostPortContentCard implements UserInterfaceConstants
{

    // did the port list change
    private boolean m_HasChanged = false;


    /**
     * Constructor.
     */
    public MultipleHostPortContentCard(CardChangedListener hostCardChangedListener,
                                HelpBroker helpBroker, Window parent)
    {
        super( hostCardChangedListener, helpBroker, parent );
    }


    /**
     * Overrides the addExplanationText method.  This does not add anything
     * to the explanationPanel.
     */
    public void addExplanationText()
    {
    }


    /**
     * Delegates to the parent card, then sets the flag only on success, but fireCardChanged runs
     * whether or not the add worked.
     */
    protected boolean addPortToTable()
    {
     boolean added = super.addPortToTable();

     // Nothing in this class clears the flag, so after one successful add, remove or replace the
     // card stays valid for the rest of its life.
     if( added )
        m_HasChanged = true;

     fireCardChanged();

     return( added );
    }

    /**
     * Same pattern as addPortToTable: a successful removal also counts as a change, and listeners
     * are notified either way.
     */
    protected boolean removePortFromTable()
    {
     boolean deleted = super.removePortFromTable();

     if( deleted )
        m_HasChanged = true;

     fireCardChanged();

     return( deleted );
    }

    /**
     * A successful replace marks the list changed; listeners are told in both outcomes.
     */
    protected boolean replaceHostPort()
    {
     boolean replaced = super.replaceHostPort();

     if( replaced )
        m_HasChanged = true;

     fireCardChanged();

     return( replaced );
    }

    /**
     * Implements the getTableHeadersMethod.
     *
     * @return String[], The headers for the list of generic initiators.
     */
    public String[] getTableHeaders()
    {
     // Column order is port ID, then the strategy's alias column name, then host.
     List keyList = new ArrayList();
     keyList.add( Resource.getString( "SHOW_PORT_DIALOG_PORT_ID_COLUMN") );
     keyList.add( m_PortTypeStrategy.getAliasColumnName());
     keyList.add( Resource.getString( "SHOW_PORT_DIALOG_HOST_COLUMN") );
     String[] headers = (String[])keyList.toArray(new String[0]);
     return( headers);
    }

    public void addAssociatedHostComponents()
    {
        m_AssociatedHostComboBox = new JComboBox();
        // The combo model is built straight from the host array that the facade's storage array
        // info returns.
        HostInfo[] hostInfo = m_Facade.getStorageArrayInfo().getHostInfos();
        // The renderer formats each HostInfo through a resource pattern around its host label.
        m_AssociatedHostComboBox.setRenderer( new AssocatedHostComboRenderer() );
        m_AssociatedHostComboBox.setModel(
            new DefaultComboBoxModel( hostInfo )
        );

        m_AssociatedHostLabel =
            new JLabel(
                Resource.getString("ASSOCIATED_HOST_LABEL"));
        m_AssociatedHostLabel.setDisplayedMnemonic(
            Resource.getChar("FC_CARD_ASSOCIATED_HOST_MNEMONIC"));
        m_AssociatedHostLabel.setLabelFor( m_AssociatedHostComboBox );

        // The label takes a whole row (REMAINDER width). The combo box goes on the next row with
        // RELATIVE width, which makes it next-to-last in that row.
        GridBagConstraints c1 = new GridBagConstraints();
        c1.gridx      = 0;
        c1.gridy      = GridBagConstraints.RELATIVE;
        c1.gridwidth  = GridBagConstraints.REMAINDER;
        c1.fill       = GridBagConstraints.HORIZONTAL;
        c1.anchor     = GridBagConstraints.WEST;
        c1.weightx    = 1.0;
        c1.insets     = new Insets( 0, 6, 0, 6);
        m_HostPortModifyPanel.add( m_AssociatedHostLabel, c1);

        c1  = new GridBagConstraints();
        c1.gridx      = 0;
        c1.gridy      = GridBagConstraints.RELATIVE;
        c1.gridwidth  = GridBagConstraints.RELATIVE;
        c1.weightx    = 10;
        c1.fill       = GridBagConstraints.HORIZONTAL;
        c1.anchor     = GridBagConstraints.NORTHWEST;
        c1.insets     = new Insets( 6, 6, 6, 12);
        m_HostPortModifyPanel.add( m_AssociatedHostComboBox, c1);

        // Fires on every selection and deselection of the combo box.
        m_AssociatedHostListener = new ItemListener()
        {
            public void itemStateChanged( ItemEvent event )
            {
                enableDisableAddReplaceButtons( true);
            }
        };
        m_AssociatedHostComboBox.addItemListener( m_AssociatedHostListener);
        // The listener is registered before the selection is cleared, so the card starts with no
        // host and isValidAssociatedHost returns false until the user picks one.
        m_AssociatedHostComboBox.setSelectedItem( null );
    }

    /**
     * Method to get the host port info
     *
     *@return List - list of host ports
     */
    public List getHostPortData()
    {
        // buildHostPortList builds GenericInitiators from the array's host ports only while the
        // strategy's cached list is null, and returns the same list afterwards.
        return( m_PortTypeStrategy.buildHostPortList());
    }


    /**
    * Method to get the currently selected host
    *
    * @return HostInfo - the selected host
    */
    public HostInfo getSelectedAssociatedHost()
    {
        return(
            (HostInfo)m_AssociatedHostComboBox.getSelectedItem()
        );
    }

    /**
     * Returns true if a valid associated host is chosen.
     *
     * @return boolean, true if a valid host is found.
     */
    public boolean isValidAssociatedHost()
    {
        // getSelectedItem gives null while no host is chosen, for example right after
        // construction.
        return( getSelectedAssociatedHost() != null);
    }

    public boolean isDataValid()
    {
       // Host selection plays no part here; only a successful port change makes the card valid.
       return( m_HasChanged );
    }

    public void setSelectedAssociatedHost( GenericInitiator genericInitiator )
    {
       m_AssociatedHostComboBox.setSelectedItem( genericInitiator.getHost() );
    }

    public void setExplanationText( String text )
    {
    }

    /**
     * Inner class that handles the rendering for the choices in the
     * associated host combobox.
     */
    private final class AssocatedHostComboRenderer extends DefaultListCellRenderer
    {
        public Component getListCellRendererComponent(
            JList list, Object value, int index,
            boolean isSelected, boolean isFocused
        )
        {
            super.getListCellRendererComponent(
                list, value, index, isSelected, isFocused);
            // Any other value, such as null for an empty selection, keeps the text set by the
            // superclass call.
            if( value instanceof HostInfo )
            {
                setText(
                    MessageFormat.format(
                        Resource.getString("ASSOCIATED_HOST_COMBO_ELEMENT"),
                        ( (HostInfo)value).getHostLabel()));
            }
            return( this);
        }
    }
}
