/*
 * Carries the result of a call that fetches diagnostic data capture log data: a return code plus
 * the log payload, mapped by JAXB and described for Swagger. The return code starts as
 * ReturnCode.__UNDEFINED until a setter replaces it, and the log stays null unless set. The
 * annotation says the log is present only when the code is RETCODE_OK.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Diagnostic Data Capture log data returned by the controller.
 *
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(688)
public class DdcLogDataReturned implements Serializable {
    
    /**
     * Return Code.
     */
    @ApiModelProperty(value = "An enumeration used to determine the return status of a SYMbol function call.", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;
    
    public ReturnCode getReturnCode() {
        return returnCode;
    }
    
    /**
     * Returns this object so setters can be chained, as in new
     * DdcLogDataReturned().setReturnCode(code).setDdcLogData(log).
     */
    public DdcLogDataReturned setReturnCode(ReturnCode x) {
        this.returnCode = x;
        return this;
    }

    /**
     * Diagnostic Data Capture Log.
     */
    @ApiModelProperty(value = "This field contains the returned log data. It is present only when the returnCode is equal to RETCODE_OK.", required = false)
    @XmlElement(required = false)
    private DdcLogData ddcLogData;
    
    public DdcLogData getDdcLogData() {
        return ddcLogData;
    }
    
    public DdcLogDataReturned setDdcLogData(DdcLogData x) {
        this.ddcLogData = x;
        return this;
    }


}
