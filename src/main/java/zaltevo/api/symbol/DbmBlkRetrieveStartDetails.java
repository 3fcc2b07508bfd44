/*
 * Holds the options for starting a block retrieve of a database: whether to omit unallocated
 * blocks, whether to skip the block coherency and structure integrity checks, and which database
 * location to read from. Setters assign one field and return this for chaining.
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
@TypeTableIndex(340)
public class DbmBlkRetrieveStartDetails implements Serializable {

    /**
     * All three flags are primitives, so a freshly built object reads false for each of them until
     * a setter changes it.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean omitUnallocatedBlocks;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean skipBlockCoherencyCheck;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean skipStructureIntegrityCheck;

    /**
     * Starts at __UNDEFINED rather than null; a caller that never sets it leaves that constant in
     * place.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DbmDatabaseLocation sourceLocation = DbmDatabaseLocation.__UNDEFINED;

    public boolean isOmitUnallocatedBlocks() {
        return omitUnallocatedBlocks;
    }

    public DbmBlkRetrieveStartDetails setOmitUnallocatedBlocks(boolean x) {
        this.omitUnallocatedBlocks = x;
        return this;
    }

    public boolean isSkipBlockCoherencyCheck() {
        return skipBlockCoherencyCheck;
    }

    public DbmBlkRetrieveStartDetails setSkipBlockCoherencyCheck(boolean x) {
        this.skipBlockCoherencyCheck = x;
        return this;
    }

    public boolean isSkipStructureIntegrityCheck() {
        return skipStructureIntegrityCheck;
    }

    public DbmBlkRetrieveStartDetails setSkipStructureIntegrityCheck(boolean x) {
        this.skipStructureIntegrityCheck = x;
        return this;
    }

    public DbmDatabaseLocation getSourceLocation() {
        return sourceLocation;
    }

    public DbmBlkRetrieveStartDetails setSourceLocation(DbmDatabaseLocation x) {
        this.sourceLocation = x;
        return this;
    }
}
