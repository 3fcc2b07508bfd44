package zaltevo.v1083api14.sam.volume.mirror;

import zaltevo.services.sa.RemoteTargetService;
import zaltevo.v1083api14.sam.jal.JALUtil;
import zaltevo.v1083api14.sam.jal.ManagementOperationFailedException;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.jal.TargetInfo;
import zaltevo.v1083api14.sam.util.PasswordEnter;
import zaltevo.v1083api14.sam.util.SamUtilities;
import zaltevo.v1083api14.symbol.TargetPortal;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Service provided by Volume Mirroring functionality to
 * get the required information on a Storage Array
 *
 */
public class SARemoteTargetService implements RemoteTargetService
{

	/* 
	 * These are the list of IO Interfaces currently only supported for the selection of
	 * a remote target for mirroring (2 = FC, 5 = iSCSI)
	 */
	private static final int SUPPORTED_INTERFACE_TYPES[] = 
	{   
	    2,
	    5
	};
    
	private StorageArrayFacade m_Facade;
	
	/**
	 * @param facade
	 */
	public SARemoteTargetService(StorageArrayFacade facade)
	{
		m_Facade = facade;
	}	
	
	public byte[] getArrayNodeWWN()
	{
		return m_Facade.getStorageArrayInfo().getRemoteAccessID();
	}
	
	public byte[] getStorageArrayWWN()
	{
		return m_Facade.getStorageArrayInfo().getSaData().getSaId().getWorldWideName();
	}

	public boolean isResponsive()
	{
		return m_Facade.isResponsive();
	}
	
	public TargetInterfaceType[] getTargetInterfaceTypes()
	{
		Integer[] types = SamUtilities.getTargetInterfaceTypes(m_Facade.getStorageArrayInfo());

		//filter valid types from the system because 
		//mirroring may not support some IO interfaces supported by a system
		List<TargetInterfaceType> validTypeList = new ArrayList<TargetInterfaceType>(); 
		
		for(int index = 0; index < types.length; index ++)
		{
			boolean isSupportedInterface = false;
			for(int wellKnownType: SUPPORTED_INTERFACE_TYPES)
			{
				if(types[index] == wellKnownType)
				{
					isSupportedInterface = true;
					break;
				}
			}
			
			if(isSupportedInterface)
			{
				//Try to convert to local interface if possible
				TargetInterfaceType localTargetInterfaceType = null; 
				switch(types[index])
				{
					case 4:
					{
						localTargetInterfaceType = TargetInterfaceType.SAS;
						break;
					}
						
					case 3:
					{
						localTargetInterfaceType = TargetInterfaceType.SATA;
						break;
					}
					case 1:
					{
						localTargetInterfaceType = TargetInterfaceType.SCSI;
						break;
					}
					case 2:
					{
						localTargetInterfaceType = TargetInterfaceType.FC;
						break;
					}
					case 6:
					{
						localTargetInterfaceType = TargetInterfaceType.IB;
						break;
					}
					case 5:
					{
						localTargetInterfaceType = TargetInterfaceType.ISCSI;
						break;
					}
				}
				
				if(localTargetInterfaceType != null)
					validTypeList.add(localTargetInterfaceType);
			}
		}
		
		return validTypeList.toArray(new TargetInterfaceType[validTypeList.size()]);
	}
	/**
	 * 
	 * @param groupTag
	 * @return the portal addresses of the given group, or null if no target is known
	 */
	public List<InetSocketAddress> getISCSITargetIPData(int groupTag) 
	{
		//All iSCSI targets should report the portals information.
		TargetInfo[] targets = m_Facade.getStorageArrayInfo().getTargetInfos(); 
		
		// Obtain a cached target and any target cache should have the portal information
		TargetInfo commonTarget = null; 
		for(TargetInfo target: targets)
		{
			if(target != null)
			{
				commonTarget = target;
				break;
			}
		}
				
		if(commonTarget == null) return null;
		
		//The portals for a targets having same group Tag would be all for a given group
		//Fill the datas nad send the data back
		List<InetSocketAddress> addressList =  new ArrayList<InetSocketAddress>();
				
		for(TargetPortal portal: commonTarget.getPortals())
		{
			if(portal.getGroupTag() == groupTag)
			{
				/* The portal having same group tag can also represent both ipv4 and ipv6 */
				InetAddress address = null;
				if(portal.getIpAddress().getAddressType().getValue() == 0)
				{
					address = JALUtil.getJavaIPv4Address(portal.getIpAddress().getIpv4Address()); 
				}
				else if(portal.getIpAddress().getAddressType().getValue() == 1)
				{
					address = JALUtil.getJavaIPv6Address(portal.getIpAddress().getIpv6Address());
				}
				else
				{
					//If the address is not of expected type then ignore for now
					continue;
				}
				
				InetSocketAddress socketAddress = new InetSocketAddress(address, portal.getTcpListenPort());
				addressList.add(socketAddress);
			}
		}
		return addressList;
	}

	public byte[] getISCSIIQN() 
	{
		//All iSCSI targets should report the portals information.
		TargetInfo[] targets = m_Facade.getStorageArrayInfo().getTargetInfos();
		for(TargetInfo target: targets)
		{
			// 5 = iSCSI interface type
			if(target != null 
				&& target.getNodeName().getIoInterfaceType().getValue() == 5)
			{			
				return target.getNodeName().getIscsiNodeName().getValue(); 
			}
		}
		
		return null;
	}
	
	

	/**
	 * Checks whether the given password is accepted by the storage array,
	 * restoring the previously used password afterwards.
	 */
	public boolean verifySYMbolPassword(String password) throws RemoteTargetServiceException {

		//save off the current password entry so can restore later
		PasswordEnter passwordEntry = m_Facade.getPasswordEntry();

		//make a backup of the current password so can restore later
		m_Facade.backUpPassword();

		//specify this password as the one to use for checking validity
		m_Facade.specifyPassword(password);
		m_Facade.setPasswordEntry(null);

		try
		{
			//validate this password as specified above
			m_Facade.validatePassword();
		}
		catch (ManagementOperationFailedException e)
		{
			//if if was an invalid password (return code 30), return false
			if(e.getJALReturnCode().getValue() == 30) return false;

			//for all other exceptions, convert them to our exception type
			throw createException(e);
		}
		finally
		{
			//restore the specified current password first, if any
			m_Facade.restorePassword();
			m_Facade.setPasswordEntry(passwordEntry);
		}
		
		return true;
	}

	private RemoteTargetServiceException createException(ManagementOperationFailedException e)
	{
		RemoteTargetServiceException t = new RemoteTargetServiceException();
		t.initCause(e);
		t.setJALReturnCode(e.getJALReturnCode().getValue());
		t.setJALReturnCodeDescription(e.getErrorString());
		t.setSymbolOperation(e.getSYMbolOperation());
		t.setDestinationAddress(e.getDestinationAddress());
		t.setFirmwareVersion(e.getFirmwareVersion());
		t.setManagementClass(e.getManagementClass());
		t.setStorageArrayName(e.getStorageArrayName());
		t.setControllerSlot(e.getControllerSlot());
		t.setSymbolReturnCode(e.getSymbolReturnCodeValue());

		//fall back to the array's own label when no name was set
		if(t.getStorageArrayName() == null || t.getStorageArrayName().isEmpty())
			t.setStorageArrayName(m_Facade.getStorageArrayInfo().getUserAssignedLabel());

		return t;
	}


}
