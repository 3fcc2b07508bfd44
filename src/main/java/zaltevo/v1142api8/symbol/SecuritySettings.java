/*
 * Carries one certificate revocation settings record over XDR inside a length-prefixed block:
 * encoding reserves a length slot, writes the nested record, then fills in the length, and
 * decoding uses that length to bound the read.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SecuritySettings implements XDRType, SYMbolAPIConstants{
    private static final long serialVersionUID = 1L;

    public SecuritySettings() {
    }

    public SecuritySettings(SecuritySettings __o) {
        // Shares the source's nested settings object rather than copying it.
        this.certificateRevocationSettings = __o.certificateRevocationSettings;
    }

    private CertificateRevocationSettings certificateRevocationSettings = new CertificateRevocationSettings();

    public CertificateRevocationSettings getCertificateRevocationSettings() {
        return certificateRevocationSettings;
    }

    public void setCertificateRevocationSettings(CertificateRevocationSettings _x) {
        this.certificateRevocationSettings = _x;
    }

    @Override
    public void xdrEncode(XDROutputStream __xdr) throws RPCError {
        int __base = __xdr.prepareLength();
        certificateRevocationSettings.xdrEncode(__xdr);
        __xdr.setLength(__base);
    }

    @Override
    public void xdrDecode(XDRInputStream __xdr) throws RPCError {
        int __last = __xdr.getInt()+__xdr.getPosition();
        // A zero length leaves the default nested record untouched, and the skip then jumps over
        // any bytes the nested decode did not consume.
        if (__xdr.getPosition() < __last) {
            certificateRevocationSettings.xdrDecode(__xdr);
        }
        __xdr.skip(__last-__xdr.getPosition());
    }
}
