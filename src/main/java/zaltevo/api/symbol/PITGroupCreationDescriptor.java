/*
 * Gathers what is needed to create a PIT group on a base volume. That is the base volume ref and a
 * label, a nested ConcatVolumeCreationDescriptor for the repository, policy and limit settings
 * like those in PITGroupParamsUpdateDescriptor, and a nested OptionalScheduleCreationDescriptor.
 * Each setter stores its argument as given and returns this, so a request can be built in one
 * chained expression. Enum fields start at __UNDEFINED, and the two int fields start at 0.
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
@TypeTableIndex(973)
public class PITGroupCreationDescriptor implements Serializable {

    /**
     * Held as a ref string to an existing volume, unlike repositoryCandidate, which is a full
     * nested descriptor.
     */
    @ApiModelProperty(value = "'baseVolume' component", required = true)
    @XmlElement(required = true)
    private String baseVolume;

    /**
     * Named pitGroupLabel here but label in PITGroup, so code that compares a request with the
     * group it produced must map the two names.
     */
    @ApiModelProperty(value = "'pitGroupLabel' component", required = true)
    @XmlElement(required = true)
    private String pitGroupLabel;

    /**
     * A nested descriptor object rather than a ref. With JAXB it is marshalled as a child element
     * holding its own fields.
     */
    @ApiModelProperty(value = "'repositoryCandidate' component", required = true)
    @XmlElement(required = true)
    private ConcatVolumeCreationDescriptor repositoryCandidate;

    /**
     * Starts at __UNDEFINED, as rollbackPriority does below, so leaving it unset does not produce
     * null.
     */
    @ApiModelProperty(value = "'repFullPolicy' component", required = true)
    @XmlElement(required = true)
    private PITRepositoryFullPolicy repFullPolicy = PITRepositoryFullPolicy.__UNDEFINED;

    /**
     * A primitive int, so 0 is what gets carried if the setter is skipped.
     */
    @ApiModelProperty(value = "'fullWarnThreshold' component", required = true)
    @XmlElement(required = true)
    private int fullWarnThreshold;

    @ApiModelProperty(value = "'autoDeleteLimit' component", required = true)
    @XmlElement(required = true)
    private int autoDeleteLimit;

    @ApiModelProperty(value = "'rollbackPriority' component", required = true)
    @XmlElement(required = true)
    private RollbackPriority rollbackPriority = RollbackPriority.__UNDEFINED;

    /**
     * Another nested descriptor. Like repositoryCandidate, it is null until set, since it has no
     * initializer.
     */
    @ApiModelProperty(value = "'pitSchedule' component", required = true)
    @XmlElement(required = true)
    private OptionalScheduleCreationDescriptor pitSchedule;

    public String getBaseVolume() {
        return baseVolume;
    }

    public PITGroupCreationDescriptor setBaseVolume(String x) {
        this.baseVolume = x;
        return this;
    }

    public String getPitGroupLabel() {
        return pitGroupLabel;
    }

    public PITGroupCreationDescriptor setPitGroupLabel(String x) {
        this.pitGroupLabel = x;
        return this;
    }

    public ConcatVolumeCreationDescriptor getRepositoryCandidate() {
        return repositoryCandidate;
    }

    /**
     * Stores the reference itself, so later changes to the passed descriptor are seen through this
     * object too.
     */
    public PITGroupCreationDescriptor setRepositoryCandidate(ConcatVolumeCreationDescriptor x) {
        this.repositoryCandidate = x;
        return this;
    }

    public PITRepositoryFullPolicy getRepFullPolicy() {
        return repFullPolicy;
    }

    public PITGroupCreationDescriptor setRepFullPolicy(PITRepositoryFullPolicy x) {
        this.repFullPolicy = x;
        return this;
    }

    public int getFullWarnThreshold() {
        return fullWarnThreshold;
    }

    public PITGroupCreationDescriptor setFullWarnThreshold(int x) {
        this.fullWarnThreshold = x;
        return this;
    }

    public int getAutoDeleteLimit() {
        return autoDeleteLimit;
    }

    public PITGroupCreationDescriptor setAutoDeleteLimit(int x) {
        this.autoDeleteLimit = x;
        return this;
    }

    public RollbackPriority getRollbackPriority() {
        return rollbackPriority;
    }

    public PITGroupCreationDescriptor setRollbackPriority(RollbackPriority x) {
        this.rollbackPriority = x;
        return this;
    }

    public OptionalScheduleCreationDescriptor getPitSchedule() {
        return pitSchedule;
    }

    /**
     * Accepts null, which leaves the nested schedule descriptor empty.
     */
    public PITGroupCreationDescriptor setPitSchedule(OptionalScheduleCreationDescriptor x) {
        this.pitSchedule = x;
        return this;
    }
}
