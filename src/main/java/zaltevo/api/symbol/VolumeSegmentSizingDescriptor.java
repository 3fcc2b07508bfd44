/*
 * Requests a new segment size for one volume, named by volumeRef, with the size as an int. The
 * chained setters store both values unchecked.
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
@TypeTableIndex(1337)
public class VolumeSegmentSizingDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String volumeRef;

    /**
     * No unit is stated in this class. An unset value is 0, and the setter takes negatives too, so
     * no bound is applied at this point.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int newSegmentSize;

    public String getVolumeRef() {
        return volumeRef;
    }

    public VolumeSegmentSizingDescriptor setVolumeRef(String x) {
        this.volumeRef = x;
        return this;
    }

    public int getNewSegmentSize() {
        return newSegmentSize;
    }

    public VolumeSegmentSizingDescriptor setNewSegmentSize(int x) {
        this.newSegmentSize = x;
        return this;
    }
}
