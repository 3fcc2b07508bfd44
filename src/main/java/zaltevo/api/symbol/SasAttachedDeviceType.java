/*
 * Lists the kinds of device a SAS topology link can attach to, each constant carrying a fixed
 * integer code held in value.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Represents information available about SAS-attached devices in a SAS topology.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(234)
public
enum SasAttachedDeviceType
    implements Serializable
{
    unknown
        (1)
    ,
    drive
        (2)
    ,
    expander
        (3)
    ,
    localController
        (4)
    ,
    alternateController
        (5)
    ,
    host
        (6)
    ,
    /**
     * Its code sits well outside the 1 to 6 run of the named constants, so it cannot collide with
     * them.
     */
    __UNDEFINED
        (464378545)
    ;

    public final int value;
    SasAttachedDeviceType(int value)
    {
        this.value = value;
    }
}
