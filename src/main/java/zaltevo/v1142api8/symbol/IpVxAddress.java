/*
 * Holds an IP address as a tagged union: an address type plus IPv4 and IPv6 values, of which only
 * the one chosen by the type is written. Encoding reserves a length slot, writes the type and the
 * chosen address, then fills in the length. Decoding reads that length to find where the struct
 * ends, reads the type and the matching address, and then skips to the end. Encode and decode must
 * switch on the same codes: 0 for IPv4 and 1 for IPv6.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * IP address data.<br>
 * NOTE: Structure version byte length must be the first 4 bytes for encoding/decoding.
 */
public class IpVxAddress implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    
     /**
      * Default constructor
      */
    public IpVxAddress() {
    }

    /**
     * Copy constructor
     */
    public IpVxAddress(IpVxAddress other) {
        // Only references are copied, so the new object shares its type and address objects with
        // other, and a change made through one is seen through both.
        this.addressType = other.addressType;
        this.ipv4Address = other.ipv4Address;
        this.ipv6Address = other.ipv6Address;
    }
        
    
                /** Storage field.*/
        private IpAddressType addressType = new IpAddressType();
        /**
         * Accessor method
         */
        public IpAddressType getAddressType() { return addressType; }
        /**
         * assignment method
         */
        public void setAddressType(IpAddressType val) { this.addressType = val; }
                /** Storage field.*/
        private IpV4Address ipv4Address = new IpV4Address();
        /**
         * Accessor method
         */
        public IpV4Address getIpv4Address() { return ipv4Address; }
        /**
         * assignment method
         */
        public void setIpv4Address(IpV4Address val) { this.ipv4Address = val; }
                /** Storage field.*/
        private IpV6Address ipv6Address = new IpV6Address();
        /**
         * Accessor method
         */
        public IpV6Address getIpv6Address() { return ipv6Address; }
        /**
         * assignment method
         */
        public void setIpv6Address(IpV6Address val) { this.ipv6Address = val; }
             
    /**
     * XDR encode this datatype
     */
    public void xdrEncode(XDROutputStream out) throws RPCError {
        int lengthPosition = out.prepareLength();
        addressType.xdrEncode(out);
        // Any code other than 0 or 1 writes the type alone, with no address after it.
        switch((int) addressType.getValue()) {
        case 0:
            ipv4Address.xdrEncode(out);
            break;
        case 1:
            ipv6Address.xdrEncode(out);
            break;
        default:
            break;
        }
        out.setLength(lengthPosition);
    }
    
    /**
     * XDR decode this datatype
     */
    public void xdrDecode(XDRInputStream in) throws RPCError {
        // Turns the length prefix into an absolute end offset. For example, a length of 12 read
        // when the position after it is 100 gives 112.
        int structSize = in.getInt() + in.getPosition();
        addressType.xdrDecode(in);
        switch((int) addressType.getValue()) {
        case 0:
            ipv4Address.xdrDecode(in);
            break;
        case 1:
            ipv6Address.xdrDecode(in);
            break;
        default:
            break;
        }
        // Skips whatever the branch did not read, so the stream ends up at the struct end even for
        // an unknown type, which reads no address and leaves both address objects unchanged.
        in.skip(structSize - in.getPosition());
    }
}
