/*
 * Holds saved PIT default settings as primitive fields with chaining setters, and does no
 * validation or unit conversion. Byte capacities are long, while the percent and threshold fields
 * are int, so percentages are whole numbers. A percent of base capacity becomes a size only
 * through the caller's arithmetic: for example, 20 percent of a 500 GiB base gives 100 GiB.
 * Maximum and default percentages are not checked against each other here, so a default above a
 * maximum is stored as given.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This structure defines the attributes of PIT default settings that have been saved to NVRAM. These settings are applied whenever PITs are created in the absence of alternate settings specified by the create PIT request.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1003)
public class PITGroupsDefaultAttributes implements Serializable {

    /**
     * A primitive int, so an unset value reads as 0 rather than null; this holds for every field
     * here.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int maxViewsPerPIT;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long minimumRepositoryCapacityInBytes;

    /**
     * Group repositories and view repositories have separate maxima. As an example, a value of 30
     * on a 200 GiB base corresponds to 60 GiB once a caller applies it.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int maxPITGroupRepositoryCapacityAsPercentOfBaseCapacity;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int maxPITViewRepositoryCapacityAsPercentOfBaseCapacity;

    /**
     * Stored independently of the two maxima above; no setter compares them.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int defaultRepositoryCapacityAsPercentOfBaseCapacity;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int defaultRepositoryUtilizationWarningThreshold;

    /**
     * Unlike minimumRepositoryCapacityInBytes, this name states no unit, and the class fixes none.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long minimumConcatVolumeCapacityExpansion;

    public int getMaxViewsPerPIT() {
        return maxViewsPerPIT;
    }

    /**
     * Setters return this, so defaults can be built in one expression, such as new
     * PITGroupsDefaultAttributes().setMaxViewsPerPIT(4).setDefaultRepositoryUtilizationWarningThreshold(80).
     */
    public PITGroupsDefaultAttributes setMaxViewsPerPIT(int x) {
        this.maxViewsPerPIT = x;
        return this;
    }

    public long getMinimumRepositoryCapacityInBytes() {
        return minimumRepositoryCapacityInBytes;
    }

    public PITGroupsDefaultAttributes setMinimumRepositoryCapacityInBytes(long x) {
        this.minimumRepositoryCapacityInBytes = x;
        return this;
    }

    public int getMaxPITGroupRepositoryCapacityAsPercentOfBaseCapacity() {
        return maxPITGroupRepositoryCapacityAsPercentOfBaseCapacity;
    }

    public PITGroupsDefaultAttributes setMaxPITGroupRepositoryCapacityAsPercentOfBaseCapacity(int x) {
        this.maxPITGroupRepositoryCapacityAsPercentOfBaseCapacity = x;
        return this;
    }

    public int getMaxPITViewRepositoryCapacityAsPercentOfBaseCapacity() {
        return maxPITViewRepositoryCapacityAsPercentOfBaseCapacity;
    }

    public PITGroupsDefaultAttributes setMaxPITViewRepositoryCapacityAsPercentOfBaseCapacity(int x) {
        this.maxPITViewRepositoryCapacityAsPercentOfBaseCapacity = x;
        return this;
    }

    public int getDefaultRepositoryCapacityAsPercentOfBaseCapacity() {
        return defaultRepositoryCapacityAsPercentOfBaseCapacity;
    }

    public PITGroupsDefaultAttributes setDefaultRepositoryCapacityAsPercentOfBaseCapacity(int x) {
        this.defaultRepositoryCapacityAsPercentOfBaseCapacity = x;
        return this;
    }

    public int getDefaultRepositoryUtilizationWarningThreshold() {
        return defaultRepositoryUtilizationWarningThreshold;
    }

    public PITGroupsDefaultAttributes setDefaultRepositoryUtilizationWarningThreshold(int x) {
        this.defaultRepositoryUtilizationWarningThreshold = x;
        return this;
    }

    public long getMinimumConcatVolumeCapacityExpansion() {
        return minimumConcatVolumeCapacityExpansion;
    }

    public PITGroupsDefaultAttributes setMinimumConcatVolumeCapacityExpansion(long x) {
        this.minimumConcatVolumeCapacityExpansion = x;
        return this;
    }
}
