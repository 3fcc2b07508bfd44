/*
 * Reports whether firmware is staged; also holds a service name constant.
 */
package zaltevo.services.sa;

public interface StagedFWStatusService {
    public static final String    SID_STAGED_FW_STATUS_SERVICE = "StagedFWStatusService";
    
    public boolean isFirmwareStaged();
}
