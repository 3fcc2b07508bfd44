package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class FruDiagTestIdentifier implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;
    public static final int FRU_DIAG_ID_NONE = 0x00000000; /* placeholder */
    public static final int FRU_DIAG_ID_DIMM_BYTE_ENABLE = 0x00000001; /* Controller DIMM - Byte enable logic */
    public static final int FRU_DIAG_ID_DIMM_ECC = 0x00000002; /* Controller DIMM - ECC memory test */
    public static final int FRU_DIAG_ID_DIMM_MARCH_C = 0x00000003; /* Controller DIMM - March C */
    public static final int FRU_DIAG_ID_DIMM_PATTERNS = 0x00000004; /* Controller DIMM - Pattern tests (0, 1, F, A, 5, walking) */
    public static final int FRU_DIAG_ID_DIMM_PSEUDORANDOM = 0x00000005; /* Controller DIMM - Pseudo-random pattern tests */
    public static final int FRU_DIAG_ID_DIMM_DMA_COPY = 0x00000006; /* Controller DIMM - DMA copy */
    public static final int FRU_DIAG_ID_USBFLASH_WRITE_PROTECT = 0x00000007; /* USB Flash - Write protect */
    public static final int FRU_DIAG_ID_USBFLASH_WRITE_CYCLE = 0x00000008; /* USB Flash - Write cycle */
    public static final int FRU_DIAG_ID_USBFLASH_WRITE_PATTERNS = 0x00000009; /* USB Flash - Fixed write patterns with verify */
    public static final int FRU_DIAG_ID_USBFLASH_RANDOM = 0x0000000A; /* USB Flash - Pseudo-random read/write */
    public static final int FRU_DIAG_ID_HIC_READ_WRITE = 0x0000000B; /* SAS IO(Host Interface Card) - read/write test */
    public static final int FRU_DIAG_ID_HIC_DATA_LINES = 0x0000000C; /* SAS IO(Host Interface Card) - FPGA bus data lines */
    public static final int FRU_DIAG_ID_HIC_INTERRUPT = 0x0000000D; /* SAS IO(Host Interface Card) - FPGA interrupt test */
    public static final int FRU_DIAG_ID_HIC_LOOPBACK = 0x0000000E; /* SAS IO(Host Interface Card) - FPGA loopback test */
    public static final int FRU_DIAG_ID_HIC_T10PI = 0x0000000F; /* SAS IO(Host Interface Card) - T10PI DIF Tag Check */
    public static final int FRU_DIAG_ID_HIC_DMA = 0x00000010; /* SAS IO(Host Interface Card) - DMA test */
    public static final int FRU_DIAG_ID_HIC_CONTEXT_MEMORY = 0x00000011; /* SAS IO(Host Interface Card) - Context memory test */
    public static final int FRU_DIAG_ID_HIC_EXT_MEMORY = 0x00000012; /* SAS IO(Host Interface Card) - External DRAM test */
    public static final int FRU_DIAG_ID_CTLR_REGISTER_ADDRESS = 0x00000013; /* Controller - Register address line test */
    public static final int FRU_DIAG_ID_CTLR_DATA_LINES = 0x00000014; /* Controller - Data line test */
    public static final int FRU_DIAG_ID_CTLR_APC_SRAM = 0x00000015; /* Controller - APC DualPort memory test */
    public static final int FRU_DIAG_ID_CTLR_APC_FIFO = 0x00000016; /* Controller - APC FIFO test */
    public static final int FRU_DIAG_ID_CTLR_DATA_COPY = 0x00000017; /* Controller - Data copy (gated) via PPE */
    public static final int FRU_DIAG_ID_CTLR_RAID_5 = 0x00000018; /* Controller - RAID 5 parity generation test */
    public static final int FRU_DIAG_ID_CTLR_RAID_6 = 0x00000019; /* Controller - RAID 6 parity generation test */
    public static final int FRU_DIAG_ID_HIC_RAM_READ_WRITE = 0x0000001A; /* SAS IO(Host Interface Card) - RAM read/write test */
    private int value;
    public FruDiagTestIdentifier() {
    }
    public FruDiagTestIdentifier(final FruDiagTestIdentifier original) {
        this.value = original.value;
    }
    public FruDiagTestIdentifier(final int initialValue) {
        this.value = initialValue;
    }
    public int getValue() {
        return this.value;
    }
    public void setValue(final int _x) {
        this.value = _x;
    }

    @Override
    public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
        xdrs.putInt(this.value);
    }

    @Override
    public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
        this.value = xdrs.getInt();
    }
}
