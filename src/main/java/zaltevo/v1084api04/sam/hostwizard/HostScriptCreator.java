package zaltevo.v1084api04.sam.hostwizard;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.mapping.HostPortStrategyManager;

import java.text.MessageFormat;
import java.util.logging.Level;

/**
 * Class used to generate script suitable for creating all appropriate SMcli commands to
 * create one host, its host group (if desired) and any host ports attached.
 * 
 */
public class HostScriptCreator
{
    
    private static final String FC_IO_INTERFACE_TYPE = "FC";
    private static final String IB_IO_INTERFACE_TYPE = "IB";
    private static final String SAS_IO_INTERFACE_TYPE = "SAS";
    
    private String m_HostName = null;
    private String m_HostGroupName = null;
    private GenericInitiator [] m_HostPorts = null;
    private int m_HostOSIndex = -1;
    private boolean m_HostGroupExists = false;
    
    private HostPortStrategyManager m_PortStrategyManager;

    public HostScriptCreator( StorageArrayFacade saFacade )
    {
        m_PortStrategyManager = new HostPortStrategyManager( saFacade );
    }
    
    public void setHostName( String hostName )
    {
        m_HostName = hostName;
    }
    
    public void setHostGroupName( String hostGroupName, boolean groupExists )
    {
        m_HostGroupName = hostGroupName;
        m_HostGroupExists = groupExists;
    }
    
    public void setHostPortNames( GenericInitiator [] portNames )
    {
        m_HostPorts = portNames;
    }
    public String generateScript()
    {
        StringBuffer buffer = new StringBuffer( 1024 );
        Object [] HOST_PORT_ARGUMENTS = new Object[3];
        String ioInterface = (String)FC_IO_INTERFACE_TYPE;

        if ( m_HostGroupName != null && !m_HostGroupExists )
        {
            buffer.append( MessageFormat.format( Resource.getString( "CLI_CREATE_HOST_GROUP" ),
                m_HostGroupName ) );
            buffer.append( "\n" );
        }
        
        buffer.append( MessageFormat.format( Resource.getString( "CLI_CREATE_HOST" ), m_HostName ) );
        
        if ( m_HostGroupName != null )
        {
            buffer.append( MessageFormat.format( Resource.getString( "CLI_HOST_GROUP" ), m_HostGroupName ) );
        }
        
        if ( m_HostOSIndex != -1 )
        {
            buffer.append( MessageFormat.format( Resource.getString( "CLI_HOST_TYPE" ),
                String.valueOf( m_HostOSIndex ) ) );
        }
        
        buffer.append( ";\n" );
        
        if ( m_HostPorts != null )
        {
            for ( int i = 0; i < m_HostPorts.length; i++ )
            {
                // Clean the name.
                HOST_PORT_ARGUMENTS[0] = m_PortStrategyManager.cleanPortName( 
                    m_HostPorts[i].getName(), m_HostPorts[i].getPortType() );
                
                // Use the label if desired.
                if ( m_HostPorts[i].getLabel() != null && m_HostPorts[i].getLabel().length() > 0 )
                {
                    HOST_PORT_ARGUMENTS[1] = m_HostPorts[i].getLabel();
                } else
                {
                    // We need to append the port index to the host name to make a unique name.
                    HOST_PORT_ARGUMENTS[1] = m_HostName + String.valueOf( i );
                }
                HOST_PORT_ARGUMENTS[2] = m_HostName;
                
                // Type value 5 is an iSCSI initiator; all other types are host ports.
                if ( m_HostPorts[i].getPortType().getValue() == 5 )
                {
                    buffer.append( MessageFormat.format( 
                       Resource.getString( "CLI_CREATE_ISCSI_INITIATOR" ),  HOST_PORT_ARGUMENTS ) );
                } else
                {
                    // This is a host port to be associated with the controller.
                    buffer.append( MessageFormat.format( 
                        Resource.getString( "CLI_CREATE_HOST_PORT" ),  HOST_PORT_ARGUMENTS ) );
                    
                    switch( m_HostPorts[i].getPortType().getValue() )
                    {
                        case 2 :
                            ioInterface = FC_IO_INTERFACE_TYPE;
                            break;

                        case 6 :
                            ioInterface = IB_IO_INTERFACE_TYPE;
                            break;
                              
                        case 4 :
                            ioInterface = SAS_IO_INTERFACE_TYPE;
                            break;
                            
                        default :
                            Trace.println( 79,
                                Level.WARNING, 
                                "IOInterfaceType " + m_HostPorts[i].getPortType().getValue() + 
                                    " not supported.  Script will use Fibre Channel as the default." );
                            ioInterface = FC_IO_INTERFACE_TYPE;
                    }
                    buffer.append( MessageFormat.format( Resource.getString( "CLI_PORT_INTERFACE_TYPE" ), ioInterface ) );
                }
                
                buffer.append( ";\n" );
            }
        }
        
        return buffer.toString();
    }

    /**
     * Saves the Host OS Index used for the host type in the script;
     * -1 leaves the host type out.
     * 
     * @param HostOSIndex the index of the host OS.
     */
    public void setHostOSIndex(int HostOSIndex) 
    {
        this.m_HostOSIndex = HostOSIndex;
    }

}
