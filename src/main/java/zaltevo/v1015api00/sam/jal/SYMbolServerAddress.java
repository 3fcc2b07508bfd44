package zaltevo.v1015api00.sam.jal;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * SYMbolServerAddress objects represent TCP/IP address and port number
 * combinations.
 */

public class SYMbolServerAddress {
    private InetAddress m_Address = null;
    private int         m_Port = 0;

    /**
     * Constructs an address representation from the given host
     * name and port number.
     */
    public SYMbolServerAddress(String name, int port) throws
    UnknownHostException {
        this( InetAddress.getByName(name), port );
    }
    
    /**
     * Constructs an address representation from the given host
     * name using a default port number.
     */
    public SYMbolServerAddress(String name) throws
    UnknownHostException {
        this( name, 2463 );
    }
    
    /**
     * Constructs an address representation from the given InetAddress
     * using the default port number.
     */
    public SYMbolServerAddress(InetAddress address) {
        this( address, 2463 );
    }
    
    /**
     * Constructs an address representation from the given InetAddress
     * and port number.
     */
    public SYMbolServerAddress(InetAddress address, int port) {
        this.m_Address = address;
        this.m_Port    = port;
    }
    
    public InetAddress getInetAddress() {
        return this.m_Address;
    }
    
    public int getPort() {
        return this.m_Port;
    }
    
    /**
     * Compares this SYMbolServerAddress with the given object
     * and returns whether these objects represent the same
     * IP address and port number.
     */
    public boolean equals(Object o) {
        SYMbolServerAddress that = null;
        if ( !(o instanceof SYMbolServerAddress) ) {
            return false;
        }
        
        that = (SYMbolServerAddress)o;
        if (this.m_Port != that.getPort()) {
            return false;
        }
        
        return this.m_Address.equals( that.getInetAddress() );
    }
    
    /**
     * Returns a hash code consistent with equals, based on the
     * IP address and port number.
     */
    public int hashCode() {
        int h = (this.m_Address == null) ? 0 : this.m_Address.hashCode();
        return 31 * h + this.m_Port;
    }
}
