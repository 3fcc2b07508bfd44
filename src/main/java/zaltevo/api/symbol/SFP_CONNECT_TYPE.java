/*
 * Connector types an SFP can report, coded 0 through 15 with unknown as 0. Those sixteen codes run
 * without gaps, so ordinal() equals value for them (lc is 7 by both), with __UNDEFINED the only
 * exception.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex( 9 )
public enum SFP_CONNECT_TYPE implements Serializable
{
    unknown( 0 ),
    sc( 1 ),
    fcs1cc( 2 ),
    fcs2cc( 3 ),
    bncortnc( 4 ),
    fcCoax( 5 ),
    fJack( 6 ),
    lc( 7 ),
    mtRj( 8 ),
    mu( 9 ),
    sg( 10 ),
    optPigtail( 11 ),
    hssdcii( 12 ),
    copPigtail( 13 ),
    rj45( 14 ),
    noSeparableConnector( 15 ),
    __UNDEFINED( 464378545 )
    ;
    
    public final int value;
    private SFP_CONNECT_TYPE( int v ) { value = v; }
}
