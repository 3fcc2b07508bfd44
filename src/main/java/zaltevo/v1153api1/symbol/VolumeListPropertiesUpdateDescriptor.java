/*
 * Pairs a list of volume references with one VolumeChangeableProperties and serializes both as one
 * length-prefixed XDR body, list first and settings second. Decoding reads them in that order into
 * the existing nested objects and then skips any bytes left in the body.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VolumeListPropertiesUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long          serialVersionUID = 1L;

    private AbstractVolRefList         volumeRefList   = new AbstractVolRefList();
    /**
     * Created eagerly because xdrEncode and xdrDecode call it without a null check; decoding
     * overwrites its contents in place.
     */
    private VolumeChangeableProperties settings        = new VolumeChangeableProperties();
    public VolumeListPropertiesUpdateDescriptor()
    {
    }
    public VolumeListPropertiesUpdateDescriptor(VolumeListPropertiesUpdateDescriptor pArg)
    {
        // Both fields are shared with pArg, not duplicated.
        volumeRefList = pArg.volumeRefList;
        settings = pArg.settings;
    }
    public AbstractVolRefList getVolumeRefList()
    {
        return volumeRefList;
    }
    public void setVolumeRefList(AbstractVolRefList pArg)
    {
        volumeRefList = pArg;
    }
    public VolumeChangeableProperties getSettings()
    {
        return settings;
    }
    public void setSettings(VolumeChangeableProperties pArg)
    {
        settings = pArg;
    }
    public void xdrEncode(XDROutputStream pXdrOutputStream) throws RPCError
    {
        int _marker = pXdrOutputStream.prepareLength();
        {
            volumeRefList.xdrEncode(pXdrOutputStream);
            settings.xdrEncode(pXdrOutputStream);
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
                // Read only if bytes remain after the list, so a body holding just the list leaves
                // settings unchanged.
                settings.xdrDecode(pXdrInputStream);
            }
        }
        pXdrInputStream.skip(_endPos - pXdrInputStream.getPosition());
    }
}
