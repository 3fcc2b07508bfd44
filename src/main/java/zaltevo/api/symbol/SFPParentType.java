/*
 * Kinds of component an SFP can belong to, each with a fixed int code in value; ordinal() matches
 * value for all but __UNDEFINED, so map by value.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex( 222 )
public enum SFPParentType implements Serializable
{
    unknown( 0 ),
    esm( 1 ),
    minihub( 2 ),
    controller( 3 ),
    __UNDEFINED( 464378545 )
    ;
    
    public final int value;
    private SFPParentType( int v ) { value = v; }
}
