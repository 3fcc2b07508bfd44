package zaltevo.v1153api1.shared.wizard;

import java.util.Map;

public class ModelContentPanel extends ContentPanel
{
    private Map m_DataModel;


    public ModelContentPanel(boolean initializeUI)
    {
        this(null, initializeUI);
    }
    
    
    public ModelContentPanel(Map dataModel, boolean initializeUI)
    {
        super(initializeUI);
        
        m_DataModel = dataModel;
    }
    

    public Map getModel()
    {
        return m_DataModel;
    }
    
    
    /**
     * Does nothing by default; subclasses may override it to refresh
     * the contents of their UI.
     */
    public void refresh()
    {
    }
    

    public void setModel(Map dataModel)
    {
        m_DataModel = dataModel;
    }
}
