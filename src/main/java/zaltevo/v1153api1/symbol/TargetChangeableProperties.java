/*
 * Holds a target's changeable settings, an array of alias entries and an array of authentication
 * bundles, and moves them to and from an XDR stream. xdrEncode writes each array as a count
 * followed by each element's own encoding, and brackets the body between prepareLength and
 * setLength with the same base. xdrDecode reads the leading int as the body length, decodes the
 * two arrays in the same order while bytes of the body remain, then skips whatever is left. The
 * order of the arrays must match in both methods.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class TargetChangeableProperties implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public TargetChangeableProperties() {
        super();
    }

    /**
     * Copies references only, so the copy and the original share the same arrays and a change to
     * an element through one is seen through the other.
     */
    public TargetChangeableProperties(TargetChangeableProperties original) {
        super();
        this.alias = original.alias;
        this.configuredAuthMethods = original.configuredAuthMethods;
    }

    private ScsiAlias[] alias;

    public ScsiAlias[] getAlias() { return this.alias; }

    public TargetChangeableProperties setAlias(ScsiAlias[] _x) {
        this.alias = _x;
        return this;
    }

    private AuthenticationBundle[] configuredAuthMethods;

    public AuthenticationBundle[] getConfiguredAuthMethods() { return this.configuredAuthMethods; }

    public TargetChangeableProperties setConfiguredAuthMethods(AuthenticationBundle[] _x) {
        this.configuredAuthMethods = _x;
        return this;
    }

    public void xdrEncode(
        XDROutputStream xdrs
    ) throws RPCError {
        int _base = xdrs.prepareLength();
        {
            // A null array is written as count 0, so it decodes as an empty array rather than
            // null.
            int _cnt = alias == null ? 0 : alias.length;
            xdrs.putInt(_cnt);
            for (int _i = 0; _i < _cnt; _i++) {
                {
                    alias[_i].xdrEncode(xdrs);
                }
            }
        }
        {
            int _cnt = configuredAuthMethods == null ? 0 : configuredAuthMethods.length;
            xdrs.putInt(_cnt);
            for (int _i = 0; _i < _cnt; _i++) {
                {
                    configuredAuthMethods[_i].xdrEncode(xdrs);
                }
            }
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(
        XDRInputStream xdrs
    ) throws RPCError {
        // The leading int is the body length, and _last marks where the body ends: a length of 40
        // read with the position then at 100 gives _last 140.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            int _cnt;
            _cnt = xdrs.getInt();
            // Initial capacity is capped by the bytes left, so a count of 1000000 with 40 bytes
            // remaining reserves 40 slots, and a negative count reserves none, skips the loop and
            // yields an empty array.
            List<ScsiAlias> _list = new ArrayList<ScsiAlias>(Math.max(0, Math.min(_cnt, _last - xdrs.getPosition())));
            // The loop also stops at the body's end, so a count larger than the encoded elements
            // yields only those that fit.
            for (int _i = 0; _i < _cnt && xdrs.getPosition() < _last; _i++) {
                ScsiAlias _e = new ScsiAlias();
                _e.xdrDecode(xdrs);
                _list.add(_e);
            }
            alias = _list.toArray(new ScsiAlias[_list.size()]);
        }
        if (xdrs.getPosition() < _last) {
            int _cnt;
            _cnt = xdrs.getInt();
            List<AuthenticationBundle> _list = new ArrayList<AuthenticationBundle>(Math.max(0, Math.min(_cnt, _last - xdrs.getPosition())));
            for (int _i = 0; _i < _cnt && xdrs.getPosition() < _last; _i++) {
                AuthenticationBundle _e = new AuthenticationBundle();
                _e.xdrDecode(xdrs);
                _list.add(_e);
            }
            configuredAuthMethods = _list.toArray(new AuthenticationBundle[_list.size()]);
        }
        // Skips any bytes the body holds beyond the fields decoded here, so the stream is left at
        // the body's end for the caller.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
