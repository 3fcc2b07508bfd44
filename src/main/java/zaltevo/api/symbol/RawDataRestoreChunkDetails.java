/*
 * Describes one chunk of a raw data restore as a tagged union. rawDataTransferType picks which of
 * the two optional detail objects, dbmBlk or dbmRec, a reader should consult. The setters are
 * independent: setting one branch neither clears the other nor updates the tag. Keeping the tag
 * and the filled branch consistent falls to the caller.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(762)
public class RawDataRestoreChunkDetails implements Serializable {

    @ApiModelProperty(value = "This enumeration lists the raw data transfer types.", required = true)
    @XmlElement(required = true)
    private RawDataTransferType rawDataTransferType = RawDataTransferType.__UNDEFINED;
    public RawDataTransferType getRawDataTransferType() {
        return rawDataTransferType;
    }
    public RawDataRestoreChunkDetails setRawDataTransferType(RawDataTransferType x) {
        rawDataTransferType = x;
        return this;
    }

    @ApiModelProperty(value = "This field is present only if the type value is equal to RAWDATA_DBMBLK.", required = false)
    @XmlElement(required = false)
    private DbmBlkRestoreChunkDetails dbmBlk;
    public DbmBlkRestoreChunkDetails getDbmBlk() {
        return dbmBlk;
    }
    public RawDataRestoreChunkDetails setDbmBlk(DbmBlkRestoreChunkDetails x) {
        dbmBlk = x;
        return this;
    }

    @ApiModelProperty(value = "This field is present only if the type value is equal to RAWDATA_DBMREC.", required = false)
    @XmlElement(required = false)
    private DbmRecRestoreChunkDetails dbmRec;
    public DbmRecRestoreChunkDetails getDbmRec() {
        return dbmRec;
    }
    /**
     * To switch a reused instance from the block branch to this one, callers must also pass null
     * to setDbmBlk, since nothing here clears it.
     */
    public RawDataRestoreChunkDetails setDbmRec(DbmRecRestoreChunkDetails x) {
        dbmRec = x;
        return this;
    }
}
