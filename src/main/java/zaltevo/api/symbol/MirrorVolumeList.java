/*
 * Wraps an array of mirror volume reference strings with a getter and a setter that returns this.
 * The array is held by reference, so the getter returns the same array the setter received, and it
 * stays null until set.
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
@TypeTableIndex(922)
public class MirrorVolumeList implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String[] mirrorVolume;

    public String[] getMirrorVolume() {
        return mirrorVolume;
    }

    public MirrorVolumeList setMirrorVolume(String[] x) {
        this.mirrorVolume = x;
        return this;
    }
}
