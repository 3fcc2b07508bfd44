/*
 * Groups security type, protection information capabilities, used capacity and security level, and
 * serializes them as one length-prefixed XDR record. xdrEncode writes the four fields in a fixed
 * order inside a length slot, and xdrDecode reads them in that same order, stopping early when the
 * record ends and skipping bytes it does not read. The nested fields start as fresh instances, so
 * a new object can be encoded or decoded directly.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class FlashCacheWithDrives implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public FlashCacheWithDrives() {}
    /**
     * The copy shares the nested SecurityType, ProtectionInformationCapabilities and SecurityLevel
     * objects with the original, so decoding into one changes the other; only usedCapacity is
     * duplicated.
     */
    public FlashCacheWithDrives(FlashCacheWithDrives original) {
        securityType = original.securityType;
        protectionInformationCapabilities = original.protectionInformationCapabilities;
        usedCapacity = original.usedCapacity;
        securityLevel = original.securityLevel;
    }

    private SecurityType securityType = new SecurityType();
    public SecurityType getSecurityType() { return securityType; }
    public FlashCacheWithDrives setSecurityType(SecurityType _x) { securityType = _x; return this; }

    private ProtectionInformationCapabilities protectionInformationCapabilities = new ProtectionInformationCapabilities();
    private long usedCapacity;

    public ProtectionInformationCapabilities getProtectionInformationCapabilities() { return protectionInformationCapabilities; }
    public FlashCacheWithDrives setProtectionInformationCapabilities(ProtectionInformationCapabilities _x) { protectionInformationCapabilities = _x; return this; }

    public long   getUsedCapacity() { return usedCapacity; }
    public FlashCacheWithDrives setUsedCapacity(long _x) { usedCapacity = _x; return this; }

    private SecurityLevel securityLevel = new SecurityLevel();

    public SecurityLevel getSecurityLevel() { return securityLevel; }
    public FlashCacheWithDrives setSecurityLevel(SecurityLevel _x) { securityLevel = _x; return this; }


    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // _base marks the length slot that setLength completes once all fields are written;
        // xdrDecode reads it back as the number of bytes that follow.
        int _base = xdrs.prepareLength();
        securityType.xdrEncode(xdrs);
        protectionInformationCapabilities.xdrEncode(xdrs);
        xdrs.putLong(usedCapacity);
        securityLevel.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // The length is read first, so getPosition already points past it; a length of 24 read at
        // offset 100 leaves position 104 and gives _last 128.
        int _last = xdrs.getInt()+xdrs.getPosition();
        // Each field is read only while bytes remain, so a shorter record leaves later fields at
        // their current values, such as usedCapacity 0 on a new object.
        if (xdrs.getPosition()<_last)
            securityType.xdrDecode(xdrs);
        if (xdrs.getPosition()<_last)
            protectionInformationCapabilities.xdrDecode(xdrs);
        if (xdrs.getPosition()<_last)
            usedCapacity = xdrs.getLong();
        if (xdrs.getPosition()<_last)
            securityLevel.xdrDecode(xdrs);
        // Discards any bytes after the known fields, so the stream ends exactly at _last whatever
        // extra fields the sender added.
        xdrs.skip(_last-xdrs.getPosition());
    }
}
