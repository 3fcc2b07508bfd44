package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DbmDatabaseLocation
  implements XDRType, SYMbolAPIConstants
{

    private static final long serialVersionUID = 1L;

    public static final int DBM_DBON_UNKNOWN = 0x0;

    public static final int DBM_DBON_DACSTORE_DISKS = 0x1;

    public static final int DBM_DBON_ONBOARD_RPA = 0x2;

    public static final int DBM_DBON_HOST_IMAGE = 0x3;

    /**
     * Default ctor
     */
    public DbmDatabaseLocation()
    {
        // nothing to do
    }

    /**
     * Copy Ctor
     * @param that The source of this copy.
     */
    public DbmDatabaseLocation(
        DbmDatabaseLocation that )
    {
        this.value = that.value;
    }

    /**
     * Create a new DbmDatabaseLocation with the given initial value.
     */
    public DbmDatabaseLocation(
        int initialValue )
    {
        value = initialValue;
    }

    private int value;


    /**
     * Get the value value.
     * @return the value value
     */
    public int getValue()
    {
        return value;
    }

    /**
     * Set the value value.
     * @param newValue The new value value.
     */
    public void setValue(
        int newValue )
    {
        this.value = newValue;
    }


    // Encode this object onto the specified stream.
    @Override
    public void xdrEncode(
        XDROutputStream xdrs )
      throws RPCError
    {
        xdrs.putInt( value );
    }

    // Decode the contents of this object from the specified stream.
    @Override
    public void xdrDecode(
        XDRInputStream xdrs )
      throws RPCError
    {
        value = xdrs.getInt();
    }
}
