package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.mapping.MappingUtil;
import zaltevo.v1153api1.symbol.AbstractVolRef;
import zaltevo.v1153api1.symbol.Cluster;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents a Cluster in the CFW. These host clusters are used to group
 * a number of hosts together so that the volume t/a maps for each host can be
 * mapped on the group instead of mapping the host individually.
 */
public class ClusterInfo extends Cluster implements TopologyElement, ManagementObjectVersion, Comparable<ClusterInfo>
{
    /** The Reference for the ClusterInfo */
    private ManagementObjectReference m_Ref;
        
    /** The children list */
    private TopologyElement[] m_Children = null;
    
    /** The mappings */
    private LunMappingInfo[] m_Mappings;
    
    /** The list of child hosts */
    private List m_ChildList;
    
    /** The sortable comparable for the cluster label */
    private ComparableUserLabel m_ComparableUserLabel;
    
    /**
     * Create a ClusterInfo object.
     *
     * @param cluster The HAL Cluster object
     */
    @SuppressWarnings( "unchecked" )    
    public ClusterInfo(Cluster cluster) {
        super( cluster );
        m_Ref = new ManagementObjectReference( cluster.getClusterRef().getRefToken() );
        m_ChildList = new ArrayList();
        m_ComparableUserLabel = new ComparableUserLabel( getClusterLabel() );
    }
    
    @Override
    public ManagementObjectReference getReference() {
        return m_Ref;
    }
    
    @Override
    public boolean isRoot() {
        return false;
    }
    
    /**
     * @return the user specified label of the cluster
     */
    public String getClusterLabel() {
        return UnicodeTranslator.getString ( getLabel ( ).getValue ( ) );
    }
    
    /* (non-Javadoc)
     * @see zaltevo.v1153api1.sam.jal.TopologyElement#getChild(zaltevo.v1153api1.sam.jal.StorageArrayInfo, int)
     */
    public TopologyElement getChild( StorageArrayInfo array, int childIndex ) {
        return getChildren()[childIndex];
    }
    
    /* (non-Javadoc)
     * @see zaltevo.v1153api1.sam.jal.TopologyElement#getChildCount(zaltevo.v1153api1.sam.jal.StorageArrayInfo)
     */
    public int getChildCount( StorageArrayInfo array ) {
        return getChildren().length;
    }
  
    /**
     * Get the host <--> volume mappings for this cluster
     * @return the list of lun mappings for this cluster
     * @param saInfo
     */
    @Override
    public LunMappingInfo[] getMappings(StorageArrayInfo saInfo) {
        if (m_Mappings == null) {
        	m_Mappings =  MappingUtil.getLunMappings(this, saInfo);
        }
        
        return m_Mappings;
    }
    
    /* (non-Javadoc)
     * @see zaltevo.v1153api1.sam.jal.TopologyElement#isLeaf()
     */
    public boolean isLeaf() {
        return false;
    }
    
    /** {@inheritDoc} */
    @Override
    public boolean hasUTMMapping(StorageArrayInfo saInfo) {
        boolean retVal = false;
        LunMappingInfo[] arrayMappings = saInfo.getLunMappingInfos();

        for (int i=0;i<arrayMappings.length;i++) {
            
            // look for an access volume mapped to this cluster
            if ((arrayMappings[i].getAccessVolumeInfo() != null) && 
               (arrayMappings[i].getTopologyElement() != null) &&
               (arrayMappings[i].getTopologyElement().getReference().equals(getReference()))) {
                retVal = true;
                break;
            }
        }

        return retVal;
    }

    /** {@inheritDoc} */
    public boolean hasVolumeMapping(StorageArrayInfo saInfo, AbstractVolRef volume) {
        boolean retVal = false;
        LunMappingInfo[] mappings = getMappings(saInfo);

        for (int i=0; i<mappings.length && retVal == false; i++) {
            switch (mappings[i].getMappingType()) {
                
                case 1:
                    retVal = mappings[i].getVolumeInfo().getReference().equals(volume);
                    break;
                    
                case 0:
                    retVal = mappings[i].getGhostVolumeInfo().getReference().equals(volume);
                    break;
                
                case 2:
                    retVal = mappings[i].getAccessVolumeInfo().getReference().equals(volume);
                    break;

                case 3:
                    retVal = mappings[i].getSnapshotVolumeInfo().getReference().equals(volume);
                    break;
                default:
                    if ( Trace.isTracing( 79 ) ) {
                        Trace.println( 79,
                                "ClusterInfo.hasVolumeMapping does not recognize mapping type " +
                                        mappings[i].getMappingType() );
                    }
                    break;
            }
        }

        return retVal;
    }
            
    /**
     * @return the user label for this cluster
     */
    @Override
    public String toString() {
        return "Host Group " + getClusterLabel();
    }

    /* (non-Javadoc)
     * @see zaltevo.v1153api1.sam.jal.ManagementObjectVersion#swizzleReferences(zaltevo.v1153api1.sam.jal.ObjectGraph)
     */
    @Override
    public void swizzleReferences(ObjectGraph objectGraph) {}

    /* (non-Javadoc)
     * @see zaltevo.v1153api1.sam.jal.TopologyElement#getType()
     */
    @Override
    public int getType() {
        return 0;
    }

    /* (non-Javadoc)
     * @see zaltevo.v1153api1.sam.jal.TopologyElement#getChildren()
     */
    @Override
    public TopologyElement[] getChildren() {
        if (m_Children == null)
            m_Children = (TopologyElement[])m_ChildList.toArray(new TopologyElement[m_ChildList.size()]);
        
        return m_Children;
    }

    /**
     * Add a host to this cluster as a child.
     * @param hostInfo
     */
    @SuppressWarnings( "unchecked" )
    void addChild( HostInfo hostInfo ) {
        m_ChildList.add( hostInfo );
    }
    
    @Override
    public final boolean equals( Object obj ) {
        if( obj == this )
            return true;

        if( !( obj instanceof ClusterInfo ) )
            return false;

        return m_Ref.equals( ( ( ClusterInfo )obj ).m_Ref );
    }

    @Override
    public final int hashCode() {
        return m_Ref.hashCode(); 
    }
    
    /* (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo( ClusterInfo other ) {
        return m_ComparableUserLabel.compareTo( other.m_ComparableUserLabel );
    }

}
