package zaltevo.v1084api04.sam.mapping;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.DoubleIcons;
import zaltevo.v1084api04.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.tree.TreeCellRenderer;

/** 
  * Custom Tree cell renderer to display custom icons.
**/
public class MappingTreeCellRenderer extends JPanel implements TreeCellRenderer
{
/** Icon representing a physical partition node */
   static final Icon m_PartitionIcon   = Resource.getIcon("ICON_PARTITION");

/** Icon representing a tree root i.e storage array */
   static final Icon m_RootNodeIcon    = Resource.getIcon("ICON_STORAGE_ARRAY_OPTIMAL");

/** Icon representing a tree root that is not responsive */
   static final Icon m_ArrayUnresponsiveIcon    = Resource.getIcon("ICON_MAIN_STORAGE_ARRAY_UNRESPONSIVE");

/** Icon representing a staged firmware */
   static final Icon m_FWReadyIcon    = Resource.getIcon("ICON_STORAGE_ARRAY_FW_READY");

/** Icon representing a tree host node */
   static final Icon m_HostNodeIcon  = Resource.getIcon("ICON_HOST_NODE");

/** Icon representing a tree host group node */
   static final Icon m_ClusterNodeIcon  = Resource.getIcon("ICON_CLUSTER_NODE");

/** Icon representing a tree host port node */
   static final Icon m_HostPortNodeIcon  = Resource.getIcon("ICON_HOST_PORT_NODE");

/** Icon representing a tree default group node */
   static final Icon m_DefaultClusterNodeIcon  = Resource.getIcon("ICON_DEFAULT_CLUSTER_NODE");

/** Icon representing the mappable volumes tree node */
   static final Icon m_UndefinedMappingsIcon  = Resource.getIcon("ICON_UNDEFINED_MAPPINGS_NODE");

/** Icon representing a mappable volume tree node */
   static final Icon m_MappableVolumeIcon  = Resource.getIcon("ICON_MAPPABLE_VOLUME_NODE");

/** Icon representing an iSCSI initiator tree node */
   static final Icon m_ISCSIInitiatorNodeIcon  = Resource.getIcon("ICON_ISCSI_INITIATOR_NODE");

/** Icon representing the unassociated host ports tree node */
   static final Icon m_UnassociatedHostPortsNodeIcon  = Resource.getIcon("ICON_HOST_PORT_NODE");


/** Disabled icon representing a physical partition node */
   static final Icon m_DisabledPartitionIcon =  m_PartitionIcon != null ? new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon)m_PartitionIcon).getImage())) : null;

/** Disabled icon representing a tree root i.e storage array */
   static final Icon m_DisabledRootNodeIcon = m_RootNodeIcon != null ? new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon)m_RootNodeIcon).getImage())) : null;

/** Disabled icon representing a staged firmware */
   static final Icon m_DisabledFWReadyIcon = m_FWReadyIcon != null ? new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon)m_FWReadyIcon).getImage())) : null;

/** Disabled icon representing a tree host node */
   static final Icon m_DisabledHostNodeIcon = m_HostNodeIcon != null ? new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon)m_HostNodeIcon).getImage())) : null;

/** Disabled icon representing a tree host port node */
   static final Icon m_DisabledHostPortNodeIcon = m_HostPortNodeIcon != null ? new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon)m_HostPortNodeIcon).getImage())) : null;

/** Disabled icon representing a tree host group node */
   static final Icon m_DisabledClusterNodeIcon = m_ClusterNodeIcon != null ? new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon)m_ClusterNodeIcon).getImage())) : null;

/** Disabled icon representing a tree default group node */
   static final Icon m_DisabledDefaultClusterNodeIcon = m_DefaultClusterNodeIcon != null ? new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon)m_DefaultClusterNodeIcon).getImage())) : null;

/** Disabled icon representing the mappable volumes tree node */
   static final Icon m_DisabledUndefinedMappingsIcon = m_UndefinedMappingsIcon != null ? new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon)m_UndefinedMappingsIcon).getImage())) : null;

/** Disabled icon representing a mappable volume tree node */
   static final Icon m_DisabledMappableVolumeIcon = m_MappableVolumeIcon != null ? new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon)m_MappableVolumeIcon).getImage())) : null;

/** Disabled icon representing an iSCSI initiator tree node */
   static final Icon m_DisabledISCSIInitiatorNodeIcon = m_ISCSIInitiatorNodeIcon != null ? new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon)m_ISCSIInitiatorNodeIcon).getImage())) : null;

/** Disabled icon representing the unassociated host ports tree node */
   static final Icon m_DisabledUnassociatedHostPortsNodeIcon = m_UnassociatedHostPortsNodeIcon != null ? new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon)m_UnassociatedHostPortsNodeIcon).getImage())) : null;


/** Use this border color for focused node */
   private Border  m_FocusBorder  = BorderFactory.createLineBorder(UIManager.getColor("Tree.selectionBorderColor"));

/** True if this node is selected */
   boolean         m_Selected;

/** Tree that we are rendering */
   JTree           m_Tree         = null;

/** Label in the West of the panel */
   JLabel  m_WestLabel;

/** Label in the Center of the panel */
   JLabel  m_CenterLabel;

/** Current Storage array facade */
   StorageArrayFacade m_Facade = null;

////////////////////////////////////////////////////////////
/**
 * Constructor
 *
 */
///////////////////////////////////////////////////////////
   public MappingTreeCellRenderer(StorageArrayFacade facade)
   {
      m_Facade = facade;
//  just establish some default size data
      setSize(10, 10);
      setBackground(UIManager.getColor("window"));
      setLayout(new BorderLayout(3, 0));

      m_WestLabel = new WorkaroundJLabel();
      add("West", m_WestLabel);

      m_CenterLabel = new WorkaroundJLabel();
      add("Center", m_CenterLabel);
   }

/*******************************************************
 *
 * Render the tree node
 *
******************************************************/
   public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
   {
      m_Tree      = tree;
      m_Selected  = selected;

      m_WestLabel.setFont(tree.getFont());
      m_CenterLabel.setFont(tree.getFont());

//
// Text
//
      m_CenterLabel.setText(value.toString());
      m_CenterLabel.setIcon(null);


      if (hasFocus)
         setBorder(m_FocusBorder);
      else
         setBorder(null);

      if (!m_Selected) 
      {
         setBackground(tree.getBackground());
         m_CenterLabel.setForeground(UIManager.getColor("textText"));
         m_WestLabel.setForeground(UIManager.getColor("textText"));
      } 
      else 
      {
         setBackground(UIManager.getColor("textHighlight"));
         m_CenterLabel.setForeground(UIManager.getColor("textHighlightText"));
         m_WestLabel.setForeground(UIManager.getColor("textHighlightText"));
      }



      if (value instanceof MappingTreeNode)
      {
         Icon icon;

         MappingTreeNode node = (MappingTreeNode)value;
         switch (node.getType())
         {
         case MappingTreeNode.NODE_ROOT:

         // No point in checking any further, the array is obviously not responsive.
            if (!m_Facade.isResponsive())
            {
               icon = m_ArrayUnresponsiveIcon;
               m_WestLabel.setIcon(icon);
               break;
            }

            if (m_Facade.getStorageArrayInfo().getSaData().getNeedsAttention())
               icon = Resource.getIcon("ICON_STORAGE_ARRAY_NEEDS_ATTENTION");

            else if (m_Facade.getStorageArrayInfo().getSaData().getFixing())
               icon = Resource.getIcon("ICON_STORAGE_ARRAY_FIXING");

            else
               icon = Resource.getIcon("ICON_STORAGE_ARRAY_OPTIMAL");


            if (m_Facade.getStorageArrayInfo().isStagedAreaValid())
               icon = new DoubleIcons(icon, m_FWReadyIcon, 0);

            if (!m_Tree.isEnabled())
            {
               if (icon instanceof DoubleIcons)
                  ((DoubleIcons)icon).disableIcons();
               else if(icon != null)
                  icon = new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon)icon).getImage()));
            }

            m_WestLabel.setIcon(icon);
            break;
        
         case MappingTreeNode.NODE_HOST_GROUP:
            if (m_Tree.isEnabled())
               m_WestLabel.setIcon(m_ClusterNodeIcon);
            else
               m_WestLabel.setIcon(m_DisabledClusterNodeIcon);
            break;

         case MappingTreeNode.NODE_HOST:
            if (m_Tree.isEnabled())
               m_WestLabel.setIcon(m_HostNodeIcon);
            else
               m_WestLabel.setIcon(m_DisabledHostNodeIcon);
            break;

         case MappingTreeNode.NODE_HOST_PORT:
            if (m_Tree.isEnabled())
               m_WestLabel.setIcon(m_HostPortNodeIcon);
            else
               m_WestLabel.setIcon(m_DisabledHostPortNodeIcon);
            break;

         case MappingTreeNode.NODE_DEFAULT_GROUP:
            if (m_Tree.isEnabled())
               m_WestLabel.setIcon(m_DefaultClusterNodeIcon);
            else
               m_WestLabel.setIcon(m_DisabledDefaultClusterNodeIcon);
            break;

         case MappingTreeNode.NODE_MAPPABLE_VOLUMES:
            if (m_Tree.isEnabled())
               m_WestLabel.setIcon(m_UndefinedMappingsIcon);
            else
               m_WestLabel.setIcon(m_DisabledUndefinedMappingsIcon);
            break;

         case MappingTreeNode.NODE_MAPPABLE_VOLUME:
         case MappingTreeNode.NODE_MAPPABLE_SNAPSHOT:
         case MappingTreeNode.NODE_MAPPABLE_ACCESS_VOLUME:
         case MappingTreeNode.NODE_MAPPABLE_PIT_VIEW:
            if (m_Tree.isEnabled())
               m_WestLabel.setIcon(m_MappableVolumeIcon);
            else
               m_WestLabel.setIcon(m_DisabledMappableVolumeIcon);
            break;

         case MappingTreeNode.NODE_ISCSI_INITIATOR:
         	if (m_Tree.isEnabled())
         	   m_WestLabel.setIcon(m_ISCSIInitiatorNodeIcon);
         	else
         	   m_WestLabel.setIcon(m_DisabledISCSIInitiatorNodeIcon);
         	   
         	break;
    	       
         case MappingTreeNode.NODE_UNASSOCIATED_HOST_PORTS:
            if (m_Tree.isEnabled())
         	   m_WestLabel.setIcon(m_UnassociatedHostPortsNodeIcon);
            else
         	   m_WestLabel.setIcon(m_DisabledUnassociatedHostPortsNodeIcon);
         	
            break;

         default:
         	m_WestLabel.setIcon(null);
          }

//    Add a partition icon on the node, when needed
         if (node.isPartitionNode())
         {
            if (m_Tree.isEnabled())
               m_CenterLabel.setIcon(m_PartitionIcon);
            else
               m_CenterLabel.setIcon(m_DisabledPartitionIcon);
         }
         
      }

      getAccessibleContext().setAccessibleName(m_CenterLabel.getAccessibleContext().getAccessibleName());
      getAccessibleContext().setAccessibleDescription(m_CenterLabel.getAccessibleContext().getAccessibleDescription());


      
      return this;
   }


   public Dimension getPreferredSize()
  {
     Dimension dim = super.getPreferredSize();
     int westWidth = 0;
     if(m_WestLabel.getIcon() != null)
        westWidth = m_WestLabel.getPreferredSize().width;

     if (dim != null)
     {
        if(m_CenterLabel.getIcon() == null)
           dim = new Dimension(dim.width + westWidth+30, dim.height);

        else
           dim = new Dimension(dim.width + westWidth+3, dim.height);
     }
     return dim;
  }

}
