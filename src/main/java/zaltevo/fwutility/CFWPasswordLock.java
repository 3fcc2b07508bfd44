package zaltevo.fwutility;

/**
 * Shared, lazily created password lock instance.
 */
public class CFWPasswordLock
{
	private static CFWPasswordLock m_Lock;


	public CFWPasswordLock getPasswordLock()
	{
		if (m_Lock == null)
			m_Lock = new CFWPasswordLock();

		return m_Lock;
	}
}
