/*
 * Reports the limits and default of an embedded SNMP agent. These are how many community names and
 * trap destinations it supports, the longest community name and system variable string it allows,
 * and a default system variable value. The four ints are written in field order, then the string,
 * inside a body framed by a leading byte count. Decoding reads the fields in that order, each only
 * while the frame has bytes left, so later fields keep their earlier values, zero or null on a new
 * object, when the body stops early.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class EmbeddedSNMPAgentDefaultAttributes implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public EmbeddedSNMPAgentDefaultAttributes() {}

    /**
     * Every field is an int or an immutable String, so the copy does not change when the original
     * is later modified.
     */
    public EmbeddedSNMPAgentDefaultAttributes(
        EmbeddedSNMPAgentDefaultAttributes original)
    {
        maxCommunities = original.maxCommunities;
        maxTrapDestinations = original.maxTrapDestinations;
        maxCommunityNameStringLength = original.maxCommunityNameStringLength;
        maxSystemVariableStringLength = original.maxSystemVariableStringLength;
        defaultSystemVariableValue = original.defaultSystemVariableValue;
    }

    /**
     * Maximum number of SNMP Community names the SNMP agent can support.
     */
    private int maxCommunities;

    public int getMaxCommunities() { return maxCommunities; }
    public EmbeddedSNMPAgentDefaultAttributes setMaxCommunities(int _x) { maxCommunities = _x; return this; }

    /**
     * Maximum number of trap destinations the SNMP agent can support.
     */
    private int maxTrapDestinations;

    public int getMaxTrapDestinations() { return maxTrapDestinations; }
    public EmbeddedSNMPAgentDefaultAttributes setMaxTrapDestinations(int _x) { maxTrapDestinations = _x; return this; }

    /**
     * Maximum length of SNMP community name string.
     * @xdrdefault 0
     */
    private int maxCommunityNameStringLength;

    public int getMaxCommunityNameStringLength() { return maxCommunityNameStringLength; }
    public EmbeddedSNMPAgentDefaultAttributes setMaxCommunityNameStringLength(int _x) { maxCommunityNameStringLength = _x; return this; }

    /**
     * Maximum length of a system variable string maintained by an embedded SNMP agent.
     * @xdrdefault 0
     */
    private int maxSystemVariableStringLength;

    public int getMaxSystemVariableStringLength() { return maxSystemVariableStringLength; }
    public EmbeddedSNMPAgentDefaultAttributes setMaxSystemVariableStringLength(int _x) { maxSystemVariableStringLength = _x; return this; }

    /**
     * System variable default value.
     */
    private String defaultSystemVariableValue;

    public String getDefaultSystemVariableValue() { return defaultSystemVariableValue; }
    public EmbeddedSNMPAgentDefaultAttributes setDefaultSystemVariableValue(String _x) { defaultSystemVariableValue = _x; return this; }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        // The order of these writes fixes the wire layout and must match xdrDecode field for
        // field.
        xdrs.putInt(maxCommunities);
        xdrs.putInt(maxTrapDestinations);
        xdrs.putInt(maxCommunityNameStringLength);
        xdrs.putInt(maxSystemVariableStringLength);
        xdrs.putString(defaultSystemVariableValue);
        xdrs.setLength(_base);
    }
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // The end offset is the leading byte count plus the position just after reading it. It
        // bounds every guarded read below.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) maxCommunities = xdrs.getInt();
        if (xdrs.getPosition() < _last) maxTrapDestinations = xdrs.getInt();
        if (xdrs.getPosition() < _last) maxCommunityNameStringLength = xdrs.getInt();
        if (xdrs.getPosition() < _last) maxSystemVariableStringLength = xdrs.getInt();
        // With a byte count of 16, the four 4-byte ints fill the body exactly. The position then
        // equals the end offset, so the string is not read and keeps its earlier value.
        if (xdrs.getPosition() < _last) defaultSystemVariableValue = xdrs.getString();
        // The skip is zero when all five fields were read, and positive when the body carries
        // bytes beyond them.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
