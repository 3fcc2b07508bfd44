/*
 * Pairs a return code with SSD wear-life data in a size-framed XDR record, where the return code
 * decides whether the data follows. Both directions switch on returnCode.getValue(). Only value 1
 * writes or reads the CurrentSSDWearLifeStatsReturnData, and every other value leaves nothing
 * after the code.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public
class CurrentSSDWearLifeStatsResults implements ReturnCodeType, XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public
    CurrentSSDWearLifeStatsResults() {
    }

    /**
     * Shares the ReturnCode and return-data instances with the original.
     */
    public
    CurrentSSDWearLifeStatsResults(CurrentSSDWearLifeStatsResults _original_) {
        this.returnCode = _original_.returnCode;
        this.currentSSDWearLifeStats = _original_.currentSSDWearLifeStats;
    }

    private ReturnCode returnCode = new ReturnCode();

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(ReturnCode _x) {
        returnCode = _x;
    }

    private CurrentSSDWearLifeStatsReturnData currentSSDWearLifeStats = new CurrentSSDWearLifeStatsReturnData();

    public CurrentSSDWearLifeStatsReturnData getCurrentSSDWearLifeStats() {
        return currentSSDWearLifeStats;
    }

    public void setCurrentSSDWearLifeStats(CurrentSSDWearLifeStatsReturnData _x) {
        currentSSDWearLifeStats = _x;
    }

    public
    void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base_ = xdrs.prepareLength();
        returnCode.xdrEncode(xdrs);
        switch( returnCode.getValue() ) {
            case 1:
                currentSSDWearLifeStats.xdrEncode(xdrs);
                break;
            default:
                //default is void
                break;
        }
        xdrs.setLength(_base_);
    }

    public
    void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _size_ = xdrs.getInt();
        int _start_ = xdrs.getPosition();
        int _boundary_ = _size_ + _start_;
        // Unlike the plain fields of the other records, the return code is read without a boundary
        // check, because the switch below depends on it.
        returnCode.xdrDecode(xdrs);
        switch( returnCode.getValue() ) {
            case 1:
                currentSSDWearLifeStats.xdrDecode(xdrs);
                break;
            default:
                //default is void
                break;
        }
        // With code 1 the data has been decoded and this skips any remainder. With, say, code 2
        // nothing else is read, the rest of the frame is skipped, and the data object stays
        // unchanged.
        xdrs.skip(_boundary_ - xdrs.getPosition());
    }
}
