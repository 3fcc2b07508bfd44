/*
 * Serializes per-interface base parameters as a union. An IOInterfaceType is written first, and
 * the IscsiInitiatorTargetBaseParameters body follows only when the type value is 5. Encode and
 * decode branch on the same value, so the body read always matches the body written. Decoding
 * finishes by skipping to the end of the length frame.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * interface-specific base parameters describing initiator or port
 */
public class ScsiInitiatorTargetBaseProperties
    implements XDRType, SYMbolAPIConstants
    {
    private static final long serialVersionUID = 1;

    /**
     * Default constructor
     */
    public ScsiInitiatorTargetBaseProperties()
        {
        }


    /**
     * Copy constructor
     *
     * @param original original object to copy
     */
    public ScsiInitiatorTargetBaseProperties(ScsiInitiatorTargetBaseProperties original)
        {
        // Copies references only; both objects then share the type and parameter instances.
        ioInterfaceType = original.ioInterfaceType;
        iSCSIInitiatorTargetBaseParameters = original.iSCSIInitiatorTargetBaseParameters;
        }

    /**
     * The discriminator: its value decides whether the parameters field is part of the wire form.
     */
    private IOInterfaceType ioInterfaceType = new IOInterfaceType();
    /**
     * Used only when the type value is 5; for any other value it is neither written nor read.
     */
    private IscsiInitiatorTargetBaseParameters iSCSIInitiatorTargetBaseParameters = new IscsiInitiatorTargetBaseParameters();
    public IOInterfaceType getIoInterfaceType() { return this.ioInterfaceType; }
    public ScsiInitiatorTargetBaseProperties setIoInterfaceType(IOInterfaceType _x) { this.ioInterfaceType = _x; return this; }
    public IscsiInitiatorTargetBaseParameters getISCSIInitiatorTargetBaseParameters() { return this.iSCSIInitiatorTargetBaseParameters; }
    public ScsiInitiatorTargetBaseProperties setISCSIInitiatorTargetBaseParameters(IscsiInitiatorTargetBaseParameters _x) { this.iSCSIInitiatorTargetBaseParameters = _x; return this; }

    /** {@inheritDoc} */
    @Override
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
        {
        // The frame opened here wraps both the type and the optional body.
        int _base = xdrs.prepareLength();
        ioInterfaceType.xdrEncode(xdrs);

        // Every value except 5 falls to default and writes nothing more.
        switch (ioInterfaceType.getValue())
            {
            case 5 :
                iSCSIInitiatorTargetBaseParameters.xdrEncode(xdrs);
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
        // The type must be decoded before the switch, because the switch reads its value to choose
        // the body.
        ioInterfaceType.xdrDecode(xdrs);

        switch (ioInterfaceType.getValue())
            {
            case 5 :
                // For other types, this field is left as it was before the decode.
                iSCSIInitiatorTargetBaseParameters.xdrDecode(xdrs);
                break;

            default :
                break;
            }

        // Aligns the stream to the frame end, which covers bodies of types this switch does not
        // handle.
        xdrs.skip(_last - xdrs.getPosition());
        }
    }
