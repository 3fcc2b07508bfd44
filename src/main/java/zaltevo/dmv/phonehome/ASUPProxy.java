package zaltevo.dmv.phonehome;

/**
 * Contains the information needed to connect via a proxy.
 */
public class ASUPProxy  {
  private String m_ProxyHost;
  private int  m_ProxyPort;
  private String m_ProxyUsername;
  private String m_ProxyPassword;

  public ASUPProxy(String host,
                    int port,
                    String username,
                    String password)
  {
    m_ProxyHost = host;
    m_ProxyPort = port;
    m_ProxyUsername = username;
    m_ProxyPassword = password;
  }
  
  public ASUPProxy()
  {
    
  }

  /**
   * Gets the proxy host.
   * 
   * @return the proxy host.
   */
  public String getHost()
  {
    return this.m_ProxyHost;
  }

  /**
   * Sets the proxy host.
   * 
   * @param host the proxy host to set.
   */
  public void setHost(String host)
  {
    this.m_ProxyHost = host;
  }

  /**
   * Gets the port.
   * 
   * @return the port used to connect to the proxy.
   */
  public int getPort()
  {
    return this.m_ProxyPort;
  }
  
  /**
   * Sets the port.
   * 
   * @param port the proxy port to set.
   */
  public void setPort(int port)
  {
    this.m_ProxyPort = port;
  }

  public String getUserName()
  {
    return this.m_ProxyUsername;
  }

  public void setUserName(String username)
  {
    this.m_ProxyUsername = username;
  }

  public String getPassword()
  {
    return this.m_ProxyPassword;
  }

  public void setPassword(String password)
  {
    this.m_ProxyPassword = password;
  }  
}
