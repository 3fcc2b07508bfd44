/*
 * Lists disk pool operation priorities, each constant carrying a fixed int in value.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(362)
public enum DiskPoolOperationPriority implements Serializable {
    invalid(0),
    lowest(1),
    low(2),
    medium(3),
    high(4),
    highest(5),
    /**
     * value differs from ordinal here: useDefault has ordinal 6 but value 65535.
     */
    useDefault(65535),
    __UNDEFINED(464378545);

    public final int value;

    DiskPoolOperationPriority(int v) {
        value = v;
    }
}
