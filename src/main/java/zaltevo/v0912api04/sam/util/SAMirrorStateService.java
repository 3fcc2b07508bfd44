package zaltevo.v0912api04.sam.util;

import zaltevo.services.sa.MirrorStateService;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;

/**
 * <code>SAMirrorStateService</code> is the <code>StorageArrayFacade</code>'s
 * implementation of the <code>zaltevo.services.sa.MirrorStateService</code>
 * interface.
 */
public class SAMirrorStateService implements MirrorStateService {

	private StorageArrayFacade m_Facade;

	/**
	 * Creates a new <code>SAMirrorStateService</code> object bound to the
	 * <code>StorageArrayFacade</code>.
	 * 
	 * @param facade
	 *            the <code>StorageArrayFacade</code> that this object is bound
	 *            to
	 */
	public SAMirrorStateService(StorageArrayFacade facade) {

		m_Facade = facade;
	}

	/**
	 * Checks the mirroring state of the current
	 * <code>StorageArrayFacade</code>
	 * 
	 * @return true if mirror state is active, false otherwise
	 */
	public boolean isMirroringActive() {

		return m_Facade.getStorageArrayInfo().getRemoteMirroringActive();
	}

	/**
	 * Checks the mirror enabled state of the current
	 * <code>StorageArrayFacade</code>
	 * 
	 * @return true if mirror enabled state is active, false otherwise
	 */
	public boolean isMirroringEnabled() {

		// Premium feature 13 is remote mirroring
		return m_Facade
				.getStorageArrayInfo()
				.isPremiumFeatureEnabled(13);
	}
}
