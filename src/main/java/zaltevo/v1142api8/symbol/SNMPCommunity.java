/*
 * Describes one SNMP community as a reference, a name and a permissions value, and converts it to
 * and from a length-prefixed XDR record. The encoder writes the three parts in order between
 * prepareLength and setLength. The decoder reads them back in the same order and stops at the
 * record's declared end.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SNMPCommunity implements XDRType, SYMbolAPIConstants {
    /**
     * Version number for serialized java object
     */
    private static final long serialVersionUID = 1L;

    public SNMPCommunity() {
    }

    /**
     * The reference and permissions objects are shared with original, not duplicated.
     */
    public SNMPCommunity(SNMPCommunity original) {
        communityRef = original.communityRef;
        communityName = original.communityName;
        communityPermissions = original.communityPermissions;
    }

    private SNMPCommunityRef communityRef = new SNMPCommunityRef();
    private String communityName;

    /**
     * Reference
     * @return SNMPCommunityRef value
     */
    public SNMPCommunityRef getCommunityRef() {
        return communityRef;
    }

    /**
     * Reference
     * @param _x
     */
    public void setCommunityRef(SNMPCommunityRef _x) {
        communityRef = _x;
    }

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

    private SNMPCommunityPermissions communityPermissions = new SNMPCommunityPermissions();

    /**
     * Community permissions
     * @return SNMPCommunityPermissions value
     */
    public SNMPCommunityPermissions getCommunityPermissions() {
        return communityPermissions;
    }

    /**
     * Community permissions
     * @param _x
     */
    public void setCommunityPermissions(SNMPCommunityPermissions _x) {
        communityPermissions = _x;
    }

    /**
     * The order ref, name, permissions must match xdrDecode. SNMPCommunityParamsUpdateDescriptor
     * uses a different order (ref, permissions, name), so the two records are not interchangeable.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        final int _base = xdrs.prepareLength();
        communityRef.xdrEncode(xdrs);
        xdrs.putString(communityName);
        communityPermissions.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // _last marks the byte just past this record's body and is measured from the position
        // after the length int.
        final int _len = xdrs.getInt();
        final int _last = _len + xdrs.getPosition();
        // Each part is read only while bytes of this record remain. A record that ends early
        // leaves the remaining fields as they were.
        if (xdrs.getPosition() < _last) {
            communityRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            communityName = xdrs.getString();
        }
        if (xdrs.getPosition() < _last) {
            communityPermissions.xdrDecode(xdrs);
        }
        // Skips whatever the record holds past the three known parts, so the next read starts
        // after this record.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
