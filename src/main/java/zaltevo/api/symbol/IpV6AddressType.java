/*
 * Tells whether an IPv6 address is of interface or router type, with codes 0 and 1;
 * IpV6AddressState holds one of these in its addressType field.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(784)
public enum IpV6AddressType implements Serializable {
    typeInterface(0),
    typeRouter(1),
    __UNDEFINED(464378545);

    public final int value;

    IpV6AddressType(int v) {
        value = v;
    }
}
