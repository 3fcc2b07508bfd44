package zaltevo.v1030api12.shared.wizard;

import java.util.Map;

/**
 * A wizard panel for displaying static or dynamic model data.
 */
public class ModelContentPanel extends ContentPanel
{
    private Map m_DataModel;

    /**
     * Creates a wizard panel with no data model specified.
     *
     * @param useDialogStyle Specifies whether to render components in dialog style.
     */
    public ModelContentPanel(boolean useDialogStyle)
    {
        this(null, useDialogStyle);
    }

    /**
     * Creates a wizard panel with the specified data model.
     *
     * @param dataModel The data model that this wizard panel will use to extract data. This parameter is expected to be
     * of type Map.
     * @param useDialogStyle Specifies whether to render components in dialog style.
     */
    public ModelContentPanel(Map dataModel, boolean useDialogStyle)
    {
        super(useDialogStyle);
        m_DataModel = dataModel;
    }

    /**
     * Returns the data model associated with this wizard panel.
     *
     * @return The data model associated with this wizard panel.
     */
    public Map getModel()
    {
        return m_DataModel;
    }

    /**
     * Does nothing here; derived classes requiring a refresh of dynamic nature should override this method.
     */
    public void refresh()
    {

    }

    /**
     * Sets the data model that this wizard panel uses to extract data.
     *
     * @param newModel The data model that this wizard panel uses to extract data. This parameter is expected to be of
     * type Map.
     */
    public void setModel(Map newModel)
    {
        m_DataModel = newModel;
    }
}
