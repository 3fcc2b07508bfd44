package zaltevo.v0914api00.sam.configuration.logicalviewtree;

import zaltevo.v0914api00.sam.SamResource;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.VolumeInfo;

import javax.swing.Icon;

public class SnapshotRepositoryNode extends VolumeNode
    {
     private static Icon m_RepositoryOptimalIcon = SamResource.getGlobalIcon("ICON_REPOSITORY_OPTIMAL");
     private static Icon m_RepositoryOfflineIcon;
     private static Icon m_RepositoryDegradedIcon;
     private static Icon m_RepositoryFailedIcon;
     private static Icon m_RepositoryFullIcon;
     private static Icon m_RepositoryWarningIcon;
     
    /**
    * SnapshotRepository Node Constructor
    *
    */
    public SnapshotRepositoryNode(String caption, VolumeInfo volInfo, StorageArrayInfo saInfo)
        {
          super(caption, volInfo, saInfo);
    }
     
     /*
     * Creates the repository icon for drawing 
     */
     public Icon createIcon()
        {
          VolumeInfo volInfo = (VolumeInfo)this.getUserObject();
     
              // A running action on a volume that has not failed shows the long operation icon.
              if( 1 != volInfo.getAction().getValue() && volInfo.getStatus().getValue() != 3 )
              {
                        return getVolumeLongOperationIcon();
              }

       if( volInfo.getOffline() )
          return getRepositoryOfflineIcon();

       switch (volInfo.getStatus().getValue())
       {
          case 1:
                                // If the repository volume contains more data then allocated for... special icon.
                        // If not then check to see if the repository volume now has a warning threshold.
                if( volInfo.isFull() )
                        return getRepositoryFullIcon();
                else if( volInfo.isWarningThresholdReached() )
                        return getRepositoryWarningIcon();
                else
                      return m_RepositoryOptimalIcon;
          case 2:
             return getRepositoryDegradedIcon();
          case 3:
             return getRepositoryFailedIcon();
          default:
             return m_RepositoryOptimalIcon;
       }
    }
     
      public int getPopupEventType()
        {
       return 8;
    }
     
    
    
     /**
    * Gets the offline icon
    */
     public Icon getRepositoryOfflineIcon()
        {
       if (m_RepositoryOfflineIcon == null)
            m_RepositoryOfflineIcon = Resource.getIcon(this.getClass(), "ICON_REPOSITORY_OFFLINE");
       return m_RepositoryOfflineIcon;
    }
     
     /**
    * Gets the degraded icon
    */
     public Icon getRepositoryDegradedIcon()
        {
       if (m_RepositoryDegradedIcon == null)
            m_RepositoryDegradedIcon = Resource.getIcon(this.getClass(), "ICON_REPOSITORY_DEGRADED");
       return m_RepositoryDegradedIcon;
    }
     
     /**
    * Gets the failed icon
    */
     public Icon getRepositoryFailedIcon()
        {
       if (m_RepositoryFailedIcon == null)
            m_RepositoryFailedIcon = Resource.getIcon(this.getClass(), "ICON_REPOSITORY_FAILED");
       return m_RepositoryFailedIcon;
    }
     
     /**
    * Gets the 'running full' icon
    */
     public Icon getRepositoryFullIcon()
        {
       if (m_RepositoryFullIcon == null)
            m_RepositoryFullIcon = Resource.getIcon(this.getClass(), "ICON_REPOSITORY_FULL");
       return m_RepositoryFullIcon;
    }
     
     /**
    * Gets the 'warning threshold reached' icon
    */
     public Icon getRepositoryWarningIcon()
        {
       if (m_RepositoryWarningIcon == null)
            m_RepositoryWarningIcon = Resource.getIcon(this.getClass(), "ICON_REPOSITORY_WARNING");
       return m_RepositoryWarningIcon;
    }
    }
