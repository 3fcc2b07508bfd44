package zaltevo.v1110api36.sam.advanced.iscsisessions;

import zaltevo.v1110api36.sam.jal.ControllerInfo;
import zaltevo.v1110api36.sam.jal.InitiatorInfo;
import zaltevo.v1110api36.sam.jal.IscsiInterfaceInfo;
import zaltevo.v1110api36.sam.jal.JALUtil;
import zaltevo.v1110api36.sam.jal.ManagementOperationFailedException;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.jal.StorageArrayInfo;
import zaltevo.v1110api36.sam.jal.TargetInfo;
import zaltevo.v1110api36.symbol.IOInterfaceTypeData;
import zaltevo.v1110api36.symbol.IscsiConnection;
import zaltevo.v1110api36.symbol.IscsiSession;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;

/**
 * The Data Model for the Iscsi Sessions dialog
 */
public class IscsiSessionsDataModel
{

    /** Storage Array Facade */
    private StorageArrayFacade m_SAFacade;

    /** Storage Array info */
    private StorageArrayInfo m_SAInfo;

    /** Currently active iSCSI sessions retrieved from the array */
    private IscsiSessionInfo[] m_IscsiSessions = null;

    public IscsiSessionsDataModel (
        StorageArrayFacade theSAFacade )
    {
        m_SAInfo = null;
        m_SAFacade = theSAFacade;
    }

    /**
     * Retrieves information about iSCSI sessions on the
     * storage array.
     *
     * @throws ManagementOperationFailedException if unable to read iSCSI sessions from controller
     */
    public void populate()
        throws ManagementOperationFailedException
    {
        // Retrieve the storage array information
        m_SAInfo = m_SAFacade.getStorageArrayInfo();

        // Get the iSCSI sessions from the storage array
        IscsiSession[] iscsiSessions = m_SAFacade.getIscsiSessions ( null, null, 0 );

        // Wrap the iSCSI Sessions instances in the IscsiSessionInfo objects
        m_IscsiSessions = new IscsiSessionInfo[ iscsiSessions.length ];
        for ( int i = 0; i < iscsiSessions.length; i++ )
        {
            m_IscsiSessions[ i ] = new IscsiSessionInfo ( iscsiSessions[ i ] );
        }
    }

    /**
     * Get the iSCSI Sessions table data model
     */
    public IscsiSessionInfo[] getIscsiSessions()
    {
        return ( m_IscsiSessions );
    }

    /**
     * Get the Host Name
     *
     * @param theIscsiSessionInfo the IscsiSession object
     * @return String the host name
     */
    public String getHostName ( IscsiSessionInfo theIscsiSessionInfo )
    {
        String hostName = null;

        // If the iscsi session is inbound (i.e., host data path) then find the
        // initiator (i.e., host) whose nodeName matches the iscsiSession.
        if ( theIscsiSessionInfo.isInbound() )
        {
            InitiatorInfo[] initiatorInfos = m_SAInfo.getInitiatorInfos();
            byte[] remoteEndpointByteArray = theIscsiSessionInfo.getInitiatorIscsiName();
            for ( int i = 0; i < initiatorInfos.length; i++ )
            {
                if ( Arrays.equals ( initiatorInfos[ i ].getNodeName().getIscsiNodeName().getValue(),
                                     remoteEndpointByteArray ) )
                {
                    hostName = JALUtil.getHostName ( initiatorInfos[ i ] );
                    break;
                }
            }
        }

        return ( hostName == null ? Resource.getString ( "ISCSI_SESSIONS_UNKNOWN" ) : hostName );
    }

    /**
     * Get the Remote User Label
     *
     * @param theIscsiSessionInfo the IscsiSession object
     * @return String the user label
     */
    public String getRemoteUserLabel ( IscsiSessionInfo theIscsiSessionInfo )
    {
        if ( theIscsiSessionInfo.isInbound() )
        {
            byte[] remoteEndpointByteArray = theIscsiSessionInfo.getInitiatorIscsiName();

            InitiatorInfo [] mInitiatorInfoList = m_SAInfo.getInitiatorInfos();
            for ( InitiatorInfo initiatorInfo : mInitiatorInfoList )
            {
                if ( Arrays.equals ( initiatorInfo.getNodeName().getIscsiNodeName().getValue(),
                                     remoteEndpointByteArray ) )
                {
                    return ( initiatorInfo.getLabelAsString() );
                }
            }
        }
        return ( Resource.getString ( "END_ISCSI_SESSIONS_UNKNOWN" ) );
    }

    /**
     * Get the Initiator Alias
     *
     * @param theIscsiSessionInfo the IscsiSession object
     * @return String the initiator alias
     */
    public String getInitiatorAliasAsString ( IscsiSessionInfo theIscsiSessionInfo )
    {
        byte[] remoteEndpointByteArray = theIscsiSessionInfo.getInitiatorIscsiName();

        // If session is inbound, we can determine alias from the matching initiator node name
        if ( theIscsiSessionInfo.isInbound() )
        {
            InitiatorInfo [] mInitiatorInfoList = m_SAInfo.getInitiatorInfos();
            for ( InitiatorInfo initiatorInfo : mInitiatorInfoList )
            {
                if ( Arrays.equals ( initiatorInfo.getNodeName().getIscsiNodeName().getValue(),
                                     remoteEndpointByteArray ) )
                {
                    return ( initiatorInfo.getAliasAsString() );
                }
            }
        }
        return ( Resource.getString ( "END_ISCSI_SESSIONS_UNKNOWN" ) );
    }

    /**
     * Get the Target Alias
     *
     * @param theIscsiSessionInfo the IscsiSession object
     * @return String the target alias
     */
    public String getTargetAliasAsString ( IscsiSessionInfo theIscsiSessionInfo )
    {
        byte[] localEndpointByteArray = theIscsiSessionInfo.getTargetIscsiName();

        // If session is inbound, we can determine alias from the matching target node name
        if ( theIscsiSessionInfo.isInbound() )
        {
            TargetInfo [] mTargetInfoList = m_SAInfo.getTargetInfos();
            for ( TargetInfo targetInfo : mTargetInfoList )
            {
                if ( Arrays.equals ( targetInfo.getNodeName().getIscsiNodeName().getValue(),
                                     localEndpointByteArray ) )
                {
                    return ( targetInfo.getAliasAsString() );
                }
            }
        }
        return ( Resource.getString ( "END_ISCSI_SESSIONS_UNKNOWN" ) );
    }

    /**
     * Getting Ethernet Identifier
     *
     * @param theConnection the IscsiConnection object
     * @return String the Ethernet Identifier
     */
    public String getEthernetIdentifier ( IscsiConnection theConnection )
    {
        for ( ControllerInfo controller : m_SAInfo.getControllerInfos() )
        {
            if ( controller != null )
            {
                IOInterfaceTypeData[] ioInterfaces = controller.getHostInterfaces();
                for ( IOInterfaceTypeData ioInterface : ioInterfaces )
                {
                    // 5 = iSCSI interface type
                    if ( ioInterface.getInterfaceType().getValue() ==
                            5 )
                    {
                        if ( Arrays.equals ( ioInterface.getIscsi().getInterfaceRef().getRefToken(),
                                             theConnection.getIscsiInterface().getRefToken() ) )
                        {
                            IscsiInterfaceInfo iscsiInterface =
                                m_SAInfo.getIscsiInterfaceInfoFor ( ioInterface.getIscsi().getInterfaceRef() );
                            String portName = null;
                            if ( iscsiInterface != null )
                            {
                                portName = JALUtil.getHostChannelPortsString ( ioInterface, m_SAInfo );
                            }
                            else
                            {
                                portName = Resource.getString ( "END_ISCSI_SESSIONS_UNKNOWN" );
                            }
                            return ( MessageFormat.format ( Resource.getString ( "GATHER_ISCSI_SESSION_ETHERNET_IDENTIFIER_FORMAT" ),
                                                            controller.getControllerSlotName(), portName ) );
                        }
                    }
                }
            }
        }
        return ( Resource.getString ( "END_ISCSI_SESSIONS_UNKNOWN" ) );
    }

    /**
     * Determines whether simplex mode.
     *
     * @return boolean true iff simplex mode.
     */
    public boolean isArrayInSimplexMode()
    {
        return ( m_SAFacade.isSimplexConfiguration() );
    }

    /**
     * Fetches the controller level iscsi sessions
     *
     * @param theIscsiSessions - list of iscsi sessions to be divided into two different
     *                           controller lists
     * @param controllerASessions - iscsi sessions of A controller
     * @param controllerBSessions - iscsi sessions of B controller
     */
    public void fetchControllerSessions ( List<IscsiSessionInfo> theIscsiSessions,
                                          List<IscsiSessionInfo> controllerASessions, List<IscsiSessionInfo> controllerBSessions )
    {
        for ( IscsiSessionInfo iscsiSession : theIscsiSessions )
        {
            for ( ControllerInfo controller : m_SAInfo.getControllerInfos() )
            {
                if ( controller != null )
                {
                    IOInterfaceTypeData[] ioInterfaces = controller.getHostInterfaces();
                    for ( IOInterfaceTypeData ioInterface : ioInterfaces )
                    {
                        // 5 = iSCSI interface type
                        if ( ioInterface.getInterfaceType().getValue() ==
                                5 )
                        {
                            if ( Arrays.equals ( ioInterface.getIscsi().getInterfaceRef().getRefToken(),
                                                 iscsiSession.getConnections()[0].getIscsiInterface().getRefToken() ) )
                            {
                                if ( ( controller.getLocationInfo().getSlot() == 1 ) )
                                {
                                    controllerASessions.add ( iscsiSession );
                                }
                                else if ( ( controller.getLocationInfo().getSlot() == 2 ) )
                                {
                                    controllerBSessions.add ( iscsiSession );
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
