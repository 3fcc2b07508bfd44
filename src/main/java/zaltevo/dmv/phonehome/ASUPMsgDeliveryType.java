package zaltevo.dmv.phonehome;

/**
 * Denotes the different ASUP message delivery methods.
 */
public enum ASUPMsgDeliveryType {
  HTTPS("https"),
  HTTP("http"),
  SMTP("smtp");

  private final String m_DeliveryType;
  ASUPMsgDeliveryType(String deliveryType)
  {
    m_DeliveryType = deliveryType;
  }
  public String getDeliveryType()
  {
    return m_DeliveryType;
  }

}
