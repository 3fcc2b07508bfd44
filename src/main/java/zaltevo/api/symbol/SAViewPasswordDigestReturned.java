/*
 * Wraps the outcome of a request for the view password digest: a return code plus an optional
 * digest object, serializable through JAXB and documented by Swagger, with setters that return
 * this for chaining.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Return code together with the view password digest, if one was returned.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(789)
public class SAViewPasswordDigestReturned implements Serializable {

    /**
     * Starts as ReturnCode.__UNDEFINED, so a response whose code was never set can be told apart
     * from one explicitly marked as successful.
     */
    @ApiModelProperty(
            value =
                    "An enumeration used to determine the return status of a SYMbol function call.",
            required = true )
    @XmlElement( required = true )
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public SAViewPasswordDigestReturned setReturnCode( ReturnCode obj ) {
        this.returnCode = obj;
        return this;
    }

    /**
     * Null by default and marked optional in both annotations; readers should check returnCode
     * before using it, since nothing here enforces that a digest comes with RETCODE_OK.
     */
    @ApiModelProperty(
            value =
                    "This field is returned if the value of returnCode is equal to RETCODE_OK.",
            required = false )
    @XmlElement( required = false )
    private SAViewPasswordDigest viewPasswordDigest;

    public SAViewPasswordDigest getViewPasswordDigest() {
        return viewPasswordDigest;
    }

    public SAViewPasswordDigestReturned setViewPasswordDigest( SAViewPasswordDigest obj ) {
        this.viewPasswordDigest = obj;
        return this;
    }

}
