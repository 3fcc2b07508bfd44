/*
 * Pairs a controller string with one EnhancedIbBaselinedStatistics object, using chaining setters
 * that return this and getters that hand back the stored references. Nothing links the two fields,
 * so the caller decides which controller a statistics object belongs to.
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
@TypeTableIndex(433)
public class EnhancedIbStatisticalData implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String controller;

    /**
     * Starts null; the required flag only describes the XML and API schema and is not checked when
     * the object is built.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private EnhancedIbBaselinedStatistics baselinedStats;

    public String getController() {
        return controller;
    }

    public EnhancedIbStatisticalData setController(String x) {
        this.controller = x;
        return this;
    }

    public EnhancedIbBaselinedStatistics getBaselinedStats() {
        return baselinedStats;
    }

    public EnhancedIbStatisticalData setBaselinedStats(EnhancedIbBaselinedStatistics x) {
        this.baselinedStats = x;
        return this;
    }
}
