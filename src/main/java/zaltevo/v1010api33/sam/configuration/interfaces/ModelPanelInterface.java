package zaltevo.v1010api33.sam.configuration.interfaces;

import java.util.Map;

/**
 * The Model Panel Interface is an interface that is implemented by
 * all user interface (UI) classes that are used in conjunction with a data model.
 */

public interface ModelPanelInterface
{

    /** Updates the panel's data model. */
    boolean updateModel(Map hash);

    /**
        Returns a Boolean indicating whether the class is ready to update the panel's data model.
        If this method returns <code>false</code>, the panel's data model was not updated.
    */
    boolean isReadyToUpdateModel();

    /** Loads the data model's information into the panel's UI. */
    void refresh(Map hash);

}
