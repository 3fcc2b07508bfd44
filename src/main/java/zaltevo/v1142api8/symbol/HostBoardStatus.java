package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
  * This class represents the public attributes of Host Board Status.
  */
public class HostBoardStatus implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    /** 
      * Constructor
      */
    public HostBoardStatus() {
    }

    /** 
      * Copy Constructor
      */
    public HostBoardStatus(HostBoardStatus nv) {
        this.value = nv.value;
    }

    // Constants for HostBoardStatus
    /**
      * possible value
     */
    public static final int HB_STAT_UNKNOWN = 0;
    public static final int HB_STAT_OPTIMAL = 1;
    public static final int HB_STAT_NEEDS_ATTENTION = 2;
    public static final int HB_STAT_NOT_PRESENT = 3;
    public static final int HB_STAT_DEGRADED = 4;
    public static final int HB_STAT_FAILED = 5;
    public static final int HB_STAT_DIAG_IN_PROGRESS = 6;

    private int value;


    /** 
      * Initialize with a value
      */
    public HostBoardStatus(int _x) {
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
} // end of HostBoardStatus
