/*
 * Builds a titled, read-only Swing panel that describes one disk pool: name, current free
 * capacity, drive count, drive capacities, drive speeds, and a QoS block of secure-capable, secure
 * and DA-capable rows. The constructor stores the pool and array info and then builds every
 * component at once, so both must be non-null before construction. Values come from DiskPoolUtils,
 * StorageUtils, SamUtilities and the pool object, and the drive list fetched for the count is
 * reused to word the secure-capable answer. Feature checks on the array hide unsupported QoS rows,
 * and a GroupLayout arranges labels and values in two aligned columns.
 */
package zaltevo.v1110api36.sam.storage.diskpool;

import zaltevo.v1110api36.sam.jal.DriveInfo;
import zaltevo.v1110api36.sam.jal.StorageArrayInfo;
import zaltevo.v1110api36.sam.jal.VolumeGroupInfo;
import zaltevo.v1110api36.sam.storage.StorageUtils;
import zaltevo.v1110api36.sam.util.DisplayCapacity;
import zaltevo.v1110api36.sam.util.SamUtilities;
import zaltevo.v1110api36.sam.volume.VolumeUtils;
import zaltevo.v1110api36.shared.QuickHelpLabel;
import zaltevo.v1110api36.shared.wizard.ContentPanel;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class DiskPoolInformationPanel extends ContentPanel
{
    /**
     * Pool whose attributes are displayed; it is read only while the components are built.
     */
    private VolumeGroupInfo         m_DiskPool;
    /**
     * Array snapshot that supplies drive lists, capacities and feature support for the pool.
     */
    private StorageArrayInfo        m_StorageArrayInfo;
    
    /**
     * Both fields must be assigned before initializeComponents runs, since it reads them; labels
     * are filled once here and nothing in this class updates them later.
     */
    public DiskPoolInformationPanel(final VolumeGroupInfo diskpool, final StorageArrayInfo storageArrayInfo)
    {
        m_DiskPool = diskpool;
        m_StorageArrayInfo = storageArrayInfo;
        
        initializeComponents();
    }
    
    private void initializeComponents()
    {
        setBorder(new TitledBorder(Resource.getString("DISK_POOL_INFORMATION")));
        
        JLabel nameLabel = new JLabel(Resource.getString("NAME"));
        JLabel nameValue = new JLabel(m_DiskPool.getUserAssignedLabel());
        
        JLabel freeCapacityLabel = new JLabel(Resource.getString("CURRENT_FREE_CAPACITY"));
        // Free capacity is the same VolumeUtils figure that DiskPoolUtils adds to used capacity to
        // get usable capacity.
        long freeCapacity = DiskPoolUtils.calculateDiskPoolFreeCapacity(m_StorageArrayInfo, m_DiskPool);
        JLabel freeCapacityValue = new JLabel(DisplayCapacity.format(freeCapacity, true).toString());
        QuickHelpLabel freeCapacityQuickHelpLabel = new QuickHelpLabel(Resource.getString("DISK_POOL_QUICK_HELP_FREE_CAPACITY"));
 
        JLabel drivesLabel = new JLabel(Resource.getString("TOTAL_DRIVES_IN_DISK_POOL"));
        // Drives belonging to this pool; the array length gives the count shown, and the same
        // array feeds the secure-capable wording below.
        DriveInfo[] driveInfos = m_StorageArrayInfo.getDriveInfosInVolGroup(m_DiskPool.getVolumeGroupRef());
        JLabel drivesValue = new JLabel(Integer.toString(driveInfos.length));
        
        JLabel capacitiesLabel = new JLabel(Resource.getString("CAPACITIES_OF_DRIVES"));
        JLabel capacitiesValue = new JLabel(SamUtilities.getDriveCapacities(m_StorageArrayInfo, m_DiskPool));
        
        JLabel speedLabel = new JLabel(Resource.getString("DRIVE_SPEEDS"));
        JLabel speedValue = new JLabel(StorageUtils.getVolumeGroupSpeedString(m_StorageArrayInfo, m_DiskPool));
        
        JLabel qosAttributesLabel = new JLabel(Resource.getString("QOS_ATTRIBUTES"));
        qosAttributesLabel.setIcon(Resource.getIcon("ICON_QOS_24"));
        // The 12-pixel bottom inset is the only spacing between the QoS rows, because the vertical
        // group adds no gaps after the QoS header; the same inset is set on each QoS row label.
        qosAttributesLabel.setBorder(new EmptyBorder(0, 0, 12, 0));

        JLabel secureCapableLabel = new JLabel(Resource.getString("SECURE_CAPABLE"));
        secureCapableLabel.setBorder(new EmptyBorder(0, 0, 12, 0));

        String value;
        // security type 2 = capable, 3 = secure
        if (m_DiskPool.getSecurityType().getValue() == 2
                || m_DiskPool.getSecurityType().getValue() == 3)
        {
            value = Resource.getString("YES");
        }
        else
        {
            // For pools whose security type is neither 2 nor 3, the wording comes from the pool's
            // drives rather than a fixed NO.
            value = StorageUtils.getSecureCapableNoString(driveInfos);
        }
        JLabel secureCapableValue = new JLabel(value);
        QuickHelpLabel secureCapableQuickHelpLabel = new QuickHelpLabel(Resource.getString("DISK_POOL_QUICK_HELP_SECURE_CAPABLE"));

        JLabel secureLabel = new JLabel(Resource.getString("SECURE"));
        secureLabel.setBorder(new EmptyBorder(0, 0, 12, 0));

        // Only type 3 counts here, so a pool of type 2 shows YES for secure-capable but NO for
        // secure.
        boolean isSecure = m_DiskPool.getSecurityType().getValue() == 3;
        JLabel secureValue = new JLabel(Resource.getString(isSecure ? "YES" : "NO"));
        QuickHelpLabel secureQuickHelpLabel = new QuickHelpLabel(Resource.getString("DISK_POOL_QUICK_HELP_SECURE"));

        JLabel daCapableLabel = new JLabel(Resource.getString("DA_CAPABLE"));
        daCapableLabel.setBorder(new EmptyBorder(0, 0, 12, 0));
        // DA-capable reads the pool's protection information capability directly, independent of
        // the security type.
        JLabel daCapableValue = new JLabel(Resource.getString(m_DiskPool.getProtectionInformationCapabilities().getProtectionInformationCapable() ? "YES" : "NO"));
        QuickHelpLabel daQuickHelpLabel = new QuickHelpLabel(Resource.getString("DISK_POOL_QUICK_HELP_DA_CAPABLE"));
        
        // If the array doesn't support Security or Data Assurance, those rows aren't shown.
        // If neither of these features is supported, the category label is hidden as well.
        final boolean isSecuritySupported = VolumeUtils.isFeatureSupported(m_StorageArrayInfo, 21);
        // Feature numbers 21 and 22 are passed as given to VolumeUtils.isFeatureSupported, and the
        // two results decide which QoS rows stay visible.
        final boolean isDASupported = VolumeUtils.isFeatureSupported(m_StorageArrayInfo, 22);
        if (!isSecuritySupported)
        {
            secureCapableLabel.setVisible(false);
            secureCapableValue.setVisible(false);
            secureCapableQuickHelpLabel.setVisible(false);
            secureLabel.setVisible(false);
            secureValue.setVisible(false);
            secureQuickHelpLabel.setVisible(false);
        }
        if (!isDASupported)
        {
            daCapableLabel.setVisible(false);
            daCapableValue.setVisible(false);
            daQuickHelpLabel.setVisible(false);
        }
        if (!isSecuritySupported && !isDASupported)
        {
            qosAttributesLabel.setVisible(false);
        }
        
        // Hiding rows works because GroupLayout by default leaves invisible components out when
        // sizing, so hidden rows collapse instead of leaving blank space.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        
        // Horizontally the QoS header spans the full width, while below it one parallel group
        // stacks every row label and, after a 12-pixel gap, another stacks every value with its
        // quick help icon 6 pixels to the right; 12-pixel gaps pad both outer edges, and the
        // stretchable preferred gap after the secure-capable help icon lets that row absorb extra
        // width.
        layout.setHorizontalGroup(layout.createSequentialGroup()
            .addGap(12)
            .addGroup(layout.createParallelGroup()
                .addComponent(qosAttributesLabel)
                .addGroup(layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup()
                        .addComponent(nameLabel)
                        .addComponent(freeCapacityLabel)
                        .addComponent(drivesLabel)
                        .addComponent(capacitiesLabel)
                        .addComponent(speedLabel)
                        .addComponent(secureCapableLabel)
                        .addComponent(secureLabel)
                        .addComponent(daCapableLabel))
                    .addGap(12)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(nameValue)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(freeCapacityValue)
                            .addGap(6)
                            .addComponent(freeCapacityQuickHelpLabel))
                            .addComponent(drivesValue)
                            .addComponent(capacitiesValue)
                        .addComponent(speedValue)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(secureCapableValue)
                                .addGap(6)
                                .addComponent(secureCapableQuickHelpLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 12, Short.MAX_VALUE))
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(secureValue)
                                .addGap(6)
                                .addComponent(secureQuickHelpLabel))
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(daCapableValue)
                                .addGap(6)
                                .addComponent(daQuickHelpLabel))))
                )
            .addGap(12)
        );
        
        // Vertically each basic row is a parallel group followed by a 12-pixel gap; rows with a
        // quick help icon use CENTER alignment so the icon lines up with the text, and the three
        // QoS rows follow the header with no gaps, relying on the label borders for spacing.
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addGap(12)
            .addGroup(layout.createParallelGroup()
                    .addComponent(nameLabel)
                    .addComponent(nameValue))
            .addGap(12)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(freeCapacityLabel)
                    .addComponent(freeCapacityValue)
                    .addComponent(freeCapacityQuickHelpLabel))
            .addGap(12)
            .addGroup(layout.createParallelGroup()
                    .addComponent(drivesValue)
                    .addComponent(drivesLabel))
            .addGap(12)
            .addGroup(layout.createParallelGroup()
                    .addComponent(capacitiesLabel)
                    .addComponent(capacitiesValue))
            .addGap(12)
            .addGroup(layout.createParallelGroup()
                    .addComponent(speedLabel)
                    .addComponent(speedValue))
            .addGap(12)
            .addComponent(qosAttributesLabel)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(secureCapableLabel)
                    .addComponent(secureCapableValue)
                    .addComponent(secureCapableQuickHelpLabel))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(secureLabel)
                    .addComponent(secureValue)
                    .addComponent(secureQuickHelpLabel))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(daCapableLabel)
                    .addComponent(daCapableValue)
                    .addComponent(daQuickHelpLabel))
        );
        
    }

}
