/*
 * Describes one retrieved chunk of a block-level database image: its CRC, block size, the results
 * of two data checks, an array of LBAs, the block data as a string and the location it came from.
 * Values are stored as given by setters that return this; no method computes or verifies the CRC
 * or the size.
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
@TypeTableIndex(335)
public class DbmBlkRetrieveChunkDetails implements Serializable {

    /**
     * Both the CRC and the block size are ints defaulting to 0 until set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int chunkCRC;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int blockSize;

    /**
     * Both check results start at __UNDEFINED instead of null, so a chunk whose checks were never
     * filled in still has a non-null value to compare.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DataCheck blockConsistencyCheck = DataCheck.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DataCheck structureIntegrityCheck = DataCheck.__UNDEFINED;

    /**
     * The getter returns and the setter stores the same array reference, so changing the array's
     * elements after a set or get changes this object's contents; the field is null until set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int[] sstorLBA;

    /**
     * Block contents are held as a String rather than bytes; this class does not decide how the
     * bytes are encoded into it.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String blockData;

    /**
     * Defaults to __UNDEFINED, like the source location in the start-details classes of this
     * package.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DbmDatabaseLocation sourceLocation = DbmDatabaseLocation.__UNDEFINED;

    public int getChunkCRC() {
        return chunkCRC;
    }

    public DbmBlkRetrieveChunkDetails setChunkCRC(int x) {
        this.chunkCRC = x;
        return this;
    }

    public int getBlockSize() {
        return blockSize;
    }

    public DbmBlkRetrieveChunkDetails setBlockSize(int x) {
        this.blockSize = x;
        return this;
    }

    public DataCheck getBlockConsistencyCheck() {
        return blockConsistencyCheck;
    }

    public DbmBlkRetrieveChunkDetails setBlockConsistencyCheck(DataCheck x) {
        this.blockConsistencyCheck = x;
        return this;
    }

    public DataCheck getStructureIntegrityCheck() {
        return structureIntegrityCheck;
    }

    public DbmBlkRetrieveChunkDetails setStructureIntegrityCheck(DataCheck x) {
        this.structureIntegrityCheck = x;
        return this;
    }

    public int[] getSstorLBA() {
        return sstorLBA;
    }

    public DbmBlkRetrieveChunkDetails setSstorLBA(int[] x) {
        this.sstorLBA = x;
        return this;
    }

    public String getBlockData() {
        return blockData;
    }

    public DbmBlkRetrieveChunkDetails setBlockData(String x) {
        this.blockData = x;
        return this;
    }

    public DbmDatabaseLocation getSourceLocation() {
        return sourceLocation;
    }

    public DbmBlkRetrieveChunkDetails setSourceLocation(DbmDatabaseLocation x) {
        this.sourceLocation = x;
        return this;
    }
}
