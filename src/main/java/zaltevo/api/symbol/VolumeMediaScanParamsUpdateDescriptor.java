/*
 * Names a volume and the media-scan settings to apply to it, wrapping a VolumeMediaScanParams. The
 * params object is held by reference, so changes made to it after setNewParams are seen through
 * getNewParams. Both fields are null until set, and the setters return this.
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
@TypeTableIndex(1324)
public class VolumeMediaScanParamsUpdateDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String volumeRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private VolumeMediaScanParams newParams;

    public String getVolumeRef() {
        return volumeRef;
    }

    public VolumeMediaScanParamsUpdateDescriptor setVolumeRef(String x) {
        this.volumeRef = x;
        return this;
    }

    public VolumeMediaScanParams getNewParams() {
        return newParams;
    }

    public VolumeMediaScanParamsUpdateDescriptor setNewParams(VolumeMediaScanParams x) {
        this.newParams = x;
        return this;
    }
}
