package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class AsyncMirrorGroupIncompleteMember implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
/**
 * Constructs a AsyncMirrorGroupIncompleteMember
 */
public AsyncMirrorGroupIncompleteMember(){}

    /**
     * Creates a new instance of AsyncMirrorGroupIncompleteMember.
     *
     * @param copyFrom Instance to copy fields from.
     */
    public AsyncMirrorGroupIncompleteMember(AsyncMirrorGroupIncompleteMember copyFrom){
     memberRef = copyFrom.memberRef;
     groupRef = copyFrom.groupRef;
     primaryVolWWN = copyFrom.primaryVolWWN;
     primaryVolCapacity = copyFrom.primaryVolCapacity;
     primaryVolRAIDLevel = copyFrom.primaryVolRAIDLevel;
     primaryVolProtectionType = copyFrom.primaryVolProtectionType;
     primaryVolSecurityType = copyFrom.primaryVolSecurityType;
     primaryVolUserLabel = copyFrom.primaryVolUserLabel;
     orphanIncompleteMember = copyFrom.orphanIncompleteMember;
    }

/**
 * memberRef
 */
    private AsyncMirrorGroupIncompleteMemberRef memberRef = new AsyncMirrorGroupIncompleteMemberRef();

 /**
  *
  * @return memberRef
  */
  public AsyncMirrorGroupIncompleteMemberRef getMemberRef(){
    return memberRef;
  }

    /** Sets memberRef.
     *  @param newMemberRef Value to set.
     */
    public void setMemberRef(AsyncMirrorGroupIncompleteMemberRef newMemberRef){
      memberRef = newMemberRef;
    }

/**
 * groupRef
 */
    private AsyncMirrorGroupRef groupRef = new AsyncMirrorGroupRef();

 /**
  *
  * @return groupRef
  */
  public AsyncMirrorGroupRef getGroupRef(){
    return groupRef;
  }

    /** Sets groupRef.
     *  @param newGroupRef Value to set.
     */
    public void setGroupRef(AsyncMirrorGroupRef newGroupRef){
      groupRef = newGroupRef;
    }

/**
 *  The World Wide Name required for initiators to connect to
 *  the primary volume.
 */
  private byte[] primaryVolWWN;

 /**
  *  The World Wide Name required for initiators to connect to
  *  the primary volume.
  * @return primaryVolWWN
  */
  public byte[] getPrimaryVolWWN(){
    return primaryVolWWN;
  }

    /** Sets primaryVolWWN.
     *  @param newPrimaryVolWWN Value to set.
     */
    public void setPrimaryVolWWN(byte[] newPrimaryVolWWN){
      primaryVolWWN = newPrimaryVolWWN;
    }

/**
 *  The capacity of the primary volume.
 */
  private long primaryVolCapacity;

 /**
  *  The capacity of the primary volume.
  * @return primaryVolCapacity
  */
  public long getPrimaryVolCapacity(){
    return primaryVolCapacity;
  }

    /** Sets primaryVolCapacity.
     *  @param newPrimaryVolCapacity Value to set.
     */
    public void setPrimaryVolCapacity(long newPrimaryVolCapacity){
      primaryVolCapacity = newPrimaryVolCapacity;
    }

/**
 * primaryVolRAIDLevel
 */
    private RAIDLevel primaryVolRAIDLevel = new RAIDLevel();

 /**
  *
  * @return primaryVolRAIDLevel
  */
  public RAIDLevel getPrimaryVolRAIDLevel(){
    return primaryVolRAIDLevel;
  }

    /** Sets primaryVolRAIDLevel.
     *  @param newPrimaryVolRAIDLevel Value to set.
     */
    public void setPrimaryVolRAIDLevel(RAIDLevel newPrimaryVolRAIDLevel){
      primaryVolRAIDLevel = newPrimaryVolRAIDLevel;
    }

/**
 * primaryVolProtectionType
 */
    private ProtectionType primaryVolProtectionType = new ProtectionType();

 /**
  *
  * @return primaryVolProtectionType
  */
  public ProtectionType getPrimaryVolProtectionType(){
    return primaryVolProtectionType;
  }

    /** Sets primaryVolProtectionType.
     *  @param newPrimaryVolProtectionType Value to set.
     */
    public void setPrimaryVolProtectionType(ProtectionType newPrimaryVolProtectionType){
      primaryVolProtectionType = newPrimaryVolProtectionType;
    }

/**
 * primaryVolSecurityType
 */
    private SecurityType primaryVolSecurityType = new SecurityType();

 /**
  *
  * @return primaryVolSecurityType
  */
  public SecurityType getPrimaryVolSecurityType(){
    return primaryVolSecurityType;
  }

    /** Sets primaryVolSecurityType.
     *  @param newPrimaryVolSecurityType Value to set.
     */
    public void setPrimaryVolSecurityType(SecurityType newPrimaryVolSecurityType){
      primaryVolSecurityType = newPrimaryVolSecurityType;
    }

/**
 * The user label of the primary volume.
 */
    private UserAssignedLabel primaryVolUserLabel = new UserAssignedLabel();

 /**
  * The user label of the primary volume.
  * @return primaryVolUserLabel
  */
  public UserAssignedLabel getPrimaryVolUserLabel(){
    return primaryVolUserLabel;
  }

    /** Sets primaryVolUserLabel.
     *  @param newPrimaryVolUserLabel Value to set.
     */
    public void setPrimaryVolUserLabel(UserAssignedLabel newPrimaryVolUserLabel){
      primaryVolUserLabel = newPrimaryVolUserLabel;
    }

/**
 *  If true, this incomplete member is unable to be discovered
 *  as an incomplete member on any controller. This is an
 *  exceptional situation. The client should display the
 *  characteristics of this object appropriately.
 */
  private boolean orphanIncompleteMember;

 /**
  *  If true, this incomplete member is unable to be discovered
  *  as an incomplete member on any controller. This is an
  *  exceptional situation. The client should display the
  *  characteristics of this object appropriately.
  * @return orphanIncompleteMember
  */
  public boolean getOrphanIncompleteMember(){
    return orphanIncompleteMember;
  }

    /** Sets orphanIncompleteMember.
     *  @param newOrphanIncompleteMember Value to set.
     */
    public void setOrphanIncompleteMember(boolean newOrphanIncompleteMember){
      orphanIncompleteMember = newOrphanIncompleteMember;
    }

    public void xdrEncode(XDROutputStream out) throws RPCError{
      int len = out.prepareLength();
        memberRef.xdrEncode(out);
        groupRef.xdrEncode(out);

        out.putVariableOpaque(primaryVolWWN);

        out.putLong(primaryVolCapacity);
        primaryVolRAIDLevel.xdrEncode(out);
        primaryVolProtectionType.xdrEncode(out);
        primaryVolSecurityType.xdrEncode(out);
        primaryVolUserLabel.xdrEncode(out);

        out.putBoolean(orphanIncompleteMember);

      out.setLength(len);
    }

    public void xdrDecode(XDRInputStream in) throws RPCError{
      int endptr = in.getInt();
            endptr += in.getPosition();

      if (in.getPosition() < endptr){
        memberRef.xdrDecode(in);
      }
      if (in.getPosition() < endptr){
        groupRef.xdrDecode(in);
      }

      if (in.getPosition() < endptr){
        primaryVolWWN = in.getVariableOpaque();
      }
      if (in.getPosition() < endptr){
        primaryVolCapacity = in.getLong();
      }
      if (in.getPosition() < endptr){
        primaryVolRAIDLevel.xdrDecode(in);
      }
      if (in.getPosition() < endptr){
        primaryVolProtectionType.xdrDecode(in);
      }
      if (in.getPosition() < endptr){
        primaryVolSecurityType.xdrDecode(in);
      }
      if (in.getPosition() < endptr){
        primaryVolUserLabel.xdrDecode(in);
      }

      if (in.getPosition() < endptr){
        orphanIncompleteMember = in.getBoolean();
      }
      in.skip(endptr-in.getPosition());
    }

}
