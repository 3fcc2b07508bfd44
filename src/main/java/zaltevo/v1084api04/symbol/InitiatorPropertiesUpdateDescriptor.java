/*
 * Pairs a ScsiNodeRef naming the initiator with the InitiatorChangeableProperties to apply, in one
 * length-prefixed XDR record. Both parts are written in the order reference then settings.
 * xdrDecode reads them in that same order, each only while the record has bytes left, and then
 * skips to the record's end.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

@SuppressWarnings("unused")
public class InitiatorPropertiesUpdateDescriptor implements XDRType, SYMbolAPIConstants
{

    private static final long serialVersionUID   = 1L;

    /**
    * Constructor
    */
    public InitiatorPropertiesUpdateDescriptor()
    {
        // nothing to do
    }

    /**
    * Copy Constructor
    * @param source Object to copy
    */
    public InitiatorPropertiesUpdateDescriptor( InitiatorPropertiesUpdateDescriptor source )
    {
        // Both objects end up sharing the same reference and settings instances.
        this.initiatorRef = source.initiatorRef ;
        this.settings = source.settings ;
    }

    
    /**
     * Both nested fields start as fresh objects and must stay non-null, because encoding and
     * decoding call them without a null check.
     */
    private ScsiNodeRef initiatorRef = new ScsiNodeRef();
    
    /**
    * Get initiatorRef
    * @return Returns the initiatorRef.
    */
    public ScsiNodeRef getInitiatorRef() {
        return initiatorRef;}
    

    /**
    * Set initiatorRef.
    * @param initiatorRef The initiatorRef to set.
    */
    public void setInitiatorRef(ScsiNodeRef initiatorRef ) {
        this.initiatorRef = initiatorRef;}
    
    
    private InitiatorChangeableProperties settings = new InitiatorChangeableProperties();
    
    /**
    * Get settings
    * @return Returns the settings.
    */
    public InitiatorChangeableProperties getSettings() {
        return settings;}
    

    /**
    * Set settings.
    * @param settings The settings to set.
    */
    public void setSettings(InitiatorChangeableProperties settings ) {
        this.settings = settings;}
    
    
    @Override
    public void xdrEncode( XDROutputStream out ) throws RPCError
    {
        int length = out.prepareLength() ;
        // The reference must come before the settings, because decoding relies on this order.
        initiatorRef.xdrEncode( out );
        settings.xdrEncode( out );
        out.setLength( length ) ;
    }

    @Override
    public void xdrDecode( XDRInputStream in ) throws RPCError
    {
        int xdrEndPos = in.getInt() + in.getPosition() ;
        
        if ( in.getPosition() < xdrEndPos )
        {
            initiatorRef.xdrDecode( in );
        }
        // Checked again because the reference may already have used up the whole record, in which
        // case the settings keep their prior contents.
        if ( in.getPosition() < xdrEndPos )
        {
            settings.xdrDecode( in );
        }
        
        // Skips trailing fields that this class does not know.
        in.skip( xdrEndPos - in.getPosition() ) ;
    }
}
