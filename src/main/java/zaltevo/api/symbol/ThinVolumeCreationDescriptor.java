/*
 * Carries the parameters for creating a thin volume, including a nested descriptor for its
 * repository, as a mutable bean that JAXB binds to XML and Swagger describes. Callers fill it
 * through chained setters that store values unchanged and return the same instance, then read the
 * values back through the getters. No method validates input or checks that the quota, capacity
 * and threshold agree.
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
@TypeTableIndex(1208)
public class ThinVolumeCreationDescriptor implements Serializable {

    /**
     * Every field is marked required for both Swagger and JAXB. This nested descriptor starts null
     * and is kept by reference, so edits made to it after setting still show through the getter.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ConcatVolumeCreationDescriptor repositoryCreationDescriptor;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String volumeLabel;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String manager;

    /**
     * This and provisionedCapacityQuota are separate longs. Nothing requires the quota to stay at
     * or below the virtual capacity, and negative values are stored as given.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long virtualCapacity;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long provisionedCapacityQuota;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int readAhead;

    /**
     * A primitive boolean, so an instance that never had it set reports false.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean noMapping;

    /**
     * This and protectionType start at __UNDEFINED instead of null; passing null to their setters
     * replaces that constant with null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ThinVolumeRepositoryExpansionPolicy repositoryExpansionPolicy = ThinVolumeRepositoryExpansionPolicy.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int growthAlertThreshold;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ProtectionType protectionType = ProtectionType.__UNDEFINED;

    public ConcatVolumeCreationDescriptor getRepositoryCreationDescriptor() {
        return repositoryCreationDescriptor;
    }

    /**
     * Setters only assign and return this, which allows chains such as
     * setVolumeLabel("v").setReadAhead(1). Call order does not change the final state.
     */
    public ThinVolumeCreationDescriptor setRepositoryCreationDescriptor(ConcatVolumeCreationDescriptor x) {
        this.repositoryCreationDescriptor = x;
        return this;
    }

    public String getVolumeLabel() {
        return volumeLabel;
    }

    public ThinVolumeCreationDescriptor setVolumeLabel(String x) {
        this.volumeLabel = x;
        return this;
    }

    public String getManager() {
        return manager;
    }

    public ThinVolumeCreationDescriptor setManager(String x) {
        this.manager = x;
        return this;
    }

    public long getVirtualCapacity() {
        return virtualCapacity;
    }

    public ThinVolumeCreationDescriptor setVirtualCapacity(long x) {
        this.virtualCapacity = x;
        return this;
    }

    public long getProvisionedCapacityQuota() {
        return provisionedCapacityQuota;
    }

    public ThinVolumeCreationDescriptor setProvisionedCapacityQuota(long x) {
        this.provisionedCapacityQuota = x;
        return this;
    }

    public int getReadAhead() {
        return readAhead;
    }

    /**
     * Any int is accepted, including 0 and negative values.
     */
    public ThinVolumeCreationDescriptor setReadAhead(int x) {
        this.readAhead = x;
        return this;
    }

    public boolean isNoMapping() {
        return noMapping;
    }

    public ThinVolumeCreationDescriptor setNoMapping(boolean x) {
        this.noMapping = x;
        return this;
    }

    public ThinVolumeRepositoryExpansionPolicy getRepositoryExpansionPolicy() {
        return repositoryExpansionPolicy;
    }

    public ThinVolumeCreationDescriptor setRepositoryExpansionPolicy(ThinVolumeRepositoryExpansionPolicy x) {
        this.repositoryExpansionPolicy = x;
        return this;
    }

    public int getGrowthAlertThreshold() {
        return growthAlertThreshold;
    }

    public ThinVolumeCreationDescriptor setGrowthAlertThreshold(int x) {
        this.growthAlertThreshold = x;
        return this;
    }

    public ProtectionType getProtectionType() {
        return protectionType;
    }

    public ThinVolumeCreationDescriptor setProtectionType(ProtectionType x) {
        this.protectionType = x;
        return this;
    }
}
