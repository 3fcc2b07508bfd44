/*
 * Shows a dialog for adding Fibre Channel host port identifiers to one host that was chosen before
 * the dialog opened. The constructor stores that host, builds a panel with a label naming the host
 * above a host-port card, and resets the card. The card reports edits through cardChanged, which
 * turns the OK button on or off. OK starts a background task that creates one host port per
 * selected identifier, all with the host's OS type index, and calls onCancel when the task
 * succeeds, fails or the password prompt is cancelled.
 */
package zaltevo.v0917api17.sam.mapping;

import zaltevo.v0917api17.sam.hostwizard.FCHostPortCard;
import zaltevo.v0917api17.sam.hostwizard.HbaPortIdentifier;
import zaltevo.v0917api17.sam.jal.HostInfo;
import zaltevo.v0917api17.sam.jal.HostPortInfo;
import zaltevo.v0917api17.sam.jal.StorageArrayFacade;
import zaltevo.v0917api17.sam.jal.StorageArrayInfo;
import zaltevo.v0917api17.sam.util.AbstractContentCard;
import zaltevo.v0917api17.sam.util.BackgroundTaskAdapter;
import zaltevo.v0917api17.sam.util.CardChangedListener;
import zaltevo.v0917api17.symbol.Convert;

import java.awt.BorderLayout;
import java.awt.Window;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

public class AddHostIdentifierDialog 
    extends HostMenuOptionsDialog
    implements CardChangedListener
{
    /**
     * Created in buildDialog, so it is null until the constructor has called that method.
     */
    FCHostPortCard m_FCHostPortCard;
    
    /**
     * The selected host to be used in assiging the new host identifiers.
     */
    HostInfo          m_LocalHostInfo; 
    
    /**
     * Constructor AddHostIdentifierDialog
     **/
    public AddHostIdentifierDialog(
        Window           owner,
        StorageArrayFacade arrayFacade,
        HelpBroker       helpBroker,
        HostInfo             hostInfo
        )
    {
        super( owner, arrayFacade, helpBroker );

        // This must be assigned before buildDialog, which reads the host label for both the label
        // text and the card.
        m_LocalHostInfo = hostInfo;

        this.setTitle( Resource.getString( "ADD_HOST_IDENTIFIER_TITLE") );
        enableHelp( "add_host_identifier" );
        buildDialog();

        m_FCHostPortCard.resetCard();
        // The host name is set again after resetCard, so the card ends up holding the selected
        // host's label whatever the reset changed.
        m_FCHostPortCard.setHostName( m_LocalHostInfo.getHostLabel() );

        setSize( getPreferredSize() );

    }   /* constructor AddHostIdentifierDialog */
    
    /**
     * Process card change notification
     *
     * @param card the card with the data
     */
    public void cardChanged(AbstractContentCard card)
    {
        // Valid data goes through the overridable hook, while invalid data disables OK directly,
        // so no override can leave OK enabled for invalid input.
        if (card.isDataValid())
        {
            enableDisableButtonsOnPanel();
        }
        else
        {
            m_OkButton.setEnabled(false);
        }
    }
    
    /**
     * Enables the ok button
     */
    protected void enableDisableButtonsOnPanel()
    {

        // This version enables OK with no further checks, because cardChanged only calls it once
        // the card reports valid data.
        m_OkButton.setEnabled( true );
    }

    protected void onOK()
    {
        new BackgroundTaskAdapter( this, m_Facade )
        {
            int                         osTypeIndex;
            HbaPortIdentifier[]                hostPortNames;
            HostPortInfo[]                      hostPorts;
            private byte[]              portNameBytes;
            private StorageArrayInfo saInfo;

            {
                saInfo = m_Facade.getStorageArrayInfo();
            }


            public void performOp() throws Exception
            {
                // The OS type is looked up once and used for every port created in the loop below.
                osTypeIndex    = m_SAInfo.getHostOSTypeIndex( m_LocalHostInfo );
                hostPortNames = m_FCHostPortCard.getSelectedIdentifiers();

                // If nothing is selected, the null check makes the loop run zero times and no port
                // is created.
                for ( int i = 0; hostPortNames != null && i < hostPortNames.length; i++ )
                {
                    // If createHostPort throws, the remaining identifiers are skipped, ports
                    // already created are kept, and the exception goes to handleException.
                    portNameBytes = Convert.toBin( hostPortNames[i].getName(), 8 );
                    m_Facade.createHostPort( portNameBytes,
                                             hostPortNames[i].getAlias(),
                                             osTypeIndex,
                                             m_LocalHostInfo );
                }
            }

            public void passwordCancel()
            {
                AddHostIdentifierDialog.this.onCancel();
            }

            // Success, failure and a cancelled password prompt all end the same way, by calling
            // onCancel.
            public void success()
            {
                AddHostIdentifierDialog.this.onCancel();
            }

            public void handleException( Exception e )
            {
                AddHostIdentifierDialog.this.onCancel();
            }

        }.start();

    }   /* onOK() */
    
    private void buildDialog()
    {
        JLabel      label = new JLabel();
        String      str = new String();
        Object      args[] = new Object[ 1 ];

        args[0] = m_LocalHostInfo.getHostLabel();
        // The one-element args array fills the {0} placeholder of the SELECTED_HOST pattern with
        // the host label.
        str = MessageFormat.format( Resource.getString( "SELECTED_HOST" ), args );
        label.setText( str );
        label.setBorder( new EmptyBorder( WIDE_INSETS_NO_TOP ) );

        m_FCHostPortCard = new FCHostPortCard( this, m_HelpBroker, this );

        m_FCHostPortCard.getPortNamePanelBorder().setTitle( Resource.getString( "ADD_HOST_IDENTIFIER_BORDER_TITLE" ) );
        m_FCHostPortCard.getExplanationText().setText( Resource.getString( "ADD_HOST_IDENTIFIER_INTRO_TEXT" ) );
        
        m_FCHostPortCard.setHostName( m_LocalHostInfo.getHostLabel() );
        // The host is fixed for this dialog, so its name panel is hidden even though the card
        // still holds the name.
        m_FCHostPortCard.getHostNamePanel().setVisible( false );

        // Add the controls to the border container
        m_DialogPanel.add( label, BorderLayout.NORTH );
        m_DialogPanel.add( m_FCHostPortCard, BorderLayout.CENTER );

        // Set default, initial focus and specify the buttons 
        // that you want to show
        this.setDefaultButton( 0 );     // OK

        // OK is shown here, but whether it is enabled is left to cardChanged.
        m_OkButton.setVisible( true );
        m_HelpButton.setVisible( true );
        m_CancelButton.setVisible( true );

        this.m_CancelButton.setEnabled( true );
        // Focus starts on Cancel even though OK, index 0, is the default button.
        this.setInitialFocusTo( m_CancelButton );


    }   /* buildDialog() */
}   /* public class AddHostIdentifierDialog extends HostMenuOptionsDialog */
