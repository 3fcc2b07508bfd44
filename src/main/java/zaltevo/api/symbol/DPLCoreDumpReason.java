/*
 * Lists the causes a DPL core dump can report, each with a fixed integer code in value;
 * __UNDEFINED's code lies outside the 0 to 3 used by the others.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement   @ApiModel      @TypeTableIndex( 96 )
public
enum DPLCoreDumpReason implements Serializable
{
   reasonUnknown(  0 ),
   reasonAssert(  1 ),
   reasonPanic(  2 ),
   reasonOther(  3 ),
   __UNDEFINED( 464378545 );

   public final int value;

   private DPLCoreDumpReason(int v){ value = v; }
}
