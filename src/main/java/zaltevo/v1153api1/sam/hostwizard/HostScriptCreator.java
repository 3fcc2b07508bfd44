package zaltevo.v1153api1.sam.hostwizard;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.mapping.HostPortStrategyManager;
import zaltevo.v1153api1.symbol.IOInterfaceType;

import java.text.MessageFormat;
import java.util.logging.Level;

/**
 * A utility class that allows the user create script text that can be copied/pasted to other
 * clusters that require the same form of host or host group definition.
 */
public class HostScriptCreator
{
    private static final String FC_IO_INTERFACE_TYPE = "FC";
    private static final String IB_IO_INTERFACE_TYPE = "IB";
    private static final String SAS_IO_INTERFACE_TYPE = "SAS";

    private String m_HostName = null;
    private String m_HostGroupName = null;
    private GenericInitiator[] m_HostPorts = null;
    private int m_HostOSIndex = -1;
    private boolean m_HostGroupExists = false;

    private HostPortStrategyManager m_PortStrategyManager;

    /**
     * Constructor for HostScriptCreator.
     */
    public HostScriptCreator(StorageArrayFacade sa)
    {
        m_PortStrategyManager = new HostPortStrategyManager(sa);
    }

    /**
     * Set the host name
     * @param hostName
     */
    public void setHostName( String hostName )
    {
        m_HostName = hostName;
    }

    /**
     * Set host group name
     * @param hostGroupName
     * @param exists
     */
    public void setHostGroupName( String hostGroupName, boolean exists )
    {
        m_HostGroupName = hostGroupName;
        m_HostGroupExists = exists;
    }

    /**
     * Set the host port
     * @param hostPorts
     */
    public void setHostPortNames( GenericInitiator[] hostPorts )
    {
        m_HostPorts = hostPorts;
    }

    /**
     * Create the host script
     * @return String
     */
    public String generateScript()
    {

        StringBuffer script = new StringBuffer( 1024 );
        String interfaceType = FC_IO_INTERFACE_TYPE;
        Object formatArgs[] = new Object[3];

        if ( m_HostGroupName != null && !m_HostGroupExists )
        {
            // Insert the host group name
            script.append( MessageFormat.format(Resource.getString("CLI_CREATE_HOST_GROUP"), new Object[] { m_HostGroupName }));
            script.append( "\n" );
        }

        // Add the script that will add a host and insert the host name
        script.append( MessageFormat.format(Resource.getString( "CLI_CREATE_HOST"), new Object[] { m_HostName } ));

        // Insert the host group name if one was assigned to this host
        if ( m_HostGroupName != null )
        {
            script.append( MessageFormat.format( Resource.getString( "CLI_HOST_GROUP"), new Object[] { m_HostGroupName } ));
        }

        // Add the host os type
        if ( m_HostOSIndex != -1 )
        {
            script.append( MessageFormat.format( Resource.getString("CLI_HOST_TYPE"), new Object[] { String.valueOf( m_HostOSIndex ) } ));
        }
        script.append( ";\n" );

        if ( m_HostPorts != null )
        {
            for ( int j = 0; j < m_HostPorts.length; j++ )
            {
                // Clean the port name and
                // create the script that will define the host port
                formatArgs[0] = m_PortStrategyManager.cleanPortName(m_HostPorts[j].getName(), m_HostPorts[j].getPortType());

                // Determine if an alias was used. If it was not then create one based
                // on the host name.
                if ( m_HostPorts[j].getLabel() != null &&
                          m_HostPorts[j].getLabel().length() > 0 )
                {
                    formatArgs[1] = m_HostPorts[j].getLabel();
                }
                else
                {
                    formatArgs[1] = m_HostName + String.valueOf( j );
                }
                formatArgs[2] = m_HostName;

                // 5 is the iSCSI interface type
                if(m_HostPorts[j].getPortType().getValue() == IOInterfaceType.IO_IF_ISCSI)
                    script.append( MessageFormat.format( Resource.getString("CLI_CREATE_ISCSI_INITIATOR"), formatArgs ));
                else
                {
                    // non-Iscsi Hba
                    script.append( MessageFormat.format( Resource.getString("CLI_CREATE_HOST_PORT"), formatArgs ));
                    // Append the port type
                    switch(m_HostPorts[j].getPortType().getValue())
                    {
                    case IOInterfaceType.IO_IF_FC: // FC
                        interfaceType = FC_IO_INTERFACE_TYPE;
                        break;
                    case IOInterfaceType.IO_IF_SAS: // SAS
                        interfaceType = SAS_IO_INTERFACE_TYPE;
                        break;
                    case IOInterfaceType.IO_IF_IB: // IB
                        interfaceType = IB_IO_INTERFACE_TYPE;
                        break;
                    default:
                        Trace.println(79, Level.WARNING, "IOInterfaceType " + m_HostPorts[j].getPortType().getValue() +
                                                         " not supported.  Script will use Fibre Channel as the default.");
                        interfaceType = FC_IO_INTERFACE_TYPE;
                    }
                    script.append( MessageFormat.format(Resource.getString("CLI_PORT_INTERFACE_TYPE"), new Object[] { interfaceType } ));
                }
                script.append( ";\n" );
            }
        }

        return script.toString();
    }

    /**
     * @param index
     */
    public void setHostOSIndex(int index)
    {
        m_HostOSIndex = index;
    }
}
