package zaltevo.v1083api14.sam.configuration.interfaces;

import java.util.Map;

/**
 * Interface used to simplify the tab access to the model.
 */

public interface ModelPanelInterface
{
  /**
   * Update access to the model via the Map parameter.
   *
   * @param parameters Parameter map passed to the update method.
   * @return true if the model is successfully updated.
   */
  public boolean updateModel(Map parameters);

  /**
   * Checks to see if the data on the panel is ready to have its data pushed to the underlying model.
   *
   * @return true if the data is valid and false if not.
   */
  public boolean isReadyToUpdateModel();

  /**
   * Refresh all the information on the panel with the info in the passed model.
   *
   * @param map The model used to populate the panel.
   */
  public void refresh(Map map);
}
