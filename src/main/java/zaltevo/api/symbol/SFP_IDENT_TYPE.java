/*
 * Identifier types an SFP can report, with unknown as 0. Codes 0 to 3 match ordinal(), while
 * __UNDEFINED carries its own separate code.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex( 247 )
public enum SFP_IDENT_TYPE implements Serializable
{
    unknown( 0 ),
    gbic( 1 ),
    soldered( 2 ),
    sfp( 3 ),
    __UNDEFINED( 464378545 )
    ;
    
    public final int value;
    private SFP_IDENT_TYPE( int v ) { value = v; }
}
