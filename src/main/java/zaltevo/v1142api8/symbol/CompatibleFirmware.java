/*
 * Pairs a firmware version, stored as bytes, with a compatibility flag and moves both as a
 * length-delimited XDR body. Encoding writes the two fields in order between prepareLength and
 * setLength. Decoding reads each field only while the stream is still inside the body.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class CompatibleFirmware implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public CompatibleFirmware() {
    }

    public CompatibleFirmware(CompatibleFirmware $value) {
        fwVersion = $value.fwVersion;
        compatible = $value.compatible;
    }

    private byte fwVersion[];

    public byte[] getFwVersion() {
        return fwVersion;
    }

    public void setFwVersion(byte $value[]) {
        this.fwVersion = $value;
    }

    private boolean compatible;

    public boolean getCompatible() {
        return compatible;
    }

    public void setCompatible(boolean $value) {
        this.compatible = $value;
    }

    @Override
    public void xdrEncode(XDROutputStream $xdr) throws RPCError {
        int $base = $xdr.prepareLength();
        // The version is written as a fixed 4-byte opaque, so the format sets its size, not the
        // array.
        $xdr.putFixedOpaque(fwVersion, 4);
        $xdr.putBoolean(compatible);
        $xdr.setLength( $base );
    }

    @Override
    public void xdrDecode(XDRInputStream $xdr) throws RPCError {
        int $eip = $xdr.getInt() + $xdr.getPosition();
        // Each field is read only while the position is before $eip. For example, a body of just 4
        // bytes fills fwVersion, and compatible keeps its prior value.
        if ($xdr.getPosition() < $eip) {
            fwVersion = $xdr.getFixedOpaque(4);
        }
        if ($xdr.getPosition() < $eip) {
            compatible = $xdr.getBoolean();
        }
        $xdr.skip($eip-$xdr.getPosition());
    }

}
