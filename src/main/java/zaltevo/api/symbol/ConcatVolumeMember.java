/*
 * Links one member of a concatenated volume to that concatenated volume and to the storage volume
 * behind it, all as string references, and records its index within the parent. Setters chain and
 * store values unchecked, leaving the strings null and parentIndex 0 until called.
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
@TypeTableIndex(267)
public class ConcatVolumeMember implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String memberRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String concatVolRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String storageVolumeRef;

    /**
     * An int that defaults to 0, so from this object alone an unset index cannot be told apart
     * from a real first position.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int parentIndex;

    public String getMemberRef() {
        return memberRef;
    }

    public ConcatVolumeMember setMemberRef(String x) {
        this.memberRef = x;
        return this;
    }

    public String getConcatVolRef() {
        return concatVolRef;
    }

    public ConcatVolumeMember setConcatVolRef(String x) {
        this.concatVolRef = x;
        return this;
    }

    public String getStorageVolumeRef() {
        return storageVolumeRef;
    }

    public ConcatVolumeMember setStorageVolumeRef(String x) {
        this.storageVolumeRef = x;
        return this;
    }

    public int getParentIndex() {
        return parentIndex;
    }

    public ConcatVolumeMember setParentIndex(int x) {
        this.parentIndex = x;
        return this;
    }
}
