/*
 * Carries configuration data for one IP address as a type tag followed by either IPv4 or IPv6
 * data. Only the branch matching the tag is written or read. The encoded struct is framed by a
 * length prefix that is filled in after the body is written. On decode, the prefix marks the
 * struct end so the stream can be moved past it. Type code 0 selects ipv4Data and 1 selects
 * ipv6Data. Both methods must keep these codes in step.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Configuration data for an IP address.<br>
 * NOTE: Structure version byte length must be the first 4 bytes for encoding/decoding.
 */
public class IpVxAddressData implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    
     /**
      * Default constructor
      */
    public IpVxAddressData() {
    }

    /**
     * Copy constructor
     */
    public IpVxAddressData(IpVxAddressData other) {
        // A shallow copy: the type object and both data objects are shared with other, not
        // duplicated.
        this.addressType = other.addressType;
        this.ipv4Data = other.ipv4Data;
        this.ipv6Data = other.ipv6Data;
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
        private IpV4AddressData ipv4Data = new IpV4AddressData();
        /**
         * Accessor method
         */
        public IpV4AddressData getIpv4Data() { return ipv4Data; }
        /**
         * assignment method
         */
        public void setIpv4Data(IpV4AddressData val) { this.ipv4Data = val; }
                /** Storage field.*/
        private IpV6AddressData ipv6Data = new IpV6AddressData();
        /**
         * Accessor method
         */
        public IpV6AddressData getIpv6Data() { return ipv6Data; }
        /**
         * assignment method
         */
        public void setIpv6Data(IpV6AddressData val) { this.ipv6Data = val; }
             
    /**
     * XDR encode this datatype
     */
    public void xdrEncode(XDROutputStream out) throws RPCError {
        int lengthPosition = out.prepareLength();
        addressType.xdrEncode(out);
        // For any other code only the type is written, so a reader sees an empty body.
        switch((int) addressType.getValue()) {
        case 0:
            ipv4Data.xdrEncode(out);
            break;
        case 1:
            ipv6Data.xdrEncode(out);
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
        // The end offset is the length that was read plus the position right after reading it. For
        // example, 20 read ending at position 4 gives 24.
        int structSize = in.getInt() + in.getPosition();
        addressType.xdrDecode(in);
        // An unrecognised code reads nothing further and leaves both data objects as they were.
        switch((int) addressType.getValue()) {
        case 0:
            ipv4Data.xdrDecode(in);
            break;
        case 1:
            ipv6Data.xdrDecode(in);
            break;
        default:
            break;
        }
        // Moves past any bytes the chosen branch did not consume, so the next item in the stream
        // is read from the right place.
        in.skip(structSize - in.getPosition());
    }
}
