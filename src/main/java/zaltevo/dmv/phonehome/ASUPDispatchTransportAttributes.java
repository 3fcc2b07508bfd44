package zaltevo.dmv.phonehome;

import java.net.URL;

/**
 * Contains the information needed to transport an ASUP message.
 */
public class ASUPDispatchTransportAttributes
{
  private ASUPMsgDeliveryType m_MessageDeliveryType;
  private ASUPRuntimeConfigManager.ProxyType m_ProxyType;
  private ASUPProxy m_ASUPHostPortProxy;
  private String m_PACURL;
  private String m_MailRelayServer;
  private String m_SenderEmailAddress;
  private String m_DispatchConfirmationEmailAddress;
  private String m_DestinationEmailAddress;
  private String m_DestinationHttpUrl;
  
  public ASUPDispatchTransportAttributes()
  {
    m_MessageDeliveryType = null;
    m_ProxyType           = null;
    m_ASUPHostPortProxy   = null;
    m_PACURL              = null;
    m_MailRelayServer     = null;
    m_SenderEmailAddress  = null;
    m_DispatchConfirmationEmailAddress = null;
    m_DestinationEmailAddress = null;
    m_DestinationHttpUrl      = null;
    
    return;
  }
  
  /**
   * Sets the Delivery type.
   * 
   * @param messageDeliveryType the delivery type of the ASUP message dispatch, HTTPS, HTTP, SMTP.
   */
  public void setDeliveryType(ASUPMsgDeliveryType messageDeliveryType)
  {
    this.m_MessageDeliveryType = messageDeliveryType;
  }
  
  /**
   * Gets the the delivery type.
   * 
   * @return the delivery type of the ASUP message dispatch, HTTPS, HTTP, SMTP.
   */
  public ASUPMsgDeliveryType getMessageDeliveryType()
  {
    return m_MessageDeliveryType;
  }
  
  
  /**
   * Sets the Proxy type.
   * 
   * @param proxyType the proxy type to use during ASUP message dispatch.
   */
  public void setProxyType(ASUPRuntimeConfigManager.ProxyType proxyType)
  {
    m_ProxyType = proxyType;
  }
  
  /**
   * Gets the proxy type.
   * 
   * @return the proxy type that will be used during ASUP message dispatch.
   */
  public ASUPRuntimeConfigManager.ProxyType getProxyType()
  {
    return m_ProxyType;
  }
  
  /**
   * Sets the Host Port Proxy details.
   * 
   * @param proxyHost the proxy host.
   * @param portNumber the port number.
   */
  public void setHostPortProxyDetails(String proxyHost, String portNumber)
  {
    if (m_ASUPHostPortProxy == null)
    {
      m_ASUPHostPortProxy = new ASUPProxy();
    }
    m_ASUPHostPortProxy.setHost(proxyHost);
    m_ASUPHostPortProxy.setPort(Integer.valueOf(portNumber));
  }
  
  /**
   * Sets the Host Port Proxy credentials.
   * 
   * @param proxyUserName the username required for authentication.
   * @param password the password required for authentication.
   */
  public void setHostPortProxyCredentials(String proxyUserName, String password)
  {
    if (m_ASUPHostPortProxy == null)
    {
      m_ASUPHostPortProxy = new ASUPProxy();
    }
    m_ASUPHostPortProxy.setUserName(proxyUserName);
    m_ASUPHostPortProxy.setPassword(password);
  }
  
  /**
   * Gets a ASUPProxy object complete with Host, port and user credentials if available.
   * 
   * @return the proxy object.
   */
  public ASUPProxy getHostPortProxy()
  {
    return m_ASUPHostPortProxy;
  }
  
  /**
   * Sets the PAC URL.
   * 
   * @param pacURL the PAC URL.
   */
  public void setPACURL(String pacURL)
  {
    m_PACURL = pacURL;
  }

  /**
   * Returns the PAC URL.
   * 
   * @return the PAC URL.
   */
  public String getPACURL()
  {
    return m_PACURL;
  }
  
  /**
   * Sets the Mail Relay Server.
   * 
   * @param mailRelayServer the Mail Relay Server.
   */
  public void setMailRelayServer(String mailRelayServer)
  {
    m_MailRelayServer = mailRelayServer;
  }

  /**
   * Returns the Mail Relay Server.
   * 
   * @return the Mail Relay Server string.
   */
  public String getMailRelayServer()
  {
    return m_MailRelayServer;
  }
  
  /**
   * Sets the Sender Email Address.
   * 
   * @param senderEmailAddress the sender email address.
   */
  public void setSenderEmailAddress(String senderEmailAddress)
  {
    m_SenderEmailAddress = senderEmailAddress;
  }

  /**
   * Returns the Sender Email address.
   * 
   * @return the sender email address.
   */
  public String getSenderEmailAddress()
  {
    return m_SenderEmailAddress;
  }
  
  /**
   * Sets the Dispatch Confirmation Email Address.
   * 
   * @param dispatchConfirmationEmailAddress the dispatch confirmation email address.
   */
  public void setDispatchConfirmationEmailAddress(String dispatchConfirmationEmailAddress)
  {
    m_DispatchConfirmationEmailAddress = dispatchConfirmationEmailAddress;
  }

  /**
   * Returns the Dispatch Confirmation Email address.
   * 
   * @return the dispatch confirmation email address.
   */
  public String getDispatchConfirmationEmailAddress()
  {
    return m_DispatchConfirmationEmailAddress;
  }

  /**
   * Sets the Destination Email Address.
   * 
   * @param destinationEmailAddress the destination email address.
   */
  public void setDestinationEmailAddress(String destinationEmailAddress)
  {
    m_DestinationEmailAddress = destinationEmailAddress;
  }

  /**
   * Returns the Destination Email address.
   * 
   * @return the destination email address.
   */
  public String getDestinationEmailAddress()
  {
    return m_DestinationEmailAddress;
  }
  
  /**
   * Sets the Destination Http URL
   * 
   * @param url the destination http url.
   */
  public void setDestinationHttpUrl(String url)
  {
    m_DestinationHttpUrl = url;
  }

  /**
   * Returns the Destination Http url.
   * 
   * @return the destination http url.
   */
  public String getDestinationHttpUrl()
  {
    return m_DestinationHttpUrl;
  }

  public ASUPProxy getProxy(final URL destinationURL) throws ProxyAutoConfigException
  {
    if (this.getProxyType() == ASUPRuntimeConfigManager.ProxyType.PROXY_TYPE_PAC)
    {
      return ASUPRuntimeConfigManager.getPacFromURL(destinationURL, this.m_PACURL);
    }
    else if (this.getProxyType() == ASUPRuntimeConfigManager.ProxyType.PROXY_TYPE_HOSTPORT)
    {
      return m_ASUPHostPortProxy;
    }
    else
    {
      return null;
    }
  }
}
