package pridatia.dslrcamera.camera.ambitiousapp.appdata.utils;

public class FontSettings {
}
