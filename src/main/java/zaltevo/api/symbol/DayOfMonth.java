/*
 * Gives each day of the month its own bit, so several days can be OR-ed into one int mask. For
 * example, days 1 and 3 give 1 | 4 = 5, and a day is in a mask when mask & value is nonzero.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement   @ApiModel   @TypeTableIndex( 249 )
public
enum DayOfMonth implements Serializable
{
   /**
    * Integer.MIN_VALUE, the sign bit, which no numbered day uses.
    */
   dayOfMonthLast( -2147483648 ),
   dayOfMonthNotSpecified( 0 ),
   dayOfMonth01( 1 ),
   dayOfMonth02( 2 ),
   dayOfMonth03( 4 ),
   dayOfMonth04( 8 ),
   dayOfMonth05( 16 ),
   dayOfMonth06( 32 ),
   dayOfMonth07( 64 ),
   dayOfMonth08( 128 ),
   dayOfMonth09( 256 ),
   dayOfMonth10( 512 ),
   dayOfMonth11( 1024 ),
   dayOfMonth12( 2048 ),
   dayOfMonth13( 4096 ),
   dayOfMonth14( 8192 ),
   dayOfMonth15( 16384 ),
   dayOfMonth16( 32768 ),
   dayOfMonth17( 65536 ),
   dayOfMonth18( 131072 ),
   dayOfMonth19( 262144 ),
   dayOfMonth20( 524288 ),
   dayOfMonth21( 1048576 ),
   dayOfMonth22( 2097152 ),
   dayOfMonth23( 4194304 ),
   dayOfMonth24( 8388608 ),
   dayOfMonth25( 16777216 ),
   dayOfMonth26( 33554432 ),
   dayOfMonth27( 67108864 ),
   dayOfMonth28( 134217728 ),
   dayOfMonth29( 268435456 ),
   /**
    * Declared between days 29 and 30, so ordinal() and values() do not follow day order past day
    * 29; compare value instead.
    */
   __UNDEFINED( 464378545 ),
   dayOfMonth30( 536870912 ),
   dayOfMonth31( 1073741824 );
   
   public final int value;
   private DayOfMonth( int v ){ value = v; }
}
