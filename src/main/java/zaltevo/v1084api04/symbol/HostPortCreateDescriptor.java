/*
 * Wraps a single set of host port properties in a length-prefixed XDR body of its own, so the
 * whole set travels and can be skipped as one nested item.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class HostPortCreateDescriptor implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public HostPortCreateDescriptor()
    {}

    /**
     * Shallow copy: the clone shares the same settings object with the source.
     */
    public HostPortCreateDescriptor(HostPortCreateDescriptor toClone)
    {
        settings = toClone.settings;
    }

    private HostPortMutableProperties settings = new HostPortMutableProperties();

    public HostPortMutableProperties getSettings()
    {
        return settings;
    }

    public void setSettings(HostPortMutableProperties settings)
    {
        this.settings = settings;
    }

    public void xdrEncode(XDROutputStream output) throws RPCError
    {
        int savedLength = output.prepareLength();
        settings.xdrEncode(output);
        output.setLength(savedLength);
    }

    public void xdrDecode(XDRInputStream input) throws RPCError
    {
        int length = input.getInt() + input.getPosition();
        // An empty body leaves settings as it is, and any bytes after settings are skipped by the
        // next line.
        if (input.getPosition() < length)
            settings.xdrDecode(input);
        input.skip(length - input.getPosition());
    }
}
