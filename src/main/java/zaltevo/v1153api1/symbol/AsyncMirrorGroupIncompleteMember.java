/*
 * Holds one incomplete member of a mirror group and moves it to and from an XDR stream: references
 * to the member and its group, plus the primary volume's WWN, capacity, RAID level, protection,
 * security type, label, volume parameters and security level. xdrEncode writes the fields in a
 * fixed order inside a length-prefixed block. xdrDecode reads them back in the same order and
 * stops at the block's end, so records with fewer or extra fields still decode. Setters return
 * this so calls can be chained.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AsyncMirrorGroupIncompleteMember
    implements XDRType,SYMbolAPIConstants
    {
      private static final long serialVersionUID = 1L;

    public AsyncMirrorGroupIncompleteMember() {}

    /**
     * Shallow copy: the WWN array and each nested object are shared with other, so an in-place
     * change to one (including a later xdrDecode into it) shows through both.
     */
    public AsyncMirrorGroupIncompleteMember(AsyncMirrorGroupIncompleteMember other)
    {
        memberRef = other.memberRef;
        groupRef = other.groupRef;
        primaryVolWWN = other.primaryVolWWN;
        primaryVolCapacity = other.primaryVolCapacity;
        primaryVolRAIDLevel = other.primaryVolRAIDLevel;
        primaryVolProtectionType = other.primaryVolProtectionType;
        primaryVolSecurityType = other.primaryVolSecurityType;
        primaryVolUserLabel = other.primaryVolUserLabel;
        orphanIncompleteMember = other.orphanIncompleteMember;
        primaryVolumeParameters = other.primaryVolumeParameters;
        primaryVolSecurityLevel = other.primaryVolSecurityLevel;
    }

    /**
     * Starts null, unlike the object fields, which start as fresh instances. xdrDecode replaces it
     * with whatever getVariableOpaque returns when the field is present.
     */
    private byte[] primaryVolWWN;

    private long primaryVolCapacity;

    private boolean orphanIncompleteMember;

    /**
     * Object fields start as fresh instances so xdrEncode can call their encoders and xdrDecode
     * can fill them in place. A null passed to their setters makes xdrEncode throw
     * NullPointerException.
     */
    private VolumeTypeParameters primaryVolumeParameters = new VolumeTypeParameters();

    private SecurityLevel primaryVolSecurityLevel = new SecurityLevel();

    private AsyncMirrorGroupIncompleteMemberRef memberRef = new AsyncMirrorGroupIncompleteMemberRef();
    public AsyncMirrorGroupIncompleteMemberRef getMemberRef() { return memberRef;}
    public AsyncMirrorGroupIncompleteMember setMemberRef( AsyncMirrorGroupIncompleteMemberRef _x) { this.memberRef = _x; return this;}

    private AsyncMirrorGroupRef groupRef = new AsyncMirrorGroupRef();
    public AsyncMirrorGroupRef getGroupRef() { return groupRef;}
    public AsyncMirrorGroupIncompleteMember setGroupRef( AsyncMirrorGroupRef _x) { this.groupRef = _x; return this;}

    public byte[] getPrimaryVolWWN() { return primaryVolWWN;}
    public AsyncMirrorGroupIncompleteMember setPrimaryVolWWN( byte[] _x) { this.primaryVolWWN = _x; return this;}

    public long getPrimaryVolCapacity() { return primaryVolCapacity;}
    public AsyncMirrorGroupIncompleteMember setPrimaryVolCapacity( long _x) { this.primaryVolCapacity = _x; return this;}

    private RAIDLevel primaryVolRAIDLevel = new RAIDLevel();
    public RAIDLevel getPrimaryVolRAIDLevel() { return primaryVolRAIDLevel;}
    public AsyncMirrorGroupIncompleteMember setPrimaryVolRAIDLevel( RAIDLevel _x) { this.primaryVolRAIDLevel = _x; return this;}

    private ProtectionType primaryVolProtectionType = new ProtectionType();
    public ProtectionType getPrimaryVolProtectionType() { return primaryVolProtectionType;}
    public AsyncMirrorGroupIncompleteMember setPrimaryVolProtectionType( ProtectionType _x) { this.primaryVolProtectionType = _x; return this;}

    private SecurityType primaryVolSecurityType = new SecurityType();
    public SecurityType getPrimaryVolSecurityType() { return primaryVolSecurityType;}
    public AsyncMirrorGroupIncompleteMember setPrimaryVolSecurityType( SecurityType _x) { this.primaryVolSecurityType = _x; return this;}

    private UserAssignedLabel primaryVolUserLabel = new UserAssignedLabel();
    public UserAssignedLabel getPrimaryVolUserLabel() { return primaryVolUserLabel;}
    public AsyncMirrorGroupIncompleteMember setPrimaryVolUserLabel( UserAssignedLabel _x) { this.primaryVolUserLabel = _x; return this;}

    public boolean getOrphanIncompleteMember() { return orphanIncompleteMember;}
    public AsyncMirrorGroupIncompleteMember setOrphanIncompleteMember( boolean _x) { this.orphanIncompleteMember = _x; return this;}

    public VolumeTypeParameters getPrimaryVolumeParameters() { return primaryVolumeParameters;}
    public AsyncMirrorGroupIncompleteMember setPrimaryVolumeParameters( VolumeTypeParameters _x) { this.primaryVolumeParameters = _x; return this;}

    public SecurityLevel getPrimaryVolSecurityLevel() { return primaryVolSecurityLevel;}
    public AsyncMirrorGroupIncompleteMember setPrimaryVolSecurityLevel( SecurityLevel _x) { this.primaryVolSecurityLevel = _x; return this;}

    public void xdrEncode(XDROutputStream xdrs)
        throws zaltevo.v1153api1.jrpc.RPCError


    {
      // prepareLength reserves the length prefix and returns its position. setLength(_base) later
      // fills it with the byte count written in between, which xdrDecode uses as its stop point.
      int _base = xdrs.prepareLength();
      // This order is the wire format and must match xdrDecode exactly. A field added at the end
      // is skipped by a reader that does not know it.
      this.memberRef.xdrEncode(xdrs);
      this.groupRef.xdrEncode(xdrs);
      // Variable-length opaque carries its own length, so the reader can size the array.
      xdrs.putVariableOpaque(this.primaryVolWWN);
      xdrs.putLong(this.primaryVolCapacity);
      this.primaryVolRAIDLevel.xdrEncode(xdrs);
      this.primaryVolProtectionType.xdrEncode(xdrs);
      this.primaryVolSecurityType.xdrEncode(xdrs);
      this.primaryVolUserLabel.xdrEncode(xdrs);
      xdrs.putBoolean(this.orphanIncompleteMember);
      this.primaryVolumeParameters.xdrEncode(xdrs);
      this.primaryVolSecurityLevel.xdrEncode(xdrs);
      xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws zaltevo.v1153api1.jrpc.RPCError


    {
      // getInt() runs before getPosition(), so _last is the position just after the prefix plus
      // the stored length. For example, a prefix read at 100 with length 40 gives _last = 104 + 40
      // = 144.
      int _last = xdrs.getInt() + xdrs.getPosition();
      // Each field is read only while bytes remain in the block. Once the position reaches _last,
      // later fields keep their current values (defaults for a new object), so a record carrying
      // fewer fields still decodes.
      if (xdrs.getPosition() < _last) {
        // Decodes into the existing instance rather than a new one, so a copy made earlier with
        // the copy constructor sees these values too.
        this.memberRef.xdrDecode(xdrs);
      }
      if (xdrs.getPosition() < _last) {
        this.groupRef.xdrDecode(xdrs);
      }
      if (xdrs.getPosition() < _last) {
        this.primaryVolWWN = xdrs.getVariableOpaque();
      }
      if (xdrs.getPosition() < _last) {
        this.primaryVolCapacity = xdrs.getLong();
      }
      if (xdrs.getPosition() < _last) {
        this.primaryVolRAIDLevel.xdrDecode(xdrs);
      }
      if (xdrs.getPosition() < _last) {
        this.primaryVolProtectionType.xdrDecode(xdrs);
      }
      if (xdrs.getPosition() < _last) {
        this.primaryVolSecurityType.xdrDecode(xdrs);
      }
      if (xdrs.getPosition() < _last) {
        this.primaryVolUserLabel.xdrDecode(xdrs);
      }
      if (xdrs.getPosition() < _last) {
        this.orphanIncompleteMember = xdrs.getBoolean();
      }
      if (xdrs.getPosition() < _last) {
        this.primaryVolumeParameters.xdrDecode(xdrs);
      }
      if (xdrs.getPosition() < _last) {
        this.primaryVolSecurityLevel.xdrDecode(xdrs);
      }
      // Skips whatever the block holds beyond the known fields, leaving the stream at the first
      // byte after this record.
      xdrs.skip(_last - xdrs.getPosition());
    }

}
