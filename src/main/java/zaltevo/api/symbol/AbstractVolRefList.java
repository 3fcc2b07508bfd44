/*
 * Wraps an array of abstract volume reference strings in one object, so the list can be passed or
 * returned as a single value. The setter stores the caller's array itself, not a copy, so later
 * changes by the caller show through the getter.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Reference list of Abstract volumes
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(13)
public class AbstractVolRefList implements Serializable {

    @ApiModelProperty(value = "List of abstract volumes", required = true)
    @XmlElement(required = true)
    private String[] abstractVolRef;

    public String[] getAbstractVolRef() {
        return abstractVolRef;
    }

    public AbstractVolRefList setAbstractVolRef(String[] x) {
        this.abstractVolRef = x;
        return this;
    }
}
