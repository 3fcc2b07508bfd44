/*
 * Lists the states a volume group can be in, each tied to a fixed int code.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1316)
public enum VolumeGroupState implements Serializable {
    contingent(1),
    exported(2),
    forced(3),
    complete(4),
    partial(5),
    incomplete(6),
    missing(7),
    __UNDEFINED(464378545);

    /**
     * Read this, not ordinal(): contingent has ordinal 0 but value 1.
     */
    public final int value;

    VolumeGroupState(int v) {
        value = v;
    }
}
