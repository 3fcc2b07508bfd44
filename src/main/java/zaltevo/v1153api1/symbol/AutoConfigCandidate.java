/*
 * Pairs an AutoConfigTemplate with an AutoConfigSummary and serializes them in that order inside
 * one length-prefixed XDR body. Both fields start as fresh objects, so a candidate built with the
 * no-arg constructor can be encoded at once. A null passed to either setter makes xdrEncode fail
 * when it reaches that field.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AutoConfigCandidate implements XDRType, SYMbolAPIConstants {
    /**
     * Generated serial version UID.
     */
    private static final long serialVersionUID = 1L;

    public AutoConfigCandidate() {
    }

    /**
     * Shares both nested objects with the original instead of cloning them.
     */
    public AutoConfigCandidate(AutoConfigCandidate original) {
        this.autoConfigTemplate = original.autoConfigTemplate;
        this.autoConfigSummary = original.autoConfigSummary;
    }

    private AutoConfigTemplate autoConfigTemplate = new AutoConfigTemplate();

    public AutoConfigTemplate getAutoConfigTemplate() {
        return autoConfigTemplate;
    }

    public AutoConfigCandidate setAutoConfigTemplate(AutoConfigTemplate _x) {
        autoConfigTemplate = _x;

        return this;
    }

    private AutoConfigSummary autoConfigSummary = new AutoConfigSummary();

    public AutoConfigSummary getAutoConfigSummary() {
        return autoConfigSummary;
    }

    public AutoConfigCandidate setAutoConfigSummary(AutoConfigSummary _x) {
        autoConfigSummary = _x;

        return this;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();

        autoConfigTemplate.xdrEncode(xdrs);
        autoConfigSummary.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    /**
     * Decodes into the objects already held, so an instance shared through the copy constructor or
     * a setter changes for every holder.
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();

        // A field is read only while bytes remain before _last. For example, a body that ends
        // right after the template leaves the summary untouched.
        if (xdrs.getPosition() < _last) {
            autoConfigTemplate.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            autoConfigSummary.xdrDecode(xdrs);
        }

        // Skips whatever part of the body was not read, so the stream ends at the next value.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
