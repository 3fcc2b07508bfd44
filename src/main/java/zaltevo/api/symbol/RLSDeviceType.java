package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The RLSDeviceType specifies the type of device for which the RLS results are being given.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(119)
public enum RLSDeviceType implements Serializable {
    /**
     * RLS results for a controller.
     */
    controller(0x00000001),
    /**
     * RLS results for a drive.
     */
    drive(0x00000002),
    /**
     * RLS results for an ESM.
     */
    esm(0x00000003),
    /**
     *   This value is used to initialize the enumeration value.  It
     *   indicates that no value has been set.
     */
    __UNDEFINED(0x1BADDAB1);

    public final int value;

    RLSDeviceType(int value)
    {
        this.value = value;
    }
}
