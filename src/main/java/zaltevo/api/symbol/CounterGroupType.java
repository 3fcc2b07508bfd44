package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * This enum is used to specify the type of (or filtering rules for) statistics being reported on.
 * For example, call results can be reported only for the drive layer, or volume layer.
 */

@XmlRootElement
@ApiModel
@TypeTableIndex(
        value = 250
)

public enum CounterGroupType implements Serializable {
    drive(0),
    implementation(1),
    io(2),
    volume(3),
    controller(4),
    iointerface(5),
    /**
     * Undefined type
     */
    __UNDEFINED(464378545);

    public final int value;

    private CounterGroupType(int value) {
        this.value = value;
    }
}
