/*
 * The kinds of ASUP collection. Each constant carries a fixed int code from 0 to 9 in value, and
 * __UNDEFINED carries a code outside that range. ASUPCollectionStartDetails uses __UNDEFINED as
 * its unset default.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(5)
public enum ASUPCollectionType implements Serializable {
    unknown(0),
    basic(1),
    weekly(2),
    event(3),
    daily(4),
    complete(5),
    ondemand(6),
    all(7),
    coredump(8),
    dbmfile(9),
    __UNDEFINED(464378545);

    public final int value;

    ASUPCollectionType(int v) {
        value = v;
    }
}
