package elevator.lyl.com.elevator.utils.camera;

import java.io.Serializable;

/**
 * One picked image (the type of RepairModel.imageItem).
 */
public class ImageItem implements Serializable {
}
