package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 *  LUN mapping entities can be applied to different objects.  The enumerated
 *  type defines those objects.
 */
public class LUNMappingType implements XDRType, SYMbolAPIConstants {

        private static final long serialVersionUID = 1L;


    /**
     * Volume is not mapped.
     */
    public static final int LUMTYPE_NONE = 1;

    /**
     * Volume is mapped to a host port.
     */
    public static final int LUMTYPE_HOSTPORT = 2;

    /**
     * Volume is mapped to a host.
     */
    public static final int LUMTYPE_HOST = 3;

    /**
     * Volume is mapped to a cluster
     */
    public static final int LUMTYPE_CLUSTER = 4;

    /**
     * Volume is mapped to a SAS port.
     * (The volique will be mapped to the port 
     * scoped by the associated SAS connection.)
     */
    public static final int LUMTYPE_SAPORT = 5;

    /**
     * Volume is mapped to a SAS port group.
     * (The volique will be mapped to the port 
     * scoped by the associated SAS connections.)
     */
    public static final int LUMTYPE_SAPORTGROUP = 6;

    /**
     * Volume is mapped to a host connected to a SAS port.
     */
    public static final int LUMTYPE_HOSTSACONNECTION = 7;

    /**
     * Volume is mapped to all objects.
     */
    public static final int LUMTYPE_ALL = 8;



    private int  value;


    /**
     * null ctor
     */
    public LUNMappingType() {}

    /**
     * copy ctor
     */
    public LUNMappingType(LUNMappingType original) {

       // copy assignments
        value = original.value;
    }

    /**
     * value ctor
     */
    public LUNMappingType(int initialValue) {
        value = initialValue;
    }

        /**
         * Getter for the int value.
         */
        public int getValue() {
            return value;
        }

        /**
         * Setter for the int value.
         */
        public LUNMappingType setValue(int _x) {
            value = _x;
            return this;
        }

    
    /**
     * Encode members.
     *
     * @param xdrs The stream to encode to.
     * @exception RPCError On XDR errors
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        xdrs.putInt(value);
    }

    /**
     * Decode members.
     * @param xdrs The stream to decode from.
     * @exception RPCError On XDR errors
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        value = xdrs.getInt();
    }
} // LUNMappingType
