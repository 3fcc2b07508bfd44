/*
 * Enumerates two GBIC sides, hostside and driveside, plus an __UNDEFINED placeholder, each
 * carrying a fixed int code in value.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(292)
public enum ControllerGBICType implements Serializable {
    hostside(1),
    driveside(2),
    __UNDEFINED(464378545);

    public final int value;

    ControllerGBICType(int v) {
        value = v;
    }
}
