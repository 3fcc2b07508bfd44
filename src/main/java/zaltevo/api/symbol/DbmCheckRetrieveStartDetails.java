/*
 * Holds the options for starting a database check retrieve: three flags choosing logical, block
 * and client consistency checks, plus the source database location. It is a chained-setter bean
 * like its neighbours, with no logic beyond storing values.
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
@TypeTableIndex(341)
public class DbmCheckRetrieveStartDetails implements Serializable {

    /**
     * All three flags are primitive and default to false, so a new object reads false for every
     * perform flag until one is set to true.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean performLogicalConsistencyCheck;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean performBlockConsistencyCheck;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean performClientConsistencyCheck;

    /**
     * Initialised to __UNDEFINED so the getter returns a non-null constant unless
     * setSourceLocation(null) was called.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DbmDatabaseLocation sourceLocation = DbmDatabaseLocation.__UNDEFINED;

    public boolean isPerformLogicalConsistencyCheck() {
        return performLogicalConsistencyCheck;
    }

    public DbmCheckRetrieveStartDetails setPerformLogicalConsistencyCheck(boolean x) {
        this.performLogicalConsistencyCheck = x;
        return this;
    }

    public boolean isPerformBlockConsistencyCheck() {
        return performBlockConsistencyCheck;
    }

    public DbmCheckRetrieveStartDetails setPerformBlockConsistencyCheck(boolean x) {
        this.performBlockConsistencyCheck = x;
        return this;
    }

    public boolean isPerformClientConsistencyCheck() {
        return performClientConsistencyCheck;
    }

    public DbmCheckRetrieveStartDetails setPerformClientConsistencyCheck(boolean x) {
        this.performClientConsistencyCheck = x;
        return this;
    }

    public DbmDatabaseLocation getSourceLocation() {
        return sourceLocation;
    }

    public DbmCheckRetrieveStartDetails setSourceLocation(DbmDatabaseLocation x) {
        this.sourceLocation = x;
        return this;
    }
}
