/*
 * Holds a remote SCSI target's node reference, node name and base initiator/target properties, and
 * moves them to and from an XDR stream as one length-prefixed record. xdrEncode writes the three
 * nested values in a fixed order between prepareLength and setLength. xdrDecode must read them in
 * that same order, and it stops early once the declared length runs out.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RemoteTarget implements XDRType,SYMbolAPIConstants
{
    private static final long serialVersionUID=1L ;
    public RemoteTarget(){}

    /**
     * Copies references only, so the copy and the original share the same three nested objects.
     */
    public RemoteTarget(RemoteTarget original)
    {
        remoteRef=original.remoteRef;
        nodeName=original.nodeName;
        SCSIInitiatorTargetBaseProperties=original.SCSIInitiatorTargetBaseProperties;
    }

    private ScsiNodeRef remoteRef=new ScsiNodeRef();
    public ScsiNodeRef getRemoteRef(){return remoteRef;}
    public void setRemoteRef(ScsiNodeRef _x){remoteRef=_x;}
    private ScsiNodeName nodeName=new ScsiNodeName();
    public ScsiNodeName getNodeName(){return nodeName;}
    public void setNodeName(ScsiNodeName _x){nodeName=_x;}
    private ScsiInitiatorTargetBaseProperties SCSIInitiatorTargetBaseProperties=new ScsiInitiatorTargetBaseProperties();
    public ScsiInitiatorTargetBaseProperties getSCSIInitiatorTargetBaseProperties(){return SCSIInitiatorTargetBaseProperties;}
    public void setSCSIInitiatorTargetBaseProperties(ScsiInitiatorTargetBaseProperties _x){SCSIInitiatorTargetBaseProperties=_x;}
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base=xdrs.prepareLength();
        remoteRef.xdrEncode(xdrs);
        nodeName.xdrEncode(xdrs);
        SCSIInitiatorTargetBaseProperties.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // The length read here counts the bytes after it, so _last is the record's end: a length
        // of 20 read with the position then at 4 gives _last 24.
        int _last=xdrs.getInt()+xdrs.getPosition();
        if(xdrs.getPosition()<_last)remoteRef.xdrDecode(xdrs);
        if(xdrs.getPosition()<_last)nodeName.xdrDecode(xdrs);
        if(xdrs.getPosition()<_last)SCSIInitiatorTargetBaseProperties.xdrDecode(xdrs);
        // Fields past the record end keep their prior values, and any extra bytes up to _last are
        // skipped so the next read starts there.
        xdrs.skip(_last-xdrs.getPosition());
    }

}
