/*
 * Names one mirror proxy through the MirrorProxyRef held in mirrorVolume, sent as a
 * length-prefixed XDR record with that single field.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class MirrorUnsynchronized implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;


    public MirrorUnsynchronized() {
    }

    /**
     * The copy holds the same MirrorProxyRef object, not a duplicate.
     */
    public MirrorUnsynchronized(MirrorUnsynchronized original) {
        this.mirrorVolume=original.mirrorVolume;
    }


    private MirrorProxyRef mirrorVolume =new MirrorProxyRef();


    public MirrorProxyRef getMirrorVolume() {
        return mirrorVolume;
    }

    public void setMirrorVolume(MirrorProxyRef _x) {
        mirrorVolume =_x;
    }



    @Override
    public void xdrEncode(XDROutputStream out) throws RPCError {
        int _base = out.prepareLength();
        mirrorVolume.xdrEncode(out);
        out.setLength(_base);
    }


    @Override
    public void xdrDecode(XDRInputStream in) throws RPCError {
        // A length of zero makes _last equal the current position, so the reference is not read
        // and skip is given zero.
        int _last = in.getInt() + in.getPosition();
        if (in.getPosition()<_last) {
            mirrorVolume.xdrDecode(in);
        }
        in.skip(_last-in.getPosition());
    }
}
