/*
 * Reports remote mirroring status by reading the facade's storage array info again on each call,
 * with nothing cached here.
 */
package zaltevo.v0914api02.sam.util;

import zaltevo.services.sa.MirrorStateService;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;

/**
 * This implementation of the MirrorStateService accesses the
 * mirror state from the StorageArrayFacade.
 *
 */
public class SAMirrorStateService implements MirrorStateService {
    private StorageArrayFacade m_Facade;

    public SAMirrorStateService(StorageArrayFacade facade) {
        m_Facade = facade;
    }

    public boolean isMirroringActive() {
        return m_Facade.getStorageArrayInfo().getRemoteMirroringActive();
    }

    public boolean isMirroringEnabled() {
        // Enabled means premium feature 13 is turned on, which is a separate question from whether
        // mirroring is active right now.
        return m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled(13);
    }
}
