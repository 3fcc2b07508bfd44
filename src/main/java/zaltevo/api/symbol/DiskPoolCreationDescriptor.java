/*
 * Gathers the inputs for creating a disk pool: a volume candidate, a label, warning and critical
 * utilization thresholds, and three operation priorities for degraded reconstruction, critical
 * reconstruction and background work. The class only stores these values; setters return this so a
 * descriptor can be filled in one chain, and no method checks that the warning threshold sits
 * below the critical one or that a candidate is present.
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
@TypeTableIndex(349)
public class DiskPoolCreationDescriptor implements Serializable {

    /**
     * No default, so getCandidate returns null until setCandidate is called; the reference is
     * stored as given, so later changes made through the passed VolumeCandidate show through.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private VolumeCandidate candidate;

    /**
     * Null until set; no length or content check is made here.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String label;

    /**
     * Both thresholds are plain ints stored without range checks; they default to 0 on a new
     * descriptor.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int poolUtilizationWarningThreshold;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int poolUtilizationCriticalThreshold;

    /**
     * Each of the three priorities starts at __UNDEFINED, so a descriptor that sets only some of
     * them leaves the rest at that constant rather than null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DiskPoolOperationPriority degradedReconstructPriority = DiskPoolOperationPriority.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DiskPoolOperationPriority criticalReconstructPriority = DiskPoolOperationPriority.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DiskPoolOperationPriority backgroundOperationPriority = DiskPoolOperationPriority.__UNDEFINED;

    public VolumeCandidate getCandidate() {
        return candidate;
    }

    public DiskPoolCreationDescriptor setCandidate(VolumeCandidate x) {
        this.candidate = x;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public DiskPoolCreationDescriptor setLabel(String x) {
        this.label = x;
        return this;
    }

    public int getPoolUtilizationWarningThreshold() {
        return poolUtilizationWarningThreshold;
    }

    public DiskPoolCreationDescriptor setPoolUtilizationWarningThreshold(int x) {
        this.poolUtilizationWarningThreshold = x;
        return this;
    }

    public int getPoolUtilizationCriticalThreshold() {
        return poolUtilizationCriticalThreshold;
    }

    public DiskPoolCreationDescriptor setPoolUtilizationCriticalThreshold(int x) {
        this.poolUtilizationCriticalThreshold = x;
        return this;
    }

    public DiskPoolOperationPriority getDegradedReconstructPriority() {
        return degradedReconstructPriority;
    }

    public DiskPoolCreationDescriptor setDegradedReconstructPriority(DiskPoolOperationPriority x) {
        this.degradedReconstructPriority = x;
        return this;
    }

    public DiskPoolOperationPriority getCriticalReconstructPriority() {
        return criticalReconstructPriority;
    }

    public DiskPoolCreationDescriptor setCriticalReconstructPriority(DiskPoolOperationPriority x) {
        this.criticalReconstructPriority = x;
        return this;
    }

    public DiskPoolOperationPriority getBackgroundOperationPriority() {
        return backgroundOperationPriority;
    }

    public DiskPoolCreationDescriptor setBackgroundOperationPriority(DiskPoolOperationPriority x) {
        this.backgroundOperationPriority = x;
        return this;
    }
}
