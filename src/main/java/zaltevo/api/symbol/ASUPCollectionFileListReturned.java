/*
 * The result of a request that lists ASUP archives: a return code and, on success, one details
 * entry per archive. returnCode starts as ReturnCode.__UNDEFINED, so a result that was never
 * filled in differs from any real code. Setters return this for chaining.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The return data structure for use with SYMbol commands that collect information about one or more archives to be transmitted by auto-support.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(3)
public class ASUPCollectionFileListReturned implements Serializable {

    @ApiModelProperty(value = "Return Code value for this result.", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    /**
     * Read this array only after returnCode shows success. The bean does not enforce that pairing,
     * and the field stays null until it is set.
     */
    @ApiModelProperty(value = "Details for each ASUP archive file; present only when the return code is 1. This field is present only if the returnCode value is equal to RETCODE_OK.", required = false)
    @XmlElement(required = false)
    private ASUPCollectionFileDetails[] asupCollectionFileDetails;

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public ASUPCollectionFileListReturned setReturnCode(ReturnCode x) {
        this.returnCode = x;
        return this;
    }

    public ASUPCollectionFileDetails[] getAsupCollectionFileDetails() {
        return asupCollectionFileDetails;
    }

    public ASUPCollectionFileListReturned setAsupCollectionFileDetails(ASUPCollectionFileDetails[] x) {
        this.asupCollectionFileDetails = x;
        return this;
    }
}
