package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * This constant is used to set the enabled state of the Ready-To-Remove feature in the firmware.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(130)
public enum RTRControl implements Serializable {
    /**
     * Enables Ready-To-Remove, allowing components to be marked Ready for Removal.
     */
    enable(0x00000001),
    /**
     * Disables Ready-To-Remove, removing Ready for Removal hardware status from components.
     */
    disable(0x00000002),
    /**
     * Refreshes the Ready to Remove status of the components.
     */
    refresh(0x00000003),
    /**
     *   This value is used to initialize the enumeration value.  It
     *   indicates that no value has been set.
     */
    __UNDEFINED(0x1BADDAB1);

    public final int value;

    RTRControl(int value)
    {
        this.value = value;
    }
}
