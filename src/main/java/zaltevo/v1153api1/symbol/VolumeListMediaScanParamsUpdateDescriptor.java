/*
 * Pairs a list of volume references with one VolumeMediaScanParams and serializes both as one
 * length-prefixed XDR body, list first. Decoding fills the two existing nested objects in place in
 * the same order, then skips to the end that the length word marks.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VolumeListMediaScanParamsUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long          serialVersionUID = 1L;

    private AbstractVolRefList         volumeRefList   = new AbstractVolRefList();
    /**
     * Created eagerly since both serialization methods call it directly; a null here makes encode
     * and decode throw NullPointerException.
     */
    private VolumeMediaScanParams      mediaScanParams = new VolumeMediaScanParams();
    public VolumeListMediaScanParamsUpdateDescriptor()
    {
    }
    public VolumeListMediaScanParamsUpdateDescriptor(VolumeListMediaScanParamsUpdateDescriptor pArg)
    {
        // The copy shares both nested objects with pArg rather than holding its own.
        volumeRefList = pArg.volumeRefList;
        mediaScanParams = pArg.mediaScanParams;
    }
    public AbstractVolRefList getVolumeRefList()
    {
        return volumeRefList;
    }
    public void setVolumeRefList(AbstractVolRefList pArg)
    {
        volumeRefList = pArg;
    }
    public VolumeMediaScanParams getMediaScanParams()
    {
        return mediaScanParams;
    }
    public void setMediaScanParams(VolumeMediaScanParams pArg)
    {
        mediaScanParams = pArg;
    }
    public void xdrEncode(XDROutputStream pXdrOutputStream) throws RPCError
    {
        int _marker = pXdrOutputStream.prepareLength();
        {
            volumeRefList.xdrEncode(pXdrOutputStream);
            mediaScanParams.xdrEncode(pXdrOutputStream);
        }
        pXdrOutputStream.setLength(_marker);
    }
    public void xdrDecode(XDRInputStream pXdrInputStream) throws RPCError
    {
        int _endPos = pXdrInputStream.getInt() + pXdrInputStream.getPosition();
        {
            if (pXdrInputStream.getPosition() < _endPos)
            {
                volumeRefList.xdrDecode(pXdrInputStream);
            }
            if (pXdrInputStream.getPosition() < _endPos)
            {
                // Skipped if the body ends after the volume list, leaving the scan settings as
                // they were before decoding.
                mediaScanParams.xdrDecode(pXdrInputStream);
            }
        }
        pXdrInputStream.skip(_endPos - pXdrInputStream.getPosition());
    }
}
