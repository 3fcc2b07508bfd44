/*
 * Carries three aggregate CPU utilization figures, the maximum, the sum and the sum of squares of
 * the sampled values, as a serializable value that JAXB maps to XML.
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
@TypeTableIndex(
    value = 354
)

public class CpuUtilizationStats
implements Serializable {
    /**
     * Max utilization stats value from CPU.
     */
    @ApiModelProperty(value = "Max utilization stats value from CPU.", required = true)
    @XmlElement(required = true)
 
    private int maxCpuUtilization;

    /**
     * Sum of utilization stats values from CPU.
     */
    @ApiModelProperty(value = "Sum of utilization stats values from CPU.", required = true)
    @XmlElement(required = true)
 
    private int sumCpuUtilization;

    /**
     * Sum of squares of utilization stats values from CPU.
     */
    @ApiModelProperty(value = "Sum of squares of utilization stats values from CPU.", required = true)
    @XmlElement(required = true)
 
    private int ssqCpuUtilization;

    public int getMaxCpuUtilization() {
        return maxCpuUtilization;
    }

    public CpuUtilizationStats setMaxCpuUtilization( int maxCpuUtilization ) {
        this.maxCpuUtilization = maxCpuUtilization;
        return this;
    }

    /**
     * With a sample count taken from elsewhere, sum and sum of squares give mean and variance. For
     * example, samples 10, 20 and 30 give max 30, sum 60 and sum of squares 1400, so the mean is
     * 60/3 = 20 and the variance is 1400/3 - 20² ≈ 66.7.
     */
    public int getSumCpuUtilization() {
        return sumCpuUtilization;
    }

    public CpuUtilizationStats setSumCpuUtilization( int sumCpuUtilization ) {
        this.sumCpuUtilization = sumCpuUtilization;
        return this;
    }

    public int getSsqCpuUtilization() {
        return ssqCpuUtilization;
    }

    /**
     * Stores the int as given; no check ties it to the sum or the maximum.
     */
    public CpuUtilizationStats setSsqCpuUtilization( int ssqCpuUtilization ) {
        this.ssqCpuUtilization = ssqCpuUtilization;
        return this;
    }
}
