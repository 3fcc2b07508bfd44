/*
 * Describes the external key management setup: the types of KMS certificate files installed and
 * the KMS endpoint. On the wire the certificate types go first, as a count followed by each entry,
 * then the endpoint, all inside a body framed by a byte count. Decoding reads each part only if
 * the frame has bytes left, then skips anything unread.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class EmbeddedExternalKMSInformation implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public EmbeddedExternalKMSInformation() {}

    public EmbeddedExternalKMSInformation(
        EmbeddedExternalKMSInformation original)
    {
        // Assigns references only, so the copy shares the certificate-type array and the endpoint
        // object with the original.
        installedKMSCertificateFile = original.installedKMSCertificateFile;
        kmsEndpoint = original.kmsEndpoint;
    }

    /**
     * Types of the installed external KMS certificate files.
     */
    private KMSCertificateFileType[] installedKMSCertificateFile;

    public KMSCertificateFileType[] getInstalledKMSCertificateFile() { return installedKMSCertificateFile; }
    public EmbeddedExternalKMSInformation setInstalledKMSCertificateFile(KMSCertificateFileType[] _x) { installedKMSCertificateFile = _x; return this; }

    /**
     * @xdrdefault new ExternalKMSEndpoint()
     */
    private ExternalKMSEndpoint kmsEndpoint = new ExternalKMSEndpoint();

    /**
     * External key management system (KMS) endpoint definition.
     */
    public ExternalKMSEndpoint getKmsEndpoint() { return kmsEndpoint; }
    public EmbeddedExternalKMSInformation setKmsEndpoint(ExternalKMSEndpoint _x) { kmsEndpoint = _x; return this; }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        {
            // A null array is sent as zero entries, so it comes back from decoding as an empty
            // array.
            int _cnt = installedKMSCertificateFile == null ? 0 : installedKMSCertificateFile.length;
            xdrs.putInt(_cnt);
            for (int _i = 0; _i < _cnt; _i++) {
                installedKMSCertificateFile[_i].xdrEncode(xdrs);
            }
        }
        kmsEndpoint.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // The guard covers the whole block, so the count and its entries are read together or not
        // at all. When the block is skipped, the array keeps its earlier value, which is null on a
        // new object.
        if (xdrs.getPosition() < _last) {
            int _cnt = xdrs.getInt();
            // Builds a new array sized from the received count; a count of 3 yields three new
            // KMSCertificateFileType objects, each decoded in turn.
            installedKMSCertificateFile = new KMSCertificateFileType[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                installedKMSCertificateFile[_i] = new KMSCertificateFileType();
                installedKMSCertificateFile[_i].xdrDecode(xdrs);
            }
        }
        // The endpoint is read only if bytes remain after the certificate types.
        if (xdrs.getPosition() < _last) kmsEndpoint.xdrDecode(xdrs);
        xdrs.skip(_last - xdrs.getPosition());
    }
}
