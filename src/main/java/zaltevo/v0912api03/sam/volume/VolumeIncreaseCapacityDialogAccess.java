package zaltevo.v0912api03.sam.volume;

class VolumeIncreaseCapacityDialogAccess {
}
