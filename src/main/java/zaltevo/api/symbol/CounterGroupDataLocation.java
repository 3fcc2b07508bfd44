package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * CounterGroupDataLocation identifies what type of read operation to perform for a counter group.
 * @see CounterGroupType
 */

@XmlRootElement
@ApiModel
@TypeTableIndex(
        value = 46
)

public enum CounterGroupDataLocation implements Serializable {
    unknown(0),
    saved(1), //Counter Group data retrieved from the last successful save operation
    active(2), //Counters Group data retrieved from current controller memory.
    all(3), //Counter Group data retrieved from the last save and current memory.
    __UNDEFINED(464378545);

    public final int value;

    private CounterGroupDataLocation(int value) {
        this.value = value;
    }
}
