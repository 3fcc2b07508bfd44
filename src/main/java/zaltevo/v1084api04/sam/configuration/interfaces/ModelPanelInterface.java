package zaltevo.v1084api04.sam.configuration.interfaces;

import java.util.Map;

/**
 * The methods to be implemented by all dialogs, which provide a copy of their
 * data to the ModelPanel. This allows the ModelPanel to implement the needed
 * caching of the data.
 * 
 */
public interface ModelPanelInterface
{
  /**
   * Method to add the data model to the map. The object itself is added to the
   * map itself.
   * 
   * @param dataModel The map to add items to
   * @return True if everything is valid.
   * @see ModelPanel#isDataValid
   */
  public boolean updateModel(Map dataModel);

  /**
   * Method to determine if the data is valid.
   * 
   * @return False if the state of the data is not ready to be validated. This
   *         should be returned if and only if the dialog is in such a state
   *         that skipping the validation is reasonble.
   * @see ModelPanel#isDataValid
   */
  public boolean isReadyToUpdateModel();

  /**
   * Update the data shown in the dialog with the model passed in.
   * 
   * @param dataModel The data for the dialog object.
   */
  public void refresh(Map dataModel);
}
