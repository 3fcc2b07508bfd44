/*
 * Carries a request to start an SSD block allocation scan, naming the drives to scan and whether
 * allocated blocks are included. The setters store their values unchecked and return this.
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
@TypeTableIndex(990)
public class StartSSDBlockAllocationScanDescriptor implements Serializable {

    @ApiModelProperty(value="The list of drive references for the request.", required=true)
    @XmlElement(required=true)
    private DriveRefList driveRefs;
    public DriveRefList getDriveRefs() {
        return driveRefs;
    }
    public StartSSDBlockAllocationScanDescriptor setDriveRefs(DriveRefList x) {
        driveRefs = x;
        return this;
    }

    @ApiModelProperty(value="Boolean indication to determine what blocks to scan. If false, only free (not in use) blocks are scanned, if true, both free and allocated blocks are scanned. The allocatedMappedBlocks is estimated if allBlocks is false.", required=true)
    @XmlElement(required=true)
    private boolean allBlocks;
    public boolean isAllBlocks() {
        return allBlocks;
    }
    public StartSSDBlockAllocationScanDescriptor setAllBlocks(boolean x) {
        allBlocks = x;
        return this;
    }
}
