/*
 * Holds a return code and a drive count, and moves them to and from an XDR stream inside a
 * length-framed record. The count is on the wire only when the return code's value is 1. The same
 * switch on the return code in xdrEncode and xdrDecode makes that choice.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DiskPoolMaxReservedDriveCountReturn implements ReturnCodeType, XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public                          DiskPoolMaxReservedDriveCountReturn() {}

    /**
     * Shares the original's ReturnCode object rather than copying it; only count is copied by
     * value.
     */
    public                          DiskPoolMaxReservedDriveCountReturn( DiskPoolMaxReservedDriveCountReturn original) {
        returnCode                = original.returnCode              ;
        count                     = original.count                   ;
    }

    private ReturnCode              returnCode                               = new ReturnCode();
    private int                     count                                    ;
    public  ReturnCode              getReturnCode                         () {return returnCode                             ;}
    public  DiskPoolMaxReservedDriveCountReturn setReturnCode             (         ReturnCode _x) {returnCode               = _x; return this; }
    public  int                     getCount                              () {return count                                  ;}
    public  DiskPoolMaxReservedDriveCountReturn setCount                  (                                                                                           
                                                                                        int _x) {count                     = _x; return this; }

    public  void                    xdrEncode(XDROutputStream xdrs)  throws RPCError {
            int _base                                     = xdrs.prepareLength();
                                                         returnCode                           .xdrEncode(xdrs);
            // Only value 1 carries the count. For any other value nothing follows the return code,
            // so the record holds the code alone.
            switch(returnCode.getValue()) {
            case 1:                                             xdrs.putInt (count                                    );
                                                                                                                        break;
            }
                                                         xdrs.setLength(_base);
    }

    public  void                    xdrDecode(XDRInputStream xdrs) throws RPCError {
            int _last = xdrs.getInt() + xdrs.getPosition();
            // The return code is read without comparing the position to _last, because the switch
            // below needs it to know whether a count follows.
            returnCode.xdrDecode(xdrs);
            switch(returnCode.getValue()) {
            // For any value other than 1, the count is not read and keeps whatever it held before,
            // which is 0 on a new object.
            case 1: count = xdrs.getInt();
            break;
            }
            xdrs.skip(_last + -xdrs.getPosition());
    }

}
