/*
 * Wraps one integer naming which diagnostic test ran and encodes it as a single XDR int with no
 * length prefix. The value is stored as given and never checked against the listed constants.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FruDiagTestIdentifier implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	/**
	 * Zero is both the default field value and FRU_DIAG_ID_NONE. The prefixes group the codes:
	 * DIMM tests take 1 to 6, USBFLASH 7 to 10, HIC 11 to 18 and CTLR 19 to 25.
	 */
	public static final int FRU_DIAG_ID_NONE = 0;
	public static final int FRU_DIAG_ID_DIMM_BYTE_ENABLE = 1;
	public static final int FRU_DIAG_ID_DIMM_ECC = 2;
	public static final int FRU_DIAG_ID_DIMM_MARCH_C = 3;
	public static final int FRU_DIAG_ID_DIMM_PATTERNS = 4;
	public static final int FRU_DIAG_ID_DIMM_PSEUDORANDOM = 5;
	public static final int FRU_DIAG_ID_DIMM_DMA_COPY = 6;
	public static final int FRU_DIAG_ID_USBFLASH_WRITE_PROTECT = 7;
	public static final int FRU_DIAG_ID_USBFLASH_WRITE_CYCLE = 8;
	public static final int FRU_DIAG_ID_USBFLASH_WRITE_PATTERNS = 9;
	public static final int FRU_DIAG_ID_USBFLASH_RANDOM = 10;
	public static final int FRU_DIAG_ID_HIC_READ_WRITE = 11;
	public static final int FRU_DIAG_ID_HIC_DATA_LINES = 12;
	public static final int FRU_DIAG_ID_HIC_INTERRUPT = 13;
	public static final int FRU_DIAG_ID_HIC_LOOPBACK = 14;
	public static final int FRU_DIAG_ID_HIC_T10PI = 15;
	public static final int FRU_DIAG_ID_HIC_DMA = 16;
	public static final int FRU_DIAG_ID_HIC_CONTEXT_MEMORY = 17;
	public static final int FRU_DIAG_ID_HIC_EXT_MEMORY = 18;
	public static final int FRU_DIAG_ID_CTLR_REGISTER_ADDRESS = 19;
	public static final int FRU_DIAG_ID_CTLR_DATA_LINES = 20;
	public static final int FRU_DIAG_ID_CTLR_APC_SRAM = 21;
	public static final int FRU_DIAG_ID_CTLR_APC_FIFO = 22;
	public static final int FRU_DIAG_ID_CTLR_DATA_COPY = 23;
	public static final int FRU_DIAG_ID_CTLR_RAID_5 = 24;
	public static final int FRU_DIAG_ID_CTLR_RAID_6 = 25;
	/**
	 * This HIC test sits at 26, after the CTLR block, so picking HIC tests by the range 11 to 18
	 * misses it. For example, the check value >= 11 && value <= 18 is false for 26.
	 */
	public static final int FRU_DIAG_ID_HIC_RAM_READ_WRITE = 26;

	public FruDiagTestIdentifier()
	{
	}

	public FruDiagTestIdentifier( FruDiagTestIdentifier source )
	{
		this.value = source.value;
	}

	public FruDiagTestIdentifier( int value )
	{
		this.value = value;
	}

	private int value;
	public int getValue()
	{
		return value;
	}
	public void setValue( int value )
	{
		this.value = value;
	}

	public void xdrEncode( XDROutputStream output ) throws RPCError
	{
		output.putInt( value );
	}

	public void xdrDecode( XDRInputStream input ) throws RPCError
	{
		value = input.getInt();
	}
}
