package elevator.lyl.com.elevator.utils.camera;

/**
 * A picture on the device; the models keep one only as an unused field.
 */
public class ImageItem {
}
