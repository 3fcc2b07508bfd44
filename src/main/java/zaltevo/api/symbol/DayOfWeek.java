/*
 * Gives each weekday one bit, from sunday 1 up to saturday 64, so days combine by OR: monday and
 * friday give 2 | 32 = 34, and notSpecified is 0.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement   @ApiModel   @TypeTableIndex( 126 )
public
enum DayOfWeek implements Serializable
{
   notSpecified( 0 ),
   sunday( 1 ),
   monday( 2 ),
   tuesday( 4 ),
   wednesday( 8 ),
   thursday( 16 ),
   friday( 32 ),
   saturday( 64 ),
   __UNDEFINED( 464378545 );
   
   public final int value;
   private DayOfWeek( int v ){ value = v; }
}
