package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ScsiProtocolEndpointRole
    implements XDRType, SYMbolAPIConstants
    {
    private static final long serialVersionUID = 1;

    /**
     * Role type unknown
     */
    public static final int SCSI_ROLE_UNKNOWN = 0;

    /**
     * Role type initiator
     */
    public static final int SCSI_ROLE_INITIATOR = 1;

    /**
     * Role type target
     */
    public static final int SCSI_ROLE_TARGET = 2;

    /**
     * Default constructor
     */
    public ScsiProtocolEndpointRole()
        {
        }


    /**
     * Copy constructor
     *
     * @param original original object to copy
     */
    public ScsiProtocolEndpointRole(ScsiProtocolEndpointRole original)
        {
        value = original.value;
        }

    private int value;

    /**
     * @param initialValue value for this object
     */
    public ScsiProtocolEndpointRole(int initialValue)
        { this.value = initialValue; }

    /**
     * Get the value of this object
     * @return value of this object
     */
    public int getValue()
        {
        return this.value;
        }

    /**
     * Set the value of this object
     *
     * @param _x value of this object
     * @return this object
     */
    public ScsiProtocolEndpointRole setValue(int _x)
        {
        this.value = _x;
        return this;
        }

    /** {@inheritDoc} */
    @Override
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
        {
        xdrs.putInt(value);
        }

    /** {@inheritDoc} */
    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
        {
        value = xdrs.getInt();
        }
    }
