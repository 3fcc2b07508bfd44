/*
 * Holds a volume's cache settings (eight boolean flags, a CacheFlushModifier and a read-ahead
 * multiplier) and encodes them as one length-prefixed XDR body. xdrEncode writes the ten fields in
 * a fixed order, and xdrDecode reads that same order back, taking each field only while bytes of
 * the body remain. A body that ends early therefore leaves later fields unchanged, and whatever
 * follows the last known field is skipped.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VolumeCache implements XDRType, SYMbolAPIConstants {
    
    private static final long serialVersionUID = 1L;

    public VolumeCache() {
    }
    
    /**
     * Copies the nine primitive fields by value but shares the cacheFlushModifier object with
     * original.
     */
    public VolumeCache(VolumeCache original) {
        this.cwob = original.cwob;
        this.enterpriseCacheDump = original.enterpriseCacheDump;
        this.mirrorActive = original.mirrorActive;
        this.mirrorEnable = original.mirrorEnable;
        this.readCacheActive = original.readCacheActive;
        this.readCacheEnable = original.readCacheEnable;
        this.writeCacheActive = original.writeCacheActive;
        this.writeCacheEnable = original.writeCacheEnable;
        this.cacheFlushModifier = original.cacheFlushModifier;
        this.readAheadMultiplier = original.readAheadMultiplier;
    }    

    private boolean cwob;
    private boolean enterpriseCacheDump;
    private boolean mirrorActive;
    private boolean mirrorEnable;
    private boolean readCacheActive;
    private boolean readCacheEnable;
    private boolean writeCacheActive;
    private boolean writeCacheEnable;
    /**
     * Created eagerly because xdrDecode decodes into this object instead of making a new one;
     * setting it to null makes encoding and decoding throw a NullPointerException.
     */
    private CacheFlushModifier cacheFlushModifier = new CacheFlushModifier();
    private int readAheadMultiplier;
    
    public boolean getCwob() {
        return cwob;
    }

    public void setCwob(boolean value) {
        cwob = value;
    }

    public boolean getEnterpriseCacheDump() {
        return enterpriseCacheDump;
    }

    public void setEnterpriseCacheDump(boolean value) {
        enterpriseCacheDump = value;
    }

    public boolean getMirrorActive() {
        return mirrorActive;
    }

    public void setMirrorActive(boolean value) {
        mirrorActive = value;
    }

    public boolean getMirrorEnable() {
        return mirrorEnable;
    }

    public void setMirrorEnable(boolean value) {
        mirrorEnable = value;
    }

    public boolean getReadCacheActive() {
        return readCacheActive;
    }

    public void setReadCacheActive(boolean value) {
        readCacheActive = value;
    }

    public boolean getReadCacheEnable() {
        return readCacheEnable;
    }

    public void setReadCacheEnable(boolean value) {
        readCacheEnable = value;
    }

    public boolean getWriteCacheActive() {
        return writeCacheActive;
    }

    public void setWriteCacheActive(boolean value) {
        writeCacheActive = value;
    }

    public boolean getWriteCacheEnable() {
        return writeCacheEnable;
    }

    public void setWriteCacheEnable(boolean value) {
        writeCacheEnable = value;
    }

    public CacheFlushModifier getCacheFlushModifier() {
        return cacheFlushModifier;
    }

    public void setCacheFlushModifier(CacheFlushModifier value) {
        cacheFlushModifier = value;
    }

    public int getReadAheadMultiplier() {
        return readAheadMultiplier;
    }

    public void setReadAheadMultiplier(int value) {
        readAheadMultiplier = value;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        
		// The order of the ten writes below is the wire layout; inserting, removing or reordering
		// one shifts every later field for the decoder.
		int _base = xdrs.prepareLength();
        xdrs.putBoolean(cwob);
        xdrs.putBoolean(enterpriseCacheDump);
        xdrs.putBoolean(mirrorActive);
        xdrs.putBoolean(mirrorEnable);
        xdrs.putBoolean(readCacheActive);
        xdrs.putBoolean(readCacheEnable);
        xdrs.putBoolean(writeCacheActive);
        xdrs.putBoolean(writeCacheEnable);
        cacheFlushModifier.xdrEncode(xdrs);
        xdrs.putInt(readAheadMultiplier);
        xdrs.setLength (_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        
		// Absolute end of the body: a length of 8 read when the position stands at 50 gives 58.
		int _last = xdrs.getInt() + xdrs.getPosition();
		
        // Each field is read only while the position is before _last, so a body holding just the
        // first two booleans sets cwob and enterpriseCacheDump and leaves the other eight fields
        // as they were.
        if (xdrs.getPosition() < _last) {
            cwob = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            enterpriseCacheDump = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            mirrorActive = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            mirrorEnable = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            readCacheActive = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            readCacheEnable = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            writeCacheActive = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            writeCacheEnable = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            // Decodes into the existing CacheFlushModifier, so it must be non-null here.
            cacheFlushModifier.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            readAheadMultiplier = xdrs.getInt();
        }
        
		// Skips bytes after the last known field, so the stream ends at the body's end for
		// whatever is read next.
		xdrs.skip (_last - xdrs.getPosition());
    }
    
}
