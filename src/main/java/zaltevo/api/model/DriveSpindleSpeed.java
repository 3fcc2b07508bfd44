package zaltevo.api.model;

import io.swagger.annotations.ApiModelProperty;

public enum DriveSpindleSpeed {
    
    @ApiModelProperty(value = "The spindle speed could not be determined")
    spindleSpeedUnknown(-1),
    
    @ApiModelProperty(value = "An SSD has no spindle speed")
    spindleSpeedSSD(0),
    
    @ApiModelProperty(value = "5,400 RPM")
    spindleSpeed5400(5400),
    
    @ApiModelProperty(value = "7,200 RPM")
    spindleSpeed7200(7200),
    
    @ApiModelProperty(value = "10,000 RPM")
    spindleSpeed10k(10000),
    
    @ApiModelProperty(value = "15,000 RPM")
    spindleSpeed15k(15000);

    private int value;

    private DriveSpindleSpeed(int newValue) {
        this.value = newValue;
    }

    /**
     * Return an enumerated value for a given drive speed in RPM
     * @param reportedSpeed the drive speed in RPM
     * @return <tt>spindleSpeedUnknown</tt> if reportedSpeed is less than 0; <tt>spindleSpeedSSD</tt>
     *         if reportedSpeed is exactly 0; the appropriate value for normal spindle speeds
     *         if reportedSpeed is 1 or greater.
     */
    public static DriveSpindleSpeed normalize(int reportedSpeed) {
        DriveSpindleSpeed ret;
        if (reportedSpeed < 0)         ret = spindleSpeedUnknown;
        else if (reportedSpeed < 1)    ret = spindleSpeedSSD; 
        else if (reportedSpeed < 6300)  ret = spindleSpeed5400; 
        else if (reportedSpeed < 8600)  ret = spindleSpeed7200; 
        else if (reportedSpeed < 12500) ret = spindleSpeed10k; 
        else ret = spindleSpeed15k;
        return ret;
    }
}
