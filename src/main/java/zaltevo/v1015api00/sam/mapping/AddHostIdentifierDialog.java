package zaltevo.v1015api00.sam.mapping;

import zaltevo.v1015api00.sam.hostwizard.FCHostPortCard;
import zaltevo.v1015api00.sam.hostwizard.GenericInitiator;
import zaltevo.v1015api00.sam.jal.HostInfo;
import zaltevo.v1015api00.sam.jal.HostPortInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.util.AbstractContentCard;
import zaltevo.v1015api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v1015api00.sam.util.CardChangedListener;
import zaltevo.v1015api00.symbol.Convert;

import java.awt.BorderLayout;
import java.awt.Window;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

/**
This ModalDialog allows users to add identifiers to the selected host.
<br><b>Note</b> This dialog is not used to edit the identifiers
for an existing host.  Identifiers can only be added by
this dialog.

@see zaltevo.v1015api00.sam.mapping.Resource
*/
public class AddHostIdentifierDialog extends HostMenuOptionsDialog implements CardChangedListener
{


    //--------------  Instance Fields  -----------------
    /**
    The content card that prompts for the host identifiers to add.
    */
    FCHostPortCard m_FCHostPortCard;


    /**
    * Stores the host information for the currently selected host.
    */
    HostInfo m_LocalHostInfo;


    /**
    Constructor.

    @param parent The parent of this Dialog.
    @param facade The StorageArrayFacade associated with the Array.
    @param helpBroker HelpBroker used by this dialog.
    @param hostInfo The currently selected host.
    */
    public AddHostIdentifierDialog (
        Window parent, StorageArrayFacade facade, HelpBroker helpBroker,
        HostInfo hostInfo)
    {
        super(parent, facade, helpBroker);
        m_LocalHostInfo = hostInfo;

        setTitle (Resource.getString ("ADD_HOST_IDENTIFIER_TITLE"));
        enableHelp ("add_host_identifier");

        buildDialog();

        m_FCHostPortCard.resetCard ();
        m_FCHostPortCard.setHostName (m_LocalHostInfo.getHostLabel ());

        setSize(getPreferredSize());

    }

    //--------- Implementation of zaltevo.v1015api00.sam.util.CardChangedListener ------------
    /**
    Notifies the listener that the registered card has changed this method
    must be implemented in the listener.

    @param card The event source of the card change.
    */
    public void cardChanged (AbstractContentCard card)
    {
        if (card.isDataValid ())
        {
            enableDisableButtonsOnPanel ();
        } else
        {
            m_OkButton.setEnabled (false);
        }
    }


    /**
    Enables the buttons based on the controls on the panel.
    */
    protected void enableDisableButtonsOnPanel ()
    {
    	m_OkButton.setEnabled (true);
    }

    /**
    User hit the 'OK' button.  Add the selected hostPorts to the selected host.
    */
    protected void onOK ()
    {
        new BackgroundTaskAdapter (this, m_Facade) {

            StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();

            int osTypeIndex;
            GenericInitiator[] hostPortNames;
            HostPortInfo[] hostPorts;
            byte portNameBytes[];

            public void performOp ()
                throws Exception
            {
                osTypeIndex = m_SAInfo.getHostOSTypeIndex (m_LocalHostInfo);
                hostPortNames = m_FCHostPortCard.getSelectedIdentifiers ();
                for (int i = 0; hostPortNames != null && i < hostPortNames.length; i++)
                {
                    portNameBytes = Convert.toBin (hostPortNames[i].getName (), 8);
                    m_Facade.createHostPort (portNameBytes, hostPortNames[i].getLabel (), osTypeIndex, m_LocalHostInfo);
                }
            }

            public void passwordCancel ()
            {
                onCancel ();
            }

            public void success ()
            {
                onCancel ();
            }

            public void handleException (Exception ex)
            {
                onCancel ();
            }
        }.start ();

    }


	/**
    Builds the dialog GUI.
    */
    private void buildDialog()
    {
        JLabel selectedHostLabel = new JLabel ();
        String selectedHostString = new String ();
        final Object[] args = new Object[1];
        args[0] = m_LocalHostInfo.getHostLabel ();

        selectedHostLabel.setText (
           MessageFormat.format (Resource.getString("SELECTED_HOST"), args)
        );
        selectedHostLabel.setBorder (new EmptyBorder (WIDE_INSETS_NO_TOP));

        // The card which lets them choose the identifiers to add.
        m_FCHostPortCard = new FCHostPortCard (this, m_HelpBroker, this);

        // Update the card layout for this type of usage.
        m_FCHostPortCard.getPortNamePanelBorder ().setTitle (Resource.getString ("ADD_HOST_IDENTIFIER_BORDER_TITLE"));
        m_FCHostPortCard.getExplanationText ().setText (Resource.getString ("ADD_HOST_IDENTIFIER_INTRO_TEXT"));
        m_FCHostPortCard.setHostName (m_LocalHostInfo.getHostLabel ());
        m_FCHostPortCard.getHostNamePanel ().setVisible (false);

        // Adds panels to the dialog.
        m_DialogPanel.add (selectedHostLabel, BorderLayout.NORTH);
        m_DialogPanel.add (m_FCHostPortCard, BorderLayout.CENTER);

        // Configure buttons
        setDefaultButton (0);
        m_OkButton.setVisible (true);
        m_HelpButton.setVisible (true);
        m_CancelButton.setVisible (true);
        m_CancelButton.setEnabled (true);

        setInitialFocusTo (m_CancelButton);
    }

}
