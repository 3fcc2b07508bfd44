package zaltevo.v1153api1.sam.util;

import zaltevo.v1153api1.symbol.RLSData;

public class RLSRowData extends RLSData {

    public static final int RLS_NO_TYPE = -1;
    public static final int RLS_DRIVE = 0;
    public static final int RLS_ESM = 1;
    public static final int RLS_CONTROLLER = 2;

        private int m_Type;

        private String[] m_RowData;

    RLSRowData(RLSData data, int type) {

        super(data);

        m_Type = type;

    }

    /**
     * @return Current device type (RLS_NO_TYPE, RLS_DRIVE, RLS_ESM or RLS_CONTROLLER)
         */
    public int getType() {

        return m_Type;

    }

        /**
         * Returns the string rep of each col for a particular object.
         */
        public String[] getDisplayData() {

            return m_RowData;
        }

        public void setDisplayData(String[] row) {

            m_RowData = row;
        }

}
