/*
 * Carries the answer to a database metadata query: a status code and, when that status is
 * RETCODE_OK, a DatabaseMetadata wrapper. Each setter returns the instance for chaining.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement   @ApiModel   @TypeTableIndex( 786 )
public
class DatabaseMetadataReturned implements Serializable
{
   /**
    * Defaults to __UNDEFINED, so a reply that is never filled in does not read as RETCODE_OK.
    */
   @ApiModelProperty( value = "An enumeration used to determine the return status of a SYMbol function call.", required = true )
      @XmlElement( required = true ) 
   private ReturnCode returnCode = ReturnCode.__UNDEFINED;
   public ReturnCode getReturnCode(){ return returnCode; }
   public DatabaseMetadataReturned setReturnCode( ReturnCode x ){ returnCode = x; return this; }
   
   /**
    * Stays null unless set, so callers should test returnCode before reading it.
    */
   @ApiModelProperty( value = "Database metadata is returned only if the ReturnCode equals RETCODE_OK.", required = false ) 
      @XmlElement( required = false ) 
   private DatabaseMetadata databaseData;
   public DatabaseMetadata getDatabaseData(){ return databaseData; }
   public DatabaseMetadataReturned setDatabaseData( DatabaseMetadata x ){ databaseData = x; return this; }
}
