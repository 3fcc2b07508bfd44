/*
 * Lists the uses a volume group can be put to, each with a fixed int code.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1320)
public enum VolumeGroupUsage implements Serializable {
    unknown(0),
    standard(1),
    flashcache(2),
    __UNDEFINED(464378545);

    /**
     * As in VolumeGroupType, value matches ordinal() except for __UNDEFINED.
     */
    public final int value;

    VolumeGroupUsage(int v) {
        value = v;
    }
}
