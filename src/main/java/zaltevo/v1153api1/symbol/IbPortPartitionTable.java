/*
 * Holds a controller reference, a port number, two Guid values and an int array pkeys, and
 * converts them to and from an XDR stream. xdrEncode writes the fields in declaration order inside
 * a length-framed body. xdrDecode reads them back in the same order and stops at the framed
 * length, so a body that is shorter or longer than this class expects still leaves the stream
 * aligned.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IbPortPartitionTable implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    
    public IbPortPartitionTable() {
    }
    
    /**
     * Shallow copy: the new object shares the same ControllerRef, Guid objects and pkeys array as
     * the original, so a change made through one object's getter shows in both.
     */
    public IbPortPartitionTable(IbPortPartitionTable original) {
        this.controllerRef = original.controllerRef;
        this.portNumber = original.portNumber;
        this.portGuid = original.portGuid;
        this.tcaGuid = original.tcaGuid;
        this.pkeys = original.pkeys;
    }
    

    private ControllerRef controllerRef =  new ControllerRef();
    

    public ControllerRef getControllerRef() {
        return controllerRef;
    }

    public IbPortPartitionTable setControllerRef(ControllerRef _x) {
        this.controllerRef = _x;
        return this;
    }
    

    private int portNumber;
    

    public int getPortNumber() {
        return portNumber;
    }

    public IbPortPartitionTable setPortNumber(int _x) {
        this.portNumber = _x;
        return this;
    }
    

    private Guid portGuid =  new Guid();
    

    public Guid getPortGuid() {
        return portGuid;
    }

    public IbPortPartitionTable setPortGuid(Guid _x) {
        this.portGuid = _x;
        return this;
    }
    

    private Guid tcaGuid =  new Guid();
    

    public Guid getTcaGuid() {
        return tcaGuid;
    }

    public IbPortPartitionTable setTcaGuid(Guid _x) {
        this.tcaGuid = _x;
        return this;
    }
    

    /**
     * Null is allowed here and is encoded as an empty list. Once a decode reaches this field, it
     * holds a new array, which is empty rather than null when the count is zero.
     */
    private int pkeys[];
    

    public int[] getPkeys() {
        return pkeys;
    }

    public IbPortPartitionTable setPkeys(int[] _x) {
        this.pkeys = _x;
        return this;
    }
    

    /**
     * The order of writes here must match xdrDecode. prepareLength and setLength bracket the body,
     * pairing with the length int that xdrDecode reads first.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
                  controllerRef.xdrEncode(xdrs);
        xdrs.putInt(portNumber);
                  portGuid.xdrEncode(xdrs);
                  tcaGuid.xdrEncode(xdrs);
            {
                int _cnt = pkeys == null ? 0 : pkeys.length;
                xdrs.putInt(_cnt);
                for (int _i = 0; _i < _cnt; _i++) {
                    xdrs.putInt(pkeys[_i]);
                }
            }

        xdrs.setLength(_base);
    }


    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // _last is the position just past this body: the leading int gives the body's byte count,
        // which is added to the position after that int.
        int _last = xdrs.getInt() + xdrs.getPosition();
        // Each field is read only while bytes remain, so fields past the end of a shorter body
        // keep their current values.
        if (xdrs.getPosition() < _last) controllerRef.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) portNumber = xdrs.getInt();
        if (xdrs.getPosition() < _last) portGuid.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) tcaGuid.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) {
            int _cnt = xdrs.getInt();
            // Each key takes four bytes, so the count cannot exceed the remaining bytes divided by
            // four. With 12 bytes left, a count of 3 passes, and a count of 4 or a negative count
            // throws.
            if (_cnt < 0 || _cnt > (_last - xdrs.getPosition()) / 4) {
                throw new IllegalArgumentException("invalid array count: " + _cnt);
            }
            pkeys = new int[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                pkeys[_i] = xdrs.getInt();
            }
        }

        // Skips any bytes the fields did not consume, so trailing data from a longer body is
        // dropped and the next read starts right after this structure.
        xdrs.skip(_last - xdrs.getPosition());
    }



}
