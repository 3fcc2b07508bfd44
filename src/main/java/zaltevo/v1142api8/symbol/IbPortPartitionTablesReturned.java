/*
 * Reply record pairing a ReturnCode with a list of port partition tables. Both directions handle
 * the code first and then switch on its value: only the value 1 carries the table list, written as
 * a count followed by each table's own length-prefixed record, while any other value leaves the
 * body with no payload. The decoder finishes by skipping to the end given by the leading length,
 * so extra bytes after the known fields are discarded.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class IbPortPartitionTablesReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public IbPortPartitionTablesReturned() {
    }

    public IbPortPartitionTablesReturned(IbPortPartitionTablesReturned original) {
        returnCode = original.returnCode;
        portPartitionTables = original.portPartitionTables;
    }

    /**
     * Allocated at construction because both codec methods call it without a null check.
     */
    private ReturnCode returnCode = new ReturnCode();
    private IbPortPartitionTable[] portPartitionTables;

    @Override
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(ReturnCode _x) {
        this.returnCode = _x;
    }

    public IbPortPartitionTable[] getPortPartitionTables() {
        return portPartitionTables;
    }

    public void setPortPartitionTables(IbPortPartitionTable[] _x) {
        this.portPartitionTables = _x;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        int _base = xdrs.prepareLength();
        returnCode.xdrEncode(xdrs);
        switch (returnCode.getValue()) {
            case 1:
                int _cnt;
                _cnt = (portPartitionTables == null) ? 0 : portPartitionTables.length;
                xdrs.putInt(_cnt);
                for (int _i = 0; _i < _cnt; _i++) {
                    portPartitionTables[_i].xdrEncode(xdrs);
                }
                break;
        }
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // The code is read without testing the position against _last, so any body decoded here
        // must begin with it.
        returnCode.xdrDecode(xdrs);
        switch (returnCode.getValue()) {
            // For any other value the array is not touched, so a reused object keeps the tables
            // from an earlier decode.
            case 1:
                int _cnt;
                _cnt = xdrs.getInt();
                portPartitionTables = new IbPortPartitionTable[_cnt];
                for (int _i = 0; _i < _cnt; _i++) {
                    portPartitionTables[_i] = new IbPortPartitionTable();
                    portPartitionTables[_i].xdrDecode(xdrs);
                }
                break;
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
// End of IbPortPartitionTablesReturned.java
