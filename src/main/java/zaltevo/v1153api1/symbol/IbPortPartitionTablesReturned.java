/*
 * Carries the reply to a call that returns port partition tables: a ReturnCode and, only when its
 * value is 1, a counted list of IbPortPartitionTable entries. Both directions handle the return
 * code first and branch on its value. The whole reply is length-framed, and each element frames
 * its own body in the same way.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IbPortPartitionTablesReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    
    public IbPortPartitionTablesReturned() {
    }
    
    /**
     * Copies references only, so the copy shares the same ReturnCode object and the same array as
     * the original.
     */
    public IbPortPartitionTablesReturned(IbPortPartitionTablesReturned original) {
        this.returnCode = original.returnCode;
        this.portPartitionTables = original.portPartitionTables;
    }
    

    private ReturnCode returnCode =  new ReturnCode();
    

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public IbPortPartitionTablesReturned setReturnCode(ReturnCode _x) {
        this.returnCode = _x;
        return this;
    }
    

    private IbPortPartitionTable portPartitionTables[];
    

    public IbPortPartitionTable[] getPortPartitionTables() {
        return portPartitionTables;
    }

    public IbPortPartitionTablesReturned setPortPartitionTables(IbPortPartitionTable[] _x) {
        this.portPartitionTables = _x;
        return this;
    }
    

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
                  returnCode.xdrEncode(xdrs);
        // Any value other than 1 writes nothing after the code, so the array is ignored in that
        // case. A null array under value 1 is sent as a count of zero.
        switch (returnCode.getValue()) {
            case 1:
                {
                    int _cnt = portPartitionTables == null ? 0 : portPartitionTables.length;
                    xdrs.putInt(_cnt);
                    for (int _i = 0; _i < _cnt; _i++) {
                                             portPartitionTables[_i].xdrEncode(xdrs);
                    }
                }
                break;
            default:
                break;
            
        }

        xdrs.setLength(_base);
    }


    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
                  returnCode.xdrDecode(xdrs);
        switch (returnCode.getValue()) {
            case 1:
                {
                    int _cnt = xdrs.getInt();
                    // Every element begins with its own four-byte length, so the count is capped
                    // at the remaining bytes divided by four. Negative or oversized counts are
                    // rejected before the array is allocated.
                    if (_cnt < 0 || _cnt > (_last - xdrs.getPosition()) / 4) {
                        throw new IllegalArgumentException("invalid array count: " + _cnt);
                    }
                    portPartitionTables = new IbPortPartitionTable[_cnt];
                    for (int _i = 0; _i < _cnt; _i++) {
                        portPartitionTables[_i] = new IbPortPartitionTable();
                                             portPartitionTables[_i].xdrDecode(xdrs);
                    }
                }
                break;
            // For other codes, portPartitionTables is not touched, so it keeps whatever it held
            // before this decode.
            default:
                break;
            
        }

        xdrs.skip(_last - xdrs.getPosition());
    }



}
