package zaltevo.v1084api04.sam.volume.mirror;

import zaltevo.services.sa.RemoteTargetService;
import zaltevo.services.sa.ServiceBrokerSupport;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.symbol.TargetPortal;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

/**
 * This class has all the methods that do a call to the one of the RemoteTargetService API methods and obtain data to be
 * displayed regarding a remote array.
 *
 */
public class RemoteArrayWrapper
{
    /**
     * Tracer for the component.
     */
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent( 122 );

    private static final String FC_CONNECTIVITY_SUFFIX =
            Resource.getString( "INTERFACE_TYPE_DECORATED_FIBRE" );

    private static final String ISCSI_CONNECTIVITY_SUFFIX =
            Resource.getString( "INTERFACE_TYPE_DECORATED_ISCSI" );

    private static final String FC_ISCSI_CONNECTIVITY_SUFFIX =
            Resource.getString( "INTERFACE_TYPE_DECORATED_FC_ISCSI" );

    private static final String SPACE = " ";

    /**
     * The device coupler
     */
    private DeviceCoupler m_RemoteDeviceCoupler;

    /**
     * The remote target service handle.
     */
    private RemoteTargetService m_RemoteTargetService;

    /**
     * Name of the remote storage array.
     */
    private String m_StorageArrayName;

    private StorageArrayFacade m_Facade;

    /**
     * Constructor
     * @param remoteStorageArrayDeviceCoupler remote storage array device coupler.
     * @param facade facade instance.
     */
    public RemoteArrayWrapper( DeviceCoupler remoteStorageArrayDeviceCoupler, StorageArrayFacade facade )
    {
        m_RemoteDeviceCoupler = remoteStorageArrayDeviceCoupler;

        m_StorageArrayName = ( (ServiceBrokerSupport)remoteStorageArrayDeviceCoupler ).getDeviceName();

        m_Facade = facade;
        m_RemoteTargetService = (RemoteTargetService)m_Facade.getServiceBroker().getServiceForDevice(
                "RemoteTargetService", remoteStorageArrayDeviceCoupler );
    }

    /**
     * Returns the storage array name decorated with its connectivity type.
     * @return String storage array name with connectivity suffix.
     */
    @Override
    public String toString()
    {
        StringBuilder nameBuilder = null;
        if( null != m_RemoteTargetService )
        {
            RemoteTargetService.TargetInterfaceType targetInterfaceTypeList[] =
                    m_RemoteTargetService.getTargetInterfaceTypes();
            boolean isFcInterface = false;
            boolean isIscsiInterface = false;

            nameBuilder = new StringBuilder( m_StorageArrayName );
            for( RemoteTargetService.TargetInterfaceType eachTargetInterface : targetInterfaceTypeList )
            {
                if( eachTargetInterface == RemoteTargetService.TargetInterfaceType.FC )
                {
                    isFcInterface = true;
                }
                else if( eachTargetInterface == RemoteTargetService.TargetInterfaceType.ISCSI )
                {
                    isIscsiInterface = true;
                }
            }

            if( isFcInterface && isIscsiInterface )
            {
                nameBuilder.append( SPACE );
                nameBuilder.append( FC_ISCSI_CONNECTIVITY_SUFFIX );
            }
            else if( isFcInterface )
            {
                nameBuilder.append( SPACE );
                nameBuilder.append( FC_CONNECTIVITY_SUFFIX );
            }
            else if( isIscsiInterface )
            {
                nameBuilder.append( SPACE );
                nameBuilder.append( ISCSI_CONNECTIVITY_SUFFIX );
            }
        }
        else
        {
            TRACE_COMPONENT.println( Level.WARNING, "Remote target service is null" );
            return m_StorageArrayName;
        }

        return  nameBuilder.toString();
    }

    /**
     * This method will invoke isResponsive on remote target service.
     * @return true if remote storage array is responsive.
     */
    boolean isResponsive()
    {
        if( null != m_RemoteTargetService )
        {
            return  m_RemoteTargetService.isResponsive();
        }
        else
        {
            TRACE_COMPONENT.println( Level.WARNING, "Remote target service is null" );
            return false;
        }
    }

    /**
     * Gets the target portals.
     * @return list of targetPortal
     */
    List<TargetPortal> getTargetPortalsForIscsiPorts()
    {
        if( null != m_RemoteTargetService )
        {
            return SamUtilities.createTargetPortalList( m_RemoteTargetService );
        }
        else
        {
            TRACE_COMPONENT.println( Level.WARNING, "Remote target service is null" );
            return Collections.emptyList();
        }
    }

    /**
     * Gets the id.
     * @param type interface.
     * @return the remote access id.
     */
    byte[] getRemoteAccessID( final TargetInterfaceTypeWrapper type )
    {

        if( null != m_RemoteTargetService )
        {
            if( RemoteTargetService.TargetInterfaceType.FC == type.getInterfaceType() )
            {
                return m_RemoteTargetService.getArrayNodeWWN();
            }
            else if( RemoteTargetService.TargetInterfaceType.ISCSI == type.getInterfaceType() )
            {
                return m_RemoteTargetService.getISCSIIQN();
            }
        }
        else
        {
            TRACE_COMPONENT.println( Level.WARNING, "Remote target service is null" );
        }

        return null;
    }

    /**
     * Getter method for m_RemoteDeviceCoupler.
     * @return the remote device coupler
     */
    DeviceCoupler getRemoteDeviceCoupler()
    {
        return m_RemoteDeviceCoupler;
    }

    /**
     * Get the remote array compatible interfaces.
     * @param isPrimaryCreationPath true if it is primary creation path, false it is secondary creation path.
     * @return Array of TargetInterfaceType
     */
    RemoteTargetService.TargetInterfaceType[] getCompatibleTargetInterfaceTypes( boolean isPrimaryCreationPath )
    {
        return SamUtilities.getRemoteArrayCompatibleIOInterfaces( m_Facade, m_RemoteDeviceCoupler, isPrimaryCreationPath, false );
    }

    /**
     * This method will invoke getFibreChannelRVMPortConnectionStates on remote target service.
     * @return map of controller identifiers to their connection state.
     */
    Map<RemoteTargetService.ControllerIdentifier, Boolean> getFibreChannelRVMPortConnectedStates()
    {
        if( null != m_RemoteTargetService )
        {
            return m_RemoteTargetService.getFibreChannelRVMPortConnectionStates();
        }
        else
        {
            TRACE_COMPONENT.println( Level.WARNING, "Remote target service is null" );
            return Collections.emptyMap();
        }
    }

    /**
     * Getter method for m_RemoteTargetService.
     * @return remote target service.
     */
    RemoteTargetService getRemoteTargetService()
    {
        return m_RemoteTargetService;
    }
}
