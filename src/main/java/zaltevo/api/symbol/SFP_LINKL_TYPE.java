/*
 * Types coded 0 to 6, with typeUnknown as 0. The codes do not follow the order the names suggest:
 * typeLong is 4 and typeMedium is 5, so neither value nor ordinal() ranks them.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex( 214 )
public enum SFP_LINKL_TYPE implements Serializable
{
    typeUnknown( 0 ),
    typeVlong( 1 ),
    typeShort( 2 ),
    typeIntermediate( 3 ),
    typeLong( 4 ),
    typeMedium( 5 ),
    typeNa( 6 ),
    __UNDEFINED( 464378545 )
    ;
    
    public final int value;
    private SFP_LINKL_TYPE( int v ) { value = v; }
}
