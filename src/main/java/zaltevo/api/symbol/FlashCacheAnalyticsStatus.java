/*
 * Lists the analytics states, each with a fixed int value. Here __UNDEFINED has ordinal 3 but a
 * different value, so conversion uses value, not ordinal().
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(538)
public enum FlashCacheAnalyticsStatus implements Serializable {
    unknown(0),
    stopped(1),
    started(2),
    __UNDEFINED(464378545);

    public final int value;

    FlashCacheAnalyticsStatus(int v) {
        value = v;
    }
}
