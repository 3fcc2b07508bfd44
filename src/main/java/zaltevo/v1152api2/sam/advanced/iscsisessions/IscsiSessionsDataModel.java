package zaltevo.v1152api2.sam.advanced.iscsisessions;

import zaltevo.v1152api2.sam.jal.ControllerInfo;
import zaltevo.v1152api2.sam.jal.InitiatorInfo;
import zaltevo.v1152api2.sam.jal.IscsiInterfaceInfo;
import zaltevo.v1152api2.sam.jal.IscsiSessionInfo;
import zaltevo.v1152api2.sam.jal.JALUtil;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.StorageArrayInfo;
import zaltevo.v1152api2.sam.jal.TargetInfo;
import zaltevo.v1152api2.symbol.IOInterfaceTypeData;
import zaltevo.v1152api2.symbol.IscsiConnection;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;

/**
 * This is the data model class for the individual iSCSI Sessions dialog.
 */
public class IscsiSessionsDataModel
{
    private StorageArrayFacade m_SAFacade;
    private StorageArrayInfo m_SAInfo = null;
    private IscsiSessionInfo[] m_IscsiSessionInfos = null;

    /**
     * Constructor.
     *
     * @param saFacade The facade information for the storage array that includes the iSCSI Sessions.
     */
    public IscsiSessionsDataModel(StorageArrayFacade saFacade)
    {
        m_SAFacade = saFacade;
    }

    /**
     * This method populates the data models SA and iSCSI sessions information.
     *
     * @throws ManagementOperationFailedException if the JAL detects an error that prevents it from
     * processing the request.
     */
    public void populate() throws ManagementOperationFailedException
    {
        m_SAInfo = m_SAFacade.getStorageArrayInfo();

        m_IscsiSessionInfos = m_SAFacade.getIscsiSessionInfos(null, null, 0);
    }
    
    /**
     * Returns an array of the iSCSI session information. This
     * method assumes that the data model has already been
     * populated.
     * 
     * @return a list of the iSCSI sessions on the system.
     */
    public IscsiSessionInfo[] getIscsiSessionInfos()
    {
        return m_IscsiSessionInfos;
    }
    
    /**
     * This method returns the host name associated with the
     * iSCSI endpoint.
     * @param session The iScsi session to get the host name for.
     * @return The host name of the endpoint or Resource.getString("UNKNOWN").
     */
    public String getHostName(IscsiSessionInfo session)
    {
    	if (session.isInbound()){
	        InitiatorInfo[] initiatorInfos = m_SAInfo.getInitiatorInfos();
	        byte[] remoteEndpointByteArray = session.getInitiatorIscsiName();
	        for(int i=0; i<initiatorInfos.length; i++)
	        {
	            if(Arrays.equals(initiatorInfos[i].getNodeName().getIscsiNodeName().getValue(), remoteEndpointByteArray))
	            {
	                String hostName = JALUtil.getHostName(initiatorInfos[i]);
	                if(hostName != null)
	                    return hostName;
	                else
	                    break;
	            }
	        }
    	}
        return Resource.getString("UNKNOWN");
    }
    
    
    /**
     * This method returns the user label associated with the
     * iSCSI endpoint.
     * @param session The iScsi connection to get the name for.
     * @return The name of the endpoint or Resource.getString("UNKNOWN").
     */
    public String getRemoteUserLabel(IscsiSessionInfo session)
    {
    	if (session.isInbound()){
	        byte[] iscsiName = session.getInitiatorIscsiName();
	        for (InitiatorInfo info :m_SAInfo.getInitiatorInfos()){
	        	if (Arrays.equals(info.getNodeName().getIscsiNodeName().getValue(), iscsiName)){
	        		return info.getLabelAsString();
	        	}
	        }
    	}

        return Resource.getString("UNKNOWN");
    }

    /**
     * This method returns the alias
     * iSCSI initiator.
     * @param session The iScsi connection to get the alias for.
     * @return The name of the initiator or Resource.getString("UNKNOWN").
     */
    public String getInitiatorAliasAsString(IscsiSessionInfo session)
    {
        byte[] iscsiName = session.getInitiatorIscsiName();
        if (session.isInbound()){
	        for (InitiatorInfo info :m_SAInfo.getInitiatorInfos()){
	        	if (Arrays.equals(info.getNodeName().getIscsiNodeName().getValue(), iscsiName)){
	        		String alias = info.getAliasAsString();
	
	                if (alias.isEmpty())
	                    alias = Resource.getString("NONE");                	
	                	            
	                return alias;	        		
	        	}
	        }
        }
        
        return Resource.getString("UNKNOWN");
    }

    /**
     * This method returns the alias
     * iSCSI target.
     * @param session The iScsi connection to get the alias for.
     * @return The name of the target or Resource.getString("UNKNOWN").
     */
    public String getTargetAliasAsString(IscsiSessionInfo session)
    {
        byte[] iscsiName = session.getTargetIscsiName();
        if (session.isInbound()){
	        for (TargetInfo info :m_SAInfo.getTargetInfos()){
	        	if (Arrays.equals(info.getNodeName().getIscsiNodeName().getValue(), iscsiName)){
	        		String alias = info.getAliasAsString();
	
	                if (alias.isEmpty())
	                    alias = Resource.getString("NONE");                	
	                	            
	                return alias;	        		
	        	}
	        }
	    }
        return Resource.getString("UNKNOWN");
    }

    /**
     * This method returns the Ethernet id for this connection.
     * @param connection The connection to get the id for.
     * @return returns the formatted string describing the Ethernet identifier for this connection.
     */
    public String getEthernetIdentifier(IscsiConnection connection)
    {
        for (ControllerInfo controllerInfo : m_SAInfo.getControllerInfos())
        {
        	if(controllerInfo == null){
        		continue;
        	}
        	
        	for (IOInterfaceTypeData hostInterfaceTypeData : controllerInfo.getHostInterfaces()){
        		// 5 is the iSCSI interface type
        		if(hostInterfaceTypeData.getInterfaceType().getValue() == 5){
            		if (Arrays.equals(hostInterfaceTypeData.getIscsi().getInterfaceRef().getRefToken(), connection.getIscsiInterface().getRefToken())){
    	        		IscsiInterfaceInfo interfaceInfo = m_SAInfo.getIscsiInterfaceInfoFor(hostInterfaceTypeData.getIscsi().getInterfaceRef());
    	        		String portName;
    	        		if ( interfaceInfo != null){
    	        			portName = interfaceInfo.getPortName();
    	        		} else {
    	        			portName = Resource.getString("UNKNOWN");
    	        		}
    	
    	        		return MessageFormat.format(Resource.getString("GATHER_ISCSI_SESSION_ETHERNET_IDENTIFIER_FORMAT"), 
    	        				controllerInfo.getControllerSlotName(), portName);
    	        	}
        		}
        	}
        }    
        	
        return Resource.getString("UNKNOWN");
    }

    /**
     * This method returns whether the array is configured in simplex mode.
     * @return true if this array is in simplex mode.
     */
    public boolean isArrayInSimplexMode()
    {
        return m_SAFacade.isSimplexConfiguration();     
    }

    /**
     * This method sorts the sessions into the controller they belong to.
     * @param sessionsList The sessions to sort.
     * @param controllerASessions The list of controller A sessions.
     * @param controllerBSessions The list of controller B sessions.
     */
	public void fetchControllerSessions(List<IscsiSessionInfo> sessionsList, List<IscsiSessionInfo> controllerASessions, List<IscsiSessionInfo> controllerBSessions) {

		for (IscsiSessionInfo iscsiSession : sessionsList){
			for (ControllerInfo controllerInfo : m_SAInfo.getControllerInfos()){
				if(controllerInfo == null){
	        		continue;
	        	}
				
				for (IOInterfaceTypeData hostInterfaceTypeData : controllerInfo.getHostInterfaces()){
	        		// 5 is the iSCSI interface type
	        		if(hostInterfaceTypeData.getInterfaceType().getValue() == 5){
	            		if (Arrays.equals(hostInterfaceTypeData.getIscsi().getInterfaceRef().getRefToken(), 
	            				iscsiSession.getConnections()[0].getIscsiInterface().getRefToken())){
	            			if (controllerInfo.getLocationInfo().getSlot() == 1){
	            				controllerASessions.add(iscsiSession);
	            			} else if (controllerInfo.getLocationInfo().getSlot() == 2){
	            				controllerBSessions.add(iscsiSession);
	            			}
	            		}
	        		}
	        	}		
			}			
		}
	}
}
