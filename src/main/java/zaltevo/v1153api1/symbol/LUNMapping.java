package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 *  This defines the attributes of the LUN Mapping Entity.
 *  The volume referenced in the mapping is associated with the mapRef.
 */
public class LUNMapping implements XDRType, SYMbolAPIConstants {

        private static final long serialVersionUID = 1L;


    /**
     * null ctor
     */
    public LUNMapping() {}

    /**
     * copy ctor
     */
    public LUNMapping(LUNMapping original) {

       // copy assignments
        lunMappingRef = original.lunMappingRef;
        lun = original.lun;
        ssid = original.ssid;
        perms = original.perms;
        volumeRef = original.volumeRef;
        type = original.type;
        mapRef = original.mapRef;
    }

        /**
         * lunMappingRef
         */

        private LUNMappingRef  lunMappingRef = new LUNMappingRef();

        /**
         * Getter for lunMappingRef
         */
        public LUNMappingRef getLunMappingRef() { return lunMappingRef; }
        /**
         * Setter for lunMappingRef
         */
        public LUNMapping setLunMappingRef(LUNMappingRef _x) { lunMappingRef = _x; return this; }


        /**
         * lun
         */

        private int  lun;

        /**
         * Getter for lun
         */
        public int getLun() { return lun; }
        /**
         * Setter for lun
         */
        public LUNMapping setLun(int _x) { lun = _x; return this; }


        /**
         * ssid
         */

        private int  ssid;

        /**
         * Getter for ssid
         */
        public int getSsid() { return ssid; }
        /**
         * Setter for ssid
         */
        public LUNMapping setSsid(int _x) { ssid = _x; return this; }


        /**
         * perms
         */

        private int  perms;

        /**
         * Getter for perms
         */
        public int getPerms() { return perms; }
        /**
         * Setter for perms
         */
        public LUNMapping setPerms(int _x) { perms = _x; return this; }


        /**
         * volumeRef
         */

        private AbstractVolRef  volumeRef = new AbstractVolRef();

        /**
         * Getter for volumeRef
         */
        public AbstractVolRef getVolumeRef() { return volumeRef; }
        /**
         * Setter for volumeRef
         */
        public LUNMapping setVolumeRef(AbstractVolRef _x) { volumeRef = _x; return this; }


        /**
         * type
         */

        private LUNMappingType  type = new LUNMappingType();

        /**
         * Getter for type
         */
        public LUNMappingType getType() { return type; }
        /**
         * Setter for type
         */
        public LUNMapping setType(LUNMappingType _x) { type = _x; return this; }


        /**
         * mapRef
         */

        private SYMbolRef  mapRef = new SYMbolRef();

        /**
         * Getter for mapRef
         */
        public SYMbolRef getMapRef() { return mapRef; }
        /**
         * Setter for mapRef
         */
        public LUNMapping setMapRef(SYMbolRef _x) { mapRef = _x; return this; }

    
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
        xdrs.putInt(ssid);
        xdrs.putInt(perms);
        volumeRef.xdrEncode(xdrs);
        type.xdrEncode(xdrs);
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
            ssid = xdrs.getInt();
        }
        if(xdrs.getPosition() < _last) {
            perms = xdrs.getInt();
        }
        if(xdrs.getPosition() < _last) {
            volumeRef.xdrDecode(xdrs);
        }
        if(xdrs.getPosition() < _last) {
            type.xdrDecode(xdrs);
        }
        if(xdrs.getPosition() < _last) {
            mapRef.xdrDecode(xdrs);
        }

        xdrs.skip(_last - xdrs.getPosition());
    }
} // LUNMapping
