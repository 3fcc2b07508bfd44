package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * An incomplete mirror group member.
 */
public class AsyncMirrorGroupIncompleteMember implements XDRType, SYMbolAPIConstants {
    /* IDL Types generate a Serializable Class */
    private static final long serialVersionUID = 1L;

    /**
     *Create a new AsyncMirrorGroupIncompleteMember object.
     */
    public AsyncMirrorGroupIncompleteMember() {
    }
    
    /**
     * Create a new AsyncMirrorGroupIncompleteMember object from a template.
     * @param source - Object to copy
     */
    public AsyncMirrorGroupIncompleteMember(AsyncMirrorGroupIncompleteMember source) {
        this.memberRef = source.memberRef;
        this.groupRef = source.groupRef;
        this.primaryVolWWN = source.primaryVolWWN;
        this.primaryVolCapacity = source.primaryVolCapacity;
        this.primaryVolRAIDLevel = source.primaryVolRAIDLevel;
        this.primaryVolProtectionType = source.primaryVolProtectionType;
        this.primaryVolSecurityType = source.primaryVolSecurityType;
        this.primaryVolUserLabel = source.primaryVolUserLabel;
        this.orphanIncompleteMember = source.orphanIncompleteMember;
        this.primaryVolumeParameters = source.primaryVolumeParameters;
        this.primaryVolSecurityLevel = source.primaryVolSecurityLevel;
    }

    /**
     * Reference to this incomplete mirror group member
     */
    private AsyncMirrorGroupIncompleteMemberRef memberRef = new AsyncMirrorGroupIncompleteMemberRef();

    /**
     * Reference to this incomplete mirror group member
     * @return memberRef.
     */
    public AsyncMirrorGroupIncompleteMemberRef getMemberRef(){
        return memberRef;
    }
    
    /**
     * Reference to this incomplete mirror group member
     * @param memberRef - The memberRef to set.
     */
    public void setMemberRef( AsyncMirrorGroupIncompleteMemberRef memberRef ){
        this.memberRef = memberRef;
    }

    /**
     * Reference to the mirror group in which this is an incomplete member
     */
    private AsyncMirrorGroupRef groupRef = new AsyncMirrorGroupRef();

    /**
     * Reference to the mirror group in which this is an incomplete member
     * @return groupRef.
     */
    public AsyncMirrorGroupRef getGroupRef(){
        return groupRef;
    }
    
    /**
     * Reference to the mirror group in which this is an incomplete member
     * @param groupRef - The groupRef to set.
     */
    public void setGroupRef( AsyncMirrorGroupRef groupRef ){
        this.groupRef = groupRef;
    }

    /**
     * Primary Volume (mirror) WorldWideID
     */
    private byte[] primaryVolWWN;

    /**
     * Primary Volume (mirror) WorldWideID
     * @return primaryVolWWN.
     */
    public byte[] getPrimaryVolWWN(){
        return primaryVolWWN;
    }
    
    /**
     * Primary Volume (mirror) WorldWideID
     * @param primaryVolWWN - The primaryVolWWN to set.
     */
    public void setPrimaryVolWWN( byte[] primaryVolWWN ){
        this.primaryVolWWN = primaryVolWWN;
    }

    /**
     * Primary Volume capacity
     */
    private long primaryVolCapacity;

    /**
     * Primary Volume capacity
     * @return primaryVolCapacity.
     */
    public long getPrimaryVolCapacity(){
        return primaryVolCapacity;
    }
    
    /**
     * Primary Volume capacity
     * @param primaryVolCapacity - The primaryVolCapacity to set.
     */
    public void setPrimaryVolCapacity( long primaryVolCapacity ){
        this.primaryVolCapacity = primaryVolCapacity;
    }

    /**
     * Primary Volume RAID level
     */
    private RAIDLevel primaryVolRAIDLevel = new RAIDLevel();

    /**
     * Primary Volume RAID level
     * @return primaryVolRAIDLevel.
     */
    public RAIDLevel getPrimaryVolRAIDLevel(){
        return primaryVolRAIDLevel;
    }
    
    /**
     * Primary Volume RAID level
     * @param primaryVolRAIDLevel - The primaryVolRAIDLevel to set.
     */
    public void setPrimaryVolRAIDLevel( RAIDLevel primaryVolRAIDLevel ){
        this.primaryVolRAIDLevel = primaryVolRAIDLevel;
    }

    /**
     * Primary Volume protection type
     */
    private ProtectionType primaryVolProtectionType = new ProtectionType();

    /**
     * Primary Volume protection type
     * @return primaryVolProtectionType.
     */
    public ProtectionType getPrimaryVolProtectionType(){
        return primaryVolProtectionType;
    }
    
    /**
     * Primary Volume protection type
     * @param primaryVolProtectionType - The primaryVolProtectionType to set.
     */
    public void setPrimaryVolProtectionType( ProtectionType primaryVolProtectionType ){
        this.primaryVolProtectionType = primaryVolProtectionType;
    }

    /**
     * Primary Volume security type
     */
    private SecurityType primaryVolSecurityType = new SecurityType();

    /**
     * Primary Volume security type
     * @return primaryVolSecurityType.
     */
    public SecurityType getPrimaryVolSecurityType(){
        return primaryVolSecurityType;
    }
    
    /**
     * Primary Volume security type
     * @param primaryVolSecurityType - The primaryVolSecurityType to set.
     */
    public void setPrimaryVolSecurityType( SecurityType primaryVolSecurityType ){
        this.primaryVolSecurityType = primaryVolSecurityType;
    }

    /**
     * Primary Volume user assigned label
     */
    private UserAssignedLabel primaryVolUserLabel = new UserAssignedLabel();

    /**
     * Primary Volume user assigned label
     * @return primaryVolUserLabel.
     */
    public UserAssignedLabel getPrimaryVolUserLabel(){
        return primaryVolUserLabel;
    }
    
    /**
     * Primary Volume user assigned label
     * @param primaryVolUserLabel - The primaryVolUserLabel to set.
     */
    public void setPrimaryVolUserLabel( UserAssignedLabel primaryVolUserLabel ){
        this.primaryVolUserLabel = primaryVolUserLabel;
    }

    /**
     * TRUE if a recovery or deletion of the secondary is in progress. Typically
     * this will be FALSE on the secondary side, and TRUE on a host connected to
     * the primary
     */
    private boolean orphanIncompleteMember;

    /**
     * TRUE if a recovery or deletion of the secondary is in progress. Typically
     * this will be FALSE on the secondary side, and TRUE on a host connected to
     * the primary
     * @return orphanIncompleteMember.
     */
    public boolean getOrphanIncompleteMember(){
        return orphanIncompleteMember;
    }
    
    /**
     * TRUE if a recovery or deletion of the secondary is in progress. Typically
     * this will be FALSE on the secondary side, and TRUE on a host connected to
     * the primary
     * @param orphanIncompleteMember - The orphanIncompleteMember to set.
     */
    public void setOrphanIncompleteMember( boolean orphanIncompleteMember ){
        this.orphanIncompleteMember = orphanIncompleteMember;
    }

    /**
     * primary volume parameters
     */
    private VolumeTypeParameters primaryVolumeParameters = new VolumeTypeParameters();

    /**
     * primary volume parameters
     * @return primaryVolumeParameters.
     */
    public VolumeTypeParameters getPrimaryVolumeParameters(){
        return primaryVolumeParameters;
    }
    
    /**
     * primary volume parameters
     * @param primaryVolumeParameters - The primaryVolumeParameters to set.
     */
    public void setPrimaryVolumeParameters( VolumeTypeParameters primaryVolumeParameters ){
        this.primaryVolumeParameters = primaryVolumeParameters;
    }

    /**
     * Primary Volume security level
     */
    private SecurityLevel primaryVolSecurityLevel = new SecurityLevel();

    /**
     * Primary Volume security level
     * @return primaryVolSecurityLevel.
     */
    public SecurityLevel getPrimaryVolSecurityLevel(){
        return primaryVolSecurityLevel;
    }
    
    /**
     * Primary Volume security level
     * @param primaryVolSecurityLevel - The primaryVolSecurityLevel to set.
     */
    public void setPrimaryVolSecurityLevel( SecurityLevel primaryVolSecurityLevel ){
        this.primaryVolSecurityLevel = primaryVolSecurityLevel;
    }

    
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        memberRef.xdrEncode(xdrs);
        groupRef.xdrEncode(xdrs);
        {
            xdrs.putVariableOpaque(primaryVolWWN);
        }
        xdrs.putLong(primaryVolCapacity);
        primaryVolRAIDLevel.xdrEncode(xdrs);
        primaryVolProtectionType.xdrEncode(xdrs);
        primaryVolSecurityType.xdrEncode(xdrs);
        primaryVolUserLabel.xdrEncode(xdrs);
        xdrs.putBoolean(orphanIncompleteMember);
        primaryVolumeParameters.xdrEncode(xdrs);
        primaryVolSecurityLevel.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _xdrLen = xdrs.getInt() + xdrs.getPosition();
        if( xdrs.getPosition() < _xdrLen ){
            memberRef.xdrDecode(xdrs);
        }
        if( xdrs.getPosition() < _xdrLen ){
            groupRef.xdrDecode(xdrs);
        }
        if( xdrs.getPosition() < _xdrLen ){
            primaryVolWWN = xdrs.getVariableOpaque();
        }
        if( xdrs.getPosition() < _xdrLen ){
            primaryVolCapacity = xdrs.getLong();
        }
        if( xdrs.getPosition() < _xdrLen ){
            primaryVolRAIDLevel.xdrDecode(xdrs);
        }
        if( xdrs.getPosition() < _xdrLen ){
            primaryVolProtectionType.xdrDecode(xdrs);
        }
        if( xdrs.getPosition() < _xdrLen ){
            primaryVolSecurityType.xdrDecode(xdrs);
        }
        if( xdrs.getPosition() < _xdrLen ){
            primaryVolUserLabel.xdrDecode(xdrs);
        }
        if( xdrs.getPosition() < _xdrLen ){
            orphanIncompleteMember = xdrs.getBoolean();
        }
        if( xdrs.getPosition() < _xdrLen ){
            primaryVolumeParameters.xdrDecode(xdrs);
        }
        if( xdrs.getPosition() < _xdrLen ){
            primaryVolSecurityLevel.xdrDecode(xdrs);
        }
        xdrs.skip(_xdrLen - xdrs.getPosition());
    }

}
