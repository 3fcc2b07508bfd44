package zaltevo.v1080api06.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.ControllerInfo;
import zaltevo.v1080api06.sam.jal.JALReturnCode;
import zaltevo.v1080api06.sam.jal.ManagementObjectReference;
import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.jal.VolumeGroupInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeInterface;
import zaltevo.v1080api06.symbol.VolumePerformance;

import java.io.PrintWriter;
import java.util.Date;
import java.util.Vector;

public class ControllerSpecifier
{
    // Constants
        
        // this constant is for when volume slot# isn't available
        public static final int UNKNOWN_SLOT = -1;

        public static final int REFRESH_SUCCESSFUL = 0;
        public static final int JAL_EXCEPTION_OCCURRED =  1;
        public static final int MISMATCHED_BOOT_TIMES =  2;
        public static final int MISMATCHED_OWNERSHIPS =  3;

    // Members

        private ControllerInfo m_ControllerInfo = null;
        private VolumeGroupInfo m_VolumeGroupInfo = null;
        private Vector m_RelatedVolumes = null;

        private long m_OldTimeStamp;
        private long m_NewTimeStamp;
        private long[] m_LastTotalRequests;
        private long[] m_TotalRequests;
        private long[] m_LastTotalBlocks;
        private long[] m_TotalBlocks;
        private long[] m_LastTotalReadRequests;
        private long[] m_TotalReadRequests;
        private long[] m_LastTotalCacheReadChecks;
        private long[] m_TotalCacheReadChecks;
        private long[] m_LastTotalCacheReadHits;
        private long[] m_TotalCacheReadHits;

        private JALReturnCode m_LastExceptionsReturnCode;
        private long          m_SABootTime;

        private VolumePerformance[] m_VolumePerformances=null;
        private static final long OVERFLOW_ADJUSTMENT = (long)Math.pow(2.0,32.0);

   // Public methods


        public static ControllerSpecifier[] buildFullArray(StorageArrayFacade facade){

            //Array of devices to return
            ControllerSpecifier[] deviceArray=null;

            //JAL Controller Infos.
            ControllerInfo[] cis = null;

            //ControllerSpecifier with a JAL ControllerInfo
            ControllerSpecifier cs = null;

            //Counter
            int i;

            //JAL Reference.
            ManagementObjectReference jalref=null;

            //JAL Array of Storage Array Info
            StorageArrayInfo sai=null;

            //JAL Volumes
            VolumeInfo[] allVolumes;

            SnapshotVolumeInfo[] sviArray = null;

            sai=facade.getStorageArrayInfo();

            //Fill Array with Controller's data.
            cis=sai.getControllerInfos();
            deviceArray=new ControllerSpecifier[cis.length];
            for(i=0;i<cis.length;i++){
                cs=new ControllerSpecifier(cis[i]);
                deviceArray[i]=cs;
            }//for


            //Get the Volumes
            allVolumes=sai.getVolumeInfos();
            //Fill ControllerSpeifiers' arrays with their Volumes
            for (i=0;i<allVolumes.length;i++){
                // Volumes with role 2 are ignored.

                if (!allVolumes[i].hasVolumeRole(2)) {

                    //Get Reference of the ***CURRENT*** Controller
                    jalref=allVolumes[i].getCurrentManagerInfo().getReference();

                    //Check for null.
                    if (jalref != null){

                        //Add the Volume to the appropriate Controller.
                        for (int ctr=0; ctr < cis.length; ctr++){
                            if (jalref.equals(cis[ctr].getReference())){
                                deviceArray[ctr].addVolumeInfo(allVolumes[i]);
                                break;
                            }//if
                        }//ctr
                    }//if jalref != null
                }//if role
            }//allVolumes


            //Add Snapshot Volumes
            sviArray= sai.getSnapshotVolumeInfos();
            for (i=0;i<sviArray.length;i++){
                //Get Reference of the ***CURRENT*** Controller
                jalref=sviArray[i].getCurrentManagerInfo().getReference();

                //Checking for null
                if (jalref != null){
                    //Add the Volume to the appropriate Controller.
                    for (int ctr=0; ctr < cis.length; ctr++){
                        if (jalref.equals(cis[ctr].getReference())){
                            deviceArray[ctr].addVolumeInfo(sviArray[i]);
                            break;
                        }// if
                    }// ctr
                }// if jalref != null
            }// For svi

        return(deviceArray);
    }



    public static ControllerSpecifier[] buildPartialArray(StorageArrayFacade facade, VolumeInterface[] vis){

        //Array of devices to return
        ControllerSpecifier[] deviceArray=null;

        //JAL Controller Info
        ControllerInfo[] cis = null;

        //ControllerSpecifier with a JAL ControllerInfo
        ControllerSpecifier cs = null;

        int i;
        
        ManagementObjectReference jalref=null;

        StorageArrayInfo sai=null;


        sai=facade.getStorageArrayInfo();

        //Fill Array with Controller's data.
        cis=sai.getControllerInfos();
        deviceArray=new ControllerSpecifier[cis.length];
        for(i=0;i<cis.length;i++){
            cs=new ControllerSpecifier(cis[i]);
            deviceArray[i]=cs;
        }//for

        //Fill ControllerSpeifiers' arrays with their volumes.
        for (i=0;i<vis.length;i++){

            // Volumes with role 2 are ignored.

            if (!vis[i].hasVolumeRole(2)) {

                //Ref of the ***CURRENT*** Controller (volume type 1 is a snapshot)
                if (vis[i].getVolumeType()==1){
                        jalref=((SnapshotVolumeInfo)(vis[i])).getCurrentManagerInfo().getReference();
                }else{
                    jalref=((VolumeInfo)(vis[i])).getCurrentManagerInfo().getReference();
                }//if

                // Checking for null
                if (jalref != null){
                    //Add the Volume to the appropriate Controller.
                    for (int ctr=0; ctr < cis.length; ctr++){
                        if (jalref.equals(cis[ctr].getReference())){
                            deviceArray[ctr].addVolumeInfo(vis[i]);
                            break;
                        }//if
                    }//ctr
                }//if jalref != null
            }//if role
        }//vis

    return(deviceArray);

    }



    public static ControllerSpecifier[] buildFullRealTimeDeviceList(StorageArrayFacade facade){

        //Array of devices to return
        ControllerSpecifier[] deviceArray=null;

        //JAL Controller Info
        ControllerInfo[] cis = null;

        //ControllerSpecifier with a JAL ControllerInfo
        ControllerSpecifier cs = null;

        //Counter
        int i;

        //JAL Reference
        ManagementObjectReference jalref=null;

        //JAL Array of Storage Array Information
        StorageArrayInfo sai=null;

        //JAL Volumes
        VolumeInfo[] allVolumes;

        //JAL Volume Groups
        VolumeGroupInfo [] vgi = null;

        int j = 0;

        sai=facade.getStorageArrayInfo();

        //Fill Array with Controller's data.
        cis=sai.getControllerInfos();
        vgi = sai.getVolumeGroupInfos();
        deviceArray=new ControllerSpecifier[cis.length + vgi.length ];

        for(i=0;i<cis.length;i++){
            cs=new ControllerSpecifier(cis[i]);
            deviceArray[i]=cs;
        }//for i

        //Get the Volumes
        allVolumes=sai.getVolumeInfos();

        //Fill ControllerSpeifiers' arrays with their volumes
        for (i=0;i<allVolumes.length;i++){
            // Volumes with role 2 are ignored.

            if (!allVolumes[i].hasVolumeRole(2)) {

                //Ref of the ***CURRENT*** Controller
                jalref=allVolumes[i].getCurrentManagerInfo().getReference();

                // Added for checking for null
                if (jalref != null){
                    //Add the Volume to the appropriate Controller.
                    for (int ctr=0; ctr < cis.length; ctr++){
                        if (jalref.equals(cis[ctr].getReference())){

                            deviceArray[ctr].addVolumeInfo(allVolumes[i]);
                            break;
                        }//if
                    }//ctr
                }//if jalref != null
            }//if role
        }//allVolumes


        //Add Snapshot Volumes
        SnapshotVolumeInfo[] sviArray = sai.getSnapshotVolumeInfos();
        for (i=0;i<sviArray.length;i++){
            //Ref of the ***CURRENT*** Controller
            jalref=sviArray[i].getCurrentManagerInfo().getReference();

            // Added for checking for null
            if (jalref != null){
                //Add the Volume to the appropriate Controller.
                for (int ctr=0; ctr < cis.length; ctr++){
                    if (jalref.equals(cis[ctr].getReference())){
                        deviceArray[ctr].addVolumeInfo(sviArray[i]);
                        break;
                    }// if
                }// ctr
            }// if jalref != null
        }// For svi


        //add Volume Groups Later

        j = cis.length; //offset to start filling array

        for(i=0;i<vgi.length;i++){
            cs=new ControllerSpecifier(vgi[i]);
            deviceArray[j] = cs;
            j++;
        }//for i



    return(deviceArray);
    }


    /**
     * Builds a list with one ControllerSpecifier per controller, holding the given
     * volumes that controller currently owns, followed by one ControllerSpecifier per
     * volume group, holding the first given volume that belongs to that group.
     */
    public static ControllerSpecifier[] buildPartialRealTimeDeviceList(StorageArrayFacade facade, VolumeInterface[] vis){

        //return array
        ControllerSpecifier[] deviceArray=null;

        //JAL Controller Info
        ControllerInfo[] cis = null;

        //Controller Specifier using a ControllerInfo
        ControllerSpecifier cs = null;

        //Temporary Controller Specifier
        ControllerSpecifier temp=null;

        int i;
        
        //JAL Reference
        ManagementObjectReference jalref=null;
        ManagementObjectReference vgjalref = null;

        //JAL Storage Array Info
        StorageArrayInfo sai=null;

        //JAL Volume Groups
        VolumeGroupInfo [] vgi = null;

        int j;

        sai=facade.getStorageArrayInfo();

        //Fill Array with Controller's data.
        cis=sai.getControllerInfos();
        vgi = sai.getVolumeGroupInfos();

        deviceArray=new ControllerSpecifier[cis.length + vgi.length];
        

        for(i=0;i<cis.length;i++){
                temp=new ControllerSpecifier(cis[i]);
                deviceArray[i]=temp;
        }//for i


        //Fill ControllerSpeifiers' arrays with their volumes.
        for (i=0;i<vis.length;i++){

           // Volumes with role 2 are ignored.

           if (!vis[i].hasVolumeRole(2)) {

                //Ref of the ***CURRENT*** Controller (volume type 1 is a snapshot)
                if (vis[i].getVolumeType()==1){
                    jalref = ((SnapshotVolumeInfo)(vis[i])).getCurrentManagerInfo().getReference();

                }else{
                    jalref=((VolumeInfo)(vis[i])).getCurrentManagerInfo().getReference();
                }//if

                if ( jalref != null){
                    //Add the Volume to the appropriate Controller.
                    for (int ctr=0; ctr < cis.length; ctr++){
                        if (jalref.equals(cis[ctr].getReference())){
                            deviceArray[ctr].addVolumeInfo(vis[i]);
                            break;
                        }//if
                    }//ctr
                }  //if jalref != null
            }//if role
        }//vis


        //fill in volume group CS's
        j = cis.length; //offset to start adding to array

        for (i=0; i < vgi.length; i++){
            cs = new ControllerSpecifier(vgi[i]);
            deviceArray[j] = cs;

            VolumeGroupInfo tempvgi = vgi[i];
            vgjalref = tempvgi.getReference();

            for (int k = 0; k < vis.length; k++){
                if (vis[k].getVolumeType()==1){
                    jalref = ((SnapshotVolumeInfo)(vis[k])).getVolumeGroupInfo().getReference();
                }else{
                    jalref = ((VolumeInfo)(vis[k])).getVolumeGroupInfo().getReference();
                }//if

                if (jalref.equals(vgjalref)){
                    deviceArray[j].addVolumeInfo(vis[k]);
                    break;
                }//if
                    
            }//for k through vis

            j++;
        }//for i through vgi



    return(deviceArray);

    }



    /**
     *  Initializes statistics for this controller.
     *
     *  @param  facade  the StorageArrayFacade to initialize the controller statistics
     *                  from.
     *  @return     0 if successful, else 1
     */

    public int initializeStartingValues(StorageArrayFacade facade){

        //Temporary Volume Performance array
        VolumePerformance[] vProfs=null;

        //Temporary Volume Info array
        VolumeInterface[] vis=null;

        //Counter
        int i;

        int returnCode = REFRESH_SUCCESSFUL;


        if (m_RelatedVolumes.size() > 0){

            //Initialize Volume Info array
            vis=new VolumeInterface[m_RelatedVolumes.size()];
            m_RelatedVolumes.toArray(vis);

            //Grab the PerformanceProfiles
            try {
                vProfs=facade.getVolumePerformance(m_ControllerInfo,vis);
            } catch(ManagementOperationFailedException e){
                if (Trace.isTracing(12)) {
                    Trace.println(12,"Got exception on getVolumePerformance: ");
                    Trace.println(12,"JAL return code is "+e.getJALReturnCode().getValue());
                }

                m_LastExceptionsReturnCode = e.getJALReturnCode();
                returnCode = JAL_EXCEPTION_OCCURRED;
            }

            if (vProfs != null) {

                m_VolumePerformances = vProfs;
                m_SABootTime = getAverageBootTime(facade.getStorageArrayInfo());

                for (i=0;i<vProfs.length;i++){

                    m_OldTimeStamp = vProfs[i].getTime();
                    m_NewTimeStamp = vProfs[i].getTime();
                    if (vProfs[i].getTime() != 0){
                        break;
                    }
                }//for

                m_LastTotalRequests = new long[vProfs.length];
                m_LastTotalBlocks = new long[vProfs.length];
                m_LastTotalReadRequests = new long[vProfs.length];
                m_LastTotalCacheReadHits = new long[vProfs.length];
                m_LastTotalCacheReadChecks = new long[vProfs.length];

                m_TotalRequests = new long[vProfs.length];
                m_TotalBlocks = new long[vProfs.length];
                m_TotalReadRequests = new long[vProfs.length];
                m_TotalCacheReadHits = new long[vProfs.length];
                m_TotalCacheReadChecks = new long[vProfs.length];



                // Fill the raw data arrays. The volume type is checked so that
                // the cache read fields, which snapshots do not support, are set to 0.

                for (i=0;i<vProfs.length;i++){

                    // Volume type 1 is a snapshot.

                    boolean isSnapshot = (vis[i].getVolumeType() == 1);

                    m_LastTotalRequests[i] = vProfs[i].getTotalRequestsServiced();
                    if (m_LastTotalRequests[i] < 0 ) {
                        m_LastTotalRequests[i] += OVERFLOW_ADJUSTMENT;
                    }

                    m_LastTotalBlocks[i] = vProfs[i].getTotalBlocksRequested();
                    if (m_LastTotalBlocks[i] < 0 ) {
                        m_LastTotalBlocks[i] += OVERFLOW_ADJUSTMENT;
                    }

                    m_LastTotalReadRequests[i] = vProfs[i].getTotalReadRequests();
                    if (m_LastTotalReadRequests[i] < 0 ) {
                        m_LastTotalReadRequests[i] += OVERFLOW_ADJUSTMENT;
                    }


                    // Cache read checks
                    if (isSnapshot) this.m_LastTotalCacheReadChecks[i] = 0;
                    else {
                        m_LastTotalCacheReadChecks[i] = vProfs[i].getTotalCacheReadChecks();
                        if (m_LastTotalCacheReadChecks[i] < 0 ) {
                            m_LastTotalCacheReadChecks[i] += OVERFLOW_ADJUSTMENT;
                        }
                    }

                    // Cache read check hits
                    if (isSnapshot) this.m_LastTotalCacheReadHits[i] = 0;
                    else {
                        m_LastTotalCacheReadHits[i] = vProfs[i].getTotalCacheReadCheckHits();
                        if (m_LastTotalCacheReadHits[i] < 0 ) {
                            m_LastTotalCacheReadHits[i] += OVERFLOW_ADJUSTMENT;
                        }
                    }


                    displayRefreshStatisticsTraceData(vProfs,i);

                }//for
            }//if
        }//if


        return returnCode;

    }



    /**
     * The "total" cache checks are related only to the read direction and
     * do not count write data written to the same cache area.
     */

    public int refreshStatistics(StorageArrayFacade facade){

        //Temporary Volume Info array
        VolumeInterface[] vis=null;

        //Temporary Volume Performances array
        VolumePerformance[] vProfs=null;

        //Counter
        int i;

        int returnCode = REFRESH_SUCCESSFUL;
        

        if (m_RelatedVolumes.size() > 0) {

            Trace.println(12,"Start refreshStatics");

            long newSABootTime = getAverageBootTime(facade.getStorageArrayInfo());
            if (newSABootTime != m_SABootTime){
                Trace.println(12,"Returning MISMATCHED_BOOT_TIMES");
                
                if (Trace.isTracing(12)) {
                    Trace.println(12,"Original boot time: "+m_SABootTime);
                    Trace.println(12,"New boot time: "+newSABootTime);
                }
                
                returnCode = MISMATCHED_BOOT_TIMES;
                
            } else {

                //Copy the related volumes into an array

                vis=new VolumeInterface[m_RelatedVolumes.size()];
                m_RelatedVolumes.toArray(vis);

                //Start by checking that the volume ownerships are unchanged

                Trace.println(12,"Checking volumeInfos");
                if (checkVolumeInfo(vis,facade)==false){
                    Trace.println(12,"Returning MISMATCHED_OWNERSHIPS");
                    returnCode = MISMATCHED_OWNERSHIPS; //signal a mismatch and quit!!
                }else{
                    

                    vis=new VolumeInterface[m_RelatedVolumes.size()];
                    m_RelatedVolumes.toArray(vis);

                    Trace.println(12,"Copying volumeInfos into array");

                    try {
                        //Obtain the raw performance data.
                        vProfs=facade.getVolumePerformance(m_ControllerInfo,vis);
                    } catch(ManagementOperationFailedException e){
                        if (Trace.isTracing(12)) {
                            Trace.println(12,"Got exception on getVolumePerformance");
                            Trace.println(12,"JAL return code is "+e.getJALReturnCode().getValue());
                        }

                        m_LastExceptionsReturnCode = e.getJALReturnCode();
                        returnCode = JAL_EXCEPTION_OCCURRED;
                    }

                    // The instance variable should always contain the most recent performance data.

                    m_VolumePerformances = vProfs;

                }// else
            }// else
        }// if

        //Quit if no performance data was obtained
        if (vProfs != null) {

                // The new time stamp is taken from the first volume with a
                // non-zero time.

                m_OldTimeStamp = m_NewTimeStamp;

                for (i=0;i<vProfs.length;i++){
                    m_NewTimeStamp = vProfs[i].getTime();
                    if (m_NewTimeStamp != 0){
                        break;
                    }
                }//for


                // Accumulate the deltas between the raw counters and the values of
                // the previous refresh, adjusting for 32-bit counter overflow.

                for (i=0;i<vProfs.length;i++){

                    // Volume type 1 is a snapshot.

                    boolean isSnapshot = (vis[i].getVolumeType() == 1);

                    
                    // The instance variable values calculated in this loop are based on previous iterations.

                    long currentReqCount = vProfs[i].getTotalRequestsServiced();
                    if (currentReqCount!=0){
                        long delta;
                        if (currentReqCount<0){
                            currentReqCount+=OVERFLOW_ADJUSTMENT;
                        }
                        delta = currentReqCount - m_LastTotalRequests[i];
                        if (delta<0){
                            delta+=OVERFLOW_ADJUSTMENT;
                        }
                        m_TotalRequests[i] += delta;
                    }

                    m_LastTotalRequests[i] = currentReqCount;

                    currentReqCount = vProfs[i].getTotalReadRequests();
                    if (currentReqCount!=0){
                        long delta;
                        if (currentReqCount<0) {
                            currentReqCount+=OVERFLOW_ADJUSTMENT;
                        }
                        delta = currentReqCount - m_LastTotalReadRequests[i];
                        if (delta<0) {
                            delta+=OVERFLOW_ADJUSTMENT;
                        }
                        m_TotalReadRequests[i] += delta;
                    }

                    m_LastTotalReadRequests[i] = currentReqCount;

                    currentReqCount = vProfs[i].getTotalBlocksRequested();
                    if (currentReqCount!=0){
                        long delta;
                        if (currentReqCount<0){
                            currentReqCount+=OVERFLOW_ADJUSTMENT;
                        }
                        delta = currentReqCount - m_LastTotalBlocks[i];
                        if (delta<0) {
                            delta+=OVERFLOW_ADJUSTMENT;
                        }
                        m_TotalBlocks[i] += delta;
                    }

                    m_LastTotalBlocks[i] = currentReqCount;


                    // Snapshots provide no cache read data.
                    if (!isSnapshot) {
                        currentReqCount = vProfs[i].getTotalCacheReadChecks();
                        if (currentReqCount != 0) {
                            long delta;
                            if (currentReqCount < 0 ) {
                                currentReqCount += OVERFLOW_ADJUSTMENT;
                            }

                            delta = currentReqCount - m_LastTotalCacheReadChecks[i];

                            if (delta < 0) {
                                delta += OVERFLOW_ADJUSTMENT;
                            }

                            m_TotalCacheReadChecks[i] += delta;
                        }

                        m_LastTotalCacheReadChecks[i] = currentReqCount;
                    }

                    if (!isSnapshot) {
                        currentReqCount = vProfs[i].getTotalCacheReadCheckHits();
                        if (currentReqCount != 0) {
                            long delta;
                            if (currentReqCount < 0 ) {
                                currentReqCount += OVERFLOW_ADJUSTMENT;
                            }

                            delta = currentReqCount - m_LastTotalCacheReadHits[i];
                            if (delta<0) {
                                delta+=OVERFLOW_ADJUSTMENT;
                            }

                            m_TotalCacheReadHits[i] += delta;
                        }

                        m_LastTotalCacheReadHits[i] = currentReqCount;
                    }

                    displayRefreshStatisticsTraceData(vProfs,i);

                }//for

            }//if vProfs != null

            return returnCode;
        }


    /**
     * Get the number of volumes in this ControllerSpecifier.
     *
     * @    returns 0 if vector is null, otherwise number of volumes.
     */
    public int getVolumeInfoCount(){
        int retVal = 0;

        if (m_RelatedVolumes != null){
            retVal = m_RelatedVolumes.size();
        }//if

        return(retVal);
    }


    /**
     * Get the volume at a given index.
     *
     *  @param index        index of the volume to retreive
     *  @returns    the requested volume or null if it doesn't exist
     *
     */
    public VolumeInterface getVolumeInfoAtIndex(int index){

        VolumeInterface vi = null;

        if (m_RelatedVolumes != null && m_RelatedVolumes.size() > index){
            vi = (VolumeInterface)m_RelatedVolumes.elementAt(index);
        }//if

        return(vi);
    }


    public ControllerInfo getControllerInfo(){
        return(m_ControllerInfo);
    }

    public VolumeGroupInfo getVolumeGroupInfo(){
        return(m_VolumeGroupInfo);
    }

    /**
     * Get the interval between the refresh of a controller.
     *
     *  @returns    the amount of controller lifetime captured in the interval
     *              between the last two refreshes, never negative
     */

    public long getSampleInterval() {
        long interval = m_NewTimeStamp - m_OldTimeStamp;
        if(interval<0){
            interval=0;
        }

        return interval;
    }

    /**
     * Get the total requests, as accumulated by refreshStatistics() since
     * initializeStartingValues() was called.
     *
     *  @param index      index of the volume
     *
     *  @returns    the total number of requests of the volume
     */
    public long getTotalRequests(int index) {
        return m_TotalRequests[index];
    }


    /**
     * Get the total blocks requested, as accumulated by refreshStatistics() since
     * initializeStartingValues() was called.
     *
     *  @returns    the total number of blocks requested of the volume
     */
    public long getTotalBlocks(int index) {
        return m_TotalBlocks[index];
    }


    /**
     * Get the total READ requests, as determined by the automatic raw data refresh and
     * adjustment triggered when refreshStatistics() is called.
     *
     * @returns    the total number of READ requests
     */
    public long getTotalReadRequests(int index) {
        return m_TotalReadRequests[index];
    }

    /**
     * Get the total CACHE READ checks, as determined by the automatic raw data refresh and
     * adjustment triggered when refreshStatistics() is called. Note that snapshot volumes
     * do not provide this data; for them the value stays zero (0).
     *
     * @returns    the total number of CACHE READ CHECKS
     */
    public long getTotalCacheReadChecks(int index) {
        return m_TotalCacheReadChecks[index];
    }

    /**
     * Get the total CACHE READ CHECK HITS, as determined by the automatic raw data refresh and
     * adjustment triggered when refreshStatistics() is called. Note that snapshot volumes
     * do not provide this data; for them the value stays zero (0).
     *
     * @returns    the total number of CACHE READ CHECK HITS
     */
    public long getTotalCacheReadHits(int index) {
        return m_TotalCacheReadHits[index];
    }


    /**
     * Get the JALReturnCode of the last JAL Exception that occurred in this ControllerSpecifier.
     * Getting the JALReturnCode will clear it from this ControllerSpecifier.
     *
     *  @returns returnCode
     */
    public JALReturnCode getLastExceptionsReturnCode(){
        JALReturnCode retVal = m_LastExceptionsReturnCode;
        m_LastExceptionsReturnCode = null;
        return(retVal);
    }


    //Private Methods

    private ControllerSpecifier(ControllerInfo ci){
        m_ControllerInfo=ci;
        m_RelatedVolumes=new Vector();
        m_OldTimeStamp=0;
        m_NewTimeStamp=0;
        m_LastExceptionsReturnCode=null;
    }

    private ControllerSpecifier(VolumeGroupInfo vgi){
        m_VolumeGroupInfo = vgi;
         m_RelatedVolumes=new Vector();
        m_OldTimeStamp=0;
        m_NewTimeStamp=0;
        m_LastExceptionsReturnCode=null;
    }

    private void addVolumeInfo(VolumeInterface vi){

        int oldIndex = 0;

        int vectorSize = m_RelatedVolumes.size();

        String labelOfVolumeToAdd=vi.getDisplayLabel();

        if (vi!=null){

            VolumeInterface existingVol;
            String labelToBeat;

            // Loop through the vector elements and find the first element whose label is
            // greater than the label of the item to be added.  If no such string is
            // found, then the array will contain all "string labels" less than the new
            // item and should be added to the end of the vector.

            for (oldIndex = 0; oldIndex < vectorSize; oldIndex++) {

                existingVol = (VolumeInterface)m_RelatedVolumes.elementAt(oldIndex);
                labelToBeat = existingVol.getDisplayLabel();

                if (labelToBeat.compareTo(labelOfVolumeToAdd) > 0) {
                    // If so, this is the insertion point.  Break at this point!

                    m_RelatedVolumes.insertElementAt(vi,oldIndex);
                    break;

                }
            }

            if (oldIndex == vectorSize) m_RelatedVolumes.addElement(vi);

        }

    }

    /*
        Traces the raw, adjusted and accumulated statistics of volume i.
    */
    private void displayRefreshStatisticsTraceData(VolumePerformance[] vProfs,int i){

        if (!Trace.isTracing(13)) return;


        // Markup

        Trace.println(13,"Obtaining performance data for volume "+((VolumeInterface)m_RelatedVolumes.elementAt(i)).getDisplayLabel());

        // Raw

        Trace.println(13,"Raw controller performance data:");
        Trace.println(13,"  Time stamp: "+vProfs[i].getTime());
        Trace.println(13,"  Requests: "+vProfs[i].getTotalRequestsServiced());
        Trace.println(13,"  Read requests: "+vProfs[i].getTotalReadRequests());
        Trace.println(13,"  Blocks requested: "+vProfs[i].getTotalBlocksRequested());
        Trace.println(13,"  Cache read checks: "+vProfs[i].getTotalCacheReadChecks());
        Trace.println(13,"  Cache read check hits: "+vProfs[i].getTotalCacheReadCheckHits());

        // Adjusted

        Trace.println(13,"Adjusted performance data:");
        Trace.println(13,"  Time stamp: "+m_NewTimeStamp);
        Trace.println(13,"  Requests: "+m_LastTotalRequests[i]);
        Trace.println(13,"  Read requests: "+m_LastTotalReadRequests[i]);
        Trace.println(13,"  Blocks requested: "+m_LastTotalBlocks[i]);
        Trace.println(13,"  Cache read checks: "+m_LastTotalCacheReadChecks[i]);
        Trace.println(13,"  Cache read check hits: "+m_LastTotalCacheReadHits[i]);

        // Accumulated

        Trace.println(13,"Accumulated performance data:");
        Trace.println(13,"  Requests: "+m_TotalRequests[i]);
        Trace.println(13,"  Read requests: "+m_TotalReadRequests[i]);
        Trace.println(13,"  Blocks requested: "+m_TotalBlocks[i]);
        Trace.println(13,"  Cache read checks: "+m_TotalCacheReadChecks[i]);
        Trace.println(13,"  Cache read check hits: "+m_TotalCacheReadHits[i]);

    }

    /*
        Writes the support bundle header line when vProfs is null, otherwise
        the raw performance data line of volume i.
    */
    public void gatherSupportBundleData(VolumePerformance[] vProfs, int i, PrintWriter pw) {

        StringBuffer fv = new StringBuffer(1024);

        fv.append(Resource.getString("VOLUME"));   //  Volume
        fv.append(",");
        fv.append("Time, ");    //  Time
        fv.append("Total Requests Serviced, ");
        fv.append("Total Blocks Requested, ");
        fv.append("Total Read Requests, ");
        fv.append("Total Read Blocks Requested, ");
        fv.append("Total Write Requests, ");
        fv.append("Total Write Blocks Requested, ");
        fv.append("Total Percent Read Requests, ");
        fv.append("Total Average Blocks Requested, ");
        fv.append("Total Large Reads, ");
        fv.append("Total Large Read Blocks Requested, ");
        fv.append("Total Large Writes, ");
        fv.append("Total Large Write Blocks Requested, ");
        fv.append("Total Cache Read Checks, ");
        fv.append("Total Cache Read Check Hits, ");
        fv.append("Total Cache Write Requests ");

        // No data?  If so, write the header line...

        if (vProfs == null) {

            pw.println(fv.toString());

        } else {

            fv = new StringBuffer(1024);


            fv.append(String.valueOf(((VolumeInterface)m_RelatedVolumes.elementAt(i)).getDisplayLabel()));  //  Volume
            fv.append(", ");
            fv.append(new Date(vProfs[i].getTime()*1000L).toString());    //  Time
            fv.append(", ");
            fv.append(String.valueOf(vProfs[i].getTotalRequestsServiced()));
            fv.append(", ");
            fv.append(String.valueOf(vProfs[i].getTotalBlocksRequested()));
            fv.append(", ");
            fv.append(String.valueOf(vProfs[i].getTotalReadRequests()));
            fv.append(", ");
            fv.append(String.valueOf(vProfs[i].getTotalReadBlocksRequested()));
            fv.append(", ");
            fv.append(String.valueOf(vProfs[i].getTotalWriteRequests()));
            fv.append(", ");
            fv.append(String.valueOf(vProfs[i].getTotalWriteBlocksRequested()));
            fv.append(", ");
            fv.append(String.valueOf(vProfs[i].getPercentReadRequests()));
            fv.append(", ");
            fv.append(String.valueOf(vProfs[i].getAverageBlocksRequested()));
            fv.append(", ");
            fv.append(String.valueOf(vProfs[i].getTotalLargeReads()));
            fv.append(", ");
            fv.append(String.valueOf(vProfs[i].getTotalLargeReadBlocksRequested()));
            fv.append(", ");
            fv.append(String.valueOf(vProfs[i].getTotalLargeWrites()));
            fv.append(", ");
            fv.append(String.valueOf(vProfs[i].getTotalLargeWriteBlocksRequested()));
            fv.append(", ");
            fv.append(String.valueOf(vProfs[i].getTotalCacheReadChecks()));
            fv.append(", ");
            fv.append(String.valueOf(vProfs[i].getTotalCacheReadCheckHits()));
            fv.append(", ");
            fv.append(String.valueOf(vProfs[i].getTotalCacheWriteRequests()));

            pw.println(fv.toString());

        }

    }

    // This method is invoked when a refresh is desired and verifies that the original
    // controller ownerships have not changed (~~ the specific volumes should be
    // associated with this controller).  If an ownership change has occurred then
    // this current refresh is ignored.

    private boolean checkVolumeInfo(VolumeInterface[] volumes, StorageArrayFacade facade){

        int i,j;

        VolumeInfo vi = null;
        SnapshotVolumeInfo svi = null;
        int volumeSlot;

        boolean retVal = true;

        VolumeInfo[] ra;
        SnapshotVolumeInfo[] rs;
        ra=facade.getStorageArrayInfo().getVolumeInfos();
        rs=facade.getStorageArrayInfo().getSnapshotVolumeInfos();

        // Combine the standard and snapshot volumes in one array.

        VolumeInterface[] realVolumes = new VolumeInterface[ra.length + rs.length];

        // Fill up the first set of slots with the standard volumes

        System.arraycopy(ra,0,realVolumes,0,ra.length);

        // Fill up the remaining slots with references to the snapshot volumes

        System.arraycopy(rs,0,realVolumes,ra.length,rs.length);

        //Now begin the check against the real owner
        for (i=0;i<realVolumes.length;i++){
            for (j=0;j<volumes.length;j++){

                // Check to see if the reference of this volume even matches any of the
                // volumes that are presently related to this controller

                if (realVolumes[i].getReference().equals(volumes[j].getReference())) {

                    // Now check this volume's current owning controller ... if the slot
                    // of the real owner does not match the slot of this controller
                    // specifier then this has become a mismatched refresh.

                    switch(realVolumes[i].getVolumeType()) {

                        case 1: // snapshot

                            svi = (SnapshotVolumeInfo)realVolumes[i];
                            volumeSlot = svi.getCurrentManagerInfo().getPhysicalLocation().getSlot();

                            break;

                        case 0: // standard

                            // Volumes with role 7 or 2 get no slot.

                            if ((realVolumes[i].hasVolumeRole(7)) || (realVolumes[i].hasVolumeRole(2))) volumeSlot = UNKNOWN_SLOT;
                            else {
                                vi = (VolumeInfo)realVolumes[i];
                                volumeSlot = vi.getCurrentManagerInfo().getPhysicalLocation().getSlot();
                            }

                            break;

                        default:

                            volumeSlot = UNKNOWN_SLOT;

                    }

                    if (this.m_ControllerInfo != null && volumeSlot != this.m_ControllerInfo.getPhysicalLocation().getSlot()) return false;

                }

            }// for
        }// for


       return retVal;
    }


    public VolumePerformance[] getVolumePerformances() {
        return m_VolumePerformances;
    }

    private long getAverageBootTime(StorageArrayInfo sai)
    {
        long retVal = 0;

        //Array of JAL Controller Info
        ControllerInfo[] cis;

        cis=sai.getControllerInfos();

        //Only Simplexes and Duplexes are in sight, so make sure SA has two controllers
        if (cis.length==2){

            retVal = (cis[0].getBootTime()+cis[1].getBootTime())/2;

        }
        else if (cis.length==1){

            retVal = cis[0].getBootTime();

        }

        return retVal;

    }
}
