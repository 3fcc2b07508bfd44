/*
 * Lists the kinds of volume group, each carrying a fixed int code.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1318)
public enum VolumeGroupType implements Serializable {
    unknown(0),
    traditional(1),
    diskPool(2),
    __UNDEFINED(464378545);

    /**
     * For the first three constants value equals ordinal(); __UNDEFINED breaks that, so read
     * value.
     */
    public final int value;

    VolumeGroupType(int v) {
        value = v;
    }
}
