/*
 * Carries a return code together with an array of VolumeResponse entries and converts both to and
 * from a length-prefixed XDR body. On the wire the return code comes first, then an item count,
 * then each entry in array order. Decoding rebuilds the array from that count, with fresh elements
 * for every entry.
 */
package zaltevo.v1075api14.symbol;

import zaltevo.v1075api14.jrpc.RPCError;
import zaltevo.v1075api14.jrpc.XDRInputStream;
import zaltevo.v1075api14.jrpc.XDROutputStream;
import zaltevo.v1075api14.jrpc.XDRType;

public class VolumeListReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
    private static final long  serialVersionUID = 1L;

    private ReturnCode         retCode = new ReturnCode();
    private VolumeResponse[]   volumeListResponse;
    public VolumeListReturned()
    {
    }
    public VolumeListReturned(VolumeListReturned pArg)
    {
        retCode = pArg.retCode;
        volumeListResponse = pArg.volumeListResponse;
    }

    public ReturnCode getReturnCode()
    {
		return retCode;
    }
    public void setRetCode(ReturnCode pArg)
    {
        retCode = pArg;
    }
    public VolumeResponse[] getVolumeListResponse()
    {
        return volumeListResponse;
    }
    public void setVolumeListResponse(VolumeResponse[] pArg)
    {
        volumeListResponse = pArg;
    }
    public void xdrEncode(XDROutputStream pXdrOutputStream) throws RPCError
    {
        int _marker = pXdrOutputStream.prepareLength();
        {
            retCode.xdrEncode(pXdrOutputStream);
            // A null array is written as a count of zero, so it decodes back as an empty array
            // rather than null.
            int _itemCount = volumeListResponse == null ? 0 : volumeListResponse.length;
            pXdrOutputStream.putInt(_itemCount);
            for (int i = 0; i < _itemCount; i++)
            {
                volumeListResponse[i].xdrEncode(pXdrOutputStream);
            }
        }
        pXdrOutputStream.setLength(_marker);
    }
    public void xdrDecode(XDRInputStream pXdrInputStream) throws RPCError
    {
        int _endPos = pXdrInputStream.getInt() + pXdrInputStream.getPosition();
        {
            if (pXdrInputStream.getPosition() < _endPos)
            {
                retCode.xdrDecode(pXdrInputStream);
            }
            if (pXdrInputStream.getPosition() < _endPos)
            {
                int _itemCount = pXdrInputStream.getInt();
                // Rejects negative counts and counts larger than the bytes left before _endPos,
                // using one byte per item as the lower bound, so a corrupt count cannot allocate a
                // huge array; for example, with 40 bytes left a count of 41 throws. The throw is
                // an IllegalArgumentException, not an RPCError.
                if (_itemCount < 0 || _itemCount > _endPos - pXdrInputStream.getPosition())
                {
                    throw new IllegalArgumentException("Invalid volume list response count: " + _itemCount);
                }
                // Each decode builds a new array of new VolumeResponse objects, replacing any
                // earlier array instead of filling it.
                volumeListResponse = new VolumeResponse[_itemCount];
                for (int i = 0; i < _itemCount; i++)
                {
                    volumeListResponse[i] = new VolumeResponse();
                    volumeListResponse[i].xdrDecode(pXdrInputStream);
                }
            }
        }
        // If the body ends after the return code, the list is never read and volumeListResponse
        // keeps its earlier value, null on a new object.
        pXdrInputStream.skip(_endPos - pXdrInputStream.getPosition());
    }
}
