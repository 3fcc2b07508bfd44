package zaltevo.v0912api02.sam.util;

import zaltevo.services.sa.MirrorStateService;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;

/**
 * This class implements the Mirror State Service
 * interface using the SAM API.
 */
public class SAMirrorStateService
	implements MirrorStateService
{
	private StorageArrayFacade m_Facade;

	public SAMirrorStateService(StorageArrayFacade facade)
	{
		m_Facade = facade;
	}

	/**
	* Get whether remote mirroring is active on the storage array.
	* @return true if remote mirroring is active and false otherwise.
	**/
	public boolean isMirroringActive()
	{
		return m_Facade.getStorageArrayInfo().getRemoteMirroringActive();
	}

	/**
	* Get whether mirroring is enabled.
	* @return true if mirroring is enabled and false otherwise.
	**/
	public boolean isMirroringEnabled()
	{
		return m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled(13);
	}

}
