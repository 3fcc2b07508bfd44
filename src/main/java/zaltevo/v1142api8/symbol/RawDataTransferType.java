/*
 * Wraps one int code that identifies a kind of raw data transfer, with named constants for the
 * known codes, and encodes it as a single XDR int.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RawDataTransferType implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
	public RawDataTransferType()
	{
	}
	
	public RawDataTransferType(
		RawDataTransferType that
	) {
		this.value = that.value;
	}

	public RawDataTransferType(
		int initialValue
	) {
		// No check is made against the constants below, so any int is kept as given, including
		// unlisted ones such as 13.
		this.value = initialValue;
	}

	// ENUM: RawDataTransferType
	public static final int RAWDATA_UNKNOWN = 0;
	public static final int RAWDATA_DQ = 1;
	public static final int RAWDATA_DBMBLK = 2;
	public static final int RAWDATA_DBMREC = 3;
	public static final int RAWDATA_DBM_CHECK = 4;
	public static final int RAWDATA_ENCLOSURE_STATE_CAPTURE = 5;
	public static final int RAWDATA_DPL_CORE_DUMP_BUNDLE = 6;
	public static final int RAWDATA_IO_STATISTICS = 7;
	public static final int RAWDATA_FDI_DEMS_LOGS = 8;
	public static final int RAWDATA_DRIVE_PERFORMANCE_HISTORY = 9;
	public static final int RAWDATA_IOC_DUMP = 10;
	public static final int RAWDATA_DRIVE_HEALTH_LOGS = 11;
	public static final int RAWDATA_CTRL_PERF_LOGS = 12;
	/**
	 * The named values jump from 12 to 16, so codes 13 to 15 have no constant here.
	 */
	public static final int RAWDATA_DOM0_SUPPORT_DATA = 16;
	public static final int RAWDATA_RETRIEVE_WLC_ANALYTICS = 17;
	public static final int RAWDATA_AUTO_LOAD_BALANCE_STATISTICS_LOG = 18;
	
	/**
	 * A no-argument constructor leaves this at 0, the same as RAWDATA_UNKNOWN.
	 */
	private int value;

	public int getValue() { return this.value; }
	
	public void setValue(int newValue) { this.value = newValue; }

    public void xdrEncode(
        XDROutputStream xdrs
    )
        throws RPCError
    {
        xdrs.putInt(this.value);
    }

    public void xdrDecode(
        XDRInputStream xdrs
    )
        throws RPCError
    {
        // Decoding replaces the value outright with the next int from the stream, with no range
        // check.
        this.value = xdrs.getInt();
    }
}
