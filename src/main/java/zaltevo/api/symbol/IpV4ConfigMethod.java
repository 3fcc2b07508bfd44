/*
 * Chooses how an IPv4 address is obtained, through DHCP or statically, with codes 0 and 1 and a
 * far out-of-range __UNDEFINED code.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(777)
public enum IpV4ConfigMethod implements Serializable {
    configDhcp(0),
    configStatic(1),
    __UNDEFINED(464378545);

    public final int value;

    IpV4ConfigMethod(int v) {
        value = v;
    }
}
