/*
 * Describes a host to create: a label, a cluster reference and a nested set of changeable
 * properties. It encodes them in that fixed order inside a length-prefixed XDR body. Decode reads
 * them back in the same order into the objects already held, and reads each part only while bytes
 * of the body remain.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class HostCreationDescriptor implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public HostCreationDescriptor()
    {}

    /**
     * Shallow copy: the clone shares the label, cluster reference and settings objects with the
     * source.
     */
    public HostCreationDescriptor(HostCreationDescriptor toClone)
    {
        label = toClone.label;
        clusterRef = toClone.clusterRef;
        settings = toClone.settings;
    }

    private UserAssignedLabel label = new UserAssignedLabel();

    public UserAssignedLabel getLabel()
    {
        return label;
    }

    public void setLabel(UserAssignedLabel label)
    {
        this.label = label;
    }

    private ClusterRef clusterRef = new ClusterRef();

    public ClusterRef getClusterRef()
    {
        return clusterRef;
    }

    public void setClusterRef(ClusterRef clusterRef)
    {
        this.clusterRef = clusterRef;
    }

    private HostChangeableProperties settings = new HostChangeableProperties();

    public HostChangeableProperties getSettings()
    {
        return settings;
    }

    public void setSettings(HostChangeableProperties settings)
    {
        this.settings = settings;
    }

    public void xdrEncode(XDROutputStream output) throws RPCError
    {
        int savedLength = output.prepareLength();
        label.xdrEncode(output);
        clusterRef.xdrEncode(output);
        // settings writes its own length prefix, so its three lists travel as one nested item that
        // a reader can skip as a unit.
        settings.xdrEncode(output);
        output.setLength(savedLength);
    }

    public void xdrDecode(XDRInputStream input) throws RPCError
    {
        int length = input.getInt() + input.getPosition();
        // A body that ends early leaves the later fields holding their current objects; for
        // example, an empty body decodes nothing and keeps all three defaults.
        if (input.getPosition() < length)
            label.xdrDecode(input);
        if (input.getPosition() < length)
            clusterRef.xdrDecode(input);
        if (input.getPosition() < length)
            settings.xdrDecode(input);
        input.skip(length - input.getPosition());
    }
}
