/*
 * Carries twenty-one permission flags for a volume and moves them to and from an XDR stream as a
 * length-prefixed body of booleans. xdrEncode writes the flags in declaration order. xdrDecode
 * reads the length, assigns each flag in that order while bytes remain, then skips the rest. A
 * shorter body therefore leaves the trailing flags untouched, and a longer body has its extra
 * entries ignored. Every field is a primitive boolean, so an instance holds no nested objects and
 * copies are fully independent.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * The field blocks are declared in the same order the flags travel, but only the sequences in
 * xdrEncode and xdrDecode fix that order; reordering the blocks here changes nothing on the wire.
 */
public class VolumePerms implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    /**
     * All flags start false, the Java default for boolean fields; a flag missing from a short
     * decoded body stays false on a new object, so callers cannot tell absence from an explicit
     * false.
     */
    public VolumePerms() {
    }

    /**
     * Copies all twenty-one flags by value, so later changes to either object do not affect the
     * other.
     */
    public VolumePerms(VolumePerms that) {
        this.mapToLUN = that.mapToLUN;
        this.snapShot = that.snapShot;
        this.format = that.format;
        this.reconfigure = that.reconfigure;
        this.mirrorPrimary = that.mirrorPrimary;
        this.mirrorSecondary = that.mirrorSecondary;
        this.copySource = that.copySource;
        this.copyTarget = that.copyTarget;
        this.readable = that.readable;
        this.writable = that.writable;
        this.rollback = that.rollback;
        this.mirrorSync = that.mirrorSync;
        this.newImage = that.newImage;
        this.allowDVE = that.allowDVE;
        this.allowDSS = that.allowDSS;
        this.concatVolumeMember = that.concatVolumeMember;
        this.flashReadCache = that.flashReadCache;
        this.asyncMirrorPrimary = that.asyncMirrorPrimary;
        this.asyncMirrorSecondary = that.asyncMirrorSecondary;
        this.pitGroup = that.pitGroup;
        this.cacheParametersChangeable = that.cacheParametersChangeable;
    }

    /**
     * First flag on the wire, read right after the length word.
     */
    private boolean mapToLUN;
    
    public boolean getMapToLUN() {
        return mapToLUN;
    }
    
    public void setMapToLUN(boolean mapToLUN) {
        this.mapToLUN = mapToLUN;
    }
    
    private boolean snapShot;
    
    public boolean getSnapShot() {
        return snapShot;
    }
    
    public void setSnapShot(boolean snapShot) {
        this.snapShot = snapShot;
    }
    
    private boolean format;
    
    public boolean getFormat() {
        return format;
    }
    
    public void setFormat(boolean format) {
        this.format = format;
    }
    
    private boolean reconfigure;
    
    public boolean getReconfigure() {
        return reconfigure;
    }
    
    public void setReconfigure(boolean reconfigure) {
        this.reconfigure = reconfigure;
    }
    
    private boolean mirrorPrimary;
    
    public boolean getMirrorPrimary() {
        return mirrorPrimary;
    }
    
    public void setMirrorPrimary(boolean mirrorPrimary) {
        this.mirrorPrimary = mirrorPrimary;
    }
    
    private boolean mirrorSecondary;
    
    public boolean getMirrorSecondary() {
        return mirrorSecondary;
    }
    
    public void setMirrorSecondary(boolean mirrorSecondary) {
        this.mirrorSecondary = mirrorSecondary;
    }
    
    private boolean copySource;
    
    public boolean getCopySource() {
        return copySource;
    }
    
    public void setCopySource(boolean copySource) {
        this.copySource = copySource;
    }
    
    private boolean copyTarget;
    
    public boolean getCopyTarget() {
        return copyTarget;
    }
    
    public void setCopyTarget(boolean copyTarget) {
        this.copyTarget = copyTarget;
    }
    
    /**
     * readable and writable are the ninth and tenth flags on the wire; a body holding only the
     * first eight flags leaves both unchanged.
     */
    private boolean readable;
    
    public boolean getReadable() {
        return readable;
    }
    
    public void setReadable(boolean readable) {
        this.readable = readable;
    }
    
    private boolean writable;
    
    public boolean getWritable() {
        return writable;
    }
    
    public void setWritable(boolean writable) {
        this.writable = writable;
    }
    
    private boolean rollback;
    
    public boolean getRollback() {
        return rollback;
    }
    
    public void setRollback(boolean rollback) {
        this.rollback = rollback;
    }
    
    private boolean mirrorSync;
    
    public boolean getMirrorSync() {
        return mirrorSync;
    }
    
    public void setMirrorSync(boolean mirrorSync) {
        this.mirrorSync = mirrorSync;
    }
    
    private boolean newImage;
    
    public boolean getNewImage() {
        return newImage;
    }
    
    public void setNewImage(boolean newImage) {
        this.newImage = newImage;
    }
    
    /**
     * allowDVE and allowDSS are the fourteenth and fifteenth flags and are used here only as names
     * as they stand; no rule in this class links them to any other flag.
     */
    private boolean allowDVE;
    
    public boolean getAllowDVE() {
        return allowDVE;
    }
    
    public void setAllowDVE(boolean allowDVE) {
        this.allowDVE = allowDVE;
    }
    
    private boolean allowDSS;
    
    public boolean getAllowDSS() {
        return allowDSS;
    }
    
    public void setAllowDSS(boolean allowDSS) {
        this.allowDSS = allowDSS;
    }
    
    private boolean concatVolumeMember;
    
    public boolean getConcatVolumeMember() {
        return concatVolumeMember;
    }
    
    public void setConcatVolumeMember(boolean concatVolumeMember) {
        this.concatVolumeMember = concatVolumeMember;
    }
    
    private boolean flashReadCache;
    
    public boolean getFlashReadCache() {
        return flashReadCache;
    }
    
    public void setFlashReadCache(boolean flashReadCache) {
        this.flashReadCache = flashReadCache;
    }
    
    /**
     * asyncMirrorPrimary and asyncMirrorSecondary are the eighteenth and nineteenth flags,
     * separate from mirrorPrimary and mirrorSecondary at fifth and sixth; nothing here keeps these
     * pairs consistent.
     */
    private boolean asyncMirrorPrimary;
    
    public boolean getAsyncMirrorPrimary() {
        return asyncMirrorPrimary;
    }
    
    public void setAsyncMirrorPrimary(boolean asyncMirrorPrimary) {
        this.asyncMirrorPrimary = asyncMirrorPrimary;
    }
    
    private boolean asyncMirrorSecondary;
    
    public boolean getAsyncMirrorSecondary() {
        return asyncMirrorSecondary;
    }
    
    public void setAsyncMirrorSecondary(boolean asyncMirrorSecondary) {
        this.asyncMirrorSecondary = asyncMirrorSecondary;
    }
    
    private boolean pitGroup;
    
    public boolean getPitGroup() {
        return pitGroup;
    }
    
    public void setPitGroup(boolean pitGroup) {
        this.pitGroup = pitGroup;
    }
    
    /**
     * Last flag on the wire, so it is the first one left unset when a body is short; a new flag
     * has to be written and read after it in both methods, or every existing position from that
     * point on shifts.
     */
    private boolean cacheParametersChangeable;
    
    public boolean getCacheParametersChangeable() {
        return cacheParametersChangeable;
    }
    
    public void setCacheParametersChangeable(boolean cacheParametersChangeable) {
        this.cacheParametersChangeable = cacheParametersChangeable;
    }
    
    public void xdrEncode(XDROutputStream out)
        throws RPCError
    {
        // pos comes from prepareLength and is passed to setLength once the last flag is written,
        // which brackets the twenty-one booleans as the body whose length xdrDecode reads first.
        int pos = out.prepareLength();
        // encode mapToLUN
        out.putBoolean( mapToLUN );
        // encode snapShot
        out.putBoolean( snapShot );
        // encode format
        out.putBoolean( format );
        // encode reconfigure
        out.putBoolean( reconfigure );
        // encode mirrorPrimary
        out.putBoolean( mirrorPrimary );
        // encode mirrorSecondary
        out.putBoolean( mirrorSecondary );
        // encode copySource
        out.putBoolean( copySource );
        // encode copyTarget
        out.putBoolean( copyTarget );
        // encode readable
        out.putBoolean( readable );
        // encode writable
        out.putBoolean( writable );
        // encode rollback
        out.putBoolean( rollback );
        // encode mirrorSync
        out.putBoolean( mirrorSync );
        // encode newImage
        out.putBoolean( newImage );
        // encode allowDVE
        out.putBoolean( allowDVE );
        // encode allowDSS
        out.putBoolean( allowDSS );
        // encode concatVolumeMember
        out.putBoolean( concatVolumeMember );
        // encode flashReadCache
        out.putBoolean( flashReadCache );
        // encode asyncMirrorPrimary
        out.putBoolean( asyncMirrorPrimary );
        // encode asyncMirrorSecondary
        out.putBoolean( asyncMirrorSecondary );
        // encode pitGroup
        out.putBoolean( pitGroup );
        // encode cacheParametersChangeable
        out.putBoolean( cacheParametersChangeable );
        out.setLength(pos);
    }
    public void xdrDecode(XDRInputStream in)
        throws RPCError
    {
        // Splitting the reads into statements makes the order explicit: startPos is taken after
        // the length word, so endPos is the first position past this body; with vlen 40 and
        // startPos 12, endPos is 52.
        int vlen = in.getInt();
        int startPos = in.getPosition();
        int endPos = vlen + startPos;
        // decode mapToLUN
        if (in.getPosition() < endPos) {
        // Each guard tests only that the body has not ended before this flag; if the body ends
        // after format, the eighteen flags from reconfigure on keep their current values.
        mapToLUN = in.getBoolean();
        }
        // decode snapShot
        if (in.getPosition() < endPos) {
        snapShot = in.getBoolean();
        }
        // decode format
        if (in.getPosition() < endPos) {
        format = in.getBoolean();
        }
        // decode reconfigure
        if (in.getPosition() < endPos) {
        reconfigure = in.getBoolean();
        }
        // decode mirrorPrimary
        if (in.getPosition() < endPos) {
        mirrorPrimary = in.getBoolean();
        }
        // decode mirrorSecondary
        if (in.getPosition() < endPos) {
        mirrorSecondary = in.getBoolean();
        }
        // decode copySource
        if (in.getPosition() < endPos) {
        copySource = in.getBoolean();
        }
        // decode copyTarget
        if (in.getPosition() < endPos) {
        copyTarget = in.getBoolean();
        }
        // decode readable
        if (in.getPosition() < endPos) {
        // On a reused VolumePerms, a flag whose guard fails keeps whatever an earlier decode or
        // setter left, not false.
        readable = in.getBoolean();
        }
        // decode writable
        if (in.getPosition() < endPos) {
        writable = in.getBoolean();
        }
        // decode rollback
        if (in.getPosition() < endPos) {
        rollback = in.getBoolean();
        }
        // decode mirrorSync
        if (in.getPosition() < endPos) {
        mirrorSync = in.getBoolean();
        }
        // decode newImage
        if (in.getPosition() < endPos) {
        newImage = in.getBoolean();
        }
        // decode allowDVE
        if (in.getPosition() < endPos) {
        allowDVE = in.getBoolean();
        }
        // decode allowDSS
        if (in.getPosition() < endPos) {
        allowDSS = in.getBoolean();
        }
        // decode concatVolumeMember
        if (in.getPosition() < endPos) {
        concatVolumeMember = in.getBoolean();
        }
        // decode flashReadCache
        if (in.getPosition() < endPos) {
        flashReadCache = in.getBoolean();
        }
        // decode asyncMirrorPrimary
        if (in.getPosition() < endPos) {
        asyncMirrorPrimary = in.getBoolean();
        }
        // decode asyncMirrorSecondary
        if (in.getPosition() < endPos) {
        asyncMirrorSecondary = in.getBoolean();
        }
        // decode pitGroup
        if (in.getPosition() < endPos) {
        pitGroup = in.getBoolean();
        }
        // decode cacheParametersChangeable
        if (in.getPosition() < endPos) {
        // Last guarded read; any further bytes in a longer body are passed over by the skip that
        // follows.
        cacheParametersChangeable = in.getBoolean();
        }
        // Skip any other variables not defined in this version of the code
        in.skip( endPos - in.getPosition());
    }
}
