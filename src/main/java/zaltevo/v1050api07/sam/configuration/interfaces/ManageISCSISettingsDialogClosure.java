package zaltevo.v1050api07.sam.configuration.interfaces;

class ManageISCSISettingsDialogClosure {

}
