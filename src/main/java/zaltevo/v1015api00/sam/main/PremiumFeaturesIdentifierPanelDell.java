package zaltevo.v1015api00.sam.main;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.TrayInfo;
import zaltevo.v1015api00.symbol.TrayAttribute;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
* The PremiumFeaturesIdentifierPanelDell is the JPanel that displays the id of the storage array, as
* well as the service tag of the node.
*/
public class PremiumFeaturesIdentifierPanelDell extends PremiumFeaturesIdentifierPanel implements UserInterfaceConstants
    {


    public PremiumFeaturesIdentifierPanelDell (StorageArrayInfo saInfo)
        {
        super(saInfo);
        }

    protected void addCustomerInformation(StorageArrayInfo saInfo, int currentRow)
        {
        // Add the service tag to the panel
        String serviceTag = getServiceTag(saInfo);

        // Only add it if a service tag was found
        if(serviceTag != null && serviceTag.length() != 0)
        {
            JTextField textField = new JTextField(serviceTag, serviceTag.length());

            textField.setEditable(false);
            textField.selectAll();

            JLabel label = new JLabel(Resource.getString("SAFE_LIST_SERVICE_TAG"));
            label.setDisplayedMnemonic(Resource.getChar("SAFE_LIST_SERVICE_TAG_MNEMONIC"));
            label.setLabelFor(textField);
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = currentRow;
            gridBagConstraints.insets = new Insets(6, 0, 0, 0);
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            add(label, gridBagConstraints);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = currentRow;
            gridBagConstraints.weightx = 1.0d;
            gridBagConstraints.insets = new Insets(6, 6, 0, 0);
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            add(textField, gridBagConstraints);
        }
        }

    /**
    *****************************************************************************************
    * Obtains the service tag of the node/tray.  This method first locates any nodes that
    * exist and then proceeds to ferret out the service tag in the attributes.
    *
    * @param    saInfo      used to obtain the service tag.
    *
    * @return   String      the service tag or null.
    *****************************************************************************************
    */
    private String getServiceTag(StorageArrayInfo saInfo)
        {
        TrayInfo[] trayInfo = saInfo.getTrayInfos();
        TrayAttribute[] trayAttributes = null;
        for(int index = 0; index < trayInfo.length; index++)
        {
            if(trayInfo[index] == null || trayInfo[index].getNumControllerSlots() == 0)
                continue;
            // Found a tray with controller slots, lets check the attributes
            trayAttributes = trayInfo[index].getTrayAttributes();
            for(int attIndex = 0; attIndex < trayAttributes.length; attIndex++)
                {
                // Attribute id 3 holds the service tag
                if(trayAttributes[attIndex].getAttributeId().getValue() == 3)
                    {
                    return trayAttributes[attIndex].getAttributeValue().getValue();
                    }
                }
        }
        Trace.println(79, "PremiumFeaturesIdentifierPanelDell.getServiceTag: Unable to obtain service tag.");

        return null;
        }

    }
