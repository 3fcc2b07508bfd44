package zaltevo.v1086api28.sam.util;

import zaltevo.v1086api28.symbol.RLSData;

public class RLSRowData extends RLSData {

    /**
     * Constants defining RLS entry types.
     */
    public static final int RLS_NO_TYPE = -1;
    public static final int RLS_DRIVE = 0;
    public static final int RLS_ESM = 1;
    public static final int RLS_CONTROLLER = 2;
    private int m_Type;
    private String [] m_RowData;
    
    /**
     * This constructor simply initializes the base class with all the RLS
     * data from the parent.  In addition this class adds a type field.
     */
    RLSRowData(RLSData data, int type) {
        super(data);
        m_Type = type;
    }
    
    /**
     * Return the device type.
     */
    public int getType() {
        return m_Type;
    }
    
    /**
     * Return our RLS data in display vector form.
     */
    public String[] getDisplayData() {
        return m_RowData;
    }
    
    /**
     * Set the display data vector.
     */
    public void setDisplayData(String[] row) {
        m_RowData = row;
    }
    
}
