package zaltevo.v1153api1.shared;

import javax.accessibility.AccessibleContext;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

 /**
 * A JComboBox whose accessible name is the selected option, so that screen
 * readers read the selected option correctly.
 * 
 * To use this class, replace a combo box such as:
 * 
 * myComboBox = new JComboBox(dataModel);
 * 
 * with:
 * 
 * myComboBox = new AccessibilityJComboBox<String>(dataModel);
 **/
public class AccessibilityJComboBox<T> extends JComboBox<T>
{
    public AccessibilityJComboBox(ComboBoxModel<T> model) 
    {
        super(model);
    }

    @Override
    public AccessibleContext getAccessibleContext() 
    {
       AccessibleContext accessibleContext_ = super.getAccessibleContext();
       
       // use string representation of the selected item in the accessible context
       Object selected = getSelectedItem();
       if (selected != null)
       {
           String value = selected.toString();
           accessibleContext_.setAccessibleName(value);
       }
       return accessibleContext_;
    }
 }
