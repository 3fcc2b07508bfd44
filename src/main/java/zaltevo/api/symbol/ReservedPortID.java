/*
 * Names reserved port targets with none (-2) and all (-1) as negative values and ports a0 through
 * b1 numbered 0 to 3; value carries the number, since ordinal() of a0 is 2, not 0.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1084)
public enum ReservedPortID implements Serializable {
    none(-2),
    all(-1),
    a0(0),
    a1(1),
    b0(2),
    b1(3),
    __UNDEFINED(464378545);

    public final int value;

    ReservedPortID(int v) {
        value = v;
    }
}
