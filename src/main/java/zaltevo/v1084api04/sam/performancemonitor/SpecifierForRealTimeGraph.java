package zaltevo.v1084api04.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.symbol.VolumePerformance;

import java.util.Vector;

/**
 ** Associates a controller with the volumes it currently manages, for use
 ** by the realtime graphs.
 **/

public class SpecifierForRealTimeGraph
{
    //- INSTANCE VARIABLES ------------------------------------------------------
    
    private Vector<VolumeInterface>                    m_RelatedVolumes = null;
    private ControllerInfo                             m_ControllerInfo = null;
    
    //- CONSTRUCTORS ------------------------------------------------------------
    
    /**
     ** Constructor
     ** 
     ** @param   info
     ** 
     **/
    public SpecifierForRealTimeGraph(ControllerInfo info)
    {
        m_ControllerInfo = info;
        m_RelatedVolumes = new Vector<VolumeInterface>();
    }

    //- INSTANCE METHODS --------------------------------------------------------
    
    /**
     ** Builds one specifier per controller and assigns each volume to
     ** its current managing controller.
     ** 
     ** @param  the storage array
     ** @param  the volumes to assign
     ** @return the specifiers, one per controller
     **/
    
    public static SpecifierForRealTimeGraph[] buildList(StorageArrayFacade in_sa, VolumeInterface[] volInterfaces)
    {
        int                          i;
        int                          j;
        SpecifierForRealTimeGraph[]  list = null;
        ControllerInfo[]             allControllers = null;
        VolumeInterface              vi = null;
        int                          curList = 0;
        int                          curControllerRef = 0;
        ManagementObjectReference    cmoref = null;
        
        allControllers = in_sa.getStorageArrayInfo().getControllerInfos();
        list = new SpecifierForRealTimeGraph[allControllers.length];
        
        for (i = 0; i < allControllers.length; i++)
        {
            list[i] = new SpecifierForRealTimeGraph(allControllers[i]);
        }
        
        for (i = 0; i < volInterfaces.length; i++)
        {
            vi = volInterfaces[i];
            
            // volumes having role 2 are not considered here
            
            if (vi.hasVolumeRole(2))
            {
                continue;
            }
            
            // the controller reference is the current manager of the volume
            ControllerInfo currentManager = PerfMonUtils.getCurrentManager(vi);
            
            if (currentManager != null)
            {
                for (j = 0; j < allControllers.length; j++)
                {
                    ManagementObjectReference controllerRef = allControllers[j].getReference();
                    if (currentManager.getReference().equals(controllerRef))
                    {
                        // found the right controller so we will
                        // insert entry in collection in correct order
                        list[j].addVolumeInfo(vi);
                        break;
                    }
                }
            }
        }

        return list;
    }
    
    /**
     ** Inserts the volume into the related volumes, sorted by display label.
     ** 
     ** @param  the volume to add
     **/
    
    private void addVolumeInfo(VolumeInterface vi)
    {
        int                          i;
        VolumeInterface              cvi = null;
        int                          item;
        
        item = 0;
        int curVector = m_RelatedVolumes.size();
        String newDisplayLabel = vi.getDisplayLabel();
        
        if (vi != null)
        {
            for (i = 0; i < curVector; i++)
            {
                cvi = m_RelatedVolumes.elementAt(i);
                if (cvi.getDisplayLabel().compareTo(newDisplayLabel) > 0)
                {
                    // insert into steps vector
                    m_RelatedVolumes.insertElementAt(vi, i);
                    break;
                }
            }
            
            // fell through to end with no change
            if (i == curVector)
            {
                // no match so just put on end
                m_RelatedVolumes.addElement(vi);
            }
        }
    }
    
    /**
    ** Gets the performance data of the related volumes from the controller.
    ** 
    ** @return the volume performance data, or null if there is none or the request failed
    **/
    
    public VolumePerformance[] getPerformanceData(StorageArrayFacade in_sa)
    {
        VolumeInterface[] vens = null;
        VolumePerformance[] pdata = null;
        
        if (m_RelatedVolumes.size() > 0)
        {
            vens = new VolumeInterface[m_RelatedVolumes.size()];
            m_RelatedVolumes.toArray(vens);
        
            try
            {
                pdata = in_sa.getVolumePerformance(m_ControllerInfo, vens);
            }
            catch (ManagementOperationFailedException mofe)
            {
                if (Trace.isTracing(12))
                {
                    Trace.println(12, "Got exception on getVolumePerformance: ");
                    Trace.println(12, "JAL return code is " + mofe.getJALReturnCode().getValue());
                }
                
                pdata = null;
            }
        }
        
        return pdata;
    }
        
    public ControllerInfo getControllerInfo()
    {
        return m_ControllerInfo;
    }
}
