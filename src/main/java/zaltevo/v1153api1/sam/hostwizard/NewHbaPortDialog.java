/*
 * Supplies the texts, labels and 16-character identifier rule for the dialog that creates or edits
 * an Hba host port, and validates the entered initiator. checkInitiator requires the name to parse
 * as hexadecimal and the label either to pass name validation or to equal the required-alias
 * resource string. checkForUniqueInitiator looks for the name both among the array's existing
 * ports, fetched on a background task, and in the supplied list model, which the calling thread
 * scans in parallel. The facade and list model needed for that check are set only by the two
 * create constructors.
 */
package zaltevo.v1153api1.sam.hostwizard;

import zaltevo.v1153api1.sam.jal.HostPortInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.CardChangedListener;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.SharedResource;
import zaltevo.v1153api1.shared.Utilities;

import java.awt.Window;
import java.math.BigInteger;
import java.text.MessageFormat;

import javax.swing.JLabel;
import javax.swing.ListModel;

/**
 *  The dialog that comes up when the user wants to create a new
 *  Hba Host Port.
 */
public class NewHbaPortDialog extends CreateOrEditInitiatorDialog
{

    /**
     * Serves both as the maximum identifier length and as the exact trimmed length
     * allowCommitAction demands.
     */
    private static int HOST_PORT_NAME_SIZE = 16;
    private ListModel m_ListModel;
    GenericInitiator m_GenericInitiator;
    StorageArrayFacade m_Facade;
    /**
     * Written by both the background task and the calling thread. Both only ever set it to false,
     * so the order of their writes does not matter.
     */
    boolean m_Unique = true;

    public NewHbaPortDialog( Window parent, String title,
                             SelectedInitiatorsTableModel initiatorModel,
                             ListModel listModel
    )
    {
        super( parent, title, initiatorModel, "" );
        // This constructor assumes the parent window implements CardChangedListener; any other
        // window fails the cast.
        m_Facade = ((CardChangedListener) parent).getStorageArrayFacade();
        m_ListModel = listModel;
        // The base dialog's initiator object, whose name and label every check below reads.
        m_GenericInitiator = getGenericInitiator();
    }

    public NewHbaPortDialog( Window parent, String title,
                             SelectedInitiatorsTableModel initiatorModel,
                             ListModel listModel, String hostName,
                             StorageArrayFacade facade
    )
    {
        super( parent, title, initiatorModel, hostName );
        m_Facade = facade;
        m_ListModel = listModel;
        m_GenericInitiator = getGenericInitiator();
    }

    public NewHbaPortDialog( java.awt.Window parent, String title,
                             GenericInitiator initiator,
                             SelectedInitiatorsTableModel model)
    {
        super( parent, title, initiator, model);
        m_GenericInitiator = initiator;
    }

    int getInitiatorNameMaxLength() 
    {
        return HOST_PORT_NAME_SIZE;
    }

    String getInstructionalTextForCreate()
    {  
        return Resource.getString( "NEW_HBA_INTRO_TEXT" );
    }
    
    String getInstructionalTextForEdit()
    {
        return Resource.getString("NEW_HBA_INTROB_TEXT" );
    }

    JLabel getInitiatorLabelTextFieldLabel()
    {
        JLabel label = new JLabel( Resource.getString( "NEW_HBA_PORT_ALIAS" ) );
        label.setDisplayedMnemonic( Resource.getChar( "NEW_HBA_PORT_ALIAS_MNEMONIC" ) );
        return label;
    }
    
    JLabel getInitiatorNameTextFieldLabel()
    {  
        JLabel label = new JLabel( Resource.getString( "NEW_HBA_PORT_LABEL" ));
        label.setDisplayedMnemonic( Resource.getChar( "NEW_HBA_PORT_LABEL_MNEMONIC" ) );
        return label;
    }

    boolean allowCommitAction(java.lang.String hostPort, java.lang.String label)
    {  
        // For example, a trimmed identifier of 16 characters with a non-blank label enables
        // commit, while 15 or 17 characters does not.
        return hostPort.trim().length() == HOST_PORT_NAME_SIZE && label.trim().length() > 0;
    }

    boolean checkForUniqueInitiator()
    {
        Object mutex = null;
        Object mutex2 = null;
        // Reset on every call so a result from an earlier check cannot carry over.
        m_Unique = true;
        BackgroundTaskAdapter task =
            new BackgroundTaskAdapter(this)
            {
                HostPortInfo[] hostPortInfos = null;
                public void performOp() throws Exception
                {
                    hostPortInfos = m_Facade.getStorageArrayInfo().getHostPortInfos();
                    for( int i = 0 ; i < hostPortInfos.length; i++ )
                    {
                        // Compared against the array's identifier with spaces removed, so the
                        // entered name must have no spaces to match.
                        if( m_GenericInitiator.getName().equals( hostPortInfos[i].getHostPortIdentifierNoSpace()) )
                        {
                            m_Unique = false;
                            break;
                        }
                    }
                }

                public void passwordCancel()
                {
                }
            };

        // The array lookup runs while this thread scans the list model. join then waits for the
        // lookup before the flag is read.
        task.start();

        for( int i = 0; i < m_ListModel.getSize(); i++ )
        {
            GenericInitiator otherInitiator = (GenericInitiator)m_ListModel.getElementAt(i);
            if( m_GenericInitiator.getName().equals(otherInitiator.getName()) )
            {
                m_Unique = false;
                break;
            }
        }

        try {
            // An interruption is ignored, and the flag's current value is returned.
            task.join();
        } catch ( InterruptedException e) {
        }

        return m_Unique;
    }

    boolean checkInitiator()
    {
        Object messageArgs[] = new Object[1];
        try {
            // The parsed value is discarded; the parse only rejects names that are not
            // hexadecimal, including an empty name.
            BigInteger internalHostPort = new BigInteger( m_GenericInitiator.getName(), 16 );
        } catch( Exception e ) {
            // The error text is filled with the required length, giving "16".
            messageArgs[0] = String.valueOf( HOST_PORT_NAME_SIZE );
            new MessageBox(
                this, Resource.getString( "ERROR" ),
                MessageFormat.format(
                SharedResource.getString( "CREATE_HOST_PORT_INVALID_IDENTIFIER" ), messageArgs ),
                18,
                4,
                10
                ).setVisible( true );
            return false;
        }
        String label = m_GenericInitiator.getLabel();
        // A label that fails name validation is still accepted if it exactly equals the
        // FC_CARD_REQUIRE_ALIAS_NAME resource string.
        if( !Utilities.isNameValid( label ) && !label.equals( Resource.getString("FC_CARD_REQUIRE_ALIAS_NAME") ) )
        {
            new MessageBox(
                this,
                SharedResource.getString( "INVALID_NAME_ERROR" ),
                SharedResource.getString( "INVALID_NAME" ),
                18,
                4,
                10
            ).setVisible( true );
            return false;
        }
        return true;
    }

    void launchDuplicateInitiatorDialog()
    {
        new MessageBox(
                this,
                Resource.getString( "ERROR" ),
                Resource.getString( "DUPLICATE_HOST_PORT_MESSAGE" ),
                2,
                4,
                10
        ).setVisible( true );

    }
    
}

/* end of NewHbaPortDialog.java */
