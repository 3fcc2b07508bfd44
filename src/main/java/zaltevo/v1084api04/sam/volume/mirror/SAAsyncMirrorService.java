/*
 * Answers asynchronous-mirroring capability questions by reading the storage array info from the
 * facade passed to the constructor. Each query asks the facade for the array info at call time,
 * and this class caches nothing between calls.
 */
package zaltevo.v1084api04.sam.volume.mirror;

import zaltevo.services.sa.AsyncMirrorService;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.symbol.IOInterfaceType;

/**
 * <b>Purpose:</b></br>
 *  Implementation of zaltevo.services.sa.AsyncMirrorService using a storage array facade
 * </br>
 *
 */
public class SAAsyncMirrorService implements AsyncMirrorService
{
	
    private StorageArrayFacade m_Facade;

    public SAAsyncMirrorService(StorageArrayFacade facade)
    {
        m_Facade = facade;
    }

    /* @see zaltevo.services.sa.AsyncMirrorService#isFCConnectivityEnabled()
     */
    public boolean isFCConnectivityEnabled()
    {
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        // Only the fibre RVM states 3 and 4 enable FC connectivity.
        int fcRVMState = saInfo.getFcRVMState().getValue();
        return fcRVMState == 3 || fcRVMState == 4;
    }

    /* @see zaltevo.services.sa.AsyncMirrorService#isMirroingCapabilityEnabled()
     */
    public boolean isMirroingCapabilityEnabled()
    {
        StorageArrayInfo objSAInfo = m_Facade.getStorageArrayInfo();
        // The feature check passes the constant 50 to VolumeUtils along with the current array
        // info.
        return VolumeUtils.isFeatureEnabled(objSAInfo, 50);
    }


    /* @see zaltevo.services.sa.AsyncMirrorService#isIOInterfaceAvailable(zaltevo.services.sa.AsyncMirrorService.MirrorIOInterfaceType)
     */
    public boolean isIOInterfaceAvailable(MirrorIOInterfaceType targetIOInterfaceType)
    {

    	// Maps the mirror interface type onto a drive channel type value: FC gives 2 and iSCSI
    	// gives 5, the same values SARemoteTargetService treats as fibre and iSCSI. Any other type
    	// returns false without querying the array, and a null argument throws
    	// NullPointerException at the first equals call.
    	int targetDriveChannelType = 0;
    	if (targetIOInterfaceType.equals(MirrorIOInterfaceType.INTERFACE_TYPE_FC))
    		targetDriveChannelType = 2;
    	else if (targetIOInterfaceType.equals(MirrorIOInterfaceType.INTERFACE_TYPE_ISCSI))
    		targetDriveChannelType = 5;
    	else
			return false;

		return SamUtilities.isIOInterfaceAvailable(m_Facade, new IOInterfaceType(targetDriveChannelType));

    }

}
