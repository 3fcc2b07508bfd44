/*
 * Wraps an array of SpecificDatabaseMetadata entries as one serializable object.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement   @ApiModel   @TypeTableIndex( 711 )
public
class DatabaseMetadata implements Serializable
{
   /**
    * The setter keeps the caller's array reference and the getter returns that same array, so
    * element changes show through both; it is null until set.
    */
   @ApiModelProperty( value = "A list of specific database metadata.", required = true ) 
      @XmlElement( required = true ) 
   private SpecificDatabaseMetadata[] metaDataList;
   public SpecificDatabaseMetadata[] getMetaDataList(){ return metaDataList; }
   public DatabaseMetadata setMetaDataList( SpecificDatabaseMetadata[] x ){ metaDataList = x; return this; }
}
