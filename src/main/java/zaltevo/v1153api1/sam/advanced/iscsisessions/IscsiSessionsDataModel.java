/*
 * Caches one snapshot of the storage array and its iSCSI session list, then turns each session
 * into display strings by matching raw iSCSI name bytes against the snapshot's initiator, target
 * and controller records. populate() must run first, because until then m_SAInfo is null and any
 * lookup that reaches it throws NullPointerException. A lookup that finds nothing returns the
 * localized UNKNOWN string from Resource, and an empty alias becomes NONE. fetchControllerSessions
 * splits sessions into two caller-owned lists by the slot of the controller that owns each
 * session's first connection.
 */
package zaltevo.v1153api1.sam.advanced.iscsisessions;

import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.InitiatorInfo;
import zaltevo.v1153api1.sam.jal.IscsiInterfaceInfo;
import zaltevo.v1153api1.sam.jal.IscsiSessionInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TargetInfo;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;
import zaltevo.v1153api1.symbol.IscsiConnection;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;

public class IscsiSessionsDataModel
{
    private StorageArrayFacade      m_SAFacade = null;
    /**
     * Array snapshot that every name, alias and interface lookup reads; each populate call
     * replaces it.
     */
    private StorageArrayInfo        m_SAInfo = null;
    private IscsiSessionInfo[]      m_IscsiSessionInfos = null;
    
    public IscsiSessionsDataModel(StorageArrayFacade saFacade)
    {
        m_SAFacade = saFacade;
    }
    
    public void populate() throws ManagementOperationFailedException
    {
        // The snapshot is fetched before the sessions, so if this call throws, the session array
        // keeps whatever the previous populate stored.
        m_SAInfo = m_SAFacade.getStorageArrayInfo();
        m_IscsiSessionInfos = m_SAFacade.getIscsiSessionInfos(null, null, 0);
    }
        
    /**
     * Returns the cached array itself, so callers get null before populate and share the same
     * array afterwards.
     */
    public IscsiSessionInfo[] getIscsiSessionInfos()
    {
        return m_IscsiSessionInfos;
    }
    
    /**
     * Only inbound sessions are resolved. Arrays.equals compares byte contents rather than array
     * identity, and the first initiator whose name matches decides the result.
     */
    public String getHostName(IscsiSessionInfo session)
    {
        if (session.isInbound()) 
        {
            InitiatorInfo[] initiatorInfos = m_SAInfo.getInitiatorInfos();
            byte[] remoteEndpointByteArray = session.getInitiatorIscsiName();
            for (int i = 0; i < initiatorInfos.length; i++)
            {                
                if (Arrays.equals(initiatorInfos[i].getNodeName().getIscsiNodeName().getValue(), remoteEndpointByteArray))
                {
                    String hostName = JALUtil.getHostName(initiatorInfos[i]);                                                                                                                
                    if (hostName != null) return hostName;
                    // A matching initiator whose host name is null ends the search with UNKNOWN;
                    // later initiators that carry the same name are not tried.
                    break;
                }
            }
        }
        return Resource.getString("UNKNOWN"); 
    }
    
    /**
     * Returns the label of the first initiator whose iSCSI name bytes equal the session's
     * initiator name; outbound or unmatched sessions give UNKNOWN.
     */
    public String getRemoteUserLabel(IscsiSessionInfo session)
    {        
        if (session.isInbound())
        {
            byte[] iscsiName = session.getInitiatorIscsiName();
            for (InitiatorInfo initiator : m_SAInfo.getInitiatorInfos())
            {
                if (Arrays.equals(initiator.getNodeName().getIscsiNodeName().getValue(), iscsiName))
                {
                    return initiator.getLabelAsString();
                }
            }    
        }
        return Resource.getString("UNKNOWN");       
    }  
    
    public String getInitiatorAliasAsString(IscsiSessionInfo session)
    {
        byte[] iscsiName = session.getInitiatorIscsiName();        
        if (session.isInbound())
        {
            for (InitiatorInfo initiator : m_SAInfo.getInitiatorInfos())
            {
                if (Arrays.equals(initiator.getNodeName().getIscsiNodeName().getValue(), iscsiName))
                {
                    String initiatorAlias = initiator.getAliasAsString();
                    // NONE means the initiator was found but has no alias, while UNKNOWN below
                    // means the session is outbound or no initiator matched.
                    if (initiatorAlias.isEmpty()) initiatorAlias = Resource.getString("NONE");                                                
                    return initiatorAlias;
                }
            }            
        }
        return Resource.getString("UNKNOWN");    
    }    
    
    /**
     * Matches the session's target name against the snapshot's targets, again only for inbound
     * sessions, and maps an empty alias to NONE as the initiator lookup does.
     */
    public String getTargetAliasAsString(IscsiSessionInfo session)
    {
        byte[] iscsiName = session.getTargetIscsiName();       
        if (session.isInbound())
        {
            for (TargetInfo target : m_SAInfo.getTargetInfos())
            {
                if (Arrays.equals(target.getNodeName().getIscsiNodeName().getValue(), iscsiName))
                {
                    String targetAlias = target.getAliasAsString();
                    if (targetAlias.isEmpty()) targetAlias = Resource.getString("NONE");                                                
                    return targetAlias;         
                }
            }
        }    
        return Resource.getString("UNKNOWN");
    }
    
    /**
     * Scans the host interfaces of every non-null controller for an iSCSI interface whose
     * reference token bytes equal the connection's, and builds the result from the first hit.
     */
    public String getEthernetIdentifier(IscsiConnection connection)
    {
        for (ControllerInfo controller : m_SAInfo.getControllerInfos())
        {
            if (controller != null)
            {                
                for (IOInterfaceTypeData ioInterface : controller.getHostInterfaces())
                {               
                    // interface type 5 marks an iSCSI host interface
                    if (ioInterface.getInterfaceType().getValue() == IOInterfaceType.IO_IF_ISCSI &&
                        Arrays.equals(ioInterface.getIscsi().getInterfaceRef().getRefToken(), connection.getIscsiInterface().getRefToken()) )
                    {                  
                        // If this returns null, the result is still built, with UNKNOWN as the
                        // port name, so a bare UNKNOWN comes only from finding no matching
                        // interface.
                        IscsiInterfaceInfo iscsiInterface = m_SAInfo.getIscsiInterfaceInfoFor(ioInterface.getIscsi().getInterfaceRef());
                        String portName;
                        
                        if (iscsiInterface != null)
                        {
                            portName = iscsiInterface.getPortName();
                        }
                        else
                        {       
                            portName = Resource.getString("UNKNOWN");
                        }
                        
                        // The controller slot name fills argument {0} of the resource pattern and
                        // the port name fills {1}.
                        return MessageFormat.format(Resource.getString("GATHER_ISCSI_SESSION_ETHERNET_IDENTIFIER_FORMAT"),
                                                    controller.getControllerSlotName(), 
                                                    portName);                                                
                    }
                }
            }
        }       
        return Resource.getString("UNKNOWN");
    }
    
    /**
     * Queries the facade on every call rather than the cached snapshot, so it does not depend on
     * populate.
     */
    public boolean isArrayInSimplexMode()
    {
        return m_SAFacade.isSimplexConfiguration();
    }
    
    /**
     * Each session is placed by connections[0] only, so every session needs at least one
     * connection. If that connection's interface is on the slot 1 controller, the session is
     * appended to controllerASessions; if it is on slot 2, to controllerBSessions; any other slot
     * adds it to neither. For example, a session whose first connection uses an interface on the
     * slot 2 controller ends up only in controllerBSessions. The output lists are appended to and
     * never cleared.
     */
    public void fetchControllerSessions(List<IscsiSessionInfo> sessionsList,
                                  List<IscsiSessionInfo> controllerASessions, 
                                  List<IscsiSessionInfo> controllerBSessions)                                  
    {
        for (IscsiSessionInfo iscsiSession : sessionsList)
        {   
            for (ControllerInfo controller : m_SAInfo.getControllerInfos())
            {
                if (controller != null)
                {   
                    for (IOInterfaceTypeData ioInterface : controller.getHostInterfaces())
                    {
                        if (ioInterface.getInterfaceType().getValue() == IOInterfaceType.IO_IF_ISCSI &&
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
    }        
}
