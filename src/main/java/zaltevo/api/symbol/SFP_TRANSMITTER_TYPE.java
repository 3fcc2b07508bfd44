/*
 * Transmitter types an SFP can report, coded 0 through 7 without gaps, with unknown as 0 and na as
 * 7, so ordinal() equals value for all but __UNDEFINED.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex( 156 )
public enum SFP_TRANSMITTER_TYPE implements Serializable
{
    unknown( 0 ),
    lwlLc( 1 ),
    eiee( 2 ),
    eiae( 3 ),
    swlwoofc( 4 ),
    swlwofc( 5 ),
    lwlLl( 6 ),
    na( 7 ),
    __UNDEFINED( 464378545 )
    ;
    
    public final int value;
    private SFP_TRANSMITTER_TYPE( int v ) { value = v; }
}
