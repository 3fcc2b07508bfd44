package zaltevo.v0950api09.sam.jal;

import zaltevo.v0950api09.symbol.ReturnCode;

public  class JALReturnCode  extends ReturnCode {

    /**
     * Creates a <code>JALReturnCode</code> object given the return
     * code
     *
     */
    public JALReturnCode(int returnCode)
    {
        super(returnCode);
    }

    /**
     * Base code for JAL daemon.
     *
     */
    public static final int JAL_RETCODE_BASE = 1000;

    // Return codes for JAL.

     // Return code indicating that the controllers are unreachable from SYMbolServer.
     public static final int RETCODE_SYMBOL_SERVER_UNREACHABLE = JAL_RETCODE_BASE + 0;

     // Return code indicating that the reference device is invalid.
     public static final int RETCODE_INVALID_REFERENCE = JAL_RETCODE_BASE + 1;

     // Return code indicating an algorithm error occurred.
     public static final int RETCODE_ENCRYPTION_ALGORITHM_ERROR = JAL_RETCODE_BASE + 2;

     // Return code indicating that the reported controller IDs do not match the controller IDs for each controller
     //that has been "discovered" by SYMbolServer.
     public static final int RETCODE_MANAGEMENT_CLASS_MISMATCH = JAL_RETCODE_BASE + 3;

     // Return code indicating that the system clocks on each controller are out of synch.
     public static final int RETCODE_CLOCKS_OUT_OF_SYNC = JAL_RETCODE_BASE + 4;

     // Return code indicating that controller 1 failed to reboot in the time-frame specified through the Java SDK.
     public static final int RETCODE_REBOOT_WAIT_TIMEOUT_CNTLR1 = JAL_RETCODE_BASE + 5;

     // Return code indicating that controller 2 failed to reboot in the time-frame specified through the Java SDK.
     public static final int RETCODE_REBOOT_WAIT_TIMEOUT_CNTLR2 = JAL_RETCODE_BASE + 6;

     // Return code indicating that controller A is unreachable during Java SDK firmware download
     // via SYMbolServer.
     public static final int RETCODE_CNTLR_A_UNREACHABLE = JAL_RETCODE_BASE + 7;

     // Return code indicating that controller B is unreachable during Java SDK firmware download
     // via SYMbolServer.
     public static final int RETCODE_CNTLR_B_UNREACHABLE = JAL_RETCODE_BASE + 8;

     // Return code indicating that a specified management client path is not provided.
     public static final int RETCODE_MGMT_PATH_NOT_PROVIDED = JAL_RETCODE_BASE + 9;

     // Return code indicating that paths to controller A can not be found.
     public static final int RETCODE_NO_PATH_TO_CNTLR_A = JAL_RETCODE_BASE + 10;

     // Return code indicating that paths to controller B can not be found.
     public static final int RETCODE_NO_PATH_TO_CNTLR_B = JAL_RETCODE_BASE + 11;

     // Return code indicating that the controller 1 failed to clear its solid state configuration in
     // the time-frame specified through the Java SDK.
     public static final int RETCODE_CLEAR_SA_CFG_TIMEOUT_CNTLR1 = JAL_RETCODE_BASE + 12;

     // Return code indicating that the controller 2 failed to clear its solid state configuration in
     // the time-frame specified through the Java SDK.
     public static final int RETCODE_CLEAR_SA_CFG_TIMEOUT_CNTLR2 = JAL_RETCODE_BASE + 13;

     // Return code indicating that controller A is unreachable during Java SDK firmware download
     // via SYMbolServer.
     public static final int RETCODE_DOWNLOAD_CNTLR_A_UNREACHABLE = JAL_RETCODE_BASE + 14;

     // Return code indicating that controller B is unreachable during Java SDK firmware download
     // via SYMbolServer.
     public static final int RETCODE_DOWNLOAD_CNTLR_B_UNREACHABLE = JAL_RETCODE_BASE + 15;

     // Return code indicating that paths to controller A can not be found during firmware download.
     public static final int RETCODE_DOWNLOAD_NO_PATH_TO_CNTLR_A = JAL_RETCODE_BASE + 16;

     // Return code indicating that paths to controller B can not be found during firmware download.
     public static final int RETCODE_DOWNLOAD_NO_PATH_TO_CNTLR_B = JAL_RETCODE_BASE + 17;

     // Return code indicating that controller1 failed its firmware download in the time-frame
     // specified through the Java SDK
     public static final int RETCODE_DOWNLOAD_TIMEOUT_CNTLR1 = JAL_RETCODE_BASE + 18;

     // Return code indicating that controller2 failed its firmware download in the time-frame
     // specified through the Java SDK
     public static final int RETCODE_DOWNLOAD_TIMEOUT_CNTLR2 = JAL_RETCODE_BASE + 19;

     // Return code indicating that controller 1 failed to reset its controller in the time-frame
     // specified through the Java SDK.
     public static final int RETCODE_RESET_CONTROLLER_TIMEOUT_CNTLR1 = JAL_RETCODE_BASE + 20;

     // Return code indicating that controller 2 failed to reset its controller in the time-frame
     // specified through the Java SDK.
     public static final int RETCODE_RESET_CONTROLLER_TIMEOUT_CNTLR2 = JAL_RETCODE_BASE + 21;

     // Return code indicating that the controller 1 failed to go to OPTIMAL state in
     // the time-frame specified through the Java SDK.
     public static final int RETCODE_SET_CTLR_OPTIMAL_TIMEOUT_CNTLR1 = JAL_RETCODE_BASE + 22;

     // Return code indicating that the controller 2 failed to go to OPTIMAL state in
     // the time-frame specified through the Java SDK.
     public static final int RETCODE_SET_CTLR_OPTIMAL_TIMEOUT_CNTLR2 = JAL_RETCODE_BASE + 23;

     // Return code indicating that the controller 1 failed firmware activation in
     // the time-frame specified through the Java SDK.
     public static final int RETCODE_ACTIVATE_FIRMWARE_TIMEOUT_CNTLR1 = JAL_RETCODE_BASE + 24;

     // Return code indicating that the controller 2 failed firmware activation in
     // the time-frame specified through the Java SDK.
     public static final int RETCODE_ACTIVATE_FIRMWARE_TIMEOUT_CNTLR2 = JAL_RETCODE_BASE + 25;

     // Return code indicating that legacy code does not support a request.
     public static final int RETCODE_PROC_UNAVAILABLE = JAL_RETCODE_BASE + 26;

     // Return code indicating that access to the device by host software is blocked (locked) and,
     // therefore, no requests from the host software will be accepted.
     public static final int RETCODE_OPERATION_PROHIBITED_BY_HOST_SW = JAL_RETCODE_BASE + 27;

     // Return code indicating that an unsupported text encoding is requested.
     public static final int RETCODE_UNSUPPORTED_ENCODING = JAL_RETCODE_BASE + 28;

     // The highest error code number 1028 is given below.
     public static final int MAX_JAL_RETCODE = RETCODE_UNSUPPORTED_ENCODING;
}
