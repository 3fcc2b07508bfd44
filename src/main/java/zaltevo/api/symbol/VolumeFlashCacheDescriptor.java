/*
 * Pairs a volume reference with a flash-cache reference, the two values a flash-cache request for
 * one volume needs. Both are plain strings held as set and null until set. The setters return
 * this, so both can be filled in one chained call.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * VolumeFlashCacheDescriptor
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1306)
public class VolumeFlashCacheDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String volumeRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String flashCacheRef;

    public String getVolumeRef() {
        return volumeRef;
    }

    public VolumeFlashCacheDescriptor setVolumeRef(String x) {
        this.volumeRef = x;
        return this;
    }

    public String getFlashCacheRef() {
        return flashCacheRef;
    }

    public VolumeFlashCacheDescriptor setFlashCacheRef(String x) {
        this.flashCacheRef = x;
        return this;
    }
}
