package zaltevo.v0970api01.sam.jal;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * A SYMbolServerAddress defines the address and port of the SYMbol
 * Server on an array if the unique identifier is unknown. It is used
 * when adding a StorageArrayInfo to the StorageArrayList and for retrieving
 * the StorageArrayInfo associated with the arrays for which information
 * is needed.
 * <br>This class does not contain sufficient information to uniquely identify a
 * StorageArrayInfo with the exception of the case where two arrays have the
 * same hostname and port. For this reason it should only be used for a while
 * until the actual unique identifier for a selected array is returned.
 * 
 */
public class SYMbolServerAddress
{
    /**
     * The InetAddress for the SYMbol server (example:  localhost)
     */
    private InetAddress m_Address;
    
    /**
     * The port on which the SYMbol server is listening for messages
     */
    private int m_Port;
    
    /**
     * Builds a new SYMbolServerAddress based on the hostname String and the port.
     * @param hostname the network address to the SYMbol server (ex:  localhost)
     * @param port the port on which the SYMbol server is listening
     * @exception UnknownHostException if hostname is incorrect
     */
    public SYMbolServerAddress(String hostname, int port) 
        throws UnknownHostException
    {
        this(InetAddress.getByName(hostname), port);
    }
    
    /**
     * Builds a new SYMbolServerAddress based on the hostname String and 
     * uses the default port (2463)
     * @param hostname the network address to the SYMbol server (ex:  localhost)
     * @exception UnknownHostException if hostname is incorrect
     */
    public SYMbolServerAddress(String hostname) throws UnknownHostException
    {
        this(hostname, 2463);
    }
    
    /**
     * Builds a new SYMbolServerAddress based on the InetAddress and uses
     * the default port (2463)
     * @param address InetAddress for the server
     */
    public SYMbolServerAddress(InetAddress address)
    {
        this(address, 2463);
    }
    
    /**
     * Creates a SYMbolServerAddress for the InetAddress and port
     * @param address InetAddress for the server
     * @param port the port on which the SYMbol server is listening
     */
    public SYMbolServerAddress(InetAddress address, int port)
    {
        m_Address = address;
        m_Port = port;
    }

    /**
     * Gets the InetAddress for this server
     * @return the InetAddress associated with the server
     */
    public InetAddress getInetAddress()
    {
        return m_Address;
    }
    
    /**
     * Gets the port on which the server is listening
     * @return the port on which the SYMbol Server is listening for requests
     */
    public int getPort()
    {
        return m_Port;
    }
    
    /**
     * Determines if the given Object and this one are the same
     */
    public boolean equals(Object obj)
    {
        if (!(obj instanceof SYMbolServerAddress))
            return false;
        
        SYMbolServerAddress symbol = (SYMbolServerAddress) obj;
        
        if (m_Port != symbol.getPort())
            return false;
        
        return  m_Address.equals(symbol.getInetAddress());
    }

    /**
     * Returns a hash code consistent with equals
     */
    public int hashCode()
    {
        int addressHash = (m_Address == null) ? 0 : m_Address.hashCode();
        return 31 * addressHash + m_Port;
    }
}
