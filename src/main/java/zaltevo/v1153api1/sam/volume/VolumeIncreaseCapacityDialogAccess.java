/*
 * Declares an empty package-private class with no members, visible only inside this package.
 */
package zaltevo.v1153api1.sam.volume;

class VolumeIncreaseCapacityDialogAccess {
}
