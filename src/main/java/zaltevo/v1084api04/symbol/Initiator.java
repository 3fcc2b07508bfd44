package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

@SuppressWarnings("unused")
public class Initiator implements XDRType, SYMbolAPIConstants
{

    private static final long serialVersionUID   = 1L;

    /**
    * Constructor
    */
    public Initiator()
    {
        // nothing to do
    }

    /**
    * Copy Constructor
    * @param source Object to copy
    */
    public Initiator( Initiator source )
    {
        this.initiatorRef = source.initiatorRef ;
        this.nodeName = source.nodeName ;
        this.alias = source.alias ;
        this.label = source.label ;
        this.configuredAuthMethods = source.configuredAuthMethods ;
        this.hostRef = source.hostRef ;
        this.initiatorInactive = source.initiatorInactive ;
    }

    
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
    
    
    private ScsiNodeName nodeName = new ScsiNodeName();
    
    /**
    * Get nodeName
    * @return Returns the nodeName.
    */
    public ScsiNodeName getNodeName() {
        return nodeName;}
    

    /**
    * Set nodeName.
    * @param nodeName The nodeName to set.
    */
    public void setNodeName(ScsiNodeName nodeName ) {
        this.nodeName = nodeName;}
    
    
    private ScsiAlias alias = new ScsiAlias();
    
    /**
    * Get alias
    * @return Returns the alias.
    */
    public ScsiAlias getAlias() {
        return alias;}
    

    /**
    * Set alias.
    * @param alias The alias to set.
    */
    public void setAlias(ScsiAlias alias ) {
        this.alias = alias;}
    
    
    private UserAssignedLabel label = new UserAssignedLabel();
    
    /**
    * Get label
    * @return Returns the label.
    */
    public UserAssignedLabel getLabel() {
        return label;}
    

    /**
    * Set label.
    * @param label The label to set.
    */
    public void setLabel(UserAssignedLabel label ) {
        this.label = label;}
    
    
    private AuthenticationBundle configuredAuthMethods = new AuthenticationBundle();
    
    /**
    * Get configuredAuthMethods
    * @return Returns the configuredAuthMethods.
    */
    public AuthenticationBundle getConfiguredAuthMethods() {
        return configuredAuthMethods;}
    

    /**
    * Set configuredAuthMethods.
    * @param configuredAuthMethods The configuredAuthMethods to set.
    */
    public void setConfiguredAuthMethods(AuthenticationBundle configuredAuthMethods ) {
        this.configuredAuthMethods = configuredAuthMethods;}
    
    
    private HostRef hostRef = new HostRef();
    
    /**
    * Get hostRef
    * @return Returns the hostRef.
    */
    public HostRef getHostRef() {
        return hostRef;}
    

    /**
    * Set hostRef.
    * @param hostRef The hostRef to set.
    */
    public void setHostRef(HostRef hostRef ) {
        this.hostRef = hostRef;}
    
    
    private boolean initiatorInactive ;
    
    /**
    * Get initiatorInactive
    * @return Returns the initiatorInactive.
    */
    public boolean getInitiatorInactive() {
        return initiatorInactive;}
    

    /**
    * Set initiatorInactive.
    * @param initiatorInactive The initiatorInactive to set.
    */
    public void setInitiatorInactive(boolean initiatorInactive ) {
        this.initiatorInactive = initiatorInactive;}
    
    
    @Override
    public void xdrEncode( XDROutputStream out ) throws RPCError
    {
        int length = out.prepareLength() ;
        initiatorRef.xdrEncode( out );
        nodeName.xdrEncode( out );
        alias.xdrEncode( out );
        label.xdrEncode( out );
        configuredAuthMethods.xdrEncode( out );
        hostRef.xdrEncode( out );
        out.putBoolean( initiatorInactive);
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
        if ( in.getPosition() < xdrEndPos )
        {
            nodeName.xdrDecode( in );
        }
        if ( in.getPosition() < xdrEndPos )
        {
            alias.xdrDecode( in );
        }
        if ( in.getPosition() < xdrEndPos )
        {
            label.xdrDecode( in );
        }
        if ( in.getPosition() < xdrEndPos )
        {
            configuredAuthMethods.xdrDecode( in );
        }
        if ( in.getPosition() < xdrEndPos )
        {
            hostRef.xdrDecode( in );
        }
        if ( in.getPosition() < xdrEndPos )
        {
            initiatorInactive = in.getBoolean();
        }
        
        in.skip( xdrEndPos - in.getPosition() ) ;
    }
}
