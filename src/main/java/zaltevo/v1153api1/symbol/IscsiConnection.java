/*
 * Holds one connection's identifier, interface reference, scalar settings, negotiated settings and
 * endpoint pair, with setters that return this so calls can be chained. xdrEncode writes the
 * fields in a fixed order inside a length-prefixed record. xdrDecode reads them back in the same
 * order, stops at the record's end and skips any bytes past the fields it knows. Nested values
 * encode and decode themselves the same way.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IscsiConnection
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    public IscsiConnection() {}
    /**
     * Copies field references only, so the nested ConnectionId, InterfaceRef, settings and
     * endpoints objects are shared with _other, and mutating one through a getter shows in both.
     */
    public IscsiConnection(IscsiConnection _other) {
        connectionId = _other.connectionId;
        iscsiInterface = _other.iscsiInterface;
        maxTransmitDataSegmentLength = _other.maxTransmitDataSegmentLength;
        sendingMarkers = _other.sendingMarkers;
        activeIscsiVersion = _other.activeIscsiVersion;
        mutualAuthentication = _other.mutualAuthentication;
        negotiatedSettings = _other.negotiatedSettings;
        endpoints = _other.endpoints;
    }
    /**
     * Nested fields start as fresh instances because xdrEncode and xdrDecode call into them
     * directly, so setters must not be given null.
     */
    private ConnectionId connectionId = new ConnectionId();
    public ConnectionId getConnectionId() { return connectionId; }
    public IscsiConnection setConnectionId(ConnectionId _x) { connectionId = _x; return this; }
    private InterfaceRef iscsiInterface = new InterfaceRef();
    private int maxTransmitDataSegmentLength;
    private boolean sendingMarkers;
    private char activeIscsiVersion;
    private boolean mutualAuthentication;
    public InterfaceRef getIscsiInterface() { return iscsiInterface; }
    public IscsiConnection setIscsiInterface(InterfaceRef _x) { iscsiInterface = _x; return this; }
    public int getMaxTransmitDataSegmentLength() { return maxTransmitDataSegmentLength; }
    public IscsiConnection setMaxTransmitDataSegmentLength(int _x) { maxTransmitDataSegmentLength = _x; return this; }
    public boolean getSendingMarkers() { return sendingMarkers; }
    public IscsiConnection setSendingMarkers(boolean _x) { sendingMarkers = _x; return this; }
    public char getActiveIscsiVersion() { return activeIscsiVersion; }
    public IscsiConnection setActiveIscsiVersion(char _x) { activeIscsiVersion = _x; return this; }
    public boolean getMutualAuthentication() { return mutualAuthentication; }
    public IscsiConnection setMutualAuthentication(boolean _x) { mutualAuthentication = _x; return this; }
    private IscsiNegotiableConnectionSettings negotiatedSettings = new IscsiNegotiableConnectionSettings();
    public IscsiNegotiableConnectionSettings getNegotiatedSettings() { return negotiatedSettings; }
    public IscsiConnection setNegotiatedSettings(IscsiNegotiableConnectionSettings _x) { negotiatedSettings = _x; return this; }
    private IscsiConnectionEndpoints endpoints = new IscsiConnectionEndpoints();
    public IscsiConnectionEndpoints getEndpoints() { return endpoints; }
    public IscsiConnection setEndpoints(IscsiConnectionEndpoints _x) { endpoints = _x; return this; }
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // The prepareLength/setLength(__base) pair around the writes supplies the byte count that
        // xdrDecode reads first. The order of writes is the wire layout and must match xdrDecode.
        int __base = xdrs.prepareLength();
        connectionId.xdrEncode(xdrs);
        iscsiInterface.xdrEncode(xdrs);
        xdrs.putInt(maxTransmitDataSegmentLength);
        xdrs.putBoolean(sendingMarkers);
        xdrs.putChar(activeIscsiVersion);
        xdrs.putBoolean(mutualAuthentication);
        negotiatedSettings.xdrEncode(xdrs);
        endpoints.xdrEncode(xdrs);
        xdrs.setLength(__base);
    }
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // __last is the record's absolute end: the length read plus the position just after it.
        // Each field is read only while the position is before that end, so a shorter record
        // leaves later fields at their current values. With a length of 0, no field is touched.
        int __last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < __last)
            connectionId.xdrDecode(xdrs);
        if (xdrs.getPosition() < __last)
            iscsiInterface.xdrDecode(xdrs);
        if (xdrs.getPosition() < __last)
            maxTransmitDataSegmentLength = xdrs.getInt();
        if (xdrs.getPosition() < __last)
            sendingMarkers = xdrs.getBoolean();
        if (xdrs.getPosition() < __last)
            activeIscsiVersion = xdrs.getChar();
        if (xdrs.getPosition() < __last)
            mutualAuthentication = xdrs.getBoolean();
        if (xdrs.getPosition() < __last)
            negotiatedSettings.xdrDecode(xdrs);
        if (xdrs.getPosition() < __last)
            endpoints.xdrDecode(xdrs);
        // Moves past any trailing bytes this class does not read, leaving the stream just after
        // the record for the next decoder.
        xdrs.skip(__last - xdrs.getPosition());
    }
}
