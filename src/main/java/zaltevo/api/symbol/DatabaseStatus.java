/*
 * Enumerates database health states, from optimal and stale to frozen and empty, each with a fixed
 * integer code from 0 to 6; __UNDEFINED lies outside that range.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement   @ApiModel   @TypeTableIndex( 237 )
public
enum DatabaseStatus implements Serializable
{
   unknown( 0 ),
   optimal( 1 ),
   stale( 2 ),
   mismatch( 3 ),
   invalid( 4 ),
   frozen( 5 ),
   empty( 6 ),
   __UNDEFINED( 464378545 );
   
   public final int value;
   private DatabaseStatus( int v ){ value = v; }
}
