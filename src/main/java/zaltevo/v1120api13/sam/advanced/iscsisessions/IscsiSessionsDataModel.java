package zaltevo.v1120api13.sam.advanced.iscsisessions;

import zaltevo.v1120api13.sam.jal.ControllerInfo;
import zaltevo.v1120api13.sam.jal.InitiatorInfo;
import zaltevo.v1120api13.sam.jal.IscsiInterfaceInfo;
import zaltevo.v1120api13.sam.jal.JALUtil;
import zaltevo.v1120api13.sam.jal.ManagementOperationFailedException;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.jal.StorageArrayInfo;
import zaltevo.v1120api13.sam.jal.TargetInfo;
import zaltevo.v1120api13.symbol.IOInterfaceTypeData;
import zaltevo.v1120api13.symbol.IscsiConnection;
import zaltevo.v1120api13.symbol.IscsiSession;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;

/**
 * Fetches and manages the data for the iSCSI sessions panel
 */
public class IscsiSessionsDataModel
{
    /**
     * Initializes the iSCSI Sessions data model to get the data from the
     * specified array connection
     *
     * @param saFacade the SA Connection to get the data from
     */
    public IscsiSessionsDataModel(StorageArrayFacade saFacade)
    {
        m_SAFacade = saFacade;
    } // IscsiSessionsDataModel

    /**
     * Populates the data model.
     *
     * @throws ManagementOperationFailedException thrown if the API
     * attempts to execute a bad query
     */
    public void populate() throws ManagementOperationFailedException
    {
        m_SAInfo = m_SAFacade.getStorageArrayInfo();
        IscsiSession[] iscsiSessions = m_SAFacade.getIscsiSessions(null, null, 0);

        // populate the m_IscsiSessions attribute
        m_IscsiSessions = new IscsiSessionInfo[iscsiSessions.length];
        for (int i = 0; i < iscsiSessions.length; i++)
        {
            m_IscsiSessions[i] = new IscsiSessionInfo(iscsiSessions[i]);
        }
    } // populate

    /**
     * Returns an array of all the information about the iSCSI Sessions in the
     * storage array. This is null if the populate() method wasn't called.
     *
     * @return an array of all the Iscsi sessions
     */
    public IscsiSessionInfo[] getIscsiSessions()
    {
        return m_IscsiSessions;
    } // getIscsiSessions

    /**
     * Returns the hostname for the given iSCSI Session
     *
     * @param iscsiSession the session to get the hostname for
     *
     * @return a string representing the hostName for the given session, or
     * 'Unknown' if the val is unavailable
     */
    public String getHostName(IscsiSessionInfo iscsiSession)
    {
        // Not having a hostname is okay because it is not required when creating an
        // iscsiInitiator. However this is a helpful piece of info to help the user
        // know which host was for this iscsi session.

        if (iscsiSession.isInbound())
        {
            InitiatorInfo[] initiators = m_SAInfo.getInitiatorInfos();
            byte[] remoteEndpointByteArray = iscsiSession.getInitiatorIscsiName();

            // iterate through the list to find the one we want
            for (int j = 0; j < initiators.length; j++)
            {
                if (Arrays.equals(initiators[j].getNodeName().getIscsiNodeName().getValue(), remoteEndpointByteArray))
                {                    
                    // we have found the initiator we're looking for
                    String ptr = JALUtil.getHostName(initiators[j]);
                    
                    if (ptr != null)
                    {
                        return ptr;
                    }
                    else
                    {
                        // didn't find a hostName
                        // exit the loop
                        break;
                    }
                }
            }
        }

        return Resource.getString("ISCSI_SESSIONS_UNKNOWN");
    } // getHostName

    /**
     * Returns the remote user label for the inititor host on the given iSCSI
     * Session
     *
     * @param iscsiSession the session to get the remote user label for
     * @return the remote user label for the host on the given session
     */
    public String getRemoteUserLabel(IscsiSessionInfo iscsiSession)
    {
        String ptr = Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");
        if (iscsiSession.isInbound())
        {
            byte[] initiatorIscsiName = iscsiSession.getInitiatorIscsiName();

            for (InitiatorInfo initiator : m_SAInfo.getInitiatorInfos())
            {
                if (Arrays.equals(initiator.getNodeName().getIscsiNodeName().getValue(), initiatorIscsiName))
                {
                    ptr = initiator.getLabelAsString();
                    break;
                }
            }
        }

        return ptr;
    } // getRemoteUserLabel

    /**
     * Returns the iSCSI initiator alias for the inititor host on the given iSCSI
     * Session
     *
     * @param iscsiSession the session to get the alias for
     * @return the initiator alias for the host on the given session
     */
    public String getInitiatorAliasAsString(IscsiSessionInfo iscsiSession)
    {
        String ptr = Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");

        byte[] initiatorIscsiName = iscsiSession.getInitiatorIscsiName();
        if (iscsiSession.isInbound())
        {
            for (InitiatorInfo initiator : m_SAInfo.getInitiatorInfos())
            {
                if (Arrays.equals(initiator.getNodeName().getIscsiNodeName().getValue(), initiatorIscsiName))
                {
                    ptr = initiator.getAliasAsString();
                    break;
                }
            }
        }

        return ptr;
    } // getInitiatorAliasAsString

    /**
     * Returns the iSCSI target alias for the target host on the given iSCSI
     * Session
     *
     * @param iscsiSession the session to get the alias for
     * @return the iSCSI target alias for the host on the given session
     */
    public String getTargetAliasAsString(IscsiSessionInfo iscsiSession)
    {
        String ptr = Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");

        byte[] targetIscsiName = iscsiSession.getTargetIscsiName();

        if (iscsiSession.isInbound())
        {
            for (TargetInfo target : m_SAInfo.getTargetInfos())
            {
                if (Arrays.equals(target.getNodeName().getIscsiNodeName().getValue(), targetIscsiName))
                {
                    ptr = target.getAliasAsString();
                    break;
                }
            }
        }

        return ptr;
    } // getTargetAliasAsString

    /**
     * Returns the Ethernet Identifier portion of the connection to be used as a
     * formatted string built from the controller slot name and the port name
     *
     * @param iscsiConnection the iscsi connection of which to get the identifier
     * @return The Ethernet identifier
     */
    public String getEthernetIdentifier(IscsiConnection iscsiConnection)
    {
        // Use native interface and host interface info across all controllers to get
        // the identifying value about the host response
        for (ControllerInfo controller : m_SAInfo.getControllerInfos())
        {
            if (controller != null)
            {
                for (IOInterfaceTypeData interfaceInfo : controller.getHostInterfaces())
                {
                    // interface type 5 is iSCSI
                    if ((interfaceInfo.getInterfaceType().getValue() == 5) &&
                        Arrays.equals(interfaceInfo.getIscsi().getInterfaceRef().getRefToken(), iscsiConnection.getIscsiInterface().getRefToken()))
                    {
                        IscsiInterfaceInfo iscsiInterfaceInfo = m_SAInfo.getIscsiInterfaceInfoFor(interfaceInfo.getIscsi().getInterfaceRef());
                        
                        String portName;
                        // See if we can get the Ethernet port number
                        if (iscsiInterfaceInfo != null)
                        {
                            portName = iscsiInterfaceInfo.getPortName();
                        }
                        else
                        {
                            portName = Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");
                        }
                        
                        // we've found the controller corresponding to the interface ID
                        // return the identifier for it
                        return MessageFormat.format(Resource.getString("GATHER_ISCSI_SESSION_ETHERNET_IDENTIFIER_FORMAT"), controller.getControllerSlotName(), portName);
                    }
                }
            }
        }

        // no matching interface was found
        return Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");
    } // getEthernetIdentifier

    /**
     * Returns whether or not the array connection is running in simplex mode
     *
     * @return true if the array is simplex, false if not
     */
    public boolean isArrayInSimplexMode()
    {
        return m_SAFacade.isSimplexConfiguration();
    } // isArrayInSimplexMode

    /**
     * Populates two separate list for both controllers A and B, that contain the
     * sessions they are connected to, from the parameter allSessionsList.
     *
     * @param allSessionsList a list of all the sessions that the method will split
     * into the specified controllers
     * @param controllerASessions the list to which will be added all of the
     * sessions from controller A
     * @param controllerBSessions the list to which will be added all of the
     * sessions from controller B
     */
    public void fetchControllerSessions(List<IscsiSessionInfo> allSessionsList, 
        List<IscsiSessionInfo> controllerASessions, List<IscsiSessionInfo> controllerBSessions)
    {
        for (IscsiSessionInfo iscsiSession : allSessionsList)
        {
            for (ControllerInfo controller : m_SAInfo.getControllerInfos())
            {
                if (controller != null)
                {
                    for (IOInterfaceTypeData interfaceInfo : controller.getHostInterfaces())
                    {
                        if ((interfaceInfo.getInterfaceType().getValue() == 5) &&
                            Arrays.equals(interfaceInfo.getIscsi().getInterfaceRef().getRefToken(), iscsiSession.getConnections()[0].getIscsiInterface().getRefToken()))
                        {
                            // we've found the controller corresponding to the interface ID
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
    } // fetchControllerSessions
    
    /** A facade objec to communicate with the SA to fetch data. */
    private StorageArrayFacade m_SAFacade;

    /** The StorageArrayInfo object to get data from. */
    private StorageArrayInfo m_SAInfo = null;

    /** An array of Iscsi Sessions from the current controller or controllers. */
    private IscsiSessionInfo[] m_IscsiSessions = null;
} // IscsiSessionsDataModel
