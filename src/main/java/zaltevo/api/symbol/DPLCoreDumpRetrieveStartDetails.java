/*
 * Names, by its integer tag, the DPL core dump that a retrieval should start on;
 * DPLCoreDumpOnDemandReturn reports the same kind of tag.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement   @ApiModel      @TypeTableIndex( 439 )
public
class DPLCoreDumpRetrieveStartDetails implements Serializable
{
   /**
    * As a primitive int the tag is 0 until setDplCoreDumpTag is called, and any int is accepted.
    */
   @ApiModelProperty( value = "The tag value of the DPL core dump to be retrieved. This value is unique for each core dump.", required = true ) 
      @XmlElement( required = true ) 
   private int dplCoreDumpTag;
   public int getDplCoreDumpTag(){ return dplCoreDumpTag; }
   public DPLCoreDumpRetrieveStartDetails setDplCoreDumpTag( int x ){ dplCoreDumpTag = x; return this; }
}
