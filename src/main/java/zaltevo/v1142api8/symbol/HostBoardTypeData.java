package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
  * This class represents the public attributes of Host Board Type Data.
  */
public class HostBoardTypeData implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    /** 
      * Constructor
      */
    public HostBoardTypeData() {
    }

    /** 
      * Copy Constructor
      */
    public HostBoardTypeData(HostBoardTypeData nv) {
        this.type = nv.type;
        this.dualPortIbTypeData = nv.dualPortIbTypeData;
        this.dualPortDenaliIbTypeData = nv.dualPortDenaliIbTypeData;
    }

    /**
      * Discriminant for union variants
      */
    private HostBoardType type = new HostBoardType();

    // Property accessors
    /**
      * Discriminant for union variants
      */
    public HostBoardType getType() {
        return type;
    }

    /**
      * Discriminant for union variants
      */
    public void setType(HostBoardType _x) {
        this.type = _x;
    }

    /**
      * Dual Port IB Type Data
      */
    private HostBoard2PortIbTypeData dualPortIbTypeData = new HostBoard2PortIbTypeData();

    // Property accessors
    /**
      * Dual Port IB Type Data
      */
    public HostBoard2PortIbTypeData getDualPortIbTypeData() {
        return dualPortIbTypeData;
    }

    /**
      * Dual Port IB Type Data
      */
    public void setDualPortIbTypeData(HostBoard2PortIbTypeData _x) {
        this.dualPortIbTypeData = _x;
    }

    /**
      * Dual Port Denali IB Type Data
      */
    private HostBoard2PortIbTypeData dualPortDenaliIbTypeData = new HostBoard2PortIbTypeData();

    // Property accessors
    /**
      * Dual Port Denali IB Type Data
      */
    public HostBoard2PortIbTypeData getDualPortDenaliIbTypeData() {
        return dualPortDenaliIbTypeData;
    }

    /**
      * Dual Port Denali IB Type Data
      */
    public void setDualPortDenaliIbTypeData(HostBoard2PortIbTypeData _x) {
        this.dualPortDenaliIbTypeData = _x;
    }

    /**
      * Marshall this object into the specified XDROutputStream
      * @param xdrs the XDROutputStream on which we write this
      * @exception RPCError any exception
      */
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError {
        int _base = xdrs.prepareLength();

        type.xdrEncode(xdrs);
        switch (type.getValue()) {
        case 8:
            dualPortIbTypeData.xdrEncode(xdrs);
            break;
        case 18:
            dualPortDenaliIbTypeData.xdrEncode(xdrs);
            break;
        default:
            break;
        }
        xdrs.setLength(_base);
    }

    /**
      * Unmarshall this object from the specified XDRInputStream
      * @param xdrs the XDRInputStream on which we read this
      * @exception RPCError any exception
      */
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        type.xdrDecode(xdrs);
        switch (type.getValue()) {
        case 8:
            dualPortIbTypeData.xdrDecode(xdrs);
            break;
        case 18:
            dualPortDenaliIbTypeData.xdrDecode(xdrs);
            break;
        default:
            break;
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
} // end of HostBoardTypeData
