/*
 * Wraps an array of thin volume reference strings in one serializable, XML-bindable object.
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
@TypeTableIndex(1125)
public class ThinVolumeRefList implements Serializable {
    public String[] getThinRef() {
        return thinRef;
    }

    /**
     * Stores the caller's array itself rather than a copy, so later changes to that array show
     * through getThinRef; null is stored as given.
     */
    public ThinVolumeRefList setThinRef(String[] val) {
        thinRef = val;
        return this;
    }

    @ApiModelProperty(value = "A reference to the thin volume.", required = true)
    @XmlElement(required = true)
    private String[] thinRef;
}
