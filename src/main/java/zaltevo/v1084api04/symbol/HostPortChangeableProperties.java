/*
 * Carries three optional lists used to change a host port (port names, labels and host references)
 * as one length-prefixed XDR body. In that body each list is a count followed by its encoded
 * elements. Decoding reads a list only while bytes of the body remain, so a shorter body leaves
 * the later arrays unchanged, and bytes past the third list are skipped.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class HostPortChangeableProperties implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public HostPortChangeableProperties()
    {}

    /**
     * Shallow copy: the three arrays and their elements are shared with the source.
     */
    public HostPortChangeableProperties(HostPortChangeableProperties toClone)
    {
        hostPortName = toClone.hostPortName;
        label = toClone.label;
        hostRef = toClone.hostRef;
    }

    /**
     * A null array means not set; it is encoded as count 0, and after decoding it becomes an
     * empty, non-null array.
     */
    private HostPortName hostPortName[];

    public HostPortName[] getHostPortName()
    {
        return hostPortName;
    }

    public void setHostPortName(HostPortName hostPortName[])
    {
        this.hostPortName = hostPortName;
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

    private HostRef hostRef[];

    public HostRef[] getHostRef()
    {
        return hostRef;
    }

    public void setHostRef(HostRef hostRef[])
    {
        this.hostRef = hostRef;
    }

    public void xdrEncode(XDROutputStream output) throws RPCError
    {
        int savedLength = output.prepareLength();
        int count = (hostPortName == null) ? 0 : hostPortName.length;
        output.putInt(count);
        for (int i = 0; i < count; i++)
            hostPortName[i].xdrEncode(output);
        count = (label == null) ? 0 : label.length;
        output.putInt(count);
        for (int i = 0; i < count; i++)
            label[i].xdrEncode(output);
        count = (hostRef == null) ? 0 : hostRef.length;
        output.putInt(count);
        for (int i = 0; i < count; i++)
            hostRef[i].xdrEncode(output);
        output.setLength(savedLength);
    }

    public void xdrDecode(XDRInputStream input) throws RPCError
    {
        // length is where the body ends, not its size; each guard below compares the current
        // position against it.
        int length = input.getInt() + input.getPosition();
        if (input.getPosition() < length)
        {
            // The count is read first, so remaining excludes the count word; checkCount then
            // limits the count to the bytes actually left in the body.
            int count = checkCount(input.getInt(), length - input.getPosition());
            hostPortName = new HostPortName[count];
            for (int i = 0; i < count; i++)
            {
                hostPortName[i] = new HostPortName();
                hostPortName[i].xdrDecode(input);
            }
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
            hostRef = new HostRef[count];
            for (int i = 0; i < count; i++)
            {
                hostRef[i] = new HostRef();
                hostRef[i].xdrDecode(input);
            }
        }
        // Skips any bytes after the third list, so the stream ends at the next item.
        input.skip(length - input.getPosition());
    }

    /**
     * Rejects a negative count or one larger than remaining / 4, taking at least 4 bytes per
     * element; with 12 bytes left, 3 elements pass and 4 throws IllegalArgumentException.
     */
    private static int checkCount(int count, int remaining)
    {
        if (count < 0 || count > remaining / 4)
            throw new IllegalArgumentException("Invalid element count " + count + " for " + remaining + " remaining bytes");
        return count;
    }
}
