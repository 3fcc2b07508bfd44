/*
 * Defines integer return codes for failures that do not come from SYMbol, numbered consecutively
 * from 1000, and wraps one such value as a ReturnCode subclass. ManagementOperationFailedException
 * takes a JALReturnCode, looks up its message with JALUtil.getErrorString and passes getValue() to
 * setSymbolReturnCodeValue.
 */
package zaltevo.v1015api00.sam.jal;

import zaltevo.v1015api00.symbol.ReturnCode;

/**
 * Wraps the enumerated type of JAL errors.
 *
 * All return codes that are not SYMbol related, should go here.
 * Each return code must have a unique value.
 */
public class JALReturnCode extends ReturnCode {
    /**
     * Base value of the JAL return codes.
     */
    public static final int JAL_RETCODE_BASE = 1000;

    /**
     * The return codes.
     */
    public static final int RETCODE_SYMBOL_SERVER_UNREACHABLE     = 1000;
    /**
     * Each code is JAL_RETCODE_BASE plus its position, with no gaps: 1000 + 1 = 1001 here, up to
     * 1000 + 28 = 1028 for the last one.
     */
    public static final int RETCODE_INVALID_REFERENCE             = 1001;
    public static final int RETCODE_ENCRYPTION_ALGORITHM_ERROR    = 1002;
    public static final int RETCODE_MANAGEMENT_CLASS_MISMATCH     = 1003;
    public static final int RETCODE_CLOCKS_OUT_OF_SYNC            = 1004;
    /**
     * Codes for controller 1 and 2, or A and B, sit in adjacent pairs with the second one higher
     * by one, as in 1005 and 1006 or 1007 and 1008.
     */
    public static final int RETCODE_REBOOT_WAIT_TIMEOUT_CNTLR1    = 1005;
    public static final int RETCODE_REBOOT_WAIT_TIMEOUT_CNTLR2    = 1006;
    public static final int RETCODE_CNTLR_A_UNREACHABLE           = 1007;
    public static final int RETCODE_CNTLR_B_UNREACHABLE           = 1008;
    public static final int RETCODE_MGMT_PATH_NOT_PROVIDED        = 1009;
    public static final int RETCODE_NO_PATH_TO_CNTLR_A            = 1010;
    public static final int RETCODE_NO_PATH_TO_CNTLR_B            = 1011;
    public static final int RETCODE_CLEAR_SA_CFG_TIMEOUT_CNTLR1   = 1012;
    public static final int RETCODE_CLEAR_SA_CFG_TIMEOUT_CNTLR2   = 1013;
    public static final int RETCODE_DOWNLOAD_CNTLR_A_UNREACHABLE  = 1014;
    public static final int RETCODE_DOWNLOAD_CNTLR_B_UNREACHABLE  = 1015;
    public static final int RETCODE_DOWNLOAD_NO_PATH_TO_CNTLR_A   = 1016;
    public static final int RETCODE_DOWNLOAD_NO_PATH_TO_CNTLR_B   = 1017;
    public static final int RETCODE_DOWNLOAD_TIMEOUT_CNTLR1       = 1018;
    public static final int RETCODE_DOWNLOAD_TIMEOUT_CNTLR2       = 1019;
    public static final int RETCODE_RESET_CONTROLLER_TIMEOUT_CNTLR1
                                                                = 1020;
    public static final int RETCODE_RESET_CONTROLLER_TIMEOUT_CNTLR2
                                                                = 1021;
    public static final int RETCODE_SET_CTLR_OPTIMAL_TIMEOUT_CNTLR1
                                                                = 1022;
    public static final int RETCODE_SET_CTLR_OPTIMAL_TIMEOUT_CNTLR2
                                                                = 1023;
    public static final int RETCODE_ACTIVATE_FIRMWARE_TIMEOUT_CNTLR1
                                                                = 1024;
    public static final int RETCODE_ACTIVATE_FIRMWARE_TIMEOUT_CNTLR2
                                                                = 1025;
    public static final int RETCODE_PROC_UNAVAILABLE = 1026;
    public static final int RETCODE_OPERATION_PROHIBITED_BY_HOST_SW = 1027;
    /**
     * MAX_JAL_RETCODE repeats this last value, so a new code appended after 1028 also needs
     * MAX_JAL_RETCODE raised to match.
     */
    public static final int RETCODE_UNSUPPORTED_ENCODING    = 1028;

    /**
     * The highest JAL return code.
     */
    public static final int MAX_JAL_RETCODE = 1028;

    /**
     * Constructor.
     */
    public JALReturnCode(int value) {
        // ReturnCode keeps this int, and getValue() hands it back when
        // ManagementOperationFailedException records the code.
        super(value);
    }


}
