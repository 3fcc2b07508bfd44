/*
 * Enumerates SOC loop states from down through init, openInit and up to active, numbered 0 to 4 in
 * that order, plus an __UNDEFINED constant outside that range.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel()
@TypeTableIndex(value = 69)
public enum SocLoopState
   implements Serializable
{ 
    down(       0 ),
    init(       1 ),
    openInit(   2 ),
    up(         3 ),
    active(     4 ),
    __UNDEFINED( 464378545 )
    ;
    public final int value;
    SocLoopState( int v ){value=v;}
}
