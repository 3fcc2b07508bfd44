/*
 * Holds the cable diagnostics outcome for one channel: a status code and a cable length, both
 * plain ints.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * SYMbol IscsiCableDiagChannelResults structure
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(794)
public class IscsiCableDiagChannelResults implements Serializable {

    /**
     * channelStatus is a raw int rather than an enum, so nothing here limits its values; both
     * fields default to 0 when unset, which reads the same as a reported 0.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int channelStatus;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int cableLength;

    public int getChannelStatus() {
        return channelStatus;
    }

    public IscsiCableDiagChannelResults setChannelStatus(int x) {
        this.channelStatus = x;
        return this;
    }

    public int getCableLength() {
        return cableLength;
    }

    public IscsiCableDiagChannelResults setCableLength(int x) {
        this.cableLength = x;
        return this;
    }
}
