/*
 * Holds four optional arrays describing an initiator and converts them to and from a
 * length-prefixed XDR record. xdrEncode places prepareLength before the fields and setLength after
 * them, and writes each array as a count followed by its elements, always in the order nodeName,
 * label, configuredAuthMethods, hostRef. xdrDecode reads the length first to find where the record
 * ends. It then decodes the arrays in the same order, each only while bytes remain, and skips
 * whatever is left, so a record with fewer or more trailing fields still lines up with the next
 * value.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class InitiatorChangeableProperties implements XDRType, SYMbolAPIConstants
{

    private static final long serialVersionUID   = 1L;

    /**
    * Constructor
    */
    public InitiatorChangeableProperties()
    {
        // nothing to do
    }

    /**
    * Copy Constructor
    * @param source Object to copy
    */
    public InitiatorChangeableProperties( InitiatorChangeableProperties source )
    {
        // Copies references only: the new object shares the same four arrays, so changing an
        // element through one object is visible through the other.
        this.nodeName = source.nodeName ;
        this.label = source.label ;
        this.configuredAuthMethods = source.configuredAuthMethods ;
        this.hostRef = source.hostRef ;
    }

    
    /**
     * A null array is encoded as a count of zero, and decoding a zero count gives an empty array
     * rather than null, so null does not survive a round trip.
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
    
    
    private UserAssignedLabel[] label ;
    
    /**
    * Get label
    * @return Returns the label.
    */
    public UserAssignedLabel[] getLabel() {
        return label;}
    

    /**
    * Set label.
    * @param label The label to set.
    */
    public void setLabel(UserAssignedLabel[] label ) {
        this.label = label;}
    
    
    private AuthenticationBundle[] configuredAuthMethods ;
    
    /**
    * Get configuredAuthMethods
    * @return Returns the configuredAuthMethods.
    */
    public AuthenticationBundle[] getConfiguredAuthMethods() {
        return configuredAuthMethods;}
    

    /**
    * Set configuredAuthMethods.
    * @param configuredAuthMethods The configuredAuthMethods to set.
    */
    public void setConfiguredAuthMethods(AuthenticationBundle[] configuredAuthMethods ) {
        this.configuredAuthMethods = configuredAuthMethods;}
    
    
    private HostRef[] hostRef ;
    
    /**
    * Get hostRef
    * @return Returns the hostRef.
    */
    public HostRef[] getHostRef() {
        return hostRef;}
    

    /**
    * Set hostRef.
    * @param hostRef The hostRef to set.
    */
    public void setHostRef(HostRef[] hostRef ) {
        this.hostRef = hostRef;}
    
    
    /**
     * Reads an element count and rejects it when it is negative or larger than the bytes left
     * before xdrEndPos, which bounds the decode loop before any element is read. For example, with
     * xdrEndPos at 100 and the position at 60 after the count, any count above 40 throws
     * IllegalArgumentException rather than RPCError.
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
        // A null array is written as an empty one, so callers may leave any of the four arrays
        // unset, but the elements of a non-null array are encoded directly and must themselves be
        // non-null.
        int nodeNameLength = nodeName == null ? 0 : nodeName.length ;
        out.putInt( nodeNameLength ) ;
        
        for (int i = 0; i < nodeNameLength; i++)
        {
            nodeName[i].xdrEncode( out ) ;
        }
        int labelLength = label == null ? 0 : label.length ;
        out.putInt( labelLength ) ;
        
        for (int i = 0; i < labelLength; i++)
        {
            label[i].xdrEncode( out ) ;
        }
        int configuredAuthMethodsLength = configuredAuthMethods == null ? 0 : configuredAuthMethods.length ;
        out.putInt( configuredAuthMethodsLength ) ;
        
        for (int i = 0; i < configuredAuthMethodsLength; i++)
        {
            configuredAuthMethods[i].xdrEncode( out ) ;
        }
        int hostRefLength = hostRef == null ? 0 : hostRef.length ;
        out.putInt( hostRefLength ) ;
        
        for (int i = 0; i < hostRefLength; i++)
        {
            hostRef[i].xdrEncode( out ) ;
        }
        // Must run after the last field so that the recorded length covers all four arrays.
        out.setLength( length ) ;
    }

    @Override
    public void xdrDecode( XDRInputStream in ) throws RPCError
    {
        // getInt runs before getPosition, so the end is measured from just after the length word:
        // a length of 24 read at offset 0 leaves the position at 4 and gives an end of 28.
        int xdrEndPos = in.getInt() + in.getPosition() ;
        
        // Each array is read only if bytes remain; a shorter record leaves the later fields with
        // whatever this object already held, which is null on a freshly constructed one.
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
        if ( in.getPosition() < xdrEndPos )
        {
            int length = arrayLength( in, xdrEndPos ) ;
            List<UserAssignedLabel> items = new ArrayList<UserAssignedLabel>() ;
            
            for (int i = 0; i < length; i++)
            {
                UserAssignedLabel item = new UserAssignedLabel();
                item.xdrDecode( in ) ;
                items.add( item ) ;
            }
            label = items.toArray( new UserAssignedLabel[ items.size() ] ) ;
        }
        if ( in.getPosition() < xdrEndPos )
        {
            int length = arrayLength( in, xdrEndPos ) ;
            List<AuthenticationBundle> items = new ArrayList<AuthenticationBundle>() ;
            
            for (int i = 0; i < length; i++)
            {
                AuthenticationBundle item = new AuthenticationBundle();
                item.xdrDecode( in ) ;
                items.add( item ) ;
            }
            configuredAuthMethods = items.toArray( new AuthenticationBundle[ items.size() ] ) ;
        }
        if ( in.getPosition() < xdrEndPos )
        {
            int length = arrayLength( in, xdrEndPos ) ;
            List<HostRef> items = new ArrayList<HostRef>() ;
            
            for (int i = 0; i < length; i++)
            {
                HostRef item = new HostRef();
                item.xdrDecode( in ) ;
                items.add( item ) ;
            }
            hostRef = items.toArray( new HostRef[ items.size() ] ) ;
        }
        
        // Discards bytes past the last known field so the stream sits exactly at xdrEndPos for the
        // next value; when the fields used the whole record, the distance is zero.
        in.skip( xdrEndPos - in.getPosition() ) ;
    }
}
