/*
 * Names a base volume and a list of conversion labels, sent over XDR as a length-prefixed body.
 * The body holds the volume, then a count, then that many labels.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SnapshotConversionDescriptor implements XDRType, SYMbolAPIConstants{
    private static final long serialVersionUID = 1L;

    public SnapshotConversionDescriptor() {
    }

    public SnapshotConversionDescriptor(SnapshotConversionDescriptor __o) {
        this.baseVolume = __o.baseVolume;
        this.conversionLabels = __o.conversionLabels;
    }

    private AbstractVolRef baseVolume = new AbstractVolRef();

    public AbstractVolRef getBaseVolume() {
        return baseVolume;
    }

    public void setBaseVolume(AbstractVolRef _x) {
        this.baseVolume = _x;
    }

    private SnapshotConversionLabel[] conversionLabels;

    public SnapshotConversionLabel[] getConversionLabels() {
        return conversionLabels;
    }

    public void setConversionLabels(SnapshotConversionLabel[] _x) {
        this.conversionLabels = _x;
    }

    @Override
    public void xdrEncode(XDROutputStream __xdr) throws RPCError {
        int __base = __xdr.prepareLength();
        baseVolume.xdrEncode(__xdr);
        // A null array is written as count 0, so it decodes back as an empty array, not as null.
        int __cnt = conversionLabels == null ? 0 : conversionLabels.length;
        __xdr.putInt(__cnt);
        for(int __i = 0; __i < __cnt; __i++) {
            conversionLabels[__i].xdrEncode(__xdr);
        }
        __xdr.setLength(__base);
    }

    @Override
    public void xdrDecode(XDRInputStream __xdr) throws RPCError {
        int __last = __xdr.getInt()+__xdr.getPosition();
        if (__xdr.getPosition() < __last) {
            baseVolume.xdrDecode(__xdr);
        }
        if (__xdr.getPosition() < __last) {
            int __cnt = __xdr.getInt();
            // Each label's xdrDecode starts by reading a 4-byte length, so every label takes at
            // least 4 bytes, and a count above the remaining bytes divided by 4 cannot fit. For
            // example, with 40 bytes left, 10 is the most allowed. This check bounds the array
            // allocation by the size of the body.
            if (__cnt < 0 || __cnt > (__last - __xdr.getPosition()) / 4) {
                // This exception is unchecked and is not an RPCError, so callers that catch only
                // RPCError will not catch it.
                throw new IllegalArgumentException("invalid conversionLabels count: " + __cnt);
            }
            conversionLabels = new SnapshotConversionLabel[__cnt];
            for(int __i = 0; __i < __cnt; __i++){
                conversionLabels[__i] = new SnapshotConversionLabel();
                conversionLabels[__i].xdrDecode(__xdr);
            }
        }
        __xdr.skip(__last-__xdr.getPosition());
    }
}
