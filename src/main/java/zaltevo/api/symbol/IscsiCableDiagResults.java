/*
 * Gathers the results of one cable diagnostics run: a time stamp, the interface reference, how the
 * run completed and an array of per-channel results, each written through a chainable setter.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * SYMbol IscsiCableDiagResults structure
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(797)
public class IscsiCableDiagResults implements Serializable {

    /**
     * timeStamp is a long that stays 0 until set; nothing here fixes its unit or starting point.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long timeStamp;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String interfaceRef;

    /**
     * completionStatus starts at __UNDEFINED, so a result that was never filled in is not mistaken
     * for unknown, whose code is 0.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IscsiCableDiagCompletionStatus completionStatus = IscsiCableDiagCompletionStatus.__UNDEFINED;

    /**
     * channelResults is stored and returned by reference and is null until set; its length is not
     * checked against any channel count.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IscsiCableDiagChannelResults[] channelResults;

    public long getTimeStamp() {
        return timeStamp;
    }

    public IscsiCableDiagResults setTimeStamp(long x) {
        this.timeStamp = x;
        return this;
    }

    public String getInterfaceRef() {
        return interfaceRef;
    }

    public IscsiCableDiagResults setInterfaceRef(String x) {
        this.interfaceRef = x;
        return this;
    }

    public IscsiCableDiagCompletionStatus getCompletionStatus() {
        return completionStatus;
    }

    public IscsiCableDiagResults setCompletionStatus(IscsiCableDiagCompletionStatus x) {
        this.completionStatus = x;
        return this;
    }

    public IscsiCableDiagChannelResults[] getChannelResults() {
        return channelResults;
    }

    public IscsiCableDiagResults setChannelResults(IscsiCableDiagChannelResults[] x) {
        this.channelResults = x;
        return this;
    }
}
