/*
 * Describes a volume on a remote array and serialises it as one length-prefixed XDR record. The
 * record carries world wide names, a reference, a managing controller, an array id, a label, a
 * state, a capacity, a handle, permissions, reserved bytes, a node name and a security type.
 * xdrEncode writes the fifteen fields in a fixed order between prepareLength and setLength, and
 * xdrDecode reads them back in exactly that order. Any change to one method's order must be
 * mirrored in the other. Decoding stops at the declared record length, leaving later fields
 * untouched.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RemoteVolume implements XDRType,SYMbolAPIConstants
{
    private static final long serialVersionUID=1L ;
    public RemoteVolume(){}

    /**
     * Field-by-field reference copy: the byte arrays and nested objects are shared with the
     * original, so changing an array's contents through one instance changes it for both.
     */
    public RemoteVolume(RemoteVolume original)
    {
        worldWideName=original.worldWideName;
        remoteVolRef=original.remoteVolRef;
        manager=original.manager;
        remoteArrayId=original.remoteArrayId;
        remoteNodeWWN=original.remoteNodeWWN;
        remoteVolWWN=original.remoteVolWWN;
        remoteVolUserLabel=original.remoteVolUserLabel;
        remoteVolState=original.remoteVolState;
        remoteVolCapacity=original.remoteVolCapacity;
        volumeHandle=original.volumeHandle;
        perms=original.perms;
        reserved1=original.reserved1;
        reserved2=original.reserved2;
        remoteNodeName=original.remoteNodeName;
        remoteVolSecurityType=original.remoteVolSecurityType;
    }

    /**
     * Byte-array fields such as this one start as null, unlike the object fields, which start as
     * fresh default instances.
     */
    private byte[] worldWideName;
    public byte[] getWorldWideName(){return worldWideName;}
    public void setWorldWideName(byte[] _x){worldWideName=_x;}
    private RemoteVolRef remoteVolRef=new RemoteVolRef();
    public RemoteVolRef getRemoteVolRef(){return remoteVolRef;}
    public void setRemoteVolRef(RemoteVolRef _x){remoteVolRef=_x;}
    private ControllerRef manager=new ControllerRef();
    public ControllerRef getManager(){return manager;}
    public void setManager(ControllerRef _x){manager=_x;}
    private SAIdentifier remoteArrayId=new SAIdentifier();
    private byte[] remoteNodeWWN;
    private byte[] remoteVolWWN;
    public SAIdentifier getRemoteArrayId(){return remoteArrayId;}
    public void setRemoteArrayId(SAIdentifier _x){remoteArrayId=_x;}
    public byte[] getRemoteNodeWWN(){return remoteNodeWWN;}
    public void setRemoteNodeWWN(byte[] _x){remoteNodeWWN=_x;}
    public byte[] getRemoteVolWWN(){return remoteVolWWN;}
    public void setRemoteVolWWN(byte[] _x){remoteVolWWN=_x;}
    private UserAssignedLabel remoteVolUserLabel=new UserAssignedLabel();
    public UserAssignedLabel getRemoteVolUserLabel(){return remoteVolUserLabel;}
    public void setRemoteVolUserLabel(UserAssignedLabel _x){remoteVolUserLabel=_x;}
    private RemoteVolumeState remoteVolState=new RemoteVolumeState();
    private long remoteVolCapacity;
    private int volumeHandle;
    public RemoteVolumeState getRemoteVolState(){return remoteVolState;}
    public void setRemoteVolState(RemoteVolumeState _x){remoteVolState=_x;}
    public long getRemoteVolCapacity(){return remoteVolCapacity;}
    public void setRemoteVolCapacity(long _x){remoteVolCapacity=_x;}
    public int getVolumeHandle(){return volumeHandle;}
    public void setVolumeHandle(int _x){volumeHandle=_x;}
    private VolumePerms perms=new VolumePerms();
    private byte[] reserved1;
    private byte[] reserved2;
    public VolumePerms getPerms(){return perms;}
    public void setPerms(VolumePerms _x){perms=_x;}
    public byte[] getReserved1(){return reserved1;}
    public void setReserved1(byte[] _x){reserved1=_x;}
    public byte[] getReserved2(){return reserved2;}
    public void setReserved2(byte[] _x){reserved2=_x;}
    private ScsiNodeName remoteNodeName=new ScsiNodeName();
    public ScsiNodeName getRemoteNodeName(){return remoteNodeName;}
    public void setRemoteNodeName(ScsiNodeName _x){remoteNodeName=_x;}
    private SecurityType remoteVolSecurityType=new SecurityType();
    public SecurityType getRemoteVolSecurityType(){return remoteVolSecurityType;}
    public void setRemoteVolSecurityType(SecurityType _x){remoteVolSecurityType=_x;}
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base=xdrs.prepareLength();
        // Written as variable opaque, unlike reserved1 below, which is written with an explicit
        // size of 12.
        xdrs.putVariableOpaque(worldWideName);
        remoteVolRef.xdrEncode(xdrs);
        manager.xdrEncode(xdrs);
        remoteArrayId.xdrEncode(xdrs);
        xdrs.putVariableOpaque(remoteNodeWWN);
        xdrs.putVariableOpaque(remoteVolWWN);
        remoteVolUserLabel.xdrEncode(xdrs);
        remoteVolState.xdrEncode(xdrs);
        // Capacity is written as a long and volumeHandle as an int, and the decoder must use
        // getLong and getInt at the same points.
        xdrs.putLong(remoteVolCapacity);
        xdrs.putInt(volumeHandle);
        perms.xdrEncode(xdrs);
        // reserved1 is written with a fixed size of 12 and read back with exactly 12, so both
        // sides must agree on that count.
        xdrs.putFixedOpaque(reserved1,12);
        xdrs.putVariableOpaque(reserved2);
        remoteNodeName.xdrEncode(xdrs);
        remoteVolSecurityType.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // _last is the end of this record: a declared length of 100 read with the position then at
        // 40 gives _last 140, and each field below is read only while the position is still short
        // of 140.
        int _last=xdrs.getInt()+xdrs.getPosition();
        if(xdrs.getPosition()<_last)worldWideName=xdrs.getVariableOpaque();
        if(xdrs.getPosition()<_last)remoteVolRef.xdrDecode(xdrs);
        if(xdrs.getPosition()<_last)manager.xdrDecode(xdrs);
        if(xdrs.getPosition()<_last)remoteArrayId.xdrDecode(xdrs);
        if(xdrs.getPosition()<_last)remoteNodeWWN=xdrs.getVariableOpaque();
        if(xdrs.getPosition()<_last)remoteVolWWN=xdrs.getVariableOpaque();
        if(xdrs.getPosition()<_last)remoteVolUserLabel.xdrDecode(xdrs);
        if(xdrs.getPosition()<_last)remoteVolState.xdrDecode(xdrs);
        // If a sender's record ends right after remoteVolState, then capacity, handle and every
        // later field keep the values this object already held.
        if(xdrs.getPosition()<_last)remoteVolCapacity=xdrs.getLong();
        if(xdrs.getPosition()<_last)volumeHandle=xdrs.getInt();
        if(xdrs.getPosition()<_last)perms.xdrDecode(xdrs);
        if(xdrs.getPosition()<_last)reserved1=xdrs.getFixedOpaque(12);
        if(xdrs.getPosition()<_last)reserved2=xdrs.getVariableOpaque();
        if(xdrs.getPosition()<_last)remoteNodeName.xdrDecode(xdrs);
        if(xdrs.getPosition()<_last)remoteVolSecurityType.xdrDecode(xdrs);
        // Moves past any bytes left inside the declared length after the last field decoded here,
        // so the stream ends up at _last.
        xdrs.skip(_last-xdrs.getPosition());
    }

}
