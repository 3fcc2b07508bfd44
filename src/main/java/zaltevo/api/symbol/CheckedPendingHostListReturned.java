/*
 * Pairs a ReturnCode with an optional CheckedPendingHostList as the result of a call. The return
 * code starts at __UNDEFINED, so an unfilled result carries a placeholder code rather than null.
 * The list defaults to null, so readers should check the code before they use the list.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement @ApiModel @TypeTableIndex(1288) public class CheckedPendingHostListReturned implements Serializable {
   @ApiModelProperty(value="An enumeration used to determine the return status of a SYMbol function call.", required=true) @XmlElement(required=true) private ReturnCode returnCode=ReturnCode.__UNDEFINED;
   /**
    * Only this payload and its setter are deprecated, and the getter stays usable.
    */
   @Deprecated @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false) @XmlElement(required=false) private CheckedPendingHostList checkedPendingHostList;
   public ReturnCode getReturnCode(){return this.returnCode;}
   public CheckedPendingHostListReturned setReturnCode(ReturnCode x){this.returnCode=x;return this;}
   public CheckedPendingHostList getCheckedPendingHostList(){return this.checkedPendingHostList;}
   @Deprecated public CheckedPendingHostListReturned setCheckedPendingHostList(CheckedPendingHostList x){this.checkedPendingHostList=x;return this;}
   }
