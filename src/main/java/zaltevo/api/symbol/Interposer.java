/*
 * Pairs an interposer reference string with an InterposerTypeData object, which holds the type tag
 * and, for the fcToSas type, the detailed InterposerData. Setters store their argument and return
 * this for chaining.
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
@TypeTableIndex(754)
public class Interposer implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String interposerRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private InterposerTypeData interposerTypeData;

    public String getInterposerRef() {
        return interposerRef;
    }

    public Interposer setInterposerRef(String x) {
        this.interposerRef = x;
        return this;
    }

    public InterposerTypeData getInterposerTypeData() {
        return interposerTypeData;
    }

    /**
     * The nested object is kept by reference; changing it later changes what getInterposerTypeData
     * returns.
     */
    public Interposer setInterposerTypeData(InterposerTypeData x) {
        this.interposerTypeData = x;
        return this;
    }
}
