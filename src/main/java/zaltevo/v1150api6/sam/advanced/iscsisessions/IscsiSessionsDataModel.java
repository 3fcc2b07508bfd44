package zaltevo.v1150api6.sam.advanced.iscsisessions;

import zaltevo.v1150api6.sam.jal.ControllerInfo;
import zaltevo.v1150api6.sam.jal.InitiatorInfo;
import zaltevo.v1150api6.sam.jal.IscsiInterfaceInfo;
import zaltevo.v1150api6.sam.jal.IscsiSessionInfo;
import zaltevo.v1150api6.sam.jal.JALUtil;
import zaltevo.v1150api6.sam.jal.ManagementOperationFailedException;
import zaltevo.v1150api6.sam.jal.StorageArrayFacade;
import zaltevo.v1150api6.sam.jal.StorageArrayInfo;
import zaltevo.v1150api6.sam.jal.TargetInfo;
import zaltevo.v1150api6.symbol.IOInterfaceTypeData;
import zaltevo.v1150api6.symbol.IscsiConnection;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;

/**
 * This class is in charge to manage operations for the iSCSI Sessions Information table.
 */
public class IscsiSessionsDataModel
{

    private StorageArrayFacade m_SAFacade;
    private StorageArrayInfo m_SAInfo = null;
    private IscsiSessionInfo[] m_IscsiSessionInfos = null;

    /**
     * Creates an IscsiSessionsDataModel instance.
     * @param saFacade The storage array facade for the gather operation
     */
    public IscsiSessionsDataModel(StorageArrayFacade saFacade)
    {
        m_SAFacade = saFacade;
    }

    /**
     * Populates the member variables from the storage array.
     * @throws ManagementOperationFailedException
     */
    public void populate() throws ManagementOperationFailedException
    {
        m_SAInfo = m_SAFacade.getStorageArrayInfo();
        m_IscsiSessionInfos = m_SAFacade.getIscsiSessionInfos(null, null, 0);
    }

    /**
     * Get iSCSI session info objects.
     * @return iSCSI session info objects
     */
    public IscsiSessionInfo[] getIscsiSessionInfos()
    {
        return m_IscsiSessionInfos;
    }

    /**
     * Get name of host for the session
     * @return name of host for the session
     */
    public String getHostName(IscsiSessionInfo session)
    {
        String hostName = Resource.getString("UNKNOWN");

        if (session.isInbound())
        {
            InitiatorInfo[] initiatorInfos = m_SAInfo.getInitiatorInfos();
            byte[] remoteEndpointByteArray = session.getInitiatorIscsiName();

            for (int i = 0; i < initiatorInfos.length; i++)
            {
                if (Arrays.equals(initiatorInfos[i].
                    getNodeName().
                    getIscsiNodeName().
                    getValue(),
                        remoteEndpointByteArray))
                {
                    hostName = JALUtil.getHostName(initiatorInfos[i]);
                    if (hostName == null)
                    {
                        hostName = Resource.getString("UNKNOWN");
                    }
                    break;
                }
            }
        }

        return hostName;
    }

    /**
     * Get remote user label attached to the session
     * @return remote user label attached to the session
     */
    public String getRemoteUserLabel(IscsiSessionInfo session)
    {
        String remoteUserLabel = Resource.getString("UNKNOWN");
        if (session.isInbound())
        {
            byte[] iscsiName = session.getInitiatorIscsiName();
            for (InitiatorInfo initiator : m_SAInfo.getInitiatorInfos())
            {
                if (Arrays.equals(initiator.
                    getNodeName().
                    getIscsiNodeName().
                    getValue(),
                    iscsiName))
                {
                    remoteUserLabel = initiator.getLabelAsString();
                    break;
                }
            }
        }
        return remoteUserLabel;
    }

    /**
     * Get initiator alias associated with the session.
     * @param session iSCSI session
     * @return initiator alias associated with the session.
     */
    public String getInitiatorAliasAsString(IscsiSessionInfo session)
    {
        String initiatorAlias = Resource.getString("UNKNOWN");
        byte[] iscsiName = session.getInitiatorIscsiName();
        if (session.isInbound())
        {
            for (InitiatorInfo initiator : m_SAInfo.getInitiatorInfos())
            {
                if (Arrays.equals(initiator.
                    getNodeName().
                    getIscsiNodeName().
                    getValue(),
                    iscsiName))
                {
                    initiatorAlias = initiator.getAliasAsString();
                    if (initiatorAlias.isEmpty())
                    {
                        initiatorAlias = Resource.getString("NONE");
                    }
                    break;
                }
            }
        }
        return initiatorAlias;
    }

    /**
     * Get target alias associated with the session.
     * @param session iSCSI session
     * @return target alias associated with the session.
     */
    public String getTargetAliasAsString(IscsiSessionInfo session)
    {
        String targetAlias = Resource.getString("UNKNOWN");
        byte[] iscsiName = session.getTargetIscsiName();
        if (session.isInbound())
        {
            for (TargetInfo target : m_SAInfo.getTargetInfos())
            {
                if (Arrays.equals(target.
                    getNodeName().
                    getIscsiNodeName().
                    getValue(),
                    iscsiName))
                {
                    targetAlias = target.getAliasAsString();
                    if (targetAlias.isEmpty())
                    {
                        targetAlias = Resource.getString("NONE");
                    }
                    break;
                }
            }
        }
        return targetAlias;
    }

    /**
     * Get the ethernet identifier of the iSCSI connection.
     * @param connection iSCSI connection
     * @return the ethernet identifier of the iSCSI connection.
     */
    public String getEthernetIdentifier(IscsiConnection connection)
    {
        for (ControllerInfo controller: m_SAInfo.getControllerInfos())
        {
            if (controller == null)
            {
                continue;
            }

            for (IOInterfaceTypeData ioInterface: controller.getHostInterfaces())
            {
                // Interface type 5 is an iSCSI host interface.
                if ((ioInterface.getInterfaceType().getValue() == 5) &&
                    Arrays.equals(ioInterface.getIscsi().getInterfaceRef().getRefToken(),
                    connection.getIscsiInterface().getRefToken()))
                {
                    IscsiInterfaceInfo iscsiInterface = m_SAInfo.getIscsiInterfaceInfoFor(ioInterface.getIscsi().
                        getInterfaceRef());
                    String portName;
                    if (iscsiInterface != null)
                    {
                        portName = iscsiInterface.getPortName();
                    } else {
                        portName = Resource.getString("UNKNOWN");
                    }

                    return MessageFormat.format(Resource.getString("GATHER_ISCSI_SESSION_ETHERNET_IDENTIFIER_FORMAT"),
                        controller.getControllerSlotName(), portName);
                }
            }
        }

        return Resource.getString("UNKNOWN");
    }

    /**
     * Determine if array is in simplex mode.
     * @return true if in simplex mode, false otherwise
     */
     public boolean isArrayInSimplexMode()
     {
         return m_SAFacade.isSimplexConfiguration();
     }

     /**
      * Fetch iSCSI sessions based on controller slot.
      * @param sessionsList iSCSI sessions
      * @param controllerASessions controller A sessions
      * @param controllerBSessions controller B sessions
      */
     public void fetchControllerSessions(
         List<IscsiSessionInfo> sessionsList,
         List<IscsiSessionInfo> controllerASessions,
         List<IscsiSessionInfo> controllerBSessions)
     {
        for (IscsiSessionInfo iscsiSession : sessionsList)
        {
            for (ControllerInfo controller: m_SAInfo.getControllerInfos())
            {
                if (controller == null)
                {
                    continue;
                }
                for (IOInterfaceTypeData ioInterface: controller.getHostInterfaces())
                {
                    // Interface type 5 is an iSCSI host interface.
                    if ((ioInterface.getInterfaceType().getValue() == 5) &&
                        Arrays.equals(ioInterface.getIscsi().getInterfaceRef().getRefToken(),
                        iscsiSession.getConnections()[0].getIscsiInterface().getRefToken()))
                    {
                        if (controller.getLocationInfo().getSlot() == 1)
                        {
                            controllerASessions.add(iscsiSession);
                        }
                        else if (controller.getLocationInfo().getSlot() == 2)
                        {
                            controllerBSessions.add(iscsiSession);
                        }

                    }
                }
            }
        }
     }

}  // end class IscsiSessionsDataModel
