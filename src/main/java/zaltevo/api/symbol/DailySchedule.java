/*
 * Describes a repeating daily schedule as three plain integers: a start time, the spacing between
 * runs and how many runs there are. Nothing here checks that they agree. For example, timeOfDay
 * 3600, everyNMinutes 30 and timesPerDay 4 describe runs at 01:00, 01:30, 02:00 and 02:30 local
 * time.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement   @ApiModel   @TypeTableIndex( 654 )
public
class DailySchedule implements Serializable
{
   @ApiModelProperty( value = "The number of seconds after midnight local time for the first occurrence during the day.", required = true ) 
      @XmlElement( required = true ) 
   private int timeOfDay;
   public int getTimeOfDay(){ return timeOfDay; }
   public DailySchedule setTimeOfDay( int x ){ timeOfDay = x; return this; }
   
   /**
    * Only matters when timesPerDay is above 1; with timesPerDay 1 the single run at timeOfDay
    * ignores it.
    */
   @ApiModelProperty( value = "Interval between schedules if timesPerDay is greater than 1.", required = true )
      @XmlElement( required = true ) 
   private int everyNMinutes;
   public int getEveryNMinutes(){ return everyNMinutes; }
   public DailySchedule setEveryNMinutes( int x ){ everyNMinutes = x; return this; }
   
   @ApiModelProperty( value = "The number of occurrences during the day based on everyNMinutes, including the first occurrence.", required = true )
      @XmlElement( required = true )
   private int timesPerDay;
   public int getTimesPerDay(){ return timesPerDay; }
   public DailySchedule setTimesPerDay( int x ){ timesPerDay = x; return this; }
}
