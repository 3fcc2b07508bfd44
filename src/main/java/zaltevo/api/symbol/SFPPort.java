/*
 * Numbers an SFP port, with portUnknown as code 0; codes match ordinal() from portUnknown to
 * port4, but __UNDEFINED does not, so map by value.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex( 123 )
public enum SFPPort implements Serializable
{
    portUnknown( 0 ),
    port1( 1 ),
    port2( 2 ),
    port3( 3 ),
    port4( 4 ),
    __UNDEFINED( 464378545 )
    ;
    
    public final int value;
    private SFPPort( int v ) { value = v; }
}
