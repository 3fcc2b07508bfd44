package zaltevo.v1110api36.sam.configuration.interfaces;

import java.util.Map;

/**
 * This interface provides for a way for panels to be handled as modules for
 * updating a model based on the panel's state.
 *
 */
public interface ModelPanelInterface
{   
    /**
     * This method is called when the panel should update it's corresponding
     * model based on the UI displayed.
     * 
     * @param dataModel
     *          The data model to update.
     * @return <code>true</code> if the model is updated without errors,
     *          <code>false</code> otherwise.
     */
    public boolean updateModel(Map dataModel);
    
    /**
     * Used to indicate if the panel (and parents) are in a state where
     * it is reasonable to update the model.
     *
     * @return <code>true</code> if the model can be updated, <code>false</code> otherwise.
     */
    public boolean isReadyToUpdateModel();

    /**
     * Called when the data displayed should be synchronized with the
     * data model.
     * 
     * @param dataModel
     *          The data model which is used to refresh this component.
     */
    public void refresh(Map dataModel);
}
