/*
 * Plain holder for one home-screen tile, filled through setters and read back through getters. No
 * field is checked, and none has a default beyond Java's zero and null.
 */
package elevator.lyl.com.elevator.info;

/**
 * One home tile: icon, label, type (the tile's key) and its badge count.
 */
public class HomeInfo {
    private int img;
    private String name;
    private String type;
    /**
     * Badge count; it is 0 until set.
     */
    private int number;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
