/*
 * Names whether a thin volume is reported as thick or as thin; value holds each constant's numeric
 * code, from unknown at 0 to asThin at 2.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(76)
public enum ThinVolumeReportingPolicy implements Serializable {
    unknown(0),
    asThick(1),
    asThin(2),
    __UNDEFINED(464378545);

    public final int value;

    private ThinVolumeReportingPolicy(int value) {
        this.value = value;
    }
}
