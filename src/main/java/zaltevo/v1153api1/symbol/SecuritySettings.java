/*
 * Wraps one CertificateRevocationSettings in a length-prefixed XDR record. The decoder reads the
 * inner settings only when the record has bytes left, then skips to its end, so any extra trailing
 * bytes are passed over.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SecuritySettings implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public SecuritySettings()
    {
    }

    /**
     * The copy shares the same settings object, so edits made through either one are seen by both.
     */
    public SecuritySettings(SecuritySettings original)
    {
        certificateRevocationSettings = original.certificateRevocationSettings;
    }

    private CertificateRevocationSettings certificateRevocationSettings = new CertificateRevocationSettings();
    public CertificateRevocationSettings getCertificateRevocationSettings()
    {
        return certificateRevocationSettings;
    }
    public SecuritySettings setCertificateRevocationSettings(CertificateRevocationSettings _x)
    {
        certificateRevocationSettings = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
    {
        // setLength(_base) follows the inner encode so the prefix covers it.
        int _base = xdrs.prepareLength();

        certificateRevocationSettings.xdrEncode(xdrs);

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
    {
        // Record end: the length plus the position after the length int.
        int _last = xdrs.getInt() + xdrs.getPosition();

        // A zero-length record leaves the settings unchanged.
        if (xdrs.getPosition() < _last)
        {
            certificateRevocationSettings.xdrDecode(xdrs);
        }

        xdrs.skip(_last - xdrs.getPosition());
    }

}
