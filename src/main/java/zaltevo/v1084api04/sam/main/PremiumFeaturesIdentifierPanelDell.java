/*
 * Extends the identifier panel with one more read-only row whose text comes from the array's tray
 * attributes. The hook override looks up the value through getServiceTag and places a label and a
 * field at the row the base constructor passes in. It adds nothing when no value is found.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.symbol.TrayAttribute;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class PremiumFeaturesIdentifierPanelDell extends PremiumFeaturesIdentifierPanel 
    implements UserInterfaceConstants  
{

    public PremiumFeaturesIdentifierPanelDell(StorageArrayInfo storageArrayInfo)
    {   super(storageArrayInfo);         
    } 
      
    /**
     * Runs from inside the base constructor, so it must not depend on fields of this class. It
     * uses only its arguments.
     */
    protected void addCustomerInformation(StorageArrayInfo storageArrayInfo, int rowIndex)
    {
        String serviceTag = getServiceTag(storageArrayInfo);
        
        // A null or empty value leaves the panel unchanged.
        if ((serviceTag == null) || (serviceTag.length() == 0))
        { return; 
        }
        else
        {
          JTextField serviceTagField = new JTextField(serviceTag,serviceTag.length());
          serviceTagField.setEditable(false);
          serviceTagField.selectAll();
          JLabel serviceTagLabel = new JLabel(Resource.getString("SAFE_LIST_SERVICE_TAG"));
          serviceTagLabel.setDisplayedMnemonic(Resource.getChar("SAFE_LIST_SERVICE_TAG_MNEMONIC"));
          serviceTagLabel.setLabelFor(serviceTagField);                                
          GridBagConstraints cConstraints = new GridBagConstraints();
          // The label and the field share the row handed in by the base class. weightx 1 and
          // HORIZONTAL fill let the field take any spare width.
          cConstraints.gridx = 0; cConstraints.gridy = rowIndex;
          cConstraints.insets = new Insets(6, 0, 0, 0);
          cConstraints.anchor = GridBagConstraints.NORTHWEST;
          add(serviceTagLabel, cConstraints);
          GridBagConstraints fConstraints = new GridBagConstraints();
          fConstraints.gridx = 1; fConstraints.gridy = rowIndex;
          fConstraints.weightx = 1;
          fConstraints.insets = new Insets(6, 6, 0, 0);
          fConstraints.anchor = GridBagConstraints.NORTHWEST;
          fConstraints.fill = GridBagConstraints.HORIZONTAL;
          add(serviceTagField, fConstraints);
        }
    }
    
    private String getServiceTag(StorageArrayInfo storageArrayInfo)
    {
      TrayInfo[] trayInfo = storageArrayInfo.getTrayInfos();
      // Scans the trays in order and returns the value of the first attribute with id 3 on the
      // first qualifying tray. Null entries and trays with zero controller slots are skipped.
      for (int i = 0;i < trayInfo.length;i++)
      {
        // only trays that hold controllers carry the service tag
        if ((trayInfo[i] != null)&&
          (trayInfo[i].getNumControllerSlots() !=0))
        { 
          TrayAttribute[] trayAttributes = trayInfo[i].getTrayAttributes();
          for (int j = 0;j < trayAttributes.length;j++)
          {   
		    if (trayAttributes[j].getAttributeId().getValue() == 3)
		    {   return trayAttributes[j].getAttributeValue().getValue();
		    }
		  }
        }
      }
      // Reached when no qualifying tray has that attribute. It logs through Trace and returns
      // null, which addCustomerInformation treats as no row.
      Trace.println(79,
                    "PremiumFeaturesIdentifierPanelDell.getServiceTag: Unable to obtain service tag.");
      return null;      
    }
       
}
