/*
 * Lists IB link states. Each constant stores an explicit int code in value, starting at 1 rather
 * than at its ordinal 0. __UNDEFINED is set well above the rest.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(685)
public enum IbLinkState implements Serializable {
    initialize(1),
    linkArm(2),
    active(3),
    defer(4),
    down(5),
    __UNDEFINED(464378545);

    public final int value;

    IbLinkState(int v) {
        value = v;
    }
}
