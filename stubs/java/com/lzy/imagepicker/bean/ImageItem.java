/*
 * Stand-in for the lzy ImagePicker library's ImageItem: one picked image file (addTime in seconds).
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String name;
    public String path;
    public long addTime;
}
