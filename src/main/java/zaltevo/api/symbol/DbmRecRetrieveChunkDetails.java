/*
 * Describes one retrieved chunk of a record-style configuration image: the structure integrity
 * check result, the total image size, a timestamp, a config generation value, the chunk data as a
 * string, and the source location and config type. Each value comes in through a setter that
 * returns this, so a chunk can be built in one chained expression.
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
@TypeTableIndex(343)
public class DbmRecRetrieveChunkDetails implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DataCheck structureIntegrityCheck = DataCheck.__UNDEFINED;

    /**
     * An int defaulting to 0, like totalImageSize in the restore-start details.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int totalImageSize;

    /**
     * Unlike the long timestamps in the core dump classes, this timestamp is an int; it defaults
     * to 0.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int timestamp;

    /**
     * A long defaulting to 0; nothing in this class increments or compares it.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long configGen;

    /**
     * Chunk contents are kept as a String with no default, so it is null until setChunkData is
     * called.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String chunkData;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DbmDatabaseLocation sourceLocation = DbmDatabaseLocation.__UNDEFINED;

    /**
     * Initialised to __UNDEFINED like sourceLocation and structureIntegrityCheck, so all three
     * enum getters return a non-null constant on a fresh object.
     */
    @ApiModelProperty(value = "This is an enum", required = true)
    @XmlElement(required = true)
    private DbmRecConfigType configType = DbmRecConfigType.__UNDEFINED;

    public DataCheck getStructureIntegrityCheck() {
        return structureIntegrityCheck;
    }

    public DbmRecRetrieveChunkDetails setStructureIntegrityCheck(DataCheck x) {
        this.structureIntegrityCheck = x;
        return this;
    }

    public int getTotalImageSize() {
        return totalImageSize;
    }

    public DbmRecRetrieveChunkDetails setTotalImageSize(int x) {
        this.totalImageSize = x;
        return this;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public DbmRecRetrieveChunkDetails setTimestamp(int x) {
        this.timestamp = x;
        return this;
    }

    public long getConfigGen() {
        return configGen;
    }

    public DbmRecRetrieveChunkDetails setConfigGen(long x) {
        this.configGen = x;
        return this;
    }

    public String getChunkData() {
        return chunkData;
    }

    public DbmRecRetrieveChunkDetails setChunkData(String x) {
        this.chunkData = x;
        return this;
    }

    public DbmDatabaseLocation getSourceLocation() {
        return sourceLocation;
    }

    public DbmRecRetrieveChunkDetails setSourceLocation(DbmDatabaseLocation x) {
        this.sourceLocation = x;
        return this;
    }

    public DbmRecConfigType getConfigType() {
        return configType;
    }

    public DbmRecRetrieveChunkDetails setConfigType(DbmRecConfigType x) {
        this.configType = x;
        return this;
    }
}
