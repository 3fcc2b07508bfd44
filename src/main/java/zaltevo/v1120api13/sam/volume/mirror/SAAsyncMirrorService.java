package zaltevo.v1120api13.sam.volume.mirror;

import zaltevo.services.sa.AsyncMirrorService;
import zaltevo.services.sa.AsyncMirrorServiceV2;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.util.SamUtilities;
import zaltevo.v1120api13.sam.volume.VolumeUtils;
import zaltevo.v1120api13.symbol.FibreChannelRemoteMirroringState;
import zaltevo.v1120api13.symbol.IOInterfaceType;

/**
 *  <p>Implements the AsyncMirrorServiceV2 interface using the StorageArrayFacade
 * and its underlying JAL layer objects.</p>
 */

public class SAAsyncMirrorService implements AsyncMirrorServiceV2 {
	
	/**
	 * Facade to access the array information.
	 */
	private StorageArrayFacade m_Facade;

	/**
	 * Constructor to allow caller to inject the storage array facade.
	 * @param facade The storage array facade.
	 */
	public SAAsyncMirrorService(StorageArrayFacade facade) {
		m_Facade = facade;
	}
	
	/**
	 * @see zaltevo.services.sa.AsyncMirrorService#isFCConnectivityEnabled()
	 */
	public boolean isFCConnectivityEnabled() {
		
		// check if the remote volume mirroring interface type is supported
		// and has up port
		FibreChannelRemoteMirroringState state = m_Facade.getStorageArrayInfo().getFcRVMState();
		int mirroringState = state.getValue();
		
		if (mirroringState == 3 ||
		    mirroringState == 4)
		{
		    return true;
		}
		
		return false;
	}

	/**
	 * @see zaltevo.services.sa.AsyncMirrorService#isMirroingCapabilityEnabled()
	 */
	public boolean isMirroingCapabilityEnabled() {
		return VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 50);
	}
	
	/**
	 * Maps the RVM types to the SYMbol equivlants, for determinination of support.
	 */
	public boolean isIOInterfaceAvailable(AsyncMirrorService.MirrorIOInterfaceType mirrorIOInterfaceType)
	{
	    int ioInterfaceType = 0;
	    if (mirrorIOInterfaceType.equals(AsyncMirrorService.MirrorIOInterfaceType.INTERFACE_TYPE_FC))
	    {
	        ioInterfaceType = 2;
	    }
	    else if (mirrorIOInterfaceType.equals(AsyncMirrorService.MirrorIOInterfaceType.INTERFACE_TYPE_ISCSI))
	    {
	        ioInterfaceType = 5;
	    }
	    else
	    {
	        // unrecognized interface type
	        return false;
	    }
	    return SamUtilities.isIOInterfaceAvailable(m_Facade, new IOInterfaceType(ioInterfaceType));
	}

    @Override
    public boolean isThin2ThinModeSupported() {

    	boolean isThinProFeatureEnabled = VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 58);
    	return (isMirroingCapabilityEnabled() && isThinProFeatureEnabled) ? true : false ;
    }
}
