/*
 * Carries a volume reference list and two flags, deleteGroupOnLastDeletion and clearOnDelete, and
 * converts them to and from a length-prefixed XDR body. The list is encoded first and the two
 * flags after it. Decoding follows the same order and stops at the end marked by the length word.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VolumeListDeletionDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long  serialVersionUID = 1L;

    private AbstractVolRefList volumeRefList;
    private boolean            deleteGroupOnLastDeletion;
    private boolean            clearOnDelete;
    public VolumeListDeletionDescriptor()
    {
        // The list is created here rather than at its declaration, with the same effect that
        // encode and decode can call it at once; the copy constructor does not run this line and
        // takes pArg's list instead.
        volumeRefList = new AbstractVolRefList();
    }
    public VolumeListDeletionDescriptor(VolumeListDeletionDescriptor pArg)
    {
        // Takes pArg's list object itself, so both descriptors share one list and see each other's
        // changes to it.
        volumeRefList = pArg.volumeRefList;
        deleteGroupOnLastDeletion = pArg.deleteGroupOnLastDeletion;
        clearOnDelete = pArg.clearOnDelete;
    }
    public AbstractVolRefList getVolumeRefList()
    {
        return volumeRefList;
    }
    public void setVolumeRefList(AbstractVolRefList pArg)
    {
        volumeRefList = pArg;
    }
    public boolean getDeleteGroupOnLastDeletion()
    {
        return deleteGroupOnLastDeletion;
    }
    public void setDeleteGroupOnLastDeletion(boolean pArg)
    {
        deleteGroupOnLastDeletion = pArg;
    }
    public boolean getClearOnDelete()
    {
        return clearOnDelete;
    }
    public void setClearOnDelete(boolean pArg)
    {
        clearOnDelete = pArg;
    }
    public void xdrEncode(XDROutputStream pXdrOutputStream) throws RPCError
    {
        int _marker = pXdrOutputStream.prepareLength();
        {
            volumeRefList.xdrEncode(pXdrOutputStream);
            pXdrOutputStream.putBoolean(deleteGroupOnLastDeletion);
            pXdrOutputStream.putBoolean(clearOnDelete);
        }
        pXdrOutputStream.setLength(_marker);
    }
    public void xdrDecode(XDRInputStream pXdrInputStream) throws RPCError
    {
        int _endPos = pXdrInputStream.getInt() + pXdrInputStream.getPosition();
        {
            // When the body holds only the list, both flags keep their current values, false on a
            // new object.
            if (pXdrInputStream.getPosition() < _endPos)
            {
                volumeRefList.xdrDecode(pXdrInputStream);
            }
            if (pXdrInputStream.getPosition() < _endPos)
            {
                deleteGroupOnLastDeletion = pXdrInputStream.getBoolean();
            }
            if (pXdrInputStream.getPosition() < _endPos)
            {
                clearOnDelete = pXdrInputStream.getBoolean();
            }
        }
        // Skips any bytes left before _endPos, so extra trailing fields in the body are consumed
        // without being read.
        pXdrInputStream.skip(_endPos - pXdrInputStream.getPosition());
    }
}
