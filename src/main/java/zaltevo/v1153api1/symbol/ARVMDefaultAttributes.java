/*
 * Holds the default and limit values for ARVM in the storage array: repository capacity bounds,
 * sync intervals, alert thresholds, link test iteration counts, statistics list lengths and a
 * latency ceiling. These values move over XDR behind a length prefix. xdrEncode writes every field
 * in a fixed order. xdrDecode reads them back in that same order, stopping once the declared
 * length is used up, so a shorter payload leaves later fields unchanged and a longer one is
 * skipped past. Chained setters and a copy constructor let callers build or clone an instance
 * before encoding.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
* Defines attributes that indicate various default values for use by ARVM in the storage array.
*/
public class ARVMDefaultAttributes implements XDRType, SYMbolAPIConstants {
  /**
   * Every field starts at zero, which is also the value a field keeps when a decoded payload ends
   * before reaching it.
   */
  public ARVMDefaultAttributes() {
  }

  /**
   * Copies all twenty-one fields, each a primitive, so the copy shares no state with the original.
   * Any new field must be added here and at the same position in both xdrEncode and xdrDecode, or
   * copies and wire payloads will silently drop it.
   */
  public ARVMDefaultAttributes(ARVMDefaultAttributes original) {
    minimumRepositoryCapacityInBytes = original.minimumRepositoryCapacityInBytes;
    maxRepositoryCapacityAsPercentOfMirroredCapacity = original.maxRepositoryCapacityAsPercentOfMirroredCapacity;
    defaultRepositoryCapacityAsPercentOfMirroredCapacity = original.defaultRepositoryCapacityAsPercentOfMirroredCapacity;
    defaultRepositoryUtilizationWarningThreshold = original.defaultRepositoryUtilizationWarningThreshold;
    minimumSyncIntervalInMinutes = original.minimumSyncIntervalInMinutes;
    defaultSyncIntervalInMinutes = original.defaultSyncIntervalInMinutes;
    defaultSyncCompletionTimeAlertThresholdInMinutes = original.defaultSyncCompletionTimeAlertThresholdInMinutes;
    defaultRecoveryPointAgeAlertThresholdInMinutes = original.defaultRecoveryPointAgeAlertThresholdInMinutes;
    maximumConnectivityTestTimeout = original.maximumConnectivityTestTimeout;
    maximumLinkLatencyTestIterations = original.maximumLinkLatencyTestIterations;
    maximumLinkBandwidthTestIterations = original.maximumLinkBandwidthTestIterations;
    minimumRepositoryCapacityInHundredthsOfPercentOfMirroredCapacity = original.minimumRepositoryCapacityInHundredthsOfPercentOfMirroredCapacity;
    defaultLinkLatencyTestIterations = original.defaultLinkLatencyTestIterations;
    defaultLinkBandwidthTestIterations = original.defaultLinkBandwidthTestIterations;
    defaultRecentStatisticsListLength = original.defaultRecentStatisticsListLength;
    maxRecentStatisticsListLength = original.maxRecentStatisticsListLength;
    defaultLongestStatisticsListLength = original.defaultLongestStatisticsListLength;
    maxLongestStatisticsListLength = original.maxLongestStatisticsListLength;
    defaultErrorStatisticsListLength = original.defaultErrorStatisticsListLength;
    maxErrorStatisticsListLength = original.maxErrorStatisticsListLength;
    maxAllowedLinkLatencyInMicroseconds = original.maxAllowedLinkLatencyInMicroseconds;
  }

  private static final long serialVersionUID = 0x01L;

  /** Minimum repository capacity in bytes */
  private long minimumRepositoryCapacityInBytes;

  /** Maximum repository capacity as a percent of the mirror base volume capacity. */
  private int maxRepositoryCapacityAsPercentOfMirroredCapacity;

  /** Default repository capacity as a percent of the mirror base volume capacity. */
  private int defaultRepositoryCapacityAsPercentOfMirroredCapacity;

  /** Default repository utilization warning threshold. */
  private int defaultRepositoryUtilizationWarningThreshold;

  /** Minimum sync interval in minutes */
  private int minimumSyncIntervalInMinutes;

  /** Default sync interval in minutes */
  private int defaultSyncIntervalInMinutes;

  /** Default sync completion time alert threshold in minutes. */
  private int defaultSyncCompletionTimeAlertThresholdInMinutes;

  /** Default recovery point age alert threshold in minutes. */
  private int defaultRecoveryPointAgeAlertThresholdInMinutes;

  /** Maximum connectivity test timeout. */
  private int maximumConnectivityTestTimeout;

  /** Maximum number of link latency test iterations. */
  private int maximumLinkLatencyTestIterations;

  /** Maximum number of link bandwidth test iterations. */
  private int maximumLinkBandwidthTestIterations;

  /** Minimum repository capacity in hundredths of percent of the mirror base volume capacity. */
  private int minimumRepositoryCapacityInHundredthsOfPercentOfMirroredCapacity;

  /** Default number of iterations for a link latency test. */
  private int defaultLinkLatencyTestIterations;

  /** Default number of iterations for a link bandwidth test. */
  private int defaultLinkBandwidthTestIterations;

  /** Default recent statistics list length. */
  private int defaultRecentStatisticsListLength;

  /** Maximum recent statistics list length. */
  private int maxRecentStatisticsListLength;

  /** Default longest statistics list length. */
  private int defaultLongestStatisticsListLength;

  /** Maximum longest statistics list length. */
  private int maxLongestStatisticsListLength;

  /** Default error statistics list length. */
  private int defaultErrorStatisticsListLength;

  /** Maximum error statistics list length. */
  private int maxErrorStatisticsListLength;

  /** Maximum latency allowed expressed in microseconds. */
  private int maxAllowedLinkLatencyInMicroseconds;

  public long getMinimumRepositoryCapacityInBytes() {
    return minimumRepositoryCapacityInBytes;
  }

  /**
   * Setters store the value as given, with no range check, and return this so calls can be
   * chained, e.g. new
   * ARVMDefaultAttributes().setMinimumSyncIntervalInMinutes(5).setDefaultSyncIntervalInMinutes(10).
   */
  public ARVMDefaultAttributes setMinimumRepositoryCapacityInBytes(final long _x) {
    this.minimumRepositoryCapacityInBytes = _x;
    return this;
  }

  public int getMaxRepositoryCapacityAsPercentOfMirroredCapacity() {
    return maxRepositoryCapacityAsPercentOfMirroredCapacity;
  }

  /**
   * A whole-number percent held in an int. Nothing here checks it against the default percent or
   * the hundredths-of-percent minimum, so callers keep those in step themselves.
   */
  public ARVMDefaultAttributes setMaxRepositoryCapacityAsPercentOfMirroredCapacity(final int _x) {
    this.maxRepositoryCapacityAsPercentOfMirroredCapacity = _x;
    return this;
  }

  public int getDefaultRepositoryCapacityAsPercentOfMirroredCapacity() {
    return defaultRepositoryCapacityAsPercentOfMirroredCapacity;
  }

  public ARVMDefaultAttributes setDefaultRepositoryCapacityAsPercentOfMirroredCapacity(final int _x) {
    this.defaultRepositoryCapacityAsPercentOfMirroredCapacity = _x;
    return this;
  }

  public int getDefaultRepositoryUtilizationWarningThreshold() {
    return defaultRepositoryUtilizationWarningThreshold;
  }

  public ARVMDefaultAttributes setDefaultRepositoryUtilizationWarningThreshold(final int _x) {
    this.defaultRepositoryUtilizationWarningThreshold = _x;
    return this;
  }

  public int getMinimumSyncIntervalInMinutes() {
    return minimumSyncIntervalInMinutes;
  }

  /**
   * The minimum and default sync intervals are stored independently, so a default below the
   * minimum is accepted here and sent as is.
   */
  public ARVMDefaultAttributes setMinimumSyncIntervalInMinutes(final int _x) {
    this.minimumSyncIntervalInMinutes = _x;
    return this;
  }

  public int getDefaultSyncIntervalInMinutes() {
    return defaultSyncIntervalInMinutes;
  }

  public ARVMDefaultAttributes setDefaultSyncIntervalInMinutes(final int _x) {
    this.defaultSyncIntervalInMinutes = _x;
    return this;
  }

  public int getDefaultSyncCompletionTimeAlertThresholdInMinutes() {
    return defaultSyncCompletionTimeAlertThresholdInMinutes;
  }

  public ARVMDefaultAttributes setDefaultSyncCompletionTimeAlertThresholdInMinutes(final int _x) {
    this.defaultSyncCompletionTimeAlertThresholdInMinutes = _x;
    return this;
  }

  public int getDefaultRecoveryPointAgeAlertThresholdInMinutes() {
    return defaultRecoveryPointAgeAlertThresholdInMinutes;
  }

  /**
   * Both alert thresholds are minutes counts stored as plain ints, with no link between them or to
   * the sync interval.
   */
  public ARVMDefaultAttributes setDefaultRecoveryPointAgeAlertThresholdInMinutes(final int _x) {
    this.defaultRecoveryPointAgeAlertThresholdInMinutes = _x;
    return this;
  }

  public int getMaximumConnectivityTestTimeout() {
    return maximumConnectivityTestTimeout;
  }

  public ARVMDefaultAttributes setMaximumConnectivityTestTimeout(final int _x) {
    this.maximumConnectivityTestTimeout = _x;
    return this;
  }

  public int getMaximumLinkLatencyTestIterations() {
    return maximumLinkLatencyTestIterations;
  }

  public ARVMDefaultAttributes setMaximumLinkLatencyTestIterations(final int _x) {
    this.maximumLinkLatencyTestIterations = _x;
    return this;
  }

  public int getMaximumLinkBandwidthTestIterations() {
    return maximumLinkBandwidthTestIterations;
  }

  public ARVMDefaultAttributes setMaximumLinkBandwidthTestIterations(final int _x) {
    this.maximumLinkBandwidthTestIterations = _x;
    return this;
  }

  /**
   * This minimum is in hundredths of a percent, a finer scale than the whole-percent max and
   * default. For example, 250 means 2.50 percent, so comparing it with a max of 20 needs 250 / 100
   * = 2.5 first.
   */
  public int getMinimumRepositoryCapacityInHundredthsOfPercentOfMirroredCapacity() {
    return minimumRepositoryCapacityInHundredthsOfPercentOfMirroredCapacity;
  }

  public ARVMDefaultAttributes setMinimumRepositoryCapacityInHundredthsOfPercentOfMirroredCapacity(final int _x) {
    this.minimumRepositoryCapacityInHundredthsOfPercentOfMirroredCapacity = _x;
    return this;
  }

  public int getDefaultLinkLatencyTestIterations() {
    return defaultLinkLatencyTestIterations;
  }

  public ARVMDefaultAttributes setDefaultLinkLatencyTestIterations(final int _x) {
    this.defaultLinkLatencyTestIterations = _x;
    return this;
  }

  public int getDefaultLinkBandwidthTestIterations() {
    return defaultLinkBandwidthTestIterations;
  }

  public ARVMDefaultAttributes setDefaultLinkBandwidthTestIterations(final int _x) {
    this.defaultLinkBandwidthTestIterations = _x;
    return this;
  }

  /**
   * The recent, longest and error statistics list lengths each come as a default and a max pair.
   * No setter checks that a default stays at or below its max.
   */
  public int getDefaultRecentStatisticsListLength() {
    return defaultRecentStatisticsListLength;
  }

  public ARVMDefaultAttributes setDefaultRecentStatisticsListLength(final int _x) {
    this.defaultRecentStatisticsListLength = _x;
    return this;
  }

  public int getMaxRecentStatisticsListLength() {
    return maxRecentStatisticsListLength;
  }

  public ARVMDefaultAttributes setMaxRecentStatisticsListLength(final int _x) {
    this.maxRecentStatisticsListLength = _x;
    return this;
  }

  public int getDefaultLongestStatisticsListLength() {
    return defaultLongestStatisticsListLength;
  }

  public ARVMDefaultAttributes setDefaultLongestStatisticsListLength(final int _x) {
    this.defaultLongestStatisticsListLength = _x;
    return this;
  }

  public int getMaxLongestStatisticsListLength() {
    return maxLongestStatisticsListLength;
  }

  public ARVMDefaultAttributes setMaxLongestStatisticsListLength(final int _x) {
    this.maxLongestStatisticsListLength = _x;
    return this;
  }

  public int getDefaultErrorStatisticsListLength() {
    return defaultErrorStatisticsListLength;
  }

  public ARVMDefaultAttributes setDefaultErrorStatisticsListLength(final int _x) {
    this.defaultErrorStatisticsListLength = _x;
    return this;
  }

  public int getMaxErrorStatisticsListLength() {
    return maxErrorStatisticsListLength;
  }

  public ARVMDefaultAttributes setMaxErrorStatisticsListLength(final int _x) {
    this.maxErrorStatisticsListLength = _x;
    return this;
  }

  /**
   * Held in microseconds in an int, so the largest value it can carry is 2147483647 µs, about 2147
   * seconds.
   */
  public int getMaxAllowedLinkLatencyInMicroseconds() {
    return maxAllowedLinkLatencyInMicroseconds;
  }

  public ARVMDefaultAttributes setMaxAllowedLinkLatencyInMicroseconds(final int _x) {
    this.maxAllowedLinkLatencyInMicroseconds = _x;
    return this;
  }

  /**
   * Writes the fields in declaration order, and this order is the wire contract that xdrDecode
   * reads back, so reordering one side breaks the other. The body is one 8-byte long plus twenty
   * 4-byte ints, 88 bytes in all.
   */
  @Override
  public void xdrEncode(final XDROutputStream xdrs)
    throws RPCError {
    // _base marks the spot for the length, and setLength(_base) must come after every put so that
    // the length covers all of them.
    int _base = xdrs.prepareLength();
    // This is the only long field, so it takes eight bytes on the wire while every other field
    // takes four.
    xdrs.putLong(this.minimumRepositoryCapacityInBytes);
    xdrs.putInt(this.maxRepositoryCapacityAsPercentOfMirroredCapacity);
    xdrs.putInt(this.defaultRepositoryCapacityAsPercentOfMirroredCapacity);
    xdrs.putInt(this.defaultRepositoryUtilizationWarningThreshold);
    xdrs.putInt(this.minimumSyncIntervalInMinutes);
    xdrs.putInt(this.defaultSyncIntervalInMinutes);
    xdrs.putInt(this.defaultSyncCompletionTimeAlertThresholdInMinutes);
    xdrs.putInt(this.defaultRecoveryPointAgeAlertThresholdInMinutes);
    xdrs.putInt(this.maximumConnectivityTestTimeout);
    xdrs.putInt(this.maximumLinkLatencyTestIterations);
    xdrs.putInt(this.maximumLinkBandwidthTestIterations);
    xdrs.putInt(this.minimumRepositoryCapacityInHundredthsOfPercentOfMirroredCapacity);
    xdrs.putInt(this.defaultLinkLatencyTestIterations);
    xdrs.putInt(this.defaultLinkBandwidthTestIterations);
    xdrs.putInt(this.defaultRecentStatisticsListLength);
    xdrs.putInt(this.maxRecentStatisticsListLength);
    xdrs.putInt(this.defaultLongestStatisticsListLength);
    xdrs.putInt(this.maxLongestStatisticsListLength);
    xdrs.putInt(this.defaultErrorStatisticsListLength);
    xdrs.putInt(this.maxErrorStatisticsListLength);
    xdrs.putInt(this.maxAllowedLinkLatencyInMicroseconds);
    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(final XDRInputStream xdrs)
    throws RPCError {
    // The leading int is the payload's byte count. Adding the current position turns it into the
    // absolute end offset, e.g. a count of 88 read with the position at 4 gives _last 92.
    int _last = xdrs.getInt();
    _last += xdrs.getPosition();
    // Each guarded read lets an older, shorter payload decode. With a count of 12, only the long
    // (8 bytes) and the max percent (4 bytes) are read, and the other nineteen fields keep their
    // current values.
    if (xdrs.getPosition() < _last)
      this.minimumRepositoryCapacityInBytes = xdrs.getLong();
    if (xdrs.getPosition() < _last)
      this.maxRepositoryCapacityAsPercentOfMirroredCapacity = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      this.defaultRepositoryCapacityAsPercentOfMirroredCapacity = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      this.defaultRepositoryUtilizationWarningThreshold = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      this.minimumSyncIntervalInMinutes = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      this.defaultSyncIntervalInMinutes = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      this.defaultSyncCompletionTimeAlertThresholdInMinutes = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      this.defaultRecoveryPointAgeAlertThresholdInMinutes = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      this.maximumConnectivityTestTimeout = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      this.maximumLinkLatencyTestIterations = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      this.maximumLinkBandwidthTestIterations = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      this.minimumRepositoryCapacityInHundredthsOfPercentOfMirroredCapacity = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      this.defaultLinkLatencyTestIterations = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      this.defaultLinkBandwidthTestIterations = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      this.defaultRecentStatisticsListLength = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      this.maxRecentStatisticsListLength = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      this.defaultLongestStatisticsListLength = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      this.maxLongestStatisticsListLength = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      this.defaultErrorStatisticsListLength = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      this.maxErrorStatisticsListLength = xdrs.getInt();
    // This last guarded read runs only when the payload carries all 88 bytes of known fields.
    if (xdrs.getPosition() < _last)
      this.maxAllowedLinkLatencyInMicroseconds = xdrs.getInt();
    // Skips any bytes past the known fields, so a payload with extra trailing data still leaves
    // the stream at the start of the next item. An exact 88-byte payload skips 0.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
