package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This structure is used to indicate the operation level for a particular
 * support data category of information if it exists
 *
 */
@XmlRootElement 
@ApiModel
@TypeTableIndex(443)
public class Dom0SupportDataStartDetails implements Serializable {
  /** Enumerates the types of support data that can be retrieved from Dom0 */
  @ApiModelProperty(value = "Enumerates the types of support data that can be retrieved from Dom0", required = true) @XmlElement(required = true) private Dom0SupportDataType supportDataType = Dom0SupportDataType.__UNDEFINED;
  public Dom0SupportDataType getSupportDataType() { return supportDataType; }
  public Dom0SupportDataStartDetails setSupportDataType(Dom0SupportDataType x) { supportDataType = x; return this; }

  @ApiModelProperty(value = "This is only valid when the Dom0 support data type is DOM0_SUPPORT_DATA_JOURNAL_LOGS", required = false) @XmlElement(required = false) private Dom0SupportDataJournalStartDetails dom0SupportDataJournalStartDetails;
  public Dom0SupportDataJournalStartDetails getDom0SupportDataJournalStartDetails() { return dom0SupportDataJournalStartDetails; }
  public Dom0SupportDataStartDetails setDom0SupportDataJournalStartDetails(Dom0SupportDataJournalStartDetails x) { dom0SupportDataJournalStartDetails = x; return this; }

}
