package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * <br><br><b>IDL:</b> <pre>typedef [RAIDLevelType()] long RAIDLevel;</pre>
 */
public class RAIDLevel implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	/**
	 * <br><br><b>IDL:</b> <pre>const RAIDLevel RAID_UNSUPPORTED = -2;</pre>
	 */
	public static final int RAID_UNSUPPORTED = -2;
	/**
	 * <br><br><b>IDL:</b> <pre>const RAIDLevel RAID_ALL = -1;</pre>
	 */
	public static final int RAID_ALL = -1;
	/**
	 * <br><br><b>IDL:</b> <pre>const RAIDLevel RAID0 = 0;</pre>
	 */
	public static final int RAID0 = 0;
	/**
	 * <br><br><b>IDL:</b> <pre>const RAIDLevel RAID1 = 1;</pre>
	 */
	public static final int RAID1 = 1;
	/**
	 * <br><br><b>IDL:</b> <pre>const RAIDLevel RAID3 = 3;</pre>
	 */
	public static final int RAID3 = 3;
	/**
	 * <br><br><b>IDL:</b> <pre>const RAIDLevel RAID5 = 5;</pre>
	 */
	public static final int RAID5 = 5;
	/**
	 * <br><br><b>IDL:</b> <pre>const RAIDLevel RAID6 = 6;</pre>
	 */
	public static final int RAID6 = 6;
	/**
	 * <br><br><b>IDL:</b> <pre>const RAIDLevel RAID_DISK_POOL = 7;</pre>
	 */
	public static final int RAID_DISK_POOL = 7;
	
	private int value;

	public RAIDLevel()
	{
		super();
	}
	
	/**
	 * 
	 * @param value value
	 */
	public RAIDLevel(RAIDLevel value)
	{
		super();
		this.value = value.value;
	}

	public RAIDLevel(final int value)
	{
		super();
		this.value = value;
	}

	public int getValue()
	{
		return this.value;
	}

    public void setValue(final int value)
    {
    	this.value = value;
    }

	/**
	 * {@inheritDoc}
	 */
	public void xdrEncode(final XDROutputStream xdrOut) throws RPCError
	{
		xdrOut.putInt(value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void xdrDecode(final XDRInputStream xdrIn) throws RPCError
	{
		value = xdrIn.getInt();
	}
}
