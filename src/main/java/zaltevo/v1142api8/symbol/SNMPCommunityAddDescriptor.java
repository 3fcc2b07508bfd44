/*
 * Carries the name and permissions for a community to be added, encoded as a length-prefixed XDR
 * record. Unlike SNMPCommunity it has no reference, so the body is just the name string followed
 * by the permissions. The decoder reads both only while inside the record and then skips any
 * remaining bytes.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SNMPCommunityAddDescriptor implements XDRType, SYMbolAPIConstants {
    /**
     * Version number for serialized java object
     */
    private static final long serialVersionUID = 1L;

    public SNMPCommunityAddDescriptor() {
    }

    /**
     * The permissions object is shared with original rather than copied.
     */
    public SNMPCommunityAddDescriptor(SNMPCommunityAddDescriptor original) {
        communityName = original.communityName;
        communityPermissions = original.communityPermissions;
    }

    private String communityName;

    /**
     * Community name
     * @return String value
     */
    public String getCommunityName() {
        return communityName;
    }

    /**
     * Community name
     * @param _x
     */
    public void setCommunityName(String _x) {
        communityName = _x;
    }

    /**
     * Starts as a default object because both xdrEncode and xdrDecode call into it, so it must not
     * be null.
     */
    private SNMPCommunityPermissions communityPermissions = new SNMPCommunityPermissions();

    /**
     * SNMPCommunity permissions
     * @return SNMPCommunityPermissions value
     */
    public SNMPCommunityPermissions getCommunityPermissions() {
        return communityPermissions;
    }

    /**
     * SNMPCommunity permissions
     * @param _x
     */
    public void setCommunityPermissions(SNMPCommunityPermissions _x) {
        communityPermissions = _x;
    }

    /**
     * The name is written before the permissions, and xdrDecode depends on that order.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        final int _base = xdrs.prepareLength();
        xdrs.putString(communityName);
        communityPermissions.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    /**
     * A record body of length 0 reads nothing, leaving both fields unchanged.
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        final int _len = xdrs.getInt();
        final int _last = _len + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            communityName = xdrs.getString();
        }
        if (xdrs.getPosition() < _last) {
            communityPermissions.xdrDecode(xdrs);
        }
        // Consumes any bytes left between the current position and the record's end.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
