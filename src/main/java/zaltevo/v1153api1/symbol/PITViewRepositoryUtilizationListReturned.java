/*
 * Pairs a return code with a repository utilization list that is present only when the code's
 * value is 1, and implements ReturnCodeType as well as XDRType. Encoding writes the code and then
 * takes a branch on its value; decoding reads the code first and uses that value to decide whether
 * a list follows. The record is framed by a length so unread bytes can be skipped.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class PITViewRepositoryUtilizationListReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    
    // Constructors
    
    public PITViewRepositoryUtilizationListReturned() {
    }
    
    /**
     * Copies references, so the returned object shares its code and list with the original.
     */
    public PITViewRepositoryUtilizationListReturned(PITViewRepositoryUtilizationListReturned original) {
        this.returnCode = original.returnCode;
        this.utilization = original.utilization;
    }
    
    // Properties
    
    private ReturnCode returnCode = new ReturnCode();
    
    public ReturnCode getReturnCode() {
        return this.returnCode;
    }
    
    public PITViewRepositoryUtilizationListReturned setReturnCode(ReturnCode _x) {
        this.returnCode = _x;
        return this;
    }
    
    /**
     * When a decoded code is not 1, this field keeps whatever it held before; on a new object that
     * is an empty list whose array is null.
     */
    private PITViewRepositoryUtilizationList utilization = new PITViewRepositoryUtilizationList();
    
    public PITViewRepositoryUtilizationList getUtilization() {
        return this.utilization;
    }
    
    public PITViewRepositoryUtilizationListReturned setUtilization(PITViewRepositoryUtilizationList _x) {
        this.utilization = _x;
        return this;
    }
    
    // Serialization
    
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();

        this.returnCode.xdrEncode(xdrs);
        // Any other value writes only the code, so the list is left off the wire even if it is
        // set.
        switch (this.returnCode.getValue()) {
         case 1:
             this.utilization.xdrEncode(xdrs);
             break;
         default:
        }

        xdrs.setLength(_base);
    }

    // Deserialization

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // _last is the frame end: the length prefix plus the position after it.
        int _last = xdrs.getInt() + xdrs.getPosition();

        this.returnCode.xdrDecode(xdrs);
        switch (this.returnCode.getValue()) {
         case 1:
             this.utilization.xdrDecode(xdrs);
             break;
         default:
        }

        // Skips any bytes the chosen branch did not read, leaving the stream at the end of the
        // frame.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
