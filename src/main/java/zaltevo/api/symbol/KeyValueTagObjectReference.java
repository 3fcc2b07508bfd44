/*
 * Carries a reference to an object that a key-value tag is attached to, as a serializable bean
 * with XML binding and API-model annotations. objectType says which kind of object is meant, and
 * the annotations describe volume and workload as filled for objects of those kinds. The setters
 * store values as given without checking them against objectType, and each returns the same
 * instance so calls can be chained.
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
@TypeTableIndex(805)
public class KeyValueTagObjectReference
    implements Serializable {

    /**
     * Starts as __UNDEFINED rather than null, so a new reference reports an undefined type until
     * setObjectType is called.
     */
    @ApiModelProperty(value="Enumeration used to define the different type of object that can " +
        "be associated with a key value tag.", required=true)
    @XmlElement(required=true)
    private KeyValueTagObjectReferenceType objectType = KeyValueTagObjectReferenceType.__UNDEFINED;
    public KeyValueTagObjectReferenceType getObjectType() {return objectType;}
    public KeyValueTagObjectReference setObjectType(KeyValueTagObjectReferenceType x)
        { this.objectType = x; return this; }
    
    @ApiModelProperty(value="This field is returned for an object of type Volume.", required=false)
    @XmlElement(required=false)
    private String volume;
    public String getVolume() {return volume;}
    public KeyValueTagObjectReference setVolume(String x) { this.volume = x; return this; }
    
    @ApiModelProperty(value="This field is returned for an object of type Workload.", required=false)
    @XmlElement(required=false)
    private String workload;
    public String getWorkload() {return workload;}
    public KeyValueTagObjectReference setWorkload(String x) { this.workload = x; return this; }
};
