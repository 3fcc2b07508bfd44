/*
 * Wraps a String array of member references in a JAXB/Swagger bean with a chaining setter.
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
@TypeTableIndex(88)
public class AsyncMirrorGroupMemberRefList implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String[] mirrorRef;

    public String[] getMirrorRef() {
        return mirrorRef;
    }

    public AsyncMirrorGroupMemberRefList setMirrorRef(String[] x) {
        // The caller's array is stored as is, so later edits to it show through getMirrorRef.
        this.mirrorRef = x;
        return this;
    }
}
