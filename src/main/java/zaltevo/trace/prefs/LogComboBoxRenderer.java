/*
 * Renders java.util.logging Level values in a list or combo box as localized labels from the
 * package resource bundle, and leaves the default rendering for any other value.
 */
package zaltevo.trace.prefs;

import java.awt.Component;
import java.util.logging.Level;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * 
 * This returns a displayable string representation of the log level.
 *
 */
public class LogComboBoxRenderer extends DefaultListCellRenderer {
   public Component getListCellRendererComponent(JList list, Object value, 
                                                 int index, boolean isSelected, 
                                                 boolean cellHasFocus) {
      // Called first so colours, font and default text come from the superclass; only the text is
      // then replaced.
      super.getListCellRendererComponent(list, value, index, 
                                         isSelected, cellHasFocus);

      // Level.equals compares the numeric level values, so a custom level sharing a standard value
      // gets that standard label; any other Level shows UNSUPPORTED_LABEL.
      if(value instanceof Level) {
         if(value.equals(Level.ALL)){
            setText(Resource.getString("ALL_LABEL"));
         }else if(value.equals(Level.CONFIG)){
            setText(Resource.getString("CONFIG_LABEL"));
         }else if(value.equals(Level.FINE)){
            setText(Resource.getString("FINE_LABEL"));
         }else if(value.equals(Level.FINER)){
            setText(Resource.getString("FINER_LABEL"));
         }else if(value.equals(Level.FINEST)){
            setText(Resource.getString("FINEST_LABEL"));
         }else if(value.equals(Level.INFO)){
            setText(Resource.getString("INFO_LABEL"));
         }else if(value.equals(Level.OFF)){
            setText(Resource.getString("OFF_LABEL"));
         }else if(value.equals(Level.SEVERE)){
            setText(Resource.getString("SEVERE_LABEL"));
         }else if(value.equals(Level.WARNING)){
            setText(Resource.getString("WARNING_LABEL"));
         }else {
            setText(Resource.getString("UNSUPPORTED_LABEL"));
         }
      }
      return this;
   }
}
