/*
 * Chooses how an IPv6 address is configured, statically or stateless, with codes 0 and 1;
 * configStatic is 0 here but 1 in IpV4ConfigMethod, so codes from the two enums are not
 * interchangeable.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(785)
public enum IpV6ConfigMethod implements Serializable {
    configStatic(0),
    configStateless(1),
    __UNDEFINED(464378545);

    public final int value;

    IpV6ConfigMethod(int v) {
        value = v;
    }
}
