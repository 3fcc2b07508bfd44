/*
 * Holds the reply to a SYMbol call that produces a core dump: a status code and, on RETCODE_OK, an
 * integer tag naming that dump. The tag is the same kind of value that
 * DPLCoreDumpRetrieveStartDetails takes to pick a dump to retrieve.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement   @ApiModel      @TypeTableIndex( 469 )
public
class DPLCoreDumpOnDemandReturn implements Serializable
{
   @ApiModelProperty( value = "An enumeration used to determine the return status of a SYMbol function call.", required = true ) 
      @XmlElement( required = true ) 
   private ReturnCode returnCode = ReturnCode.__UNDEFINED;
   public ReturnCode getReturnCode(){ return returnCode; }
   public DPLCoreDumpOnDemandReturn setReturnCode( ReturnCode x ){ returnCode = x; return this; }
   
   /**
    * As a primitive int the tag reads 0 when never set, so 0 alone does not show that a tag came
    * back; check returnCode.
    */
   @ApiModelProperty( value = "This field is present only if the value of returnCode is equal to RETCODE_OK. The value of the tag is unique for each core dump.", required = false ) 
      @XmlElement( required = false ) 
   private int dplCoreDumpTag;
   public int getDplCoreDumpTag(){ return dplCoreDumpTag; }
   public DPLCoreDumpOnDemandReturn setDplCoreDumpTag( int x ){ dplCoreDumpTag = x; return this; }
}
