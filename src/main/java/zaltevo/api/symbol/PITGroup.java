/*
 * Describes one PIT group as a bean of refs, capacities, policies and status enums, read through
 * getters and built with setters that each return this. The group's identity is pitGroupRef, which
 * getId returns for Identifiable, so code that keys groups by id sees whatever setPitGroupRef last
 * stored. Each enum field starts at its __UNDEFINED constant, and each numeric or boolean field
 * starts at zero or false. An object built without setters therefore holds no null enums but
 * cannot show whether a number was really set.
 */
package zaltevo.api.symbol;

import zaltevo.api.model.Identifiable;
import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(972)
public class PITGroup implements Serializable, Identifiable {

    @ApiModelProperty(value = "'pitGroupRef' component", required = true)
    @XmlElement(required = true)
    private String pitGroupRef;

    @ApiModelProperty(value = "'label' component", required = true)
    @XmlElement(required = true)
    private String label;

    /**
     * Starts at __UNDEFINED, not null. Calling setStatus(null) replaces that default with null.
     */
    @ApiModelProperty(value = "'status' component", required = true)
    @XmlElement(required = true)
    private PITGroupStatus status = PITGroupStatus.__UNDEFINED;

    /**
     * Both volumes are held as plain ref strings, not as volume objects.
     */
    @ApiModelProperty(value = "'baseVolume' component", required = true)
    @XmlElement(required = true)
    private String baseVolume;

    @ApiModelProperty(value = "'repositoryVolume' component", required = true)
    @XmlElement(required = true)
    private String repositoryVolume;

    /**
     * An int, while the capacity fields below are long, so a product of this value with another
     * int is done in int and can wrap past 2,147,483,647 unless one side is cast to long first.
     */
    @ApiModelProperty(value = "'clusterSize' component", required = true)
    @XmlElement(required = true)
    private int clusterSize;

    /**
     * Held as long, so values above the int limit of 2,147,483,647 fit without wrapping.
     */
    @ApiModelProperty(value = "'maxRepositoryCapacity' component", required = true)
    @XmlElement(required = true)
    private long maxRepositoryCapacity;

    @ApiModelProperty(value = "'maxBaseCapacity' component", required = true)
    @XmlElement(required = true)
    private long maxBaseCapacity;

    @ApiModelProperty(value = "'unusableRepositoryCapacity' component", required = true)
    @XmlElement(required = true)
    private long unusableRepositoryCapacity;

    @ApiModelProperty(value = "'repFullPolicy' component", required = true)
    @XmlElement(required = true)
    private PITRepositoryFullPolicy repFullPolicy = PITRepositoryFullPolicy.__UNDEFINED;

    /**
     * Has the same name and int type as in PITGroupParamsUpdateDescriptor and
     * PITGroupCreationDescriptor, so values can be copied across field by field.
     */
    @ApiModelProperty(value = "'fullWarnThreshold' component", required = true)
    @XmlElement(required = true)
    private int fullWarnThreshold;

    @ApiModelProperty(value = "'autoDeleteLimit' component", required = true)
    @XmlElement(required = true)
    private int autoDeleteLimit;

    /**
     * Another enum that starts at __UNDEFINED. The same holds for rollbackStatus and
     * rollbackPriority below.
     */
    @ApiModelProperty(value = "'action' component", required = true)
    @XmlElement(required = true)
    private VolumeAction action = VolumeAction.__UNDEFINED;

    @ApiModelProperty(value = "'rollbackStatus' component", required = true)
    @XmlElement(required = true)
    private PITRollbackStatus rollbackStatus = PITRollbackStatus.__UNDEFINED;

    @ApiModelProperty(value = "'rollbackPriority' component", required = true)
    @XmlElement(required = true)
    private RollbackPriority rollbackPriority = RollbackPriority.__UNDEFINED;

    /**
     * This flag and consistencyGroupRef are set independently. Nothing in this class keeps the ref
     * in step with the flag.
     */
    @ApiModelProperty(value = "'consistencyGroup' component", required = true)
    @XmlElement(required = true)
    private boolean consistencyGroup;

    @ApiModelProperty(value = "'consistencyGroupRef' component", required = true)
    @XmlElement(required = true)
    private String consistencyGroupRef;

    /**
     * Defaults to __UNDEFINED here, not to the enum's unknown constant with code 0.
     */
    @ApiModelProperty(value = "'creationPendingStatus' component", required = true)
    @XmlElement(required = true)
    private PITCreationPendingStatus creationPendingStatus = PITCreationPendingStatus.__UNDEFINED;

    /**
     * A primitive int that reads as 0 until set.
     */
    @ApiModelProperty(value = "'volumeHandle' component", required = true)
    @XmlElement(required = true)
    private int volumeHandle;

    public String getPitGroupRef() {
        return pitGroupRef;
    }

    /**
     * This also changes what getId returns, since getId reads this same field.
     */
    public PITGroup setPitGroupRef(String x) {
        this.pitGroupRef = x;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public PITGroup setLabel(String x) {
        this.label = x;
        return this;
    }

    public PITGroupStatus getStatus() {
        return status;
    }

    public PITGroup setStatus(PITGroupStatus x) {
        this.status = x;
        return this;
    }

    public String getBaseVolume() {
        return baseVolume;
    }

    public PITGroup setBaseVolume(String x) {
        this.baseVolume = x;
        return this;
    }

    public String getRepositoryVolume() {
        return repositoryVolume;
    }

    public PITGroup setRepositoryVolume(String x) {
        this.repositoryVolume = x;
        return this;
    }

    public int getClusterSize() {
        return clusterSize;
    }

    public PITGroup setClusterSize(int x) {
        this.clusterSize = x;
        return this;
    }

    public long getMaxRepositoryCapacity() {
        return maxRepositoryCapacity;
    }

    public PITGroup setMaxRepositoryCapacity(long x) {
        this.maxRepositoryCapacity = x;
        return this;
    }

    public long getMaxBaseCapacity() {
        return maxBaseCapacity;
    }

    public PITGroup setMaxBaseCapacity(long x) {
        this.maxBaseCapacity = x;
        return this;
    }

    public long getUnusableRepositoryCapacity() {
        return unusableRepositoryCapacity;
    }

    public PITGroup setUnusableRepositoryCapacity(long x) {
        this.unusableRepositoryCapacity = x;
        return this;
    }

    public PITRepositoryFullPolicy getRepFullPolicy() {
        return repFullPolicy;
    }

    public PITGroup setRepFullPolicy(PITRepositoryFullPolicy x) {
        this.repFullPolicy = x;
        return this;
    }

    public int getFullWarnThreshold() {
        return fullWarnThreshold;
    }

    public PITGroup setFullWarnThreshold(int x) {
        this.fullWarnThreshold = x;
        return this;
    }

    public int getAutoDeleteLimit() {
        return autoDeleteLimit;
    }

    public PITGroup setAutoDeleteLimit(int x) {
        this.autoDeleteLimit = x;
        return this;
    }

    public VolumeAction getAction() {
        return action;
    }

    public PITGroup setAction(VolumeAction x) {
        this.action = x;
        return this;
    }

    public PITRollbackStatus getRollbackStatus() {
        return rollbackStatus;
    }

    public PITGroup setRollbackStatus(PITRollbackStatus x) {
        this.rollbackStatus = x;
        return this;
    }

    public RollbackPriority getRollbackPriority() {
        return rollbackPriority;
    }

    public PITGroup setRollbackPriority(RollbackPriority x) {
        this.rollbackPriority = x;
        return this;
    }

    public boolean isConsistencyGroup() {
        return consistencyGroup;
    }

    public PITGroup setConsistencyGroup(boolean x) {
        this.consistencyGroup = x;
        return this;
    }

    public String getConsistencyGroupRef() {
        return consistencyGroupRef;
    }

    public PITGroup setConsistencyGroupRef(String x) {
        this.consistencyGroupRef = x;
        return this;
    }

    public PITCreationPendingStatus getCreationPendingStatus() {
        return creationPendingStatus;
    }

    public PITGroup setCreationPendingStatus(PITCreationPendingStatus x) {
        this.creationPendingStatus = x;
        return this;
    }

    public int getVolumeHandle() {
        return volumeHandle;
    }

    public PITGroup setVolumeHandle(int x) {
        this.volumeHandle = x;
        return this;
    }

    /**
     * Returns pitGroupRef, so a group whose ref is null has a null id.
     */
    public String getId() {
        return this.pitGroupRef;
    }
}
