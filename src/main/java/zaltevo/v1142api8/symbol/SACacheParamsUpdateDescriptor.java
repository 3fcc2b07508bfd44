/*
 * Holds the same three cache ints that open SACache, but as a separate length-prefixed XDR record
 * containing only those fields.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SACacheParamsUpdateDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public SACacheParamsUpdateDescriptor() {
    }

    /**
     * Copy constructor. Creates a deep copy.
     * @param original The object being copied.
     */
    public SACacheParamsUpdateDescriptor(SACacheParamsUpdateDescriptor original) {
        // All three fields are ints, so the copy is fully independent of the original.
        this.cacheBlkSize = original.cacheBlkSize;
        this.demandFlushAmount = original.demandFlushAmount;
        this.demandFlushThreshold = original.demandFlushThreshold;
    }

    private int cacheBlkSize;
    private int demandFlushAmount;
    private int demandFlushThreshold;
    public int getCacheBlkSize() {
        return this.cacheBlkSize;
    }
    public void setCacheBlkSize(int _x) {
        this.cacheBlkSize = _x;
    }
    public int getDemandFlushAmount() {
        return this.demandFlushAmount;
    }
    public void setDemandFlushAmount(int _x) {
        this.demandFlushAmount = _x;
    }
    public int getDemandFlushThreshold() {
        return this.demandFlushThreshold;
    }
    public void setDemandFlushThreshold(int _x) {
        this.demandFlushThreshold = _x;
    }
    @Override
    public void xdrEncode( XDROutputStream xdrs ) throws RPCError {
        int _base = xdrs.prepareLength();
        xdrs.putInt(this.cacheBlkSize);
        xdrs.putInt(this.demandFlushAmount);
        xdrs.putInt(this.demandFlushThreshold);
        xdrs.setLength(_base);
    }
    
    @Override
    public void xdrDecode( XDRInputStream xdrs ) throws RPCError {
        // Each XDR int takes 4 bytes. A length of 8 gives _last = p + 8, where p is the position
        // after the length: cacheBlkSize and demandFlushAmount are read, the third check then
        // fails, and demandFlushThreshold keeps its value. A length of 16 reads all three, and
        // skip drops the extra 4 bytes.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            this.cacheBlkSize = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.demandFlushAmount = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.demandFlushThreshold = xdrs.getInt();
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
