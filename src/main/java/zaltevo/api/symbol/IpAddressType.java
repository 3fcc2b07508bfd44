/*
 * Names the two IP address families with numeric codes 0 and 1, plus an __UNDEFINED constant whose
 * code lies far outside that range.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(770)
public enum IpAddressType implements Serializable {
    ipv4(0),
    ipv6(1),
    __UNDEFINED(464378545);

    /**
     * Java serialization writes enum constants by name, so this code is not part of that form and
     * reordering constants does not change it.
     */
    public final int value;

    IpAddressType(int v) {
        value = v;
    }
}
