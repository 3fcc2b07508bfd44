/*
 * Wraps an array of PIT group refs so it can be marshalled as one root element.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * List of PIT group references.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(982)
public class PITGroupRefList implements Serializable {

    @ApiModelProperty(value = "PIT group reference array.", required = true)
    @XmlElement(required = true)
    private String[] pitGroupRef;

    public String[] getPitGroupRef() {
        return pitGroupRef;
    }

    /**
     * Keeps the passed array rather than a copy, so later edits to it show through getPitGroupRef.
     */
    public PITGroupRefList setPitGroupRef(String[] x) {
        this.pitGroupRef = x;
        return this;
    }
}
