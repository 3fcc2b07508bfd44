/*
 * Adapts a storage array facade to the remote target service interface, answering identity,
 * reachability, interface-type, iSCSI portal and Fibre Channel mirroring-port queries. Every
 * public method asks the facade for the storage array info when called and derives its answer from
 * that object; no results are cached here. Controllers are reduced to the A/B identifier by slot,
 * which keys the per-controller Fibre maps. Failures reported as management operation exceptions
 * can be turned into service exceptions by a private helper that copies the failure details.
 */
package zaltevo.v1120api13.sam.volume.mirror;

import zaltevo.services.sa.RemoteTargetService;
import zaltevo.v1120api13.sam.jal.ControllerInfo;
import zaltevo.v1120api13.sam.jal.JALUtil;
import zaltevo.v1120api13.sam.jal.ManagementOperationFailedException;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.jal.StorageArrayInfo;
import zaltevo.v1120api13.sam.jal.TargetInfo;
import zaltevo.v1120api13.sam.util.SamUtilities;
import zaltevo.v1120api13.symbol.FibreInterface;
import zaltevo.v1120api13.symbol.IOInterfaceTypeData;
import zaltevo.v1120api13.symbol.TargetPortal;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 *  <p>This class provides, using the SAM StorageArrayFacade (and it's underlying JAL layer), an
 * implementation of the RemoteTargetService.</p>
 */

public class SARemoteTargetService implements RemoteTargetService
{
   
    /**
     * These are the supported interface types (Fibre, iSCSI).
     */
    private static final int[] SUPPORTED_INTERFACE_TYPES =
    {
        2,
        5 
    };
    
    /**
     * This will provide JAL access to the storage array.
     */
    private StorageArrayFacade m_Facade;
    
    /**
     * Constructor which accepts the JAL facade.
     * @param facade    The JAL facade.
     */
    public SARemoteTargetService(StorageArrayFacade facade)
    {
        // Held for the lifetime of the service; every query goes through it, so it must be
        // non-null before any method is called.
        m_Facade = facade;
    }
    
    /**
     * @see zaltevo.services.sa.RemoteTargetService#getArrayNodeWWN()
     */
    public byte[] getArrayNodeWWN()
    {
        // The remote access ID is returned here, not the array's own WWN, which getStorageArrayWWN
        // supplies.
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        
        // the remote acess id is a WWN also for Fibre
        return saInfo.getRemoteAccessID();
    }
    
    /**
     * @see zaltevo.services.sa.RemoteTargetService#getStorageArrayWWN()
     */
    public byte[] getStorageArrayWWN()
    {
        // Remote transport ID is the World Wide Name
        return m_Facade.getStorageArrayInfo().getSaData().getSaId().getWorldWideName();
    }
    
    /**
     * @see zaltevo.services.sa.RemoteTargetService#isResponsive()
     */
    public boolean isResponsive()
    {
        // Passed straight through, so responsiveness is whatever the facade reports at call time.
        return m_Facade.isResponsive();
    }

    /**
     * @see zaltevo.services.sa.RemoteTargetService#getTargetInterfaceTypes()
     */
	public TargetInterfaceType[] getTargetInterfaceTypes() {
        // When the array reports iSER host I/O interfaces, an empty array is returned and the type
        // list is never consulted.
        if(m_Facade.getStorageArrayInfo().hasIserHostIoInterfaces()){
            return new TargetInterfaceType[0];
        }else {
		Integer[] targetTypes =
            SamUtilities.getTargetInterfaceTypes(m_Facade.getStorageArrayInfo());
		
		List<TargetInterfaceType> supportedTypes = new ArrayList<TargetInterfaceType>();
		// Each raw type is checked against SUPPORTED_INTERFACE_TYPES before mapping, so unlisted
		// codes are dropped. For example, raw types {2, 1, 5} give [FC, ISCSI]. A repeated raw
		// type gives a repeated entry, and the output keeps the input order.
		for (int i = 0; i < targetTypes.length; i++)
        {
            boolean isSupported = false;
            for (int type : SUPPORTED_INTERFACE_TYPES)
            {
                if (targetTypes[i] == type)
                {
                    isSupported = true;
                    break;
                }
            }
            
            if (isSupported)
            {
                switch (targetTypes[i])
                {
                case 2:
                    supportedTypes.add(TargetInterfaceType.FC);
                    break;
                case 1:
                    supportedTypes.add(TargetInterfaceType.SCSI);
                    break;
                case 5:
                    supportedTypes.add(TargetInterfaceType.ISCSI);
                    break;
                case 6:
                    supportedTypes.add(TargetInterfaceType.IB);
                    break;
                case 4:
                    supportedTypes.add(TargetInterfaceType.SAS);
                    break;
                case 3:
                    supportedTypes.add(TargetInterfaceType.SATA);
                    break;
                }
            }
        }
        
		// The array is sized exactly, so toArray fills and returns this same array.
		TargetInterfaceType[] types = new TargetInterfaceType[supportedTypes.size()];
		return supportedTypes.toArray(types);
        }
	}

    /**
     * @see zaltevo.services.sa.RemoteTargetService#getISCSITargetIPData(int)
     * @param  groupTag the interface group id
     * @return The socket address list, or null if no target is available
     */
	
	public List<InetSocketAddress> getISCSITargetIPData(int groupTag) {
		// The first non-null target whose node name has interface type 5 (iSCSI) is used; any
		// later iSCSI targets are ignored.
		TargetInfo[] targets = m_Facade.getStorageArrayInfo().getTargetInfos();
		
		TargetInfo target = null;
		for (TargetInfo info : targets)
		{
			if (info != null && info.getNodeName().getIoInterfaceType().getValue() == 5)
			{
				target = info;
				break;
			}
				
		}
		// A null return means no iSCSI target exists, while an empty list means the target exists
		// but no portal has this group tag.
		if (target == null)
			return null;
		
		List<InetSocketAddress> addresses = new ArrayList<InetSocketAddress>();
		
		for(TargetPortal portal : target.getPortals()){
			
		
			// Every portal in the matching group adds one address, so a group with two portals
			// yields two socket addresses.
			if (portal.getGroupTag() == groupTag) {
				
				InetAddress inetAddress = null;
				// An address type of 0 is read as IPv4 and 1 as IPv6; any other value skips the
				// portal instead of failing.
				if (portal.getIpAddress().getAddressType().getValue() == 0)
				{
					inetAddress = JALUtil.getJavaIPv4Address(portal.getIpAddress().getIpv4Address());
				} 
				else if (portal.getIpAddress().getAddressType().getValue() == 1)
				{
					inetAddress = JALUtil.getJavaIPv6Address(portal.getIpAddress().getIpv6Address());
				}
				else
				{
					continue; // unknown IP address type
				}
				
				// The portal's TCP listen port is paired with the converted address.
				addresses.add(new InetSocketAddress(inetAddress, portal.getTcpListenPort()));
			}
		}
		
       
        return addresses;
		
	}

	/**
	 * @see zaltevo.services.sa.RemoteTargetService#getISCSIIQN()
	 */
	public byte[] getISCSIIQN() {
		
		// Uses the same first-iSCSI-target rule as getISCSITargetIPData, so both methods describe
		// the same target.
		TargetInfo[] targetInfos = m_Facade.getStorageArrayInfo().getTargetInfos();
		
		for(TargetInfo targetInfo : targetInfos){
			if(targetInfo != null && targetInfo.getNodeName().getIoInterfaceType().getValue() == 5) {
				// Returns the raw bytes of the iSCSI node name, or null from the fall-through when
				// no iSCSI target is present.
				return targetInfo.getNodeName().getIscsiNodeName().getValue();
			}
		} 
		
		return null;
	}
	
    /**
     * @see zaltevo.services.sa.RemoteTargetService#getFibreChannelRVMPortNumbers()
     */
	public Map<ControllerIdentifier, String> getFibreChannelRVMPortNumbers()
	{
	    // An EnumMap keeps the entries in ControllerIdentifier order. Controllers with no
	    // mirroring Fibre interface get no entry, so the map may be empty.
	    Map<ControllerIdentifier, String> portNameMap =
	        new EnumMap<ControllerIdentifier, String>(ControllerIdentifier.class);
	    StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
	    ControllerInfo controllerInfos[] = storageArrayInfo.getControllerInfos();
	    for (ControllerInfo controller : controllerInfos)
	    {
	        ControllerIdentifier controllerID = convertControllerToControllerIdentifer(controller);
	        // JALUtil picks the controller's Fibre interface used for mirroring. A null result
	        // means there is none, and the controller is skipped.
	        FibreInterface fibreInterface = JALUtil.getRVMFibreInterface(controller, storageArrayInfo);
	        if (fibreInterface != null)
	        {
	            // The interface is wrapped in an IOInterfaceTypeData tagged with 2 (Fibre) so the
	            // general host-channel port formatter can describe it.
	            IOInterfaceTypeData fibreData = new IOInterfaceTypeData();
	            fibreData.setFibre(fibreInterface);
	            fibreData.getInterfaceType().setValue(2);
	            // If two controllers map to the same identifier, the later one overwrites the
	            // earlier entry.
	            portNameMap.put(controllerID, JALUtil.getHostChannelPortsString(fibreData, storageArrayInfo));
	        }
	    }
	    return portNameMap;
	}
	
	/**
	 * @see zaltevo.services.sa.RemoteTargetService#getFibreChannelRVMPortConnectionStates()
	 */
	public Map<ControllerIdentifier, Boolean> getFibreChannelRVMPortConnectionStates()
	{
	    // This follows the same controller walk as getFibreChannelRVMPortNumbers, so both maps
	    // have the same key set for the same array info.
	    Map<ControllerIdentifier, Boolean> linkStatusMap =
	        new EnumMap<ControllerIdentifier, Boolean>(ControllerIdentifier.class);
	    StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
	    ControllerInfo controllerInfos[] = storageArrayInfo.getControllerInfos();
	    for (ControllerInfo controller : controllerInfos)
	    {
	        ControllerIdentifier controllerID = convertControllerToControllerIdentifer(controller);
	        FibreInterface fibreInterface = JALUtil.getRVMFibreInterface(controller, storageArrayInfo);
	        if (fibreInterface != null)
	        {
	            // link status 1 means the link is up
	            linkStatusMap.put(controllerID,
	                fibreInterface.getLinkStatus().getValue() == 1);
	        }
	    }
	    return linkStatusMap;
	}
	
	/**
	 * Returnes the ControllerIdentifier for a JAL Controller.
	 * @param controller		the controller.
	 * @return	the corresponding controllerIdentifier
	 */
	private ControllerIdentifier convertControllerToControllerIdentifer(ControllerInfo controller)
	{
	    // Only slot 1 maps to A; every other slot value, including unexpected ones, maps to B.
	    ControllerIdentifier controllerID = null;
	    if (controller.getLocationInfo().getSlot() == 1)
	    {
	        controllerID = ControllerIdentifier.A;
	    }
	    else
	    {
	        controllerID = ControllerIdentifier.B;
	    }
	    return controllerID;
	}
	
	/**
	 * Creates a RemoteTargetServiceException from the given management operation failure.
	 * @param ex	the management operation failure.
	 * @return	the corresponding service exception
	 */
	private RemoteTargetServiceException createException(ManagementOperationFailedException ex)
	{
		// The original exception becomes the cause, so its stack trace is kept, and its JAL and
		// SYMbol details are copied field by field.
		RemoteTargetServiceException serviceException = new RemoteTargetServiceException();
		serviceException.initCause(ex);
        serviceException.setJALReturnCode(ex.getJALReturnCode().getValue());
        serviceException.setJALReturnCodeDescription(ex.getErrorString());
        serviceException.setSymbolOperation(ex.getSYMbolOperation());
        serviceException.setDestinationAddress(ex.getDestinationAddress());
        serviceException.setFirmwareVersion(ex.getFirmwareVersion());
        serviceException.setManagementClass(ex.getManagementClass());
        serviceException.setStorageArrayName(ex.getStorageArrayName());
        serviceException.setControllerSlot(ex.getControllerSlot());
        serviceException.setSymbolReturnCode(ex.getSymbolReturnCodeValue());
        // When the failure carries no array name (null or empty), the array's user-assigned label
        // from the facade is used instead.
        if (serviceException.getStorageArrayName() == null || serviceException.getStorageArrayName().isEmpty())
        {
            StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
            serviceException.setStorageArrayName(saInfo.getUserAssignedLabel());
        }
		return serviceException;
	}
}
