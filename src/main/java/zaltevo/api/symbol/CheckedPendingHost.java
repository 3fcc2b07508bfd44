/*
 * Carries the result of a pending-host check: a type discriminator and two optional payloads, one
 * for each CheckedPendingHostType constant. Nothing in the class links the type to which payload
 * is filled in, so callers set them separately, and each setter returns this for chaining. All
 * three fields and their setters are marked deprecated, while the getters are not, so existing
 * data can still be read without warnings.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement @ApiModel @TypeTableIndex(1267) public class CheckedPendingHost implements Serializable {
   /**
    * Defaults to __UNDEFINED, so a new instance reports no match state until setType is called.
    */
   @Deprecated @ApiModelProperty(value="This field has been deprecated and should not be used.", required=true) @XmlElement(required=true) private CheckedPendingHostType type=CheckedPendingHostType.__UNDEFINED;
   @Deprecated @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false) @XmlElement(required=false) private MatchedPendingHost matchedPendingHost;
   @Deprecated @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false) @XmlElement(required=false) private UnmatchedPendingHost unmatchedPendingHost;
   public CheckedPendingHostType getType(){return this.type;}
   @Deprecated public CheckedPendingHost setType(CheckedPendingHostType x){this.type=x;return this;}
   public MatchedPendingHost getMatchedPendingHost(){return this.matchedPendingHost;}
   @Deprecated public CheckedPendingHost setMatchedPendingHost(MatchedPendingHost x){this.matchedPendingHost=x;return this;}
   public UnmatchedPendingHost getUnmatchedPendingHost(){return this.unmatchedPendingHost;}
   @Deprecated public CheckedPendingHost setUnmatchedPendingHost(UnmatchedPendingHost x){this.unmatchedPendingHost=x;return this;}
   }
