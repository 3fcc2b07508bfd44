/*
 * Holds an array of trap destination reference strings, the same kind of value as
 * SNMPTrapDestination's trapDestinationRef, as one JAXB root element.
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
@TypeTableIndex(724)
public class SNMPTrapDestinationRefList implements Serializable  {
    /**
     * Kept as given without copying. The setter returns this.
     */
    @ApiModelProperty(required=true, value="An array of SNMP trap destination references") 
    @XmlElement(required=true)
    private String[] trapDestinationRef; public String[] getTrapDestinationRef(){ return trapDestinationRef; } public SNMPTrapDestinationRefList setTrapDestinationRef(String[] x) { trapDestinationRef = x; return this; }
}
