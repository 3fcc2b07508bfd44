/*
 * Defines the integer return codes specific to this API layer as constants on a ReturnCode
 * subclass, so they can be carried wherever a ReturnCode is expected. The codes run contiguously
 * from JAL_RETCODE_BASE (10000) to MAX_JAL_RETCODE (10033), which is 34 values, kept clear of the
 * codes the parent class defines. A range check such as value >= JAL_RETCODE_BASE && value <=
 * MAX_JAL_RETCODE picks out exactly these codes, provided MAX_JAL_RETCODE is moved along whenever
 * a new code is appended.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.v1153api1.symbol.ReturnCode;

/**
 * This class is just a consolidation of the return codes used in the api.
 */
public class JALReturnCode extends ReturnCode
{
	//JAL specific return codes.  Base starts at 10000 to prevent any
	// overlap with other return codes.
	public static final int JAL_RETCODE_BASE = 10000;
	/**
	 * Shares the base value 10000, so the first specific code sits exactly at the start of the
	 * reserved range and a range check that starts at JAL_RETCODE_BASE includes it.
	 */
	public static final int RETCODE_SYMBOL_SERVER_UNREACHABLE = 10000;

    //***********************************************************************************************
    //**********************	IF YOU ADD A RETURN CODE HERE MAKE SURE YOU	*************************
    //**********************		MODIFY THE MAX_JAL_RETCODE CONSTANT		*****************************
    //***********************************************************************************************
    public static final int RETCODE_INVALID_REFERENCE = 10001;
    public static final int RETCODE_ENCRYPTION_ALGORITHM_ERROR = 10002;
    public static final int RETCODE_MANAGEMENT_CLASS_MISMATCH = 10003;
    public static final int RETCODE_CLOCKS_OUT_OF_SYNC = 10004;
    public static final int RETCODE_REBOOT_WAIT_TIMEOUT_CNTLR1 = 10005;
    public static final int RETCODE_REBOOT_WAIT_TIMEOUT_CNTLR2 = 10006;
    public static final int RETCODE_CNTLR_A_UNREACHABLE = 10007;
    public static final int RETCODE_CNTLR_B_UNREACHABLE = 10008;
    public static final int RETCODE_MGMT_PATH_NOT_PROVIDED = 10009;
    public static final int RETCODE_NO_PATH_TO_CNTLR_A = 10010;
    public static final int RETCODE_NO_PATH_TO_CNTLR_B = 10011;
    public static final int RETCODE_CLEAR_SA_CFG_TIMEOUT_CNTLR1 = 10012;
    public static final int RETCODE_CLEAR_SA_CFG_TIMEOUT_CNTLR2 = 10013;
    public static final int RETCODE_DOWNLOAD_CNTLR_A_UNREACHABLE = 10014;
    public static final int RETCODE_DOWNLOAD_CNTLR_B_UNREACHABLE = 10015;
    public static final int RETCODE_DOWNLOAD_NO_PATH_TO_CNTLR_A = 10016;
    public static final int RETCODE_DOWNLOAD_NO_PATH_TO_CNTLR_B = 10017;
    public static final int RETCODE_DOWNLOAD_TIMEOUT_CNTLR1 = 10018;
    public static final int RETCODE_DOWNLOAD_TIMEOUT_CNTLR2 = 10019;
    public static final int RETCODE_RESET_CONTROLLER_TIMEOUT_CNTLR1 = 10020;
    public static final int RETCODE_RESET_CONTROLLER_TIMEOUT_CNTLR2 = 10021;
    public static final int RETCODE_SET_CTLR_OPTIMAL_TIMEOUT_CNTLR1 = 10022;
    public static final int RETCODE_SET_CTLR_OPTIMAL_TIMEOUT_CNTLR2 = 10023;
    public static final int RETCODE_ACTIVATE_FIRMWARE_TIMEOUT_CNTLR1 = 10024;
    public static final int RETCODE_ACTIVATE_FIRMWARE_TIMEOUT_CNTLR2 = 10025;
    public static final int RETCODE_PROC_UNAVAILABLE = 10026;
    public static final int RETCODE_OPERATION_PROHIBITED_BY_HOST_SW = 10027;
    public static final int RETCODE_UNSUPPORTED_ENCODING = 10028;
    public static final int RETCODE_INTERNAL_SOFTWARE_ERROR = 10029;
    public static final int RETCODE_SYMBOL_CMD_ON_EVENT_DISPATCH_THREAD = 10030;
    public static final int RETCODE_CALCULATE_DVE_CAPACITY_ERROR = 10031;
    public static final int RETCODE_AUTHENTICATION_REQUIRED = 10032;
    public static final int RETCODE_RBAC_PERMS_FAILED = 10033;
    //***********************************************************************************************
    //************************		MAX_JAL_RETCODE SHOULD BE	*****************************
    //************************		EQUAL TO THE HIGHEST		*****************************
    //************************		RETURN CODE HERE			*****************************
    //***********************************************************************************************
    public static final int MAX_JAL_RETCODE = RETCODE_RBAC_PERMS_FAILED;

    /**
     * Wraps any int, including codes outside the 10000..10033 range. No range check is done here.
     */
    public JALReturnCode(final int value)
    {
        super(value);
    }
}
