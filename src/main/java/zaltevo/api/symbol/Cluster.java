/*
 * Describes a host cluster with its reference string, its label and four boolean flags about LUN
 * mapping and protection information. It also implements Identifiable and Named and answers both
 * from the reference and label fields. Each setter returns this for chaining. The boolean fields
 * default to false and the strings to null until they are set.
 */
package zaltevo.api.symbol;

import zaltevo.api.model.Identifiable;
import zaltevo.api.model.Named;
import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement @ApiModel @TypeTableIndex(591) public class Cluster implements Serializable, Identifiable, Named {
   @ApiModelProperty(value="The unique identification value for this object. " +
      "Other objects may use this reference value to refer to the cluster.", required=true) @XmlElement(required=true) private String clusterRef;
   @ApiModelProperty(value="The user-assigned, descriptive label string for the cluster.", required=true) @XmlElement(required=true) private String label;
   @ApiModelProperty(value="If true, indicates that I/O accesses from this cluster are subject to " +
      "the storage array's default LUN-to-volume mappings. If false, indicates " +
      "that I/O accesses from the cluster are subject to cluster-specific " +
      "LUN-to-volume mappings.", required=true) @XmlElement(required=true) private boolean isSAControlled;
   @Deprecated @ApiModelProperty(value="This field has been deprecated and should not be used.", required=true) @XmlElement(required=true) private boolean confirmLUNMappingCreation;
   @ApiModelProperty(value="This field is true if the host has a PI capable access method.", required=true) @XmlElement(required=true) private boolean protectionInformationCapableAccessMethod;
   @ApiModelProperty(value="Provides an indication as to whether LUN 0 is restricted (i.e., disallowed) for " +
      "the associated cluster.", required=true) @XmlElement(required=true) private boolean isLun0Restricted;
   public String getClusterRef(){return this.clusterRef;}
   public Cluster setClusterRef(String x){this.clusterRef=x;return this;}
   public String getLabel(){return this.label;}
   public Cluster setLabel(String x){this.label=x;return this;}
   /**
    * The getter names keep the field's is prefix, which gives isIsSAControlled. Bean tools derive
    * property names from such methods, so renaming them can change the exposed property name.
    */
   public boolean isIsSAControlled(){return this.isSAControlled;}
   public Cluster setIsSAControlled(boolean x){this.isSAControlled=x;return this;}
   public boolean isConfirmLUNMappingCreation(){return this.confirmLUNMappingCreation;}
   /**
    * Only the setter is deprecated, and the getter above still reads the stored flag.
    */
   @Deprecated public Cluster setConfirmLUNMappingCreation(boolean x){this.confirmLUNMappingCreation=x;return this;}
   public boolean isProtectionInformationCapableAccessMethod(){return this.protectionInformationCapableAccessMethod;}
   public Cluster setProtectionInformationCapableAccessMethod(boolean x){this.protectionInformationCapableAccessMethod=x;return this;}
   public boolean isIsLun0Restricted(){return this.isLun0Restricted;}
   public Cluster setIsLun0Restricted(boolean x){this.isLun0Restricted=x;return this;}
   /**
    * Returns clusterRef unchanged, so the id is null until setClusterRef is called.
    */
   @Override public String getId(){return clusterRef;}
   /**
    * Returns label, so a later setLabel call changes the name seen through Named.
    */
   @Override public String getName(){return label;}
   }
