/*
 * Wraps an array of AutoConfigTemplate as a length-prefixed XDR body that holds a count followed
 * by each template's own length-prefixed encoding.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AutoConfigTemplateList implements XDRType, SYMbolAPIConstants {
    /**
     * Generated serial version UID.
     */
    private static final long serialVersionUID = 1L;

    public AutoConfigTemplateList() {
    }

    /**
     * Copies only the array reference, so both lists share the same templates.
     */
    public AutoConfigTemplateList(AutoConfigTemplateList original) {
        this.autoConfigTemplate = original.autoConfigTemplate;
    }

    private AutoConfigTemplate[] autoConfigTemplate;

    public AutoConfigTemplate[] getAutoConfigTemplate() {
        return autoConfigTemplate;
    }

    public AutoConfigTemplateList setAutoConfigTemplate(AutoConfigTemplate[] _x) {
        autoConfigTemplate = _x;

        return this;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        // A null array is written as count 0, and each element of a non-null array must be
        // non-null.
        int _cnt = (autoConfigTemplate == null) ? 0 : autoConfigTemplate.length;

        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            autoConfigTemplate[_i].xdrEncode(xdrs);
        }

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // _last is the position just past the body, because the length is read before getPosition
        // runs.
        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last) {
            int _cnt = xdrs.getInt();

            // Decoding always builds a new array of new templates; each template reads its own
            // length prefix, so one with fewer fields still leaves the stream aligned for the
            // next.
            autoConfigTemplate = new AutoConfigTemplate[_cnt];

            for (int _i = 0; _i < _cnt; _i++) {
                autoConfigTemplate[_i] = new AutoConfigTemplate();
                autoConfigTemplate[_i].xdrDecode(xdrs);
            }
        }

        // Skips any unread remainder of the body.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
