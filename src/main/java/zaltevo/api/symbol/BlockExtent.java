/*
 * Describes a contiguous run of blocks by start offset and length, with chaining setters for JAXB
 * and Swagger use.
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
@TypeTableIndex(346)
public class BlockExtent implements Serializable {

    @ApiModelProperty(value = "Block offset of the extent.",
    required = true)
    @XmlElement(required = true)
    private long blockOffset;

    /**
     * The extent ends just before blockOffset + blockCount: offset 100 with count 8 covers blocks
     * 100 through 107, and a count of 0 covers none.
     */
    @ApiModelProperty(value = "Count of blocks in the extent.",
    required = true)
    @XmlElement(required = true)
    private long blockCount;

    public long getBlockOffset() {
        return blockOffset;
    }

    public BlockExtent setBlockOffset(long x) {
        this.blockOffset = x;
        return this;
    }

    public long getBlockCount() {
        return blockCount;
    }

    public BlockExtent setBlockCount(long x) {
        this.blockCount = x;
        return this;
    }
}
