/*
 * Wraps SNMPTrapDestinationTestDescriptor entries into one JAXB root element and Swagger model, so
 * test traps for several receivers can be requested in one payload.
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
@TypeTableIndex(1177)
public class SNMPTrapDestinationTestDescriptorList implements Serializable  {
    /**
     * The array is stored without copying and may be null. The setter returns this for chaining.
     */
    @ApiModelProperty(required=true, value="An array of SNMP trap destination test descriptors") 
    @XmlElement(required=true)
    private SNMPTrapDestinationTestDescriptor[] trapDestinationTestDescriptor; public SNMPTrapDestinationTestDescriptor[] getTrapDestinationTestDescriptor(){ return trapDestinationTestDescriptor; } public SNMPTrapDestinationTestDescriptorList setTrapDestinationTestDescriptor(SNMPTrapDestinationTestDescriptor[] x) { trapDestinationTestDescriptor = x; return this; }
}
