package zaltevo.v1153api1.sam.hostwizard;

import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.HostPortInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.SCSIInitiatorPortId;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.text.PlainDocument;

/**
 * Defines strategies to be used by the host port "cards"
 * in order to handle the kind of port type used.
 */
public abstract class PortTypeStrategy
{
    private SCSIInitiatorPortId[] m_HostPortIDChoices;
    protected StorageArrayFacade m_Facade;
    protected IOInterfaceType m_PortType;
    protected List m_HostPortData;
    protected JComboBox m_HostPortComboBox;

    public PortTypeStrategy( StorageArrayFacade facade, IOInterfaceType portType )
    {
        m_Facade = facade;
        m_PortType = portType;
    }

    public List getHostPortData()
    {
        return m_HostPortData;
    }

    public void setHostPortData( List hostPortData)
    {
        m_HostPortData = hostPortData;
    }

    /**
     * Method to get the explanation text for each of the
     * "cards".
     *
     * @return String
     */
    abstract public String getExplanationText();

    /**
     *  Method to get the length, in bytes, of the Host Port Identifier for the
     *  particular port type.
     */
    abstract public int getPortIDLength();

    abstract public int getPortDelimiter();

    public String getAliasColumnName()
    {
        return( Resource.getString( "SHOW_PORT_DIALOG_PORT_LABEL_COLUMN") );
    }

    /**
     * Method to get a built list of all the HostPortInfo Objects using the
     * information from the given GenericInitiators
     *
     *@param initiators - GenericInitiator Objects
     *@return list of the HostPortInfo Objects
     */
    public ArrayList getCreatedHostPortInfos( GenericInitiator[] initiators)
    {
        ArrayList hostPortInfos = new ArrayList();

        HostPortInfo[] hostPorts =
            m_Facade.getStorageArrayInfo().getHostPortInfos();

        for( int i = 0; initiators != null && i < initiators.length; i++ )
        {
          for( int j = 0; j < hostPorts.length; j++)
          {
           if( initiators[i].getName().equals(
                SamUtilities.getInitiatorPortName( hostPorts[j].getPortId() ) ) )
           {
             hostPortInfos.add( hostPorts[j]  );
           }
          }
        }
        return( hostPortInfos);
    }

    /**
     * Method to delete the host port
     *
     * @param initiator
     * @exception ManagementOperationFailedException
     */
    public void deleteHostPort( Object initiator )
        throws ManagementOperationFailedException
    {
        m_Facade.deleteHostPort(
            (HostPortInfo) initiator);

    }

    /**
     * Method to get the port type the strategy represents
     *
     *@return IOInterfaceType
     */
    public IOInterfaceType getPortType()
    {
        return( m_PortType );
    }

    /**
    * Method to set up the replace button
    *
    *@param replaceButton the button to set up
    */
    public void setupReplaceButton( JButton replaceButton )
    {
      replaceButton.setText( Resource.getString( "FC_CARD_REPLACE_BUTTON" ) );
      replaceButton.setMnemonic(
         Resource.getChar( "FC_CARD_REPLACE_BUTTON_MNEMONIC" ));
    }

    /**
    * Method to get the invalid label text string
    *
    * @return the invalid label text
    */
    public String getInvalidLabelText()
    {
        return( Resource.getString("INVALID_ALIAS"));
    }

    /**
    * Method to get the invalid label title string
    *
    * @return the invalid label title text
    */
    public String getInvalidLabelTitle()
    {
        return( Resource.getString("INVALID_ALIAS_TITLE"));
    }

    /**
    * Method to get the duplicate label text string
    *
    * @return the duplicate label text
    */
    public String getDuplicateLabelText()
    {
        return( Resource.getString("DUPLICATE_ALIAS"));
    }

    /**
    * Method to get the duplicate label title string
    *
    * @return the duplicate label title text
    */
    public String getDuplicateLabelTitle()
    {
        return( Resource.getString("DUPLICATE_ALIAS_TITLE"));
    }

    /**
     * Method to get the refresh buttons mnemonic
     *
     * @return char mnemonic
     */
    public char getRefreshButtonMnemonic()
    {
       return( Resource.getChar("FC_CARD_REFRESH_BUTTON_MNEMONIC"));
    }

    public void setupAliasLabel( JLabel aliasLabel)
    {
        aliasLabel.setText(
            Resource.getString("FC_CARD_HOST_PORT_ALIAS_LABEL"));
        aliasLabel.setDisplayedMnemonic(
            Resource.getChar("FC_CARD_ALIAS_MNEMONIC"));
    }

    public String getIdentifierPanelTitle()
    {
        return( Resource.getString("FC_CARD_PORT_MODIFY_PANEL_TITLE") );
    }

    public String getHostPortIDLabel()
    {
        return( MessageFormat.format(
             Resource.getString("PORT_ID_LABEL"),
             new Object[]{ Integer.valueOf(
                    getPortIDLength()*2)}));    }

    /**
     * Method to determine if the port LENGTH is valid.
     * Note: The individual values are not checked.
     *
     *@param portID - a String representation of the portID.
     *(it may have colon delimeters etc...)
     */
    public boolean isPortIDLengthValid( String portID )
    {
        portID = portID.trim().replaceAll(":", "");
        return( portID.length() == getPortIDLength()*2);
    }

    public void deleteHostPortID( GenericInitiator initiator) throws ManagementOperationFailedException { 
         m_Facade.deleteHostPort((HostPortInfo)initiator.getInfoObject());
    }


    public void createHostPortID( GenericInitiator initiator) throws ManagementOperationFailedException {
                byte[] portId =
                     Convert.toBin(
                         initiator.getName().replaceAll(":",""),
                         initiator.getPortIDSize() );
                 m_Facade.createAHostPort(
                       initiator.getHost(),
                       initiator.getLabel(),
                       portId,
                       initiator.getPortType());
    }


    public void modifyHostPortID( GenericInitiator initiator) throws ManagementOperationFailedException {
                 HostInfo hostInfo = initiator.getHost();
                 String hostLabel = initiator.getLabel();
                 byte[] portId =
                     Convert.toBin(
                         initiator.getName().replaceAll(":",""),
                         initiator.getPortIDSize() );
                 SCSIInitiatorPortId scsiInitiatorPortId = ((HostPortInfo)initiator.getInfoObject()).getPortId();
                 scsiInitiatorPortId.setPortName(portId);
                 m_Facade.setHostPortProperties(
                       (HostPortInfo)initiator.getInfoObject(),
                       hostInfo,
                       hostLabel,
                       scsiInitiatorPortId );

    }


    /**
     * Method to load the unlabeled host port ID combo box
     *
     * @param combo - the combo box to load
     * @param - parent - the parent container
     */
    public void loadUnlabeledHostPortIDs( JComboBox combo, Window parent)
    {
        m_HostPortComboBox = combo;
        // fetch the IDs in the background
        BackgroundTaskAdapter task
            = new BackgroundTaskAdapter( parent )
        {
            public void passwordCancel()
            {

            }

            public void performOp() throws Exception
            {
                m_HostPortIDChoices =
                    m_Facade.getUnlabeledHostPortIDs();

            }

            public void success()
            {
                String str = "";
                GenericInitiator initiator = null;
                if( m_HostPortComboBox.getItemCount() != 0 )
                    m_HostPortComboBox.removeAllItems();
                GenericInitiator[] elements =
                    new GenericInitiator[m_HostPortIDChoices.length];

                for( int i = 0; i < m_HostPortIDChoices.length; i++)
                {
                    str = SamUtilities.getHostPortLabel( m_HostPortIDChoices[i]);
                    elements[i]
                        = new GenericInitiator(
                        str,
                        "",
                        Boolean.valueOf(true),
                        null,
                        m_HostPortIDChoices[i].getIoInterfaceType(),
                        getPortIDLength());
                }
                // sort the elements alphabetically
                Arrays.sort( elements, new Comparator()
                {
                   public int compare(Object o1, Object o2)
                   {
                      String s1 = ((GenericInitiator)o1).getName();
                      String s2 = ((GenericInitiator)o2).getName();
                      return( s1.compareTo( s2));
                   }
                });
                JTextField filler =
                    (JTextField) m_HostPortComboBox.getEditor().getEditorComponent();
                filler.setDocument(new PlainDocument() );
                m_HostPortComboBox.addItem(
                    Resource.getString( "TYPE_OR_SELECT_FROM_LIST" ) );
                for( int i = 0; i < m_HostPortIDChoices.length; i++)
                    m_HostPortComboBox.addItem( elements[i]);

            }
        };
        task.start();
    }

    /**
     *  Method to build the host port info list
     *
     * @return List - list of HostPortInfos
     */
    public List buildHostPortList()
    {
        if( m_HostPortData == null )
        {
            List data = new ArrayList();
            HostPortInfo[] hostPorts =
                m_Facade.getStorageArrayInfo().getHostPortInfos();
            for( int i = 0; i < hostPorts.length; i++)
            {
             GenericInitiator initiator = new GenericInitiator(
                hostPorts[i].getHostPortIdentifier(),
                hostPorts[i].getHostPortLabel(),
                Boolean.valueOf(false),
                hostPorts[i].getHostInfo(),
                getPortType(),
                getPortIDLength());
             initiator.setInfoObject( (Object)(hostPorts[i]) );
             data.add( initiator);
            }
            m_HostPortData = data;
        }
        return( m_HostPortData);
    }
            
    
    public boolean isValidPortName( String name )
    {
        try
        {
            byte[] bytes = Convert.toBin(
                name.replaceAll(":",""),
                getPortIDLength() );
            return( true);
        } catch (NumberFormatException e) {
        }
        return( false);
    }


    public String convertPortName( String name )
    {
        return( Convert.toHexWithColonSeparator(
            Convert.toBin(
                name.replaceAll(":",""),
                getPortIDLength() ), getPortDelimiter() ).toLowerCase());
    }

}
