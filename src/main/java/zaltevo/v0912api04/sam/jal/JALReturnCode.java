/*
 * Defines the return codes this layer adds to the inherited ReturnCode values, as int constants
 * counted from a base of 1000, plus a constructor that wraps an int. The codes run consecutively
 * from 1000 to 1027. Failures that name a controller come as adjacent pairs, so JAL_RETCODE_BASE
 * through MAX_JAL_RETCODE spans every code declared here.
 */
package zaltevo.v0912api04.sam.jal;

import zaltevo.v0912api04.symbol.ReturnCode;

public class JALReturnCode
    extends ReturnCode
{
    /**
     * Each code below is this base plus a fixed offset, so changing the base shifts every code at
     * once.
     */
    public static final int JAL_RETCODE_BASE = 1000;
    /**
     * The first code has offset 0 and so equals the base, 1000.
     */
    public static final int RETCODE_SYMBOL_SERVER_UNREACHABLE = JAL_RETCODE_BASE;
    public static final int RETCODE_INVALID_REFERENCE = JAL_RETCODE_BASE+1;
    public static final int RETCODE_ENCRYPTION_ALGORITHM_ERROR = JAL_RETCODE_BASE+2;
    public static final int RETCODE_MANAGEMENT_CLASS_MISMATCH = JAL_RETCODE_BASE+3;
    public static final int RETCODE_CLOCKS_OUT_OF_SYNC = JAL_RETCODE_BASE+4;
    /**
     * From here on, codes that name controller 1 and 2, or A and B, sit next to each other, so the
     * second of a pair is always the first plus one.
     */
    public static final int RETCODE_REBOOT_WAIT_TIMEOUT_CNTLR1 = JAL_RETCODE_BASE+5;
    public static final int RETCODE_REBOOT_WAIT_TIMEOUT_CNTLR2 = JAL_RETCODE_BASE+6;
    public static final int RETCODE_CNTLR_A_UNREACHABLE = JAL_RETCODE_BASE+7;
    public static final int RETCODE_CNTLR_B_UNREACHABLE = JAL_RETCODE_BASE+8;
    public static final int RETCODE_MGMT_PATH_NOT_PROVIDED = JAL_RETCODE_BASE+9;
    public static final int RETCODE_NO_PATH_TO_CNTLR_A = JAL_RETCODE_BASE+10;
    public static final int RETCODE_NO_PATH_TO_CNTLR_B = JAL_RETCODE_BASE+11;
    public static final int RETCODE_CLEAR_SA_CFG_TIMEOUT_CNTLR1 = JAL_RETCODE_BASE+12;
    public static final int RETCODE_CLEAR_SA_CFG_TIMEOUT_CNTLR2 = JAL_RETCODE_BASE+13;
    public static final int RETCODE_DOWNLOAD_CNTLR_A_UNREACHABLE = JAL_RETCODE_BASE+14;
    public static final int RETCODE_DOWNLOAD_CNTLR_B_UNREACHABLE = JAL_RETCODE_BASE+15;
    public static final int RETCODE_DOWNLOAD_NO_PATH_TO_CNTLR_A = JAL_RETCODE_BASE+16;
    public static final int RETCODE_DOWNLOAD_NO_PATH_TO_CNTLR_B = JAL_RETCODE_BASE+17;
    public static final int RETCODE_DOWNLOAD_TIMEOUT_CNTLR1 = JAL_RETCODE_BASE+18;
    public static final int RETCODE_DOWNLOAD_TIMEOUT_CNTLR2 = JAL_RETCODE_BASE+19;
    public static final int RETCODE_RESET_CONTROLLER_TIMEOUT_CNTLR1 = JAL_RETCODE_BASE+20;
    public static final int RETCODE_RESET_CONTROLLER_TIMEOUT_CNTLR2 = JAL_RETCODE_BASE+21;
    public static final int RETCODE_SET_CTLR_OPTIMAL_TIMEOUT_CNTLR1 = JAL_RETCODE_BASE+22;
    public static final int RETCODE_SET_CTLR_OPTIMAL_TIMEOUT_CNTLR2 = JAL_RETCODE_BASE+23;
    public static final int RETCODE_ACTIVATE_FIRMWARE_TIMEOUT_CNTLR1 = JAL_RETCODE_BASE+24;
    public static final int RETCODE_ACTIVATE_FIRMWARE_TIMEOUT_CNTLR2 = JAL_RETCODE_BASE+25;
    public static final int RETCODE_PROC_UNAVAILABLE = JAL_RETCODE_BASE+26;
    /**
     * The last code, 1000 + 27 = 1027. MAX_JAL_RETCODE is defined as this constant, so a code
     * added after it falls outside that bound unless MAX_JAL_RETCODE is moved to it.
     */
    public static final int RETCODE_OPERATION_PROHIBITED_BY_HOST_SW = JAL_RETCODE_BASE+27;

    // Misc
    public static final int MAX_JAL_RETCODE = RETCODE_OPERATION_PROHIBITED_BY_HOST_SW;


    public JALReturnCode(int retCode)
    {
        // The value is handed to ReturnCode unchanged; nothing here checks that it lies in the
        // range above.
        super(retCode);
    }
}
