/*
 * Enumerates which SOC statistics a request asks for, each constant carrying a fixed int value,
 * with __UNDEFINED as the default for unset command fields.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel()
@TypeTableIndex(value = 83)
public enum SocCommand
    implements Serializable
{
    controllerTray(       1 ),
    expansionTrays(       2 ),
    __UNDEFINED( 464378545 )
    ;
    public final int value;
    SocCommand( int v ){value=v;}
}
