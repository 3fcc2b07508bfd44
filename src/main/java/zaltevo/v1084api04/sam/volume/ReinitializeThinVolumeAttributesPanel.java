/*
 * Builds a read-only, titled box of label pairs that describe a thin volume about to be
 * reinitialized: its name, virtual and physical capacity, pool, repository name and two yes/no
 * attributes. Captions and values sit in the two columns of one GroupLayout, with one row per
 * attribute. The two yes/no rows are hidden when the array does not support the matching feature.
 * The box stretches to fill this panel's width.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.ThinVolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.shared.GroupBox;

import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * A panel of labels showing the attributes of the volume that will be
 * re-initialized.
 */

public class ReinitializeThinVolumeAttributesPanel extends JPanel
{
  /**
   * Package-private; every value is read once here, so the panel does not update if the volume
   * changes later. The volume's group and the repository volume must be non-null, because both are
   * dereferenced.
   */
  ReinitializeThinVolumeAttributesPanel( ThinVolumeInfo volume, VolumeInfo repositoryVolume, StorageArrayInfo storageArrayInfo )
  {
    JLabel nameLabel = new JLabel( Resource.getString( "REINIT_THIN_VOLUME_NAME_LABEL" ) );
    JLabel nameValueLabel = new JLabel( volume.getUserAssignedLabel() );

    JLabel capacityLabel = new JLabel( Resource.getString( "REINIT_THIN_VIRTUAL_CAPACITY_LABEL" ) );
    JLabel capacityValueLabel = new JLabel( DisplayCapacity.format( volume.getCapacity(), true ).toString() );

    JLabel physicalCapacityLabel = new JLabel( Resource.getString( "REINIT_THIN_PHYSICAL_CAPACITY_LABEL" ) );
    // Physical capacity is a string that RepositoryUtils derives from the volume's virtual
    // capacity and the repository volume's capacity.
    JLabel physicalCapacityValueLabel = new JLabel( RepositoryUtils.getThinPhysicalCapacityString( volume.getCapacity(), repositoryVolume.getCapacity() ) );

    JLabel poolLabel = new JLabel( Resource.getString( "REINIT_THIN_POOL_LABEL" ) );
    JLabel poolValueLabel = new JLabel( volume.getVolumeGroupInfo().getUserAssignedLabel() );

    JLabel repositoryNameLabel = new JLabel( Resource.getString( "REINIT_THIN_REPOSITORY_NAME_LABEL" ) );
    JLabel repositoryNameValueLabel = new JLabel( repositoryVolume.getUserAssignedLabel() );

    // A protection type value of 1 is shown as Yes; any other value is shown as No.
    boolean daEnabled = volume.getProtectionType().getValue() == 1;
    JLabel daLabel = new JLabel( Resource.getString( "REINIT_THIN_DA_LABEL" ) );
    JLabel daValueLabel = new JLabel( getEnabledString( daEnabled ) );

    // Read from the volume's group rather than from the volume itself; a security type value of 3
    // is Yes and anything else is No.
    boolean securityEnabled = volume.getVolumeGroupInfo().getSecurityType().getValue() == 3;
    JLabel securityLabel = new JLabel( Resource.getString( "REINIT_THIN_SECURITY_LABEL" ) );
    JLabel securityValueLabel = new JLabel( getEnabledString( securityEnabled ) );

    JPanel panel = new JPanel();
    GroupLayout layout = new GroupLayout(panel);
    panel.setLayout(layout);
    // Horizontally there is a caption column, an unrelated-sized gap, then a value column; each
    // column is as wide as its widest label.
    layout.setHorizontalGroup(layout.createSequentialGroup()
        .addGroup(layout.createParallelGroup()
            .addComponent(nameLabel)
            .addComponent(capacityLabel)
            .addComponent(physicalCapacityLabel)
            .addComponent(poolLabel)
            .addComponent(repositoryNameLabel)
            .addComponent(daLabel)
            .addComponent(securityLabel))
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addGroup(layout.createParallelGroup()
            .addComponent(nameValueLabel)
            .addComponent(capacityValueLabel)
            .addComponent(physicalCapacityValueLabel)
            .addComponent(poolValueLabel)
            .addComponent(repositoryNameValueLabel)
            .addComponent(daValueLabel)
            .addComponent(securityValueLabel)));

    // Vertically there is one row per caption-value pair, in the same order as the columns, so
    // each caption lines up with its value.
    layout.setVerticalGroup(layout.createSequentialGroup()
        .addGroup(layout.createParallelGroup()
            .addComponent(nameLabel)
            .addComponent(nameValueLabel))
        .addGroup(layout.createParallelGroup()
            .addComponent(capacityLabel)
            .addComponent(capacityValueLabel))
        .addGroup(layout.createParallelGroup()
            .addComponent(physicalCapacityLabel)
            .addComponent(physicalCapacityValueLabel))
        .addGroup(layout.createParallelGroup()
            .addComponent(poolLabel)
            .addComponent(poolValueLabel))
        .addGroup(layout.createParallelGroup()
            .addComponent(repositoryNameLabel)
            .addComponent(repositoryNameValueLabel))
        .addGroup(layout.createParallelGroup()
            .addComponent(daLabel)
            .addComponent(daValueLabel))
        .addGroup(layout.createParallelGroup()
            .addComponent(securityLabel)
            .addComponent(securityValueLabel)));

    // Visibility is set after the layout is built; GroupLayout by default skips invisible
    // components, so unsupported rows collapse instead of leaving blank space.
    hideUnsupported( 22, storageArrayInfo, daLabel, daValueLabel );
    hideUnsupported( 21, storageArrayInfo, securityLabel, securityValueLabel );

    GroupBox groupBox =
      new GroupBox( Resource.getString( "REINIT_THIN_ATTRIBUTES_GROUPBOX_TITLE" ), panel );
    GroupLayout containingPanelLayout = new GroupLayout( this );
    setLayout(containingPanelLayout);
    containingPanelLayout.setVerticalGroup(
      containingPanelLayout.createParallelGroup().addComponent( groupBox ) );
    containingPanelLayout.setHorizontalGroup(
      containingPanelLayout.createParallelGroup().addComponent( groupBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) );
  }

  private String getEnabledString( boolean enabled )
  {
    // Maps the flag to the localized Yes or No string.
    return enabled ? Resource.getString( "YES" ) : Resource.getString( "NO" );
  }

 private void hideUnsupported( final int feature, final StorageArrayInfo info, Component... components )
 {
    // Every given component gets the same visibility, so a caption and its value are always shown
    // or hidden together.
    boolean enabled = VolumeUtils.isFeatureSupported( info, feature );
    for( Component component : components )
      component.setVisible( enabled );
 }
}
