/*
 * Holds four settings for an initiator as arrays that may be null, empty or populated: node names,
 * labels, authentication bundles and host references. xdrEncode writes each array as a count
 * followed by its elements, all inside one length-prefixed record. xdrDecode rebuilds each array
 * from its count, bounding the count by the bytes left in the record before reading any element.
 * Arrays whose count lies past the record end are left untouched, and trailing bytes are skipped.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;
import java.util.ArrayList;
import java.util.List;

public class InitiatorChangeableProperties implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public InitiatorChangeableProperties() {

    }

    /**
     * Copies the four array references, not the arrays, so element changes made through one object
     * show up in the other.
     */
    public InitiatorChangeableProperties(InitiatorChangeableProperties original) {

        nodeName = original.nodeName;
        label = original.label;
        configuredAuthMethods = original.configuredAuthMethods;
        hostRef = original.hostRef;
    }

    /**
     * Null and zero-length arrays encode identically, as a count of 0; after such a field is
     * decoded the array is zero-length, not null.
     */
    private ScsiNodeName[] nodeName;

    public ScsiNodeName[] getNodeName() {
        return nodeName;
    }

    public void setNodeName(ScsiNodeName[] _x) {
        this.nodeName = _x;
    }

    private UserAssignedLabel[] label;

    public UserAssignedLabel[] getLabel() {
        return label;
    }

    public void setLabel(UserAssignedLabel[] _x) {
        this.label = _x;
    }

    private AuthenticationBundle[] configuredAuthMethods;

    public AuthenticationBundle[] getConfiguredAuthMethods() {
        return configuredAuthMethods;
    }

    public void setConfiguredAuthMethods(AuthenticationBundle[] _x) {
        this.configuredAuthMethods = _x;
    }

    private HostRef[] hostRef;

    public HostRef[] getHostRef() {
        return hostRef;
    }

    public void setHostRef(HostRef[] _x) {
        this.hostRef = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {

        int _base = xdrs.prepareLength();

        // A null array is written as count 0 instead of failing, so callers can leave unused
        // settings unset.
        int _cnt = nodeName == null ? 0 : nodeName.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            nodeName[_i].xdrEncode(xdrs);
        }

        _cnt = label == null ? 0 : label.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            label[_i].xdrEncode(xdrs);
        }

        _cnt = configuredAuthMethods == null ? 0 : configuredAuthMethods.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            configuredAuthMethods[_i].xdrEncode(xdrs);
        }

        _cnt = hostRef == null ? 0 : hostRef.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            hostRef[_i].xdrEncode(xdrs);
        }

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {

        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last) {
            // checkCount rejects a negative count or one larger than the bytes left in the record.
            // Example: with _last at 140 and the position at 108 after the count, 32 bytes remain,
            // so a count of 40 throws IllegalArgumentException, while a count of 3 is accepted and
            // three elements are decoded.
            int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
            List<ScsiNodeName> _list = new ArrayList<ScsiNodeName>();
            for (int _i = 0; _i < _cnt; _i++) {
                ScsiNodeName _e = new ScsiNodeName();
                _e.xdrDecode(xdrs);
                _list.add(_e);
            }
            // Replaces the whole array even when the count is 0, leaving an empty array rather
            // than the previous contents.
            nodeName = _list.toArray(new ScsiNodeName[0]);
        }

        // When the count word for a field lies past _last it is never read, so the array keeps its
        // earlier value, which is null on a new instance.
        if (xdrs.getPosition() < _last) {
            int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
            List<UserAssignedLabel> _list = new ArrayList<UserAssignedLabel>();
            for (int _i = 0; _i < _cnt; _i++) {
                UserAssignedLabel _e = new UserAssignedLabel();
                _e.xdrDecode(xdrs);
                _list.add(_e);
            }
            label = _list.toArray(new UserAssignedLabel[0]);
        }

        if (xdrs.getPosition() < _last) {
            int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
            List<AuthenticationBundle> _list = new ArrayList<AuthenticationBundle>();
            for (int _i = 0; _i < _cnt; _i++) {
                AuthenticationBundle _e = new AuthenticationBundle();
                _e.xdrDecode(xdrs);
                _list.add(_e);
            }
            configuredAuthMethods = _list.toArray(new AuthenticationBundle[0]);
        }

        if (xdrs.getPosition() < _last) {
            int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
            List<HostRef> _list = new ArrayList<HostRef>();
            for (int _i = 0; _i < _cnt; _i++) {
                HostRef _e = new HostRef();
                _e.xdrDecode(xdrs);
                _list.add(_e);
            }
            hostRef = _list.toArray(new HostRef[0]);
        }

        xdrs.skip(_last - xdrs.getPosition());
    }

    /**
     * Compares an element count against a byte count, so any count from 0 up to the remaining
     * bytes passes; it throws rather than clamping, which aborts the whole decode.
     */
    private static int checkCount(int count, int remaining) {
        if (count < 0 || count > remaining) {
            throw new IllegalArgumentException("Invalid element count " + count);
        }
        return count;
    }
}
