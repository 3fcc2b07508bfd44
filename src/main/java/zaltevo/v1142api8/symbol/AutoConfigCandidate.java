/*
 * Pairs an auto-configuration template with its summary and converts the pair to and from XDR
 * within a length-bracketed body, template first. Decoding fills each part only while the body has
 * bytes left and then skips the remainder, so a shorter body leaves later fields at their
 * defaults.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AutoConfigCandidate implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public AutoConfigCandidate() {
    }

    /**
     * Both parts are shared with the source by reference.
     */
    public AutoConfigCandidate(AutoConfigCandidate _xdrCopyInstance) {
        autoConfigTemplate = _xdrCopyInstance.autoConfigTemplate;
        autoConfigSummary = _xdrCopyInstance.autoConfigSummary;
    }

    private AutoConfigTemplate autoConfigTemplate = new AutoConfigTemplate();

    public AutoConfigTemplate getAutoConfigTemplate() {
        return this.autoConfigTemplate;
    }

    public void setAutoConfigTemplate(AutoConfigTemplate _xdrVar) {
        this.autoConfigTemplate = _xdrVar;
    }

    private AutoConfigSummary autoConfigSummary = new AutoConfigSummary();

    public AutoConfigSummary getAutoConfigSummary() {
        return this.autoConfigSummary;
    }

    public void setAutoConfigSummary(AutoConfigSummary _xdrVar) {
        this.autoConfigSummary = _xdrVar;
    }

    public void xdrEncode(XDROutputStream _xdrs) throws RPCError {
        int _xdrSize = _xdrs.prepareLength();
        autoConfigTemplate.xdrEncode(_xdrs);
        autoConfigSummary.xdrEncode(_xdrs);
        _xdrs.setLength(_xdrSize);
    }

    public void xdrDecode(XDRInputStream _xdrs) throws RPCError {
        int _xdrSize = _xdrs.getInt() + _xdrs.getPosition();
        if (_xdrs.getPosition() < _xdrSize)
            autoConfigTemplate.xdrDecode(_xdrs);
        // If the body held only the template, this check fails and autoConfigSummary keeps its
        // freshly constructed default.
        if (_xdrs.getPosition() < _xdrSize)
            autoConfigSummary.xdrDecode(_xdrs);
        _xdrs.skip(_xdrSize - _xdrs.getPosition());
    }
}
