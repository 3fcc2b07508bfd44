package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class LocalUserAuthFailLockoutDesc implements XDRType, SYMbolAPIConstants {

        private static final long serialVersionUID = 1L;


    /**
     * null ctor
     */
    public LocalUserAuthFailLockoutDesc() {}

    /**
     * copy ctor
     */
    public LocalUserAuthFailLockoutDesc(LocalUserAuthFailLockoutDesc original) {

       // copy assignments
        ipAddress = original.ipAddress;
        isLockedOut = original.isLockedOut;
    }

        /**
         * ipAddress
         */

        private IpVxAddress  ipAddress = new IpVxAddress();

        /**
         * Getter for ipAddress
         */
        public IpVxAddress getIpAddress() { return ipAddress; }
        /**
         * Setter for ipAddress
         */
        public LocalUserAuthFailLockoutDesc setIpAddress(IpVxAddress _x) { ipAddress = _x; return this; }


        /**
         * isLockedOut
         */

        private boolean  isLockedOut;

        /**
         * Getter for isLockedOut
         */
        public boolean getIsLockedOut() { return isLockedOut; }
        /**
         * Setter for isLockedOut
         */
        public LocalUserAuthFailLockoutDesc setIsLockedOut(boolean _x) { isLockedOut = _x; return this; }

    
    /**
     * Encode members.
     *
     * @param xdrs The stream to encode to.
     * @exception RPCError On XDR errors
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();

        ipAddress.xdrEncode(xdrs);
        xdrs.putBoolean(isLockedOut);
        xdrs.setLength(_base);
    }

    /**
     * Decode members.
     * @param xdrs The stream to decode from.
     * @exception RPCError On XDR errors
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();

        if(xdrs.getPosition() < _last) {
            ipAddress.xdrDecode(xdrs);
        }
        if(xdrs.getPosition() < _last) {
            isLockedOut = xdrs.getBoolean();
        }

        xdrs.skip(_last - xdrs.getPosition());
    }
} // LocalUserAuthFailLockoutDesc
