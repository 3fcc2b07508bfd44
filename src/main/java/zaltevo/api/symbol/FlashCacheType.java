/*
 * Names the kinds of flash cache, each with a fixed integer code in value from 0 to 3, plus
 * __UNDEFINED, whose code does not follow that sequence.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(577)
public enum FlashCacheType implements Serializable {
    unknown(0),
    readOnlyCache(1),
    writeCache(2),
    virtual(3),
    __UNDEFINED(464378545);

    public final int value;

    FlashCacheType(int v) {
        value = v;
    }
}
