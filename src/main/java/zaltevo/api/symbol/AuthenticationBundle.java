package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Structure used to submit authentication method data.
 *
 */
@XmlRootElement()
@ApiModel
@TypeTableIndex(930)
public class AuthenticationBundle implements Serializable
 {
    /**
    * 
     * <p>
     * A variable-length array containing authentication methods and any associated data.
     */
    @ApiModelProperty(value = "A variable-length array containing authentication methods and any associated data.", required = true)
    @XmlElement(required = true)
    private AuthMethodTypeData[] authMethodData;


    public AuthMethodTypeData[] getAuthMethodData(){ return authMethodData; }
    public AuthenticationBundle setAuthMethodData(AuthMethodTypeData[] x){ authMethodData = x; return this; }



 }
