package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Structure used to control Auto Load Balance configuration.
 *
 */
@XmlRootElement()
@ApiModel
@TypeTableIndex(454)
public class AutoLoadBalanceRequestDescriptor implements Serializable
 {
    /**
    * 
     * <p>
     * This enumeration identifies an auto load balance action being requested by the client.
     */
    @ApiModelProperty(value = "This enumeration identifies an auto load balance action being requested by the client.", required = true)
    @XmlElement(required = true)
    private LoadBalanceAction action = LoadBalanceAction.__UNDEFINED;

    /**
    * 
     * <p>
     * Amount of time to delay before performing load balance operation.
     */
    @ApiModelProperty(value = "Amount of time to delay before performing load balance operation.", required = false)
    @XmlElement(required = false)
    private int delaySeconds;

    public LoadBalanceAction getAction(){ return action; }
    public AutoLoadBalanceRequestDescriptor setAction(LoadBalanceAction x){ action = x; return this; }

    public int getDelaySeconds(){ return delaySeconds; }
    public AutoLoadBalanceRequestDescriptor setDelaySeconds(int x){ delaySeconds = x; return this; }




 }
