/*
 * Serializes an array of ScsiNodeName followed by a ScsiInitiatorTargetBaseProperties structure,
 * both inside one length-prefixed XDR record. xdrEncode always writes both parts. xdrDecode reads
 * each part only while bytes remain and then skips to the record's end.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class InitiatorTargetInitialProperties implements XDRType, SYMbolAPIConstants
{

    private static final long serialVersionUID   = 1L;

    /**
    * Constructor
    */
    public InitiatorTargetInitialProperties()
    {
        // nothing to do
    }

    /**
    * Copy Constructor
    * @param source Object to copy
    */
    public InitiatorTargetInitialProperties( InitiatorTargetInitialProperties source )
    {
        // Shares the array and the base-properties object with the source.
        this.nodeName = source.nodeName ;
        this.SCSIInitiatorTargetBaseProperties = source.SCSIInitiatorTargetBaseProperties ;
    }

    
    /**
     * Null encodes as a count of zero, and decoding such a record yields an empty array, not null.
     */
    private ScsiNodeName[] nodeName ;
    
    /**
    * Get nodeName
    * @return Returns the nodeName.
    */
    public ScsiNodeName[] getNodeName() {
        return nodeName;}
    

    /**
    * Set nodeName.
    * @param nodeName The nodeName to set.
    */
    public void setNodeName(ScsiNodeName[] nodeName ) {
        this.nodeName = nodeName;}
    
    
    /**
     * Must stay non-null, because xdrEncode calls it unconditionally and xdrDecode calls it
     * whenever bytes remain after the array.
     */
    private ScsiInitiatorTargetBaseProperties SCSIInitiatorTargetBaseProperties = new ScsiInitiatorTargetBaseProperties();
    
    /**
    * Get SCSIInitiatorTargetBaseProperties
    * @return Returns the SCSIInitiatorTargetBaseProperties.
    */
    public ScsiInitiatorTargetBaseProperties getSCSIInitiatorTargetBaseProperties() {
        return SCSIInitiatorTargetBaseProperties;}
    

    /**
    * Set SCSIInitiatorTargetBaseProperties.
    * @param SCSIInitiatorTargetBaseProperties The SCSIInitiatorTargetBaseProperties to set.
    */
    public void setSCSIInitiatorTargetBaseProperties(ScsiInitiatorTargetBaseProperties SCSIInitiatorTargetBaseProperties ) {
        this.SCSIInitiatorTargetBaseProperties = SCSIInitiatorTargetBaseProperties;}
    
    
    /**
     * Rejects a count that is negative or exceeds the bytes left before xdrEndPos; with 8 bytes
     * left, a count of 9 throws IllegalArgumentException.
     */
    private static int arrayLength( XDRInputStream in, int xdrEndPos ) throws RPCError
    {
        int length = in.getInt() ;
        if ( length < 0 || length > xdrEndPos - in.getPosition() )
        {
            throw new IllegalArgumentException( "XDR array length out of range: " + length ) ;
        }
        return length ;
    }
    
    @Override
    public void xdrEncode( XDROutputStream out ) throws RPCError
    {
        int length = out.prepareLength() ;
        // A null array counts as zero, but the elements of a non-null array must themselves be
        // non-null.
        int nodeNameLength = nodeName == null ? 0 : nodeName.length ;
        out.putInt( nodeNameLength ) ;
        
        for (int i = 0; i < nodeNameLength; i++)
        {
            nodeName[i].xdrEncode( out ) ;
        }
        // Written after the array so that its position matches the second check in xdrDecode.
        SCSIInitiatorTargetBaseProperties.xdrEncode( out );
        out.setLength( length ) ;
    }

    @Override
    public void xdrDecode( XDRInputStream in ) throws RPCError
    {
        // The end is measured from the position after the length word, because getInt runs first.
        int xdrEndPos = in.getInt() + in.getPosition() ;
        
        if ( in.getPosition() < xdrEndPos )
        {
            int length = arrayLength( in, xdrEndPos ) ;
            List<ScsiNodeName> items = new ArrayList<ScsiNodeName>() ;
            
            for (int i = 0; i < length; i++)
            {
                ScsiNodeName item = new ScsiNodeName();
                item.xdrDecode( in ) ;
                items.add( item ) ;
            }
            nodeName = items.toArray( new ScsiNodeName[ items.size() ] ) ;
        }
        // If the array used up the record, the base properties keep their existing contents.
        if ( in.getPosition() < xdrEndPos )
        {
            SCSIInitiatorTargetBaseProperties.xdrDecode( in );
        }
        
        // Drops fields this class does not know and leaves the stream at xdrEndPos.
        in.skip( xdrEndPos - in.getPosition() ) ;
    }
}
