package zaltevo.v1153api1.jrpc;

/**
 * This class is used to keep track of the IP address that should be used when
 * sending the message.
 * 
 * Design considerations - The singleton class is used since the class needs
 * to be global. It doesn't maitain any state specific to a particular controller
 * since that information is obtained from the threadlocal.
 */
public class IPAddressTracker {

	/**
	 * Get a single instance of the IPAddressTracker
 	 */
	public static IPAddressTracker getInstance() {
		if (m_Instance == null) {
			m_Instance = new IPAddressTracker();
		}
		return m_Instance;
	}
	
	/**
	 * Set the IP address for a specific thread. Note that threadLocal would be
	 * initalized after the getInstance call since the class is initalized.
	 * @param ipAddress
	 */
	public void setIPAddress(String ipAddress) {
		m_ThreadLocal.set(ipAddress);
	}
	
	/**
	 * Get the IP address stored for the currently executing thread.
	 * @return the IP address set for this thread, or null if none
	 */
	public String getIPAddress() {
		return m_ThreadLocal.get();
	}

	/* Holds a single instance of this object */
	static IPAddressTracker m_Instance;
	
	/* Ensure that each thread has it's own ipAddress value set */
	ThreadLocal<String> m_ThreadLocal = new ThreadLocal<String>();

	/** Private constructor */
	private IPAddressTracker() {
	}
	
	
}
