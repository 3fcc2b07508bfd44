package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class LUNMappingCreationDescriptor implements XDRType, SYMbolAPIConstants {

        private static final long serialVersionUID = 1L;


    /**
     * null ctor
     */
    public LUNMappingCreationDescriptor() {}

    /**
     * copy ctor
     */
    public LUNMappingCreationDescriptor(LUNMappingCreationDescriptor original) {

       // copy assignments
        lun = original.lun;
        perms = original.perms;
        volumeRef = original.volumeRef;
        mapRef = original.mapRef;
    }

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
        public LUNMappingCreationDescriptor setLun(int _x) { lun = _x; return this; }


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
        public LUNMappingCreationDescriptor setPerms(int _x) { perms = _x; return this; }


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
        public LUNMappingCreationDescriptor setVolumeRef(AbstractVolRef _x) { volumeRef = _x; return this; }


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
        public LUNMappingCreationDescriptor setMapRef(SYMbolRef _x) { mapRef = _x; return this; }

    
    /**
     * Encode members.
     *
     * @param xdrs The stream to encode to.
     * @exception RPCError On XDR errors
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();

        xdrs.putInt(lun);
        xdrs.putInt(perms);
        volumeRef.xdrEncode(xdrs);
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
            lun = xdrs.getInt();
        }
        if(xdrs.getPosition() < _last) {
            perms = xdrs.getInt();
        }
        if(xdrs.getPosition() < _last) {
            volumeRef.xdrDecode(xdrs);
        }
        if(xdrs.getPosition() < _last) {
            mapRef.xdrDecode(xdrs);
        }

        xdrs.skip(_last - xdrs.getPosition());
    }
} // LUNMappingCreationDescriptor
