/*
 * Lists the four kinds of SAS port provider, each with an int code from controller 1 to hostboard
 * 4. __UNDEFINED is the default for unset fields.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1123)
public enum SasPortProviderDeviceType implements Serializable {
    controller(1),
    drive(2),
    expander(3),
    hostboard(4),
    __UNDEFINED(464378545);

    public final int value;

    SasPortProviderDeviceType(int v) {
        value = v;
    }
}
