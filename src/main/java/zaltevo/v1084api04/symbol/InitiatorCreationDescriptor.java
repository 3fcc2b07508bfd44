/*
 * Wraps one InitiatorChangeableProperties in its own length-prefixed XDR record, so the wire form
 * carries an outer length around the settings' own length-prefixed record.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

@SuppressWarnings("unused")
public class InitiatorCreationDescriptor implements XDRType, SYMbolAPIConstants
{

    private static final long serialVersionUID   = 1L;

    /**
    * Constructor
    */
    public InitiatorCreationDescriptor()
    {
        // nothing to do
    }

    /**
    * Copy Constructor
    * @param source Object to copy
    */
    public InitiatorCreationDescriptor( InitiatorCreationDescriptor source )
    {
        // Shares the source's settings object rather than duplicating it.
        this.settings = source.settings ;
    }

    
    /**
     * Must stay non-null, since both xdrEncode and xdrDecode call into it without a null check.
     */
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
        settings.xdrEncode( out );
        out.setLength( length ) ;
    }

    @Override
    public void xdrDecode( XDRInputStream in ) throws RPCError
    {
        int xdrEndPos = in.getInt() + in.getPosition() ;
        
        // An empty record leaves settings unchanged instead of reading past the record's end.
        if ( in.getPosition() < xdrEndPos )
        {
            settings.xdrDecode( in );
        }
        
        // Skips any bytes after the settings so the stream ends at xdrEndPos.
        in.skip( xdrEndPos - in.getPosition() ) ;
    }
}
