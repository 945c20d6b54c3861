/*
 * Holds a named group of image items with a separately stored count.
 */
package elevator.lyl.com.elevator.utils.camera;

import java.util.List;

public class ImageBucket {
    public int count = 0;
    public String bucketName;
    public List<ImageItem> imageList;
}
