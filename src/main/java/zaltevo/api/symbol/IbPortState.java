/*
 * Lists IB port states with int codes 0 to 5 in value. Unlike IbLinkState it adds unknown at 0,
 * and the same code 2 means arm here but linkArm there.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(699)
public enum IbPortState implements Serializable {
    unknown(0),
    initialize(1),
    arm(2),
    active(3),
    defer(4),
    down(5),
    __UNDEFINED(464378545);

    public final int value;

    IbPortState(int v) {
        value = v;
    }
}
