/*
 * Carries the SSD block allocation scan status that the results object returns. It holds an
 * overall scan status, a count of drives whose scan has finished, and per-drive scan data. Setters
 * return this so the fields can be chained, and no field is checked against another.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(839)
public class SSDBlockAllocationScanStatusReturnData implements Serializable
{

    /**
     * The current status of the block allocation scan of all requested
     * devices.
     */
    @ApiModelProperty(value  = "The current status of the block allocation scan of all requested devices.", required  = true)
    @XmlElement(required = true)
    private SSDBlockAllocationScanStatus scanStatus = SSDBlockAllocationScanStatus.__UNDEFINED;
    public SSDBlockAllocationScanStatus getScanStatus(){return scanStatus;}
    public SSDBlockAllocationScanStatusReturnData setScanStatus(final SSDBlockAllocationScanStatus x){this.scanStatus = x; return this;}

    /**
     * The count of drives that have completed the block allocation scan.
     */
    @ApiModelProperty(value  = "The count of drives that have completed the block allocation scan.", required  = true)
    @XmlElement(required = true)
    private int driveScanCompleteCount;
    /**
     * This is a plain int with no range check. It starts at 0 when unset, and nothing here ties it
     * to the length of driveblockAllocationData.
     */
    public int getDriveScanCompleteCount(){return driveScanCompleteCount;}
    public SSDBlockAllocationScanStatusReturnData setDriveScanCompleteCount(final int x){this.driveScanCompleteCount = x; return this;}

    /**
     * List of SSDBlockAllocationScanData, one per valid requested device.
     */
    @ApiModelProperty(value  = "List of SSDBlockAllocationScanData, one per valid requested device.", required  = true)
    @XmlElement(required = true)
    private SSDBlockAllocationScanData[] driveblockAllocationData;
    /**
     * The getter and setter pass the array reference straight through without copying it. Edits
     * made to that array after a set or get therefore change this object's data. The field stays
     * null until it is set.
     */
    public SSDBlockAllocationScanData[] getDriveblockAllocationData(){return driveblockAllocationData;}
    public SSDBlockAllocationScanStatusReturnData setDriveblockAllocationData(final SSDBlockAllocationScanData[] x){this.driveblockAllocationData = x; return this;}
}
