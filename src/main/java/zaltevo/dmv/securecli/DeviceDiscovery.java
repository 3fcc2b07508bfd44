/*
 * Decides whether the Secure CLI can work with a device and, if so, returns the REST client to
 * use. discover repeats the check on every call: a node that is known and not a vEOS array is
 * rejected; otherwise the manager's current client is fetched and cached in m_RestClient. A null
 * result means the device is unsupported.
 */
package zaltevo.dmv.securecli;

import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.util.logging.Level;

/**
 * Does the device discovery for the Secure CLI.
 */
public class DeviceDiscovery
{
	private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(15);

	private RestClientManager m_RestClientManager;
	
	private RestClient m_RestClient;
	
	private SADeviceNode m_SaDeviceNode;
	
	public DeviceDiscovery(RestClientManager restClientManager, SADeviceNode saDeviceNode)
	{
		assert(restClientManager != null);
		
		m_RestClientManager = restClientManager;
		
		m_SaDeviceNode = saDeviceNode;
	}
	
	public RestClient discover()
	{
		if (!isArraySupported())
		{
			return null;
		}
		
		return m_RestClient;
	}
	
	private boolean isArraySupported()
	{
		// A null node is not rejected, so in that case only the availability of the manager's
		// client decides.
		if (m_SaDeviceNode != null && !m_SaDeviceNode.isVeosArray())
		{
			TRACE_COMPONENT.println(Level.WARNING, "Non-vEOS array detected");
			
			return false;
		}
		
		m_RestClient = m_RestClientManager.getRestClient();
		if (m_RestClient == null)
		{
			TRACE_COMPONENT.println(Level.WARNING, "Invalid rest client detected");
			
			return false;
		}
		
		TRACE_COMPONENT.println(Level.INFO, "Array supports Secure CLI");
		
		return true;
	}
}
