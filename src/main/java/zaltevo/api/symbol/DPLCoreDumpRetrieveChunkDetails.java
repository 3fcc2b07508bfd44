/*
 * Holds one chunk of DPL core dump data as a single string, with a getter and a setter that
 * returns the instance.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement   @ApiModel      @TypeTableIndex( 313 )
public
class DPLCoreDumpRetrieveChunkDetails implements Serializable
{
   /**
    * No length or format check happens here; the setter stores whatever string it is given, null
    * included.
    */
   @ApiModelProperty( value = "The current chunk of the DPL core dump data requested.", required = true ) 
      @XmlElement( required = true ) 
   private String dplCoreDumpData;
   public String getDplCoreDumpData(){ return dplCoreDumpData; }
   public DPLCoreDumpRetrieveChunkDetails setDplCoreDumpData( String x ){ dplCoreDumpData = x; return this; }
}
