package zaltevo.v0912api04.sam.configuration;

class ParityScanJDialogClosure {}
