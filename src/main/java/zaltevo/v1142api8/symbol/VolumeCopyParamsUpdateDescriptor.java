package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class VolumeCopyParamsUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    public VolumeCopyParamsUpdateDescriptor()
    {
    }
    public VolumeCopyParamsUpdateDescriptor( VolumeCopyParamsUpdateDescriptor original ) // copy constructor
    {
        volCopyRef = original.volCopyRef;
        copyPriority = original.copyPriority;
        idleTargetWriteProt = original.idleTargetWriteProt;
    }
    private VolumeCopyRef volCopyRef = new VolumeCopyRef();

    // VolumeCopyRef volCopyRef
    //   The reference to the volume copy operation for which the parameters will be changed.
    public VolumeCopyRef getVolCopyRef() { return volCopyRef; }
    public void setVolCopyRef( VolumeCopyRef _x ) { volCopyRef = _x; }
    private VolumeCopyPriority copyPriority = new VolumeCopyPriority();

    // enum VolumeCopyPriority copyPriority
    //   The new priority value that will be assigned to the volume copy operation. The value of 0 is the highest priority, while 4 is the lowest.
    public VolumeCopyPriority getCopyPriority() { return copyPriority; }
    public void setCopyPriority( VolumeCopyPriority _x ) { copyPriority = _x; }
    private boolean idleTargetWriteProt;

    // boolean idleTargetWriteProt
    //   Indicates whether the target volume of the volume copy operation will be made read-only, as an idle volume, at the end of the volume copy operation. 
    public boolean getIdleTargetWriteProt() { return idleTargetWriteProt; }
    public void setIdleTargetWriteProt( boolean _x ) { idleTargetWriteProt = _x; }


// XDR Serialization
    public void xdrEncode( XDROutputStream xdrs ) throws RPCError
    {
        int _base       = xdrs.prepareLength();
        volCopyRef.xdrEncode( xdrs );
        copyPriority.xdrEncode( xdrs );
        xdrs.putBoolean( idleTargetWriteProt );
        xdrs.setLength( _base );
    }

    public void xdrDecode( XDRInputStream xdrs ) throws RPCError
    {
        int _last       = xdrs.getInt() + xdrs.getPosition();
        if( xdrs.getPosition() < _last ) volCopyRef.xdrDecode( xdrs );
        if( xdrs.getPosition() < _last ) copyPriority.xdrDecode( xdrs );
        if( xdrs.getPosition() < _last ) idleTargetWriteProt = xdrs.getBoolean();
        xdrs.skip( _last - xdrs.getPosition() );
    }

}
