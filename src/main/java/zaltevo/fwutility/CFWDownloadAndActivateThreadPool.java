/*
 * Provides one shared ThreadPool limited to 15 threads, created on the first request and returned
 * by every later call.
 */
package zaltevo.fwutility;

public class CFWDownloadAndActivateThreadPool extends ThreadPool
{
	private static final int THREAD_LIMIT = 15;
	private static CFWDownloadAndActivateThreadPool m_ThreadPool;
	

	/**
	 * Private constructor so it can only be instantiated via getCFWDownloadAndActivateThreadPool()
	 */
	private CFWDownloadAndActivateThreadPool()
	{
		super(THREAD_LIMIT);
	}
		
		
	public static CFWDownloadAndActivateThreadPool getCFWDownloadAndActivateThreadPool()
	{
		if (m_ThreadPool == null)
		{
			m_ThreadPool = new CFWDownloadAndActivateThreadPool();
		}
		
		return m_ThreadPool;
	}

}
