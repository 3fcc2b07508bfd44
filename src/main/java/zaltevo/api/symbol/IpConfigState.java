/*
 * Lists the states of an IP configuration with codes 1 through 4, so no real state has code 0;
 * __UNDEFINED carries a code far outside that range.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(771)
public enum IpConfigState implements Serializable {
    unconfigured(1),
    acquiring(2),
    configured(3),
    invalid(4),
    __UNDEFINED(464378545);

    public final int value;

    IpConfigState(int v) {
        value = v;
    }
}
