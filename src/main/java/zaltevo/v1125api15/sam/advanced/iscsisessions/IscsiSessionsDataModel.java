package zaltevo.v1125api15.sam.advanced.iscsisessions;

import zaltevo.v1125api15.sam.jal.ControllerInfo;
import zaltevo.v1125api15.sam.jal.InitiatorInfo;
import zaltevo.v1125api15.sam.jal.IscsiInterfaceInfo;
import zaltevo.v1125api15.sam.jal.IscsiSessionInfo;
import zaltevo.v1125api15.sam.jal.JALUtil;
import zaltevo.v1125api15.sam.jal.ManagementOperationFailedException;
import zaltevo.v1125api15.sam.jal.StorageArrayFacade;
import zaltevo.v1125api15.sam.jal.StorageArrayInfo;
import zaltevo.v1125api15.sam.jal.TargetInfo;
import zaltevo.v1125api15.symbol.IOInterfaceTypeData;
import zaltevo.v1125api15.symbol.IscsiConnection;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;

/**
 * Holds the storage array info and the iSCSI session infos for the storage array and presents various iSCSI session
 * information.
 */
public class IscsiSessionsDataModel
{
    private StorageArrayFacade m_SAFacade;
    private StorageArrayInfo m_SAInfo = null;
    private IscsiSessionInfo m_IscsiSessionInfos[] = null;

    /**
     * Constructor for IscsiSessionsDataModel
     *
     * @param  saFacade the storage array facade providing the iSCSI session data
     */
    public IscsiSessionsDataModel(StorageArrayFacade saFacade)
    {
        m_SAFacade = saFacade;
    }

    /**
     * Populates the <code>StorageArrayInfo</code>  object and the <code>IscsiSessionInfo</code> infos array, from the
     * <code>StorageArrayFacade</code>. No filtering is applied to the iSCSI sessions.
     */
    public void populate() throws ManagementOperationFailedException
    {
        m_SAInfo = m_SAFacade.getStorageArrayInfo();
        m_IscsiSessionInfos = m_SAFacade.getIscsiSessionInfos(null, null, 0);
    }

    /**
     * Retrieves the information for the iSCSI sessions of the storage array.
     *
     * @return  the iSCSI session information, or null if not yet populated
     */
    public IscsiSessionInfo[] getIscsiSessionInfos()
    {
        return m_IscsiSessionInfos;
    }

    /**
     * Gets the host name(may not be equal to the IP address or DNS name), or <code>UNKNOWN</code> if the host name
     * cannot be determined.
     *
     * @param   session  the remote session
     *
     * @return  name of the remote host corresponding to the session, <code>UNKNOWN</code> if the remote user can't be
     *          mapped to the host with that remote session
     */
    public String getHostName(IscsiSessionInfo session)
    {
        if (session.isInbound()) {
            InitiatorInfo initiatorInfos[] = m_SAInfo.getInitiatorInfos();
            byte remoteEndpointByteArray[] = session.getInitiatorIscsiName();
            for (int i = 0; i < initiatorInfos.length; i++) {
                if (Arrays.equals(initiatorInfos[i].getNodeName().getIscsiNodeName().getValue(),
                                  remoteEndpointByteArray)) {
                    String hostName = JALUtil.getHostName(initiatorInfos[i]);
                    if (hostName != null) {
                        return hostName;
                    }
                    break;
                }
            }
        }
        return Resource.getString("UNKNOWN");
    }

    /**
     * Gets either the remote user label corresponding to the remote session, or <code>UNKNOWN</code> if the remote user
     * cannot be determined.
     *
     * @param   session  the remote session
     *
     * @return  the remote user label corresponding to the remote session, or <code>UNKNOWN</code> if the remote user
     *          cannot be determined
     */
    public String getRemoteUserLabel(IscsiSessionInfo session)
    {
        if (session.isInbound()) {
            byte iscsiName[] = session.getInitiatorIscsiName();
            for (InitiatorInfo initiator : m_SAInfo.getInitiatorInfos()) {
                if (Arrays.equals(initiator.getNodeName().getIscsiNodeName().getValue(), iscsiName)) {
                    return initiator.getLabelAsString();
                }
            }
        }
        return Resource.getString("UNKNOWN");
    }

    /**
     * Gets the initiator alias, {@link Resource#getString 'NONE'} for no alias or, {@link Resource#getString
     * 'UNKNOWN'} if the initiator alias name cannot be determined.
     *
     * @param   session  <code>iSCSI</code> session.
     *
     * @return  either the initiator alias for this <code>iSCSI</code> session, {@link Resource#getString 'NONE'} if
     *          there is no initiator alias assigned to the initiator for this session or, {@link
     *          Resource#getString 'UNKNOWN'} if the initiator alias name cannot be determined.
     */
    public String getInitiatorAliasAsString(IscsiSessionInfo session)
    {
        byte iscsiName[] = session.getInitiatorIscsiName();

        if (session.isInbound()) {
            for (InitiatorInfo initiator : m_SAInfo.getInitiatorInfos()) {
                if (Arrays.equals(initiator.getNodeName().getIscsiNodeName().getValue(), iscsiName)) {
                    String initiatorAlias = initiator.getAliasAsString();
                    if (initiatorAlias.isEmpty()) {
                        initiatorAlias = Resource.getString("NONE");
                    }
                    return initiatorAlias;
                }
            }

        }
        return Resource.getString("UNKNOWN");
    }
    
    /**
     * Gets the target alias, {@link Resource#getString 'NONE'} for no alias or, {@link Resource#getString 'UNKNOWN'}
     * if the target alias name cannot be determined.
     *
     * @param   session  <code>iSCSI</code> session.
     *
     * @return  either the target alias for this <code>iSCSI</code> session, {@link Resource#getString 'NONE'} if there
     *          is no target alias assigned to the target for this session or, {@link Resource#getString 'UNKNOWN'} if
     *          the target alias name cannot be determined.
     */
    public String getTargetAliasAsString(IscsiSessionInfo session)
    {
        byte iscsiName[] = session.getTargetIscsiName();

        if (session.isInbound()) {
            for (TargetInfo initiator : m_SAInfo.getTargetInfos()) {
                if (Arrays.equals(initiator.getNodeName().getIscsiNodeName().getValue(), iscsiName)) {
                    String targetInitiator = initiator.getAliasAsString();
                    if (targetInitiator.isEmpty()) {
                        targetInitiator = Resource.getString("NONE");
                    }
                    return targetInitiator;
                }
            }

        }
        return Resource.getString("UNKNOWN");
    }

    /**
     * The Ethernet identifier for the connection, built from the controller slot name and the port name of the iSCSI
     * interface, or <code>UNKNOWN</code> if no matching interface is found.
     */
    public String getEthernetIdentifier(IscsiConnection connection)
    {
        for (ControllerInfo controller : m_SAInfo.getControllerInfos()) {
            if (controller == null) {
                continue;
            }
            for (IOInterfaceTypeData ioInterface : controller.getHostInterfaces()) {
                // interface type 5 is iSCSI
                if (ioInterface.getInterfaceType().getValue() == 5
                        && Arrays.equals(ioInterface.getIscsi().getInterfaceRef().getRefToken(),
                                         connection.getIscsiInterface().getRefToken())) {
                    IscsiInterfaceInfo iscsiInterface = m_SAInfo.getIscsiInterfaceInfoFor(ioInterface.getIscsi().getInterfaceRef());
                    String portName = iscsiInterface != null ? iscsiInterface.getPortName()
                                                             : Resource.getString("UNKNOWN");
                    return MessageFormat.format(Resource.getString("GATHER_ISCSI_SESSION_ETHERNET_IDENTIFIER_FORMAT"),
                                                controller.getControllerSlotName(), portName);
                }
            }
        }
        return Resource.getString("UNKNOWN");
    }

    /**
     * Check if the platform is Simplex.
     */
    public boolean isArrayInSimplexMode()
    {
        return m_SAFacade.isSimplexConfiguration();
    }

    /**
     * This method fetches iSCSI sessions connected to Controller A and B separately.
     */
    public void fetchControllerSessions(List<IscsiSessionInfo> sessionsList, List<IscsiSessionInfo> controllerASessions,
            List<IscsiSessionInfo> controllerBSessions)
    {
        for (IscsiSessionInfo iscsiSession : sessionsList) {
            for (ControllerInfo controller : m_SAInfo.getControllerInfos()) {
                if (controller == null) {
                    continue;
                }
                for (IOInterfaceTypeData ioInterface : controller.getHostInterfaces()) {
                    // interface type 5 is iSCSI
                    if (ioInterface.getInterfaceType().getValue() == 5
                            && Arrays.equals(ioInterface.getIscsi().getInterfaceRef().getRefToken(),
                                             iscsiSession.getConnections()[0].getIscsiInterface().getRefToken())) {
                        if (controller.getLocationInfo().getSlot() == 1) {
                            controllerASessions.add(iscsiSession);
                        } else if (controller.getLocationInfo().getSlot() == 2) {
                            controllerBSessions.add(iscsiSession);
                        }
                    }
                }
            }
        }
    }

}  // end IscsiSessionsDataModel
