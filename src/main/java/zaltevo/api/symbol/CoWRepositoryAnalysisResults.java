/*
 * Wraps the outcome of the analysis as a single string with a chaining setter. The string is
 * stored as given, with no parsing or null check, and it stays null until set.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement @ApiModel @TypeTableIndex(360) public class CoWRepositoryAnalysisResults implements Serializable {
   @ApiModelProperty(value="The result of the CoW repository analysis.", required=true) @XmlElement(required=true) private String analysisResult;
   public String getAnalysisResult(){return this.analysisResult;}
   public CoWRepositoryAnalysisResults setAnalysisResult(String x){this.analysisResult=x;return this;}
   }
