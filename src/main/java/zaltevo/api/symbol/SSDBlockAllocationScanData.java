package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1105)
public class SSDBlockAllocationScanData implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String driveRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean allBlocks;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long allocatedMappedBlocks;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long allocatedUnmappedBlocks;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long freeUnmappedBlocks;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private BlockExtent[] freeMappedExtents;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long freeMappedBlocks;

    public String getDriveRef() {
        return driveRef;
    }

    public SSDBlockAllocationScanData setDriveRef(String x) {
        this.driveRef = x;
        return this;
    }

    public boolean isAllBlocks() {
        return allBlocks;
    }

    public SSDBlockAllocationScanData setAllBlocks(boolean x) {
        this.allBlocks = x;
        return this;
    }

    public long getAllocatedMappedBlocks() {
        return allocatedMappedBlocks;
    }

    public SSDBlockAllocationScanData setAllocatedMappedBlocks(long x) {
        this.allocatedMappedBlocks = x;
        return this;
    }

    public long getAllocatedUnmappedBlocks() {
        return allocatedUnmappedBlocks;
    }

    public SSDBlockAllocationScanData setAllocatedUnmappedBlocks(long x) {
        this.allocatedUnmappedBlocks = x;
        return this;
    }

    public long getFreeUnmappedBlocks() {
        return freeUnmappedBlocks;
    }

    public SSDBlockAllocationScanData setFreeUnmappedBlocks(long x) {
        this.freeUnmappedBlocks = x;
        return this;
    }

    public BlockExtent[] getFreeMappedExtents() {
        return freeMappedExtents;
    }

    public SSDBlockAllocationScanData setFreeMappedExtents(BlockExtent[] x) {
        this.freeMappedExtents = x;
        return this;
    }

    public long getFreeMappedBlocks() {
        return freeMappedBlocks;
    }

    public SSDBlockAllocationScanData setFreeMappedBlocks(long x) {
        this.freeMappedBlocks = x;
        return this;
    }
}
