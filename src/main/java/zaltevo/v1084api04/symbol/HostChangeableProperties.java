/*
 * Carries three optional lists used to change a host (type indexes, labels and cluster references)
 * as one length-prefixed XDR body. In that body each list is a count followed by its elements.
 * Decoding takes a list only while bytes of the body remain, so a shorter body leaves the later
 * arrays as they were, and bytes past the third list are skipped.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class HostChangeableProperties implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public HostChangeableProperties()
    {}

    /**
     * Shallow copy: the clone and the source share the same three arrays, so writing an element
     * through either one is visible in both.
     */
    public HostChangeableProperties(HostChangeableProperties toClone)
    {
        hostTypeIndex = toClone.hostTypeIndex;
        label = toClone.label;
        clusterRef = toClone.clusterRef;
    }

    /**
     * A null array means not set: encode writes it as count 0, and decode replaces it with a new
     * array, so a round trip turns null into an empty array.
     */
    private int hostTypeIndex[];

    public int[] getHostTypeIndex()
    {
        return hostTypeIndex;
    }

    public void setHostTypeIndex(int hostTypeIndex[])
    {
        this.hostTypeIndex = hostTypeIndex;
    }

    private UserAssignedLabel label[];

    public UserAssignedLabel[] getLabel()
    {
        return label;
    }

    public void setLabel(UserAssignedLabel label[])
    {
        this.label = label;
    }

    private ClusterRef clusterRef[];

    public ClusterRef[] getClusterRef()
    {
        return clusterRef;
    }

    public void setClusterRef(ClusterRef clusterRef[])
    {
        this.clusterRef = clusterRef;
    }

    public void xdrEncode(XDROutputStream output) throws RPCError
    {
        int savedLength = output.prepareLength();
        int count = (hostTypeIndex == null) ? 0 : hostTypeIndex.length;
        output.putInt(count);
        for (int i = 0; i < count; i++)
            output.putInt(hostTypeIndex[i]);
        count = (label == null) ? 0 : label.length;
        output.putInt(count);
        // Every element must be non-null, because a null entry makes this call throw
        // NullPointerException partway through the body.
        for (int i = 0; i < count; i++)
            label[i].xdrEncode(output);
        count = (clusterRef == null) ? 0 : clusterRef.length;
        output.putInt(count);
        for (int i = 0; i < count; i++)
            clusterRef[i].xdrEncode(output);
        output.setLength(savedLength);
    }

    public void xdrDecode(XDRInputStream input) throws RPCError
    {
        // length is the end position of the body, not its size; the guards below compare the
        // current position against it.
        int length = input.getInt() + input.getPosition();
        if (input.getPosition() < length)
        {
            // Java evaluates arguments left to right, so the count is read before the position is
            // taken, and remaining excludes the count word itself.
            int count = checkCount(input.getInt(), length - input.getPosition());
            hostTypeIndex = new int[count];
            for (int i = 0; i < count; i++)
                hostTypeIndex[i] = input.getInt();
        }
        if (input.getPosition() < length)
        {
            int count = checkCount(input.getInt(), length - input.getPosition());
            label = new UserAssignedLabel[count];
            for (int i = 0; i < count; i++)
            {
                label[i] = new UserAssignedLabel();
                label[i].xdrDecode(input);
            }
        }
        if (input.getPosition() < length)
        {
            int count = checkCount(input.getInt(), length - input.getPosition());
            clusterRef = new ClusterRef[count];
            for (int i = 0; i < count; i++)
            {
                clusterRef[i] = new ClusterRef();
                clusterRef[i].xdrDecode(input);
            }
        }
        input.skip(length - input.getPosition());
    }

    /**
     * Rejects a negative count, or one that could not fit if each element took at least 4 bytes.
     * With 10 bytes left, up to 2 elements pass and 3 throws IllegalArgumentException. This keeps
     * a corrupt count from allocating a huge array before any element is read.
     */
    private static int checkCount(int count, int remaining)
    {
        if (count < 0 || count > remaining / 4)
            throw new IllegalArgumentException("Invalid element count " + count + " for " + remaining + " remaining bytes");
        return count;
    }
}
