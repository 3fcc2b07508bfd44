/*
 * Holds controller cache settings (three ints, two opaque reserved byte blocks and a mirroring
 * flag) and encodes them as one length-prefixed XDR record in declaration order. xdrDecode reads
 * fields only while inside the record's stated length and then skips whatever remains, so any
 * field it does not reach keeps its prior value.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SACache implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public SACache() {
    }

    /**
     * Copy constructor. Field references are shared with the original.
     * @param original The object being copied.
     */
    public SACache(SACache original) {
        // Both reserved byte arrays are shared by reference with the original, so a change to
        // their bytes through either object is seen by both.
        this.cacheBlkSize = original.cacheBlkSize;
        this.demandFlushAmount = original.demandFlushAmount;
        this.demandFlushThreshold = original.demandFlushThreshold;
        this.reserved1 = original.reserved1;
        this.reserved2 = original.reserved2;
        this.cacheMirroringProtectionInformation = original.cacheMirroringProtectionInformation;
    }

    private int cacheBlkSize;
    private int demandFlushAmount;
    private int demandFlushThreshold;
    private byte[] reserved1;
    private byte[] reserved2;
    private boolean cacheMirroringProtectionInformation;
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
    /*
     * reserved1 is of fixed length: 12
     */
    public byte[] getReserved1() {
        return this.reserved1;
    }
    public void setReserved1(byte[] _x) {
        this.reserved1 = _x;
    }
    /*
     * reserved2 is of variable length
     */
    public byte[] getReserved2() {
        return this.reserved2;
    }
    public void setReserved2(byte[] _x) {
        this.reserved2 = _x;
    }
    public boolean getCacheMirroringProtectionInformation() {
        return this.cacheMirroringProtectionInformation;
    }
    public void setCacheMirroringProtectionInformation(boolean _x) {
        this.cacheMirroringProtectionInformation = _x;
    }

    @Override
    public void xdrEncode( XDROutputStream xdrs ) throws RPCError {
        int _base = xdrs.prepareLength();
        xdrs.putInt(this.cacheBlkSize);
        xdrs.putInt(this.demandFlushAmount);
        xdrs.putInt(this.demandFlushThreshold);
        // reserved1 goes out as 12 raw bytes with no count, while reserved2 below carries its own
        // byte count, so only reserved2 may vary in size. Since 12 is a multiple of 4, no XDR
        // padding follows reserved1.
        xdrs.putFixedOpaque(this.reserved1, 12);
        xdrs.putVariableOpaque(this.reserved2);
        xdrs.putBoolean(this.cacheMirroringProtectionInformation);
        xdrs.setLength(_base);
    }
    
    @Override
    public void xdrDecode( XDRInputStream xdrs ) throws RPCError {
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
        if (xdrs.getPosition() < _last) {
            // Each opaque read returns a new array that replaces the stored reference. If the
            // record ends before these fields, the old arrays stay, which on a fresh object means
            // null.
            this.reserved1 = xdrs.getFixedOpaque(12);
        }
        if (xdrs.getPosition() < _last) {
            this.reserved2 = xdrs.getVariableOpaque();
        }
        if (xdrs.getPosition() < _last) {
            // The flag is read last, so a record that stops after the reserved blocks leaves it
            // false on a fresh object.
            this.cacheMirroringProtectionInformation = xdrs.getBoolean();
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
