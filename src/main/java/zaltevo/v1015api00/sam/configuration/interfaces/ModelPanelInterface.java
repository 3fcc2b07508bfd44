package zaltevo.v1015api00.sam.configuration.interfaces;

import java.util.Map;

/**
 * Interface for panels that want to participate in model caching.
 */
public interface ModelPanelInterface
{
   /**
    * Updates the model with data from the panel
    * @param model The model to update.
    * @return true if the model was updated, false if not.
    */
   boolean updateModel(Map model);

   /**
    * Returns true if the panel is ready to update the model
    * @return true if the panel is ready, false if not
    */
   boolean isReadyToUpdateModel();

   /**
    * Refreshes the state of the panel from the model.
    * @param model the model data
    */
   void refresh(Map model);
}
