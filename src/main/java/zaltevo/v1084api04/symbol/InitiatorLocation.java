/*
 * Carries an initiator name as a variable-length opaque byte string inside a length-prefixed XDR
 * record.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

@SuppressWarnings("unused")
public class InitiatorLocation implements XDRType, SYMbolAPIConstants
{

    private static final long serialVersionUID   = 1L;

    /**
    * Constructor
    */
    public InitiatorLocation()
    {
        // nothing to do
    }

    /**
    * Copy Constructor
    * @param source Object to copy
    */
    public InitiatorLocation( InitiatorLocation source )
    {
        this.initiatorName = source.initiatorName ;
    }

    
    /**
     * Raw bytes, not text; the copy constructor shares this array with the source rather than
     * copying it.
     */
    private byte[] initiatorName ;
    
    /**
    * Get initiatorName
    * @return Returns the initiatorName.
    */
    public byte[] getInitiatorName() {
        return initiatorName;}
    

    /**
    * Set initiatorName.
    * @param initiatorName The initiatorName to set.
    */
    public void setInitiatorName(byte[] initiatorName ) {
        this.initiatorName = initiatorName;}
    
    
    @Override
    public void xdrEncode( XDROutputStream out ) throws RPCError
    {
        int length = out.prepareLength() ;
        // Encoding and decoding both pass 60 for this field, so a change to one call must be made
        // to the other as well.
        out.putVariableOpaque( initiatorName, 60 );
        out.setLength( length ) ;
    }

    @Override
    public void xdrDecode( XDRInputStream in ) throws RPCError
    {
        int xdrEndPos = in.getInt() + in.getPosition() ;
        
        // With an empty record, initiatorName keeps its previous value, which is null on a new
        // object.
        if ( in.getPosition() < xdrEndPos )
        {
            initiatorName = in.getVariableOpaque( 60 );
        }
        
        // Moves to the record's end so that any bytes after the name are ignored.
        in.skip( xdrEndPos - in.getPosition() ) ;
    }
}
