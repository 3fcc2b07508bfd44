/*
 * Builds a read-only Swing panel that shows a thin volume's name, virtual and physical capacity,
 * pool, repository name, DA state and security state as label/value rows inside a GroupBox. The
 * constructor reads these values from the thin volume, its volume group and the current repository
 * member, and arranges them in a two-column GroupLayout. It then hides rows whose feature the
 * storage array does not support. The two private helpers turn a flag into localized yes/no text
 * and set the visibility of a label/value pair from a single support check.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.ThinVolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.shared.GroupBox;

import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import zaltevo.v1153api1.symbol.ProtectionType;
import zaltevo.v1153api1.symbol.SecurityType;

/**
 * A read-only group box displaying information about a particular thin volume's attributes.
 * 
 */
public class ReinitializeThinVolumeAttributesPanel extends JPanel
{

    /**
     * Create a new panel displaying information about the attributes of a thin volume
     * 
     * @param thinVolume The thin volume whose attributes should be displayed
     * @param currentRepositoryMember The current repository member of the thin volume
     * @param saInfo The storage array info
     */
    ReinitializeThinVolumeAttributesPanel(ThinVolumeInfo thinVolume, VolumeInfo currentRepositoryMember,
            StorageArrayInfo saInfo)
    {
        // Set up labels and values to be displayed
        JLabel thinVolumeLabel = new JLabel(Resource.getString("REINIT_THIN_VOLUME_NAME_LABEL"));
        // Both the thin volume and the repository member are dereferenced with no null check, so
        // callers must pass non-null objects.
        JLabel thinVolumeValue = new JLabel(thinVolume.getUserAssignedLabel());

        JLabel virtualCapacityLabel = new JLabel(Resource.getString("REINIT_THIN_VIRTUAL_CAPACITY_LABEL"));
        JLabel virtualCapacityValue = new JLabel(DisplayCapacity.format(thinVolume.getCapacity(), true).toString());

        JLabel physicalCapacityLabel = new JLabel(Resource.getString("REINIT_THIN_PHYSICAL_CAPACITY_LABEL"));
        // Physical capacity is not read directly from the volume; RepositoryUtils derives the
        // displayed text from the thin volume's capacity together with the repository member's
        // capacity.
        JLabel physicalCapacityValue = new JLabel(RepositoryUtils.getThinPhysicalCapacityString(thinVolume
                .getCapacity(), currentRepositoryMember.getCapacity()));

        JLabel diskPoolLabel = new JLabel(Resource.getString("REINIT_THIN_POOL_LABEL"));
        JLabel diskPoolValue = new JLabel(thinVolume.getVolumeGroupInfo().getUserAssignedLabel());

        JLabel repositoryNameLabel = new JLabel(Resource.getString("REINIT_THIN_REPOSITORY_NAME_LABEL"));
        JLabel repositoryNameValue = new JLabel(currentRepositoryMember.getUserAssignedLabel());

        // DA counts as enabled only when the protection type equals TYPE_1_PROTECTION, so any
        // other protection type displays as "NO".
        boolean daEnabled = thinVolume.getProtectionType().getValue() == ProtectionType.TYPE_1_PROTECTION;
        JLabel daLabel = new JLabel(Resource.getString("REINIT_THIN_DA_LABEL"));
        JLabel daValue = new JLabel(getEnabledString(daEnabled));

        // Security is taken from the thin volume's volume group, not from the volume itself.
        boolean securityEnabled = thinVolume.getVolumeGroupInfo().getSecurityType().getValue() == SecurityType.SECURITY_TYPE_ENABLED;
        JLabel securityLabel = new JLabel(Resource.getString("REINIT_THIN_SECURITY_LABEL"));
        JLabel securityValue = new JLabel(getEnabledString(securityEnabled));

        // Add the labels and values to a panel
        JPanel panel = new JPanel();
        // Labels go in the first parallel column and values in the second, and each vertical
        // parallel group pairs one label with its value. Every component must appear in both the
        // horizontal and the vertical group, so adding a row means editing both.
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        layout.setHorizontalGroup(layout
                .createSequentialGroup()
                .addGroup(
                        layout.createParallelGroup().addComponent(thinVolumeLabel).addComponent(virtualCapacityLabel)
                                .addComponent(physicalCapacityLabel).addComponent(diskPoolLabel).addComponent(
                                        repositoryNameLabel).addComponent(daLabel).addComponent(securityLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(
                        layout.createParallelGroup().addComponent(thinVolumeValue).addComponent(virtualCapacityValue)
                                .addComponent(physicalCapacityValue).addComponent(diskPoolValue).addComponent(
                                        repositoryNameValue).addComponent(daValue).addComponent(securityValue)));
        layout.setVerticalGroup(layout
                .createSequentialGroup()
                .addGroup(layout.createParallelGroup().addComponent(thinVolumeLabel).addComponent(thinVolumeValue))
                .addGroup(layout.createParallelGroup().addComponent(virtualCapacityLabel).addComponent(
                        virtualCapacityValue))
                .addGroup(
                        layout.createParallelGroup().addComponent(physicalCapacityLabel).addComponent(
                                physicalCapacityValue))
                .addGroup(layout.createParallelGroup().addComponent(diskPoolLabel).addComponent(diskPoolValue))
                .addGroup(
                        layout.createParallelGroup().addComponent(repositoryNameLabel)
                                .addComponent(repositoryNameValue)).addGroup(layout.createParallelGroup().addComponent(daLabel).addComponent(daValue))
                .addGroup(layout.createParallelGroup().addComponent(securityLabel).addComponent(securityValue)));

        // Hide properties that aren't supported
        hideUnsupported(22, saInfo, daLabel, daValue); 
        // Visibility is set after the layout is built. Because GroupLayout by default gives no
        // space to invisible components, hidden rows collapse instead of leaving gaps.
        hideUnsupported(21, saInfo, securityLabel, securityValue); 

        // Put the panel in a group box
        GroupBox gb = new GroupBox(Resource.getString("REINIT_THIN_ATTRIBUTES_GROUPBOX_TITLE"), panel);

        // A second GroupLayout on this panel holds only the group box.
        GroupLayout l = new GroupLayout(this);
        this.setLayout(l);

        l.setVerticalGroup(l.createParallelGroup().addComponent(gb));

        // A maximum size of Short.MAX_VALUE lets the group box stretch to the panel's full width.
        l.setHorizontalGroup(l.createParallelGroup().addComponent(gb, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
    }

    private String getEnabledString(boolean b)
    {
        // Choosing between the YES and NO resource keys keeps the flag text localized like the
        // labels.
        return b ? Resource.getString("YES") : Resource.getString("NO");
    }

    private void hideUnsupported(int feature, StorageArrayInfo saInfo, Component... components)
    {
        // The support check runs once per call, and its result is applied to every component
        // passed in. A label and its value therefore always share the same visibility. When the
        // feature is supported, the components are explicitly set visible.
        boolean featureSupported = VolumeUtils.isFeatureSupported(saInfo, feature); 
        for (Component c : components)
        {
            c.setVisible(featureSupported);
        }
    }

}
