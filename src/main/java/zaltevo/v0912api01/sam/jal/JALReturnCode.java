package zaltevo.v0912api01.sam.jal;

import zaltevo.v0912api01.symbol.ReturnCode;

public class JALReturnCode extends ReturnCode
{
   /**
    * Base value for all JAL ReturnCodes.
    */
    public static final int JAL_RETCODE_BASE = 1000;
    
   /**
	* The Symbol server is not reachable
	*/
	public static final int RETCODE_SYMBOL_SERVER_UNREACHABLE             = JAL_RETCODE_BASE;

	/**
	 * A reference obtained in the management path could not be found in the symbol graph.
	 * One or more elements may have been deleted by another thread.
	 */
	public static final int RETCODE_INVALID_REFERENCE = JAL_RETCODE_BASE + 1;

	/**
	 * The encryption algorithm of either the client (JAL) or server (FMS) has failed.
	 */
	public static final int RETCODE_ENCRYPTION_ALGORITHM_ERROR = JAL_RETCODE_BASE + 2;
	
	/**
	 * One of the input ManagementClasses has a different version than is expected by the code
	 */
	public static final int RETCODE_MANAGEMENT_CLASS_MISMATCH = JAL_RETCODE_BASE + 3;
	
	/**
	 * The clock synchronization between the client (JAL) and server (FMS) has failed
	 */
	public static final int RETCODE_CLOCKS_OUT_OF_SYNC = JAL_RETCODE_BASE + 4;
	
	/**
	 * On Firmware download, the controller did not boot
	 */
	public static final int RETCODE_REBOOT_WAIT_TIMEOUT_CNTLR1 = JAL_RETCODE_BASE + 5;
	
	/**
	 * On Firmware download, the controller did not boot.
	 */
	public static final int RETCODE_REBOOT_WAIT_TIMEOUT_CNTLR2 = JAL_RETCODE_BASE + 6;
	
	/**
	 * When operating at a path level, the controller targeted could not be reached
	 */
	public static final int RETCODE_CNTLR_A_UNREACHABLE = JAL_RETCODE_BASE + 7;

	/**
	 * When operating at a path level, the controller targeted could not be reached
	 */
	public static final int RETCODE_CNTLR_B_UNREACHABLE = JAL_RETCODE_BASE + 8;

	/**
	 * When operating at a path level, no path could be obtained from the StorageArray
	 */
	public static final int RETCODE_MGMT_PATH_NOT_PROVIDED = JAL_RETCODE_BASE + 9;
	
	/**
	 * When a path could not be obtained for the targeted controller
	 */
	public static final int RETCODE_NO_PATH_TO_CNTLR_A = JAL_RETCODE_BASE + 10;
		
	/**
	 * When a path could not be obtained for the targeted controller
	 */
	public static final int RETCODE_NO_PATH_TO_CNTLR_B = JAL_RETCODE_BASE + 11;	

	/**
	 * When attempting to clear the storage array, controller 1 could not be reached after the command
	 */
	public static final int RETCODE_CLEAR_SA_CFG_TIMEOUT_CNTLR1 = JAL_RETCODE_BASE + 12;
	
	/**
	 * When attempting to clear the storage array, controller 2 could not be reached after the command
	 */
	public static final int RETCODE_CLEAR_SA_CFG_TIMEOUT_CNTLR2 = JAL_RETCODE_BASE + 13;
	
	/**
	 * When downloading code, controller 1 could not be reached
	 */
	public static final int RETCODE_DOWNLOAD_CNTLR_A_UNREACHABLE = JAL_RETCODE_BASE + 14;
	
	/**
	 * When downloading code, controller 2 could not be reached
	 */
	public static final int RETCODE_DOWNLOAD_CNTLR_B_UNREACHABLE = JAL_RETCODE_BASE + 15;
	
	/**
	 * When downloading code, no path could be obtained to controller 1
	 */
	public static final int RETCODE_DOWNLOAD_NO_PATH_TO_CNTLR_A = JAL_RETCODE_BASE + 16;
	
	/**
	 * When downloading code, no path could be obtained to controller 2
	 */
	public static final int RETCODE_DOWNLOAD_NO_PATH_TO_CNTLR_B = JAL_RETCODE_BASE + 17;
	
	/**
	 * When downloading code, code on controller 1 could not be download with the specified timeout
	 */
	public static final int RETCODE_DOWNLOAD_TIMEOUT_CNTLR1 = JAL_RETCODE_BASE + 18;
	
	/**
	 * When downloading code, code on controller 2 could not be download with the specified timeout
	 */
	public static final int RETCODE_DOWNLOAD_TIMEOUT_CNTLR2 = JAL_RETCODE_BASE + 19;

	/**
	 * When resetting controller 1, the operation could not be completed successfully with the given timeout
	 */
	public static final int RETCODE_RESET_CONTROLLER_TIMEOUT_CNTLR1 = JAL_RETCODE_BASE + 20;
	
	/**
	 * When resetting controller 2, the operation could not be completed successfully with the given timeout
	 */
	public static final int RETCODE_RESET_CONTROLLER_TIMEOUT_CNTLR2 = JAL_RETCODE_BASE + 21;
	
	/**
	 * When setting controller 1 optimal, the operation could not be completed successfully with the given timeout
	 */
	public static final int RETCODE_SET_CTLR_OPTIMAL_TIMEOUT_CNTLR1 = JAL_RETCODE_BASE + 22;
	
	/**
	 * When setting controller 2 optimal, the operation could not be completed successfully with the given timeout
	 */
	public static final int RETCODE_SET_CTLR_OPTIMAL_TIMEOUT_CNTLR2 = JAL_RETCODE_BASE + 23;
	
	/**
	 * When activating firmware on controller 1, the operation could not be completed successfully with the given timeout
	 */
	public static final int RETCODE_ACTIVATE_FIRMWARE_TIMEOUT_CNTLR1 = JAL_RETCODE_BASE + 24;
	
	/**
	 * When activating firmware on controller 2, the operation could not be completed successfully with the given timeout
	 */
	public static final int RETCODE_ACTIVATE_FIRMWARE_TIMEOUT_CNTLR2 = JAL_RETCODE_BASE + 25;
	
	/**
	 * An error occurred while attempting to process a management object and alert that was sent from the array (Fault Monitor)
	 */
	public static final int RETCODE_PROC_UNAVAILABLE = JAL_RETCODE_BASE + 26;
	
	/**
	 * Operation prohibitted by host software operating in multipath mode.
	 */
	public static final int RETCODE_OPERATION_PROHIBITED_BY_HOST_SW = JAL_RETCODE_BASE + 27;
	
	public static final int MAX_JAL_RETCODE = RETCODE_OPERATION_PROHIBITED_BY_HOST_SW;
	
	
	public JALReturnCode(int target)
	{
		super(target);	
	}
}
