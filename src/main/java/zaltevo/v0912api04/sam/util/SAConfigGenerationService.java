package zaltevo.v0912api04.sam.util;

import zaltevo.services.sa.ConfigGenerationService;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.symbol.ChangeState;

/**
 * <code>SAConfigGenerationService</code> is the
 * <code>StorageArrayFacade</code>'s implementation of the
 * <code>zaltevo.services.sa.ConfigGenerationService</code> interface.
 */
public class SAConfigGenerationService implements ConfigGenerationService {

	private StorageArrayFacade m_Facade;

	/**
	 * Creates a new <code>SAConfigGenerationService</code> object bound to
	 * the <code>StorageArrayFacade</code>.
	 * 
	 * @param facade
	 *            The <code>StorageArrayFacade</code> that this object is
	 *            bound to.
	 */
	public SAConfigGenerationService(StorageArrayFacade facade) {

		m_Facade = facade;
	}

	/**
	 * Gets the configuration generation of the current
	 *  <code>StorageArrayFacade</code> wrapped as a <code>long</code>.
	 * 
	 * @param forceUpdate
	 *            Forces the configuration generation to be updated in the
	 *            current <code>StorageArrayFacade</code>
	 * @return The current configuration generation wrapped as a
	 *         <code>long</code>
	 */
	public long getCurrentGeneration(boolean forceUpdate) {

		if (!forceUpdate) {
			return m_Facade.getLastKnownConfigGeneration();
		}

		try {
			ChangeState state = new ChangeState();
			state.setConfigGeneration(m_Facade.getLastKnownConfigGeneration());

			state.setLastCriticalMelSeqNumber((long) 0);

			return m_Facade.getChangeState(state, 0)
					.getConfigGeneration();
		} catch (ManagementOperationFailedException mofe) {
			// ignore and return what is currently saved
			return m_Facade.getLastKnownConfigGeneration();
		}
	}

}
