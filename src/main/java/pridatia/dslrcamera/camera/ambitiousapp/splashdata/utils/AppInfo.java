package pridatia.dslrcamera.camera.ambitiousapp.splashdata.utils;

public class AppInfo {
}
