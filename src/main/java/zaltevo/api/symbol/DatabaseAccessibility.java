/*
 * Enumerates how reachable a database is, from offline through readWrite and recoveryMode, each
 * mapped to a fixed code in value; unknown is 0.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement   @ApiModel   @TypeTableIndex( 110 )
public
enum DatabaseAccessibility implements Serializable
{
   unknown( 0 ),
   offline( 1 ),
   readOnly( 2 ),
   readWrite( 3 ),
   recoveryMode( 4 ),
   __UNDEFINED( 464378545 );
   
   public final int value;
   private DatabaseAccessibility( int v ){ value = v; }
}
