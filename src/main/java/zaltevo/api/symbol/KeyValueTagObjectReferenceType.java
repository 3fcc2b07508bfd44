package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/** 
 * Enumeration used to define the different type of object that can be associated with a key value tag.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(293)
public enum KeyValueTagObjectReferenceType implements Serializable {
    unknown (0),
    volume (1),
    workload (2),
    /**
     * Represents unrecognized value 464378545
     */
    __UNDEFINED(464378545);

    private
    KeyValueTagObjectReferenceType(int v) { value = v; }
    public final int value;
};
