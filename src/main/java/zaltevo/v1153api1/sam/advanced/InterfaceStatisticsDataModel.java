package zaltevo.v1153api1.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

/**
 * This class is a generic wrapper for the data received by the Interface Statistics Dialog.
 */
public class InterfaceStatisticsDataModel {
    
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent( 8 );
    
    private String                                      m_RawTitle;
    private String                                      m_RelativeTitle;
    private String                                      m_LegendHeader;
    private LinkedHashMap<String,String>                m_ParameterDescription; //because we need the legend needs to remain in the order we put it in.
    private List<List<String>>                          m_RawData;
    private List<List<String>>                          m_RelativeData;
    

    /**
     * Constructor for the <code>InterfaceStatisticsDataModel</code>.
     * @param rawTitle the name of the table containing the raw data
     * @param relativeTitle the name of the table containing the relative data
     * @param legendHeader the header for the legend used to describe the columns
     * @param raw the data for the time frame the statistics were collected
     * @param relative the data collected in the relative time frame
     * @param paramDescription the legend describing what each column represents
     */
    
    public InterfaceStatisticsDataModel( String rawTitle, String relativeTitle, String legendHeader, List<List<String>> raw, List <List<String>> relative, LinkedHashMap<String,String> paramDescription ){
        
        // check that we have the correct parameter numbers so we want to have more information available for debugging
        if (raw != null && paramDescription != null && raw.size() > 0 && raw.get(0).size() != paramDescription.size()) 
        {
            TRACE_COMPONENT.println( Level.WARNING, "There is a miss-match between the number of interface statistics parameters ({0}) and data values ({1})", paramDescription.size(), raw.get(0).size() );
            assert( false ) : (paramDescription.size() + " != " + raw.get(0).size());
        }
        
        m_RawTitle = rawTitle;
        m_RelativeTitle = relativeTitle;
        m_LegendHeader = legendHeader;
        m_RawData = (raw != null)? new ArrayList<List<String>>( raw ) : null;
        m_RelativeData = (relative != null)? new ArrayList<List<String>>( relative ) : null;
        m_ParameterDescription = paramDescription;
    }
    
    /**
     * @return the name of the data table containing the raw data
     */
    public String getRawTitle(){
        return m_RawTitle;
    }
    
    /**
     * @param rawTitle the title to use for the raw data table
     */
    public void setRawTitle( String rawTitle ){
        m_RawTitle = rawTitle;
    }
    
    /**
     * @return the title to use for the relative data set
     */
    public String getRelativeTitle(){
        return m_RelativeTitle;
    }
    
    /**
     * @param relativeTitle set the title of the model for the relative data table
     */
    public void setRelativeTitle( String relativeTitle ){
        m_RelativeTitle = relativeTitle;
    }
    /**
     * @return the header for the legend
     */
    public String getLegendHeader(){
        return m_LegendHeader;
    }

    /**
     * @return the parameter description
     */
    public Map<String,String> getParameterDescription(){
        return m_ParameterDescription;
    }
    
    /**
     * @return a copy of the raw data being used to describe the storage arrays interface statistics
     */
    public List<List<String>> getRawData(){
        return new ArrayList<List<String>>( m_RawData );
    }
    
    /**
     * @return a copy of the relative values collected
     */
    public List<List<String>> getRelativeData(){
        return new ArrayList<List<String>>( m_RelativeData );
    }
    
    /**
     * Returns the requested data-set 
     * @return the requested data either a reference to the raw or relative data
     */
    public List<List<String>> getData( boolean isRaw ){
        if(isRaw)
            return m_RawData;
        else
            return m_RelativeData;
    }
    

    /**
     * @return a list of the parameters which make up the columns of information being displayed to the screen
     */
    public List<String> getParameters(){
        return new ArrayList<String>( m_ParameterDescription.keySet() );
    }
    
    /**
     * @return the human readable descriptions
     */
    public List<String> getDescriptions(){
        return new ArrayList<String>( m_ParameterDescription.values() );
    }
}
