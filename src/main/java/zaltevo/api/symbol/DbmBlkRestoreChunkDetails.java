/*
 * Holds one chunk of dbm block data for a restore: a CRC, the block size, a list of block
 * addresses and the block contents as one string. The address list says which blocks the string's
 * data belongs to.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement   @ApiModel   @TypeTableIndex( 442 )
public
class DbmBlkRestoreChunkDetails implements Serializable
{
   /**
    * Stored as a plain int; no CRC is computed or checked here.
    */
   @ApiModelProperty( value = "CRC data.", required = true ) 
      @XmlElement( required = true ) 
   private int chunkCRC;
   public int getChunkCRC(){ return chunkCRC; }
   public DbmBlkRestoreChunkDetails setChunkCRC( int x ){ chunkCRC = x; return this; }
   
   @ApiModelProperty( value = "The size of each dbm block (sector).", required = true ) 
      @XmlElement( required = true ) 
   private int blockSize;
   public int getBlockSize(){ return blockSize; }
   public DbmBlkRestoreChunkDetails setBlockSize( int x ){ blockSize = x; return this; }
   
   /**
    * The setter keeps the caller's array reference rather than a copy, so later edits to that
    * array change what getSstorLBA returns.
    */
   @ApiModelProperty( value = "An array identifying the block addresses of the blocks whose data resides in the blockData array", required = true )
      @XmlElement( required = true ) 
   private int[] sstorLBA;
   public int[] getSstorLBA(){ return sstorLBA; }
   public DbmBlkRestoreChunkDetails setSstorLBA( int[] x ){ sstorLBA = x; return this; }
   
   @ApiModelProperty( value = "An array of block data.", required = true ) 
      @XmlElement( required = true ) 
   private String blockData;
   public String getBlockData(){ return blockData; }
   public DbmBlkRestoreChunkDetails setBlockData( String x ){ blockData = x; return this; }
}
