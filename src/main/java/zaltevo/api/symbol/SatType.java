/*
 * Lists the SatType codes: unknown 0, driveCruResident 1, controllerResident 2 and
 * enclosureSlotResident 3. __UNDEFINED is the default for unset fields.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1132)
public enum SatType implements Serializable {
    unknown(0),
    driveCruResident(1),
    controllerResident(2),
    enclosureSlotResident(3),
    __UNDEFINED(464378545);

    public final int value;

    SatType(int v) {
        value = v;
    }
}
