/*
 * Holds two boolean settings, enable and parityValidationEnable, and serializes them as a
 * length-prefixed XDR body with enable first. Decoding reads the flags in the same order, each
 * only if the body still has room, and then skips any bytes left in the body.
 */
package zaltevo.v1075api14.symbol;

import zaltevo.v1075api14.jrpc.RPCError;
import zaltevo.v1075api14.jrpc.XDRInputStream;
import zaltevo.v1075api14.jrpc.XDROutputStream;
import zaltevo.v1075api14.jrpc.XDRType;

public class VolumeMediaScanParams implements XDRType, SYMbolAPIConstants
{
    private static final long  serialVersionUID      = 1L;

    private boolean            enable;
    private boolean            parityValidationEnable;
    public VolumeMediaScanParams()
    {
    }
    /**
     * Both fields are primitives, so the copy is fully independent of pArg.
     */
    public VolumeMediaScanParams(VolumeMediaScanParams pArg)
    {
        enable = pArg.enable;
        parityValidationEnable = pArg.parityValidationEnable;
    }
    public boolean getEnable()
    {
        return enable;
    }
    public void setEnable(boolean pArg)
    {
        enable = pArg;
    }
    public boolean getParityValidationEnable()
    {
        return parityValidationEnable;
    }
    public void setParityValidationEnable(boolean pArg)
    {
        parityValidationEnable = pArg;
    }
    public void xdrEncode(XDROutputStream pXdrOutputStream) throws RPCError
    {
        int _marker = pXdrOutputStream.prepareLength();
        {
            pXdrOutputStream.putBoolean(enable);
            pXdrOutputStream.putBoolean(parityValidationEnable);
        }
        pXdrOutputStream.setLength(_marker);
    }
    public void xdrDecode(XDRInputStream pXdrInputStream) throws RPCError
    {
        // A body of length zero reads neither flag and leaves both at their current values, false
        // on a new object; for example, length 0 with the position at 50 gives _endPos 50, and the
        // final skip moves zero bytes.
        int _endPos = pXdrInputStream.getInt() + pXdrInputStream.getPosition();
        {
            if (pXdrInputStream.getPosition() < _endPos)
            {
				enable = pXdrInputStream.getBoolean();
            }
            if (pXdrInputStream.getPosition() < _endPos)
            {
                parityValidationEnable = pXdrInputStream.getBoolean();
            }
        }
        pXdrInputStream.skip(_endPos - pXdrInputStream.getPosition());
    }
}
