package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
  * This class represents the public attributes of Host Board Type.
  */
public class HostBoardType implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    /** 
      * Constructor
      */
    public HostBoardType() {
    }

    /** 
      * Copy Constructor
      */
    public HostBoardType(HostBoardType nv) {
        this.value = nv.value;
    }

    // Constants for HostBoardType
    /**
      * possible value
     */
    public static final int HB_TYPE_UNKNOWN = 1;
    public static final int HB_TYPE_4PORT_FC = 2;
    public static final int HB_TYPE_20PORT_SWITCHED_FC = 3;
    public static final int HB_TYPE_1PORT_SAS = 4;
    public static final int HB_TYPE_2PORT_FC = 5;
    public static final int HB_TYPE_2PORT_ISCSI = 6;
    public static final int HB_TYPE_2PORT_SAS = 7;
    public static final int HB_TYPE_2PORT_IB = 8;
    public static final int HB_TYPE_8PORT_FC = 9;
    public static final int HB_TYPE_4PORT_ISCSI = 10;
    public static final int HB_TYPE_4PORT_SAS = 11;
    public static final int HB_TYPE_4PORT_SAS_GLACIER = 12;
    public static final int HB_TYPE_2PORT_FC_ISCSI_SAMOA = 13;
    public static final int HB_TYPE_4PORT_FC_ISCSI_SAMOA = 14;
    public static final int HB_TYPE_2PORT_ISCSI_ZION = 15;
    public static final int HB_TYPE_2PORT_SAS_ACADIA = 16;
    public static final int HB_TYPE_4PORT_SAS_ACADIA = 17;
    public static final int HB_TYPE_2PORT_IB_DENALI = 18;
    public static final int HB_TYPE_2PORT_FC_SAMOA = 19;
    public static final int HB_TYPE_4PORT_FC_SAMOA = 20;
    public static final int HB_TYPE_2PORT_ISCSI_SAMOA = 21;
    public static final int HB_TYPE_4PORT_ISCSI_SAMOA = 22;
    public static final int HB_TYPE_4PORT_SAS3 = 23;
    public static final int HB_TYPE_2PORT_IB_100GB = 24;
    public static final int HB_TYPE_4PORT_ETHERNET_25GB = 25;
    public static final int HB_TYPE_4PORT_FC_32GB = 26;

    private int value;


    /** 
      * Initialize with a value
      */
    public HostBoardType(int _x) {
        this.value = _x;
    }

    /** 
      * Get the value
      */
    public int getValue() {
        return this.value;
    }

    /** 
      * Set the value
      */
    public void setValue(int _x) {
        this.value = _x;
    }

    /**
      * Marshall this object into the specified XDROutputStream
      * @param xdrs the XDROutputStream on which we write this
      * @exception RPCError any exception
      */
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError {
        xdrs.putInt(this.value);
    }

    /**
      * Unmarshall this object from the specified XDRInputStream
      * @param xdrs the XDRInputStream on which we read this
      * @exception RPCError any exception
      */
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError {
        this.value = xdrs.getInt();
    }
} // end of HostBoardType
