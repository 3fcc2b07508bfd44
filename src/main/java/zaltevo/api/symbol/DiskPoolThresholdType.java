/*
 * Enumerates the threshold kinds that DiskPoolThresholdUpdateDescriptor uses to choose between
 * warning and critical, each constant carrying a fixed int value.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(375)
public enum DiskPoolThresholdType implements Serializable {
    invalid(0),
    warning(1),
    critical(2),
    __UNDEFINED(464378545);

    public final int value;

    DiskPoolThresholdType(int v) {
        value = v;
    }
}
