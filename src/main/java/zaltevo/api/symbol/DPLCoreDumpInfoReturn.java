/*
 * Holds the outcome of a SYMbol call: a return status plus, only when that status is RETCODE_OK, a
 * DPLCoreDumpInfo object. Each setter returns the instance, so both fields can be filled in one
 * chained expression.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement   @ApiModel      @TypeTableIndex( 1099 )
public
class DPLCoreDumpInfoReturn implements Serializable
{
   /**
    * Starts as __UNDEFINED rather than null, so reading it before any setter still gives a
    * constant.
    */
   @ApiModelProperty( value = "An enumeration used to determine the return status of a SYMbol function call.", required = true ) 
      @XmlElement( required = true ) 
   private ReturnCode returnCode = ReturnCode.__UNDEFINED;
   public ReturnCode getReturnCode(){ return returnCode; }
   public DPLCoreDumpInfoReturn setReturnCode( ReturnCode x ){ returnCode = x; return this; }
   
   /**
    * Stays null unless a caller sets it, so readers should check returnCode first.
    */
   @ApiModelProperty( value = "This field is present only if the value of returnCode is equal to RETCODE_OK.", required = false ) 
      @XmlElement( required = false ) 
   private DPLCoreDumpInfo info;
   public DPLCoreDumpInfo getInfo(){ return info; }
   public DPLCoreDumpInfoReturn setInfo( DPLCoreDumpInfo x ){ info = x; return this; }
}
