/*
 * Wraps an array of VolumePerformance samples so a batch of per-volume statistics travels as one
 * XML or Swagger model object.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Class to hold Volume statistics information
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1329)
public class VolumePerformanceList implements Serializable {

    /**
     * The setter keeps the passed array and the getter hands back that same reference, so changing
     * its elements changes this list. It is null until set and may be empty.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private VolumePerformance[] volumePerf;

    public VolumePerformance[] getVolumePerf() {
        return volumePerf;
    }

    public VolumePerformanceList setVolumePerf(VolumePerformance[] x) {
        this.volumePerf = x;
        return this;
    }
}
