/*
 * Orders user labels so that labels parsing as integers come first in numeric order. All other
 * labels follow, compared ignoring case with a case-sensitive tiebreak. This label is parsed once
 * at construction, while the other label is parsed on every compareTo.
 */
package zaltevo.v1084api04.sam.jal;

public class ComparableUserLabel implements Comparable {
    private String m_StringUserLabel = null;
    private boolean m_IsNumeric;
    private int m_NumericValue;

    ComparableUserLabel(VolumeInterface volume) {
        this(volume.getDisplayLabel());
    }

    public ComparableUserLabel(String userLabel) {
        m_StringUserLabel = userLabel;
        m_IsNumeric = true;
        try {
            // Any NumberFormatException, for a label such as "12a" or one with spaces, marks the
            // label as text.
            m_NumericValue = new Integer(m_StringUserLabel).intValue();
        } catch (NumberFormatException ex) {
            m_IsNumeric = false;
        }
    }

    public String toString() {
        return m_StringUserLabel;
    }

    public String getUserLabel() {
        return m_StringUserLabel;
    }

    public int compareTo(Object obj) {
        int result = 0;
        boolean isObjNumeric = true;
        int objNumericValue = 0;

        String objUserLabel = ((ComparableUserLabel)obj).getUserLabel();
        try {
            objNumericValue = new Integer(objUserLabel).intValue();
        } catch (NumberFormatException ex) {
            isObjNumeric = false;
        }

        if (isObjNumeric) {
            if (m_IsNumeric) {
                // When both labels are numeric the sign of the difference decides, so 3 against 12
                // gives -9.
                result = m_NumericValue - objNumericValue;
            } else {
                result = 1;
            }
        } else {
            if (m_IsNumeric) {
                result = -1;
            } else {
                // For example, "abc" against "ABC" ties when case is ignored, and the
                // case-sensitive compare then puts "ABC" first.
                result = m_StringUserLabel.compareToIgnoreCase(objUserLabel);
                if (result == 0) {
                    result = m_StringUserLabel.compareTo(objUserLabel);
                }
            }
        }
        
        return result;
    }
}
