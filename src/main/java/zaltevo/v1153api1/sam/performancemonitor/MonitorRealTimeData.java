/*
 * Polls a storage array for per-volume performance counters on a background thread and feeds the
 * chosen metric for each selected device into a live time-series graph. The constructor collects
 * the volumes behind the selection into m_VolumeArray and m_VolumeInterfaces, derives controller
 * specifiers from them, and creates one GraphData entry per volume plus one aggregate entry per
 * selected volume group, controller, ERV or array total. plotGraph must run before polling reaches
 * the graphs, because it alone fills m_Graphs. run fetches counters per controller specifier,
 * updates volume entries, lets the aggregates recompute from the whole list, and then pushes
 * values into the graphs. Configuration events arrive through notify, which adds, remaps, flags or
 * removes entries and rebuilds the volume list when needed.
 */
package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ConcatVolumeInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayEvent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayListener;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.symbol.AbstractVolRef;
import zaltevo.v1153api1.symbol.VolumePerformance;

import java.awt.Dimension;
import java.awt.Window;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Runs as its own thread, and the facade calls back into notify; run and notify are both
 * synchronized on this object, and run's timed wait releases that lock, so configuration changes
 * are applied between polls rather than during one.
 */
public class MonitorRealTimeData extends Thread implements StorageArrayListener
{

	private static final int DEFAULT_POLL_INTERVAL = 5;  // seconds
	private static final int MS_PER_SECOND = 1000;

    private StorageArrayFacade m_Facade  = null ;
    /**
     * Each entry yields one graph, and its array index is the index of that graph in m_Graphs.
     */
    private DeviceTableData[] m_CurrentSelection = null;
    /**
     * Filled only by plotGraph; refreshPerMonData, updateVolumeMapping and updateGraphStatus all
     * index it by selection position.
     */
    private TimeSeriesJFreeGraph[] m_Graphs = null;
    private boolean m_shutdownRequested = false;
    /**
     * One entry per controller to query, regenerated by buildList whenever the volume set changes.
     */
    private SpecifierForRealTimeGraph[] m_ControllerSpecifier = null;
    private VolumePerformance[] m_VolPerfData = null;
    /**
     * Array copy of m_VolumeArray, in the set's iteration order; it is the volume list sent in
     * every performance request and the only place getVolumeInterface looks.
     */
    private VolumeInterface[] m_VolumeInterfaces=null;
    /**
     * Holds per-volume entries and aggregate entries side by side; aggregates read the volume
     * entries from this same list in compute.
     */
    private Vector<GraphData> m_GraphDataList = new Vector<GraphData>();
    /**
     * Last configuration snapshot seen; notify compares it by identity with the facade's current
     * one and uses it as the previous state for change detection.
     */
    private StorageArrayInfo m_SAInfo;  
    private boolean m_RebuildRequired = false;  // Do we need to rebuild volume list
    private HashSet<VolumeInterface> m_VolumeArray = null;

    /**
     * The order of steps matters: buildList must fill m_VolumeInterfaces before buildRealTimeData
     * reads it, and the listener is registered last so callbacks only arrive once both lists
     * exist.
     */
    MonitorRealTimeData(StorageArrayFacade facade, DeviceTableData[] currentSelection)
    {
          //Get the storage Array Facade
          m_Facade = facade;
          //Get the current selection from the list to graph
          m_CurrentSelection = currentSelection;
          m_SAInfo = m_Facade.getStorageArrayInfo();
          
          buildList();
          buildRealTimeData();
          m_Facade.addStorageArrayListener(this);
    }

    /**
     * Volume selections need no branch here because buildList already put their volumes into
     * m_VolumeInterfaces; each other selection kind gets one aggregate entry, and duplicates are
     * skipped, so selecting the same controller twice for two metrics shares one entry.
     */
    private void buildRealTimeData()
    {
	    for(int i=0;i<m_VolumeInterfaces.length;i++) {
	    	VolumeGraphData volume = new VolumeGraphData(m_VolumeInterfaces[i]);
	    	if(!contains(volume))
	    		m_GraphDataList.add(volume);
	    }
	    for(int i=0;i<m_CurrentSelection.length;i++) {
	    	DeviceListData listdata = m_CurrentSelection[i].getdata();
		    if(listdata instanceof VolumeGroupListData) {
		    	VolumeGroupGraphData volumegrp = new VolumeGroupGraphData(listdata.getDeviceReference());
		    	if(!contains(volumegrp))
		    		m_GraphDataList.add(volumegrp);
		    	
		    } else if (listdata instanceof ControllerListData) {
		    	ControllerGraphData controller = new ControllerGraphData(listdata.getDeviceReference());
		    	if(!contains(controller))
		    		m_GraphDataList.add(controller);
		    	
		    } else if (listdata instanceof ArrayTotalsListData) {
		    	SArrayGraphData SinglearrayTotal = new SArrayGraphData(listdata.getDeviceReference());
		    	if(!contains(SinglearrayTotal))
		    		m_GraphDataList.add(SinglearrayTotal);
		    	
		    } else if(listdata instanceof ERVListData) {
		    	ERVGraphData erv =  new ERVGraphData(listdata.getDeviceReference());
		    	// Unlike the other kinds, this check uses the list's own contains, so it depends
		    	// on how ERVGraphData defines equals rather than on a reference comparison.
		    	if(!m_GraphDataList.contains(erv))
		    		m_GraphDataList.add(erv);
		    }
	    }   
    }
    /**
     * Each contains overload scans the whole list and matches only entries of the same class whose
     * device reference is equal.
     */
    public boolean contains(VolumeGraphData volume){
	
	    for(int i=0;i<m_GraphDataList.size();i++) {
		   if((m_GraphDataList.get(i) instanceof VolumeGraphData) &&
				   ((VolumeGraphData)m_GraphDataList.get(i)).
				   getVolumeInterface().getReference().equals(volume.getVolumeInterface().getReference()))
			   return true;
	    }
	    return false;
    }
    public boolean contains(VolumeGroupGraphData volumegrp){
	
	    for(int i=0;i<m_GraphDataList.size();i++) {
		   if((m_GraphDataList.get(i) instanceof VolumeGroupGraphData) &&
				   (((VolumeGroupGraphData)m_GraphDataList.get(i)).
						   getVolGroupRef().equals(volumegrp.getVolGroupRef())))
			   return true;
	    }
	    return false;
    }
    public boolean contains(ControllerGraphData controller){
 	   for(int i=0;i<m_GraphDataList.size();i++) {
		   if((m_GraphDataList.get(i) instanceof ControllerGraphData) &&
				   (((ControllerGraphData)m_GraphDataList.get(i)).
						   getControllerRef().equals(controller.getControllerRef())))
			   return true;
	    }
	    return false;
    }
    public boolean contains(SArrayGraphData SarrayTotals){
	   for(int i=0;i<m_GraphDataList.size();i++) {
		   if((m_GraphDataList.get(i) instanceof SArrayGraphData) &&
				   (((SArrayGraphData)m_GraphDataList.get(i)).
						   getSARef().equals(SarrayTotals.getSARef())))
			   return true;
	    }
	    return false;
    }

//	  This function builds the list of volumes which needs to be requested for performance Data

    private void buildList()
    {
    	// A new set each time, so a rebuild reflects only the current selection and configuration;
    	// adding a volume already in the set has no effect.
    	m_VolumeArray = new HashSet<VolumeInterface>();
    	
	   //loop through each of the selected metric and get the list for the selected devices
       for(int i=0;i<m_CurrentSelection.length;i++) {
		   DeviceListData listdata = m_CurrentSelection[i].getdata();
		   // Separate ifs rather than else-if; a selection matching several kinds would contribute
		   // volumes for each, and the set absorbs repeats.
		   if(listdata instanceof VolumeListData) {
			 //get the desired volume
			   addVolume(listdata.getDeviceReference());
		   }
		   if(listdata instanceof ArrayTotalsListData) {
			 //Gather all the volumes
			   addAllVolumes();
		   }
		   if(listdata instanceof ControllerListData) {
			 //Gather all the volumes for the selected controller
			   addVolumesForController(listdata.getDeviceReference());
		   }
		   if(listdata instanceof VolumeGroupListData) {
			 //Gather all the volumes for the selected volume group
			   addVolumesForVolumeGroup(listdata.getDeviceReference());
		   }
		   if(listdata instanceof ERVListData) {
		    //Gather all the volumes for the selected Exclusive repository volume
			   addVolumesForERV(listdata.getDeviceReference());
		   }
       }

       // Sized exactly, so toArray fills this array instead of allocating another.
       m_VolumeInterfaces = new VolumeInterface[m_VolumeArray.size()];
       m_VolumeArray.toArray(m_VolumeInterfaces);
       
       //Get the list of the volume need to request performance data and return controller specifiers
       m_ControllerSpecifier = SpecifierForRealTimeGraph.buildList(m_Facade, m_VolumeInterfaces);
       
       // Each notify helper calls buildList only when this flag is set, and clearing it here means
       // a later helper rebuilds again only if it sets the flag anew.
       m_RebuildRequired = false;
    }
	   
    /**
     * Each controller specifier returns counters for the volumes it covers, tagged with that
     * controller's reference; a null result from one controller just skips it, and compute runs
     * afterwards so aggregates see this poll's volume values.
     */
    private void getVolumePerfData(){
    	
       m_VolPerfData = null;
       for(int i=0;i<m_ControllerSpecifier.length;i++) {
    	   m_VolPerfData = m_ControllerSpecifier[i].getPerformanceData(m_Facade);
    	   if(m_VolPerfData != null){
    		   computeVolumeData(m_VolPerfData,(m_ControllerSpecifier[i].getControllerInfo()).getReference());
    	   }
       }
       //Summarize the data now
       compute(); 	
    }
    
    /**
     * Seeds the baseline counters once before polling starts, asking every controller in the array
     * for all tracked volumes rather than going through the specifiers.
     */
    private void getVolumePerfDataInit(){
    	
       m_VolPerfData = null;
       ControllerInfo[] controllers = m_Facade.getStorageArrayInfo().getControllerInfos();
       for(int i=0;i<controllers.length;i++) {
    	   m_VolPerfData = getPerformanceData(controllers[i]);
    	   if(m_VolPerfData != null){
    		   initialize(m_VolPerfData,controllers[i].getReference());
    	   }
       }
    }
    /**
     * Returns null when the facade call fails, after logging the return code, so callers treat a
     * failed controller as having no data.
     */
    private VolumePerformance[] getPerformanceData(ControllerInfo controller){
 	   VolumePerformance[] volPerfData = null;
 	   try {
		    volPerfData = m_Facade.getVolumePerformance(controller,m_VolumeInterfaces);
	   } catch (ManagementOperationFailedException ex) {
	    Trace.getComponent(12).println(Level.WARNING,
	"Got exception on getVolumePerformance: ");
	    Trace.getComponent(12).println(Level.WARNING,
	"JAL return code is {0}", ex.getJALReturnCode().getValue()); 
	   }
	   return volPerfData;
    }
    
    /**
     * The first controller whose data names a volume initializes it with that controller's
     * reference; the break stops the inner scan once one uninitialized entry is seeded, and
     * already-initialized entries are passed over.
     */
    private void initialize(VolumePerformance[] volPerfData, ManagementObjectReference ControllerRef) {
    	VolumeGraphData volume = null;
	    for(int i=0;i<volPerfData.length;i++) {
		   for(int j=0;j<m_GraphDataList.size();j++) {
		       if(m_GraphDataList.get(j) instanceof VolumeGraphData){
			        volume = (VolumeGraphData)m_GraphDataList.get(j);
			       if(getVolumeInterface(volPerfData[i].getVolumeRef()).
				       equals(volume.getVolumeInterface())){
			           if(!volume.isInitialized()){
				          volume.initializeDataCounters(volPerfData[i],ControllerRef);
				          break;
			           }
	               }
		       }
		   }
	    }
    }
    /**
     * Feeds each reported volume's counters into its graph entry, attributing them to the
     * controller that reported them.
     */
    private void computeVolumeData(VolumePerformance[] volPerfData, ManagementObjectReference ControllerRef) {
	    VolumeGraphData volume = null;
	    //Iterate through the performance data for each volume and find if we have previous data for that volume
	    for(int i=0;i<volPerfData.length;i++) {
		   for(int j=0;j<m_GraphDataList.size();j++) {
		       if(m_GraphDataList.get(j) instanceof VolumeGraphData){
			        volume = (VolumeGraphData)m_GraphDataList.get(j);
			        
			        //Compare display labels as opposed to object contents
			        VolumeInterface volPerfVol = getVolumeInterface(volPerfData[i].getVolumeRef());
			        VolumeInterface volGraphVol = volume.getVolumeInterface();
			        
			        // Matches on display labels, as the comment above says, and skips entries
			        // marked unmapped, so an unmapped volume keeps its last values; the break
			        // stops at the first matching entry.
			        if (volPerfVol.getDisplayLabel().equals(volGraphVol.getDisplayLabel()) && volume.isMapped()){
			           volume.Compute(volPerfData[i], ControllerRef);
			           break;
	               }
		       }
		   }
	    }	
    }
    /**
     * Compares the reference token byte arrays by content with Arrays.equals; returns null when
     * the volume is not in the current request list.
     */
    private VolumeInterface getVolumeInterface(AbstractVolRef volrefId) {
    	 for(int i =0;i<m_VolumeInterfaces.length;i++) {
    		if(Arrays.equals(m_VolumeInterfaces[i].getSymbolReference().getRefToken(), volrefId.getRefToken()))
    			return m_VolumeInterfaces[i];
    	 }
    	 return null;
    }

    /**
     * Works from the LUN mappings, so only mapped volumes of the group are added; mappings that
     * PerfMonUtils cannot turn into a volume are skipped.
     */
    private void addVolumesForVolumeGroup(ManagementObjectReference volugrpref) {
        LunMappingInfo lunArray[] = null;
        VolumeInterface volintf = null;
        
     	lunArray = m_Facade.getStorageArrayInfo().getLunMappingInfos();
        for(int i = 0;i<lunArray.length;i++) {
        	volintf = PerfMonUtils.getVolumeInterface(lunArray[i]);
        	if(volintf !=null)  {
    	        if(volintf.getVolumeGroupInfo().getReference().equals(volugrpref))
    	        m_VolumeArray.add(volintf);
        	}
        }    	
   }
   /**
    * Adds every repository volume of the matching concatenated volume, with no check on whether it
    * is mapped.
    */
   private void addVolumesForERV(ManagementObjectReference volugrpref) {
	   ConcatVolumeInfo[] ervs= null;
	   VolumeInfo[] repositories = null;
	   ervs = m_Facade.getStorageArrayInfo().getAllConcatVolumes();
	   for(ConcatVolumeInfo erv : ervs) {
	      if(erv.getReference().equals(volugrpref)) {
		    repositories = erv.getRepositoryVolumeInfos();
		    for(VolumeInfo volinfo : repositories) {
			   m_VolumeArray.add(volinfo);	
		    }   
	      }
	   }
   }
   /**
    * Searches the list returned by getVolumeInterfaces(true) and stops at the first volume whose
    * reference matches.
    */
   private void addVolume(ManagementObjectReference volref) {
	   VolumeInterface[] standardVolumes = null;
       standardVolumes = m_Facade.getStorageArrayInfo().getVolumeInterfaces(true);
       for(VolumeInterface vol : standardVolumes) {
    	  if(vol.getReference().equals(volref)){
    		 m_VolumeArray.add(vol);
    		 break;
    	  }
       }
   }
   /**
    * Array totals cover every mapped volume of the three listed mapping types; other mapping types
    * contribute nothing.
    */
   private void addAllVolumes() {
    	
	   VolumeInfo volinfo = null;
       SnapshotVolumeInfo snapvolinfo = null;
       PITViewInfo pitviewinfo = null;
       
       LunMappingInfo lunArray[] = null;
       
     	lunArray = m_Facade.getStorageArrayInfo().getLunMappingInfos();
    	for(int i=0;i<lunArray.length;i++) {
    		// mapping types: 1 = standard volume, 3 = snapshot volume, 4 = PiT view
    		switch (lunArray[i].getMappingType()) {
			  case LunMappingInfo.MAPPING_TYPE_VOLUME:
			        volinfo = lunArray[i].getVolumeInfo();
			        m_VolumeArray.add(volinfo);
					break;
			  case LunMappingInfo.MAPPING_TYPE_SNAPSHOT: 
				    snapvolinfo = lunArray[i].getSnapshotVolumeInfo();
				    m_VolumeArray.add(snapvolinfo);
					break;
			  case LunMappingInfo.MAPPING_TYPE_PIT_VIEW: 
				    pitviewinfo = lunArray[i].getPiTViewInfo();
				    m_VolumeArray.add(pitviewinfo);
					break;
			  default:
					break;	
    		}
        }
   }
   
   /**
    * Same scan as addAllVolumes, keeping only volumes whose current owning controller has the
    * given reference.
    */
   private void addVolumesForController(ManagementObjectReference controllerref) {

        LunMappingInfo lunArray[] = null;
        VolumeInfo volinfo = null;
        SnapshotVolumeInfo snapvolinfo = null;
        PITViewInfo pitviewinfo = null;
       
        lunArray = m_Facade.getStorageArrayInfo().getLunMappingInfos();
       	for(int i=0;i<lunArray.length;i++) {
    		switch (lunArray[i].getMappingType()) {
			  case LunMappingInfo.MAPPING_TYPE_VOLUME:
			        volinfo = lunArray[i].getVolumeInfo();
			        if(volinfo.getCurrentManagerInfo().getReference().equals(controllerref))
			        	m_VolumeArray.add(volinfo);
					break;
			  case LunMappingInfo.MAPPING_TYPE_SNAPSHOT: 
				    snapvolinfo = lunArray[i].getSnapshotVolumeInfo();
				    if(snapvolinfo.getCurrentManagerInfo().getReference().equals(controllerref))
				       m_VolumeArray.add(snapvolinfo);
					break;
			  case LunMappingInfo.MAPPING_TYPE_PIT_VIEW: 
				    pitviewinfo = lunArray[i].getPiTViewInfo();
				    if(pitviewinfo.getCurrentManagerInfo().getReference().equals(controllerref))
				       m_VolumeArray.add(pitviewinfo);
					break;
			  default:
					break;	
    		}
		}
   }

   /**
    * Graph i is built for selection i, keeping the two arrays aligned for refreshPerMonData; the
    * DrawGraph window receives this object.
    */
   public void plotGraph(Window parent){
	   JPanel[] graphPanel = new JPanel[m_CurrentSelection.length];
       m_Graphs = new TimeSeriesJFreeGraph[m_CurrentSelection.length];
       for(int i = 0;i< m_CurrentSelection.length;i++) {
    	   String graphName = m_CurrentSelection[i].getdata().getDisplayName();
    	   m_Graphs[i] = new TimeSeriesJFreeGraph(graphName);
    	   graphPanel[i] =  m_Graphs[i].createGraph(m_CurrentSelection[i].getMetricDispalyedString());
    	   graphPanel[i].setBorder(BorderFactory.createTitledBorder(m_CurrentSelection[i].getMetricDispalyedString()));
    	   // A single graph keeps its default size; with two or more, each is set to 600 by 300 so
    	   // they can be stacked.
    	   if(m_CurrentSelection.length > 1)
    	    graphPanel[i].setPreferredSize(new Dimension(600, 300));

       }
       new DrawGraph(parent, graphPanel, this).setVisible(true);
   }
   
   /**
    * Only sets the flag; the loop sees it after the current wait ends, so stopping can take up to
    * one poll interval.
    */
   public void requestStop()
   {
       m_shutdownRequested = true;
   }

   /**
    * Seeds the counters once, then repeats refresh and wait until requestStop is called.
    */
   @Override
   public synchronized void run()
   {
       getVolumePerfDataInit();


       // 5 seconds times 1000 gives a 5000 ms wait between polls.
       int millisecondsToWaitPerPoll = DEFAULT_POLL_INTERVAL * MS_PER_SECOND;

       while(!m_shutdownRequested) {
      	 refreshPerMonData();
		   try
           {
               // Timed wait on this object releases the monitor, which is what lets the
               // synchronized notify callback run between polls.
               wait( millisecondsToWaitPerPoll );
           }
           catch ( InterruptedException ex)
            {
                // An interrupt is only logged; the loop continues and exits only through the
                // shutdown flag.
                Trace.getComponent(12).printStackTrace(Level.SEVERE, ex);
            }
       }
   } 

   /**
    * Volume entries are not touched here, as computeVolumeData already updated them; each
    * aggregate gets a fresh array snapshot of the whole list and picks out what it needs.
    */
   private void compute(){
	   
	   for(int i=0;i<m_GraphDataList.size();i++) {
			   if(m_GraphDataList.get(i) instanceof VolumeGroupGraphData){
				   ((VolumeGroupGraphData)m_GraphDataList.get(i)).
				      computeData(m_GraphDataList.toArray(new GraphData[m_GraphDataList.size()]));
			   } else if(m_GraphDataList.get(i) instanceof ControllerGraphData){
				   ((ControllerGraphData)m_GraphDataList.get(i)).
				      computeData(m_GraphDataList.toArray(new GraphData[m_GraphDataList.size()]));
			   } else if(m_GraphDataList.get(i) instanceof SArrayGraphData){
				   ((SArrayGraphData)m_GraphDataList.get(i)).
				      computeData(m_GraphDataList.toArray(new GraphData[m_GraphDataList.size()]));
			   } else if(m_GraphDataList.get(i) instanceof ERVGraphData){
				   ((ERVGraphData)m_GraphDataList.get(i)).
				     computeData(m_GraphDataList.toArray(new GraphData[m_GraphDataList.size()]));
			   }
	   }
   } 
   
   /**
    * Fetches and aggregates new data first, then pairs every selection with every graph entry of
    * the matching kind and pushes the selected metric into graph i.
    */
   private void refreshPerMonData() {
 	   DeviceTableData vollistcurrentselection = null;
 	   DeviceTableData volgrpcurrentselection = null;
 	   DeviceTableData controllercurrentselection = null;
 	   DeviceTableData erv = null;
 	   
 	   VolumeGraphData volumegraphdata = null;
 	   VolumeGroupGraphData volgroupgraphdata = null;
 	   ControllerGraphData controllergraphdata = null;
 	   ERVGraphData ervgraphdata = null;
 	   SArrayGraphData arraygraphdata = null;
 	   
 	   //Get the new performance data
       getVolumePerfData();
 	   
       //Iterate through the current selection to be displayed and get the metric value for that device
       if (null != m_CurrentSelection) {

		      for(int i=0;i<m_CurrentSelection.length;i++) {
		    	   for(int j=0;j<m_GraphDataList.size();j++) {
		    		  if((m_CurrentSelection[i].getdata() instanceof VolumeListData)&&
		    	     		  (m_GraphDataList.get(j) instanceof VolumeGraphData)){
		    			 volumegraphdata = (VolumeGraphData)m_GraphDataList.get(j);
		    			 vollistcurrentselection = m_CurrentSelection[i];
		    			 // A volume graph is updated only while its volume is mapped, so an
		    			 // unmapped volume's graph stops advancing.
		    			 if((vollistcurrentselection.getdata().getDeviceReference().equals(
		    	    			  volumegraphdata.getVolumeInterface().getReference())) && volumegraphdata.isMapped()) {
		    	    		 updateValue(m_CurrentSelection[i].getMetric().getMetricValue(), 
		    	    			          m_Graphs[i], volumegraphdata);
		    	    	  }
		    	      } else if((m_CurrentSelection[i].getdata() instanceof ControllerListData)&&
		    	     		  (m_GraphDataList.get(j) instanceof ControllerGraphData)){
		    	    		 controllergraphdata = (ControllerGraphData)m_GraphDataList.get(j);
		    	    		 controllercurrentselection = m_CurrentSelection[i];
		    	    		 if((controllercurrentselection.getdata().getDeviceReference().equals(
		    	    			  controllergraphdata.getControllerRef())) && controllergraphdata.isControllerOptimal()) {
		    	    		 updateValue(m_CurrentSelection[i].getMetric().getMetricValue(), m_Graphs[i], controllergraphdata);
		    	    		 }
		    	     } else if((m_CurrentSelection[i].getdata() instanceof VolumeGroupListData)&&
		    	     		  (m_GraphDataList.get(j) instanceof VolumeGroupGraphData)){
		    	    		 volgroupgraphdata = (VolumeGroupGraphData)m_GraphDataList.get(j);
		    	    		 volgrpcurrentselection = m_CurrentSelection[i];
		    	    		 if(volgrpcurrentselection.getdata().getDeviceReference().equals(
		    	    			  volgroupgraphdata.getVolGroupRef())){
		    	    		 updateValue(m_CurrentSelection[i].getMetric().getMetricValue(), m_Graphs[i], volgroupgraphdata);
		    	    		 }
		    	     }else if((m_CurrentSelection[i].getdata() instanceof ERVListData)&&
		    	     		  (m_GraphDataList.get(j) instanceof ERVGraphData)){
		    	    		 ervgraphdata = (ERVGraphData)m_GraphDataList.get(j);
		    	    		 erv = m_CurrentSelection[i];
		    	    		 if(erv.getdata().getDeviceReference().equals(
		    	    				    ervgraphdata.getERVRef())) {
		    	    		 updateValue(m_CurrentSelection[i].getMetric().getMetricValue(), m_Graphs[i], ervgraphdata);
		    	    		 }
		    	     }else if((m_CurrentSelection[i].getdata() instanceof ArrayTotalsListData)&&
		    	     		  (m_GraphDataList.get(j) instanceof SArrayGraphData)){
		    	    		 // Takes every SArrayGraphData entry without comparing references to
		    	    		 // the selection.
		    	    		 arraygraphdata = (SArrayGraphData)m_GraphDataList.get(j);
		    	    		 updateValue(m_CurrentSelection[i].getMetric().getMetricValue(), m_Graphs[i], arraygraphdata);
		    	    	  }  
		    	   }
		      }
       }
  } 
	   
   
   /**
    * Metric ids 1 to 7 each select one getter on the graph data; any other id leaves the graph
    * untouched.
    */
   private void updateValue(int metricId, TimeSeriesJFreeGraph currentgraph, GraphData currentData) {
	   
  	switch (metricId) {
  	case 1:
  		//Total IOs
  		currentgraph.updateGraph(currentData.getTotalIOs());
		break;
	case 2:
	  //I/O per Sec
		currentgraph.updateGraph(currentData.getCurrentIOsPerSecond());
		break;
	case 3:
		//Throughput
		currentgraph.updateGraph(currentData.getCurrentMBperSecond());
		break;
	case 4:
		//read Percentage
		currentgraph.updateGraph(currentData.getReadPercentage());
		break;
	case 5:
		//Controller cache read hit percentage
		currentgraph.updateGraph(currentData.getReadCacheHitPercentage());
		break;
	case 6:
		//Controller write cache hit percentage
		currentgraph.updateGraph(currentData.getWriteCacheHitPercentage());
		break;
	case 7:
	    //Flash Cache read hit percentage
		currentgraph.updateGraph(currentData.getFlashReadCacheHitPercentage());
		break;
	default:break;
  	}
  	return;
   }

   /**
    * The StorageArrayListener callback, distinct from Object.notify; being synchronized, it waits
    * until run is inside its timed wait.
    */
   @Override
   public synchronized void notify(StorageArrayEvent e)
   {
       // Starts each event from a clean rebuild flag so a stale value cannot trigger a rebuild.
       m_RebuildRequired = false;
       
       // Only event type 0 is handled; all other events are ignored.
       if (e.getEventType() == 0)
       {
           // Get changes since we were last notified.
           StorageArrayInfo newSAIRef = m_Facade.getStorageArrayInfo();
                   
           // Get changes for all events since last interval.
           if (newSAIRef == m_SAInfo) return;   // no changes to config
           // New volumes are added first so the mapping and deletion passes see them; m_SAInfo is
           // replaced only at the end, as the helpers compare against the previous snapshot.
           updateNewOrOwnershipChangedVolumes(newSAIRef, m_SAInfo);
           controllerStateChanged(newSAIRef, m_SAInfo);
           updateVolumeMapping();
           updateDeletedEntitiesList();
           
           m_SAInfo = newSAIRef;
       }
   }
   
   /**
    * A mapping with no previous counterpart adds a new volume entry; an existing one triggers a
    * rebuild only when its owning controller changed and the volume was being polled, so the next
    * poll asks the new owner.
    */
   private void updateNewOrOwnershipChangedVolumes(StorageArrayInfo currentInfo, StorageArrayInfo previousInfo)
   {
       
       LunMappingInfo[] lmis = currentInfo.getLunMappingInfos();       
       for (LunMappingInfo li : lmis)
       {
           LunMappingInfo lmiPrev = previousInfo.getLunMappingInfoFor(li.getLunMappingRef());
           // No mapping with this reference in the previous snapshot means the mapping is new.
           if(null == lmiPrev)
           {
               VolumeInterface vi = PerfMonUtils.getVolumeInterface(li);
               if (null != vi)
               {
                   // Added without a contains check, and buildList then includes the volume in the
                   // next request.
                   m_GraphDataList.add(new VolumeGraphData(vi));
                   m_RebuildRequired = true;
               }
           }
           else
           {
               VolumeInterface vi = PerfMonUtils.getVolumeInterface(li);
               VolumeInterface viPrev = PerfMonUtils.getVolumeInterface(lmiPrev);
               if (null!= vi && null != viPrev)
               {
                   ControllerInfo ci = PerfMonUtils.getCurrentManager(vi);
                   ControllerInfo ciPrev = PerfMonUtils.getCurrentManager(viPrev);
                   
                   // Both owners must be known; a missing owner on either side is not treated as a
                   // change.
                   if (null != ci && null != ciPrev && !ci.equals(ciPrev))
                   {
                       if (m_VolumeArray.contains(viPrev))
                       {
                           m_RebuildRequired = true;
                       }
                   }                   
               }
           }
       }
       if (m_RebuildRequired)
       {
           buildList();
       }
   }         
   
   /**
    * Refreshes the status of every controller entry from the new snapshot and updates the matching
    * graph labels.
    */
   private void controllerStateChanged(StorageArrayInfo currentInfo, StorageArrayInfo previousInfo) {
  	 int controllerID = 0;
     for(int j=0;j<m_GraphDataList.size();j++) {
    	 if(m_GraphDataList.get(j) instanceof ControllerGraphData){
    		 controllerID = getControllerStatus(((ControllerGraphData)m_GraphDataList.get(j)).
    				          getControllerRef(), currentInfo);
    		 ((ControllerGraphData)m_GraphDataList.get(j)).setControllerStatus(controllerID);
    		 updateGraphStatus(m_GraphDataList.get(j));
    	 }
     } 
   }
   /**
    * Returns 0 when no controller in the snapshot has this reference.
    */
   private int getControllerStatus(ManagementObjectReference controllerRef, StorageArrayInfo currentInfo) {
      ControllerInfo[] controllers = null;
      int controllerStatus = 0;

	   controllers = currentInfo.getControllerInfos();
	   for(int i=0;i<controllers.length;i++) {
		   if(controllers[i].getReference().equals(controllerRef)){
			  controllerStatus = controllers[i].getStatus().getValue(); 
			  break;
		   }
	   }
       return controllerStatus;
   }
   /**
    * Walks every volume entry, records whether it is still mapped and shows or hides the unmapped
    * label on its graphs.
    */
   private void updateVolumeMapping()
   {
       Enumeration<GraphData> elems = m_GraphDataList.elements();
       GraphData data = null;
       while (elems.hasMoreElements())
       {
           data = elems.nextElement();
           
           if (data instanceof VolumeGraphData)
           {               
               if (!isMapped((VolumeGraphData)data))
               {
                   ((VolumeGraphData)data).setVolumeMapped(false);
                   // Both branches set the flag, so any volume entry in the list makes this method
                   // call buildList.
                   m_RebuildRequired = true;
                   for(int j=0;j<m_CurrentSelection.length;j++){
        			  if((m_CurrentSelection[j].getdata() instanceof VolumeListData) &&
        					(m_CurrentSelection[j].getdata().getDeviceReference().equals(
    	    			        ((VolumeGraphData)data).getVolumeInterface().getReference())) ) {
       		                 m_Graphs[j].getStatusLabel().setText(Resource.getString("PM_REALTIME_VOL_UNMAPPED"));
       		                 m_Graphs[j].getStatusLabel().setVisible(true);
        			  }
                   }
               }
               else
               {
                   ((VolumeGraphData)data).setVolumeMapped(true);
                   m_RebuildRequired = true;
                   for(int j=0;j<m_CurrentSelection.length;j++){
        			  if((m_CurrentSelection[j].getdata() instanceof VolumeListData) &&
        					(m_CurrentSelection[j].getdata().getDeviceReference().equals(
    	    			        ((VolumeGraphData)data).getVolumeInterface().getReference())) ) {
       		                 m_Graphs[j].getStatusLabel().setText("");
       		                 m_Graphs[j].getStatusLabel().setVisible(false);
        			  }
                   }
               }      
           }
       }
       if (m_RebuildRequired)
       {
           buildList();
       }
       
   }
   
   /**
    * Removes entries whose volume or volume group no longer exists, labelling their graphs before
    * removal.
    */
   private void updateDeletedEntitiesList()
   {
       // Iterates a copy, so removing entries from m_GraphDataList does not disturb the
       // enumeration.
       Enumeration<GraphData> elems = new Vector<GraphData>(m_GraphDataList).elements();
       GraphData data = null;
       while (elems.hasMoreElements())
       {
           data = elems.nextElement();
           
           if (data instanceof VolumeGraphData)
           {               
               if (isVolumedeleted(((VolumeGraphData)data).getVolumeInterface()))
               {
                   m_RebuildRequired = true;
                   updateGraphStatus(data);
                   // Removing the entry stops further updates; the graph itself keeps its last
                   // points and the delete label.
                   m_GraphDataList.remove(data);
               }
           }
           else if (data instanceof VolumeGroupGraphData)
           {
               if (isVolumeGroupdeleted(((VolumeGroupGraphData)data).getVolGroupRef()))
               {
                   m_RebuildRequired = true;
                   updateGraphStatus(data);
                   m_GraphDataList.remove(data);
               }
           }
       }
       if (m_RebuildRequired)
       {
           buildList();
       }
   }

   /**
    * Sets the status label only on graphs whose selection refers to the same device as the given
    * entry; other combinations of kinds are ignored.
    */
   private void updateGraphStatus(GraphData data){
	   DeviceListData currentSelection = null;
       for(int j=0;j<m_CurrentSelection.length;j++){
    	    currentSelection = m_CurrentSelection[j].getdata();
  		    if(data instanceof VolumeGraphData && currentSelection instanceof VolumeListData){
  			     if((currentSelection.getDeviceReference().equals(
				    			        ((VolumeGraphData)data).getVolumeInterface().getReference()))) {
  			    	 m_Graphs[j].getStatusLabel().setText(Resource.getString("PM_REALTIME_VOL_DELETE"));
  		             m_Graphs[j].getStatusLabel().setVisible(true); 			
  			     }
  		    }else if(data instanceof VolumeGroupGraphData && currentSelection instanceof VolumeGroupListData){
			     if((currentSelection.getDeviceReference().equals(
			    			        ((VolumeGroupGraphData)data).getVolGroupRef()))) {
			    	 m_Graphs[j].getStatusLabel().setText(Resource.getString("PM_REALTIME_VOLGROUP_DELETE"));
		             m_Graphs[j].getStatusLabel().setVisible(true); 			
			     }
		    } else if(data instanceof ControllerGraphData && currentSelection instanceof ControllerListData) {
		    	if((currentSelection.getDeviceReference().equals(
		    			((ControllerGraphData)data).getControllerRef()))){
		    		if(!((ControllerGraphData)data).isControllerOptimal()){
		    		  m_Graphs[j].getStatusLabel().setText(Resource.getString("PM_REALTIME_CTRL_NO_OPTIMAL"));
	                  m_Graphs[j].getStatusLabel().setVisible(true); 
		    		} else {
		    			 m_Graphs[j].getStatusLabel().setText("");
		                 // For an optimal controller the text is cleared.
		                 m_Graphs[j].getStatusLabel().setVisible(true); 
		    		}
		    	}
		    }
       }
   }
   
   /**
    * Checks all volume group types; a group is deleted when no current group has its reference.
    */
   private boolean isVolumeGroupdeleted(ManagementObjectReference volumeGroupRef)
   {
       VolumeGroupInfo[] mediaGroups = null;
        
       mediaGroups = m_Facade.getStorageArrayInfo().getVolumeGroupInfos(
                      StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);  
          
       for ( int i =0;i < mediaGroups.length ;i++ ) {
            if(mediaGroups[i].getReference().equals(volumeGroupRef)) return false;  
       }
       return true;
   }           
   
   /**
    * Checks the list returned by getVolumeInterfaces(true) and treats the volume as deleted when
    * no reference there matches.
    */
   private boolean isVolumedeleted(VolumeInterface volRef)
   {
	   VolumeInterface[] standardVolumes = null;
       standardVolumes = m_Facade.getStorageArrayInfo().getVolumeInterfaces(true);  
          
       for ( VolumeInterface volintf : standardVolumes ) {
            if(volintf.getReference().equals(volRef.getReference())) return false;  
       }
       return true;
   }           
   /**
    * Checks against the LUN mappings in the facade's current snapshot.
    */
   private boolean isMapped(VolumeGraphData volGraphData) {
      LunMappingInfo lunArray[] = null;
      lunArray = m_Facade.getStorageArrayInfo().getLunMappingInfos();
      return PerfMonUtils.isMapped(lunArray, volGraphData.getVolumeInterface());
   }   
}
