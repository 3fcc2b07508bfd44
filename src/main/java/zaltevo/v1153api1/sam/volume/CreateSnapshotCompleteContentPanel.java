/*
 * Builds the final wizard page, a single label summarizing the snapshot just created, filled from
 * the wizard data map. One of four text templates is chosen: a mapping text when MAP_NOW is true,
 * otherwise a simple-path text that depends on whether LUNs are available, or a plain no-mapping
 * text. The chosen summary is then wrapped in a name template and the label is made to fill the
 * whole panel.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.shared.wizard.ContentPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.Map;

import javax.swing.JLabel;

public class CreateSnapshotCompleteContentPanel extends ContentPanel
{
    public CreateSnapshotCompleteContentPanel(Map wizardData, boolean b,
        boolean lunsAreAvailable)
    {
        super(b);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        String snapshotSummary;
        Object[] summaryArguments;
        Object[] labelArguments;
        
        JLabel userAssignedLabelLabel = new JLabel();
        
        setLayout(new GridBagLayout());
        setOpaque(false);
        
        // A missing MAP_NOW entry is treated the same as false.
        if (wizardData.get(CommonVolumeDataModelKeys.MAP_NOW) != null
            && ((Boolean)wizardData.get(CommonVolumeDataModelKeys.MAP_NOW)).booleanValue())
        {
            summaryArguments = new Object[4];
            summaryArguments[0] = wizardData.get(
                SnapshotVolumeNamesContentPanel.SNAPSHOT_VOLUME_NAME);
            // Any value that is not a HostInfo is cast to ClusterInfo, so the entry must hold one
            // of the two types; the text chosen at index 1 names the kind of target and index 2
            // its label.
            if (wizardData.get(CommonVolumeDataModelKeys.HOST_OR_CLUSTER_INFO) instanceof HostInfo)
            {
                summaryArguments[1] = 
                    Resource.getString("CREATE_VOLUME_HOST_TEXT");
                summaryArguments[2] = ((HostInfo)wizardData.get(
                    CommonVolumeDataModelKeys.HOST_OR_CLUSTER_INFO)).getHostLabel();
            }
            else
            {
                summaryArguments[1] = 
                    Resource.getString("CREATE_VOLUME_HOST_GROUP_TEXT");
                summaryArguments[2] = ((ClusterInfo)wizardData.get(
                    CommonVolumeDataModelKeys.HOST_OR_CLUSTER_INFO)).getClusterLabel();
            }
            summaryArguments[3] = wizardData.get("RepositoryVolumeName");
            snapshotSummary = MessageFormat.format(
                Resource.getString("SNAPSHOT_SUMMARY_WITH_MAPPING"), summaryArguments);
        }
        else
        {
            // Without mapping only the snapshot name and repository name are passed, as arguments
            // 0 and 1.
            labelArguments = new Object[2];
            labelArguments[0] = wizardData.get(
                SnapshotVolumeNamesContentPanel.SNAPSHOT_VOLUME_NAME);
            labelArguments[1] = wizardData.get("RepositoryVolumeName");
            // The "Use Simple Path" entry must hold a Boolean here; a missing entry throws
            // NullPointerException.
            if (((Boolean)wizardData.get("Use Simple Path")).booleanValue())
            {
                if (lunsAreAvailable)
                {
                    snapshotSummary = MessageFormat.format(
                        Resource.getString("SNAPSHOT_SUMMARY_SIMPLE_NO_MAPPING"), 
                        labelArguments);
                }
                else
                {
                    snapshotSummary = MessageFormat.format(
                        Resource.getString("SNAPSHOT_SUMMARY_SIMPLE_NO_LUNS_FOR_MAPPING"), 
                        labelArguments);                    
                }
            }
            else
            {
                snapshotSummary = MessageFormat.format(
                    Resource.getString("SNAPSHOT_SUMMARY_NO_MAPPING"), labelArguments);   
            }
        }
                
        userAssignedLabelLabel.setText(MessageFormat.format(
            Resource.getString("SNAPSHOT_SUMMARY_NAME"), 
            new Object[]{snapshotSummary}));
        userAssignedLabelLabel.setOpaque(false);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // A single cell spanning the row with full weight and BOTH fill, so the label takes all
        // the space and its text starts at the top left.
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        add(userAssignedLabelLabel, gridBagConstraints);        
    }
}
