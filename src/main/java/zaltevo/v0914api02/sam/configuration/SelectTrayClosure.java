package zaltevo.v0914api02.sam.configuration;

class SelectTrayClosure {
}
