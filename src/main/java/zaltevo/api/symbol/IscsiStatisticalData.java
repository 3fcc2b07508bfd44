/*
 * Bundles the iSCSI statistics reported for one controller: a controller string, time data for the
 * sample, interface-level counters, and per-target and per-initiator counter arrays.
 * IscsiStatisticsReturned holds an array of these, and each one in turn holds an
 * IscsiInterfaceStatistics and IscsiTargetStatistics entries. A full report is therefore a tree of
 * holders linked by reference through setters that return this.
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
@TypeTableIndex(852)
public class IscsiStatisticalData implements Serializable {

    /**
     * controller is a free-form String. Nothing here checks its format or that it is non-null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String controller;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private StatisticalTimeData timeData;

    /**
     * This is a single object, unlike the two arrays that follow, so each record carries exactly
     * one set of interface counters.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IscsiInterfaceStatistics iscsiInterfaceStatistics;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IscsiTargetStatistics[] iscsiTargetStatistics;

    /**
     * The target and initiator arrays have no defined relation in size or order.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IscsiInitiatorStatistics[] iscsiInitiatorStatistics;

    public String getController() {
        return controller;
    }

    public IscsiStatisticalData setController(String x) {
        this.controller = x;
        return this;
    }

    public StatisticalTimeData getTimeData() {
        return timeData;
    }

    public IscsiStatisticalData setTimeData(StatisticalTimeData x) {
        this.timeData = x;
        return this;
    }

    public IscsiInterfaceStatistics getIscsiInterfaceStatistics() {
        return iscsiInterfaceStatistics;
    }

    public IscsiStatisticalData setIscsiInterfaceStatistics(IscsiInterfaceStatistics x) {
        this.iscsiInterfaceStatistics = x;
        return this;
    }

    public IscsiTargetStatistics[] getIscsiTargetStatistics() {
        return iscsiTargetStatistics;
    }

    public IscsiStatisticalData setIscsiTargetStatistics(IscsiTargetStatistics[] x) {
        this.iscsiTargetStatistics = x;
        return this;
    }

    public IscsiInitiatorStatistics[] getIscsiInitiatorStatistics() {
        return iscsiInitiatorStatistics;
    }

    public IscsiStatisticalData setIscsiInitiatorStatistics(IscsiInitiatorStatistics[] x) {
        this.iscsiInitiatorStatistics = x;
        return this;
    }
}
