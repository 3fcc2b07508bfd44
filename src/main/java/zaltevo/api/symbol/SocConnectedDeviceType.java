/*
 * Lists the kinds of device that can sit on an SOC channel, numbered 0 to 6 in declaration order,
 * plus __UNDEFINED outside that range.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel()
@TypeTableIndex(value = 139)
public enum SocConnectedDeviceType
   implements Serializable
{ 
    controllerLocal(       0 ),
    controllerAlternate(   1 ),
    drive(                 2 ),
    esm(                   3 ),
    sfp(                   4 ),
    unknownDevice(         5 ),
    drawer(         6 ),
    __UNDEFINED( 464378545 )
    ;
    /**
     * Matches ordinal() for every constant except __UNDEFINED.
     */
    public final int value;
    SocConnectedDeviceType( int v ){value=v;}
}
