/*
 * Groups one controller's IB statistics: the controller identifier, a baselined statistics object
 * and an IbPointInTimeStatistics snapshot. It is the element type of the array in
 * IbStatisticsReturned, so a reply holds one of these per element.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * IB per controller statistical data.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(715)
public class IbStatisticalData implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String controller;

    /**
     * Both statistics objects are nested by reference and are null until set. baselinedStats and
     * pitStats are independent fields; setting one does not touch the other.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IbBaselinedStatistics baselinedStats;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IbPointInTimeStatistics pitStats;

    public String getController() {
        return controller;
    }

    public IbStatisticalData setController(String x) {
        this.controller = x;
        return this;
    }

    public IbBaselinedStatistics getBaselinedStats() {
        return baselinedStats;
    }

    public IbStatisticalData setBaselinedStats(IbBaselinedStatistics x) {
        this.baselinedStats = x;
        return this;
    }

    public IbPointInTimeStatistics getPitStats() {
        return pitStats;
    }

    public IbStatisticalData setPitStats(IbPointInTimeStatistics x) {
        this.pitStats = x;
        return this;
    }
}
