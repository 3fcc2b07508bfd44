/*
 * Wraps an InitiatorChangeableProperties as the settings for creating an initiator, nesting that
 * record's own length-prefixed encoding inside a second length prefix. A zero-length outer record
 * leaves settings untouched; otherwise the nested decoder does all the reading, and the final skip
 * discards anything after it.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class InitiatorCreationDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public InitiatorCreationDescriptor() {

    }

    public InitiatorCreationDescriptor(InitiatorCreationDescriptor original) {

        // Shares the settings object with the original instead of copying it.
        settings = original.settings;
    }

    private InitiatorChangeableProperties settings = new InitiatorChangeableProperties();

    public InitiatorChangeableProperties getSettings() {
        return settings;
    }

    public void setSettings(InitiatorChangeableProperties _x) {
        this.settings = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {

        int _base = xdrs.prepareLength();

        settings.xdrEncode(xdrs);

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {

        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last) {
            settings.xdrDecode(xdrs);
        }

        xdrs.skip(_last - xdrs.getPosition());
    }
}
