/*
 * Holds the five string references that make up one battery pack failure record: two controller
 * references, two support CRU references and the battery pack reference. Each field has a getter
 * and a setter that returns the same object, so a record can be filled in one chained expression.
 * The JAXB and Swagger annotations on the fields expose the object as an XML element and as an API
 * model.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Every field is marked required for XML and the API model, but nothing in the class checks for
 * null. A record built with no setter calls still carries five null references.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(171)
public class BatteryPackICCFailure implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String controllerARef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String controllerBRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String supportCRUARef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String supportCRUBRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String batteryPackRef;

    public String getControllerARef() {
        return controllerARef;
    }

    /**
     * Returns this rather than void so calls can chain, as in new
     * BatteryPackICCFailure().setControllerARef(a).setControllerBRef(b).
     */
    public BatteryPackICCFailure setControllerARef(String x) {
        this.controllerARef = x;
        return this;
    }

    public String getControllerBRef() {
        return controllerBRef;
    }

    public BatteryPackICCFailure setControllerBRef(String x) {
        this.controllerBRef = x;
        return this;
    }

    public String getSupportCRUARef() {
        return supportCRUARef;
    }

    public BatteryPackICCFailure setSupportCRUARef(String x) {
        this.supportCRUARef = x;
        return this;
    }

    public String getSupportCRUBRef() {
        return supportCRUBRef;
    }

    public BatteryPackICCFailure setSupportCRUBRef(String x) {
        this.supportCRUBRef = x;
        return this;
    }

    public String getBatteryPackRef() {
        return batteryPackRef;
    }

    public BatteryPackICCFailure setBatteryPackRef(String x) {
        this.batteryPackRef = x;
        return this;
    }
}
