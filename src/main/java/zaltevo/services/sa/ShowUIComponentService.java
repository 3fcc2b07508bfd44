package zaltevo.services.sa;

import java.util.Map;

public interface ShowUIComponentService {
  public static final String    SID_SHOW_UI_COMPONENT_SERVICE = "ShowUIComponentService";

  /**
   * Method to display an APP component in SMClient
   * @param paramMap -- the map that contains the APP component properties.
   */
  public void  showUIComponent(Map paramMap);
  
  /**
   * Method to retrieve the map of supported features from SMclient
   * @return features map
   */
  public Map supportedIntegrationFeatures();
}
