/*
 * Holds one volume's cache settings and moves them to and from an XDR stream: a volume reference,
 * four flags, a flush modifier and a read-ahead multiplier. xdrEncode writes the fields in a fixed
 * order between prepareLength and setLength. xdrDecode reads a leading length, then takes each
 * field in that same order while the body still has bytes left. It then skips whatever remains, so
 * bodies with fewer or more trailing fields still decode. Both methods must keep the same field
 * order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VolumeCacheParamsUpdateDescriptor implements XDRType, SYMbolAPIConstants {
    
    private static final long serialVersionUID = 1L;

    public VolumeCacheParamsUpdateDescriptor() {
    }
    
    /**
     * The two nested objects are copied by reference, so the copy and the original share one
     * AbstractVolRef and one CacheFlushModifier; decoding into either one fills those objects in
     * place and changes both.
     */
    public VolumeCacheParamsUpdateDescriptor(VolumeCacheParamsUpdateDescriptor original) {
        this.volumeRef = original.volumeRef;
        this.cwob = original.cwob;
        this.mirrorEnable = original.mirrorEnable;
        this.readCacheEnable = original.readCacheEnable;
        this.writeCacheEnable = original.writeCacheEnable;
        this.cacheFlushModifier = original.cacheFlushModifier;
        this.readAheadMultiplier = original.readAheadMultiplier;
    }    

    /**
     * Starts as an empty instance so xdrDecode can fill it in place on a new object; if a setter
     * stores null here, both xdr methods throw a NullPointerException when they reach it.
     */
    private AbstractVolRef volumeRef = new AbstractVolRef();
    private boolean cwob;
    private boolean mirrorEnable;
    private boolean readCacheEnable;
    private boolean writeCacheEnable;
    private CacheFlushModifier cacheFlushModifier = new CacheFlushModifier();
    private int readAheadMultiplier;
    
    public AbstractVolRef getVolumeRef() {
        return volumeRef;
    }

    public void setVolumeRef(AbstractVolRef value) {
        volumeRef = value;
    }

    public boolean getCwob() {
        return cwob;
    }

    public void setCwob(boolean value) {
        cwob = value;
    }

    public boolean getMirrorEnable() {
        return mirrorEnable;
    }

    public void setMirrorEnable(boolean value) {
        mirrorEnable = value;
    }

    public boolean getReadCacheEnable() {
        return readCacheEnable;
    }

    public void setReadCacheEnable(boolean value) {
        readCacheEnable = value;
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
        
		int _base = xdrs.prepareLength();
        volumeRef.xdrEncode(xdrs);
        xdrs.putBoolean(cwob);
        xdrs.putBoolean(mirrorEnable);
        xdrs.putBoolean(readCacheEnable);
        xdrs.putBoolean(writeCacheEnable);
        cacheFlushModifier.xdrEncode(xdrs);
        xdrs.putInt(readAheadMultiplier);
        xdrs.setLength (_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        
		// Java evaluates getInt() before getPosition(), so the position is taken just after the
		// length word; if that leaves position 104 and the length is 24, _last is 128.
		int _last = xdrs.getInt() + xdrs.getPosition();
		
        // If the body ends early, say right after mirrorEnable, this check fails for every later
        // field, and those fields keep their current values.
        if (xdrs.getPosition() < _last) {
            volumeRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            cwob = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            mirrorEnable = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            readCacheEnable = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            writeCacheEnable = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            cacheFlushModifier.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            readAheadMultiplier = xdrs.getInt();
        }
        
		// Discards bytes of fields this class does not define, so the caller's next read starts
		// right after this structure.
		xdrs.skip (_last - xdrs.getPosition());
    }
    
}
