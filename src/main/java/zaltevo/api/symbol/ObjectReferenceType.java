/*
 * Names the forms an ObjectReference can take, each with a fixed integer code in value. The
 * constant chosen tells which ObjectReference field carries the reference.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(253)
public enum ObjectReferenceType implements Serializable {
    generic     (0),
    controller  (1),
    genericTyped(2),
    __UNDEFINED (464378545);

    public final int  value;
    ObjectReferenceType (int v) {
        value = v;
    }
}
