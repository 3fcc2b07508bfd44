package zaltevo.fwutility;

/**
 * class: CFWUpgradeConditionsChecker
 *
 * description: Singleton thread pool used to run the upgrade condition checks.
 */
public class CFWUpgradeConditionsChecker extends ThreadPool {
	private static final int THREAD_LIMIT = 10;
	
	private static CFWUpgradeConditionsChecker m_ConditionsChecker;

	private CFWUpgradeConditionsChecker() {
		super(THREAD_LIMIT);
	}

	public static CFWUpgradeConditionsChecker getCFWUpgradeConditionsChecker() {
		if(m_ConditionsChecker == null) m_ConditionsChecker = new CFWUpgradeConditionsChecker();
			return m_ConditionsChecker;
	}
}
