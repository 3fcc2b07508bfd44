/*
 * Wraps an array of group references for JAXB/Swagger transport; the setter returns this.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * List of AsyncMirrorGroup object references.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(102)
public class AsyncMirrorGroupRefList implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String[] groupRef;

    public String[] getGroupRef() {
        return groupRef;
    }

    public AsyncMirrorGroupRefList setGroupRef(String[] x) {
        // The array itself is kept, not copied, so it is shared with the caller.
        this.groupRef = x;
        return this;
    }
}
