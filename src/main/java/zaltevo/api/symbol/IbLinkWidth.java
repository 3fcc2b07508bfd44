/*
 * Lists IB link widths. The value codes 0 to 3 happen to match the ordinals, but __UNDEFINED does
 * not, so convert through value and not through ordinal().
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(687)
public enum IbLinkWidth implements Serializable {
    width1x(0),
    width4x(1),
    width8x(2),
    width12x(3),
    __UNDEFINED(464378545);

    public final int value;

    IbLinkWidth(int v) {
        value = v;
    }
}
