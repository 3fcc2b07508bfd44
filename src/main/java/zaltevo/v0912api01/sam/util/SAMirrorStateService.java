package zaltevo.v0912api01.sam.util;

import zaltevo.services.sa.MirrorStateService;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;

/**
	This class is an interface for Mirror State Service for the Content Component.
*/
public class SAMirrorStateService implements MirrorStateService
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
        // premium feature 13 is remote mirroring
        return m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled(13);
    }
}
