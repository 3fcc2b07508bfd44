package zaltevo.v1125api15.sam.jal;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 ** <code>SYMbolServerAddress</code> represents the address associated with a SYMbol Server.
 ** This object merely refers to a SYMbol Server TCP/IP address, it does not imply whether or not
 ** it is active; existing; or in any other particular state.
 */
public class SYMbolServerAddress 
{
    /**
     ** Construct a new <code>SYMbolServerAddress</code> object with the
     ** specified host name and port.
     ** @param hostname Name of the host
     ** @param port Port the SYMbol server is listening on on the given host
     */
    public SYMbolServerAddress(String hostname, int port) throws UnknownHostException 
    {
        this(InetAddress.getByName(hostname), port);
    }

    /**
     ** Construct a new <code>SYMbolServerAddress</code> object connecting to
     ** the default SYMbol Server port (2463) on the specified host.
     ** @param hostname Name of the host
     */
    public SYMbolServerAddress(String hostname) throws UnknownHostException 
    {
        this(hostname, 2463);
    }

    /**
     ** Construct a new <code>SYMbolServerAddress</code> object for the
     ** specified IP address, connecting to the default SYMbol Server 
     ** port (2463).
     ** @param inetAddress IP Address of the a SYMbol server
     */
    public SYMbolServerAddress(InetAddress inetAddress) 
    {
        this(inetAddress, 2463);
    }
    
    /**
     ** Create a <code>SYMbolServerAddress</code> object given an IP address
     ** and port.
     ** @param inetAddress IP Address of the a SYMbol server
     ** @param port Port the SYMbol server is listening to
     */
    public SYMbolServerAddress(InetAddress inetAddress, int port) 
    {
        this.m_Address = inetAddress;
        this.m_Port = port;
    } // SYMbolServerAddress(InetAddress, int))

    /** 
     ** Accessor for the InetAddress object associated with the
     ** specified address.
     ** @return The Address associated with the SYMbolServerAddress
     */
    public InetAddress getInetAddress() 
    {
        return this.m_Address;
    }

    /**
     ** Accessor for the port on which the SYMbol Server is listening
     ** for requests.
     */
    public int getPort() 
    {
        return this.m_Port;
    }

    /**
     ** Equality operator.
     ** @param object Object to compare to this SYMbolServerAddress
     */
    public boolean equals(Object object)
    {
        // Object must be a SYMbolServerAddress type.
        if (!(object instanceof SYMbolServerAddress)) {
            return false;
        }

        SYMbolServerAddress otherAddress = (SYMbolServerAddress)object;

        // Other server address must have same port number.
        if (this.m_Port != otherAddress.getPort()) {
            return false;
        }
        
        // Other server address must have same inet address.
        return (m_Address.equals(otherAddress.getInetAddress()));
    }

    /**
     ** Hash code consistent with equals.
     */
    public int hashCode()
    {
        return 31 * (m_Address == null ? 0 : m_Address.hashCode()) + m_Port;
    }

    /**
     ** IP Address of the SYMbol server represented by this SYMbolServerAddress
     */
    private InetAddress m_Address;

    /**
     ** Port on which the SYMbol server is listening to.
     */
    private int m_Port;
    
} // class SYMbolServerAddress
