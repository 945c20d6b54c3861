/*
 * Declares an empty class with no fields or methods.
 */
package elevator.lyl.com.elevator.view;

public class PicGallery {
}
