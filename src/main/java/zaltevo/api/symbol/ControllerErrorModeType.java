/*
 * Enumerates a controller's error modes, each constant carrying its own int code.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(287)
public enum ControllerErrorModeType implements Serializable {
    notInErrorMode(0),
    unknown(1),
    t10PiServiceMode(2),
    t10PiLockdown(3),
    __UNDEFINED(464378545);

    /**
     * Equals ordinal() for the first four constants; __UNDEFINED has ordinal 4 but a different
     * code.
     */
    public final int value;

    ControllerErrorModeType(int v) {
        value = v;
    }
}
