/*
 * Lists the histogram scale choices, each carrying a fixed int code in value, with __UNDEFINED
 * serving as the default for the HistogramDescriptor field of this type.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(617)
public enum HistogramScaleType implements Serializable {
    linear(0),
    logBase2(1),
    logBase10(2),
    __UNDEFINED(464378545);

    public final int value;

    HistogramScaleType(int v) {
        value = v;
    }
}
