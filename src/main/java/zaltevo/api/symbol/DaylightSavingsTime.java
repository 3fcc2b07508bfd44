/*
 * Describes one daylight saving change point: a time of day in seconds, what that time is measured
 * against, and month, day-of-month and day-of-week numbers. All are stored as given, with no range
 * checks. clockMode starts at __UNDEFINED and the int fields start at 0.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement   @ApiModel   @TypeTableIndex( 594 )
public
class DaylightSavingsTime implements Serializable
{
   /**
    * For example, a change at 02:00 is 2 × 3600 = 7200.
    */
   @ApiModelProperty( value = "Time of day for DST change measured as seconds past midnight.", required = true ) 
      @XmlElement( required = true ) 
   private int time;
   public int getTime(){ return time; }
   public DaylightSavingsTime setTime( int x ){ time = x; return this; }
   
   @ApiModelProperty( value = "Reference for time.", required = true ) 
      @XmlElement( required = true ) 
   private ClockMode clockMode = ClockMode.__UNDEFINED;
   public ClockMode getClockMode(){ return clockMode; }
   public DaylightSavingsTime setClockMode( ClockMode x ){ clockMode = x; return this; }
   
   /**
    * The three date fields are raw ints; their allowed ranges, negatives included, appear only in
    * the property texts, and the setters enforce none of them.
    */
   @ApiModelProperty( value = "Month value: 0 to 12 (and negatives).", required = true ) 
      @XmlElement( required = true ) 
   private int month;
   public int getMonth(){ return month; }
   public DaylightSavingsTime setMonth( int x ){ month = x; return this; }
   
   @ApiModelProperty( value = "Day of month: 0 to 31 (and negatives).", required = true )
      @XmlElement( required = true ) 
   private int dayOfMonth;
   public int getDayOfMonth(){ return dayOfMonth; }
   public DaylightSavingsTime setDayOfMonth( int x ){ dayOfMonth = x; return this; }
   
   @ApiModelProperty( value = "Day of week: 0 to 7 (and negatives).", required = true )
      @XmlElement( required = true ) 
   private int dayOfWeek;
   public int getDayOfWeek(){ return dayOfWeek; }
   public DaylightSavingsTime setDayOfWeek( int x ){ dayOfWeek = x; return this; }
}
