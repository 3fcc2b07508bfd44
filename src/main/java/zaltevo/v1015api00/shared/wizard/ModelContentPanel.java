package zaltevo.v1015api00.shared.wizard;

import java.util.Map;

/**
 * <code>ModelContentPanel</code> is the base ContentPanel implementation for
 * panels that are associated with a data model. Other ContentPanel 
 * implementations associated with a data model should inherit from this class. 
 * @see ContentPanel
 */
public class ModelContentPanel extends ContentPanel
{
    private Map m_DataModel;

    /**
     * Constructs a <code>ModelContentPanel</code>.
     * @param forTable true if this panel will be displayed in a dialog. A table
     * will be used to layout the panel. False if the wizard is hosted
     * within a wizard carousel component.
     */
    public ModelContentPanel(boolean forTable)
    {
        this(null, forTable);
    }

    /**
     * Constructs a <code>ModelContentPanel</code> with a DataModel.
     * @param dataModel the data used within this panel.
     * @param forTable true if this panel will be displayed in a dialog. A table
     * will be used to layout the panel. False if the wizard is hosted
     * within a wizard carousel component.
     */
    public ModelContentPanel(Map dataModel, boolean forTable)
    {
        super(forTable);

        m_DataModel = dataModel;
    }

    /**
     * Returns the DataModel associated with this panel.
     * @return a map of key-value pairs that represent the model's data.
     */
    public Map getModel()
    {
        return(m_DataModel);
    }

    /**
     * Does nothing. Subclasses may override this method.
     */
    public void refresh(){}

    /**
     * Sets the model for this ContentPanel.
     * @param dataModel the data model.
     */
    public void setModel(Map dataModel)
    {
        m_DataModel = dataModel;
    }
}
