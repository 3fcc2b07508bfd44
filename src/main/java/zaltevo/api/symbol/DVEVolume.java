/*
 * Pairs a volume reference string with the capacity increase to apply to it, each with a getter
 * and a setter that returns the instance for chaining.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement   @ApiModel   @TypeTableIndex( 989 )
public
class DVEVolume implements Serializable
{
   @ApiModelProperty( value = "The reference to the volume.", required = true )
      @XmlElement( required = true ) 
   private String volume;
   public String getVolume(){ return volume; }
   public DVEVolume setVolume( String x ){ volume = x; return this; }
   
   /**
    * A long, so increases beyond the int range fit; the unit is not fixed here, and nothing
    * rejects zero or negative amounts.
    */
   @ApiModelProperty( value = "The amount of capacity increase for the volume.", required = true ) 
      @XmlElement( required = true ) 
   private long amountOfIncrease;
   public long getAmountOfIncrease(){ return amountOfIncrease; }
   public DVEVolume setAmountOfIncrease( long x ){ amountOfIncrease = x; return this; }
}
