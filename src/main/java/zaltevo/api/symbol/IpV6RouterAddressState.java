/*
 * Lists the IPv6 router address states with codes 0 through 3 plus an out-of-range __UNDEFINED;
 * configured has code 1 here but 3 in IpConfigState.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(787)
public enum IpV6RouterAddressState implements Serializable {
    unknown(0),
    configured(1),
    advertised(2),
    stale(3),
    __UNDEFINED(464378545);

    public final int value;

    IpV6RouterAddressState(int v) {
        value = v;
    }
}
