/*
 * Encodes a tagged union whose tag is an IOInterfaceType: after the tag, value 2 is followed by an
 * array of ScsiNodeName, value 5 by iSCSI base parameters, and any other value by nothing. Both
 * arms are kept as fields, but only the one matching the current tag is written or read, so
 * setting the wrong field for the tag has no effect on the wire. The union sits inside a length
 * prefix, and decoding ends by skipping to the record's end.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class InitiatorTargetChangeableProperties implements XDRType, SYMbolAPIConstants
{

    private static final long serialVersionUID   = 1L;

    /**
    * Constructor
    */
    public InitiatorTargetChangeableProperties()
    {
        // nothing to do
    }

    /**
    * Copy Constructor
    * @param source Object to copy
    */
    public InitiatorTargetChangeableProperties( InitiatorTargetChangeableProperties source )
    {
        // Shares the tag object, the parameters object and the node-name array with the source.
        this.ioInterfaceType = source.ioInterfaceType ;
        this.iSCSIInitiatorTargetBaseParameters = source.iSCSIInitiatorTargetBaseParameters ;
        this.nodeName = source.nodeName ;
    }

    
    /**
     * Starts non-null because both directions use it before anything else, and a null here makes
     * encoding and decoding fail.
     */
    private IOInterfaceType ioInterfaceType = new IOInterfaceType();
    
    /**
    * Get ioInterfaceType
    * @return Returns the ioInterfaceType.
    */
    public IOInterfaceType getIoInterfaceType() {
        return ioInterfaceType;}
    

    /**
    * Set ioInterfaceType.
    * @param ioInterfaceType The ioInterfaceType to set.
    */
    public void setIoInterfaceType(IOInterfaceType ioInterfaceType ) {
        this.ioInterfaceType = ioInterfaceType;}
    
    
    /**
     * Used only when the tag is 5; it is kept non-null because that arm calls it without a check.
     */
    private IscsiInitiatorTargetBaseParameters iSCSIInitiatorTargetBaseParameters = new IscsiInitiatorTargetBaseParameters();
    /**
     * Used only when the tag is 2; null encodes as an empty array.
     */
    private ScsiNodeName[] nodeName ;
    
    /**
    * Get ISCSIInitiatorTargetBaseParameters
    * @return Returns the iSCSIInitiatorTargetBaseParameters.
    */
    public IscsiInitiatorTargetBaseParameters getISCSIInitiatorTargetBaseParameters() {
        return iSCSIInitiatorTargetBaseParameters;}
    

    /**
    * Set iSCSIInitiatorTargetBaseParameters.
    * @param iSCSIInitiatorTargetBaseParameters The iSCSIInitiatorTargetBaseParameters to set.
    */
    public void setISCSIInitiatorTargetBaseParameters(IscsiInitiatorTargetBaseParameters iSCSIInitiatorTargetBaseParameters ) {
        this.iSCSIInitiatorTargetBaseParameters = iSCSIInitiatorTargetBaseParameters;}
    
    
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
     * Applies the same count check as the other records: a negative count, or one above the bytes
     * remaining before xdrEndPos, throws IllegalArgumentException.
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
        ioInterfaceType.xdrEncode( out );
        
        // the payload depends on the interface type; other types carry none
        switch ( ioInterfaceType.getValue() )
        {
        // For example, tag 2 with two node names writes the tag, then the count 2, then both
        // names.
        case 2:
            int nodeNameLength = nodeName == null ? 0 : nodeName.length ;
            out.putInt( nodeNameLength ) ;
            
            for (int i = 0; i < nodeNameLength; i++)
            {
                nodeName[i].xdrEncode( out ) ;
            }
            
            break ;
            
        case 5:
            iSCSIInitiatorTargetBaseParameters.xdrEncode( out );
            
            break ;
            
        default:
            break ;
        }
        out.setLength( length ) ;
    }

    @Override
    public void xdrDecode( XDRInputStream in ) throws RPCError
    {
        int xdrEndPos = in.getInt() + in.getPosition() ;
        
        // Unlike the other records, the tag is read without first checking that bytes remain, so a
        // record must contain at least the tag.
        ioInterfaceType.xdrDecode( in );
        
        switch ( ioInterfaceType.getValue() )
        {
        case 2:
            // The count is bounded by the bytes left in this record before the loop starts.
            int length = arrayLength( in, xdrEndPos ) ;
            List<ScsiNodeName> items = new ArrayList<ScsiNodeName>() ;
            
            for (int i = 0; i < length; i++)
            {
                ScsiNodeName item = new ScsiNodeName();
                item.xdrDecode( in ) ;
                items.add( item ) ;
            }
            nodeName = items.toArray( new ScsiNodeName[ items.size() ] ) ;
            
            break ;
            
        case 5:
            iSCSIInitiatorTargetBaseParameters.xdrDecode( in );
            
            break ;
            
        // For any other tag neither nodeName nor the parameters are touched, so values from an
        // earlier decode into the same object remain.
        default:
            break ;
        }
        
        // Leaves the stream at the record's end even if the chosen arm used fewer bytes than the
        // length promised.
        in.skip( xdrEndPos - in.getPosition() ) ;
    }
}
