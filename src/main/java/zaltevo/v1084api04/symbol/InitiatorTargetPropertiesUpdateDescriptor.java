/*
 * Pairs a ScsiNodeRef with the InitiatorTargetChangeableProperties to apply to it, in one
 * length-prefixed XDR record. The settings are themselves a tagged union, so their size on the
 * wire depends on the interface type they carry. Decoding reads the reference and then the
 * settings, each only while bytes remain, and skips to the record's end.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

@SuppressWarnings("unused")
public class InitiatorTargetPropertiesUpdateDescriptor implements XDRType, SYMbolAPIConstants
{

    private static final long serialVersionUID   = 1L;

    /**
    * Constructor
    */
    public InitiatorTargetPropertiesUpdateDescriptor()
    {
        // nothing to do
    }

    /**
    * Copy Constructor
    * @param source Object to copy
    */
    public InitiatorTargetPropertiesUpdateDescriptor( InitiatorTargetPropertiesUpdateDescriptor source )
    {
        // Copies references, so both descriptors share one remoteRef and one settings object.
        this.remoteRef = source.remoteRef ;
        this.remoteTargetSettings = source.remoteTargetSettings ;
    }

    
    /**
     * The default instances let a descriptor built with the no-argument constructor be encoded and
     * decoded without any setter calls.
     */
    private ScsiNodeRef remoteRef = new ScsiNodeRef();
    
    /**
    * Get remoteRef
    * @return Returns the remoteRef.
    */
    public ScsiNodeRef getRemoteRef() {
        return remoteRef;}
    

    /**
    * Set remoteRef.
    * @param remoteRef The remoteRef to set.
    */
    public void setRemoteRef(ScsiNodeRef remoteRef ) {
        this.remoteRef = remoteRef;}
    
    
    private InitiatorTargetChangeableProperties remoteTargetSettings = new InitiatorTargetChangeableProperties();
    
    /**
    * Get remoteTargetSettings
    * @return Returns the remoteTargetSettings.
    */
    public InitiatorTargetChangeableProperties getRemoteTargetSettings() {
        return remoteTargetSettings;}
    

    /**
    * Set remoteTargetSettings.
    * @param remoteTargetSettings The remoteTargetSettings to set.
    */
    public void setRemoteTargetSettings(InitiatorTargetChangeableProperties remoteTargetSettings ) {
        this.remoteTargetSettings = remoteTargetSettings;}
    
    
    @Override
    public void xdrEncode( XDROutputStream out ) throws RPCError
    {
        int length = out.prepareLength() ;
        // The reference is written first and the settings second, and xdrDecode depends on this
        // order.
        remoteRef.xdrEncode( out );
        remoteTargetSettings.xdrEncode( out );
        out.setLength( length ) ;
    }

    @Override
    public void xdrDecode( XDRInputStream in ) throws RPCError
    {
        int xdrEndPos = in.getInt() + in.getPosition() ;
        
        if ( in.getPosition() < xdrEndPos )
        {
            remoteRef.xdrDecode( in );
        }
        // When the reference fills the record, the settings are not read at all; once they are
        // read, their own decode needs at least the union's tag, which it reads unconditionally.
        if ( in.getPosition() < xdrEndPos )
        {
            remoteTargetSettings.xdrDecode( in );
        }
        
        // Skips any bytes after the known fields.
        in.skip( xdrEndPos - in.getPosition() ) ;
    }
}
