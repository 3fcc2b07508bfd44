/*
 * Describes a request to trim a concatenated volume: which volume, how many members to trim, and
 * whether repository members are kept. Setters chain and take values as given.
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
@TypeTableIndex(273)
public class ConcatVolumeTrimDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String concatVol;

    /**
     * An int with no range check here, so a zero or negative count passes through unchanged; it is
     * 0 until set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int trimCount;

    /**
     * Read through isRetainRepositoryMembers, the boolean getter form, and false until set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean retainRepositoryMembers;

    public String getConcatVol() {
        return concatVol;
    }

    public ConcatVolumeTrimDescriptor setConcatVol(String x) {
        this.concatVol = x;
        return this;
    }

    public int getTrimCount() {
        return trimCount;
    }

    public ConcatVolumeTrimDescriptor setTrimCount(int x) {
        this.trimCount = x;
        return this;
    }

    public boolean isRetainRepositoryMembers() {
        return retainRepositoryMembers;
    }

    public ConcatVolumeTrimDescriptor setRetainRepositoryMembers(boolean x) {
        this.retainRepositoryMembers = x;
        return this;
    }
}
