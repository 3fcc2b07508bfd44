/*
 * Encodes a node name as a union over the interface type. Value 2 carries a variable-length opaque
 * byte array, 5 an IscsiName and 8 an NVMeName; any other value carries only the type. Encode and
 * decode apply the same switch, and decoding skips to the frame end after the chosen branch.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Define interface-specific node name type
 */
public class ScsiNodeName
    implements XDRType, SYMbolAPIConstants
    {
    private static final long serialVersionUID = 1;

    /**
     * Default constructor
     */
    public ScsiNodeName()
        {
        }


    /**
     * Copy constructor
     *
     * @param original original object to copy
     */
    public ScsiNodeName(ScsiNodeName original)
        {
        ioInterfaceType = original.ioInterfaceType;
        iscsiNodeName = original.iscsiNodeName;
        // The byte array is shared, not cloned, so edits to its contents show through both
        // objects.
        remoteNodeWWN = original.remoteNodeWWN;
        nvmeNodeName = original.nvmeNodeName;
        }

    private IOInterfaceType ioInterfaceType = new IOInterfaceType();
    private IscsiName iscsiNodeName = new IscsiName();
    /**
     * Starts null, unlike the other variant fields, and is set only by the setter or by decoding a
     * value-2 name.
     */
    private byte[] remoteNodeWWN;
    private NVMeName nvmeNodeName = new NVMeName();
    public IOInterfaceType getIoInterfaceType() { return this.ioInterfaceType; }
    public ScsiNodeName setIoInterfaceType(IOInterfaceType _x) { this.ioInterfaceType = _x; return this; }
    public IscsiName getIscsiNodeName() { return this.iscsiNodeName; }
    public ScsiNodeName setIscsiNodeName(IscsiName _x) { this.iscsiNodeName = _x; return this; }
    public byte[] getRemoteNodeWWN() { return this.remoteNodeWWN; }
    public ScsiNodeName setRemoteNodeWWN(byte[] _x) { this.remoteNodeWWN = _x; return this; }
    public NVMeName getNvmeNodeName() { return this.nvmeNodeName; }
    public ScsiNodeName setNvmeNodeName(NVMeName _x) { this.nvmeNodeName = _x; return this; }

    /** {@inheritDoc} */
    @Override
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
        {
        int _base = xdrs.prepareLength();
        ioInterfaceType.xdrEncode(xdrs);

        // Only one variant is written per name; the two fields that are not selected are ignored.
        switch (ioInterfaceType.getValue())
            {
            case 2 :
                // The array goes out in the stream's variable-length opaque form, which
                // getVariableOpaque reads back in the decode branch.
                xdrs.putVariableOpaque(remoteNodeWWN);
                break;

            case 5 :
                iscsiNodeName.xdrEncode(xdrs);
                break;

            case 8 :
                nvmeNodeName.xdrEncode(xdrs);
                break;

            default :
                break;
            }

        xdrs.setLength(_base);
        }

    /** {@inheritDoc} */
    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
        {
        int _last = xdrs.getInt() + xdrs.getPosition();
        ioInterfaceType.xdrDecode(xdrs);

        // Variants other than the one selected keep their previous contents, because decoding does
        // not reset them.
        switch (ioInterfaceType.getValue())
            {
            case 2 :
                // Replaces the field with the array the stream returns instead of filling the old
                // one.
                remoteNodeWWN = xdrs.getVariableOpaque();
                break;

            case 5 :
                iscsiNodeName.xdrDecode(xdrs);
                break;

            case 8 :
                nvmeNodeName.xdrDecode(xdrs);
                break;

            default :
                break;
            }

        // Skips whatever the frame holds past the selected variant, including the body of a type
        // not listed here.
        xdrs.skip(_last - xdrs.getPosition());
        }
    }
