/*
 * Reports a storage array's remote-target details by reading the StorageArrayInfo from the facade
 * on every call and converting low-level symbol values into the service's own types. These include
 * TargetInterfaceType values, InetSocketAddress lists and maps keyed by ControllerIdentifier. Both
 * fibre RVM maps walk the controllers the same way: they look up each controller's RVM fibre
 * interface through JALUtil, and they name the controller through a shared slot-based helper.
 * Controllers without such an interface are left out. No state is kept apart from the facade.
 */
package zaltevo.v1084api04.sam.volume.mirror;

import zaltevo.services.sa.RemoteTargetService;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TargetInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.symbol.FibreInterface;
import zaltevo.v1084api04.symbol.IOInterfaceTypeData;
import zaltevo.v1084api04.symbol.TargetPortal;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * <b>Purpose:</b></br> Implementation of zaltevo.services.sa.RemoteTargetService using
 * a storage array facade
 * <p>
 *
 */
public class SARemoteTargetService implements RemoteTargetService
{
	/* The list of supported target interface types (fibre and iSCSI). */
	private final static int [] SUPPORTED_INTERFACE_TYPES = { 2, 5 };

	private StorageArrayFacade m_Facade;

	public SARemoteTargetService(StorageArrayFacade facade)
	{
		m_Facade = facade;
	}

	/*
	 * @see zaltevo.services.sa.RemoteTargetService#getArrayNodeWWN()
	 */
	public byte[] getArrayNodeWWN()
	{
		StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
		return saInfo.getRemoteAccessID();
	}

	public byte[] getStorageArrayWWN()
	{
		StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
		return saInfo.getSaData().getSaId().getWorldWideName();
	}

	public boolean isResponsive()
	{
		return m_Facade.isResponsive();
	}

	/*
	 * @see zaltevo.services.sa.RemoteTargetService#getTargetInterfaceTypes()
	 */
	public TargetInterfaceType[] getTargetInterfaceTypes()
	{
		StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
		Integer [] ioInterfaces = SamUtilities.getTargetInterfaceTypes(saInfo);
		List<TargetInterfaceType> arrayDCT = new ArrayList<TargetInterfaceType>();
		boolean gotSupportedDriveChannelType;
		// Keeps only the interface types listed in SUPPORTED_INTERFACE_TYPES, so only the FC (2)
		// and ISCSI (5) cases of the switch can match. For example, input types {1, 2, 5} yield
		// [FC, ISCSI] in the array's order. Duplicate input values produce duplicate entries.
		for (int i=0, j=ioInterfaces.length; i < j; i++)
		{
			gotSupportedDriveChannelType = false;
			for (int driveChannelType : SUPPORTED_INTERFACE_TYPES)	{
				if (ioInterfaces[i] == driveChannelType)
				{
					gotSupportedDriveChannelType = true;
					break;
				}
			}
			
			if (gotSupportedDriveChannelType)
				switch (ioInterfaces[i])
				{
					case 1 : arrayDCT.add(TargetInterfaceType.SCSI); break;
					case 2 : arrayDCT.add(TargetInterfaceType.FC); break;
					case 3 : arrayDCT.add(TargetInterfaceType.SATA); break;
					case 4 : arrayDCT.add(TargetInterfaceType.SAS); break;
					case 5 : arrayDCT.add(TargetInterfaceType.ISCSI); break;
					case 6 : arrayDCT.add(TargetInterfaceType.IB); break;
				}
		}
		return arrayDCT.toArray(new TargetInterfaceType[arrayDCT.size()]);
	}


	public List<InetSocketAddress> getISCSITargetIPData(int bridgeGroupTag)
    {
		TargetInfo[] targInfos = m_Facade.getStorageArrayInfo().getTargetInfos();
		TargetInfo targInfo = null; // just get first targ info
		for(TargetInfo temp : targInfos) {
			if(temp != null) {
				targInfo = temp;
				break;
			}
		}
		// Only the first non-null target info is used. If the array reports none, the method
		// returns null rather than an empty list.
		if(targInfo == null)
			return null;

		List<InetSocketAddress> result = new ArrayList<InetSocketAddress>();
        for(TargetPortal portal : targInfo.getPortals()) {
            // Only portals whose group tag equals bridgeGroupTag are included. Portals with any
            // other address type are skipped by the continue, so the result can be empty.
            if(portal.getGroupTag() == bridgeGroupTag) {
            	InetAddress addr;
            	// address type 0 is IPv4, 1 is IPv6
            	if(portal.getIpAddress().getAddressType().getValue() == 0)
                {
            		addr = JALUtil.getJavaIPv4Address(portal.getIpAddress().getIpv4Address());
                }
            	else if(portal.getIpAddress().getAddressType().getValue() == 1)
                {
            		addr = JALUtil.getJavaIPv6Address(portal.getIpAddress().getIpv6Address());
                }
            	else
                {
            		continue;
                }
                // Each address is paired with the portal's TCP listen port.
                result.add(new InetSocketAddress(addr, portal.getTcpListenPort()));
            }
        }
        return result;
    }

	public byte[] getISCSIIQN()
	{
		// Returns the iSCSI node name bytes of the first non-null target whose node name interface
		// type is 5 (iSCSI), or null when there is no such target.
		for (TargetInfo ti : m_Facade.getStorageArrayInfo().getTargetInfos())
            if(ti != null)
                if(ti.getNodeName().getIoInterfaceType().getValue() == 5)
                    return ti.getNodeName().getIscsiNodeName().getValue();
        return null;
	}

    public Map<ControllerIdentifier, String> getFibreChannelRVMPortNumbers()
    {
        // EnumMap iterates in ControllerIdentifier order. Because every slot other than 1 maps to
        // B, two such controllers share one key and the later one's value wins.
        Map<ControllerIdentifier, String> toReturn = new EnumMap<ControllerIdentifier, String>(ControllerIdentifier.class);
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        for(ControllerInfo ci : saInfo.getControllerInfos())
        {
            ControllerIdentifier ciENum = convertControllerToControllerIdentifer(ci);
            FibreInterface iface = JALUtil.getRVMFibreInterface(ci, saInfo);
            if(iface != null)
            {
                // Wraps the fibre interface in an IOInterfaceTypeData tagged as type 2 (fibre) so
                // JALUtil can build the host channel port label for it.
                IOInterfaceTypeData ioData = new IOInterfaceTypeData();
                ioData.setFibre(iface);
                ioData.getInterfaceType().setValue(2);
                toReturn.put(ciENum, JALUtil.getHostChannelPortsString(ioData, saInfo));
            }
        }
        return toReturn;
    }

    public Map<ControllerIdentifier, Boolean> getFibreChannelRVMPortConnectionStates()
    {
        Map<ControllerIdentifier, Boolean> toReturn = new EnumMap<ControllerIdentifier, Boolean>(ControllerIdentifier.class);
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        for(ControllerInfo ci : saInfo.getControllerInfos())
        {
            ControllerIdentifier ciEnum = convertControllerToControllerIdentifer(ci);
            FibreInterface iface = JALUtil.getRVMFibreInterface(ci, saInfo);
            // The stored value is true only when the link status value is 1.
            if(iface != null)
                toReturn.put(ciEnum, iface.getLinkStatus().getValue() == 1);
        }
        return toReturn;
    }

    private ControllerIdentifier convertControllerToControllerIdentifer(ControllerInfo ci)
    {
        // Slot 1 maps to A. Every other slot maps to B.
        if(ci.getLocationInfo().getSlot() == 1)
            return ControllerIdentifier.A;
        return ControllerIdentifier.B;
    }

    /**
     * Copies the management failure's return codes, operation, address, firmware, class, array
     * name and controller slot onto a new RemoteTargetServiceException, keeping the original as
     * its cause.
     */
    private RemoteTargetServiceException createException( ManagementOperationFailedException moe )
    {
    	RemoteTargetServiceException e = new RemoteTargetServiceException();

    	e.initCause( moe );

    	e.setJALReturnCode( moe.getJALReturnCode().getValue() );
    	e.setJALReturnCodeDescription( moe.getErrorString() );
    	e.setSymbolOperation( moe.getSYMbolOperation() );
    	e.setDestinationAddress( moe.getDestinationAddress() );
    	e.setFirmwareVersion( moe.getFirmwareVersion() );
    	e.setManagementClass( moe.getManagementClass() );
    	e.setStorageArrayName( moe.getStorageArrayName() );
    	e.setControllerSlot( moe.getControllerSlot() );

    	e.setSymbolReturnCode( moe.getSymbolReturnCodeValue() );

    	// When the failure carries no array name, falls back to the user-assigned label, which
    	// queries the facade again.
    	if ( e.getStorageArrayName() == null || e.getStorageArrayName().isEmpty() )
    		e.setStorageArrayName( m_Facade.getStorageArrayInfo().getUserAssignedLabel() );

    	return e;
    }

}
