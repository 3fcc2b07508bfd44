/*
 * Holds the start parameters of a raw data restore as a tagged union, with the same shape as
 * RawDataRestoreChunkDetails. rawDataTransferType picks whether dbmBlk, a
 * DbmBlkRestoreStartDetails, or dbmRec, a DbmRecRestoreStartDetails, applies. Setting one branch
 * neither clears the other nor updates the tag, so callers set the tag and the one matching branch
 * themselves.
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
@TypeTableIndex(748)
public class RawDataRestoreStartDetails implements Serializable {

    @ApiModelProperty(value = "This enumeration lists the raw data transfer types.", required = true)
    @XmlElement(required = true)
    private RawDataTransferType rawDataTransferType = RawDataTransferType.__UNDEFINED;
    public RawDataTransferType getRawDataTransferType() {
        return rawDataTransferType;
    }
    public RawDataRestoreStartDetails setRawDataTransferType(RawDataTransferType x) {
        rawDataTransferType = x;
        return this;
    }

    @ApiModelProperty(value = "This field is present only if the type value is equal to RAWDATA_DBMBLK.", required = false)
    @XmlElement(required = false)
    private DbmBlkRestoreStartDetails dbmBlk;
    public DbmBlkRestoreStartDetails getDbmBlk() {
        return dbmBlk;
    }
    public RawDataRestoreStartDetails setDbmBlk(DbmBlkRestoreStartDetails x) {
        dbmBlk = x;
        return this;
    }

    @ApiModelProperty(value = "This field is present only if the type value is equal to RAWDATA_DBMREC.", required = false)
    @XmlElement(required = false)
    private DbmRecRestoreStartDetails dbmRec;
    public DbmRecRestoreStartDetails getDbmRec() {
        return dbmRec;
    }
    /**
     * Does not touch dbmBlk or rawDataTransferType. A reused instance can therefore hold both
     * branches at once unless the caller resets the other one.
     */
    public RawDataRestoreStartDetails setDbmRec(DbmRecRestoreStartDetails x) {
        dbmRec = x;
        return this;
    }
}
