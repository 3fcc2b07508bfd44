/*
 * Names the routing types with codes direct 1, table 2 and subtractive 3. __UNDEFINED is the
 * default before a type is set.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1128)
public enum SasRoutingType implements Serializable {
    direct(1),
    table(2),
    subtractive(3),
    __UNDEFINED(464378545);

    public final int value;

    SasRoutingType(int v) {
        value = v;
    }
}
