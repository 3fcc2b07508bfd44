package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * This type specifies a controller's SFP (small form factor pluggable) interface types.
 */

@XmlRootElement
@ApiModel
@TypeTableIndex(
    value = 107
)

public enum ControllerSFPType
implements Serializable {
    hostside(1),
    driveside(2),

    /**
     * Undefined type
     */
    __UNDEFINED(464378545);


    public final int value;

    private ControllerSFPType( int value ) {
        this.value = value;
    }
}
