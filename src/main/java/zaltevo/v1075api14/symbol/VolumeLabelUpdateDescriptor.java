/*
 * Pairs a reference to one volume with a user-assigned label and serializes them as one
 * length-prefixed XDR body, the volume reference first and the label second. xdrDecode reads the
 * same two parts in the same order and stops at the end that the length word marks.
 */
package zaltevo.v1075api14.symbol;

import zaltevo.v1075api14.jrpc.RPCError;
import zaltevo.v1075api14.jrpc.XDRInputStream;
import zaltevo.v1075api14.jrpc.XDROutputStream;
import zaltevo.v1075api14.jrpc.XDRType;

public class VolumeLabelUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long   serialVersionUID = 1L;

    private AbstractVolRef      volumeRef        = new AbstractVolRef();
    private UserAssignedLabel   label            = new UserAssignedLabel();
    public VolumeLabelUpdateDescriptor()
    {
    }
    /**
     * Shares the volumeRef and label objects with pArg instead of creating new ones, so decoding
     * into either descriptor changes both.
     */
    public VolumeLabelUpdateDescriptor(VolumeLabelUpdateDescriptor pArg)
    {
        volumeRef = pArg.volumeRef;
        label = pArg.label;
    }
    public AbstractVolRef getVolumeRef()
    {
        return volumeRef;
    }
    public void setVolumeRef(AbstractVolRef pArg)
    {
        volumeRef = pArg;
    }
    public UserAssignedLabel getLabel()
    {
        return label;
    }
    public void setLabel(UserAssignedLabel pArg)
    {
        label = pArg;
    }
    public void xdrEncode(XDROutputStream pXdrOutputStream) throws RPCError
    {
        int _marker = pXdrOutputStream.prepareLength();
        {
            volumeRef.xdrEncode(pXdrOutputStream);
            label.xdrEncode(pXdrOutputStream);
        }
        pXdrOutputStream.setLength(_marker);
    }
    public void xdrDecode(XDRInputStream pXdrInputStream) throws RPCError
    {
        // If the body ends after the volume reference, the label keeps its current contents; any
        // bytes beyond the two parts are skipped at the end.
        int _endPos = pXdrInputStream.getInt() + pXdrInputStream.getPosition();
        {
            if (pXdrInputStream.getPosition() < _endPos)
            {
                volumeRef.xdrDecode(pXdrInputStream);
            }
            if (pXdrInputStream.getPosition() < _endPos)
            {
                label.xdrDecode(pXdrInputStream);
            }
        }
        pXdrInputStream.skip(_endPos - pXdrInputStream.getPosition());
    }
}
