/*
 * Pairs a list of volume references with a single int segmentSize and converts both to and from a
 * length-prefixed XDR body, list first. Decoding reads the same order, stops at the body's end,
 * and skips any bytes after the int.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VolumeListSegmentSizingDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long  serialVersionUID = 1L;

    private AbstractVolRefList volumeRefList   = new AbstractVolRefList();
    /**
     * Plain int with no range check in this class; any value, zero or negative included, is
     * encoded exactly as given.
     */
    private int                segmentSize;
    public VolumeListSegmentSizingDescriptor()
    {
    }
    public VolumeListSegmentSizingDescriptor(VolumeListSegmentSizingDescriptor pArg)
    {
        // The volume list object is shared with pArg, while segmentSize is copied by value.
        volumeRefList = pArg.volumeRefList;
        segmentSize = pArg.segmentSize;
    }
    public AbstractVolRefList getVolumeRefList()
    {
        return volumeRefList;
    }
    public void setVolumeRefList(AbstractVolRefList pArg)
    {
        volumeRefList = pArg;
    }
    public int getSegmentSize()
    {
        return segmentSize;
    }
    public void setSegmentSize(int pArg)
    {
        segmentSize = pArg;
    }
    public void xdrEncode(XDROutputStream pXdrOutputStream) throws RPCError
    {
        int _marker = pXdrOutputStream.prepareLength();
        {
            volumeRefList.xdrEncode(pXdrOutputStream);
            pXdrOutputStream.putInt(segmentSize);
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
                // If the body ends after the list, segmentSize keeps its earlier value, zero on a
                // new object.
                segmentSize = pXdrInputStream.getInt();
            }
        }
        pXdrInputStream.skip(_endPos - pXdrInputStream.getPosition());
    }
}
