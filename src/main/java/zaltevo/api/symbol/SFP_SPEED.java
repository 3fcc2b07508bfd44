/*
 * Line speeds an SFP can report, each coded as a single distinct bit, with typeUnknown as 0.
 * Because the codes double, value differs from ordinal() after type2gig: type4gig has ordinal 3
 * and value 4.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex( 192 )
public enum SFP_SPEED implements Serializable
{
    typeUnknown( 0 ),
    type1gig( 1 ),
    type2gig( 2 ),
    type4gig( 4 ),
    type8gig( 8 ),
    type16gig( 16 ),
    /**
     * type10gig is 32 while type16gig is 16, so comparing value does not compare speed.
     */
    type10gig( 32 ),
    type40gig( 64 ),
    type56gig( 128 ),
    type20gig( 256 ),
    type25gig( 512 ),
    type32gig( 1024 ),
    type100gig( 2048 ),
    type50gig( 4096 ),
    __UNDEFINED( 464378545 )
    ;
    
    public final int value;
    private SFP_SPEED( int v ) { value = v; }
}
