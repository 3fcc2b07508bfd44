/*
 * Wraps an array of key-value tag reference strings in one serializable, XML-bound bean so the
 * list travels as a single object.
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
@TypeTableIndex(717)
public class KeyValueTagRefList
    implements Serializable {

    @ApiModelProperty(value="An array of references for the key-value tags used for " +
        "application awareness.", required=true)
    @XmlElement(required=true)
    private String[] keyValueTagRef;
    public String[] getKeyValueTagRef() {return keyValueTagRef;}
    /**
     * Keeps the caller's array itself, not a copy, so later changes to that array show through the
     * getter; returns this for chaining.
     */
    public KeyValueTagRefList setKeyValueTagRef(String[] x) { this.keyValueTagRef = x; return this; }
};
