package zaltevo.v1030api12.sam.configuration.drive;

class DriveTableClosure{
}
