/*
 * Wraps a single int array of failed channel numbers with a getter and a setter that returns the
 * same instance.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Format of status data for channel failed failure
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(195)
public class ChannelFailedFailure implements Serializable {

    @ApiModelProperty(value = "Failed channels", required = true)
    @XmlElement(required = true)
    private int[] failedChannels;

    public int[] getFailedChannels() {
        return failedChannels;
    }

    /**
     * The array is kept as passed, with no copy, sort or duplicate check. The same channel may
     * appear twice, and the caller's later edits show through.
     */
    public ChannelFailedFailure setFailedChannels(int[] x) {
        this.failedChannels = x;
        return this;
    }
}
