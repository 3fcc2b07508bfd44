/*
 * Builds the plain-text Summary section of a storage array profile from the StorageArrayInfo
 * returned by the facade. buildSummarySection appends, in a fixed order, the header, any
 * uncertified-drive note, and then indented lines of counts, limits, firmware versions,
 * staged-download data, cache settings and identifiers. Each line is produced by
 * Profile.appendIndentedString from a ProfileResource template and a reused one- or two-element
 * argument array. getHeaderText builds the header once and caches it in m_HeaderText for later
 * calls.
 */
package zaltevo.v0912api02.sam.profile;

import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.Convert;
import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.LunMappingInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.sam.util.UtilDate;
import zaltevo.v0912api02.symbol.SACache;

import java.util.Date;
import java.util.Vector;

/**
 * Holds the facade passed at construction and the cached header text, and builds the summary text
 * into a caller-supplied buffer.
 */
class SummaryProfile {

  // The Storage Array facade.
  StorageArrayFacade m_Facade;
  /**
   * Stays empty until getHeaderText first builds the header, and afterwards holds that text for
   * every later call.
   */
  String m_HeaderText = "";

  /**
   * The default constructor.
   *
   * @param profileFacade - the storage array facade
   */
  SummaryProfile(StorageArrayFacade profileFacade) {
    m_Facade = profileFacade;
  }

  /**
   * Get the header text for this profile.
   *
   * @param saInfo The storage array info
   */
  String getHeaderText(StorageArrayInfo saInfo) {
    StringBuffer headerBuffer = new StringBuffer("");
    Object[] headerStrings = new Object[2];

    // The header is built only on the first call, so its label and date come from that call, and
    // later calls return the same text even when given a different saInfo.
    if (m_HeaderText.length() == 0) {

      headerStrings[0] = saInfo.getUserAssignedLabel();
      headerStrings[1] = new UtilDate().toString();

      Profile.appendIndentedString(
        headerBuffer, ProfileResource.getString("PROFILE_TEXT_HEADER"),
        headerStrings, 0);

      m_HeaderText = headerBuffer.toString();
      return m_HeaderText;
    } else {
      return m_HeaderText;
    }
  }

  /**
   * Build the Summary section of the report.
   *
   * @param profileBuffer The StringBuffer that is to be appended with summary
   *        info
   */
  void buildSummarySection(StringBuffer profileBuffer) {
    int ix, numControllers, iUncertifiedDrives, iCertifiedDrives, iDivisor;
    iUncertifiedDrives = 0;
    iCertifiedDrives = 0;
    // Used only for the failover alert delay, whose raw value is divided by 60 with integer
    // truncation.
    iDivisor = 60;
    Object[] oneString = new Object[1];
    Object[] twoStrings = new Object[2];
    ControllerInfo[] controllers;
    LunMappingInfo[] lunMappings;
    DriveInfo[] driveInfo;
    VolumeInfo[] volumeInfo;
    StringBuffer lunBuffer;
    Vector lunVector;

    StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();

    // Append the header information.
    profileBuffer.append(getHeaderText(saInfo));
    profileBuffer.append(Profile.m_NewLine);

    // Create the uncertified drive note
    // once we know that there are drives that
    // are uncertified
    DriveInfo[] drives = saInfo.getDriveInfos();
    // Drives with status value 6, 4 or 5, or with invalid drive data, are left out of both
    // tallies, so certified plus uncertified can be fewer than the drive count shown later.
    for (ix = 0; ix < drives.length; ++ix) {
      int status = drives[ix].getStatus().getValue();
      if (!(status == 6 ||
            status == 4 ||
            status == 5 ||
            drives[ix].getInvalidDriveData())) {
        if (drives[ix].getUncertified()) {
          ++iUncertifiedDrives;
        } else {
          ++iCertifiedDrives;
        }
      }
    }

    // The notes block appears only when at least one counted drive is uncertified, and the same
    // count later decides whether the certified and uncertified lines are printed.
    if (iUncertifiedDrives > 0) {
      Profile.appendIndentedString(
        profileBuffer, ProfileResource.getString("PROFILE_NOTES"), 0);

      if (iUncertifiedDrives > 1) {
        Profile.appendIndentedString(
          profileBuffer,
          ProfileResource.getString("PROFILE_UNCERTIFIED_DRIVE"), 1);
      } else {
        Profile.appendIndentedString(
          profileBuffer, ProfileResource.getString("PROFILE_UNCERTIFIED_DRIVE"),
          1);
      }

      profileBuffer.append(Profile.m_NewLine);
    }

    // Summary header
    Profile.appendIndentedString(
      profileBuffer, ProfileResource.getString("PROFILE_SUMMARY"), 0);

    // Number of Controllers, skipping those with status 3
    controllers = saInfo.getControllerInfos();
    numControllers = 0;
    for (ix = 0; ix < controllers.length; ++ix) {
      if (!(controllers[ix].getStatus().getValue() == 3)) {
        numControllers = numControllers + 1;
      }
    }

    // Redundancy Mode
    if (m_Facade.getStorageArrayInfo().getFeatureParameters()
        .getRedundancyMode().getValue() ==
        2) {
      // A simplex line is added only when the redundancy mode value equals 2; every other mode
      // adds nothing here.
      Profile.appendIndentedString(
        profileBuffer, ProfileResource.getString("PROFILE_SIMPLEX_REDUNDANCY_MODE"), 1);
    }

    oneString[0] = Integer.toString(numControllers);
    Profile.appendIndentedString(
      profileBuffer, ProfileResource.getString("PROFILE_NUM_CONTROLLERS"),
      oneString, 1);

    // Number of Groups
    oneString[0] = Integer.toString(saInfo.getVolumeGroupInfos().length);
    Profile.appendIndentedString(
        profileBuffer, ProfileResource.getString("PROFILE_NUM_GROUPS"),
        oneString, 1);

    // Number of Total Volumes
    volumeInfo = saInfo.getVolumeInfos();
    int numAccessVolumes = 0;
    lunMappings = saInfo.getLunMappingInfos();
    // numAccessVolumes is set to 1, not incremented, so it is 0 or 1 however many mappings carry
    // an access volume.
    for (ix = 0; ix < lunMappings.length; ++ix) {
      if (lunMappings[ix].getAccessVolumeInfo() != null) {
        numAccessVolumes = 1;
      }
    }
    int numStdVolumes = 0;
    int numReposVolumes = 0;
    int numMirRepos = 0;
    // Each volume lands in exactly one bucket: repositories are checked first, then volume type 2
    // goes to the mirror-repository bucket, and the rest count as standard.
    for (ix = 0; ix < volumeInfo.length; ++ix) {
      if (volumeInfo[ix].isRepository()) {
        ++numReposVolumes;
      } else if (volumeInfo[ix].getVolumeType() ==
                 2) {
        ++numMirRepos;
      } else {
        ++numStdVolumes;
      }
    }

    // The total adds the three buckets and the access volume; for example 5 standard, 2
    // repository, 1 mirror repository and an access volume give 9, shown with the maximum volume
    // count.
    twoStrings[0] = Integer.toString(numStdVolumes + numReposVolumes + numMirRepos + numAccessVolumes);
      twoStrings[1] = Integer.toString(saInfo.getFeatureParameters()
                                       .getMaxVolumes()) ;
      Profile.appendIndentedString(profileBuffer,
                                   ProfileResource.getString("PROFILE_NUM_TOTAL_VOLUMES"), twoStrings, 1);


    // Number of standard Volumes
     oneString[0] = Integer.toString(numStdVolumes);
    Profile.appendIndentedString(profileBuffer,
                                 ProfileResource.getString("PROFILE_NUM_STANDARD_VOLUMES"),
                                 oneString, 2);



    // Number of Access Volumes
      oneString[0] = Integer.toString(numAccessVolumes);
    Profile.appendIndentedString(profileBuffer,
                                 ProfileResource.getString("PROFILE_NUM_ACCESS_VOLUMES"), oneString, 2);

    // Number of mirror repository volumes
    // Only shown if remote mirroring is enabled and active,
    // or if mirror repositories are present.
    if (( saInfo.isPremiumFeatureEnabled( 13 ) && saInfo.getRemoteMirroringActive())
        || numMirRepos > 0 ) {
      // numMirRepos can be nonzero only when the condition above holds through its second clause,
      // so this line is shown whenever mirror repositories exist, even with the feature off.
      oneString[0] = Integer.toString(numMirRepos);
      Profile.appendIndentedString(profileBuffer,
        ProfileResource.getString("PROFILE_NUM_MIRROR_REPOSITORY"),
        oneString, 2);
    }

    // Number of Snapshot Volumes
    // Only shown if the snapshot feature is enabled
    // or if snapshot volumes are present.
    if ( saInfo.isPremiumFeatureEnabled( 12 ) || saInfo.getSnapshotVolumeInfos().length > 0 ) {
      // numReposVolumes, counted from isRepository, is reported under the repository label, while
      // the snapshot count comes from the snapshot volume list.
      oneString[0] = Integer.toString(numReposVolumes);
      Profile.appendIndentedString(profileBuffer,
        ProfileResource.getString("PROFILE_NUM_REPOSITORIES"),
        oneString, 2);

      oneString[0] =
        Integer.toString(saInfo.getSnapshotVolumeInfos().length) ;
      Profile.appendIndentedString(profileBuffer,
                                   ProfileResource.getString("PROFILE_NUM_SNAPSHOTS"),
                                   oneString, 1);
    }

    // Number of missing volumes
    if (saInfo.getGhostVolumeInfos().length > 0) {
      oneString[0] =
        Integer.toString(saInfo.getGhostVolumeInfos().length);
       Profile.appendIndentedString(profileBuffer,
                ProfileResource.getString("PROFILE_NUM_MISSING_VOLUMES"),
                oneString, 1);
    }

    // Number of Mirrors
    // Only shown if remote mirroring is enabled and active,
    // or if mirror volumes are present.
    if ( ( saInfo.isPremiumFeatureEnabled( 13 ) && saInfo.getRemoteMirroringActive() )
         || saInfo.getMirrorProxyVolumeInfos().length > 0 ) {
      twoStrings[0] =
          Integer.toString(saInfo.getMirrorProxyVolumeInfos().length) ;
      twoStrings[1] =
          Integer.toString(saInfo.getFeatureParameters().getMaxMirrors()) ;
      Profile.appendIndentedString(profileBuffer,
                                   ProfileResource.getString("PROFILE_NUM_MIRRORS"),
                                   twoStrings, 1);
    }

    // Number of Copy Pairs.
    if (saInfo.isPremiumFeatureEnabled(14)
        || saInfo.getVolumeCopyInfos().length > 0) {
      oneString[0] = Integer.toString(saInfo.getVolumeCopyInfos().length);
        Profile.appendIndentedString(profileBuffer,
                                   ProfileResource.getString("PROFILE_NUM_COPY_PAIRS"),
                                   oneString, 1);
    }

    // Number of Drives
    int numDrives = 0;
    // This count skips only drives whose status value is 6, unlike the tally above, which also
    // skips values 4 and 5 and invalid drive data.
    driveInfo = saInfo.getDriveInfos();
    for ( ix = 0; ix < driveInfo.length; ++ix ) {
      if ( driveInfo[ix].getStatus().getValue() != 6 ) {
        numDrives = numDrives + 1;
      }
    }
    oneString[0] = Integer.toString(numDrives);
    Profile.appendIndentedString(profileBuffer,
                                 ProfileResource.getString("PROFILE_NUM_DRIVES"), oneString, 1);

    // Supported drive types
    DriveProfile.appendSupportedDriveTypesInArray(profileBuffer, driveInfo, 1);

    // Hot spare summary
    DriveProfile.appendHotSpareDrivesSummary(profileBuffer, saInfo);

    // Number of Certified and Uncertified Drives
    if (iUncertifiedDrives > 0) {
      // These two lines are indented one level deeper than the drive count so they read as its
      // breakdown.
      oneString[0] = Integer.toString(iCertifiedDrives);
      Profile.appendIndentedString(profileBuffer, ProfileResource.getString("PROFILE_NUM_CERTIFIED_DRIVES"),
                                    oneString, 2);
      oneString[0] = Integer.toString(iUncertifiedDrives);
      Profile.appendIndentedString(profileBuffer, ProfileResource.getString("PROFILE_NUM_UNCERFIED_DRIVES"),
                                    oneString, 2);
    }
    // Access Volume
    lunMappings = saInfo.getLunMappingInfos() ;
    lunBuffer = new StringBuffer() ;
    lunVector = new Vector() ;
    // Each LUN of a mapping with an access volume is collected, so several such mappings produce a
    // list.
    for ( ix = 0; ix < lunMappings.length; ix ++ ) {
      if ( lunMappings[ix].getAccessVolumeInfo() != null) {
        lunVector.addElement(new Integer(lunMappings[ix].getLun())) ;
      }
    }
    if ( lunVector.size() > 0 ) {
      // The loop stops one short of the end and the last LUN is appended after it, so separators
      // appear only between items; LUNs 31 and 7 give 31, separator, 7.
      for ( ix = 0; ix < lunVector.size()-1; ix ++ ) {
        lunBuffer.append(
          ((Integer)lunVector.elementAt(ix)).intValue());
        lunBuffer.append(ProfileResource.getString("LIST_SEPERATOR")) ;
      }
      lunBuffer.append(
        ((Integer)lunVector.elementAt(lunVector.size()-1)).intValue()) ;
      oneString[0] = lunBuffer ;
        Profile.appendIndentedString(profileBuffer,
                                   ProfileResource.getString("PROFILE_ACCESS_VOLUME"), oneString, 1);
    } else {
        Profile.appendIndentedString(profileBuffer,
                                   ProfileResource.getString("PROFILE_ACCESS_VOLUME_NONE"),
                                   1);
    }

    // Default Host Type
      if (saInfo.getHostPortType().length <= saInfo.getDefaultHostPortTypeIndex()) {
        // no default host type
        twoStrings[0] = ProfileResource.getString("NOT_AVAILABLE");
      } else {
          // An index equal to or past the end of the host port type array means no default type
          // can be looked up; for example, length 3 with index 3 falls into the NOT_AVAILABLE
          // branch.
          twoStrings[0] = HostTypeLabelTranslator.
            getTranslatedLabel(saInfo.getHostPortType()[saInfo.
                               getDefaultHostPortTypeIndex()].getValue());
      }
      // The index itself is always printed, even when the label above is NOT_AVAILABLE.
      twoStrings[1] = new Integer(saInfo.getDefaultHostPortTypeIndex());
      Profile.appendIndentedString(profileBuffer,
                                   ProfileResource.getString("PROFILE_DEFAULT_HOST_TYPE"), twoStrings,
                                   1);

    // Current configuration
      Profile.appendIndentedString(profileBuffer,
                                   ProfileResource.getString("PROFILE_CURRENT_CONFIGURATION"), 1);

      // The firmware version comes from Convert.toVersionString and is wrapped in a buffer that is
      // passed as the template argument.
      StringBuffer version = new StringBuffer();
      version.append(Convert.toVersionString(
        saInfo.getSaData().getFwVersion()));
      oneString[0] = version;
        Profile.appendIndentedString(profileBuffer,
                                   ProfileResource.getString("PROFILE_ACTIVE_FIRMWARE_VERSION"), oneString, 2);

      oneString[0] = saInfo.getSaData().getNvsramVersion();
      // An empty NVSRAM version is replaced by the NOT_AVAILABLE text.
      if (((String) oneString[0]).length() == 0) {
        oneString[0] = ProfileResource.getString("NOT_AVAILABLE");
      }

        Profile.appendIndentedString(profileBuffer,
                                   ProfileResource.getString("PROFILE_ACTIVE_NVSRAM_VERSION"), oneString, 2);

    // Pending Configuration
      Profile.appendIndentedString(profileBuffer,
                                   ProfileResource.getString("PROFILE_PENDING_CONFIGURATION"), 1);

      // Each of the staged lines below uses the same three-way choice: the staged value when the
      // staged area is valid, otherwise a none text if staged download is supported, otherwise not
      // applicable.
      if (saInfo.isStagedDownloadSupported()) {
        oneString[0] = ProfileResource.getString("YES");
      } else {
         oneString[0] = ProfileResource.getString("NO");
      }
        Profile.appendIndentedString(profileBuffer,
                                   ProfileResource.getString("PROFILE_STAGED_DOWNLOAD_SUPPORTED"), oneString,
                                   2);

      if (saInfo.isStagedAreaValid()) {
          oneString[0] = Convert.toVersionString(saInfo.getStagedFirmware().
                                                 getAppVersion());
      } else if (saInfo.isStagedDownloadSupported()) {
          oneString[0] = ProfileResource.getString("PROFILE_SUMMARY_STAGED_NONE") ;
      } else {
          oneString[0] = ProfileResource.getString("PROFILE_SUMMARY_NOT_APPLICABLE") ;
      }
        Profile.appendIndentedString(profileBuffer,
                                   ProfileResource.getString("PROFILE_STAGED_FIRMWARE_VERSION"), oneString,
                                   2);

      // The staged NVSRAM version also needs SamUtilities.stagedNVSRAMValid, so a valid staged
      // area with invalid NVSRAM data still falls through to the none or not applicable text.
      if (saInfo.isStagedAreaValid() && SamUtilities.stagedNVSRAMValid(saInfo)) {
          oneString[0] = SamUtilities.trimByteArray(saInfo.getStagedFirmware().
                                                  getNvsramVersion());
      } else if (saInfo.isStagedDownloadSupported()) {
          oneString[0] = ProfileResource.getString("PROFILE_SUMMARY_STAGED_NONE") ;
      } else {
          oneString[0] = ProfileResource.getString("PROFILE_SUMMARY_NOT_APPLICABLE") ;
      }
        Profile.appendIndentedString(profileBuffer,
                                   ProfileResource.getString("PROFILE_STAGED_NVSRAM_VERSION"), oneString,
                                   2);

      if (saInfo.isStagedAreaValid()) {
          // The stored timestamp is in seconds; multiplying by 1000L gives the milliseconds Date
          // expects and keeps the product in long arithmetic.
          oneString[0] = new Date(saInfo.getStagedFirmware().getTimeStamp() *
                                  1000L).toString();
      } else if (saInfo.isStagedDownloadSupported()) {
          oneString[0] = ProfileResource.getString("PROFILE_SUMMARY_STAGED_NONE") ;
      } else {
          oneString[0] = ProfileResource.getString("PROFILE_SUMMARY_NOT_APPLICABLE") ;
      }
        Profile.appendIndentedString(profileBuffer,
                                   ProfileResource.getString("PROFILE_TRANSFERRED_STAGED_IMAGE_ON"), oneString,
                                   2);

    // Battery Configuration
    if (saInfo.getFeatureParameters().getBattery_not_in_configuration()) {
        // The flag is inverted for display: a set "not in configuration" flag prints NO.
        oneString[0] = ProfileResource.getString("NO") ;
    } else {
        oneString[0] = ProfileResource.getString("YES") ;
    }
        Profile.appendIndentedString(profileBuffer,
                                   ProfileResource.getString("PROFILE_BATTERY_CONFIG"), oneString, 1);

    // Cache Attributes
      SACache cache = saInfo.getCache();

      oneString[0] = Integer.toString(cache.getDemandFlushThreshold());
        Profile.appendIndentedString(profileBuffer,
                                   ProfileResource.getString("PROFILE_START_CACHE_FLUSH"), oneString, 1);

      oneString[0] = Integer.toString(cache.getDemandFlushAmount());
      Profile.appendIndentedString(profileBuffer,
                                   ProfileResource.getString("PROFILE_STOP_CACHE_FLUSH"), oneString, 1);

      // Block size is shown in units of 1024 with integer truncation, so 4096 prints 4 and 1536
      // prints 1.
      oneString[0] =  Integer.toString(cache.getCacheBlkSize() / 1024);
      Profile.appendIndentedString(profileBuffer,
                                   ProfileResource.getString("PROFILE_SA_CACHE_BLOCK_SIZE"), oneString, 1);

    // Media Scan Duration
      oneString[0] = new Integer(saInfo.getMediaScanPeriod());
      // A period of 0 replaces the Integer argument with the DISABLED text, so the template
      // receives either a number or a string.
      if (((Integer)oneString[0]).intValue() == 0) {
          oneString[0] = ProfileResource.getString("DISABLED") ;
      }
      Profile.appendIndentedString(profileBuffer,
                                   ProfileResource.getString("PROFILE_SA_MEDIA_SCAN_DURATION"), oneString, 1);

    // Failover Alert Delay
      oneString[0] = new Integer(saInfo.getVolXferAlertDelayPeriod() / iDivisor);
      // The value printed is the raw delay divided by iDivisor; for example 150 gives 2.
      Profile.appendIndentedString(profileBuffer,
                                   ProfileResource.getString("PROFILE_SA_FAILOVER_ALERT_DELAY"), oneString, 1);

      // Safe ID
      oneString[0] = SamUtilities.byteToString(saInfo.getSafeId().getWorldWideName(), false);
      // Both identifiers below are world-wide names rendered to text by SamUtilities.byteToString
      // with its second argument false.
      Profile.appendIndentedString(profileBuffer,
                                  ProfileResource.getString("PROFILE_SAFE_ID"), oneString, 1);

      // SA WWN ID
      oneString[0] = SamUtilities.byteToString(saInfo.getSaData().getSaId().getWorldWideName(), false);
      Profile.appendIndentedString(profileBuffer,
                                   ProfileResource.getString("PROFILE_SA_WWN_ID"), oneString, 1);

      // A trailing blank line separates this section from whatever the caller appends next.
      profileBuffer.append(Profile.m_NewLine);
  }
}
