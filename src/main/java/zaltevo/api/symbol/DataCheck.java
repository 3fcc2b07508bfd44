/*
 * Enumerates data check outcomes (skipped, passed, failed), each with a fixed integer code;
 * __UNDEFINED stands apart from codes 0 to 2.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement   @ApiModel   @TypeTableIndex( 202 )
public
enum DataCheck implements Serializable
{
   skipped( 0 ),
   passed( 1 ),
   failed( 2 ),
   __UNDEFINED( 464378545 );
   
   public final int value;
   private DataCheck( int v ){ value = v; }
}
