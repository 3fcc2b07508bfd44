/*
 * Lists the availability states a controller can report, each carrying a fixed numeric code in
 * value.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * This type specifies the availability status of a controller.
 */

@XmlRootElement
@ApiModel
@TypeTableIndex(
    value = 65
)

public enum ControllerStatus
implements Serializable {
    unknown(0),
    optimal(1),
    failed(2),
    removed(3),
    rpaParErr(4),
    serviceMode(5),
    suspended(6),
    degraded(7),
    /**
     * Undefined type
     */
    __UNDEFINED(464378545);

    /**
     * Code tied to each constant, independent of its ordinal; __UNDEFINED uses a code far outside
     * the 0 to 7 range of the others.
     */
    public final int value;

    private ControllerStatus( int value ) {
        this.value = value;
    }
}
