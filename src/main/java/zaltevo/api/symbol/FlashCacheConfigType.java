/*
 * Lists the cache configuration types with their int values. For the four named types the ordinals
 * match the values, but __UNDEFINED has ordinal 4 and a separate value.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(551)
public enum FlashCacheConfigType implements Serializable {
    unknown(0),
    filesystem(1),
    database(2),
    multimedia(3),
    __UNDEFINED(464378545);

    public final int value;

    FlashCacheConfigType(int v) {
        value = v;
    }
}
