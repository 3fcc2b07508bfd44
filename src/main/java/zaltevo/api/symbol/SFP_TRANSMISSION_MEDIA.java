/*
 * Transmission media an SFP can report, coded as single distinct bits from 1 to 128, with unknown
 * as 0. Since the codes double, ordinal() matches value only for the first three constants.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex( 218 )
public enum SFP_TRANSMISSION_MEDIA implements Serializable
{
    unknown( 0 ),
    twinAxialPair( 1 ),
    tmShieldedTwistedPair( 2 ),
    tmMiniatureCoax( 4 ),
    tmVideoCoax( 8 ),
    tmMultiModeM6( 16 ),
    tmMultiModeM5( 32 ),
    tmSingleMode( 64 ),
    na( 128 ),
    __UNDEFINED( 464378545 )
    ;
    
    public final int value;
    private SFP_TRANSMISSION_MEDIA( int v ) { value = v; }
}
