package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * The LUNMappingUpdateDescriptor structure contains all the information that
 * can be specified for a mapping update.
 */
public class LUNMappingUpdateDescriptor implements XDRType, SYMbolAPIConstants {

        private static final long serialVersionUID = 1L;


    /**
     * null ctor
     */
    public LUNMappingUpdateDescriptor() {}

    /**
     * copy ctor
     */
    public LUNMappingUpdateDescriptor(LUNMappingUpdateDescriptor original) {

       // copy assignments
        lunMappingRef = original.lunMappingRef;
        lun = original.lun;
        mapRef = original.mapRef;
    }

        /**
         * The LUN mapping entity to update.
         */

        private LUNMappingRef  lunMappingRef = new LUNMappingRef();

        /**
         * Getter for lunMappingRef
         */
        public LUNMappingRef getLunMappingRef() { return lunMappingRef; }
        /**
         * Setter for lunMappingRef
         */
        public LUNMappingUpdateDescriptor setLunMappingRef(LUNMappingRef _x) { lunMappingRef = _x; return this; }


        /**
         * The new LUN to apply to the mapping.
         */

        private int  lun;

        /**
         * Getter for lun
         */
        public int getLun() { return lun; }
        /**
         * Setter for lun
         */
        public LUNMappingUpdateDescriptor setLun(int _x) { lun = _x; return this; }


        /**
         * The new target object in a mapping.
         */

        private SYMbolRef  mapRef = new SYMbolRef();

        /**
         * Getter for mapRef
         */
        public SYMbolRef getMapRef() { return mapRef; }
        /**
         * Setter for mapRef
         */
        public LUNMappingUpdateDescriptor setMapRef(SYMbolRef _x) { mapRef = _x; return this; }

    
    /**
     * Encode members.
     *
     * @param xdrs The stream to encode to.
     * @exception RPCError On XDR errors
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();

        lunMappingRef.xdrEncode(xdrs);
        xdrs.putInt(lun);
        mapRef.xdrEncode(xdrs);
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
            lunMappingRef.xdrDecode(xdrs);
        }
        if(xdrs.getPosition() < _last) {
            lun = xdrs.getInt();
        }
        if(xdrs.getPosition() < _last) {
            mapRef.xdrDecode(xdrs);
        }

        xdrs.skip(_last - xdrs.getPosition());
    }
} // LUNMappingUpdateDescriptor
