/*
 * Answers mirror-state queries from the facade's current storage array info on every call: whether
 * remote mirroring is active, and whether premium feature 13 is enabled.
 */
package zaltevo.v0912api03.sam.util;

import zaltevo.services.sa.MirrorStateService;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;

public class SAMirrorStateService
    implements MirrorStateService
{
    private StorageArrayFacade m_Facade;

    public SAMirrorStateService(StorageArrayFacade facade)
    {
         m_Facade = facade;
    }

    public boolean isMirroringActive()
    {
        return m_Facade.getStorageArrayInfo().getRemoteMirroringActive();
    }

    public boolean isMirroringEnabled()
    {
        // 13 is the remote mirroring premium feature
        return m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled(13);
    }
}
