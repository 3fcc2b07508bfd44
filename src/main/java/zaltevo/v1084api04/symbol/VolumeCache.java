/*
 * Carries a volume's cache and mirroring flags plus a flush modifier and a read-ahead multiplier,
 * and moves them to and from an XDR stream. It is written inside Volume's block as a nested
 * length-prefixed block of its own, so Volume's decoder can hand off to xdrDecode here and carry
 * on after it. The order in xdrEncode and xdrDecode is the wire layout, eight booleans, then the
 * nested CacheFlushModifier, then the int, and both methods must keep it identical.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
    VolumeCache
    cache and mirroring information for the volume
 **/

public class VolumeCache
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    // default constructor
    public VolumeCache()
    {
    }

    // copy constructor
    public VolumeCache(VolumeCache init)
    {
        // Shallow copy: the new object shares cacheFlushModifier with init, while the eight
        // booleans and readAheadMultiplier are copied by value.
        cwob = init.cwob;
        enterpriseCacheDump = init.enterpriseCacheDump;
        mirrorActive = init.mirrorActive;
        mirrorEnable = init.mirrorEnable;
        readCacheActive = init.readCacheActive;
        readCacheEnable = init.readCacheEnable;
        writeCacheActive = init.writeCacheActive;
        writeCacheEnable = init.writeCacheEnable;
        cacheFlushModifier = init.cacheFlushModifier;
        readAheadMultiplier = init.readAheadMultiplier;
    }

    // boolean - cwob
    private boolean cwob;
    public boolean getCwob() { return( cwob ); }
    public void setCwob( boolean cwob) { this.cwob = cwob; }

    // boolean - enterpriseCacheDump
    private boolean enterpriseCacheDump;
    public boolean getEnterpriseCacheDump() { return( enterpriseCacheDump ); }
    public void setEnterpriseCacheDump( boolean enterpriseCacheDump) { this.enterpriseCacheDump = enterpriseCacheDump; }

    // boolean - mirrorActive
    private boolean mirrorActive;
    public boolean getMirrorActive() { return( mirrorActive ); }
    public void setMirrorActive( boolean mirrorActive) { this.mirrorActive = mirrorActive; }

    // boolean - mirrorEnable
    private boolean mirrorEnable;
    public boolean getMirrorEnable() { return( mirrorEnable ); }
    public void setMirrorEnable( boolean mirrorEnable) { this.mirrorEnable = mirrorEnable; }

    // boolean - readCacheActive
    private boolean readCacheActive;
    public boolean getReadCacheActive() { return( readCacheActive ); }
    public void setReadCacheActive( boolean readCacheActive) { this.readCacheActive = readCacheActive; }

    // boolean - readCacheEnable
    private boolean readCacheEnable;
    public boolean getReadCacheEnable() { return( readCacheEnable ); }
    public void setReadCacheEnable( boolean readCacheEnable) { this.readCacheEnable = readCacheEnable; }

    // boolean - writeCacheActive
    private boolean writeCacheActive;
    public boolean getWriteCacheActive() { return( writeCacheActive ); }
    public void setWriteCacheActive( boolean writeCacheActive) { this.writeCacheActive = writeCacheActive; }

    // boolean - writeCacheEnable
    private boolean writeCacheEnable;
    public boolean getWriteCacheEnable() { return( writeCacheEnable ); }
    public void setWriteCacheEnable( boolean writeCacheEnable) { this.writeCacheEnable = writeCacheEnable; }

    /**
     * Created up front because encode and decode call into it unconditionally; setting it to null
     * causes a NullPointerException on the next encode or decode, and the getter returns the live
     * instance that decode overwrites in place.
     */
    private CacheFlushModifier cacheFlushModifier = new CacheFlushModifier();
    public CacheFlushModifier getCacheFlushModifier() { return( cacheFlushModifier ); }
    public void setCacheFlushModifier( CacheFlushModifier cacheFlushModifier) { this.cacheFlushModifier = cacheFlushModifier; }

    // int - readAheadMultiplier
    private int readAheadMultiplier;
    public int getReadAheadMultiplier() { return( readAheadMultiplier ); }
    public void setReadAheadMultiplier( int readAheadMultiplier) { this.readAheadMultiplier = readAheadMultiplier; }

    // Encode this object into the xdr stream.
    public void xdrEncode( XDROutputStream out )
        throws RPCError
    {
        // Reserves the length slot before the first boolean; the matching setLength at the end
        // closes this block so the enclosing Volume encoder continues with mediaScan after it.
        int lenpos = out.prepareLength();

        // boolean - cwob 
        out.putBoolean( cwob );
        // boolean - enterpriseCacheDump 
        out.putBoolean( enterpriseCacheDump );
        // boolean - mirrorActive 
        out.putBoolean( mirrorActive );
        // boolean - mirrorEnable 
        out.putBoolean( mirrorEnable );
        // boolean - readCacheActive 
        out.putBoolean( readCacheActive );
        // boolean - readCacheEnable 
        out.putBoolean( readCacheEnable );
        // boolean - writeCacheActive 
        out.putBoolean( writeCacheActive );
        // boolean - writeCacheEnable 
        out.putBoolean( writeCacheEnable );
        // cacheFlushModifier - cacheFlushModifier
        cacheFlushModifier.xdrEncode( out );
        // int - readAheadMultiplier 
        out.putInt( readAheadMultiplier );
        // Closes the block after readAheadMultiplier; anything written after this call would not
        // be counted by a decoder using this length.
        out.setLength( lenpos );
    }

    // Decode this object from the xdr stream.
    public void xdrDecode( XDRInputStream in )
        throws RPCError
    {
        // Turns the length into an end position: if the position is 64 right after reading a
        // length of 24, end is 88. A sender whose block stops after the eight booleans leaves
        // cacheFlushModifier and readAheadMultiplier as they were before the call.
        int end = in.getInt() + in.getPosition();

        // - cwob
        if ( in.getPosition() < end ) { cwob = in.getBoolean(); }
        // - enterpriseCacheDump
        if ( in.getPosition() < end ) { enterpriseCacheDump = in.getBoolean(); }
        // - mirrorActive
        if ( in.getPosition() < end ) { mirrorActive = in.getBoolean(); }
        // - mirrorEnable
        if ( in.getPosition() < end ) { mirrorEnable = in.getBoolean(); }
        // - readCacheActive
        if ( in.getPosition() < end ) { readCacheActive = in.getBoolean(); }
        // - readCacheEnable
        if ( in.getPosition() < end ) { readCacheEnable = in.getBoolean(); }
        // - writeCacheActive
        if ( in.getPosition() < end ) { writeCacheActive = in.getBoolean(); }
        // - writeCacheEnable
        if ( in.getPosition() < end ) { writeCacheEnable = in.getBoolean(); }
        // - cacheFlushModifier
        if ( in.getPosition() < end ) { cacheFlushModifier.xdrDecode( in ); }
        // - readAheadMultiplier
        if ( in.getPosition() < end ) { readAheadMultiplier = in.getInt(); }
        // Skips any bytes past the known fields up to end, so the enclosing Volume decoder resumes
        // exactly at mediaScan even if this block held extra trailing data.
        in.skip( end - in.getPosition() );
   }

}
