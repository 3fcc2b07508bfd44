/*
 * Lists the two report forms, raw and rel, each bound to a fixed int code in value, plus
 * __UNDEFINED for a choice that has not been set.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(853)
public enum IscsiStatisticsReportType implements Serializable {
    raw(0),
    rel(1),
    __UNDEFINED(464378545);

    public final int value;

    IscsiStatisticsReportType(int v) {
        value = v;
    }
}
