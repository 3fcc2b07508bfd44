package zaltevo.v0914api00.sam.configuration.logicalviewtree;

import zaltevo.v0914api00.sam.SamResource;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.util.SelectionEvent;
import zaltevo.v0914api00.shared.DoubleIcons;
import zaltevo.v0914api00.symbol.SAData;

import java.text.MessageFormat;

import javax.swing.Icon;

public class StorageArrayRootNode extends AbstractLogicalViewTreeNode
{
      private static Icon m_SAOptimal = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_OPTIMAL");

      private static Icon m_SANeedsAttention = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_NEEDS_ATTENTION");

      private static Icon m_SAFixing = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_FIXING");

      private static Icon m_FWReady = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY_FW_READY");
      private static Icon m_AlarmSounding = SamResource.getGlobalIcon("ICON_ALARM");

        private boolean m_IsStagedAreaValid;
        private boolean m_IsAlarmSounding;

      public StorageArrayRootNode(String caption, SAData saData, StorageArrayInfo saInfo)
         {
            super(caption, saData);

            // Get the staged firmware and alarm states
            this.m_IsStagedAreaValid = saInfo.isStagedAreaValid();
            this.m_IsAlarmSounding = saInfo.isAlarmSounding();

            m_CurrentIcon = createIcon();
         }

      public Icon createIcon()
         {
            Icon icon = null;

            if (getSAData().getNeedsAttention())
               icon = m_SANeedsAttention;
            else if (getSAData().getFixing())
               icon = m_SAFixing;
            else
               icon = m_SAOptimal;

            // Compute the icon - based on the state of the management station and 
            // the device.
            if( this.m_IsStagedAreaValid )
            {
                // New controller firmware is available
                return( new DoubleIcons( icon, m_FWReady, 0 ) );
            }
            
            if( this.m_IsAlarmSounding ) 
            {
                // Alarm sounding		
                return( new DoubleIcons( icon, m_AlarmSounding, 0 ) );
            }

            // Otherwise... just return the default icon.
            return icon;
         }

      public SelectionEvent createSelectionEvent(LogicalViewTree tree)
         {
                return(new SelectionEvent(tree, 7, 101)); 

         }



      public int getPopupEventType()
         {
            return 0;
         }

      public String getToolTipText()
         {
            String tooltip = null;

            if (getSAData().getNeedsAttention())
               tooltip = SamResource.getString("NEEDS_ATTENTION_TOOLTIP");
            else if (getSAData().getFixing())
               tooltip = SamResource.getString("FIXING_TOOLTIP");
            else
               tooltip = SamResource.getString("OPTIMAL");

            // Check to see if we have new firmware available
            if( this.m_IsStagedAreaValid )
            {
                // Put the state string into the firmware ready tooltip
                Object[]s = new Object[1];
                s[0] = (Object)tooltip;
                return( MessageFormat.format(
                            Resource.getString("TOOLTIP_STORAGE_ARRAY_FIRMWARE_READY"),
                            s) );
            } // End if firmware available		
              
            // Just return the default state string
            return tooltip;
         }
      
       public boolean matchesNode(AbstractLogicalViewTreeNode draw) 
       {
          // Check if null or invalid class type
          if(draw == null || !(draw instanceof StorageArrayRootNode))
             return false;

          // Otherwise... assume that if the class is the same then
          // we are talking about the same instance since there should
          // be only one.
          return true;
       }

       /**
        * Updates the properties for the storage array node.
        */
      public void update(AbstractLogicalViewTreeNode node)
      {
          // Do the base class version of updating
          super.update( node );

          // Now update this node's property states based on new StorageArrayNode
          this.m_IsAlarmSounding =  ( (StorageArrayRootNode)node).m_IsAlarmSounding;
          this.m_IsStagedAreaValid =  ( (StorageArrayRootNode)node).m_IsStagedAreaValid;
      }


      private SAData getSAData()
         {
            return (SAData)this.getUserObject();
         }
   }
