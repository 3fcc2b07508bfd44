/*
 * Builds a request for CoW repository analysis from an action and an optional volume identifier.
 * The action starts at __UNDEFINED and the volume at null. The class does not check that a volume
 * is set when the action calls for one, so a caller that picks specificRepository must also call
 * setAssociatedVolume.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement @ApiModel @TypeTableIndex(678) public class CoWRepositoryAnalysisRequest implements Serializable {
   @ApiModelProperty(value="This enumeration defines the different action types to be used when requesting a CoW repository analysis.", required=true) @XmlElement(required=true) private CoWRepositoryAnalysisAction action=CoWRepositoryAnalysisAction.__UNDEFINED;
   @ApiModelProperty(value="If the action field equals REPOSITORY_ANALYSIS_TYPE_SPECIFIC_REPOSITORY, then an identifier " +
      "for the associated volume is returned.", required=false) @XmlElement(required=false) private String associatedVolume;
   public CoWRepositoryAnalysisAction getAction(){return this.action;}
   public CoWRepositoryAnalysisRequest setAction(CoWRepositoryAnalysisAction x){this.action=x;return this;}
   public String getAssociatedVolume(){return this.associatedVolume;}
   /**
    * Returns this, so setAction and setAssociatedVolume can be chained in either order.
    */
   public CoWRepositoryAnalysisRequest setAssociatedVolume(String x){this.associatedVolume=x;return this;}
   }
