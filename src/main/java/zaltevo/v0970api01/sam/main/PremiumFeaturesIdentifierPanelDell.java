/*
 * Adds a read-only service tag row to the premium features identifier panel for a storage array.
 * addCustomerInformation gets the tag from getServiceTag, which scans the array's trays for it. If
 * a tag is found, it places a label in column 0 and a non-editable text field in column 1 of the
 * given grid row. If no tag is found, nothing is added and that row stays empty.
 */
package zaltevo.v0970api01.sam.main;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v0970api01.sam.jal.StorageArrayInfo;
import zaltevo.v0970api01.sam.jal.TrayInfo;
import zaltevo.v0970api01.symbol.TrayAttribute;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
* PremiumFeaturesIdentifierPanelDell.java
* 
*
* Description: The identifier panel displays the static information about the system.
* 
*
* 
*/
public class PremiumFeaturesIdentifierPanelDell extends PremiumFeaturesIdentifierPanel implements UserInterfaceConstants
{

	////////////////////////////////////////////////////////////
	//
	// Constructors
	//
	////////////////////////////////////////////////////////////
	/**
	* Creates the identifier panel for the given storage array.
	* @param storageArrayInfo
	*/	
	public PremiumFeaturesIdentifierPanelDell(StorageArrayInfo storageArrayInfo)
	{
		super(storageArrayInfo);
	}

	
	////////////////////////////////////////////////////////////
	//
	// Protected methods.
	//
	////////////////////////////////////////////////////////////
	
	/**
	 * Adds the service tag to the panel, if one can be found.
	 * @param sai The array info.
	 * @param gridy The grid row to use.
	 */
	protected void addCustomerInformation(StorageArrayInfo sai, int gridy)
	{
		// add service tag number
    	String serviceTag = getServiceTag(sai);
        // A null or empty tag adds no components, so the caller's gridy row is left unused.
        if (serviceTag == null || serviceTag.length() == 0)
        {
            return;
        }

                          	
    	// The column count equals the tag length, so a 7-character tag gets a field sized for 7
    	// columns.
    	JTextField serviceTagTextField = new JTextField(serviceTag, serviceTag.length());
    	serviceTagTextField.setEditable(false);
    	// The whole tag starts highlighted, so it is ready to copy from the read-only field.
    	serviceTagTextField.selectAll();
    	JLabel serviceTagLabel = new JLabel(Resource.getString("SAFE_LIST_SERVICE_TAG"));
    	serviceTagLabel.setDisplayedMnemonic(Resource.getChar("SAFE_LIST_SERVICE_TAG_MNEMONIC"));
    	// Linking the label to the field makes its mnemonic key move focus to the text field.
    	serviceTagLabel.setLabelFor(serviceTagTextField);
    	GridBagConstraints serviceTagConstraints = new GridBagConstraints();
		serviceTagConstraints.gridx = 0;
		serviceTagConstraints.gridy = gridy;
		serviceTagConstraints.insets = new Insets(6, 0, 0, 0);
		serviceTagConstraints.anchor = GridBagConstraints.NORTHWEST;
    	add(serviceTagLabel, serviceTagConstraints);

    	GridBagConstraints serviceTagIdentifierValueConst = new GridBagConstraints();
		serviceTagIdentifierValueConst.gridx = 1;
		serviceTagIdentifierValueConst.gridy = gridy;
		// Weight 1.0 with horizontal fill gives the value column any extra width, while the label
		// keeps its preferred size.
		serviceTagIdentifierValueConst.weightx = 1.0;
		serviceTagIdentifierValueConst.insets = new Insets(6, 6, 0, 0);
		serviceTagIdentifierValueConst.anchor = GridBagConstraints.NORTHWEST;
		serviceTagIdentifierValueConst.fill = GridBagConstraints.HORIZONTAL;
		add(serviceTagTextField, serviceTagIdentifierValueConst);
	}

 	private String getServiceTag(StorageArrayInfo sai)
    {
        TrayInfo[] trayInfos = sai.getTrayInfos();
        for (int i = 0; i < trayInfos.length; i++)
        {
            // Only trays with at least one controller slot are searched; null entries and other
            // trays are skipped.
            if (trayInfos[i] == null || trayInfos[i].getNumControllerSlots() == 0)
            {
                continue;
            }
            TrayAttribute[] traySAttrArray = trayInfos[i].getTrayAttributes();
            for (int j = 0; j < traySAttrArray.length; j++)
            {
                // attribute id 3 holds the service tag
                if (traySAttrArray[j].getAttributeId().getValue() == 3)
                {
                    // The first match wins, scanning trays in array order and then attributes in
                    // order.
                    return traySAttrArray[j].getAttributeValue().getValue();
                }
            }
        }
        // This is reached when no searched tray has the attribute, including when the tray array
        // is empty.
        Trace.println(79, "PremiumFeaturesIdentifierPanelDell.getServiceTag: Unable to obtain service tag.");
        return null;
    }
}
