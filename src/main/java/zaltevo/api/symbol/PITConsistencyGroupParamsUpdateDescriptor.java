/*
 * Carries the editable settings of one consistency group, which is named by cgRef: a new label,
 * the repository-full policy, the full-warning threshold, the auto-delete limit and the rollback
 * priority. Each setter stores its argument unchanged, checks nothing and returns this, so calls
 * can be chained. Both enum fields start at their __UNDEFINED constant, so an object built without
 * those setters holds that constant rather than null.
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
@TypeTableIndex(952)
public class PITConsistencyGroupParamsUpdateDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String cgRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String label;

    /**
     * Stays __UNDEFINED unless setRepFullPolicy is called, so reading it back never gives null
     * unless null was passed in.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private PITRepositoryFullPolicy repFullPolicy = PITRepositoryFullPolicy.__UNDEFINED;

    /**
     * A primitive int, so a value that was never set reads as 0, the same as an explicit 0.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int fullWarnThreshold;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int autoDeleteLimit;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private RollbackPriority rollbackPriority = RollbackPriority.__UNDEFINED;

    public String getCgRef() {
        return cgRef;
    }

    public PITConsistencyGroupParamsUpdateDescriptor setCgRef(String x) {
        this.cgRef = x;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public PITConsistencyGroupParamsUpdateDescriptor setLabel(String x) {
        this.label = x;
        return this;
    }

    public PITRepositoryFullPolicy getRepFullPolicy() {
        return repFullPolicy;
    }

    /**
     * Accepts null, which replaces the __UNDEFINED default.
     */
    public PITConsistencyGroupParamsUpdateDescriptor setRepFullPolicy(PITRepositoryFullPolicy x) {
        this.repFullPolicy = x;
        return this;
    }

    public int getFullWarnThreshold() {
        return fullWarnThreshold;
    }

    public PITConsistencyGroupParamsUpdateDescriptor setFullWarnThreshold(int x) {
        this.fullWarnThreshold = x;
        return this;
    }

    public int getAutoDeleteLimit() {
        return autoDeleteLimit;
    }

    public PITConsistencyGroupParamsUpdateDescriptor setAutoDeleteLimit(int x) {
        this.autoDeleteLimit = x;
        return this;
    }

    public RollbackPriority getRollbackPriority() {
        return rollbackPriority;
    }

    public PITConsistencyGroupParamsUpdateDescriptor setRollbackPriority(RollbackPriority x) {
        this.rollbackPriority = x;
        return this;
    }
}
