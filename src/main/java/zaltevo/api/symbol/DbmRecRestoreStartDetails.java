/*
 * Holds the parameters for starting a record-style database restore: the total image size, a
 * validator string, the config type, the source location and a flag to skip a mismatch check.
 * Setters store values as given and return this, so the whole request can be built in one chain.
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
@TypeTableIndex(342)
public class DbmRecRestoreStartDetails implements Serializable {

    /**
     * An int, so the size it can carry tops out at Integer.MAX_VALUE; it defaults to 0.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int totalImageSize;

    /**
     * Kept as a string with no default; nothing here parses or checks it.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String validator;

    /**
     * Both enum fields start at __UNDEFINED rather than null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DbmRecConfigType configType = DbmRecConfigType.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DbmDatabaseLocation sourceLocation = DbmDatabaseLocation.__UNDEFINED;

    /**
     * Defaults to false until setSkipMismatchCheck(true) is called.
     */
    @ApiModelProperty(value = "This is an enum", required = true)
    @XmlElement(required = true)
    private boolean skipMismatchCheck;

    public int getTotalImageSize() {
        return totalImageSize;
    }

    public DbmRecRestoreStartDetails setTotalImageSize(int x) {
        this.totalImageSize = x;
        return this;
    }

    public String getValidator() {
        return validator;
    }

    public DbmRecRestoreStartDetails setValidator(String x) {
        this.validator = x;
        return this;
    }

    public DbmRecConfigType getConfigType() {
        return configType;
    }

    public DbmRecRestoreStartDetails setConfigType(DbmRecConfigType x) {
        this.configType = x;
        return this;
    }

    public DbmDatabaseLocation getSourceLocation() {
        return sourceLocation;
    }

    public DbmRecRestoreStartDetails setSourceLocation(DbmDatabaseLocation x) {
        this.sourceLocation = x;
        return this;
    }

    public boolean isSkipMismatchCheck() {
        return skipMismatchCheck;
    }

    public DbmRecRestoreStartDetails setSkipMismatchCheck(boolean x) {
        this.skipMismatchCheck = x;
        return this;
    }
}
