/*
 * Answers asynchronous-mirroring capability questions for one storage array by reading the
 * StorageArrayInfo obtained from the facade given at construction. Each query fetches the array
 * info again, and the only state kept is the facade reference.
 */
package zaltevo.v1153api1.sam.volume.mirror;

import zaltevo.services.sa.AsyncMirrorService;
import zaltevo.services.sa.AsyncMirrorServiceV2;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.symbol.FibreChannelRemoteMirroringState;
import zaltevo.v1153api1.symbol.IOInterfaceType;

/**
 * Details for general asynchronous mirror service for WebSAM (Storage Array
 * Manager)
 *
 */
public class SAAsyncMirrorService implements AsyncMirrorServiceV2 {

  /** Storage array facade */
  private StorageArrayFacade m_Facade;

  /**
   *
   * Constructor
   *
   * @param facade Storage array facade instance
   *
   */
  public SAAsyncMirrorService(final StorageArrayFacade facade) {
    m_Facade = facade;
  }

  @Override
  public boolean isFCConnectivityEnabled() {
    FibreChannelRemoteMirroringState state = m_Facade.getStorageArrayInfo().getFcRVMState();
    // Any value other than the two constants checked below yields false.
    int mirroringState = state.getValue();
    // only these mirroring states count as enabled
    if ((mirroringState != FibreChannelRemoteMirroringState.FC_MIRROR_STATE_ENABLED_ARVM) && (mirroringState != FibreChannelRemoteMirroringState.FC_MIRROR_STATE_ENABLED_ALL))
      return false;
    return true;
  }

  @Override
  public boolean isMirroingCapabilityEnabled() {
    StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
    return (VolumeUtils.isFeatureEnabled(storageArrayInfo, 50));
  }

  @Override
  public boolean isThin2ThinModeSupported() {
    StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
    boolean isThinProFeatureEnabled = VolumeUtils.isFeatureEnabled(storageArrayInfo, 58);

    // True only when both the feature checked above and the mirroring capability are enabled;
    // isMirroingCapabilityEnabled fetches the array info a second time.
    return (isMirroingCapabilityEnabled() && isThinProFeatureEnabled);
  }

  @Override
  public boolean isIOInterfaceAvailable(AsyncMirrorService.MirrorIOInterfaceType mirrorIOInterfaceType) {
    int ioInterfaceType;
    // Maps the mirror interface enum to the numeric I/O interface type, so FC becomes 2 and iSCSI
    // becomes 5; a null argument throws NullPointerException here.
    if (mirrorIOInterfaceType.equals(AsyncMirrorService.MirrorIOInterfaceType.INTERFACE_TYPE_FC)) {
      ioInterfaceType = 2;
    } else if (mirrorIOInterfaceType.equals(AsyncMirrorService.MirrorIOInterfaceType.INTERFACE_TYPE_ISCSI)) {
      ioInterfaceType = 5;
    } else {
      // Any other interface kind is reported unavailable without querying the array.
      return false;
    }

    return SamUtilities.isIOInterfaceAvailable(m_Facade, new IOInterfaceType(ioInterfaceType));
  }
}
