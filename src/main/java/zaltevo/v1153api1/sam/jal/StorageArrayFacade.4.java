package zaltevo.v0912api03.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.jrpc.XDRint;
import zaltevo.v0912api03.jrpc.XDRlong;
import zaltevo.v0912api03.jrpc.XDRvoid;
import zaltevo.v0912api03.symbol.ControllerRef;
import zaltevo.v0912api03.symbol.DriveFirmwareUpdateDescriptor;
import zaltevo.v0912api03.symbol.DriveRef;
import zaltevo.v0912api03.symbol.ESMFirmwareUpdateDescriptor;
import zaltevo.v0912api03.symbol.FirmwareUpdateDescriptor;
import zaltevo.v0912api03.symbol.RAIDLevel;
import zaltevo.v0912api03.symbol.ReturnCode;
import zaltevo.v0912api03.symbol.SACache;
import zaltevo.v0912api03.symbol.SACacheParamsUpdateDescriptor;
import zaltevo.v0912api03.symbol.SAData;
import zaltevo.v0912api03.symbol.SYMbolRef;
import zaltevo.v0912api03.symbol.TrayRef;
import zaltevo.v0912api03.symbol.TrayRefList;
import zaltevo.v0912api03.symbol.UnicodeTranslator;
import zaltevo.v0912api03.symbol.UserAssignedLabel;
import zaltevo.v0912api03.symbol.VolumeCache;
import zaltevo.v0912api03.symbol.VolumeCacheParamsUpdateDescriptor;
import zaltevo.v0912api03.symbol.VolumeExpansionDescriptor;
import zaltevo.v0912api03.symbol.VolumeGroupExpansionDescriptor;
import zaltevo.v0912api03.symbol.VolumeGroupRef;
import zaltevo.v0912api03.symbol.VolumeLabelUpdateDescriptor;
import zaltevo.v0912api03.symbol.VolumeParamsUpdateDescriptor;
import zaltevo.v0912api03.symbol.VolumeRAIDMigrationDescriptor;
import zaltevo.v0912api03.symbol.VolumeSegmentSizingDescriptor;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public class StorageArrayFacade
{
    private StorageArrayInfo m_StorageArrayInfo;
    private Lock m_LockDownload = new Lock();

    // Whether class mismatch events are suppressed; cleared once a controller reboot has been waited for.
    private boolean m_SupressClassMismatchEvent;

    // Cached SYMbol clients
    private SimpleQueue m_SymbolClientCache;

    public void downloadESMFirmware ( TrayInfo which,
                                      InputStream fileImage,
                                      int imageSize )
            throws ManagementOperationFailedException, IOException
    {
        ESMFirmwareUpdateDescriptor esmDescriptor = new ESMFirmwareUpdateDescriptor();
        FirmwareUpdateDescriptor descriptor = new FirmwareUpdateDescriptor();
        ReturnCode returnCode = new ReturnCode();
        SYMbolClient client;
        int code = 86;
        client = chooseSYMbolClient();

        /* Set the tray reference */
        esmDescriptor.setTrayRef(which.getTrayRef());

        descriptor.setTotalSize(imageSize);

        int chunkSize, bytesLoaded = 0;
        int bytesRead = 0;

        boolean osse_transaction = false;

        m_LockDownload.setLock();

        while (bytesLoaded < imageSize)
        {
            chunkSize = imageSize - bytesLoaded;
            if (chunkSize >= 32768)
                chunkSize = 32768;

            descriptor.setFirmwareChunkImage(new byte[chunkSize]);
            descriptor.setOffset(bytesLoaded);

            try
            {
                bytesRead = fileImage.read(descriptor.getFirmwareChunkImage(), 0, chunkSize);
            }
            catch (IOException ioe)
            {
                Trace.println(79, "IO Exception occurred when reading from input stream");
                fileImage.close();
                m_LockDownload.clearLock();
                throw ioe;
            }

            if (Trace.isTracing(1)) Trace.println(1, "SAF Issuing drive download to controller - offset=" + bytesLoaded + ", length=" + bytesRead);


            esmDescriptor.setFirmwareUpdateDescriptor(descriptor);


            while (true)
            {
                try
                {
                    this.issueCommand(client, code, esmDescriptor, returnCode, true);
                    bytesLoaded += bytesRead;
                    break;  // Exit the loop
                }
                catch (ManagementOperationFailedException mofe)
                {
                    // Only allow one failure before aborting, and only while sending the
                    // first buffer of firmware data: then the alternate controller is tried.
                    if (bytesLoaded == 0 && !osse_transaction)
                    {
                        osse_transaction = true;
                        Trace.println(1, "Unable to send firmware data to 1st controller, will try the alternate");
                        try
                        {
                            client = chooseAlternateSYMbolClient(client);
                        }
                        catch (ManagementOperationFailedException mofe2)
                        {
                            m_LockDownload.clearLock();
                            fileImage.close();
                            throw mofe;
                        }
                    }
                    else
                    {
                        m_LockDownload.clearLock();
                        fileImage.close();

                        throw mofe;
                    }
                }
            }
        }

        m_LockDownload.clearLock();

        fileImage.close();
    }

    public void downloadDriveFirmware ( DriveInfo which,
                                        InputStream fileImage,
                                        int imageSize,
                                        boolean isModeSenseSelect )
            throws ManagementOperationFailedException, IOException
    {
        DriveFirmwareUpdateDescriptor driveDescriptor = new DriveFirmwareUpdateDescriptor();
        FirmwareUpdateDescriptor descriptor = new FirmwareUpdateDescriptor();
        ReturnCode returnCode = new ReturnCode();
        SYMbolClient client;
        int code = 85;
        client = chooseSYMbolClient();

        /* Set the Drive ref */
        driveDescriptor.setDriveRef(which.getDriveRef());
        driveDescriptor.setModeSelectFile(isModeSenseSelect);

        descriptor.setTotalSize(imageSize);

        int chunkSize, bytesLoaded = 0;
        int bytesRead;

        m_LockDownload.setLock();

        while (bytesLoaded < imageSize)
        {
            chunkSize = imageSize - bytesLoaded;
            if (chunkSize >= 32768)
                chunkSize = 32768;

            descriptor.setFirmwareChunkImage(new byte[chunkSize]);
            descriptor.setOffset(bytesLoaded);

            try
            {
                bytesRead = fileImage.read(descriptor.getFirmwareChunkImage(), 0, chunkSize);
            }
            catch (IOException ioe)
            {
                Trace.println(79, "IO Exception occurred when reading from input stream");
                fileImage.close();
                m_LockDownload.clearLock();

                throw ioe;
            }

            if (Trace.isTracing(1)) Trace.println(1, "SAF Issuing drive download to controller - offset=" + bytesLoaded + ", length=" + bytesRead);


            driveDescriptor.setFirmwareUpdateDescriptor(descriptor);

            try
            {
                if (bytesLoaded == 0)   // 1st time thru the loop
                    client = this.sendCommand(code, driveDescriptor, returnCode, true);
                else
                    this.issueCommand(client, code, driveDescriptor, returnCode, true);
                bytesLoaded += bytesRead;
            }
            catch (ManagementOperationFailedException mofe)
            {
                m_LockDownload.clearLock();
                fileImage.close();

                throw mofe;
            }
        }

        m_LockDownload.clearLock();

        fileImage.close();
    }

    /**
     *
     * Resets the Mel words.
     */

    public void resetMel ()
            throws ManagementOperationFailedException
    {
        ReturnCode returnCode = new ReturnCode();

        sendCommand(16, new XDRvoid(), returnCode, true);
    }

    /**
     *
     * Sets a volume group to offline.
     *
     * @param which The volume group.
     */

    public void setVolumeGroupToOffline ( VolumeGroupInfo which )
            throws ManagementOperationFailedException
    {
        SYMbolRef descriptor = new VolumeGroupRef();

        descriptor.setRefToken(which.getReference().getRawRef());
        sendCommand(17, descriptor, new ReturnCode(), true);
    }

    /**
     *
     * Sets a volume group to online.
     *
     * @param which The volume group.
     */

    public void setVolumeGroupToOnline ( VolumeGroupInfo which )
            throws ManagementOperationFailedException
    {
        SYMbolRef descriptor = new VolumeGroupRef();

        descriptor.setRefToken(which.getReference().getRawRef());
        sendCommand(18, descriptor, new ReturnCode(), true);
    }

    /**
     *
     * Starts drive reconstruction.
     *
     * @param which The drive to reconstruct.
     */

    public void startDriveReconstruction ( DriveInfo which )
            throws ManagementOperationFailedException
    {
        SYMbolRef descriptor = new DriveRef();

        descriptor.setRefToken(which.getReference().getRawRef());
        sendCommand(19, descriptor, new ReturnCode(), true);
    }

    /**
     *
     * Defragments a volume group to consolidate all free space
     * on a volume group into one contiguous chunk.
     *
     * @param which The volume group to defragment.
     */

    public void startVolumeGroupDefrag ( VolumeGroupInfo which )
            throws ManagementOperationFailedException
    {
        SYMbolRef descriptor = new VolumeGroupRef();

        descriptor.setRefToken(which.getReference().getRawRef());
        sendCommand(20, descriptor, new ReturnCode(), true);
    }

    /**
     *
     * Starts volume group expansion.
     *
     * @param which The volume group to expand.
     * @param toAdd The additional drives to add.
     */

    public void startVolumeGroupExpansion ( VolumeGroupInfo which,
                                            DriveInfo[] toAdd )
            throws ManagementOperationFailedException
    {
        VolumeGroupExpansionDescriptor descriptor = new VolumeGroupExpansionDescriptor();

        descriptor.getVolumeGroupRef().setRefToken(which.getReference().getRawRef());

        if (Trace.isTracing(0))
        {
            Trace.println(0, "Issuing Start Volume Expansion on Vol Group associated with Volume " + m_StorageArrayInfo.getVolumeInfosInVolGroup(which.getVolumeGroupRef())[0].getUserAssignedLabel());
            Trace.println(0, "Drives added: ");
        }

        descriptor.setDriveRef(JALUtil.createDriveRefArray(toAdd));

        sendCommand(21, descriptor, new ReturnCode(), true);
    }

    /**
     *
     * Starts volume expansion.
     *
     * @param which The volume to extend.
     * @param toAdd The additional drives to add.
     * @param additionalCapacity The additional capacity to add.
     */

    public void startVolumeExpansion ( VolumeInfo which,
                                       DriveInfo[] toAdd,
                                       long additionalCapacity )
            throws ManagementOperationFailedException
    {
        VolumeExpansionDescriptor descriptor = new VolumeExpansionDescriptor();

        descriptor.getVolumeRef().setRefToken(which.getReference().getRawRef());
        descriptor.setDriveRef(JALUtil.createDriveRefArray(toAdd));
        descriptor.setNewCapacity(additionalCapacity);

        sendCommand(95, descriptor, new ReturnCode(), true);
    }

    /**
     * Calculates the dynamic virtual expansion capacity
     *
     * @param which  volume to extend
     * @param toAdd  drives to add to storage pool
     * @return  capacity of virtual volume
     */
    public long calculateDVECapacity ( VolumeInfo which,
                                       DriveInfo[] toAdd )
            throws ManagementOperationFailedException
    {
        VolumeExpansionDescriptor descriptor = new VolumeExpansionDescriptor();
        XDRlong cap = new XDRlong();

        descriptor.getVolumeRef().setRefToken(which.getReference().getRawRef());
        descriptor.setDriveRef(JALUtil.createDriveRefArray(toAdd));

        // The new capacity is set to zero for the calculation
        descriptor.setNewCapacity(0);

        sendCommand(101, descriptor, cap, false);

        return cap.getValue();
    }

    /**
     *
     * Starts volume RAID migration.
     *
     * @param newRAIDLevel The desired RAID level.
     * @param which The volume group.
     */

    public void startVolumeRAIDMigration ( RAIDLevel newRAIDLevel,
                                           VolumeGroupInfo which )
            throws ManagementOperationFailedException
    {
        VolumeRAIDMigrationDescriptor descriptor = new VolumeRAIDMigrationDescriptor();

        descriptor.getNewRaidLevel().setValue(newRAIDLevel.getValue());
        descriptor.getVolumeGroupRef().setRefToken(which.getReference().getRawRef());
        sendCommand(22, descriptor, new ReturnCode(), true);
    }

    /**
     *
     * Starts volume segment sizing.
     *
     * @param newSegmentSize The desired segment size.
     * @param which The volume.
     */

    public void startVolumeSegmentSizing ( int newSegmentSize,
                                           VolumeInfo which )
            throws ManagementOperationFailedException
    {
        VolumeSegmentSizingDescriptor descriptor = new VolumeSegmentSizingDescriptor();

        descriptor.setNewSegmentSize(newSegmentSize);
        descriptor.getVolumeRef().setRefToken(which.getReference().getRawRef());
        sendCommand(23, descriptor, new ReturnCode(), true);
    }

    /**
     *
     * Sets a controller to active.
     *
     * @param which The object to set.
     */
    public void setControllerToActive ( ControllerInfo which )
            throws ManagementOperationFailedException
    {
        ControllerRef descriptor;

        descriptor = new ControllerRef();
        descriptor.setRefToken(which.getReference().getRawRef());

        sendCommand(25, descriptor, new ReturnCode(), true);
    }

    /**
     *
     * Sets storage array cache parameters.
     *
     * @param set The parameters.
     */

    public void setSACacheParams ( SACache set )
            throws ManagementOperationFailedException
    {
        SACacheParamsUpdateDescriptor descriptor = new SACacheParamsUpdateDescriptor();

        descriptor.setCacheBlkSize(set.getCacheBlkSize());
        descriptor.setDemandFlushAmount(set.getDemandFlushAmount());
        descriptor.setDemandFlushThreshold(set.getDemandFlushThreshold());
        sendCommand(26, descriptor, new ReturnCode(), true);
    }

    /**
     * Sets a new name for the storage array.
     *
     * @param newLabel The new name.
     */

    public void setSAUserLabel ( String newLabel )
            throws ManagementOperationFailedException
    {
        UserAssignedLabel descriptor = new UserAssignedLabel();

        byte[] utfLabel = UnicodeTranslator.getBytes(newLabel);

        descriptor.setValue(utfLabel);
        sendCommand(27, descriptor, new ReturnCode(), true);
    }

    /**
     * Sets the controller time to the current system time on every management path.
     *
     * Fails if a controller has no management path, or if setting the time
     * fails on a path after it succeeded on another.
     */

    public void setControllerTime ()
            throws ManagementOperationFailedException
    {
        XDRlong currentTime = new XDRlong();

        Vector v = null;
        ReturnCode returnCode = new ReturnCode();

        SYMbolClient symbolClient = null;
        int numSynched = 0;
        Enumeration e = null;
        v = new Vector();
        v.setSize(m_SymbolClientCache.size());
        e = m_SymbolClientCache.elements();
        int xx = 1;
        while (e.hasMoreElements())
        {
            v.setElementAt((SYMbolClient) e.nextElement(), (v.size() - xx));
            xx++;
        }

        // Every controller needs a management path.
        ControllerInfo[] controllerInfos = m_StorageArrayInfo.getControllerInfos();
        int controllerIndex;
        ManagementObjectReference controllerRef = null;
        boolean areWeConnected = false;
        for (controllerIndex = 0; controllerIndex < controllerInfos.length; controllerIndex++)
        {
            controllerRef = controllerInfos[controllerIndex].getReference();
            e = v.elements();
            while (e.hasMoreElements())
            {
                symbolClient = (SYMbolClient) e.nextElement();
                if (symbolClient.runsOn(controllerRef))
                    areWeConnected = true;
            }

            if (areWeConnected == false)
            {
                if (Trace.isTracing(79)) Trace.println(79, "SAF did not have a management path for controller " + Trace.bytesToString(controllerRef.getRawRef()));

                throw new ManagementOperationFailedException(new JALReturnCode(1009));
            }

            areWeConnected = false;
        }

        currentTime.setValue(((new Date()).getTime() / 1000));

        e = v.elements();
        numSynched = 0;
        while (e.hasMoreElements())
        {
            symbolClient = (SYMbolClient) e.nextElement();
            try
            {
                issueCommand(symbolClient, 28, currentTime, returnCode, true);
                numSynched++;
            }
            catch (ManagementOperationFailedException mofe)
            {
                if (numSynched > 0)
                {
                    if (Trace.isTracing(79)) Trace.println(79, "Clocks out of sync - controller " + numSynched + " returned MOF exception, code = " + mofe.getJALReturnCode().getValue());


                    throw new ManagementOperationFailedException(new JALReturnCode(1004));
                }
                else
                    throw mofe;
            }
        }
    }

    /**
     *
     * Sets cache parameters for a volume.
     *
     * @param which The volume object.
     * @param set The cache parameters.
     */
    public void setVolumeCacheParams ( VolumeInfo which,
                                       VolumeCache set )
            throws ManagementOperationFailedException
    {
        VolumeCacheParamsUpdateDescriptor descriptor = new VolumeCacheParamsUpdateDescriptor();

        descriptor.getVolumeRef().setRefToken(which.getReference().getRawRef());
        descriptor.setCwob(set.getCwob());
        descriptor.setMirrorEnable(set.getMirrorEnable());
        descriptor.setReadCacheEnable(set.getReadCacheEnable());
        descriptor.setWriteCacheEnable(set.getWriteCacheEnable());
        descriptor.getCacheFlushModifier().setValue(set.getCacheFlushModifier().getValue());
        descriptor.setReadAheadMultiplier(set.getReadAheadMultiplier());
        sendCommand(29, descriptor, new ReturnCode(), true);
    }

    /**
     * Sets volume parameters.
     *
     * @param which The volume object.
     * @param set the reconstruction priority.
     */
    public void setVolumeParams ( VolumeInfo which,
                                  int set )
            throws ManagementOperationFailedException
    {
        VolumeParamsUpdateDescriptor descriptor = new VolumeParamsUpdateDescriptor();

        descriptor.getVolumeRef().setRefToken(which.getReference().getRawRef());
        descriptor.setReconPriority(set);

        sendCommand(30, descriptor, new ReturnCode(), true);

    }

    /**
     *
     * Sets the name of a volume.
     *
     * @param which The volume object.
     * @param newLabel The new name.
     */
    public void setVolumeUserLabel ( VolumeInterface which,
                                     String newLabel )
            throws ManagementOperationFailedException
    {
        VolumeLabelUpdateDescriptor descriptor = new VolumeLabelUpdateDescriptor();

        descriptor.getVolumeRef().setRefToken(which.getReference().getRawRef());
        descriptor.setLabel(new UserAssignedLabel());

        byte[] utfLabel = UnicodeTranslator.getBytes(newLabel);

        descriptor.getLabel().setValue(utfLabel);
        sendCommand(31, descriptor, new ReturnCode(), true);
    }

    /**
     *
     * Sets the name of a snapshot volume.
     *
     * @param which The volume object.
     * @param newLabel The new name.
     */
    public void setSnapshotUserLabel ( SnapshotVolumeInfo which,
                                       String newLabel )
            throws ManagementOperationFailedException
    {
        VolumeLabelUpdateDescriptor descriptor = new VolumeLabelUpdateDescriptor();

        descriptor.getVolumeRef().setRefToken(which.getReference().getRawRef());
        descriptor.setLabel(new UserAssignedLabel());

        byte[] utfLabel = UnicodeTranslator.getBytes(newLabel);

        descriptor.getLabel().setValue(utfLabel);
        sendCommand(31, descriptor, new ReturnCode(), true);
    }

    /**
     *
     * Starts storage array identification.
     */
    public void startSAIdentification ()
            throws ManagementOperationFailedException
    {
        stopIdentification();

        sendCommand(32, new XDRvoid(), new ReturnCode(), false);
    }

    /**
     *
     * Starts identification of drives.
     *
     * @param which The drives.
     */
    public void startDriveIdentification ( DriveInfo[] which )
            throws ManagementOperationFailedException
    {
        stopIdentification();

        sendCommand(33, JALUtil.createDriveRefList(which), new ReturnCode(), false);
    }

    /**
     *
     * Starts controller channel identification.
     *
     * @param which The channel.
     */
    public void startChannelIdentification ( int which )
            throws ManagementOperationFailedException
    {
        XDRint descriptor = new XDRint();
        descriptor.setValue(which);

        stopIdentification();

        sendCommand(114, descriptor, new ReturnCode(), false);
    }

    /**
     *
     * Starts tray identification.
     *
     * @param which The trays to identify.
     */
    public void startTrayIdentification ( TrayRef[] which )
            throws ManagementOperationFailedException
    {
        TrayRefList descriptor = new TrayRefList();
        descriptor.setTrayRef(which);

        stopIdentification();

        sendCommand(115, descriptor, new ReturnCode(), false);
    }

    /**
     *
     * Waits for a controller to reboot and verifies it's ready by
     * polling its storage array data.
     */

    private void waitForReboot ( int type,
                                 SYMbolClient client1,
                                 SYMbolClient client2,
                                 SAData origRebootTime,
                                 SAData changedRebootTime,
                                 DownloadEventListener downloadListener,
                                 byte[] fwVersion )
            throws ManagementOperationFailedException
    {
        SAData saData1 = null;
        SAData saData2 = new SAData();
        int totalCntlrs;
        long timeOut = 0;
        boolean connect = true;
        SYMbolClient symb = null;
        int proxyTimeOut = 900000;
        // When a second client is given, its controller is waited for next,
        // against its own original boot time.

        if (client2 == null)
            totalCntlrs = 1;
        else
            totalCntlrs = 2;

        saData1 = origRebootTime;
        symb = client1;

        if (Trace.isTracing(1)) Trace.println(1, "SAF Entered waitForReboot - there are " + totalCntlrs + " controllers.");


        for (int xx = 0; xx < totalCntlrs; xx++)
        {
            // Notify download listener
            if (downloadListener != null)
                downloadListener.downloadUpdate(new DownloadEvent(1, xx, 0));

            // Set timeout if it is not already set.
            if (timeOut == 0)
                timeOut = System.currentTimeMillis() + proxyTimeOut;

            while (true)
            {
                try
                {
                    issueCommand(symb, 43, new XDRvoid(), saData2, false);
                    connect = true;
                }
                catch (ManagementOperationFailedException mofe)
                {
                    Trace.printStackTrace(79, mofe);


                    if ((mofe.getJALReturnCode().getValue() == 1003))
                    {
                        // Stop polling this controller.

                        // Notify download listener
                        if (downloadListener != null)
                            downloadListener.downloadUpdate(new DownloadEvent(1, xx, 100));

                        break;  // Exit while loop and wait for the next controller to come back ready for service.
                    }
                    else
                    {
                        connect = false;
                        Trace.println(1, "SAF Controller did not respond");
                    }
                }

                if (connect)
                {
                    Trace.println(1, "SAF Controller responded");

                    if (isRebootComplete(type, fwVersion, saData1, saData2))
                    {
                        Trace.println(1, "SAF Reboot is complete");
                        // Notify download listener
                        if (downloadListener != null)
                            downloadListener.downloadUpdate(new DownloadEvent(1, xx, 100));

                        break;  // Exit while loop and wait for the next controller to come back ready for service.
                    }
                }

                Trace.println(1, "SAF Reboot is not complete");
                if (System.currentTimeMillis() >= timeOut)
                {
                    // Release the download lock before failing.
                    Trace.println(0, "SAF Exceeded timeout waiting for reboot");

                    m_LockDownload.clearLock();
                    JALReturnCode jrc = null;
                    if (xx == 0)
                    {
                        jrc = new JALReturnCode(1005);
                        Trace.println(79, "SAF waitForReboot throwing exceptn RETCODE_REBOOT_WAIT_TIMEOUT_CNTLR1");
                    }
                    else
                    {
                        jrc = new JALReturnCode(1006);
                        Trace.println(79, "SAF waitForReboot throwing exceptn RETCODE_REBOOT_WAIT_TIMEOUT_CNTLR2");
                    }

                    throw new ManagementOperationFailedException(jrc);
                }

                try
                {
                    Thread.sleep(10000);
                }
                catch (InterruptedException ie)
                {
                }
            }

            symb = client2;
            saData1 = changedRebootTime;

            timeOut = 0;
            // Turn off the suppression once the controller has been waited for.
            m_SupressClassMismatchEvent = false;
        }

        Trace.println(1, "SAF returning from waitForReboot");
    }

    /**
     *
     * Checks to see if a reboot has completed. For download type 14
     * the controller's firmware version must also match the requested one.
     *
     * @param type The type of download event.
     * @param fwVersion The requested firmware version.
     * @param origRebootTime The original system boot time.
     * @param changedRebootTime The current system boot time.
     */
    private boolean isRebootComplete ( int type,
                                       byte[] fwVersion,
                                       SAData origRebootTime,
                                       SAData changedRebootTime )
    {
        byte[] newFwVersion = null;

        if (Trace.isTracing(1))
            Trace.println(1, "Orig boot time: " + origRebootTime.getBootTime() + ", new boot time: " + changedRebootTime.getBootTime());


        if (origRebootTime.getBootTime() == changedRebootTime.getBootTime())
        {
            Trace.println(1, "Reboot time has not changed");
            return false;
        }

        if (type != 14)
            return true;

        newFwVersion = changedRebootTime.getFwVersion();

        if (Trace.isTracing(1)) Trace.println(1, "Current version = " + Trace.bytesToString(newFwVersion) + ", Requested version = " + Trace.bytesToString(fwVersion));


        if (newFwVersion.length != fwVersion.length)
            return false;

        for (int xx = 0; xx < fwVersion.length; xx++)
            if (newFwVersion[xx] != fwVersion[xx])
                return false;
        return true;
    }
}
