package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class VolumeCopyCreationDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    public VolumeCopyCreationDescriptor()
    {
    }
    public VolumeCopyCreationDescriptor( VolumeCopyCreationDescriptor original ) // copy constructor
    {
        sourceVolume = original.sourceVolume;
        targetVolume = original.targetVolume;
        idleTargetWriteProt = original.idleTargetWriteProt;
        copyPriority = original.copyPriority;
        disableSnapshot = original.disableSnapshot;
        pgRef = original.pgRef;
    }
    private AbstractVolRef sourceVolume = new AbstractVolRef();

    // AbstractVolRef sourceVolume
    //   The volume whose data is to be copied to the target volume.
    public AbstractVolRef getSourceVolume() { return sourceVolume; }
    public void setSourceVolume( AbstractVolRef _x ) { sourceVolume = _x; }
    private LegacyVolRef targetVolume = new LegacyVolRef();

    // LegacyVolRef targetVolume
    //   The volume that will contain the copy of the source volume.
    public LegacyVolRef getTargetVolume() { return targetVolume; }
    public void setTargetVolume( LegacyVolRef _x ) { targetVolume = _x; }
    private boolean idleTargetWriteProt;

    // boolean idleTargetWriteProt
    //   When performing a volume copy operation, if the target volume needs to be made read only, it will be done after the volume copy operation takes place
    //   and makes the target volume valid only if the target volume is idle.
    public boolean getIdleTargetWriteProt() { return idleTargetWriteProt; }
    public void setIdleTargetWriteProt( boolean _x ) { idleTargetWriteProt = _x; }
    private VolumeCopyPriority copyPriority = new VolumeCopyPriority();

    // enum VolumeCopyPriority copyPriority
    //   The priority at which the volume copy operation will take place. 
    //   Priorities are values from 0 to 4 - 0 being the highest priority and 4 being the lowest priority.
    public VolumeCopyPriority getCopyPriority() { return copyPriority; }
    public void setCopyPriority( VolumeCopyPriority _x ) { copyPriority = _x; }
    private boolean disableSnapshot;

    // boolean disableSnapshot
    //   If target hidden snapshot is requested prior to starting volume copy operation, prevent snapshot usage until volume copy operation is completed successfully.
    public boolean getDisableSnapshot() { return disableSnapshot; }
    public void setDisableSnapshot( boolean _x ) { disableSnapshot = _x; }
    private PITGroupRef pgRef = new PITGroupRef();

    // PITGroupRef pgRef
    //   If valid, only certain volumes in the group will be selected as volume copy targets.
    //   The pgRef field is only used when pgRef.type is set to apRef or apId, otherwise, all volumes in target protection zone
    //   can be selected as volume copy targets.
    public PITGroupRef getPgRef() { return pgRef; }
    public void setPgRef( PITGroupRef _x ) { pgRef = _x; }


// XDR Serialization
    public void xdrEncode( XDROutputStream xdrs ) throws RPCError
    {
        int _base       = xdrs.prepareLength();
        sourceVolume.xdrEncode( xdrs );
        targetVolume.xdrEncode( xdrs );
        xdrs.putBoolean( idleTargetWriteProt );
        copyPriority.xdrEncode( xdrs );
        xdrs.putBoolean( disableSnapshot );
        pgRef.xdrEncode( xdrs );
        xdrs.setLength( _base );
    }

    public void xdrDecode( XDRInputStream xdrs ) throws RPCError
    {
        int _last       = xdrs.getInt() + xdrs.getPosition();
        if( xdrs.getPosition() < _last ) sourceVolume.xdrDecode( xdrs );
        if( xdrs.getPosition() < _last ) targetVolume.xdrDecode( xdrs );
        if( xdrs.getPosition() < _last ) idleTargetWriteProt = xdrs.getBoolean();
        if( xdrs.getPosition() < _last ) copyPriority.xdrDecode( xdrs );
        if( xdrs.getPosition() < _last ) disableSnapshot = xdrs.getBoolean();
        if( xdrs.getPosition() < _last ) pgRef.xdrDecode( xdrs );
        xdrs.skip( _last - xdrs.getPosition() );
    }

}
