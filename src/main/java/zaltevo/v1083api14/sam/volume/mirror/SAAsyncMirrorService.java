package zaltevo.v1083api14.sam.volume.mirror;

import zaltevo.services.sa.AsyncMirrorService;
import zaltevo.v1083api14.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.jal.VolumeInfo;
import zaltevo.v1083api14.sam.util.SamUtilities;

import java.util.Arrays;

/**
 * Common management services provided by SAAsyncMirrorService
 * to Remote Volume Mirroring systems
 *
 */
public class SAAsyncMirrorService implements AsyncMirrorService
{ 

	private StorageArrayFacade m_Facade;
	
	/**
	 * SAAsyncMirrorService Constructor
	 * @param facade
	 */
	public SAAsyncMirrorService(StorageArrayFacade facade)
	{
		m_Facade = facade;
	}
	
	/**
	 * Returns true if an AsyncMirrorGroup with the given World Wide Name exists on the Storage Array
	 * @param worldWideName
	 * @return
	 */
	public boolean isAsyncMirrorGroupAvailable(byte[] worldWideName)
	{
		AsyncMirrorGroupInfo[] amgInfos= m_Facade.getStorageArrayInfo().getAllAsyncMirrorGroups();
		
		for(AsyncMirrorGroupInfo amgInfo: amgInfos)
		{
			//If there is an asyncMirrorGroup with the given worldwideName on the storage array
			if(Arrays.equals(amgInfo.getWorldWideName(), worldWideName))
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Returns the name of the physical volume based on input World Wide Name
	 * @param worldWideName
	 * @return
	 */
	public String getPhysicalVolumeName(byte[] worldWideName)
	{
		VolumeInfo[] volumeInfos =  m_Facade.getStorageArrayInfo().getVolumeInfos();
		
		for(VolumeInfo volInfo: volumeInfos)
		{
			if(Arrays.equals(volInfo.getWorldWideName(), worldWideName))
			{
				return volInfo.getDisplayLabel();	
			}
		}
		
		return Resource.getString("UNKNOWN");
	}


	/**
	 * Returns the name of the volume group based on input World Wide Name.
	 * @param worldWideName
	 * @return
	 */
	public String getVolumeGroupName(byte[] worldWideName)
	{
		VolumeInfo[] volumeInfos =  m_Facade.getStorageArrayInfo().getVolumeInfos();
		
		for(VolumeInfo volInfo: volumeInfos)
		{
			if(Arrays.equals(volInfo.getWorldWideName(), worldWideName))
			{
				return volInfo.getVolumeGroupInfo().getUserAssignedLabel();	
			}
		}
		
		return null;
	}
	
	/**
	 * Returns true if FC Connectivity state is activated or activatedAutoZoningEnabled
	 * @return
	 */
	public boolean isFCConnectivityEnabled()
	{
		int state = m_Facade.getStorageArrayInfo().getFcRVMState().getValue();
		// 3 = activated, 4 = activated with auto zoning enabled
		if(state == 3
	            || state == 4)
		{
			return true;
		}
		return false;
		
	}
	/**
	 * <p>
	 * Mirroring capability is always reported as enabled
	 * </p>
	 * @return true
	 */
	public boolean isMirroingCapabilityEnabled()
	{
		return true;
	}
	
	/**
	 * This method queries the storage array facade for the availability of the specified IO interface type.
	 * 
	 * @param ioInterfaceType  the IO interface type being queried
	 *  
	 * @return true if the specified IO interface is available, false otherwise
	 */
	public boolean isIOInterfaceAvailable(int ioInterfaceType)
	{
	    return SamUtilities.isIOInterfaceAvailable(m_Facade, ioInterfaceType);
	}	

}
