/*
 * Kinds of owner a channel port can have, each carrying the integer code kept in value;
 * __UNDEFINED marks a parent whose kind was never set.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(205)
public enum ChannelPortParentType implements Serializable {
    unknown(0),
    esm(1),
    minihub(2),
    controller(3),
    hic(4),
    __UNDEFINED(464378545);

    public final int value;

    ChannelPortParentType(int v) {
        value = v;
    }
}
