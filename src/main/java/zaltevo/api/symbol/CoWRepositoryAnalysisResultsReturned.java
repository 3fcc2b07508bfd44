/*
 * Carries the outcome of an analysis call: a ReturnCode that defaults to __UNDEFINED and a results
 * object that defaults to null. Setting one does not affect the other, so a consumer has to check
 * the code and handle a null result itself.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement @ApiModel @TypeTableIndex(431) public class CoWRepositoryAnalysisResultsReturned implements Serializable {
   @ApiModelProperty(value="An enumeration used to determine the return status of a SYMbol function call.", required=true) @XmlElement(required=true) private ReturnCode returnCode=ReturnCode.__UNDEFINED;
   @ApiModelProperty(value="Analysis data is returned only if the ReturnCode equals RETCODE_OK.", required=false) @XmlElement(required=false) private CoWRepositoryAnalysisResults result;
   public ReturnCode getReturnCode(){return this.returnCode;}
   public CoWRepositoryAnalysisResultsReturned setReturnCode(ReturnCode x){this.returnCode=x;return this;}
   public CoWRepositoryAnalysisResults getResult(){return this.result;}
   /**
    * Accepts null, which matches the not-OK case where no analysis data exists.
    */
   public CoWRepositoryAnalysisResultsReturned setResult(CoWRepositoryAnalysisResults x){this.result=x;return this;}
   }
