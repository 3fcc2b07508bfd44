/*
 * Gives each month its own bit, from january = 1 up to december = 2048, with notSpecified = 0.
 * Because the bits are distinct, months combine by OR without ambiguity: january|march = 1|4 = 5.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(925)
public enum MonthOfYear implements Serializable {
    notSpecified(0),
    january(1),
    february(2),
    march(4),
    april(8),
    may(16),
    june(32),
    july(64),
    august(128),
    september(256),
    october(512),
    november(1024),
    december(2048),
    __UNDEFINED(464378545);

    public final int value;

    MonthOfYear(int v) {
        value = v;
    }
}
