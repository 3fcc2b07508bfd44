/*
 * Enumerates the three kinds of parent an SOC device can have, numbered 1 to 3, serving as the tag
 * in SocParent that picks which reference applies.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel()
@TypeTableIndex(value = 128)
public enum SocParentType
   implements Serializable
{ 
    controller(      1 ),
    esm(             2 ),
    drawer(          3 ),
    __UNDEFINED( 464378545 )
    ;
    public final int value;
    SocParentType( int v ){value=v;}
}
