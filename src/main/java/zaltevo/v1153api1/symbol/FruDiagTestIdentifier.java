/*
 * Wraps a single int code that names a field-replaceable-unit diagnostic test, with named
 * constants for the known codes, and moves that code to and from an XDR stream as one int. The
 * value is never checked against the constants, so any int can be stored, encoded and decoded
 * unchanged. Encode and decode mirror each other exactly, so a decoded instance holds the same
 * code that was sent.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Field Replaceable Unit (FRU) diagnostic test identifier.
 */
public class FruDiagTestIdentifier implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Codes run from 0 to 26 with no gaps. Because 0 is also the default of value, a freshly built
	 * instance reports no test.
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
	public static final int FRU_DIAG_ID_HIC_RAM_READ_WRITE = 26;

	private int value;

	public FruDiagTestIdentifier() {}
    /**
     * Copies only the int, so the new instance and the original are independent.
     */
    public FruDiagTestIdentifier(FruDiagTestIdentifier original) {value = original.value;}
    public FruDiagTestIdentifier(int initialValue) {value = initialValue;}
    public int getValue() {return value;}
    /**
     * Returns this so calls can be chained, for example new
     * FruDiagTestIdentifier().setValue(FRU_DIAG_ID_HIC_DMA).
     */
    public FruDiagTestIdentifier setValue(int _x){ value = _x; return this;}
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        xdrs.putInt(value);
    }
    /**
     * Replaces the current value with the next int read and reads nothing else, so the stream must
     * already be positioned at this field.
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {    	
    	value = xdrs.getInt();
    }
}
