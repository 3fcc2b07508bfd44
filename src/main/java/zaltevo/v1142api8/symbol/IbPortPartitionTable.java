/*
 * Describes one port's partition-key table (the controller it belongs to, a port number, two GUIDs
 * and a list of int keys) as a length-prefixed XDR record. Encoding writes the fields in
 * declaration order with the keys as a count then one int each; decoding reads the same order,
 * stops reading fields once the declared length is used up, and skips any unread remainder.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class IbPortPartitionTable implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public IbPortPartitionTable() {
    }

    /**
     * Shallow copy: the nested ControllerRef, both Guid objects and the pkeys array are shared
     * with the original, so a change made through either object shows in both.
     */
    public IbPortPartitionTable(IbPortPartitionTable original) {
        controllerRef = original.controllerRef;
        portNumber = original.portNumber;
        portGuid = original.portGuid;
        tcaGuid = original.tcaGuid;
        pkeys = original.pkeys;
    }

    /**
     * The nested objects start non-null because xdrEncode and xdrDecode call them directly;
     * setting one to null makes encoding throw NullPointerException, and decoding too once that
     * field is reached.
     */
    private ControllerRef controllerRef = new ControllerRef();
    private int portNumber;
    private Guid portGuid = new Guid();
    private Guid tcaGuid = new Guid();
    private int[] pkeys;

    public ControllerRef getControllerRef() {
        return controllerRef;
    }

    public void setControllerRef(ControllerRef _x) {
        this.controllerRef = _x;
    }

    public int getPortNumber() {
        return portNumber;
    }

    public void setPortNumber(int _x) {
        this.portNumber = _x;
    }

    public Guid getPortGuid() {
        return portGuid;
    }

    public void setPortGuid(Guid _x) {
        this.portGuid = _x;
    }

    public Guid getTcaGuid() {
        return tcaGuid;
    }

    public void setTcaGuid(Guid _x) {
        this.tcaGuid = _x;
    }

    public int[] getPkeys() {
        return pkeys;
    }

    public void setPkeys(int[] _x) {
        this.pkeys = _x;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        int _base = xdrs.prepareLength();
        controllerRef.xdrEncode(xdrs);
        xdrs.putInt(portNumber);
        portGuid.xdrEncode(xdrs);
        tcaGuid.xdrEncode(xdrs);
        int _cnt;
        // Null pkeys are written as an empty list.
        _cnt = (pkeys == null) ? 0 : pkeys.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            xdrs.putInt(pkeys[_i]);
        }
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            controllerRef.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < _last) {
            portNumber = xdrs.getInt();
        }

        if (xdrs.getPosition() < _last) {
            portGuid.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < _last) {
            tcaGuid.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < _last) {
            int _cnt;
            _cnt = xdrs.getInt();
            // A count of 0 yields an empty array; a negative count read from the stream makes this
            // allocation throw NegativeArraySizeException.
            pkeys = new int[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                pkeys[_i] = xdrs.getInt();
            }
        }

        xdrs.skip(_last - xdrs.getPosition());
    }
}
// End of IbPortPartitionTable.java
