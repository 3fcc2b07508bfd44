/*
 * Describes a host entry: its HostRef, the ClusterRef it belongs to, a UserAssignedLabel, three
 * boolean flags and a host type index. All seven fields are serialized as one length-prefixed XDR
 * body, and xdrEncode and xdrDecode visit them in the same order. The nested refs and the label
 * encode themselves inside that body. No field is validated, so any int is accepted as
 * hostTypeIndex.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class Host
implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public Host()
    {
    }

    /**
     * Shallow copy: hostRef, clusterRef and label refer to the same objects as the source. Changes
     * made through getHostRef(), getClusterRef() or getLabel() on either instance are therefore
     * visible in both.
     */
    public Host(Host other)
    {
        hostRef = other.hostRef;
        clusterRef = other.clusterRef;
        label = other.label;
        isSAControlled = other.isSAControlled;
        confirmLUNMappingCreation = other.confirmLUNMappingCreation;
        hostTypeIndex = other.hostTypeIndex;
        protectionInformationCapableAccessMethod = other.protectionInformationCapableAccessMethod;
    }

    private HostRef hostRef = new HostRef();
    public HostRef getHostRef()
    {
        return this.hostRef;
    }
    public void setHostRef(HostRef hostRef)
    {
        this.hostRef = hostRef;
    }
    private ClusterRef clusterRef = new ClusterRef();

    public ClusterRef getClusterRef()
    {
        return this.clusterRef;
    }
    public void setClusterRef(ClusterRef clusterRef)
    {
        this.clusterRef = clusterRef;
    }
    private UserAssignedLabel label = new UserAssignedLabel();
    private boolean isSAControlled;
    private boolean confirmLUNMappingCreation;
    private int hostTypeIndex;
    private boolean protectionInformationCapableAccessMethod;
    
    public UserAssignedLabel getLabel()
    {
        return this.label;
    }
    public void setLabel(UserAssignedLabel label)
    {
        this.label = label;
    }

    public boolean getIsSAControlled()
    {
        return this.isSAControlled;
    }
    public void setIsSAControlled(boolean isSAControlled)
    {
        this.isSAControlled = isSAControlled;
    }

    public boolean getConfirmLUNMappingCreation()
    {
        return this.confirmLUNMappingCreation;
    }
    public void setConfirmLUNMappingCreation(boolean confirmLUNMappingCreation)
    {
        this.confirmLUNMappingCreation = confirmLUNMappingCreation;
    }

    public int getHostTypeIndex()
    {
        return this.hostTypeIndex;
    }
    public void setHostTypeIndex(int hostTypeIndex)
    {
        this.hostTypeIndex = hostTypeIndex;
    }

    public boolean getProtectionInformationCapableAccessMethod()
    {
        return this.protectionInformationCapableAccessMethod;
    }
    public void setProtectionInformationCapableAccessMethod(boolean protectionInformationCapableAccessMethod)
    {
        this.protectionInformationCapableAccessMethod = protectionInformationCapableAccessMethod;
    }
    
    @Override
    public void xdrEncode(XDROutputStream out)
    throws RPCError
    {
        // The offset from prepareLength is passed to setLength after the last field, so the prefix
        // wraps all seven fields. Reordering the writes here without the same change in xdrDecode
        // breaks the round trip.
        int xdrOffset = out.prepareLength();
        hostRef.xdrEncode(out);
        clusterRef.xdrEncode(out);
        label.xdrEncode(out);
        out.putBoolean(this.isSAControlled);
        out.putBoolean(this.confirmLUNMappingCreation);
        out.putInt(this.hostTypeIndex);
        out.putBoolean(this.protectionInformationCapableAccessMethod);
        out.setLength(xdrOffset);
    }

    @Override
    public void xdrDecode(XDRInputStream in)
    throws RPCError
    {
        // limit is the body length plus the position after the prefix: a prefix of 60 read ending
        // at position 200 gives limit 260. Fields beyond a short body keep their prior values. For
        // example, a fresh Host decoded from a body that ends after label reads false, false, 0
        // and false for the rest.
        int limit = in.getInt() + in.getPosition();
        if(in.getPosition() < limit)
            hostRef.xdrDecode(in);
        if(in.getPosition() < limit)
            clusterRef.xdrDecode(in);
        if(in.getPosition() < limit)
            label.xdrDecode(in);
        if(in.getPosition() < limit)
            isSAControlled = in.getBoolean();
        if(in.getPosition() < limit)
            confirmLUNMappingCreation = in.getBoolean();
        if(in.getPosition() < limit)
            hostTypeIndex = in.getInt();
        if(in.getPosition() < limit)
            protectionInformationCapableAccessMethod = in.getBoolean();
        // Skips unread bytes up to limit, passing over any trailing fields this class does not
        // read.
        in.skip(limit - in.getPosition());
    }

}
