/*
 * Holds an address that is either IPv4 or IPv6, chosen by addressType, and encodes it as a
 * length-prefixed union: the type code first, then only the address branch that code selects. Both
 * address objects exist from construction, but each call writes or reads just one of them, so the
 * other keeps whatever it held before.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class IpVxAddress implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;
    
    
        public IpVxAddress() {}
        
        /** copy constructor */
        public IpVxAddress(IpVxAddress other)
        {
            // Copies references, so the copy and the original share the same type and address
            // objects, and a change made through one shows in the other.
            addressType = other.addressType;
            ipv4Address = other.ipv4Address;
            ipv6Address = other.ipv6Address;
        }
    

	private IpAddressType addressType = new IpAddressType();

    

        public IpAddressType getAddressType() {
		return addressType;
	}

	public void  setAddressType(IpAddressType addressType) {
		this.addressType = addressType;
	}

        
	private IpV4Address ipv4Address = new IpV4Address();

    

        public IpV4Address getIpv4Address() {
		return ipv4Address;
	}

	public void  setIpv4Address(IpV4Address ipv4Address) {
		this.ipv4Address = ipv4Address;
	}

        
	private IpV6Address ipv6Address = new IpV6Address();

    

        public IpV6Address getIpv6Address() {
		return ipv6Address;
	}

	public void  setIpv6Address(IpV6Address ipv6Address) {
		this.ipv6Address = ipv6Address;
	}

        
    

	
	public void xdrEncode(XDROutputStream out) throws RPCError {
		int startPos = out.prepareLength();
		
		
		addressType.xdrEncode(out);
		// Code 0 writes ipv4Address, code 1 writes ipv6Address, and any other code writes no
		// address, leaving the body as just the type int.
		switch (addressType.getValue()) {
                        case 0x00:                          
				ipv4Address.xdrEncode(out);
				break;
                        case 0x01:                          
				ipv6Address.xdrEncode(out);
				break;
			default :
				break;
		}
	
		out.setLength(startPos);
	}

	public void xdrDecode(XDRInputStream in) throws RPCError {
		// The leading int is the body's byte count; endPos marks where the next item starts,
		// however much of the body this decode consumes.
		int length = in.getInt();
		int startPos = in.getPosition();
		int endPos = startPos + length;

		addressType.xdrDecode(in);
		switch (addressType.getValue()) {
                        case 0x00:                          
				ipv4Address.xdrDecode(in);
				break;
                        case 0x01:                          
				ipv6Address.xdrDecode(in);
				break;
			default :
				break;
		}
	
		// Skipping to endPos moves past any bytes the chosen branch did not read, for example the
		// payload that came with a type code other than 0 or 1.
		in.skip(endPos - in.getPosition());
	}

}
