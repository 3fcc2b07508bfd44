package zaltevo.versioned.agent;

import zaltevo.v1153api1.jrpc.RPCClientGeneric;
import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRMessageIOV;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

// ---------------------------------------------------------------------------------------------------------------------
// Class RPCClientUTM
//
// This class implements the base and abstract RPCClient class for server to
// server communication over a non ethernet UTM device transport
// ---------------------------------------------------------------------------------------------------------------------

/**
 * The RPC client UTM class implmements the RPC client protocol
 */

public class RPCClientUTM extends RPCClientGeneric
{
	private UTMDevice m_UTMDevice = null;
	private int       m_Timeout   = 40;

	/**
	 * Constructor. Create an RPC client to communicate to the given server.
	 *
	 * @param utmDeviceDescriptor  The UTM device descriptor
     * @param prog  The program number of the caller program.
	 * @param vers  The version number of the caller program.
	 *
	 * @throws RPCError
	 *            An error occured in the RPC protocol.
	 * @throws IOException
	 *            A socket error occured.
	 */

	public RPCClientUTM(UTMDeviceDescriptor utmDeviceDescriptor, int prog, int vers)
    throws RPCError, IOException
	{
		super(prog, vers);
        m_UTMDevice = new UTMDevice(utmDeviceDescriptor);
	}

	/**
	 * Destructor. Closes the UTM device.
	 */

	protected void finalize() throws Throwable
	{
		if (m_UTMDevice != null)
			m_UTMDevice.close();
	}

	// ---------------------------------------------------------------------------------------------------------------------
	// -- RPC client UTM methods...
	// ---------------------------------------------------------------------------------------------------------------------

	/**
	 * Set the timeout for transactions.
	 * <p>
	 *
	 * @param seconds  The timeout value in seconds.
	 *
	 * @throws IOException
	 *            A socket error occured.
	 */

	public void setTimeout(int seconds) throws IOException
	{
		m_Timeout = seconds;
	}

	/**
	 * Close the UTM client  device.
	 */

	public void close()
	{
		m_UTMDevice.close();
		m_UTMDevice = null;
	}
    
    /**
      * A UTM device transport has no destination IP address.
      */
    public InetAddress getDestinationIP() {
        return null;
    }
	
    /**
      * Returns the local host address, or the wildcard address if the
      * local host cannot be resolved.
     */
    public InetAddress getLocalAddress() {
        InetAddress inetAddress = null;
        try {
            inetAddress = InetAddress.getLocalHost();
        } catch (UnknownHostException e) {}
        if (inetAddress == null)
            try {
                inetAddress = InetAddress.getByName("0.0.0.0");
            } catch (UnknownHostException e) {}
        return inetAddress;
    }

    public XDRMessageIOV transact(XDRMessageIOV callMsg, int xid) throws RPCError, IOException
	{
		return m_UTMDevice.doUTMTransaction(callMsg, m_Timeout);
	}
}  //  end of class RPCClientUTM
