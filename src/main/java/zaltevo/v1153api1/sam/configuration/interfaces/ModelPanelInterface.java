package zaltevo.v1153api1.sam.configuration.interfaces;

import java.util.Map;

/**
 * A generic interface use to facilitate pushing a model into a generic panel in order to display or
 * retrieve the information.  This interface is used in the generic dialog interface in order 
 * to handle the sequencing of tasks that need to extract information out of a model and put that 
 * information into displayable components.
 *
 */
public interface ModelPanelInterface 
{

    /**
     * This method should update the internal model with the components changes.
     * @param context The context variable used to pass the information between tasks, it may be <code>null</code>
     */
    public boolean updateModel(Map context);
    
    /**
     * Returns true if the component is ready for update based on the specific logic required.
     * @return true if the entire model is ready to update
     */
    public boolean isReadyToUpdateModel();
    
    /**
     * This method should be used when refreshing the panels data from the model.
     * @param context The context variable used to transfer information between tasks.
     */
    public void refresh(Map context);
}
