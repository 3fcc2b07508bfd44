/*
 * Adds a service tag row under the base identifier rows, taking the tag from the array's trays.
 * The base constructor calls addCustomerInformation, which looks the tag up through getServiceTag.
 * It then adds a read-only label and field on the row it is given, or adds nothing when no tag is
 * found.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.symbol.TrayAttribute;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class PremiumFeaturesIdentifierPanelDell extends PremiumFeaturesIdentifierPanel implements UserInterfaceConstants {
    
    public PremiumFeaturesIdentifierPanelDell(StorageArrayInfo storageArrayInfo) {
        super(storageArrayInfo);
    }

    /**
     * A null or empty tag adds nothing, so the panel then ends with the base rows.
     */
    protected void addCustomerInformation(StorageArrayInfo storageArrayInfo, int yLocation) {
        String serviceTag = getServiceTag(storageArrayInfo);
        if(serviceTag == null || serviceTag.length() == 0)
            return;

        JTextField serviceTagTextField = new JTextField(serviceTag, serviceTag.length());
        serviceTagTextField.setEditable(false);
        serviceTagTextField.selectAll();
        JLabel serviceTagLabel = new JLabel(Resource.getString("SAFE_LIST_SERVICE_TAG"));
        serviceTagLabel.setDisplayedMnemonic(Resource.getChar("SAFE_LIST_SERVICE_TAG_MNEMONIC"));
        serviceTagLabel.setLabelFor(serviceTagTextField);
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        // Label and field share the row handed over by the base class; nothing is added after
        // them, so yLocation is not advanced.
        constraints.gridy = yLocation;
        constraints.insets = new Insets(6, 0, 0, 0);
        constraints.anchor = GridBagConstraints.NORTHWEST;
        add(serviceTagLabel, constraints);
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = yLocation;
        constraints.weightx = 1.0d;
        constraints.insets = new Insets(6, 6, 0, 0);
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        add(serviceTagTextField, constraints);
    }
    
    /**
     * Scans trays in array order and returns the value of the first attribute with id 3 on the
     * first tray that has one; null trays are skipped. When no tray yields the attribute, a trace
     * line is written and null is returned, which addCustomerInformation treats as no tag.
     */
    private String getServiceTag(StorageArrayInfo storageArrayInfo) {
        TrayInfo[] trayInfos = storageArrayInfo.getTrayInfos();
        for(int i = 0; i < trayInfos.length; i++) {
            if(trayInfos[i] == null)
                continue;
            if(trayInfos[i].getNumControllerSlots() == 0) //Skip trays without controller slots.
                continue;
            TrayAttribute[] trayAttributes = trayInfos[i].getTrayAttributes();
            // The scan returns on the first match, so later attributes and trays are never read.
            for(int j = 0; j < trayAttributes.length; j++) {
                if(trayAttributes[j].getAttributeId().getValue() == 3)
                    return trayAttributes[j].getAttributeValue().getValue();
            }
        }

        Trace.println(79, "PremiumFeaturesIdentifierPanelDell.getServiceTag: Unable to obtain service tag.");
        return null;        
    }
}
