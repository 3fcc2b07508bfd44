package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.services.sa.PerfMonitorStatusService;
import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.shared.PreferenceStore;
import zaltevo.shared.SavePerfMonitorDataCommitInterface;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ConcatVolumeInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.sam.profile.ProfileUtil;
import zaltevo.v1153api1.sam.util.DateTimeUtils;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.Window;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.Icon;
import javax.swing.UIManager;

public class PerfMonUtils {

	/** defines a constant for initial value of collection interval */
	public static final int HISTORIC_COLLECTION_INTERVAL = 10 * 60 * 1000; // 10 minutes
	public static final int REAL_COLLECTION_INTERVAL = 5 * 1000;   // 5 sec
	public static final String UNDER_SCORE = "_";
	public static final String COMMA = ",";
	public static final String NEW_LINE = System.getProperty( "line.separator" );
	
	  /** defines a constant for initial value of collection interval */
	  public static final int SUMMARY_COLLECTION_INTERVAL = 3 * 1000;   // 3 sec
	  
	  private static final String DASH_CHARACTER = "-";
	  
	  private static final String CONTROLLER_A_SLOT = "A";
	  private static final String CONTROLLER_B_SLOT = "B";

	  public static final Metric[] DEFAULT_METRICES = { Metric.AVGIOPS,Metric.AVG_MBPS, Metric.TOTALIO,
        Metric.TOTALIO, Metric.TOTALIO, Metric.UNDEFINED };	  
	  
	  private static final Icon ICON_CONTROLLER = Resource.getIcon( "ICON_CONTROLLER_SMALL" );
	  private static final Icon ICON_DISK_POOL = Resource.getIcon( "ICON_DISK_POOL_OPTIMAL" );
	  private static final Icon ICON_ERV = Resource.getIcon( "ICON_VOLUME_OPTIMAL_SMALL" );
	  private static final Icon ICON_STORAGE_ARRAY = Resource.getIcon( "ICON_SA_SMALL" );
	  private static final Icon ICON_VOLUME =  Resource.getIcon( "ICON_VOLUME_OPTIMAL_SMALL" );
	  private static final Icon ICON_VOLUME_GROUP = Resource.getIcon( "ICON_VOLUME_GROUP" );
	  private static final Icon ICON_DRIVE = Resource.getIcon( "ICON_DRIVE_ASSIGNED_OPTIMAL_SMALL" );
	
	  // This is a utility class only.
	  private PerfMonUtils()
	  {
	  }
	  
	  /**
	    * Builds a table that maps all the Disk Latency data points to a default value.
	    * @return A Map object that maps all Disk Latency data points to a default value.
	    */
	  public static HashMap<Integer,Number> createDriveDefaultMap()
	  {

	    // Create the return value.
	    HashMap<Integer,Number> map = new HashMap<Integer,Number>();

	    // Populate the Map.
	    map.put( Metric.MAX_IOLATENCY.ordinal(), new Double( 0.0 ) );
	    map.put( Metric.MIN_IOLATENCY.ordinal(), new Double( 0.0 ) );
	    map.put( Metric.AVG_IOLATENCY.ordinal(), new Double( 0.0 ) );
      map.put( Metric.CURRENT_IOLATENCY.ordinal(), new Double( 0.0 ) );
	    return map;

	  }//createDriveDefaultMap

    /**
      * Builds a table that maps all Volume data points to a default value.
      * @return A Map object that maps all Volume data points to a default value.
      */
    public static HashMap<Integer,Number> createVolumeDefaultMap()
    {

      // Create the return value.
      HashMap<Integer,Number> map = createBasicVolumeDefaultMap();

      // Populate the Map.
      map.put( Metric.MAX_IOLATENCY.ordinal(), new Double( 0.0 ) );
      map.put( Metric.MIN_IOLATENCY.ordinal(), new Double( 0.0 ) );
      map.put( Metric.AVG_IOLATENCY.ordinal(), new Double( 0.0 ) );
      map.put( Metric.CURRENT_IOLATENCY.ordinal(), new Double( 0.0 ) );
      return map;

    }//createVolumeDefaultMap


  /**
      * Builds a table that maps all basic Volume data points to a default value.
      * @return A Map object that maps all basic Volume data points to a default value.
      */
    public static HashMap<Integer,Number> createBasicVolumeDefaultMap()
    {

        // Create the return value.
        HashMap<Integer,Number> map = new HashMap<Integer,Number>();

        // Populate the Map.
        map.put( Metric.TOTALIO.ordinal(), new Long( 0 ) );
        map.put( Metric.READ_PERCENTAGE.ordinal(), new Double( 0.0 ) );
        map.put( Metric.MAXIOPS.ordinal(), new Long( 0 ) );
        map.put( Metric.MINIOPS.ordinal(), new Long( 0 ) );
        map.put( Metric.AVGIOPS.ordinal(), new Long( 0 ) );
        map.put( Metric.CURRENTIOPS.ordinal(), new Long( 0 ) );
        map.put( Metric.MAX_MBPS.ordinal(), new Double( 0 ) );
        map.put( Metric.MIN_MBPS.ordinal(), new Double( 0 ) );
        map.put( Metric.AVG_MBPS.ordinal(), new Double( 0 ) );
        map.put( Metric.CURRENT_MBPS.ordinal(), new Double( 0 ) );
        map.put( Metric.R_IO_CACHE_HIT_PERCENTAGE.ordinal(), new Double( 0.0 ) );
        map.put( Metric.W_IO_CACHE_HIT_PERCENTAGE.ordinal(), new Double( 0.0 ) );
        map.put( Metric.R_FLASHCACHE_HIT_PERCENTAGE.ordinal(), new Double( 0.0 ) );

        return map;

    }//createBasicVolumeDefaultMap

	  /**
	    * Get all volumes of the storageArray that are currently mapped to any host,
	    * together with the repository volumes of all concatenated volumes
	    * @return The set containing those volumes
	    */
	  public static Set<VolumeInterface> getAllMappedVolumes( StorageArrayFacade facade ){
	  
	    StorageArrayInfo storageArrayInfo = null;
	    LunMappingInfo[] lunMappingInfos = null;
	    ConcatVolumeInfo[] concatVolumes = null;
	    
	    storageArrayInfo = facade.getStorageArrayInfo();
	    lunMappingInfos = storageArrayInfo.getLunMappingInfos();
	    
	    Set<VolumeInterface> volumeInterfaces = new HashSet<VolumeInterface>();
	    for( LunMappingInfo lunMappingInfo : lunMappingInfos ){
	    
	      VolumeInterface volume = getVolumeInterface( lunMappingInfo );
	    	if( volume != null ){
	        volumeInterfaces.add( volume );
      	}
	    }
	    
	    concatVolumes = facade.getStorageArrayInfo().getAllConcatVolumes();
	    for( ConcatVolumeInfo concatVolume : concatVolumes ){
        
	      for( VolumeInfo member : concatVolume.getRepositoryVolumeInfos() ){

	        volumeInterfaces.add( member );
	      }
	    }
	      
	    return volumeInterfaces;
	  }
	  
	  /**
	   * Function called on the start monitor button press.
	   * @param facade Storage array facade of the array for which the handle pressed 
	   * @param performanceMonitorDefineFrame 
	   */
	public static void startButtonPressed( final StorageArrayFacade facade, 
                                 final Window parent,
                                 final PerformanceMonitorDefineFrame performanceMonitorDefineFrame ) {
    int maxPerfMonitorsCount = Integer.parseInt( System.getProperty( "SAN_ALLOWED_PERFORMANCE_MONITORS" ) );
    int currentPerfMonitorsCount = PerfMonUtils.getListOfArrayNamesRunningPerfMonitor(facade).size();
    final HistoricPerformanceDataCollector performanceDataCollector = facade.getHistoricPerformanceDataCollector();
    // start the historical monitoring, first displays an alert, on "accept", historical monitoring would start
    if( currentPerfMonitorsCount >= maxPerfMonitorsCount ){
      showMaxPerformanceMonitorWarningDialog( facade, parent );
    }
    else{
      Object arrayPreference = PreferenceStore.getArrayPreference( facade.getStorageArrayInfo()
          .getWorldWideName(), "zaltevo.sam.performancemonitor_historic_roll_alert" );
      if( arrayPreference != null && ( Boolean ) arrayPreference ){
        
        startHistoricMonitoring( performanceDataCollector );
      }
      else{
        final ConfirmationDialog confirmDialog =
        new ConfirmationDialog( parent, 
                                facade,
                                Resource.getString( "STORED_DATA_VALIDITY_TITLE" ),
                                Resource.getString( "HISTORIC_ALERT_MESSAGE" ),
                                UIManager.getIcon( "OptionPane.warningIcon" ),
                                DialogPanel.ButtonOption.OK );
        confirmDialog.setDefaultButton( MessagePanel.OK_LABEL );
        confirmDialog.addDialogPanelListener( new DialogPanelListener()
        {
          public void panelClosed( DialogPanelEvent panelEvent )
          {
            PreferenceStore.putArrayPreference( 
                facade.getStorageArrayInfo().getWorldWideName(), 
                "zaltevo.sam.performancemonitor_historic_roll_alert",
                new Boolean( confirmDialog.getDoNotDisplayValue() ) );
            
            int currentCount = PerfMonUtils.getListOfArrayNamesRunningPerfMonitor(facade).size();
            if( currentCount >= maxPerfMonitorsCount ){
              showMaxPerformanceMonitorWarningDialog( facade, parent );
            }
            else{
              startHistoricMonitoring( performanceDataCollector );
            }
            handleEnableDisable( performanceMonitorDefineFrame );
          }
        } );
      }
    }
    handleEnableDisable( performanceMonitorDefineFrame );
	}
	
	
	/**
	 * Button handle for stop button
	 * @param facade Storage array facade of the array for which the handle pressed
   * @param performanceMonitorDefineFrame 
	 */
	public static void stopButtonPressed( final StorageArrayFacade facade, 
                                final Window parent,
                                final PerformanceMonitorDefineFrame performanceMonitorDefineFrame ) {
    final HistoricPerformanceDataCollector performanceDataCollector = facade.getHistoricPerformanceDataCollector();
 
    // stop the monitoring, ask for saving data.
    performanceDataCollector.stopEngine();
    if( facade.getHistoricPerformanceDataCollector().isHistoricalPerformanceDataCollected() ){
      
      MessagePanel messagePanel =
        new MessagePanel( Resource.getString( "SAVE_TO_CSV_TITLE" ),
                          Resource.getString( "SAVE_TO_CSV" ),
                          2,
                          DialogPanel.ButtonOption.YES_NO );
      messagePanel.setDefaultButton( MessagePanel.YES_LABEL );
      messagePanel.addDialogPanelListener( new DialogPanelListener(){
        
        public void panelClosed( DialogPanelEvent panelEvent )
        {
          MessagePanel panel = ( MessagePanel )panelEvent.getSource();
          String response = panel.getResponse();
  
          if( response.equals( MessagePanel.YES_LABEL ) )
          {
            // action to save the historic plots data to CSV file.
            SavePerfMonitorDataCommitInterface savePerfMonitorDataCommitInterfaceImpl = new SavePerfMonitorDataCommitInterface(){
              public void commitTask(){
                Trace.getComponent( 12 ).println( Level.INFO,
                                                      "saved background monitor data successfuly,"
                                                          + "Clear perf data history" );
                // clear the previous perf data history
                try{
                  performanceDataCollector.clearHistory();
                  handleEnableDisable( performanceMonitorDefineFrame );
                }
                catch( IOException e ){
                  Trace.getComponent( 12 ).println( Level.WARNING,
                                                         "Error in clearing history of the perf data"
                                                             + e.getMessage() );
                }
              }
              public void cancelTask(){
                // Update the buttons after cancel.
                handleEnableDisable( performanceMonitorDefineFrame );
              }
            };
            SaveCSVAction action = 
              new SaveCSVAction( facade, 
                                 parent,
                                 Resource.getString( "SAVE_TO_CSV_TITLE" ),
                                 savePerfMonitorDataCommitInterfaceImpl );
            action.actionPerformed( null );
          }
          handleEnableDisable( performanceMonitorDefineFrame );
        }
      } );
      messagePanel.showDialog( parent, true );
    }
    else
    {
      // If there is no background perf data collected just clear the perf data.
      AbstractTask<Void> task = new AbstractTask<Void>()
      {
        @Override
        protected Void doTask( boolean canCancel, boolean stopOnFirstError ) throws Exception
        {
          try{
            performanceDataCollector.clearHistory();
            // Update the buttons
            handleEnableDisable( performanceMonitorDefineFrame );
          }
          catch( IOException e ){
            Trace.getComponent( 12 ).println( Level.WARNING,
                                                  "Error in clearing history of the perf data"
                                                     + e.getMessage() );
          }
          return null;
        }

      };
      TaskFactory.createBackgroundBusyTask( task, parent ).run();
    }
	}


  /**
   * method to get the default value.
   * 
   * @return defaultMetric[] - default array
   */
  /* default */static Metric[] getDefaultMetrices(){

    return PerfMonUtils.DEFAULT_METRICES;

  }// getDefaultMetric

  /**
   * method to get default portlet count.
   * 
   * @return defaultPortletCount - default array
   */
  static int getDefaultPortletCount() {

    return PerfMonUtils.DEFAULT_METRICES.length;

  }// getDefaultPortletCount

  /**
   * method to get the default device List
   * 
   * @return returnRefList - default array
   */
  /* default */static List<DeviceListData> getDefaultDeviceList( StorageArrayFacade facade, int portletId ) {

    List<DeviceListData> returnDeviceList = new ArrayList<DeviceListData>();

    int index = 0;

    switch( portletId ){
      case 0:
      case 1:
      case 2:
        ArrayTotalsListData arrayTotalsListData =
          new ArrayTotalsListData(
                                  new ManagementObjectReference( facade.getSaData().getSaId().getWorldWideName() ),
                                  facade.getStorageArrayInfo().getUserAssignedLabel() );
        returnDeviceList.add( arrayTotalsListData );
        break;
      case 3:
        ControllerInfo[] controllerInfos = facade.getStorageArrayInfo().getControllerInfos();

        for( ControllerInfo controllerInfo : controllerInfos ){
          if( controllerInfo.getControllerSlotName().equals( PerfMonUtils.CONTROLLER_A_SLOT ) ){
            ControllerListData controllerInfoA =
              new ControllerListData( controllerInfos[index].getReference(),
                                      controllerInfos[index].getControllerSlotName() );
            returnDeviceList.add( controllerInfoA );
            break;
          }
          index++;
        }
        break;
      case 4:
        controllerInfos = facade.getStorageArrayInfo().getControllerInfos();
        for( ControllerInfo controllerInfo : controllerInfos ){
          if( controllerInfo.getControllerSlotName().equals( PerfMonUtils.CONTROLLER_B_SLOT ) ){
            ControllerListData controllerInfoB =
              new ControllerListData( controllerInfos[index].getReference(),
                                      controllerInfos[index].getControllerSlotName() );
            returnDeviceList.add( controllerInfoB );
            break;
          }
          index++;
        }
        break;
      default:
        Trace.getComponent( 12 ).println( Level.WARNING, "Empty Device ListIn method getDefaultDeviceList" );
    }

    return returnDeviceList;

  }// getDefaultDeviceList

  /**
   * method to get the Device List from a List of String Refs
   * 
   * @return refList - default array
   */
  static List<DeviceListData> getDeviceListFromRef( StorageArrayFacade facade, List<String> deviceRefString,
                                                    List<String> deviceNames ) {

    boolean deviceFound = false;
    List<DeviceListData> returnDeviceList = new ArrayList<DeviceListData>();

    List<DeviceListData> completeListOfDevices =
      DeviceListData.buildList( facade, true, null,
                                true );

    ListIterator<String> iterator = deviceRefString.listIterator();
    while( iterator.hasNext() ){
      deviceFound = false;
      String deviceRef = iterator.next();

      ListIterator<DeviceListData> deviceIterator = completeListOfDevices.listIterator();
      while( deviceIterator.hasNext() ){
        DeviceListData device = deviceIterator.next();
        if( device.getDeviceReference().toString().equals( deviceRef ) ){
          returnDeviceList.add( device );
          deviceFound = true;
          break;
        }
      }

      if( !deviceFound ){
        String deviceName = deviceNames.get( iterator.nextIndex() - 1 );
        DeviceListData device = new DeviceListData( new ManagementObjectReference(), null, deviceName );
        returnDeviceList.add( device );
      }
    }
    return returnDeviceList;
  }// getDeviceListFromRef

  /**
   * returns the value of metriceValues array.
   * 
   * @return metriceValues
   */
  public static Metric[] getMetricValues( StorageArrayFacade facade ) {

    List<Metric> returnMetricValues = new ArrayList<Metric>();

    for( Metric metric : Metric.values() ){
      if( metric == Metric.R_FLASHCACHE_HIT_PERCENTAGE ){
        // 47: flash cache feature
        if( !VolumeUtils.isFeatureSupported( facade.getStorageArrayInfo(),
                                             47 ) ){
          continue;
        }
      }
      returnMetricValues.add( metric );
    }
    return returnMetricValues.toArray( new Metric[returnMetricValues.size()] );
  }// getMetricValues

  /**
   * Get the name of the arrays running performance monitors
   * @param facade Storage Array Facade for the array
   * @return the names of the arrays running performance monitors
   */
  public static ArrayList<String> getListOfArrayNamesRunningPerfMonitor( StorageArrayFacade facade )
  {
    PerfMonitorStatusService perfMonitorStatusService;
    ArrayList<String> deviceNames = new ArrayList<String>();
    ServiceBroker serviceBroker = facade.getServiceBroker();
    DeviceCoupler[] devicesSupportingService =
      serviceBroker.devicesSupportingService( "PerformanceMonitorStatusService" );
    for( DeviceCoupler deviceCoupler : devicesSupportingService )
    {
      perfMonitorStatusService =
        ( PerfMonitorStatusService )serviceBroker.getServiceForDevice( "PerformanceMonitorStatusService",
                                                                       deviceCoupler );
      if( perfMonitorStatusService.isPerformanceMonitorRunning() )
      {
        deviceNames.add( serviceBroker.getDeviceName( deviceCoupler ) );
      }
    }
    return deviceNames;
  }


  /**
   * method returns the type of the MonitoredEntity
   * @param saInfo: 
   * @param managementObjectReference: 
   * @return type of the MonitoredEntity
   */
  public static byte getEntityType(StorageArrayInfo saInfo,  
                                   ManagementObjectReference managementObjectReference){
    // -------- Search the storageArrayInfo to find the management object -----------------//
    
    ControllerInfo[] controllerInfos = null;
    VolumeGroupInfo[] volumeGroupInfos = null;
    VolumeInfo[] volumeInfos = null;
    ConcatVolumeInfo[] concatVolumes = null;
    
    DriveInfo[] driveInfos = saInfo.getAllDriveInfos();
    controllerInfos = saInfo.getControllerInfos();
    volumeGroupInfos = saInfo.getVolumeGroupInfos( StorageArrayInfo.VOLUME_GROUP_TYPE.ALL );
    volumeInfos = saInfo.getVolumeInfos( true );
    for(VolumeInfo volumeInfo : volumeInfos){
      if( volumeInfo.getReference().equals( managementObjectReference ) ){
        return getEntityType( volumeInfo );

      }
    }
    concatVolumes = saInfo.getAllConcatVolumes();
    for(ConcatVolumeInfo concatVolume : concatVolumes){
      if( concatVolume.getReference().equals( managementObjectReference ) ){
        return getEntityType( concatVolume );
      }
    }
    for(ControllerInfo controllerInfo : controllerInfos){
      if( controllerInfo.getReference().equals( managementObjectReference ) ){
        return ( byte ) MonitoredEntity.CONTROLLER.ordinal();
      }
    }

    for(VolumeGroupInfo volumeGroupInfo : volumeGroupInfos){
      if( volumeGroupInfo.getReference().equals( managementObjectReference ) ){
        return getEntityType( volumeGroupInfo );
      }
    }
    for(DriveInfo driveInfo : driveInfos){
      if( driveInfo.getReference().equals( managementObjectReference ) ){
        return ( byte ) MonitoredEntity.DRIVE.ordinal();
      }
    }
    return ( byte ) MonitoredEntity.STORAGEARRAY.ordinal();
  }


  /**
   * 
   * @param metric: type of the metric in consideration
   * @param ref: ManagementObjectRef of the entity to check for
   * @param saInfo: storage array info
   *    
   * @return boolean
   */
  
  public static boolean isMetricValidForEntity(Metric metric, ManagementObjectReference ref, StorageArrayInfo saInfo){
    
    int type = getEntityType(saInfo, ref);
    
    return isValidMetric(metric, type);
  }

  /**
   * private method to check if the metric has a valid entity type
   * 
   * @param metric
   *          Metric object to check for
   * @param type
   *          type of the MonitoredEntity
   * @return boolean, true if it is valid for the type
   */
  private static boolean isValidMetric( Metric metric, int type ) {
    boolean validity = true;
    if( ( type == MonitoredEntity.STORAGEARRAY.ordinal() ) || ( type == MonitoredEntity.CONTROLLER.ordinal() )
      || ( type == MonitoredEntity.DISK_POOL.ordinal() )
      || ( type == MonitoredEntity.VOLUMEGROUP.ordinal() ) ) {
      if( metric.equals( Metric.MAX_IOLATENCY ) || metric.equals( Metric.MIN_IOLATENCY )
        || metric.equals( Metric.AVG_IOLATENCY ) || metric.equals( Metric.CURRENT_IOLATENCY )
        || metric.equals( Metric.UNDEFINED ) ) {
        validity = false;
      }
    }
    else if( type == MonitoredEntity.DRIVE.ordinal() ) {
      validity = false;
      if( ( metric.equals( Metric.MAX_IOLATENCY ) ) || ( metric.equals( Metric.MIN_IOLATENCY ) )
        || ( metric.equals( Metric.AVG_IOLATENCY ) ) || ( metric.equals( Metric.CURRENT_IOLATENCY ) ) ) {
        validity = true;
      }
    }
    return validity;
  }

  /**
   * returns the get default Dropdown List to display for GUI.
   * 
   * @param newList new Device List 
   * @return DeviceListData[] default Dropdown List.
   */
  public static DeviceListData[] getDefaultList( DeviceListData[] newList ) {

    Vector<DeviceListData> deviceList = new Vector<DeviceListData>();
    
    if ((newList != null) && (newList.length != 0)){
      
      for (int index=0; index < newList.length ; index++) {
        if (newList[index] instanceof ArrayTotalsListData 
            || newList[index] instanceof ControllerListData){
          deviceList.add(newList[index]);
        }
      }
    }
    
    return deviceList.toArray( new DeviceListData[deviceList.size()] );

  }// getDefaultList
  
  /**
   * get a formatted date string from an long date.
   * @param startTime of the collection
   * @return formatted string of the date time.
   */
  public static String getStartTimeString( long startTime ){
    
    if( startTime != 0 ){
      return DateTimeUtils.getDateTimeString( startTime );
    }
    
    return Resource.getString( "PM_HISTORIC_COLLECTION_BLANK_STRING" );
    
  }//getStartTimeString

  /**
   * get a formatted date string from an long date.
   * @param stopTime of the collection
   * @return formatted string of the date time.
   */
  public static String getStopTimeString( long stopTime ){

    if( stopTime  != 0 ){
      return DateTimeUtils.getDateTimeString( stopTime );
    }
    
    return Resource.getString( "PM_HISTORIC_COLLECTION_BLANK_STRING" );
    
  }//getStopTimeString
  
  /**
   * method returns the appropriate user assigned label of the MonitoredEntity
   * @param facade: 
   * @param managementObjectReference: 
   * @return user assigned label of the MonitoredEntity
   */
  public static String getUserAssignedLabel(StorageArrayFacade facade , 
                                            ManagementObjectReference managementObjectReference){
    // -------- Search the storageArrayInfo to find the management object -----------------//
    
    StorageArrayInfo saInfo = null;
    ControllerInfo[] controllerInfos = null;
    VolumeGroupInfo[] volumeGroupInfos = null;
    LunMappingInfo[] lunMappingInfos = null;
    ConcatVolumeInfo[] concatVolumes = null;
    DriveInfo[] driveInfos = null;
    
    saInfo = facade.getStorageArrayInfo();
    controllerInfos = saInfo.getControllerInfos();
    volumeGroupInfos = saInfo.getVolumeGroupInfos( StorageArrayInfo.VOLUME_GROUP_TYPE.ALL );
    lunMappingInfos = saInfo.getLunMappingInfos();
    driveInfos = saInfo.getDriveInfos();
    
    for(LunMappingInfo lunMappingInfo : lunMappingInfos) {

      VolumeInterface volume = PerfMonUtils.getVolumeInterface( lunMappingInfo );
      if( volume != null && volume.getReference().equals( managementObjectReference ) ){
        return volume.getDisplayLabel();
      }
    }      
    concatVolumes = saInfo.getAllConcatVolumes();
    for(ConcatVolumeInfo concatVolume : concatVolumes){
      if( concatVolume.getReference().equals( managementObjectReference ) ){
        return concatVolume.getAssociatedEntityName();
      }
    }
    for(ControllerInfo controllerInfo : controllerInfos){
      if( controllerInfo.getReference().equals( managementObjectReference ) ){
        return controllerInfo.getControllerSlotName();
      }
    }

    for(VolumeGroupInfo volumeGroupInfo : volumeGroupInfos){
      if( volumeGroupInfo.getReference().equals( managementObjectReference ) ){
        return volumeGroupInfo.getUserAssignedLabel();
      }
    }
    for(DriveInfo drive : driveInfos){
      if( drive.getReference().equals( managementObjectReference ) ){
        return getDriveObjectName( drive );
      }
    }

    return saInfo.getUserAssignedLabel();
  }
  
  
  /**
   * method to get the object name of the drive, including the tray no and position
   * @param drive: DriveInfo object of the drive, tray no. and position is included in LocationInfo.
   * @return object name of the drive
   */
  public static String getDriveObjectName( DriveInfo drive )
  { 
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append( drive.getPositionName() );
    stringBuffer.append( UNDER_SCORE );

    if( drive.getLocationInfo().getTrayInfo() != null )
    {
      stringBuffer.append( Integer.toString( drive.getLocationInfo().getTrayInfo().getTrayId() ) );
      stringBuffer.append( UNDER_SCORE );
    
      if( ProfileUtil.isDriveInWembleyTray( drive ) )
      {
        stringBuffer.append( ( drive.getDrawerLocation() >= 0 ) ? Integer.toString( drive.getDrawerLocation() ) 
                                                                : DASH_CHARACTER );
        stringBuffer.append( UNDER_SCORE );
      }
    }
    return stringBuffer.toString();
  }

  /**
   * method to check if the metric has a valid entity type
   * 
   * @param metric
   *          Metric object to check for
   * @param serializablePerfData
   *          an instance of SerializablePerfData to check with.
   * @return boolean, true if it is valid for the type
   */
  public static boolean isValidMetric( Metric metric,
                                       SerializablePerfData serializablePerfData ) {
    int type = serializablePerfData.getEntityType();
    return isValidMetric( metric, type );
  }

  private static String buildString( int characterCount )
  {
    StringBuilder buffer= new StringBuilder();
    for (int i = 0; i < characterCount; ++i) {
      buffer.append ('0');
    }
    return buffer.toString();
    
  }//buildString
  
    /**
     * Creates the display name of an array with the specified user label.
     * @param userLabel The user label of the array.
     * @return The display name of the array.
     */
    static String getArrayDisplayName( String userLabel )
    {
      
      return MessageFormat.format( Resource.getString( "ARRAY_LABEL_FORMAT" ), userLabel );
      
    }//getArrayDisplayName

    
    /**
     * Gets the block size of the underlying volume.
     * @param volume The The volume for which to get the block size.
     * @return The block size of the underlying volume.
     */
    static int getBlockSize( VolumeInterface volume )
    {
      
      // volume types: 1 = snapshot, 2 = PiT view
      int blockSize;
      if( volume.getVolumeType() == VolumeType.VOLTYPE_HIGH_LEVEL_SNAP )
      {
        blockSize = ( ( VolumeInfo )( ( SnapshotVolumeInfo )volume ).getBaseVolumeInfo() ).getBlkSize();
      }
      else if( volume.getVolumeType() == VolumeType.VOLTYPE_HIGH_LEVEL_PIT_VIEW )
      {
        blockSize = ( ( PITViewInfo )volume ).getBaseVolumeInfo().getBlkSize();
      }
      else
      {
        blockSize = ( ( VolumeInfo )volume ).getBlkSize();
      }
      
      return blockSize;
      
    }//getBlockSize
    
    /**
     * Gets the ConcatVolumeType for the specified entity type.
     * @param entityType The entity type for which to get the ConcatVolumeType.
     * @return The ConcatVolumeType for the specified entity type.
     */
    static ConcatVolumeInfo.ConcatVolumeType getConcatVolumeType( int entityType )
    {
      
      ConcatVolumeInfo.ConcatVolumeType type;
      
      if( entityType == MonitoredEntity.CG_ERV.ordinal() )
      {
        type = ConcatVolumeInfo.ConcatVolumeType.CONSISTENCY_GROUP;
      }
      else if( entityType == MonitoredEntity.PG_ERV.ordinal() )
      {
        type = ConcatVolumeInfo.ConcatVolumeType.PIT_GROUP;
      }
      else if( entityType == MonitoredEntity.PV_ERV.ordinal() )
      {
        type = ConcatVolumeInfo.ConcatVolumeType.PIT_VIEW;
      }
      else if( entityType == MonitoredEntity.ARVM_ERV.ordinal() )
      {
        type = ConcatVolumeInfo.ConcatVolumeType.ARVM;
      }
      else if( entityType == MonitoredEntity.THIN_ERV.ordinal() )
      {
        type = ConcatVolumeInfo.ConcatVolumeType.THIN_VOLUME;
      }
      else
      {
        assert ( false ) : entityType;
        type = ConcatVolumeInfo.ConcatVolumeType.UNKNOWN;
      }
      
      return type;
      
    }//getConcatVolumeType
    
    /**
     * Get the label for the specified controller slot name without brackets.
     * @param slotName The slot name of the controller for which to get the
     * display string.
     * @return The display label for the specified controller.
     */
    static String getControllerDisplayName( String slotName )
    {
      
      return MessageFormat.format( Resource.getString( "CONTROLLER_LABEL_FORMAT" ), slotName );
      
    }//getControllerDisplayName
    
    /**
     * Gets the current manager of the specified volume.
     * @param volume The volume for which to get the current manager.
     * @return The current manager of the specified volume, or null for an
     * unsupported volume type.
     */
    static ControllerInfo getCurrentManager( VolumeInterface volume )
    {
      
      ControllerInfo manager;
      switch( volume.getVolumeType() )
      {
          // VOLUME
        case 0:
          
          // THIN_VOLUME
        case 4:
          
          manager = ( ( VolumeInfo )volume ).getCurrentManagerInfo();
          break;
          // SNAPSHOT
        case 1:
          
          manager = ( ( SnapshotVolumeInfo )volume ).getCurrentManagerInfo();
          break;
          // PIT_VIEW
        case 2:
          
          manager = ( ( PITViewInfo )volume ).getCurrentManagerInfo();
          break;
        default:
          manager = null;
          break;
      }
      
      return manager;
      
    }//getCurrentManager
    
    /**
     * Gets the icon that is associated with the specified DeviceListData object.
     * @param deviceListData The DeviceListData object for which to get the icon.
     * @return The icon that is associated with the specified DeviceListData object.
     */
    static Icon getDeviceListDataIcon( DeviceListData deviceListData )
    {
      
      Icon icon = null;
      //Table Column 1 icon name.
      if( deviceListData instanceof VolumeListData )
      {
        icon = getVolumeIcon( ( ( VolumeListData )deviceListData ).getType() );
      }
      else if( deviceListData instanceof ERVListData )
      {
        icon = ICON_ERV;
      }
      else if( deviceListData instanceof VolumeGroupListData )
      {
        if( ( ( VolumeGroupListData )deviceListData ).isDiskPool() )
        {
          icon = ICON_DISK_POOL;
        }
        else
        {
          icon = ICON_VOLUME_GROUP;
        }
      }
      else if( deviceListData instanceof ControllerListData ){
        
          icon = ICON_CONTROLLER;
      }
      else if( deviceListData instanceof ArrayTotalsListData ){
        icon = ICON_STORAGE_ARRAY;
      }
      else {
        icon = ICON_DRIVE;

      }
      
      return icon;
      
    }//getDeviceListDataIcon
    
    /**
     * Gets the icon for the specified volume type.
     * @param volumeType The volume type for which to get the icon.
     * @return The icon for the specified volume type.
     */
    public static Icon getVolumeIcon( int volumeType )
    {
      
      Icon icon;
      
      switch( volumeType )
      {
        // SNAPSHOT, PIT_VIEW, THIN_VOLUME
        case 1:
        case 2:
        case 4:
          icon = VolumeUtils.getVolumeIcon( volumeType );
          break;
        default:
          icon = ICON_VOLUME;
          break;
      }
      
      return icon;
      
    }//getVolumeIcon
    
    
    /**
     * Gets the delta between the two specified long values. 
     * @param currentTotal The current total.
     * @param previousTotal The previous total.
     * @return  The delta between the two specified long values.
     */
    static long getDelta( long currentTotal, long previousTotal )
    {
      
      long delta = 0;
      
      if( ( currentTotal > 0 && previousTotal >= 0 ) || ( currentTotal < 0 && previousTotal < 0 ) )
      {
        delta = currentTotal - previousTotal;
      }
      else if( previousTotal > 0 && currentTotal < 0 )
      {
        delta = Long.MAX_VALUE - previousTotal + ( currentTotal - Long.MIN_VALUE );
      }
      
      delta = delta < 0 ? 0 : delta;
      
      return delta;
      
    }//getDelta
    
    static byte getEntityType(ConcatVolumeInfo concatVol){
      
      int entityType;
      switch( concatVol.getType() )
      {
        case CONSISTENCY_GROUP:
          entityType = MonitoredEntity.CG_ERV.ordinal();
          break;
        case PIT_GROUP:
          entityType = MonitoredEntity.PG_ERV.ordinal();
          break;
        case PIT_VIEW:
          entityType = MonitoredEntity.PV_ERV.ordinal();
          break;
        case ARVM:
          entityType = MonitoredEntity.ARVM_ERV.ordinal();
          break;
        case THIN_VOLUME:
          entityType = MonitoredEntity.THIN_ERV.ordinal();
          break;
        default:
          entityType= -1;
          assert false: concatVol.getType();
      }
      
      return (byte)entityType;
    }
  
    /**
     * Gets the entity type for the specified volume group.
     * @param volumeGroup The volume group for which to get the entity type.
     * @return The entity type for the specified volume group.
     */
    static byte getEntityType( VolumeGroupInfo volumeGroup )
    {
      
      byte entityType;
      if( volumeGroup.isDiskPool() )
      {
        entityType = ( byte )MonitoredEntity.DISK_POOL.ordinal();
      }
      else
      {
        entityType = ( byte )MonitoredEntity.VOLUMEGROUP.ordinal();
      }
      
      return entityType;
      
    }//getEntityType
    
    static byte getEntityType( VolumeInterface volume )
    {
      
      int entityType;
      switch( volume.getVolumeType() )
      {
        // SNAPSHOT
        case 1:
          entityType = MonitoredEntity.SNAPSHOT.ordinal();
          break;
        // PIT_VIEW
        case 2:
          entityType = MonitoredEntity.PIT_VIEW.ordinal();
          break;
        // THIN_VOLUME
        case 4:
          entityType = MonitoredEntity.THIN_VOLUME.ordinal();
          break;
        default:
          entityType = MonitoredEntity.VOLUME.ordinal();
      }
      
      return (byte)entityType;
      
    }//getEntityType
    

	  /**
	   * Method to check if the entityType is of type volume
	   * @param type:The ordinal
   	 * of MonitoredEntity
	   * @return boolean: true if volume type
	   */
	  static boolean isEntityVolumeType( int type )
	  { 
	    boolean isEntityTypeVolume = false;
	    if( ( type == MonitoredEntity.VOLUME.ordinal() ) || ( type == MonitoredEntity.THIN_VOLUME.ordinal() )
	            || ( type == MonitoredEntity.SNAPSHOT.ordinal() ) || ( type == MonitoredEntity.PIT_VIEW.ordinal() )
	            || ( type == MonitoredEntity.CG_ERV.ordinal() )
	            || ( type == MonitoredEntity.PG_ERV.ordinal() ) || ( type == MonitoredEntity.PV_ERV.ordinal() )
	            || ( type == MonitoredEntity.ARVM_ERV.ordinal() ) )
	    {
	      isEntityTypeVolume = true;
    	  }
	     return isEntityTypeVolume;
	  }
  
    /**
     * Gets the display name for the specified ConcatVolumeType and associated
     * entity label. the default return value is an empty string ""
     * @param type The concatenated volume type.
     * @param associatedEntityLabel The associatedEntityLabel of the volume.
     * default return is empty string ""
     */
    static String getERVDisplayName( ConcatVolumeInfo.ConcatVolumeType type, String associatedEntityLabel )
    {
      
      String name;
      switch( type )
      {
        case CONSISTENCY_GROUP:
          name =
            MessageFormat.format( Resource.getString( "CONSISTENCY_GROUP_REPOSITORY_LABEL_FORMAT" ),
                                  associatedEntityLabel );
          break;
        case PIT_GROUP:
          name =
            MessageFormat.format( Resource.getString( "PIT_GROUP_REPOSITORY_LABEL_FORMAT" ), associatedEntityLabel );
          break;
        case PIT_VIEW:
          name =
            MessageFormat.format( Resource.getString( "PIT_VOLUME_REPOSITORY_LABEL_FORMAT" ), associatedEntityLabel );
          break;
        case ARVM:
          name = MessageFormat.format( Resource.getString( "ARVM_REPOSITORY_LABEL_FORMAT" ), associatedEntityLabel );
          break;
        case THIN_VOLUME:
          name = MessageFormat.format( Resource.getString( "THIN_REPOSITORY_LABEL_FORMAT" ), associatedEntityLabel );
          break;
        default:
          Trace.getComponent( 12 ).println( Level.WARNING,
                                                   "Unknown or unsupported ConcatVolumeType detected "
                                                       + "|| type: {0}", type );
          name = "";
          assert ( false );
      }
      
      return name;
      
    }//getERVDisplayName
    
    /**
     * Gets the display name that is the longest possible combination of letters,
     * digits, and symbols that a user is allowed to enter for a device's
     * user-assigned label.
     * @return The display name with the longest possible combination of letters, 
     * digits, and symbols that a user is allowed to enter for a device's
     * user-assigned label.
     */
    static String getLargestDisplayName()
    {
      
      String maxUserAssignedLabel = buildString( 30 );
      
      String maxString = maxUserAssignedLabel;
      String[] formats =
        {
         // volume formats
         Resource.getString( "VOLUME_LABEL_FORMAT" ),
         Resource.getString( "THIN_VOLUME_LABEL_FORMAT" ),
         Resource.getString( "VIEW_LABEL_FORMAT" ),
         Resource.getString( "SNAPSHOT_LABEL_FORMAT" ),

         // volume group formats
         Resource.getString( "VOLUME_GROUP_LABEL_FORMAT" ),
         Resource.getString( "DISK_POOL_LABEL_FORMAT" ),

         //ERV formats
         Resource.getString( "CONSISTENCY_GROUP_REPOSITORY_LABEL_FORMAT" ),
         Resource.getString( "PIT_GROUP_REPOSITORY_LABEL_FORMAT" ),
         Resource.getString( "PIT_VOLUME_REPOSITORY_LABEL_FORMAT" ),
         Resource.getString( "ARVM_REPOSITORY_LABEL_FORMAT" ),
         Resource.getString( "THIN_REPOSITORY_LABEL_FORMAT" ),

         //ARRAY formats
         Resource.getString( "ARRAY_LABEL_FORMAT" ) };
      
      for( String format : formats )
      {
        
        String thisString = MessageFormat.format( format, new Object[] { maxUserAssignedLabel } );
        if( thisString.length() > maxString.length() )
        {
          maxString = thisString;
        }
        
      }
      
      // Controller format
      String thisString = MessageFormat.format( Resource.getString( "CONTROLLER_LABEL_FORMAT" ),
                                                ControllerInfo.getControllerSlotName( 1 ) );
      if( thisString.length() > maxString.length() )
      {
        maxString = thisString;
      }
      
      return maxString;
      
    }//getLargestDisplayName
    
    /**
     * return MonitoredEntity type, The type of the monitored device.
     * @param entityType
     * @return MonitoredEntity.
     */
    static MonitoredEntity getMonitoredEntity( byte entityType ){
      return MonitoredEntity.values()[entityType];
    }
    
    /**
     * Get the label for the specified controller slot name with brackets.
     * @param slotName The slot name of the controller for which to get the
     * display string.
     * @return The display label for the specified controller.
     */
    static String getTableControllerDisplayName( String slotName )
    {
      
      return MessageFormat.format( Resource.getString( "TABLE_CONTROLLER_LABEL_FORMAT" ), slotName );
      
    }//getTableControllerDisplayName
    
    
    /**
     * Gets the simple display string of the specified volume type along with its
     * user-assigned label.
     * @param volumeType The type of volume for which to get the simple display string.
     * @param userLabel The user label of the volume for which to get the simple
     * display string.
     * @return The simple display string of the specified volume type along with
     * its user-assigned label.
     */
    static String getVolumeDisplayName( int volumeType, String userLabel )
    {
      
      return VolumeUtils.getVolumeTypeAndName( volumeType, userLabel );
      
    }//getVolumeDisplayName
    
    
    /**
     * Gets the simple display string of the specified volume group type along
     * with its user-assigned label.
     * @param userLabel The user label of the volume for which to get the simple
     * display string.
     * @param isDiskPool Whether or not the volume group is a disk pool.
     * @return The simple display string of the specified volume type along with
     * its user-assigned label.
     */
    static String getVolumeGroupDisplayName( String userLabel, boolean isDiskPool )
    {
      
      return VolumeUtils.getVolumeGroupTypeAndName( userLabel, isDiskPool );
      
    }//getVolumeGroupDisplayName
    
    /**
     * Gets the correct VolumeInterface concrete implementation of the specified
     * LunMappingInfo.
     * @param lunMapping The LunMappingInfo from which to get the correct
     * VolumeInterface concrete implementation.
     * @return The correct VolumeInterface concrete implementation of the
     * specified LunMappingInfo.
     */
    static VolumeInterface getVolumeInterface( LunMappingInfo lunMapping )
    {
      
      VolumeInterface volume;
      if( lunMapping.getVolumeInfo() != null )
      {
        volume = lunMapping.getVolumeInfo();
      }
      else if( lunMapping.getSnapshotVolumeInfo() != null )
      {
        volume = lunMapping.getSnapshotVolumeInfo();
      }
      else if( lunMapping.getPiTViewInfo() != null )
      {
        volume = lunMapping.getPiTViewInfo();
      }
      else
      {
        volume = null;
      }
      
      return volume;
      
    }//getVolumeInterface
    
    /**
     * Gets the volume type that corresponds to the specified entity type.
     * @param entityType The entity type for which to get the volume type.
     * @return The volume type that corresponds to the specified entity type.
     */
    static int getVolumeType( int entityType )
    {
      
      // volume types: 0 = volume, 1 = snapshot, 2 = PiT view, 4 = thin volume
      int volumeType;
      if( entityType == MonitoredEntity.SNAPSHOT.ordinal() )
      {
        volumeType = 1;
      }
      else if( entityType == MonitoredEntity.PIT_VIEW.ordinal() )
      {
        volumeType = 2;
      }
      else if( entityType == MonitoredEntity.THIN_VOLUME.ordinal() )
      {
        volumeType = 4;
      }
      else if( entityType == MonitoredEntity.VOLUME.ordinal() )
      {
        volumeType = 0;
      }
      else
      {
        assert false : entityType;
        volumeType = 0;
      }
      
      return volumeType;
      
    }//getVolumeType
    
    /**
     * Determines whether the specified ConcatVolumeType is displayable.
     * @param type The ConcatVolumeType to determine displayability.
     * @return true if the specified ConcatVolumeType is displayable, false otherwise.
     */
    static boolean isDisplayable( ConcatVolumeInfo.ConcatVolumeType type )
    {
      
      boolean displayable;
      switch( type )
      {
        case THIN_VOLUME:
          displayable = false;
          break;
        case UNKNOWN:
          displayable = false;
          break;
        default:
          displayable = true;
          break;
      }
      
      return displayable;
      
    }//isDisplayable
    
    /**
     * Gives whether or not the specified volume is mapped according to the
     * LunMappingInfos.
     * @param lunMappings The LunMappingInfos to check for the volume.
     * @param volume The volume for which to see if it is mapped.
     * @return Whether or not the specified volume is mapped according to the 
     * LunMappingInfos.
     */
    static boolean isMapped( LunMappingInfo[] lunMappings, VolumeInterface volume )
    {
      
      for( LunMappingInfo lunMapping : lunMappings )
      {
        
        VolumeInterface lunVolume = getVolumeInterface( lunMapping );
        
        if( lunVolume != null )
        {
          if( volume.getReference().equals( lunVolume.getReference() ) )
          {
            return true;
          }
        }
        
      }
      
      return false;
      
    }//isMapped

  private static void showMaxPerformanceMonitorWarningDialog( StorageArrayFacade facade, Window parent ) {
    ArrayList<String> deviceNames = getListOfArrayNamesRunningPerfMonitor( facade );
    int maxPerfMonitorsCount = Integer.parseInt( System.getProperty( "SAN_ALLOWED_PERFORMANCE_MONITORS" ) );

    StringBuilder arrayNames = new StringBuilder();
    for( int index = 0; index < deviceNames.size(); index ++ ){
      if( index > 0 ){
        // prepend a NEW_LINE except for the first entry.
        arrayNames.append( PerfMonUtils.NEW_LINE );
      }
      arrayNames.append( deviceNames.get( index ) );
    }

    // create the message string.
    String messageContent =
        MessageFormat.format( Resource.getString( "PM_HISTORIC_CROSSED_ALLOWED_MONITORS_MESSAGE" ),
                              maxPerfMonitorsCount, arrayNames.toString() );
    MessagePanel messageBox =
        new MessagePanel( Resource.getString( "PM_HISTORIC_CROSSED_ALLOWED_MONITORS_TITLE" ),
                          messageContent.toString(), 4, DialogPanel.ButtonOption.OK );
    messageBox.showDialog( parent, true );
    return;
  }

  private static void startHistoricMonitoring( final HistoricPerformanceDataCollector performanceDataCollector ) {
    // starting the historic monitoring, with a defined monitoring period.
    performanceDataCollector.startEngine(PerfMonUtils.HISTORIC_COLLECTION_INTERVAL);
  }

  
  /**
   * Save The perf data collected as CSV file. On the next dialog panel Display
   * the File name and path.
   * 
   * @param facade
   *          StorageArrayFacade object.
   * @param parent
   *          Component for positioning the dialog.
   */
  public static void saveActionPerformed( final StorageArrayFacade facade, final Window parent ) {
    SaveCSVAction action = 
        new SaveCSVAction( facade, parent,
                           Resource.getString( "SAVE_TO_CSV_TITLE" ) );
    if( facade.getHistoricPerformanceDataCollector().isHistoricalPerformanceDataCollected() ){
      action.actionPerformed( null );
    }
    else{
      Trace.getComponent( 12 ).println( Level.INFO,
                                            "trying to save background data,"
                                                + "no background performance data captured yet" );
      MessagePanel messagePanel =
          new MessagePanel( Resource.getString( "NO_PERF_DATA_COLLECTED_TITLE" ),
                            Resource.getString( "NO_PERF_DATA_COLLECTED_MSG" ),
                            2,
                            DialogPanel.ButtonOption.YES_NO );
      messagePanel.setDefaultButton( MessagePanel.YES_LABEL );
      messagePanel.addDialogPanelListener( new DialogPanelListener(){
        
        public void panelClosed( DialogPanelEvent panelEvent )
        {
          MessagePanel panel = ( MessagePanel )panelEvent.getSource();
          String response = panel.getResponse();
  
          if( response.equals( MessagePanel.YES_LABEL ) )
          {
            action.actionPerformed( null );
          }
          else if( response.equals( MessagePanel.NO_LABEL ) )
          {
          }
        }
      } );
      messagePanel.showDialog( parent, true );
    }
  
    
  }//saveActionPerformed
  

  
  /**
   * Lets the frame update the enabled state of its buttons, if a frame is given.
   * @param performanceMonitorDefineFrame 
   */
  private static void handleEnableDisable( PerformanceMonitorDefineFrame performanceMonitorDefineFrame ){
	  if (performanceMonitorDefineFrame != null)
	  {
		performanceMonitorDefineFrame.handleEnableDisable();
	  }
  }
  
}
