package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
    VolumeAttributeUpdateDescriptor
    descriptor for specifying management client attribute updates for a volume.
 **/

public class VolumeAttributeUpdateDescriptor
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    // default constructor
    public VolumeAttributeUpdateDescriptor()
    {
    }

    // copy constructor
    public VolumeAttributeUpdateDescriptor(VolumeAttributeUpdateDescriptor init)
    {
        volumeRef = init.volumeRef;
        mgmtClientAttribute = init.mgmtClientAttribute;
    }

    // volumeRef - abstract volumeRef
    private AbstractVolRef volumeRef = new AbstractVolRef();
    public AbstractVolRef getVolumeRef() { return( volumeRef ); }
    public void setVolumeRef( AbstractVolRef volumeRef) { this.volumeRef = volumeRef; }

    // int - mgmtClientAttribute
    private int mgmtClientAttribute;
    public int getMgmtClientAttribute() { return( mgmtClientAttribute ); }
    public void setMgmtClientAttribute( int mgmtClientAttribute) { this.mgmtClientAttribute = mgmtClientAttribute; }

    // Encode this object into the xdr stream.
    public void xdrEncode( XDROutputStream out )
        throws RPCError
    {
        int lenpos = out.prepareLength();

        // volumeRef - volumeRef
        volumeRef.xdrEncode( out );
        // int - mgmtClientAttribute 
        out.putInt( mgmtClientAttribute );
        out.setLength( lenpos );
    }

    // Decode this object from the xdr stream.
    public void xdrDecode( XDRInputStream in )
        throws RPCError
    {
        int end = in.getInt() + in.getPosition();

        // - volumeRef
        if ( in.getPosition() < end ) { volumeRef.xdrDecode( in ); }
        // - mgmtClientAttribute
        if ( in.getPosition() < end ) { mgmtClientAttribute = in.getInt(); }
        in.skip( end - in.getPosition() );
   }

}
